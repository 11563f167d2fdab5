/*
 * Drives a multi-step form that registers or edits a buy or rent demand, or reopens one from the
 * draft box, with all data held in one BuyRentCommitTask. onCreate picks the mode from the
 * "Action" extra. New and draft modes fill the form straight from the task, while modify first
 * fetches the demand and then its customers before updateContent fills the views. The next and
 * back buttons move the LiuChen counter between the property page, the customer page and the final
 * step, where getCustomerInfo and getDemandInfo copy the views back into the task. The task is
 * then run by BuyRentCommitTask.doBackground or saved to the draft box. Two AutoCompleteTextViews
 * query the house repository on each edit and keep result lists whose order matches their
 * drop-down rows.
 */
package com.dalbevex.esferp.gongban.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.PhotoOperation;
import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyAutomaticHouseRepository;
import com.dalbevex.api.bean.SyCheckRepeateResult;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyPermissionDemand;
import com.dalbevex.api.bean.SyPermissionDemandBool;
import com.dalbevex.api.bean.SyPermissionDemandDate;
import com.dalbevex.api.bean.SyPermissionDemandDouble;
import com.dalbevex.api.bean.SyPermissionDemandInt;
import com.dalbevex.api.bean.SyPermissionDemandString;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.api.bean.SyServiceCustomerList;
import com.dalbevex.api.bean.SyServiceCustomerVm;
import com.dalbevex.api.bean.SyToBuyRentDemandData;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.BaseConfig;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.config.CommonDict;
import com.dalbevex.esferp.dialog.CityAreaDialog;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.draft.DraftItem;
import com.dalbevex.esferp.gongban.view.CustomerInfoView;
import com.dalbevex.esferp.gongban.view.HousePhotoOperationView;
import com.dalbevex.esferp.gongban.widget.CustomSinnper;
import com.dalbevex.esferp.gongban.widget.SlidButton;
import com.dalbevex.esferp.task.BuyRentCommitTask;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.util.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FangYuanAdd_QiuGouActivity extends BaseBackActivity implements	HousePhotoOperationView.HousePhotoOperationListener, View.OnClickListener {

	/**
	 * Launch modes passed in the "Action" extra; onCreate, saveDraft and publish branch on them.
	 */
	private static int ACTION_NEW = 0;
	private static int ACTION_MODIFY = 1;
	private static int ACTION_DRAFT = 2;		//草稿箱

	private CustomSinnper ed_con3;
	private List<SyDictVm> fangDicts;
	private ArrayAdapter<String> fangAdapter;
	
	private TextView tv_con0, tv_dizhi,tv_danjianhao;
	private AutoCompleteTextView tv_con1, ed_con2,ed_diduan;
	private EditText ed_con4, ed_con5,ed_con4_1, ed_con5_1, ed_con6,ed_dizhi;
	private TextView tv_t0, tv_t1, tv_t2, tv_t3, tv_t4, tv_t5, tv_t5_2, tv_t6;
	private LinearLayout ll_daohang,ll_content0, ll_content1, ll_content2, ll_content3, ll_content4,
	ll_content5, ll_content6,ll_dizhi,ll_diduan;
	private LinearLayout ll_kh,ll_zulin;
	private LinearLayout mLiFangYuanXinXi;		//房源信息
	private TextView mTvNoCustomerHint;
	
	private TextView tv_name2, tv_name3, tv_name4;	//标题下面的小标题
	private ImageView iv_1, iv_2, iv_3;
	private View view_1, view_2, view_3;
	
	/**
	 * LiuChen is the current step: 1 shows property info, 2 the customer form, 3 the page after
	 * customer validation, and any higher value runs setLiuChen4. onClick moves it forward and
	 * onLeftButtonClick moves it back. CHECK must be 0 for setLiuChen4 to reach btnPublishClick.
	 */
	private int CHECK = 0, LiuChen = 1;//流程
	
	/**
	 * Read from the launch intent. When Customer_flag equals "Customer", getCustomerInfo stores
	 * only Customer_id on the task and ignores the customer views.
	 */
	private String Customer_flag;
	private String Customer_id;
	private boolean isGongXiang = false;
	/**
	 * Status written back on modify by getDemandInfo; updateContent replaces this default with the
	 * loaded demand's status.
	 */
	private SyDictVm mZhuangTai = SyConstDict.DemandStatusForSale.get(1);

	private SyAreaVm mArea1;
	private SyCityVm mCity1;
	
	private int mAction = ACTION_NEW;
	private String mDemandId;
	
	private BuyRentCommitTask commitTask;
	
	private SlidButton mBtnNotRegistCustomer;
	private LinearLayout mLlCustomerHolder;
	private TextView mTvCustomerTitle;
	
	private Button btn_next;

	private PopupWindow mPopupWindow;
	
	private TextView mTvSubTitle;
	private List<String> defDongList;
	/**
	 * Selected property type. It starts as the first residential type and is replaced from the
	 * loaded demand or by the selection popup. Its key is sent as "Pt" when sharing and stored in
	 * the demand's Pt field.
	 */
	private SyDictVm mWuYeType = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE).get(0);
	/**
	 * Holds the lot results of the latest repository query in the same order as the drop-down
	 * names, so a clicked position indexes it directly.
	 */
	private List<SyAutomaticHouseRepository> diDuanList= new ArrayList<SyAutomaticHouseRepository>();//地段列表
	/**
	 * mDiDuanItemSelected is true right after a drop-down pick and is cleared by the next edit.
	 * isDiDuanSetValue suppresses opening the drop-down for one response after code set the text.
	 * mStrDiDuan holds the text as it was before the latest edit.
	 */
	private boolean mDiDuanItemSelected;
	private String mStrDiDuan;
	private boolean isDiDuanSetValue;
	
	/**
	 * Indexed by drop-down position in the ed_con2 item click handler.
	 */
	private List<String> xueQuList = new ArrayList<String>();//学区列表
	private boolean mXueQuItemSelected;
	private String mStrXueQu;
	private String mHouseRepositorySubId;
	private boolean isXueQuSetValue;
	
	/**
	 * Selected room count; getDemandInfo writes its key into both Br1 and Br2.
	 */
	private SyDictVm mFang1 = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ROOM_LIMIT).get(0);
	
	private Button btn_shiKan;
	/**
	 * Community results of the latest query, kept in drop-down order. mXiaoQuId is set only from
	 * onActivityResult and is sent as "Hid". The flags work like the lot ones above.
	 */
	private List<SyAutomaticHouseRepository> xiaoQuList =new ArrayList<SyAutomaticHouseRepository>();//小区列表
	private boolean mXiaoQuItemSelected;
	private String mXiaoQuId;
	private String mStrXiaoQu;
	private boolean isXiaoQuSetValue;

	/**
	 * One view per customer in the task, rebuilt by addCustomerView. civ is the last view that
	 * method created, and it is the one checked for name and phone when leaving step 2.
	 */
	private List<CustomerInfoView> customerViewList = new ArrayList<CustomerInfoView>();
	private CustomerInfoView civ;

	private List<HousePhotoOperationView> photoViewList = new ArrayList<HousePhotoOperationView>();
	
	/**
	 * Starts the form for a new demand. dealCategory becomes the task's demand category and must
	 * fall in 12 to 23, the range of the title table in updateContent.
	 */
	public static void newKeYuan(Context context, int dealCategory) {
		Intent intent = new Intent(context, FangYuanAdd_QiuGouActivity.class);
		intent.putExtra("Action", ACTION_NEW);
		intent.putExtra("DemandCategory", dealCategory);
		context.startActivity(intent);
	}

	/**
	 * Starts the form in modify mode. onCreate fetches the demand by id, and demandCategory
	 * decides whether the buy or the rent endpoint is used.
	 */
	public static void modifyKeYuan(Context context, String demandId, int demandCategory) {
		Intent intent = new Intent(context, FangYuanAdd_QiuGouActivity.class);
		intent.putExtra("Action", ACTION_MODIFY);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		context.startActivity(intent);
	}


	/**
	 * Reopens a draft only when the item is a customer-demand draft whose stored task can be
	 * restored; otherwise nothing is started. The task travels in the intent as a Serializable
	 * extra.
	 */
	public static void openDraft(Context context, DraftItem item) {//打开草稿箱
		if (item.getType() == DraftItem.DRAFT_KEYUAN) {
			BuyRentCommitTask task = (BuyRentCommitTask)item.taskFromObj();
			if (task != null) {
				Intent intent = new Intent(context, FangYuanAdd_QiuGouActivity.class);
				intent.putExtra("Action", ACTION_DRAFT);
				intent.putExtra("Task", task);
				context.startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The room-count dictionary is read once. Its order sets both the spinner rows and the
		// positions the spinner listener uses to pick mFang1.
		fangDicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ROOM_LIMIT);//拿到户型下拉框的值
		List<String> fangString = new ArrayList<String>();
		for (SyDictVm dict : fangDicts) {
			fangString.add(dict.getValue());
		}
		fangAdapter = new ArrayAdapter<String>(this,R.layout.sinnper_list_item,fangString);


		Intent intent = getIntent();
		// A missing Action extra falls back to a new registration.
		mAction = intent.getIntExtra("Action", ACTION_NEW);

		Customer_flag = intent.getStringExtra("Customer_flag");
		Customer_id = intent.getStringExtra("Customer_id");
		
		// The room adapter and intent values are set before super.onCreate. The mode branches
		// below touch views such as ll_kh and mTvTitle, so they come after it.
		super.onCreate(savedInstanceState);
		
		if(mAction == ACTION_NEW) {
			this.setGBAddView();
			mTvTitle.setText(R.string.regist_keyuan);
			commitTask = new BuyRentCommitTask();
			
			commitTask.setRegist(true);
			// The default category 12 maps to the first entry of the title table in updateContent.
			commitTask.setDemandCategory(intent.getIntExtra("DemandCategory", 12));
			// A new demand starts from the default data object, which getDemandInfo later fills in
			// place.
			commitTask.setDemandData(SyToBuyRentDemandData.getDefault());
			
			updateContent();
			
		}else if(mAction == ACTION_MODIFY ){
			mTvTitle.setText(R.string.modify_keyuan);

			mDemandId = intent.getStringExtra("DemandId");

			// The form is filled only after the server answers: getRemoteDemandInfo and
			// getRemoteCustomerList end in updateContent or in the failure dialog.
			commitTask = new BuyRentCommitTask();
			commitTask.setRegist(false);
			commitTask.setDemandCategory(intent.getIntExtra("DemandCategory", 0));
			
			getRemoteDemandInfo();
			
		}else if(mAction == ACTION_DRAFT) {
			setGBAddView();
			// The draft's own regist flag decides the title. saveDraft and publish set that flag
			// only in new and modify mode, so a draft keeps it.
			commitTask = (BuyRentCommitTask)intent.getSerializableExtra("Task");
			mTvTitle.setText(commitTask.isRegist() ? R.string.regist_keyuan : R.string.modify_keyuan);
			
			updateContent();
		}
	}

	private void setGBAddView() {
		ll_kh.setVisibility(View.GONE);
	}
	
	@Override
	protected void initView() {//对View的的操作
		super.initView();
		
		btn_shiKan = (Button) findViewById(R.id.btn_shiKan);
		// The title bar button serves as the draft save button; onClick routes it to saveDraft.
		btn_shiKan.setText("保存");
		btn_shiKan.setVisibility(View.VISIBLE);
		btn_shiKan.setOnClickListener(this);
		
		mTvSubTitle = (TextView) findViewById(R.id.tv_sub_title);
		mTvSubTitle.setText("");

		tv_t0 = (TextView) findViewById(R.id.tv_t0);
		
		tv_t3 = (TextView) findViewById(R.id.tv_t3);
		
		tv_t5 = (TextView) findViewById(R.id.tv_t5);
		tv_t5_2 = (TextView) findViewById(R.id.tv_t5_2);
		tv_t6 = (TextView) findViewById(R.id.tv_t6);
		tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
		tv_danjianhao = (TextView) findViewById(R.id.tv_danjianhao);
		tv_danjianhao.setVisibility(View.GONE);
		
		ll_daohang = (LinearLayout) findViewById(R.id.ll_daohang);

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
		
		tv_con0 = (TextView) findViewById(R.id.tv_con0);
		tv_con0.setOnClickListener(this);
		
		tv_con1 = (AutoCompleteTextView) findViewById(R.id.tv_con1);//输入小区
		ed_con2 = (AutoCompleteTextView) findViewById(R.id.ed_con2);
		ed_diduan = (AutoCompleteTextView) findViewById(R.id.ed_diduan);
		
		tv_con1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,int arg3) {
				// The last space-separated word is the query. For empty text, split returns a
				// single empty string, so autoCompleteXiaoQu receives "" and only closes the
				// drop-down. Java's split drops trailing empty strings, so "Alpha Beta " queries
				// "Beta".
				if( s.toString() != null ){
					String[] str = s.toString().split(" ");
					if(str != null && str.length > 0){
						autoCompleteXiaoQu(str[str.length - 1]);
					}
				}
				// Any edit clears the pick flag, including the setText done by a drop-down pick;
				// onItemClick sets the flag again after its setText returns.
				mXiaoQuItemSelected = false;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// Keeps the text from before the change; onItemClick rebuilds the entry from this
				// copy.
				mStrXiaoQu = tv_con1.getText().toString();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		tv_con1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Keeps every word of the saved text except the last one and appends the picked
				// name plus a space. With "Alpha Be" saved and "Beta Park" picked, the field
				// becomes "Alpha Beta Park ". The position indexes xiaoQuList, which was filled
				// from the same response as the adapter.
				String str = "" ;
				if(mStrXiaoQu != null ){
					String[] s = mStrXiaoQu.toString().split(" ");
					if(s != null && s.length > 0){
						for(int i = 0 ; i < s.length - 1 ; i++){
							str += (s[i] + " ");
						}
					}
				}
				String strXiaoQu = str + xiaoQuList.get(position).getPn() + " ";
				tv_con1.setText(strXiaoQu);
				tv_con1.setSelection(strXiaoQu.length());
				
				// Marks the query response that this setText triggers as caused by code, so
				// setXiaoQuAdapter does not reopen the drop-down.
				isXiaoQuSetValue = true;
				mXiaoQuItemSelected = true;
			}
		});
		
		ed_con2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				String str = "" ;
				if(ed_con2 != null ){
					String[] s = ed_con2.toString().split(" ");
					if(s != null && s.length > 0){
						for(int i = 0 ; i < s.length - 1 ; i++){
							str += (s[i] + " ");
						}
					}
				}
				// The picked school entry is taken from xueQuList by position and followed by a
				// space, and the cursor moves to the end.
				String strSo = str + xueQuList.get(position) + " ";
				ed_con2.setText(strSo);
				ed_con2.setSelection(strSo.length());
				
				isXueQuSetValue = true;
				mXueQuItemSelected = true;
			}
		});
		
		ed_diduan.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// Same last-word query as the community field, sent to autoCompleteDiDuan.
				if( s.toString() != null ){
					String[] str = s.toString().split(" ");
					if(str != null && str.length > 0){
						autoCompleteDiDuan(str[str.length - 1]);
					}
				}
				mDiDuanItemSelected = false;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
				// Keeps the lot text from before the change for the rebuild in onItemClick.
				mStrDiDuan = ed_diduan.getText().toString();
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		ed_diduan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String str = "" ;
				if(mStrDiDuan != null ){
					String[] s = mStrDiDuan.toString().split(" ");
					if(s != null && s.length > 0){
						for(int i = 0 ; i < s.length - 1 ; i++){
							str += (s[i] + " ");
						}
					}
				}
				// Same keep-all-but-last-word rebuild as the community field, indexing diDuanList.
				String strDiDuan = str + diDuanList.get(position).getPn() + " ";
				ed_diduan.setText(strDiDuan);
				ed_diduan.setSelection(strDiDuan.length());
				
				// Set after setText so that the watcher, which clears mDiDuanItemSelected during
				// setText, does not undo the pick.
				isDiDuanSetValue = true;
				mDiDuanItemSelected = true;
			}
		});
		
		//防止自动完成的EditText与外部ScrollView滚动时冲突，添加onTouch事件（非用户主动操作 调用requestDisallowInterceptTouchEvent 方法）
		View.OnTouchListener mDisallowInterceptDragUp = new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
				// true 不处理Touch事件，否则仍接收处理手势操作
                v.getParent().requestDisallowInterceptTouchEvent( true );
                return false; // 必须return false，不影响EditText正常手势操作
            }
        };
		tv_con1.setOnTouchListener(mDisallowInterceptDragUp);
		ed_con2.setOnTouchListener(mDisallowInterceptDragUp);
		

		// The spinner rows come from fangAdapter, so a selected position maps one-to-one onto
		// fangDicts. Out-of-range positions are ignored and keep the previous mFang1.
		ed_con3 = (CustomSinnper) findViewById(R.id.ed_con3);
		ed_con3.setAdapter(fangAdapter);
		ed_con3.setOnItemSeletedListener(new CustomSinnper.OnItemSeletedListener() {
			
			@Override
			public void onItemSeleted(AdapterView<?> adapterView, View view,
					int position, long id) {
				if(position >= 0 && position < fangDicts.size()) {
					mFang1 = fangDicts.get(position);
				}
			}
		});
		
		ed_con4 = (EditText) findViewById(R.id.ed_con4);
		ed_con4_1 = (EditText) findViewById(R.id.ed_con4_1);
		ed_con5 = (EditText) findViewById(R.id.ed_con5);
		ed_con5_1 = (EditText) findViewById(R.id.ed_con5_1);
		ed_con6 = (EditText) findViewById(R.id.ed_con6);
		ed_dizhi = (EditText) findViewById(R.id.ed_dizhi);
		// The field is not focusable, so a tap only opens the city and area picker through
		// onClick.
		ed_dizhi.setFocusable(false);//不能手动编辑
		ed_dizhi.setOnClickListener(this);

		ll_content0 = (LinearLayout) findViewById(R.id.ll_content0);

		ll_content1 = (LinearLayout) findViewById(R.id.ll_content1);

		ll_content2 = (LinearLayout) findViewById(R.id.ll_content2);

		ll_content3 = (LinearLayout) findViewById(R.id.ll_content3);

		ll_content4 = (LinearLayout) findViewById(R.id.ll_content4);

		ll_content5 = (LinearLayout) findViewById(R.id.ll_content5);
		ll_content6 = (LinearLayout) findViewById(R.id.ll_content6);

		ll_dizhi = (LinearLayout) findViewById(R.id.ll_dizhi);//楼盘地址
		
		ll_diduan = (LinearLayout) findViewById(R.id.ll_diduan);//地段
		// The lot and lease rows start hidden; setTypeView shows them for the property categories
		// that use them.
		ll_diduan.setVisibility(View.GONE);
		
		ll_zulin = (LinearLayout) findViewById(R.id.ll_zulin);//租赁期
		ll_zulin.setVisibility(View.GONE);
		
		mTvCustomerTitle = (TextView) findViewById(R.id.tv_customer_title);
		mBtnNotRegistCustomer = (SlidButton) findViewById(R.id.sbtn_notregist_customerinfo);
		mLlCustomerHolder = (LinearLayout) findViewById(R.id.ll_customer_holder);
		
		ll_kh = (LinearLayout) findViewById(R.id.ll_kh);

		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
	}

	@Override
	protected void onLeftButtonClick() {
		// Back walks the steps in reverse. From step 1 it closes the screen, and from step 2 it
		// returns to the property page. From step 3 or higher it returns to the customer page and
		// restores the next button's label, which setLiuChen3 had changed to save.
		if (LiuChen == 1) {
			finish();
		} else if (LiuChen == 2) {
			LiuChen = 1;
			setLiuChen1();
		} else if(LiuChen > 2) {
			LiuChen = 2;
			btn_next.setText("下一步");
			this.setLiuChen2();
		}
	}

	@Override
	public void onClick(View v) {
		if(v == btn_shiKan) {//保存到草稿箱
			saveDraft();
		} else if (v == ed_dizhi ) {
			showCityAreaSelector(1);
		} else if (v == tv_con0) {
			showWuYeTypeDlg();
		} else if (v == btn_next) {
			// The counter moves first. A failed customer check sets it back to 2, so the next tap
			// retries the same step.
			LiuChen = LiuChen + 1;
			
			if(LiuChen == 2) {//第二步,录入流程
				this.setLiuChen2();
				
			} else if(LiuChen == 3) {
				// Only civ, the last customer view built by addCustomerView, is checked here.
				if(StringUtils.isEmpty(civ.getName())){
					showAlertDlg("请输入客户姓名");
					LiuChen = 2;
					return;
				}
				
				if(!civ.getPhone()){
					showAlertDlg("请至少输入一个客户电话");
					LiuChen = 2;
					return;
				}
				if(isGongXiang) {
					shareHouse();	//将房源共享给其他中介
				}else {
					this.setLiuChen3();
				}

			} else if (LiuChen > 3){
				// Every tap past step 3 reaches setLiuChen4, which publishes or falls back to the
				// draft box.
				this.setLiuChen4();

			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request code 0 returns a picked community. Its name and id replace the current ones, and
		// the building, room, area and price inputs are emptied.
		if(requestCode == 0) {// 选择小区
			if (resultCode == RESULT_OK) {
				
				Bundle bundle = intent.getExtras();
				Object value = bundle.get("Selected");
				if (value != null && value instanceof SyAutomaticHouseRepository) {
					SyAutomaticHouseRepository selected = (SyAutomaticHouseRepository)value;
					this.tv_con1.setText(selected.getPn());
					this.mXiaoQuId = selected.getId();
					this.ed_con2.setText("");
					this.mHouseRepositorySubId = null;
					this.ed_con3.setText("");
					this.ed_con4.setText("");
					this.ed_con5.setText("");
					this.ed_con6.setText("");
					
				}
				Log.e("", "");
			}
		}
	}

	/**
	 * All steps share one layout. Each step setter colours its progress marker white and toggles
	 * which section is visible; step 1 shows the property section and hides the customer section.
	 */
	private void setLiuChen1() {
		view_1.setBackgroundResource(R.color.white);
		iv_1.setBackgroundResource(R.color.white);
		tv_name2.setTextColor(tv_name2.getResources().getColor(R.color.white));

		mLiFangYuanXinXi.setVisibility(View.VISIBLE);

		ll_kh.setVisibility(View.GONE);

	}

	/**
	 * Step 2 swaps the sections: the property section is hidden and the customer section shown.
	 */
	private void setLiuChen2() {
		view_1.setBackgroundResource(R.color.white);
		iv_1.setBackgroundResource(R.color.white);
		tv_name2.setTextColor(tv_name2.getResources().getColor(R.color.white));
		
		mLiFangYuanXinXi.setVisibility(View.GONE);

		ll_kh.setVisibility(View.VISIBLE);
	}

	/**
	 * Step 3 hides both sections and relabels the next button as save, so the next tap triggers
	 * setLiuChen4.
	 */
	private void setLiuChen3() {
		view_2.setBackgroundResource(R.color.white);
		iv_2.setBackgroundResource(R.color.white);
		tv_name3.setTextColor(tv_name3.getResources().getColor(R.color.white));

		mLiFangYuanXinXi.setVisibility(View.GONE);

		ll_kh.setVisibility(View.GONE);

		btn_next.setText(getString(R.string.save));
	}

	/**
	 * Falls back to the draft box when not logged in or offline. The draft is written in the
	 * dialog's dismiss listener, so it is saved however the dialog closes. Otherwise publishing
	 * goes through btnPublishClick, which repeats the same two checks.
	 */
	private void setLiuChen4() {
		view_3.setBackgroundResource(R.color.white);
		iv_3.setBackgroundResource(R.color.white);
		tv_name4.setTextColor(tv_name4.getResources().getColor(R.color.white));

		if(!BrokerApplication.isLogined()) {
			SyMessageDialog dlg = new SyMessageDialog(this, 1);
			dlg.setTitleText("您当前没有登录，将暂存到草稿箱！");
			dlg.setPositiveButton("确定", null);
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					saveDraft();
				}
			});
			dlg.show();
		}else if(!BrokerApplication.isNetworkConnected()) {
			SyMessageDialog dlg = new SyMessageDialog(this, 1);
			dlg.setTitleText("当前网络不可用，将暂存到草稿箱！");
			dlg.setPositiveButton("确定", null);
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					saveDraft();
				}
			});
			dlg.show();
		}else if(CHECK == 0) {
			btnPublishClick();
		}
	}
	
	/**
	 * Same login and network checks as setLiuChen4, ending in publish when both pass.
	 */
	private void btnPublishClick() {
		if(!BrokerApplication.isLogined()) {
			SyMessageDialog dlg = new SyMessageDialog(this, 1);
			dlg.setTitleText("您当前没有登录，将暂存到草稿箱！");
			dlg.setPositiveButton("确定", null);
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					saveDraft();
				}
			});
			dlg.show();
		}else if(!BrokerApplication.isNetworkConnected()) {
			SyMessageDialog dlg = new SyMessageDialog(this, 1);
			dlg.setTitleText("当前网络不可用，将暂存到草稿箱！");
			dlg.setPositiveButton("确定", null);
			dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					saveDraft();
				}
			});
			dlg.show();
		}else {
			publish();
		}
	}

	/**
	 * Shows the message as the dialog title with no body text.
	 */
	private void showAlertDlg(String message) {
		showAlertDlg(message, null);
	}

	private void showAlertDlg(String title, String message) {
		SyDialogHelper.showWarningDlg(this, title, message, "知道了");
	}

	
	/**
	 * Fills every view from commitTask, then shows or hides rows for the demand's property and
	 * deal categories. The customer views are rebuilt first. The demand fields are filled only
	 * when the task holds demand data.
	 */
	private void updateContent() {
		addCustomerView();
		
		int[] categoryTileId = new int[]{
				R.string.tobuy_house, R.string.tobuy_shop, R.string.tobuy_office, R.string.tobuy_warehouse, R.string.tobuy_biesu, R.string.tobuy_chewei, 
				R.string.torent_house, R.string.torent_shop, R.string.torent_office, R.string.torent_warehouse, R.string.torent_biesu, R.string.torent_chewei
		};
		// Category 12 gives index 0, the first buy title, and 18 gives index 6, the first rent
		// title. A category outside 12 to 23 would index past the 12-entry array.
		mTvSubTitle.setText(categoryTileId[commitTask.getDemandCategory() - 12]);
		
		SyToBuyRentDemandData demandData = commitTask.getDemandData();
		int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
		
		int pc = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
		
		if(demandData != null) {
			if(demandData.getSt() != null && demandData.getSt().getV() != null) {
				// Deal category 2 looks the status up in the buy statuses; any other value uses
				// the rent statuses.
				mZhuangTai = SyDictVm.findDict(dealCategory == 2 ? SyConstDict.DemandStatusToBuy : SyConstDict.DemandStatusToRent, demandData.getSt().getV());
			}
			
			
			// Property category 4 has no property-type dictionary here, so its type view is left
			// as it is.
			if( pc != 4){//土地
				List<SyDictVm> dicts = null;
				if(pc == 1) {
					dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);
				}else if(pc == 2) {
					dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);
				}else if(pc == 3) {
					dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);
				}else if(pc == 9) {
					dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BIE_SHU_TYPE);
				}else if(pc == 7) {
					dicts = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHE_WEI_TYPE);
				}
				
				// A stored type key is looked up in the category's dictionary; without one, the
				// first entry becomes the selection.
				Integer wyType = demandData.getPt().getV();
				if(wyType != null) {
					this.mWuYeType = SyDictVm.findDict(dicts, wyType);
				}else {
					this.mWuYeType = dicts.get(0);
				}
				// The view shows the dictionary text and is enabled only when the permission's E
				// is 1.
				assignedPermission(tv_con0,mWuYeType, demandData.getPt());
			}
			if(demandData.getCi() != null) {
				this.mCity1 = CityArea.getInstance().getCity(demandData.getCi().getV());
				if(demandData.getAr() != null) {
					mArea1 = CityArea.getInstance().getArea(demandData.getCi().getV(), demandData.getAr().getV());
				}
			}
			// Shows "City Area", "City" or an empty string, depending on which of the two were
			// found.
			ed_dizhi.setText(getCityAreaStr(mCity1, mArea1));
			// Set before the community and school fields are filled, so the query responses
			// triggered by these setText calls do not open the drop-downs.
			isXiaoQuSetValue = true;
			isXueQuSetValue = true;
			// The lot and community fields both show the demand's Pn value; getDemandInfo writes
			// Pn back from whichever of them applies.
			assignedPermission(ed_diduan, demandData.getPn());
			assignedPermission(tv_con1,demandData.getPn());
			assignedPermission(ed_con2,demandData.getSo());
			assignedPermission(ed_con4, demandData.getFa1());
			assignedPermission(ed_con4_1, demandData.getFa2());
			assignedPermission(ed_con5, demandData.getTp1());
			assignedPermission(ed_con5_1, demandData.getTp2());
			
			// A stored minimum room key picks mFang1; otherwise the first room entry stays
			// selected.
			if(demandData.getBr1() != null && demandData.getBr1().getV() != null) {
				mFang1 = SyDictVm.findDict(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ROOM_LIMIT), demandData.getBr1().getV());
			}
			assignedPermission(ed_con3, mFang1, demandData.getBr1());
		}
		
		// Deal category 2 lays out a buy form. Category 3 relabels the price row as monthly rent
		// and lays out a rent form.
		if(dealCategory == 2) {
				setTypeView(1);
		}else if(dealCategory == 3) {
			tv_t5.setText("期望租金");
			tv_t5_2.setText("元/月");
			setTypeView(2);
		}
		
		
	}

	/**
	 * Hides or relabels rows by property category. Type 2, used for renting, removes further rows
	 * for some categories and shows the lease row for categories 1 and 9. The method only hides
	 * rows, so it relies on the layout's initial visibility.
	 */
	private void setTypeView(int type) {
		int dealCategory = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
		int pc = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
		
		if(pc == 1) {//住宅
			if(type == 2) {
				ll_zulin.setVisibility(View.VISIBLE);
				
				tv_t3.setText("期望卧室");
				
			}
		}else if(pc == 2) {		//商铺
			
			tv_t0.setText("商铺性质");
			
			ll_diduan.setVisibility(View.VISIBLE);
			
			// Hiding ll_content1 makes getDemandInfo keep the lot text as Pn for this category.
			this.ll_content1.setVisibility(View.GONE);
			this.ll_content3.setVisibility(View.GONE);
			
			if(type == 2) {
				this.ll_content2.setVisibility(View.GONE);
			}

		}else if(pc == 3) {	//写字楼

			tv_t0.setText("写字楼性质");
			ll_diduan.setVisibility(View.VISIBLE);
			
			this.ll_content1.setVisibility(View.GONE);
			this.ll_content2.setVisibility(View.GONE);
			this.ll_content3.setVisibility(View.GONE);

		}else if(pc == 4) {		//土地
			tv_t0.setText("院护类型");
			this.ll_content1.setVisibility(View.GONE);
			this.ll_content2.setVisibility(View.GONE);
			this.ll_content3.setVisibility(View.GONE);
			
			ll_diduan.setVisibility(View.VISIBLE);
			
			if(type ==2) {
				this.ll_content0.setVisibility(View.GONE);
			}

		}else if(pc == 9) {	//别墅
			if(type == 2) {
				ll_zulin.setVisibility(View.VISIBLE);
			}

		}else if(pc == 7) {//车位
			tv_t0.setText("车位类型");
			this.ll_content3.setVisibility(View.GONE);
			this.ll_content4.setVisibility(View.GONE);
			
			if(type == 2) {
				tv_t0.setText("车位性质");
				this.ll_content2.setVisibility(View.GONE);
			}
		}
	}

	//添加客户视图
	private void addCustomerView() {
		// Discards the old customer views and builds one CustomerInfoView per customer in the
		// task. With no customers, a blank customer is created and stored on the task: name,
		// gender and first phone keep their default permission objects, while the second and third
		// phones and the address get R set to 0. The form therefore always shows at least one
		// entry.
		this.customerViewList.clear();
		mLlCustomerHolder.removeAllViews();
		// 16 dp of space separates stacked customer views; the first view gets no top margin.
		int showLine = LocalDisplay.dp2px(16);
		
		List<SyServiceCustomerVm> customerList = commitTask.getCustomerList();
		
		if(customerList == null || customerList.size() == 0) {
			SyServiceCustomerVm newCostomer = new SyServiceCustomerVm();
			newCostomer.setName(new SyPermissionDemandString());
			newCostomer.setGender(new SyPermissionDemandBool());
			newCostomer.setTel1(new SyPermissionDemandString());
			newCostomer.setTel2(new SyPermissionDemandString());
			newCostomer.getTel2().setR(0);
			newCostomer.setTel3(new SyPermissionDemandString());
			newCostomer.getTel3().setR(0);
			newCostomer.setAddress(new SyPermissionDemandString());
			newCostomer.getAddress().setR(0);
			
			customerList = new ArrayList<SyServiceCustomerVm>();
			customerList.add(newCostomer);
			commitTask.setCustomerList(customerList);
		}
		
		for(int i = 0; i < customerList.size(); i++) {
			civ = new CustomerInfoView(this);
			if(i == 0) {
				mLlCustomerHolder.addView(civ.getView());
			}else {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, showLine, 0, 0);
				mLlCustomerHolder.addView(civ.getView(), lp);

			}
			customerViewList.add(civ);
			// getCustomerInfo later reads each customer back from the view bound here.
			civ.bindCustomer(customerList.get(i));
		}
	}
	
	/**
	 * 是否有无客户房源
	 * @return
	 */
	private boolean hasNullCustomer() {
		// A fixed customer id, compared without regard to case, marks a demand without a real
		// customer. It is checked on the task's own customer id first and then on each listed
		// customer.
		if("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(commitTask.getCustomerId())) {//无客
			return true;
		}
		
		List<SyServiceCustomerVm> customerList = commitTask.getCustomerList();
		if(customerList != null && customerList.size() >= 0) {
			for(SyServiceCustomerVm customer : customerList) {
				if("be3b0d18-f385-4c80-a9f6-0bd0c29aac2f".equalsIgnoreCase(customer.getId())) {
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
	 * Builds the share request from the form and sends it. When registering, the slide button
	 * decides between sending the fixed no-customer id and sending the customer fields. When
	 * modifying, each customer's id is sent as "Cid". Building, room, area and price are added
	 * only when not empty.
	 */
	private void shareHouse() {
		int pc = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());
		ApiInputParams inputParams = new ApiInputParams("Pc", pc);

		inputParams.put("Pt", this.mWuYeType.getKey());//物业类型

		if(commitTask.isRegist()) {	//注册的时候
			if(mBtnNotRegistCustomer.isChecked()) {
				inputParams.put("Cid", "be3b0d18-f385-4c80-a9f6-0bd0c29aac2f");
			}else {
				// Every customer view writes the same keys, so with several views the request
				// carries the last view's values.
				for(CustomerInfoView customerView : customerViewList) {
					SyServiceCustomerVm customer = customerView.getCustomerInfo();

					inputParams.put("Name", customer.getName().getV());
					inputParams.put("Tel1", customer.getTel1().getV());
					inputParams.put("Tel2", customer.getTel2().getV());
					inputParams.put("Tel3", customer.getTel3().getV());
					inputParams.put("Gender", customer.getGender().getV());
					inputParams.put("Address", customer.getAddress().getV());

				}
			}
		}else {
			for(CustomerInfoView customerView : customerViewList) {
				SyServiceCustomerVm customer = customerView.getCustomerInfo();
				inputParams.put(new String("Cid"), customer.getId());
			}
		}

		inputParams.put("Hid", mXiaoQuId);//小区id

		String strFh = ed_con2.getText().toString();//楼 栋
		String strSh = ed_con3.getText().toString();//室
		String strFc = ed_con4.getText().toString();//面积
		String strPr = ed_con6.getText().toString();//售/租价
		// The loading dialog appears before the request and is dismissed first in the callback,
		// whatever the outcome.
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在共享房源...");//为了弹出一个等待窗口

		inputParams.put("Hid", this.mXiaoQuId);//小区ID

		if(!StringUtils.isEmpty(strFh)){
			inputParams.put("Nh", strFh);
		}

		if(!StringUtils.isEmpty(strSh)){
			inputParams.put("Uh", strSh);
		}

		if(!StringUtils.isEmpty(strFc)){
			inputParams.put("Fc", strFc);
		}

		if(!StringUtils.isEmpty(strPr)){
			inputParams.put("Nr", strPr);//价格
		}

		OpenApi.setShareHouse(inputParams, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				dlg.dismiss();

				String msgPrompt = "共享房源失败";
				// The do/while(false) lets each failure break out to the shared error dialog; only
				// a parsed result with status 1 returns early. K 0 shows success and closes the
				// screen, K 1 shows the server's title and content, and any other K shows nothing.
				do {
					if (data == null) {
						break;
					}
					if (data.getStatusCode() == 1) {
						SyCheckRepeateResult repeate = data.fromExtend(SyCheckRepeateResult.class);
						if (repeate != null) {
							if (repeate.getK() == 0) {
								if(FangYuanAdd_QiuGouActivity.this != null) {
									SyDialogHelper.showSuccessDlg(FangYuanAdd_QiuGouActivity.this, "共享房源成功!", null, "确定");
									FangYuanAdd_QiuGouActivity.this.finish();
								}
							} else if (repeate.getK() == 1) {

								FangYuanAdd_QiuGouActivity.this.showAlertDlg(repeate.getCt(), repeate.getC());

							}
							return;
						}

					} else {
						// A non-success status uses the server's title as the error text when one
						// is present; otherwise the default message is kept.
						if (!StringUtils.isEmpty(data.getTitle())) {
							msgPrompt = data.getTitle();
						}
					}
				} while (false);

				if(FangYuanAdd_QiuGouActivity.this != null) {
					SyDialogHelper.showErrorDlg(FangYuanAdd_QiuGouActivity.this,  msgPrompt, null, "确定");
				}
			}
		});
	}

	/**
	 * Shows the selected dictionary value, if any, and enables the view only when the permission's
	 * E equals 1. A null permission leaves the enabled state untouched.
	 */
	private void assignedPermission(TextView textView, SyDictVm defaultSelected, SyPermissionDemand demandString) {//用户权限
		if(defaultSelected != null) {
			textView.setText(defaultSelected.getValue());
		}
		
		if(demandString != null) {
			textView.setEnabled(demandString.getE() == 1 ? true : false);
		}
	}

	/**
	 * A null permission leaves the field as it is. Otherwise the value is shown as text, and
	 * editing is allowed only when E is 1.
	 */
	private void assignedPermission(EditText editText,SyPermissionDemand demandString) {//用户权限
		if(demandString == null) {
			return;
		}
		
		editText.setText(demandString.vToStr());
		editText.setEnabled(demandString.getE() == 1 ? true : false);
	}
	
	/**
	 * Draft mode keeps the task's own regist flag, while new and modify force it. The views are
	 * copied into the task before it is saved.
	 */
	private void saveDraft(){//保存到草稿箱
		if(mAction == ACTION_NEW) {
			this.commitTask.setRegist(true);
		}else if(mAction == ACTION_MODIFY) {
			this.commitTask.setRegist(false);
		}
		
		getCustomerInfo();
		getDemandInfo();
		
		commitTask.saveToDraftBox();
	}
	
	//客户信息
	private void getCustomerInfo() {//获取信息

		//Customer_flag:客户界面传过值 Customer_id:客户ID
		if("Customer".equals(Customer_flag)){
			commitTask.setCustomerId(Customer_id);

		}else {
			List<SyServiceCustomerVm> customerList = this.commitTask.getCustomerList();
			if(customerList == null) {
				customerList = new ArrayList<SyServiceCustomerVm>();
				this.commitTask.setCustomerList(customerList);
			}
			customerList.clear();//把客户列表清空

			if(customerViewList != null && customerViewList.size() > 0) {
				for(CustomerInfoView customerView : customerViewList) {
					customerList.add(customerView.getCustomerInfo());
				}
			}
		}
	}
	
	//房源信息
	private void getDemandInfo() {
		// Copies the form back into the task's demand data, which must already exist. Order
		// matters for Pn: the lot text is written first and then replaced by the community text
		// when that row is visible.
		SyToBuyRentDemandData demandData = commitTask.getDemandData();

		// A registration always stores status 1 and change status 1; a modification stores the
		// current status key and change status 2.
		if(commitTask.isRegist()) {	//是否注册
			
			this.setPermissionValue(demandData.getSt(), 1);
			demandData.setChangeStatus(1);
		}else {
			//修改
			this.setPermissionValue(demandData.getSt(), this.mZhuangTai.getKey());
			demandData.setChangeStatus(2);//做出修改
		}

		int demandCategory = commitTask.getDemandCategory();
		int dealCategory = ConstDefine.dealCategoryOfDemand(demandCategory);
		int pc = ConstDefine.propertyCategoryOfDemand(demandCategory);

		demandData.setPc(pc);//物业类型
		
		this.setPermissionValue(demandData.getPt(), this.mWuYeType.getKey());
		// When no city or area is selected, an empty id string is stored.
		this.setPermissionValue(demandData.getCi(), this.mCity1 != null ? this.mCity1.getId() : "");
		this.setPermissionValue(demandData.getAr(), this.mArea1 != null ? this.mArea1.getId() : "");
		this.setPermissionValue(demandData.getPn(), this.ed_diduan.getText().toString());
		// Where the community row is shown its value replaces the lot's; shop, office and
		// warehouse demands keep the lot.
		if(ll_content1.getVisibility() == View.VISIBLE) {
			this.setPermissionValue(demandData.getPn(), this.tv_con1.getText().toString());//小区
		}
		this.setPermissionValue(demandData.getSo(), this.ed_con2.getText().toString());
		// The minimum and maximum room fields both get the one spinner selection.
		this.setPermissionValue(demandData.getBr1(), this.mFang1.getKey());
		this.setPermissionValue(demandData.getBr2(), this.mFang1.getKey());
		
		// StringUtils parses the area bounds as integers and the price bounds as doubles.
		this.setPermissionValue(demandData.getFa1(), StringUtils.strToInt(this.ed_con4.getText().toString()));
		this.setPermissionValue(demandData.getFa2(), StringUtils.strToInt(this.ed_con4_1.getText().toString()));
		this.setPermissionValue(demandData.getTp1(), StringUtils.strToDouble(this.ed_con5.getText().toString()));
		this.setPermissionValue(demandData.getTp2(), StringUtils.strToDouble(this.ed_con5_1.getText().toString()));
	}

	/**
	 * Each overload skips a null permission, so fields the demand data lacks are left unset.
	 */
	private void setPermissionValue(SyPermissionDemandString permission, String value) {
		if(permission != null) {
			permission.setV(value);
		}
	}

	private void setPermissionValue(SyPermissionDemandInt permission, Integer value) {
		if(permission != null) {
			// Any exception thrown by setV is caught and ignored.
			try {
				permission.setV(value);
			} catch (Exception e) {
			}
		}
	}

	private void setPermissionValue(SyPermissionDemandDouble permission, Double value) {
		if(permission != null) {
			permission.setV(value);
		}
	}

	private void setPermissionValue(SyPermissionDemandDate permission, Date value) {
		if(permission != null) {
			permission.setV(value);
		}
	}
	
	/**
	 * Concatenates the pending photo operations of every photo view in list order, skipping views
	 * that return null or an empty list.
	 */
	private List<PhotoOperation> getPhotoOperationList(){
		List<PhotoOperation> operationList = new ArrayList<PhotoOperation>();

		for(HousePhotoOperationView photoView : photoViewList) {
			List<PhotoOperation> tmpList = photoView.getPhotoOperationList();
			if(tmpList != null && tmpList.size() > 0) {
				operationList.addAll(tmpList);
			}
		}
		return operationList;
	}

	
	
	/**
	 * 发布
	 */
	private void publish() {

		// Stops here when checkDemandInfo reports an incomplete customer view.
		if(!checkDemandInfo()) {
			return;
		}
		if(mAction == ACTION_NEW) {
			this.commitTask.setRegist(true);
		}else if(mAction == ACTION_MODIFY) {
			this.commitTask.setRegist(false);
		}
		
		getCustomerInfo();
		
		getDemandInfo();
		
		// The task runs in the background and the screen closes at once, without waiting for the
		// result.
		BuyRentCommitTask.doBackground(commitTask);
		
		finish();
	}

	private boolean checkDemandInfo() {
		
		// Customer views are checked when registering with the no-customer switch off, or when
		// modifying a demand that does not carry the no-customer id. For example, a new
		// registration with the switch on skips the check and returns true.
		if((commitTask.isRegist() && !mBtnNotRegistCustomer.isChecked()
		||(!commitTask.isRegist() && !hasNullCustomer()
		))) {
			
			if(customerViewList != null && customerViewList.size() > 0) {
				for(CustomerInfoView view : customerViewList) {
					if(!view.checkContent()) {
						return false;
					}
				}
			}
		}
		
		BaseConfig config = BaseConfig.getInstance();
		if(config != null){
			config.getIsManualInput();
			config.getIsShopInput();
		}
		
		return true;
	}
	
	private void showWuYeTypeDlg() {//选择物业类型
		List<SyDictVm> wuYeTypes = null;

		int pc = ConstDefine.propertyCategoryOfDemand(commitTask.getDemandCategory());  //求购类型
		switch (pc) {
		case 1://住宅
			wuYeTypes = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_ZHU_ZAI_TYPE);

			break;

		case 2://商铺
			wuYeTypes = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_SHANG_PU_TYPE);

			break;

		case 3://写字楼
			wuYeTypes = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE);

			break;

		case 9://别墅
			wuYeTypes = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_BIE_SHU_TYPE);

			break;

		case 7://车位
			wuYeTypes = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_CHE_WEI_TYPE);

			break;
			
		// For any other pc (4) the list stays null, and showDialog then shows nothing.
		default:
			break;
		}
		
		// A row click stores the tapped entry, read from the row's tag, shows its text and closes
		// the popup.
		showDialog(getString(R.string.wuye_type), wuYeTypes, this.mWuYeType, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mWuYeType = (SyDictVm) v.getTag();
				tv_con0.setText(mWuYeType.getValue());
				
				dismissDialog();
			}
		});
	}
	
	/**
	 * Builds a single-choice popup of dictionary rows; a null or empty list shows nothing. Each
	 * row carries its SyDictVm as its tag, so the shared click listener knows which entry was
	 * picked. The entry equal to selected is coloured and ticked.
	 */
	private void showDialog(String title, List<SyDictVm> dicts, SyDictVm selected, View.OnClickListener rowClickListener) {
		if(dicts == null || dicts.size() == 0) {
			return;
		}
		
		View dlgView = this.getLayoutInflater().inflate(R.layout.base_dialog, null);
		
		TextView tvTitle = (TextView) dlgView.findViewById(R.id.tv_dialog_title);
		LinearLayout llBodyHolder = (LinearLayout) dlgView.findViewById(R.id.ll_dialog_body_holder);
		
		// Tapping the blank area closes the popup without changing the selection.
		dlgView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		
		tvTitle.setText(title);
		
		int paddingValue = LocalDisplay.dp2px(12);//px與dp的轉換
		for(int i = 0; i < dicts.size(); i++) {
			SyDictVm dict = dicts.get(i);
			
			TextView tvRow = new TextView(this);
			tvRow.setTag(dict);
			tvRow.setOnClickListener(rowClickListener);
			tvRow.setText(dict.getValue());

			// The last row gets a different background from the bordered rows above it.
			if(i == dicts.size() - 1) {
				tvRow.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else {
				tvRow.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tvRow.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
			tvRow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			
			if(dict.equals(selected)) {
				tvRow.setTextColor(this.getResources().getColor(R.color.app_blue));//当前选择是app主色调
		
				tvRow.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			}else {
				tvRow.setTextColor(this.getResources().getColor(R.color.content_text_color));
			}

			llBodyHolder.addView(tvRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		// The keyboard is hidden before the full-screen popup opens.
		hideSoftInputWindow();
		
		// A focusable popup that fills the window; ll_kh only supplies the window to attach to.
		mPopupWindow = new PopupWindow(dlgView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
		mPopupWindow.showAtLocation(ll_kh, Gravity.NO_GRAVITY, 0, 0);	//显示窗口
	}
	
	/**
	 * 多选，目前没用，代码都全作为参考
	 * @param title
	 * @param tvValue
	 * @param selectedList
	 * @param dicts
	 */
	private void showDialog(String title, final TextView tvValue, final List<Integer> selectedList, final List<SyDictVm> dicts) {
		// selectedList is edited in place. Taps toggle keys, and OK writes the joined names into
		// tvValue. Closing through the blank area keeps the toggled keys but leaves the text
		// unchanged.
		if(dicts == null || dicts.size() == 0) {
			return;
		}
		
		View.OnClickListener rowClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tvRow = (TextView) v;
				SyDictVm dict = (SyDictVm) v.getTag();
				if(dictIsSelected(dict.getKey(), selectedList)) {
					// The cast to Integer makes this remove(Object), so the key value is removed
					// rather than the element at that index.
					selectedList.remove((Integer)dict.getKey());

					tvRow.setTextColor(getResources().getColor(R.color.content_text_color));
					
					tvRow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}else {
					selectedList.add(dict.getKey());

					tvRow.setTextColor(getResources().getColor(R.color.app_blue));
					
					tvRow.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
				}
			}
		};
		
		View dlgView = this.getLayoutInflater().inflate(R.layout.base_dialog, null);
		
		TextView tvTitle = (TextView) dlgView.findViewById(R.id.tv_dialog_title);
		LinearLayout llBodyHolder = (LinearLayout) dlgView.findViewById(R.id.ll_dialog_body_holder);
		
		dlgView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		
		Button btnOk = (Button)dlgView.findViewById(R.id.btn_ok);
		btnOk.setVisibility(View.VISIBLE);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvValue.setText(multiDictStr(selectedList, dicts));
				dismissDialog();
			}
		});
		
		tvTitle.setText(title);
		
		int paddingValue = LocalDisplay.dp2px(12);
		for(int i = 0; i < dicts.size(); i++) {
			SyDictVm dict = dicts.get(i);
			
			TextView tvRow = new TextView(this);
			tvRow.setTag(dict);
			tvRow.setOnClickListener(rowClickListener);
			tvRow.setText(dict.getValue());

			if(i == dicts.size() - 1) {
				tvRow.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else {
				tvRow.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tvRow.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
			tvRow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			
			if(dictIsSelected(dict.getKey(), selectedList)) {
				tvRow.setTextColor(getResources().getColor(R.color.app_blue));
				
				tvRow.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			}else {
				tvRow.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			llBodyHolder.addView(tvRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		
		hideSoftInputWindow();
		
		mPopupWindow = new PopupWindow(dlgView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
	
		mPopupWindow.showAtLocation(ll_kh, Gravity.NO_GRAVITY, 0, 0);	//显示窗口
	}
	
	private boolean dictIsSelected(int dictKey, List<Integer> selectedList) {
		if(selectedList != null && selectedList.size() > 0) {
			for(Integer i : selectedList) {
				// Null entries are skipped before unboxing for the comparison.
				if(i != null && i == dictKey) {//selectedList不为空的时候，
					return true;
				}
			}
		}
		
		return false;
	}
	
	private void hideSoftInputWindow() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if(getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * Clearing the field makes later calls do nothing until a new popup is shown.
	 */
	private void dismissDialog() {
		if(mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}
	
	/**
	 * Joins the names of the selected keys in list order, skipping keys not found in dicts, and
	 * drops the trailing space. For example, keys [5, 2], with 5 named North and 2 named South,
	 * give "North South". Empty input gives "".
	 */
	private String multiDictStr(List<Integer> selectedList, List<SyDictVm> dicts) {
		String dictStr = "";
		if(selectedList != null && selectedList.size() > 0 && dicts != null && dicts.size() > 0) {
			for(int i = 0; i < selectedList.size(); i++) {
				SyDictVm selected = SyDictVm.findDict(dicts, selectedList.get(i));
				if(selected != null) {
					dictStr += (selected.getValue() + " ");
				}
			}
		}
		return dictStr.endsWith(" ") ? dictStr.substring(0, dictStr.length() - 1) : dictStr;
	}

	
	/**
	 * Loads the demand by id from the buy or rent endpoint, chosen by deal category; other
	 * categories send no request. On success the data replaces the task's, and in modify mode the
	 * customer list is fetched next. A missing or unparsable answer shows the failure dialog.
	 */
	private void getRemoteDemandInfo() {
		ApiInputParams params = new ApiInputParams();
		
		// An empty id is left out of the request.
		if(!StringUtils.isEmpty(mDemandId)) {
			params.put("Id", mDemandId);
		}
		
		ApiResponseBase callback = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				SyToBuyRentDemandData demandData = null;
				if(data != null) {
					demandData = data.fromExtend(SyToBuyRentDemandData.class);
				}
				
				if(demandData != null) {
					commitTask.setDemandData(demandData);
					if(mAction == ACTION_NEW) {
						updateContent();
					}else {
						getRemoteCustomerList();
					}
					
				}else {
					getRemoteDemandFail();
				}
			}
		};
		
		int dec = ConstDefine.dealCategoryOfDemand(commitTask.getDemandCategory());
		if(dec == 2) {
			OpenApi.getToBuyDemandInfo(params, callback);
		}else if(dec == 3) {
			OpenApi.getToRentDemandInfo(params, callback);
		}
	}
	
	/**
	 * Fetches the demand's customers by "Did". Only status 1 counts as success, after which the
	 * form is filled.
	 */
	private void getRemoteCustomerList() {
		ApiInputParams params = new ApiInputParams();
		
		params.put("Did", mDemandId);
		
		OpenApi.getCustomerInfo(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if(data != null && data.getStatusCode() == 1) {
					SyServiceCustomerList customerList = data.fromExtend(SyServiceCustomerList.class);
					commitTask.setCustomerList(customerList);
					updateContent();
				}else {
					getRemoteDemandFail();
				}
			}
		});
	}
	
	@SuppressLint("NewApi")
	private void getRemoteDemandFail() {
		
		// Does nothing once the activity is destroyed, using isDestroyed from API 17 on and
		// isDestroy below that; otherwise the dialog's button closes the screen.
		if(SystemUtils.getAndroidSDKVersion() >= 17) {
			if(isDestroyed()) {
				return;
			}
		}else if(isDestroy()){
			return;
		}
		
		SyMessageDialog dlg = new SyMessageDialog(this, 4);
		dlg.setTitleText("从服务获取最新需求信息失败，请稍后重试!");
		dlg.setPositiveButton("知道了", new SyMessageDialog.OnClickListener() {
			@Override
			public void onClick(SyMessageDialog dialog) {
				finish();
			}
		});
		dlg.show();
	}

	/**
	 * Content and title bar layouts supplied to the base activity.
	 */
	@Override
	protected int getContentResId() {
		return R.layout.fangyuan_add_qiugou;
	}
	
	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_fangyuan_regist;
	}
	
	//图片
	@Override
	public void onPhotoChangeType(PhotoOperation photoOperation) {
	}
	
	/**
	 * The photo callbacks from HousePhotoOperationView are left empty here.
	 */
	@Override
	public void onTakePhoto(int actionId, boolean resultSuccess, File file) {
	}

	/**
	 * 根据房源地址自动补全
	 * @param q
	 */
	private void autoCompleteXiaoQu(String q) {

		// An empty word closes the drop-down without querying. Otherwise the word is sent as "q"
		// with "x" set to 20. A non-null response rebuilds xiaoQuList and the name list together,
		// so their positions match; an unparsable body yields empty lists.
		if(StringUtils.isEmpty(q)){
			tv_con1.dismissDropDown();
			return;
		}

		ApiInputParams params = new ApiInputParams("q", q);
		params.put("x", 20);
		OpenApi.getHouseRepository(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (data != null) {

					SyAutomaticHouseRepository[] repositories = data.fromExtend(SyAutomaticHouseRepository[].class);
					xiaoQuList.clear();
					List<String> xqNames = new ArrayList<String>();
					if (repositories != null) {
						for(SyAutomaticHouseRepository repository : repositories) {
							xiaoQuList.add(repository);
							xqNames.add(repository.getPn());
						}
					}
					setXiaoQuAdapter(xqNames);
				}

			}
		});
	}

	private void setXiaoQuAdapter(final List<String> xqNames){
		// The adapter is swapped on the view's thread through post. After a drop-down pick, any
		// open list is closed; after a value set by code, nothing opens; otherwise the new list is
		// shown. isXiaoQuSetValue is then cleared, so it covers only this one response.
		tv_con1.post(new Runnable() {

			@Override
			public void run() {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						FangYuanAdd_QiuGouActivity.this, R.layout.xiaoqu_autocomplete_item, xqNames);
				tv_con1.setAdapter(adapter);
				if(mXiaoQuItemSelected) {
					if(tv_con1.isPopupShowing()) {
						tv_con1.dismissDropDown();
					}
				}else {
					if(!isXiaoQuSetValue) {
						tv_con1.showDropDown();
					}
				}
				isXiaoQuSetValue = false;
			}
		});
	}

	/**
	 * 选择城市区域
	 */
	private void showCityAreaSelector(int action) {
		// Finds the second-level area that contains the current area so the picker can open on it;
		// the outer loop stops once it is found. Only action 1 is handled, using mCity1 and
		// mArea1. Other actions open the picker with nothing preselected and ignore the result.
		SySecondAreaVm defaultSelectedSecondArea = null;	//默认选中的东/西/南／北
		
		SyCityVm defaultSelectedCity = null;
		SyAreaVm defaultSelectedArea = null;
		
		if(action == 1) {
			defaultSelectedCity = mCity1;
			defaultSelectedArea = mArea1;
		} 
	
		if(defaultSelectedCity != null && defaultSelectedArea != null) {
			if(defaultSelectedCity.getSecondAreas() != null && defaultSelectedCity.getSecondAreas().size() > 0) {
				for(SySecondAreaVm secondArea : defaultSelectedCity.getSecondAreas()) {
					if(secondArea.getAreas() != null && secondArea.getAreas().size() > 0) {
						for(SyAreaVm area : secondArea.getAreas()) {
							if(area.getId().equals(defaultSelectedArea.getId())) {
								defaultSelectedSecondArea = secondArea;
								break;
							}
						}
					}
					if(defaultSelectedSecondArea != null) {
						break;
					}
				}
			}
		}
		
		CityAreaDialog areaSelector = new CityAreaDialog();
		areaSelector.setTitle(getString(R.string.city_area_title));
		areaSelector.setCancelSelected(true);
		areaSelector.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {
			
			@Override
			public void onCityAreaSelected(SyCityVm cityVm, SySecondAreaVm secondAreaVm, SyAreaVm areaVm) {
				// The picked city and area replace the current ones, and the address field is
				// refreshed.
				if(action == 1) {
					mCity1 = cityVm;
					mArea1 = areaVm;
					ed_dizhi.setText(getCityAreaStr(mCity1, mArea1));
					
				}
			}
		});
	
		areaSelector.selectCityArea(this.getFragmentManager(), defaultSelectedCity, defaultSelectedSecondArea, defaultSelectedArea, false, false, false);//选择房源城市区域	
	}

	/**
	 * City "A" with area "B" gives "A B"; a city alone gives "A"; an area without a city gives "".
	 */
	private String getCityAreaStr(SyCityVm city, SyAreaVm area) {
		String cityArea = "";
		if(city != null) {
			cityArea = city.getName();
			if(area != null) {
				cityArea += (" " + area.getName());
			}
		}
		return cityArea;
	}
	/**
	 * 自动补全地段
	 * @param q
	 */
	private void autoCompleteDiDuan(String q) {

		// Same query and list rebuild as autoCompleteXiaoQu, feeding diDuanList and the lot field.
		if(StringUtils.isEmpty(q)){
			ed_diduan.dismissDropDown();
			return;
		}

		ApiInputParams params = new ApiInputParams("q", q);
		params.put("x", 20);
		OpenApi.getHouseRepository(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (data != null) {

					SyAutomaticHouseRepository[] repositories = data.fromExtend(SyAutomaticHouseRepository[].class);
					diDuanList.clear();
					List<String> xqNames = new ArrayList<String>();
					if (repositories != null) {
						for(SyAutomaticHouseRepository repository : repositories) {
							diDuanList.add(repository);
							xqNames.add(repository.getPn());
						}
					}
					setDiDuanAdapter(xqNames);
				}

			}
		});
	}

	private void setDiDuanAdapter(final List<String> xqNames){
		// Same drop-down rules as setXiaoQuAdapter, using the lot field's flags.
		ed_diduan.post(new Runnable() {

			@Override
			public void run() {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						FangYuanAdd_QiuGouActivity.this, R.layout.xiaoqu_autocomplete_item, xqNames);
				ed_diduan.setAdapter(adapter);
				if(mDiDuanItemSelected) {
					if(ed_diduan.isPopupShowing()) {
						ed_diduan.dismissDropDown();
					}
				}else {
					if(!isDiDuanSetValue) {
						ed_diduan.showDropDown();
					}
				}
				isDiDuanSetValue = false;
			}
		});
	}
}
