/*
 * Lets the user edit a team's declaration text and its picture grid, then sends both through the
 * presenter. initData seeds the text and picture lists from the team bean in the intent. Picked or
 * viewer-edited local photos are compressed first, and the post button stays disabled until every
 * file is done. A post tap uploads those compressed files, swaps their grid entries for the
 * returned links and submits, or submits at once when nothing local is pending. Four lists are
 * shared by all handlers: allPhotos drives the grid, and remotePhotos, localPhotos and introPics
 * split it by link or device path.
 */
package com.bralerel.android_vip.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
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
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.ImagePicker;
import com.bralerel.android_vip.common.UploadCallback;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.activity.photoview.ViewPagerPhotoViewsActivity;
import com.bralerel.android_vip.common.event.EditTeamInfoEvent;
import com.bralerel.android_vip.common.event.UrlData;
import com.bralerel.android_vip.common.picker.PhotoSelectedEvent;
import com.bralerel.android_vip.common.utils.ImageUtils;
import com.bralerel.android_vip.common.utils.OssUploader;
import com.bralerel.android_vip.common.widget.ToastTools;
import com.bralerel.android_vip.common.widget.dialog.CenterLoadDialog;
import com.bralerel.android_vip.common.widget.dialog.MaterialDialog;
import com.bralerel.android_vip.krbase.base.BaseActivity;
import com.bralerel.android_vip.krbase.http.imageloader.ImageLoader;
import com.bralerel.android_vip.krbase.mvp.BasePresenter2;
import com.bralerel.android_vip.krbase.mvp.Message;
import com.bralerel.android_vip.krbase.mvp.MvpView;
import com.bralerel.android_vip.krbase.utils.ImageUrlUtils;
import com.bralerel.android_vip.krbase.utils.PresenterFactory;
import com.bralerel.android_vip.krbase.utils.ViewUtils;
import com.bralerel.android_vip.krbase.utils.permission.PermissionHelper;
import com.bralerel.android_vip.krbase.utils.permission.callback.PermissionCallbacks;
import com.bralerel.android_vip.user.model.entity.EditTeamInfoBean;
import com.bralerel.android_vip.user.presenter.UserPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import top.zibin.luban.OnCompressListener;

public class EditTeamDeclarationActivity extends BaseActivity implements AdapterView.OnItemClickListener, UploadCallback, PermissionCallbacks, MvpView {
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
    @BindView(R.id.ll_post_topic)
    LinearLayout llPostTopic;
    @BindView(R.id.gridview)
    GridView gridView;
    /**
     * Links that already belong to the team, seeded from the intent and extended after each
     * upload; their count is passed to the picker as already selected.
     */
    private ArrayList<String> introPics = new ArrayList<>();
    /**
     * Device paths picked but not yet uploaded; while non-empty, the post button uploads before
     * submitting.
     */
    private ArrayList<String> localPhotos = new ArrayList<>();
    /**
     * Everything shown in the grid, in order, mixing links and local paths; entries are told apart
     * only by whether they contain "http".
     */
    private ArrayList<String> allPhotos = new ArrayList<>();
    /**
     * The links that submitDeclaration joins into the picture field sent to the presenter.
     */
    private ArrayList<String> remotePhotos = new ArrayList<>();
    /**
     * Lets the denied-permission dialog appear only once until a later grant resets it.
     */
    private boolean permissionDenied = false;
    private ImageGridAdapter adapter;
    /**
     * Written by getCount each time the grid asks, so any other value it holds lasts only until
     * the next notify.
     */
    private int gridItemCount;
    private String intro;
    private int teamId;
    private CenterLoadDialog loadDialog;
    private ImageLoader imageLoader;
    private EditTeamInfoBean teamInfo;
    /**
     * 解析PICS追加之后的结果
     */
    private StringBuilder contentBuilder;
    /**
     * Reset to "" at each submit, so a team with no remote links sends an empty picture field.
     */
    private String picsJoined = "";
    private List<String> pendingPaths = new ArrayList<>();
    /**
     * Compressed outputs for the current local selection; cleared at the start of every
     * compression run, so only the latest run's files get uploaded.
     */
    private List<String> compressedPaths = new ArrayList<>();

