/*
 * Builds a new talk point from a title, a body, a cover picture and an optional vote, and submits
 * it through SquarePresenter. A cover comes either from the camera (permission request 9527,
 * capture to a temp file, EXIF rotation, a saved copy, then ClipImageActivity cropping into
 * coverPath) or from ImagePicker (request 9529, cropping into the same coverPath). The cropped
 * cover arrives through the event bus as a PhotoClipTalkResult, which is compressed and uploaded
 * to fill uploadedCoverUrl. Boolean tags on the title, content and cover views are combined by
 * refreshPostButton to enable posting, so initData must set them before any watcher runs. Vote
 * fields come from EditVoteActivity's result, and presenter replies reach handleMessage, which
 * either offers the existing talk point (what 2) or broadcasts a RefreshTalkPoint and closes the
 * screen (what 1).
 */
package com.bralerel.android_vip.member.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.ImagePicker;
import com.bralerel.android_vip.common.UploadCallback;
import com.bralerel.android_vip.common.activity.photoview.ClipImageActivity;
import com.bralerel.android_vip.common.utils.ImageUtils;
import com.bralerel.android_vip.common.utils.OssUploader;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.DynamicMoreDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.krsnackbar.KSnackbar;
import com.bralerel.android_vip.common.widget.krsnackbar.Prompt;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.IView;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.Logger;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.ui.activity.TalkpointDetailsActivity;
import com.bralerel.android_vip.member.model.entity.CreateTalkPointBean;
import com.bralerel.android_vip.member.model.entity.RefreshTalkPoint;
import com.bralerel.android_vip.member.model.entity.VoteBean;
import com.bralerel.android_vip.member.presenter.SquarePresenter;
import com.bralerel.android_vip.user.model.entity.PhotoClipTalkResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.OnCompressListener;

/**
 * 创建话题 activity
 */
