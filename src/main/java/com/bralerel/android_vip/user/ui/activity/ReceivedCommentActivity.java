/*
 * Shows the comments the current user has received as a paged list and lets them reply to a
 * comment or delete their own. loadComments sends the request to UserPresenter, and handleMessage
 * gets the results back: it fills, extends or empties the shared comments list, or removes the
 * deleted row. An item click sets currentPosition, and both showDeleteDialog and the submit button
 * later read the comment at that index, so a click must come before either one. SoftKeyboardHelper
 * shows the edit bar and the tap-to-dismiss overlay while the keyboard is up, and hides them when
 * it goes down.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.DynamicMoreDialog;
import com.bralerel.android_vip.common.widget.krecyclerview.LoadMoreRecyclerView;
import com.bralerel.android_vip.common.widget.krsnackbar.KSnackbar;
import com.bralerel.android_vip.common.widget.krsnackbar.Prompt;
import com.bralerel.android_vip.common.widget.richeditor.AtRichEditor;
import com.bralerel.android_vip.common.widget.richeditor.InsertModel;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.base.BaseRecyclerAdapter;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.RefreshNotifaction;
import com.bralerel.android_vip.main.ui.adapter2.SoftKeyboardHelper;
import com.bralerel.android_vip.main.ui.activity.EventDetailsActivity;
import com.bralerel.android_vip.member.model.entity.ReplyDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.user.model.entity.MyReplyBean;
import com.bralerel.android_vip.user.model.entity.MyReplyListBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;
import com.bralerel.android_vip.user.ui.adapter.MyCommentAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ReceivedCommentActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {

    @BindView(R.id.rv_comment)
    LoadMoreRecyclerView rvComment;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.above_view)
    View aboveView;
    @BindView(R.id.rl_submit)
    RelativeLayout rlSubmit;
    @BindView(R.id.et_comment)
    AtRichEditor etComment;
    @BindView(R.id.edit_text_container)
    CoordinatorLayout editTextContainer;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;

    /**
     * Tag string for this screen; nothing in this class reads it.
     */
    private final String TAG = "ReceivedCommentActivity";

    private SoftKeyboardHelper keyboardHelper;
    private MyCommentAdapter2 commentAdapter;

    private CenterLoadDialog loadingDialog;

    /**
     * Page size the server is expected to honour: a result shorter than this ends paging, so 7
     * items leave hasMore false and 15 items leave it true.
     */
    private int pageSize = 15;
    private boolean hasMore = true;
    /**
     * Backing list handed to MyCommentAdapter2 itself, so changes here show on screen only after
     * the matching notify call.
     */
    private List<MyReplyBean> comments = new ArrayList<>();
    /**
     * Index into comments of the last clicked item; delete, reply submit and the removal in
     * handleMessage all act on this index.
     */
    private int currentPosition;
    private DynamicMoreDialog moreDialog;
    private KSnackbar snackbar;


    /**
     * An empty lastId with isLoadMore false asks for the first page; a load-more passes the last
     * item's dynamicLogId as text, for example 9876 becomes "9876".
     */
    private void loadComments(String lastId, boolean isLoadMore) {
        // 获取列表数据
        ((UserPresenter) mPresenter).getReplyList2(Message.obtain(ReceivedCommentActivity.this, new Object[]{lastId, isLoadMore}));
    }


    /**
     * Wires the keyboard-driven visibility of the edit area and the 160-character limit on the
     * reply editor.
     */
    private void initListeners() {
        final DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        keyboardHelper = new SoftKeyboardHelper(this);
        keyboardHelper.setKeyboardListener(new SoftKeyboardHelper.SoftKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // The null check covers keyboard events that arrive after the bound views have
                // been cleared.
                if (aboveView != null) {
                    aboveView.setVisibility(View.VISIBLE);
                    llEdit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (aboveView != null) {
                    aboveView.setVisibility(View.GONE);
                    llEdit.setVisibility(View.GONE);
                }
            }
        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Pasting 200 characters keeps the first 160 and puts the cursor at index 160; the
                // resulting callback sees exactly 160 characters, so the trim happens only once.
                if (charSequence.toString().length() > 160) {
                    final String s = charSequence.toString().substring(0, 160);

                    // The shortened text is set in a posted runnable, so the editor is not
                    // rewritten while it is still notifying watchers about the current change.
                    etComment.post(new Runnable() {
                        @Override
                        public void run() {
                            etComment.setText(s);
                            etComment.setSelection(s.length());
                        }
                    });
                    showSnackbar(getString(R.string.only_input_160));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Sets up the list adapter and routes taps on the avatar, the reply button, the whole item and
     * the original-post area to the matching action.
     */
    private void initRecyclerView() {
        ViewUtils.configRecyclerView(rvComment, new KrLayoutManager(this));

        commentAdapter = new MyCommentAdapter2(comments);
        commentAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyReplyBean>() {
            @Override
            public void onItemClick(View itemView, int itemId, final MyReplyBean item, final int position) {
                // Clearing the editor when the user picks a different comment keeps a draft meant
                // for one comment from being sent as a reply to another.
                if (currentPosition != position) {
                    etComment.setText("");
                }
                currentPosition = position;
                MyReplyBean bean = comments.get(currentPosition);
                Intent intent = null;
                switch (itemView.getId()) {
                    case R.id.tv_author_name:
                    case R.id.comment_item_image:
                        intent = new Intent(ReceivedCommentActivity.this, UserDetailActivity.class);
                        intent.putExtra("user_key", item.getAuthorId());
                        intent.putExtra("pic_url", item.getAvatar());
                        intent.putExtra("user_name", item.getAuthorName());
                        break;

                    // A reply is allowed only if the target, or failing that the source, exists
                    // and is not marked deleted (deleted == 1); with neither present, the tap is
                    // ignored.
                    case R.id.rl_reply:
                        if (bean.getTarget() != null) {
                            if (bean.getTarget().getDeleted() == 1) {
                                return;
                            }
                        } else if (bean.getSource() != null) {
                            if (bean.getSource().getDeleted() == 1) {
                                return;
                            }
                        } else {
                            return;
                        }
                        // The user cannot reply to their own comment when it has a non-zero target
                        // id.
                        if (bean != null && null != bean.getTarget() && bean.getTarget().getTargetId() != 0 && bean.getAuthorId() == SharedPrefs.getId()) {
                            return;
                        }

                        if (!KrPermission.checkAll(ReceivedCommentActivity.this, "TweetBase")) {
                            return;
                        }

                        etComment.requestFocus();
                        // Puts a coloured @mention of the author into the editor before it opens,
                        // so the reply text starts with the mention.
                        etComment.insertSpecialStr(new InsertModel("@", item.getAuthorName(), "#779ED4"));
                        etComment.setHint(" " + getString(R.string.reply) + "  " + item.getAuthorName());
                        ImageUrlUtils.showKeyboard(ReceivedCommentActivity.this, etComment);
                        return;

                    case R.id.rl_comment_item:
                        // For the user's own comment a tap offers deletion; otherwise there is no
                        // break here, so control falls into the rl_original case and opens the
                        // original post.
                        if (bean.getAuthorId() == SharedPrefs.getId()) {
                            showDeleteDialog();
                            return;
                        }

                    case R.id.rl_original:
                        // A source of type "ACTIVITY" opens the event page; any other type opens a
                        // topic page built from the source fields, with a one-item image list only
                        // when imgUrl is non-empty.
                        if ("ACTIVITY".equals(item.getSource().getSourceType())) {
                            intent = new Intent(ReceivedCommentActivity.this, EventDetailsActivity.class);
                            intent.putExtra("EXTRA_NOTICE_ID", item.getSource().getSourceId());
                            intent.putExtra("REPEAT_COUNT", 0);
                        } else {
                            intent = new Intent(ReceivedCommentActivity.this, TopicDetailActivity.class);
                            TopicDetailBean topicDetailBean = new TopicDetailBean();
                            topicDetailBean.setTopicId(item.getSource().getSourceId());
                            topicDetailBean.setAuthorId(item.getSource().getSourceMbrId());
                            topicDetailBean.setAuthorName(item.getSource().getSouceMbrName());
                            topicDetailBean.setContent(item.getSource().getContent());
                            topicDetailBean.setTopicDate(item.getSource().getCtime() + "");
                            if (!TextUtils.isEmpty(item.getSource().getImgUrl())) {
                                List<String> imgUrl = new ArrayList<>();
                                imgUrl.add(item.getSource().getImgUrl());
                                topicDetailBean.setImgUrl(imgUrl);
                            }
                            intent.putExtra("intent_key", topicDetailBean);
                            intent.putExtra("from_button", 0);
                            intent.putExtra("from_page", item.getSource().getSourceType());
                        }
                        break;

                    default:
                        return;
                }
                startActivity(intent);
            }
        });

        rvComment.setAdapter(commentAdapter);

        rvComment.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Assumes the list is non-empty when load-more fires; the last item's id becomes
                // the paging cursor.
                loadComments(comments.get(comments.size() - 1).getDynamicLogId() + "", true);
            }
        });
    }

    /**
     * Confirms deletion of the comment at currentPosition; option 2 is the red delete entry, and
     * choosing it sends the comment's actId as text to deleteReply3.
     */
    private void showDeleteDialog() {
        moreDialog = new DynamicMoreDialog(this);
        moreDialog.setMessage("", getString(R.string.btn_delete), getString(R.string.btn_cancel));
        moreDialog.setRedPosition(2);
        moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                moreDialog.dismiss();
                if (position == 2) {
                    ((UserPresenter) mPresenter).deleteReply3(Message.obtain(ReceivedCommentActivity.this, new Object[]{comments.get(currentPosition).getActId() + ""}));
                }
            }
        });
        moreDialog.show();

    }

    /**
     * Shows the divider under the title bar only while the list is scrolled away from the top,
     * that is while the vertical offset is above 0.
     */
    private void initScrollListener() {

        rvComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (divTabBar == null) {
                    return;
                }

                if (divTabBar != null) {
                    divTabBar.setVisibility(rvComment.computeVerticalScrollOffset() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.obtain(this));
    }

    /**
     * Shows a short message anchored to the edit container; the 160-character watcher uses it.
     */
    public void showSnackbar(String msg) {
        snackbar = KSnackbar.make(editTextContainer, msg, -1, 0);
        snackbar.setPromptThemBackground(Prompt.SUCCESS);
        snackbar.setMessageSize(14);
        snackbar.show();
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused, so repeated calls do not stack dialogs.
        if (this.loadingDialog == null) {
            this.loadingDialog = new CenterLoadDialog(this);
        }

        this.loadingDialog.show();
    }

    @Override
    public void handleMessage(Message msg) {
        // Any message ends the loading state, whatever its code.
        hideLoading();
        switch (msg.what) {
            case -502:
            case -2:
                break;
            case 502:
                // A non-null reply result means the reply was posted, so the editor is cleared; a
                // null result shows the network-error toast and keeps the draft.
                ReplyDetailBean replyDetailBean = (ReplyDetailBean) msg.obj;
                if (replyDetailBean != null) {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.reply_success), R.drawable.icon_kr_success);
                    etComment.setText("");
                } else {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                }
                break;
            case 1000:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                break;
            case 1:
                // Posted on every list result, including load-more pages.
                EventBus.getDefault().post(new RefreshNotifaction("comments"));

                MyReplyListBean bean = (MyReplyListBean) msg.obj;
                List<MyReplyBean> list = bean.getItems();

                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                // args[1] acts as the load-more flag: false replaces the list with the new page,
                // true appends to it.
                if (!(boolean) msg.args[1]) {
                    comments.clear();
                }
                if (list != null && list.size() != 0) {
                    if (list.size() < pageSize) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    comments.addAll(list);
                } else {
                    // An empty first page shows the empty state, while an empty load-more page
                    // only stops paging and keeps the rows already shown.
                    if (!(boolean) msg.args[1]) {
                        multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
                    }
                    hasMore = false;
                }
                // Both the adapter footer and the recycler's load-more state get the same flag, so
                // the loading indicator stops when paging ends.
                commentAdapter.setHasMore(hasMore);
                rvComment.notifyMoreFinish(hasMore);
                commentAdapter.notifyDataSetChanged();
                break;
            case 2:
                // Deleting index 3 of 10 removes that row, then refreshes rows 3 through 8 (range
                // count 9 − 3 = 6), which have shifted up one place.
                comments.remove(currentPosition);
                commentAdapter.notifyItemRemoved(currentPosition);
                commentAdapter.notifyItemRangeChanged(currentPosition, comments.size() - currentPosition);
                break;
        }
    }

    @Override
    public void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleName.setText(getString(R.string.receive_comment));
        multiStateView.setOnRetryClickListener(this);
        initListeners();
        initRecyclerView();
        initScrollListener();

        loadComments("", false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_received_comment;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void offNetClick(View v) {
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        loadComments("", false);

    }

    @Override
    public void onRetryClick(View v) {

    }

    @Override
    public void onDestroy() {
        BaseRecyclerAdapter.unbindViews(rvComment);
        ImageUrlUtils.hideKeyboard(this, etComment);
        if (moreDialog != null) {
            moreDialog.dismiss();
        }
        if (keyboardHelper != null) {
            keyboardHelper.release(this);
        }

        etComment.clearContext();
        etComment = null;
        super.onDestroy();
    }

    @OnClick({R.id.above_view, R.id.iv_back_image, R.id.rl_submit})
    public void onClick(View view) {
        switch (view.getId()) {

            // Tapping the overlay hides the keyboard, which in turn hides the overlay and the edit
            // bar through the keyboard listener.
            case R.id.above_view:
                ImageUrlUtils.hideKeyboard(this, etComment);
                break;
            case R.id.iv_back_image:
                finish();
                ImageUrlUtils.hideKeyboard(this, etComment);
                break;
            case R.id.rl_submit:
                // Rapid repeat taps are dropped so one reply is not sent twice.
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                ImageUrlUtils.hideKeyboard(this, etComment);
                String content = etComment.getRichContent();
                if (TextUtils.isEmpty(content)) {
                    ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.input_comment_content), R.drawable.icon_kr_net_error);
                    return;
                }
                ImageUrlUtils.hideKeyboard(this, etComment);

                // The reply goes to the comment at currentPosition, sending its source id, actId
                // and author id as text along with type "REPLY"; a comment with no source sends
                // nothing.
                MyReplyBean bean = comments.get(currentPosition);
                if (bean.getSource() == null) {
                    return;
                }
                ((UserPresenter) mPresenter).createReply3(Message.obtain(ReceivedCommentActivity.this, new Object[]{content, "REPLY", bean.getSource().getSourceId() + "", bean.getActId() + "", bean.getAuthorId() + ""}));
                break;

            default:
                break;
        }
    }


}
