/*
 * Builds a vertical list that shows a caption, one row per phone number with a text-message button
 * and a dial button, and optionally an address line and a warning banner at the top. Each
 * bindCustomer overload clears the same container and rebuilds it from its arguments. The two
 * shared click listeners, clickSms and clickCall, read the phone number from the tag of the button
 * that was tapped and start the matching system intent. If no app handles the intent, they show a
 * toast instead.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerPhoneView {
    protected Activity mActivity;
    /**
     * Created once in the constructor and only cleared and refilled afterwards, so the View handed
     * out by getView stays the same object across every rebind.
     */
    private LinearLayout mView;

    public CustomerPhoneView(Activity activity) {
        mActivity = activity;
        mView = new LinearLayout(mActivity);
        mView.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Callers can attach this view once and call bindCustomer again later; the content changes in
     * place.
     */
    public View getView() {
        return mView;
    }

    /**
     * A null phone gives an empty list, so the delegate shows the no-phone-number message instead
     * of a row.
     */
    public void bindCustomer(String hint, String phone) {
        List<String> phones = new ArrayList<>();
        if (phone != null)
            phones.add(phone);
        bindCustomer(hint, phones);
    }

    /**
     * Shows the hint, then either the centered no-phone-number message (for a null or empty list)
     * or one horizontal row per entry in list order; no address line is added.
     */
    public void bindCustomer(String hint, List<String> phones) {
        // Clearing first keeps repeated binds from stacking old rows under the new ones.
        mView.removeAllViews();
        TextView tv = new TextView(mActivity);
        tv.setText(hint);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 12dp is converted to pixels once and reused as padding on all four sides of every text
        // view built below.
        int pad = LocalDisplay.dp2px(12);
        tv.setPadding(pad, pad, pad, pad);
        mView.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The message gets MATCH_PARENT height so it fills the remaining space, and the early
        // return skips the row loop.
        if (phones == null || phones.size() == 0) {
            tv = new TextView(mActivity);
            tv.setText("没有电话号码");
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(pad, pad, pad, pad);
            mView.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            return;
        }

        // A weight of 1 lets the number text take all width the two buttons leave, which pushes
        // the buttons to the right edge. One params object is shared by the text view of every
        // row.
        LinearLayout.LayoutParams altiparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        for (String ph : phones) {
            LinearLayout ll = new LinearLayout(mActivity);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            tv = new TextView(mActivity);
            tv.setText(ph);
            tv.setTag(new String(ph));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(pad, pad, pad, pad);
            ll.addView(tv, altiparams);

            // The button tag carries the raw number; clickSms and clickCall read it back from the
            // tapped view, so one listener serves every row.
            ImageButton ib = new ImageButton(mActivity);
            ib.setBackgroundResource(R.drawable.clickable_transparent_bg_selector);
            ib.setImageResource(R.mipmap.messagebox);
            ib.setTag(ph);
            ib.setOnClickListener(clickSms);
            ll.addView(ib, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            ib = new ImageButton(mActivity);
            ib.setBackgroundResource(R.drawable.clickable_transparent_bg_selector);
            ib.setImageResource(R.mipmap.taketelephone);
            ib.setTag(ph);
            ib.setOnClickListener(clickCall);
            ll.addView(ib, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Each row is full width with content height and is appended below the previous one,
            // so rows keep list order.
            mView.addView(ll, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Works like the two-argument overload, but the empty case does not return early, so the
     * address line can follow either the message or the rows.
     */
    public void bindCustomer(String hint, List<String> phones, String di) {
        mView.removeAllViews();
        TextView tv = new TextView(mActivity);
        tv.setText(hint);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = LocalDisplay.dp2px(12);
        tv.setPadding(pad, pad, pad, pad);
        mView.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (phones == null || phones.size() == 0) {
            tv = new TextView(mActivity);
            tv.setText("没有电话号码");
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(pad, pad, pad, pad);
            mView.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {

            LinearLayout.LayoutParams altiparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            for (String ph : phones) {
                LinearLayout ll = new LinearLayout(mActivity);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                tv = new TextView(mActivity);
                tv.setText(ph);
                tv.setTag(new String(ph));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setPadding(pad, pad, pad, pad);
                ll.addView(tv, altiparams);

                ImageButton ib = new ImageButton(mActivity);
                ib.setBackgroundResource(R.drawable.clickable_transparent_bg_selector);
                ib.setImageResource(R.mipmap.messagebox);
                ib.setTag(ph);
                ib.setOnClickListener(clickSms);
                ll.addView(ib, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                ib = new ImageButton(mActivity);
                ib.setBackgroundResource(R.drawable.clickable_transparent_bg_selector);
                ib.setImageResource(R.mipmap.taketelephone);
                ib.setTag(ph);
                ib.setOnClickListener(clickCall);
                ll.addView(ib, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                mView.addView(ll, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            }
        }

        // The address line is added last and only when di is non-empty by StringUtils.isEmpty;
        // otherwise nothing follows the phones.
        if (!StringUtils.isEmpty(di)) {
            tv = new TextView(mActivity);
            tv.setText(String.format("地址：%s", di));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(pad, pad, pad, pad);
            mView.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * Extends the three-argument layout. When is is true, a warning banner goes above the hint,
     * and its OK control passes Id and Category to FaGuangBoActivity.followDemand. Id and Category
     * are final so the anonymous listener can capture them.
     */
    public void bindCustomer(String hint, List<String> phones, String di, boolean is, final String Id, final int Category) {
        mView.removeAllViews();
        if (is) {
            // Inflating with a null parent ignores the layout params of the banner's root, so
            // addView below applies the container's default params.
            View v = mActivity.getLayoutInflater().inflate(R.layout.item_warming, null);
            TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FaGuangBoActivity.followDemand(mActivity, Id, Category);
                }
            });
            mView.addView(v);
        }
        TextView tv = new TextView(mActivity);
        tv.setText(hint);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = LocalDisplay.dp2px(12);
        tv.setPadding(pad, pad, pad, pad);
        mView.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (phones == null || phones.size() == 0) {
            tv = new TextView(mActivity);
            tv.setText("没有电话号码");
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(pad, pad, pad, pad);
            mView.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {

            LinearLayout.LayoutParams altiparams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            for (String ph : phones) {
                LinearLayout ll = new LinearLayout(mActivity);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                tv = new TextView(mActivity);
                tv.setText(ph);
                tv.setTag(new String(ph));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setPadding(pad, pad, pad, pad);
                ll.addView(tv, altiparams);


                ImageButton ib = new ImageButton(mActivity);
                ib.setBackgroundResource(R.drawable.clickable_transparent_bg_selector);
                ib.setImageResource(R.mipmap.messagebox);
                ib.setTag(ph);
                ib.setOnClickListener(clickSms);
                ll.addView(ib, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                ib = new ImageButton(mActivity);
                ib.setBackgroundResource(R.drawable.clickable_transparent_bg_selector);
                ib.setImageResource(R.mipmap.taketelephone);
                ib.setTag(ph);
                ib.setOnClickListener(clickCall);
                ll.addView(ib, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mView.addView(ll, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            }
        }

        if (!StringUtils.isEmpty(di)) {
            tv = new TextView(mActivity);
            tv.setText(String.format("地址：%s", di));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setPadding(pad, pad, pad, pad);
            mView.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Shared SMS handler. An empty or null tag does nothing. Otherwise, a tag of 12345 becomes the
     * URI smsto:12345, and ACTION_SENDTO opens a messaging app addressed to that number.
     */
    private View.OnClickListener clickSms = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String str = (String) v.getTag();
            if (!StringUtils.isEmpty(str)) {
                Uri smsToUri = Uri.parse("smsto:" + str);
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                // startActivity throws when no installed app handles the intent; the catch turns
                // that into a toast instead of a crash.
                try {
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    UiHelper.showToast(mActivity, "该设备无法发送短信");
                }
            }
        }
    };

    /**
     * Shared call handler that reads the number from the tag, the same way clickSms does.
     */
    private View.OnClickListener clickCall = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String str = (String) v.getTag();
            if (!StringUtils.isEmpty(str)) {

                try {
                    // ACTION_DIAL only opens the dialer with the tel: number filled in. The user
                    // still places the call, so no call permission is involved.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str));
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    UiHelper.showToast(mActivity, "该设备无法拨打电话");
                }
            }
        }
    };
}
