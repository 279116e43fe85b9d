/*
 * Lets the user compose a post of text and up to nine images and submit it through
 * SquarePresenter, optionally tied to an activity, coupon, team message or talk point. The
 * launching intent's flag picks sourceType, activityId and the header shown; choosing or clearing
 * a talk point later rewrites the same two fields. Picked image paths arrive as EventBus events
 * and are compressed into compressedPaths, with GIFs kept as they are and in the same order as
 * selectedImages. Publishing needs the two lists to be the same length. With images, the
 * compressed files are batch-uploaded and the returned URLs go into the request as JSON; without
 * images the request goes out directly. The presenter's reply arrives in handleMessage, which on
 * success broadcasts the new topic and closes the screen.
 */
package com.bralerel.android_vip.member.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.ImagePicker;
import com.bralerel.android_vip.common.UploadCallback;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.picker.PhotoSelectedEvent;
import com.bralerel.android_vip.common.activity.photoview.ViewPagerPhotoViewsActivity;
import com.bralerel.android_vip.common.event.UploadErrorEvent;
import com.bralerel.android_vip.common.event.UrlData;
import com.bralerel.android_vip.common.utils.ImageUtils;
import com.bralerel.android_vip.common.utils.OssUploader;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.member.model.entity.RefreshTalkPoint;
import com.bralerel.android_vip.member.model.entity.TalkpointBean;
import com.bralerel.android_vip.member.model.entity.TopicDetailBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.OnCompressListener;

/**
 * Implements grid clicks, upload results, permission results and presenter messages itself, so
 * every asynchronous step of composing and publishing reports back to this activity.
 */
