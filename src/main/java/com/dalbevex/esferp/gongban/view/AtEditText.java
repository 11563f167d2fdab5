package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Annotation;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalbevex.esferp.gongban.activity.ContactsBookActivity;

import java.util.Arrays;
import java.util.Comparator;

/**
 * EditText for @-mentions. at(id, name) inserts "@name " at the cursor and marks "@name" with an
 * Annotation span (key "at", value the broker id); getAtString() gives the text with each intact
 * mention written as "[@id:name]". The field that has focus is currentAtEditText, the one a
 * contact pick elsewhere inserts into. Typing "@" opens the address book to pick the people to
 * mention; the activity gets them back under request code 1024 and hands each to at(id, name).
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

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (lengthBefore == 0 && lengthAfter == 1 && text.charAt(start) == '@' && getContext() instanceof Activity)
            ContactsBookActivity.select((Activity) getContext(), 1024);
    }

    public void at(String id, String name) {
        Editable text = getText();
        int start = Math.max(0, getSelectionStart());
        // the "@" typed to open the address book gives way to the mention
        if (start > 0 && text.charAt(start - 1) == '@' && text.getSpans(start - 1, start, Annotation.class).length == 0) {
            start--;
            text.delete(start, start + 1);
        }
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
