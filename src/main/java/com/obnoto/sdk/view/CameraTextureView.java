package com.obnoto.sdk.view;

import android.content.Context;
import android.view.TextureView;

/**
 * The texture the Camera2 preview is drawn on. setPreviewSize fixes the size it asks for; until
 * then it fills what its parent offers.
 */
public class CameraTextureView extends TextureView {
    private int previewWidth;
    private int previewHeight;

    public CameraTextureView(Context context) {
        super(context);
    }

    public void setPreviewSize(int width, int height) {
        previewWidth = width;
        previewHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (previewWidth > 0 && previewHeight > 0) {
            setMeasuredDimension(previewWidth, previewHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
