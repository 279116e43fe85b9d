/*
 * Lets the user compose a text post with up to nine images and submit it through
 * CommunityPresenter. Text edits update a character counter and the content field. Image picks
 * arrive as event-bus events; each event replaces the selected path list, compresses the images
 * into localImagePaths and refreshes the grid. Submitting uploads the compressed files when there
 * are any, turns the returned URLs into a JSON array and passes it with the text to the presenter;
 * without images the text is sent alone. Replies come back through handleMessage, which dismisses
 * the shared loading dialog and, on what 1, closes the screen two seconds later.
 */
package com.bralerel.android_vip.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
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
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.ImagePicker;
import com.bralerel.android_vip.common.UploadCallback;
import com.bralerel.android_vip.common.picker.PhotoSelectedEvent;
import com.bralerel.android_vip.common.activity.photoview.ViewPagerPhotoViewsActivity;
import com.bralerel.android_vip.common.event.UrlData;
import com.bralerel.android_vip.common.utils.ImageUtils;
import com.bralerel.android_vip.common.utils.OssUploader;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ClickUtils;
import com.bralerel.android_vip.krbase.utils.DeviceUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.model.entity.UmengAgent;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.OnCompressListener;

public class MainComplaintActivity extends BaseActivity implements AdapterView.OnItemClickListener, UploadCallback, PermissionCallbacks, MvpView {

