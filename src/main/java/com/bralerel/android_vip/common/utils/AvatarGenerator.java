/*
 * Renders a short text avatar. The text is filtered to letters, underscores and CJK ideographs,
 * cut to at most maxLength characters, and drawn centred on a width×height bitmap. The background
 * colour is whatever ColorPalette.getPaletteColor returns for the text's hash code. The chainable
 * setters change fields on the instance, so with the shared getInstance object a setting made by
 * one caller stays in force for later callers.
 */
package com.bralerel.android_vip.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 默认生成头像工具
 */

public class AvatarGenerator {

    /**
     * 默认头像字体大小
     */
    private final int defaultTextSize = 20;

    /**
     * 默认头像字体颜色
     */
    private final int defaultTextColor = Color.WHITE;

    /**
     * 默认头像宽度
     */
    private final int defaultWidth = 60;

    /**
     * 默认头像高度
     */
    private final int defaultHeight = 60;

    /**
     * 默认头像文本最大长度
     */
    private final int defaultMaxLength = 2;

    /**
     * 默认头像背景色
     */
    private final int defaultBackgroundColor = Color.BLUE;

    /*头像宽度*/
    private int width = defaultWidth;

    /*头像高度*/
    private int height = defaultHeight;

    /*头像背景色*/
    private int backgroundColor = defaultBackgroundColor;

    private int textSize = defaultTextSize;

    private int textColor = defaultTextColor;

    /*头像字符最大长度*/
    private int maxLength  = defaultMaxLength;

    /*头像字体画笔*/
    private Paint paint;
    private Paint.FontMetrics fontMetrics;

    /*是否取字符串前部分为头像字符*/
    private boolean takeFirst = true;



    /**
     * Created lazily by getInstance; the constructor is public as well, so separate instances with
     * their own settings can still be made.
     */
    public static AvatarGenerator instance = null;

    public AvatarGenerator(){}

    /**
     * The outer null test skips the lock once the instance exists; the inner test under the class
     * lock keeps two racing first callers from each creating one.
     */
    public static AvatarGenerator getInstance(){
        if(instance == null){
            synchronized(AvatarGenerator.class){
                if(instance == null){
                    instance = new AvatarGenerator();
                }
            }
        }
        return instance;
    }


    public AvatarGenerator setWidth(int w){
        this.width = w == 0 ? defaultWidth:w;
        return this;
    }

    /**
     * takeFirst only matters for text that is not made purely of ASCII letters; see
     * createAvatarBitmap.
     */
    public AvatarGenerator setMaxLength(int maxLength,boolean takeFirst){

        this.takeFirst = takeFirst;
        this.maxLength = maxLength == 0 ? defaultMaxLength : maxLength;
        return this;
    }





    public AvatarGenerator setHeight(int h){
        this.height = h == 0 ? defaultHeight : h;
        return this;
    }


    public AvatarGenerator setTextColor(int textColor){
        // A colour of 0, the int for fully transparent black, cannot be set this way: it turns
        // into white.
        this.textColor = textColor == 0 ? defaultTextColor : textColor;
        return this;
    }

    public AvatarGenerator setTextSize(int textSize){
        this.textSize = textSize == 0 ? defaultTextSize : textSize;
        return this;
    }

    // The names the ranking and team screens call, for the setters above.
    public AvatarGenerator width(int w){ return setWidth(w); }

    public AvatarGenerator height(int h){ return setHeight(h); }

    public AvatarGenerator fontSize(int textSize){ return setTextSize(textSize); }

    public AvatarGenerator textColor(int textColor){ return setTextColor(textColor); }

    public AvatarGenerator shape(int maxLength, boolean takeFirst){ return setMaxLength(maxLength, takeFirst); }

    public AvatarGenerator textStyle(int maxLength, boolean takeFirst){ return setMaxLength(maxLength, takeFirst); }

    public Drawable build(String text){ return createDrawable(text); }

    public Drawable createDrawable(String text){
        return new BitmapDrawable(createAvatarBitmap(text));
    }

    public Bitmap createAvatarBitmap(String text){

        // Null or empty text falls back to four spaces, which the filter below strips, so only the
        // background is drawn.
        String avatarText = "    ";

        if(text != null && !"".equals(text)){
            avatarText = text;
        }

        //只保留字母、下划线和汉字
        avatarText = avatarText.replaceAll("[^a-zA-Z_\\u4e00-\\u9fa5]","");

        // Checked after filtering; text made only of ASCII letters is always cut from the front,
        // whatever takeFirst says.
        boolean isEngText = avatarText.matches("[a-zA-Z]+");// 是否为英文字符串


        // With maxLength 2, "John Smith" filters to "JohnSmith" and becomes "Jo". "张三丰" becomes
        // "张三" when takeFirst is true and "三丰" when it is false. An underscore makes text fail the
        // letters test, so takeFirst decides for it.
        if(avatarText.length() > maxLength){
            if(isEngText || takeFirst){
                avatarText = avatarText.substring(0,maxLength);
            }else{
                avatarText = avatarText.substring(avatarText.length() - maxLength);
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // A new Paint is built on every call from the current textColor and textSize.
        paint = new Paint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);

        fontMetrics = paint.getFontMetrics();

        canvas.drawColor(ColorPalette.getPaletteColor(avatarText.hashCode()));
        // Centres the text's ascent-to-descent box vertically; ascent is negative, so for ascent
        // -19 and descent 5 on a 60-pixel avatar the baseline is 30 - 5 + 12 = 37. The paint's
        // centre alignment makes width/2 the horizontal middle.
        canvas.drawText(avatarText, width/2, height/2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2, paint);
        canvas.save();
        canvas.restore();
        return bitmap;
    }

}
