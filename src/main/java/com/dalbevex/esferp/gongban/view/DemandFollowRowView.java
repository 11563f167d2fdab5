/*
 * Builds, in code and without a layout file, a vertical white list of follow-up entries. The
 * caller puts getView() on screen once and can then call either bind method as often as it likes.
 * Each bind clears all children and rebuilds, so rows never pile up across binds. bindBaoBeiFollow
 * adds a count header before the rows, bindBaoBeiFollow1 adds only the rows, and both hand the row
 * building to addRows.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyCustomerFollow;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.List;

/**
 * 跟进列表：每条跟进一行，跟进人和时间在上，内容在下。每次绑定都会清空重建。
 */
public class DemandFollowRowView {
    protected Activity mActivity;
    private LinearLayout mView;

    public DemandFollowRowView(Activity activity) {
        mActivity = activity;
        mView = new LinearLayout(mActivity);
        mView.setOrientation(LinearLayout.VERTICAL);
        mView.setBackgroundResource(R.color.white);
    }

    public View getView() {
        return mView;
    }

    /**
     * 报备的跟进：标题"跟进(fc)"，下面是最新的几条
     */
    public void bindBaoBeiFollow(String id, int fc, List<SyCustomerFollow> list) {
        mView.removeAllViews();
        TextView tv = new TextView(mActivity);
        tv.setText("跟进(" + fc + ")");
        tv.setTextColor(mActivity.getResources().getColor(R.color.title_text_color));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 12dp converted to pixels for the current screen density, and used on all four sides of
        // the header.
        int pad = LocalDisplay.dp2px(12);
        tv.setPadding(pad, pad, pad, pad);
        mView.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addRows(list);
    }

    /**
     * 客户的跟进：标题由界面自己显示，这里只有跟进行
     */
    public void bindBaoBeiFollow1(int ic, List<SyCustomerFollow> list) {
        mView.removeAllViews();
        addRows(list);
    }

    private void addRows(List<SyCustomerFollow> list) {
        // A null list leaves only what the caller already added: the header for bindBaoBeiFollow,
        // nothing at all for bindBaoBeiFollow1.
        if (list == null)
            return;
        int pad = LocalDisplay.dp2px(12);
        for (SyCustomerFollow f : list) {
            TextView tvHead = new TextView(mActivity);
            // A null person name prints as empty, so the head line then starts with two spaces
            // before the time text from StringUtils.friendlyTime.
            tvHead.setText((f.getBn() == null ? "" : f.getBn()) + "  " + StringUtils.friendlyTime(f.getCt(), true));
            tvHead.setTextColor(mActivity.getResources().getColor(R.color.comment_text_color));
            tvHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // The head has no bottom padding and the content has only 6dp on top, which keeps each
            // head visually tied to its own content.
            tvHead.setPadding(pad, pad, pad, 0);
            mView.addView(tvHead, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            TextView tvContent = new TextView(mActivity);
            tvContent.setText(f.getCn());
            tvContent.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvContent.setLineSpacing(0, 1.2f);
            tvContent.setPadding(pad, LocalDisplay.dp2px(6), pad, pad);
            // Only the content gets the bottom-border background, so the divider falls between
            // entries and never between a head and its content.
            tvContent.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            mView.addView(tvContent, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }
}
