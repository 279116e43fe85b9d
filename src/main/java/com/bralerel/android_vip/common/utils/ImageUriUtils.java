/*
 * Turns image and document URIs into downsampled bitmaps or filesystem paths, and clears a temp
 * folder. decodeSampledBitmap reads the image size through decodeBounds, picks a sample size, then
 * decodes again through decodeStreamBitmap, which opens a new stream because the first read has
 * used up the old one. getPathFromUri sends content URIs, by API level, to getDocumentPath or
 * getDataPath, and both of those can end in queryDataColumn, which reads the MediaStore data
 * column. There are no fields, so calls share no state.
 */
package com.bralerel.android_vip.common.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageUriUtils {

    /**
     * 解析图片uri
     */
    public static Bitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth,
                                             int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode decodeStream fills outWidth and outHeight without allocating pixels,
        // so the size can be checked before paying for a full decode.
        options.inJustDecodeBounds = true;

        decodeBounds(context, uri, options);

        // Calculate inSampleSize
        int inSampleSize = 1;
        // Raises the divisor by one until the scaled width is at most 1.4 times reqWidth and the
        // scaled height is at most 1.4 times reqHeight. Division is integer. Example: 4000x3000
        // with a 1000x1000 request gives 4000 at 1, 2000 at 2, and 1333 at 3, which is within
        // 1400, so the result is 3.
        while (true) {
            if ((options.outWidth / inSampleSize > reqWidth && options.outWidth / inSampleSize > reqWidth * 1.4)
                    || (options.outHeight / inSampleSize > reqHeight)
                    && options.outHeight / inSampleSize > reqHeight * 1.4) {
                inSampleSize++;
            } else {
                break;
            }
        }

        // Decode bitmap with inSampleSize set
        options.inSampleSize = inSampleSize;
        // Must be reset, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel instead of four and drops alpha, which cuts memory for
        // large photos.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // 解析bitmap
        Bitmap bm = null;
        try {
            // Any Throwable, including an out-of-memory error, is printed and turns into a null
            // result.
            bm = decodeStreamBitmap(context, uri, options);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return bm;
    }

    /**
     * Fills only the out fields of options, and returns nothing. When the URI is null, or its
     * scheme is not content or file, options keep their defaults and the loop above stops at a
     * sample size of 1.
     */
    private static void decodeBounds(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri == null) {
            return;
        }
        final String scheme = uri.getScheme();
        // ContentResolver.openInputStream serves both content: and file: URIs, so one branch
        // handles both.
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_FILE.equals(scheme)) {
            InputStream stream = null;
            try {
                stream = context.getContentResolver().openInputStream(uri);
                BitmapFactory.decodeStream(stream, null, options);
            } catch (Exception e) {
                Log.w("resolveUri", "Unable to open content: " + uri, e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.w("resolveUri", "Unable to close content: " + uri, e);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            // android.resource and every other scheme are only logged, and no bounds are read.
            Log.w("resolveUri", "Unable to close content: " + uri);
        } else {
            Log.w("resolveUri", "Unable to close content: " + uri);
        }
    }

    /**
     * Repeats the scheme handling of decodeBounds but returns the decoded bitmap. It is null for a
     * null URI, an unsupported scheme or a failed open.
     */
    private static Bitmap decodeStreamBitmap(Context context, Uri uri,
                                             BitmapFactory.Options options) {
        if (uri == null) {
            return null;
        }
        Bitmap bitmap = null;
        final String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_FILE.equals(scheme)) {
            InputStream stream = null;
            try {
                // A new stream is opened here because the one used for bounds was read and closed.
                stream = context.getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(stream, null, options);
            } catch (Exception e) {
                Log.w("resolveUriForBitmap", "Unable to open content: " + uri, e);
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        Log.w("resolveUriForBitmap", "Unable to close content: " + uri, e);
                    }
                }
            }
        } else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            Log.w("resolveUriForBitmap", "Unable to close content: " + uri);
        } else {
            Log.w("resolveUriForBitmap", "Unable to close content: " + uri);
        }
        return bitmap;
    }

    /**
     * 获取uri路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        // The URI must be non-null, since its scheme is read directly. Schemes other than content
        // and file give null.
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // API 19 is where DocumentsContract was added, so older devices query the data column
            // directly.
            if (Build.VERSION.SDK_INT >= 19) {
                path = getDocumentPath(context, uri);
            } else {
                path = getDataPath(context, uri);
            }

        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * 获取文档路径
     */
    @SuppressLint("NewApi")
    private static String getDocumentPath(Context context, Uri docUri) {
        String path = null;
        // Document URIs from the media, downloads and external storage providers are split apart
        // by authority. Other content URIs go straight to the data column query.
        if (DocumentsContract.isDocumentUri(context, docUri)) {
            String documentId = DocumentsContract.getDocumentId(docUri);
            if (isMediaDocument(docUri)) {
                // Split at colon, use second item in the array
                String id = documentId.split(":")[0];
                // A media id such as "image:42" yields type "image" and selection argument "42"
                // for the _ID=? query.
                String[] ids = {documentId.split(":")[1]};
                Uri contentUri;
                if ("image".equals(id)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(id)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(id)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = null;
                }
                path = queryDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", ids);
            } else if (isDownloadsDocument(docUri)) {
                try {
                    // A numeric downloads id is appended to the public downloads URI, and the row
                    // is read from there.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(documentId));
                    path = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // A document id that is not numeric leaves path null.
                }
            } else if (isExternalStorageDocument(docUri)) {
                String docId = DocumentsContract.getDocumentId(docUri);
                // An id such as "primary:DCIM/a.jpg" maps to the external storage directory plus
                // "/DCIM/a.jpg". Other volumes leave the path null.
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }

        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(docUri.getScheme())) {
            path = queryDataColumn(context, docUri, null, null);
        } else if (ContentResolver.SCHEME_FILE.equals(docUri.getScheme())) {
            path = docUri.getPath();
        }
        return path;
    }

    private static String getDataPath(Context context, Uri docUri) {
        return queryDataColumn(context, docUri, null, null);
    }

    private static String queryDataColumn(Context context, Uri contentUri, String selection,
                                          String[] selectionArgs) {
        Cursor cursor = null;
        // Only the data column is projected, so projection[0] names the single column read below.
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};
        String path = null;
        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection,
                    selectionArgs, null);
            // Only the first row is used. An empty cursor leaves the path null, and the finally
            // block closes the cursor on every path.
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // 查询失败时返回 null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean fileExists(String path) {
        // A null, empty or whitespace-only path counts as missing without touching the filesystem.
        if (path != null && path.trim().length() > 0) {
            try {
                File file = new File(path);
                if (file.exists()) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Deletes the direct children of bralerel_temp on external storage and ignores each delete
     * result. The media scanner broadcast is sent only when the directory listed at least one
     * file.
     */
    public static void deleteTempFiles(Context context) {
        // 临时文件目录
        String cachePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        File dir = new File(cachePath, "bralerel_temp");
        File[] files = dir.listFiles();
        // listFiles returns null when the directory does not exist or cannot be listed, so both
        // null and empty end early.
        if (files == null || files.length == 0) {
            return;
        }
        for (File f : files) {
            f.delete();
        }

        // Asks the media scanner to rescan the directory so that deleted images drop out of media
        // queries.
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri
                .fromFile(dir)));
    }
}
