package com.bralerel.android_vip.common;

import android.app.Activity;
import android.content.Intent;

import com.bralerel.android_vip.common.activity.photoview.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the app's photo picker (PhotoPickerActivity) for a result. The screens set it up with
 * chained calls under several names; each name below says which picker option it sets. The
 * chosen photos come back as a PhotoSelectedEvent; a cropped photo is written to the output path
 * and handled by the crop screen according to the flag.
 */
public class ImagePicker {

    private int maxCount = 9;
    private ArrayList<String> selected;
    private boolean showCamera = true;
    private boolean showGif;
    private boolean previewEnabled = true;
    private boolean multi = true;
    private boolean crop;
    private int flag;
    private String outputPath;
    private int teamId;
    private String customerName;
    private String communityName;
    private String tag;
    private int selectedCount;

    private ImagePicker() {
    }

    public static ImagePicker builder() {
        return new ImagePicker();
    }

    public static ImagePicker create() {
        return new ImagePicker();
    }

    public static ImagePicker getInstance() {
        return new ImagePicker();
    }

    /** How many photos may be chosen. */
    public ImagePicker setPhotoCount(int count) {
        this.maxCount = count;
        return this;
    }

    public ImagePicker setMaxCount(int count) {
        return setPhotoCount(count);
    }

    /** The photos chosen before, shown as chosen. */
    public ImagePicker setSelected(List<String> paths) {
        this.selected = paths == null ? null : new ArrayList<>(paths);
        return this;
    }

    public ImagePicker setSelectedList(List<String> paths) {
        return setSelected(paths);
    }

    public ImagePicker setSelectedPaths(List<String> paths) {
        return setSelected(paths);
    }

    public ImagePicker setShowCamera(boolean show) {
        this.showCamera = show;
        return this;
    }

    public ImagePicker showCamera(boolean show) {
        return setShowCamera(show);
    }

    public ImagePicker setShowGif(boolean show) {
        this.showGif = show;
        return this;
    }

    /** Whether a tap on a photo opens the large preview. */
    public ImagePicker setPreviewEnabled(boolean enabled) {
        this.previewEnabled = enabled;
        return this;
    }

    public ImagePicker preview(boolean enabled) {
        return setPreviewEnabled(enabled);
    }

    /** false picks one photo only. */
    public ImagePicker multiSelect(boolean multi) {
        this.multi = multi;
        return this;
    }

    public ImagePicker multi(boolean multi) {
        return multiSelect(multi);
    }

    public ImagePicker setMultiMode(boolean multi) {
        return multiSelect(multi);
    }

    /** Whether the chosen photo is cropped; a crop with an output path picks a single photo. */
    public ImagePicker crop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public ImagePicker setCrop(boolean crop) {
        return crop(crop);
    }

    public ImagePicker enableCrop(boolean crop) {
        return crop(crop);
    }

    /** What the crop screen does with the result (its flag, see ClipImageActivity). */
    public ImagePicker clipType(int flag) {
        this.flag = flag;
        return this;
    }

    public ImagePicker selectLimit(int flag) {
        return clipType(flag);
    }

    public ImagePicker setCropRadius(int flag) {
        return clipType(flag);
    }

    /** Where the cropped photo is written. */
    public ImagePicker outputPath(String path) {
        this.outputPath = path;
        return this;
    }

    public ImagePicker cachePath(String path) {
        return outputPath(path);
    }

    public ImagePicker setCropOutputPath(String path) {
        return outputPath(path);
    }

    public ImagePicker teamId(int teamId) {
        this.teamId = teamId;
        return this;
    }

    public ImagePicker customerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public ImagePicker communityName(String communityName) {
        this.communityName = communityName;
        return this;
    }

    /** "teamType" picks team photos: a tap adds the photo instead of opening the preview. */
    public ImagePicker setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** How many photos the team already has; they count against the nine allowed. */
    public ImagePicker setSelectedCount(int count) {
        this.selectedCount = count;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("MAX_COUNT", maxCount);
        intent.putExtra("SHOW_CAMERA", showCamera);
        intent.putExtra("SHOW_GIF", showGif);
        intent.putExtra("PREVIEW_ENABLED", previewEnabled);
        intent.putExtra("EXTRA_SHOW_SINGLE", !multi || (crop && outputPath != null));
        intent.putExtra("EXTRA_OUT_PATH", outputPath);
        intent.putExtra("EXTRA_FLAG", flag);
        intent.putExtra("EXTRA_TEAM_DETAIL_ID", teamId);
        intent.putExtra("extra_team_customer_name", customerName);
        intent.putExtra("extra_team_community_name", communityName);
        intent.putExtra("EXTRA_TEAM_DECLATION_TYPE", tag);
        intent.putExtra("EXTRA_TEAM_ALL_COUNT", selectedCount);
        if (selected != null) intent.putStringArrayListExtra("ORIGINAL_PHOTOS", selected);
        activity.startActivityForResult(intent, requestCode);
    }
}
