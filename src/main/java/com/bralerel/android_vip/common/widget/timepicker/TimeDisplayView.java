/*
 * Draws one day as two half-hour timelines: the top one runs from hour 0 to 12 and the bottom one
 * from 12 to 24. Each has hour labels and an AM or PM mark, and filled blocks in the disabled
 * colour cover slots that cannot be booked. onMeasure records the width, and onDraw turns that
 * width into the tick spacing gap. drawScaleLine then derives every x position from gap, so
 * measurement must come before drawing. setUnavailTime swaps the slot list and requests a redraw.
 */
package com.bralerel.android_vip.common.widget.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bralerel.android_vip.R;
import com.bralerel.android_vip.common.WEApplication;
import com.bralerel.android_vip.krbase.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeDisplayView extends View {
    //开始点
    private float startY;
    //y轴长度
    private float yLenght;
    //控件宽度
    private int mWidth;
    private Paint mTextPaint;
    private Paint mTextPaint2;
    //直线画笔
    private Paint mScalePaint;
    private Paint mRectPaint;
    private Paint mLinePaint;
    //把从0点到24点分成48个时间元素
    private int maxValue = 48;
    //每个刻度间间隔
    private float gap = ViewUtils.dp(10f);
    //小刻度高度
    private float smallHeight = ViewUtils.dp(11f);
    //大刻度高度
    private float largeHeight = ViewUtils.dp(16f);
    //刻度数字文字大小
    private int textSize12 = ViewUtils.dp(12f);
    //AM/PM文字大小
    private int textSize10 = ViewUtils.dp(10f);
    //底部时间轴左边距
    private int marginLeft = ViewUtils.dp(28f);
    //底层时间轴上边距
    private int bottomMarginTop = ViewUtils.dp(47f);
    //顶部时间轴上边距
    private int topLineMarginTop = ViewUtils.dp(36f);
    //底部时间轴上边距
    private int bottomLineMarginTop = ViewUtils.dp(83f);
    //小刻度从时间轴开始的边距
    private int smallLineMarginTop = ViewUtils.dp(25f);
    //大刻度从时间轴开始的边距
    private int largeLineMarginTop = ViewUtils.dp(20f);
    //文字颜色
    private int text_color = WEApplication.getInstance().getResources().getColor(R.color.gray9);
    //刻度颜色
    private int scale_color = WEApplication.getInstance().getResources().getColor(R.color.gray_cc);
    //禁用时的颜色
    private int disable_color = WEApplication.getInstance().getResources().getColor(R.color.dfdfdf);
    private int my_color = WEApplication.getInstance().getResources().getColor(R.color.d60404_50);

    //不可预约的时间段
    private List<String> unavailTime = new ArrayList<>();

    public TimeDisplayView(@NonNull Context context) {
        super(context);
        this.unavailTime = unavailTime;
        init();
    }

    public TimeDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeDisplayView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds an anti-aliased, dithered paint; line is the stroke width, and paints that draw no
     * text pass textSize 0.
     */
    private Paint creatPaint(int color, int textSize, Paint.Style style, int line) {
        Paint mPaint = new Paint();
        mPaint.setColor(color);
        mPaint.setAntiAlias(true);//设置抗锯齿
        mPaint.setStrokeWidth(line);//画笔宽度
        mPaint.setDither(true);
        mPaint.setTextSize(textSize);
        mPaint.setStyle(style);
        return mPaint;
    }

    //画刻度线与文字
    private void drawScaleLine(Canvas canvas) {
        //底部时间轴左边距
        marginLeft = (int) (ViewUtils.dp(4f) + (gap * 2));
        //画不可预约的时间段
        if (unavailTime != null && unavailTime.size() > 0) {
            // Each entry is a 1-based half-hour slot number as text. "1" covers 0:00 to 0:30 at
            // the start of the top axis, and "25" covers 12:00 to 12:30 at the start of the bottom
            // axis. Float.valueOf throws NumberFormatException on text that is not a number.
            for (String time : unavailTime) {
                float startvalue = Float.valueOf(time) - 1;
                // Only slots 1 to 48 map to an index from 0 to 47; any other value is skipped
                // without drawing.
                if (startvalue < 0 || startvalue > maxValue - 1) continue;
                float left, top, right, bottom;
                Paint paint;
                // maxValue / 2 is 24, so indices 0 to 23 go on the top axis and 24 to 47 on the
                // bottom one.
                if (startvalue < maxValue / 2) {
                    //顶部时间轴
                    left = ViewUtils.dp(4f) + gap * (startvalue);
                    // The block spans 25dp to 36dp, ending exactly on the top axis line at
                    // topLineMarginTop, the same band the small ticks occupy.
                    top = smallLineMarginTop;
                    right = ViewUtils.dp(4f) + gap * (startvalue + 1);
                    bottom = smallLineMarginTop + smallHeight;

                    paint = mRectPaint;

                } else {
                    //底部时间轴
                    left = marginLeft + gap * (startvalue - 24);
                    // Shifted down by bottomMarginTop, the block spans 72dp to 83dp and ends on
                    // the bottom axis line. marginLeft was reset above to 4dp plus two gaps, so
                    // slot index 24 starts right at the bottom axis origin.
                    top = smallLineMarginTop + bottomMarginTop;
                    right = marginLeft + gap * (startvalue + 1 - 24);
                    bottom = smallLineMarginTop +smallHeight + bottomMarginTop;

                    paint = mRectPaint;
                }
                canvas.drawRect(left, top, right, bottom, paint);

            }


        }

        // i counts half hours from 0 to 48 inclusive. An even i is the whole hour i / 2, with a
        // large tick and a label; an odd i gets a small tick.
        for (int i = 0; i <= maxValue; i++) {
            //设置显示的文字
            Rect bounds = new Rect();
            String text = (i / 2) + "";
            //偶数 画大刻度
            if (i % 2 == 0) {
                //大刻度长度
                yLenght = largeHeight;
                //大刻度开始绘画Y轴的位置
                startY = largeLineMarginTop;
                //设置文字
                mTextPaint2.getTextBounds(text, 0, text.length(), bounds);
                float left, top;
                // i up to 24 stays on the top axis, so noon is labelled there and the bottom axis
                // loop starts at i = 25.
                if (i <= maxValue / 2) {
                    //上面显示文字
                    left = ViewUtils.dp(3f) + gap * i;
                    // The baseline is the text height plus 5dp, so the top of the label sits about
                    // 5dp below the view's top edge.
                    top = bounds.height() + ViewUtils.dp(5f);
                    // Subtracting half the measured text width centres the label on its tick
                    // position.
                    float textleft = left - bounds.width() / 2;
                    canvas.drawText(text, textleft, top, mTextPaint2);
                    //绘制“AM”文字
                    if (i == maxValue / 2) {
                        // At i = 24 the AM mark is drawn 12dp right of the noon label's anchor.
                        Rect AM = new Rect();
                        String am = "AM";
                        mTextPaint.getTextBounds(am, 0, am.length(), AM);
                        //左边距+12    top上边距6
                        canvas.drawText(am, left + ViewUtils.dp(12f), AM.height() + ViewUtils.dp(6f), mTextPaint);
                    }
                } else {
                    //下面显示文字
                    left = marginLeft + gap * (i - 24);
                    top = bounds.height() + ViewUtils.dp(5f) + bottomMarginTop;
                    float textleft = left - bounds.width() / 2 -ViewUtils.dp(1.5f);
                    canvas.drawText(text, textleft, top, mTextPaint2);
                    //绘制底部时间轴起始时间 12 与“PM”文字
                    if (i == maxValue / 2 + 2) {
                        //底部起始时间 12
                        Rect twelve = new Rect();
                        // i = 26 is the first even index on the bottom axis. The axis origin is
                        // never an even loop index there, so its own "12" label at marginLeft is
                        // drawn here once, together with the PM mark.
                        String twelvetext = "12";
                        mTextPaint2.getTextBounds(twelvetext, 0, twelvetext.length(), twelve);
                        canvas.drawText(twelvetext, marginLeft - twelve.width() /2 - ViewUtils.dp(1.5f), bottomMarginTop + twelve.height() + ViewUtils.dp(5f), mTextPaint2);
                        //“PM”文字
                        Rect PM = new Rect();
                        // PM is drawn at x 0, inside the two-gap offset that the bottom axis
                        // starts after.
                        String pm = "PM";
                        mTextPaint.getTextBounds(pm, 0, pm.length(), PM);
                        //左边距0   top上边距+6
                        canvas.drawText(pm, 0, PM.height() + ViewUtils.dp(6f) + bottomMarginTop , mTextPaint);
                    }
                }
            } else {
                //小刻度
                //小刻度长度
                yLenght = smallHeight;
                //小刻度开始绘画Y轴的位置
                startY = smallLineMarginTop;
            }
            //绘制刻度，区分上下两条时间轴
            if (i <= maxValue / 2) {
                //上半部分
                float x1 = ViewUtils.dp(4f) + gap * i;
               // Top ticks sit at 4dp plus i gaps. Large ticks span 20dp to 36dp and small ones
               // 25dp to 36dp, so both stand on the axis line.
               canvas.drawLine(x1, startY, x1, startY + yLenght, mScalePaint);
            } else {
                //下半部分，下移到底部时间轴
                startY += bottomMarginTop;
                //底部时间轴开始距离
                float x2 = marginLeft + gap * (i - 24);
                // i = 25 is the first bottom tick, one gap from the origin. The large tick at
                // offset zero (x = marginLeft) matches no loop index, so it is added here.
                if (i == maxValue / 2 + 1) {
                    //画底部时间轴起点的大刻度
                    float x3 = marginLeft + gap * (i - 25);
                    float y3 = largeLineMarginTop + bottomMarginTop;
                    float x4 = marginLeft + gap * (i - 25);
                    float y4 = largeHeight + bottomMarginTop;
                    // y4 already includes bottomMarginTop, so adding largeLineMarginTop runs the
                    // origin tick from 67dp to 83dp, the bottom axis line.
                    canvas.drawLine(x3,y3,x4,largeLineMarginTop+y4,mScalePaint);
                }
                // startY was moved down by bottomMarginTop above. Both tick branches reassign
                // startY on every pass, so the shift never accumulates.
                canvas.drawLine(x2, startY, x2, startY + yLenght, mScalePaint);
            }
        }

        // Both axis lines use this paint, so their ends are rounded. The top axis spans 4dp to 4dp
        // plus 24 gaps; the bottom one spans two gaps further right, ending at 4dp plus 26 gaps.
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        //顶部时间轴
        canvas.drawLine(ViewUtils.dp(4f), topLineMarginTop, ViewUtils.dp(4f) + gap * (maxValue / 2), topLineMarginTop, mLinePaint);
        //底部时间轴
        canvas.drawLine(marginLeft, bottomLineMarginTop, marginLeft + gap * (maxValue / 2), bottomLineMarginTop, mLinePaint);
    }


    /**
     * Called from each constructor, after the field initializers have set the colours and sizes it
     * reads. The 10dp paint draws AM/PM and the 12dp paint draws hour numbers.
     */
    private void init() {
        mTextPaint = creatPaint(text_color, textSize10, Paint.Style.FILL, 0);
        mTextPaint2 = creatPaint(text_color, textSize12, Paint.Style.FILL, 0);
        mScalePaint = creatPaint(scale_color, 0, Paint.Style.FILL, ViewUtils.dp(1f));
        mRectPaint = creatPaint(disable_color, 0, Paint.Style.FILL, 0);
        mLinePaint = creatPaint(scale_color, 0, Paint.Style.FILL, ViewUtils.dp(1f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width less 8dp is split into 26 gaps: 24 for one axis plus 2 for the bottom axis
        // offset. The operands are ints, so the quotient is truncated before becoming a float; for
        // example, a width of 1080 with dp(8f) at 24 gives 1056 / 26 = 40.
        super.onDraw(canvas);
        //重置gap
        gap = (mWidth - ViewUtils.dp(8f)) / (maxValue / 2 + 2);
        drawScaleLine(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // mWidth is read only in onDraw, so a new measured width changes gap on the next draw.
        mWidth = this.getMeasuredWidth();
    }
    /**
     * Keeps the given list itself, so later changes to it appear on the next redraw. A null list
     * draws no blocks, because drawing checks for null.
     */
    public void setUnavailTime(List<String> unavailTime){
        this.unavailTime = unavailTime;
        invalidate();

    }

}
