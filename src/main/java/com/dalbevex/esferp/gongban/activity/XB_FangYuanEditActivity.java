/*
 * Collects a sale or rent listing into a SaleRentCommitTask and then either saves it to the draft
 * box or hands it to a background submit. Three entry modes prepare commitTask. New mode starts
 * from SyForSaleRentDemandData.getDefault, modify mode loads the listing, its customers and its
 * photos from the server one request after another, and draft mode restores a serialized task.
 * Each successful path ends in updateContent, which fills the form and sets each field's enabled
 * state from its permission object. Dictionary choices live in SyDictVm fields that the popup
 * lists write and getDemandInfo reads back, and saving or publishing runs getCustomerInfo,
 * getDemandInfo and getPhotoOperationList so the views are copied into commitTask before it leaves
 * the screen.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.List;

/**
 * Acts as listener for each HousePhotoOperationView it creates and as click handler for the form's
 * tappable fields; onClick dispatches by comparing the clicked view with the stored field
 * references.
 */
@SuppressWarnings("deprecation")
public class XB_FangYuanEditActivity extends BaseBackActivity implements
		HousePhotoOperationView.HousePhotoOperationListener, OnClickListener {

	/**
	 * Values of the Action extra read in onCreate; an intent without that extra is treated as
	 * ACTION_NEW.
	 */
	private static int ACTION_NEW = 0;
	private static int ACTION_MODIFY = 1;
	private static int ACTION_DRAFT = 2;

	/**
	 * One of the three ACTION values, set once in onCreate; saveDraft and publish force regist
	 * mode when it is ACTION_NEW.
	 */
	private int mAction;

	/**
	 * 房源id
	 */
	private String mDemandId;

	/**
	 * 是否需要更新图片信息
	 */
	private boolean mUpdatePic;

	/**
	 * Holds the listing data, the customer list, the photo operations and the regist flag for the
	 * whole screen; updateContent reads from it and the save paths write back into it.
	 */
	private SaleRentCommitTask commitTask;

	private TextView mTvCustomerTitle;
	private LinearLayout mLlContent;
	private LinearLayout mLlCustomerHolder;
	/**
	 * One view per entry of commitTask's customer list, rebuilt by addCustomerView;
	 * getCustomerInfo, checkDemandInfo, checkRepeat and shareHouse all walk it in list order.
	 */
	private List<CustomerInfoView> customerViewList = new ArrayList<CustomerInfoView>();
	private SlidButton mBtnNotRegistCustomer;
	/**
	 * Ends up referring to the last CustomerInfoView that addCustomerView created.
	 */
	private CustomerInfoView civ;
	// 编辑房源-基本
	private TextView tv_t0, tv_t1, tv_t2, tv_t3, tv_t4, tv_t5, tv_t6, tv_t7,
			tv_t8;
	private TextView tv_dizhi;
	private EditText ed_dizhi, ed_con2, ed_con3, ed_con4, ed_con5, ed_con6,
			ed_con7, ed_con8, ed_con9, ed_con10, ed_con11;
	private LinearLayout ll_dizhi;
	private TextView tv_con0;
	private EditText tv_con1;
	private Button btn_shiKan, btn_next;
	private EditText edtFang, edtTing, edtWei, edtYangTai;
	private LinearLayout ll_content0, ll_CS_JinE, ll_content2, ll_content3,
			ll_content4, ll_content5, ll_content6, ll_content7;
	private int LiuChen = 1;
	/**
	 * Holds the K value from the last repeat check; it starts at 0, and setLiuChen4 stops before
	 * publish while it is nonzero.
	 */
	private int CHECK = 0;
	private TextView tv_danjianhao;
	private TextView tv_dijia;
	/**
	 * mXiaoQuId comes from the community search result or the stored demand data and is sent as
	 * Hid; mHouseRepositorySubId is cleared whenever a new community is picked.
	 */
	private String mXiaoQuId, mHouseRepositorySubId;

	/**
	 * 房源信息
	 */
	private LinearLayout mLiFangYuanXinXi;
	/**
	 * 无客户
	 */
	private TextView mTvNoCustomerHint;
	/**
	 * 提示物业地址
	 */
	private TextView tvWuYeDiZhiHint;

	/**
	 * Current property type; it starts as the first residential type and is replaced in
	 * updateContent or by the property type popup.
	 */
	private SyDictVm mWuYeType = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE).get(0);
	private ArrayAdapter<String> dongAdapter;

	/**
	 * Copy of commitTask's demand data taken in updateContent; setTypeView reads it for shops, so
	 * updateContent assigns it before calling setTypeView.
	 */
	private SyForSaleRentDemandData demandData;

	private TextView mTvSubTitle;

	/**
	 * Photo views in the order addPicSelector made them; picker results and stored operations go
	 * to the first view whose photo type matches.
	 */
	private List<HousePhotoOperationView> photoViewList = new ArrayList<HousePhotoOperationView>();

	// 编辑房源-出售
	private EditText edt_wuguangfui, edt_guanggaoyu, edt_beizhu,
			edt_sushemianji;
	private TextView tv_zhuanxiuzhuankuang, tv_dancenhushu, tv_zhuangtai,
			tv_chanquanxingzhi, tv_shuifeichengdan, tv_yezhushuifei,
			tv_fukuanfangshi, tv_fukuanfangshi_title, tv_weituofangshi,
			tv_laiyuanfangshi, tv_genjinfangshi, tv_dianti,
			tv_peitaosheshi_title, tv_peitaosheshi, tv_yajin;

	private LinearLayout ll_shuifeichengdan, ll_yezhushuifei, ll_feichangfang,
			ll_dianti, ll_taoneimianji, ll_zengsongmianji, ll_chaoxiang,
			ll_changfang, ll_changfang1;
	private LinearLayout ll_yongjin;

	/**
	 * Sale-form defaults shown until updateContent replaces them with the stored values.
	 * getDemandInfo writes their keys back, and a null one leaves the stored key as it is.
	 */
	private SyDictVm mZhuanXiu = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_FITMENT).get(0);
	private SyDictVm mDanCenHuShu = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_FAMILY).get(1);
	/**
	 * The default status is entry 1 of the sale status list, and rent listings keep it too when no
	 * status is stored.
	 */
	private SyDictVm mZhuangTai = SyConstDict.DemandStatusForSale.get(1);
	private SyDictVm mChanQuanXingZhi = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_CHANQUANXINGZHI).get(0);
	private SyDictVm mShuiFeiChengDan = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_TAX_PAY_MODE).get(1);
	private SyDictVm mYeZhuShuiFei = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_TAXES).get(1);
	private SyDictVm mFuKuanFangShi = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS).get(1);
	private SyDictVm mWeiTuoFangShi = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_ENTRUSTWAY).get(0);
	private SyDictVm mLaiYuanfangShi = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_SOUREWAY).get(0);
	private SyDictVm mGenJinFangShi = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY).get(0);
	/**
	 * Selected facility keys; the multi-select popup receives this same list object and edits it
	 * in place.
	 */
	private List<Integer> mPeiTaoSheShi = new ArrayList<Integer>();
	private SyDictVm mDianTi = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_LIFT).get(1);

	/**
	 * Deposit choice; it is set either from the stored Kaution key, with no label text, or from
	 * the selection screen's result, and getDemandInfo writes it back only when it is not null.
	 */
	private SyDictVm YaJinVm;

	// 编辑房源-租房

	private TextView tvChuZuFangShi;
	/**
	 * false stands for 整租 (whole rental) and true for 合租 (shared rental), as getChuZuFangShiStr
	 * maps them.
	 */
	private boolean mChuZuFangShi = false;
	private EditText edtZuJin;
	private LinearLayout ll_czfangshi;
	private LinearLayout ll_CZ_JinE;

	/**
	 * 是否是共享房源
	 */
	private boolean isGongXiang = false;

	private LinearLayout ll_kh;
	private String Customer_id;
	private String Customer_flag;

	private LinearLayout ll_changquanxingzhi;

	/**
	 * The popup list now on screen, or null; dismissDialog clears it so that each show builds a
	 * new window.
	 */
	private PopupWindow mPopupWindow;

	/**
	 * Unit labels built by initDongList, which onCreate calls before creating the adapter over
	 * this list.
	 */
	private List<String> defDongList;

	private LinearLayout ll_zhuangxiuzhuangkuang;
	private LinearLayout ll_dancenhushu;

	// 新建 Action，需要附带如下参数：
	// DemandCategory
	public static void newFangYuan(Context context, int demandCategory) {
		// Starts the screen in new mode; onCreate reads DemandCategory with 0 as its default.
		Intent intent = new Intent(context, XB_FangYuanEditActivity.class);
		intent.putExtra("Action", ACTION_NEW);
		intent.putExtra("DemandCategory", demandCategory);
		context.startActivity(intent);
	}

	// 修改 Action 需要附带如下参数：
	// DemandCategory
	// DemandId
	public static void modifyFangYuan(Context context, String demandId,
			int demandCategory) {
		// Modify mode loads the listing from the server in getRemoteDemandInfo, so while offline
		// an error dialog is shown and the screen is not opened.
		if (!(BrokerApplication.isNetworkConnected())) {
			SyDialogHelper.showErrorDlg(context,
					"当前网络不可用，不能从服务器取得最新的房源信息，暂时不能编辑，请在网络连接后重试！", null, "确定");
			return;
		}
		Intent intent = new Intent(context, XB_FangYuanEditActivity.class);
		intent.putExtra("Action", ACTION_MODIFY);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		context.startActivity(intent);
	}

	// 修改 Action，另附带 UpdatePic（统计页上传图片时为 true）
	public static void updateFangYuan(Context context, String demandId,
			int demandCategory, boolean updatePic) {
		// Same as modifyFangYuan plus the UpdatePic extra, which onCreate stores in mUpdatePic.
		if (!(BrokerApplication.isNetworkConnected())) {
			SyDialogHelper.showErrorDlg(context,
					"当前网络不可用，不能从服务器取得最新的房源信息，暂时不能编辑，请在网络连接后重试！", null, "确定");
			return;
		}
		Intent intent = new Intent(context, XB_FangYuanEditActivity.class);
		intent.putExtra("Action", ACTION_MODIFY);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		intent.putExtra("UpdatePic", updatePic);
		context.startActivity(intent);
	}

	// 草稿 Action，需要附带如下参数：
	// Task
	public static void openDraft(Context context, DraftItem draft) {
		// Only drafts of type DRAFT_FANGYUAN whose task converts to a non-null SaleRentCommitTask
		// open the screen; any other draft returns with nothing shown.
		if (draft.getType() == DraftItem.DRAFT_FANGYUAN) {
			SaleRentCommitTask task = (SaleRentCommitTask) draft.taskFromObj();
			if (task != null) {
				Intent intent = new Intent(context,
						XB_FangYuanEditActivity.class);
				intent.putExtra("Action", ACTION_DRAFT);
				intent.putExtra("Task", task);
				context.startActivity(intent);
			}
		}
	}

	@Override
	protected int getContentResId() {
		return R.layout.xb_fangyuan_edit;
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_fangyuan_regist;
	}

	/**
	 * Builds the unit list and its adapter and reads mAction before super.onCreate; the branches
	 * after it touch views and prepare commitTask for the chosen mode. In modify mode
	 * updateContent is deferred until all three server requests have answered.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		initDongList();
		dongAdapter = new ArrayAdapter<String>(this,
				R.layout.sinnper_list_item, defDongList);

		Intent intent = getIntent();
		mAction = intent.getIntExtra("Action", ACTION_NEW);
		super.onCreate(savedInstanceState);
		if (mAction == ACTION_NEW) {
			// New mode, like draft mode below, hides the customer block and the photo area through
			// setGBAddView.
			setGBAddView();
			mTvTitle.setText(R.string.regist_fangyuan);
			commitTask = new SaleRentCommitTask();

			commitTask.setRegist(true);

			commitTask.setDemandCategory(intent.getIntExtra("DemandCategory",
					0));

			commitTask.setDemandData(SyForSaleRentDemandData.getDefault());

			updateContent();
		} else if (mAction == ACTION_MODIFY) {
			mTvTitle.setText(R.string.modify_fangyuan);
			mDemandId = intent.getStringExtra("DemandId");
			mUpdatePic = intent.getBooleanExtra("UpdatePic", false);
			commitTask = new SaleRentCommitTask();
			commitTask.setRegist(false);
			commitTask.setDemandCategory(intent.getIntExtra("DemandCategory",
					0));

			getRemoteDemandInfo();
		} else if (mAction == ACTION_DRAFT) {
			// The draft task carries its own regist flag, and that flag picks the register or
			// modify title.
			commitTask = (SaleRentCommitTask) intent.getSerializableExtra("Task");
			mTvTitle.setText(commitTask.isRegist() ? R.string.regist_fangyuan
					: R.string.modify_fangyuan);
			setGBAddView();
			updateContent();
		}
	}

	/**
	 * Hides the customer block and mLlContent, the container that addPicSelector fills with the
	 * photo selectors.
	 */
	private void setGBAddView() {
		ll_kh.setVisibility(View.GONE);
		mLlContent.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		// Finds and wires the form views. Several rows start hidden here, and setTypeView later
		// shows the ones each property category needs.
		super.initView();

		btn_shiKan = (Button) findViewById(R.id.btn_shiKan);
		btn_shiKan.setText("保存");
		btn_shiKan.setOnClickListener(this);

		mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
		mTvSubTitle.setText("");

		tv_t0 = (TextView) findViewById(R.id.tv_t0);

		tv_t6 = (TextView) findViewById(R.id.tv_t6);
		tv_t8 = (TextView) findViewById(R.id.tv_t8);

		tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
		ed_dizhi = (EditText) findViewById(R.id.ed_dizhi);

		tv_danjianhao = (TextView) findViewById(R.id.tv_danjianhao);
		tv_danjianhao.setVisibility(View.GONE);
		tv_dijia = (TextView) findViewById(R.id.tv_dijia);

		mLiFangYuanXinXi = (LinearLayout) findViewById(R.id.ll_fangyuan_xinxi);
		mTvNoCustomerHint = (TextView) findViewById(R.id.tv_no_customer_hint);
		tvWuYeDiZhiHint = (TextView) findViewById(R.id.tv_wuye_dizhi_hint);

		tv_con0 = (TextView) findViewById(R.id.tv_con0);
		tv_con0.setOnClickListener(this);
		tv_con1 = (EditText) findViewById(R.id.tv_con1);
		// With no key listener the field can't be typed into; a tap opens the community search
		// instead, and its result arrives in onActivityResult with request code 0.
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
		ll_dizhi.setVisibility(View.GONE);
		ll_CS_JinE = (LinearLayout) findViewById(R.id.ll_CS_JinE);
		ll_CZ_JinE = (LinearLayout) findViewById(R.id.ll_CZ_JinE);
		ll_CZ_JinE.setVisibility(View.GONE);
		ll_czfangshi = (LinearLayout) findViewById(R.id.ll_czfangshi);
		tvChuZuFangShi = (TextView) findViewById(R.id.tv_czfangshi);
		tvChuZuFangShi.setOnClickListener(this);

		tv_yajin = (TextView) findViewById(R.id.tv_yajin);
		// A tap opens CommonDictSelectActivity1 with request code 1, and onActivityResult stores
		// the chosen deposit.
		tv_yajin.setOnClickListener(this);

		mTvCustomerTitle = (TextView) findViewById(R.id.tv_customer_title);
		mBtnNotRegistCustomer = (SlidButton) findViewById(R.id.sbtn_notregist_customerinfo);
		mLlCustomerHolder = (LinearLayout) findViewById(R.id.ll_customer_holder);
		ll_kh = (LinearLayout) findViewById(R.id.ll_kh);
		mLlContent = (LinearLayout) findViewById(R.id.ll_content_regist);
		// addPicSelector adds views to mLlContent, so it has to run after mLlContent is looked up
		// just above.
		addPicSelector();

		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);

		// 装修状况
		tv_zhuanxiuzhuankuang = (TextView) findViewById(R.id.tv_zhuanxiuzhuankuang);
		tv_zhuanxiuzhuankuang.setOnClickListener(this);

		// 单层户数
		tv_dancenhushu = (TextView) findViewById(R.id.tv_dancenhushu);
		tv_dancenhushu.setOnClickListener(this);

		// 状态
		tv_zhuangtai = (TextView) findViewById(R.id.tv_zhuangtai);
		tv_zhuangtai.setOnClickListener(this);

		// 产权性质
		tv_chanquanxingzhi = (TextView) findViewById(R.id.tv_chanquanxingzhi);
		tv_chanquanxingzhi.setOnClickListener(this);

		// 税费承担
		tv_shuifeichengdan = (TextView) findViewById(R.id.tv_shuifeichengdan);
		tv_shuifeichengdan.setOnClickListener(this);
		// 业主税费
		tv_yezhushuifei = (TextView) findViewById(R.id.tv_yezhushuifei);
		tv_yezhushuifei.setOnClickListener(this);
		// 付款方式
		tv_fukuanfangshi_title = (TextView) findViewById(R.id.tv_fukuanfangshi_title);
		tv_fukuanfangshi = (TextView) findViewById(R.id.tv_fukuanfangshi);
		tv_fukuanfangshi.setOnClickListener(this);

		// 委托方式
		tv_weituofangshi = (TextView) findViewById(R.id.tv_weituofangshi);
		tv_weituofangshi.setOnClickListener(this);

		// 来源方式
		tv_laiyuanfangshi = (TextView) findViewById(R.id.tv_laiyuanfangshi);
		tv_laiyuanfangshi.setOnClickListener(this);

		// 跟进方式
		tv_genjinfangshi = (TextView) findViewById(R.id.tv_genjinfangshi);
		tv_genjinfangshi.setOnClickListener(this);

		/**
		 * 配套设施
		 */
		tv_peitaosheshi_title = (TextView) findViewById(R.id.tv_peitaosheshi_title);
		tv_peitaosheshi = (TextView) findViewById(R.id.tv_peitaosheshi);
		tv_peitaosheshi.setOnClickListener(this);

		// 电梯
		tv_dianti = (TextView) findViewById(R.id.tv_dianti);
		tv_dianti.setOnClickListener(this);

		edt_wuguangfui = (EditText) findViewById(R.id.edt_wuguangfui);
		edt_guanggaoyu = (EditText) findViewById(R.id.edt_guanggaoyu);
		edt_beizhu = (EditText) findViewById(R.id.edt_beizhu);
		edt_sushemianji = (EditText) findViewById(R.id.edt_sushemianji);

		// Rows hidden from here on come back only when setTypeView shows them for a category; for
		// example villas show the two area rows and the lift row, and warehouses show
		// ll_changfang, ll_changfang1 and ll_yongjin.
		ll_taoneimianji = (LinearLayout) findViewById(R.id.ll_taoneimianji);
		ll_taoneimianji.setVisibility(View.GONE);
		ll_zengsongmianji = (LinearLayout) findViewById(R.id.ll_zengsongmianji);
		ll_zengsongmianji.setVisibility(View.GONE);
		ll_dianti = (LinearLayout) findViewById(R.id.ll_dianti);
		ll_dianti.setVisibility(View.GONE);

		ll_zhuangxiuzhuangkuang = (LinearLayout) findViewById(R.id.ll_zhuangxiuzhuangkuang);
		ll_dancenhushu = (LinearLayout) findViewById(R.id.ll_dancenhushu);

		ll_chaoxiang = (LinearLayout) findViewById(R.id.ll_chaoxiang);
		ll_changfang = (LinearLayout) findViewById(R.id.ll_changfang);
		ll_changfang.setVisibility(View.GONE);
		ll_changfang1 = (LinearLayout) findViewById(R.id.ll_changfang1);
		ll_changfang1.setVisibility(View.GONE);
		ll_changquanxingzhi = (LinearLayout) findViewById(R.id.ll_changquanxingzhi);

		ll_shuifeichengdan = (LinearLayout) findViewById(R.id.ll_shuifeichengdan);
		ll_yezhushuifei = (LinearLayout) findViewById(R.id.ll_yezhushuifei);
		ll_feichangfang = (LinearLayout) findViewById(R.id.ll_feichangfang);

		ll_yongjin = (LinearLayout) findViewById(R.id.ll_yongjin);
		ll_yongjin.setVisibility(View.GONE);

	}

	@Override
	protected void onLeftButtonClick() {
		// The back button leaves without saving anything.
		finish();
	}

	private int mTakePhotoType;
	private File mTakePhotoFile;

	/**
	 * Remembers the photo type and target file so that onActivityResult can attach the
	 * REQUEST_CODE_TAKE_PHOTO result to the right view.
	 */
	@Override
	public void onTakePhoto(int photoType, boolean isCreator, File photo) {
		mTakePhotoType = photoType;
		mTakePhotoFile = photo;
	}

	@Override
	public void onPhotoChangeType(PhotoOperation photoOperation) {
	}

	@Override
	public void onClick(View view) {
		// btn_shiKan, labelled 保存 (save) in initView, goes to the draft box; btn_next goes through
		// setLiuChen4 to publish.
		if (view == btn_shiKan) {
			saveDraft();
		} else if (view == tv_con1) {
			XiaoQuSearchActivity.searchXiaoQu(this, 0, null);
		} else if (view == tv_con0) {
			showWuYeTypeDlg();
		} else if (view == tvChuZuFangShi) {
			showChuZuFangShiDlg();
		} else if (view == tv_yajin) {
			CommonDictSelectActivity1.select(this, 1, tv_yajin.getText()
					.toString(), "押金", "押金");
		}

		else if (view == btn_next) {
			setLiuChen4();
		} else if (view == tv_zhuanxiuzhuankuang) {
			showZhuanXiuDlg();
		} else if (view == tv_dancenhushu) {
			showDanCenHuShuDlg();
		} else if (view == tv_zhuangtai) {
			showZhuangTaiDlg();
		} else if (view == tv_chanquanxingzhi) {
			showChanQuanXingZhiDlg();
		} else if (view == tv_shuifeichengdan) {

			showShuiFeiChengDanDlg();
		} else if (view == tv_yezhushuifei) {
			showYeZhuShuiFeiDlg();
		} else if (view == tv_fukuanfangshi) {
			showFuKuanFangShiDlg();
		} else if (view == tv_weituofangshi) {
			showWeiTuoFangShiDlg();
		} else if (view == tv_laiyuanfangshi) {
			showLaiYuanFangShiDlg();
		} else if (view == tv_genjinfangshi) {
			showGenJinFahngShiDlg();
		} else if (view == tv_peitaosheshi) {
			showPeiTaoSheShiDlg();
		} else if (view == tv_dianti) {
			showDianTiDlg();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored for every request code.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// 小区搜索页面
			Object obj = data.getExtras().get("Selected");
			// A new community makes the unit fields typed for the old one invalid, so ed_con2 to
			// ed_con6 and the sub id are cleared.
			if (obj != null && obj instanceof SyAutomaticHouseRepository) {
				SyAutomaticHouseRepository r = (SyAutomaticHouseRepository) obj;

				tv_con1.setText(r.getPn());
				mXiaoQuId = r.getId();
				ed_con2.setText("");
				mHouseRepositorySubId = null;
				ed_con3.setText("");
				ed_con4.setText("");
				ed_con5.setText("");
				ed_con6.setText("");
			}
			Log.e("", "");
		} else if (requestCode == 1 && resultCode == RESULT_OK) {
			// The returned SyDictVm supplies both the label shown here and the key that
			// getDemandInfo saves as Kaution.
			SyDictVm sy = (SyDictVm) data.getSerializableExtra("vm");
			tv_yajin.setText(sy.getValue());
			YaJinVm = sy;
		} else if (requestCode == HousePhotoOperationView.REQUEST_CODE_SELECTED_HOUSE_PHOTO && resultCode == RESULT_OK) {
			// Selected images go to each photo view whose type equals the EXTRA_CODE extra, which
			// defaults to 0; if no view matches, nothing is added.
			int photoType = data.getIntExtra(ImageAddActivity.EXTRA_CODE, 0);
			for (HousePhotoOperationView view : photoViewList) {
				if (view.getPhotoType() == photoType) view.setAddPhotoList((ArrayList<File>) data.getSerializableExtra(ImageAddActivity.RESULT_SELECTED_IMAGES));
			}
		} else if (requestCode == HousePhotoOperationView.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK && mTakePhotoFile != null) {
			addTakePhotoToView(mTakePhotoType, mTakePhotoFile);
		}
	}

	/**
	 * Builds 8100 labels in this order: 300 three-digit numbers 001 to 300, the 26 letters A to Z,
	 * 26 times 99 labels A01 to Z99, then 26 times 200 labels A001 to Z200. For example, ch 'B'
	 * with i 7 gives B07 in the third loop and B007 in the fourth.
	 */
	private void initDongList() {

		defDongList = new ArrayList<String>();
		for (int i = 1; i <= 300; i++) {
			defDongList.add(String.format("%03d", i));
		}

		for (char ch = 'A'; ch <= 'Z'; ch++) {
			defDongList.add(String.valueOf(ch));
		}

		for (char ch = 'A'; ch <= 'Z'; ch++) {
			for (int i = 1; i < 100; i++) {
				defDongList.add(String.valueOf(ch) + String.format("%02d", i));
			}
		}

		for (char ch = 'A'; ch <= 'Z'; ch++) {
			for (int i = 1; i <= 200; i++) {
				defDongList.add(String.valueOf(ch) + String.format("%03d", i));
			}
		}
	}

	/**
	 * Controls publishing. When the user is not logged in or the network is down, a message is
	 * shown and the draft is saved once it closes. Because the save sits on the dismiss listener,
	 * it runs however the message is closed.
	 */
	private void setLiuChen4() {
		if (!BrokerApplication.isLogined()) {
			SyMessageDialog dlg = new SyMessageDialog(this, 1).setTitleText(
					"您当前没有登录，将暂存到草稿箱！").setPositiveButton("确定", null);
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					saveDraft();
				}
			});
			dlg.show();
			return;
		}

		if (!BrokerApplication.isNetworkConnected()) {
			SyMessageDialog dlg = new SyMessageDialog(this, 1).setTitleText(
					"当前网络不可用，将暂存到草稿箱！").setPositiveButton("确定", null);
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					saveDraft();
				}
			});
			dlg.show();
			return;
		}

		// A nonzero CHECK from an earlier repeat check returns quietly without publishing.
		if (CHECK != 0) {
			return;
		}
		publish();
	}

	/**
	 * 查重节点
	 */
	private void checkRepeat() {
		// Sends the property address and the customer contact to checkHouseRepeat and stores the
		// answer's K in CHECK; checkLoginAndNetwork(true) returns early when the user is not
		// logged in or the network is down.
		if (!BrokerApplication.checkLoginAndNetwork(true))
			return;

		int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask
				.getDemandCategory());
		int propertyCategory = ConstDefine.propertyCategoryOfDemand(commitTask
				.getDemandCategory());

		ApiInputParams params = new ApiInputParams("Pc", propertyCategory);

		// A new listing gives each customer's first non-empty number among Tel1, Tel2 and Tel3,
		// all under the single key Tel. Modify mode puts each customer's id under Cid instead.
		if (commitTask.isRegist()) {
			// 新增房源
			CustomerInfoView cu = null;
			for (CustomerInfoView customerInfoView : customerViewList) {
				cu = customerInfoView;

				SyServiceCustomerVm cusContent = cu.getCustomerInfo();
				String tel = cusContent.getTel1().getV();
				if (StringUtils.isEmpty(tel)) {
					tel = cusContent.getTel2().getV();
				}
				if (StringUtils.isEmpty(tel)) {
					tel = cusContent.getTel3().getV();
				}
				params.put("Tel", tel);
			}
		} else {
			CustomerInfoView cu = null;
			for (CustomerInfoView customerInfoView : customerViewList) {
				cu = customerInfoView;

				SyServiceCustomerVm cusContent = cu.getCustomerInfo();
				params.put(new String("Cid"), cusContent.getId());

			}
		}

		// Both input checks run before the loading dialog appears, so an early return leaves no
		// dialog open.
		if (StringUtils.isEmpty(mXiaoQuId)) {
			showAlertDlg("请输入物业地址-小区");
			return;
		}
		String strNh = ed_con2.getText().toString();
		String strUh = ed_con3.getText().toString();
		String strFc = ed_con4.getText().toString();
		String strNr = ed_con6.getText().toString();
		if (StringUtils.isEmpty(strNh)) {
			showAlertDlg("请输入物业地址-栋");
			return;
		}
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this,
				"正在检查,请稍候...");

		params.put("Hid", mXiaoQuId);

		// dealCategory 0 is sent as Sale true, and any other category as false.
		params.put("Sale", dealCategory == 0 ? true : false);

		if (!StringUtils.isEmpty(strNh))
			params.put("Nh", strNh);

		if (!StringUtils.isEmpty(strUh))
			params.put("Uh", strUh);
		if (!StringUtils.isEmpty(strFc))
			params.put("Fc", strFc);
		if (!StringUtils.isEmpty(strNh))
			params.put("Nr", strNr);

		// With status 1, K 0 shows a success dialog, K 1 shows the returned Ct and C as a warning,
		// and K 100 offers sharing except for warehouses (category 4). Any other K shows nothing.
		// A missing response, another status or a null parsed result falls through to the error
		// dialog, which uses the response title when there is one.
		OpenApi.checkHouseRepeat(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				try {
					// The loading dialog is dismissed first thing in the handler, before the
					// result is looked at.
					if (dlg == null) {
						SyDialogHelper.showLoadingDlg(
								XB_FangYuanEditActivity.this, "").dismiss();
					} else
						dlg.dismiss();

					String str = "查重失败";
					if (data != null) {
						if (data.getStatusCode() == 1) {
							SyCheckRepeateResult result = data
									.fromExtend(SyCheckRepeateResult.class);
							CHECK = result.getK();
							if (result != null) {
								if (result.getK() == 0) {
									SyDialogHelper.showSuccessDlg(
											XB_FangYuanEditActivity.this,
											"该房源还没有人登记!", null, "确定");
								} else if (result.getK() == 1) {
									showAlertDlg(result.getCt(),
											result.getC());
								} else if (result.getK() == 100
										&& ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory()) != 4) {
									showShareHouseDlg(result.getCt(), result.getC());
								}
								return;
							}
						} else {
							if (!StringUtils.isEmpty(data.getTitle()))
								str = data.getTitle();
						}
					}
					SyDialogHelper.showErrorDlg(XB_FangYuanEditActivity.this,
							str, null, "确定");
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * 提示共享房源
	 */
	@SuppressLint("NewApi")
	private void showShareHouseDlg(String title, String msg) {
		// Skips the dialog when the activity is already destroyed, using isDestroyed from API 17
		// and the base class's isDestroy below that. Confirming sets isGongXiang and relabels
		// btn_next to 共享 (share), and that button still leads to setLiuChen4.
		if (SystemUtils.getAndroidSDKVersion() >= 17) {
			if (isDestroyed()) {
				return;
			}
		} else {
			if (isDestroy()) {
				return;
			}
		}
		SyMessageDialog.OnClickListener listener = new SyMessageDialog.OnClickListener() {
			@Override
			public void onClick(SyMessageDialog dlg) {
				isGongXiang = true;
				btn_next.setText("共享");
			}
		};
		new SyMessageDialog(this, 2)
				.setTitleText(title)
				.setMessageText(msg)
				.setPositiveButton("去共享",
						listener).setNegativeButton("取消", null).show();
	}

	private void showAlertDlg(String message) {
		showAlertDlg(message, null);
	}

	/**
	 * Warning dialog with an optional detail line and a 知道了 (got it) button.
	 */
	private void showAlertDlg(String message, String detail) {
		SyDialogHelper.showWarningDlg(this, message, detail, "知道了");
	}

	/**
	 * 更新房源信息
	 */
	@SuppressWarnings("unchecked")
	private void updateContent() {
		// Rebuilds the customer views, then fills the form from commitTask's demand data and
		// applies each field's permission. It runs once per mode after commitTask is ready, either
		// from onCreate or at the end of the remote loading chain.
		addCustomerView();

		int[] titlesRes = { R.string.sale_house, R.string.sale_shop,
				R.string.sale_office, R.string.sale_warehouse,
				R.string.sale_biesu, R.string.sale_chewei, R.string.rent_house,
				R.string.rent_shop, R.string.rent_office,
				R.string.rent_warehouse, R.string.rent_biesu,
				R.string.rent_chewei, };
		// demandCategory indexes the array directly: 0 to 5 are sale titles and 6 to 11 rent
		// titles, so 7 gives rent_shop.
		mTvSubTitle.setText(titlesRes[commitTask.getDemandCategory() - 0]);

		demandData = commitTask.getDemandData();

		int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask
				.getDemandCategory());
		int propertyCategory = ConstDefine.propertyCategoryOfDemand(commitTask
				.getDemandCategory());

		// setTypeView receives 1 for sale and 2 for rent; other deal categories leave the rows as
		// initView set them.
		if (dealCategory == 0) {
			setTypeView(1);
		} else if (dealCategory == 1) {
			setTypeView(2);
		}
		// 物业类型
		if (demandData != null) {
			List<SyDictVm> list = null;
			// Warehouses get a fixed label that can't be tapped and has no arrow. mWuYeType keeps
			// its initial value for them, and getDemandInfo skips Pt for this category.
			if (propertyCategory == 4) {
				tv_con0.setText(R.string.warehouse);
				tv_con0.setClickable(false);
				tv_con0.setCompoundDrawablesWithIntrinsicBounds(null, null,
						null, null);
			} else {
				if (propertyCategory == 1) {
					list = CommonDict.getInstance().getCommonDict(
							SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
				} else if (propertyCategory == 2) {
					list = CommonDict.getInstance().getCommonDict(
							SyCommonDictVm.KEY_SHANG_PU_TYPE);
				} else if (propertyCategory == 3) {
					list = CommonDict.getInstance().getCommonDict(
							SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
				} else if (propertyCategory == 9) {
					list = CommonDict.getInstance().getCommonDict(
							SyCommonDictVm.KEY_BIE_SHU_TYPE);
				}

				// Parking (category 7) uses a fixed SyDictVm(110, 车位). Otherwise a stored Pt value
				// is looked up in the category's list, and with none stored the first entry is
				// chosen.
				if (propertyCategory != 7) {
					if (demandData.getPt().getV() != null) {
						mWuYeType = SyDictVm.findDict(list, demandData.getPt()
								.getV());
					} else {
						mWuYeType = list.get(0);
					}
				} else {
					mWuYeType = new SyDictVm(110, "车位");
				}
			}
			assignedPermission(tv_con0, mWuYeType, demandData.getPt());
			mXiaoQuId = demandData.getHid();
			// getSa() of 1 or 3 selects wuye_dizhi_hint and shows it. Other values select
			// dongzuo_hint, which is then shown only for residential listings.
			tvWuYeDiZhiHint
					.setText((demandData.getSa() == 1 || demandData.getSa() == 3) ? R.string.wuye_dizhi_hint
							: R.string.dongzuo_hint);
			tvWuYeDiZhiHint
					.setVisibility((propertyCategory == 1
							|| demandData.getSa() == 1 || demandData.getSa() == 3) ? View.VISIBLE
							: View.GONE);
			assignedPermission(tv_con1, demandData.getPn());

			// 房源信息地址物业名称不编辑
			tv_con1.setFocusable(false);
			assignedPermission(ed_con2, demandData.getNh());
			assignedPermission(ed_con3, demandData.getUh());
			assignedPermission(ed_con4, demandData.getFc());
			assignedPermission(ed_con5, demandData.getNof());
			assignedPermission(ed_con6, demandData.getNr());

			// 设置室数
			assignedPermission(edtFang, demandData.getNor());
			assignedPermission(edtTing, demandData.getNoh());
			assignedPermission(edtWei, demandData.getNot());
			assignedPermission(edtYangTai, demandData.getNob());

			assignedPermission(ed_con8, demandData.getAr());
			assignedPermission(ed_con9, demandData.getTp());
			assignedPermission(ed_con10, demandData.getPr());
			// LowPrice is shown through string concatenation, with no permission object and no
			// change to the enabled state.
			ed_con11.setText(demandData.getLowPrice() + "");
			ed_con11.setText(demandData.getLowPrice() + "");

			// Only the key is kept in YaJinVm, and the label comes from looking that key up in
			// CZ_YaJin. With no stored Kaution the field keeps its layout text and YaJinVm stays
			// null.
			if (demandData.getKaution() != null) {
				YaJinVm = new SyDictVm();
				YaJinVm.setKey(demandData.getKaution());
				tv_yajin.setText(UtilChen.getDictListName(
						SyConstDict.CZ_YaJin, demandData.getKaution()));
			}
			// Every dictionary field below follows one pattern: when a stored value is present,
			// look it up and replace the default; then show the label and set enabled from the
			// permission.
			if (demandData.getFi() != null && demandData.getFi().getV() != null) {
				mZhuanXiu = SyDictVm.findDict(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_FITMENT), demandData
						.getFi().getV());
			}
			assignedPermission(tv_zhuanxiuzhuankuang, mZhuanXiu,
					demandData.getFi());

			if (demandData.getNf() != null && demandData.getNf().getV() != null) {
				mDanCenHuShu = SyDictVm.findDict(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_FAMILY), demandData
						.getNf().getV());
			}
			assignedPermission(tv_dancenhushu, mDanCenHuShu,
					demandData.getNf());

			// Status is looked up in the status list for the deal category; other categories keep
			// the default set by the field initializer.
			switch (dealCategory) {
			case 0: {
				if (demandData.getSt() != null
						&& demandData.getSt().getV() != null) {
					mZhuangTai = SyDictVm.findDict(
							SyConstDict.DemandStatusForSale, demandData.getSt()
									.getV());
				}
			}
				break;
			case 1: {
				if (demandData.getSt() != null
						&& demandData.getSt().getV() != null) {
					mZhuangTai = SyDictVm.findDict(
							SyConstDict.DemandStatusForRent, demandData
									.getSt().getV());
				}
			}
				break;
			}

			assignedPermission(tv_zhuangtai, mZhuangTai, demandData.getSt());

			if (demandData.getHpr() != null
					&& demandData.getHpr().getV() != null) {
				mChanQuanXingZhi = SyDictVm.findDict(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_CHANQUANXINGZHI),
						demandData.getHpr().getV());
			}
			// A stored key missing from the dictionary leaves mChanQuanXingZhi null, and then
			// neither the text nor the enabled state changes.
			if (mChanQuanXingZhi != null)
				assignedPermission(tv_chanquanxingzhi, mChanQuanXingZhi,
						demandData.getHpr());

			if (demandData.getTa() != null && demandData.getTa().getV() != null) {
				mShuiFeiChengDan = SyDictVm.findDict(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_TAX_PAY_MODE),
						demandData.getTa().getV());
			}
			assignedPermission(tv_shuifeichengdan, mShuiFeiChengDan,
					demandData.getTa());

			if (demandData.getJo() != null && demandData.getJo().getV() != null) {
				mYeZhuShuiFei = SyDictVm.findDict(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_TAXES), demandData
						.getJo().getV());
			}
			assignedPermission(tv_yezhushuifei, mYeZhuShuiFei,
					demandData.getJo());

			if (demandData.getPa() != null && demandData.getPa().getV() != null) {
				Log.e("付款方式", "付款方式" + demandData.getPa().getV());
				mFuKuanFangShi = SyDictVm.findDict(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_PAYMENT_TERMS),
						demandData.getPa().getV());
			}
			assignedPermission(tv_fukuanfangshi, mFuKuanFangShi,
					demandData.getPa());

			if (demandData.getEw() != null && demandData.getEw().getV() != null) {
				mWeiTuoFangShi = SyDictVm.findDict(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_ENTRUSTWAY),
						demandData.getEw().getV());
			}
			assignedPermission(tv_weituofangshi, mWeiTuoFangShi,
					demandData.getEw());

			if (demandData.getSw() != null && demandData.getSw().getV() != null) {
				mLaiYuanfangShi = SyDictVm.findDict(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_SOUREWAY),
						demandData.getSw().getV());
			}
			assignedPermission(tv_laiyuanfangshi, mLaiYuanfangShi,
					demandData.getSw());

			if (demandData.getFw() != null && demandData.getFw().getV() != null) {
				mGenJinFangShi = SyDictVm.findDict(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY),
						demandData.getFw().getV());
			}
			assignedPermission(tv_genjinfangshi, mGenJinFangShi,
					demandData.getFw());

			mPeiTaoSheShi.clear();
			if (demandData.getPs() != null && demandData.getPs().getV() != null) {
				// Ps holds comma-separated integer keys, e.g. "3,5" becomes [3, 5]. Empty pieces
				// such as in "3,,5" are skipped. A non-numeric piece makes parseInt throw.
				String[] peiTaoSheShis = demandData.getPs().getV().split(",");
				for (int i = 0; i < peiTaoSheShis.length; i++) {
					if (!StringUtils.isEmpty(peiTaoSheShis[i]))
						mPeiTaoSheShi.add(Integer.parseInt(peiTaoSheShis[i]));
				}
			}
			// An empty or absent Ps falls back to the first facility key, so at least one facility
			// is selected after this point, and getDemandInfo will write that key back.
			if (mPeiTaoSheShi.size() == 0) {
				mPeiTaoSheShi.add(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_PEITAOSHESHI).get(0)
						.getKey());
			}

			assignedPermission(
					tv_peitaosheshi,
					mPeiTaoSheShi,
					demandData.getPs(),
					CommonDict.getInstance().getCommonDict(
							SyCommonDictVm.KEY_PEITAOSHESHI));

			if (demandData.getLi() != null && demandData.getLi().getV() != null) {
				mDianTi = SyDictVm.findDict(CommonDict.getInstance()
						.getCommonDict(SyCommonDictVm.KEY_LIFT), demandData
						.getLi().getV());
			}
			assignedPermission(tv_dianti, mDianTi, demandData.getLi());

			assignedPermission(edt_wuguangfui, demandData.getBm());
			assignedPermission(edt_guanggaoyu, demandData.getSl());
			// The description is set directly, with no permission object.
			edt_beizhu.setText(demandData.getDn());
			assignedPermission(edt_sushemianji, demandData.getDr());

		}
		// For rent, the price is shown in edtZuJin, which holds the same Pr value as ed_con10;
		// getDemandInfo writes ed_con10 first and then edtZuJin when it is not empty.
		if (dealCategory == 1) {
			ll_CS_JinE.setVisibility(View.GONE);
			ll_CZ_JinE.setVisibility(View.VISIBLE);
			tv_dijia.setText("元/月");
			assignedPermission(edtZuJin, demandData.getPr());

			// Sh false is shown as 整租 and true as 合租; with no stored value the current
			// mChuZuFangShi is kept.
			if (demandData.getSh() != null && demandData.getSh().getV() != null) {
				mChuZuFangShi = demandData.getSh().getV();
			}
			assignedPermissionChuZu(tvChuZuFangShi, mChuZuFangShi,
					demandData.getSh());
		}

		// Stored photo operations go to the view of the matching type; in new and draft mode those
		// views sit inside the hidden mLlContent.
		List<PhotoOperation> photoOperationList = commitTask
				.getPhotoOperationList();
		if (photoOperationList != null && photoOperationList.size() > 0) {
			for (PhotoOperation photo : photoOperationList) {
				addPhotoOperationToView(photo);
			}
		}

	}

	/**
	 * Shows and hides rows and renames labels by property category, following the inline labels: 1
	 * residential, 2 shop, 3 office, 4 warehouse, 9 villa and 7 parking. publish is 1 for sale and
	 * 2 for rent and only changes the rental rows. Rows not named for a category keep the state
	 * the layout and initView gave them.
	 */
	private void setTypeView(int publish) {
		ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());

		int propertyCategory = ConstDefine.propertyCategoryOfDemand(commitTask
				.getDemandCategory());

		if (propertyCategory == 1) {// 住宅
			tv_t8.setText("面积");
			ll_content0.setVisibility(View.GONE);
			ll_content5.setVisibility(View.GONE);

			if (publish == 2) {
				// Residential rentals show ll_content0, which residential sales hide.
				ll_content0.setVisibility(View.VISIBLE);
			}
		} else if (propertyCategory == 2) {// 商铺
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

			// The street name is restored from the property name, and for shop rentals the rental
			// mode row is hidden. getDemandInfo saves it back only for shops.
			if (demandData != null)
				ed_dizhi.setText(demandData.getPropertyName());
			if (publish == 2) {
				ll_czfangshi.setVisibility(View.GONE);
			}

		} else if (propertyCategory == 3) {// 写字楼
			ll_dizhi.setVisibility(View.VISIBLE);
			tv_t0.setText("写字楼性质");
			tv_dizhi.setText("单间号");
			tv_danjianhao.setVisibility(View.VISIBLE);
			ll_content5.setVisibility(View.GONE);
			if (publish == 2) {
				ll_content7.setVisibility(View.VISIBLE);
				ll_czfangshi.setVisibility(View.GONE);
			}
		} else if (propertyCategory == 4) {// 仓库
			tv_t0.setText("院护类型");
			tv_dizhi.setText("地址");

			tv_fukuanfangshi_title.setText("付款方式");
			tv_peitaosheshi_title.setText("行业");
			tv_danjianhao.setVisibility(View.VISIBLE);
			ll_content2.setVisibility(View.GONE);
			ll_content3.setVisibility(View.GONE);
			ll_content4.setVisibility(View.GONE);
			ll_content5.setVisibility(View.GONE);
			ll_content6.setVisibility(View.GONE);
			ll_dizhi.setVisibility(View.VISIBLE);
			ll_content7.setVisibility(View.GONE);

			ll_zhuangxiuzhuangkuang.setVisibility(View.GONE);
			ll_dancenhushu.setVisibility(View.GONE);
			ll_changfang.setVisibility(View.VISIBLE);
			ll_changfang1.setVisibility(View.VISIBLE);
			ll_chaoxiang.setVisibility(View.GONE);

			ll_changquanxingzhi.setVisibility(View.GONE);
			ll_shuifeichengdan.setVisibility(View.GONE);
			ll_yezhushuifei.setVisibility(View.GONE);
			ll_feichangfang.setVisibility(View.GONE);
			ll_yongjin.setVisibility(View.VISIBLE);
			tv_con0.setText(R.string.warehouse);
			tv_con0.setClickable(false);
			tv_con0.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		} else if (propertyCategory == 9) {// 别墅
			ll_content3.setVisibility(View.GONE);
			ll_content4.setVisibility(View.GONE);
			ll_content5.setVisibility(View.VISIBLE);
			ll_content6.setVisibility(View.GONE);

			ll_taoneimianji.setVisibility(View.VISIBLE);
			ll_zengsongmianji.setVisibility(View.VISIBLE);
			ll_dianti.setVisibility(View.VISIBLE);
		} else if (propertyCategory == 7) {// 车位
			ll_content3.setVisibility(View.GONE);

			ll_content5.setVisibility(View.GONE);
			ll_content6.setVisibility(View.VISIBLE);
			ll_content7.setVisibility(View.GONE);

			ll_zhuangxiuzhuangkuang.setVisibility(View.GONE);
			ll_dancenhushu.setVisibility(View.GONE);
			if (publish == 2) {
				ll_czfangshi.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Recreates one CustomerInfoView per customer in commitTask. When the list is null or empty it
	 * creates a single blank customer and stores that list back into the task. The holder and the
	 * view list are cleared first, so a second call does not duplicate rows.
	 */
	@SuppressWarnings("deprecation")
	private void addCustomerView() {
		if (commitTask == null)
			return;

		// A listing tied to the fixed customer id hides the customer block. For a new listing the
		// not-registered switch is also turned on, and for an edit the no-customer hint is hidden.
		if (hasNullCustomer()) {
			if (commitTask.isRegist()) {
				mBtnNotRegistCustomer.setChecked(true);
			} else {
				mTvNoCustomerHint.setVisibility(View.GONE);
			}
			hideCustomerInfo();
		}

		customerViewList.clear();
		mLlCustomerHolder.removeAllViews();

		int verticalMargin = LocalDisplay.dp2px(16);

		List<SyServiceCustomerVm> customerList = commitTask.getCustomerList();
		if (customerList == null || customerList.size() == 0) { // 添加第一行
			// The blank customer gets a permission object for each field that later code reads, so
			// getCustomerInfo, checkRepeat and shareHouse can call getV on them.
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

			customerList = new ArrayList<SyServiceCustomerVm>();
			customerList.add(customer);

			// Storing the new list in commitTask lets getCustomerInfo later refill this same list
			// object.
			commitTask.setCustomerList(customerList);
		}

		for (int i = 0; i < customerList.size(); i++) {
			civ = new CustomerInfoView(this);
			// Every row after the first gets a 16dp top margin.
			if (i == 0) {
				mLlCustomerHolder.addView(civ.getView());
			} else {
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, verticalMargin, 0, 0);
				mLlCustomerHolder.addView(civ.getView(), lp);
			}
			customerViewList.add(civ);
			civ.bindCustomer(customerList.get(i));
		}

	}

	/**
	 * Returns true when the task's customer id or any customer's id equals the fixed id string,
	 * ignoring case; with no task or no customer list it returns false.
	 */
	private boolean hasNullCustomer() {
		if (commitTask == null)
			return false;
		if ("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(commitTask
				.getCustomerId())) {
			return true;
		}

		List<SyServiceCustomerVm> customerList = commitTask.getCustomerList();
		if (customerList == null || customerList.size() < 0)
			return false;

		for (SyServiceCustomerVm syServiceCustomerVm : customerList) {
			if ("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(syServiceCustomerVm
					.getId())) {
				return true;
			}
		}

		return false;
	}

	private void hideCustomerInfo() {
		mTvCustomerTitle.setVisibility(View.GONE);
		mLlCustomerHolder.setVisibility(View.GONE);
	}

	/**
	 * Hands the operation to the first view with the same photo type; an operation whose type has
	 * no view is dropped.
	 */
	private void addPhotoOperationToView(PhotoOperation photoOperation) {
		for (HousePhotoOperationView view : photoViewList) {
			if (view.getPhotoType() == photoOperation.getType()) {
				view.addPhotoOperation(photoOperation);
				return;
			}
		}
	}

	/**
	 * Wraps a camera file as an operation of value 1, with the file's path as its photo.
	 */
	private void addTakePhotoToView(int photoType, File photo) {
		PhotoOperation photoOperation = new PhotoOperation();
		photoOperation.setType(photoType);
		photoOperation.setOperation(1);
		photoOperation.setPhoto(photo.toString());
		addPhotoOperationToView(photoOperation);
	}

	/**
	 * 共享房源
	 */
	private void shareHouse() {
		// Sends the same address fields as checkRepeat, plus the property type key and either the
		// fixed customer id, each customer's contact fields or each customer's id, to
		// setShareHouse. K 0 shows success and closes the screen, K 1 shows the returned warning,
		// and any other K shows nothing. A missing or failed response shows the error dialog,
		// using the response title or the text 共享房源失败 (sharing failed).
		int propertyCategory = ConstDefine.propertyCategoryOfDemand(commitTask
				.getDemandCategory());
		ApiInputParams params = new ApiInputParams("Pc", propertyCategory);
		params.put("Pt", mWuYeType.getKey());
		if (commitTask.isRegist()) {
			// 新增房源
			if (mBtnNotRegistCustomer.isChecked()) {
				params.put("Cid", "be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
			} else {
				CustomerInfoView cu = null;
				for (CustomerInfoView customerInfoView : customerViewList) {
					cu = customerInfoView;

					SyServiceCustomerVm cusContent = cu.getCustomerInfo();
					params.put("Name", cusContent.getName().getV());

					params.put("Tel1", cusContent.getTel1().getV());
					params.put("Tel2", cusContent.getTel2().getV());
					params.put("Tel3", cusContent.getTel3().getV());
					params.put("Gender", cusContent.getGender().getV());
					params.put("Address", cusContent.getAddress().getV());
				}
			}
		} else {
			CustomerInfoView cu = null;
			for (CustomerInfoView customerInfoView : customerViewList) {
				cu = customerInfoView;
				SyServiceCustomerVm cusContent = cu.getCustomerInfo();
				params.put(new String("Cid"), cusContent.getId());
			}

		}

		params.put("Hid", mXiaoQuId);
		String strNh = ed_con2.getText().toString();
		String strUh = ed_con3.getText().toString();
		String strFc = ed_con4.getText().toString();
		String strNr = ed_con6.getText().toString();

		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this,
				"正在共享房源...");

		params.put("Hid", mXiaoQuId);

		if (!StringUtils.isEmpty(strNh))
			params.put("Nh", strNh);

		if (!StringUtils.isEmpty(strUh))
			params.put("Uh", strUh);

		if (!StringUtils.isEmpty(strFc))
			params.put("Fc", strFc);

		if (!StringUtils.isEmpty(strNh))
			params.put("Nr", strNr);

		OpenApi.setShareHouse(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				// The loading dialog is dismissed on every response before the result is looked
				// at.
				dlg.dismiss();
				String str = "共享房源失败";
				if (data != null) {
					if (data.getStatusCode() == 1) {
						SyCheckRepeateResult result = data
								.fromExtend(SyCheckRepeateResult.class);

						if (result != null) {
							if (result.getK() == 0) {
								if (XB_FangYuanEditActivity.this != null) {
									SyDialogHelper.showSuccessDlg(
											XB_FangYuanEditActivity.this,
											"共享房源成功!", null, "确定");
									XB_FangYuanEditActivity.this.finish();
								}
							} else if (result.getK() == 1) {
								showAlertDlg(result.getCt(), result.getC());
							}
							return;
						}
					} else {
						if (!StringUtils.isEmpty(data.getTitle()))
							str = data.getTitle();
					}
				}
				if (XB_FangYuanEditActivity.this != null) {
					SyDialogHelper.showErrorDlg(XB_FangYuanEditActivity.this,
							str, null, "确定");
				}
			}
		});
	}

	/**
	 * Shows the entry's label only when the entry is not null, and changes the enabled state only
	 * when the permission is present; the field is enabled exactly when getE() is 1.
	 */
	private void assignedPermission(TextView tv, SyDictVm sy,
			SyPermissionDemand s) {
		if (sy != null) {
			tv.setText(sy.getValue());
		}
		if (s != null) {
			tv.setEnabled(s.getE() == 1);
		}
	}

	/**
	 * A null permission leaves both the text and the enabled state as they were.
	 */
	private void assignedPermission(EditText ed, SyPermissionDemand s) {
		if (s == null) {
			return;
		}
		ed.setText(s.vToStr());
		ed.setEnabled(s.getE() == 1);
	}

	/**
	 * Shows the selected keys as their labels joined by multiDictStr, then applies the permission
	 * the same way.
	 */
	private void assignedPermission(TextView tv, List<Integer> mPeiTaoSheShi2,
			SyPermissionDemandString s, List<SyDictVm> list) {

		tv.setText(multiDictStr(mPeiTaoSheShi2, list));
		if (s != null) {
			tv.setEnabled(s.getE() == 1);
		}
	}

	/**
	 * 保存到草稿箱
	 */
	private void saveDraft() {
		// Copies the customers, the form values, the broker's file token and the photo operations
		// into commitTask, then hands it to saveToDraftBox. New mode forces regist so that the
		// draft reopens with the register title.
		if (mAction == ACTION_NEW)
			commitTask.setRegist(true);
		getCustomerInfo();

		getDemandInfo();
		// getLastBroker is called without a null check, so it must return a broker here; that
		// broker's file token travels with the task.
		commitTask.setFileToken(BrokerConfig.getInstance().getLastBroker()
				.getFileToken());

		commitTask.setPhotoOperationList(getPhotoOperationList());

		commitTask.saveToDraftBox();
	}

	/**
	 * Stores the fixed customer id when no customer is to be entered, meaning a new listing with
	 * the switch on or an edit already tied to that id. Otherwise it refills commitTask's own list
	 * in place from the views, clearing it first so repeated saves don't add duplicates.
	 */
	private void getCustomerInfo() {
		if ((commitTask.isRegist() && mBtnNotRegistCustomer.isChecked())
				|| (!commitTask.isRegist() && hasNullCustomer())) {
			commitTask
					.setCustomerId("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
		} else {
			List<SyServiceCustomerVm> customerList = commitTask
					.getCustomerList();
			if (customerList == null) {
				customerList = new ArrayList<SyServiceCustomerVm>();
				commitTask.setCustomerList(customerList);
			}
			customerList.clear();
			if (customerViewList != null && customerViewList.size() > 0) {
				for (CustomerInfoView cv : customerViewList) {
					customerList.add(cv.getCustomerInfo());
				}
			}
		}
	}

	/**
	 * Writes the form values into commitTask's demand data through the setPermissionValue
	 * overloads, which skip null targets; without demand data nothing is written. New listings get
	 * status 1 and change status 1, while edits get the chosen status and change status 2.
	 */
	private void getDemandInfo() {

		SyForSaleRentDemandData demandData = commitTask.getDemandData();
		if (demandData == null)
			return;
		if (commitTask.isRegist()) {
			setPermissionValue(demandData.getSt(), 1);
			demandData.setChangeStatus(1);
		} else {
			setPermissionValue(demandData.getSt(), mZhuangTai);
			demandData.setChangeStatus(2);
		}

		demandData.setHid(mXiaoQuId);
		setPermissionValue(demandData.getPn(), tv_con1.getText().toString());
		demandData.setmHouseRepositorySubId(mHouseRepositorySubId);

		// Empty address fields fall back to fixed values: Nh and Nr to "0", Uh to "01", and Fc and
		// Nof to 0. Further down Tp falls back to 0.0, while the room counts, Ar and Pr are passed
		// to strToInt or strToDouble even when the text is empty.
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
			setPermissionValue(demandData.getFc(),
					StringUtils.strToInt(ed_con4.getText().toString()));
		}
		if (StringUtils.isEmpty(ed_con5.getText().toString())) {
			setPermissionValue(demandData.getNof(), 0);
		} else {
			setPermissionValue(demandData.getNof(),
					StringUtils.strToInt(ed_con5.getText().toString()));
		}
		if (StringUtils.isEmpty(ed_con6.getText().toString())) {
			setPermissionValue(demandData.getNr(), "0");
		} else {
			setPermissionValue(demandData.getNr(), ed_con6.getText().toString());
		}

		setPermissionValue(demandData.getNor(),
				StringUtils.strToInt(edtFang.getText().toString()));

		setPermissionValue(demandData.getNoh(),
				StringUtils.strToInt(edtTing.getText().toString()));

		setPermissionValue(demandData.getNot(),
				StringUtils.strToInt(edtWei.getText().toString()));

		setPermissionValue(demandData.getNob(),
				StringUtils.strToInt(edtYangTai.getText().toString()));

		setPermissionValue(demandData.getAr(),
				StringUtils.strToDouble(ed_con8.getText().toString()));
		if (StringUtils.isEmpty(ed_con9.getText().toString())) {
			setPermissionValue(demandData.getTp(), 0.0);
		} else {
			setPermissionValue(demandData.getTp(),
					StringUtils.strToDouble(ed_con9.getText().toString()));
		}

		setPermissionValue(demandData.getPr(),
				StringUtils.strToDouble(ed_con10.getText().toString()));

		demandData.setLowPrice((StringUtils.strToDouble(ed_con11.getText()
				.toString())));
		if (YaJinVm != null) {
			demandData.setKaution(YaJinVm.getKey());
		}

		int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask
				.getDemandCategory());
		int propertyCategory = ConstDefine.propertyCategoryOfDemand(commitTask
				.getDemandCategory());

		demandData.setPc(propertyCategory);

		// The try block covers mWuYeType being null after a failed lookup; warehouses send no type
		// at all.
		if (propertyCategory != 4) {
			try {
				setPermissionValue(demandData.getPt(), mWuYeType.getKey());
			} catch (Exception e) {

			}
		}
		// Only shops save ed_dizhi, matching setTypeView, which fills it only for shops.
		if (propertyCategory == 2) {
			demandData.setPropertyName(ed_dizhi.getText().toString());
		}

		// Sale fields are written only for deal category 0; a dictionary choice left null keeps
		// its stored key.
		if (dealCategory == 0) {
			setPermissionValue(demandData.getFi(), mZhuanXiu);
			setPermissionValue(demandData.getNf(), mDanCenHuShu);

			setPermissionValue(demandData.getHpr(), mChanQuanXingZhi);
			setPermissionValue(demandData.getTa(), mShuiFeiChengDan);
			setPermissionValue(demandData.getJo(), mYeZhuShuiFei);
			setPermissionValue(demandData.getPa(), mFuKuanFangShi);
			setPermissionValue(demandData.getEw(), mWeiTuoFangShi);
			setPermissionValue(demandData.getSw(), mLaiYuanfangShi);
			setPermissionValue(demandData.getFw(), mGenJinFangShi);

			// Keys are joined with commas in selection order, so [3, 5] becomes "3,5"; nothing is
			// written when there is no Ps object or the list is empty.
			if (demandData.getPs() != null && mPeiTaoSheShi.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < mPeiTaoSheShi.size(); i++) {
					sb.append(i == 0 ? String.valueOf(mPeiTaoSheShi.get(i))
							: ("," + String.valueOf(mPeiTaoSheShi.get(i))));
				}
				setPermissionValue(demandData.getPs(), sb.toString());
			}

			setPermissionValue(demandData.getLi(), mDianTi);

			setPermissionValue(demandData.getBm(),
					StringUtils.strToDouble(edt_wuguangfui.getText().toString()));
			setPermissionValue(demandData.getSl(), edt_guanggaoyu.getText()
					.toString());
			demandData.setDn(edt_beizhu.getText().toString());
			setPermissionValue(demandData.getDr(),
					StringUtils.strToDouble(edt_sushemianji.getText()
							.toString()));

		} else if (dealCategory == 1) {
			// Rent writes the rental mode and replaces the Pr set above only when edtZuJin is not
			// empty; for example ed_con10 "2000" with edtZuJin "3000" ends as 3000, and with
			// edtZuJin empty it stays 2000.
			if (demandData.getSh() != null) {
				demandData.getSh().setV(mChuZuFangShi);
			}
			if (!StringUtils.isEmpty(edtZuJin.getText().toString()))
				setPermissionValue(demandData.getPr(),
						StringUtils.strToDouble(edtZuJin.getText().toString()));
		}
	}

	/**
	 * Each overload skips a null permission object, so fields absent from the demand data are
	 * simply left out.
	 */
	private void setPermissionValue(SyPermissionDemandString sv, String v) {
		if (sv != null) {
			sv.setV(v);
		}
	}

	/**
	 * Any exception from setV is caught and ignored, and the old value stays.
	 */
	private void setPermissionValue(SyPermissionDemandInt si, Integer v) {
		if (si != null) {
			try {
				si.setV(v);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Writes the dictionary entry's key. A null entry, for a stored key missing from the
	 * dictionary, leaves the stored key as it is.
	 */
	private void setPermissionValue(SyPermissionDemandInt si, SyDictVm dict) {
		if (dict != null) {
			setPermissionValue(si, dict.getKey());
		}
	}

	/**
	 * Double and Date values are written as given, null included, when the target exists.
	 */
	private void setPermissionValue(SyPermissionDemandDouble sd, Double v) {
		if (sd != null) {
			sd.setV(v);
		}
	}

	private void setPermissionValue(SyPermissionDemandDate sd, Date v) {
		if (sd != null) {
			sd.setV(v);
		}
	}

	/**
	 * For each type in HousePhotoType_Add, adds a title and a HousePhotoOperationView keyed by
	 * that type to mLlContent, with this activity as listener. Each view is also recorded in
	 * photoViewList so results can be routed to it.
	 */
	private void addPicSelector() {
		int textPadding = LocalDisplay.dp2px(10);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		for (SyDictVm propertyAndSelfType : SyConstDict.HousePhotoType_Add) {
			TextView tv = new TextView(this, null, R.style.FangYuanFieldStyle);
			tv.setText(propertyAndSelfType.getValue());
			tv.setPadding(textPadding, textPadding, textPadding, textPadding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setTextColor(getResources().getColor(R.color.comment_text_color));
			mLlContent.addView(tv);

			HousePhotoOperationView photoView = new HousePhotoOperationView(
					this, propertyAndSelfType.getKey(), true);
			photoView.setListener(this);
			photoViewList.add(photoView);
			mLlContent.addView(photoView.getView(), lp);
		}

	}

	/**
	 * Concatenates the operations of all photo views in photoViewList order; a view with a null or
	 * empty list adds nothing.
	 */
	private List<PhotoOperation> getPhotoOperationList() {
		List<PhotoOperation> photoOperationList = new ArrayList<PhotoOperation>();
		List<PhotoOperation> pol = null;
		for (HousePhotoOperationView view : photoViewList) {
			pol = view.getPhotoOperationList();
			if (pol != null && pol.size() > 0) {
				photoOperationList.addAll(pol);
			}
		}
		return photoOperationList;
	}

	/**
	 * 发布
	 */
	private void publish() {
		// Validates the customers, copies the form into commitTask as saveDraft does, then passes
		// it to doBackground of a fresh SaleRentCommitTask and closes the screen without waiting
		// for the result. When Customer_flag is "Customer", Customer_id is used in place of the
		// customers read from the views.
		if (!checkDemandInfo())
			return;

		if (mAction == ACTION_NEW)
			commitTask.setRegist(true);
		if ("Customer".equals(Customer_flag)) {
			commitTask.setCustomerId(Customer_id);
		} else {
			getCustomerInfo();

		}
		getDemandInfo();

		commitTask.setFileToken(BrokerConfig.getInstance().getLastBroker()
				.getFileToken());

		commitTask.setPhotoOperationList(getPhotoOperationList());

		// 后台提交
		SaleRentCommitTask task = new SaleRentCommitTask();
		// FangWen and setKeRen are set only on the runner task; the listing itself travels in
		// commitTask.
		task.FangWen = 1;
		task.setKeRen(1);

		task.doBackground(commitTask);
		finish();
	}

	/**
	 * Customer views are checked only when customers are being entered: not for a new listing with
	 * the switch on, not for an edit tied to the fixed id, and not when there are no views. The
	 * first view that fails checkContent makes the result false; otherwise it is true.
	 */
	private boolean checkDemandInfo() {

		// 校验客源
		if (!(commitTask.isRegist() && mBtnNotRegistCustomer.isChecked())
				&& (commitTask.isRegist() || !hasNullCustomer())
				&& customerViewList != null && customerViewList.size() > 0) {
			for (CustomerInfoView cv : customerViewList) {
				if (!cv.checkContent()) {
					return false;
				}
			}
		}

		BaseConfig bConfig = BaseConfig.getInstance();
		if (bConfig != null) {
			bConfig.getIsManualInput();
			bConfig.getIsShopInput();
		}

		return true;
	}

	/**
	 * 物业类型
	 */
	private void showWuYeTypeDlg() {
		// Offers the type list for residential, shop, office and villa; for any other category the
		// list stays null and showDialog returns without a popup.
		List<SyDictVm> list = null;
		int propertyCategory = ConstDefine.propertyCategoryOfDemand(commitTask
				.getDemandCategory());
		switch (propertyCategory) {
		case 1:
			list = CommonDict.getInstance().getCommonDict(
					SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
			break;
		case 2:
			list = CommonDict.getInstance().getCommonDict(
					SyCommonDictVm.KEY_SHANG_PU_TYPE);
			break;
		case 3:
			list = CommonDict.getInstance().getCommonDict(
					SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
			break;
		case 9:
			list = CommonDict.getInstance().getCommonDict(
					SyCommonDictVm.KEY_BIE_SHU_TYPE);
			break;
		default:
			break;
		}

		showDialog(getString(R.string.wuye_type), list, mWuYeType,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mWuYeType = (SyDictVm) v.getTag();
						tv_con0.setText(mWuYeType.getValue());
						dismissDialog();
						if (ConstDefine.propertyCategoryOfDemand(commitTask
								.getDemandCategory()) == 1) {
							if (mWuYeType != null) {
								mWuYeType.getKey();
							}
						}
					}
				});
	}

	/**
	 * 公共 dialog
	 */
	private void showDialog(String title, List<SyDictVm> list,
			SyDictVm selected, OnClickListener select) {
		// Single-choice popup. Each row is tagged with its SyDictVm and uses the caller's
		// listener, which reads the tag, updates its field and label, and dismisses. The row equal
		// to selected is blue with a tick, the last row has its own background, and a null or
		// empty list shows nothing.
		if (list == null || list.size() == 0)
			return;

		View vDlg = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) vDlg.findViewById(R.id.tv_dialog_title);
		LinearLayout llBody = (LinearLayout) vDlg
				.findViewById(R.id.ll_dialog_body_holder);
		vDlg.findViewById(R.id.v_blank).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				});

		tvTitle.setText(title);

		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < list.size(); i++) {
			SyDictVm sy = list.get(i);
			TextView tv = new TextView(this);
			tv.setTag(sy);
			tv.setOnClickListener(select);
			tv.setText(sy.getValue());

			if (i == list.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}

			tv.setPadding(padding, padding, padding, padding);

			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			if (sy.equals(selected)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources().getColor(
						R.color.content_text_color));
			}
			llBody.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// The soft keyboard is hidden first so it does not cover the full-screen popup.
		hideSoftInputWindow();

		// The popup is full-screen and focusable; a tap on the v_blank view dismisses it through
		// dismissDialog.
		mPopupWindow = new PopupWindow(vDlg,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
	}

	private void showDialog(String title, final TextView tvValue,
			List<Integer> selectedList, List<SyDictVm> list) {
		// Multi-choice popup over selectedList, which is edited in place: each tap toggles its key
		// at once, and the OK button only rewrites tvValue's label and dismisses. Closing by the
		// blank area therefore keeps the toggles, while the label still shows the earlier choice.
		if (list == null || list.size() == 0)
			return;

		final List<Integer> listImap = selectedList;
		final List<SyDictVm> listImap2 = list;
		final OnClickListener select = new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				SyDictVm sy = (SyDictVm) v.getTag();

				if (dictIsSelected(sy.getKey(), listImap)) {
					// Integer.valueOf makes this call remove(Object), which deletes the key by
					// value rather than by index; with [3, 5], tapping key 3 leaves [5].
					listImap.remove(Integer.valueOf(sy.getKey()));
					tv.setTextColor(getResources().getColor(
							R.color.content_text_color));
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							null);
				} else {
					listImap.add(sy.getKey());
					tv.setTextColor(getResources().getColor(R.color.app_blue));
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
							getResources().getDrawable(R.mipmap.tick), null);
				}

			}
		};
		View vDlg = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) vDlg.findViewById(R.id.tv_dialog_title);
		LinearLayout llBody = (LinearLayout) vDlg
				.findViewById(R.id.ll_dialog_body_holder);
		vDlg.findViewById(R.id.v_blank).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				});
		Button btnOk = (Button) vDlg.findViewById(R.id.btn_ok);
		btnOk.setVisibility(View.VISIBLE);
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvValue.setText(multiDictStr(listImap, listImap2));
				dismissDialog();
			}
		});
		tvTitle.setText(title);

		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < list.size(); i++) {
			SyDictVm sy = list.get(i);
			TextView tv = new TextView(this);
			tv.setTag(sy);
			tv.setOnClickListener(select);
			tv.setText(sy.getValue());

			if (i == list.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}

			tv.setPadding(padding, padding, padding, padding);

			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			if (dictIsSelected(sy.getKey(), listImap)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources().getColor(
						R.color.content_text_color));
			}
			llBody.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		hideSoftInputWindow();

		mPopupWindow = new PopupWindow(vDlg,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Compares unboxed values and skips null entries; a null or empty list gives false.
	 */
	private boolean dictIsSelected(int ToSelect, List<Integer> isSelected) {
		if (null != isSelected && isSelected.size() > 0) {
			for (Integer isSel : isSelected) {
				if (null != isSel && isSel == ToSelect)
					return true;
			}
		}
		return false;
	}

	/**
	 * Acts only when some view holds focus, because its window token is needed to hide the
	 * keyboard.
	 */
	private void hideSoftInputWindow() {
		InputMethodManager manager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Does nothing when no popup is showing; otherwise dismisses it and clears the field so the
	 * next list builds a new window.
	 */
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	/**
	 * Joins the labels of the selected keys with single spaces in selection order, skips keys
	 * missing from the dictionary, and trims the trailing space. If key 3 has label X and key 5
	 * has label Y, [3, 5] gives "X Y", and an empty selection gives "".
	 */
	private String multiDictStr(List<Integer> selectedList, List<SyDictVm> list) {
		String str = "";
		if (selectedList != null && selectedList.size() > 0 && list != null
				&& list.size() > 0) {
			for (int i = 0; i < selectedList.size(); i++) {
				SyDictVm dictVm = SyDictVm.findDict(list,
						selectedList.get(i));
				if (dictVm != null) {
					str += dictVm.getValue() + " ";
				}
			}
		}
		if (str.endsWith(" ")) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}

	// call back api

	private void getRemoteDemandInfo() {
		// First step of the modify-mode load: the listing, then the customers, then the photos,
		// with updateContent called only after the last step succeeds. A failing step calls
		// getRemoteDemandFail, and the chain stops there.
		ApiInputParams params = new ApiInputParams();
		if (!StringUtils.isEmpty(mDemandId))
			params.put("Id", mDemandId);

		ApiResponseBase callBack = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (data != null) {

					SyForSaleRentDemandData demandData = (SyForSaleRentDemandData) data
							.fromExtend(SyForSaleRentDemandData.class);
					if (demandData != null) {
						commitTask.setDemandData(demandData);
						// This method is called only from the modify branch of onCreate, so the
						// else branch is the one that continues the chain.
						if (mAction == ACTION_NEW) {
							updateContent();
						} else {
							getRemoteCustomerList();
						}
						return;
					}
				}
				getRemoteDemandFail();
			}
		};

		// The request goes to the sale or rent endpoint by deal category; for any other category
		// nothing is sent and the form stays as initView left it.
		int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask
				.getDemandCategory());
		if (dealCategory == 0) {
			OpenApi.getSaleDemandInfo(params, callBack);
		} else if (dealCategory == 1) {
			OpenApi.getRentDemandInfo(params, callBack);
		}
	}

	private void getRemoteCustomerList() {
		ApiInputParams params = new ApiInputParams();
		params.put("Did", mDemandId);
		OpenApi.getCustomerInfo(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				// Unlike the listing step, this step requires status 1 before it moves on.
				if (data != null && data.getStatusCode() == 1) {
					SyServiceCustomerList customerList = (SyServiceCustomerList) data
							.fromExtend(SyServiceCustomerList.class);
					commitTask.setCustomerList(customerList);

					getRemoteDemandPhotoList();
					return;
				}
				getRemoteDemandFail();
			}
		});
	}

	private void getRemoteDemandPhotoList() {
		final ApiInputParams params = new ApiInputParams();
		params.put("Id", mDemandId);

		OpenApi.getDemandImages(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (data != null && data.getStatusCode() == 1) {
					SyDemandPhotoRelatedList syDemandPhotoRelatedList = (SyDemandPhotoRelatedList) data
							.fromExtend(SyDemandPhotoRelatedList.class);

					// Server photos become PhotoOperation entries with id, path and type. An empty
					// or missing list gives an empty operation list, and updateContent still runs.
					List<PhotoOperation> photoOperationList = new ArrayList<PhotoOperation>();
					if (syDemandPhotoRelatedList != null
							&& syDemandPhotoRelatedList.size() > 0) {
						for (SyDemandPhotoRelatedVm model : syDemandPhotoRelatedList) {
							PhotoOperation photo = new PhotoOperation();
							photo.setId(model.getId());
							photo.setPhoto(model.getPic());
							photo.setType(model.getTy());
							photoOperationList.add(photo);
						}
					}
					commitTask.setPhotoOperationList(photoOperationList);

					updateContent();
					return;
				}

				getRemoteDemandFail();
			}
		});
	}

	@SuppressLint("NewApi")
	private void getRemoteDemandFail() {
		// Returns at once when the activity is destroyed, checking with isDestroyed from API 17
		// and the base class's isDestroy below that; nothing further happens here in either case.
		if (SystemUtils.getAndroidSDKVersion() >= 17) {
			if (isDestroyed()) {
				return;
			}
		} else {
			if (isDestroy()) {
				return;
			}
		}
	}

	// 出租方式
	private void showChuZuFangShiDlg() {
		// Two-row popup for the rental mode. The current choice is ticked, and a tap sets
		// mChuZuFangShi and the label together before dismissing.
		View vDlg = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) vDlg.findViewById(R.id.tv_dialog_title);
		LinearLayout llBody = (LinearLayout) vDlg
				.findViewById(R.id.ll_dialog_body_holder);
		vDlg.findViewById(R.id.v_blank).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				});

		tvTitle.setText(R.string.chuzufangshi);
		int padding = LocalDisplay.dp2px(12);

		TextView tvzhengzu = new TextView(this);
		tvzhengzu.setText("整租");
		tvzhengzu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvzhengzu.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tvzhengzu.setPadding(padding, padding, padding, padding);
		if (!mChuZuFangShi) {
			tvzhengzu.setTextColor(getResources().getColor(R.color.app_blue));
			tvzhengzu.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.mipmap.tick), null);
		} else {
			tvzhengzu.setTextColor(getResources()
					.getColor(R.color.content_text_color));
		}
		tvzhengzu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvChuZuFangShi.setText("整租");
				mChuZuFangShi = false;
				dismissDialog();
			}
		});

		llBody.addView(tvzhengzu, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView tvhezu = new TextView(this);
		tvhezu.setText("合租");
		tvhezu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvhezu.setBackgroundResource(R.drawable.clickable_row_bg_selector);
		tvhezu.setPadding(padding, padding, padding, padding);

		if (mChuZuFangShi) {
			tvhezu.setTextColor(getResources().getColor(R.color.app_blue));
			tvhezu.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.mipmap.tick), null);
		} else {
			tvhezu.setTextColor(getResources()
					.getColor(R.color.content_text_color));
		}
		tvhezu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvChuZuFangShi.setText("合租");
				mChuZuFangShi = true;
				dismissDialog();
			}
		});
		llBody.addView(tvhezu, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		hideSoftInputWindow();

		mPopupWindow = new PopupWindow(vDlg,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
	}

	// 出租方式
	private void assignedPermissionChuZu(TextView tv, boolean czfs,
			SyPermissionDemand s) {
		// Labels the rental mode and, when a permission is present, enables the field only if
		// getE() is 1.
		tv.setText(getChuZuFangShiStr(czfs));
		if (s != null) {
			tv.setEnabled(s.getE() == 1);
		}
	}

	// 出租方式
	private String getChuZuFangShiStr(boolean czfs) {
		String str = "";
		if (czfs) {
			str = "合租";
		} else {
			str = "整租";
		}
		return str;
	}

	/**
	 * Picks the fitment entry; getDemandInfo saves the chosen key into Fi for sale listings.
	 */
	private void showZhuanXiuDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_FITMENT);
		showDialog(getString(R.string.zhuanxiuzhuankuang), list, mZhuanXiu,
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						mZhuanXiu = (SyDictVm) v.getTag();
						int dealCategory = ConstDefine
								.dealCategoryOfDemand(commitTask
										.getDemandCategory());

						if (dealCategory == 1) {
							mZhuanXiu.getValue().equals("毛坯");
						}
						tv_zhuanxiuzhuankuang.setText(mZhuanXiu.getValue());
						dismissDialog();
					}
				});
	}

	/**
	 * Picks the per-floor household entry, which getDemandInfo saves into Nf for sale listings.
	 */
	private void showDanCenHuShuDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_FAMILY);
		showDialog(getString(R.string.dancenhushu), list, mDanCenHuShu,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mDanCenHuShu = (SyDictVm) v.getTag();
						tv_dancenhushu.setText(mDanCenHuShu.getValue());
						dismissDialog();
					}
				});
	}

	/**
	 * Offers only the statuses listed by the demand data's getStv, each looked up in the status
	 * list for the deal category; null keys and keys missing from that list are dropped. With no
	 * task, no data, no keys or no match, no popup appears.
	 */
	private void showZhuangTaiDlg() {
		if (commitTask == null || commitTask.getDemandData() == null)
			return;
		List<Integer> stvlist = commitTask.getDemandData().getStv();
		if (stvlist == null || stvlist.size() == 0)
			return;

		List<SyDictVm> list = new ArrayList<SyDictVm>();
		for (Integer st : stvlist) {
			if (st == null)
				continue;
			SyDictVm sy = null;
			switch (ConstDefine.dealCategoryOfDemand(commitTask
					.getDemandCategory())) {
			case 0:
				sy = SyDictVm.findDict(
						SyConstDict.DemandStatusForSale, st);
				break;
			case 1:
				sy = SyDictVm.findDict(
						SyConstDict.DemandStatusForRent, st);
				break;
			case 2:
				sy = SyDictVm.findDict(
						SyConstDict.DemandStatusToBuy, st);
				break;
			case 3:
				sy = SyDictVm.findDict(
						SyConstDict.DemandStatusToRent, st);
				break;
			default:
				break;
			}
			if (sy != null)
				list.add(sy);
		}

		if (list.size() > 0) {
			showDialog(getString(R.string.zhuangtai), list, mZhuangTai,
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							mZhuangTai = (SyDictVm) v.getTag();
							tv_zhuangtai.setText(mZhuangTai.getValue());
							dismissDialog();
						}
					});
		}
	}

	/**
	 * The choice goes to mChanQuanXingZhi and, for sale listings, is written into Hpr.
	 */
	protected void showChanQuanXingZhiDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_CHANQUANXINGZHI);
		showDialog(getString(R.string.chanquanxingzhi), list, mChanQuanXingZhi,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mChanQuanXingZhi = (SyDictVm) v.getTag();
						tv_chanquanxingzhi.setText(mChanQuanXingZhi.getValue());
						dismissDialog();
					}
				});
	}

	/**
	 * The choice goes to mShuiFeiChengDan and, for sale listings, is written into Ta.
	 */
	private void showShuiFeiChengDanDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_TAX_PAY_MODE);
		showDialog(getString(R.string.shuifeichengdan), list, mShuiFeiChengDan,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mShuiFeiChengDan = (SyDictVm) v.getTag();
						tv_shuifeichengdan.setText(mShuiFeiChengDan.getValue());
						dismissDialog();
					}
				});
	}

	/**
	 * The choice goes to mYeZhuShuiFei and, for sale listings, is written into Jo.
	 */
	private void showYeZhuShuiFeiDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_TAXES);
		showDialog(getString(R.string.yezhushuifei), list, mYeZhuShuiFei,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mYeZhuShuiFei = (SyDictVm) v.getTag();
						tv_yezhushuifei.setText(mYeZhuShuiFei.getValue());
						dismissDialog();
					}
				});
	}

	/**
	 * The choice goes to mFuKuanFangShi and, for sale listings, is written into Pa.
	 */
	private void showFuKuanFangShiDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_PAYMENT_TERMS);
		showDialog(getString(R.string.fukuanfangshi), list, mFuKuanFangShi,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mFuKuanFangShi = (SyDictVm) v.getTag();
						tv_fukuanfangshi.setText(mFuKuanFangShi.getValue());
						dismissDialog();
					}
				});
	}

	/**
	 * The choice goes to mWeiTuoFangShi and, for sale listings, is written into Ew.
	 */
	protected void showWeiTuoFangShiDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_ENTRUSTWAY);
		showDialog(getString(R.string.weituofangshi), list, mWeiTuoFangShi,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mWeiTuoFangShi = (SyDictVm) v.getTag();
						tv_weituofangshi.setText(mWeiTuoFangShi.getValue());
						dismissDialog();
					}
				});

	}

	/**
	 * The choice goes to mLaiYuanfangShi and, for sale listings, is written into Sw.
	 */
	protected void showLaiYuanFangShiDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_SOUREWAY);
		showDialog(getString(R.string.laiyuanfangshi), list, mLaiYuanfangShi,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mLaiYuanfangShi = (SyDictVm) v.getTag();
						tv_laiyuanfangshi.setText(mLaiYuanfangShi.getValue());
						dismissDialog();
					}
				});
	}

	/**
	 * The choice goes to mGenJinFangShi and, for sale listings, is written into Fw.
	 */
	protected void showGenJinFahngShiDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_FOLLOWWAY);
		showDialog(getString(R.string.genjinfangshi), list, mGenJinFangShi,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mGenJinFangShi = (SyDictVm) v.getTag();
						tv_genjinfangshi.setText(mGenJinFangShi.getValue());
						dismissDialog();
					}
				});
	}

	/**
	 * Passes the mPeiTaoSheShi list itself, so changes made in the popup are already in the list
	 * that getDemandInfo joins.
	 */
	protected void showPeiTaoSheShiDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_PEITAOSHESHI);
		showDialog(getString(R.string.peitaosheshi), tv_peitaosheshi,
				mPeiTaoSheShi, list);
	}

	/**
	 * The choice goes to mDianTi and, for sale listings, is written into Li.
	 */
	private void showDianTiDlg() {
		List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_LIFT);
		showDialog(getString(R.string.dianti), list, mDianTi,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						mDianTi = (SyDictVm) v.getTag();
						tv_dianti.setText(mDianTi.getValue());
						dismissDialog();
					}
				});
	}
}
