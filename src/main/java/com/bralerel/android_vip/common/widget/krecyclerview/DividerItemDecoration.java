/*
 * Draws a solid coloured strip one unit thick after every RecyclerView child: below it for
 * vertical lists (orientation 1) and to its right for horizontal ones (orientation 0).
 * getItemOffsets reserves that strip as extra space on each item, and onDraw paints a rectangle of
 * the same size into the gap. Both methods must therefore agree on mItemSize and mOrientation,
 * which the constructor fixes once.
 */
package com.bralerel.android_vip.common.widget.krecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * 用法：
 * DividerItemDecoration myDecoration = new DividerItemDecoration(this, 1, TypedValue.COMPLEX_UNIT_PX, Color.RED);
 * 参数介绍：
 *  第一个参数：Context context
 *  第二个参数：int orientation 设置滑动方向（1竖直方向/0水平方向）
 *  第三个参数：int unit 分割带的单位，有dp、px、cm等属性，分割带的宽度（高度）为1个该单位
 *  第四个参数：int color 分割带的颜色
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation=1;
    private int mItemSize=1;
    private Paint mPaint;

    /**
     * Throws IllegalArgumentException for any orientation other than 0 or 1. mItemSize is one of
     * the given unit converted to pixels and truncated: TypedValue.COMPLEX_UNIT_DIP at density
     * 2.75 gives 2.75, stored as 2, and a result below 1 becomes 0, leaving no visible gap.
     */
    public DividerItemDecoration(Context context,int orientation,int unit,int color) {
        mOrientation=orientation;
        //判断orientation参数的合法性
        if (orientation!=1 && orientation!=0){
            throw new IllegalArgumentException("DividerItemDecoration构造方法参数有误");
        }
        //设置Divider的规格
        this.mItemSize=(int) TypedValue.applyDimension(unit, 1, context.getResources().getDisplayMetrics());
        //设置画笔的属性
        this.mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mPaint.setColor(color);           //分割带的颜色
        this.mPaint.setStyle(Paint.Style.FILL);   //画笔的风格是填充风格
    }

    //重写 getItemOffsets() 函数可以为每一个Item的边上预留部分空间
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //以Rect中的四个参数为基准，分别在left、right、bottom、top四个方向上进行偏移，为每一个item添加外边距
        if (this.mOrientation == 1) {
            // Every item, the last included, gets the gap on its bottom edge, and nothing is
            // reserved above the first item.
            outRect.set(0, 0, 0, this.mItemSize);   //[left,top,right,bottom]
        } else {
            outRect.set(0, 0, this.mItemSize, 0);   //[left,top,right,bottom]
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // ItemDecoration.onDraw runs before the items themselves are drawn, so the strips sit
        // underneath the children.
        if(this.mOrientation==1){
            drawVertical(c,parent);
        }else{
            drawHorizontal(c,parent);
        }
    }

    /**
     * The strip spans the parent's padded height and starts at each child's right edge plus its
     * right margin, which is where the reserved inset begins. Only children currently attached to
     * the parent are visited.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();                         //获取RecyclerView的上下Padding值
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();               //获取Item个数
        for(int i=0;i<childSize; i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            //根据 View 的参数属性来计算出Item分隔线的坐标位置、长度和宽度
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + this.mItemSize;
            c.drawRect(left,top,right,bottom,this.mPaint);  //在canvas上绘制分割线
        }
    }

    /**
     * Mirror of drawHorizontal: a strip across the padded width, starting below each child's
     * bottom margin and mItemSize tall.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();           //获取RecyclerView中Item的数量
        for(int i=0;i<childSize; i++){
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;      //top
            final int bottom =top + this.mItemSize;                             //bottom
            c.drawRect(left,top,right,bottom,this.mPaint);  //在canvas上绘制分割带
        }
    }
}
