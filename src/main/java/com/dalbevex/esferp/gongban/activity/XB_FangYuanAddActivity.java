/*
 * Runs a multi-step Android screen for entering or editing a sale or rental property listing, with
 * its customer contacts and photos. Three static launchers (new, modify, draft) put an action code
 * in the Intent. onCreate builds a SaleRentCommitTask and either fills the form from it at once or
 * first fetches the listing, its customers and its photos from the server in a chain that ends in
 * updateContent. The LiuChen counter steps the user through three panels: property details,
 * customer details, then photos. The last step either publishes through SaleRentCommitTask or,
 * without login or network, saves a draft; getCustomerInfo and getDemandInfo copy the widgets back
 * into the task before either path. A duplicate check against the server can turn the flow into
 * sharing an existing listing instead of creating one.
 */
package com.dalbevex.esferp.gongban.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.PhotoOperation;
import com.dalbevex.api.bean.SyAutomaticHouseRepository;
import com.dalbevex.api.bean.SyCheckRepeateResult;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDemandPhotoRelatedList;
import com.dalbevex.api.bean.SyDemandPhotoRelatedVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyForSaleRentDemandData;
import com.dalbevex.api.bean.SyPermissionDemand;
import com.dalbevex.api.bean.SyPermissionDemandBool;
import com.dalbevex.api.bean.SyPermissionDemandDate;
import com.dalbevex.api.bean.SyPermissionDemandDouble;
import com.dalbevex.api.bean.SyPermissionDemandInt;
import com.dalbevex.api.bean.SyPermissionDemandString;
import com.dalbevex.api.bean.SyServiceCustomerList;
import com.dalbevex.api.bean.SyServiceCustomerVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.BaseConfig;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.config.CommonDict;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.draft.DraftItem;
import com.dalbevex.esferp.gongban.view.CustomerInfoView;
import com.dalbevex.esferp.gongban.view.HousePhotoOperationView;
import com.dalbevex.esferp.gongban.widget.SlidButton;
import com.dalbevex.esferp.task.SaleRentCommitTask;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.util.SystemUtils;
import com.dalbevex.esferp.xbui.util.UtilChen;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is the listener for every HousePhotoOperationView built in addPicSelector, and the
 * single click handler that onClick dispatches by view identity.
 */
public class XB_FangYuanAddActivity extends BaseBackActivity implements HousePhotoOperationView.HousePhotoOperationListener, OnClickListener {
    /**
     * Action codes carried in the "Action" extra. onCreate reads the extra with ACTION_NEW as its
     * default, so an Intent without it opens a new listing.
     */
    private static int ACTION_NEW = 0;
    private static int ACTION_MODIFY = 1;
    private static int ACTION_DRAFT = 2;
    /**
     * Request codes matched in onActivityResult: one for the estate search screen, one for the
     * deposit picker.
     */
    private final static int RESULT_SEARCHXIAOQU = 0;
    private final static int RESULT_GETYAJIN = 1;
    /**
     * Set once in onCreate. saveDraft and publish check it to force the task into registration
     * mode for new listings.
     */
    private int mAction;
    /**
     * Only filled in modify mode. It is sent as "Id" or "Did" in the three server fetches that
     * load the listing.
     */
    private String mDemandId;
    /**
     * Id of the chosen estate, taken from the search result or from the loaded demand data.
     * checkRepeat refuses to run while it is empty, and getDemandInfo writes it back as Hid.
     */
    private String mXiaoQuId;
    /**
     * Cleared whenever a new estate is picked; getDemandInfo copies it into the demand data
     * unchanged.
     */
    private String mHouseRepositorySubId;
    private boolean mUpdatePic;
    private TextView mTvSubTitle;
    private Button mBtnCheck;
    private TextView mTvCustomerTitle;
    private TextView mTvNoCustomerHint;
    private SlidButton mBtnNotRegistCustomer;
    private LinearLayout mLlCustomerHolder;
    private LinearLayout mLiFangYuanXinXi;
    private LinearLayout mLlContent;
    private PopupWindow mPopupWindow;
    /**
     * K value of the last duplicate check response. It starts at 0, and setLiuChen4 publishes only
     * while it is 0, so a listing can be published without running the check at all.
     */
    private int CHECK = 0;
    /**
     * Current wizard step: 1 is property details, 2 customers, 3 photos. A value above 3 means the
     * commit was requested. onLeftButtonClick walks it back.
     */
    private int LiuChen = 1;
    /**
     * Set when the user accepts sharing in the duplicate dialog. From then on, the step-3 press
     * calls shareHouse instead of opening the photo panel.
     */
    private boolean isGongXiang = false;
    /**
     * Status whose key getDemandInfo writes into St when an existing listing is edited. It starts
     * as entry 1 of the for-sale status list.
     */
    private SyDictVm mZhuangTai = SyConstDict.DemandStatusForSale.get(1);
    /**
     * Rental mode flag. False shows "整租" and true shows "合租", as mapped in getChuZuFangShiStr.
     */
    private boolean mChuZuFangShi = false;

