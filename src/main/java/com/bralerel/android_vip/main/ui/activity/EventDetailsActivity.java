/*
 * Shows one event, fetched by the id passed in the launching intent: its cover, facts, rich-text
 * description in a WebView, a sign-up button, joined-member avatars and a paged list of topics
 * posted under it. Every server call goes to CommunityPresenter as a Message, and each reply comes
 * back through handleMessage, which switches on message.what. Shared fields such as canSignUp,
 * joinCount, topics, selectedPosition and the paging flags tie the click handlers, the scroll
 * listener and handleMessage together. initData sets up the WebView and lists before asking for
 * the detail and the first page, and EventBus subscribers keep the list in step with changes made
 * on other screens.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.photoview.PhotoViewsActivity;
import com.bralerel.android_vip.common.adapter.BaseQuickAdapter;
import com.bralerel.android_vip.common.adapter.KrLayoutManager;
import com.bralerel.android_vip.common.event.TopicToDynamicEvent;
import com.bralerel.android_vip.common.utils.NumberFormatter;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.MultiStateView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.TopicSortView;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.imgpreview.GPreviewBuilder;
import com.bralerel.android_vip.common.widget.imgpreview.enitity.ThumbViewInfo;
import com.bralerel.android_vip.common.widget.krecyclerview.NoScrollRecyclerView;
import com.bralerel.android_vip.common.widget.scrollview.HeadZoomScrollView;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.ActivityInfoBean;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.SinUpData;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;
import com.bralerel.android_vip.main.ui.adapter.EventJoinPersonAdapter;
import com.bralerel.android_vip.member.model.entity.FollowResultBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.model.entity.TopicListBean;
import com.bralerel.android_vip.member.ui.adapter.TopicAdapter;
import com.bralerel.android_vip.member.ui.activity.PostInvitationActivity;
import com.bralerel.android_vip.member.ui.activity.TopicDetailActivity;
import com.bralerel.android_vip.user.ui.activity.UserDetailActivity;
import com.zhouwei.blurlibrary.EasyBlur;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements MvpView so presenter replies land in handleMessage; the MultiStateView retry callback
 * does nothing here, and a reload comes through offNetClick instead.
 */
