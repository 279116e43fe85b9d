/*
 * Shows the device gallery as a grid with a folder switcher. The user can pick photos up to a
 * limit, take a new photo or open a preview, and the chosen paths are posted on the event bus when
 * done. onCreate reads the arguments, starts folder loading and builds the adapters that share one
 * folders list; onCreateView wires the grid, popup and listeners around them. The pick limit is
 * nine minus allTeamCount everywhere. A camera shot is added to the first folder on return, and
 * CameraHelper state is saved across recreation.
 */
package com.bralerel.android_vip.common.photopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.common.model.PhotoFolder;
import com.bralerel.android_vip.common.photo.PhotoItem;
import com.bralerel.android_vip.common.picker.PhotoSelectedEvent;
import com.bralerel.android_vip.common.activity.photoview.PhotoKrPreviewActivity;
import com.bralerel.android_vip.common.activity.photoview.SafePhotosBean;
import com.bralerel.android_vip.common.adapter.FolderAdapter;
import com.bralerel.android_vip.common.adapter.PhotoAdapter;
import com.bralerel.android_vip.common.event.OnItemCheckListener;
import com.bralerel.android_vip.common.event.OnPhotoClickListener;
import com.bralerel.android_vip.common.utils.CameraHelper;
import com.bralerel.android_vip.common.utils.FolderLoader;
import com.bralerel.android_vip.common.utils.FragmentUtils;
import com.bralerel.android_vip.common.utils.PermissionUtils;
import com.bralerel.android_vip.common.widget.ToastTools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 点击相册的每个图片控制
 */
public class PhotoPickerFragment extends Fragment {

    /**
     * The popup shows at most this many folder rows; updatePopupHeight uses it as the height cap.
     */
    public static int MAX_POPUP_ITEMS = 4;

    /**
     * Grid column count, read from the column argument (default 3) and passed to both the layout
     * manager and PhotoAdapter.
     */
    int spanCount;

    /**
     * Vertical scroll distance per scroll event, in pixels, above which image requests are paused.
     */
    private int scrollThreshold = 30;

    private RequestManager glideManager;
    private FolderAdapter folderAdapter;
    private PhotoAdapter photoAdapter;
    private ListPopupWindow folderPopup;
    private TextView doneButton;
    /**
     * Shared with both adapters and filled in place by the folder loader. Index 0 is the folder
     * that new camera shots are added to.
     */
    private List<PhotoFolder> folders;
    /**
     * Starts as the origin argument list and is handed to PhotoAdapter; it may be null when no
     * selection was passed, which updateDoneButton checks.
     */
    private ArrayList<String> selectedPaths;
    private String team;
    private int flag;
    private int teamId;
    private String customerName;
    private String communityName;
    /**
     * Photos already counted elsewhere; the pick limit is 9 minus this value.
     */
    private int allTeamCount;
    private String outPath;
    private boolean showSingle;

    private CameraHelper cameraHelper;
    private RelativeLayout completeLayout;

