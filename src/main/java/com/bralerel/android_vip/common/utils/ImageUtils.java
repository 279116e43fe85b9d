/*
 * Helpers for preparing photos for upload. compressImage takes a file through several steps: it
 * decodes it downsampled towards 1080×1920, turns it upright from its EXIF orientation, and lowers
 * JPEG quality until the encoding is about 300 KB or less. It then writes the result under ImgTmp
 * on external storage and asks the media scanner to index it. compressFile and compressFileList
 * hand files to the Luban library instead, which writes into the getLubanDir directory and reports
 * through the caller's listener. clearLubanImages and clearTmpImages empty those two directories.
 */
package com.bralerel.android_vip.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.bralerel.android_vip.krbase.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtils {

    /**
     * Resolved once when the class loads; compressImage writes here and clearTmpImages empties it.
     */
    private static String tmpDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ImgTmp";


    /**
     * 根据图片要显示的大小 计算图片缩放的比例
     *
     * @param options
     *            ：通过这个 bitmap 获取图片的宽和高
     * @param reqWidth
     *            :这是期望的图片的宽
     * @param reqHeight
     *            :这是期望的图片的高
     * @return 采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        // options must come from a bounds-only decode so outWidth and outHeight hold the file's
        // size. Returns 0 when the image fits both limits; otherwise each ratio is rounded and the
        // smaller one is used. For 4000×3000 against 1080×1920: width ratio 3.70 rounds to 4,
        // height ratio 1.56 rounds to 2, result 2.
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 0;
        if(height > reqHeight || width > reqWidth) {
            // 计算出实际宽度和目标宽度的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 读取图片的旋转的角度
     *
     * @param path
     *            图片绝对路径
     * @return 图片的旋转角度
     */
    public static int readImageDegree(String path) {
        // Any other orientation, including the mirrored ones, and an unreadable file all give 0,
        // which callers take as no rotation.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90 :
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180 :
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270 :
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片按照某个角度进行旋转
     *
     * @param bm
     *            需要旋转的图片
     * @param degree
     *            旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap bm, final int degree) {
        // A null bitmap gives null; otherwise a new bitmap is returned, drawn with filtering, and
        // the input is left as it is.
        Bitmap rotatedBitmap = null;
        if(bm != null) {
            // 根据旋转角度，生成旋转矩阵
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            rotatedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),matrix, true);
        }

        return rotatedBitmap;
    }


    /**
     * 获取鲁班压缩后目录地址
     */
    public static String getLubanDir() {
        // The mkdirs result is ignored: it is false both when the directory already exists and
        // when creating it fails. The returned path ends with a slash.
        String dir = Environment.getExternalStorageDirectory()  + "/Luban/image/";
        if (new File(dir).mkdirs()) {
        }
        return dir;
    }


    /**
     * 压缩图片
     * @param path
     *            图片的绝对路径
     * @param context
     *            上下文对象
     */
    public static String compressImage(String path, Context context) throws IOException {

        // A null or empty path returns null without throwing, while a file that cannot be decoded
        // throws.
        if (path == null || path.length() == 0) {
            return null;
        }

        // 尝试获取图片
        Bitmap bm = decodeSampledBitmap(path);
        if (bm == null) {
            throw new IOException("cannot decode " + path);
        }
        // 尝试获取图片旋转角度
        int degree = readImageDegree(path);
        // 旋正获取到的图片
        if (degree != 0) {
            // 将图片扶正
            bm = rotateBitmap(bm, degree);
        }
        // 将图片保存到一个字节数组输出流中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 把图片进行质量压缩
        int options = 100;
        // The size test uses integer division, so 308,223 bytes counts as 300 KB and is kept. Each
        // pass of the loop clears the stream, encodes again at the current quality, then lowers
        // the quality by 10.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 目标：图片大小要在 300K 以下
        while (baos.toByteArray().length / 1024 > 300) {
            baos.reset();
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        // The output keeps the source file's name, so two sources with the same name overwrite
        // each other in ImgTmp; createNewFile returning false for an existing file does not stop
        // the write.
        String saveFileName = getFileName(path);
        File tmpFileDir = new File(tmpDirPath);
        if(!tmpFileDir.exists()){
            tmpFileDir.mkdirs();
        }
        try {
            // 创建文件 并写入数据
            File file = new File(tmpFileDir,saveFileName);
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            baos.close();
            // 通知系统图库刷新文件
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }

        // This path is returned only when the write above succeeded; a failure is thrown.
        return tmpDirPath+"/"+saveFileName;
    }

    /**
     * 清空鲁班缓存文件夹
     *
     * @param context 容器
     */
    public static void clearLubanImages(Context context) {
        // 默认压缩路径
        final File fileDir = new File(getLubanDir());
        // listFiles gives null when the directory is missing or unreadable. Only top-level entries
        // are deleted, the delete result is not checked, and a scan broadcast goes out for each
        // file so the gallery drops it.
        File[] files = fileDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        // 循环遍历 并删除
        for (File file : files) {
            file.delete();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * 压缩文件
     *
     * @param context 容器
     * @param filePath 文件路径
     * @param ignoreBy  忽略size
     * @param listener 压缩回调
     */
    public static void compressFile(Context context, String filePath, int ignoreBy, top.zibin.luban.OnCompressListener listener) {
        // Returns at once; Luban does the work and reports through the listener, and ignoreBy is
        // passed to it unchanged.
        top.zibin.luban.Luban.with(context)
                .load(filePath)        // 路径
                .ignoreBy(ignoreBy)                   // 忽略size
                .setTargetDir(getLubanDir())        // 压缩目录
                .setCompressListener(listener).launch();    // 回调监听
    }


    /**
     * 压缩文件列表
     */
    public static void compressFileList(Context context, List<String> filePathList, int ignoreBy, top.zibin.luban.OnCompressListener listener) {
        top.zibin.luban.Luban.with(context)
                .load(filePathList)            // 多张图压缩
                .ignoreBy(ignoreBy)           // 忽略size
                .setTargetDir(getLubanDir())  // 输出目录
                .setCompressListener(listener)      // 回调监听
                .launch();             // 压缩
    }

    /**
     * 获取图片类型
     *
     * @param path 图片路径
     * @return 图片的 类型
     */
    public static String getImageType(String path) {
        // Only the header is decoded, so no pixels are loaded. outMimeType is for example
        // "image/jpeg", and dropping its first six characters leaves "jpeg". A file the decoder
        // cannot read gives the fixed Chinese message.
        String result = "";
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        if (TextUtils.isEmpty(mime)) {
            result = "未能识别的图片";
        } else {
            result = mime.substring(6, mime.length());
        }
        return result;
    }

    /** The compressed copies of earlier posts: same as clearLubanImages. */
    public static void clearCache(Context context) {
        clearLubanImages(context);
    }

    /** The image type from the file's content, e.g. "gif": same as getImageType. */
    public static String getFileType(String path) {
        return getImageType(path);
    }

    /** Compresses the images into the compression folder: same as compressFileList. */
    public static void compress(Context context, List<String> filePathList, int ignoreBy, top.zibin.luban.OnCompressListener listener) {
        compressFileList(context, filePathList, ignoreBy, listener);
    }

    public static void clearTmpImages(Context context) {
        // 默认压缩路径
        final File fileDir = new File(tmpDirPath);
        // Empties the directory compressImage writes to, in the same way clearLubanImages does for
        // the Luban directory.
        File[] files = fileDir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        // 循环遍历 并删除
        for (File file : files) {
            file.delete();
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
    }

    /**
     * Two passes: the first reads only the size, the second decodes using the sample size worked
     * out from it. A sample size of 0 decodes at full size, and a null result means the file could
     * not be decoded.
     */
    private static Bitmap decodeSampledBitmap(String path) {
        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, 1080, 1920);
        // These logs only record the screen size; the limits used above stay fixed at 1080 by
        // 1920.
        Log.i("ScreenWideth",""+ViewUtils.getScreenWidth());
        Log.i("ScreenWideth",""+ViewUtils.getScreenHeight());

        options.inJustDecodeBounds = false;

        if (options.inSampleSize == 0) {
            bitmap = BitmapFactory.decodeFile(path);
        } else {
            bitmap = BitmapFactory.decodeFile(path, options);
        }

        return bitmap;
    }

    private static String getFileName(String path){
        return new File(path).getName();
    }

}
