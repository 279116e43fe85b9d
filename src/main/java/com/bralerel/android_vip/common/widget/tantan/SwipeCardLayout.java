/*
 * Works with only two card views that trade roles. setAdapter binds the queue head, which it
 * removes, to the top card and the next item, which stays queued, to the back card. The item on
 * the back card is therefore always the queue's head. Interception claims a gesture only once a
 * move is mostly horizontal and past the touch slop. Dragging then moves and tilts the top card,
 * and release either flies it off and calls nextCard or animates it back. setAdapter must come
 * first, because until then topCard is null and touches are ignored.
 */
package com.bralerel.android_vip.common.widget.tantan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.Queue;

/**
 * A stack of cards from a queue: the top card follows the finger sideways (the listener hears how
 * far, from -1 at the left edge to 1 at the right), and let go past a third of the width it flies
 * off (onSwipe: 1 to the left, 2 to the right) and the next card comes up; otherwise it springs
 * back. A tap on the top card is a user click. An empty queue leaves an empty card.
 */
public class SwipeCardLayout extends FrameLayout {

    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 2;

    public interface OnSwipeListener {
        void onScroll(float ratio, float direction);

        void onSwipe(int direction);
    }

    public interface OnUserClickListener {
        void onClick();
    }

    /** Makes the card views and shows an item of the queue on one. */
    public abstract static class CardAdapter {
        /**
         * This holds the caller's queue itself, and swipes remove items from it.
         */
        private final Queue data;

        public CardAdapter(Queue data) {
            this.data = data;
        }

        public Queue getData() {
            return data;
        }

        public abstract View bindLayout();

        public abstract void bindData(Object data, View cardLayout);
    }

    /**
     * Distance in pixels a finger must move before a move counts as a drag instead of a tap.
     */
    private final int touchSlop;
    private CardAdapter adapter;
    private View topCard;
    private View backCard;
    private OnSwipeListener onSwipeListener;
    private OnUserClickListener onUserClickListener;
    private float downX;
    private float downY;
    /**
     * Both touch methods set this flag, and a down or a release clears it.
     */
    private boolean dragging = false;

    public SwipeCardLayout(Context context) {
        this(context, null);
    }

    public SwipeCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.onUserClickListener = listener;
    }

    public void setAdapter(CardAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        backCard = adapter.bindLayout();
        topCard = adapter.bindLayout();
        // The back card is added first so that it draws under the top card.
        addView(backCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(topCard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // poll removes the first item for the top card, and peek leaves the second queued for the
        // back card. With too few items, bindData receives null.
        bindCard(topCard, adapter.getData().poll());
        bindCard(backCard, adapter.getData().peek());
    }

    private void bindCard(View card, Object item) {
        card.setVisibility(VISIBLE);
        // The same two views are reused, so this undoes the translation and tilt left by an
        // earlier drag or fly-off.
        card.setTranslationX(0);
        card.setRotation(0);
        adapter.bindData(item, card);
    }

    private float ratio() {
        // Translation over width, clamped to -1..1: on a 600 px width a translation of 150 gives
        // 0.25. It is zero before layout.
        return getWidth() == 0 ? 0 : Math.max(-1f, Math.min(1f, topCard.getTranslationX() / getWidth()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (topCard == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops an enclosing scrolling parent from taking the gesture back in the
                    // middle of a swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topCard == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Here the slop test ignores vertical movement, since the gesture already belongs
                // to this view.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    topCard.setTranslationX(dx);
                    // The tilt grows with distance, reaching 15 degrees at a drag of one full
                    // width: 300 px on a 600 px width tilts 7.5 degrees.
                    topCard.setRotation(dx / getWidth() * 15);
                    if (onSwipeListener != null) {
                        onSwipeListener.onScroll(ratio(), 1f);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // An up with no drag counts as a click anywhere on the layout.
                if (!dragging) {
                    if (onUserClickListener != null) {
                        onUserClickListener.onClick();
                    }
                    return true;
                }
                release();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also settles the card through release, instead of leaving it
                // halfway.
                release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        dragging = false;
        float translation = topCard.getTranslationX();
        // On a 600 px width the card must be more than 200 px to either side to be swiped away.
        if (Math.abs(translation) > getWidth() / 3f) {
            final int direction = translation < 0 ? SWIPE_LEFT : SWIPE_RIGHT;
            // 1.5 widths carries the tilted card well past the edge before it is reused.
            float target = direction == SWIPE_LEFT ? -getWidth() * 1.5f : getWidth() * 1.5f;
            // The end action runs nextCard before onSwipe, so the listener already sees the new
            // top card and the updated queue.
            topCard.animate().translationX(target).setDuration(200).withEndAction(new Runnable() {
                @Override
                public void run() {
                    nextCard();
                    if (onSwipeListener != null) {
                        onSwipeListener.onSwipe(direction);
                    }
                }
            }).start();
        } else {
            // Springing back resets the tilt too, and reports a ratio of 0 at once rather than
            // when the animation ends.
            topCard.animate().translationX(0).rotation(0).setDuration(200).start();
            if (onSwipeListener != null) {
                onSwipeListener.onScroll(0, 1f);
            }
        }
    }

    /** The card under comes up; the gone card goes under with the item after it. */
    private void nextCard() {
        View gone = topCard;
        topCard = backCard;
        backCard = gone;
        // Removes the item now on the new top card, so peek gives the one after it, or null once
        // the queue is empty.
        adapter.getData().poll();
        bindCard(backCard, adapter.getData().peek());
        // The swiped view still sits last among the children, so without this it would draw over
        // the new top card.
        bringChildToFront(topCard);
    }
}
