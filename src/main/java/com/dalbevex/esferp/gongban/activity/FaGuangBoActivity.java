/*
 * Serves as one composer screen for five kinds of post: a broadcast (optionally limited to work
 * groups), a broadcast that pushes a demand, a follow-up on a demand or report, a daily work
 * report, and a request to take a client to a viewing. Static launchers put an "ActionType" code
 * and related extras into an Intent. onCreate reads them, along with any draft task. initView then
 * builds only the rows that action type uses and starts the network loads for groups and demand
 * detail. The user's choices live in activity fields that are shared by the popup dialogs,
 * onActivityResult and the task builders. Publishing or saving copies those fields into a task
 * object, which is handed to background work or to the draft box; follow and viewing results come
 * back by broadcast.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.LocationInfo;
import com.dalbevex.api.bean.SyAddressBook;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySingleDemand;
import com.dalbevex.api.bean.SyWorkGroupList;
import com.dalbevex.api.bean.SyWorkGroupVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.config.CommonDict;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.draft.DraftItem;
import com.dalbevex.esferp.gongban.view.AtEditText;
import com.dalbevex.esferp.gongban.view.PhotoSelectorView;
import com.dalbevex.esferp.gongban.view.PhotoSelectorView.OnSelectedPhotoChangeListener;
import com.dalbevex.esferp.gongban.view.RowItemSelect;
import com.dalbevex.esferp.gongban.view.RowItemSwitch;
import com.dalbevex.esferp.task.DaiKanTask;
import com.dalbevex.esferp.task.FollowTask;
import com.dalbevex.esferp.task.GuangBoTask;
import com.dalbevex.esferp.task.RiBaoTask;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.UiHelper.TakePhotoListener;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.ui.activity.ImageBrowserActivity;
import com.dalbevex.esferp.util.AtBrokerUtil;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class FaGuangBoActivity extends BaseBackActivity implements OnClickListener, OnSelectedPhotoChangeListener, TakePhotoListener{
	/**
	 * Action codes carried under the "ActionType" extra and compared in nearly every method; no
	 * code 4 is defined in this class.
	 */
	private static int ACTION_FA_GUANGBO = 0;
	private static int ACTION_PUSH_DEMAND = 1;
	private static int ACTION_FOLLOW_DEMAND = 2;
	private static int ACTION_FOLLOW_BAOBEI = 3;
	private static int ACTION_FA_GONGZUORIBAO = 5;
	private static int ACTION_DAIKAN = 6;
	/**
	 * Chooses which rows initView builds, which dialogs the visibility label opens and which task
	 * publish and save build; it falls back to broadcast when the extra is missing.
	 */
	private int mActionType = ACTION_FA_GUANGBO;
	
	/**
	 * Id of the demand being broadcast or followed; getDemand loads its detail, and the id is
	 * copied into every follow, viewing and broadcast task.
	 */
	private String mDemandId;
	/**
	 * Raw category; showFollowTypeDialog passes it through ConstDefine.dealCategoryOfDemand to
	 * choose between the two follow type lists.
	 */
	private int mDemandCategory;
	/**
	 * Filled by getDemand from the server, or from the draft task's demand when the request
	 * returns nothing.
	 */
	private SySingleDemand mDemand;
	/**
	 * Comes from a follow or viewing draft, or from the search screen's result under request code
	 * 1; publish requires it for follow type key 2 and for every viewing request.
	 */
	private SySingleDemand mRelatedDemand;
	
	/**
	 * Location stored in the opened draft, kept apart from mSelectedLocation so the location
	 * picker receives both the current choice and the draft's original.
	 */
	private LocationInfo mTaskLocation;
	
	/**
	 * Draft tasks passed in by openDraft; at most one of gbTask, gjTask, rbTask and dkTask arrives
	 * from a single draft.
	 */
	private GuangBoTask gbTask;			//从草稿箱打开时
	private FollowTask gjTask;			//从草稿箱打开时
	private RiBaoTask rbTask;
	
	/**
	 * Replaced with a new DaiKanTask after super.onCreate when no draft supplied one, so
	 * getDaiKanTask can fill it without a null check.
	 */
	private DaiKanTask dkTask;
	
	private LinearLayout rootView;
	private TextView btnPublish;
	private TextView btnSave;
	private LinearLayout llDemandHolder;
	private AtEditText edtContent;
	
	//发群广播
	private List<String> mGroupIds = new ArrayList<String>();
	/**
	 * Groups gathered across every page fetched by getMyQunZu; used for label names and the group
	 * dialog.
	 */
	private List<SyWorkGroupVm> mQunZuList = new ArrayList<SyWorkGroupVm>();
	private RowItemSwitch openRow;
	/**
	 * Open switch value; taken from a broadcast draft, then refreshed from openRow in
	 * getGuangBoTask.
	 */
	private boolean mOpen;
	private RowItemSelect fwRow;
	/**
	 * True when launched with a GroupId; the visibility label then opens no dialog, so the group
	 * choice stays fixed.
	 */
	private boolean mOnlyGroup;		//从群页面直接跳转过来广播
	
	//跟进类型
	private SyDictVm mFollowType = SyConstDict.CustomerFollowStatus.get(0);
	private RowItemSelect followTypeRow;
	private RowItemSelect relatedDemandRow;
	
	//跟进方式
	private RowItemSelect fowRow;
	/**
	 * Evaluated when the activity object is created, so the follow-way dictionary must already be
	 * loaded and non-empty at that point.
	 */
	private SyDictVm mGenjinfangShi = (SyDictVm) CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY).get(0);

	//跟进可见范围
	private SyDictVm mFollowRegion = SyConstDict.FollowVisiableRegion.get(1);
	
	//日报可见范围
	private SyDictVm mRiBaoRegion = SyConstDict.RiBaoVisiableRegion.get(0);
	
	/**
	 * Either the follow draft or a new task; getFollowTask refills and returns this same object on
	 * each call.
	 */
	private FollowTask fTask;
	private GuangBoTask gTask;
	
	//图片
	private PhotoSelectorView psView;
	/**
	 * Set by onBeforeTakePhoto and read when the camera result arrives: thumb mode reads the
	 * returned data, and full mode reads the image written to hdFile.
	 */
	private boolean isThumb;
	private File hdFile;
	
	/**
	 * Holds only the most recently shown popup; each dialog's blank-area and item listeners
	 * dismiss whatever this field refers to at click time.
	 */
	private PopupWindow mPopupWindow;
	
	private BroadcastReceiver mReceiver;
	
	//地址
	private LocationInfo mSelectedLocation;
	private RowItemSelect locRow;
	/**
	 * Set to true only in the location failure branch; updateLocation then shows the failure label
	 * instead of the default label.
	 */
	private boolean location_success = false;
	
	//新增布局
	private LinearLayout imDiBu1;
	/**
	 * Bottom bar buttons: imDiBu1 opens the location picker, imDiBu2 the photo selector and
	 * imDiBu3 the related demand search; imDiBu4 and imDiBu5 are only looked up.
	 */
	private LinearLayout imDiBu2;
	private LinearLayout imDiBu3;
	private LinearLayout imDiBu4;
	private LinearLayout imDiBu5;
	
	/**
	 * tvKeJianFW is the visible visibility label and opens the dialog for the current mode;
	 * tvXuQiu shows the related demand once one with two or more title lines is chosen.
	 */
	private TextView tvKeJianFW;
	private TextView tvXuQiu;
	
	/**
	 * 广播
	 * @param context
	 */
	public static void faGuangBo(Context context){
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FA_GUANGBO);
		context.startActivity(intent);
	}
	
	/**
	 * 广播需求
	 * @param context
	 * @param demandId
	 */
	public static void guangboDemand(Context context, String demandId){
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_PUSH_DEMAND);
		intent.putExtra("DemandId", demandId);
		context.startActivity(intent);
	}
	
	/**
	 * 写需求跟进
	 * @param context
	 * @param demandId
	 */
	public static void followDemand(Context context, String demandId, int demandCategory){
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FOLLOW_DEMAND);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		context.startActivity(intent);
	}
	
	/**
	 * 写带客看房申请
	 * @param context
	 * @param demandId
	 */
	public static void daikanDemand(Context context, String demandId, int demandCategory){
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_DAIKAN);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		context.startActivity(intent);
	}
	
	/**
	 * 写报备跟进
	 * @param context
	 * @param demandId
	 */
	public static void followBaoBei(Context context, String demandId){
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FOLLOW_BAOBEI);
		intent.putExtra("DemandId", demandId);
		context.startActivity(intent);
	}
	
	/**
	 * 发群广播
	 * @param context
	 * @param groupId
	 */
	public static void faQunGuangBo(Context context, String groupId){
		// The GroupId extra makes onCreate set mOnlyGroup and preselect that group.
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FA_GUANGBO);
		intent.putExtra("GroupId", groupId);
		context.startActivity(intent);
	}
	
	/**
	 * 发工作日报
	 * @param context
	 */
	public static void faGongZuoRiBao(Context context){
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FA_GONGZUORIBAO);
		context.startActivity(intent);
	}
	
	public static void followDemand(Context context,String demandId,int demandCategory, int flags){
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FOLLOW_DEMAND);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		// setFlags replaces every flag on the intent with the given value rather than adding to
		// them.
		intent.setFlags(flags);
		context.startActivity(intent);
	}

	/**
	 * 写指定类型的需求跟进
	 * @param followType 跟进类型：1 现场实勘，2 带客看房（带客看房申请）
	 */
	public static void GenJinTeped(Context context, String demandId, int demandCategory, int followType){
		// Type 2 is redirected to the viewing screen, so the FollowType extra reaching onCreate is
		// never 2 from this launcher.
		if(followType == 2){
			daikanDemand(context, demandId, demandCategory);
			return;
		}
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		intent.putExtra("ActionType", ACTION_FOLLOW_DEMAND);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		// onCreate uses this value as an index into SyConstDict.CustomerFollowStatus, not as a
		// key.
		intent.putExtra("FollowType", followType);
		context.startActivity(intent);
	}

	/**
	 * Rebuilds the launch intent from a saved draft, choosing the action type from the draft kind
	 * and passing the task itself as a Serializable extra; an unknown draft type starts the screen
	 * in the default broadcast mode with no task.
	 */
	public static void openDraft(Context context, DraftItem item){
		Intent intent = new Intent(context, FaGuangBoActivity.class);
		if(item.getType() == DraftItem.DRAFT_GUANGBO){
			GuangBoTask task = (GuangBoTask)item.taskFromObj();
			// A broadcast draft with no demand id reopens as a plain broadcast; otherwise it
			// reopens as a demand push.
			if(task.getDemandId() == null){
				intent.putExtra("ActionType", ACTION_FA_GUANGBO);
			} else {
				intent.putExtra("ActionType", ACTION_PUSH_DEMAND);
				intent.putExtra("DemandId", task.getDemandId());
			}
			intent.putExtra("GuangBoTask", task);			
		} else if(item.getType() == DraftItem.DRAFT_FOLLOW) {
			FollowTask task = (FollowTask)item.taskFromObj();
			// Follow drafts remember whether they were report follow-ups, and that flag picks the
			// action type.
			if(task.isBaobei()){
				intent.putExtra("ActionType", ACTION_FOLLOW_BAOBEI);
			} else {
				intent.putExtra("ActionType", ACTION_FOLLOW_DEMAND);
			}
			intent.putExtra("DemandId", task.getDemandId());			
			intent.putExtra("DemandCategory", task.getDemandCategory());
			intent.putExtra("FollowTask", task);	
		} else if (item.getType() == DraftItem.DRAFT_RIBAO) {
			intent.putExtra("RiBaoTask", (RiBaoTask)item.taskFromObj());
			intent.putExtra("ActionType", ACTION_FA_GONGZUORIBAO);
		} else if (item.getType() == DraftItem.DRAFT_DAIKAN) {
			DaiKanTask task = (DaiKanTask)item.taskFromObj();
			intent.putExtra("ActionType", ACTION_DAIKAN);
			intent.putExtra("DemandId", task.getDemandId());
			intent.putExtra("DemandCategory", task.getDemandCategory());
			intent.putExtra("DaiKanTask", task);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Every extra is read before super.onCreate, so these fields are already set when the base
		// class starts its own setup.
		mActionType = intent.getIntExtra("ActionType", ACTION_FA_GUANGBO);
		String groupId = intent.getStringExtra("GroupId");
		// A non-empty GroupId locks the broadcast to that group.
		if(!StringUtils.isEmpty(groupId)){
			mOnlyGroup = true;
			mGroupIds.add(groupId);
		}
		mDemandId = intent.getStringExtra("DemandId");
		mDemandCategory = intent.getIntExtra("DemandCategory", 0);
		// With no FollowType extra this picks index 0, the same entry as the field default.
		mFollowType = SyConstDict.CustomerFollowStatus.get(intent.getIntExtra("FollowType", 0));
		gbTask = (GuangBoTask) intent.getSerializableExtra("GuangBoTask");
		gjTask = (FollowTask)intent.getSerializableExtra("FollowTask");
		rbTask = (RiBaoTask)intent.getSerializableExtra("RiBaoTask");
		dkTask = (DaiKanTask)intent.getSerializableExtra("DaiKanTask");
		
		//location
		mTaskLocation = null;
		// Location and related demand come from whichever draft is present, checked in this order;
		// a daily report draft supplies neither.
		if(gbTask != null){
			mTaskLocation = gbTask.getLocation();
		} else if(gjTask != null){
			mTaskLocation = gjTask.getLocation();
			mRelatedDemand = gjTask.getRelatedRemand();
		} else if(dkTask != null){
			mTaskLocation = dkTask.getLocation();
			mRelatedDemand = dkTask.getRelatedRemand();
		}
		// Starting from the draft's location means initView skips auto-location when a draft
		// already has one.
		mSelectedLocation = mTaskLocation;
		
		super.onCreate(savedInstanceState);
		// These two assignments come after super.onCreate, so they are filled before publish or
		// save can be pressed.
		fTask = gjTask==null?new FollowTask():gjTask;
		dkTask = dkTask==null?new DaiKanTask():dkTask;
		// The receiver listens for follow and viewing results so this screen can close or
		// re-enable publishing.
		registBroadcast();
	}
	
	@Override
	protected void onDestroy() {
		unregistBroadcast();
		// Removes the location listener so a late fix does not update views of a destroyed
		// activity.
		TencentLocationManager.getInstance(this).removeUpdates(locListener);
		super.onDestroy();
	}
	
	@Override
	protected void initView() {
		rootView = (LinearLayout)findViewById(R.id.ll_fa_guangbo);
		btnPublish = (TextView)findViewById(R.id.tvPublish);
		btnPublish.setOnClickListener(this);
		// Publishing starts disabled and the text watcher enables it once text exists; viewing
		// mode prefills the text below and enables it at once.
		btnPublish.setEnabled(false);
		
		btnSave = (TextView)findViewById(R.id.tvSave);
		btnSave.setOnClickListener(this);
		
		llDemandHolder = (LinearLayout)findViewById(R.id.ll_demand_holder);
		llDemandHolder.setVisibility(View.GONE);
		edtContent = (AtEditText)findViewById(R.id.edt_guangbo_content);
		//底部
		imDiBu1 = (LinearLayout)findViewById(R.id.im_dibu1);
		imDiBu2 = (LinearLayout)findViewById(R.id.im_dibu2);
		imDiBu3 = (LinearLayout)findViewById(R.id.im_dibu3);
		imDiBu4 = (LinearLayout)findViewById(R.id.im_dibu4);
		imDiBu5 = (LinearLayout)findViewById(R.id.im_dibu5);
		//新增text
		tvKeJianFW = (TextView)findViewById(R.id.tvKeJianFW);
		tvXuQiu = (TextView)findViewById(R.id.tvXuQiu);
		if (mActionType == ACTION_DAIKAN) {
			edtContent.setText("申请带客户看房");
			btnPublish.setEnabled(true);
		}
		edtContent.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				updatPublishBtn();
			}
		});
		
		// The order matters: draft content and group ids are restored before the rows read them,
		// addFanWeiRow must create fwRow before updateGuangBoFanWeiRow fills it, and getMyQunZu
		// and getDemand only start requests whose callbacks update the rows later.
		updateTitle();
		updateContent();
		getMyQunZu();
		getDemand();
		addLocationRow();
		addFanWeiRow();
		addOpenRow();
		addFollowTypeRow();
		addFollowWayRow();
		addRelatedDemandRow();
		addPhotoSelector();
		updateGuangBoFanWeiRow();
		updateOpenRowVisibility();
		// Auto-location runs only when no draft location was restored, and never for daily
		// reports, which have no location row.
		if(mSelectedLocation == null && mActionType != ACTION_FA_GONGZUORIBAO){
			location();
		}
	}
	
	private void updateTitle() {
		if(mActionType == ACTION_FA_GUANGBO){
			setTitle(getString(R.string.action_faguangbo));
			
		} else if(mActionType == ACTION_PUSH_DEMAND){
			setTitle(getString(R.string.push_guangbo));
		} else if(mActionType == ACTION_FOLLOW_DEMAND
				|| mActionType == ACTION_FOLLOW_BAOBEI){
			setTitle(getString(R.string.action_xiegenjin));
			edtContent.setHint(getString(R.string.hint_xiegengjin));
			// Follow modes also ask the server whether the follow is forced, which controls the
			// back behaviour.
			getForcedFollow(true);
		} else if (mActionType == ACTION_FA_GONGZUORIBAO){
			setTitle(getString(R.string.action_fagongzuoribao));
		} else if (mActionType == ACTION_DAIKAN) {
			setTitle("带客看房");
		}
	}
	
	protected void getForcedFollow(boolean showDialog){
		// Queries the demand's follow list with page size 2; only the forced-follow flag of the
		// reply is used here.
		ApiInputParams params = new ApiInputParams("Id", mDemandId);
		params.put("Ps", 2);
		ApiResponseBase apiResponse = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn result) {
				if(result != null){
					// forcedFollow is set only when the reply is non-null, has status code 1 and
					// is completed; any other reply leaves it untouched.
					if(result.getStatusCode() == 1) {
						if(completed) {
							forcedFollow = result.getForcedFollow();
							setmBtnLeftVisiVisibility(forcedFollow);
						}
					}
				}
			}
		};
		OpenApi.getPDemandFollowList(params, showDialog, apiResponse);
	}
	
	private String forcedFollow;
	
	@Override
	public void onBackPressed() {
		// Back closes the screen only while forcedFollow is null; once the server has returned a
		// value, back presses are ignored and the base handler is not called.
		if(forcedFollow == null)
			finish();
	}
	
	private void updateContent(){
		if(gbTask != null){
			// Stored content holds mention markup; AtBrokerUtil.fromAtString turns it back into
			// editable text.
			edtContent.setText(AtBrokerUtil.fromAtString(gbTask.getContent(), null));
			if(gbTask.getGroupIds() != null && gbTask.getGroupIds().size()>0){
				// Draft group ids are appended to mGroupIds, after any id the GroupId extra added
				// in onCreate.
				mGroupIds.addAll(gbTask.getGroupIds());
			}
			mOpen = gbTask.isOpen();
		} else if(gjTask != null){
			edtContent.setText(AtBrokerUtil.fromAtString(gjTask.getContent(), null));
		} else if (rbTask != null) {
			edtContent.setText(AtBrokerUtil.fromAtString(rbTask.getContent(), null));
		} else if (dkTask != null) {
			edtContent.setText(AtBrokerUtil.fromAtString(dkTask.getContent(), null));
		}
	}
	
	private void addPhotoSelector() {
		psView = new PhotoSelectorView(this, 9);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
		lp.setMargins(0, LocalDisplay.dp2px(12), 0, 0);
		psView.setOnSelectedPhotoChangeListener(this);
		psView.setTakePhotoListener(this);
		rootView.addView(psView.getView(), lp);
		// Draft photos are applied in a posted runnable, after the current UI work, in the order
		// broadcast, follow, report (only when non-empty), viewing.
		rootView.post(new Runnable() {
			@Override
			public void run() {
				if(gbTask != null && gbTask.getPhotoList() != null){
					psView.setSelectedPhotoList(gbTask.getPhotoList());
				} else if(gjTask != null && gjTask.getPhotoList() != null) {
					psView.setSelectedPhotoList(gjTask.getPhotoList());
				} else if(rbTask != null && rbTask.getPhotoList()!=null && rbTask.getPhotoList().size() > 0) {
					psView.setSelectedPhotoList(rbTask.getPhotoList());
				} else if(dkTask != null && dkTask.getPhotoList() != null) {
					psView.setSelectedPhotoList(dkTask.getPhotoList());
				}
			}
		});
		// The bottom photo button forwards to the selector's own item handler.
		imDiBu2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				psView.onItem();
			}
		});
	}
	
	private void getMyQunZu(){
		// Groups matter only for the two broadcast modes; the list is cleared so a repeat call
		// starts over from page 1.
		if(mActionType == ACTION_FA_GUANGBO || mActionType == ACTION_PUSH_DEMAND){
			mQunZuList.clear();
			getMyQunZu(1);
		}
	}
	
	private void getMyQunZu(int pageCode){
		// Cp is the page number, with 30 groups per page.
		ApiInputParams params = new ApiInputParams("Cp", pageCode);
		params.put("Ps", 30);
		params.put("Im", 1);
		ApiResponseBase base = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn result) {
				if(result != null){
					SyWorkGroupList list = result.fromExtend(SyWorkGroupList.class);
					if(list != null){
						if(list.getList() != null && list.getList().size() > 0){
							mQunZuList.addAll(list.getList());
						}
						// Keeps requesting the next page until the current page Cp reaches the
						// page count Pc; with Pc = 3, pages 1, 2 and 3 are fetched one after
						// another and their groups are appended.
						if(list.getCp() < list.getPc()){
							getMyQunZu(list.getCp()+1);
						}
					}
				}
				// The label is refreshed after each page and even on a null reply, so group names
				// appear as soon as their page arrives.
				updateGuangBoFanWeiRow();
			}
		};
		OpenApi.getWorkGroupList(params, false, base);
	}
	
	private void getDemand(){
		// A plain broadcast has no demand, so there is nothing to load in that mode.
		if(StringUtils.isEmpty(mDemandId) || mActionType == ACTION_FA_GUANGBO){
			return;
		}
		
		ApiInputParams params = new ApiInputParams("Id", mDemandId);
		ApiResponseBase base = new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn result) {
				if(result != null){
					mDemand = result.fromExtend(SySingleDemand.class);
				}
				// When the server gives no demand, the broadcast or follow draft's saved demand is
				// used instead; a viewing draft's demand is not consulted.
				if(mDemand == null) {
					if(gbTask != null) {
						mDemand = gbTask.getDemand();
					} else if(gjTask != null){
						mDemand = gjTask.getDemand();
					}
				}
				updateDemand();
			}
		};
		base.setShowDia(false);
		OpenApi.getSingleDemandDetail(params, true , base);
	}
	
	/**
	 * Builds a one-line title as Ty followed by the first Ti entry; returns null when there is no
	 * demand or no title lines.
	 */
	private String getDemandTitle(SySingleDemand demand){
		if(demand != null){
			List<String> ti = demand.getTi();
			if(ti != null && ti.size() > 0){
				return demand.getTy()+ti.get(0);
			}
		}
		return null;
	}
	
	private void updateDemand(){
		// llDemandHolder is left GONE in both branches, while the branch below still fills its
		// picture and title views.
		if(mDemand == null){
			llDemandHolder.setVisibility(View.GONE);
		} else {
			llDemandHolder.setVisibility(View.GONE);

			ImageView ivDemandPic = (ImageView) findViewById(R.id.iv_demand_pic);
			TextView tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
			LinearLayout llDemandTitleHolder = (LinearLayout)findViewById(R.id.ll_demand_title_holder);
			if(!StringUtils.isEmpty(mDemand.getPic())){
				ivDemandPic.setVisibility( View.VISIBLE);
				UiHelper.setImage(mDemand.getPic(), ivDemandPic, null);
			} else {
				ivDemandPic.setVisibility( View.GONE);
			}
			// Removing all children detaches the layout's own tvDemandTitle, so it can be added
			// back first and the remaining lines appended after it.
			llDemandTitleHolder.removeAllViews();
			
			List<String> ti = mDemand.getTi();
			if(ti != null && ti.size() > 0){
				tvDemandTitle.setText(mDemand.getTy()+ti.get(0));
				llDemandTitleHolder.addView(tvDemandTitle);
				
				// Title lines from index 1 on each get their own single-line, ellipsized 12sp row.
				for(int i=1;i<ti.size();i++){
					TextView textView = new TextView(this);
					textView.setText(ti.get(i));
					textView.setTextColor(getResources().getColor(R.color.content_text_color));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					textView.setMaxLines(1);
					textView.setEllipsize(TextUtils.TruncateAt.END);
					
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
					textView.setLayoutParams(lp);
					llDemandTitleHolder.addView(textView);
				}
			}		
		}
	}
	
	private void addFollowWayRow(){
		fowRow = null;
		if(mActionType == ACTION_FOLLOW_DEMAND
				|| mActionType == ACTION_FOLLOW_BAOBEI){
			
			// A follow draft's follow way replaces the dictionary default before the row is built.
			if(gjTask != null){
				mGenjinfangShi = gjTask.getFollowWay();
			}
			
			fowRow = new RowItemSelect(this, getString(R.string.genjinfangshi), mGenjinfangShi.getValue());
			fowRow.getView().setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showFollowWayDialog();
				}
			});

			if(fowRow != null){
				rootView.addView(fowRow.getView(), new LinearLayout.LayoutParams(-1, -2));
			}
		}
	}
	
	private void addFanWeiRow(){
		fwRow = null;
		if(mActionType == ACTION_FA_GUANGBO 
				|| mActionType == ACTION_PUSH_DEMAND){
			fwRow = new RowItemSelect(this, getString(R.string.kejian_fanwei), getString(R.string.allsite_kejian));
			// For a group-locked broadcast no click listener is set on tvKeJianFW, so the
			// visibility cannot be changed.
			if(mOnlyGroup){
				fwRow.getView().setEnabled(false);
			} else {
				tvKeJianFW.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showGuangBoFanWeiDialog();
					}
				});
			}
		} else if(mActionType == ACTION_FOLLOW_DEMAND
				|| mActionType == ACTION_FOLLOW_BAOBEI
				|| mActionType == ACTION_DAIKAN) {
			
			if(gjTask != null){
				// A follow draft's type and visibility replace the values onCreate took from the
				// intent.
				mFollowType = gjTask.getType();
				mFollowRegion = gjTask.getVisiableRegion();
			}
			
			fwRow = new RowItemSelect(this, getString(R.string.kejian_fanwei), mFollowRegion.getValue());
			tvKeJianFW.setText(mFollowRegion.getValue());
			tvKeJianFW.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showFollowFanWeiDialog();
				}
			});
		} else if (mActionType == ACTION_FA_GONGZUORIBAO) {
			// A report draft supplies its own visibility in place of the first report region.
			if(rbTask != null){
				mRiBaoRegion = rbTask.getVisiableRegion();
			}
			fwRow = new RowItemSelect(this, getString(R.string.kejian_fanwei), mRiBaoRegion.getValue());
			tvKeJianFW.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showRiBaoFanWeiDialog();
				}
			});
		}
		// fwRow is not attached to rootView here; it keeps the value in step with tvKeJianFW,
		// which is the label the user sees.
		if(fwRow != null){
			fwRow.setBackground(R.drawable.top_bottom_border_bg_selector);		
			fwRow.getView();
			new LinearLayout.LayoutParams(-1, -2).setMargins(0, LocalDisplay.dp2px(12), 0, 0);	
		}
	}
	
	private void updateGuangBoFanWeiRow(){
		if((mActionType == ACTION_FA_GUANGBO
				|| mActionType == ACTION_PUSH_DEMAND) && fwRow != null){
			
			// No chosen groups shows the site-wide label. Otherwise the names of chosen groups
			// found in mQunZuList are joined with trailing spaces: ids {a, c} over groups a
			// "Sales", b "HR", c "Ops" give "Sales Ops ". Ids whose group has not loaded yet
			// contribute nothing.
			if(mGroupIds.size() == 0){
				fwRow.setValue(getResources().getString(R.string.allsite_kejian));
				tvKeJianFW.setText(getResources().getString(R.string.allsite_kejian));
			} else {
				String qunName = "";
				for(SyWorkGroupVm workGroupVm : mQunZuList){
					if(mGroupIds.contains(workGroupVm.getId())){
						qunName += workGroupVm.getTt()+" ";
					}
				}
				fwRow.setValue(qunName);
				tvKeJianFW.setText(qunName);
			}
		}	
	}
	
	private void addOpenRow(){
		openRow = null;
		if(mActionType == ACTION_FA_GUANGBO
				|| mActionType == ACTION_PUSH_DEMAND){
			// The switch starts from mOpen, which a broadcast draft may have set.
			openRow = new RowItemSwitch(this, getString(R.string.open_qunguangbo), mOpen);
			rootView.addView(openRow.getView(), new LinearLayout.LayoutParams(-1, -2));
		}
		updateOpenRowVisibility();
	}
	
	private void updateOpenRowVisibility(){
		if(openRow == null){
			return;
		}
		
		if(mActionType == ACTION_FA_GUANGBO
				|| mActionType == ACTION_PUSH_DEMAND){
			// The open switch is shown only once at least one group is chosen, since a site-wide
			// broadcast has no group to open.
			if(mGroupIds.size() <= 0){
				openRow.getView().setVisibility(View.GONE);
			} else {
				openRow.getView().setVisibility(View.VISIBLE);
			}		
		} else {
			openRow.getView().setVisibility(View.GONE);
		}
	}
	
	private void addFollowTypeRow(){
		// Follow type is offered only for demand follow-ups; report follow-ups and viewings keep
		// the type chosen in onCreate or from the draft.
		if(mActionType != ACTION_FOLLOW_DEMAND){
			return;
		}
		
		followTypeRow = new RowItemSelect(this, getString(R.string.gengjin_type), mFollowType.getValue()){
			@Override
			protected void showSelector() {
				showFollowTypeDialog();
			}
		};
		rootView.addView(followTypeRow.getView(), new LinearLayout.LayoutParams(-1, -2));


	}
	
	private void addRelatedDemandRow(){
		if(mActionType != ACTION_FOLLOW_DEMAND && mActionType != ACTION_DAIKAN){
			return;
		}
		// Shows "请选择" until a related demand exists, otherwise the demand's one-line title.
		relatedDemandRow = new RowItemSelect(this, getString(R.string.guanlian_demand), mRelatedDemand == null ? "请选择":getDemandTitle(mRelatedDemand)){
			@Override
			protected void showSelector() {
				// Maps the current demand's Tyi to the search type: 1 gives 3, 2 gives 0, 3 gives
				// 1, and 0, any other value or no demand gives 2; for example Tyi 2 searches with
				// type 0.
				int type = 2;
				if(mDemand != null && mDemand.getTyi() != 0){
					if(mDemand.getTyi() == 1){
						type = 3;
					} else if(mDemand.getTyi() == 2){
						type = 0;
					} else if(mDemand.getTyi() == 3){
						type = 1;
					} else {
						type = 2;
					}
				} 
				// Request code 1 is the one onActivityResult reads as a related-demand result.
				RelatedDemandSearchActivity.search(FaGuangBoActivity.this, 1, type);
			}
		};
		
		// tvXuQiu shows the second title line followed by Ty, and only when there are at least two
		// title lines.
		if (mRelatedDemand != null && mRelatedDemand.getTi() != null && mRelatedDemand.getTi().size() > 1) {
			tvXuQiu.setText(mRelatedDemand.getTi().get(1)+" "+mRelatedDemand.getTy());
			tvXuQiu.setVisibility(View.VISIBLE);
		}
		
		// The bottom button uses the same Tyi-to-type mapping as the row selector.
		imDiBu3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int type = 2;
				if(mDemand != null){
					if(mDemand.getTyi() == 0){
						type = 2;
					} else if(mDemand.getTyi() == 1){
						type = 3;
					} else if(mDemand.getTyi() == 2){
						type = 0;
					} else if(mDemand.getTyi() == 3){
						type = 1;
					}
				} 
				RelatedDemandSearchActivity.search(FaGuangBoActivity.this, 1, type);
			}
		});
		
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
		rootView.addView(relatedDemandRow.getView(), lp);
		updateRelatedDemandRowVisibility();
	}
	
	private void updateRelatedDemandRowVisibility(){
		if(relatedDemandRow == null){
			return;
		}
		
		// The row is visible only for demand follow-ups whose type key is 2; in viewing mode it is
		// added but kept hidden, with the bottom button as the way in.
		if(mActionType == ACTION_FOLLOW_DEMAND
				&& mFollowType.getKey() == 2){
			relatedDemandRow.getView().setVisibility(View.VISIBLE);
		} else {
			relatedDemandRow.getView().setVisibility(View.GONE);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void showGuangBoFanWeiDialog(){
		View dialogView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView)dialogView.findViewById(R.id.tv_dialog_title);
		tvTitle.setText(R.string.kejian_fanwei);
		
		Button btnOk = (Button)dialogView.findViewById(R.id.btn_ok);
		btnOk.setVisibility(View.VISIBLE);
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		LinearLayout llBodyHolder = (LinearLayout)dialogView.findViewById(R.id.ll_dialog_body_holder);
		
		dialogView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		final List<TextView> groupTvList = new ArrayList<TextView>();
		final TextView tvAllSite = new TextView(this);
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Group rows carry their SyWorkGroupVm as the tag and the site-wide row carries
				// null, which is how one listener tells them apart.
				TextView textView = (TextView)v;
				
				SyWorkGroupVm workGroupVm = (SyWorkGroupVm) v.getTag();
				if(workGroupVm != null){
					// Toggles the group's id, then re-ticks this row from the new membership.
					if(mGroupIds.contains(workGroupVm.getId())){
						mGroupIds.remove(workGroupVm.getId());
					} else {
						mGroupIds.add(workGroupVm.getId());
					}
					if(mGroupIds.contains(workGroupVm.getId())){
						textView.setTextColor(getResources().getColor(R.color.app_blue));
						textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
					} else {
						textView.setTextColor(getResources().getColor(R.color.content_text_color));
						textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
					
					// The site-wide row is ticked exactly when no group remains chosen, for
					// example after unticking the last one.
					if(mGroupIds.size() == 0){
						tvAllSite.setTextColor(getResources().getColor(R.color.app_blue));
						tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
					} else {
						tvAllSite.setTextColor(getResources().getColor(R.color.content_text_color));
						tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
					
				} else {	//全网可见
					// Choosing site-wide clears every group id and unticks every group row.
					mGroupIds.clear();
					textView.setTextColor(getResources().getColor(R.color.app_blue));
					textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
					for(TextView tv : groupTvList){
						tv.setTextColor(getResources().getColor(R.color.content_text_color));
						tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					}
				}
			}
		};
		
		int margin = LocalDisplay.dp2px(12);
		tvAllSite.setTag(null);
		tvAllSite.setOnClickListener(onClickListener);
		tvAllSite.setText(R.string.allsite_kejian);
		tvAllSite.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tvAllSite.setPadding(margin, margin, margin, margin);
		tvAllSite.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		
		if(mGroupIds.size() == 0){
			tvAllSite.setTextColor(getResources().getColor(R.color.app_blue));
			tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
		} else {
			tvAllSite.setTextColor(getResources().getColor(R.color.content_text_color));
			tvAllSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		llBodyHolder.addView(tvAllSite, new LinearLayout.LayoutParams(-1, -2));
		
		for(int i=0;i<mQunZuList.size();i++){
			SyWorkGroupVm workGroupVm = mQunZuList.get(i);
			TextView item = new TextView(this);
			item.setTag(workGroupVm);
			item.setOnClickListener(onClickListener);
			item.setText(workGroupVm.getTt());
			// The last row gets the plain clickable background and the others a bottom-border
			// background, so no divider is drawn under the final row.
			if(i == mQunZuList.size()-1){
				item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else{
				item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			item.setPadding(margin, margin, margin, margin);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			
			if(mGroupIds.contains(workGroupVm.getId())){
				item.setTextColor(getResources().getColor(R.color.app_blue));
				item.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.tick, 0);
			} else {
				item.setTextColor(getResources().getColor(R.color.content_text_color));
				item.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
			
			groupTvList.add(item);
			llBodyHolder.addView(item, new LinearLayout.LayoutParams(-1, -2));
		}
		
		// A full-screen focusable popup; the blank area and OK button dismiss it, and the
		// null-bitmap background lets outside touches and back dismiss it too.
		mPopupWindow = new PopupWindow(dialogView, -1, -1, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
		// Labels and the open switch are refreshed only on dismiss, so they reflect the final set
		// of toggles rather than each click.
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				updateGuangBoFanWeiRow();
				updateOpenRowVisibility();
			}
		});
	}
	
	
	/**
	 * For type keys 1 and 2 the visibility label is refreshed from mFollowRegion; the row ends up
	 * enabled in both branches.
	 */
	private void updateFollowFanWeiRow(){
		if(fwRow == null){
			return;
		}
		if(mActionType == ACTION_FOLLOW_DEMAND){
			if(mFollowType.getKey() == 1
					|| mFollowType.getKey() == 2){
				fwRow.setValue(mFollowRegion.getValue());
				tvKeJianFW.setText(mFollowRegion.getValue());
				fwRow.getView().setEnabled(true);
			} else {
				fwRow.getView().setEnabled(true);
			}
		}
	}
	
	
	@SuppressWarnings("deprecation")
	protected void showFollowWayDialog() {
		View dialogView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView)dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llBodyHolder = (LinearLayout)dialogView.findViewById(R.id.ll_dialog_body_holder);
		dialogView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				mGenjinfangShi = (SyDictVm)v.getTag();
				fowRow.setValue(mGenjinfangShi.getValue());
				mPopupWindow.dismiss();
			}
		};
		
		tvTitle.setText(R.string.genjinfangshi);
		int margin = LocalDisplay.dp2px(12);
		
		List<SyDictVm> mFollowWays = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY);
		// With no follow-way dictionary the method returns before any popup is created, so nothing
		// is shown.
		if(mFollowWays == null){
			return;
		}
		
		for(int i=0;i<mFollowWays.size();i++){
			SyDictVm followWay = mFollowWays.get(i);
			TextView item = new TextView(this);
			item.setTag(followWay);
			item.setOnClickListener(onClickListener);
			item.setText(followWay.getValue());
			if(i == mFollowWays.size()-1){
				item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else{
				item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			item.setPadding(margin, margin, margin, margin);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			
			// The current choice is found by equals on the dictionary entry and marked with the
			// tick and blue text.
			if(followWay.equals(mGenjinfangShi)){
				item.setTextColor(getResources().getColor(R.color.app_blue));
				item.setCompoundDrawablesWithIntrinsicBounds(null, null, 
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				item.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			
			llBodyHolder.addView(item, new LinearLayout.LayoutParams(-1, -2));
		}
		
		mPopupWindow = new PopupWindow(dialogView, -1, -1, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	/**
	 * Single-select popup over the report visibility regions; a pick updates mRiBaoRegion, both
	 * labels, and closes the popup.
	 */
	private void showRiBaoFanWeiDialog(){
		View dialogView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView)dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llBodyHolder = (LinearLayout)dialogView.findViewById(R.id.ll_dialog_body_holder);
		dialogView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				mRiBaoRegion = (SyDictVm)v.getTag();
				fwRow.setValue(mRiBaoRegion.getValue());
				tvKeJianFW.setText(mRiBaoRegion.getValue());
				mPopupWindow.dismiss();
			}
		};
		
		tvTitle.setText(R.string.kejian_fanwei);
		int margin = LocalDisplay.dp2px(12);

		for(int i=0;i<SyConstDict.RiBaoVisiableRegion.size();i++){
			SyDictVm riBaoVisiableRegion = SyConstDict.RiBaoVisiableRegion.get(i);
			TextView item = new TextView(this);
			item.setTag(riBaoVisiableRegion);
			item.setOnClickListener(onClickListener);
			item.setText(riBaoVisiableRegion.getValue());
			if(i == SyConstDict.RiBaoVisiableRegion.size()-1){
				item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else{
				item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			item.setPadding(margin, margin, margin, margin);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			
			if(riBaoVisiableRegion.equals(mRiBaoRegion)){
				item.setTextColor(getResources().getColor(R.color.app_blue));
				item.setCompoundDrawablesWithIntrinsicBounds(null, null, 
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				item.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			
			llBodyHolder.addView(item, new LinearLayout.LayoutParams(-1, -2));
		}
		
		mPopupWindow = new PopupWindow(dialogView, -1, -1, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	@SuppressWarnings("deprecation")
	private void showFollowFanWeiDialog(){
		View dialogView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView)dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llBodyHolder = (LinearLayout)dialogView.findViewById(R.id.ll_dialog_body_holder);
		dialogView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				mFollowRegion = (SyDictVm)v.getTag();
				fwRow.setValue( mFollowRegion.getValue());
				tvKeJianFW.setText(mFollowRegion.getValue());
				mPopupWindow.dismiss();
			}
		};
		
		tvTitle.setText(R.string.kejian_fanwei);
		int margin = LocalDisplay.dp2px(12);

		for(int i=0;i<SyConstDict.FollowVisiableRegion.size();i++){
			SyDictVm followVisiableRegion = SyConstDict.FollowVisiableRegion.get(i);
			TextView item = new TextView(this);
			item.setTag(followVisiableRegion);
			item.setOnClickListener(onClickListener);
			item.setText(followVisiableRegion.getValue());
			if(i == SyConstDict.FollowVisiableRegion.size()-1){
				item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else{
				item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			item.setPadding(margin, margin, margin, margin);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			
			if(followVisiableRegion.equals(mFollowRegion)){
				item.setTextColor(getResources().getColor(R.color.app_blue));
				item.setCompoundDrawablesWithIntrinsicBounds(null, null, 
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				item.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			
			llBodyHolder.addView(item, new LinearLayout.LayoutParams(-1, -2));
		}
		
		mPopupWindow = new PopupWindow(dialogView, -1, -1, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	private void showFollowTypeDialog(){
		View dialogView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView)dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llBodyHolder = (LinearLayout)dialogView.findViewById(R.id.ll_dialog_body_holder);
		dialogView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new follow type can change whether a related demand is needed, so the row
				// visibility and visibility label are recomputed before the popup closes.
				mFollowType = (SyDictVm)v.getTag();
				followTypeRow.setValue(mFollowType.getValue());
				updateRelatedDemandRowVisibility();
				updateFollowFanWeiRow();
				mPopupWindow.dismiss();
			}
		};
		
		tvTitle.setText(R.string.gengjin_type);
		int margin = LocalDisplay.dp2px(12);

		List<SyDictVm> followTypeList;
		
		// Demand categories that normalise to 2 or 3 get the purchase-side status list; all others
		// get the general list.
		int demandCategory = ConstDefine.dealCategoryOfDemand(mDemandCategory);
		if(demandCategory == 2 || demandCategory == 3){
			followTypeList = SyConstDict.CustomerFollowStatusForToBuy;
		} else {
			followTypeList = SyConstDict.CustomerFollowStatus;
		}
		for(int i=0;i<followTypeList.size();i++){
			SyDictVm followVisiableRegion = followTypeList.get(i);
			TextView item = new TextView(this);
			item.setTag(followVisiableRegion);
			item.setOnClickListener(onClickListener);
			item.setText(followVisiableRegion.getValue());
			if(i == followTypeList.size()-1){
				item.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else{
				item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			item.setPadding(margin, margin, margin, margin);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			
			if(followVisiableRegion.equals(mFollowType)){
				item.setTextColor(getResources().getColor(R.color.app_blue));
				item.setCompoundDrawablesWithIntrinsicBounds(null, null, 
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				item.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			
			llBodyHolder.addView(item, new LinearLayout.LayoutParams(-1, -2));
		}
		
		
		mPopupWindow = new PopupWindow(dialogView, -1, -1, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
		mPopupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	private void addLocationRow(){
		// Daily reports carry no location, so no row, picker button or auto-location exists in
		// that mode.
		if(mActionType == ACTION_FA_GONGZUORIBAO){
			return;
		}
		locRow = new RowItemSelect(this, getString(R.string.location_name1), "") {
			@Override
			protected void showSelector() {
				// Request code 0 is the location result branch; both the current choice and the
				// draft's location are passed to the picker.
				LocationActivity.select(FaGuangBoActivity.this, 0,
						mSelectedLocation, mTaskLocation);
			}
		};
		imDiBu1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LocationActivity.select(FaGuangBoActivity.this, 0,
						mSelectedLocation, mTaskLocation);
			}
		});
		locRow.setBackground(R.drawable.top_bottom_border_bg_selector);
		locRow.setIcon(R.mipmap.location);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
		lp.setMargins(0, LocalDisplay.dp2px(12), 0, 0);
		rootView.addView(locRow.getView(), lp);
		
		updateLocation();
	}

	private void location() {
		// Asks for a fresh, uncached fix at POI detail; any earlier registration of the same
		// listener is removed first so only one stays active.
		TencentLocationRequest request = TencentLocationRequest.create();
		request.setAllowCache(false);
		request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
		TencentLocationManager lm = TencentLocationManager.getInstance(this);
		lm.removeUpdates(locListener);
		lm.requestLocationUpdates(request, locListener);
	}

	private TencentLocationListener locListener = new TencentLocationListener() {
		@Override
		public void onStatusUpdate(String name, int status, String desc) {}

		@Override
		public void onLocationChanged(TencentLocation location, int error, String reason) {
			if(error == TencentLocation.ERROR_OK){
				TencentPoi nearestPoi = null;
				// Picks the POI with the smallest distance by a linear scan; distances 120, 40 and
				// 75 select the one at 40.
				double nearestDis = Double.MAX_VALUE;
				List<TencentPoi> poiList = location.getPoiList();
				if(poiList != null && poiList.size()>0){
					for(TencentPoi poi : poiList){
						if(poi.getDistance() < nearestDis){
							nearestPoi = poi;
							nearestDis = poi.getDistance();
						}
					}
				}

				if(nearestPoi != null){
					mSelectedLocation = new LocationInfo();
					mSelectedLocation.setAddress(nearestPoi.getAddress());
					mSelectedLocation.setName(nearestPoi.getName());
					mSelectedLocation.setLatitude(nearestPoi.getLatitude());
					mSelectedLocation.setLongitude(nearestPoi.getLongitude());					
				} else {
					// A fix without any POI clears the selection rather than keeping an older
					// location.
					mSelectedLocation = null;
				}
				updateLocation();
				
				// The fix's city and coordinates are also saved to the shared CityArea store.
				CityArea ca = CityArea.getInstance();
				ca.setLocationCity(location.getCity());
				ca.setLastLongitude(location.getLongitude());
				ca.setLastLatitude(location.getLatitude());
				ca.save();
			} else {
				// On failure the selection is cleared, the failure flag is raised and a toast is
				// shown.
				mSelectedLocation = null;
				location_success = true;
				UiHelper.showToast(FaGuangBoActivity.this, "定位失败");
				updateLocation();
			}
			// Updates are removed after the first callback, whether it succeeded or failed, so
			// each location() call yields one fix.
			TencentLocationManager.getInstance(FaGuangBoActivity.this).removeUpdates(locListener);
		}
	};

	private void updateLocation() {
		// Three states: a chosen location shows its text with the success icon, a failed fix shows
		// the failure label, and otherwise the default label.
		if(mSelectedLocation != null){
			locRow.setName(mSelectedLocation.toString());
			locRow.setIcon(R.mipmap.location_ok);
		} else {
			if(location_success){
				locRow.setName(R.string.location_name_fail);
				locRow.setIcon(R.mipmap.location);
			} else {
				locRow.setName(R.string.location_name1);
				locRow.setIcon(R.mipmap.location);		
			}
		}
	}

	private void updatPublishBtn(){
		// The button depends on the text alone; photo changes also call this, but photos without
		// text do not enable publishing.
		btnPublish.setEnabled(!StringUtils.isEmpty(edtContent.getText().toString()));
	}
	
	@Override
	public void onSelectedPhotoChange() {
		updatPublishBtn();
	}

	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}
	
	@Override
	public void onClick(View v) {
		if(v == btnPublish){
			btnPublishClick();		
		} else if(v == btnSave){
			saveToDraftBox();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		// A location result with no data or no LocationInfo under "Selected" clears the current
		// location.
		if(requestCode == 0 && resultCode == RESULT_OK){
			LocationInfo locationInfo = null;
			if(data != null){
				Object obj = data.getExtras().get("Selected");
				if(obj != null && obj instanceof LocationInfo){
					locationInfo = (LocationInfo)obj;
				}
			}
			mSelectedLocation = locationInfo;
			updateLocation();
		} 
		else if(requestCode == 1 && resultCode == RESULT_OK){
			SySingleDemand relatedDemand = null;
			if(data != null){
				Object obj = data.getExtras().get("Selected");
				if(obj != null && obj instanceof SySingleDemand){
					relatedDemand = (SySingleDemand)obj;
				}
			}
			// Clearing the related demand resets the row to "请选择" but leaves tvXuQiu showing its
			// previous text.
			mRelatedDemand = relatedDemand;
			relatedDemandRow.setValue(mRelatedDemand == null ? "请选择" : getDemandTitle(mRelatedDemand));
			
			if (mRelatedDemand != null && mRelatedDemand.getTi() != null && mRelatedDemand.getTi().size() > 1) {
				tvXuQiu.setText(mRelatedDemand.getTi().get(1)+" "+mRelatedDemand.getTy());
				tvXuQiu.setVisibility(View.VISIBLE);
			}
		}
		else if(requestCode == UiHelper.REQUEST_CODE_BROWSE_IMAGE && resultCode == RESULT_OK){
			// Browser and picker results return the whole selected list, which replaces the
			// selector's photos; a result that fails the cast is ignored.
			Object obj = data.getExtras().get(ImageBrowserActivity.RESULT_SELECTED_IMAGES);
			if(obj != null){
				try{
					@SuppressWarnings("unchecked")
					List<File> imageList = (ArrayList<File>)obj;
					psView.setSelectedPhotoList(imageList);
				}catch(Exception e){
				}
			}
		} else if(requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE && resultCode == RESULT_OK){
			Object obj = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if(obj != null){
				try{
					@SuppressWarnings("unchecked")
					List<File> imageList = (ArrayList<File>)obj;
					psView.setSelectedPhotoList(imageList);
				}catch(Exception e){
				}
			}
		}  else if(requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK){
			// In thumb mode the returned Uri's file is used if it exists; otherwise the "data"
			// bitmap is saved as a new "Sy" plus current-millis ".jpg" file, and a save error or
			// missing bitmap shows a failure toast.
			if(isThumb){
				Uri uri = data.getData(); 
				if (uri != null) { 
					File img = new File(uri.getPath());
					if(img.exists()){
						psView.addSelectedPhoto(img);
						return ;
					}
				} 

				Bundle bundle = data.getExtras();
				Bitmap bitmap = null;
				if (bundle != null) { 
					bitmap = (Bitmap) bundle.get("data"); 
				} 
				
				if(bitmap != null){
					try {
						hdFile = ImageUtils.saveImage(this, "Sy"+String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
						psView.addSelectedPhoto(hdFile);
					} catch (IOException e) {
						e.printStackTrace();
						UiHelper.showToast(this, "拍照失败", R.drawable.error);
					}
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			} else {
				// In full mode the camera wrote to hdFile, which is added if present and passed to
				// the media scanner.
				if(hdFile.exists()){
					psView.addSelectedPhoto(hdFile);
					ImageUtils.scanPhoto(this, hdFile.toString());
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			}
		} else if(requestCode == 1024 && resultCode == RESULT_OK){
			@SuppressWarnings("unchecked")
			List<SyAddressBook> selectedAddressBooks = (List<SyAddressBook>)data.getSerializableExtra("Selected");
			if(selectedAddressBooks != null && selectedAddressBooks.size() > 0){
				for(SyAddressBook item : selectedAddressBooks){
					edtContent.at(item.getId(), item.getNa());
				}
			}
		}
	}
	
	
	private void btnPublishClick(){
		// Nothing is sent without login and network; photos on a non-WiFi connection prompt the
		// user to publish now or save a draft.
		if(!BrokerApplication.checkLoginAndNetwork(true)){
			return;
		}
		
		if(psView.getSelectedPhotoList() != null && psView.getSelectedPhotoList().size() > 0){
			if(!BrokerApplication.isWifiNetworkConnected()){
				new SyMessageDialog(this, 2)
				.setTitleText("提示")
				.setMessageText("正要发布的内容包含图片,而当前正处于非WiFi网络下,是否先暂存到草稿箱待以后再发布?")
				.setPositiveButton("立即发布", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						publish();
					}
				})
				.setNegativeButton("暂存草稿箱", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						saveToDraftBox();
					}
				}).show();
			} else {
				publish();
			}			
		} else {
			publish();
		}		
	}
	
	private void saveToDraftBox(){
		// Follow drafts enforce only the location rule: any type key other than 0 must have a
		// location before saving.
		if(mActionType == ACTION_FOLLOW_DEMAND
				|| mActionType == ACTION_FOLLOW_BAOBEI){
			FollowTask followTask = getFollowTask();
			if(followTask.getType().getKey() != 0){
				if(followTask.getLocation() == null){
					SyDialogHelper.showWarningDlg(this, "当前跟进类型必须选择位置信息！", null, "知道了");
					return;
				}
			}
			
			DraftBox draftBox = DraftBox.getInstance();
			draftBox.addFollowToDraftBox(followTask);
			draftBox.save();
			// Follow and report saves announce themselves by broadcast; viewing and broadcast
			// saves do not.
			BrokerBroadcast.broadcastSaveGenJinSccess();
		} else if (mActionType == ACTION_FA_GONGZUORIBAO) {
			RiBaoTask riBaoTask = getRiBaoTask();
			DraftBox draftBox = DraftBox.getInstance();
			draftBox.addRiBaoToDraftBox(riBaoTask);
			draftBox.save();
			BrokerBroadcast.broadcastFaRiBao(riBaoTask);
		} else if (mActionType == ACTION_DAIKAN) {
			DraftBox draftBox = DraftBox.getInstance();
			draftBox.addDaiKanToDraftBox(getDaiKanTask());
			draftBox.save();
		} else {
			GuangBoTask guangBoTask = getGuangBoTask();
			DraftBox draftBox = DraftBox.getInstance();
			draftBox.addGuangBoToDraftBox(guangBoTask);
			draftBox.save();
		}

		// Every branch that gets this far closes the screen, so only the location warning keeps it
		// open.
		finish();
	}
	
	private void publish(){
		if(mActionType == ACTION_FOLLOW_DEMAND
				|| mActionType == ACTION_FOLLOW_BAOBEI){
			FollowTask followTask = getFollowTask();

			//验证
			if(followTask.getType().getKey() != 0){
				if(followTask.getLocation() == null){
					SyDialogHelper.showWarningDlg(this, "当前跟进类型必须选择位置信息！", null, "知道了");
					return;
				}
				
				if(followTask.getType().getKey() == 2){
					if(followTask.getRelatedRemand() == null){
						SyDialogHelper.showWarningDlg(this, "当前跟进类型必须关联到另一个需求！", null, "知道了");
						return;
					}
				}
				
				if(followTask.getPhotoList() == null || followTask.getPhotoList().size() == 0){
					SyDialogHelper.showWarningDlg(this, "当前跟进类型必须选择照片！", null, "知道了");
					return;
				}
			}
			
			// The non-cancellable loading dialog travels with the task, and the screen stays open
			// until the follow result broadcast arrives.
			SyMessageDialog dialog = SyDialogHelper.showLoadingDlg(this, "正在为您发布跟进...");
			dialog.setCancelable(false);
			followTask.setSyMessageDialog(dialog);
			FollowTask.doBackground(followTask);
		} else if (mActionType == ACTION_DAIKAN){
			DaiKanTask daiKanTask = getDaiKanTask();
			if (daiKanTask.getRelatedRemand()==null) {
				SyDialogHelper.showWarningDlg(this, "必须关联到另一个需求才能申请客户看房！", null, "知道了");
				return;
			}
			SyMessageDialog dialog = SyDialogHelper.showLoadingDlg(this, "正在为您发布跟进...");
			dialog.setCancelable(false);
			daiKanTask.setSyMessageDialog(dialog);
			DaiKanTask.doBackground(daiKanTask);
			// Publishing is disabled while the viewing request runs; a status-2 broadcast
			// re-enables it.
			btnPublish.setEnabled(false);
		} else if (mActionType == ACTION_FA_GONGZUORIBAO) {
			RiBaoTask riBaoTask = getRiBaoTask();
			RiBaoTask.doBackground(riBaoTask);
			// Reports and broadcasts are handed to background work and the screen closes at once,
			// with no result broadcast awaited.
			finish();
		}else {
			GuangBoTask guangBoTask = getGuangBoTask();
			GuangBoTask.doBackground(guangBoTask);
			finish();
		} 

	}
	
	private GuangBoTask getGuangBoTask(){
		// Reuses the draft task object when one was opened; otherwise it starts a new one.
		GuangBoTask guangBoTask = gbTask==null?new GuangBoTask():gbTask;
		if(openRow != null){
			mOpen = openRow.isChecked();
		}
		
		// The open flag is written only when groups are chosen; null group ids mark a site-wide
		// broadcast.
		if(mGroupIds.size() > 0){
			guangBoTask.setGroupIds(mGroupIds);
			guangBoTask.setOpen(mOpen);
		} else { //全网可见
			guangBoTask.setGroupIds(null);
		}
		// getAtString gives the text with mention markup, the form updateContent converts back
		// when a draft reopens.
		guangBoTask.setContent(edtContent.getAtString());
		guangBoTask.setDemandId(mDemandId);
		guangBoTask.setDemand(mDemand);
		guangBoTask.setPhotoList(psView.getSelectedPhotoList());
		// The file token of the last logged-in broker is stored with the task.
		guangBoTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		guangBoTask.setLocation(mSelectedLocation);
		return guangBoTask;
	}
	
	private FollowTask getFollowTask(){
		// Copies every current choice into the shared fTask, so repeated publish attempts reuse
		// one object.
		fTask.setContext(this);
		fTask.setType(mFollowType);
		fTask.setBaobei(mActionType == ACTION_FOLLOW_BAOBEI);
		fTask.setContent(edtContent.getAtString());
		fTask.setDemandId(mDemandId);
		fTask.setDemandCategory(mDemandCategory);
		fTask.setDemand(mDemand);
		fTask.setFollowWay(mGenjinfangShi);
		fTask.setPhotoList(psView.getSelectedPhotoList());
		fTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		fTask.setVisiableRegion(mFollowRegion);
		fTask.setLocation(mSelectedLocation);
		fTask.setRelatedRemand(mRelatedDemand);
		return fTask;
	}
	
	private DaiKanTask getDaiKanTask(){
		dkTask.setContext(this);
		dkTask.setType(mFollowType);
		// The baobei flag is set to true here, since this method is reached only in viewing mode.
		dkTask.setBaobei(mActionType == ACTION_DAIKAN);
		dkTask.setContent(edtContent.getAtString());
		dkTask.setDemandId(mDemandId);
		dkTask.setDemandCategory(mDemandCategory);
		dkTask.setDemand(mDemand);
		dkTask.setFollowWay(mGenjinfangShi);
		dkTask.setPhotoList(psView.getSelectedPhotoList());
		dkTask.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		dkTask.setVisiableRegion(mFollowRegion);
		dkTask.setLocation(mSelectedLocation);
		dkTask.setRelatedRemand(mRelatedDemand);
		return dkTask;
	}
	
	/**
	 * Reports carry content, visibility, photos, file token and the action code, but no location
	 * or demand.
	 */
	private RiBaoTask getRiBaoTask(){
		RiBaoTask task = rbTask==null?new RiBaoTask():rbTask;
		task.setContent(edtContent.getAtString());
		task.setVisiableRegion(mRiBaoRegion);
		task.setPhotoList(psView.getSelectedPhotoList());
		task.setFileToken(BrokerConfig.getInstance().getLastBroker().getFileToken());
		task.setmActionType(mActionType);
		return task;
	}
	
	private void registBroadcast(){
		if(mReceiver == null){
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if(BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action)){
						Object obj = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						if(obj != null && obj instanceof FollowTask){
							FollowTask task = (FollowTask)obj;
							// Status 1 closes the screen and status 2 re-enables publishing; any
							// other status is ignored.
							if(task.getStatus() == 1){
								finish();
							} else if(task.getStatus() == 2){
								btnPublish.setEnabled(true);
							}		
						}
					}
					else if (BrokerBroadcast.ACTION_WRITE_DAIKAN.equals(action)) {
						Object obj = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						// Viewing results follow the same status rules as follow results.
						if(obj != null && obj instanceof DaiKanTask){
							DaiKanTask task = (DaiKanTask)obj;
							if(task.getStatus() == 1){
								finish();
							} else if(task.getStatus() == 2){
								btnPublish.setEnabled(true);
							}		
						}
					}
				}
			};
		}
		
		// Registered once in onCreate; unregistBroadcast in onDestroy removes the same receiver.
		BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_WRITE_FOLLOW, BrokerBroadcast.ACTION_WRITE_DAIKAN}, mReceiver);
	}
	
	private void unregistBroadcast(){
		if(mReceiver != null){
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	@Override
	protected int getContentResId() {
		// Every mode shares this one content layout, and initView hides or fills its parts per
		// action type.
		return R.layout.xb_content_daikan_apply; 
	}
	
	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_title_daikan_apply;
	}
}
