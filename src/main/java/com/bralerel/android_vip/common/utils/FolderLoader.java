/*
 * Loads the device's photos into folders. loadFolders reads the GIF flag, runs query on a new
 * thread, then passes the list to the callback through the activity's runOnUiThread. query walks
 * the media-store cursor once and adds each photo item to two folders: the all-photos folder and
 * the folder for its bucket. Bucket folders live in an insertion-ordered map, so they come out in
 * the order in which each bucket's newest photo was met.
 */
package com.bralerel.android_vip.common.utils;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import com.bralerel.android_vip.common.model.PhotoFolder;
import com.bralerel.android_vip.common.photo.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's photos from the media store, newest first, into folders: first one folder of
 * all photos, then one per bucket. GIFs are left out unless the bundle's "SHOW_GIF" is true. The
 * result is handed over on the activity's UI thread.
 */
public class FolderLoader {

    public interface FolderCallback {
        void onFoldersLoaded(List<PhotoFolder> folders);
    }

    public static void loadFolders(final Activity activity, Bundle args, final FolderCallback callback) {
        // The flag is read before the thread starts, so the bundle is only touched on the caller's
        // thread; a null bundle means GIFs are left out.
        final boolean showGif = args != null && args.getBoolean("SHOW_GIF", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<PhotoFolder> folders = query(activity, showGif);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFoldersLoaded(folders);
                    }
                });
            }
        }).start();
    }

    /**
     * The returned list is never empty: the all-photos folder is always first, even when there are
     * no photos or the query was denied.
     */
    private static List<PhotoFolder> query(Activity activity, boolean showGif) {
        List<PhotoFolder> result = new ArrayList<>();
        PhotoFolder all = new PhotoFolder("所有图片");
        Map<String, PhotoFolder> buckets = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE};
        // With GIFs off, the MIME type is compared through a bound argument, so rows whose type
        // equals image/gif are not returned at all.
        String selection = showGif ? null : MediaStore.Images.Media.MIME_TYPE + "!=?";
        String[] selectionArgs = showGif ? null : new String[]{"image/gif"};
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
            // A null cursor ends the loop at once and yields only the empty all-photos folder.
            while (cursor != null && cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                String bucket = cursor.getString(2);
                // A row without a file path goes into neither folder.
                if (path == null) continue;
                PhotoItem item = new PhotoItem(id, path);
                all.getItems().add(item);
                // LinkedHashMap allows a null key, so all photos without a bucket name share one
                // folder.
                PhotoFolder folder = buckets.get(bucket);
                if (folder == null) {
                    folder = new PhotoFolder(bucket);
                    // A bucket's cover is its first row, which with the descending date order is
                    // its newest photo.
                    folder.setCoverPath(path);
                    buckets.put(bucket, folder);
                }
                folder.getItems().add(item);
            }
        } catch (SecurityException e) {
            // Without the storage permission the picker shows no photos.
        } finally {
            if (cursor != null) cursor.close();
        }
        // An empty all-photos folder keeps whatever cover its constructor gave it.
        if (!all.getItems().isEmpty()) {
            all.setCoverPath(all.getItems().get(0).getPath());
        }
        result.add(all);
        result.addAll(buckets.values());
        return result;
    }
}
