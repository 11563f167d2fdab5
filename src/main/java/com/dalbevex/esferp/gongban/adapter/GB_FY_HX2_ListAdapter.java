/*
 * Shows a demand's owner contacts as list rows: a name, a 1-based owner label, and either up to
 * three phone numbers or a single virtual number when the contact's Vcp mode is on. getView fills
 * each row. The call icon opens showTel, which leads either to a phone picker and then a
 * confirm-then-call dialog, or to a server request for a virtual number that opens the dialer. The
 * delete icon asks for confirmation and then posts a delete request keyed by the row's id and the
 * demandId set from outside. The dlg field holds whichever SyMessageDialog was shown last, and the
 * cancel buttons and the delete response dismiss it through that field.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.google.gson.Gson;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyViewDemandCustomer;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.dialog.NiftyDialogBuilder;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.Effectstype;
import com.dalbevex.esferp.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GB_FY_HX2_ListAdapter extends BaseAdapter {

    /**
     * Typed as Activity rather than Context because the dialogs inflate through getLayoutInflater
     * and the calls start activities from it.
     */
    private Activity context;
    /**
     * Rows in display order; getView reads it by position, it grows only through addXiKeList and
     * empties only through clearList.
     */
    private List<SyViewDemandCustomer> list = new ArrayList<>();// 存放返回的数据的集合
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * demandId is sent with every delete request and stays null until setDemandId is called. dlg
     * is reassigned each time showTel or the phone picker opens, so it refers to the one shown
     * most recently.
     */
    private String demandId;private SyMessageDialog dlg;

    public GB_FY_HX2_ListAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, so a reload needs clearList first; null or empty input is
     * ignored. No notifyDataSetChanged is called here, so the caller must refresh the view after
     * adding.
     */
    public void addXiKeList(List<SyViewDemandCustomer> XiKemodList) {
        if (XiKemodList != null && XiKemodList.size() > 0) {
            list.addAll(XiKemodList);
        }
    }

    public void clearList() {
        list.clear();
    }

    public String getDemandId() {
        return demandId;
    }

    public void setDemandId(String demandId) {
        this.demandId = demandId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * The position doubles as the id, so ids shift whenever rows are added or cleared.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row brings its ViewHolder in the tag, so findViewById runs only once per
        // inflated row.
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gb_fy_hx2_listitem, null);
            vh = new ViewHolder();
            vh.iv_img = (ImageView) convertView
                    .findViewById(R.id.iv_img);
            vh.iv_delete = (ImageView) convertView
                    .findViewById(R.id.iv_delete);

            vh.tv_Na = (TextView) convertView
                    .findViewById(R.id.tv_Na);
            vh.tv_Na_Num = (TextView) convertView
                    .findViewById(R.id.tv_Na_Num);
            vh.tv_Ph1 = (TextView) convertView
                    .findViewById(R.id.tv_Ph1);
            vh.tv_Ph2 = (TextView) convertView
                    .findViewById(R.id.tv_Ph2);
            vh.tv_Ph3 = (TextView) convertView
                    .findViewById(R.id.tv_Ph3);

            vh.v_shu1 = (View) convertView
                    .findViewById(R.id.v_shu1);
            vh.v_shu2 = (View) convertView
                    .findViewById(R.id.v_shu2);

            vh.ll_phone2 = (LinearLayout) convertView
                    .findViewById(R.id.ll_phone2);
            vh.ll_phone3 = (LinearLayout) convertView
                    .findViewById(R.id.ll_phone3);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final SyViewDemandCustomer mod = list.get(position);

        vh.tv_Na.setText(StringUtils.isEmpty(mod.getNa()) ? "-" : mod.getNa());
        // The owner label counts from 1: position 0 shows the fixed prefix followed by 1.
        vh.tv_Na_Num.setText("业主"+(position+1));
        // When the contact has a Vcp with a nonzero Fvt, only its Wv value is shown and every
        // extra phone row and separator is hidden; otherwise up to three entries of getPh are
        // shown.
        if (mod.getVcp()!=null&&mod.getVcp().getFvt()!=0) {
            vh.tv_Ph1.setText(mod.getVcp().getWv());
            vh.v_shu1.setVisibility(View.GONE);
            vh.v_shu2.setVisibility(View.GONE);
            vh.ll_phone2.setVisibility(View.GONE);
            vh.ll_phone3.setVisibility(View.GONE);
        }else {
            // Each visibility is set on every path because the row may be recycled from an item
            // that showed more numbers. Example: a getPh of two entries shows the first in tv_Ph1,
            // turns on v_shu1 and ll_phone2 for the second, and the size>2 check then hides v_shu2
            // and ll_phone3.
            if (mod != null && mod.getPh() != null && mod.getPh().size() > 0) {
                vh.tv_Ph1.setText(StringUtils.isEmpty(mod.getPh().get(0)) ? "-" : mod.getPh().get(0));
            }else {
                vh.tv_Ph1.setText("-");
            }
            if (mod != null && mod.getPh() != null && mod.getPh().size() > 1) {
                vh.v_shu1.setVisibility(View.VISIBLE);
                vh.ll_phone2.setVisibility(View.VISIBLE);
                vh.tv_Ph2.setText(StringUtils.isEmpty(mod.getPh().get(1)) ? "-" : mod.getPh().get(1));
            }else {
                vh.v_shu1.setVisibility(View.GONE);
                vh.v_shu2.setVisibility(View.GONE);
                vh.ll_phone2.setVisibility(View.GONE);
                vh.ll_phone3.setVisibility(View.GONE);
            }
            if (mod != null && mod.getPh() != null && mod.getPh().size() > 2) {
                vh.v_shu2.setVisibility(View.VISIBLE);
                vh.ll_phone3.setVisibility(View.VISIBLE);
                vh.tv_Ph3.setText(StringUtils.isEmpty(mod.getPh().get(2)) ? "-" : mod.getPh().get(2));
            }else {
                vh.v_shu2.setVisibility(View.GONE);
                vh.ll_phone3.setVisibility(View.GONE);
            }
        }

        // Listeners are reattached on every bind so that a recycled row acts on its current item
        // rather than the one it was first built for.
        vh.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTel(mod);
            }
        });
        vh.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelTip(mod);
            }
        });
        return convertView;
    }

    /**
     * Opens a list of the contact's phone numbers, and tapping one leads to the confirm-and-call
     * dialog. It is reached from the local-call choice in showTel after that dialog is dismissed.
     */
    private void showChangePasswordDlg(final SyViewDemandCustomer Vm) {
        View outerView = context.getLayoutInflater().inflate(
                R.layout.gb_fy_hx2_phone, null);
        int padding = LocalDisplay.dp2px(10);
        outerView.setPadding(padding, padding, padding, padding);

        ListView lv = (ListView) outerView
                .findViewById(R.id.item_tap_lv);
        LinearLayout xy_ll_tt = (LinearLayout) outerView.findViewById(R.id.xy_ll_tt);
        TextView tv_cancle = (TextView) outerView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        GB_FY_HX2_PhoneListAdapter1 ad = new GB_FY_HX2_PhoneListAdapter1(context);

        lv.setAdapter(ad);
        int h = lv.getHeight();
        // The picker adapter is filled from getPh, so the index i received in the click listener
        // lines up with Vm.getPh().
        if (Vm != null && Vm.getPh().size() > 0) {
            ad.clearList();
            ad.addXiKeList(Vm.getPh());
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    showTip(Vm.getPh().get(i));
            }
        });

        // Replaces dlg so that the cancel button and later dismiss calls act on this picker.
        dlg = new SyMessageDialog(context, 0);
        dlg.setWidthRatio(0.85f);
        dlg.setCustomView(outerView);
        dlg.show();
    }

    /**
     * Call-method choice for one contact: tv_benji leads to the phone picker and tv_waihu asks the
     * server for a virtual number.
     */
    private void showTel(final SyViewDemandCustomer Vm) {
        View outerView = context.getLayoutInflater().inflate(
                R.layout.gb_fy_hx2_telselect, null);
        int padding = LocalDisplay.dp2px(10);
        outerView.setPadding(padding, padding, padding, padding);

        LinearLayout xy_ll_tt = (LinearLayout) outerView.findViewById(R.id.xy_ll_tt);
        TextView tv_benji = (TextView) outerView.findViewById(R.id.tv_benji);
        TextView tv_waihu = (TextView) outerView.findViewById(R.id.tv_waihu);
        // In Vcp mode the local-call option is hidden, leaving only the outbound route.
        if (Vm.getVcp() != null && Vm.getVcp().getFvt()!=0)
        {
            tv_benji.setVisibility(View.GONE);
        }

        tv_benji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first because the picker reassigns dlg. A null getPh only shows a
                // toast; a non-empty list opens the picker.
                dlg.dismiss();
                if (Vm != null && Vm.getPh() != null) {
                    if (Vm.getPh().size() > 0) {
                        showChangePasswordDlg(Vm);
                    } else {
                        if (Vm != null && Vm.getPh() != null && Vm.getPh().size() > 0){
                            showTip(Vm.getPh().get(0));
                        }
                    }
                } else {
                    UiHelper.showToast(context, "请配业主置联系电话");
                }
            }
        });
        tv_waihu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty Phn stops here with a toast; otherwise its value becomes the "to" party
                // of the request.
                if (StringUtils.isEmpty(Vm.getPhn())){
                    UiHelper.showToast(context, "请配置外呼电话");
                    return;
                }else {
                    getPhome(Vm.getPhn());
                }
            }
        });
        TextView tv_cancle = (TextView) outerView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        dlg = new SyMessageDialog(context, 0);
        dlg.setWidthRatio(0.85f);
        dlg.setCustomView(outerView);
        dlg.show();
    }

    /**
     * Asks the server to pair the logged-in broker's phone ("from") with the given number ("to").
     * Only a completed response with status code 1 is used. Its extend payload is read as
     * SyDemandDetail, and a non-empty DstVirtualNum opens the dialer through ACTION_DIAL, which
     * fills in the number without placing the call. Any other outcome shows nothing.
     */
    private void getPhome(String phone) {
        ApiInputParams input = new ApiInputParams("from", BrokerConfig.getInstance().getLastBroker().getPhone());
        input.put("to", phone);
        OpenApi.SetAxNumber(input, false, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn apiResp) {
                if (apiResp != null && apiResp.getStatusCode() == 1) {
                    if (completed) {
                        SyDemandDetail detail = apiResp.fromExtend(SyDemandDetail.class);
                        if (detail != null && !StringUtils.isEmpty(detail.getDstVirtualNum())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.getDstVirtualNum()));
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                UiHelper.showToast(context, "该设备无法拨打电话");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Confirm dialog before a direct call. Button 1 only closes it; button 2 calls tackTel and
     * then closes it. Taps outside do not dismiss it.
     */
    protected void showTip(final String phone) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
                .getInstance(context);
        dialogBuilder.withTitle("温馨提示").withTitleColor("#000000")
                .withDividerColor("#000000")
                // 实例化标题和分割线颜色
                .withMessage("确定拨打电话:" + phone + "吗？").withMessageColor("#208dff")
                // 实例化Message和颜色
                .withDialogColor("#ffffff")
                // 实例化dialog背景色
                .withDuration(700)
                // 实例化动画时长
                .withEffect(Effectstype.Slidetop)
                // 设置需要的动画风格
                .withButton1Text("取消").withButton1TextColor("#ffffff")
                // 设置button1text和color
                .withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
                .withButton2Text("确定").withButton2TextColor("#ffffff")
                // 设置button2text和color
                .withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
                .isCancelableOnTouchOutside(false)
                .setButton1Click(new View.OnClickListener() {
                    // 取消
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                }).setButton2Click(new View.OnClickListener() {
                    // 确定
                    @Override
                    public void onClick(View v) {
                        tackTel(phone);
                        dialogBuilder.dismiss();
                    }
                }).show();
    }

    /**
     * Confirm dialog before deleting a contact, with the contact's name in the message. Button 2
     * closes the dialog first and then sends the delete request with the row's id.
     */
    protected void showDelTip(final SyViewDemandCustomer mod) {
        final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
                .getInstance(context);
        dialogBuilder.withTitle("温馨提示").withTitleColor("#000000")
                .withDividerColor("#000000")
                // 实例化标题和分割线颜色
                .withMessage("确定删除:" + mod.getNa() + "吗？").withMessageColor("#208dff")
                // 实例化Message和颜色
                .withDialogColor("#ffffff")
                // 实例化dialog背景色
                .withDuration(700)
                // 实例化动画时长
                .withEffect(Effectstype.Slidetop)
                // 设置需要的动画风格
                .withButton1Text("取消").withButton1TextColor("#ffffff")
                // 设置button1text和color
                .withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
                .withButton2Text("确定").withButton2TextColor("#ffffff")
                // 设置button2text和color
                .withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
                .isCancelableOnTouchOutside(false)
                .setButton1Click(new View.OnClickListener() {
                    // 取消
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                }).setButton2Click(new View.OnClickListener() {
                    // 确定
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                        DelDemandMoreCustomer(mod.getId());
                    }
                }).show();
    }

    /**
     * Places the call at once through ACTION_CALL, unlike the dialer opened in getPhome. This
     * action needs the CALL_PHONE permission at run time, and its lint check is suppressed here.
     * If the activity can't start, for example because of a SecurityException or no handler, a
     * toast is shown instead.
     */
    @SuppressLint("MissingPermission")
    private void tackTel(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            context.startActivity(intent);
        } catch (Exception e) {
            UiHelper.showToast(context, "该设备无法拨打电话");
        }
    }

    /**
     * Sends customerId together with the adapter's demandId. On a completed status-1 response the
     * server's extend text is toasted and a broadcast with the value 2 is sent; the adapter's own
     * list is left unchanged here. dlg is dismissed whatever the outcome, if one was ever created.
     */
    private void DelDemandMoreCustomer(String CustomerId) {
        Gson gson = new Gson();
        ApiInputParams input = new ApiInputParams("customerId", CustomerId);
        input.put("demandId", demandId);
        OpenApi.DelDemandMoreCustomer(input, true,new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn apiResp) {
                if (apiResp != null && apiResp.getStatusCode() == 1) {
                    if (completed) {
                        UiHelper.showToast(context, apiResp.getExtend());
                        BrokerBroadcast.FangYuanGeXingDelListNum(2);
                    }
                }
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
    }

    /**
     * Holds a row's views and is stored as the row tag, so rebinding skips the lookups.
     */
    class ViewHolder {
        ImageView iv_img;
        ImageView iv_delete;
        TextView tv_Na;
        TextView tv_Na_Num;
        TextView tv_Ph1;
        TextView tv_Ph2;
        TextView tv_Ph3;
        View v_shu1;
        View v_shu2;
        LinearLayout ll_phone2;
        LinearLayout ll_phone3;
    }
}
