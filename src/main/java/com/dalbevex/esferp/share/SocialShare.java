package com.dalbevex.esferp.share;

import android.app.Activity;
import android.content.Intent;

import com.dalbevex.api.bean.SyShareVm;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 分享。Stand-in for the Umeng share panel (the share service is not present here): the title,
 * text and link go to the system share sheet.
 */
public class SocialShare {

    public static void share(Activity activity, SyShareVm share) {
        if (share == null)
            return;
        String text = StringUtils.isEmpty(share.getContent()) ? "" : share.getContent();
        if (!StringUtils.isEmpty(share.getUrl()))
            text += (text.length() > 0 ? " " : "") + share.getUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, share.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
