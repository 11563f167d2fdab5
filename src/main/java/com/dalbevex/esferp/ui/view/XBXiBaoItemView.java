/*
 * Builds one row view from an inflated layout, then fills it from a view-model with a background
 * picked by template number, a name, a message, an amount and a friendly creation time. Views are
 * looked up once in the constructor and reused on each bind.
 */
package com.dalbevex.esferp.ui.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.api.bean.SyHappyNewspaperViewModel;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 喜报列表的一行：模板背景的小图、姓名、内容、金额和添加时间
 */
public class XBXiBaoItemView {

    /**
     * Order matters: template 1 maps to index 0 through template 5 to index 4.
     */
    private static final int[] TEMPLATE_BG = {R.mipmap.ic_xibao_bg, R.mipmap.ic_xibao_bg2, R.mipmap.ic_xibao_bg3,
            R.mipmap.ic_xibao_bg4, R.mipmap.ic_xibao_bg5};

    private View mView;
    private ImageView ivBg;
    private TextView tvName;
    private TextView tvMsg;
    private TextView tvMoney;
    private TextView tvTime;

    public XBXiBaoItemView(Activity activity) {
        // Inflated with no parent, so the row gets layout params from whatever it is added to.
        mView = LayoutInflater.from(activity).inflate(R.layout.xb_xibao_list_item, null);
        ivBg = (ImageView) mView.findViewById(R.id.iv_bg);
        tvName = (TextView) mView.findViewById(R.id.tv_name);
        tvMsg = (TextView) mView.findViewById(R.id.tv_msg);
        tvMoney = (TextView) mView.findViewById(R.id.tv_money);
        tvTime = (TextView) mView.findViewById(R.id.tv_time);
    }

    public View getView() {
        return mView;
    }

    public void bindXiBao(SyHappyNewspaperViewModel vm) {
        // 模板1-5，其他值按模板1显示，和XbXiBaoFragment一致
        int template = vm.getContentTemplate();
        // Template 3 gives index 2; 0, 6 or any other out-of-range value falls back to index 0.
        ivBg.setImageResource(TEMPLATE_BG[template >= 1 && template <= 5 ? template - 1 : 0]);
        // Empty or null fields are shown as blank text.
        tvName.setText(StringUtils.isEmpty(vm.getContentName()) ? "" : vm.getContentName());
        tvMsg.setText(StringUtils.isEmpty(vm.getContentMsg()) ? "" : vm.getContentMsg());
        tvMoney.setText(StringUtils.isEmpty(vm.getContentMoney()) ? "" : vm.getContentMoney());
        tvTime.setText(StringUtils.friendlyTime(vm.getCreateTime(), true));
    }
}
