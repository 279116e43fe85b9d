/*
 * Lets the user type feedback text, attach up to nine images and submit both. Picked paths arrive
 * by event into imagePaths, get compressed into compressedPaths, and PhotoGridAdapter shows them
 * with a trailing add cell whose tap asks for permission and opens the picker. On submit, any
 * compressed files are batch uploaded first, and onUploadSuccess builds a JSON array of the
 * returned URLs to send with the text; with no compressed files the text goes alone. handleMessage
 * then closes the loading dialog, deletes the compressed files and, for what 1, closes the screen
 * after a short delay.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.picker.PhotoSelectedEvent;
import com.bralerel.android_vip.common.activity.photoview.ViewPagerPhotoViewsActivity;
import com.bralerel.android_vip.common.event.UrlData;
import com.bralerel.android_vip.common.ImagePicker;
import com.bralerel.android_vip.common.UploadCallback;
import com.bralerel.android_vip.common.utils.ImageUtils;
import com.bralerel.android_vip.common.utils.OssUploader;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.main.presenter.CommunityPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.OnCompressListener;

public class FeedBackActivity extends BaseActivity implements AdapterView.OnItemClickListener, UploadCallback, PermissionCallbacks, MvpView {
    @BindView(R.id.text_count)
    TextView text_count;

    @BindView(R.id.edit_text)
    EditText editText;

    @BindView(R.id.gridview)
    GridView gridView;

    @BindView(R.id.iv_back_image)
    LinearLayout ivBack;
    @BindView(R.id.tv_post_invitation)
    TextView tvPostInvitation;
    @BindView(R.id.text_edit_count)
    TextView text_Edit_count;

    /**
     * Text read when post is tapped; onUploadSuccess reuses it, so the upload callback sends the
     * same text the user had at that moment.
     */
    private String content;

    @Override
    public void initData(Bundle savedInstanceState) {
        gridView.setOnItemClickListener(this);
        // The adapter is created once, so a repeat of initData keeps the same adapter over the
        // same lists.
        if (adapter == null) {
            adapter = new PhotoGridAdapter();
        }
        gridView.setAdapter(adapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live character count. Above 590 only the count turns red, and at
                // exactly 600 text_count turns red too; for example 595 characters give a red
                // count with gray text_count, 600 give both red, and 590 or fewer reset both to
                // gray.
                text_Edit_count.setText("" + s.toString().length());
                if (s.toString().length() > 590) {
                    text_Edit_count.setTextColor(Color.parseColor("#FF6868"));
                    text_count.setTextColor(getResources().getColor(R.color.gray6));
                    if (s.toString().length() == 600) {
                        text_Edit_count.setTextColor(Color.parseColor("#FF6868"));
                        text_count.setTextColor(Color.parseColor("#FF6868"));
                    }
                } else {
                    text_Edit_count.setTextColor(getResources().getColor(R.color.gray6));
                    text_count.setTextColor(getResources().getColor(R.color.gray6));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Subscriber
    public void onEvent(PhotoSelectedEvent event) {
        imagePaths.clear();//每次进入都清空所有，重新添加传过来的所有
        imagePaths.addAll(event.paths);
        // compressImages clears compressedPaths and recompresses the whole new list, so the
        // compressed set always follows the latest selection.
        compressImages(imagePaths);
        adapter.notifyDataSetChanged();
    }

    private PhotoGridAdapter adapter;
    private ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void handleMessage(Message msg) {
        // For what 1 the dialog closes, compressed files are deleted and the screen finishes 2000
        // ms later; for what -1 the same cleanup runs but the screen stays open.
        switch (msg.what) {
            case 1:
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FeedBackActivity.this.finish();
                    }
                }, 2000L);
                ImageUtils.clearLubanImages(this);
                break;
            case -1:
                ImageUtils.clearLubanImages(this);
                if (loadDialog != null) {
                    loadDialog.dismiss();
                }
                break;

        }
    }

    /**
     * Both submit paths cast mPresenter to CommunityPresenter, so this method must keep returning
     * that type.
     */
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(PresenterFactory.create(this));
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return createPresenter();
    }

    private void openImagePicker(ArrayList<String> selects) {
        // The current selection is passed as preselected paths; the cap of nine matches the grid,
        // which drops its add cell at nine images.
        ImagePicker.getInstance().setMaxCount(9).setSelectedPaths(selects).setShowCamera(true).setCrop(true).setMultiMode(true).start(this, 233);
    }

    /**
     * Output files of compression; uploads use these, not the original paths in imagePaths.
     */
    private List<String> compressedPaths = new ArrayList<>();

    /**
     * Deletes earlier compressed files and clears the list, then compresses every path in list.
     * onSuccess runs per file, and the post button is enabled only once the compressed count
     * equals list.size(); with three images it stays disabled after the first and second result
     * and enables on the third. A result that is not a file is not counted, so the button then
     * stays disabled.
     */
    private void compressImages(final List<String> list) {
        compressedPaths.clear();
        ImageUtils.clearLubanImages(this);
        // 压缩文件
        ImageUtils.compressFileList(this, list, 100, new OnCompressListener() {
            @Override
            public void onStart() {
                if (loadDialog == null) {
                    loadDialog = new CenterLoadDialog(FeedBackActivity.this);
                }
                loadDialog.show();
            }

            @Override
            public void onSuccess(File file) {
                if (file.isFile()) {
                    compressedPaths.add(file.getPath());
                }

                if (compressedPaths.size() == list.size()) {
                    if (loadDialog.isShowing()){
                        loadDialog.dismiss();
                    }
                }
                tvPostInvitation.setEnabled(compressedPaths.size() == list.size());
            }

            @Override
            public void onError(Throwable e) {
                // On an error the dialog closes and a toast asks for a retry; the post button
                // keeps the state the last success left.
                if (loadDialog.isShowing()){
                    loadDialog.dismiss();
                }
                ToastTools.showShort(FeedBackActivity.this,
                        getString(R.string.photo_upload_fail_retry));
            }
        });
    }

    @OnClick({R.id.tv_post_invitation,R.id.iv_back_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_image:
                // Deletes compressed files and hides the keyboard before leaving, so nothing stays
                // behind on screen or disk.
                ImageUtils.clearLubanImages(this);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.tv_post_invitation:
                // A tap that ViewUtils.isFastClick reports as a rapid repeat is dropped, keeping a
                // double tap from submitting twice.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                submitFeedback();
                break;
        }
    }
    private void submitFeedback(){
        content = editText.getText().toString();
        // Refused only when both text and picked images are empty; text alone or images alone may
        // be sent.
        if (TextUtils.isEmpty(content)&&imagePaths.size()==0){
            ToastTools.showShort(WEApplication.getInstance(), getString(R.string.please_import_contetn));
            return ;
        }
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(FeedBackActivity.this);
        }

        loadDialog.show();
        // With compressed images the upload runs first and the presenter call waits for
        // onUploadSuccess; without a network the dialog is closed and an error toast shown instead
        // of starting the upload.
        if (compressedPaths.size() > 0) {
            if (!ImageUrlUtils.isNetworkAvailable(WEApplication.getInstance())) {
                loadDialog.dismiss();
                ToastTools.showKrToast(WEApplication.getInstance(), WEApplication.getInstance().getString(R.string.network_error), R.drawable.icon_kr_net_error);
                return;
            }
            OssUploader.getInstance().uploadBatch(compressedPaths, this);
        } else {//没有选择图片的时候
            ((CommunityPresenter) mPresenter).submitFeedback(Message.obtain(this, new Object[]{content,null}));
        }

    }

    /**
     * Cell count set by getCount and also raised by the delete click.
     */
    private int gridItemCount;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add cell sits at index imagePaths.size(), directly after the photos; any other index
        // opens the pager viewer at that photo.
        if (imagePaths.size() == position) {//点击的是添加图片的格子
            ImageUrlUtils.hideSoftInput(this, view);
            requestCameraPermission();
        } else {
            ViewPagerPhotoViewsActivity.start(this, imagePaths, position);
        }
    }

    private CenterLoadDialog loadDialog;

    private void requestCameraPermission() {
        // A grant leads to onPermissionsGranted, which opens the picker, and a denial to
        // onPermissionsDenied, which shows the settings dialog.
        PermissionHelper.requestPermissions(this,
                getString(R.string.prompt_request_camara),
                9527,
                new String[]{});
    }

    @Override
    public void onUploadFailed() {
        // The text and images stay in place, so the user can tap post again.
        if (loadDialog.isShowing()){
            loadDialog.dismiss();
        }
        ToastTools.showShort(FeedBackActivity.this,
                getString(R.string.photo_upload_fail_retry));
    }

    @Override
    public void onUploadSuccess(String result) {

    }

    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Each URL becomes one {"imgUrl": url} object; two URLs give [{"imgUrl":a},{"imgUrl":b}], sent
     * as a string with the saved content.
     */
    @Override
    public void onUploadSuccess(List<String> urls) {

        uploadedUrls.clear();
        uploadedUrls.addAll(urls);

        JSONArray jsonArray = new JSONArray();
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            for (String url : uploadedUrls) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("imgUrl", url);
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String fileUrl = jsonArray.toString();

        ((CommunityPresenter) mPresenter).submitFeedback(Message.obtain(this, new Object[]{content,fileUrl}));
    }

    /**
     * Grid of picked images plus one add cell while fewer than nine are picked; it reads the outer
     * lists directly, so callers must call notifyDataSetChanged after changing them.
     */
    private class PhotoGridAdapter extends BaseAdapter {
        //设置总数
        @Override
        public int getCount() {
            // For example 4 images give 5 cells, 8 give 9, and 9 give 9 with no add cell.
            gridItemCount = imagePaths.size();
            if (gridItemCount < 9) {
                gridItemCount = imagePaths.size() + 1;
            }
            return gridItemCount;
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
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplication()).inflate(R.layout.group_type_item, parent, false);
                holder = new ViewHolder();
                holder.photoView = (ImageView) convertView.findViewById(R.id.main_gridView_item_photo);
                holder.checkView = (ImageView) convertView.findViewById(R.id.main_gridView_item_cb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Photo cells show the delete badge; the add cell shows icon_post_camera while nothing
            // is picked and icon_add_image after that.
            if (position < imagePaths.size()) {//添加的
                holder.checkView.setVisibility(View.VISIBLE);
                Glide.with(FeedBackActivity.this).load(imagePaths.get(position)).into(holder.photoView);
            } else {
                holder.photoView.setImageResource(imagePaths.size() == 0 ? R.drawable.icon_post_camera : R.drawable.icon_add_image);//添加第一个的时候开始拍照
                holder.checkView.setVisibility(View.GONE);
            }
            // Removes the same index from both lists only when their sizes match, meaning
            // compression has finished for every image; otherwise the tap only refreshes the grid.
            // The listener is set on every bind because position changes when a view is reused.
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imagePaths.size() == compressedPaths.size()) {
                        imagePaths.remove(position);
                        compressedPaths.remove(position);
                    }
                    gridItemCount++;
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView photoView;
            ImageView checkView;//选中的状态
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Subscriber
    public void onEvent(UrlData data) {
        // Unlike the PhotoSelectedEvent handler, this makes imagePaths refer to the event's list
        // itself, so later removals change that list.
        imagePaths = data.arrayList;//每次进入都替换为传过来的所有
        compressImages(imagePaths);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also deletes compressed files before finishing; the key event still goes on
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ImageUtils.clearLubanImages(this);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set after the first denial dialog, so later denials show no dialog until a grant resets it.
     */
    private boolean permissionDenied;


    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        permissionDenied = false;
        openImagePicker(imagePaths);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        if (!permissionDenied) {
            permissionDenied = true;
            PermissionHelper.showDeniedDialog(FeedBackActivity.this,
                    getString(R.string.no_photo_permision), getString(R.string.prompt_we_need_camera),
                    R.string.btn_setting, R.string.btn_cancel, null, list);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionHelper with this activity as the callback, which leads to
        // onPermissionsGranted or onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