public class CreateTalkPointActivity extends BaseActivity implements PermissionCallbacks, IView {
    /**
     * Root layout that showSnackbar anchors every snackbar to.
     */
    @BindView(R.id.cl_top)
    CoordinatorLayout clTop;
    /**
     * Placeholder shown while there is no cover; onEvent hides it once a clipped bitmap arrives,
     * and tapping it opens the photo source dialog.
     */
    @BindView(R.id.ll_add_talk_point_cover)
    LinearLayout llAddTalkPointCover;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.tv_post_talk_point)
    TextView tvPostTalkPoint;
    /**
     * Cover preview; its tag holds a Boolean for "cover present" that refreshPostButton reads.
     */
    @BindView(R.id.iv_talk_point_pic)
    BorderRadiusImageView ivTalkPointPic;
    /**
     * Its tag becomes true once the filtered title is non-empty.
     */
    @BindView(R.id.edit_talk_point_title)
    EditText editTalkPointTitle;
    @BindView(R.id.edit_talk_point_content)
    EditText editTalkPointContent;
    /**
     * Scrolling this view toggles the divTabBar divider in setupScrollListener.
     */
    @BindView(R.id.nsv_content)
    ScrollView nsvContent;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    /**
     * Holds the launching intent only during initData; later navigation reuses the field for
     * outgoing intents.
     */
    private Intent intent; //跳转
    /**
     * Camera output file; onSaveInstanceState stores it and initData restores it, so
     * onActivityResult can still read it after the screen is recreated.
     */
    private File tempPhotoFile;//拍照临时文件
    /**
     * Set in initData to cover.jpg in the external cache dir; both the picker and the crop screen
     * write their output here.
     */
    private String coverPath;//拍照后裁剪的封面路径
    private DynamicMoreDialog moreDialog;
    /**
     * Path from the latest clip event, handed to compression.
     */
    private String clipPath;
    /**
     * Null until the current cover's upload succeeds; postTalkPoint refuses to submit while it is
     * empty.
     */
    private String uploadedCoverUrl;
    private CenterLoadDialog loadDialog;
    /**
     * The value "TalkPointSearchList" makes a successful create also open PostInvitationActivity.
     */
    private String enterFormType;//进入本页面入口来源
    /**
     * Filled from a what 2 reply and passed as "key_id" when the existing talk point is opened.
     */
    private int talkPointId;//已存在话题的 id
    /**
     * Latest snackbar shown; finish dismisses it.
     */
    private KSnackbar snackbar;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_vote_title)
    TextView tvVoteTitle;
    @BindView(R.id.ll_vote_option_bar_clear)
    LinearLayout llVoteOptionBarClear;
    @BindView(R.id.rl_vote)
    RelativeLayout rlVote;
    /**
     * With no vote attached these stay null, 0 and an empty list, and postTalkPoint passes them
     * along unchanged.
     */
    private String voteTitle = null;
    private String voteDate = null;
    private int voteChoiceCount;
    /**
     * The same list object is cleared and refilled rather than replaced.
     */
    private List<String> voteOptions = new ArrayList<>();
    private VoteBean voteBean;
    @BindView(R.id.tv_initiate_vote)
    TextView tvInitiateVote;
    @BindView(R.id.rl_bottom_vote)
    RelativeLayout rlBottomVote;
    @BindView(R.id.relativeLayout_click)
    RelativeLayout relativeLayoutClick;

    /**
     * One instance reused for every success broadcast; only the search-list entry fills in the id
     * and title before posting.
     */
    private RefreshTalkPoint refreshTalkPoint = new RefreshTalkPoint();

    /**
     * 对相机拍照后的图片进行旋转处理
     *
     * @param bitmap 拍照后的图片
     * @param angle  旋转的角度
     */
    private static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // Rotates the whole bitmap about its origin, and createBitmap places the result at the
        // origin, so a 90 or 270 degree turn swaps the sides, e.g. 4000x3000 becomes 3000x4000;
        // filtering is on.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    /**
     * 判断拍照角度
     */
    private static int getExifRotation(String path) {
        // A missing tag reads as ORIENTATION_NORMAL, and any flip or transpose value falls to the
        // default, so both give 0; an unreadable file also yields 0 after the stack trace.
        try {
            ExifInterface exif = new ExifInterface(path);
            // We only recognize a subset of orientation tag values.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 调起系统摄像头
     */
    private void takePhoto() {
        // The capture goes to the fixed name temp_photo.jpg in the external storage root, so each
        // shot overwrites the last; the FileProvider URI (authority package name + ".provider")
        // lets the camera app write there. When storage is not mounted, no camera is launched.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可用，存储照片文件
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            Uri contentUri =
                    FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", tempPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 打开图片选择
     */
    private void openImagePicker() {
        // Preview is off and cropping is on with radius 10; the camera tile is shown, the crop is
        // written to coverPath and request code 233 is used.
        ImagePicker.builder().setPreviewEnabled(false).setCrop(true).setCropRadius(10).setShowCamera(true)
                .setCropOutputPath(coverPath).start(this, 233);
    }

    /**
     * 申请权限
     */
    private void requestCameraPermission() {
        // Storage read is asked together with the camera; a grant for 9527 leads to takePhoto in
        // onPermissionsGranted.
        String message = getString(R.string.prompt_request_camara);
        PermissionHelper.requestPermissions(this, message, 9527,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    private void requestStoragePermission() {
        // A grant for 9529 leads to openImagePicker; it reuses the camera prompt text.
        String message = getString(R.string.prompt_request_camara);
        PermissionHelper.requestPermissions(this, message, 9529,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * 添加文字监听
     */
    private void addTextWatchers() {
        editTalkPointTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // editable is the field's current text; str is the new text with every character
                // outside ASCII letters, digits and U+4E00–U+9FA5 removed, e.g. "Hi, 你好!" becomes
                // "Hi你好".
                String editable = editTalkPointTitle.getText().toString();
                // 过滤表情
                String str = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5]").matcher(s).replaceAll("").trim();
                // setText re-enters this watcher; the second pass finds the strings equal and
                // stops, which ends the recursion.
                if (!editable.equals(str)) {
                    editTalkPointTitle.setText(str);
                }
                // Keeps the first 25 filtered characters; the nested call from setText then sees
                // 25 and takes the else branch, so the snackbar appears once.
                if (str.length() > 25) {
                    str = str.substring(0, 25);
                    editTalkPointTitle.setText(str);
                    editTalkPointTitle.requestFocus();
                    showSnackbar(getString(R.string.only_input_25));
                } else {
                    editTalkPointTitle.requestFocus();
                }
                // The tag feeds refreshPostButton, and a non-empty title is drawn fake-bold.
                if (TextUtils.isEmpty(str)) {
                    editTalkPointTitle.setTag(false);
                    editTalkPointTitle.getPaint().setFakeBoldText(false);
                } else {
                    editTalkPointTitle.setTag(true);
                    editTalkPointTitle.getPaint().setFakeBoldText(true);
                }
                refreshPostButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editTalkPointContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Over 600 characters the text is cut to the first 600, with setText posted to the
                // view's queue so it runs after this callback returns; that later pass sees 600
                // and does not warn again.
                if (editable.toString().length() > 600) {
                    final String substring = editable.toString().substring(0, 600);
                    editTalkPointContent.post(new Runnable() {
                        @Override
                        public void run() {
                            editTalkPointContent.setText(substring);
                            editTalkPointContent.requestFocus();
                        }
                    });
                    showSnackbar(getString(R.string.only_input_600));
                }
                // Whitespace-only content counts as empty, so it cannot enable posting.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    editTalkPointContent.setTag(false);
                } else {
                    editTalkPointContent.setTag(true);
                }
                refreshPostButton();
            }
        });
    }

    /**
     * 创建话题
     */
    private void postTalkPoint() {
        // No cover address while its upload runs or after it failed: nothing is created without it.
        if (TextUtils.isEmpty(uploadedCoverUrl)) {
            ToastTools.showShort(this, getString(R.string.photo_upload_fail_retry));
            return;
        }
        // Both texts are sent as typed; Message.obtain packs them with the cover URL and the vote
        // fields into one Object array in this fixed order.
        String title = editTalkPointTitle.getText().toString();
        String content = editTalkPointContent.getText().toString();
        ((SquarePresenter) mPresenter).createTalkpoint(Message.obtain(this, new Object[]{
                title, content, uploadedCoverUrl, voteTitle, voteDate, voteOptions, voteChoiceCount}));
    }

    /**
     * The message and goto texts are set on the content2 layout's own view ids; the positive
     * button opens TalkpointDetailsActivity with talkPointId, and the negative one only closes the
     * dialog so the user can edit.
     */
    private void showExistDialog() {
        final MaterialDialog dialog = new MaterialDialog(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content2, null);
        TextView msg = (TextView) inflate.findViewById(R.id.tv_cumment_count);
        msg.setText(getString(R.string.talk_point_exist));
        TextView goTo = (TextView) inflate.findViewById(R.id.tv_need_pay_count);
        goTo.setText(R.string.talk_point_goto);
        dialog.setView(inflate).setPositiveButton(getString(R.string.look_talk_point), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(CreateTalkPointActivity.this, TalkpointDetailsActivity.class);
                intent.putExtra("key_id", talkPointId);
                startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton(getString(R.string.talk_point_change), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setCanceledOnTouchOutside(true).show();
    }

    /**
     * 刷新发表话题按钮显示
     */
    private boolean refreshPostButton() {
        // All three tags must be true. initData sets them to false first, since unboxing a null
        // tag would throw. The result also tells the back handlers whether to ask before leaving:
        // e.g. title and cover set but content empty gives false, and the screen closes without
        // asking.
        Boolean flagTitle = (Boolean) editTalkPointTitle.getTag();
        Boolean flagContent = (Boolean) editTalkPointContent.getTag();
        Boolean flagImage = (Boolean) ivTalkPointPic.getTag();
        if (flagTitle && flagContent && flagImage) {
            tvPostTalkPoint.setEnabled(true);
            tvPostTalkPoint.setTextColor(getResources().getColor(R.color.black3));
            return true;
        } else {
            tvPostTalkPoint.setEnabled(false);
            tvPostTalkPoint.setTextColor(getResources().getColor(R.color.gray9));
            return false;
        }
    }

    /**
     * 监听 scroll view 滑动事件
     */
    private void setupScrollListener() {
        // setOnScrollChangeListener exists only from API 23, so on older versions the divider is
        // never toggled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nsvContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (divTabBar == null) {
                        return;
                    }

                    // The divider shows only when leaving the top and hides when back at 0, e.g.
                    // 0→12 shows it, 12→40 returns early, 40→0 hides it.
                    if (scrollY > 0) {
                        if (oldScrollY != 0) {
                            return;
                        }
                        divTabBar.setVisibility(View.VISIBLE);
                    } else {
                        divTabBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * 初始化 presenter
     */
    public SquarePresenter createPresenter() {
        // postTalkPoint casts mPresenter to SquarePresenter, which holds because obtainPresenter
        // returns this.
        return new SquarePresenter(PresenterFactory.obtainAppComponent(this));
    }

    /**
     * 保存bitmap到krspace文件夹
     */
    public String saveBitmap(Bitmap bm) {
        // Creates the single-level "bralerel" folder in the external storage root when absent and
        // names the file by current millis plus ".jpg".
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "bralerel");
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }

        long currentTimeMillis = System.currentTimeMillis();
        String currentTimeString = currentTimeMillis + ".jpg";
        File imageFile = new File(mediaStorageDir, currentTimeString);
        String absolutePath = imageFile.getAbsolutePath();
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // JPEG at quality 100; a write failure is only logged, and the path is still returned.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The scan broadcast makes the media store index the new file; the returned path becomes
        // the crop screen's input.
        Intent intent =
                new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + absolutePath));
        sendBroadcast(intent);
        return absolutePath;
    }

    /**
     * Each call replaces the stored reference, so finish dismisses only the latest snackbar; the
     * SUCCESS theme is applied before the size and colours.
     */
    public void showSnackbar(String message) {
        snackbar = KSnackbar.make(clTop, message, -1, 0);
        snackbar.setPromptThemBackground(Prompt.SUCCESS);
        snackbar.setMessageSize(15);
        snackbar.setMessageTextColor(Color.parseColor("#ffffff"));
        snackbar.setBackgroundColor(Color.parseColor("#FF6868"));
        snackbar.show();
    }

    @Override
    public void finish() {
        // Dismissed here so the snackbar does not stay on screen after the activity closes.
        if (snackbar != null) {
            snackbar.dismiss();
        }
        super.finish();
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1 and 2 are handled; both carry a CreateTalkPointBean in obj.
        switch (message.what) {
            case 2:
                CreateTalkPointBean bean = (CreateTalkPointBean) message.obj;
                // Kept so the dialog's positive button can open this talk point.
                talkPointId = bean.getTalkpointId();
                showExistDialog();
                break;
            case 1:
                CreateTalkPointBean bean2 = (CreateTalkPointBean) message.obj;
                // Entered from the search list: the new id and current title are put on the event
                // before it is posted, and PostInvitationActivity is opened.
                if ("TalkPointSearchList".equals(enterFormType)) {
                    refreshTalkPoint.setTalkPointId(bean2.getTalkpointId());
                    refreshTalkPoint.setTalkTitle(editTalkPointTitle.getText().toString());
                    EventBus.getDefault().post(refreshTalkPoint);
                    intent = new Intent(this, PostInvitationActivity.class);
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(refreshTalkPoint);
                }
                // 延迟关闭页面
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 500 ms after the reply; finish also dismisses any snackbar.
                        finish();
                    }
                }, 500);
                break;
        }
    }

    @Override
    public void hideLoading() {
        // The dialog is created lazily in showLoading, so it may not exist yet.
        if (null != loadDialog) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These tags must exist before addTextWatchers, because refreshPostButton unboxes them.
        editTalkPointTitle.setTag(false);
        editTalkPointContent.setTag(false);
        ivTalkPointPic.setTag(false);
        coverPath = new File(getExternalCacheDir(), "cover.jpg").getPath();
        // A screen made again while the camera was in front finds the photo where it asked for it.
        if (savedInstanceState != null) {
            // Null when the camera was never opened before recreation.
            tempPhotoFile = (File) savedInstanceState.getSerializable("tempPhotoFile");
        }
        intent = this.getIntent();
        // Read from the launching intent before the intent field is reused.
        enterFormType = intent.getStringExtra("extra_enter_form_type");
        addTextWatchers();
        setupScrollListener();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_create_talk_point;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so it survives recreation under this key and initData reads it
        // back.
        outState.putSerializable("tempPhotoFile", tempPhotoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //拍照
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Decodes the captured file, turns it by its EXIF angle (e.g. ORIENTATION_ROTATE_90
            // gives 90) and saves the upright copy as a new JPEG.
            int exifRotation = getExifRotation(tempPhotoFile.getPath());
            Bitmap b = BitmapFactory.decodeFile(tempPhotoFile.getPath());
            Bitmap bitmap = rotateBitmap(exifRotation, b);
            Logger.log("degree", exifRotation + "");
            String rotatedPath = saveBitmap(bitmap);
            // The crop screen reads the rotated copy and writes to coverPath. Request code 2040 is
            // its result code.
            ClipImageActivity.createParams()
                    .setClipType(2)
                    .setAspectRatio(2)
                    .setCropRadius(10)
                    .setInputPath(rotatedPath)
                    .setOutputPath(coverPath)
                    .startForResult(this, 2040);
        }

        // 编辑投票
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // A missing vote bean leaves the current vote untouched.
            voteBean = data.getParcelableExtra("extra_vote_bean");
            if (voteBean == null) return;
            voteTitle = voteBean.getVoteTitle();
            if (!TextUtils.isEmpty(voteBean.getVoteDate())) {
                // Seconds are appended, e.g. "18:30" becomes "18:30:00"; an empty date leaves
                // voteDate as it was.
                voteDate = voteBean.getVoteDate() + ":00";
            }
            voteChoiceCount = voteBean.getVoteChoiceCount();
            // Options are replaced only by a non-empty list; a null or empty list keeps the
            // previous options.
            if (voteBean.getVoteList() != null && voteBean.getVoteList().size() > 0) {
                voteOptions.clear();
                voteOptions.addAll(voteBean.getVoteList());
            }
            if (voteBean != null) {
                // Swaps the bottom start-vote bar for the vote card showing the vote's title.
                rlBottomVote.setVisibility(View.GONE);
                rlVote.setVisibility(View.VISIBLE);
                tvVoteTitle.setText(voteBean.getVoteTitle());
            } else {
                rlBottomVote.setVisibility(View.VISIBLE);
            }
        }
        // Called for every request code, including 233 and 2040, which this method leaves to the
        // base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.ll_add_talk_point_cover,
            R.id.iv_back_image,
            R.id.tv_post_talk_point,
            R.id.iv_talk_point_pic,
            R.id.ll_initiate_vote,
            R.id.relativeLayout_click,
            R.id.ll_vote_option_bar_clear,
            R.id.rl_vote,
            R.id.edit_talk_point_title,
            R.id.edit_talk_point_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_talk_point_cover:
            case R.id.iv_talk_point_pic:
                // The dialog is built once and reused; its listener is set again on each open.
                if (moreDialog == null) {
                    moreDialog = new DynamicMoreDialog(this);
                }
                moreDialog.setMessage(
                        getString(R.string.dl_msg_take_photo),
                        getString(R.string.dl_msg_local_upload),
                        getString(R.string.btn_cancel)
                );
                moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(int position) {
                        moreDialog.dismiss();
                        // Position 1 leads to the camera permission request and 2 to the storage
                        // one; any other position only closes the dialog.
                        switch (position) {
                            case 1:
                                requestCameraPermission();
                                break;
                            case 2:
                                requestStoragePermission();
                                break;
                        }
                    }
                });
                moreDialog.show();
                break;
            case R.id.iv_back_image:
                // A complete form asks before leaving, and confirming clears the compressed images
                // through ImageUtils; an incomplete one closes at once.
                if (refreshPostButton()) {
                    final MaterialDialog dialog = new MaterialDialog(this);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
                    TextView msg = (TextView) inflate.findViewById(R.id.content1_message);
                    msg.setText(getString(R.string.exit_edit));
                    dialog.setView(inflate).setPositiveButton(getString(R.string.btn_exit), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageUtils.clearLubanImages(CreateTalkPointActivity.this);
                            finish();
                        }
                    }).setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).setCanceledOnTouchOutside(true).show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_post_talk_point:
                //隐藏键盘
                ImageUrlUtils.hideKeyboard(this, editTalkPointTitle);
                // The keyboard is hidden even when a fast second tap is ignored.
                if (ViewUtils.isFastDoubleClick()) {
                    return;
                }
                postTalkPoint();
                break;
            case R.id.ll_initiate_vote:
                ImageUrlUtils.hideKeyboard(this, editTalkPointTitle);
                ///点击创建投票事件友盟手动埋点
                UmengAgent.onEvent(this, "click_create_vote");
                // The current voteBean (null when none) is passed so the editor can prefill it;
                // the result returns under request code 2.
                intent = new Intent(this, EditVoteActivity.class);
                intent.putExtra("extra_vote_bean_data", voteBean);
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_vote:
                ///点击创建投票事件友盟手动埋点
                UmengAgent.onEvent(this, "click_create_vote");
                ImageUrlUtils.hideKeyboard(this, editTalkPointTitle);
                intent = new Intent(this, EditVoteActivity.class);
                intent.putExtra("extra_vote_bean_data", voteBean);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_vote_option_bar_clear:
                // Resets every vote field to the same empty state the screen starts with.
                rlVote.setVisibility(View.GONE);
                voteTitle = null;
                voteDate = null;
                voteChoiceCount = 0;
                voteBean = null;
                voteOptions.clear();
                rlBottomVote.setVisibility(View.VISIBLE);
                break;
            case R.id.relativeLayout_click:
                // Tapping the background only hides the keyboard.
                ImageUrlUtils.hideKeyboard(this, editTalkPointTitle);
                break;
        }
    }

    @Subscriber
    public void onEvent(PhotoClipTalkResult Clip) {
        // Compression and upload run asynchronously, while the cover preview and tag below change
        // at once. uploadedCoverUrl is cleared for the new cover and set only when its upload
        // succeeds; a compression error shows a toast.
        uploadedCoverUrl = null;
        final Bitmap clipBitmap = Clip.getClipBitmap();
        clipPath = Clip.getmOutPath();
        // Compresses the clipped file; on success the compressed file goes to OssUploader, and
        // only the single-URL success callback stores the address.
        ImageUtils.compressFile(this, clipPath, 100, new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                OssUploader.getInstance().upload(file.getPath(), new UploadCallback() {
                    @Override
                    public void onUploadFailed() {
                    }

                    @Override
                    public void onUploadSuccess(String urls) {
                        // Once set, postTalkPoint can submit; until then it shows the retry toast.
                        uploadedCoverUrl = urls;
                    }

                    @Override
                    public void onUploadSuccess(List<String> urls) {
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                ToastTools.showShort(CreateTalkPointActivity.this, getString(R.string.photo_upload_fail_retry));
            }
        });

        // A null bitmap brings the placeholder back and marks the cover as absent.
        if (clipBitmap != null) {
            llAddTalkPointCover.setVisibility(View.GONE);
            ivTalkPointPic.setVisibility(View.VISIBLE);
            ivTalkPointPic.setImageBitmap(clipBitmap);
            ivTalkPointPic.setTag(true);
        } else {
            llAddTalkPointCover.setVisibility(View.VISIBLE);
            ivTalkPointPic.setVisibility(View.GONE);
            ivTalkPointPic.setTag(false);
        }
        // Re-evaluates posting now that the cover tag has changed.
        refreshPostButton();
        ImageUtils.clearTmpImages(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back icon's behaviour; returning true consumes the key so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (refreshPostButton()) {
                final MaterialDialog dialog = new MaterialDialog(this);
                View inflate = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
                TextView msg = (TextView) inflate.findViewById(R.id.content1_message);
                msg.setText(getString(R.string.exit_edit));
                dialog.setView(inflate).setPositiveButton(getString(R.string.btn_exit), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageUtils.clearLubanImages(CreateTalkPointActivity.this);
                        finish();
                    }
                }).setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).setCanceledOnTouchOutside(true).show();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The same camera texts are shown whichever request was denied.
        String rationale = getString(R.string.sorry_no_camera_permission);
        String tipMessage = getString(R.string.prompt_we_need_camera);
        PermissionHelper.showSettingsDialog(this, rationale, tipMessage, R.string.btn_setting, R.string.btn_cancel, null,
                perms);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 9527 goes to the camera and 9529 to the picker; other codes are ignored.
        switch (requestCode) {
            case 9527:
                takePhoto();
                break;
            case 9529:
                openImagePicker();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this activity as the callback target, so grants and denials come back through
        // onPermissionsGranted and onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showLoading() {
        // Created on first use and reused afterwards; hideLoading dismisses the same instance.
        if (null == loadDialog) {
            loadDialog = new CenterLoadDialog(this);
        }

        loadDialog.show();
    }
}
