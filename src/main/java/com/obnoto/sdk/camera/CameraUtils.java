/*
 * Static helpers shared by both preview classes: sorting camera sizes by ascending area for size
 * selection, and releasing a legacy camera. Each helper prints and absorbs exceptions instead of
 * throwing.
 */
package com.obnoto.sdk.camera;

import android.hardware.Camera;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Camera工具类
 */
public class CameraUtils {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static List<Size> getSortedOutputSizes(StreamConfigurationMap streamConfigurationMap, Class surfaceType) {
        try {
            // The list wraps the returned array, and the sort reorders it in place.
            final List<Size> sizes = Arrays.asList(streamConfigurationMap.getOutputSizes(surfaceType));
            Collections.sort(sizes, new Comparator<Size>() {
                @Override
                public int compare(Size o1, Size o2) {
                    // Orders by pixel area, smallest first, with no regard to aspect ratio.
                    return o1.getWidth() * o1.getHeight() - o2.getWidth() * o2.getHeight();
                }
            });
            return sizes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when anything fails, e.g. a null map, so callers must check for null.
        return null;
    }

    /**
     * Sorts the given list in place and returns it, or returns null if sorting throws, e.g. for a
     * null list.
     */
    public static List<Camera.Size> sortCameraSizes(List<Camera.Size> sizes) {
        try {
            Collections.sort(sizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size o1, Camera.Size o2) {
                    return o1.width * o1.height - o2.width * o2.height;
                }
            });
            return sizes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Any exception from release, including the one from a null camera, is printed and absorbed.
     */
    public static void releaseCamera(Camera camera) {
        try {
            camera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
