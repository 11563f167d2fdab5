/*
 * Shows one editable block of an announcement being composed: a single text field or a picture,
 * chosen by the bound item's type. bindDemand attaches a GB_Add_GongGaoListItem and the block's
 * index. Typed text is written straight back into that item, and either delete icon broadcasts the
 * index so the owner can remove the block. Types 1 to 3 all use the same EditText and differ only
 * in hint; type 4 shows the picture with its own delete icon.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dalbevex.api.bean.GB_Add_GongGaoListItem;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.UiHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GB_Add_GongGao_XinXiItemView {
    protected Activity mActivity;
    private View mView;
    private LinearLayout ll_biaoti, ll_fubiao, ll_zhengwen;
    private EditText ed_biaoti, ed_fubiao, ed_zhengwen;

    private ImageView iv_img, iv_delete, iv_deletePic;
    private RelativeLayout rl_img;

    private GB_Add_GongGaoListItem syJiHuaListItem;
    private int category1 = 4;
    private PopupWindow mPopupWindow;

    /**
     * A null activity leaves every view null, so getView then returns null.
     */
    public GB_Add_GongGao_XinXiItemView(final Activity mActivity) {
        this.mActivity = mActivity;
        if (mActivity == null) {
            return;
        }
        mView = LayoutInflater.from(mActivity).inflate(R.layout.gb_add_gonggao_xinxi_item, null);

        ll_biaoti = (LinearLayout) mView.findViewById(R.id.ll_biaoti);
        ll_fubiao = (LinearLayout) mView.findViewById(R.id.ll_fubiao);
        ll_zhengwen = (LinearLayout) mView.findViewById(R.id.ll_zhengwen);

        ed_biaoti = (EditText) mView.findViewById(R.id.ed_biaoti);
        ed_fubiao = (EditText) mView.findViewById(R.id.ed_fubiao);
        ed_zhengwen = (EditText) mView.findViewById(R.id.ed_zhengwen);

        iv_img = (ImageView) mView.findViewById(R.id.iv_img);
        iv_delete = (ImageView) mView.findViewById(R.id.iv_delete);
        iv_deletePic = (ImageView) mView.findViewById(R.id.iv_deletePic);

        rl_img = (RelativeLayout) mView.findViewById(R.id.rl_img);

        // 输入的文字存回当前绑定的项，删除一项后各项仍显示自己的文字
        ed_biaoti.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes into whichever item is bound at the time, so bindDemand must run before
                // any text is entered.
                syJiHuaListItem.setText(s.toString());
            }
        });

    }

    public void bindDemand(GB_Add_GongGaoListItem listItem, final int num) {
        // The item is assigned before setText because setText fires the watcher; in the other
        // order, the new text would be written into the previously bound item.
        syJiHuaListItem = listItem;
        ed_biaoti.setText(listItem.getText());
        // Types 1 to 3 differ only in the hint of the one shared field. A type outside 1 to 4
        // leaves the visibility from the previous binding in place.
        if (listItem.getType() == 1) {
            ed_biaoti.setHint("请输入标题");
            ll_biaoti.setVisibility(View.VISIBLE);
            ll_fubiao.setVisibility(View.GONE);
            ll_zhengwen.setVisibility(View.GONE);
            rl_img.setVisibility(View.GONE);
        }
        if (listItem.getType() == 2) {
            ed_biaoti.setHint("请输入副标");
            ll_biaoti.setVisibility(View.VISIBLE);
            ll_fubiao.setVisibility(View.GONE);
            ll_zhengwen.setVisibility(View.GONE);
            rl_img.setVisibility(View.GONE);
        }
        if (listItem.getType() == 3) {
            ed_biaoti.setHint("请输入正文");
            ll_biaoti.setVisibility(View.VISIBLE);
            ll_fubiao.setVisibility(View.GONE);
            ll_zhengwen.setVisibility(View.GONE);
            rl_img.setVisibility(View.GONE);
        }
        if (listItem.getType() == 4) {
            ll_biaoti.setVisibility(View.GONE);
            ll_fubiao.setVisibility(View.GONE);
            ll_zhengwen.setVisibility(View.GONE);
            rl_img.setVisibility(View.VISIBLE);
            UiHelper.setImage(listItem.getPicSrc(), iv_img, null);
            iv_deletePic.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.wap_fabu_img_shanchu));
            // Brings the delete icon in front of the picture inside the RelativeLayout, so it
            // stays visible and clickable.
            iv_deletePic.bringToFront();
        }


        // Fresh listeners are set on every bind, so the index broadcast always belongs to the
        // current binding. Both icons send the same index.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrokerBroadcast.FangYuanGeXingDelListNum(num);
            }
        });
        iv_deletePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrokerBroadcast.FangYuanGeXingDelListNum(num);
            }
        });
    }

    public void getAddRiJiHuaItem() {
    }

    /**
     * Formats the date as year-month-day in the default time zone. A new formatter is made on each
     * call, so callers share no formatter state.
     */
    public static String ConverToString(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    public View getView() {
        return mView;
    }

}
