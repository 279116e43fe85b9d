/*
 * Each mention is marked by a MentionSpan over its text, which lets getRichContent strip mentions
 * and deleteMentionBeforeCursor find them. Backspace can arrive three ways, a hardware key in
 * onKeyDown or a keyboard's sendKeyEvent or deleteSurroundingText, and all three go through
 * deleteMentionBeforeCursor first.
 */
package com.bralerel.android_vip.common.widget.richeditor;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * The comment field with @mentions: insertSpecialStr puts a coloured "@name " at the cursor, and a
 * backspace right after a mention deletes the whole mention.
 */
public class AtRichEditor extends AppCompatEditText {

    /** Marks the text of one inserted mention. */
    static class MentionSpan extends ForegroundColorSpan {
        /**
         * A type of its own, so getSpans picks up only mentions and not other colour spans in the
         * text.
         */
        MentionSpan(int color) {
            super(color);
        }
    }

    public AtRichEditor(Context context) {
        super(context);
    }

    public AtRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtRichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void insertSpecialStr(InsertModel model) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // Example: rule "@" and content "Tom" give "@Tom ", five characters, and the trailing
        // space is part of the mention.
        String mention = model.getInsertRule() + model.getInsertContent() + " ";
        // getSelectionStart is -1 when the field has no selection; the insert then goes at the
        // start.
        int start = Math.max(0, getSelectionStart());
        text.insert(start, mention);
        // The colour string must be one Color.parseColor accepts, such as "#RRGGBB", or it throws.
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the mention.
        text.setSpan(new MentionSpan(Color.parseColor(model.getInsertColor())), start,
                start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + mention.length());
    }

    /** The comment as plain text, without the inserted mentions (the reply names whom it answers). */
    public String getRichContent() {
        if (getText() == null) {
            return "";
        }
        // Works on a copy, so the field itself is untouched; start and end are read afresh for
        // each span as earlier deletions shift the text.
        SpannableStringBuilder plain = new SpannableStringBuilder(getText());
        for (MentionSpan span : plain.getSpans(0, plain.length(), MentionSpan.class)) {
            plain.delete(plain.getSpanStart(span), plain.getSpanEnd(span));
        }
        // Example: "@Tom thanks" gives "thanks".
        return plain.toString().trim();
    }

    /** Turns every mention in the field back into plain text. */
    public void resolveDeleteSpecialStr() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // Only the marks go; the names stay as ordinary text, so afterwards backspace removes them
        // one character at a time and getRichContent keeps them.
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            text.removeSpan(span);
        }
    }

    /** Empties the field and forgets its mentions, when the screen closes. */
    public void clearContext() {
        resolveDeleteSpecialStr();
        setText("");
    }

    /** A backspace just after a mention removes the whole mention; returns whether it did. */
    boolean deleteMentionBeforeCursor() {
        Editable text = getText();
        int cursor = getSelectionStart();
        // Only a bare cursor that is not at the start of the text; with a selection, normal
        // deletion applies.
        if (text == null || cursor != getSelectionEnd() || cursor <= 0) {
            return false;
        }
        for (MentionSpan span : text.getSpans(cursor, cursor, MentionSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // The range query also returns spans that contain the cursor or start at it; only a
            // mention ending exactly at the cursor is removed. Example: "@Tom |" with the cursor
            // at 5 deletes characters 0 to 5.
            if (end == cursor) {
                text.removeSpan(span);
                text.delete(start, end);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteMentionBeforeCursor()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            // No input connection, so there is nothing to wrap.
            return null;
        }
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && deleteMentionBeforeCursor()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a single-character backward delete is checked; longer deletions go through
                // unchanged.
                if (beforeLength == 1 && afterLength == 0 && deleteMentionBeforeCursor()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