    /**
     * Packs every option into the arguments Bundle so they survive recreation. onCreate reads them
     * back under the same keys, so a key changed here must change there too.
     */
    public static PhotoPickerFragment newInstance(String customerName, String communityName, int teamId, int allTeamCount, String team, String outPath, int flag, boolean showCamera,
                                                  boolean showGif, boolean previewEnable, boolean showSingle, int column, int maxCount,
                                                  ArrayList<String> selected) {
        Bundle args = new Bundle();
        args.putString("team", team);
        args.putInt("all_team_count", allTeamCount);
        args.putInt("EXTRA_FLAG", flag);
        args.putInt("extra_team_id", teamId);
        args.putBoolean("camera", showCamera);
        args.putBoolean("gif", showGif);
        args.putBoolean("PREVIEW_ENABLED", previewEnable);
        args.putInt("column", column);
        args.putInt("count", maxCount);
        args.putStringArrayList("origin", selected);
        args.putBoolean("EXTRA_SHOW_SINGLE", showSingle);
        args.putString("EXTRA_OUT_PATH", outPath);
        args.putString("extra_customer_name", customerName);
        args.putString("extra_community_name", communityName);

        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void updateDoneButton() {
        // Shows the starting selection. For example, with 2 photos preselected and allTeamCount 3,
        // the label is formatted with 2 and 6; with none selected, the button is disabled and
        // formatted with 0 and 6.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            doneButton.setEnabled(true);
            doneButton.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.kr_txt_black));
            doneButton.setText(getString(R.string.__picker_done_with_count, selectedPaths.size(), 9 - allTeamCount));
        } else {
            doneButton.setEnabled(false);
            doneButton.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.white));
            doneButton.setText(getString(R.string.__picker_done_with_count, 0, 9 - allTeamCount));
        }
    }

    private void openCamera() {
        try {
            // onActivityResult looks for request code 1. If the capture file cannot be created or
            // no camera app is found, the error is only logged.
            startActivityForResult(cameraHelper.createCaptureIntent(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    private void resumeImageLoading() {
        // Does nothing when FragmentUtils reports that the fragment is inactive, so Glide is not
        // resumed for a dead view.
        if (!FragmentUtils.isActive(this)) return;
        glideManager.resumeRequests();
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. The camera opens only once both camera and
        // storage checks pass, so a grant of just one permission does not open it.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 拍照相关的权限请求码
            if (requestCode == PermissionUtils.REQUEST_CAMERA || requestCode == PermissionUtils.REQUEST_STORAGE) {
                if (PermissionUtils.checkCameraPermission(this) && PermissionUtils.checkStoragePermission(this)) {
                    openCamera();
                }
            }
        }
    }

    public void updatePopupHeight() {
        if (folderAdapter == null) return;

        int count = folderAdapter.getCount();
        // Caps the row count: with 7 folders the popup is 4 rows tall, and with 2 folders it is 2
        // rows.
        count = count < MAX_POPUP_ITEMS ? count : MAX_POPUP_ITEMS;

        if (folderPopup != null) {
            folderPopup.setHeight(count * getResources().getDimensionPixelOffset(R.dimen.__picker_item_directory_height));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; a cancelled capture changes nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (cameraHelper == null) {
                cameraHelper = new CameraHelper(getActivity());
            }
            cameraHelper.handleCaptureResult();
            // refresh image list
            if (folders.size() > 0) {
                String path = cameraHelper.getCurrentPath();
                PhotoFolder folder = folders.get(0);
                folder.getItems().add(0, new PhotoItem(path.hashCode(), path));
                folder.setCoverPath(path);
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the folders, adapters and helper survive
        // rotation instead of being rebuilt.
        setRetainInstance(true);

        glideManager = Glide.with(this);
        folders = new ArrayList<>();
        // This list object is passed to PhotoAdapter below.
        selectedPaths = getArguments().getStringArrayList("origin");
        team = getArguments().getString("team");
        allTeamCount = getArguments().getInt("all_team_count");

        flag = getArguments().getInt("EXTRA_FLAG");
        teamId = getArguments().getInt("extra_team_id");
        customerName = getArguments().getString("extra_customer_name");
        communityName = getArguments().getString("extra_community_name");

        // Missing arguments fall back to these defaults: 3 columns, camera tile on, preview on,
        // multi-pick.
        spanCount = getArguments().getInt("column", 3);
        boolean showCamera = getArguments().getBoolean("camera", true);
        boolean previewEnable = getArguments().getBoolean("PREVIEW_ENABLED", true);
        showSingle = getArguments().getBoolean("EXTRA_SHOW_SINGLE", false);
        outPath = getArguments().getString("EXTRA_OUT_PATH");

        boolean showGif = getArguments().getBoolean("gif");

        Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_GIF", showGif);
        // The callback uses both adapters, which are assigned further down in this method, so it
        // has to be delivered after onCreate has built them.
        FolderLoader.loadFolders(getActivity(), bundle, new FolderLoader.FolderCallback() {
            @Override
            public void onFoldersLoaded(List<PhotoFolder> data) {
                // Loaded folders are appended to the shared list; then both adapters and the popup
                // height refresh to match.
                folders.addAll(data);
                photoAdapter.notifyDataSetChanged();
                folderAdapter.notifyDataSetChanged();
                updatePopupHeight();
            }
        });

        // Both adapters get the same folders list, so loaded folders and camera shots reach both
        // after a notify.
        photoAdapter = new PhotoAdapter(flag, getActivity(), glideManager, folders, selectedPaths, spanCount);
        photoAdapter.setCameraEnabled(showCamera);
        photoAdapter.setTeamId(teamId);
        photoAdapter.setCustomerName(customerName);
        photoAdapter.setCommunityName(communityName);
        photoAdapter.setPreviewEnabled(previewEnable);
        photoAdapter.setShowSingle(showSingle);
        photoAdapter.setOutPath(outPath);
        folderAdapter = new FolderAdapter(glideManager, folders);
        cameraHelper = new CameraHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.__picker_fragment_photo_picker, container, false);
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.rv_photos);
        StaggeredGridLayoutManager layoutManager;
        layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // Lets items move between columns to close gaps in the staggered grid.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        rv.setLayoutManager(layoutManager);

        rv.setAdapter(photoAdapter);
        rv.setItemAnimator(new DefaultItemAnimator());

        final TextView folderButton = (TextView) rootView.findViewById(R.id.button);

        doneButton = (TextView) rootView.findViewById(R.id.__picker_textview);

        // 点击完成时，发送选择好的图片
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the adapter's current selection as a PhotoSelectedEvent, then closes the
                // host Activity.
                ArrayList<String> list = photoAdapter.getSelectedPaths();
                EventBus.getDefault().post(new PhotoSelectedEvent(list));
                getActivity().finish();
            }
        });

        completeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_photo_list_complected);
        // In single-pick mode the done button is hidden.
        if (showSingle) {
            doneButton.setVisibility(View.GONE);
        } else {
            doneButton.setVisibility(View.VISIBLE);
        }
        updateDoneButton();

        folderPopup = new ListPopupWindow(getActivity());
        // The popup spans the full display width.
        int width = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
        folderPopup.setWidth(width);

        folderPopup.setAnchorView(folderButton);
        folderPopup.setAdapter(folderAdapter);
        folderPopup.setModal(true);
        folderPopup.setDropDownGravity(Gravity.BOTTOM);

        folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                folderPopup.dismiss();

                // The popup position indexes the same folders list that folderAdapter shows.
                PhotoFolder folder = folders.get(position);
                folderButton.setText(folder.getName());
                photoAdapter.selectFolder(position);
                photoAdapter.notifyDataSetChanged();
            }
        });

        photoAdapter.setOnPhotoClickListener(new OnPhotoClickListener() {
            @Override
            public void onClick(View v, int position, boolean showCamera) {
                // In the teamType mode a photo tap does nothing; otherwise the preview opens with
                // all paths in the folder and the current selection.
                if (!"teamType".equals(team)) {
                    // 跳转到预览页
                    // Get paths of all images
                    ArrayList<String> allBeans = photoAdapter.getAllPaths();
                    SafePhotosBean safePhotos = new SafePhotosBean();
                    SafePhotosBean safePhotosSelected = new SafePhotosBean();

                    safePhotos.setPhotoUrls(allBeans);
                    safePhotosSelected.setPhotoUrls(photoAdapter.getSelectedPaths());
                    Intent intent = new Intent(getActivity(), PhotoKrPreviewActivity.class);
                    intent.putExtra("photoList", safePhotos);
                    intent.putExtra("photoSelectedList", safePhotosSelected);
                    // The preview index is one less than the adapter position when the camera tile is shown.
                    intent.putExtra("EXTRA_INDEX", showCamera ? position - 1 : position);
                    getActivity().startActivity(intent);
                }
            }
        });

        photoAdapter.setOnItemCheckListener(new OnItemCheckListener() {
            @Override
            public boolean onItemCheck(int position, PhotoItem item, int selectedItemCount) {
                doneButton.setEnabled(selectedItemCount > 0);

                // If the limit is below 1 (allTeamCount of 9 or more), checking a photo not yet
                // selected clears the whole selection, and the listener still returns true.
                if (9 - allTeamCount < 1) {
                    List<String> selectedItems = photoAdapter.getSelectedItems();
                    if (!selectedItems.contains(item.getPath())) {
                        // 清除添加的照片
                        selectedItems.clear();
                        photoAdapter.notifyDataSetChanged();
                    }
                    return true;
                }

                // For example, allTeamCount 5 gives a limit of 4. A count of 5 shows the
                // over-limit toast and returns false, with the label left as it was.
                if (selectedItemCount > 9 - allTeamCount) {
                    ToastTools.showShort(getActivity(), getString(R.string.__picker_over_max_count_tips, (9 - allTeamCount)));
                    return false;
                }

                // Same colour rule as updateDoneButton: white with nothing selected, dark text
                // otherwise.
                if (selectedItemCount == 0) {
                    doneButton.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.white));
                } else {
                    doneButton.setTextColor(WEApplication.getInstance().getResources().getColor(R.color.kr_txt_black));
                }

                int size = selectedItemCount;

                doneButton.setText(getString(R.string.__picker_done_with_count, size, (9 - allTeamCount)));

                return true;
            }
        });

        photoAdapter.setOnCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the storage or camera check fails, the tap ends here;
                // onRequestPermissionsResult opens the camera later, once both pass.
                if (!PermissionUtils.checkStoragePermission(PhotoPickerFragment.this)) return;
                if (!PermissionUtils.checkCameraPermission(PhotoPickerFragment.this)) return;
                openCamera();
            }
        });

        folderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folderPopup.isShowing()) {
                    folderPopup.dismiss();
                } else {
                    // No popup is shown while the Activity is finishing. The height is worked out
                    // again first, because more folders may have loaded since the last show.
                    if (getActivity().isFinishing()) return;
                    updatePopupHeight();
                    folderPopup.show();
                }
            }
        });

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumeImageLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A fast scroll of over 30 px in one event pauses Glide requests; slower movement,
                // or the scroll going idle, resumes them.
                if (Math.abs(dy) > scrollThreshold) {
                    glideManager.pauseRequests();
                } else {
                    resumeImageLoading();
                }
            }
        });

        return rootView;
    }

    @Override public void onDestroy() {
        if (folders == null) return;

        // Empties each folder's paths and items and drops the shared list, releasing the loaded
        // gallery data.
        for (PhotoFolder folder : folders) {
            folder.getPaths().clear();
            folder.getItems().clear();
            folder.setItems(null);
        }

        folders.clear();
        folders = null;
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // CameraHelper writes its state into the bundle here and reads it back in
        // onViewStateRestored.
        cameraHelper.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override public void onViewStateRestored(Bundle savedInstanceState) {
        cameraHelper.restoreState(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }
}
