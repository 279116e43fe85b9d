/*
 * Shows a team's editable profile, passed in as a parcelable extra, and sends each change to
 * UserPresenter as a Message. The replies arrive in handleMessage, which refreshes the screen.
 * Each row tap opens an editor screen, a contact picker or a photo flow. The photo flow runs from
 * a choice dialog, through a permission request and onPermissionsGranted, to the camera or the
 * image picker. Camera shots are rotated to match their EXIF orientation, saved again and passed
 * to ClipImageActivity. finish posts the current team bean on EventBus.
 */
package com.bralerel.android_vip.user.ui.activity;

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
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.ImagePicker;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.photoview.ClipImageActivity;
import com.bralerel.android_vip.common.event.EditTeamInfoEvent;
import com.bralerel.android_vip.common.event.RefreshUserDetailEvent;
import com.bralerel.android_vip.common.widget.BorderRadiusImageView;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.DynamicMoreDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.di.component.AppComponent;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.http.imageloader.glide.GlideOptionsBuilder;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.AppComponentUtils;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.Logger;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.model.entity.MineColleague;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Acts as the switch listener for the visibility toggle, as the permission callback target, and as
 * the MvpView that receives presenter results.
 */
public class EditTeamInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, PermissionCallbacks, MvpView {

    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.nsw_content)
    ScrollView nswContent;
    @BindView(R.id.div_tab_bar)
    View divTabBar;
    /**
     * Checked means the team is shown: fillTeamInfo turns it on for any hide value other than 1.
     */
    @BindView(R.id.stitch_hide)
    Switch stitchHide;
    @BindView(R.id.tv_edit_team_company_name)
    TextView tvEditTeamCompanyName;
    @BindView(R.id.tv_edit_team_community_name)
    TextView tvEditTeamCommunityName;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.iv_edit_team_logo)
    BorderRadiusImageView ivEditTeamLogo;
    @BindView(R.id.tv_team_signature)
    TextView tvTeamSignature;
    @BindView(R.id.tv_team_declaration)
    TextView tvTeamDeclaration;
    @BindView(R.id.tv_team_contacter)
    TextView tvTeamContacter;
    @BindView(R.id.tv_team_link_phone)
    TextView tvTeamLinkPhone;
    @BindView(R.id.tv_team_wx)
    TextView tvTeamWx;
    @BindView(R.id.iv_team_info_tips_close)
    ImageView ivTeamInfoTipsClose;
    /**
     * Tips banner, shown only while the logo, slogan or team name is empty; the close icon hides
     * it for the rest of this screen's life.
     */
    @BindView(R.id.rl_team_info_tips)
    RelativeLayout rlTeamInfoTips;

    /**
     * Row click targets: 1 team name, 2 logo photo, 3 slogan, 4 declaration, 5 contact picker, 6
     * contact phone, 7 WeChat number, as dispatched in onClick.
     */
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.rl_4)
    RelativeLayout rl4;
    @BindView(R.id.rl_5)
    RelativeLayout rl5;
    @BindView(R.id.rl_6)
    RelativeLayout rl6;
    @BindView(R.id.rl_7)
    RelativeLayout rl7;


    private final String logTag = "UserDetailActivity";
    /**
     * Copies of teamInfo fields, set again by each fillTeamInfo call and used to prefill the
     * editor screens.
     */
    private int teamId;
    private String customerName;
    private String communityName;
    private String teamName;
    private String logoUrl;
    private String slogan;
    private String contactsName;
    private String contactsPhone;
    private String wechatNo;
    /**
     * Output file for the clip and picker flows, set in initData under the app's external cache
     * directory.
     */
    private String teamPhotoPath;
    /**
     * Set only by openCamera; the camera result branch of onActivityResult reads it back.
     */
    private File tempPhotoFile;
    private DynamicMoreDialog moreDialog;
    private CenterLoadDialog loadDialog;
    /**
     * Team bean from the launching intent, replaced by fresher presenter data in handleMessage; if
     * it is missing, the screen closes.
     */
    private EditTeamInfoBean teamInfo;
    private ImageLoader imageLoader;
    private AppComponent appComponent;
    /**
     * Current contact's id, passed to the colleague picker.
     */
    private int contactsId;
    /**
     * Used only to decide whether the declaration row reads as filled.
     */
    private String intro;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout resource that the base class inflates.
        return R.layout.activity_edit_team_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The clip and picker outputs always overwrite this one file.
        teamPhotoPath = new File(getExternalCacheDir(), "team.jpg").getPath();
        if (getIntent() != null) {
            teamInfo = getIntent().getParcelableExtra("extra_team_data");
        }
        titleName.setText(R.string.title_team_info);
        // Without team data there is nothing to edit, so the screen closes after 500 ms through a
        // Handler bound to the main thread.
        if (teamInfo != null) {
            // The image loader must exist before fillTeamInfo, because the logo load uses it.
            appComponent = AppComponentUtils.obtainAppComponent(WEApplication.getInstance());
            imageLoader = appComponent.getImageLoader();
            setupScrollListener();
            fillTeamInfo();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }
    }

    /**
     * Maps the EXIF orientation tag to a clockwise angle, defaulting to normal when the tag is
     * absent. For example, a tag equal to ORIENTATION_ROTATE_90 gives 90. Mirrored or transposed
     * values and any IOException leave the result at 0.
     */
    private static int readPhotoRotation(String pathName) {
        int degree = 0;
        try {
            ExifInterface e = new ExifInterface(pathName);
            int orientation = e.getAttributeInt("Orientation", 1);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return degree;
    }

    /**
     * Builds a rotated copy through a Matrix with bilinear filtering. For a 90-degree turn, a
     * 4000x3000 bitmap becomes 3000x4000.
     */
    private static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) angle);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return resizedBitmap;
    }

    /**
     * Called from initData and again whenever the presenter returns a new bean. It copies each
     * field into its cached variable and row: a filled value shows in dark grey, an empty one
     * shows a placeholder string in light grey.
     */
    private void fillTeamInfo() {
        int hide = teamInfo.getHide();
        if (hide == 1) {
            stitchHide.setChecked(false);
        } else {
            stitchHide.setChecked(true);
        }
        // The listener is attached after setChecked, so setting the starting state on the first
        // call does not send a hideTeam request.
        stitchHide.setOnCheckedChangeListener(this);
        teamId = teamInfo.getTeamId();
        customerName = teamInfo.getCustomerName();
        communityName = teamInfo.getCommunityName();
        tvEditTeamCompanyName.setText(customerName);
        tvEditTeamCommunityName.setText(communityName);
        teamName = teamInfo.getTeamNameReal();
        contactsId = teamInfo.getContactsId();
        if (!TextUtils.isEmpty(teamName)) {
            tvTeamName.setText(teamName);
            tvTeamName.setTextColor(Color.parseColor("#666666"));
        } else {
            tvTeamName.setTextColor(Color.parseColor("#999999"));
            tvTeamName.setText(R.string.person_please_fill);
        }
        logoUrl = teamInfo.getLogo();
        // The logo is requested at a URL resized to 40 dp, with the default icon as both
        // placeholder and error image.
        if (!TextUtils.isEmpty(logoUrl)) {
            imageLoader.loadImage(appComponent.getApplication(), GlideOptionsBuilder.builder()
                    .placeholder(R.drawable.icon_team_edit_defaut)
                    .errorPic(R.drawable.icon_team_edit_defaut)
                    .url(ImageUrlUtils.getResizedUrl(WEApplication.getInstance(), logoUrl, ViewUtils.dp2px(40.0f)))
                    .imageView(ivEditTeamLogo)
                    .build()
            );
        } else {
            ivEditTeamLogo.setImageResource(R.drawable.icon_team_edit_defaut);
        }
        slogan = teamInfo.getSlogan();
        if (!TextUtils.isEmpty(slogan)) {
            tvTeamSignature.setText(slogan);
            tvTeamSignature.setTextColor(Color.parseColor("#666666"));
        } else {
            tvTeamSignature.setText(getString(R.string.person_please_fill));
            tvTeamSignature.setTextColor(Color.parseColor("#999999"));
        }
        intro = teamInfo.getIntro();
        // The row only reports that something is filled. Either intro text or an intro picture is
        // enough, and the text itself is never shown here.
        if (!TextUtils.isEmpty(intro) || !TextUtils.isEmpty(teamInfo.getIntroPic())) {
            tvTeamDeclaration.setText(getString(R.string.already_fill_out));
            tvTeamDeclaration.setTextColor(Color.parseColor("#666666"));
        } else {
            tvTeamDeclaration.setText(getString(R.string.person_please_fill));
            tvTeamDeclaration.setTextColor(Color.parseColor("#999999"));
        }

        contactsName = teamInfo.getContactsName();
        if (!TextUtils.isEmpty(contactsName)) {
            tvTeamContacter.setText(contactsName);
            tvTeamContacter.setTextColor(Color.parseColor("#666666"));
        } else {
            // The contact is chosen from colleagues rather than typed, hence the choose prompt
            // instead of the fill prompt.
            tvTeamContacter.setText(getString(R.string.please_choose));
            tvTeamContacter.setTextColor(Color.parseColor("#999999"));
        }

        contactsPhone = teamInfo.getContactsPhone();
        if (!TextUtils.isEmpty(contactsPhone)) {
            tvTeamLinkPhone.setText(contactsPhone);
            tvTeamLinkPhone.setTextColor(Color.parseColor("#666666"));
        } else {
            tvTeamLinkPhone.setTextColor(Color.parseColor("#999999"));
            tvTeamLinkPhone.setText(getString(R.string.person_please_fill));
        }
        wechatNo = teamInfo.getWechatNo();
        if (!TextUtils.isEmpty(wechatNo)) {
            tvTeamWx.setText(wechatNo);
            tvTeamWx.setTextColor(Color.parseColor("#666666"));
        } else {
            tvTeamWx.setText(getString(R.string.person_please_fill));
            tvTeamWx.setTextColor(Color.parseColor("#999999"));
        }
        // Example: a logo and name set but an empty slogan still shows the banner.
        rlTeamInfoTips.setVisibility((TextUtils.isEmpty(logoUrl) || TextUtils.isEmpty(slogan) || TextUtils.isEmpty(teamName)) ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the camera capture started by openCamera. The full-size file is decoded,
        // turned upright by its EXIF angle and saved as a new JPEG. That JPEG is the clip screen's
        // input, and the crop is written to teamPhotoPath.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            int rotate = readPhotoRotation(tempPhotoFile.getPath());
            Bitmap photoBitmap = rotateBitmap(rotate, BitmapFactory.decodeFile(tempPhotoFile.getPath()));
            Logger.log("degree", "" + rotate);
            String rotatedPath = saveBitmap(photoBitmap);
            ClipImageActivity.createParams()
                    .sourceType(2)
                    .aspectRatio(2)
                    .clipType(3)
                    .inputPath(rotatedPath)
                    .teamId(teamId)
                    .customerName(customerName)
                    .communityName(communityName)
                    .outputPath(teamPhotoPath)
                    .start(this, 2040);
        }
        // Request 1001 is the colleague picker. Its chosen colleague fills positions 3, 4 and 9 of
        // the twelve-slot argument array, with name, phone and id, plus the company and community
        // names at the end; the other slots stay null.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            MineColleague mc = data.getParcelableExtra("EXTRA_DATA");
            ((UserPresenter) mPresenter).editTeamInfo(Message.obtain(this, new Object[]{teamId, null, null, mc.getName(), mc.getPhone(), null, null, null, null, mc.getId(), customerName,
                    communityName}));
        }
        // The superclass call comes after the local handling so the base activity still sees every
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_back_image, R.id.iv_team_info_tips_close, R.id.rl_1, R.id.rl_2, R.id.rl_3, R.id.rl_4, R.id.rl_5, R.id
            .rl_6, R.id.rl_7})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back_image:
                finish();
                break;
            // Clicks already run on the main thread, so runOnUiThread runs this at once.
            case R.id.iv_team_info_tips_close:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlTeamInfoTips.setVisibility(View.GONE);
                    }
                });
                break;
            // Type key 1 tells the shared editor screen it is editing the team name; 3, 6 and 7
            // use types 2, 4 and 5.
            case R.id.rl_1:
                intent = new Intent(this, ChangeTeamInfoCommonActivity.class);
                intent.putExtra("team_edit_type_key", 1);
                intent.putExtra("team_edit_team_id_key", teamId);
                intent.putExtra("team_edit_content_key", teamName);
                startActivity(intent);
                break;
            // The dialog is created once and reused, but its messages and listener are set again
            // on every tap. Position 1 starts the camera path, 2 the album path, and any other
            // position only dismisses the dialog.
            case R.id.rl_2:
                if (moreDialog == null) {
                    moreDialog = new DynamicMoreDialog(this);
                }
                moreDialog.setMessage(getString(R.string.take_photo_update), getString(R.string.new_photo_for_album), getString(R.string.btn_cancel));
                moreDialog.setOnSelectedListener(new DynamicMoreDialog.OnSelectedListener() {
                    @Override
                    public void onSelected(int position) {
                        moreDialog.dismiss();
                        switch (position) {
                            case 1:
                                requestCameraPermission();
                                break;
                            case 2:
                                requestStoragePermission();
                                break;
                            default:
                                break;
                        }
                    }
                });
                moreDialog.show();
                break;
            case R.id.rl_3:
                intent = new Intent(this, ChangeTeamInfoCommonActivity.class);
                intent.putExtra("team_edit_type_key", 2);
                intent.putExtra("team_edit_content_key", slogan);
                intent.putExtra("team_edit_team_id_key", teamId);
                startActivity(intent);
                break;
            case R.id.rl_4:
                 // The declaration editor gets the whole bean, because it needs both the intro
                 // text and the intro picture.
                 intent = new Intent(this, EditTeamDeclarationActivity.class);
                 intent.putExtra("extra_team_data_key",teamInfo);
                startActivity(intent);
                break;
            // Started for result so onActivityResult can save the chosen contact; the current
            // contact id is passed along.
            case R.id.rl_5:
                intent = new Intent(this, MyColleaguesActivity.class);
                intent.putExtra("extra_team_colleagues_type", "EditTeamInfoActivity");
                intent.putExtra("extra_colleagues_id", contactsId);
                intent.putExtra("extra_team_id", teamId);
                startActivityForResult(intent, 1001);
                break;
            // Phone and WeChat are edited only once a contact exists; otherwise a toast asks the
            // user to pick one and no screen opens.
            case R.id.rl_6:
                if (TextUtils.isEmpty(contactsName)) {
                    ToastTools.showShort(this, getString(R.string.select_team_contact));
                    break;
                }
                intent = new Intent(this, ChangeTeamInfoCommonActivity.class);
                intent.putExtra("team_edit_type_key", 4);
                intent.putExtra("team_edit_team_id_key", teamId);
                intent.putExtra("team_edit_content_key", contactsPhone);
                startActivity(intent);
                break;
            case R.id.rl_7:
                if (TextUtils.isEmpty(contactsName)) {
                    ToastTools.showShort(this, getString(R.string.select_team_contact));
                    break;
                }
                intent = new Intent(this, ChangeTeamInfoCommonActivity.class);
                intent.putExtra("team_edit_type_key", 5);
                intent.putExtra("team_edit_team_id_key", teamId);
                intent.putExtra("team_edit_content_key", wechatNo);
                startActivity(intent);
                break;
        }
    }

    /**
     * Code 9527 asks for the camera and storage read permissions; once granted,
     * onPermissionsGranted opens the camera.
     */
    private void requestCameraPermission() {
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_camara), 9527,
                new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    /**
     * Code 9529 asks only for storage read permission and leads to the photo picker; it reuses the
     * camera prompt text.
     */
    private void requestStoragePermission() {
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_camara), 9529,
                new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    /**
     * Nothing happens unless external storage reports "mounted". The camera writes its full image
     * to the FileProvider URI passed as "output". The authority, package name plus ".provider",
     * must match a provider the app declares.
     */
    private void openCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (Environment.getExternalStorageState().equals("mounted")) {
            tempPhotoFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
            intent.putExtra("output", FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", tempPhotoFile));
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Single-select picker with cropping and preview, writing the result to teamPhotoPath under
     * request code 233.
     */
    private void openPhotoPicker() {
        ImagePicker.builder().multiSelect(false).crop(true).clipType(3).teamId(teamId).customerName(customerName).communityName(communityName).preview(true).outputPath(teamPhotoPath).start(this, 233);
    }

    /**
     * Every exit path, the back row and the delayed close included, posts the latest team bean so
     * subscribers can refresh.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(teamInfo);
        super.finish();
    }

    /**
     * Builds a new presenter each time it is called.
     */
    public UserPresenter createPresenter() {
        return new UserPresenter(AppComponentUtils.obtainAppComponent(this));
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily, and hideLoading creates it too, so dismiss always has an
        // instance even if showLoading never ran.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.dismiss();
    }

    /**
     * The loading dialog is hidden first for every message. Code 1 carries a fresh bean and
     * redraws the screen. Code 2 reloads the details. Code 3 records a successful visibility
     * change. Code -3 puts the switch back to the stored state. Code -1 does nothing more.
     */
    @Override
    public void handleMessage(Message msg) {
        hideLoading();
        switch (msg.what) {
            case 1:
                EditTeamInfoBean info = (EditTeamInfoBean) msg.obj;
                if (info != null) {
                    teamInfo = info;
                    fillTeamInfo();
                }
                break;
            case 2:
                requestTeamDetail();
                break;
            case -1:
                break;
            case -3:
                // The listener is detached so that resetting the switch does not send another
                // hideTeam request.
                stitchHide.setOnCheckedChangeListener(null);
                if (teamInfo.getHide() == 1) {
                    stitchHide.setChecked(false);
                } else {
                    stitchHide.setChecked(true);
                }
                stitchHide.setOnCheckedChangeListener(this);
                break;
            case 3:
                // Flips the stored flag to match the switch that was just accepted. For example,
                // hide 1 with the switch turned on becomes 0, so a later -3 restores the switch to
                // on.
                if (teamInfo.getHide() == 1) {
                    teamInfo.setHide(0);
                } else {
                    teamInfo.setHide(1);
                }
                break;
        }
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The framework result is forwarded to the helper with this activity as the callback
        // target.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request codes match those used by requestCameraPermission and
        // requestStoragePermission.
        switch (requestCode) {
            case 9527:
                openCamera();
                break;
            case 9529:
                openPhotoPicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The same denied dialog, with settings and cancel buttons, is shown for both request
        // codes and lists the refused permissions.
        PermissionHelper.showDeniedDialog(this, getString(R.string.sorry_no_camera_permission),
                getString(R.string.prompt_we_need_camera),
                R.string.btn_setting,
                R.string.btn_cancel,
                null,
                perms);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked sends hide 0 and unchecked sends hide 1, the reverse of the mapping in
        // fillTeamInfo.
        if (isChecked) {
            ((UserPresenter) mPresenter).hideTeam(Message.obtain(this, new Object[]{teamInfo.getTeamId(), 0}));
        } else {
            ((UserPresenter) mPresenter).hideTeam(Message.obtain(this, new Object[]{teamInfo.getTeamId(), 1}));
        }
    }


    /**
     * 保存图片到本地并刷新系统相册（保存后刷新相册）
     */
    public String saveBitmap(Bitmap bm) {
        // Only one directory level is created, directly under external storage. Files are named by
        // the current millisecond, so each save gets a new name.
        File file = new File(Environment.getExternalStorageDirectory(), "bralerel");
        if (!file.exists()) {
            file.mkdir();
        }
        long timeMillis = System.currentTimeMillis();

        String fileName = timeMillis + ".jpg";
        File img = new File(file, fileName);
        String photoName = img.getAbsolutePath();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(img);
            // Quality 100 keeps the rotated photo at full JPEG quality before it is clipped.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Clearing the reference after a normal close keeps the finally block from closing the
            // stream a second time; the finally close runs only when an exception came first.
            fos = null;
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" +
                    photoName));
            this.sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return photoName;
    }

    /**
     * Any EditTeamInfoEvent on the bus reloads the team details from the presenter.
     */
    @Subscriber
    public void onEvent(EditTeamInfoEvent event) {
        requestTeamDetail();
    }


    /**
     * The presenter's reply comes back through handleMessage.
     */
    private void requestTeamDetail() {
        ((UserPresenter) mPresenter).getTeamEditBean(Message.obtain(this, new Object[]{teamId}));
    }

    /**
     * A colleague posted on the bus also saves it as the contact, here with a ten-slot array that
     * carries name, phone and id.
     */
    @Subscriber
    public void onEvent(MineColleague mc) {
        ((UserPresenter) mPresenter).editTeamInfo(Message.obtain(this, new Object[]{teamId, null, null, mc.getName(), mc.getPhone(), null, null, null, null, mc.getId()}));
    }

    @Subscriber
    public void onEvent(RefreshUserDetailEvent event) {
    }

    /**
     * The divider appears when the content scrolls down from the top and disappears once it
     * returns to 0. Example: a scroll from 0 to 15 shows it, 15 to 30 returns early, and 30 back
     * to 0 hides it. The listener is set only on API 23 and up, where View gained
     * setOnScrollChangeListener.
     */
    private void setupScrollListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nswContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The view may already be unbound when a late scroll event arrives.
                    if (divTabBar == null) {
                        return;
                    }
                    if (scrollY > 0) {
                        if (oldScrollY == 0) {
                            divTabBar.setVisibility(View.VISIBLE);
                        } else {
                            return;
                        }
                    } else {
                        divTabBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