    /**
     * 以指定字符,号 分割，返回集合列表
     * @param bean ,可分割目标字符串
     * @return 分割之后的列表
     */
    public static ArrayList<String> splitToArrayList(String bean) {
        // Example: "u1,u2" gives [u1, u2]; String.split drops trailing empty pieces, so "u1,u2,"
        // also gives two items. A null argument throws, and initData checks emptiness before
        // calling.
        String[] split = bean.split(",");
        // Copied into a new ArrayList because Arrays.asList is fixed-size and the result is later
        // added to.
        return new ArrayList<>(Arrays.asList(split));
    }

    /**
     * The parameter hides the allPhotos field, and callers pass localPhotos, so completion is
     * judged against the local count only. Example: three picks, first success gives 1 of 3 and
     * disables posting; the third success gives 3 of 3, dismisses the dialog and re-enables it.
     */
    private void compressPhotos(List<String> allPhotos) {
        compressedPaths.clear();
        ImageUtils.clearLubanImages(this);
        ImageUtils.compressFileList(this, allPhotos, 100, new OnCompressListener() {
            @Override
            public void onStart() {
                // Created lazily and shared with showLoading, so both paths show the same dialog.
                if (loadDialog == null) {
                    loadDialog = new CenterLoadDialog(EditTeamDeclarationActivity.this);
                }
                loadDialog.show();
            }

            @Override
            public void onSuccess(File file) {
                // Only real files are counted, so a result that is not a file keeps the count
                // short and leaves posting disabled.
                if (file.isFile()) {
                    compressedPaths.add(file.getPath());
                }
                if (compressedPaths.size() == allPhotos.size()) {
                    if (loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                    tvPostInvitation.setEnabled(true);
                } else {
                    tvPostInvitation.setEnabled(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                // onStart has already created the dialog; the button keeps the state set by the
                // last success.
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                ToastTools.showShort(EditTeamDeclarationActivity.this, getString(R.string.photo_upload_fail_retry));
            }
        });
    }

    @Override
    public void onUploadFailed() {
        // Only a toast; localPhotos and compressedPaths are untouched, so the next post tap
        // uploads the same files again.
        ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.photo_upload_fail_retry), R.drawable.icon_kr_error);
    }

    @Override
    public void onUploadSuccess(List<String> urlList) {
        remotePhotos.addAll(urlList);
        // The uploaded photos are the team's pictures from here on, shown by their links, so a
        // save that fails is sent again as it is, without a second upload or a second set of links.
        introPics.addAll(urlList);
        // removeAll drops every entry equal to a local path, and the links are appended at the
        // end, so newly uploaded pictures move behind the earlier ones in the grid.
        allPhotos.removeAll(localPhotos);
        allPhotos.addAll(urlList);
        // Emptied so that a later tap takes the direct-submit branch in onClick instead of
        // uploading again.
        localPhotos.clear();
        adapter.notifyDataSetChanged();
        submitDeclaration();
    }

    @Override
    public void onUploadSuccess(String url) {
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes come back from the presenter. For 2 it toasts, clears the compressed cache, posts
        // an EditTeamInfoEvent for other subscribers and closes; for -1 it only clears the cache.
        switch (msg.what) {
            case -1: {
                ImageUtils.clearLubanImages(this);
                break;
            }
            case 2: {
                ToastTools.showKrToast(WEApplication.getInstance(), getString(R.string.publish_success),R.drawable.icon_kr_success);
                ImageUtils.clearLubanImages(this);
                EventBus.getDefault().post(new EditTeamInfoEvent());
                finish();
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        // Uses the same lazily created dialog as compression, so whichever runs first builds it.
        if (loadDialog == null) {
            loadDialog = new CenterLoadDialog(this);
        }
        loadDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        gridView.setOnItemClickListener(this);
        // Without this extra nothing is seeded: teamId stays 0, the lists start empty and the
        // 200-character filter is never installed.
        teamInfo = getIntent().getParcelableExtra("extra_team_data_key");
        if (teamInfo != null) {
            teamId = teamInfo.getTeamId();
            if (!TextUtils.isEmpty(teamInfo.getIntroPic())) {
                introPics.addAll(splitToArrayList(teamInfo.getIntroPic()));
            }
            // The same links start in all three link-holding lists, and nothing is local yet.
            allPhotos.addAll(introPics);
            remotePhotos.addAll(introPics);
            intro = teamInfo.getIntro();
            // Installed before setText, and TextView applies its filters to setText too, so a
            // stored intro longer than 200 is cut to 200.
            InputFilter[] filter = {new InputFilter.LengthFilter(200)};
            editText.setFilters(filter);
            editText.setText(intro);
            editText.requestFocus();
            textEditCount.setText("" + editText.getText().toString().length());
            // Above 190 characters the count takes the #FF6868 colour, and at exactly 200 the
            // limit label joins it; otherwise both stay gray6. Example: 195 colours only the
            // count, 200 colours both.
            if (editText.getText().toString().length() > 190) {
                textEditCount.setTextColor(Color.parseColor("#FF6868"));
                textCount.setTextColor(getResources().getColor(R.color.gray6));

                if (editText.getText().toString().length() == 200) {
                    textEditCount.setTextColor(Color.parseColor("#FF6868"));
                    textCount.setTextColor(Color.parseColor("#FF6868"));
                }
            } else {
                textEditCount.setTextColor(getResources().getColor(R.color.gray6));
                textCount.setTextColor(getResources().getColor(R.color.gray6));
            }

        }
        imageLoader = PresenterFactory.getComponentProvider(this).getAppComponent();
        // Built once, because the grid and the delete handlers all read the shared lists through
        // this single adapter.
        if (adapter == null) {
            adapter = new ImageGridAdapter();
        }
        gridView.setAdapter(adapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same colour rule as initData, applied live on every edit.
                textEditCount.setText("" + s.toString().length());
                if (s.toString().length() > 190) {
                    textEditCount.setTextColor(Color.parseColor("#FF6868"));
                    textCount.setTextColor(getResources().getColor(R.color.gray6));
                    if (s.toString().length() == 200) {
                        textEditCount.setTextColor(Color.parseColor("#FF6868"));
                        textCount.setTextColor(Color.parseColor("#FF6868"));
                    }
                } else {
                    textEditCount.setTextColor(getResources().getColor(R.color.gray6));
                    textCount.setTextColor(getResources().getColor(R.color.gray6));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_edit_team_declaration;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        // submitDeclaration casts mPresenter to UserPresenter, which holds because this returns
        // one.
        return createPresenter();
    }

    public UserPresenter createPresenter() {
        return new UserPresenter(PresenterFactory.getComponentProvider(this));
    }

    @OnClick({R.id.iv_back_image, R.id.tv_post_invitation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_post_invitation:
                // Drops rapid repeat taps so one tap cannot start two uploads or submits.
                if (ViewUtils.isFastClick()) {
                    return;
                }
                /*上传图片*/
                if (localPhotos.size() != 0) {
                    // uploadPhotos does nothing while compressedPaths is empty, for example if
                    // compression failed, so the tap then has no effect.
                    uploadPhotos();
                } else {
                    // The check uses trimmed text and remotePhotos; when both are empty a toast is
                    // shown and no request is sent.
                    if (TextUtils.isEmpty(editText.getText().toString().trim()) && remotePhotos.size() <= 0) {
                        ToastTools.showShort(this, getString(R.string.team_declaration_all_empty));
                        return;
                    }
                    submitDeclaration();
                }
                break;
            case R.id.iv_back_image:
                // Hides the keyboard before leaving or before the confirm dialog covers the
                // screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Leaves at once only when there is no text and no grid entry, preloaded links
                // included; otherwise asks for confirmation first.
                if (TextUtils.isEmpty(editText.getText().toString().trim()) && allPhotos.size() == 0) {
                    ImageUtils.clearLubanImages(this);
                    finish();
                } else {
                    final MaterialDialog dialog = new MaterialDialog(this);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
                    TextView message = (TextView) contentView.findViewById(R.id.content1_message);
                    message.setText(getString(R.string.exit_edit));
                    dialog.setView(contentView)
                            .setPositiveButton(getString(R.string.btn_exit), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ImageUtils.clearLubanImages(EditTeamDeclarationActivity.this);
                                    finish();
                                }
                            })
                            .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            })
                            .setCanceledOnTouchOutside(true)
                            .show();
                }
                break;
        }
    }

    /**
     * 选择图片
     */
    @Subscriber
    public void onEvent(PhotoSelectedEvent event) {
        // The picker receives localPhotos as its selection, so its result replaces the local set;
        // the grid is rebuilt as team links first, then new paths, and compression restarts.
        localPhotos.clear();
        localPhotos.addAll(event.paths);
        allPhotos.clear();
        allPhotos.addAll(introPics);
        allPhotos.addAll(localPhotos);
        compressPhotos(localPhotos);
        adapter.notifyDataSetChanged();
    }

    /**
     * 图片url
     */
    @Subscriber
    public void onEvent(UrlData urlData) {
        // Rebuilds only when the count differs from the grid, for example 4 shown and 3 received,
        // splitting entries into link and local by "http"; compression reruns either way.
        if (allPhotos.size() != urlData.arrayList.size()) {
            allPhotos.clear();
            remotePhotos.clear();
            localPhotos.clear();
            allPhotos.addAll(urlData.arrayList);
            introPics.clear();
            if (allPhotos.size() > 0) {
                for (String path : allPhotos) {
                    if (path.contains("http")) {
                        remotePhotos.add(path);
                        introPics.add(path);
                    } else {
                        localPhotos.add(path);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
        compressPhotos(localPhotos);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position equal to the photo count is the extra add cell that getCount appends below 9;
        // tapping it asks for permission, and any other cell opens the viewer at that index.
        if (allPhotos.size() == position) {
            ImageUrlUtils.playClickFeedback(this, view);
            requestCameraPermission();
        } else {
            ViewPagerPhotoViewsActivity.start(this, allPhotos, position);
        }
    }

    /* 打开图片选择 */
    private void openPhotoPicker() {
        // Caps the picker at 9 while telling it how many team links are already held.
        ImagePicker.getInstance()
                .setMaxCount(9)
                .setSelectedList(localPhotos)
                .setTag("teamType")
                .setSelectedCount(introPics.size())
                .setShowCamera(true)
                .setCrop(true)
                .setMultiMode(true)
                .start(this, 233);
    }

    /* 获取照片权限 */
    private void requestCameraPermission() {
        // The outcome reaches onPermissionsGranted or onPermissionsDenied through
        // onRequestPermissionsResult and PermissionHelper.
        PermissionHelper.requestPermissions(this, getString(R.string.prompt_request_camara), 9527, new String[]{});
    }

    /*上传-压缩照片*/
    private void uploadPhotos() {
        // Results arrive through this activity's UploadCallback methods; onUploadSuccess continues
        // straight into submitDeclaration.
        if (compressedPaths.size() > 0) {
            OssUploader.getInstance().uploadBatch(compressedPaths, this);
        }
    }

    /* 提交编辑群公告 */
    private void submitDeclaration() {
        // Joins remotePhotos with commas and drops the last comma, so [u1, u2] becomes "u1,u2,",
        // then "u1,u2". The presenter call that follows fills the team id, trimmed text and joined
        // links, and leaves every other slot null.
        contentBuilder = new StringBuilder();
        intro = editText.getText().toString().trim();
        picsJoined = "";
        if (remotePhotos.size() > 0) {
            for (String uri : remotePhotos) {
                contentBuilder.append(uri + ",");
            }
            picsJoined = contentBuilder.toString();
            picsJoined = picsJoined.substring(0, picsJoined.length() - 1);
        }
        ((UserPresenter) mPresenter).editTeamInfo2(Message.obtain(this, new Object[]{teamId,
                null, null, null, null, null, intro, picsJoined, null, null}));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first, then PermissionHelper routes it to the granted
        // or denied callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.handlePermissionResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Clearing the flag lets a later denial show its dialog again.
        permissionDenied = false;
        openPhotoPicker();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the settings dialog on the first denial only, so repeated denials stay quiet.
        if (!permissionDenied) {
            permissionDenied = true;
            PermissionHelper.showPermissionDeniedDialog(this, getString(R.string.no_photo_permision), getString(R.string.prompt_we_need_camera), R.string.btn_setting, R.string.btn_cancel, null, perms);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * grid空间适配器
     */
    private class ImageGridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Adds one add cell while fewer than 9 photos exist: 3 photos give 4 cells, and 9 give
            // 9.
            gridItemCount = allPhotos.size();
            if (gridItemCount < 9) {
                gridItemCount = allPhotos.size() + 1;
            }
            return gridItemCount;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Reuses a recycled cell's holder so finding child views happens once per cell.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplication())
                        .inflate(R.layout.group_type_item, parent, false);
                holder = new ViewHolder();
                holder.photoView = (ImageView) convertView.findViewById(R.id.main_gridView_item_photo);
                holder.checkBox = (ImageView) convertView.findViewById(
                        R.id.main_gridView_item_cb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            /*存在照片，并且没有删除*/
            if (position < allPhotos.size()) {
                holder.checkBox.setVisibility(View.VISIBLE);
                String pathStr = allPhotos.get(position).contains("http") ?
                        ImageUrlUtils.getThumbnailUrl(WEApplication.getInstance(), allPhotos.get(position), ViewUtils.dpToPx(70.0F)) :
                        allPhotos.get(position);
                Glide.with(EditTeamDeclarationActivity.this)
                        .load(pathStr)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.def_dynamic_small)
                                .error(R.drawable.def_dynamic_small))
                        .into(holder.photoView);
            } else {
                /*添加照片*/
                if (EditTeamDeclarationActivity.this.allPhotos.size() == 0) {
                    // The camera icon appears on the empty grid, the plus icon otherwise; the add
                    // cell never shows the delete mark.
                    holder.photoView.setImageResource(R.drawable.icon_post_camera);
                } else {
                    holder.photoView.setImageResource(R.drawable.icon_add_image);
                }
                holder.checkBox.setVisibility(View.GONE);
            }
            /*删除照片*/
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (allPhotos.get(position).contains("http")) {
                        if (remotePhotos.size() > 0) {
                            for (String url : remotePhotos) {
                                if (allPhotos.get(position).equals(url)) {
                                    remotePhotos.remove(url);
                                    introPics.remove(url);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (localPhotos.size() > 0) {
                            for (String pathStr : localPhotos) {
                                if (allPhotos.get(position).equals(pathStr)) {
                                    localPhotos.remove(pathStr);
                                    compressPhotos(localPhotos);
                                    break;
                                }
                            }
                        }
                    }
                    allPhotos.remove(position);
                    // getCount recomputes this field on the notify that follows.
                    gridItemCount++;
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class ViewHolder {
            ImageView photoView;
            ImageView checkBox;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same rule as the back button. Returning true after showing the dialog stops the
            // default finish; the empty case finishes and then still calls super.
            if (TextUtils.isEmpty(editText.getText().toString().trim()) && allPhotos.size() == 0) {
                ImageUtils.clearLubanImages(this);
                finish();
            } else {
                final MaterialDialog dialog = new MaterialDialog(this);
                View contentView = LayoutInflater.from(this).inflate(R.layout.layout_material_dialog_content1, null);
                TextView message = (TextView) contentView.findViewById(R.id.content1_message);
                message.setText(getString(R.string.exit_edit));
                dialog.setView(contentView)
                        .setPositiveButton(getString(R.string.btn_exit), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ImageUtils.clearLubanImages(EditTeamDeclarationActivity.this);
                                finish();
                            }
                        })
                        .setNegativeButton(getString(R.string.btn_cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
