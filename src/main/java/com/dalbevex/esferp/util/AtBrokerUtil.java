/*
 * Turns stored text with "[@id:name]" markers into styled text: each marker becomes "@name"
 * carrying an "at" Annotation with the id, a blue color and, when a listener is given, a click
 * that reports the id and name. Plain text between and after markers is copied unchanged.
 */
package com.dalbevex.esferp.util;

import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 广播内容中的@经纪人：存储格式为"[@id:name]"，显示为标记过的"@name"（与AtEditText的标记相同，
 * 因此AtEditText.getAtString可以再还原）
 */
public class AtBrokerUtil {

    public interface OnAtClickListener {
        void onAtClick(String brokerId, String name);
    }

    private static final Pattern AT_PATTERN = Pattern.compile("\\[@([^:\\]]+):([^\\]]*)\\]");

    public static CharSequence fromAtString(String content, final OnAtClickListener listener) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Null content gives an empty result rather than an error.
        if (content == null)
            return sb;
        Matcher m = AT_PATTERN.matcher(content);
        int pos = 0;
        while (m.find()) {
            sb.append(content, pos, m.start());
            final String id = m.group(1);
            final String name = m.group(2);
            int start = sb.length();
            sb.append("@").append(name);
            // Exclusive spans do not grow when text is typed right at either edge of the mention.
            sb.setSpan(new Annotation("at", id), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(0xff208dff), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A TextView delivers ClickableSpan clicks only when it has a movement method such as
            // LinkMovementMethod.
            if (listener != null) {
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onAtClick(id, name);
                    }
                }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            pos = m.end();
        }
        // Copies the text after the last marker, or all of it when there is none.
        sb.append(content, pos, content.length());
        return sb;
    }
}
