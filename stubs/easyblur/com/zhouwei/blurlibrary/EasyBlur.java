/*
 * Stand-in for EasyBlur's com.zhouwei.blurlibrary.EasyBlur (not served by any registry): blurs a
 * bitmap. blur() shrinks the bitmap by the scale factor, blurs it with three box-blur passes of the
 * given radius (close to a Gaussian blur) and returns it stretched back to the original size.
 */
package com.zhouwei.blurlibrary;

import android.content.Context;
import android.graphics.Bitmap;

public class EasyBlur {
    private Bitmap bitmap;
    private int radius = 10;
    private int scale = 8;

    private EasyBlur() {
    }

    /** The blur needs no context; it is taken for the callers' sake. */
    public static EasyBlur with(Context context) {
        return new EasyBlur();
    }

    public EasyBlur bitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public EasyBlur radius(int radius) {
        this.radius = radius;
        return this;
    }

    public EasyBlur scale(int scale) {
        this.scale = scale;
        return this;
    }

    public Bitmap blur() {
        if (bitmap == null) throw new IllegalStateException("no bitmap to blur");
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int sw = Math.max(1, w / Math.max(1, scale));
        int sh = Math.max(1, h / Math.max(1, scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, sw, sh, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[sw * sh];
        small.getPixels(pixels, 0, sw, 0, 0, sw, sh);
        int r = Math.max(0, radius);
        for (int pass = 0; pass < 3 && r > 0; pass++) {
            pixels = boxBlur(pixels, sw, sh, r, true);
            pixels = boxBlur(pixels, sw, sh, r, false);
        }
        small.setPixels(pixels, 0, sw, 0, 0, sw, sh);
        return Bitmap.createScaledBitmap(small, w, h, true);
    }

    /** One box-blur pass along rows (horizontal) or columns, each channel averaged over 2r+1 pixels. */
    static int[] boxBlur(int[] in, int w, int h, int r, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, rd = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                if (i < 0 || i >= length) continue;
                int p = in[index(line, i, w, horizontal)];
                a += p >>> 24; rd += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                out[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (rd / count) << 16 | (g / count) << 8 | (b / count));
                int leaving = i - r;
                int entering = i + r + 1;
                if (leaving >= 0) {
                    int p = in[index(line, leaving, w, horizontal)];
                    a -= p >>> 24; rd -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                if (entering < length) {
                    int p = in[index(line, entering, w, horizontal)];
                    a += p >>> 24; rd += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
        }
        return out;
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
