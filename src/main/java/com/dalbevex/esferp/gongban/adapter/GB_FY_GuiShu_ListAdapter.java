/*
 * Lists the people attached to a demand, one row each with icon, name, phone and a role text, and
 * opens an application screen for a row when its edit text is tapped. The application is built by
 * setShenQingDate at click time from the row's record plus the id of the demand set through
 * setmDemand. Rows are appended by addXiKeList with an optional per-batch limit and removed by
 * clearList. The bottom divider is hidden on the last row only.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.api.bean.FYType_ShenQingVm;
import com.dalbevex.api.bean.GB_FY_BlsVm;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.DemandDetailActivity;
import com.dalbevex.esferp.gongban.activity.FangYuanType_ShenQingActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GB_FY_GuiShu_ListAdapter extends BaseAdapter {

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private List<GB_FY_BlsVm> list = new ArrayList<GB_FY_BlsVm>();
    private Activity context;

    public SyDemandDetail getmDemand() {
        return mDemand;
    }

    public void setmDemand(SyDemandDetail mDemand) {
        this.mDemand = mDemand;
    }

    /**
     * Read when an edit click builds its application, not when the row is bound, so a demand set
     * after the list is shown still reaches later clicks; when it is null the application gets no
     * demand id.
     */
    private SyDemandDetail mDemand ;

    public GB_FY_GuiShu_ListAdapter(Activity context) {
        super();
        this.context = context;
    }

    /**
     * A num of -1 keeps the whole batch; any other value keeps items below that index, so num 1
     * keeps only the first.
     */
    public void addXiKeList(List<GB_FY_BlsVm> beanList, int num) {
        if (beanList != null && beanList.size() > 0) {
            if (num == -1) {
                list.addAll(beanList);
            } else {
                for (int i = 0; i < beanList.size(); i++) {
                    if (i < num) {
                        list.add(beanList.get(i));
                    }
                }
            }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_fy_guishu_list, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_Bts = (TextView) convertView.findViewById(R.id.tv_Bts);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.ll_edit = (LinearLayout) convertView.findViewById(R.id.ll_edit);
            holder.ll_del = (LinearLayout) convertView.findViewById(R.id.ll_del);
            holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.v_xiahuaxian = (View) convertView.findViewById(R.id.v_xiahuaxian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GB_FY_BlsVm mod = list.get(position);
        // A row without an icon falls back to the bundled default drawable, which also replaces
        // any image left on a reused view.
        if (!StringUtils.isEmpty(mod.getIcon())) {
            UiHelper.setImage(mod.getIcon(), holder.iv_icon, null);
        } else {
            UiHelper.setImage(R.drawable.default_icon1, holder.iv_icon, null);
        }
        holder.tv_name.setText(StringUtils.isEmpty(mod.getUna()) ? "-" : mod.getUna());
        holder.tv_phone.setText(StringUtils.isEmpty(mod.getTel()) ? "-" : mod.getTel());
        holder.tv_Bts.setText(StringUtils.isEmpty(mod.getBts()) ? "-" : mod.getBts());


        holder.ll_edit.setVisibility(View.GONE);
        holder.ll_del.setVisibility(View.GONE);

        // A new listener is attached on each bind and the final mod captures this position's
        // record, so a reused view opens the record it currently shows.
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FangYuanType_ShenQingActivity.show(context, "房源归属申请",setShenQingDate(mod));
            }
        });

        holder.ll_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Compared with the list size at bind time, so after more rows are appended the former
        // last row keeps its hidden divider until it is drawn again.
        if (position + 1 == list.size()) {
            holder.v_xiahuaxian.setVisibility(View.GONE);
        } else {
            holder.v_xiahuaxian.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Fills the application from the row's record and the current demand; any exception is printed
     * and yields null, which the click handler then passes on to the show call.
     */
    private FYType_ShenQingVm setShenQingDate(GB_FY_BlsVm mod){
        try {
            FYType_ShenQingVm vm = new FYType_ShenQingVm();
            if (null != mDemand)
                vm.setDemandId(mDemand.getId());

            vm.setIdentity(mod.getBts());
            vm.setIdentType(mod.getBtp());
            vm.setOldVal(mod.getUna());
            vm.setOldId(mod.getUid());
            vm.setDemandType(DemandDetailActivity.FangYuanType);
            // An identity type of 2 gives sub code 59; any other value gives 52.
            vm.setSubCode(mod.getBtp() == 2 ? 59 : 52);
            return vm;
        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }

    class ViewHolder {
        TextView tv_name, tv_phone, tv_Bts, tv_edit;
        ImageView iv_icon;
        LinearLayout ll_edit, ll_del;
        View v_xiahuaxian;
    }

}
