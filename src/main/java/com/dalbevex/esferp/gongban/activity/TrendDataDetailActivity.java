/*
 * Shows follow-up trend counts as a bar chart, one series at a time, picked from four categories
 * (t1 to t4 in the server data) by four radio buttons, with an optional date-range filter. A load
 * runs getData, which posts IsMy plus any chosen StartTime and EndTime. The reply goes to SetData,
 * or to setDataFile when the request fails; both refill the five shared follow* lists and draw the
 * checked series. selectData later redraws from those same lists when the radio choice changes.
 * The time popup seeds a default range of the last 30 days, the date pickers change mStartDate and
 * mEndDate in place, and confirming checks the range and reloads.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyDataStatisticsVm;
import com.dalbevex.api.bean.SyTrendDataVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.gongban.util.PtrScreenContent;
import com.dalbevex.esferp.gongban.view.MyMarkerView;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.umeng.socialize.utils.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrendDataDetailActivity extends BaseBackActivity implements  View.OnClickListener{
    /**
     * Each of SetData, setDataFile and selectData reads which of these is checked to decide which
     * series to draw.
     */
    private RadioButton btn_Salehourse, btn_Renthourse, btn_tobuy, btn_toRent;
    private BarChart barChart;
    private TextView tv_Recent30daysFollow;//跟进趋势统计表在顶部显示的近30天的时间
    private View mView;
    private SyTrendDataVm trendData;
    private PtrScreenContent mPtrContent;
    /**
     * Read from the "IsMy" intent extra, default true, and sent unchanged as the "IsMy" parameter
     * on every request.
     */
    private boolean isMy;
    private boolean IsStartTime;
    private static final int DATE_DIALOG = 0;
    private static final int TIME_DIALOG = 1;
    private EditText edt_startTime, edt_EndTime;
    /**
     * yyyy-MM-dd strings shown in the popup's two fields; requests are built from mStartDate and
     * mEndDate instead.
     */
    private String StartTime, EndTime;
    private Calendar c;
    private PopupWindow mPopupWindow;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Stay null until the time popup or a date picker is first opened, so the first loads send no
     * StartTime or EndTime.
     */
    private Calendar mStartDate, mEndDate;

    public static void show(Context context, boolean isMy) {
        Intent intent = new Intent(context, TrendDataDetailActivity.class);
        intent.putExtra("IsMy", isMy);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mPtrContent is created in getContentView, which has to have run by the time
        // super.onCreate returns, so the first load is started only after it.
        isMy = getIntent().getBooleanExtra("IsMy", true);
        super.onCreate(savedInstanceState);
        mPtrContent.loadInitialPage(true);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    protected void onRightButtonClick() {
        showSelectTime();
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_trenddata_detail;
    }


    protected View getContentView() {
        // Every page request, first load or refresh, is routed to getData.
        mPtrContent = new PtrScreenContent(this, R.layout.content_trenddata_detail) {
            @Override
            protected void getPage(int pageNumber, boolean clearData) {
                getData(pageNumber, clearData);
            }
        };
        // Kept so initView can find the chart and the range label inside the inflated content
        // layout.
        mView = mPtrContent.getView();
        return mPtrContent.getView();
    }

    protected void initView() {
        btn_Salehourse = (RadioButton)findViewById(R.id.tv_follow_sale_hourse);
        btn_Renthourse = (RadioButton)findViewById(R.id.tv_follow_rent_hourse);
        btn_tobuy = (RadioButton)findViewById(R.id.tv_follow_tobuy);
        btn_toRent = (RadioButton)findViewById(R.id.tv_follow_toRent);

        // One shared listener for all four buttons: switching category only redraws from the
        // cached lists and sends no new request.
        View.OnClickListener selectdata = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectData();
            }
        };
        btn_Salehourse.setOnClickListener(selectdata);
        btn_Renthourse.setOnClickListener(selectdata);
        btn_tobuy.setOnClickListener(selectdata);
        btn_toRent.setOnClickListener(selectdata);

        barChart = (BarChart) mView.findViewById(R.id.barchartfollow);

        barChart.setDescription("");// 数据描述
        barChart.setNoDataTextDescription("");
        barChart.setTouchEnabled(true);

        barChart.setDragEnabled(true);

        barChart.setScaleEnabled(true);

        barChart.setDrawYValues(false);// 区间值

        barChart.setDrawHorizontalGrid(false); // 取消横向网格线

        barChart.setDrawGridBackground(false); // 表格颜色

        barChart.setDrawLegend(false);

        // if disabled, scaling can be done on x- and y-axis separately
        barChart.setPinchZoom(true);

        barChart.setBackgroundColor(Color.WHITE);// 设置背景色
        barChart.animateY(1000);

        // Day labels from followxVals are drawn under the bars.
        XLabels x_labels=barChart.getXLabels();
        x_labels.setPosition(XLabels.XLabelPosition.BOTTOM);

        /**
         * 左侧Y轴的值显示
         */
        YLabels yl = barChart.getYLabels();
        // Five labels on the left axis, each printed with one decimal, so 3 shows as "3.0".
        yl.setLabelCount(5);
        yl.setFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                 return String.format("%.1f", value);
            }
        });

        tv_Recent30daysFollow = (TextView) mView.findViewById(R.id.tv_Recent30daysFollow);
    }

    /**
     * The page argument is ignored: each load asks for the whole range, and isRefresh is passed
     * through to the API call.
     */
    protected void getData(int page, final boolean isRefresh) {
        ApiInputParams params = new ApiInputParams();
        params.put("IsMy", isMy);
        // A date is sent only when its Calendar exists, formatted by sdf as yyyy-MM-dd.
        if(mStartDate!=null)
        {
            params.put("StartTime",sdf.format(mStartDate.getTime()));

            sdf.format(mStartDate.getTime());
            Log.i("");
        }

        if(mEndDate!=null)
        {
            params.put("EndTime",sdf.format(mEndDate.getTime()));
            sdf.format(mEndDate.getTime());
            Log.i("");
        }
        OpenApi.getIndexDetailDemandData(params, isRefresh, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // Only status code 1 is treated as success; a null reply or any other code draws
                // the all-zero chart from setDataFile.
                if(abr!=null){
                    if(abr.getStatusCode()==1){
                        trendData = abr.fromExtend(SyTrendDataVm.class);
                        SetData(trendData);
                    }else {
                       setDataFile();
                    }
                }else {
                    setDataFile();
                }
                // Called on every path, so the refresh indicator stops whether or not data
                // arrived.
                mPtrContent.loadComplete();
            }
        });
    }

    /**
     * Day labels; SetData fills it only from t1 rows, so it lines up with followyVals1 by index.
     */
    ArrayList<String> followxVals;
    /**
     * followyVals1 to followyVals4 hold the t1, t2, t3 and t4 series, written by SetData or
     * setDataFile and read by selectData.
     */
    ArrayList<BarEntry> followyVals1;
    ArrayList<BarEntry> followyVals2;
    ArrayList<BarEntry> followyVals3;
    ArrayList<BarEntry> followyVals4;

    /**
     * Does nothing until a successful reply has set trendData, so after a failed first load,
     * switching category leaves the zero chart in place.
     */
    protected void selectData(){
        if(trendData==null){
            return;
        }

        // Also stops if any one series is empty; for example, a reply with only t1 and t2 rows
        // leaves the chart unchanged on every switch.
        if(followxVals==null||followxVals.size()==0||
                followyVals1==null||followyVals1.size()==0
                ||followyVals2==null||followyVals2.size()==0
                ||followyVals3==null||followyVals3.size()==0
                ||followyVals4==null||followyVals4.size()==0
                ){
            return;
        }
        // Only the series array and legend label differ between the four branches; the x labels
        // are the same for all.
        if(btn_Salehourse.isChecked()){
            BarDataSet set = new BarDataSet(followyVals1, "二手");
            set.setColor(getResources().getColor(R.color.Follow_chart_line_color));
            BarData barData = new BarData(followxVals, set);
            set.setBarShadowColor(Color.WHITE);
            barChart.setData(barData);
            barChart.invalidate();
        }else if(btn_Renthourse.isChecked()){
            BarDataSet set = new BarDataSet(followyVals2, "租房");
            set.setColor(getResources().getColor(R.color.Follow_chart_line_color));
            BarData barData = new BarData(followxVals, set);
            set.setBarShadowColor(Color.WHITE);
            barChart.setData(barData);
            barChart.invalidate();
        }else if(btn_tobuy.isChecked()){
            BarDataSet set = new BarDataSet(followyVals3, "求购");
            set.setColor(getResources().getColor(R.color.Follow_chart_line_color));
            BarData barData = new BarData(followxVals, set);
            set.setBarShadowColor(Color.WHITE);
            barChart.setData(barData);
            barChart.invalidate();
        }else if(btn_toRent.isChecked()){
            BarDataSet set = new BarDataSet(followyVals4, "求租");
            set.setColor(getResources().getColor(R.color.Follow_chart_line_color));
            BarData barData = new BarData(followxVals, set);
            set.setBarShadowColor(Color.WHITE);
            barChart.setData(barData);
            barChart.invalidate();
        }
    }
    //时间筛选
    private void showSelectTime() {
        // A new popup view is built on each open; values picked earlier survive because they live
        // in the fields, not in the view.
        View root = LayoutInflater.from(this).inflate(R.layout.filter_shaixuan_shijian_trend, null);
        // The blank area closes the popup without reloading.
        root.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        root.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Both ends must exist and the end must not be earlier than the start; equal dates
                // pass.
                if(mStartDate==null){
                    UiHelper.showToast(TrendDataDetailActivity.this,"开始时间不能为空");
                    return;
                }
                if (mEndDate==null){
                    UiHelper.showToast(TrendDataDetailActivity.this,"结束时间不能为空");
                    return;
                }
                if(mEndDate.getTime().getTime()<mStartDate.getTime().getTime()){
                    UiHelper.showToast(TrendDataDetailActivity.this,"开始时间不能大于结束时间");
                    return;
                }
                // Reloads from the first page so getData sends the confirmed range.
                mPtrContent.loadInitialPage(true);
                mPopupWindow.dismiss();
            }
        });

        edt_startTime = (EditText) root.findViewById(R.id.edt_startTime);
        edt_EndTime = (EditText) root.findViewById(R.id.edt_EndTime);
        // The defaults are set only when the dates are null, so reopening the popup shows the last
        // picked range.
        c = Calendar.getInstance();
        if(mStartDate==null){
            mStartDate=Calendar.getInstance();
            // Calendar is lenient here, so a negative day rolls back into earlier months: on day
            // 10 the day becomes -20, which lands 20 days before the last day of the previous
            // month. The time of day is kept from now.
            mStartDate.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)-30);

            StartTime = sdf.format(mStartDate.getTime());
        }

        if (mEndDate==null){
            mEndDate=Calendar.getInstance();
            EndTime = sdf.format(mEndDate.getTime());
        }

        if(StartTime!=null){edt_startTime.setText(StartTime); }
        if( EndTime!=null){
            edt_EndTime.setText( EndTime);
        }

        // Non-focusable fields open the date pickers through onClick instead of the keyboard.
        edt_startTime.setFocusable(false);
        edt_startTime.setOnClickListener(this);
        edt_EndTime.setFocusable(false);
        edt_EndTime.setOnClickListener(this);
        // -1 means MATCH_PARENT for both sizes, and the popup is focusable.
        mPopupWindow = new PopupWindow(root, -1, -1, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Any background drawable lets the popup handle outside touches and the back key for
        // dismissal.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored below the title bar.
        mPopupWindow.showAsDropDown(mTitlebarHolder);
    }

    /**
     * Repeats the null defaults so this works even before showSelectTime has run; each picker
     * opens on the value currently stored.
     */
    public void showSelectDialog(boolean startdate) {
        c = Calendar.getInstance();

        if(mStartDate==null){
            mStartDate=Calendar.getInstance();
            mStartDate.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)-30);
        }

        if (mEndDate==null){
            mEndDate=Calendar.getInstance();
        }

        if(startdate){
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker dp, int year, int month,
                                      int dayOfMonth) {

                    // The picker's month is zero-based, so 1 is added; %02d pads, giving month
                    // index 2 as "03" and day 5 as "05".
                    StartTime = year + "-" + String.format("%02d", month + 1)
                            + "-" + String.format("%02d", dayOfMonth);
                    edt_startTime.setText(StartTime);
                    // Changes the shared Calendar in place, so the picked date is kept even if the
                    // popup is closed without confirming, and any later load sends it.
                    mStartDate.set(year, month, dayOfMonth);

                }
            }, mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH), mStartDate.get(Calendar.DAY_OF_MONTH)).show();
        }else {
            new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker dp, int year, int month,
                                      int dayOfMonth) {

                    EndTime = year + "-" + String.format("%02d", month + 1)
                            + "-" + String.format("%02d", dayOfMonth);
                    edt_EndTime.setText(EndTime);
                    mEndDate.set(year, month, dayOfMonth);

                }
            }, mEndDate.get(Calendar.YEAR), mEndDate.get(Calendar.MONTH), mEndDate.get(Calendar.DAY_OF_MONTH)).show();

        }
    }

    /**
     * Builds all four series from one flat list in which each row carries a category id, its date
     * and a value.
     */
    private void SetData(SyTrendDataVm vmtrend){

        if(vmtrend==null){
            return;
        }
        String timeSection=vmtrend.getTimeSection();
        List<SyDataStatisticsVm> flotData = vmtrend.getFlotData();

        //x轴显示日期
       followxVals = new ArrayList<String>();
        followyVals1 = new ArrayList<BarEntry>();
        followyVals2 = new ArrayList<BarEntry>();
        followyVals3 = new ArrayList<BarEntry>();
        followyVals4 = new ArrayList<BarEntry>();
        // t1二手，t2租房，t3求购，t4求租
        //设置显示的数据

        if (flotData!=null&&flotData.size()>0){
            for (SyDataStatisticsVm s:flotData){
                if ("t1".equals(s.getRelateId())){
                    // Drops the first five characters, so a yyyy-MM-dd value becomes MM-dd. Labels
                    // come only from t1 rows, so the other series line up only if they have the
                    // same days in the same order.
                    followxVals.add(s.getTargetDate().substring(5));
                    // The x index is the series' current size, so each series numbers its entries
                    // 0, 1, 2… in arrival order, whatever its dates.
                    followyVals1.add(new BarEntry(s.getValue(), followyVals1.size()));
                }
                if ("t2".equals(s.getRelateId())){
                    followyVals2.add(new BarEntry(s.getValue(), followyVals2.size()));
                }
                if ("t3".equals(s.getRelateId())){
                    followyVals3.add(new BarEntry(s.getValue(), followyVals3.size()));
                }
                if ("t4".equals(s.getRelateId())){
                    followyVals4.add(new BarEntry(s.getValue(), followyVals4.size()));
                }
            }
        }

        // The marker gets the same label list, so a tapped bar can show its day.
        MyMarkerView mv = new MyMarkerView(TrendDataDetailActivity.this,
                R.layout.custom_marker_view);
        mv.setxVals2(followxVals);
        barChart.setMarkerView(mv);
        BarDataSet barDataSet = null;
        if(btn_Salehourse.isChecked()){
            barDataSet = new BarDataSet(followyVals1, "二手");
        }else if(btn_Renthourse.isChecked()){
            barDataSet = new BarDataSet(followyVals2, "租房");
        }else if(btn_tobuy.isChecked()){
            barDataSet = new BarDataSet(followyVals3, "求购");
        }else if(btn_toRent.isChecked()){
            barDataSet = new BarDataSet(followyVals4, "求租");
        }
        // The server's time-section text is written to the label, but the label is then hidden.
        tv_Recent30daysFollow.setText(timeSection);
        barDataSet.setColor(tv_Recent30daysFollow.getContext().getResources().getColor(R.color.Follow_chart_line_color));
        tv_Recent30daysFollow.setVisibility(View.GONE);
        barDataSet.setColor(getResources().getColor(R.color.Follow_chart_line_color));
        // If building or setting the chart data throws, the error is logged and invalidate still
        // redraws the previous data.
        try{
            BarData barData = new BarData(followxVals, barDataSet);
            barDataSet.setBarShadowColor(Color.WHITE);
            barChart.setData(barData);
        }catch (Exception e){
            android.util.Log.e("TrendDataDetailActivity", "Failed to apply chart data", e);
        }

        barChart.invalidate();
    }

    /**
     * Fallback data: the same five lists filled with zeros, so the chart still draws and
     * selectData's non-empty checks pass.
     */
    private void setDataFile(){
        followxVals = new ArrayList<>();
        followyVals1 = new ArrayList<>();
        followyVals2 = new ArrayList<>();
        followyVals3 = new ArrayList<>();
        followyVals4 = new ArrayList<>();
        // i runs from 0 to 10 inclusive, so there are 11 bars, each labelled "0" and with value 0.
        for (int i=0;i<=10;i++){
            followxVals.add(String.valueOf(0));
            followyVals1.add(new BarEntry(0,followyVals1.size()));
            followyVals2.add(new BarEntry(0,followyVals2.size()));
            followyVals3.add(new BarEntry(0,followyVals3.size()));
            followyVals4.add(new BarEntry(0,followyVals4.size()));
        }

        MyMarkerView mv = new MyMarkerView(TrendDataDetailActivity.this,
                R.layout.custom_marker_view);
        mv.setxVals2(followxVals);
        barChart.setMarkerView(mv);
        BarDataSet barDataSet = null;
        if(btn_Salehourse.isChecked()){
            barDataSet = new BarDataSet(followyVals1, "二手");
        }else if(btn_Renthourse.isChecked()){
            barDataSet = new BarDataSet(followyVals2, "租房");
        }else if(btn_tobuy.isChecked()){
            barDataSet = new BarDataSet(followyVals3, "求购");
        }else if(btn_toRent.isChecked()){
            barDataSet = new BarDataSet(followyVals4, "求租");
        }
        tv_Recent30daysFollow.setText("");
        barDataSet.setColor(tv_Recent30daysFollow.getContext().getResources().getColor(R.color.Follow_chart_line_color));
        tv_Recent30daysFollow.setVisibility(View.GONE);
        barDataSet.setColor(getResources().getColor(R.color.Follow_chart_line_color));
        BarData barData = new BarData(followxVals, barDataSet);
        barDataSet.setBarShadowColor(Color.WHITE);
        barChart.setData(barData);

        barChart.invalidate();
    }


    /**
     * Only the two date fields are registered here; IsStartTime records which one was tapped.
     */
    @Override
    public void onClick(View v) {
        if(v == edt_startTime){
            IsStartTime=true;
            showSelectDialog(true);
        }else if(v == edt_EndTime){
            IsStartTime=false;
            showSelectDialog(false);
        }
    }
}