public class EventDetailsActivity extends BaseActivity implements MultiStateView.OnRetryClickListener, MvpView {
    /**
     * The views below are bound by ButterKnife to ids in the layout returned from initView.
     */
    @BindView(R.id.tv_event_detail_name)
    TextView tvEventDetailName;
    @BindView(R.id.tv_event_date)
    TextView tvEventDate;
    @BindView(R.id.tv_event_local)
    TextView tvEventLocal;
    @BindView(R.id.tv_event_address)
    TextView tvEventAddress;
    @BindView(R.id.tv_event_sponsor)
    TextView tvEventSponsor;
    @BindView(R.id.tv_event_detail_title)
    TextView tvEventDetailTitle;
    @BindView(R.id.tv_event_detail_sing_up)
    TextView tvEventDetailSingUp;
    @BindView(R.id.tv_event_detail_post_topic)
    TextView tvEventDetailPostTopic;
    @BindView(R.id.top_back_image)
    LinearLayout topBackImage;
    @BindView(R.id.tv_free_or_pay)
    TextView tvFreeOrPay;
    @BindView(R.id.ll_content_1)
    LinearLayout llContent1;
    @BindView(R.id.wv_event_content)
    WebView wvEventContent;
    @BindView(R.id.iv_event_detail_photo)
    BorderRadiusImageView ivEventDetailPhoto;
    @BindView(R.id.topic_sort)
    TopicSortView topicSort;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.multi_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.tv_join_count)
    TextView tvJoinCount;
    @BindView(R.id.rl_who_want_go)
    RelativeLayout rlWhoWantGo;
    @BindView(R.id.rv_comment)
    NoScrollRecyclerView rvComment;
    @BindView(R.id.tv_all_reply_count)
    TextView tvAllReplyCount;
    @BindView(R.id.rl_reply_count)
    RelativeLayout rlReplyCount;
    @BindView(R.id.nrc_join_up_photo)
    NoScrollRecyclerView nrcJoinUpPhoto;
    @BindView(R.id.rlDynamicItem)
    LinearLayout rlDynamicItem;
    @BindView(R.id.nsw_content)
    HeadZoomScrollView nswContent;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.wv_loading)
    RelativeLayout wvLoading;
    @BindView(R.id.ll_notice_tips)
    LinearLayout llNoticeTips;
    @BindView(R.id.ll_event_join_detail)
    LinearLayout llEventJoinDetail;
    @BindView(R.id.ll_back_image)
    LinearLayout llBackImage;
    @BindView(R.id.iv_back_image)
    ImageView ivBackImage;
    @BindView(R.id.ll_white_title)
    LinearLayout llWhiteTitle;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    @BindView(R.id.iv_event_vague_bg)
    ImageView ivEventVagueBg;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_event_start_end)
    ImageView ivEventStartEnd;
    @BindView(R.id.v_fen_ge_fu)
    View vFenGeFu;
    @BindView(R.id.ll_top_title)
    LinearLayout llTopTitle;
    @BindView(R.id.tv_notice_tips)
    TextView tvNoticeTips;
    /**
     * Shown in place of the avatar grid when nobody has joined.
     */
    @BindView(R.id.tv_sign_up_empty)
    TextView mSignUpEmpty;
    /**
     * Created on the first sign-up tap and reused; handleMessage dismisses it on codes 3, 4, -3
     * and -4.
     */
    private CenterLoadDialog loadDialog;
    /**
     * Last page reply from the presenter; the EventBus handlers adjust its total count, so they
     * need at least one page to have arrived.
     */
    private TopicListBean topicListBean;
    private TopicAdapter topicAdapter;
    /**
     * Index of the topic row last tapped; follow and like replies (codes 6 and -5) are applied to
     * topics at this index, whichever row that is when the reply arrives.
     */
    private int selectedPosition;
    /**
     * Read from the "EXTRA_NOTICE_ID" extra, 0 when absent, and sent with every detail, topic and
     * sign-up request.
     */
    private int activityId;
    private ImageLoader imageLoader;
    /**
     * Local join count, seeded from getJoinedNum and moved by one in updateJoinState, so the
     * counter changes without refetching the detail.
     */
    private int joinCount;
    /**
     * Same list object handed to TopicAdapter, so edits here appear once the adapter is notified.
     */
    List<TopicDetailBean> topics = new ArrayList<>();
    /**
     * Avatars for the 8-column grid, trimmed to at most 8 entries.
     */
    List<ActivityInfoBean.JoinPersonsBean> joinPersons = new ArrayList<>();
    private EventJoinPersonAdapter joinPersonsAdapter;
    /**
     * Reused for several targets: initData stores the launch intent here, then Onclick and the
     * avatar click overwrite it with navigation intents.
     */
    private Intent intent;
    private Intent navIntent;
    private String sourceType = "ACTIVITY";
    /**
     * Either "TIME" or "HOT", set by the sort tabs and sent with each topic request.
     */
    private String sortOrder = "TIME";
    /**
     * Stops the scroll listener from asking for another page while one is pending; case 2 clears
     * it 500 ms after a page arrives.
     */
    private boolean loadingMore = false;
    /**
     * True while the last page came back full, meaning more topics may exist.
     */
    private boolean hasMore = true;
    /**
     * Replaced by the page size from each reply, or 10 when the reply gives 0; a page of at least
     * this size counts as full.
     */
    private int pageSize = 10;
    private ActivityInfoBean activityInfo = new ActivityInfoBean();
    /**
     * True means the button signs up; false means it cancels an existing sign-up.
     */
    private boolean canSignUp = true;
    /**
     * 1 after a successful sign-up and 0 after a successful cancel; updateJoinState reads it to
     * choose between counting up and counting down.
     */
    private int signUpStatus;
    /**
     * Page number from the last reply; a request asks for currentPage + 1, and a fresh load resets
     * this to 0 so it asks for page 1.
     */
    private int currentPage = 0;
    private final String TAG = EventDetailsActivity.class.getSimpleName();
    /**
     * Scroll offset in pixels beyond which the title bar is fully opaque.
     */
    private float titleScrollThreshold = ViewUtils.dp2px(104.0F);
    /**
     * Fade distance: alpha climbs from 0 to 255 over this many pixels past switchThreshold.
     */
    private float titleBarHeight = ViewUtils.dp2px(48.0F);
    /**
     * Scroll offset in pixels below which the title bar stays fully transparent over the cover.
     */
    private float switchThreshold = ViewUtils.dp2px(56.0F);

    /**
     * Wraps a body fragment in a full page with a device-width viewport and CSS that keeps images
     * within the screen width. The trailing script gathers every img src into an array and sets
     * each image's onclick to call android.clickImage with that array and the tapped src;
     * "android" is the bridge registered in initData, and the script only runs because initData
     * enables JavaScript.
     */
    private String buildRichTextHtml(String html) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body><script type=\"text/javascript\">function registerImageClickAction(){" +
                "     var imgs=document.getElementsByTagName('img');" +
                "     var length=imgs.length;" +
                "     var srcArr=new Array();" +
                "     for(var i=0;i<length;i++){"
                + "       img=imgs[i];"
                + "       srcArr[i]=imgs[i].src;"
                + "       img.onclick=function(){"
                + "            android.clickImage(srcArr,this.src)}"
                + "           }"
                + "       }registerImageClickAction(); </script></html>";
        // The script sits after the body, so every img element already exists when
        // registerImageClickAction runs.
        return head + html + end;
    }

    public class ImageClickBridge {
        Context context;

        public ImageClickBridge(Context context) {
            this.context = context;
        }

        /**
         * Called from the page script on the WebView's JavaScript thread, not the main thread. It
         * joins all sources into one string with a ';' after each and finds the tapped image's
         * index: sources a, b, c with b tapped give "a;b;c;" and index 1. If no source matches,
         * index stays 0; if the same source appears twice, the last match wins.
         */
        @JavascriptInterface
        public void clickImage(String[] imgsSrc, String currentImgSrc) {
            String res = "";
            int index = 0;
            for (int i = 0; i < imgsSrc.length; i++) {
                res += imgsSrc[i] + ";";
                if (currentImgSrc.equals(imgsSrc[i])) {
                    index = i;
                }
            }

            // The viewer gets the whole joined list plus the start index, so the user can swipe
            // through every image in the description.
            PhotoViewsActivity.start(EventDetailsActivity.this, res, index);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Set before calling super so the value is already in place while the base class's onCreate
     * runs.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isImmersiveDark = false;
        super.onCreate(savedInstanceState);
    }

    /**
     * Cases that end in break fall through to the single startActivity(intent) at the bottom;
     * every other case returns first. Posting a topic needs the "ActivityBase" check and passes
     * the event id, title and icon along with a flag naming this screen.
     */
    @OnClick({R.id.ll_back_image, R.id.top_back_image, R.id.iv_event_detail_photo, R.id.rl_who_want_go, R.id.tv_event_detail_post_topic, R.id.tv_event_detail_sing_up})
    public void Onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_event_detail_post_topic:
                if (!KrPermission.checkAll(this, "ActivityBase")) return;
                intent = new Intent(this, PostInvitationActivity.class);
                intent.putExtra("extra_acticity_id", activityId);
                intent.putExtra("EXTERA_FLAG", "EventDetailsActivity");
                intent.putExtra("extra_acticity_title", activityInfo.getTitle());
                intent.putExtra("extra_acticity_icon", activityInfo.getImgUrl());
                break;
            case R.id.top_back_image:
                finish();
                return;
            case R.id.iv_event_detail_photo:
                UmengAgent.onEvent(this, "click_event_pic");
                previewCoverImage();
                return;
            case R.id.tv_event_detail_sing_up:
                if (!KrPermission.checkAll(this, "ActivityBase")) return;
                // Drops repeated taps, so a double tap cannot send two sign-up requests.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                // The full check applies only when signing up, so a joined user can still cancel
                // when the event is full. With max 20 and joinCount 20 the tap only shows a toast;
                // max 0 means no limit and never blocks.
                if (activityInfo.getMaxPerson() > 0 && joinCount >= activityInfo.getMaxPerson() && canSignUp) {
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.sig_up_full), R.drawable.icon_kr_error);
                    return;
                }
                toggleSignUp();
                return;
            case R.id.rl_who_want_go:
                if (!KrPermission.checkLogin(this)) return;
                // The joiners list opens only when at least one avatar is present.
                if (joinPersons == null || joinPersons.size() == 0) {
                    return;
                }
                intent = new Intent(this, MoreActivitiesJoinersActivity.class);
                intent.putExtra("extra_activity_id", activityInfo.getActivityId());
                break;
            case R.id.ll_back_image:
                finish();
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    /**
     * Left empty; retries go through offNetClick, which reloads the detail and the topics.
     */
    @Override
    public void onRetryClick(View view) {
    }

    /**
     * Passes the author's id, avatar and name, so the profile screen can show them before it loads
     * anything itself.
     */
    private void openAuthorDetail(TopicDetailBean topics) {
        navIntent = new Intent(this, UserDetailActivity.class);
        navIntent.putExtra("user_key", topics.getAuthorId());
        navIntent.putExtra("pic_url", topics.getAvatar());
        navIntent.putExtra("user_name", topics.getAuthorName());
        startActivity(navIntent);
    }

    /**
     * With a cover, the fixed top title is hidden and the floating bar fades in as the user
     * scrolls; without one, the fixed title is shown and the floating bar is removed. Either way
     * the listener installed here also handles paging, and each call replaces any listener set
     * before.
     */
    private void setupTitleScrollBehavior(boolean hasCover) {
        if (hasCover) {
            llTopTitle.setVisibility(View.GONE);
        } else {
            llTopTitle.setVisibility(View.VISIBLE);
            flTitle.setVisibility(View.GONE);
            llTitle.setVisibility(View.GONE);
        }

        nswContent.requestFocus();
        nswContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Three bands by scroll offset in pixels: up to switchThreshold the bar is clear,
                // with a white back icon and the title hidden; between that and
                // titleScrollThreshold it fades in; from titleScrollThreshold on it is opaque with
                // dark text.
                if (hasCover) {
                    if (scrollY < titleScrollThreshold) {
                        if (scrollY <= switchThreshold) {
                            llWhiteTitle.setBackgroundColor(Color.argb(0, 255, 255, 255));
                            divTabBar.setVisibility(View.INVISIBLE);
                            ivBackImage.setImageResource(R.drawable.icon_left_white);
                            llTitle.setBackgroundResource(R.drawable.bg_topmask);
                            // "#00000000" is fully transparent, so the title text is hidden while
                            // the cover fills the top.
                            tvEventDetailName.setTextColor(Color.parseColor("#00000000"));
                        } else {
                            divTabBar.setVisibility(View.VISIBLE);
                            // The icon and title switch halfway through the fade. At 3x density
                            // the thresholds are 168 and 312 px: scrollY 240 gives 72 ≤ 84, so the
                            // icon stays white; scrollY 300 gives 132 > 84, so it turns black.
                            if (scrollY - switchThreshold <= switchThreshold / 2) {
                                ivBackImage.setImageResource(R.drawable.icon_left_white);
                                llTitle.setBackgroundResource(R.drawable.bg_topmask);
                                tvEventDetailName.setTextColor(Color.parseColor("#00000000"));
                            } else {
                                ivBackImage.setImageResource(R.drawable.icon_left_black);
                                llTitle.setBackground(null);
                                tvEventDetailName.setTextColor(Color.parseColor("#333333"));
                            }
                            // Alpha grows with distance past switchThreshold: at 3x density (fade
                            // over 144 px), scrollY 240 gives 72 / 144 × 255 = 127.5, cast to 127.
                            // The cap keeps it at 255 at the band's upper edge.
                            float alpha = (scrollY - switchThreshold) / titleBarHeight * 255;
                            llWhiteTitle.setBackgroundColor(Color.argb((int) (alpha > 255 ? 255 : alpha), 255, 255, 255));
                        }
                    } else {
                        divTabBar.setVisibility(View.VISIBLE);
                        llWhiteTitle.setBackgroundColor(Color.argb(255, 255, 255, 255));
                        ivBackImage.setImageResource(R.drawable.icon_left_black);
                        llTitle.setBackground(null);
                        tvEventDetailName.setTextColor(Color.parseColor("#333333"));
                    }
                }
                // Child height minus viewport height is the largest scroll offset, so this fires
                // at the bottom: a 3000 px child in a 1800 px view fires from scrollY 1200. The
                // last topic's id goes out as a cursor; when there are no topics or no more pages,
                // the flag is cleared at once so later scrolls check again.
                if (nswContent.getChildAt(0).getHeight() - nswContent.getHeight() <= scrollY && !loadingMore) {
                    loadingMore = true;
                    if (topics != null && topics.size() > 0 && hasMore) {
                        loadComments(true, topics.get(topics.size() - 1).getTopicId());
                    } else {
                        loadingMore = false;
                    }
                }
            }
        });
    }

    /**
     * The Object array order is fixed: handleMessage case 2 reads objs[0] back as the load-more
     * flag, so reordering it changes whether a reply replaces or extends the list. A fresh load
     * sends lastTopicId 0 and page 1.
     */
    private void loadComments(boolean loadMore, int lastTopicId) {
        if (!loadMore) {
            currentPage = 0;
        }
        Message message = Message.obtain(this, new Object[] { loadMore, activityId, sourceType, sortOrder, currentPage + 1, lastTopicId });
        ((CommunityPresenter) mPresenter).loadActivityTopics(message);
    }

    /**
     * The avatar grid has 8 columns, matching the 8-person cap used when filling and trimming
     * joinPersons.
     */
    private void setupRecyclerViews() {
        ViewUtils.configRecyclerView(rvComment, new KrLayoutManager(this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);
        nrcJoinUpPhoto.setLayoutManager(gridLayoutManager);
        topicAdapter = new TopicAdapter(topics, 1);
        // A row tap needs a login, records the row as selected, and opens the topic screen with
        // the bean and its source type.
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!KrPermission.checkLogin(EventDetailsActivity.this))
                    return;
                selectedPosition = position;
                TopicDetailBean bean = (TopicDetailBean) adapter.getData().get(position);
                navIntent = new Intent(EventDetailsActivity.this, TopicDetailActivity.class);
                navIntent.putExtra("intent_key", bean);
                navIntent.putExtra("from_page", bean.getSourceType());
                startActivity(navIntent);
            }
        });
        // Child taps share the login check and record the row. The author name and avatar image
        // both open the author's profile, and the comment area opens the topic screen with
        // "from_button" set to 1.
        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!KrPermission.checkLogin(EventDetailsActivity.this))
                    return;
                selectedPosition = position;
                final TopicDetailBean bean = (TopicDetailBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_author_name:
                        openAuthorDetail(bean);
                        break;
                    case R.id.dynamic_item_image:
                        openAuthorDetail(bean);
                        break;
                    case R.id.rl_comment:
                        navIntent = new Intent(EventDetailsActivity.this, TopicDetailActivity.class);
                        navIntent.putExtra("intent_key", bean);
                        navIntent.putExtra("from_button", 1);
                        navIntent.putExtra("from_page", bean.getSourceType());
                        startActivity(navIntent);
                        break;
                    case R.id.rl_tip:
                        // The row has already turned to its new state: liked now asks for the like.
                        if (bean.getTip() == 1) {
                            ((CommunityPresenter) mPresenter).toggleEventTip(Message.obtain(EventDetailsActivity.this, new Object[] { bean.getTopicId() + "" }));
                        } else {
                            ((CommunityPresenter) mPresenter).cancelEventTip(Message.obtain(EventDetailsActivity.this, new Object[] { bean.getTopicId() + "" }));
                        }
                        break;
                    // Sends the author id with the wanted state, 0 when already followed and 1
                    // otherwise; case 6 writes the server's answer back into the selected row.
                    // Fast repeat taps are dropped.
                    case R.id.rl_follow:
                        if (ViewUtils.isFastClick()) {
                            return;
                        }
                        ((CommunityPresenter) mPresenter).followActivity(Message.obtain(EventDetailsActivity.this, new Object[] { bean.getAuthorId(), topics.get(selectedPosition).getFollowed() == 1 ? 0 : 1 }));
                        break;
                    default:
                        break;
                }
            }
        });
        topicAdapter.bindToRecyclerView(rvComment);
    }

    /**
     * Builds a one-item preview from the cover's original-size URL. The cover view's on-screen
     * rectangle is passed as bounds so the viewer can open from where the image sits, starting at
     * index 0 with a numeric indicator.
     */
    private void previewCoverImage() {
        ArrayList<ThumbViewInfo> previewImgList = new ArrayList<>();
        previewImgList.clear();
        ThumbViewInfo thumbViewInfo = new ThumbViewInfo(ImageUrlUtils.getOriginalUrl(WEApplication.getInstance(), activityInfo.getImgUrl()));
        Rect bounds = new Rect();
        ivEventDetailPhoto.getGlobalVisibleRect(bounds);
        thumbViewInfo.setBounds(bounds);
        previewImgList.add(thumbViewInfo);
        GPreviewBuilder.from(this).setData(previewImgList).setCurrentIndex(0).setSingleFling(true).setType(GPreviewBuilder.IndicatorType.Number).start();
    }

    /**
     * The dialog stays up until the presenter replies. canSignUp picks the request: signUpEvent
     * when not joined, cancelEvent2 when joined. Codes 3 and 4 report success; -3 and -4 restore
     * the button without touching the count.
     */
    private void toggleSignUp() {
        if (null == loadDialog) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
        if (canSignUp) {
            ((CommunityPresenter) mPresenter).signUpEvent(Message.obtain(this, new Object[] { activityId }));
        } else {
            ((CommunityPresenter) mPresenter).cancelEvent2(Message.obtain(this, new Object[] { activityId }));
        }
    }

    /**
     * Pads the bottom of the topic section so the section plus its header can fill the screen less
     * 124 dp, letting the header be scrolled up to sit just below the 48 dp title bar. At 3x
     * density on a 1920 px screen the target is 1548 px; a 600 px list with a 100 px header gets
     * 848 px of padding, minus the empty-text height when there are no topics.
     */
    private void adjustCommentPadding() {
        if (null == nswContent
                || null == rvComment) {
            return;
        }
        int scrollPadding = ViewUtils.getScreenHeight() - ViewUtils.dp2px(124.0F);
        int viewHeight = rvComment.computeVerticalScrollRange() + rlReplyCount.getHeight();
        if (viewHeight < scrollPadding) {
            if (null == topics || topics.size() <= 0) {
                rlDynamicItem.setPadding(0, 0, 0, scrollPadding - viewHeight - tvEmpty.getHeight());
            } else {
                rlDynamicItem.setPadding(0, 0, 0, scrollPadding - viewHeight);
            }
        } else {
            rlDynamicItem.setPadding(0, 0, 0, 0);
        }
        // The scroll is posted so it runs after the layout pass that applies the new padding; run
        // at once, the extra room would not exist yet and the offset would be clamped.
        rlDynamicItem.requestLayout();
        nswContent.post(new Runnable() {
            @Override
            public void run() {
                nswContent.scrollTo(0, (int) rlReplyCount.getY() - ViewUtils.dp2px(48.0F));
            }
        });
    }

    /**
     * Runs after a successful sign-up or cancel. It posts a SinUpData event, then moves joinCount
     * by one before formatting: joinCount 4 with max 10 shows "5/10" after signing up, and "5"
     * when max is 0. It requires joinPersonsAdapter, which bindActivityInfo creates.
     */
    private void updateJoinState() {
        EventBus.getDefault().post(new SinUpData());
        if (signUpStatus == 1) {
            tvJoinCount.setText(getString(R.string.event_other_go, activityInfo.getMaxPerson() == 0 ? "" + (++joinCount) : (++joinCount) + "/" + activityInfo.getMaxPerson()));
            // This local named activityInfo shadows the field only inside this block; the else
            // branch below reads the field.
            ActivityInfoBean.JoinPersonsBean activityInfo = new ActivityInfoBean.JoinPersonsBean();
            activityInfo.setImgUrl(SharedPrefs.getAvatar());
            activityInfo.setName(SharedPrefs.getNick());
            activityInfo.setMbrId(SharedPrefs.getId());
            // The current user, built from stored profile values, goes first, and the list is then
            // cut back to its first 8 entries to fit the grid.
            joinPersons.add(0, activityInfo);
            if (joinPersons.size() > 8) {
                List<ActivityInfoBean.JoinPersonsBean> joinList = new ArrayList<>();
                joinList.addAll(joinPersons.subList(0, 8));
                joinPersons.clear();
                joinPersons.addAll(joinList);
            }
            nrcJoinUpPhoto.setVisibility(View.VISIBLE);
            mSignUpEmpty.setVisibility(View.GONE);
        } else {
            tvJoinCount.setText(getString(R.string.event_other_go, activityInfo.getMaxPerson() == 0 ? "" + (--joinCount) : (--joinCount) + "/" + activityInfo.getMaxPerson()));
            if (joinPersons != null && joinPersons.size() > 0) {
                nrcJoinUpPhoto.setVisibility(View.VISIBLE);
                mSignUpEmpty.setVisibility(View.GONE);
                for (int i = 0; i < joinPersons.size(); i++) {
                    // Removes entries whose member id equals the stored user id.
                    if (joinPersons.get(i).getMbrId() == SharedPrefs.getId()) {
                        joinPersons.remove(joinPersons.get(i));
                    }
                }
                if (joinPersons.size() == 0) {
                    nrcJoinUpPhoto.setVisibility(View.GONE);
                    mSignUpEmpty.setVisibility(View.VISIBLE);
                }
            } else {
                nrcJoinUpPhoto.setVisibility(View.GONE);
                mSignUpEmpty.setVisibility(View.VISIBLE);
                // With no avatars left the method returns before notifying the adapter.
                return;
            }
        }
        joinPersonsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the presenter from this activity's PresenterFactory; every mPresenter cast to
     * CommunityPresenter in this class relies on this type.
     */
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.from(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * The order matters: JavaScript and the "android" bridge are set up here, before
     * bindActivityInfo loads any HTML, and the adapters exist before either request is sent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        multiStateView.setOnRetryClickListener(this);
        imageLoader = PresenterFactory.from(this).getAppComponent();
        intent = getIntent();
        activityId = getIntent().getIntExtra("EXTRA_NOTICE_ID", 0);
        wvEventContent.getSettings().setJavaScriptEnabled(true);
        wvEventContent.addJavascriptInterface(new ImageClickBridge(this), "android");
        wvLoading.setVisibility(View.VISIBLE);
        // Hides the WebView loading overlay after a fixed 1000 ms, whether or not the page has
        // finished; the null check covers the view being gone when the task runs.
        wvEventContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != wvLoading) {
                    wvLoading.setVisibility(View.GONE);
                }
            }
        }, 1000);
        wvEventContent.getSettings().setDefaultTextEncodingName("utf-8");
        // TEXT_AUTOSIZING exists only from KitKat on; older systems get NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            wvEventContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            wvEventContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        topicSort.setListener(new TopicSortView.OnTabClickListener() {
            @Override
            public void onClick(int position, int filter) {
                // Tab position 1 sorts by time and any other position by popularity; either way
                // the list reloads from page 1.
                sortOrder = position == 1 ? "TIME" : "HOT";
                loadComments(false, 0);
            }

            @Override
            public void onShow() {
                adjustCommentPadding();
                nswContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != topicSort) {
                            topicSort.showPop();
                        }
                    }
                }, 100);
            }
        });
        setupRecyclerViews();
        loadActivityAndComments();
    }

    /**
     * Two independent requests whose replies arrive as codes 1 and 2 in either order; offNetClick
     * reuses this to reload the whole screen.
     */
    private void loadActivityAndComments() {
        ((CommunityPresenter) mPresenter).loadActivityDetail(Message.obtain(this, new Object[] { activityId }));
        loadComments(false, 0);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_event_details;
    }

    /**
     * Dispatches presenter replies by code: -999999 network error, 1 detail, 2 topic page, 3 and 4
     * sign-up and cancel success, -3 and -4 their failures, 6 follow result, -2 topic failure,
     * -301 missing event, -5 like reply. Codes -6 and -1 fall into default and do nothing.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case -999999:
                multiStateView.setViewState(MultiStateView.ViewState.ERROR);
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                break;
            case 1:
                activityInfo = (ActivityInfoBean) message.obj;
                bindActivityInfo();
                break;
            case 4:
                // Cancel succeeded: the button returns to sign-up mode and signUpStatus 0 makes
                // updateJoinState count down.
                loadDialog.dismiss();
                tvEventDetailSingUp.setText(getString(R.string.event_sig_up));
                signUpStatus = 0;
                tvEventDetailSingUp.setTextColor(getResources().getColor(R.color.black3));
                tvEventDetailSingUp.setClickable(true);
                canSignUp = true;
                updateJoinState();
                break;
            case 3:
                // Reports the named click event to UmengAgent, then puts the button in cancel
                // mode; signUpStatus 1 makes updateJoinState count up and add the user's avatar.
                UmengAgent.onEvent(this, "click_sign_up");
                loadDialog.dismiss();
                tvEventDetailSingUp.setText(getString(R.string.cancle_sig_up));
                tvEventDetailSingUp.setTextColor(getResources().getColor(R.color.gray6));
                tvEventDetailSingUp.setClickable(true);
                canSignUp = false;
                signUpStatus = 1;
                updateJoinState();
                break;
            case 6: {
                // The server's followed value is written into the row rather than flipped locally,
                // so the row matches the server even after repeated taps.
                FollowResultBean entity = (FollowResultBean) message.obj;
                TopicDetailBean bean = topics.get(selectedPosition);
                bean.setFollowed(entity.getFollowed());
                ToastTools.showKrToast(WEApplication.getInstance(), getString(bean.getFollowed() == 1 ? R.string.attention_success : R.string.cancle_success), R.drawable.icon_kr_success);
                topicAdapter.setData(selectedPosition, bean);
            }
            break;
            case 2: {
                // Clears the paging guard 500 ms after a page arrives, so scrolling cannot send
                // the next page request sooner than that.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingMore = false;
                    }
                }, 500);
                topicListBean = (TopicListBean) message.obj;
                pageSize = topicListBean.getPageSize() == 0 ? 10 : topicListBean.getPageSize();
                currentPage = topicListBean.getPage();
                // Shows the formatted total in the header when it is positive, otherwise the label
                // without a number.
                if (topicListBean.getTotalCount() > 0) {
                    tvAllReplyCount.setText(getResources().getString(R.string.event_all_comment2, NumberFormatter.formatNumber(topicListBean.getTotalCount())));
                } else {
                    tvAllReplyCount.setText(getResources().getString(R.string.event_all_comment));
                }
                // objs[0] is the loadMore flag from loadComments: false replaces the list and true
                // appends to it.
                if (!(boolean) message.objs[0]) {
                    topics.clear();

                    if (null == topicListBean.getItems() || topicListBean.getItems().size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                        llNoticeTips.setVisibility(View.GONE);
                        rlLoading.setVisibility(View.GONE);
                        hasMore = false;
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                        // A full page means more may follow: with pageSize 10, 10 items keep the
                        // loading footer and hasMore true, while 7 items hide it and stop paging.
                        if (topicListBean.getItems().size() >= pageSize) {
                            hasMore = true;
                            llNoticeTips.setVisibility(View.GONE);
                            rlLoading.setVisibility(View.VISIBLE);
                        } else {
                            hasMore = false;
                            llNoticeTips.setVisibility(View.GONE);
                            rlLoading.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // During load-more, an empty or short page ends paging and shows the
                    // end-of-list tips; a full page leaves the footer as it is.
                    if (null == topicListBean.getItems() || topicListBean.getItems().size() == 0) {
                        llNoticeTips.setVisibility(View.VISIBLE);
                        rlLoading.setVisibility(View.GONE);
                        hasMore = false;
                    } else if (topicListBean.getItems().size() >= pageSize) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                        llNoticeTips.setVisibility(View.VISIBLE);
                        rlLoading.setVisibility(View.GONE);
                    }
                }
                if (topicListBean.getItems() != null) {
                    topics.addAll(topicListBean.getItems());
                }
                topicAdapter.notifyDataSetChanged();
                break;
            }
            // The topic request failed: the empty text is shown and paging stops, so the scroll
            // listener sends no more requests.
            case -2: {
                tvEmpty.setVisibility(View.VISIBLE);
                llNoticeTips.setVisibility(View.GONE);
                rlLoading.setVisibility(View.GONE);
                hasMore = false;
            }
            break;
            case -3:
                // Sign-up failed: the button returns to sign-up mode and the count stays
                // unchanged.
                loadDialog.dismiss();
                tvEventDetailSingUp.setText(getString(R.string.event_sig_up));
                tvEventDetailSingUp.setTextColor(getResources().getColor(R.color.black3));
                tvEventDetailSingUp.setClickable(true);
                canSignUp = true;
                break;
            case -4:
                // Cancel failed: the button stays in cancel mode.
                loadDialog.dismiss();
                tvEventDetailSingUp.setText(getString(R.string.cancle_sig_up));
                tvEventDetailSingUp.setTextColor(getResources().getColor(R.color.gray6));
                tvEventDetailSingUp.setClickable(true);
                canSignUp = false;
                break;
            // The event does not exist: a toast shows and the screen closes 1000 ms later, leaving
            // the message on screen before finish.
            case -301: {
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.event_not_exist), R.drawable.icon_kr_error);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
            break;
            case -5: {
                // Flips the selected row's like state again and moves its count to match: tip 1
                // with count 5 becomes tip 0 with count 4.
                TopicDetailBean bean = topics.get(selectedPosition);
                bean.setTip(bean.getTip() == 1 ? 0 : 1);
                bean.setTipCount(bean.getTip() == 1 ? bean.getTipCount() + 1 : bean.getTipCount() - 1);
                topicAdapter.setData(selectedPosition, bean);

            }
            break;
            case -6:
            case -1: {
            }
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void offNetClick(View v) {
        loadActivityAndComments();
    }

    /**
     * Fills the screen from activityInfo, which case 1 has just set. joinCount is seeded first
     * because the sign-up button checks below compare it with the maximum.
     */
    private void bindActivityInfo() {
        joinCount = activityInfo.getJoinedNum();
        if (!TextUtils.isEmpty(this.activityInfo.getImgUrl())) {
            setupTitleScrollBehavior(true);
            String imgUrl;
            // GIF covers get a GIF thumbnail URL and others a still thumbnail, both 100 dp wide,
            // as the source for the blurred background.
            if (this.activityInfo.getImgUrl().endsWith(".gif")) {
                imgUrl = ImageUrlUtils.getGifThumbnailUrl(WEApplication.getInstance(), this.activityInfo.getImgUrl(), ViewUtils.dp2px(100.0F));
            } else {
                imgUrl = ImageUrlUtils.getThumbnailUrl(WEApplication.getInstance(), this.activityInfo.getImgUrl(), ViewUtils.dp2px(100.0F));
            }
            // Loads the thumbnail into a SimpleTarget instead of a view, so the image can be
            // blurred before display; the DATA strategy caches the fetched source bytes on disk.
            Glide.with(this).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).into(new SimpleTarget() {
                // Blurs the cover (first frame for GIFs) into the background view
                private void applyBlur(Drawable resource, Transition transit) {
                    Bitmap source = null;
                    // A GIF contributes only its first frame; any drawable that is neither a GIF
                    // nor a bitmap leaves the background unset.
                    if (resource instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        source = gifDrawable.getFirstFrame();
                    } else if (resource instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
                        source = bitmapDrawable.getBitmap();
                    } else {
                        return;
                    }

                    Bitmap blurBitmap = EasyBlur.with(EventDetailsActivity.this)
                            .bitmap(source)
                            .radius(3)
                            .scale(8)
                            .blur();
                    ivEventVagueBg.setImageBitmap(blurBitmap);
                }

                @Override
                public void onResourceReady(Object resource, @Nullable Transition transition) {
                    applyBlur((Drawable) resource, transition);
                }
            });
            // The cover view itself gets a separate 120 dp thumbnail, with def_activity shown
            // while loading and on error.
            imageLoader.loadImage(this, GlideOptionsBuilder.builder().placeholder(R.drawable.def_activity).errorPic(R.drawable.def_activity).url(ImageUrlUtils.getThumbnailUrl(WEApplication.getInstance(), this.activityInfo.getImgUrl(), ViewUtils.dp2px(120.0F))).imageView(ivEventDetailPhoto).build());

        } else {
            // Without a cover the background and cover views are hidden and the title bar starts
            // in its opaque look, matching the state the scroll listener reaches past the cover.
            setupTitleScrollBehavior(false);
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            ivEventVagueBg.setVisibility(View.GONE);
            ivEventDetailPhoto.setVisibility(View.GONE);
            divTabBar.setVisibility(View.VISIBLE);
            ivBackImage.setImageResource(R.drawable.icon_left_black);
            llTitle.setBackground(null);
            tvEventDetailName.setTextColor(Color.parseColor("#333333"));
        }
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        // Status 1, 2 and 3 each pick a badge; status 3 also disables the button with the finished
        // text. Other values leave the badge unchanged.
        switch (activityInfo.getActivityStatus()) {
            case 1: {
                ivEventStartEnd.setImageResource(R.drawable.icon_com_sign_activity);
            }
            break;
            case 2: {
                ivEventStartEnd.setImageResource(R.drawable.icon_com_ing_activity);
            }
            break;
            case 3: {
                ivEventStartEnd.setImageResource(R.drawable.icon_com_over_activity);
                tvEventDetailSingUp.setText(getString(R.string.sig_up_finish));
                tvEventDetailSingUp.setClickable(false);
            }
            break;
        }

        // An empty cost string shows the free label; anything else is shown as given.
        tvFreeOrPay.setText(activityInfo.getCost().equals("") ? getString(R.string.free) : activityInfo.getCost());
        tvEventDetailTitle.setText(activityInfo.getTitle());
        tvEventDate.setText(getString(R.string.time) + activityInfo.getActivityDate());
        tvEventLocal.setText(getString(R.string.location) + activityInfo.getSite());
        tvEventAddress.setText(getString(R.string.address) + activityInfo.getAddress());
        tvEventSponsor.setText(getString(R.string.sponsor) + activityInfo.getSponsor());
        // joined 0 means not signed up: finished events disable the button, a full event
        // (joinCount equal to a positive maximum) shows the full label disabled, and otherwise
        // sign-up is enabled. joined 1 offers cancel unless the event has finished.
        switch (activityInfo.getJoined()) {
            case 0: {
                if (activityInfo.getActivityStatus() == 3) {
                    tvEventDetailSingUp.setClickable(false);
                    tvEventDetailSingUp.setText(getString(R.string.sig_up_finish));
                    tvEventDetailSingUp.setTextColor(getResources().getColor(R.color.gray_cc));
                } else {
                    if (joinCount == activityInfo.getMaxPerson() && activityInfo.getMaxPerson() > 0) {
                        tvEventDetailSingUp.setText(getString(R.string.sig_full));
                        tvEventDetailSingUp.setClickable(false);
                        tvEventDetailSingUp.setTextColor(getResources().getColor(R.color.gray_cc));
                    } else {
                        tvEventDetailSingUp.setText(getString(R.string.event_sig_up));
                        tvEventDetailSingUp.setClickable(true);
                        canSignUp = true;
                        tvEventDetailSingUp.setTextColor(getResources().getColor(R.color.black3));
                    }
                }
            }
            break;
            case 1: {
                if (activityInfo.getActivityStatus() == 3) {
                    tvEventDetailSingUp.setText(getString(R.string.sig_up_finish));
                    tvEventDetailSingUp.setClickable(false);
                    tvEventDetailSingUp.setTextColor(getResources().getColor(R.color.gray_cc));
                } else {
                    tvEventDetailSingUp.setText(getString(R.string.cancle_sig_up));
                    tvEventDetailSingUp.setClickable(true);
                    canSignUp = false;
                    tvEventDetailSingUp.setTextColor(getResources().getColor(R.color.gray6));
                }
            }
            break;
            default:
                break;
        }
        // Shows "n" when the maximum is 0 and "n/max" otherwise, for example 12 of 30 as "12/30".
        tvJoinCount.setText(getString(R.string.event_other_go, activityInfo.getMaxPerson() == 0 ? activityInfo.getJoinedNum() + "" : activityInfo.getJoinedNum() + "/" + activityInfo.getMaxPerson()));
        // A new adapter is built on each bind over the same joinPersons list, and updateJoinState
        // later notifies this instance.
        joinPersonsAdapter = new EventJoinPersonAdapter(joinPersons);
        nrcJoinUpPhoto.setAdapter(joinPersonsAdapter);
        if (activityInfo.getJoinedNum() == 0) {
            nrcJoinUpPhoto.setVisibility(View.GONE);
            mSignUpEmpty.setVisibility(View.VISIBLE);
        } else {
            nrcJoinUpPhoto.setVisibility(View.VISIBLE);
            mSignUpEmpty.setVisibility(View.GONE);
            if (activityInfo.getJoinPersons() != null) {
                List<ActivityInfoBean.JoinPersonsBean> joinPerson = activityInfo.getJoinPersons();
                // Copies at most the first 8 members to fit the 8-column grid.
                if (joinPerson.size() >= 8) {
                    for (int i = 0; i < 8; i++) {
                        joinPersons.add(joinPerson.get(i));
                    }
                } else {
                    joinPersons.addAll(joinPerson);
                }
            }
            if (joinPersons != null && joinPersons.size() > 0) {
                // A tapped avatar opens that member's profile by id.
                joinPersonsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        intent = new Intent(EventDetailsActivity.this, UserDetailActivity.class);
                        intent.putExtra("user_key", joinPersons.get(position).getMbrId());
                        startActivity(intent);
                    }
                });
            }
        }
        // The wrapped div is stored back into activityInfo, then the whole page is built by
        // buildRichTextHtml and loaded with a null base URL.
        activityInfo.setRichText("<div style=\"font-size:15px;word-wrap:break-word; color:#333333; line-height:24px\">" + activityInfo.getRichText() + "</div>");
        try {
            wvEventContent.loadDataWithBaseURL(null, buildRichTextHtml(activityInfo.getRichText()), "text/html", "UTF-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a newly posted topic from the bus, dispatched by parameter type. It bumps the
     * total, puts the topic at the top of the list, and re-runs the padding 100 ms later so the
     * list has laid out the new row. topicListBean must already be set by case 2.
     */
    @Subscriber
    public void onEvent(TopicDetailBean bean) {
        topicListBean.setTotalCount(topicListBean.getTotalCount() + 1);
        if (topicListBean.getTotalCount() > 0) {
            tvAllReplyCount.setText(getResources().getString(R.string.event_all_comment2, NumberFormatter.formatNumber(topicListBean.getTotalCount())));
        } else {
            tvAllReplyCount.setText(getResources().getString(R.string.event_all_comment));
        }
        tvEmpty.setVisibility(View.GONE);
        topics.add(0, bean);
        topicAdapter.notifyDataSetChanged();
        rvComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustCommentPadding();
            }
        }, 100);
    }

    /**
     * Finds the row whose topic id matches the event and applies the change made elsewhere; events
     * for topics not in the list are ignored.
     */
    @Subscriber
    public void onEvent(TopicToDynamicEvent event) {
        if (null != event) {
            int position = -1;
            for (int index = 0; index < topics.size(); index++) {
                TopicDetailBean bean = topics.get(index);
                if (event.getTopicId() == bean.getTopicId()) {
                    position = index;
                    break;
                }
            }
            if (position != -1) {
                // A deleted topic leaves the list, shows the empty text when no rows remain, and
                // takes one off the total in the header.
                if (event.isDeleteTopic()) {
                    topicAdapter.remove(position);
                    if (topics != null && topics.size() == 0) {
                        tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        tvEmpty.setVisibility(View.GONE);
                    }
                    topicListBean.setTotalCount(topicListBean.getTotalCount() - 1);
                    if (topicListBean.getTotalCount() > 0) {
                        tvAllReplyCount.setText(getResources().getString(R.string.event_all_comment2, NumberFormatter.formatNumber(topicListBean.getTotalCount())));
                    } else {
                        tvAllReplyCount.setText(getResources().getString(R.string.event_all_comment));
                    }
                } else {
                    TopicDetailBean bean = topics.get(position);
                    // A deleted reply clears the row's preview reply when the ids match, and
                    // always takes one off the reply count.
                    if (event.isDeleteReply()) {
                        if (null != bean.getDefaultReply()) {
                            if (event.getReplyId() == bean.getDefaultReply().getReplyId()) {
                                bean.setDefaultReply(null);
                            }
                        }
                        bean.setReplyCount(bean.getReplyCount() - 1);
                        topicAdapter.setData(position, bean);
                    }
                    // isTip 1 is a like and 2 an unlike, each applied only if the row is not
                    // already in that state, so repeated events cannot count twice: tip 0 with
                    // count 3 becomes tip 1 with count 4.
                    if (event.getIsTip() == 1) {
                        if (bean.getTip() == 1) {
                            return;
                        }
                        bean.setTip(1);
                        bean.setTipCount(bean.getTipCount() + 1);
                        topicAdapter.setData(position, bean);
                    } else if (event.getIsTip() == 2) {
                        if (bean.getTip() == 1) {
                            bean.setTip(0);
                            bean.setTipCount(bean.getTipCount() - 1);
                            topicAdapter.setData(position, bean);
                        }
                    }
                }
            }
        }
    }
}
