/*
 * Shows one finance order as a long form that creates a new order, edits an existing one or shows
 * it read-only, with a photo section grouped by photo category. The launch extras pick the order
 * type, the action and whether fields are editable. New orders start from default data, while
 * existing ones are loaded from the server, details first and then photos, before updateContent
 * copies the SyFinanceDemandData held in commitTask into the views. On the title-bar button,
 * publish validates phone numbers, copies the views back into that data through getDemandInfo and
 * hands commitTask to a FinanceTask call. Broadcasts about the outcome either open the
 * photo-upload step or close the screen.
 */
package com.dalbevex.esferp.gongban.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.FinancePhotoReleated;
import com.dalbevex.api.bean.FinancePhotoReleatedList;
import com.dalbevex.api.bean.PhotoOperation;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyUserAutocompleteVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.bean.FinanceOrderType;
import com.dalbevex.esferp.bean.SyFinanceDemandData;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.view.FinancePhotoOperationView;
import com.dalbevex.esferp.task.FinanceTask;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.util.SystemUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the photo view listener so each FinancePhotoOperationView can report a pending camera
 * capture (onTakePhoto) and a photo whose category changed (onPhotoChangeType) back to this
 * screen.
 */
public class FinanceOrderEditActivity extends BaseBackActivity
		implements FinancePhotoOperationView.HousePhotoOperationListener {

	private TextView mTvTitle;// 标题
	private Button mBtnRight;// 右上角按钮
	private PtrScrollContent mPtrScroll;// 表单控件
	/**
	 * Root view of the scrolling form. Almost every field lookup in initView goes through it, and
	 * the selection popups are shown anchored to it.
	 */
	private View mView;
	/**
	 * Holds ACTION_NEW or ACTION_MODIFY from the "Action" extra. It decides whether data comes
	 * from defaults or from the server, which verb the title uses and which FinanceTask call
	 * publish makes.
	 */
	private int mAction;
	/**
	 * The two action codes, 0 and 1, are what the static launchers put in the "Action" extra and
	 * what onCreate compares against.
	 */
	private static int ACTION_NEW = 0;
	private static int ACTION_MODIFY = 1;
	/**
	 * Server id of the order being edited or viewed. It is sent as "fId" to both the detail and
	 * the picture requests, and it is absent for new orders.
	 */
	private String mfinanceId;
	/**
	 * Target file of the pending camera capture, set by onTakePhoto and kept across recreation by
	 * onSaveInstanceState. In thumbnail mode it is replaced by the file the returned bitmap is
	 * saved to.
	 */
	private File hdFile;
	/**
	 * Carries the order data and the photo operations between loading, the form and submission.
	 * onCreate creates it for both actions, and every later step reads it through getFinanceData.
	 */
	private FinanceTask commitTask;
	/**
	 * Camera mode reported by onTakePhoto. When true, the capture result is read from the returned
	 * intent. When false, it is read from the file in hdFile.
	 */
	private boolean isThumb;
	/**
	 * Photo category of the pending camera capture, used to place the captured photo in the
	 * matching category view.
	 */
	private int takePhotoType;
	private EditText edt_broker_name, edt_broker_phone, edt_company, edt_applicants_name, edt_applicants_phone;
	private TextView tv_anjie_type, tv_applicants_dingdan_source;
	private EditText edt_weituoren_name, edt_weituoren_phone, edt_seller_name, edt_seller_shenfenzheng,
			edt_seller_phone, edt_buyer_name, edt_buyer_shenfenzheng, edt_buyer_phone, edt_chanquanren_name,
			edt_shenfenzheng, edt_chanquanren_phone;
	private TextView tv_dingdan_source, tv_quanchan_xingzhi, tv_fangwu_type, tv_gendanren;
	private EditText edt_wuyedizhi, edt_chanquanhao, edt_fangwuhao, edt_tudihao, edt_occupancy_fee,
			edt_occupancy_time, edt_shoufei, edt_dingjin, edt_anjie;
	private EditText edt_paidanren;
	private LinearLayout ll_BiaoGe, ll_tidanren, ll_anjie_type, ll_ll_applicant, ll_weituo, ll_customer, ll_chanquanren,
			ll_wuye, ll_quanchan_xingzhi, ll_fangwu_type, ll_information, ll_shoufeixinxi, ll_anjie,
			ll_yewuduijie_xinxi;
	private RadioButton btn_applicants_kuaishui_left, btn_applicants_kuaishui_right, btn_applicants_kuaijian_left,
			btn_applicants_kuaijian_right, btn_kuaishui_left, btn_kuaishui_right, btn_kuaijian_left, btn_kuaijian_right,
			btn_whethe_left, btn_whethe_right;
	private TextView tv_title_seler_namne, tv_title_buyer_name;
	/**
	 * Order type from the "FinaceType" extra. It picks the photo categories in addPicSelector,
	 * while updateContent and the validation use the type stored in the order data instead.
	 */
	private int mFinanceType;
	/**
	 * Becomes true when a commit broadcast reports status 1. From then on, publish uploads
	 * pictures instead of saving the form again.
	 */
	private boolean IsFinanceSuccess;
	/**
	 * Read from the "IsSelect" extra, which only showFinance sets to false.
	 */
	private boolean mIsSelected;// 当前是否可编辑
	/**
	 * One view per photo category, in the order addPicSelector builds them. Photos are routed to a
	 * view by comparing its photo type.
	 */
	private List<FinancePhotoOperationView> photoViewList = new ArrayList<FinancePhotoOperationView>();
	/**
	 * ll_Picture is the block holding the photo section and ll_Phono is the container filled with
	 * the category titles and photo views.
	 */
	private LinearLayout ll_Picture, ll_Phono;

	/**
	 * Set only by the follower search result. While it is null, getDemandInfo leaves the follower
	 * id and name already in the order data untouched.
	 */
	private SyUserAutocompleteVm userAutocompleteVm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Missing extras fall back to a transaction-certificate order, a new order and an editable
		// form. The type key is spelled "FinaceType", so the launchers below must use that exact
		// spelling.
		Intent intent = getIntent();
		mFinanceType = intent.getIntExtra("FinaceType", FinanceOrderType.TYPE_TRANSACTIONCERTIFICATE);
		mAction = intent.getIntExtra("Action", ACTION_NEW);
		mfinanceId = intent.getStringExtra("FinanceId");
		mIsSelected = intent.getBooleanExtra("IsSelect", true);
		// Restores the pending camera state so that a capture result arriving after the activity
		// was recreated still knows the category, the mode and the target file.
		if (savedInstanceState != null) {
			takePhotoType = savedInstanceState.getInt("TakePhotoType");
			isThumb = savedInstanceState.getBoolean("IsThumb");
			hdFile = (File) savedInstanceState.getSerializable("HdFile");
		}
		super.onCreate(savedInstanceState);
		// mPtrScroll is assigned only in getContentView, so it has to have been built by this
		// point.
		mPtrScroll.loadInitialPage(true);
		// A new order is filled right away from defaults with its type set. An existing order is
		// fetched asynchronously, and its form is filled only after both the detail request and
		// the photo request succeed.
		if (mAction == ACTION_NEW) {
			commitTask = new FinanceTask();
			// 获取默认
			SyFinanceDemandData financeData = SyFinanceDemandData.getDefault();
			financeData.setFType(mFinanceType);
			commitTask.setFinanceData(financeData);
			updateContent();
		} else if (mAction == ACTION_MODIFY) {
			commitTask = new FinanceTask();
			getRemoteDemandInfo();
		}
		/* 注册广播 */
		registBroadcast();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration made in onCreate so the receiver stops getting broadcasts
		// once the screen is gone.
		unregistBroadcast();
		super.onDestroy();
	}

	/**
	 * Opens an editable, empty form for the given order type. No "FinanceId" is passed, so nothing
	 * is fetched.
	 */
	public static void newFinance(Context context, int mFinanceType) {
		Intent intent = new Intent(context, FinanceOrderEditActivity.class);
		intent.putExtra("Action", ACTION_NEW);
		intent.putExtra("FinaceType", mFinanceType);
		intent.putExtra("IsSelect", true);
		context.startActivity(intent);
	}

	/**
	 * Opens an existing order in editable mode. onCreate will fetch it using the given id.
	 */
	public static void modifyFinance(Context context, String mfinanceId, int mFinanceType) {
		Intent intent = new Intent(context, FinanceOrderEditActivity.class);
		intent.putExtra("Action", ACTION_MODIFY);
		intent.putExtra("FinanceId", mfinanceId);
		intent.putExtra("FinaceType", mFinanceType);
		intent.putExtra("IsSelect", true);
		context.startActivity(intent);
	}

	/**
	 * Same as modifyFinance except "IsSelect" is false, which hides the submit button and makes
	 * every field read-only.
	 */
	public static void showFinance(Context context, String mfinanceId, int mFinanceType) {
		Intent intent = new Intent(context, FinanceOrderEditActivity.class);
		intent.putExtra("Action", ACTION_MODIFY);
		intent.putExtra("FinanceId", mfinanceId);
		intent.putExtra("FinaceType", mFinanceType);
		intent.putExtra("IsSelect", false);
		context.startActivity(intent);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_financeorderedit;
	}

	@Override
	protected View getContentView() {
		// The pull-to-refresh container wraps the form layout. Its page request fetches nothing.
		mPtrScroll = new PtrScrollContent(this, R.layout.content_financeorderedit) {
			@Override
			protected void getPage(int page, boolean fromCache) {
				// Ends the loading state at once. The actual form data arrives through
				// updateContent.
				mPtrScroll.loadComplete();
			}
		};
		mView = mPtrScroll.getView();
		return mPtrScroll.getView();
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mBtnRight = (Button) findViewById(R.id.btn_titlebar_right);
		// Photo block and its inner container. addPicSelector must fill photoViewList before
		// updateContent tries to place photos into it.
		ll_Picture = (LinearLayout) mView.findViewById(R.id.ll_content);
		ll_Phono = (LinearLayout) mView.findViewById(R.id.ll_photo);
		// Builds the category views early, because addPhotoOperationToView silently drops any
		// photo whose category has no view.
		addPicSelector();
		ll_BiaoGe = (LinearLayout) findViewById(R.id.ll_biaoge);
		ll_tidanren = (LinearLayout) mView.findViewById(R.id.ll_tidanren);
		edt_broker_name = (EditText) mView.findViewById(R.id.edt_broker_name);
		// The broker name can never be typed into, in any mode. setBooleanSelect repeats this.
		edt_broker_name.setFocusable(false);
		edt_broker_phone = (EditText) mView.findViewById(R.id.edt_broker_phone);
		edt_company = (EditText) mView.findViewById(R.id.edt_company);
		ll_anjie_type = (LinearLayout) mView.findViewById(R.id.ll_anjie_type);
		tv_anjie_type = (TextView) mView.findViewById(R.id.tv_anjie_type);
		ll_ll_applicant = (LinearLayout) mView.findViewById(R.id.ll_ll_applicant);
		edt_applicants_name = (EditText) mView.findViewById(R.id.edt_applicants_name);
		edt_applicants_phone = (EditText) mView.findViewById(R.id.edt_applicants_phone);
		btn_applicants_kuaishui_left = (RadioButton) mView.findViewById(R.id.btn_applicants_kuaishui_left);
		btn_applicants_kuaishui_right = (RadioButton) mView.findViewById(R.id.btn_applicants_kuaishui_right);
		btn_applicants_kuaijian_left = (RadioButton) mView.findViewById(R.id.btn_applicants_kuaijian_left);
		btn_applicants_kuaijian_right = (RadioButton) mView.findViewById(R.id.btn_applicants_kuaijian_right);
		tv_applicants_dingdan_source = (TextView) mView.findViewById(R.id.tv_applicants_dingdan_source);
		ll_weituo = (LinearLayout) mView.findViewById(R.id.ll_weituo);
		edt_weituoren_name = (EditText) mView.findViewById(R.id.edt_weituoren_name);
		edt_weituoren_phone = (EditText) mView.findViewById(R.id.edt_weituoren_phone);
		btn_kuaishui_left = (RadioButton) mView.findViewById(R.id.btn_kuaishui_left);
		btn_kuaishui_right = (RadioButton) mView.findViewById(R.id.btn_kuaishui_right);
		btn_kuaijian_left = (RadioButton) mView.findViewById(R.id.btn_kuaijian_left);
		btn_kuaijian_right = (RadioButton) mView.findViewById(R.id.btn_kuaijian_right);
		tv_dingdan_source = (TextView) mView.findViewById(R.id.tv_dingdan_source);
		ll_customer = (LinearLayout) mView.findViewById(R.id.ll_customer);
		tv_title_seler_namne = (TextView) mView.findViewById(R.id.tv_title_seler_namne);
		edt_seller_name = (EditText) mView.findViewById(R.id.edt_seller_name);
		edt_seller_shenfenzheng = (EditText) mView.findViewById(R.id.edt_seller_shenfenzheng);
		edt_seller_phone = (EditText) mView.findViewById(R.id.edt_seller_phone);
		tv_title_buyer_name = (TextView) mView.findViewById(R.id.tv_title_buyer_name);
		edt_buyer_name = (EditText) mView.findViewById(R.id.edt_buyer_name);
		edt_buyer_shenfenzheng = (EditText) mView.findViewById(R.id.edt_buyer_shenfenzheng);
		edt_buyer_phone = (EditText) mView.findViewById(R.id.edt_buyer_phone);
		ll_chanquanren = (LinearLayout) mView.findViewById(R.id.ll_chanquanren);
		edt_chanquanren_name = (EditText) mView.findViewById(R.id.edt_chanquanren_name);
		edt_shenfenzheng = (EditText) mView.findViewById(R.id.edt_shenfenzheng);
		edt_chanquanren_phone = (EditText) mView.findViewById(R.id.edt_chanquanren_phone);
		ll_wuye = (LinearLayout) mView.findViewById(R.id.ll_wuye);
		ll_quanchan_xingzhi = (LinearLayout) mView.findViewById(R.id.ll_quanchan_xingzhi);
		tv_quanchan_xingzhi = (TextView) mView.findViewById(R.id.tv_quanchan_xingzhi);
		ll_fangwu_type = (LinearLayout) mView.findViewById(R.id.ll_fangwu_type);
		tv_fangwu_type = (TextView) mView.findViewById(R.id.tv_fangwu_type);
		edt_wuyedizhi = (EditText) mView.findViewById(R.id.edt_wuyedizhi);
		edt_chanquanhao = (EditText) mView.findViewById(R.id.edt_chanquanhao);
		edt_fangwuhao = (EditText) mView.findViewById(R.id.edt_fangwuhao);
		edt_tudihao = (EditText) mView.findViewById(R.id.edt_tudihao);
		ll_information = (LinearLayout) mView.findViewById(R.id.ll_information);
		edt_occupancy_fee = (EditText) mView.findViewById(R.id.edt_occupancy_fee);
		edt_occupancy_time = (EditText) mView.findViewById(R.id.edt_occupancy_time);
		btn_whethe_left = (RadioButton) mView.findViewById(R.id.btn_whethe_left);
		btn_whethe_right = (RadioButton) mView.findViewById(R.id.btn_whethe_right);
		ll_shoufeixinxi = (LinearLayout) mView.findViewById(R.id.ll_shoufeixinxi);
		edt_shoufei = (EditText) mView.findViewById(R.id.edt_shoufei);
		edt_dingjin = (EditText) mView.findViewById(R.id.edt_dingjin);
		ll_anjie = (LinearLayout) mView.findViewById(R.id.ll_anjie);
		edt_anjie = (EditText) mView.findViewById(R.id.edt_anjie);
		ll_yewuduijie_xinxi = (LinearLayout) mView.findViewById(R.id.ll_yewuduijie_xinxi);
		tv_gendanren = (TextView) mView.findViewById(R.id.tv_gendanren);
		edt_paidanren = (EditText) mView.findViewById(R.id.edt_paidanren);
		setBooleanSelect();
	}

	/**
	 * Applies the editable flag to every input. Text fields lose focusability and radio buttons
	 * lose clickability, and the dropdown and follower listeners are attached only when editable,
	 * so in read-only mode tapping them does nothing.
	 */
	private void setBooleanSelect() {
		edt_broker_name.setFocusable(false);
		edt_broker_phone.setFocusable(mIsSelected);
		edt_company.setFocusable(mIsSelected);
		if (mIsSelected)
			tv_anjie_type.setOnClickListener(selectorClick);
		edt_applicants_name.setFocusable(mIsSelected);
		edt_applicants_phone.setFocusable(mIsSelected);
		btn_applicants_kuaishui_left.setClickable(mIsSelected);
		btn_applicants_kuaishui_right.setClickable(mIsSelected);
		btn_applicants_kuaijian_left.setClickable(mIsSelected);
		btn_applicants_kuaijian_right.setClickable(mIsSelected);
		if (mIsSelected)
			tv_applicants_dingdan_source.setOnClickListener(selectorClick);
		edt_weituoren_name.setFocusable(mIsSelected);
		edt_weituoren_phone.setFocusable(mIsSelected);
		btn_kuaishui_left.setClickable(mIsSelected);
		btn_kuaishui_right.setClickable(mIsSelected);
		btn_kuaijian_left.setClickable(mIsSelected);
		btn_kuaijian_right.setClickable(mIsSelected);
		if (mIsSelected)
			tv_dingdan_source.setOnClickListener(selectorClick);
		edt_seller_name.setFocusable(mIsSelected);
		edt_seller_shenfenzheng.setFocusable(mIsSelected);
		edt_seller_phone.setFocusable(mIsSelected);
		edt_buyer_name.setFocusable(mIsSelected);
		edt_buyer_shenfenzheng.setFocusable(mIsSelected);
		edt_buyer_phone.setFocusable(mIsSelected);
		edt_chanquanren_name.setFocusable(mIsSelected);
		edt_shenfenzheng.setFocusable(mIsSelected);
		edt_chanquanren_phone.setFocusable(mIsSelected);
		if (mIsSelected) {
			tv_quanchan_xingzhi.setOnClickListener(selectorClick);
			tv_fangwu_type.setOnClickListener(selectorClick);
		}
		edt_wuyedizhi.setFocusable(mIsSelected);
		edt_chanquanhao.setFocusable(mIsSelected);
		edt_fangwuhao.setFocusable(mIsSelected);
		edt_tudihao.setFocusable(mIsSelected);
		edt_occupancy_fee.setFocusable(mIsSelected);
		edt_occupancy_time.setFocusable(mIsSelected);
		btn_whethe_left.setClickable(mIsSelected);
		btn_whethe_right.setClickable(mIsSelected);
		edt_shoufei.setFocusable(mIsSelected);
		edt_dingjin.setFocusable(mIsSelected);
		edt_anjie.setFocusable(mIsSelected);
		if (mIsSelected) {
			// Opens the follower search with request code 20. onActivityResult accepts its answer
			// only with result code 21.
			tv_gendanren.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					KeyManSearchActivity.show(FinanceOrderEditActivity.this,
							FinanceOrderEditActivity.ACTIVITY_KEYMANSEARCH);
				}
			});
		}
	}

	/**
	 * 下拉框选择
	 */
	private View.OnClickListener selectorClick = new View.OnClickListener() {

		// Dispatches by view identity. Both order-source views open the same dialog and share
		// mFinanceSource, so a pick in either one changes the source that is submitted.
		@Override
		public void onClick(View v) {
			if (v == tv_dingdan_source) {
				showDingDanSource(tv_dingdan_source);
			} else if (v == tv_quanchan_xingzhi) {
				showDialogFinanceProperty(tv_quanchan_xingzhi);
			} else if (v == tv_fangwu_type) {
				showDialogFinanceHouseType(tv_fangwu_type);
			} else if (v == tv_applicants_dingdan_source) {
				showDingDanSource(tv_applicants_dingdan_source);
			} else if (v == tv_anjie_type) {
				showDialogFinanceLoanType(tv_anjie_type);
			}
		}
	};

	/**
	 * 照片信息
	 */
	private void addPicSelector() {
		// Clears previously added views so that the container holds only the sections built by
		// this call.
		ll_Phono.removeAllViews();
		final int padding = LocalDisplay.dp2px(10);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height for each photo view.
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
		List<SyDictVm> fphotoTypeList = new ArrayList<SyDictVm>();
		// The photo categories depend on the launch type. A type matching none of the branches
		// leaves the list empty, so no photo sections appear.
		if (mFinanceType == FinanceOrderType.TYPE_TRANSACTIONCERTIFICATE) {
			fphotoTypeList.addAll(SyConstDict.TransactionCertificatePic);
		} else if (mFinanceType == FinanceOrderType.TYPE_AGENCYMORTGAGE) {
			fphotoTypeList.addAll(SyConstDict.AgencyMortgagePic);
		} else if (mFinanceType == FinanceOrderType.TYPE_APPLYBESTOWAL) {
			fphotoTypeList.addAll(SyConstDict.ApplyBestowalPic);
		} else if (mFinanceType == FinanceOrderType.TYPE_INHERITANCE) {
			fphotoTypeList.addAll(SyConstDict.InheritancePic);
		} else if (mFinanceType == FinanceOrderType.TYPE_LOANINGFORECLOSUREFLOOR) {
			fphotoTypeList.addAll(SyConstDict.LoaningForeclosureFloorPic);
		} else if (mFinanceType == FinanceOrderType.TYPE_HOUSESEGMENTATION) {
			fphotoTypeList.addAll(SyConstDict.HouseSegmentationPic);
		} else if (mFinanceType == FinanceOrderType.TYPE_DIVORCEREGISTRATION) {
			fphotoTypeList.addAll(SyConstDict.DivorceRegistrationPic);
		}

		// Each category gets a grey title row followed by a photo view keyed by the category's
		// dictionary key. The view receives the order type, the editable flag and this activity as
		// listener.
		for (SyDictVm dict : fphotoTypeList) {
			TextView titleView = new TextView(this, null, R.style.FangYuanFieldStyle);
			titleView.setText(dict.getValue());
			titleView.setPadding(padding, padding, padding, padding);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			titleView.setTextColor(getResources().getColor(R.color.comment_text_color));
			titleView.setBackgroundColor(getResources().getColor(R.color.blackf3f3f3));
			ll_Phono.addView(titleView);

			FinancePhotoOperationView photoView = new FinancePhotoOperationView(FinanceOrderEditActivity.this,
					dict.getKey(), true);
			photoView.setFinanceType(mFinanceType);
			photoView.setmIsSelect(mIsSelected);
			photoView.setListener(FinanceOrderEditActivity.this);
			photoViewList.add(photoView);
			ll_Phono.addView(photoView.getView(), params);
		}
	}

	/**
	 * Update UI content.
	 */
	private void updateContent() {
		// Sets the title and section visibility by order type, then writes every field from the
		// order data whether or not its section is visible. The photos are placed last.
		SyFinanceDemandData financeData = commitTask.getFinanceData();
		int type = financeData.getFType();
		// The submit button is shown only in editable mode, so a read-only screen cannot reach
		// publish.
		if (mIsSelected) {
			mBtnRight.setVisibility(View.VISIBLE);
		} else {
			mBtnRight.setVisibility(View.GONE);
		}
		// Title rule: "登记" for a new order, "编辑" for an editable existing order and "查看" for
		// read-only, followed by the type name. FinanceTypes index 0 to 6 follows the branch
		// order, so index 0 gives the name for a transaction-certificate order.
		if (type == FinanceOrderType.TYPE_TRANSACTIONCERTIFICATE) {
			SyDictVm mFinanceTypeVm = SyConstDict.FinanceTypes.get(0);
			if (mAction == FinanceOrderEditActivity.ACTION_NEW) {
				mTvTitle.setText("登记" + mFinanceTypeVm.getValue());
			} else {
				if (mIsSelected) {
					mTvTitle.setText("编辑" + mFinanceTypeVm.getValue());
				} else {
					mTvTitle.setText("查看" + mFinanceTypeVm.getValue());
				}
			}
			ll_tidanren.setVisibility(View.VISIBLE);
			ll_anjie_type.setVisibility(View.GONE);
			ll_ll_applicant.setVisibility(View.GONE);
			ll_weituo.setVisibility(View.VISIBLE);
			ll_customer.setVisibility(View.VISIBLE);
			ll_chanquanren.setVisibility(View.GONE);
			ll_wuye.setVisibility(View.VISIBLE);
			ll_quanchan_xingzhi.setVisibility(View.VISIBLE);
			ll_fangwu_type.setVisibility(View.GONE);
			ll_information.setVisibility(View.GONE);
			ll_shoufeixinxi.setVisibility(View.VISIBLE);
			ll_anjie.setVisibility(View.GONE);
			ll_yewuduijie_xinxi.setVisibility(View.VISIBLE);
		} else if (type == FinanceOrderType.TYPE_AGENCYMORTGAGE) {
			SyDictVm mFinanceTypeVm = SyConstDict.FinanceTypes.get(1);
			if (mAction == FinanceOrderEditActivity.ACTION_NEW) {
				mTvTitle.setText("登记" + mFinanceTypeVm.getValue());
			} else {
				if (mIsSelected) {
					mTvTitle.setText("编辑" + mFinanceTypeVm.getValue());
				} else {
					mTvTitle.setText("查看" + mFinanceTypeVm.getValue());
				}
			}
			ll_tidanren.setVisibility(View.VISIBLE);
			ll_anjie_type.setVisibility(View.VISIBLE);
			ll_ll_applicant.setVisibility(View.GONE);
			ll_weituo.setVisibility(View.VISIBLE);
			ll_customer.setVisibility(View.VISIBLE);
			ll_chanquanren.setVisibility(View.GONE);
			ll_wuye.setVisibility(View.VISIBLE);
			ll_quanchan_xingzhi.setVisibility(View.GONE);
			ll_fangwu_type.setVisibility(View.VISIBLE);
			ll_information.setVisibility(View.GONE);
			ll_shoufeixinxi.setVisibility(View.VISIBLE);
			ll_anjie.setVisibility(View.VISIBLE);
			ll_yewuduijie_xinxi.setVisibility(View.VISIBLE);
		} else if (type == FinanceOrderType.TYPE_APPLYBESTOWAL) {
			SyDictVm mFinanceTypeVm = SyConstDict.FinanceTypes.get(2);
			if (mAction == FinanceOrderEditActivity.ACTION_NEW) {
				mTvTitle.setText("登记" + mFinanceTypeVm.getValue());
			} else {
				if (mIsSelected) {
					mTvTitle.setText("编辑" + mFinanceTypeVm.getValue());
				} else {
					mTvTitle.setText("查看" + mFinanceTypeVm.getValue());
				}
			}
			ll_tidanren.setVisibility(View.VISIBLE);
			ll_anjie_type.setVisibility(View.GONE);
			ll_ll_applicant.setVisibility(View.GONE);
			ll_weituo.setVisibility(View.VISIBLE);
			ll_customer.setVisibility(View.VISIBLE);
			// Gift orders relabel the seller and buyer headings as donor and recipient. Only this
			// type and inheritance change these labels.
			tv_title_seler_namne.setText("赠与人姓名");
			tv_title_buyer_name.setText("受赠人姓名");
			ll_chanquanren.setVisibility(View.GONE);
			ll_wuye.setVisibility(View.VISIBLE);
			ll_quanchan_xingzhi.setVisibility(View.VISIBLE);
			ll_fangwu_type.setVisibility(View.GONE);
			ll_information.setVisibility(View.GONE);
			ll_shoufeixinxi.setVisibility(View.VISIBLE);
			ll_anjie.setVisibility(View.GONE);
			ll_yewuduijie_xinxi.setVisibility(View.VISIBLE);
		} else if (type == FinanceOrderType.TYPE_INHERITANCE) {
			SyDictVm mFinanceTypeVm = SyConstDict.FinanceTypes.get(3);
			if (mAction == FinanceOrderEditActivity.ACTION_NEW) {
				mTvTitle.setText("登记" + mFinanceTypeVm.getValue());
			} else {
				if (mIsSelected) {
					mTvTitle.setText("编辑" + mFinanceTypeVm.getValue());
				} else {
					mTvTitle.setText("查看" + mFinanceTypeVm.getValue());
				}
			}
			ll_tidanren.setVisibility(View.VISIBLE);
			ll_anjie_type.setVisibility(View.GONE);
			ll_ll_applicant.setVisibility(View.GONE);
			ll_weituo.setVisibility(View.VISIBLE);
			ll_customer.setVisibility(View.VISIBLE);
			tv_title_seler_namne.setText("被继承人姓名");
			tv_title_buyer_name.setText("继承人姓名");
			ll_chanquanren.setVisibility(View.GONE);
			ll_wuye.setVisibility(View.VISIBLE);
			ll_quanchan_xingzhi.setVisibility(View.VISIBLE);
			ll_fangwu_type.setVisibility(View.GONE);
			ll_information.setVisibility(View.GONE);
			ll_shoufeixinxi.setVisibility(View.VISIBLE);
			ll_anjie.setVisibility(View.GONE);
			ll_yewuduijie_xinxi.setVisibility(View.VISIBLE);
		} else if (type == FinanceOrderType.TYPE_LOANINGFORECLOSUREFLOOR) {
			SyDictVm mFinanceTypeVm = SyConstDict.FinanceTypes.get(4);
			if (mAction == FinanceOrderEditActivity.ACTION_NEW) {
				mTvTitle.setText("登记" + mFinanceTypeVm.getValue());
			} else {
				if (mIsSelected) {
					mTvTitle.setText("编辑" + mFinanceTypeVm.getValue());
				} else {
					mTvTitle.setText("查看" + mFinanceTypeVm.getValue());
				}
			}
			ll_tidanren.setVisibility(View.VISIBLE);
			ll_anjie_type.setVisibility(View.GONE);
			// Loan orders show the applicant section in place of the entrustor section. Both
			// sections are backed by the same data fields.
			ll_ll_applicant.setVisibility(View.VISIBLE);
			ll_weituo.setVisibility(View.GONE);
			ll_customer.setVisibility(View.VISIBLE);
			ll_chanquanren.setVisibility(View.GONE);
			ll_wuye.setVisibility(View.VISIBLE);
			ll_quanchan_xingzhi.setVisibility(View.GONE);
			ll_fangwu_type.setVisibility(View.GONE);
			ll_information.setVisibility(View.VISIBLE);
			ll_shoufeixinxi.setVisibility(View.VISIBLE);
			ll_anjie.setVisibility(View.GONE);
			ll_yewuduijie_xinxi.setVisibility(View.VISIBLE);

		} else if (type == FinanceOrderType.TYPE_HOUSESEGMENTATION) {
			SyDictVm mFinanceTypeVm = SyConstDict.FinanceTypes.get(5);
			if (mAction == FinanceOrderEditActivity.ACTION_NEW) {
				mTvTitle.setText("登记" + mFinanceTypeVm.getValue());
			} else {
				if (mIsSelected) {
					mTvTitle.setText("编辑" + mFinanceTypeVm.getValue());
				} else {
					mTvTitle.setText("查看" + mFinanceTypeVm.getValue());
				}
			}
			ll_tidanren.setVisibility(View.VISIBLE);
			ll_anjie_type.setVisibility(View.GONE);
			ll_ll_applicant.setVisibility(View.GONE);
			ll_weituo.setVisibility(View.VISIBLE);
			// House-segmentation and divorce orders show the property-owner section in place of
			// the seller and buyer section.
			ll_customer.setVisibility(View.GONE);
			ll_chanquanren.setVisibility(View.VISIBLE);
			ll_wuye.setVisibility(View.VISIBLE);
			ll_quanchan_xingzhi.setVisibility(View.GONE);
			ll_fangwu_type.setVisibility(View.GONE);
			ll_information.setVisibility(View.GONE);
			ll_shoufeixinxi.setVisibility(View.VISIBLE);
			ll_anjie.setVisibility(View.GONE);
			ll_yewuduijie_xinxi.setVisibility(View.VISIBLE);

		} else if (type == FinanceOrderType.TYPE_DIVORCEREGISTRATION) {
			SyDictVm mFinanceTypeVm = SyConstDict.FinanceTypes.get(6);
			if (mAction == FinanceOrderEditActivity.ACTION_NEW) {
				mTvTitle.setText("登记" + mFinanceTypeVm.getValue());
			} else {
				if (mIsSelected) {
					mTvTitle.setText("编辑" + mFinanceTypeVm.getValue());
				} else {
					mTvTitle.setText("查看" + mFinanceTypeVm.getValue());
				}
			}
			ll_tidanren.setVisibility(View.VISIBLE);
			ll_anjie_type.setVisibility(View.GONE);
			ll_ll_applicant.setVisibility(View.GONE);
			ll_weituo.setVisibility(View.VISIBLE);
			ll_customer.setVisibility(View.GONE);
			ll_chanquanren.setVisibility(View.VISIBLE);
			ll_wuye.setVisibility(View.VISIBLE);
			ll_quanchan_xingzhi.setVisibility(View.GONE);
			ll_fangwu_type.setVisibility(View.GONE);
			ll_information.setVisibility(View.GONE);
			ll_shoufeixinxi.setVisibility(View.VISIBLE);
			ll_anjie.setVisibility(View.GONE);
			ll_yewuduijie_xinxi.setVisibility(View.VISIBLE);
		}

		// 经纪人
		assignedFinance(edt_broker_name, financeData.getFbName());
		assignedFinance(edt_broker_phone, financeData.getFbp());
		assignedFinance(edt_company, financeData.getFbc());
		// 按揭类型
		mFinanceLoanType = SyDictVm.findDict(SyConstDict.FinanceLoanType, financeData.getLType());
		if (mFinanceLoanType == null) {
			mFinanceLoanType = SyConstDict.FinanceLoanType.get(0);
		}
		assignedFinance(tv_anjie_type, mFinanceLoanType);
		// 申请人信息
		assignedFinance(edt_applicants_name, financeData.getFEName());
		assignedFinance(edt_applicants_phone, financeData.getFep());
		// Each yes/no pair is set so that exactly one button is checked. A true value checks the
		// left button.
		assignedFinance(btn_applicants_kuaishui_left, btn_applicants_kuaishui_right, financeData.isFTax());
		assignedFinance(btn_applicants_kuaijian_left, btn_applicants_kuaijian_right, financeData.isEx());
		// 订单来源
		mFinanceSource = SyDictVm.findDict(SyConstDict.FinanceSource, financeData.getOSo());
		if (mFinanceSource == null) {
			mFinanceSource = SyConstDict.FinanceSource.get(0);
		}
		assignedFinance(tv_applicants_dingdan_source, mFinanceSource);
		// 委托人信息
		assignedFinance(edt_weituoren_name, financeData.getFEName());
		assignedFinance(edt_weituoren_phone, financeData.getFep());
		assignedFinance(btn_kuaishui_left, btn_kuaishui_right, financeData.isFTax());
		assignedFinance(btn_kuaijian_left, btn_kuaijian_right, financeData.isEx());
		// 订单来源
		mFinanceSource = SyDictVm.findDict(SyConstDict.FinanceSource, financeData.getOSo());
		if (mFinanceSource == null) {
			mFinanceSource = SyConstDict.FinanceSource.get(0);
		}
		assignedFinance(tv_dingdan_source, mFinanceSource);
		// 客户信息
		assignedFinance(edt_seller_name, financeData.getSName());
		assignedFinance(edt_seller_shenfenzheng, financeData.getSIdc());
		assignedFinance(edt_seller_phone, financeData.getSPh());
		assignedFinance(edt_buyer_name, financeData.getBName());
		assignedFinance(edt_buyer_shenfenzheng, financeData.getBIdc());
		assignedFinance(edt_buyer_phone, financeData.getBPh());
		// 产权人信息
		assignedFinance(edt_chanquanren_name, financeData.getPon());
		assignedFinance(edt_shenfenzheng, financeData.getPoIdc());
		assignedFinance(edt_chanquanren_phone, financeData.getPoTel());
		// 产权性质
		mFinanceProperty = SyDictVm.findDict(SyConstDict.FinanceProperty, financeData.getPrn());
		if (mFinanceProperty == null) {
			mFinanceProperty = SyConstDict.FinanceProperty.get(0);
		}
		assignedFinance(tv_quanchan_xingzhi, mFinanceProperty);
		mFinanceHouseType = SyDictVm.findDict(SyConstDict.FinanceHouseType, financeData.getHType());
		if (mFinanceHouseType == null) {
			mFinanceHouseType = SyConstDict.FinanceHouseType.get(0);
		}
		assignedFinance(tv_fangwu_type, mFinanceHouseType);
		assignedFinance(edt_wuyedizhi, financeData.getFpa());
		assignedFinance(edt_chanquanhao, financeData.getPrc());
		assignedFinance(edt_fangwuhao, financeData.getHoc());
		assignedFinance(edt_tudihao, financeData.getLuc());
		// For amounts, the double overload shows 0 as an empty field, so a zero amount and an
		// unset amount look the same.
		assignedFinance(edt_occupancy_fee, financeData.getFof());
		// A stored duration of 0 is shown as blank, matching how strToInteger turns a blank field
		// back into 0.
		assignedFinance(edt_occupancy_time, financeData.getFtutime() == 0 ? "" : String.valueOf(financeData.getFtutime()));
		assignedFinance(btn_whethe_left, btn_whethe_right, financeData.isLas());
		assignedFinance(edt_shoufei, financeData.getToa());
		assignedFinance(edt_dingjin, financeData.getDow());
		assignedFinance(edt_anjie, financeData.getAmo());
		assignedFinance(tv_gendanren, financeData.getDbName());

		// Places loaded photos into their category views. Only the existing-order path sets this
		// list before updateContent runs.
		List<PhotoOperation> photoOperationList = commitTask.getPhotoOperationList();
		if (photoOperationList != null && photoOperationList.size() > 0) {
			for (PhotoOperation photoOperation : photoOperationList) {
				addPhotoOperationToView(photoOperation);
			}
		}
		// After one second, a new order hides the photo block. It becomes visible only when a
		// commit broadcast reports status 1.
		ll_Picture.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mAction == FinanceOrderEditActivity.ACTION_NEW) {
					ll_Picture.setVisibility(View.GONE);
				}

			}
		}, 1000);
	}

	/**
	 * 获取远端数据
	 */
	private void getRemoteDemandInfo() {
		ApiInputParams params = new ApiInputParams();
		// The id is added only when present. Without it, the request is sent with no "fId".
		if (!StringUtils.isEmpty(mfinanceId)) {
			params.put("fId", mfinanceId);
		}
		OpenApi.getFinanceDeatil(params, true, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Only status code 1 counts as success, and only a response with completed true is
				// applied. A successful response with completed false is ignored. Anything else,
				// including a null response, shows the failure dialog, which closes the screen.
				if (abr != null && abr.getStatusCode() == 1) {
					if (completed) {
						// If the payload cannot be read as order data, nothing further happens:
						// the photos are not requested, the form is not filled and no dialog
						// appears.
						SyFinanceDemandData financeData = abr.fromExtend(SyFinanceDemandData.class);
						if (financeData != null) {
							commitTask.setFinanceData(financeData);
							// Photos are requested only after the detail is stored, so the single
							// updateContent call at the end sees both.
							getRemoteDemandPhotoList();
						}
					}
				} else {
					getRemoteDemandFail();
				}
			}
		});
	}

	/**
	 * 获取照片列表
	 */
	private void getRemoteDemandPhotoList() {
		ApiInputParams params = new ApiInputParams();
		// Unlike the detail request, "fId" is put here without an empty check.
		params.put("fId", mfinanceId);
		OpenApi.getFinancePicture(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == 1) {
					if (completed) {
						FinancePhotoReleatedList photoReleatedList = abr.fromExtend(FinancePhotoReleatedList.class);
						// Turns each server photo record into a PhotoOperation carrying its id,
						// file and category. The operation code is left at its default, whereas
						// newly captured photos are marked 1.
						List<PhotoOperation> photoOperationList = new ArrayList<PhotoOperation>();
						if (photoReleatedList != null && photoReleatedList.size() > 0) {
							for (FinancePhotoReleated photoReleated : photoReleatedList) {
								PhotoOperation photoOperation = new PhotoOperation();
								photoOperation.setId(photoReleated.getId());
								photoOperation.setPhoto(photoReleated.getPhotoFile());
								photoOperation.setType(photoReleated.getPhotoType());
								photoOperationList.add(photoOperation);
							}
						}
						// An empty or missing photo list still stores an empty list and fills the
						// form, so an order without photos loads normally.
						commitTask.setPhotoOperationList(photoOperationList);
						updateContent();
					}
				} else {
					getRemoteDemandFail();
				}
			}
		});
	}

	@SuppressLint("NewApi")
	private void getRemoteDemandFail() {
		// Showing a dialog on a destroyed activity is avoided. isDestroyed exists only from API
		// 17, so older devices use isDestroy instead.
		if (SystemUtils.getAndroidSDKVersion() >= 17) {
			if (isDestroyed()) {
				return;
			}
		} else {
			if (isDestroy()) {
				return;
			}
		}
		// 刷新基础数据失败
		SyMessageDialog dialog = new SyMessageDialog(this, 4);
		dialog.setTitleText("从服务获取最新金融信息失败，请稍后重试!").setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {

			@Override
			public void onClick(SyMessageDialog dialog) {
				finish();
			}
		}).show();
	}

	@Override
	protected void onRightButtonClick() {
		// Hides the keyboard before validation so that any warning dialog is not covered by it.
		colseKeyBorad();
		publish();
	}

	private void colseKeyBorad() {
		InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (im != null) {
			im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * Publish
	 */
	private void publish() {
		// Order of steps: validate, copy the form into the order data, attach the broker's file
		// token and id, set the modify flag, attach all current photos, then dispatch. Validation
		// failure stops everything before the data is touched.
		boolean isSuc = checkDemandInfo();
		if (!isSuc) {
			return;
		}
		getDemandInfo();
		// The broker comes from BrokerConfig's last broker, which must be present here.
		commitTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		commitTask.setBrokerId(BrokerConfig.getInstance().getLastBroker().getBrokerId());
		if (mAction == ACTION_NEW) {
			commitTask.setModify(false);
		} else {
			commitTask.setModify(true);
		}
		List<PhotoOperation> photoOperationList = getPhotoOperationList();
		commitTask.setPhotoOperationList(getPhotoOperationList());
		// Dispatch rule: a new order that is not yet saved goes to saveFinance; a new order
		// already saved goes to saveFinancePic, which requires at least one photo; an existing
		// order goes to doBackground. After dispatch, the button stays unclickable until a
		// broadcast turns it back on.
		if (mAction == FinanceOrderEditActivity.ACTION_NEW) {
			if (IsFinanceSuccess) {
				// With no photos at all, a warning is shown and the button stays clickable, so the
				// user can add photos and try again.
				if (photoOperationList == null
						|| (photoOperationList != null && photoOperationList.size() == 0)) {
					showAlertDlg("请选择上传图片");
					return;
				} else {
					FinanceTask.saveFinancePic(commitTask);
				}
				mBtnRight.setClickable(false);
			} else {
				FinanceTask.saveFinance(commitTask);
				mBtnRight.setClickable(false);
			}
		} else {
			FinanceTask.doBackground(commitTask);
			mBtnRight.setClickable(false);
		}

	}

	/**
	 * Show dialog.
	 */
	private void showAlertDlg(String msg) {
		showAlertDlg(msg, null);
	}

	/**
	 * Show dialog.
	 */
	private void showAlertDlg(String msg, String title) {
		SyDialogHelper.showWarningDlg(this, msg, title, "知道了");
	}

	/**
	 * 获取SyFinanceDemandData数据
	 */
	private void getDemandInfo() {
		// Copies the inputs into the order data held by commitTask. Section visibility does not
		// limit what is copied, so fields in hidden sections are written as well.
		SyFinanceDemandData financeData = commitTask.getFinanceData();
		int type = financeData.getFType();
		// 经纪人信息
		financeData.setFbp(edt_broker_phone.getText().toString());
		financeData.setFbc(edt_company.getText().toString());
		// 按揭类型
		financeData.setLType(mFinanceLoanType.getKey());
		// Loan orders take the person, tax and express values from the applicant section. All
		// other types take them from the entrustor section. The order source is written in both
		// cases from the shared selection.
		if (type == FinanceOrderType.TYPE_LOANINGFORECLOSUREFLOOR) {
			// 申请人
			financeData.setFEName(edt_applicants_name.getText().toString());
			financeData.setFep(edt_applicants_phone.getText().toString());
			// A flag is saved as true only when the left button is checked and the right one is
			// not. Any other combination, including neither checked, saves false.
			if (btn_applicants_kuaishui_left.isChecked() && (!btn_applicants_kuaishui_right.isChecked())) {
				financeData.setFTax(true);
			} else {
				financeData.setFTax(false);
			}
			if (btn_applicants_kuaijian_left.isChecked() && (!btn_applicants_kuaijian_right.isChecked())) {
				financeData.setEx(true);
			} else {
				financeData.setEx(false);
			}
			// 订单
			financeData.setOSo(mFinanceSource.getKey());
		}
		if (type != FinanceOrderType.TYPE_LOANINGFORECLOSUREFLOOR) {
			// 委托人
			financeData.setFEName(edt_weituoren_name.getText().toString());
			financeData.setFep(edt_weituoren_phone.getText().toString());
			if (btn_kuaishui_left.isChecked() && (!btn_kuaishui_right.isChecked())) {
				financeData.setFTax(true);
			} else {
				financeData.setFTax(false);
			}
			if (btn_kuaijian_left.isChecked() && (!btn_kuaijian_right.isChecked())) {
				financeData.setEx(true);
			} else {
				financeData.setEx(false);
			}
			// 订单
			financeData.setOSo(mFinanceSource.getKey());
		}
		// 客户
		financeData.setSName(edt_seller_name.getText().toString());
		financeData.setSIdc(edt_seller_shenfenzheng.getText().toString());
		financeData.setSPh(edt_seller_phone.getText().toString());
		financeData.setBName(edt_buyer_name.getText().toString());
		financeData.setBIdc(edt_buyer_shenfenzheng.getText().toString());
		financeData.setBPh(edt_buyer_phone.getText().toString());
		// 产权人
		financeData.setPon(edt_chanquanren_name.getText().toString());
		financeData.setPoIdc(edt_shenfenzheng.getText().toString());
		financeData.setPoTel(edt_chanquanren_phone.getText().toString());
		// 产权性质
		financeData.setPrn(mFinanceProperty.getKey());
		// 房屋类型
		financeData.setHType(mFinanceHouseType.getKey());
		// 物业地址
		financeData.setFpa(edt_wuyedizhi.getText().toString());
		// 产权证号
		financeData.setPrc(edt_chanquanhao.getText().toString());
		// 房产证号
		financeData.setHoc(edt_fangwuhao.getText().toString());
		// 土地证号
		financeData.setLuc(edt_tudihao.getText().toString());
		// 租金
		financeData.setFof(strToDouble(edt_occupancy_fee.getText().toString()));
		// 还有几年
		financeData.setFtutime(strToInteger(edt_occupancy_time.getText().toString()));
		if (btn_whethe_left.isChecked() && (!btn_whethe_right.isChecked())) {
			financeData.setLas(true);
		} else {
			financeData.setLas(false);
		}
		financeData.setToa(strToDouble(edt_shoufei.getText().toString()));
		financeData.setDow(strToDouble(edt_dingjin.getText().toString()));
		financeData.setAmo(strToDouble(edt_anjie.getText().toString()));
		// The follower is overwritten only after a new pick in this session. Otherwise the loaded
		// values remain.
		if (userAutocompleteVm != null) {
			financeData.setDbId(userAutocompleteVm.getId());
			financeData.setDbName(userAutocompleteVm.getName());
		}

	}

	/**
	 * 获取照片数据
	 */
	private List<PhotoOperation> getPhotoOperationList() {
		// Concatenates the photo operations of every category view in list order. Views that
		// return null or an empty list add nothing, so the result is never null.
		List<PhotoOperation> result = new ArrayList<PhotoOperation>();
		for (FinancePhotoOperationView photoView : photoViewList) {
			List<PhotoOperation> single = photoView.getPhotoOperationList();
			if (single != null && single.size() > 0) {
				result.addAll(single);
			}
		}
		return result;
	}

	/**
	 * 校验提交的数据
	 */
	private boolean checkDemandInfo() {
		// Checks only phone numbers, and only the ones relevant to the stored order type. An empty
		// phone passes. The first non-empty phone that fails StringUtils.istruePhoneNum shows its
		// message, named after the role for that type, and returns false.
		SyFinanceDemandData financeData = commitTask.getFinanceData();
		int type = financeData.getFType();
		if (type == FinanceOrderType.TYPE_TRANSACTIONCERTIFICATE) {
			String brokerphone = edt_broker_phone.getText().toString();
			String weituophone = edt_weituoren_phone.getText().toString();
			String sellerphone = edt_seller_phone.getText().toString();
			String buyerphone = edt_buyer_phone.getText().toString();
			if (!StringUtils.isEmpty(brokerphone) && !StringUtils.istruePhoneNum(brokerphone)) {
				showAlertDlg("请输入正确的经纪人电话");
				return false;
			}
			if (!StringUtils.isEmpty(weituophone) && !StringUtils.istruePhoneNum(weituophone)) {
				showAlertDlg("请输入正确的委托人电话");
				return false;
			}
			if (!StringUtils.isEmpty(sellerphone) && !StringUtils.istruePhoneNum(sellerphone)) {
				showAlertDlg("请输入正确的卖方电话");
				return false;
			}
			if (!StringUtils.isEmpty(buyerphone) && !StringUtils.istruePhoneNum(buyerphone)) {
				showAlertDlg("请输入正确的买方电话");
				return false;
			}

		} else if (type == FinanceOrderType.TYPE_AGENCYMORTGAGE) {
			String brokerphone = edt_broker_phone.getText().toString();
			String weituophone = edt_weituoren_phone.getText().toString();
			String sellerphone = edt_seller_phone.getText().toString();
			String buyerphone = edt_buyer_phone.getText().toString();
			if (!StringUtils.isEmpty(brokerphone) && !StringUtils.istruePhoneNum(brokerphone)) {
				showAlertDlg("请输入正确的经纪人电话");
				return false;
			}
			if (!StringUtils.isEmpty(weituophone) && !StringUtils.istruePhoneNum(weituophone)) {
				showAlertDlg("请输入正确的委托人电话");
				return false;
			}
			if (!StringUtils.isEmpty(sellerphone) && !StringUtils.istruePhoneNum(sellerphone)) {
				showAlertDlg("请输入正确的卖方电话");
				return false;
			}
			if (!StringUtils.isEmpty(buyerphone) && !StringUtils.istruePhoneNum(buyerphone)) {
				showAlertDlg("请输入正确的买方电话");
				return false;
			}

		} else if (type == FinanceOrderType.TYPE_APPLYBESTOWAL) {
			String brokerphone = edt_broker_phone.getText().toString();
			String weituophone = edt_weituoren_phone.getText().toString();
			String sellerphone = edt_seller_phone.getText().toString();
			String buyerphone = edt_buyer_phone.getText().toString();
			if (!StringUtils.isEmpty(brokerphone) && !StringUtils.istruePhoneNum(brokerphone)) {
				showAlertDlg("请输入正确的经纪人电话");
				return false;
			}
			if (!StringUtils.isEmpty(weituophone) && !StringUtils.istruePhoneNum(weituophone)) {
				showAlertDlg("请输入正确的委托人电话");
				return false;
			}
			if (!StringUtils.isEmpty(sellerphone) && !StringUtils.istruePhoneNum(sellerphone)) {
				showAlertDlg("请输入正确的赠与人电话");
				return false;
			}
			if (!StringUtils.isEmpty(buyerphone) && !StringUtils.istruePhoneNum(buyerphone)) {
				showAlertDlg("请输入正确的受赠人电话");
				return false;
			}
		} else if (type == FinanceOrderType.TYPE_INHERITANCE) {
			String brokerphone = edt_broker_phone.getText().toString();
			String weituophone = edt_weituoren_phone.getText().toString();
			String sellerphone = edt_seller_phone.getText().toString();
			String buyerphone = edt_buyer_phone.getText().toString();
			if (!StringUtils.isEmpty(brokerphone) && !StringUtils.istruePhoneNum(brokerphone)) {
				showAlertDlg("请输入正确的经纪人电话");
				return false;
			}
			if (!StringUtils.isEmpty(weituophone) && !StringUtils.istruePhoneNum(weituophone)) {
				showAlertDlg("请输入正确的委托人电话");
				return false;
			}
			if (!StringUtils.isEmpty(sellerphone) && !StringUtils.istruePhoneNum(sellerphone)) {
				showAlertDlg("请输入正确的被继承人电话");
				return false;
			}
			if (!StringUtils.isEmpty(buyerphone) && !StringUtils.istruePhoneNum(buyerphone)) {
				showAlertDlg("请输入正确的继承人电话");
				return false;
			}
		} else if (type == FinanceOrderType.TYPE_LOANINGFORECLOSUREFLOOR) {
			String brokerphone = edt_broker_phone.getText().toString();
			String applicantsphone = edt_applicants_phone.getText().toString();
			String sellerphone = edt_seller_phone.getText().toString();
			String buyerphone = edt_buyer_phone.getText().toString();
			if (!StringUtils.isEmpty(brokerphone) && !StringUtils.istruePhoneNum(brokerphone)) {
				showAlertDlg("请输入正确的经纪人电话");
				return false;
			}
			if (!StringUtils.isEmpty(applicantsphone) && !StringUtils.istruePhoneNum(applicantsphone)) {
				showAlertDlg("请输入正确的垫资申请人电话");
				return false;
			}
			if (!StringUtils.isEmpty(sellerphone) && !StringUtils.istruePhoneNum(sellerphone)) {
				showAlertDlg("请输入正确的卖方电话");
				return false;
			}
			if (!StringUtils.isEmpty(buyerphone) && !StringUtils.istruePhoneNum(buyerphone)) {
				showAlertDlg("请输入正确的买方电话");
				return false;
			}
		} else if (type == FinanceOrderType.TYPE_HOUSESEGMENTATION) {
			// Segmentation and divorce orders check the property-owner phone instead of the seller
			// and buyer phones.
			String brokerphone = edt_broker_phone.getText().toString();
			String weituophone = edt_weituoren_phone.getText().toString();
			String chanquanphone = edt_chanquanren_phone.getText().toString();
			if (!StringUtils.isEmpty(brokerphone) && !StringUtils.istruePhoneNum(brokerphone)) {
				showAlertDlg("请输入正确的经纪人电话");
				return false;
			}
			if (!StringUtils.isEmpty(weituophone) && !StringUtils.istruePhoneNum(weituophone)) {
				showAlertDlg("请输入正确的委托人电话");
				return false;
			}
			if (!StringUtils.isEmpty(chanquanphone) && !StringUtils.istruePhoneNum(chanquanphone)) {
				showAlertDlg("请输入正确的产权人电话");
				return false;
			}
		} else if (type == FinanceOrderType.TYPE_DIVORCEREGISTRATION) {
			String brokerphone = edt_broker_phone.getText().toString();
			String weituophone = edt_weituoren_phone.getText().toString();
			String chanquanphone = edt_chanquanren_phone.getText().toString();

			if (!StringUtils.isEmpty(brokerphone) && !StringUtils.istruePhoneNum(brokerphone)) {
				showAlertDlg("请输入正确的经纪人电话");
				return false;
			}
			if (!StringUtils.isEmpty(weituophone) && !StringUtils.istruePhoneNum(weituophone)) {
				showAlertDlg("请输入正确的委托人电话");
				return false;
			}
			if (!StringUtils.isEmpty(chanquanphone) && !StringUtils.istruePhoneNum(chanquanphone)) {
				showAlertDlg("请输入正确的产权人电话");
				return false;
			}

		}

		// Types outside the seven branches skip all checks and pass.
		return true;
	}

	/**
	 * Empty text, or text starting with ".", gives 0. Anything else goes to Double.valueOf, which
	 * throws NumberFormatException if it does not parse. For example, "" gives 0, ".5" gives 0 and
	 * "12.5" gives 12.5.
	 */
	private double strToDouble(String value) {
		double re = 0;
		if (StringUtils.isEmpty(value) || (!StringUtils.isEmpty(value) && value.startsWith(".", 0))) {
			return re;
		} else {
			re = Double.valueOf(value);
		}
		return re;
	}

	/**
	 * Same rule for whole numbers. "" and ".3" give 0 and "12" gives 12, while text such as "2.5"
	 * makes Integer.valueOf throw NumberFormatException.
	 */
	private Integer strToInteger(String value) {
		Integer re = 0;
		if (StringUtils.isEmpty(value) || (!StringUtils.isEmpty(value) && value.startsWith(".", 0))) {
			return re;
		} else {
			re = Integer.valueOf(value);
		}
		return re;
	}

	/**
	 * Null text is shown as an empty field rather than passed to setText.
	 */
	private void assignedFinance(EditText text, String content) {
		if (content == null) {
			content = "";
		}
		text.setText(content);
	}

	/**
	 * Keeps each pair mutually exclusive by always setting both buttons. The left button stands
	 * for true.
	 */
	private void assignedFinance(RadioButton left, RadioButton right, boolean selecte) {
		if (selecte) {
			left.setChecked(true);
			right.setChecked(false);
		} else {
			left.setChecked(false);
			right.setChecked(true);
		}
	}

	/**
	 * A null choice leaves the view's current text unchanged.
	 */
	private void assignedFinance(TextView text, SyDictVm vm) {
		if (null == vm) {
			return;
		}
		text.setText(vm.getValue());
	}

	private void assignedFinance(EditText et, double money) {
		if (money == 0) {
			et.setText("");
		} else {
			et.setText(String.valueOf(money));
		}
	}

	/**
	 * Plain-text overload used for the follower name. Null becomes empty.
	 */
	private void assignedFinance(TextView tv, String name) {
		if (name == null) {
			name = "";
		}
		tv.setText(name);

	}

	/**
	 * Current dropdown choices start at each dictionary's first entry. updateContent and the
	 * selection dialogs replace them, and getDemandInfo reads their keys.
	 */
	private SyDictVm mFinanceSource = SyConstDict.FinanceSource.get(0);
	private SyDictVm mFinanceProperty = SyConstDict.FinanceProperty.get(0);
	private SyDictVm mFinanceLoanType = SyConstDict.FinanceLoanType.get(0);
	/**
	 * Popup currently open for a selection. It is reset to null when dismissed, so at most one is
	 * tracked.
	 */
	private PopupWindow mPopupWindow;
	private SyDictVm mFinanceHouseType = SyConstDict.FinanceHouseType.get(0);

	/**
	 * 按揭类型
	 */
	private void showDialogFinanceLoanType(final TextView tv) {
		List<SyDictVm> listFinanceLoanType = SyConstDict.FinanceLoanType;
		String title = getString(R.string.anjie_type);
		// Each dropdown follows one pattern: open showDialog with the current choice ticked and,
		// on tap, store the tapped item read from the row's tag, update the given text view and
		// close the popup.
		showDialog(title, listFinanceLoanType, mFinanceLoanType, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFinanceLoanType = (SyDictVm) v.getTag();
				tv.setText(mFinanceLoanType.getValue());
				dismissDialog();
			}
		});
	}

	/**
	 * 房屋类型
	 */
	private void showDialogFinanceHouseType(final TextView tv) {
		List<SyDictVm> listFinanceHouseType = SyConstDict.FinanceHouseType;
		String title = getString(R.string.fangwu_type);
		showDialog(title, listFinanceHouseType, mFinanceHouseType, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFinanceHouseType = (SyDictVm) v.getTag();
				tv.setText(mFinanceHouseType.getValue());
				dismissDialog();
			}
		});
	}

	/**
	 * 产权性质
	 */
	private void showDialogFinanceProperty(final TextView tv) {
		List<SyDictVm> listFinanceProperty = SyConstDict.FinanceProperty;
		String title = getString(R.string.chanquan_xingzhi);
		showDialog(title, listFinanceProperty, mFinanceProperty, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFinanceProperty = (SyDictVm) v.getTag();
				tv.setText(mFinanceProperty.getValue());
				dismissDialog();
			}
		});

	}

	/**
	 * 订单来源
	 */
	private void showDingDanSource(final TextView tv) {
		List<SyDictVm> listFinanceSource = SyConstDict.FinanceSource;
		String title = getString(R.string.dingdan_source);
		showDialog(title, listFinanceSource, mFinanceSource, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFinanceSource = (SyDictVm) v.getTag();
				tv.setText(mFinanceSource.getValue());
				dismissDialog();
			}
		});
	}

	/**
	 * Builds a full-screen popup listing every dictionary item as a tappable row carrying the item
	 * in its tag. An empty or null list shows nothing. Tapping the blank area closes it without
	 * changing the choice.
	 */
	private void showDialog(String title, List<SyDictVm> dataList, SyDictVm dicVm, View.OnClickListener clickListener) {
		if (dataList == null || dataList.size() == 0) {
			return;
		}

		View dialogView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView titleView = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llBodyHolder = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
		View backView = dialogView.findViewById(R.id.v_blank);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismissDialog();
			}
		});

		titleView.setText(title);

		int padding = LocalDisplay.dp2px(12);

		for (int i = 0; i < dataList.size(); i++) {
			SyDictVm vm = dataList.get(i);
			TextView itemView = new TextView(FinanceOrderEditActivity.this);
			itemView.setTag(vm);
			itemView.setOnClickListener(clickListener);
			itemView.setText(vm.getValue());

			// The last row uses a background without a bottom border, so no divider line is drawn
			// below the list.
			if (i == dataList.size() - 1) {
				itemView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				itemView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}

			itemView.setPadding(padding, padding, padding, padding);
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// The row equal to the current choice is drawn in blue with a tick on the right, so
			// the user sees what is selected.
			if (vm.equals(dicVm)) {
				itemView.setTextColor(getResources().getColor(R.color.app_blue));

				Drawable drawableRight = getResources().getDrawable(R.mipmap.tick);

				itemView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
			} else {
				itemView.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			llBodyHolder.addView(itemView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		// Hides the keyboard before showing the popup so it does not sit on top of the list.
		hideSoftInputWindow();
		// Focusable, full-screen popup with an empty background drawable, shown at the top-left of
		// the form root.
		mPopupWindow = new PopupWindow(dialogView, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
	}

	private void dismissDialog() {
		// Only a popup that is showing is dismissed and forgotten. Calling this with none open
		// does nothing.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	private void hideSoftInputWindow() {
		// 强制隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is hidden only when some view has focus, since its window token is needed
		// for the call.
		if (getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void addPhotoOperationToView(PhotoOperation photoOperation) {
		// Adds the photo to the first view whose category matches. If no view matches, the photo
		// is dropped.
		for (FinancePhotoOperationView photoView : photoViewList) {
			if (photoView.getPhotoType() == photoOperation.getType()) {
				photoView.addPhotoOperation(photoOperation);
				break;
			}
		}
	}

	/**
	 * Wraps a captured file as a new photo operation: category set, operation code 1 and the file
	 * path as the photo. It is then routed like a loaded photo.
	 */
	private void addTakePhotoToView(int photoType, File file) {
		PhotoOperation photoOperation = new PhotoOperation();
		photoOperation.setType(photoType);
		photoOperation.setOperation(1);
		photoOperation.setPhoto(file.toString());
		addPhotoOperationToView(photoOperation);
	}

	// Broker Broadcast
	private BroadcastReceiver mReceiver;

	/**
	 * Regist broadcast
	 */
	private void registBroadcast() {
		// The receiver is created once and reused. It is registered for both actions every time
		// this runs.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_COMMIT_FINANCE.equals(action)) {
						Bundle bundle = intent.getExtras();
						Object obj = bundle.get(BrokerBroadcast.BUNDLE_TASK);
						if (obj != null && obj instanceof FinanceTask) {
							FinanceTask fTask = (FinanceTask) obj;
							// Status 1 after a commit switches the screen into the photo step: the
							// form block is hidden, the photo block is shown and IsFinanceSuccess
							// makes the next publish upload pictures. Status 2 only makes the
							// button clickable again, so the user can retry.
							if (fTask.getStatus() == 1) {
								IsFinanceSuccess = true;
								mTvTitle.setText("上传附件");
								ll_BiaoGe.setVisibility(View.GONE);
								ll_Picture.setVisibility(View.VISIBLE);
								mBtnRight.setClickable(true);
							} else if (fTask.getStatus() == 2) {
								mBtnRight.setClickable(true);
							}
						}
					} else if (BrokerBroadcast.ACTION_FINANCE_PICTURE.equals(action)) {
						// A picture broadcast closes the screen.
						mBtnRight.setClickable(true);
						finish();
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_COMMIT_FINANCE,
				BrokerBroadcast.ACTION_FINANCE_PICTURE }, mReceiver);
	}

	/**
	 * Request code for the follower search, checked in onActivityResult together with result code
	 * 21.
	 */
	private static final int ACTIVITY_KEYMANSEARCH = 20;

	/**
	 * Unregist broadcast
	 */
	private void unregistBroadcast() {
		// Safe to call twice, because the receiver is dropped after unregistering.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	/**
	 * 跟单人查询、选择照片及拍照的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A follower is accepted only if the "SyUserAutocompleteVm" extra holds that type. It then
		// replaces the shown name, and getDemandInfo submits it.
		if (requestCode == ACTIVITY_KEYMANSEARCH && resultCode == 21) {
			Bundle extras = data.getExtras();
			Object user = extras.get("SyUserAutocompleteVm");
			if (null != user && user instanceof SyUserAutocompleteVm) {
				userAutocompleteVm = (SyUserAutocompleteVm) user;
				tv_gendanren.setText(userAutocompleteVm.getName());
			}
		} else if (requestCode == FinancePhotoOperationView.REQUEST_CODE_SELECTED_FINANCE_PHOTO
				&& resultCode == RESULT_OK) {
			// Selected images go to the view whose category equals the returned EXTRA_CODE, which
			// defaults to 0. Only the first match receives them. Any exception while casting or
			// handing over the list is swallowed, so those images are simply not added.
			Object o = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			int photoType = data.getIntExtra(ImageAddActivity.EXTRA_CODE, 0);
			if (o != null) {
				try {
					ArrayList result = (ArrayList) o;
					for (FinancePhotoOperationView photoView : photoViewList) {
						if (photoView.getPhotoType() == photoType) {
							photoView.setAddPhotoList(result);
							break;
						}
					}
				} catch (Exception e) {
				}
			}
		} else if (requestCode == FinancePhotoOperationView.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
			Bitmap sourceBitmap = null;
			// In thumbnail mode, a returned URI pointing to an existing file is used directly.
			// Otherwise the bitmap in the "data" extra is saved to a new file. If neither is
			// available, the user sees "拍照失败".
			if (isThumb) {
				Uri takeUri = data.getData();
				if (takeUri != null) {
					File takePhoto = new File(takeUri.getPath());
					if (takePhoto.exists()) {
						addTakePhotoToView(takePhotoType, takePhoto);
						return;
					}
				}

				Bundle extras = data.getExtras();
				if (extras != null) {
					sourceBitmap = (Bitmap) extras.get("data");
				}
				if (sourceBitmap != null) {
					try {
						// Otherwise, the bitmap from the "data" extra is saved under a name like
						// "Sy" plus the current milliseconds plus ".jpg". A save failure is logged
						// and reported to the user.
						hdFile = ImageUtils.saveImage(this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg",
								sourceBitmap);
						addTakePhotoToView(takePhotoType, hdFile);
					} catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败");
					}
				} else {
					UiHelper.showToast(this, "拍照失败");
				}
			} else {
				// In full-size mode, the camera was expected to write to hdFile. If that file
				// exists, it is added and then scanned so that it appears in the gallery.
				if (hdFile.exists()) {
					addTakePhotoToView(takePhotoType, hdFile);
					ImageUtils.scanPhoto(this, hdFile.toString());
				} else {
					UiHelper.showToast(this, "拍照失败");
				}
			}
		}
	}

	@Override
	public void onPhotoChangeType(PhotoOperation photoOperation) {
		// Unlike addPhotoOperationToView, this adds the photo to every view whose category
		// matches, not just the first one.
		for (FinancePhotoOperationView photoView : photoViewList) {
			if (photoView.getPhotoType() == photoOperation.getType()) {
				photoView.addPhotoOperation(photoOperation);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the pending camera state so that the capture result can be handled if the activity
		// is recreated while the camera is open.
		outState.putInt("TakePhotoType", takePhotoType);
		outState.putBoolean("IsThumb", isThumb);
		outState.putSerializable("HdFile", hdFile);
	}

	@Override
	public void onTakePhoto(int photoType, boolean isThumb, File hdFile) {
		// Records the pending capture before the camera opens. onActivityResult later reads these
		// three values to place the photo.
		this.takePhotoType = photoType;
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

}