public class PostInvitationActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        UploadCallback, PermissionCallbacks, MvpView {

    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.tv_post_invitation)
    TextView tvPostInvitation;
    @BindView(R.id.text_edit_count)
    TextView textEditCount;
    @BindView(R.id.text_count)
    TextView textCount;
    @BindView(R.id.ll_post_topic)
    LinearLayout llPostTopic;
    @BindView(R.id.rl_event_item)
    RelativeLayout rlEventUrl;
    @BindView(R.id.tv_event_title)
    TextView tvEventTitle;
    @BindView(R.id.tv_all_group_show)
    TextView tvAllGroupShow;
    @BindView(R.id.rl_post_talk_point_title)
    RelativeLayout rlPostTalkPointTitle;
    @BindView(R.id.tv_post_talk_point_title)
    TextView tvPostTalkPointTitle;
    @BindView(R.id.iv_post_talk_point_title_close)
    ImageView ivPostTalkPointTitleClose;
    /**
     * Shared busy dialog, created lazily by either compression start or publishTopic. It is
     * dismissed by compression end or error, upload failure, or the presenter's reply.
     */
    private CenterLoadDialog loadDialog;
    /**
     * Starts as the launch intent read in initData, but is overwritten with the talk point search
     * intent when that row is clicked.
     */
    private Intent intent;
    private ImageLoader imageLoader;
    private ImageGridAdapter gridAdapter;
    /**
     * Written only by the adapter's getCount, so it holds the grid cell count from the last layout
     * pass.
     */
    private int itemCount;//总共的数量
    /**
     * Mirror of the edit text, updated on every change. An empty string together with no images
     * means there is nothing to post.
     */
    private String content = "";
    /**
     * Paths shown in the grid, in display order; compressedPaths must line up with it index for
     * index before publishing.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();//存放多选的照片
    /**
     * Keeps the settings dialog from being shown again after a denial until a later grant resets
     * it.
     */
    private boolean permissionPrompted = false;//是否弹出过权限申请的弹窗
    /**
     * Read from the launch intent; only changes which toast handleMessage shows after a successful
     * post.
     */
    private boolean isTask = false;

    private String entryFlag;
    /**
     * Id of the linked activity, coupon, team or talk point sent with the post; 0 when nothing is
     * linked.
     */
    private int activityId;
    private String activityTitle;
    private String activityIcon;
    /**
     * Source tag sent with the post: NONE, ACTIVITY, TALKPOINT, COUPON or TEAMMSG, depending on
     * the entry flag or a chosen talk point.
     */
    private String sourceType;
    private TalkpointBean talkPointBean;

    /**
     * Opens the picker with the current selection preselected, so reopening edits the existing set
     * rather than adding to it, capped at nine. The picked paths come back through the
     * PhotoSelectedEvent subscriber, because onActivityResult handles only request 1001.
     */
    private void openPicker(ArrayList<String> selectImages) {
        ImagePicker.builder().setPhotoCount(9).setSelected(selectImages)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(PostInvitationActivity.this, 233);
    }

    /**
     * URLs returned by the batch upload, rebuilt on each successful upload before being turned
     * into the request JSON.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Ready-to-upload paths in the same order as selectedImages: compressed files for normal
     * images, the original path for GIFs.
     */
    private List<String> compressedPaths = new ArrayList<>();
    /**
     * Non-GIF paths sent to the compressor; its size tells onSuccess when every file has come
     * back.
     */
    private List<String> pendingCompress = new ArrayList<>();

    /**
     * Rebuilds compressedPaths from scratch for the given selection after clearing the image
     * cache. Only non-GIF files are compressed, and GIFs are spliced back in at their original
     * indexes once all compressions finish. The publish button stays disabled while results are
     * still missing.
     */
    private void compressImages(final List<String> selectedImages) {
        compressedPaths.clear();
        pendingCompress.clear();
        ImageUtils.clearCache(this);
        for (int i = 0; i < selectedImages.size(); i++) {
            String path = selectedImages.get(i);
            // GIFs are skipped so their animation is not lost in compression.
            if (!"gif".equals(ImageUtils.getFileType(path)))
                pendingCompress.add(path);
        }
        // With only GIFs or no images at all, the selection is used as-is. For example, two GIFs
        // give compressedPaths of two originals, and an empty selection gives an empty list;
        // either way the sizes match for publishTopic.
        if (pendingCompress.size() == 0) {//没有可压缩的图片是gif
            compressedPaths.addAll(selectedImages);
            return;
        }
        ImageUtils.compress(this, pendingCompress, 100,
                new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // The dialog may already exist from an earlier compression or publish, so
                        // it is reused.
                        if (loadDialog == null) {
                            loadDialog = new CenterLoadDialog(PostInvitationActivity.this);
                        }
                        loadDialog.show();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A result that is not a regular file is not counted. The size check below
                        // then never reaches the target, and publishTopic rejects the post.
                        if (file.isFile()) {
                            compressedPaths.add(file.getPath());
                        }
                        // Each callback adds one path; completion is when the count equals the
                        // number of files sent. For example, with three JPEGs the third successful
                        // callback makes 3 == 3.
                        if (compressedPaths.size() == pendingCompress.size()) {//全部压缩完毕
                            if (loadDialog.isShowing()) loadDialog.dismiss();
                            // Walks indexes in ascending order, so each insert lands on the GIF's
                            // original position. Example: [a.jpg, b.gif, c.png] compresses to [a',
                            // c'], then the insert at index 1 gives [a', b.gif, c'], which matches
                            // selectedImages index for index.
                            for (int i = 0; i < selectedImages.size(); i++) {
                                String path = selectedImages.get(i);
                                if ("gif".equals(ImageUtils.getFileType(path))) {//添加gif
                                    compressedPaths.add(i, selectedImages.get(i));
                                }
                            }
                            tvPostInvitation.setEnabled(true);
                        } else {
                            // Keeps the post button off while some compressions are still pending.
                            tvPostInvitation.setEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression leaves compressedPaths shorter than selectedImages,
                        // so a later publishTopic shows the retry toast instead of uploading.
                        if (loadDialog.isShowing()) loadDialog.dismiss();
                        ToastTools.showShort(PostInvitationActivity.this, getString(R.string.photo_upload_fail_retry));
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        gridView.setOnItemClickListener(this);
        intent = getIntent();
        imageLoader = PresenterFactory.obtain(this).imageLoader();
        if (intent != null) {
            isTask = intent.getBooleanExtra("isTask", false);
            activityId = intent.getIntExtra("extra_acticity_id", 0);
            activityTitle = intent.getStringExtra("extra_acticity_title");
            entryFlag = intent.getStringExtra("EXTERA_FLAG");
            activityIcon = intent.getStringExtra("extra_acticity_icon");
        }

        // Each known entry flag sets sourceType and the header. The MainFragment and fallback
        // branches show the talk point picker row instead of the linked item; the others show the
        // linked title in its own colour.
        if ("MainFragment".equals(entryFlag)) {
            sourceType = "NONE";
            rlEventUrl.setVisibility(View.GONE);
            rlPostTalkPointTitle.setVisibility(View.VISIBLE);
            ivPostTalkPointTitleClose.setVisibility(View.GONE);
            tvAllGroupShow.setText(getString(R.string.post_dynamic));
        } else if ("EventDetailsActivity".equals(entryFlag)) {
            sourceType = "ACTIVITY";
            rlEventUrl.setVisibility(View.VISIBLE);
            rlPostTalkPointTitle.setVisibility(View.GONE);
            tvEventTitle.setTextColor(Color.parseColor("#FAAF33"));
            tvEventTitle.setText(activityTitle);
            tvAllGroupShow.setText(getString(R.string.post_topic));
        } else if ("TalkpointDetailsActivity".equals(entryFlag)) {
            sourceType = "TALKPOINT";
            rlEventUrl.setVisibility(View.VISIBLE);
            rlPostTalkPointTitle.setVisibility(View.GONE);
            tvEventTitle.setTextColor(Color.parseColor("#27A9E0"));
            // Talk point titles are shown wrapped in # marks, the same format used after picking a
            // talk point.
            tvEventTitle.setText("#" + activityTitle + "#");
            tvAllGroupShow.setText(getString(R.string.built_talk_point));
        } else if ("WelfareDetailsActivity".equals(entryFlag)) {
            sourceType = "COUPON";
            rlEventUrl.setVisibility(View.VISIBLE);
            rlPostTalkPointTitle.setVisibility(View.GONE);
            tvEventTitle.setTextColor(Color.parseColor("#FF6868"));
            tvEventTitle.setText(activityTitle);
            tvAllGroupShow.setText(getString(R.string.post_topic));
        } else if ("TeamDetailsActivity".equals(entryFlag)) {
            sourceType = "TEAMMSG";
            rlEventUrl.setVisibility(View.VISIBLE);
            rlPostTalkPointTitle.setVisibility(View.GONE);
            tvEventTitle.setTextColor(Color.parseColor("#00A699"));
            tvEventTitle.setText(activityTitle);
            tvAllGroupShow.setText(getString(R.string.post_topic));
        } else {
            sourceType = "NONE";
            rlEventUrl.setVisibility(View.GONE);
            rlPostTalkPointTitle.setVisibility(View.VISIBLE);
            ivPostTalkPointTitleClose.setVisibility(View.GONE);
            tvAllGroupShow.setText(getString(R.string.post_topic));
        }


        // Created once and reused, so calling initData again keeps the same adapter.
        if (gridAdapter == null) {
            gridAdapter = new ImageGridAdapter();
        }
        gridView.setAdapter(gridAdapter);

        //需要监听键盘的输入事件，跟换右上方的文字提醒
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter turns red above 590 characters. At exactly 600, the total label
                // turns red as well. For example, 595 characters gives a red count and a grey
                // total, while 600 characters makes both red.
                textEditCount.setText("" + s.toString().length());
                if (s.toString().length() <= 600 - 10) {
                    textEditCount.setTextColor(getResources().getColor(R.color.gray6));
                    textCount.setTextColor(getResources().getColor(R.color.gray6));
                } else {
                    textEditCount.setTextColor(Color.parseColor("#FF6868"));
                    textCount.setTextColor(getResources().getColor(R.color.gray6));
                    if (s.toString().length() == 600)
                    {
                        textEditCount.setTextColor(Color.parseColor("#FF6868"));
                        textCount.setTextColor(Color.parseColor("#FF6868"));
                    }
                }
                // Content is stored before refreshSubmitState because that method reads the field,
                // not the view.
                content = s.toString();
                refreshSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 发表话题的请求
     */
    private void publishTopic() {
        // refreshSubmitState both updates the button and answers whether there is text or at least
        // one image; neither means nothing to send.
        if (!refreshSubmitState()) {
            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.input_topic_content));
            return;
        }
        // Catches both unfinished and failed compression. For example, three images selected with
        // only two compressed paths fails this check.
        if (compressedPaths.size() != selectedImages.size()) {//图片未压缩完或压缩失败
            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.photo_upload_fail_retry));
            return;
        }
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
        // Both branches check the network before sending, so an offline attempt only shows the
        // network toast and closes the dialog.
        if (compressedPaths.size() > 0) {//有图片
            if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
                loadDialog.dismiss();
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                return;
            }
            // Uploads the compressed files; the result comes back through onUploadSuccess(List) or
            // onUploadFailed on this activity.
            OssUploader.getInstance().uploadBatch(compressedPaths, this);
        } else {//无图片
            if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
                loadDialog.dismiss();
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.network_error), R.drawable.icon_kr_net_error);
                return;
            }
            ((SquarePresenter) mPresenter).createTopicRevision2(Message.obtain(PostInvitationActivity.this, new Object[]{content, null, activityId, sourceType}));
        }
    }

    /**
     * 第一次 申请权限
     */
    private void requestCameraPermission() {
        // Request code 9527 goes to PermissionHelper. The outcome returns through
        // onRequestPermissionsResult to onPermissionsGranted, which opens the picker, or
        // onPermissionsDenied.
        PermissionHelper.requestPermissions(this,
                getString(R.string.prompt_request_camara),
                9527,
                new String[]{});
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_post_topic;
    }

    /**
     * 跳转到搜索话题
     *
     * @param view
     */
    @OnClick({R.id.iv_back_image, R.id.tv_post_invitation, R.id.rl_post_talk_point_title, R.id.iv_post_talk_point_title_close})
    public void onClick(View view) {
        // Handles back, publish, choosing a talk point and clearing the chosen talk point.
        switch (view.getId()) {
            case R.id.iv_back_image://退出
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // A true result here means the draft has text or images, so leaving asks for
                // confirmation first. Either way of leaving clears the image cache before
                // finishing.
                if (refreshSubmitState()) {
                    final MaterialDialog dialog = new MaterialDialog(PostInvitationActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(PostInvitationActivity.this);
                    View mContentView = inflater.inflate(R.layout.layout_material_dialog_content1, null);
                    TextView content = (TextView) mContentView.findViewById(R.id.content1_message);
                    content.setText(getString(R.string.exit_edit));
                    dialog.setView(mContentView).setPositiveButton(getString(R.string.btn_exit), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageUtils.clearCache(PostInvitationActivity.this);
                            finish();
                        }

                    }).setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).setCanceledOnTouchOutside(true).show();
                } else {
                    ImageUtils.clearCache(PostInvitationActivity.this);
                    finish();
                }
                break;
            case R.id.tv_post_invitation://发帖
                ImageUrlUtils.hideKeyboard(PostInvitationActivity.this, editText);
                // Repeated taps in quick succession are ignored so the same post is not sent
                // twice.
                if (ViewUtils.isFastDoubleClick())
                    return;
                publishTopic();
                break;
            case R.id.rl_post_talk_point_title://话题
                UmengAgent.onEvent(this, "click_add_talkpoint");
                ImageUrlUtils.hideKeyboard(PostInvitationActivity.this, editText);
                if (ViewUtils.isFastDoubleClick()) return;
                // The picked talk point comes back in onActivityResult under request 1001.
                intent = new Intent(PostInvitationActivity.this, TalkPointSearchListActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.iv_post_talk_point_title_close://话题删除
                // Clearing restores the placeholder and unlinks the post: sourceType back to NONE
                // and activityId back to 0.
                ivPostTalkPointTitleClose.setVisibility(View.GONE);
                tvPostTalkPointTitle.setTextColor(getResources().getColor(R.color.gray6));
                tvPostTalkPointTitle.setText(getResources().getString(R.string.post_talk_point_title));
                talkPointBean = null;
                sourceType = "NONE";
                activityId = 0;
                break;
        }
    }

    /**
     * 跳转到话题的页面
     * 1 关闭话题
     * 2 改变字体的颜色
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed talk point search result is handled. A returned bean links the post to
        // that talk point. A missing bean resets the row and the link, the same as the close
        // button.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            talkPointBean = data.getParcelableExtra("extera_talk_point_bean");
            if (talkPointBean != null) {
                sourceType = "TALKPOINT";
                activityId = talkPointBean.getTalkpointId();
                ivPostTalkPointTitleClose.setVisibility(View.VISIBLE);
                tvPostTalkPointTitle.setText("#" + talkPointBean.getTitle() + "#");
                tvPostTalkPointTitle.setTextColor(getResources().getColor(R.color.text_blue));
            } else {
                activityId = 0;
                sourceType = "NONE";
                ivPostTalkPointTitleClose.setVisibility(View.GONE);
                tvPostTalkPointTitle.setTextColor(getResources().getColor(R.color.gray6));
                tvPostTalkPointTitle.setText(getResources().getString(R.string.post_talk_point_title));
            }
        }

    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /*
     * 多选发生作用
     * 关于权限 的问题
     * */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The extra cell after the last image is the add tile. For example, with three images,
        // position 3 starts the permission request and positions 0 to 2 open the full-screen
        // viewer at that image.
        if (selectedImages.size() == position) {//跳转到相机
            ImageUrlUtils.hideKeyboard(PostInvitationActivity.this, view);
            requestCameraPermission();
        } else {
            //进入全屏浏览的页面
            ViewPagerPhotoViewsActivity.start(PostInvitationActivity.this, selectedImages, position);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reset so a later denial can show the settings dialog again.
        permissionPrompted = false;
        openPicker(selectedImages);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the first denial since the last grant shows the settings dialog; later denials are
        // silent.
        if (!permissionPrompted) {
            permissionPrompted = true;
            PermissionHelper.showSettingsDialog(this, getString(R.string.no_photo_permision),
                    getString(R.string.prompt_we_need_camera),
                    R.string.btn_setting,
                    R.string.btn_cancel,
                    null,
                    perms);
        }
    }

    @Subscriber
    public void onEvent(PhotoSelectedEvent event) {

        // Copies the picked paths into the existing list, refreshes the grid and the button, then
        // recompresses. Compression rebuilds compressedPaths for the new set.
        selectedImages.clear();
        selectedImages.addAll(event.paths);
        gridAdapter.notifyDataSetChanged();
        refreshSubmitState();
        compressImages(selectedImages);

    }

    @Subscriber
    public void onEvent(UploadErrorEvent event) {
        ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.photo_upload_fail_retry), R.drawable.icon_kr_net_error);
    }

    @Subscriber
    public void onEvent(UrlData data) {
        // Takes the event's list itself instead of copying it, so later removals in the grid act
        // on that same list. Compression is rerun so compressedPaths matches the new contents.
        selectedImages = data.arrayList;
        refreshSubmitState();
        compressImages(selectedImages);
        gridAdapter.notifyDataSetChanged();
    }


    @Subscriber
    public void onEvent(RefreshTalkPoint data) {
        // Same linking as a talk point search result, but the title colour is left unchanged.
        if (data != null) {
            sourceType = "TALKPOINT";
            ivPostTalkPointTitleClose.setVisibility(View.VISIBLE);
            activityId = data.getTalkPointId();
            tvPostTalkPointTitle.setText("#" + data.getTalkTitle() + "#");
        } else {
            ivPostTalkPointTitleClose.setVisibility(View.GONE);
            activityId = 0;
            sourceType = "NONE";
            tvPostTalkPointTitle.setText(getResources().getString(R.string.post_talk_point_title));
        }
    }

    @Override
    public void onUploadSuccess(List<String> imageList) {
        // Wraps each uploaded URL as an object. For example, two URLs give
        // [{"imgUrl":"u1"},{"imgUrl":"u2"}], and that string is sent as the second argument, in
        // the same order as the no-image request.
        uploadedUrls.clear();
        uploadedUrls.addAll(imageList);
        JSONArray array = new JSONArray();
        if (uploadedUrls != null) {
            if (uploadedUrls.size() > 0) {
                for (String url : uploadedUrls) {
                    try {
                        JSONObject object = new JSONObject();
                        object.put("imgUrl", url);
                        array.put(object);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String imageJson = array.toString();
        ((SquarePresenter) mPresenter).createTopicRevision2(Message.obtain(PostInvitationActivity.this, new Object[]{content, imageJson, activityId, sourceType}));
    }


    @Override
    public void onUploadFailed() {
        // loadDialog was created by publishTopic before the upload started. The error is reported
        // by posting UploadErrorEvent, which this activity's own subscriber turns into a toast.
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        EventBus.getDefault().post(new UploadErrorEvent());
    }

    @Override
    public void onUploadSuccess(String url) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message msg) {
        // Presenter replies: -1 clears the image cache and closes the dialog but keeps the draft
        // open; 2 is success; any other code is ignored.
        switch (msg.what) {
            case -1: {
                ImageUtils.clearCache(PostInvitationActivity.this);
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
            }
            break;
            case 2: {
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                // The analytics event is sent only when the screen was opened with the
                // SquareFragment flag.
                if ("SquareFragment".equals(entryFlag)){
                    UmengAgent.onEvent(this, "click_post_dynamic");
                }
                // For task entries, a non-empty msg.str shows a notice that the post does not meet
                // the points criteria instead of the success toast.
                if (isTask && !TextUtils.isEmpty(msg.str)) {
                    ToastTools.showShort(WEApplication.getInstance(), "您发布的动态不符合积分标准哦");
                } else
                    ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.publish_success), R.drawable.icon_kr_success);
                TopicDetailBean topic = (TopicDetailBean) msg.obj;
                ImageUtils.clearCache(PostInvitationActivity.this);
                // The created topic is broadcast to any EventBus subscriber before the screen
                // closes.
                EventBus.getDefault().post(topic);
                finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button in onClick: confirm when there is a draft, otherwise clear the
        // image cache and finish.
        if (keyCode == event.KEYCODE_BACK) {
            if (refreshSubmitState()) {
                final MaterialDialog dialog = new MaterialDialog(PostInvitationActivity.this);
                LayoutInflater inflater = LayoutInflater.from(PostInvitationActivity.this);
                View mContentView = inflater.inflate(R.layout.layout_material_dialog_content1, null);
                TextView content = (TextView) mContentView.findViewById(R.id.content1_message);
                content.setText(getString(R.string.exit_edit));
                dialog.setView(mContentView).setPositiveButton(getString(R.string.btn_exit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.clearCache(PostInvitationActivity.this);
                        finish();
                    }

                }).setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(true).show();
            } else {
                ImageUtils.clearCache(PostInvitationActivity.this);
                finish();
            }
            // The key is consumed in both branches, so the system default back handling never runs
            // for this key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * 工厂模式创建presenter
     */
    public SquarePresenter createPresenter() {
        return new SquarePresenter(PresenterFactory.obtain(PostInvitationActivity.this));
    }

    /**
     * 根据当前的编辑的内容，真个发图的按钮的状态
     */
    private boolean refreshSubmitState() {
        if (TextUtils.isEmpty(content) && selectedImages.size() == 0) {
            tvPostInvitation.setEnabled(false);
            tvPostInvitation.setTextColor(getResources().getColor(R.color.gray9));
            return false;
        } else {
            tvPostInvitation.setEnabled(true);
            tvPostInvitation.setTextColor(getResources().getColor(R.color.black3));
            return true;
        }
    }

    /**
     * Shows the selected images plus, below nine, one trailing add tile; item ids and objects are
     * not used.
     */
    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // For example, three images give four cells, the last being the add tile. Nine images
            // give nine cells and no add tile, so the picker cannot be reopened from the grid.
            itemCount = selectedImages.size();
            if (itemCount < 9) {
                itemCount = selectedImages.size() + 1;
            }
            return itemCount;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplication()).inflate(R.layout.group_type_item, parent, false);
                vh = new ViewHolder();
                vh.photoView = (ImageView) convertView.findViewById(R.id.main_gridView_item_photo);
                vh.checkBox = (ImageView) convertView.findViewById(R.id.main_gridView_item_cb);
                vh.gifIcon = (ImageView) convertView.findViewById(R.id.img_gif);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Cells inside the selection show the image, the remove icon and, for GIFs, a badge.
            // asBitmap makes GIFs render as a still frame.
            if (position < selectedImages.size()) {
                if (!TextUtils.isEmpty(selectedImages.get(position)) && "gif".equals(ImageUtils.getFileType(selectedImages.get(position)))) {
                    vh.gifIcon.setVisibility(View.VISIBLE);
                } else {
                    vh.gifIcon.setVisibility(View.GONE);
                }
                vh.checkBox.setVisibility(View.VISIBLE);
                Glide.with(PostInvitationActivity.this).asBitmap().load(selectedImages.get(position)).into(vh.photoView);
            } else {
                // The add tile shows a camera icon while nothing is selected, and an add-image
                // icon otherwise.
                if (selectedImages.size() == 0) {
                    vh.photoView.setImageResource(R.drawable.icon_post_camera);
                } else
                    vh.photoView.setImageResource(R.drawable.icon_add_image);
                vh.checkBox.setVisibility(View.GONE);
                vh.gifIcon.setVisibility(View.GONE);
            }

            // The listener is set on every bind, so a recycled cell always removes the position it
            // currently shows.
            vh.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal happens only when every image is compressed, so both lists drop the
                    // same index and stay aligned. A tap during compression removes nothing.
                    if (selectedImages.size() == compressedPaths.size()) {//代表压缩成功
                        selectedImages.remove(position);
                        compressedPaths.remove(position);
                    }
                    itemCount++;
                    gridAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView photoView;
            ImageView checkBox;
            ImageView gifIcon;
        }
    }
}
