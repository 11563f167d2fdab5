/*
 * Builds a collapsible form section that lists the sellers and buyers of a SyEditIntentVm and then
 * shows an inflated form of text fields and two dictionary choices. The constructor inflates the
 * shell and wires the header toggle and the save button. bindSaleDemand fills the section and must
 * run before setTaxView, setCtpView or PutYXDate, because the form fields are assigned only there.
 * Picks passed to setTaxView and setCtpView are held until PutYXDate copies the form into the
 * model. SaveYiXiang sends that model with the transaction's sys data, and isFangWen blocks repeat
 * saves until the reply arrives.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.google.gson.Gson;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyEditIntentVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.activity.CommonDictSelectActivity;
import com.dalbevex.esferp.gongban.activity.CommonDictSelectActivity1;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

public class XbJYEditYiXiangJinView implements View.OnClickListener {
    private View mView;
    protected Activity mActivity;

    private SyDemandDetail mDemand;
    private LinearLayout mContentHolder;
    private LinearLayout ll_tuijian;
    private TextView tv_tuijian_save;

    private TextView tvBiaoHao;
    private TextView tvBiaoTi;
    private ImageView imgShow;


    private TextView tv_Tax,tv_Ctp;//稅費承擔方式,佣金支付方式

    private EditText ed_Addr,ed_Ar,ed_Pr,ed_IPr;//商品房地址/交易日期（批准日期）/预售房地产证/不动产证

    /**
     * Last dictionary entries picked for tax and commission. They stay null until a pick is made,
     * and PutYXDate then leaves the model's own Tax and Cms unchanged.
     */
    private SyDictVm TaxVm,CtpVm;
    /**
     * Cleared when a request starts and set again in the save callback, so taps on save while a
     * request is pending do nothing.
     */
    private boolean isFangWen=true;
    /**
     * Scratch reference reused for each divider and finally for the inflated form; after a bind it
     * holds the form.
     */
    private View view2;

    private SyEditIntentVm YXVm;
    private SyViewTransactionVm JyDate;

    /**
     * Inflates with a null parent, so the layout's root params take effect only when the caller
     * adds getView() to a container.
     */
    public XbJYEditYiXiangJinView(Activity activity) {
        super();
        mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(
                R.layout.xb_jy_edit_details_item, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        imgShow = (ImageView) mView.findViewById(R.id.im_tuijian_show);
        ll_tuijian = (LinearLayout) mView.findViewById(R.id.ll_tuijian);
        ll_tuijian.setOnClickListener(this);

        tv_tuijian_save = (TextView) mView.findViewById(R.id.tv_tuijian_save);
        tv_tuijian_save.setOnClickListener(this);
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // The header row shows or hides the content holder, which collapses the whole section.
        if (v==ll_tuijian){
            if (mContentHolder.getVisibility()== View.VISIBLE){
                mContentHolder.setVisibility(View.GONE);
            }else {
                mContentHolder.setVisibility(View.VISIBLE);
            }
        }else if (v==tv_Tax){
            // Passes the field's shown text and the int 1 to the picker; the commission branch
            // passes 2 and uses a different picker class.
            CommonDictSelectActivity.select(mActivity,1,tv_Tax.getText().toString(), SyCommonDictVm.KEY_SW_CHENDAN,"税费承担方式");
        }else if (v==tv_Ctp){
            CommonDictSelectActivity1.select(mActivity,2,tv_Ctp.getText().toString(),"佣金支付方式","佣金支付方式");
        }else if (v==tv_tuijian_save){
            // Drops the tap while an earlier save is still waiting for its reply.
            if (isFangWen){
                SaveYiXiang();
            }
        }
    }


    /**
     * Rebuilds the whole section from the entity, and removeAllViews first makes a repeated call
     * replace the rows instead of appending. isEdit picks the row styles, adds the add-seller and
     * add-buyer rows and leaves the form enabled; when it is false the form is disabled and the
     * save button is hidden. A null entity or empty lists still give the header, any add rows, the
     * gap and an empty form.
     */
    public void bindSaleDemand(SyEditIntentVm entity,SyViewTransactionVm TrVm,boolean isEdit) {
        JyDate = TrVm;
        YXVm=entity;
        XbLineModelView1 view;
        XbLineModelView1 view1;
        tvBiaoHao.setText("2");
        tvBiaoTi.setText("意向金信息");
        mContentHolder.removeAllViews();
        if (entity!=null&&entity.getSas()!=null&&entity.getSas().size()>0){
            for (int i=0;i<entity.getSas().size();i++){
                if (isEdit){
                    view = new XbLineModelView1(mActivity,4);
                    view.bindBianJi("卖方"+(i+1));
                    mContentHolder.addView(view.getView());
                }else {
                    view = new XbLineModelView1(mActivity,2);
                    view.bindContent("卖方"+(i+1));
                    mContentHolder.addView(view.getView());
                }
                view = new XbLineModelView1(mActivity,1);
                view.bindContent("卖方姓名",StringUtils.isEmpty(entity.getSas().get(i).getPna())?"-": entity.getSas().get(i).getPna());
                mContentHolder.addView(view.getView());
                view = new XbLineModelView1(mActivity,1);
                String CardTypeKey="";
                // Itp 0 and 1 get their own labels, and any other value, for example 2 or -1, is
                // labelled 军官证. Empty field values are shown as "-".
                if (entity.getSas().get(i).getItp()==0)  CardTypeKey="暂无";
                else if (entity.getSas().get(i).getItp()==1)  CardTypeKey="身份证号";
                else CardTypeKey="军官证";
                view.bindContent(CardTypeKey,StringUtils.isEmpty(entity.getSas().get(i).getIcd())?"-": entity.getSas().get(i).getIcd());
                mContentHolder.addView(view.getView());
                view = new XbLineModelView1(mActivity,1);
                view.bindContent("联系电话",StringUtils.isEmpty(entity.getSas().get(i).getTel())?"-": entity.getSas().get(i).getTel());
                mContentHolder.addView(view.getView());
                view = new XbLineModelView1(mActivity,1);
                view.bindContent("联系地址",StringUtils.isEmpty(entity.getSas().get(i).getAdr())?"-": entity.getSas().get(i).getAdr());
                mContentHolder.addView(view.getView());
                // Each seller ends with a 1dp grey divider; the buyer rows below get none.
                view2=new View(mActivity);
                view2.setBackgroundColor(Color.parseColor("#999999"));
                mContentHolder.addView(view2,LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
            }
        }
        if (isEdit){
            view = new XbLineModelView1(mActivity,5);
            view.bindContent5("+新增卖方",1);
            mContentHolder.addView(view.getView());
        }

        // Buyers repeat the seller rows, built through view1 instead of view.
        if (entity!=null&&entity.getBys()!=null&&entity.getBys().size()>0){
            for (int i=0;i<entity.getBys().size();i++){
                if (isEdit){
                    view1 = new XbLineModelView1(mActivity,4);
                    view1.bindBianJi("买方"+(i+1));
                    mContentHolder.addView(view1.getView());
                }else {
                    view1 = new XbLineModelView1(mActivity,2);
                    view1.bindContent("买方"+(i+1));
                    mContentHolder.addView(view1.getView());
                }
                view1 = new XbLineModelView1(mActivity,1);
                view1.bindContent("买方姓名",StringUtils.isEmpty(entity.getBys().get(i).getPna())?"-": entity.getBys().get(i).getPna());
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(mActivity,1);
                String CardTypeKey="";
                if (entity.getBys().get(i).getItp()==0)  CardTypeKey="暂无";
                else if (entity.getBys().get(i).getItp()==1)  CardTypeKey="身份证号";
                else CardTypeKey="军官证";
                view1.bindContent(CardTypeKey,StringUtils.isEmpty(entity.getBys().get(i).getIcd())?"-": entity.getBys().get(i).getIcd());
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(mActivity,1);
                view1.bindContent("联系电话",StringUtils.isEmpty(entity.getBys().get(i).getTel())?"-": entity.getBys().get(i).getTel());
                mContentHolder.addView(view1.getView());
                view1 = new XbLineModelView1(mActivity,1);
                view1.bindContent("联系地址",StringUtils.isEmpty(entity.getBys().get(i).getAdr())?"-": entity.getBys().get(i).getAdr());
                mContentHolder.addView(view1.getView());
            }
        }

        if (isEdit){
            view1 = new XbLineModelView1(mActivity,5);
            view1.bindContent5("+新增买方",1);
            mContentHolder.addView(view1.getView());
        }


        // A 10dp light band separates the people rows from the form below.
        view2=new View(mActivity);
        view2.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mContentHolder.addView(view2,LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(10));



        // The form is inflated again on every bind, so the EditText and TextView fields and their
        // listeners point at the newest copy, and text typed into an earlier copy is lost.
        view2=LayoutInflater.from(mActivity).inflate(R.layout.xb_editjy_yixiangjin,null);
        ed_Addr=(EditText)view2.findViewById(R.id.ed_Addr);
        ed_Ar=(EditText)view2.findViewById(R.id.ed_Ar);
        ed_Pr=(EditText)view2.findViewById(R.id.ed_Pr);
        ed_IPr=(EditText)view2.findViewById(R.id.ed_IPr);
        tv_Tax=(TextView)view2.findViewById(R.id.tv_Tax);
        tv_Ctp=(TextView)view2.findViewById(R.id.tv_Ctp);

        tv_Tax.setOnClickListener(this);
        tv_Ctp.setOnClickListener(this);

        // Read-only mode also makes the two dictionary labels ignore clicks, so no picker opens.
        if (!isEdit){
            ed_Addr.setEnabled(false);
            ed_Ar.setEnabled(false);
            ed_Pr.setEnabled(false);
            ed_IPr.setEnabled(false);

            tv_Tax.setEnabled(false);
            tv_Ctp.setEnabled(false);

            tv_Tax.setEnabled(false);
            tv_Ctp.setEnabled(false);
            tv_tuijian_save.setVisibility(View.GONE);
        }


        // With a null entity the form stays blank. Otherwise empty strings become "", and the tax
        // label is looked up from its key in the KEY_SW_CHENDAN dictionary.
        if (entity!=null){
            ed_Addr.setText(StringUtils.isEmpty(entity.getAddr())?"": entity.getAddr());
            ed_Ar.setText(StringUtils.isEmpty(entity.getAr())?"": entity.getAr());
            ed_Pr.setText(StringUtils.isEmpty(entity.getPr())?"": entity.getPr());
            ed_IPr.setText(StringUtils.isEmpty(entity.getIPr())?"": entity.getIPr());
            tv_Tax.setText( SenLeiUtil.getSyDictVmName(entity.getTax(), SyCommonDictVm.KEY_SW_CHENDAN) );
            // Cms 0 and 1 have fixed labels; any other value, for example 2 or 7, shows 第三方支付.
            tv_Ctp.setText( entity.getCms()==0?"现金结算":(entity.getCms()==1?"银行转账":"第三方支付") );
        }

        mContentHolder.addView(view2);

    }


    /**
     * A null item returns early, so the earlier choice stays. Otherwise the label shows the item's
     * value and the item is kept so that PutYXDate can store its key.
     */
    public void setTaxView(SyDictVm selectedItem) {
        if (selectedItem==null)  return;
        tv_Tax.setText(selectedItem.getValue());
        TaxVm=selectedItem;
    }
    /**
     * Same as setTaxView for the commission choice; the key later goes into Cms.
     */
    public void setCtpView(SyDictVm selectedItem) {
        if (selectedItem==null)  return;
        tv_Ctp.setText(selectedItem.getValue());
        CtpVm=selectedItem;
    }

    /**
     * Fills the given model in place, or a new one when it is null. Text fields are always
     * overwritten. Tax and Cms change only if a choice was picked in this view; otherwise the
     * model keeps its prior values.
     */
    public SyEditIntentVm PutYXDate(SyEditIntentVm YxVm){
        if(YxVm==null)  YxVm=new SyEditIntentVm();
        YxVm.setAddr( ed_Addr.getText().toString() );//商品房地址
        YxVm.setAr( ed_Ar.getText().toString() );//交易日期（批准日期）
        YxVm.setPr( ed_Pr.getText().toString() );//预售房地产证
        String iPr=ed_IPr.getText().toString();
        YxVm.setIPr( ed_IPr.getText().toString() );//不动产证
        if (TaxVm!=null) YxVm.setTax( TaxVm.getKey() );//稅費承擔方式
        if (CtpVm!=null) YxVm.setCms( CtpVm.getKey() );//佣金支付方式
        return YxVm;
    }

    /**
     * PutYXDate writes the form into YXVm, creating a new model if the bind got a null entity, and
     * then yx and sys are sent as JSON strings. JyDate must be non-null here, because getSys is
     * called on it.
     */
    private void SaveYiXiang() {
        isFangWen=false;
        YXVm=PutYXDate(YXVm);
        ApiInputParams params = new ApiInputParams();
        Gson gson=new Gson();
        params.put("yx",gson.toJson(YXVm));
        params.put("sys",gson.toJson(JyDate.getSys()));
        // Any reply resets isFangWen first, so saving works again even after a failure.
        ApiResponseBase listener = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn response) {
                isFangWen=true;
                // Only a completed call broadcasts a refresh, with true for status code 1 and
                // false for any other code; a failed call only shows the reply title.
                if (completed) {
                    UiHelper.showToast(mActivity,response.getTitle());
                    if( response.getStatusCode() ==1){//刷新
                        BrokerBroadcast.broadcastJiaoYiShuaXin(true);
                    }else {
                        BrokerBroadcast.broadcastJiaoYiShuaXin(false);
                    }
                }else {
                    UiHelper.showToast(mActivity,response.getTitle());
                }
            }
        };
        listener.setToast(false);
        OpenApi.SySaveTransIntent(params, true, listener);
    }

    /**
     * Shows a dialog titled 正在提交处理 and then posts the same yx and sys payload as a save, but uses
     * YXVm as it stands without reading the form first.
     */
    private void setChuLi(String content) {
        isFangWen=false;
        final SyMessageDialog dlg = new SyMessageDialog(mActivity, 0);
        dlg.setWidthRatio(0.85f);
        dlg.setTitleText("正在提交处理").setCustomView(null).setPositiveButton(0,null).setNegativeButton(0, null).changeAlertType(6).show();

        ApiInputParams params = new ApiInputParams();
        Gson gson=new Gson();
        params.put("yx",gson.toJson(YXVm));
        params.put("sys",gson.toJson(JyDate.getSys()));
        OpenApi.SyTradingDispose(params, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn response) {
                // Failure text is the default: it is replaced only on status code 1 or by a
                // non-null title or content from the server.
                String sucInfo = "操作失败";
                String conInfo = null;
                int Type=4;
                // A null reply keeps type 4, the default failure title and no message.
                if (response!=null){
                    // Status code 1 switches to type 3 with fixed success text and broadcasts a
                    // refresh; other codes send no broadcast.
                    if(response.getStatusCode()==1){
                        Type=3;
                        sucInfo = "操作成功";
                        BrokerBroadcast.broadcastJiaoYiShuaXin(true);
                    }else {
                        sucInfo =(response.getTitle()!=null)?(response.getTitle()):sucInfo;
                        conInfo =(response.getContent()!=null)?(response.getContent()):conInfo;
                    }
                }
                // The same dialog is reused for the result, with a single 确定 button and no
                // negative button.
                dlg.setTitleText(sucInfo).setMessageText(conInfo).setPositiveButton("确定",null).setNegativeButton(0, null).changeAlertType(Type).show();
            }
        });
        dlg.show();
    }
}
