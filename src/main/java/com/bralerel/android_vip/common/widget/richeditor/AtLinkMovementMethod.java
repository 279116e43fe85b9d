/*
 * One shared instance is made on first use and handed to every text view that needs it.
 */
package com.bralerel.android_vip.common.widget.richeditor;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Lets the @names in a comment be tapped (their ClickableSpan runs) while a tap anywhere else in
 * the text is left to the text view and the row around it.
 */
public class AtLinkMovementMethod extends LinkMovementMethod {

    private static AtLinkMovementMethod sInstance;

    public static AtLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new AtLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Other actions, such as moves, return false and are left to the text view and its
        // parents.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Turns the touch point into layout coordinates by removing the padding and adding the
        // scroll.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        // A zero-length range finds every ClickableSpan that covers the touched character.
        ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        // DOWN on a link is taken too, so the view keeps getting the gesture and its UP; the click
        // runs only on UP.
        if (action == MotionEvent.ACTION_UP) {
            links[0].onClick(widget);
        }
        return true;
    }
}
