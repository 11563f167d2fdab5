/*
 * Binds plan items to RecyclerView rows, and each item's type (1 to 5) decides which sections of
 * the row are shown and what text goes in them. Only type 1 rows get handlers that open the detail
 * screen, open the edit screen or send a delete request. Types 2 and 3 show a toast when tvJiHua5
 * is tapped. The handlers find their item by parsing the 1-based index that binding writes into
 * tv_bianji's text. Delete requests go through SyPlanDailyDelete, which keeps a single callback in
 * mApiResponseBase.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyJiHuaListItem;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.activity.GB_RiJiHua_DetailActivity;
import com.dalbevex.esferp.gongban.activity.XbAddRiJiHuaActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

import java.util.List;

public class XbRiJiHuaAdapter extends RecyclerView.Adapter<XbRiJiHuaAdapter.ViewHolder> {
    private Activity mActivity;
    /**
     * Callback of the most recent delete request; SyPlanDailyDelete calls cancel() on the old one
     * before replacing it.
     */
    private ApiResponseBase mApiResponseBase;
    /**
     * Backing list, kept by reference from the constructor; getItemCount and every click handler
     * read it directly.
     */
    private List<SyJiHuaListItem> syJiHuaListItems;
    /**
     * Overwritten at the start of each onBindViewHolder and used only during that bind; click
     * handlers look items up in syJiHuaListItems instead.
     */
    private SyJiHuaListItem syJiHuaListItem;
    /**
     * Looks up the row's views from xb_rijihua_item once per inflated row, so rebinding a recycled
     * row needs no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvJiHua1;
        TextView tvJiHua2;
        TextView tvJiHua3;
        TextView tvJiHua4;
        TextView tvJiHua5;
        TextView tvJiHua6;
        TextView tvJiHua7;
        LinearLayout llJiHua1;
        LinearLayout llJiHua2;
        LinearLayout llJiHua3;
        TextView tv_bianji;
        TextView tv_shanchu;
        TextView tv_Stime;
        TextView tv_Etime;


        ViewHolder(View view) {
            super(view);

            tvJiHua1=view.findViewById(R.id.tv_jihua1);
            tvJiHua2=view.findViewById(R.id.tv_jihua2);
            tvJiHua3=view.findViewById(R.id.tv_jihua3);
            tvJiHua4=view.findViewById(R.id.tv_jihua4);
            tvJiHua5=view.findViewById(R.id.tv_jihua5);
            tvJiHua6=view.findViewById(R.id.tv_jihua6);
            tvJiHua7=view.findViewById(R.id.tv_jihua7);
            llJiHua1=view.findViewById(R.id.ll_JiHua1);
            llJiHua2=view.findViewById(R.id.ll_JiHua2);
            llJiHua3=view.findViewById(R.id.ll_JiHua3);
            tv_bianji=view.findViewById(R.id.tv_bianji);
            tv_shanchu=view.findViewById(R.id.tv_shanchu);
            tv_Stime=view.findViewById(R.id.tv_Stime);
            tv_Etime=view.findViewById(R.id.tv_Etime);


        }
    }
    public XbRiJiHuaAdapter(Activity context,List<SyJiHuaListItem> list){
        this.syJiHuaListItems=list;
        this.mActivity = context;
    }
    @Override
    public XbRiJiHuaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the root's layout params but leaves
        // attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.xb_rijihua_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        syJiHuaListItem=syJiHuaListItems.get(position);
        // Each shown case sets visibility on llJiHua1, llJiHua2, llJiHua3 and tvJiHua6 because a
        // recycled holder keeps whatever its previous bind left; the default case changes nothing,
        // so an unknown type keeps that previous state.
        switch (syJiHuaListItem.getType()){
            case 1:
                holder.llJiHua1.setVisibility(View.VISIBLE);
                holder.llJiHua2.setVisibility(View.GONE);
                holder.llJiHua3.setVisibility(View.GONE);
                holder.tvJiHua6.setVisibility(View.GONE);
                holder.tvJiHua1.setText(syJiHuaListItem.getTitle());
                // The 1-based item index is stored after the two-character label prefix
                holder.tv_bianji.setText("编辑"+(position+1));
                holder.tv_shanchu.setText("删除"+(position+1));
                holder.tv_bianji.setVisibility(View.GONE);
                holder.tv_shanchu.setVisibility(View.GONE);
                // Times are parsed by SenLeiUtil.toDate and shown as hours and minutes; the else
                // branch clears text that a recycled holder may still show.
                if(!StringUtils.isEmpty(syJiHuaListItem.getStart())){
                    holder.tv_Stime.setText(SenLeiUtil.getDate(SenLeiUtil.toDate(syJiHuaListItem.getStart()),"HH:mm"));
                }else{
                    holder.tv_Stime.setText("");
                }
                if(!StringUtils.isEmpty(syJiHuaListItem.getEnd())){
                    holder.tv_Etime.setText(SenLeiUtil.getDate(SenLeiUtil.toDate(syJiHuaListItem.getEnd()),"HH:mm"));
                }else{
                    holder.tv_Etime.setText("");
                }
                // Listeners are set again on every bind and replace the previous ones, so a
                // recycled holder never keeps a handler from an earlier type 1 bind.
                holder.tv_bianji.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s=holder.tv_bianji.getText().toString();
                        // Worked case: the row at position 0 got the label plus "1"; substring(2)
                        // gives "1", parseInt gives 1, and minus 1 gives index 0. The local
                        // position shadows the bind parameter and is read at click time.
                        int position=Integer.parseInt(s.substring(2,s.length()))-1;
                        XbAddRiJiHuaActivity.show(mActivity, 2,syJiHuaListItems.get(position).getId());
                    }
                });
                holder.tv_shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads tv_bianji rather than tv_shanchu; both were given the same number
                        // after the label, so the index is the same.
                        String s=holder.tv_bianji.getText().toString();
                        int position=Integer.parseInt(s.substring(2,s.length()))-1;
                        // Deletes by the item's id on the server; syJiHuaListItems is not changed
                        // here.
                        SyPlanDailyDelete(syJiHuaListItems.get(position).getId());
                    }
                });
                holder.llJiHua1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String s=holder.tv_bianji.getText().toString();
                        int position=Integer.parseInt(s.substring(2,s.length()))-1;
                        // An item with an empty id does nothing on click.
                        if(!StringUtils.isEmpty(syJiHuaListItems.get(position).getId())){
                            GB_RiJiHua_DetailActivity.show(mActivity,syJiHuaListItems.get(position).getId());
                        }

                    }
                });
                break;
            case 2:
                holder.llJiHua1.setVisibility(View.GONE);
                holder.llJiHua2.setVisibility(View.VISIBLE);
                holder.llJiHua3.setVisibility(View.GONE);
                holder.tvJiHua6.setVisibility(View.GONE);
                // Hidden here because a holder last bound to a type 3 item would still show it.
                holder.tvJiHua4.setVisibility(View.GONE);
                holder.tvJiHua2.setText(syJiHuaListItem.getTitle());
                holder.tvJiHua3.setText(syJiHuaListItem.getCoding1());
                holder.tvJiHua5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiHelper.showToast(mActivity,"申请");
                    }
                });
                break;
            case 3:
                holder.llJiHua1.setVisibility(View.GONE);
                holder.llJiHua2.setVisibility(View.VISIBLE);
                holder.llJiHua3.setVisibility(View.GONE);
                holder.tvJiHua6.setVisibility(View.GONE);
                // Same as type 2 except that tvJiHua4 is shown and given the second coding.
                holder.tvJiHua4.setVisibility(View.VISIBLE);
                holder.tvJiHua2.setText(syJiHuaListItem.getTitle());
                holder.tvJiHua3.setText(syJiHuaListItem.getCoding1());
                holder.tvJiHua4.setText(syJiHuaListItem.getCoding2());
                holder.tvJiHua5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiHelper.showToast(mActivity,"申请");

                    }
                });
                break;
            case 4:
                holder.llJiHua1.setVisibility(View.GONE);
                holder.llJiHua2.setVisibility(View.GONE);
                holder.llJiHua3.setVisibility(View.GONE);
                // Type 4 hides all three sections and shows the title alone in tvJiHua6.
                holder.tvJiHua6.setVisibility(View.VISIBLE);
                holder.tvJiHua6.setText(syJiHuaListItem.getTitle());
                break;
            case 5:
                holder.llJiHua1.setVisibility(View.GONE);
                holder.llJiHua2.setVisibility(View.GONE);
                // Type 5 shows llJiHua3 but sets none of its contents.
                holder.llJiHua3.setVisibility(View.VISIBLE);
                holder.tvJiHua6.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }
    @Override
    public int getItemCount() {
        return syJiHuaListItems.size();
    }
    /**
     * Sends a delete for one id under the key "Id" and handles the reply in a new callback stored
     * in mApiResponseBase.
     */
    protected void SyPlanDailyDelete(String id)
    {
        ApiInputParams param = new ApiInputParams();
        if(mApiResponseBase!=null)
        {
            mApiResponseBase.cancel();
        }
        mApiResponseBase=new ApiResponseBase(){
            @Override
            public void onResponse(boolean completed, ApiBaseReturn ret) {
                // Success needs three things: a non-null ret, statusCode 1 and completed true. A
                // failure with a ret shows its content. A null ret shows nothing.
                if(null!=ret&&ret.getStatusCode()==1&&completed){
                    UiHelper.showToast(mActivity, "操作成功");
                    // On success, also broadcasts an empty string through BrokerBroadcast.
                    BrokerBroadcast.broadcastIntoSixin("");
                }else if(null!=ret){
                    UiHelper.showToast(mActivity,ret.getContent());
                }
            }
        };
        param.put("Id",id);
        OpenApi.SyPlanDailyDelete(param,false,mApiResponseBase);
    }
}
