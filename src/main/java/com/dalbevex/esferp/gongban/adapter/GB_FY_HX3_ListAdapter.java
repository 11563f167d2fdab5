/*
 * Lists relations between pairs of customers; each row shows the two names and the relation name
 * looked up in SyConstDict.FYList_GuanXi. The row button opens a picker over that dictionary. A
 * pick changes the row in place, keeps a JSON deep copy of it in relBackup, and sends the whole
 * list to the server through EditCustomerRelation. The response decides whether the change stays
 * or the copy is put back, then refreshes the list and closes the picker held in dlg.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.google.gson.Gson;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.GB_FY_GuanXiVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.xbui.adapter.CommonDictModeListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GB_FY_HX3_ListAdapter extends BaseAdapter {

    private Activity context;
    private List<GB_FY_GuanXiVm> list = new ArrayList<>();// 存放返回的数据的集合
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private SyMessageDialog dlg;
    /**
     * Copy of the row taken just before the latest pick; EditCustomerRelation reads it to undo a
     * failed save.
     */
    private GB_FY_GuanXiVm relBackup;
    public GB_FY_HX3_ListAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Appends; null or empty input is ignored, and no view refresh is triggered.
     */
    public void addXiKeList(List<GB_FY_GuanXiVm> XiKemodList) {
        if (XiKemodList != null && XiKemodList.size() > 0) {
                list.addAll(XiKemodList);
        }
    }

    public void clearList() {
        list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gb_fy_hx3_listitem, null);
            vh = new ViewHolder();
            vh.tv_Name1 = (TextView) convertView
                    .findViewById(R.id.tv_Name1);
            vh.tv_Name2 = (TextView) convertView
                    .findViewById(R.id.tv_Name2);
            vh.tv_Rel = (TextView) convertView
                    .findViewById(R.id.tv_Rel);
            vh.tv_btn = (TextView) convertView
                    .findViewById(R.id.tv_btn);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final GB_FY_GuanXiVm mod = list.get(position);

        vh.tv_Name1.setText(StringUtils.isEmpty(mod.getCnaA()) ? "-" : mod.getCnaA());
        vh.tv_Name2.setText(StringUtils.isEmpty(mod.getCnaB()) ? "-" : mod.getCnaB());
        // The stored relation key is turned into its display name through the dictionary, not
        // shown raw.
        vh.tv_Rel.setText(SenLeiUtil.getSyDictVmName(mod.getRel(),SyConstDict.FYList_GuanXi));
        // Rebound on every getView so a recycled row passes its current item and position.
        vh.tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangePasswordDlg(mod,position);
            }
        });

        return convertView;
    }

    /**
     * ListNum must still be the index of mod in list when the pick arrives, because it is used
     * both to write the row and to restore it.
     */
    private void showChangePasswordDlg(final GB_FY_GuanXiVm mod,final int ListNum) {
        View outerView = context.getLayoutInflater().inflate(
                R.layout.gb_fy_hx2_phone, null);
        int padding = LocalDisplay.dp2px(10);
        outerView.setPadding(padding, padding, padding, padding);

        ListView lv = (ListView) outerView
                .findViewById(R.id.item_tap_lv);

        TextView tv_title = (TextView) outerView.findViewById(R.id.tv_title);
        tv_title.setText("业主关系");
        TextView tv_cancle = (TextView) outerView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });
        CommonDictModeListAdapter ad = new CommonDictModeListAdapter();

        lv.setAdapter(ad);
        int h = lv.getHeight();
        // The current relation's name is passed along with the full dictionary. Nothing is loaded
        // when the dictionary is null or empty.
        if (SyConstDict.FYList_GuanXi != null && SyConstDict.FYList_GuanXi.size() > 0) {
            ad.clearHaiBaoList();
            ad.addHaiBaoList(SyConstDict.FYList_GuanXi, SenLeiUtil.getSyDictVmName(mod.getRel(), SyConstDict.FYList_GuanXi));
            ad.notifyDataSetChanged();
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Index i maps into FYList_GuanXi because the picker was filled from it. The local
                // row changes before the request is sent, and a copy of it is kept to restore the
                // row if the request fails.
                Gson gson = new Gson();
                relBackup = gson.fromJson(gson.toJson(mod), GB_FY_GuanXiVm.class);
                mod.setRel(SyConstDict.FYList_GuanXi.get(i).getKey());
                list.set(ListNum,mod);
                EditCustomerRelation(ListNum);
            }
        });

        dlg = new SyMessageDialog(context, 0);
        dlg.setWidthRatio(0.85f);
        dlg.setHeightRatio(0.65f);
        dlg.setCustomView(outerView);
        dlg.show();
    }

    private void EditCustomerRelation(final int ListNum) {
        // Captured when the request starts, so this response restores the copy for its own pick
        // even if a later pick replaces relBackup.
        final GB_FY_GuanXiVm backup = relBackup;
        Gson gson = new Gson();
        // The entire list, including the row just edited, is sent as JSON under Crel, not only the
        // changed item.
        ApiInputParams input = new ApiInputParams("Crel", gson.toJson(list));
        OpenApi.EditCustomerRelation(input,true, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn apiResp) {
                // Any failure (incomplete, null, or a status other than 1) reverts the row. For
                // example, a row changed from key A to key B shows A again after a failed save.
                if (completed && apiResp != null && apiResp.getStatusCode() == 1) {
                    UiHelper.showToast(context, apiResp.getExtend());
                    BrokerBroadcast.FangYuanGeXingDelListNum(3);
                } else if (backup != null) {
                    list.set(ListNum, backup);
                }
                // Runs on both paths, so the list shows either the saved or the restored relation.
                notifyDataSetChanged();
                if (dlg != null) {
                    dlg.dismiss();
                }
            }
        });
    }

    class ViewHolder {
        ImageView iv_img;
        TextView tv_Name1;
        TextView tv_Name2;
        TextView tv_Rel;
        TextView tv_btn;
    }
}
