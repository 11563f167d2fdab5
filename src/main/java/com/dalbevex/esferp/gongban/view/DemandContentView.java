/*
 * Shows a listing detail panel inflated once from panel_demand_content; the constructor caches its
 * child views. bindSaleDemand fills the header (title, total price, area, follow state, lock
 * badge), then updateContent rebuilds the rows in mContentHolder from con1, a fixed list of
 * labelled fields or con2, and then the tags. setDateView changes header labels and hides columns
 * based on the static DemandDetailActivity.TypeNum. The follow button and the "more" text both use
 * the demand stored by the last bind, so they rely on bindSaleDemand having run first.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyDemandTag;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.activity.DemandDetailActivity;
import com.dalbevex.esferp.gongban.activity.FYD_JBXinXiActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DemandContentView implements View.OnClickListener {
    protected Activity mActivity;
    private View mView;
    private TextView mTvTitle;
    private Button mBtnGuanZhu;
    private TextView mTvTotalPrice;
    private TextView mTvArea;
    private TextView mTvPrice;
    private LinearLayout mContentHolder;
    /**
     * Assigned only in bindSaleDemand and read by updateContent, guangZhu and the "more" click; it
     * stays null until the first non-null bind.
     */
    private SyDemandDetail mDemand;
    private TextView mTvFengPan;
    private LinearLayout llHuXing;
    private LinearLayout llJuLi;
    private TextView tv_gengduo;
    private int isQiu = 0;
    private TextView xfd_tv_;
    private TextView tv_title2;
    private TextView tv_title3;
    private LinearLayout ll_titile1;
    private LinearLayout ll_title3;
    private View V_1, V_2;


    /**
     * Inflates with a null parent, so the caller supplies layout params when it attaches the
     * result of getView.
     */
    public DemandContentView(Activity activity, int isQiu) {
        mActivity = activity;
        this.isQiu = isQiu;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.panel_demand_content,
                null);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mBtnGuanZhu = (Button) mView.findViewById(R.id.btn_guanzhu);
        // The follow button gets its own listener; only tv_gengduo is routed to this class's
        // onClick.
        mBtnGuanZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guangZhu();
            }
        });
        mTvTotalPrice = (TextView) mView.findViewById(R.id.tv_total_price);
        mTvArea = (TextView) mView.findViewById(R.id.tv_area);
        mTvPrice = (TextView) mView.findViewById(R.id.tv_price);
        mTvFengPan = (TextView) mView.findViewById(R.id.tv_fengpan);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_content_holder);
        llHuXing = (LinearLayout) mView.findViewById(R.id.ll_huxing);
        llJuLi = (LinearLayout) mView.findViewById(R.id.ll_juli);
        tv_gengduo = (TextView) mView.findViewById(R.id.tv_gengduo);
        tv_gengduo.setOnClickListener(this);
        xfd_tv_ = (TextView) mView.findViewById(R.id.xfd_tv_);
        tv_title2 = (TextView) mView.findViewById(R.id.tv_title2);
        tv_title3 = (TextView) mView.findViewById(R.id.tv_title3);
        ll_titile1 = (LinearLayout) mView.findViewById(R.id.ll_titile1);
        ll_title3 = (LinearLayout) mView.findViewById(R.id.ll_title3);
        V_1 = (View) mView.findViewById(R.id.V_1);
        V_2 = (View) mView.findViewById(R.id.V_2);
    }

    public View getView() {
        return mView;
    }

    /**
     * Opens the full detail screen for the bound demand. Before any bind, mDemand is still null
     * when it is passed on.
     */
    @Override
    public void onClick(View v) {
        if (v == tv_gengduo) {

            FYD_JBXinXiActivity.showDemandDetail(mActivity, mDemand);

        }
    }

    /**
     * A null argument returns at once and leaves the panel showing whatever was bound before.
     */
    public void bindSaleDemand(SyDemandDetail di) {

        if (di == null)
            return;
        mDemand = di;
        mTvTitle.setText(di.getTt());
        // The total price falls back to the value from getPr when getTp is empty.
        if (!StringUtils.isEmpty(di.getTp())) {
            mTvTotalPrice.setText(di.getTp());
        } else {
            mTvTotalPrice.setText(di.getPr());
        }

        mTvArea.setText(di.getAr());
        // The follow button reflects isIf: a followed demand gets the highlighted heart above its
        // text, and any other demand gets the plain heart.
        if (di.isIf()) {
            mBtnGuanZhu.setText(R.string.yiguanzhu);
            mBtnGuanZhu.setCompoundDrawablesWithIntrinsicBounds(null, mView.getResources().getDrawable(R.mipmap.heart_hl), null, null);
        } else {
            mBtnGuanZhu.setText(R.string.guanzhu);
            mBtnGuanZhu.setCompoundDrawablesWithIntrinsicBounds(null, mView.getResources().getDrawable(R.mipmap.heart), null, null);
        }

        if (mDemand != null) {
            // The lock badge is hidden only when getIsLocked is 0; any other value shows it.
            if (mDemand.getIsLocked() == 0) {
                mTvFengPan.setVisibility(View.GONE);
            } else {
                mTvFengPan.setVisibility(View.VISIBLE);
            }
        }
        // The content rows are built before setDateView relabels the header. Both read TypeNum as
        // it is at bind time.
        updateContent();
        setDateView();
    }


    /**
     * Clears mContentHolder and refills it in order: single rows for con1, then two-per-row field
     * rows, then tag rows four per row.
     */
    private void updateContent() {
        mContentHolder.removeAllViews();
        List<String> con1 = mDemand.getCon1();
        if (con1 != null && con1.size() > 0) {
            for (int j = 0; j < con1.size(); j++) {
                // The entry is split on the full-width colon, and the text after the first colon
                // goes to mTvPrice; for example, "户型：3室" shows "3室". An entry with no text
                // after the colon shows "-".
                if (con1.get(j).contains("户型：")) {
                    String[] ps = con1.get(j).split("：");
                    mTvPrice.setText(ps.length > 1 ? ps[1] : "-");
                } else {
                    // Every con1 entry other than the room-layout one becomes its own
                    // single-string row, placed ahead of the paired field rows.
                    StringRowView sr = new StringRowView(mView.getContext());
                    sr.setStrings(con1.subList(j, j + 1));
                    mContentHolder.addView(sr);
                }
            }
        }
        // Each field starts as "label：-", so a missing value still shows its label with a dash
        // placeholder.
        String bianhao = "编号：-";
        String quyu = "区域：-";
        String danjia = "单价：-";
        String zongjia = "总价：-";
        String chaoxiang = "朝向：-";
        String louceng = "楼层：-";
        String yaoshi = "钥匙：-";
        String tihu = "梯户：-";
        String denghui = "登记：-";
        String  gengxin = "更新：-";
        if (!StringUtils.isEmpty(mDemand.getPr())) {
            danjia = "单价：" + mDemand.getPr();
        }
        if (!StringUtils.isEmpty(mDemand.getTp())) {
            zongjia = "总价：" + mDemand.getTp();
        }
        if (!StringUtils.isEmpty(mDemand.getFlt())) {
            louceng = "楼层：" + mDemand.getFlt() + "层";
        }
        if (!StringUtils.isEmpty(mDemand.getLft())) {
            tihu = "梯户：" + mDemand.getLft();
        }
        if (!StringUtils.isEmpty(mDemand.getCtm())) {
            denghui = "登记：" + mDemand.getCtm();
        }
        if (!StringUtils.isEmpty(mDemand.getUtm())) {
            gengxin = "更新：" + mDemand.getUtm();
        }
        // The key line is set only when getKmes is non-null; otherwise it keeps its dash
        // placeholder.
        if (mDemand.getKmes() != null) {
            yaoshi = "钥匙：" + mDemand.getKmes().getKst();
        }

        String shuai = "证件情况：-";
        List<String> con2 = mDemand.getCon2();
        if (con2 != null && con2.size() > 0) {
            // For each con2 entry, an entry containing one of the number, area or orientation
            // labels replaces that default line as a whole string.
            for (int j = 0; j < con2.size(); j++) {

                if (con2.get(j).contains("编号：")) {
                    bianhao = con2.get(j);
                }
                if (con2.get(j).contains("区域：")) {
                    quyu = con2.get(j);
                }
                if (con2.get(j).contains("朝向：")) {
                    chaoxiang = con2.get(j);
                }
                // A room-layout entry in con2 also sets mTvPrice. Because this scan runs after the
                // con1 loop, it overrides a value set from con1.
                if (con2.get(j).contains("户型：")) {
                    String[] ps = con2.get(j).split("：");
                    mTvPrice.setText(ps.length > 1 ? ps[1] : "-");
                } else {
                    // Only for TypeNum 6 to 11 does a status entry replace the certificate line.
                    if (DemandDetailActivity.TypeNum >= 6 && DemandDetailActivity.TypeNum <= 11) {
                        if (con2.get(j).contains("现状：")) {
                            shuai = con2.get(j);

                        }
                    }
                }

            }
        }
        // Below 6, the certificate line always comes from getTax, which replaces any value from
        // con2.
        if (DemandDetailActivity.TypeNum < 6) {
            shuai = "证件情况：" + mDemand.getTax();
            String shui = "税费承担：" + mDemand.getTpm();
        }
        // A null renovation value shows as "-".
        String zhuangxiu = "装修：" + (mDemand.getFi() == null ? "-" : mDemand.getFi());
        // For TypeNum 6 to 11, the unit-price slot is reused for the rental method from getSh, so
        // the list still has twelve entries.
        if (DemandDetailActivity.TypeNum >= 6 && DemandDetailActivity.TypeNum <= 11) {
            danjia = "出租方式：" + mDemand.getSh();
            String yajin = "押金：" + mDemand.getKa();

        }


        // These twelve lines fill six two-column rows in this fixed order.
        List<String> strs = new ArrayList<>();
        strs.add(bianhao);
        strs.add(quyu);
        strs.add(danjia);
        strs.add(zongjia);
        strs.add(louceng);
        strs.add(zhuangxiu);
        strs.add(shuai);
        strs.add(chaoxiang);
        strs.add(yaoshi);
        strs.add(tihu);
        strs.add(denghui);
        strs.add(gengxin);
        // For TypeNum 12 to 23, con2 replaces the fixed list entirely. It may be null or empty,
        // which the next check handles by adding no rows.
        if (DemandDetailActivity.TypeNum >= 12 && DemandDetailActivity.TypeNum <= 23) {
            strs = mDemand.getCon2();
        }
        if (strs != null && strs.size() > 0) {
            // At most the first twelve entries are shown, two per row. With 15 entries, j runs 0,
            // 2 … 10, giving six rows, and entries 12 to 14 are dropped. With 5 entries, the rows
            // are [0,2), [2,4) and [4,5).
            if (strs.size() > 12) {
                for (int j = 0; j < 12; ) {
                    int end = j + 2;
                    if (end >= strs.size()) {
                        end = strs.size();
                    }
                    StringRowView sr = new StringRowView(mView.getContext());
                    sr.setStrings(strs.subList(j, end));
                    mContentHolder.addView(sr);
                    j = j + 2;
                }
            } else {
                for (int j = 0; j < strs.size(); ) {
                    int end = j + 2;
                    if (end >= strs.size()) {
                        end = strs.size();
                    }
                    StringRowView sr = new StringRowView(mView.getContext());
                    sr.setStrings(strs.subList(j, end));
                    mContentHolder.addView(sr);
                    j = j + 2;
                }
            }

        }
        List<SyDemandTag> tag = mDemand.getTag();
        if (tag != null) {
            // Tags are grouped four per TagRowView, with a short last group. For example, 10 tags
            // give rows of 4, 4 and 2; an empty list adds nothing.
            for (int j = 0; j < tag.size(); ) {
                int end = j + 4;
                if (end >= tag.size()) {
                    end = tag.size();
                }
                TagRowView tr = new TagRowView(mView.getContext(), false);
                tr.setDemandTags(tag.subList(j, end), true);
                mContentHolder.addView(tr);
                j = j + 4;
            }
        }
    }

    /**
     * Following is one way only: an already followed demand returns at once, and this class has no
     * unfollow call.
     */
    private void guangZhu() {
        if (mDemand.isIf()) return;
        OpenApi.favoriteDemand(new ApiInputParams("Id", mDemand.getId()), new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn ret) {
                // Only status code 1 updates the local flag and the button. Any other result,
                // including a null return, leaves the UI unchanged with no message.
                if (ret != null && ret.getStatusCode() == 1) {
                    mDemand.setIf(true);
                    mBtnGuanZhu.setText(R.string.yiguanzhu);
                    mBtnGuanZhu.setCompoundDrawablesWithIntrinsicBounds(null, mView.getResources().getDrawable(R.mipmap.heart_hl), null, null);
                    UiHelper.showToast(mActivity, "关注成功!", R.drawable.ok);
                }
            }
        });
    }


    // Header labels and visible columns depend on the demand type
    private void setDateView() {
        // Types 6 to 11 change only the second heading, to rent. Types 12 to 17 use
        // expected-total-price headings, and types 18 to 23 use expected-rent headings. Types 13
        // to 15 and 19 to 21 also hide the first column and divider V_1, while 17 and 23 hide the
        // third column and V_2 as well. Any other value keeps the layout's own labels.
        if (DemandDetailActivity.TypeNum >= 6 && DemandDetailActivity.TypeNum <= 11) {
            tv_title2.setText("租金");
        } else if (DemandDetailActivity.TypeNum == 12 || DemandDetailActivity.TypeNum == 16) {
            xfd_tv_.setText("期望户型");
            tv_title2.setText("期望总价");
            tv_title3.setText("期望面积");
        } else if (DemandDetailActivity.TypeNum == 15 || DemandDetailActivity.TypeNum == 13 || DemandDetailActivity.TypeNum == 14) {
            xfd_tv_.setText("期望户型");
            tv_title2.setText("期望总价");
            tv_title3.setText("期望面积");
            ll_titile1.setVisibility(View.GONE);
            V_1.setVisibility(View.GONE);
        } else if (DemandDetailActivity.TypeNum == 17) {
            xfd_tv_.setText("期望户型");
            tv_title2.setText("期望总价");
            tv_title3.setText("期望面积");
            ll_titile1.setVisibility(View.GONE);
            ll_title3.setVisibility(View.GONE);
            V_1.setVisibility(View.GONE);
            V_2.setVisibility(View.GONE);
        } else if (DemandDetailActivity.TypeNum == 18 || DemandDetailActivity.TypeNum == 22) {
            xfd_tv_.setText("期望户型");
            tv_title2.setText("期望租金");
            tv_title3.setText("期望面积");
        } else if (DemandDetailActivity.TypeNum == 21 || DemandDetailActivity.TypeNum == 19 || DemandDetailActivity.TypeNum == 20) {
            xfd_tv_.setText("期望户型");
            tv_title2.setText("期望租金");
            tv_title3.setText("期望面积");
            ll_titile1.setVisibility(View.GONE);
            V_1.setVisibility(View.GONE);
        } else if (DemandDetailActivity.TypeNum == 23) {
            xfd_tv_.setText("期望户型");
            tv_title2.setText("期望租金");
            tv_title3.setText("期望面积");
            ll_titile1.setVisibility(View.GONE);
            ll_title3.setVisibility(View.GONE);
            V_1.setVisibility(View.GONE);
            V_2.setVisibility(View.GONE);
        }
    }
}
