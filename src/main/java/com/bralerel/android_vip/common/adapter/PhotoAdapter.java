/*
 * Shows the photos of one folder from the shared folder list as a square grid, built in code, with
 * an optional camera cell in front. The camera cell takes position 0 only while the camera is on
 * and the first folder is chosen, so every photo position is shifted by one then. Selection is
 * kept as a list of paths, usually the caller's own list. Check taps ask the check listener before
 * toggling, and photo taps either go to the preview listener or, in single mode, start the crop
 * screen and close the current activity.
 */
package com.bralerel.android_vip.common.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bralerel.android_vip.common.activity.photoview.ClipImageActivity;
import com.bralerel.android_vip.common.event.OnItemCheckListener;
import com.bralerel.android_vip.common.event.OnPhotoClickListener;
import com.bralerel.android_vip.common.event.Selectable;
import com.bralerel.android_vip.common.model.PhotoFolder;
import com.bralerel.android_vip.common.photo.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid of the picker: the photos of the chosen folder, with a camera cell first (in the
 * first folder, when the camera is on). A photo's corner box checks it (the check listener may
 * refuse); a tap on the photo opens the preview, or in single mode hands the photo to the crop
 * screen with the page's settings.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Selectable {

    private static final int TYPE_CAMERA = 100;
    private static final int TYPE_PHOTO = 101;
    private static final int REQUEST_CLIP = 0x3C;

    private final int flag;
    private final Context context;
    private final RequestManager glide;
    private final List<PhotoFolder> folders;
    private final List<String> selectedPaths;
    private final int spanCount;
    private int currentFolder = 0;
    private boolean cameraEnabled = true;
    private boolean previewEnabled = true;
    private boolean showSingle = false;
    private int teamId;
    private String customerName;
    private String communityName;
    private String outPath;
    private OnItemCheckListener onItemCheckListener;
    private OnPhotoClickListener onPhotoClickListener;
    private View.OnClickListener onCameraClickListener;

    public PhotoAdapter(int flag, Context context, RequestManager glide, List<PhotoFolder> folders,
                        ArrayList<String> selectedPaths, int spanCount) {
        this.flag = flag;
        this.context = context;
        this.glide = glide;
        this.folders = folders;
        // The caller's list is kept rather than copied, so checks made here show up in it; a null
        // list becomes a new empty one that only this adapter holds.
        this.selectedPaths = selectedPaths == null ? new ArrayList<String>() : selectedPaths;
        this.spanCount = spanCount;
    }

    public void setCameraEnabled(boolean cameraEnabled) {
        this.cameraEnabled = cameraEnabled;
    }

    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public void setShowSingle(boolean showSingle) {
        this.showSingle = showSingle;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.onItemCheckListener = listener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.onPhotoClickListener = listener;
    }

    public void setOnCameraClickListener(View.OnClickListener listener) {
        this.onCameraClickListener = listener;
    }

    public void selectFolder(int position) {
        // Only the index changes; the grid shows the new folder once the adapter is next
        // refreshed.
        currentFolder = position;
    }

    private boolean showCamera() {
        // The camera cell depends on both the switch and the folder, so moving to any other folder
        // drops it and the positions shift back.
        return cameraEnabled && currentFolder == 0;
    }

    private List<PhotoItem> currentPhotos() {
        // An index past the end of the folder list gives an empty grid instead of throwing,
        // leaving at most the camera cell.
        return folders.size() > currentFolder ? folders.get(currentFolder).getItems() : new ArrayList<PhotoItem>();
    }

    /** The paths of the photos of the current folder. */
    public ArrayList<String> getAllPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (PhotoItem item : currentPhotos()) {
            paths.add(item.getPath());
        }
        return paths;
    }

    /** A copy of the checked paths. */
    public ArrayList<String> getSelectedPaths() {
        return new ArrayList<>(selectedPaths);
    }

    /** The checked paths themselves (changing the list changes the selection). */
    public List<String> getSelectedItems() {
        return selectedPaths;
    }

    @Override
    public boolean isSelected(PhotoItem photoItem) {
        return selectedPaths.contains(photoItem.getPath());
    }

    @Override
    public void toggleSelection(PhotoItem photoItem) {
        // remove returns false when the path is absent, so one call both unchecks a checked photo
        // and checks an unchecked one; only the first copy of a duplicated path is removed.
        if (!selectedPaths.remove(photoItem.getPath())) {
            selectedPaths.add(photoItem.getPath());
        }
    }

    @Override
    public int getSelectedItemCount() {
        return selectedPaths.size();
    }

    @Override
    public void clearSelection() {
        selectedPaths.clear();
    }

    @Override
    public int getItemCount() {
        // For example, 10 photos in the first folder with the camera on gives 11 cells, while the
        // same folder with the camera off gives 10.
        return currentPhotos().size() + (showCamera() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera() && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        // Each cell is a square of screen width over span count, so 1080 px across 4 columns gives
        // 270 px cells; Math.max keeps a span count of 0 from dividing by zero.
        int size = parent.getResources().getDisplayMetrics().widthPixels / Math.max(1, spanCount);
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        // One dp of padding, cut down to whole pixels, so neighbouring cells sit two dp apart.
        int gap = (int) density;
        cell.setPadding(gap, gap, gap, gap);
        if (viewType == TYPE_CAMERA) {
            TextView camera = new TextView(parent.getContext());
            camera.setGravity(Gravity.CENTER);
            camera.setBackgroundColor(Color.parseColor("#333333"));
            camera.setTextColor(Color.WHITE);
            camera.setText("拍照");
            cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ImageView photo = new ImageView(parent.getContext());
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView check = new TextView(parent.getContext());
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            // The check circle is 22 dp across and sits 4 dp in from the top-right corner.
            int box = (int) (22 * density);
            FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(box, box, Gravity.TOP | Gravity.END);
            checkParams.topMargin = (int) (4 * density);
            checkParams.rightMargin = (int) (4 * density);
            cell.addView(check, checkParams);
        }
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract and the
        // views are found by child index rather than stored in fields.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        if (getItemViewType(position) == TYPE_CAMERA) {
            cell.setOnClickListener(onCameraClickListener);
            return;
        }
        // With the camera shown, adapter position 5 is photo 4 of the folder.
        final PhotoItem item = currentPhotos().get(showCamera() ? position - 1 : position);
        // The child indexes depend on onCreateViewHolder adding the image first and the check
        // second.
        ImageView photo = (ImageView) cell.getChildAt(0);
        TextView check = (TextView) cell.getChildAt(1);
        glide.load(item.getPath()).apply(RequestOptions.centerCropTransform()).into(photo);

        boolean selected = isSelected(item);
        GradientDrawable box = new GradientDrawable();
        box.setShape(GradientDrawable.OVAL);
        box.setColor(selected ? Color.parseColor("#FFD100") : 0x66000000);
        box.setStroke(2, Color.WHITE);
        check.setBackground(box);
        check.setText(selected ? "✓" : "");
        // In single mode the check is hidden, so a tap on the cell is the only way to choose a
        // photo.
        check.setVisibility(showSingle ? View.GONE : View.VISIBLE);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, because the bound position can be out
                // of date once rows move.
                int adapterPosition = holder.getAdapterPosition();
                // The count is the one the selection would have after the toggle: with 3 checked,
                // tapping an unchecked photo passes 4 and tapping a checked one passes 2.
                int count = getSelectedItemCount() + (isSelected(item) ? -1 : 1);
                boolean allowed = onItemCheckListener == null
                        || onItemCheckListener.onItemCheck(adapterPosition, item, count);
                if (allowed) {
                    toggleSelection(item);
                    notifyItemChanged(adapterPosition);
                }
            }
        });
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showSingle) {
                    clip(item.getPath());
                } else if (previewEnabled && onPhotoClickListener != null) {
                    // The position includes the camera cell, and the flag tells the listener
                    // whether to subtract one for it.
                    onPhotoClickListener.onClick(v, holder.getAdapterPosition(), showCamera());
                }
            }
        });
    }

    /** Single mode: the tapped photo goes to the crop screen, which takes over from the picker. */
    private void clip(String path) {
        // Starting the crop screen and finishing the picker both need an Activity, so any other
        // context makes the tap do nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        ClipImageActivity.createParams()
                .setFlag(flag)
                .setTeamId(teamId)
                .setCustomerName(customerName)
                .setCommunityName(communityName)
                .setInputPath(path)
                .setOutputPath(outPath)
                .start(activity, REQUEST_CLIP);
        // The current activity closes straight after the crop screen starts, so the user does not
        // come back to the grid.
        activity.finish();
    }
}