    /**
     * Rebuilt by addCustomerView with one view per customer. checkRepeat, shareHouse,
     * getCustomerInfo and checkDemandInfo all read it.
     */
    private List<CustomerInfoView> customerViewList = new ArrayList<CustomerInfoView>();
    /**
     * Selected property type. It starts as the first residential type and is replaced by
     * updateContent or the type dialog; its key is written into Pt.
     */
    private SyDictVm mWuYeType = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE).get(0);
    /**
     * One view per entry of HousePhotoType_Add. Photo results are routed to a view by comparing
     * photo types.
     */
    private List<HousePhotoOperationView> photoViewList = new ArrayList<HousePhotoOperationView>();
    private Button btn_shiKan;
    private Button btn_next;
    /**
     * Deposit picked in the dictionary screen, or rebuilt from the stored deposit key. Only its
     * key is saved.
     */
    private SyDictVm YaJinVm;

    private SaleRentCommitTask commitTask;
    private TextView tv_con0;
    private EditText tv_con1;
    private TextView tv_danjianhao;
    private EditText ed_con2;
    private EditText ed_con3;
    private EditText ed_con4;
    private EditText ed_con5;
    private EditText ed_con6;
    private EditText ed_con7;
    private EditText ed_con8;
    private EditText ed_con9;
    private TextView tvWuYeDiZhiHint;
    private EditText ed_con10;
    private EditText ed_con11;
    private EditText edtFang;
    private EditText edtTing;
    private EditText edtWei;
    private EditText edtYangTai;
    private EditText edtZuJin;
    private LinearLayout ll_content0;
    private LinearLayout ll_content2;
    private LinearLayout ll_content3;
    private LinearLayout ll_content4;
    private LinearLayout ll_content5;
    private LinearLayout ll_content6;
    private LinearLayout ll_content7;
    private LinearLayout ll_czfangshi;
    private LinearLayout ll_dizhi;
    private TextView tvChuZuFangShi;
    private LinearLayout ll_CS_JinE;
    private LinearLayout ll_CZ_JinE;
    private TextView tv_yajin;
    private TextView tv_dizhi;
    private TextView tv_t0;
    private TextView tv_t1;
    private TextView tv_t2;
    private TextView tv_t3;
    private TextView tv_t4;
    private TextView tv_t5;
    private EditText ed_dizhi;
    private TextView tv_dijia;
    private TextView tv_t6;
    private TextView tv_t7;
    private TextView tv_t8;
    private View view_1;
    private TextView tv_name2;
    private ImageView iv_1;
    private View view_2;
    private ImageView iv_2;
    private TextView tv_name3;
    private View view_3;
    private ImageView iv_3;
    private TextView tv_name4;
    private LinearLayout ll_kh;
    private LinearLayout ll_daohang;
    /**
     * Holds the last CustomerInfoView built by addCustomerView. The step-2 name and phone checks
     * in onClick read only this view, so with several customers only the last one is checked
     * there.
     */
    private CustomerInfoView civ;
    /**
     * Building number choices produced by initDongList; they back dongAdapter.
     */
    private List<String> defDongList;
    private ArrayAdapter<String> dongAdapter;
    private SyForSaleRentDemandData demandData;
    /**
     * When the flag equals "Customer", publish sends Customer_id as the customer instead of
     * reading the customer views.
     */
    private String Customer_flag;
    private String Customer_id;

    /**
     * Opens the screen in new mode. demandCategory later indexes the twelve-entry subtitle array
     * in updateContent, so it has to lie between 0 and 11.
     */
    public static void newFangYuan(Context context, int demandCategory) {
        Intent intent = new Intent(context, XB_FangYuanAddActivity.class);
        intent.putExtra("Action", ACTION_NEW);
        intent.putExtra("DemandCategory", demandCategory);
        context.startActivity(intent);
    }

    /**
     * Editing loads all data from the server, so without network the screen is not opened and an
     * error dialog is shown instead.
     */
    public static void modifyFangYuan(Context context, String demandId, int demandCategory) {
        if (!BrokerApplication.isNetworkConnected()) {
            SyDialogHelper.showErrorDlg(context,
                    "当前网络不可用，不能从服务器取得最新的房源信息，暂时不能编辑，请在网络连接后重试！", null, "确定");
            return;
        }
        Intent intent = new Intent(context, XB_FangYuanAddActivity.class);
        intent.putExtra("Action", ACTION_MODIFY);
        intent.putExtra("DemandId", demandId);
        intent.putExtra("DemandCategory", demandCategory);
        context.startActivity(intent);
    }

    /**
     * Opens only drafts of the DRAFT_FANGYUAN type whose stored object turns back into a task. The
     * task travels as a Serializable extra and becomes commitTask directly; any other draft is
     * ignored without a message.
     */
    public static void openDraft(Context context, DraftItem draft) {
        if (draft.getType() == DraftItem.DRAFT_FANGYUAN) {
            SaleRentCommitTask task = (SaleRentCommitTask) draft.taskFromObj();
            if (task != null) {
                Intent intent = new Intent(context, XB_FangYuanAddActivity.class);
                intent.putExtra("Action", ACTION_DRAFT);
                intent.putExtra("Task", task);
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The building list and adapter, and mAction, are prepared before super.onCreate. The
        // branches below use views such as mTvTitle and mBtnCheck, which are expected to be ready
        // once super.onCreate returns.
        initDongList();
        dongAdapter = new ArrayAdapter<String>(this, R.layout.sinnper_list_item, defDongList);
        Intent intent = getIntent();
        mAction = intent.getIntExtra("Action", ACTION_NEW);
        super.onCreate(savedInstanceState);
        // New mode starts from default demand data and fills the form immediately.
        if (mAction == ACTION_NEW) { // 新建
            setGBAddView();
            mTvTitle.setText(R.string.regist_fangyuan);
            commitTask = new SaleRentCommitTask();
            commitTask.setRegist(true); // 新房源
            commitTask.setDemandCategory(intent.getIntExtra("DemandCategory", 0));
            commitTask.setDemandData(SyForSaleRentDemandData.getDefault());
            updateContent();
        } else if (mAction == ACTION_MODIFY) { //修改
            mTvTitle.setText(R.string.modify_fangyuan);
            mDemandId = intent.getStringExtra("DemandId");
            mUpdatePic = intent.getBooleanExtra("UpdatePic", false);
            commitTask = new SaleRentCommitTask();
            commitTask.setRegist(false); // 修改房源
            commitTask.setDemandCategory(intent.getIntExtra("DemandCategory", 0));
            getRemoteDemandInfo();
        } else if (mAction == ACTION_DRAFT) { //草稿
            commitTask = (SaleRentCommitTask) intent.getSerializableExtra("Task");
            mTvTitle.setText(commitTask.isRegist() ? R.string.regist_fangyuan : R.string.modify_fangyuan);
            setGBAddView();
            updateContent();
        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.xb_fangyuan_add;
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_fangyuan_regist;
    }

    @Override
    protected void initView() {
        super.initView();
        btn_shiKan = (Button) findViewById(R.id.btn_shiKan);
        // This button saves a draft instead of submitting; see onClick.
        btn_shiKan.setText("保存");
        btn_shiKan.setOnClickListener(this);
        mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
        mTvSubTitle.setText("");
        tv_t0 = (TextView) findViewById(R.id.tv_t0);
        tv_t6 = (TextView) findViewById(R.id.tv_t6);
        tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
        ed_dizhi = (EditText) findViewById(R.id.ed_dizhi);
        tv_danjianhao = (TextView) findViewById(R.id.tv_danjianhao);
        tv_danjianhao.setVisibility(View.GONE);
        ll_daohang = (LinearLayout) findViewById(R.id.ll_daohang);
        tv_dijia = (TextView) findViewById(R.id.tv_dijia);
        tv_name2 = (TextView) findViewById(R.id.tv_name2);
        tv_name3 = (TextView) findViewById(R.id.tv_name3);
        tv_name4 = (TextView) findViewById(R.id.tv_name4);
        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        iv_3 = (ImageView) findViewById(R.id.iv_3);
        view_1 = findViewById(R.id.view_1);
        view_2 = findViewById(R.id.view_2);
        view_3 = findViewById(R.id.view_3);
        mLiFangYuanXinXi = (LinearLayout) findViewById(R.id.ll_fangyuan_xinxi);
        mTvNoCustomerHint = (TextView) findViewById(R.id.tv_no_customer_hint);
        tvWuYeDiZhiHint = (TextView) findViewById(R.id.tv_wuye_dizhi_hint);
        mBtnCheck = (Button) findViewById(R.id.btn_check);
        mBtnCheck.setOnClickListener(this);
        tv_con0 = (TextView) findViewById(R.id.tv_con0);
        tv_con0.setOnClickListener(this);
        tv_con1 = (EditText) findViewById(R.id.tv_con1);
        // Removing the key listener stops typing in the estate field, so a tap only opens the
        // estate search through onClick.
        tv_con1.setKeyListener(null);
        tv_con1.setOnClickListener(this);
        ed_con2 = (EditText) findViewById(R.id.ed_con2);
        ed_con3 = (EditText) findViewById(R.id.ed_con3);
        ed_con4 = (EditText) findViewById(R.id.ed_con4);
        ed_con5 = (EditText) findViewById(R.id.ed_con5);
        ed_con6 = (EditText) findViewById(R.id.ed_con6);
        ed_con8 = (EditText) findViewById(R.id.ed_con8);
        ed_con9 = (EditText) findViewById(R.id.ed_con9);
        ed_con10 = (EditText) findViewById(R.id.ed_con10);
        ed_con11 = (EditText) findViewById(R.id.ed_con11);
        edtFang = (EditText) findViewById(R.id.edt_fang);
        edtTing = (EditText) findViewById(R.id.edt_ting);
        edtWei = (EditText) findViewById(R.id.edt_wei);
        edtYangTai = (EditText) findViewById(R.id.edt_yangtai);
        edtZuJin = (EditText) findViewById(R.id.edt_zujin);

        ll_content0 = (LinearLayout) findViewById(R.id.ll_content0);

        ll_content2 = (LinearLayout) findViewById(R.id.ll_content2);

        ll_content3 = (LinearLayout) findViewById(R.id.ll_content3);

        ll_content4 = (LinearLayout) findViewById(R.id.ll_content4);

        ll_content5 = (LinearLayout) findViewById(R.id.ll_content5);

        ll_content6 = (LinearLayout) findViewById(R.id.ll_content6);

        ll_content7 = (LinearLayout) findViewById(R.id.ll_content7);

        ll_dizhi = (LinearLayout) findViewById(R.id.ll_dizhi);
        // The address row and the rent amount block start hidden; setTypeView and updateContent
        // show them for the categories that need them.
        ll_dizhi.setVisibility(View.GONE);

        ll_CS_JinE = (LinearLayout) findViewById(R.id.ll_CS_JinE);

        ll_CZ_JinE = (LinearLayout) findViewById(R.id.ll_CZ_JinE);
        ll_CZ_JinE.setVisibility(View.GONE);

        ll_czfangshi = (LinearLayout) findViewById(R.id.ll_czfangshi);

        tvChuZuFangShi = (TextView) findViewById(R.id.tv_czfangshi);
        tvChuZuFangShi.setOnClickListener(this);

        tv_yajin = (TextView) findViewById(R.id.tv_yajin);
        tv_yajin.setOnClickListener(this);

        mTvCustomerTitle = (TextView) findViewById(R.id.tv_customer_title);
        mBtnNotRegistCustomer = (SlidButton) findViewById(R.id.sbtn_notregist_customerinfo);
        mLlCustomerHolder = (LinearLayout) findViewById(R.id.ll_customer_holder);

        ll_kh = (LinearLayout) findViewById(R.id.ll_kh);

        mLlContent = (LinearLayout) findViewById(R.id.ll_content_regist);

        // Must run after mLlContent is found, because the photo selectors are appended to that
        // panel.
        addPicSelector();

        btn_next = (Button) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

    }

    @Override
    protected void onLeftButtonClick() {
        // Going back from step 1 closes the screen. From step 2 it returns to step 1. From any
        // later step it returns to step 2 and restores the "下一步" label that setLiuChen3 replaced.
        if (LiuChen == 1) {
            finish();
        } else if (LiuChen == 2) {
            LiuChen = 1;
            setLiuChen1();
        } else if (LiuChen > 2) {
            LiuChen = 2;
            btn_next.setText("下一步");
            setLiuChen2();
        }
    }

    @Override
    public void onClick(View v) {
        // Every clickable widget shares this handler, which compares the clicked view with the
        // stored fields.
        if (v == btn_shiKan) {
            saveDraft();
        } else if (v == mBtnCheck) {
            checkRepeat();
        } else if (v == tv_con1) {
            XiaoQuSearchActivity.searchXiaoQu(this, RESULT_SEARCHXIAOQU, null);
        } else if (v == tv_con0) {
            showWuYeTypeDlg();
        } else if (v == tvChuZuFangShi) {
            showChuZuFangShiDlg();
        } else if (v == tv_yajin) {
            CommonDictSelectActivity1.select(this, RESULT_GETYAJIN, tv_yajin.getText().toString(),
                    "押金", "押金");
        } else if (v == btn_next) {
            // The estate name is required only when the Pn permission's R value is 1. The check
            // runs before the counter moves, so a failure leaves LiuChen unchanged.
            if (StringUtils.isEmpty(tv_con1.getText().toString()) && commitTask.getDemandData().getPn().getR() == 1) {
                showAlertDlg("请输入小区");
                return;
            }
            // The counter moves first and is set back to 2 when a customer check fails. For
            // example, at step 2 with an empty name, LiuChen becomes 3, the alert shows, and it
            // returns to 2.
            LiuChen++;
            if (LiuChen == 2) {
                setLiuChen2();
            } else if (LiuChen == 3) {
                if (StringUtils.isEmpty(civ.getName())) {
                    showAlertDlg("请输入客户姓名");
                    LiuChen = 2;
                    return;
                }
                if (!civ.getPhone()) {
                    showAlertDlg("请至少输入一个客户电话");
                    LiuChen = 2;
                    return;
                }
                // After sharing was accepted in showShareHouseDlg, this press shares the existing
                // listing instead of going to the photo step.
                if (isGongXiang) { //共享房源
                    shareHouse();
                } else {//新增房源
                    setLiuChen3();
                }
            } else if (LiuChen > 3) {
                setLiuChen4();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A newly picked estate clears building, unit, floor, total floors, room and the sub-id,
        // since those values belonged to the previous estate.
        if (requestCode == RESULT_SEARCHXIAOQU && resultCode == RESULT_OK) { //小区
            Object rstObj = data.getExtras().get("Selected");
            if (rstObj != null && rstObj instanceof SyAutomaticHouseRepository) {
                SyAutomaticHouseRepository hsr = (SyAutomaticHouseRepository) rstObj;
                tv_con1.setText(hsr.getPn());
                mXiaoQuId = hsr.getId();
                ed_con2.setText("");
                mHouseRepositorySubId = null;
                ed_con3.setText("");
                ed_con4.setText("");
                ed_con5.setText("");
                ed_con6.setText("");
            }
            Log.e("", "");
        } else if (requestCode == RESULT_GETYAJIN && resultCode == RESULT_OK) { //押金
            // The whole dictionary entry is kept so that getDemandInfo can later write its key as
            // the deposit.
            SyDictVm dictVm = (SyDictVm) data.getSerializableExtra("vm");
            tv_yajin.setText(dictVm.getValue());
            YaJinVm = dictVm;
        } else if (requestCode == HousePhotoOperationView.REQUEST_CODE_SELECTED_HOUSE_PHOTO && resultCode == RESULT_OK) {
            // Selected images go to every photo view whose type matches EXTRA_CODE; a missing code
            // reads as 0.
            int type = data.getIntExtra(ImageAddActivity.EXTRA_CODE, 0);
            for (HousePhotoOperationView pho : photoViewList) {
                if (pho.getPhotoType() == type) pho.setAddPhotoList((ArrayList<File>) data.getSerializableExtra(ImageAddActivity.RESULT_SELECTED_IMAGES));
            }
        } else if (requestCode == HousePhotoOperationView.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK && mTakePhotoFile != null) {
            // The camera result has no file in it, so the file and type recorded earlier by
            // onTakePhoto are used.
            addTakePhotoToView(mTakePhotoType, mTakePhotoFile);
        }
    }

    /**
     * Builds 8100 building labels in order: "001" to "300" (300), then "A" to "Z" (26), then "A01"
     * to "Z99" (26 × 99 = 2574), then "A001" to "Z200" (26 × 200 = 5200).
     */
    private void initDongList() {
        defDongList = new ArrayList<String>();
        for (int i = 1; i <= 300; i++) {
            defDongList.add(String.format("%03d", i));
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            defDongList.add(String.valueOf((char) i));
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            for (int j = 1; j < 100; j++) {
                defDongList.add(String.valueOf((char) i) + String.format("%02d", j));
            }
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            for (int j = 1; j <= 200; j++) {
                defDongList.add(String.valueOf((char) i) + String.format("%03d", j));
            }
        }
    }

    /**
     * Shows the duplicate-check button and hides the customer and photo panels, so only the
     * property panel is visible at step 1.
     */
    private void setGBAddView() {
        mBtnCheck.setVisibility(View.VISIBLE);
        ll_kh.setVisibility(View.GONE);
        mLlContent.setVisibility(View.GONE);
    }

    private void setLiuChen1() {
        // Each step method makes exactly one of the three panels visible and whitens a progress
        // marker. Going back does not reset the marker colours.
        view_1.setBackgroundResource(R.color.white);
        iv_1.setBackgroundResource(R.color.white);
        tv_name2.setTextColor(tv_name2.getResources().getColor(R.color.white));
        mLiFangYuanXinXi.setVisibility(View.VISIBLE);
        ll_kh.setVisibility(View.GONE);
        mLlContent.setVisibility(View.GONE);
    }

    private void setLiuChen2() {
        view_1.setBackgroundResource(R.color.white);
        iv_1.setBackgroundResource(R.color.white);
        tv_name2.setTextColor(tv_name2.getResources().getColor(R.color.white));
        mLiFangYuanXinXi.setVisibility(View.GONE);
        ll_kh.setVisibility(View.VISIBLE);
        mLlContent.setVisibility(View.GONE);
    }

    /**
     * Shows the photo panel and relabels the next button to the save string; onLeftButtonClick
     * restores "下一步" when leaving this step.
     */
    private void setLiuChen3() {
        view_2.setBackgroundResource(R.color.white);
        iv_2.setBackgroundResource(R.color.white);
        tv_name3.setTextColor(tv_name3.getResources().getColor(R.color.white));
        mLiFangYuanXinXi.setVisibility(View.GONE);
        ll_kh.setVisibility(View.GONE);
        mLlContent.setVisibility(View.VISIBLE);
        btn_next.setText(getString(R.string.save));
    }


    private void setLiuChen4() {
        view_3.setBackgroundResource(R.color.white);
        iv_3.setBackgroundResource(R.color.white);
        tv_name4.setTextColor(tv_name4.getResources().getColor(R.color.white));
        // Without login or network the listing is saved as a draft in the dismiss listener. The
        // draft is therefore saved however the dialog is closed, not only through its button.
        if (!BrokerApplication.isLogined()) { //没有登录
            SyMessageDialog dialog = new SyMessageDialog(this, 1).setTitleText(
                    "您当前没有登录，将暂存到草稿箱！").setPositiveButton("确定", null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    saveDraft();
                }
            });
            dialog.show();
        } else if (!BrokerApplication.isNetworkConnected()) { //没有网络
            SyMessageDialog dialog = new SyMessageDialog(this, 1).setTitleText(
                    "当前网络不可用，将暂存到草稿箱！").setPositiveButton("确定", null);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    saveDraft();
                }
            });
            dialog.show();
        } else if (this.CHECK == 0) {
            publish();
        }
    }
    //检查重复房源

    private void checkRepeat() {
        if (!BrokerApplication.checkLoginAndNetwork(true)) return;

        int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());

        int mCurrentCategory = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
        ApiInputParams params = new ApiInputParams("Pc", mCurrentCategory);
        // New listings identify each customer by the first non-empty of Tel1, Tel2 and Tel3. Edits
        // send each customer's stored id as Cid instead.
        if (commitTask.isRegist()) {
            Iterator<CustomerInfoView> it = customerViewList.iterator();
            while (it.hasNext()) {
                CustomerInfoView view = it.next();
                SyServiceCustomerVm customerInfo = view.getCustomerInfo();
                String phone = customerInfo.getTel1().getV();
                if (StringUtils.isEmpty(phone)) phone = customerInfo.getTel2().getV();
                if (StringUtils.isEmpty(phone)) phone = customerInfo.getTel3().getV();
                params.put("Tel", phone);
            }
        } else {
            Iterator<CustomerInfoView> it = customerViewList.iterator();
            while (it.hasNext()) {
                CustomerInfoView view = it.next();
                SyServiceCustomerVm customerInfo = view.getCustomerInfo();
                params.put(new String("Cid"), customerInfo.getId());
            }
        }
        // Estate and building are required. Both are checked before the loading dialog appears, so
        // a failed check leaves no dialog open.
        if (StringUtils.isEmpty(mXiaoQuId)) {
            showAlertDlg("请输入物业地址-小区");
            return;
        }
        String nh = ed_con2.getText().toString();
        String uh = ed_con3.getText().toString();
        String fc = ed_con4.getText().toString();
        String nr = ed_con6.getText().toString();

        if (StringUtils.isEmpty(nh)) {
            showAlertDlg("请输入物业地址-栋");
            return;
        }

        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在检查,请稍候...");
        params.put("Hid", mXiaoQuId);
        // Deal category 0 is treated as a sale; anything else is sent as not for sale.
        params.put("Sale", dealCategory == 0 ? true : false);
        if (!StringUtils.isEmpty(nh)) {
            params.put("Nh", nh);
        }
        if (!StringUtils.isEmpty(uh)) {
            params.put("Uh", uh);
        }
        if (!StringUtils.isEmpty(fc)) {
            params.put("Fc", fc);
        }
        if (!StringUtils.isEmpty(nh)) {
            params.put("Nr", nr);
        }
        OpenApi.checkHouseRepeat(params, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // The loading dialog is dismissed first. Any exception thrown while handling the
                // response is caught and ignored, so the user sees no message in that case.
                try {
                    if (dlg != null) {
                        dlg.dismiss();
                    } else {
                        SyDialogHelper.showLoadingDlg(XB_FangYuanAddActivity.this, "").dismiss();
                    }

                    String info = "查重失败";
                    if (abr != null) {
                        if (abr.getStatusCode() == 1) {
                            SyCheckRepeateResult checkRepeat = abr.fromExtend(SyCheckRepeateResult.class);
                            if (checkRepeat != null) {
                                // K 0 shows a success message, and K 1 shows the server's title
                                // and text. K 100 offers sharing, except for property category 4.
                                CHECK = checkRepeat.getK();
                                if (checkRepeat.getK() == 0) {
                                    SyDialogHelper.showSuccessDlg(XB_FangYuanAddActivity.this, "该房源还没有人登记!", null, "确定");
                                } else if (checkRepeat.getK() == 1) {
                                    showAlertDlg(checkRepeat.getCt(), checkRepeat.getC());
                                } else if (checkRepeat.getK() == 100) {//并保房源确认
                                    if (ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) != 4) {
                                        showShareHouseDlg(checkRepeat.getCt(), checkRepeat.getC());
                                    }
                                }

                                // Returning here skips the error dialog for any parsed result,
                                // including a K value not handled above.
                                return;
                            }
                        } else if (!StringUtils.isEmpty(abr.getTitle())) {
                            info = abr.getTitle();
                        }
                    }
                    // Reached when the response is null, its status is not 1, or the extension
                    // does not parse. The server title is shown when present, otherwise "查重失败".
                    SyDialogHelper.showErrorDlg(XB_FangYuanAddActivity.this, info, null, "确定");
                } catch (Exception e) {
                }
            }
        });
    }

    //检查重复房源的弹出框
    @SuppressLint("NewApi")
    private void showShareHouseDlg(String title, String content) {
        // Skips the dialog if the activity is already gone: it uses isDestroyed on API 17 and
        // later, and the base class isDestroy on older versions.
        if (SystemUtils.getAndroidSDKVersion() >= 17) {
            if (isDestroyed()) return;
        } else {
            if (isDestroy()) return;
        }
        new SyMessageDialog(this, 2).setTitleText(title).setMessageText(content).setPositiveButton("去共享", new SyMessageDialog.OnClickListener() {
            @Override
            public void onClick(SyMessageDialog dialog) {
                // Accepting moves the wizard to the customer step in sharing mode and relabels the
                // next button "共享", so the following press calls shareHouse.
                isGongXiang = true;
                LiuChen = 2;
                setLiuChen2();
                btn_next.setText("共享");
            }
        }).setNegativeButton("取消", null).show();
    }


    private void showAlertDlg(String title) {
        showAlertDlg(title, null);
    }

    /**
     * Every validation message in this screen goes through this warning dialog with a "知道了"
     * button.
     */
    private void showAlertDlg(String title, String content) {
        SyDialogHelper.showWarningDlg(XB_FangYuanAddActivity.this, title, content, "知道了");
    }


    /**
     * Fills every widget from commitTask. It is called once the task is ready: directly for new
     * listings and drafts, or at the end of the fetch chain when editing.
     */
    private void updateContent() {
        addCustomerView();


        // The demand category indexes this array directly; for example, category 7 gives rent_shop
        // and category 0 gives sale_house.
        mTvSubTitle.setText(new int[]{R.string.sale_house, R.string.sale_shop, R.string.sale_office, R.string.sale_warehouse
                , R.string.sale_biesu, R.string.sale_chewei, R.string.rent_house, R.string.rent_shop, R.string.rent_office
                , R.string.rent_warehouse, R.string.rent_biesu, R.string.rent_chewei}[commitTask.getDemandCategory() - 0]);

        demandData = commitTask.getDemandData();

        int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        int saleRent = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
        if (demandData != null) {
            List<SyDictVm> types = null;
            // Warehouses (property category 4) get a fixed label that is not clickable and has no
            // dropdown icon, since they have no type list.
            if(saleRent == 4){
                tv_con0.setText(R.string.warehouse);
                tv_con0.setClickable(false);
                tv_con0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }else {

                if (saleRent == 1) {
                    types = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
                } else if (2 == saleRent) {
                    types = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);
                } else if (3 == saleRent) {
                    types = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
                } else if (9 == saleRent) {
                    types = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BIE_SHU_TYPE);
                }

                // Parking (category 7) uses the fixed type 110 "车位". Other categories look up the
                // stored Pt value in their type list and fall back to the first entry when Pt is
                // null.
                if (saleRent != 7) {
                    Integer pt = demandData.getPt().getV();
                    if (pt != null) mWuYeType = SyDictVm.findDict(types, pt);
                    else mWuYeType = types.get(0);
                } else {
                    mWuYeType = new SyDictVm(110, "车位");
                }
            }
            assignedPermission(tv_con0, mWuYeType, demandData.getPt());

            mXiaoQuId = demandData.getHid();

            // The hint text depends on whether Sa is 1 or 3. The hint is shown for residential
            // property or when Sa is 1 or 3.
            tvWuYeDiZhiHint.setText(demandData.getSa() == 1 || demandData.getSa() == 3 ? R.string.wuye_dizhi_hint : R.string.dongzuo_hint);
            tvWuYeDiZhiHint.setVisibility(saleRent == 1 || demandData.getSa() == 1 || demandData.getSa() == 3 ? View.VISIBLE : View.GONE);

            assignedPermission(tv_con1, demandData.getPn());
            // Making the estate field unfocusable sends taps to the click listener, which opens
            // the search.
            tv_con1.setFocusable(false);
            assignedPermission(ed_con2, demandData.getNh());
            assignedPermission(ed_con3, demandData.getUh());
            assignedPermission(ed_con4, demandData.getFc());
            assignedPermission(ed_con5, demandData.getNof());
            assignedPermission(ed_con6, demandData.getNr());

            assignedPermission(edtFang, demandData.getNor());
            assignedPermission(edtTing, demandData.getNoh());
            assignedPermission(edtWei, demandData.getNot());
            assignedPermission(edtYangTai, demandData.getNob());
            assignedPermission(ed_con8, demandData.getAr());
            assignedPermission(ed_con9, demandData.getTp());
            assignedPermission(ed_con10, demandData.getPr());
            ed_con11.setText("" + demandData.getLowPrice());
            ed_con11.setText("" + demandData.getLowPrice());
            // Only the deposit key is kept in YaJinVm; the label shown is looked up in the
            // CZ_YaJin list.
            if (demandData.getKaution() != null) {
                YaJinVm = new SyDictVm();
                YaJinVm.setKey(demandData.getKaution());
                tv_yajin.setText(UtilChen.getDictListName(SyConstDict.CZ_YaJin, demandData.getKaution()));
            }
        }

        // Deal category 0 is a sale and 1 is a rental. A rental replaces the sale price block with
        // the monthly rent block and fills the rent from Pr and the rental mode from Sh.
        if (dealCategory == 0) { //出售
            setTypeView(1);
        } else if (dealCategory == 1) { //出租
            ll_CS_JinE.setVisibility(View.GONE);
            ll_CZ_JinE.setVisibility(View.VISIBLE);
            tv_dijia.setText("元/月");
            assignedPermission(edtZuJin, demandData.getPr());
            if (demandData.getSh() != null && demandData.getSh().getV() != null) {
                mChuZuFangShi = demandData.getSh().getV();

            }
            assignedPermissionChuZu(tvChuZuFangShi, mChuZuFangShi, demandData.getSh());

            setTypeView(2);
        }

        // Photos are added after addPicSelector has built the views, each routed to the view of
        // its type.
        List<PhotoOperation> list = commitTask.getPhotoOperationList();
        if (list != null && list.size() > 0) {
            for (PhotoOperation operation : list) {
                addPhotoOperationToView(operation);
            }
        }
    }

    /**
     * type is 1 for a sale and 2 for a rental. The method hides or relabels rows according to the
     * property category: residential, shop, office, warehouse, villa or parking.
     */
    private void setTypeView(int type) {
        int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        int saleRent = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
        if (saleRent == 1) {

            // For residential property the ll_content0 row is shown only for rentals, which also
            // hide ll_content5.
            ll_content0.setVisibility(View.GONE);

            if (type == 2) {
                ll_content0.setVisibility(View.VISIBLE);
                ll_content5.setVisibility(View.GONE);
            }


        } else if (saleRent == 2) {
            // Shops hide the building, unit, floor and total-floor rows, show the address row
            // labelled "街区", and rename the room label to "铺号". A shop rental fills the address
            // from propertyName.
            ll_content2.setVisibility(View.GONE);
            ll_content3.setVisibility(View.GONE);
            ll_content4.setVisibility(View.GONE);
            ll_content5.setVisibility(View.GONE);
            ll_dizhi.setVisibility(View.VISIBLE);
            ll_content7.setVisibility(View.GONE);

            tv_t0.setText("商铺性质");
            tv_dizhi.setText("街区");
            tv_t6.setText("铺号");
            tv_danjianhao.setVisibility(View.GONE);
            if (type == 2) {
                ll_czfangshi.setVisibility(View.GONE);
                ed_dizhi.setText(demandData.getPropertyName());
            }
        } else if (saleRent == 3) { //写字楼
            // Offices show the address row as "单间号". An office rental also shows ll_content7 and
            // hides the rental-mode row.
            ll_dizhi.setVisibility(View.VISIBLE);

            tv_t0.setText("写字楼性质");
            tv_dizhi.setText("单间号");
            tv_danjianhao.setVisibility(View.VISIBLE);
            ll_content5.setVisibility(View.GONE);
            if (type == 2) { //出租房屋
                ll_content7.setVisibility(View.VISIBLE);
                ll_czfangshi.setVisibility(View.GONE);
            }

        } else if (4 == saleRent) { //仓库

            tv_t0.setText("院护类型");
            tv_dizhi.setText("单间号");
            tv_danjianhao.setVisibility(View.VISIBLE);
            ll_content5.setVisibility(View.GONE);
            ll_dizhi.setVisibility(View.VISIBLE);
            ll_content7.setVisibility(View.GONE);
            tv_con0.setText(R.string.warehouse);
            tv_con0.setClickable(false);
            tv_con0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (9 == saleRent) { //别墅
            ll_content3.setVisibility(View.GONE);
            ll_content4.setVisibility(View.GONE);
            ll_content5.setVisibility(View.GONE);
            ll_content6.setVisibility(View.GONE);


        } else if (7 == saleRent) { //车位
            ll_content3.setVisibility(View.GONE);
            ll_content5.setVisibility(View.GONE);
            ll_content6.setVisibility(View.VISIBLE);
            ll_content7.setVisibility(View.GONE);

            if (type == 2) {
                ll_czfangshi.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加客户界面
     */
    private void addCustomerView() {
        if (hasNullCustomer()) {
            if (commitTask.isRegist()) {
                mBtnNotRegistCustomer.setChecked(true);
            } else {
                mTvNoCustomerHint.setVisibility(View.GONE);
            }
            hideCustomerInfo();
        }

        // Both the view list and the holder are cleared first, so calling this again does not
        // duplicate customer views.
        customerViewList.clear();
        mLlCustomerHolder.removeAllViews();
        int paddingTop = LocalDisplay.dp2px(16);
        List<SyServiceCustomerVm> myCustomerInfoList = commitTask.getCustomerList();
        // With no customers, one blank customer is created and stored back in the task. Its Tel2,
        // Tel3 and Address have R set to 0, unlike name, gender and Tel1.
        if (myCustomerInfoList == null || myCustomerInfoList.size() == 0) {
            //添加一个空的客户
            SyServiceCustomerVm customer = new SyServiceCustomerVm();
            customer.setName(new SyPermissionDemandString());
            customer.setGender(new SyPermissionDemandBool());
            customer.setTel1(new SyPermissionDemandString());
            customer.setTel2(new SyPermissionDemandString());
            customer.getTel2().setR(0);
            customer.setTel3(new SyPermissionDemandString());
            customer.getTel3().setR(0);
            customer.setAddress(new SyPermissionDemandString());
            customer.getAddress().setR(0);
            myCustomerInfoList = new ArrayList<>();
            myCustomerInfoList.add(customer);
            commitTask.setCustomerList(myCustomerInfoList);
        }
        for (int i = 0; i < myCustomerInfoList.size(); i++) {
            civ = new CustomerInfoView(this);
            // Every view after the first gets a 16dp top margin to separate it from the one above.
            if (i == 0) {
                mLlCustomerHolder.addView(civ.getView());
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, paddingTop, 0, 0);
                mLlCustomerHolder.addView(civ.getView(), params);
            }
            customerViewList.add(civ);
            civ.bindCustomer(myCustomerInfoList.get(i));
        }
    }

    /**
     * Returns true when the task's customer id, or any listed customer's id, equals the fixed id
     * that getCustomerInfo and shareHouse write for the no-customer case. The comparison ignores
     * letter case.
     */
    private boolean hasNullCustomer() {
        if ("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(commitTask.getCustomerId())) return true;
        List<SyServiceCustomerVm> myCustomerList = commitTask.getCustomerList();
        if (myCustomerList != null) {
            if (myCustomerList.size() >= 0) {
                for (SyServiceCustomerVm customer : myCustomerList) {
                    if ("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(customer.getId()))
                        return true;
                }
            }
        }
        return false;
    }

    private void hideCustomerInfo() {
        mTvCustomerTitle.setVisibility(View.GONE);
        mLlCustomerHolder.setVisibility(View.GONE);
    }

    /**
     * Only the first view with a matching type receives the operation; operations whose type has
     * no view are dropped.
     */
    private void addPhotoOperationToView(PhotoOperation operation) {
        for (HousePhotoOperationView pho : photoViewList) {
            if (pho.getPhotoType() == operation.getType()) {
                pho.addPhotoOperation(operation);
                break;
            }
        }
    }

    /**
     * Set by onTakePhoto and read in onActivityResult when the take-photo request returns OK. The
     * values are not cleared after use.
     */
    private int mTakePhotoType;
    private File mTakePhotoFile;

    // 拍照返回
    @Override
    public void onTakePhoto(int type, boolean replace, File photoFile) {
        mTakePhotoType = type;
        mTakePhotoFile = photoFile;
    }

    /**
     * Wraps the photo's path in a PhotoOperation of the given type and hands it to the matching
     * photo view.
     */
    private void addTakePhotoToView(int type, File photoFile) {
        PhotoOperation pho = new PhotoOperation();
        pho.setType(type);
        pho.setOperation(1);
        pho.setPhoto(photoFile.toString());
        addPhotoOperationToView(pho);
    }



    /**
     * Asks the server to share the existing listing found by checkRepeat. It sends the property
     * category and type, the customer, the estate and the unit fields. On K 0 it shows success and
     * closes the screen.
     */
    private void shareHouse() {
        int mCurrentCategory = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());

        ApiInputParams params = new ApiInputParams("Pc", mCurrentCategory);
        params.put("Pt", mWuYeType.getKey());
        // A new listing with the no-customer switch on sends the fixed no-customer id as Cid.
        // Otherwise it sends each view's name, phones, gender and address. Edits send each
        // customer's stored id.
        if (commitTask.isRegist()) {
            if (mBtnNotRegistCustomer.isChecked()) {
                params.put("Cid", "be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
            } else {
                Iterator<CustomerInfoView> it = customerViewList.iterator();
                while (it.hasNext()) {
                    CustomerInfoView view = it.next();
                    SyServiceCustomerVm customerInfo = view.getCustomerInfo();
                    params.put("Name", customerInfo.getName().getV());
                    params.put("Tel1", customerInfo.getTel1().getV());
                    params.put("Tel2", customerInfo.getTel2().getV());
                    params.put("Tel3", customerInfo.getTel3().getV());
                    params.put("Gender", customerInfo.getGender().getV());
                    params.put("Address", customerInfo.getAddress().getV());
                }
            }
        } else {
            Iterator<CustomerInfoView> it = customerViewList.iterator();
            while (it.hasNext()) {
                CustomerInfoView view = it.next();
                SyServiceCustomerVm customerInfo = view.getCustomerInfo();
                params.put(new String("Cid"), customerInfo.getId());
            }
        }
        params.put("Hid", mXiaoQuId);
        String nh = ed_con2.getText().toString();
        String uh = ed_con3.getText().toString();
        String fc = ed_con4.getText().toString();
        String nr = ed_con6.getText().toString();

        final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在共享房源...");
        params.put("Hid", mXiaoQuId);
        if (!StringUtils.isEmpty(nh)) {
            params.put("Nh", nh);
        }
        if (!StringUtils.isEmpty(uh)) {
            params.put("Uh", uh);
        }
        if (!StringUtils.isEmpty(fc)) {
            params.put("Fc", fc);
        }
        if (!StringUtils.isEmpty(nh)) {
            params.put("Nr", nr);
        }
        OpenApi.setShareHouse(params, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // Unlike checkRepeat, this callback has no exception guard and calls dlg directly,
                // so the loading dialog must have been created above.
                dlg.dismiss();
                String info = "共享房源失败";
                if (abr != null) {
                    if (abr.getStatusCode() == 1) {
                        SyCheckRepeateResult csr = abr.fromExtend(SyCheckRepeateResult.class);
                        if (csr != null) {
                            if (csr.getK() == 0) {
                                if (XB_FangYuanAddActivity.this != null) {
                                    SyDialogHelper.showSuccessDlg(XB_FangYuanAddActivity.this, "共享房源成功!", null, "确定");
                                    finish();
                                }

                            } else if (csr.getK() == 1) {
                                showAlertDlg(csr.getCt(), csr.getC());
                            }

                            return;
                        }
                    } else if (!StringUtils.isEmpty(abr.getTitle())) {
                        info = abr.getTitle();
                    }
                }
                if (XB_FangYuanAddActivity.this != null) {
                    SyDialogHelper.showErrorDlg(XB_FangYuanAddActivity.this, info, null, "确定");
                }
            }
        });
    }

    /**
     * Sets the text only when a dictionary entry is given, and enables the widget only when the
     * permission's E value is 1.
     */
    private void assignedPermission(TextView tv, SyDictVm dict, SyPermissionDemand demand) {
        if (dict != null) tv.setText(dict.getValue());
        if (demand != null) tv.setEnabled(demand.getE() == 1);
    }

    /**
     * A missing permission leaves the field untouched; otherwise its value is shown as text and E
     * == 1 decides whether it can be edited.
     */
    private void assignedPermission(EditText ed, SyPermissionDemand each) {
        if (each == null) return;
        ed.setText(each.vToStr());
        ed.setEnabled(each.getE() == 1);
    }

    /**
     * 保存至草稿箱
     */
    private void saveDraft() {
        // Copies the customers, form fields, the last broker's file token and all photo operations
        // into the task, then stores it in the draft box. The screen stays open.
        if (mAction == ACTION_NEW) commitTask.setRegist(true); //草稿作为新的来处理

        getCustomerInfo();
        getDemandInfo();
        commitTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
        commitTask.setPhotoOperationList(getPhotoOperationList());
        commitTask.saveToDraftBox();
    }

    /**
     * In the no-customer case only the customer id is set and the customer list is left as it is.
     * Otherwise the task's own list is cleared and refilled from the views.
     */
    private void getCustomerInfo() {
        if ((commitTask.isRegist() && mBtnNotRegistCustomer.isChecked())
                || (!commitTask.isRegist() && hasNullCustomer())) {
            commitTask.setCustomerId("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
        } else {
            List<SyServiceCustomerVm> customerInfoList = commitTask.getCustomerList();
            if (customerInfoList == null) {
                customerInfoList = new ArrayList<>();
                commitTask.setCustomerList(customerInfoList);
            }
            customerInfoList.clear();
            if (customerViewList != null && customerViewList.size() > 0) {
                Iterator<CustomerInfoView> it = customerViewList.iterator();
                while (it.hasNext()) {
                    CustomerInfoView view = it.next();
                    customerInfoList.add(view.getCustomerInfo());
                }
            }
        }
    }

    private void getDemandInfo() {
        SyForSaleRentDemandData demandData = commitTask.getDemandData();
        if (demandData == null) return;
        // New listings get St 1 and change status 1. Edits keep the status held in mZhuangTai and
        // get change status 2.
        if (commitTask.isRegist()) {
            setPermissionValue(demandData.getSt(), 1);
            demandData.setChangeStatus(1);
        } else {
            setPermissionValue(demandData.getSt(), mZhuangTai.getKey());
            demandData.setChangeStatus(2);
        }
        demandData.setHid(mXiaoQuId);

        setPermissionValue(demandData.getPn(), tv_con1.getText().toString());

        demandData.setmHouseRepositorySubId(mHouseRepositorySubId);
        // Blank fields get defaults: building "0", unit "01", floor 0, total floors 0, room "0"
        // and total price 0.0. For example, an empty unit field is saved as "01".
        if (StringUtils.isEmpty(ed_con2.getText().toString())) {
            setPermissionValue(demandData.getNh(), "0");
        } else {
            setPermissionValue(demandData.getNh(), ed_con2.getText().toString());
        }
        if (StringUtils.isEmpty(ed_con3.getText().toString())) {
            setPermissionValue(demandData.getUh(), "01");
        } else {
            setPermissionValue(demandData.getUh(), ed_con3.getText().toString());
        }
        if (StringUtils.isEmpty(ed_con4.getText().toString())) {
            setPermissionValue(demandData.getFc(), 0);
        } else {
            setPermissionValue(demandData.getFc(), StringUtils.strToInt(ed_con4.getText().toString()));
        }

        if (StringUtils.isEmpty(ed_con5.getText().toString())) {
            setPermissionValue(demandData.getNof(), 0);
        } else {
            setPermissionValue(demandData.getNof(), StringUtils.strToInt(ed_con5.getText().toString()));
        }

        if (StringUtils.isEmpty(ed_con6.getText().toString())) {
            setPermissionValue(demandData.getNr(), "0");
        } else {
            setPermissionValue(demandData.getNr(), ed_con6.getText().toString());
        }
        setPermissionValue(demandData.getNor(), StringUtils.strToInt(edtFang.getText().toString()));
        setPermissionValue(demandData.getNoh(), StringUtils.strToInt(edtTing.getText().toString()));
        setPermissionValue(demandData.getNot(), StringUtils.strToInt(edtWei.getText().toString()));
        setPermissionValue(demandData.getNob(), StringUtils.strToInt(edtYangTai.getText().toString()));
        setPermissionValue(demandData.getAr(), StringUtils.strToDouble(ed_con8.getText().toString()));

        if (StringUtils.isEmpty(ed_con9.getText().toString())) {
            setPermissionValue(demandData.getTp(), 0.0);
        } else {
            setPermissionValue(demandData.getTp(), StringUtils.strToDouble(ed_con9.getText().toString()));
        }

        setPermissionValue(demandData.getPr(), StringUtils.strToDouble(ed_con10.getText().toString()));
        demandData.setLowPrice(StringUtils.strToDouble(ed_con11.getText().toString()));

        if (YaJinVm != null) demandData.setKaution(YaJinVm.getKey());
        int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        int saleRent = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
        demandData.setPc(saleRent);
        // Warehouses have no type dropdown, so Pt is left alone. An exception from a null
        // mWuYeType is caught and ignored.
        if (saleRent != 4) { //仓库没有下拉框,不需写入
            try {
                setPermissionValue(demandData.getPt(), mWuYeType.getKey());
            } catch (Exception e) {
            }
        }
        if (saleRent == 2) { //商铺
            demandData.setPropertyName(ed_dizhi.getText().toString());
        }
        // For a rental, a non-empty rent field overwrites the Pr value taken from ed_con10. For
        // example, ed_con10 "0" with rent "2500" saves Pr as 2500.0.
        if (dealCategory != 0) {
            if (dealCategory == 1) { //出租
                if (demandData.getSh() != null) {
                    demandData.getSh().setV(mChuZuFangShi);
                }
                if (!StringUtils.isEmpty(edtZuJin.getText().toString())) { //租金
                    setPermissionValue(demandData.getPr(), StringUtils.strToDouble(edtZuJin.getText().toString()));
                }

            }
        }
    }

    /**
     * Each setPermissionValue overload ignores a null permission, so a field the server did not
     * send stays absent instead of failing.
     */
    private void setPermissionValue(SyPermissionDemandString perm, String value) {
        if (perm != null) perm.setV(value);
    }


    /**
     * Any exception thrown by the integer setter is caught and ignored.
     */
    private void setPermissionValue(SyPermissionDemandInt perm, Integer value) {
        if (perm != null) {
            try {
                perm.setV(value);
            } catch (Exception e) {
            }
        }
    }

    private void setPermissionValue(SyPermissionDemandDouble perm, Double value) {
        if (perm != null) {
            perm.setV(value);
        }
    }

    private void setPermissionValue(SyPermissionDemandDate perm, Date value) {
        if (perm != null) perm.setV(value);
    }

    /**
     * For each photo type in HousePhotoType_Add, a 15sp title with 10dp padding and a
     * HousePhotoOperationView are appended to the photo panel. Each view is registered in
     * photoViewList with this activity as its listener.
     */
    private void addPicSelector() {

        int padding = LocalDisplay.dp2px(10f);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        for (SyDictVm photoType : SyConstDict.HousePhotoType_Add) {
            TextView tvTitle = new TextView(this, null, R.style.FangYuanFieldStyle);
            tvTitle.setText(photoType.getValue());
            tvTitle.setPadding(padding, padding, padding, padding);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvTitle.setTextColor(getResources().getColor(R.color.comment_text_color));
            mLlContent.addView(tvTitle);
            HousePhotoOperationView pho = new HousePhotoOperationView(this, photoType.getKey(), true);
            pho.setListener(this);
            photoViewList.add(pho);
            mLlContent.addView(pho.getView(), params);
        }
    }

    /**
     * Builds a new list on each call, joining every view's operations in view order; views with
     * nothing to report are skipped.
     */
    private List<PhotoOperation> getPhotoOperationList() {
        List<PhotoOperation> list = new ArrayList<>();
        for (HousePhotoOperationView pho : photoViewList) {
            List<PhotoOperation> phos = pho.getPhotoOperationList();
            if (phos != null && phos.size() > 0) {
                list.addAll(phos);
            }
        }
        return list;
    }

    /**
     * 发布
     */
    private void publish() {
        // Stops when a customer view fails its own check. Otherwise it fills the task and starts
        // SaleRentCommitTask.doBackground after setting its static FangWen and KeRen values to 1.
        // The screen then closes without waiting for the result.
        if (!checkDemandInfo()) return;
        if (mAction == ACTION_NEW) commitTask.setRegist(true); //草稿作为新的来处理
        if ("Customer".equals(this.Customer_flag)) {
            commitTask.setCustomerId(Customer_id);
        } else {
            getCustomerInfo();
        }
        getDemandInfo();

        commitTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
        commitTask.setPhotoOperationList(getPhotoOperationList());
        new SaleRentCommitTask();
        SaleRentCommitTask.FangWen = 1;
        SaleRentCommitTask.setKeRen(1);
        SaleRentCommitTask.doBackground(commitTask);
        finish();
    }

    /**
     * 检查信息完整性
     */
    private boolean checkDemandInfo() {
        // Customer views are validated only when a customer is expected, meaning the no-customer
        // switch is off for a new listing, or no no-customer id is present for an edit.
        if ((commitTask.isRegist() && !mBtnNotRegistCustomer.isChecked())
                || (!commitTask.isRegist() && !hasNullCustomer())) {
            if (customerViewList != null && customerViewList.size() > 0) {
                Iterator<CustomerInfoView> it = customerViewList.iterator();
                while (it.hasNext()) {
                    CustomerInfoView view = it.next();
                    if (!view.checkContent()) return false;
                }
            }
        }

        BaseConfig config = BaseConfig.getInstance();
        if (config != null) {
            config.getIsManualInput();
            config.getIsShopInput();
        }
        return true;
    }

    /**
     * Chooses the type list for the current property category. Warehouse and parking leave the
     * list null, so showDialog returns without showing anything.
     */
    private void showWuYeTypeDlg() {
        List<SyDictVm> dicts = null;
        int mCurrentCategory = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
        switch (mCurrentCategory) {
            case 1: {
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
                break;
            }
            case 2: {
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);
                break;
            }
            case 3: {
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
                break;
            }
            case 9: { //别墅
                dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BIE_SHU_TYPE);
                break;
            }
            case 4: {
                break;
            }
        }


        showDialog(getString(R.string.wuye_type), dicts, mWuYeType, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen entry comes from the row's tag, which showDialog set to its
                // dictionary item.
                mWuYeType = (SyDictVm) v.getTag();
                XB_FangYuanAddActivity.this.tv_con0.setText(mWuYeType.getValue());
                dismissDialog();

                if (ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) == 1) {
                    if (mWuYeType != null) {
                        mWuYeType.getKey();
                    }
                }
            }
        });
    }

    /**
     * Full-screen single-choice popup. Tapping the blank area or a row closes it, the current
     * entry is ticked in blue, and the last row uses a different background. An empty or null list
     * shows nothing.
     */
    private void showDialog(String title, final List<SyDictVm> dicts, SyDictVm curDict, OnClickListener listener) {
        if (dicts == null || dicts.size() == 0) return;
        View rootView = getLayoutInflater().inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_dialog_body_holder);
        View vBlank = rootView.findViewById(R.id.v_blank);
        vBlank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvTitle.setText(title);
        int padding = LocalDisplay.dp2px(12f);

        for (int i = 0; i < dicts.size(); i++) {
            SyDictVm dict = dicts.get(i);
            TextView tv = new TextView(this);
            tv.setTag(dict);
            tv.setOnClickListener(listener);
            tv.setText(dict.getValue());
            if (i == dicts.size() - 1)
                tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            else tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (dict.equals(curDict)) {
                tv.setTextColor(getResources().getColor(R.color.app_blue));
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            llContent.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        hideSoftInputWindow();
        mPopupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The popup is given a background, even one built from a null bitmap, so that outside
        // touches can close it on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Multi-choice popup that edits the caller's selected list in place. Each row toggles its key,
     * and OK writes the joined labels into tv.
     */
    private void showDialog(String title, final TextView tv, final List<Integer> selected, final List<SyDictVm> dicts) {
        if (dicts == null || dicts.size() == 0) return;
        OnClickListener tvOnClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                SyDictVm dict = (SyDictVm) v.getTag();
                if (dictIsSelected(dict.getKey(), selected)) {
                    // The cast to Integer makes this remove by value; remove with a plain int
                    // would remove by position. For example, key 3 would otherwise remove the
                    // fourth element.
                    selected.remove((Integer) dict.getKey());
                    tv.setTextColor(getResources().getColor(R.color.content_text_color));
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    selected.add(dict.getKey());
                    tv.setTextColor(getResources().getColor(R.color.app_blue));
                    tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
                }
            }
        };
        View rootView = getLayoutInflater().inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_dialog_body_holder);
        View vBlank = rootView.findViewById(R.id.v_blank);
        vBlank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        Button btnOK = (Button) rootView.findViewById(R.id.btn_ok);
        btnOK.setVisibility(View.VISIBLE);
        btnOK.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tv.setText(multiDictStr(selected, dicts));
                dismissDialog();
            }
        });
        tvTitle.setText(title);
        int padding = LocalDisplay.dp2px(12f);

        for (int i = 0; i < dicts.size(); i++) {
            SyDictVm dict = dicts.get(i);
            TextView tv1 = new TextView(this);
            tv1.setTag(dict);
            tv1.setOnClickListener(tvOnClick);
            tv1.setText(dict.getValue());
            if (i == dicts.size() - 1)
                tv1.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            else tv1.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            tv1.setPadding(padding, padding, padding, padding);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (dictIsSelected(dict.getKey(), selected)) {
                tv1.setTextColor(getResources().getColor(R.color.app_blue));
                tv1.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tv1.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            llContent.addView(tv1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        hideSoftInputWindow();
        mPopupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Compares each non-null entry to key after unboxing; a null or empty list means nothing is
     * selected.
     */
    private boolean dictIsSelected(int key, List<Integer> selected) {
        if (selected != null && selected.size() > 0) {
            for (Integer value : selected) {
                if (value != null && value == key) return true;
            }
        }
        return false;
    }

    /**
     * Hides the keyboard for the focused view before a popup covers the screen; nothing happens
     * when no view has focus.
     */
    private void hideSoftInputWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Clears the field after dismissing, so the next popup is always built fresh.
     */
    private void dismissDialog() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Joins the labels of the selected keys with single spaces; keys missing from dicts are
     * skipped. For example, keys [2, 5] with labels "A" and "B" give "A B".
     */
    private String multiDictStr(List<Integer> selected, List<SyDictVm> dicts) {
        String rst = "";
        if (selected != null && selected.size() > 0) {
            if (dicts != null && dicts.size() > 0) {
                for (int i = 0; i < selected.size(); i++) {
                    SyDictVm dictVm = SyDictVm.findDict(dicts, selected.get(i));
                    if (dictVm != null) {
                        rst += dictVm.getValue() + " ";
                    }
                }
            }
        }
        if (rst.endsWith(" ")) {
            rst = rst.substring(0, rst.length() - 1);
        }
        return rst;
    }

    /**
     * 获取房源信息
     */
    private void getRemoteDemandInfo() {
        // Id is sent only when present. The deal category picks the sale or rent endpoint; any
        // other category sends no request.
        ApiInputParams input = new ApiInputParams();
        if (!StringUtils.isEmpty(mDemandId)) input.put("Id", mDemandId);
        ApiResponseBase listener = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                if (abr != null) {
                    SyForSaleRentDemandData demandData = abr.fromExtend(SyForSaleRentDemandData.class);
                    if (demandData != null) {
                        // On success the loaded data replaces the task's data, and edit mode goes
                        // on to fetch the customers. A null or unparseable response goes to
                        // getRemoteDemandFail.
                        commitTask.setDemandData(demandData);
                        if (mAction == ACTION_NEW)
                            updateContent();
                        else getRemoteCustomerList();
                        return;
                    }
                }
                getRemoteDemandFail();
            }
        };
        int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
        if (dealCategory == 0) { //出售
            OpenApi.getSaleDemandInfo(input, listener);
        } else if (dealCategory == 1) { //出租
            OpenApi.getRentDemandInfo(input, listener);
        }
    }

    /**
     * 获取客户信息
     */
    private void getRemoteCustomerList() {
        // Second step of the edit chain: it stores the customer list and then fetches photos.
        // updateContent runs only after all three steps succeed.
        ApiInputParams input = new ApiInputParams();
        input.put("Did", mDemandId);
        OpenApi.getCustomerInfo(input, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == 1) {
                    SyServiceCustomerList list = abr.fromExtend(SyServiceCustomerList.class);
                    commitTask.setCustomerList(list);
                    getRemoteDemandPhotoList();
                } else {
                    getRemoteDemandFail();
                }
            }
        });
    }

    /**
     * 获取图片列表
     */
    private void getRemoteDemandPhotoList() {
        ApiInputParams input = new ApiInputParams();
        input.put("Id", mDemandId);
        // Turns each stored image into a PhotoOperation with its id, picture and type. An empty
        // result still stores an empty list before the form is filled.
        OpenApi.getDemandImages(input, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == 1) {
                    SyDemandPhotoRelatedList list = abr.fromExtend(SyDemandPhotoRelatedList.class);
                    List<PhotoOperation> phoList = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        for (SyDemandPhotoRelatedVm vm : list) {
                            PhotoOperation pho = new PhotoOperation();
                            pho.setId(vm.getId());
                            pho.setPhoto(vm.getPic());
                            pho.setType(vm.getTy());
                            phoList.add(pho);
                        }
                    }
                    commitTask.setPhotoOperationList(phoList);
                    updateContent();
                } else {
                    getRemoteDemandFail();
                }
            }
        });
    }

    /**
     * Returns early if the activity is already destroyed, using the same API-level split as
     * showShareHouseDlg; otherwise it takes no further action.
     */
    @SuppressLint("NewApi")
    private void getRemoteDemandFail() {
        if (SystemUtils.getAndroidSDKVersion() >= 17) {
            if (isDestroyed()) return;
        } else {
            if (isDestroy()) return;
        }
    }

    @Override
    public void onPhotoChangeType(PhotoOperation operation) {

    }

    /**
     * Two-row popup for the rental mode. The current choice is ticked, and each row sets both the
     * label and mChuZuFangShi before closing.
     */
    private void showChuZuFangShiDlg() {
        View rootView = getLayoutInflater().inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_dialog_body_holder);
        View vBlank = rootView.findViewById(R.id.v_blank);
        vBlank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        tvTitle.setText(R.string.chuzufangshi);
        int padding = LocalDisplay.dp2px(12f);

        TextView tvZhengZu = new TextView(this);
        tvZhengZu.setText("整租");
        tvZhengZu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvZhengZu.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        tvZhengZu.setPadding(padding, padding, padding, padding);
        if (mChuZuFangShi) {
            tvZhengZu.setTextColor(getResources().getColor(R.color.content_text_color));
        } else {
            tvZhengZu.setTextColor(getResources().getColor(R.color.app_blue));
            tvZhengZu.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }
        tvZhengZu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChuZuFangShi.setText("整租");
                mChuZuFangShi = false;
                dismissDialog();
            }
        });
        llContent.addView(tvZhengZu, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        TextView tvHeZu = new TextView(this);
        tvHeZu.setText("合租");
        tvHeZu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvHeZu.setBackgroundResource(R.drawable.clickable_row_bg_selector);
        tvHeZu.setPadding(padding, padding, padding, padding);
        if (mChuZuFangShi) {
            tvHeZu.setTextColor(getResources().getColor(R.color.app_blue));
            tvHeZu.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        } else {
            tvHeZu.setTextColor(getResources().getColor(R.color.content_text_color));
        }
        tvHeZu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvChuZuFangShi.setText("合租");
                mChuZuFangShi = true;
                dismissDialog();
            }
        });
        llContent.addView(tvHeZu, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        hideSoftInputWindow();
        mPopupWindow = new PopupWindow(rootView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Shows the rental-mode label for value; the Sh permission's E flag decides whether the field
     * can be tapped.
     */
    private void assignedPermissionChuZu(TextView tv, boolean value, SyPermissionDemand each) {
        tv.setText(getChuZuFangShiStr(value));
        if (each != null) {
            tv.setEnabled(each.getE() == 1);
        }
    }

    private String getChuZuFangShiStr(boolean v) {
        if (!v) return "整租";
        return "合租";
    }

}
