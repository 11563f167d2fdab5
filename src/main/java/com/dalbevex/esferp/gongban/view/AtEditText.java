package com.dalbevex.esferp.gongban.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Annotation;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Arrays;
import java.util.Comparator;

/**
 * EditText for @-mentions. at(id, name) inserts "@name " at the cursor and marks "@name" with an
 * Annotation span (key "at", value the broker id); getAtString() gives the text with each intact
 * mention written as "[@id:name]". The field that has focus is currentAtEditText, the one a
 * contact pick elsewhere inserts into.
 */
public class AtEditText extends EditText {

    private static final String AT_KEY = "at";

    public static AtEditText currentAtEditText;

    public AtEditText(Context context) {
        super(context);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        currentAtEditText = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (currentAtEditText == this)
            currentAtEditText = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused)
            currentAtEditText = this;
    }

    public void at(String id, String name) {
        Editable text = getText();
        int start = Math.max(0, getSelectionStart());
        String mention = "@" + name;
        text.insert(start, mention + " ");
        text.setSpan(new Annotation(AT_KEY, id), start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(0xff208dff), start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + mention.length() + 1);
    }

    /**
     * The text with every marked mention "@name" written as "[@id:name]".
     */
    public String getAtString() {
        final Spannable text = getText();
        Annotation[] spans = text.getSpans(0, text.length(), Annotation.class);
        Arrays.sort(spans, new Comparator<Annotation>() {
            @Override
            public int compare(Annotation a, Annotation b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        for (Annotation span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (!AT_KEY.equals(span.getKey()) || start < pos || end - start < 2
                    || text.charAt(start) != '@')
                continue;
            sb.append(text, pos, start);
            sb.append("[@").append(span.getValue()).append(':').append(text, start + 1, end).append(']');
            pos = end;
        }
        sb.append(text, pos, text.length());
        return sb.toString();
    }
}