    @BindView(R.id.iv_post_talk_point_title_close)
    ImageView ivPostTalkPointTitleClose;
    @BindView(R.id.rl_post_talk_point_title)
    RelativeLayout rlPostTalkPointTitle;
    @BindView(R.id.iv_back_image)
    LinearLayout ivBackImage;
    @BindView(R.id.tv_all_group_show)
    TextView tvAllGroupShow;
    @BindView(R.id.tv_post_invitation)
    TextView tvPostInvitation;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.text_edit_count)
    TextView textEditCount;
    @BindView(R.id.text_count)
    TextView textCount;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.tv_event_title)
    TextView tvEventTitle;
    @BindView(R.id.rl_event_item)
    RelativeLayout rlEventUrl;
    @BindView(R.id.ll_post_topic)
    LinearLayout llPostTopic;
    @BindView(R.id.tv_post_talk_point_title)
    TextView tvPostTalkPointTitle;

    /**
     * One dialog is shared by compression, upload and submit. It is created on first use, so every
     * dismiss path checks it or relies on an earlier show.
     */
    private CenterLoadDialog loadDialog;
    // 发帖内容
    private String content = "";
    /**
     * Same user-selected paths the grid displays and the picker preselects; the check views remove
     * entries from it.
     */
    private ComplaintImageAdapter imageAdapter;

    /**
     * Cell count cached by the adapter; getCount recomputes it on each call.
     */
    private int imageCount;
    private ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Keeps the settings dialog from being shown again after a denial until a later grant resets
     * the flag.
     */
    private boolean permissionDenied = false;
    //原始url
    private List<String> uploadedUrls = new ArrayList<>();
    /**
     * Compressed copies of imagePaths, in the same order, and the files that are actually
     * uploaded. Removing an image removes the same index from both lists.
     */
    private List<String> localImagePaths = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_complaint;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Grid clicks go to onItemClick, which treats the last position past the images as the
        // add-image cell.
        gridView.setOnItemClickListener(this);

        if (imageAdapter == null) {
            imageAdapter = new ComplaintImageAdapter();
        }
        gridView.setAdapter(imageAdapter);

        // The counter and the submit button are refreshed on every keystroke, and content always
        // mirrors the edit text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textEditCount.setText("" + s.toString().length());
                // Example: 595 characters colors only the typed count #FF6868; exactly 600 colors
                // both counts #FF6868; 590 or fewer restores gray6 on both.
                if (s.toString().length() > 590) {
                    textEditCount.setTextColor(Color.parseColor("#FF6868"));
                    textCount.setTextColor(getResources().getColor(R.color.gray6));
                    if (s.toString().length() == 600) {
                        textEditCount.setTextColor(Color.parseColor("#FF6868"));
                        textCount.setTextColor(Color.parseColor("#FF6868"));
                    }
                } else {
                    textEditCount.setTextColor(getResources().getColor(R.color.gray6));
                    textCount.setTextColor(getResources().getColor(R.color.gray6));
                }
                content = s.toString();
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    /**
     * Opens the picker with the current selection preselected, a nine-photo limit, the camera,
     * GIFs and preview. The 233 request code is passed through to the picker.
     */
    private void openImagePicker(ArrayList<String> imagePaths) {
        ImagePicker.builder().setPhotoCount(9)
                .setSelected(imagePaths)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, 233);
    }

    /**
     * Starts over on each call: it empties the compressed list and clears earlier compressed
     * files, then compresses the whole list again.
     */
    private void uploadImages(final List<String> imageList) {
        localImagePaths.clear();
        ImageUtils.clearLubanImages(this);
        ImageUtils.compressFileList(this, imageList, 100, new OnCompressListener() {
            @Override
            public void onStart() {
                if (loadDialog == null) {
                    loadDialog = new CenterLoadDialog(MainComplaintActivity.this);
                }
                loadDialog.show();
            }

            @Override
            public void onSuccess(File file) {
                // Only real files are counted, so an output that is not a file keeps the counts
                // from matching and the post button stays disabled.
                if (file.isFile()) {
                    localImagePaths.add(file.getPath());
                }
                // Example: for 3 images, the first two onSuccess calls disable posting and the
                // third enables it and closes the dialog.
                if (localImagePaths.size() == imageList.size()) {
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    tvPostInvitation.setEnabled(true);
                } else {
                    tvPostInvitation.setEnabled(false);
                }
            }

            // A compression error only closes the dialog and shows a toast. The paths already
            // compressed stay in localImagePaths.
            @Override
            public void onError(Throwable e) {
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                ToastTools.showShort(MainComplaintActivity.this, getString(R.string.photo_upload_fail_retry));
            }
        });
    }

    /**
     * Refuses to submit when there is neither text nor an image. With compressed files present it
     * uploads them first, and the text is sent later from onUploadSuccess; without images it sends
     * the text with a null image field at once.
     */
    private void submitComplaint() {
        if (!updateSubmitButton()) {
            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.input_topic_content));
            return;
        }
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
        if (localImagePaths.size() > 0) {
            // With no network the dialog is dismissed here, because no upload callback will arrive
            // to dismiss it.
            if (DeviceUtils.isNetworkAvailable(WEApplication.getInstance())) {
                OssUploader.getInstance().uploadBatch(localImagePaths, this);
            } else {
                loadDialog.dismiss();
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
            }
        } else {
            ((CommunityPresenter) mPresenter).submitCommentQuestion(Message.obtain(this, new Object[]{content, null}));
        }
    }


    @Override
    public void onUploadSuccess(String imageUrl) {

    }

    /**
     * Receives the batch upload result and builds the image field. Example: urls a and b become
     * [{"imgUrl":"a"},{"imgUrl":"b"}]. An empty list gives [] rather than null.
     */
    @Override
    public void onUploadSuccess(List<String> urls) {
        uploadedUrls.clear();
        uploadedUrls.addAll(urls);
        JSONArray array = new JSONArray();
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            for (String item : uploadedUrls) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("imgUrl", item);
                    array.put(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String json = array.toString();
        ((CommunityPresenter) mPresenter).submitCommentQuestion(Message.obtain(this, new Object[]{content, json}));
    }

    /**
     * Only the dialog and a toast are handled here; the post is not sent without its images.
     */
    @Override
    public void onUploadFailed() {
        if (loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        ToastTools.showShort(this, getString(R.string.photo_upload_fail_retry));
    }

    /**
     * submitComplaint and onUploadSuccess cast mPresenter to CommunityPresenter, so this factory
     * must keep returning that type.
     */
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.from(this));
    }


    @Override
    public void handleMessage(Message message) {
        // what -1 also deletes the compressed image files. what 1 closes the dialog and finishes
        // the activity after a 2000 ms delay. Other values are ignored.
        switch (message.what) {
            case -1:
                ImageUtils.clearLubanImages(MainComplaintActivity.this);
                if (null != loadDialog) {
                    loadDialog.dismiss();
                }
                break;
            case 1:
                if (null != loadDialog) {
                    loadDialog.dismiss();
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        finish();
                    }
                }, 2000);
                break;

        }
    }

    @OnClick({R.id.iv_back_image, R.id.tv_post_invitation})
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            // The compressed files are cleared before leaving, as in onKeyDown.
            case R.id.iv_back_image:
                ImageUtils.clearLubanImages(MainComplaintActivity.this);

                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                finish();
                break;
            case R.id.tv_post_invitation:
                DeviceUtils.hideSoftInput(this, editText);
                // Taps that come too fast are dropped so that one post does not trigger two
                // submissions.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                UmengAgent.onEvent(this, "post_my_feed_question");
                submitComplaint();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Copies the picked paths into the existing list, so the adapter and the picker keep using the
     * same list object.
     */
    @Subscriber
    public void onEvent(PhotoSelectedEvent event) {
        imagePaths.clear();
        imagePaths.addAll(event.paths);
        updateSubmitButton();
        uploadImages(imagePaths);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the other handler, this one replaces the list reference with the event's own list.
     * Later removals from the grid then change that shared list.
     */
    @Subscriber
    public void onEvent(UrlData urlData) {
        imagePaths = urlData.arrayList;
        updateSubmitButton();
        uploadImages(imagePaths);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell at index imagePaths.size() is the trailing add cell. It asks for permission
        // first, and the picker opens only from onPermissionsGranted.
        if (this.imagePaths.size() == position) {
            DeviceUtils.hideSoftInput(this, view);
            requestCameraPermission();
        } else {
            ViewPagerPhotoViewsActivity.start(this, this.imagePaths, position);
        }
    }


    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    /**
     * The 9527 request code comes back to onPermissionsGranted or onPermissionsDenied through
     * PermissionHelper.
     */
    private void requestCameraPermission() {
        PermissionHelper.requestPermissions(this,
                getString(R.string.prompt_request_camara),
                9527,
                new String[]{});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageUtils.clearLubanImages(MainComplaintActivity.this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        permissionDenied = false;
        openImagePicker(imagePaths);
    }

    @Override
    public void onPermissionsDenied(int i, List<String> perms) {
        if (!permissionDenied) {
            permissionDenied = true;
            PermissionHelper.showSettingsDialog(this, getString(R.string.no_photo_permision),
                    getString(R.string.prompt_we_need_camera), R.string.btn_setting, R.string.btn_cancel, null, perms);
        }
    }


    /**
     * Passes this activity as the PermissionCallbacks receiver so the outcome can reach the grant
     * and deny handlers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Enabled when there is text or at least one selected image. Example: empty text with 1 image
     * returns true; empty text with 0 images returns false and grays the button.
     */
    private boolean updateSubmitButton() {
        boolean hasData = !(TextUtils.isEmpty(content) && imagePaths.size() == 0);
        if (hasData) {
            tvPostInvitation.setEnabled(true);
            tvPostInvitation.setTextColor(getResources().getColor(R.color.black3));
        } else {
            tvPostInvitation.setEnabled(false);
            tvPostInvitation.setTextColor(getResources().getColor(R.color.gray9));
        }
        return hasData;
    }

    /**
     * Shows the selected images, plus one trailing add cell while fewer than 9 are selected.
     */
    private class ComplaintImageAdapter extends BaseAdapter {

        /**
         * Example: 3 images give 4 cells; 9 images give 9 cells with no add cell, so the picker
         * can't be reopened from the grid.
         */
        @Override
        public int getCount() {
            imageCount = imagePaths.size();
            if (imageCount < 9) {
                imageCount = imagePaths.size() + 1;
            }
            return imageCount;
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplication()).inflate(R.layout.group_type_item, parent, false);
                holder = new ViewHolder();
                holder.photoView = (ImageView) convertView.findViewById(R.id.main_gridView_item_photo);
                holder.checkView = (ImageView) convertView.findViewById(R.id.main_gridView_item_cb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Image cells load their path with Glide and show the remove view. The add cell shows
            // the camera icon when nothing is selected and the add-image icon otherwise.
            if (position < imagePaths.size()) {
                holder.checkView.setVisibility(View.VISIBLE);
                Glide.with(MainComplaintActivity.this).load(imagePaths.get(position)).into(holder.photoView);
            } else {
                holder.photoView.setImageResource((imagePaths.size() == 0) ? R.drawable.icon_post_camera : R.drawable.icon_add_image);
                holder.checkView.setVisibility(View.GONE);
            }
            // The listener is set again on every bind, so a recycled view removes the position it
            // currently shows.
            holder.checkView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Remove only while the selected and compressed lists are in sync
                    if (imagePaths.size() == localImagePaths.size()) {
                        imagePaths.remove(position);
                        localImagePaths.remove(position);
                    }
                    imageCount += 1;
                    imageAdapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView photoView;
            ImageView checkView;
        }
    }


}
