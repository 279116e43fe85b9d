/*
 * Wraps an Android Toast around a custom inflated view in one of three layouts, built only through
 * the static factories because every constructor is private. The one-argument constructor inflates
 * R.layout.toast as a single TextView; the other two inflate a LinearLayout and look up a title
 * and content text, or a content text and an image. Each factory sets the text, the duration and,
 * except makeTextDef, centre gravity, then returns the wrapper for the caller to show. Getters and
 * setters pass straight through to the Toast, except the text setters, which each need the views
 * bound by the matching constructor.
 */
package com.bralerel.android_vip.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralerel.android_vip.R;

public class KrToast {
    private Toast mToast;
    private TextView mContentView;
    /**
     * The m2 fields are set only by the two-argument constructor and the m3 fields only by the
     * three-argument one.
     */
    private TextView m2TitleView;
    private TextView m2ContentView;
    private TextView m3ContentView;
    private ImageView m3Image;

    private LinearLayout mLinearLayout;


    /**
     * Same values as Toast.LENGTH_LONG and Toast.LENGTH_SHORT, handed unchanged to
     * Toast.setDuration.
     */
    public static final int LENGTH_LONG = 1;
    public static final int LENGTH_SHORT = 0;



    private KrToast(Context context) {
        mToast = new Toast(context);
        // The cast requires the root of R.layout.toast to be a TextView.
        mContentView = (TextView) LayoutInflater.from(context).inflate(R.layout.toast, null);
        mToast.setView(mContentView);
    }

    private KrToast(Context context, int layoutId) {
        mToast = new Toast(context);
        mLinearLayout = (LinearLayout) LayoutInflater.from(context).inflate(layoutId, null);
        m2TitleView = (TextView) mLinearLayout.findViewById(R.id.tv_title);
        m2ContentView = (TextView) mLinearLayout.findViewById(R.id.tv_content);
        mToast.setView(mLinearLayout);
    }

    /**
     * Inflates the given layout and binds tv_content and iv_img for setText3; no title view is
     * looked up here.
     */
    private KrToast(Context context, int layoutId,String str) {
        mToast = new Toast(context);
        mLinearLayout = (LinearLayout) LayoutInflater.from(context).inflate(layoutId, null);
        m3ContentView = (TextView) mLinearLayout.findViewById(R.id.tv_content);
        m3Image = (ImageView) mLinearLayout.findViewById(R.id.iv_img);
        mToast.setView(mLinearLayout);
    }

    public static KrToast makeText(Context context, CharSequence text) {
        return makeText(context, text, KrToast.LENGTH_SHORT);
    }

    public static KrToast makeText(Context context, CharSequence text, int duration) {
        KrToast result = new KrToast(context);

        result.setText(text);
        result.setDuration(duration);
        result.setGravity(Gravity.CENTER, 0, 0);
        return result;
    }

    /** The plain toast in the middle of the screen, as makeText makes it. */
    public static KrToast makeTextCenter(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    /**
     * Unlike makeText, leaves the Toast's default gravity in place.
     */
    public static KrToast makeTextDef(Context context, int resId, int duration) {
        KrToast result = new KrToast(context);
        result.setText(resId);
        result.setDuration(duration);
        return result;
    }

    public static KrToast makeTextDef(Context context, CharSequence text, int duration) {
        KrToast result = new KrToast(context);
        result.setText(text);
        result.setDuration(duration);
        return result;
    }

    public static KrToast makeTextLayout2(Context context, CharSequence title, CharSequence content, int duration) {
        KrToast result = new KrToast(context, R.layout.toast2);
        result.setText2(title, content);
        result.setDuration(duration);
        result.setGravity(Gravity.CENTER, 0, 0);
        return result;
    }
    /**
     * img is a drawable resource id passed to ImageView.setImageResource.
     */
    public static KrToast makeTextLayout3(Context context, CharSequence content, int img,int duration) {
        KrToast result = new KrToast(context, R.layout.kr_toast_layout,"new");
        result.setText3(content, img);
        result.setDuration(duration);
        result.setGravity(Gravity.CENTER, 0, 0);
        return result;
    }


    public void cancel() {
        mToast.cancel();
    }

    public int getDuration() {
        return mToast.getDuration();
    }

    public int getGravity() {
        return mToast.getGravity();
    }

    public float getHorizontalMargin() {
        return mToast.getHorizontalMargin();
    }

    public float getVerticalMargin() {
        return mToast.getVerticalMargin();
    }

    public View getView() {
        return mContentView;
    }

    public int getXOffset() {
        return mToast.getXOffset();
    }

    public int getYOffset() {
        return mToast.getYOffset();
    }

    public void setDuration(int duration) {mToast.setDuration(duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    public void setMargin(float horizontalMargin, float verticalMargin) {
        mToast.setMargin(horizontalMargin, verticalMargin);
    }

    /**
     * Precondition: the toast was built by makeText or makeTextDef, whose constructor fills
     * mContentView.
     */
    public void setText(int resId) {
        mContentView.setText(resId);
    }

    public void setText(CharSequence s) {
        mContentView.setText(s);
    }

    /**
     * Precondition: the toast was built by makeTextLayout2, and its layout holds tv_title and
     * tv_content.
     */
    public void setText2(CharSequence title, CharSequence content) {
        m2TitleView.setText(title);
        m2ContentView.setText(content);
    }
    /**
     * Precondition: the toast was built by makeTextLayout3, and its layout holds tv_content and
     * iv_img.
     */
    public void setText3(CharSequence content, int img) {
        m3ContentView.setText(content);
        m3Image.setImageResource(img);
    }

    public void show() {
        // Any exception thrown by Toast.show is caught and dropped, so a show that fails is silent
        // for the caller.
        try {
            mToast.show();
        } catch (Exception e) {
        }
    }
}
