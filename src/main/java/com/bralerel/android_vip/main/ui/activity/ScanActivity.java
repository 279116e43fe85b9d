/*
 * Scans a QR code, either live through a ScannerView or from a gallery image, and routes the
 * decoded text to a login screen, a door-open request, a browser page or a device-binding call.
 * The scanner view is inflated from a ViewStub shortly after initData, so the lifecycle and click
 * code check it for null. Decoded text lands in scanContent and goes through handleScanContent,
 * which either starts another activity or hands a Message to MainPresenter. The presenter's
 * answers come back through handleMessage, keyed by message.what, and end in a dialog, a toast,
 * another request or finish(). Permission results and returning activities drive the login prompt,
 * the gallery picker and the closing of the screen.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.BrowserAgentActivity;
import com.bralerel.android_vip.common.utils.ImageUriUtils;
import com.bralerel.android_vip.common.utils.SharedPrefs;
import com.bralerel.android_vip.common.utils.UrlParamParser;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.common.widget.dialog.ScanCodeErrorDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.KrPermission;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.MainPresenter;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerView;

import java.util.List;

public class ScanActivity extends BaseActivity implements
        PermissionCallbacks, MvpView, OnScannerCompletionListener {
    /**
     * Shown while a door-open request from handleScanContent is pending; the result branches that
     * end such a request dismiss it if present.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.view_stub)
    ViewStub mViewStub;
    @BindView(R.id.iv_back_image)
    LinearLayout iv_back_image;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.iv_flicker)
    ImageView iv_flicker;
    @BindView(R.id.ll_flicker)
    LinearLayout ll_flicker;
    @BindView(R.id.tv_flicker)
    TextView tv_flicker;
    @BindView(R.id.activity_scan)
    FrameLayout activityScan;
    /**
     * Null until the delayed inflate in initData runs, which is why the uses below check it first.
     */
    ScannerView scannerView;
    /**
     * Last decoded text, from the camera or a gallery image. handleMessage also reads it for the
     * browser and device cases, so it must still hold the scan that started the request.
     */
    private String scanContent;
    /**
     * Static, so it is shared by every ScanActivity instance; initData resets it to false so each
     * new screen starts with the torch off.
     */
    public static boolean flickerOn = false;
    /**
     * Recomputed at the start of every handleMessage, so the suffix appended in the door-open
     * branch never builds up across messages.
     */
    private String gatewayUrl = "https://gateway.example/api/gateway";
    /**
     * Built once when the activity is created, from whatever base URL SharedPrefs returns at that
     * moment.
     */
    private String cloudPrintUrl = SharedPrefs.getBaseUrl() + "vendors/cloudPrint/index.html";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_scan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requests the camera first, so the login check in onPermissionsGranted (request code
        // 9527) runs only once the camera is allowed.
        requestCameraPermission();
        flickerOn = false;
        iv_back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The scanner is inflated 100 ms after initData rather than at once. If the stub field is
        // null, the screen stays without a scanner. Otherwise the laser frame is configured and
        // the preview restarts after 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mViewStub == null)
                    return;
                // A ViewStub can be inflated only once, so this block must not run twice for the
                // same activity.
                mViewStub.inflate();
                scannerView = (ScannerView) findViewById(R.id.scanner_view);
                scannerView.setOnScannerCompletionListener(ScanActivity.this);
                scannerView.setLaserFrameTopMargin(145);//扫描框与屏幕上方距离
                scannerView.setLaserFrameBoundColor(Color.parseColor("#282624"));
                scannerView.setLaserFrameCornerLength(18);
                scannerView.setLaserFrameCornerWidth(4);

                scannerView.setLaserColor(Color.parseColor("#282624"));//扫描线颜色
                scannerView.restartPreviewAfterDelay(500);
                scannerView.onResume();
            }
        }, 100);

        // Runs 100 ms after the inflate task, so the grid drawable is applied to a scanner that
        // already exists. If no scanner was created, this does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scannerView == null)
                    return;
                scannerView.setLaserGridLineResId(R.drawable.grid_scan_line);//扫描网格
            }
        }, 200);
    }


    @Override
    public void OnScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode) {
        // A null raw result means nothing was decoded. The dialog restarts the preview on confirm
        // so the user can try again, and it cannot be dismissed by touching outside.
        if (rawResult == null) {
            MaterialDialog dialog11 = new MaterialDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
            TextView msg = (TextView) view.findViewById(R.id.content1_message);
            msg.setText(getString(R.string.scan_fail));
            dialog11.setView(view).setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog11.dismiss();
                    if (scannerView != null)
                        scannerView.restartPreviewAfterDelay(500);
                }
            }).setCanceledOnTouchOutside(false).show();
            return;
        }
        // The display form of the parsed result, not the raw text, is what gets routed.
        scanContent = parsedResult.getDisplayResult();
        handleScanContent();
    }

    /**
     * Wraps PresenterFactory.create(this) in a MainPresenter. The casts of mPresenter elsewhere in
     * this class assume the presenter in use is of this type.
     */
    public MainPresenter createPresenter() {
        return new MainPresenter(PresenterFactory.create(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * Empty because this screen shows its own ProgressDialog from handleScanContent and dismisses
     * it in handleMessage.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Receives the presenter's results. message.what picks the branch, and message.obj carries a
     * string whose meaning depends on the branch; unlisted codes do nothing.
     */
    @Override
    public void handleMessage(Message message) {
        // Uses the api.base.url system property when it is set, else the default. No slash is
        // inserted, so a property ending in "/" gives that value plus "api/gateway".
        gatewayUrl = TextUtils.isEmpty(System.getProperty("api.base.url")) ? "https://gateway.example/api/gateway"
                : System.getProperty("api.base.url") + "api/gateway";
        switch (message.what) {
            // obj is a uuid, and the error dialog closes the screen when dismissed. Its number is
            // set only when the uuid has six or more characters: "A1B2C3" is passed as six chars,
            // while "A1B" leaves the dialog without them.
            case 201:
                if (progressDialog != null)
                    progressDialog.dismiss();
                String uuid = (String) message.obj;
                if (!TextUtils.isEmpty(uuid)) {
                    ScanCodeErrorDialog scanCodeErrorDialog = new ScanCodeErrorDialog(this);
                    scanCodeErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finish();
                        }
                    });
                    scanCodeErrorDialog.show();
                    char[] split = uuid.toCharArray();
                    if (split.length >= 6)
                        scanCodeErrorDialog.setNum(split);
                }
                break;
            // obj is a URL, and only one containing both checked substrings is acted on. An
            // open-door link with a deviceId sends an app-open-door request, and a link under the
            // gateway qrcode path is rewritten and sent silently. Anything else picks an error
            // string and falls through to the dialog.
            case 1:
                String url_ = (String) message.obj;
                int strId;
                if (!TextUtils.isEmpty(url_) && url_.contains("http") && url_.contains("bralerel")) {
                    if(url_.contains("/qrcode/open-door")){
                        UrlParamParser parser = new UrlParamParser();
                        parser.parseQuery(url_);
                        String deviceId = parser.getParam("deviceId");
                        if(!TextUtils.isEmpty(deviceId)){
                            // For deviceId "D1", the request goes to gatewayUrl +
                            // "/mobile/qrcode/app-open-door?deviceId=D1"; the parser is queried a
                            // second time for the same parameter.
                            gatewayUrl = gatewayUrl + "/mobile/qrcode/app-open-door";
                            ((MainPresenter) mPresenter).openDoorAndNotify(Message.obtain(this, gatewayUrl+"?deviceId="+parser.getParam("deviceId")));
                            return;
                        }
                        // Reached when the open-door link has no non-empty deviceId.
                        strId = R.string.error_api_500;
                    }else if(url_.contains("/api/gateway/qrcode/")){
                        // Every occurrence of the path is rewritten; for example,
                        // "/api/gateway/qrcode/abc" becomes "/api/gateway/mobile/qrcode/abc".
                        String replace = url_.replace("/api/gateway/qrcode/","/api/gateway/mobile/qrcode/");
                        ((MainPresenter) mPresenter).openDoorSilently(Message.obtain(this, replace));
                        return;
                    }else {
                        strId = R.string.version_is_too_low;
                    }
                } else {
                    strId = R.string.unable_identify;
                }
                showMessageDialog(getString(strId));
                break;
            // Success. The toast uses the application context so it can stay visible after the
            // activity finishes 2000 ms later.
            case 2:
                if (progressDialog != null)
                    progressDialog.dismiss();
                ToastTools.showKrToast(WEApplication.getInstance(),
                        WEApplication.getInstance().getString(R.string.opendoor_success),
                        R.drawable.icon_kr_success);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
                break;
            // obj is shown as text, and confirming closes the screen instead of resuming the
            // scanner.
            case 3:
                String roomUrl = (String) message.obj;
                showErrorDialogAndExit(roomUrl);
                break;
            // Opens the original scanned text in the browser screen; its return under request 1001
            // finishes this activity.
            case -101:
                Intent intent = new Intent(this, BrowserAgentActivity.class);
                intent.putExtra("url", scanContent);
                startActivityForResult(intent, 1001);
                break;
            // Takes the serial by deleting the prefix wherever it appears in scanContent. For
            // example, "ydd_printer_sn=P42" gives "P42", which is sent with the access token to
            // the cloud print page; a driver serial goes to the presenter instead.
            case 4:
                if (scanContent.contains("ydd_driver_sn")) {
                    String serialId = scanContent.replace("ydd_driver_sn=", "");
                    ((MainPresenter) mPresenter).unlockDriver2(Message.obtain(this, serialId));
                } else {
                    String serialId = scanContent.replace("ydd_printer_sn=", "");
                    Intent intent2 = new Intent(this, BrowserAgentActivity.class);
                    intent2.putExtra("url", cloudPrintUrl + "?accessToken=" + SharedPrefs.getAccessToken() + "&sn=" + serialId);
                    startActivityForResult(intent2, 1001);
                }
                break;
            // These three codes carry a ready-made error text in obj.
            case -1:
            case -2:
            case -3:
                String errorMessage = (String) message.obj;
                showMessageDialog(errorMessage);
                break;
        }
    }

    /**
     * Routes scanContent by the first matching rule, in this order: a login code with a uuid, a
     * link containing both checked substrings, any other link, then text containing "ydd_".
     * Anything else ends in the scan-failed dialog, including a login code whose uuid is empty.
     */
    private void handleScanContent() {
        String uuid;
        if (!TextUtils.isEmpty(scanContent) && scanContent.contains("kroplogin:")) {
            UrlParamParser parser = new UrlParamParser();
            parser.parseQuery(scanContent);
            uuid = parser.getParam("uuid");
            if (!TextUtils.isEmpty(uuid)) {
                UmengAgent.onEvent(this, "click_rich_scan_op_login");
                Intent intent = new Intent(this, ScanOPActivity.class);
                intent.putExtra("OP_UUID", uuid);
                startActivityForResult(intent, 1001);
                return;
            }
        } else if (!TextUtils.isEmpty(scanContent) && scanContent.contains("http") && scanContent.contains("bralerel")) {
            // Cancelable with back but not by touching outside; it stays up until handleMessage or
            // a message dialog dismisses it.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.parsing_wait), true, false, null);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            ((MainPresenter) mPresenter).openDoor2(Message.obtain(this, scanContent));
            return;
        } else if (!TextUtils.isEmpty(scanContent) && scanContent.contains("http")) {
            // Only links that failed the previous check get here, and they open in the in-app
            // browser.
            Intent intent = new Intent(this, BrowserAgentActivity.class);
            intent.putExtra("url", scanContent);
            startActivityForResult(intent, 1001);
            return;
        } else if (scanContent.contains("ydd_")) {
            ((MainPresenter) mPresenter).bindYdd(Message.obtain(this));
            return;
        }
        showMessageDialog(getString(R.string.scan_fail));
    }

    /**
     * Dismisses any pending progress dialog and shows msg. On confirm it restarts the preview
     * after 500 ms so scanning resumes.
     */
    private void showMessageDialog(String msg) {
        if (progressDialog != null)
            progressDialog.dismiss();
        MaterialDialog dialog1 = new MaterialDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView message = (TextView) view.findViewById(R.id.content1_message);
        message.setText(msg);
        dialog1.setView(view).setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                scannerView.restartPreviewAfterDelay(500);
            }
        }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Same dialog as showMessageDialog, but confirming finishes the activity.
     */
    private void showErrorDialogAndExit(String msg) {
        if (progressDialog != null)
            progressDialog.dismiss();
        MaterialDialog dialog1 = new MaterialDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
        TextView message = (TextView) view.findViewById(R.id.content1_message);
        message.setText(msg);
        dialog1.setView(view).setPositiveButton(getString(R.string.btn_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
                finish();
            }
        }).setCanceledOnTouchOutside(false).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper with this activity as the callbacks object.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // 9527 is the camera request from initData, and 9529 is the storage request from the
        // gallery button.
        switch (requestCode) {
            case 9527:
                // After 200 ms, a user who is not logged in is sent to login with request 101.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!KrPermission.isLogin()) {
                            Intent intent = new Intent(ScanActivity.this, LoginActivity.class);
                            startActivityForResult(intent, 101);
                        }
                    }
                }, 200);
                break;
            case 9529:
                // Opens an image picker; its result arrives with request 103.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 103);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the same denial dialog, with camera wording, for both requests.
        PermissionHelper.showDeniedDialog(this, getString(R.string.sorry_no_camera_permission),
                getString(R.string.prompt_we_need_camera)
                , R.string.btn_setting, R.string.btn_cancel, null, perms);
    }

    private void requestCameraPermission() {
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_camara), 9527,
                Manifest.permission.CAMERA);
    }

    private void requestStoragePermission() {
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_camara), 9529,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onResume() {
        // The scanner may not exist yet on the first resume. Any exception from resuming it is
        // swallowed so super.onResume still runs.
        try {
            if (scannerView != null)
                scannerView.onResume();
        } catch (Exception e) {

        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (scannerView != null)
            scannerView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                // If the first login screen returns without a login, it is shown once more under
                // 102, which does not prompt again.
                if (!KrPermission.isLogin()) {
                    Intent intent = new Intent(ScanActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 102);
                }
                break;
            case 102://登录取消
                // A user who cancels both logins is left with a paused scanner rather than being
                // sent back to login.
                if (!KrPermission.isLogin() && scannerView != null) {
                    scannerView.onPause();
                }
                break;
            case 103://从相册获取二维码识别
                if (data != null) {
                    Uri originalUri = data.getData();
                    if (originalUri == null) {
                        return;
                    }
                    String path = ImageUriUtils.getPathFromUri(this, originalUri);
                    // decodeFile returns null for an unreadable path or a non-image file, in which
                    // case nothing is shown.
                    Bitmap scanBitmap = BitmapFactory.decodeFile(path);
                    if (scanBitmap != null) {
                        int width = scanBitmap.getWidth();
                        int height = scanBitmap.getHeight();
                        // One ARGB int per pixel, read row by row with a stride equal to the
                        // width; a 640 by 480 image gives 307200 entries.
                        int size = width * height;
                        int[] pixels = new int[size];
                        scanBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                        // The pixels become luminance, the global-histogram binarizer turns them
                        // black and white, and QRCodeReader decodes only QR codes, using the hints
                        // from QrCodeHints.
                        BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                        QRCodeReader reader = new QRCodeReader();
                        try {
                            Result result = reader.decode(binaryBitmap, QrCodeHints.getDecodeHints());
                            String resultString = result.getText();
                            if (TextUtils.isEmpty(resultString)) {
                                showMessageDialog(getString(R.string.can_not_scan));
                            } else {
                                scanContent = resultString;
                                handleScanContent();
                            }
                        } catch (Exception e) {
                            // Any decode failure, including finding no code, shows the
                            // can-not-scan dialog.
                            e.printStackTrace();
                            showMessageDialog(getString(R.string.can_not_scan));
                        }
                    }
                }
                break;
            // Every activity started for 1001 (the browser, the login-code screen, the cloud print
            // page) closes this one on return.
            case 1001:
                finish();
                break;
        }
    }

    @OnClick({R.id.ll_flicker, R.id.tv_right_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_flicker:
                // The flag and icon flip only when toggleLight does not throw; an exception leaves
                // both as they were.
                if (!flickerOn) {
                    try {
                        if (scannerView != null)
                            scannerView.toggleLight(true);
                        flickerOn = true;
                        iv_flicker.setBackgroundResource(R.drawable.scan_torch_icon_click);
                        tv_flicker.setText(R.string.flicker_off);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        if (scannerView != null)
                            scannerView.toggleLight(false);
                        flickerOn = false;
                        iv_flicker.setBackgroundResource(R.drawable.scan_torch_icon);
                        tv_flicker.setText(R.string.flicker_on);
                    } catch (Exception e) {
                    }
                }
                break;
            case R.id.tv_right_title:
                // Picking from the gallery starts with the storage permission request 9529.
                requestStoragePermission();
                break;
        }
    }
}
