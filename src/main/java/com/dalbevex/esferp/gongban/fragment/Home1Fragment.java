/*
 * Runs the home workbench screen: an ad banner and a sectioned grid of function buttons that open
 * other screens. onCreate builds the shared button list in mButtons and registers a broadcast
 * receiver, which onDestroy unregisters. getContentView wraps the inflated layout in a
 * PtrScrollContent whose page requests call getData; getData fetches ads and refreshes the banner.
 * initView sizes the banner and grid and binds ButtonAdapter, whose click handler dispatches on
 * each button's display name. The titlebar's left button starts a QR scan; onActivityResult splits
 * the result, checks upload permission with the server, then opens picture management for the
 * scanned listing.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.androidcube.util.LocalDisplay;
import com.androidcube.views.banner.BannerAdapter;
import com.androidcube.views.banner.SliderBanner;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAdList;
import com.dalbevex.api.bean.SyAdVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.bean.SyBrokerFunction;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.db.UnReadRelatedMeDao;
import com.dalbevex.esferp.draft.DraftBox;
import com.dalbevex.esferp.gongban.activity.CaptureActivity;
import com.dalbevex.esferp.gongban.activity.ContactsBookActivity;
import com.dalbevex.esferp.gongban.activity.CustomerActivty;
import com.dalbevex.esferp.gongban.activity.DraftBoxActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuShouActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuZuActivity;
import com.dalbevex.esferp.gongban.activity.FinanceOrderActivity;
import com.dalbevex.esferp.gongban.activity.GenJinActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoActivity;
import com.dalbevex.esferp.gongban.activity.HelpActivity;
import com.dalbevex.esferp.gongban.activity.HousePicManageActivity;
import com.dalbevex.esferp.gongban.activity.KeyManageActiivity;
import com.dalbevex.esferp.gongban.activity.MorCalculatorActivity;
import com.dalbevex.esferp.gongban.activity.QiuGouActivity;
import com.dalbevex.esferp.gongban.activity.QiuZuActivity;
import com.dalbevex.esferp.gongban.activity.TaxCalculatorActivity;
import com.dalbevex.esferp.gongban.activity.XbChengJiaoActivity;
import com.dalbevex.esferp.gongban.activity.XbChengYiActivity;
import com.dalbevex.esferp.gongban.activity.XbDingDanActivity;
import com.dalbevex.esferp.gongban.activity.XbQianYueActivity;
import com.dalbevex.esferp.gongban.activity.XbRenGouActivity;
import com.dalbevex.esferp.gongban.activity.XbShiKanActivity1;
import com.dalbevex.esferp.gongban.activity.XbTongJiActivity;
import com.dalbevex.esferp.service.MessageRemindTask;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台
 *
 */
public class Home1Fragment extends BaseTitlebarFragment {

	/**
	 * Request code passed to startActivityForResult in scan and matched again in onActivityResult,
	 * so only the scanner's result is handled there.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 2;
	/**广告Banner*/
	private SliderBanner mSliderBanner;

	private String FILE = "attendance";
	private String TAG = "HomeFragment";

	/** 用来控制scrollview 滚动到顶部 */
	private PtrScrollContent mPtrContent;

	/** 工作台功能按钮 */
	private GridView mGvButtons;
	private ButtonAdapter mButtonAdapter;
	/**
	 * Single backing list for the grid: updateButtonList fills it, ButtonAdapter renders it by
	 * position, and getButtonByName and the click handler look entries up by name.
	 */
	private List<ButtonModel> mButtons = new ArrayList<ButtonModel>();

	/** 广告数据 */
	private SyAdList mAdList;
	private HomeBannerAdapter mBannerAdapter;

	// 广播Model
		private BroadcastReceiver mReceiver;
	//全局sharedPreferences
		private SharedPreferences sharedPreferences;
		private SharedPreferences.Editor editor;
		/**
		 * Static, so the value set by the grid click handler can be read without an instance of
		 * this fragment; the handler writes 0 for 出售, 4 for 出租, 1 for 求购 and 2 for 求租 before
		 * opening each screen.
		 */
		public static int FangYuanType = 0;
		
		/**
		 * Set only when a last broker exists; otherwise it stays null and the unread lookups
		 * receive null.
		 */
		private String uid;
		
		
		private List<String> list = null;
		
		 private View attendance;
		
	
		 private ButtonHolder attendance_holder;
		
	
    final UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.share");
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The button list is built here so the adapter created later in initView already has its
		// entries; the receiver registered here is released in onDestroy.
		super.onCreate(savedInstanceState);

		//获取本地用户信息（离线进入时可能还没有）
		if (BrokerConfig.getInstance().getLastBroker() != null)
			uid = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		
		updateButtonList();
		registBroadcast();
		
		
		
	}
	
	
	
	 @Override
	protected void onLeftButtonClick() {
		 // The left titlebar button is made visible in initView and starts the QR scanner.
		 scan();
	}
	 
	 /**
	  * 扫描二维码
	  */
	 private void scan(){
			// 扫描识别二维码
			Intent intent = new Intent();
			intent.setClass(getActivity(), CaptureActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP means that if the scanner is already in the task, the
			// activities above it are closed rather than a second copy being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The result arrives in onActivityResult under SCANNIN_GREQUEST_CODE.
			startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
	 }

	/**
	 * GridView显示项的类
	 */
	public class ButtonModel {
		// 按钮背景图
		private int bgResId;
		// 按钮显示图
		private int iconResId;
		// 按钮文字
		private String name;
		// 未处理条数
		private int badge;

		/**
		 * badge starts at 0, so a new button shows no badge until one of the update methods sets a
		 * count.
		 */
		public ButtonModel(int bgResId, int iconResId, String name) {
			this.bgResId = bgResId;
			this.iconResId = iconResId;
			this.name = name;
		}

		/**
		 * Resolves the label through the fragment's getResources, so this constructor needs the
		 * fragment attached to a context.
		 */
		public ButtonModel(int bgResId, int iconResId, int nameResId) {
			this.bgResId = bgResId;
			this.iconResId = iconResId;
			String name = getResources().getString(nameResId);
			this.name = name;
		}
	}

	/**
	 * 更新按钮列表内容
	 */
	private void updateButtonList() {
		// The list is laid out in runs that the adapter's fixed positions rely on: indices 0 to 7
		// are listing and key tools with one empty placeholder, 8 to 11 the follow-up tools, 12 to
		// 19 the deal screens, and 20 to 23 the calculators and knowledge base.
		SyBrokerFunction.getInstance();
		// 在更新前清空原有按钮
		mButtons.clear();
		// 按功能模块添加对应按钮
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_zs, R.drawable.kongbai, "出售"));
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_cz, R.drawable.kongbai, "出租"));
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_qg, R.drawable.kongbai, "求购"));
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_qz, R.drawable.kongbai, "求租"));
			mButtons.add(new ButtonModel(
					R.mipmap.ic_esf_ys, R.drawable.kongbai, "钥匙"));
			mButtons.add(new ButtonModel(
					R.mipmap.ic_esf_gkgl, R.drawable.kongbai, "客人管理"));
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_caogaoxiang, R.drawable.kongbai, "草稿箱"));
			//占位图，美观
			mButtons.add(new ButtonModel(R.drawable.dot_button_null, R.drawable.kongbai,
			"" ));
			// Index 8, where ButtonAdapter shows the 做业务 section title.
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_genjin, R.drawable.kongbai, "跟进"));
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_shikan, R.drawable.kongbai, "实勘"));
			
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_shikan, R.drawable.kongbai, "统计"));
			
			
			
			//占位图，美观
									mButtons.add(new ButtonModel(R.drawable.dot_button_null,
									R.drawable.kongbai, "" ));
							// Index 12, where ButtonAdapter shows the 交易管理 section title.
							mButtons.add(new ButtonModel(
									R.mipmap.ic_gzt_jydingdan, R.drawable.kongbai,"交易订单" ));
							mButtons.add(new ButtonModel(
									R.mipmap.ic_gzt_chenyijin, R.drawable.kongbai,"诚意金" ));
							mButtons.add(new ButtonModel(
									R.mipmap.ic_gzt_qyguanli, R.drawable.kongbai,"签约管理" ));
							mButtons.add(new ButtonModel(
									R.mipmap.ic_gzt_shguanli, R.drawable.kongbai,"售后管理" ));
							mButtons.add(new ButtonModel(
									R.mipmap.ic_gzt_jinrong, R.drawable.kongbai,"金融" ));
							mButtons.add(new ButtonModel(
									R.mipmap.ic_gzt_jydingdan, R.drawable.kongbai,"成交报告" ));
							//占位图，美观
														mButtons.add(new ButtonModel(R.drawable.dot_button_null,
																R.drawable.kongbai, "" ));
														mButtons.add(new ButtonModel(R.drawable.dot_button_null,
																R.drawable.kongbai, "" ));
							
			// Index 20, where ButtonAdapter shows the 营销工具 section title.
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_sfjisuan, R.drawable.kongbai, "税费计算"));
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_kdjisuan, R.drawable.kongbai, "贷款计算"));
			
			mButtons.add(new ButtonModel(
					R.mipmap.ic_gzt_zhishiku, R.drawable.kongbai, "知识库"));
			// This trailing placeholder brings the list to 24 entries, the count that updateHeight
			// sizes the grid for.
			mButtons.add(new ButtonModel(R.drawable.dot_button_null, R.drawable.kongbai,
			""));



	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before super.onDestroy so it is released while the fragment
		// is still alive.
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Each start requests the first page again; the flag comes from a login and network check,
		// and the page request lands in getData through getPage.
		mPtrContent.loadInitialPage(
				BrokerApplication.checkLoginAndNetwork(false), false);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-reads the draft count on every return to the screen, so drafts saved in other screens
		// show on the 草稿箱 button.
		updateBadge();
	}

	@Override
	protected void initView() {

		// titlebar
		setTitle("工作台");
		mBtnLeft.setVisibility(View.VISIBLE);
		mBtnRight.setVisibility(View.GONE);

		// 广告Banner
		// 计算banner高度
		int pageHeight = (int) (LocalDisplay.SCREEN_WIDTH_PIXELS * 0.5);
		// The banner height is half the screen width, a 2:1 box; on a 1080-pixel-wide screen it is
		// 540 pixels tall.
		ViewGroup.LayoutParams layoutParams = mSliderBanner.getLayoutParams();
		layoutParams.height = pageHeight;
		mSliderBanner.setLayoutParams(layoutParams);

		mBannerAdapter = new HomeBannerAdapter();
		mSliderBanner.setAdapter(mBannerAdapter);

		// 工作台功能按钮GridView
		// 计算GridView高度
		int gvHeight = LocalDisplay.dp2px(106) * 6;
		// Starting height of six 106dp rows; updateHeight replaces it right after the adapter is
		// created.
		ViewGroup.LayoutParams gvLayoutParams = mGvButtons.getLayoutParams();
		gvLayoutParams.height = gvHeight;
		mGvButtons.setLayoutParams(gvLayoutParams);

		mButtonAdapter = new ButtonAdapter();
		// Called after the adapter exists, since updateHeight returns early when mButtonAdapter is
		// null; with the 24 entries built in onCreate it sets the 24-entry height.
		updateHeight();		
		mGvButtons.setAdapter(mButtonAdapter);
		mGvButtons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards against a position outside the list before the lookup below.
				if (position >= mButtons.size()) {
					return;
				}
				// Dispatch compares the display name, so each name here has to match a label in
				// updateButtonList exactly; placeholder entries have an empty name, match no
				// branch, and a tap on them does nothing.
				ButtonModel button = mButtons.get(position);
				

				if (button.name.equals("客人管理")) {
					// 通过JPush获取用户的RegistrationID
					JPushInterface.getRegistrationID(getActivity()); 
					// Opens the customer screen after the JPush registration ID call.
					CustomerActivty.show(getActivity());
					return;
				}

				if (button.name.equals("出售")) {
					// The shared FangYuanType is set before each listing screen opens.
					FangYuanType = 0;
					FangYuan_ChuShouActivity.show(getActivity());
					return;
				}
				if (button.name.equals("出租")) {
					FangYuanType = 4;
					FangYuan_ChuZuActivity.show(getActivity());
					return;
				}
				if (button.name.equals("求购")) {
					FangYuanType = 1;
					QiuGouActivity.show(getActivity());
					return;
				}
				if (button.name.equals("求租")) {
					FangYuanType = 2;
					QiuZuActivity.show(getActivity());
					return;
				}
				// Names handled by returning without opening anything.
				if (button.name.equals("客源")) {
					return;
				}
				if (button.name.equals("群组")) {
					return;
				}

				if (button.name.equals("跟进")) {
					GenJinActivity.show(getActivity());
					return;
				}
				if (button.name.equals("实勘")) {
					XbShiKanActivity1.show(getActivity());
					return;
				}

				
				if (button.name.equals("统计")) {
					XbTongJiActivity.show(getActivity());
					return;
				}
				
				
				if (button.name.equals("带看")) {
					return;
				}
				if (button.name.equals("匹配")) {
					return;
				}
				if (button.name.equals("分享")) {
					return;
				}
				if (button.name.equals("通讯录")) {
					ContactsBookActivity.show(getActivity());
					return;
				}
				if (button.name.equals("公告")) {
					return;
				}
				if (button.name.equals("知识库")) {
					HelpActivity.show(getActivity());
					return;
				}
				if (button.name.equals("广播")) {
					GuangBoActivity.show(getActivity());
					return;
				}
				// Opens the draft box, whose count is the badge kept by updateBadge.
				if (button.name.equals("草稿箱")) {
					DraftBoxActivity.showDraftBox(getActivity());
					return;
				}
				
				if (button.name.equals("考勤")) {
					return;
				}
				if (button.name.equals("工作日报")) {
					return;
				}
				if (button.name.equals("待办任务")) {
					return;
				}
				if (button.name.equals("金融")) {
					FinanceOrderActivity.show(getActivity());
					return;
				}
				if (button.name.equals("贷款计算")) {
					MorCalculatorActivity.show(getActivity());
					return;
				}
				if (button.name.equals("税费计算")) {
					TaxCalculatorActivity.show(getActivity());
					return;
				}

				
				if (button.name.equals("考勤")) {
					return;
				}
				if (button.name.equals("钥匙")) {
					KeyManageActiivity.show(getActivity());
					return;
				}
				if (button.name.equals("外呼")) {
					return;
				}
                if (button.name.equals("交易订单")) {
                    XbDingDanActivity.show(getActivity());
					return;
				}
                if (button.name.equals("诚意金")) {
                    XbChengYiActivity.show(getActivity());
					return;
				}
                if (button.name.equals("售后管理")) {
                    XbRenGouActivity.show(getActivity());
					return;
				}
                
                if (button.name.equals("成交报告")) {
                    XbChengJiaoActivity.show(getActivity());
					return;
				}
                if (button.name.equals("签约管理")) {
                    XbQianYueActivity.show(getActivity());
					return;
				}
				
			}
		});

		// 角标
		updateBadge();
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_yewu;
	}

	private void updateHeight() {
		// Needs the adapter's count, so it does nothing before initView creates the adapter.
		if (mButtonAdapter == null) {
			return;
		}

		int height = 0;
		
			// Only counts of 20 or 24 change the height; with 24 entries on a density of 3, each
			// 130dp row is 390 pixels and the grid becomes 6 × 390 = 2340 pixels tall.
			if(mButtonAdapter.getCount() == 20){
				height = LocalDisplay.dp2px(138) * 5;
				ViewGroup.LayoutParams layoutParams2 = mGvButtons
						.getLayoutParams();
				layoutParams2.height = height;
				mGvButtons.setLayoutParams(layoutParams2);
				
			}else if(mButtonAdapter.getCount() == 24){
				height = LocalDisplay.dp2px(130) * 6;
				ViewGroup.LayoutParams layoutParams2 = mGvButtons
						.getLayoutParams();
				layoutParams2.height = height;
				mGvButtons.setLayoutParams(layoutParams2);
				
			}
		}
		

	@Override
	protected View getContentView() {
		// 获取工作台布局,挂载上PtrScrollContent里
		View v = LayoutInflater.from(getActivity()).inflate(
				R.layout.content_home, null);

		// 创建scrollview包装类，能够让scrollview能够滑动到顶部
		// content view通过getView挂到对应的view里面

		mPtrContent = new PtrScrollContent(getActivity(), v) {

			// pageIndex is ignored: every page request reloads the ads, passing the isAppend flag
			// on as getData's refresh argument.
			protected void getPage(int pageIndex, boolean isAppend) {
				getData(isAppend);
			}
		};
		// The wrapper's own view, not v, is returned below and placed as the content, so the
		// scroll container hosts the inflated layout.
		mPtrContent.setBackgroundResource(R.color.white); // 设置背景色
		// 初始化功能按钮
		mSliderBanner = (SliderBanner) v.findViewById(R.id.home_banner);
		mGvButtons = (GridView) v.findViewById(R.id.gv_buttons);
		
		
		return mPtrContent.getView();
	}


	/**
	 * 获取广告数据
	 * 
	 * @param refresh
	 */
	private void getData(final boolean refresh) {
		

		// Each page load also triggers the message reminder task before the ad request.
		MessageRemindTask.getMessageRemind();
		
		
		OpenApi.getIndexAd(refresh, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// A missing reply, a status other than 1, or an extend that does not parse leaves
				// the previous mAdList in place.
				if (abr != null && abr.getStatusCode() == 1) {
					SyAdList list = abr.fromExtend(SyAdList.class);
					if (list != null) {
						mAdList = list;
					}
				}

				// Runs on every reply, including failures, so the banner is hidden or shown to
				// match whatever mAdList currently holds.
				updateBanner();

				// Only a completed reply ends the pull-to-refresh indicator.
				if (completed == true) {
					mPtrContent.loadComplete();
				}
			}
		});
	}

	/**
	 * 更新角标
	 */
	private void updateBadge() {
		
		// Without a logged broker there is no account to count drafts for, so badges are left
		// unchanged.
		if (BrokerConfig.getInstance().getLastBroker() == null) {
			return;
		}
		// 更新草稿箱未处理数量
		int count = DraftBox.getInstance().getDraftCountForAccount(
				BrokerConfig.getInstance().getLastBroker().getAccount());
		// If no button has that name, the lookup returns null and the count is dropped.
		ButtonModel button = getButtonByName("草稿箱");

		if (button != null) {
			button.badge = count;
			mButtonAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 更新广播未读数量
	 */
	private void updateGuangBoBadge() {
		
		// Each badge update builds its own DAO, reads the unread count for uid, and only writes it
		// when a button with the matching name exists in mButtons.
		UnReadRelatedMeDao unRead = null;
		
		unRead = new UnReadRelatedMeDao();
		

		ButtonModel button = getButtonByName("广播");
		if (button != null) {
			button.badge = unRead.getGuangBo(uid);
			mButtonAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 更新公告未读数量
	 */
	private void updateBulletinBadge() {
		
		UnReadRelatedMeDao unRead = null;
		
		unRead = new UnReadRelatedMeDao();
		

		ButtonModel button = getButtonByName("公告");
		if (button != null) {
			button.badge = unRead.getBulletin(uid);
			mButtonAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 更新群组未读数量
	 */
	private void updateWgGuangBoBadge() {
		
		UnReadRelatedMeDao unRead = null;
		
		unRead = new UnReadRelatedMeDao();
		

		ButtonModel button = getButtonByName("群组");
		if (button != null) {
			button.badge = unRead.getWgGuangBo(uid);
			mButtonAdapter.notifyDataSetChanged();
		}
	}
	
	

	

	/**
	 * 根据按钮名称获取modle
	 * 
	 * @param name
	 * @return
	 */
	private ButtonModel getButtonByName(String name) {
		// Linear search returning the first button whose name matches; with duplicate names only
		// the earliest entry is found.
		for (int i = 0; i < mButtons.size(); i++) {
			if (mButtons.get(i).name.equals(name)) {
				return mButtons.get(i);
			}
		}

		return null;
	}

	/**
	 * 按钮GridView holder类
	 */
	public class ButtonHolder {
		/**
		 * Caches the item's views so a recycled cell is rebound without repeated findViewById
		 * calls.
		 */
		private ImageView ivImage;
		private TextView tvName;
		private TextView tvBadge;
		private TextView tvTitle;
		private View v_top_fengexian;
		private View v_bootom_fengexian;
	}
	
	
	

	/**
	 * 按钮GridView Adapter类
	 */
	public class ButtonAdapter extends BaseAdapter {

		/**
		 * The count and items read mButtons directly, so changes to that list appear after
		 * notifyDataSetChanged.
		 */
		public int getCount() {
			return mButtons.size();
		}

		public Object getItem(int position) {
			return mButtons.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ButtonHolder holder = null;
			// A recycled view is reused only when its tag is a ButtonHolder; any other view is
			// inflated afresh below.
			if (v != null && v.getTag() != null && v.getTag() instanceof ButtonHolder) {
				holder = (ButtonHolder) v.getTag();
			}
			if (holder == null) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				v = inflater.inflate(R.layout.item_home_button, null);
				// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, filling the cell's width and sizing
				// its height to content.
				v.setLayoutParams(new AbsListView.LayoutParams(-1, -2));

				holder = new ButtonHolder();
				holder.ivImage = (ImageView) v.findViewById(R.id.iv_icon);
				holder.tvName = (TextView) v.findViewById(R.id.tv_name);
				holder.tvBadge = (TextView)v.findViewById(R.id.tv_badge);
				holder.tvTitle = (TextView)v.findViewById(R.id.title);
				holder.v_top_fengexian = (View)v.findViewById(R.id.v_fengexian);
				
				holder.v_bootom_fengexian = (View)v.findViewById(R.id.v_bootom_fengexian);
				v.setBackgroundColor(Color.WHITE);
				
				v.setTag(holder);
			}

			// Binding happens on every call, new or recycled view, so all fields are set from the
			// model each time.
			ButtonModel button = mButtons.get(position);
			
			// A zero resource id means no background, so the background call is skipped.
			if (button.bgResId > 0) {
				//设置背景
				holder.ivImage.setBackgroundResource(button.bgResId);
			}
			//设置图标
			holder.ivImage.setImageResource(button.iconResId);
			//设置名字
			holder.tvName.setText(button.name);
			//设置未读消息数目
			holder.tvBadge.setText(StringUtils.badgeNumber(button.badge));
			holder.tvBadge.setVisibility(button.badge > 0 ? View.VISIBLE : View.GONE);

			
			// Recycled cells may carry hidden titles or dividers from another position, so all
			// three are reset to visible before the position rules below hide what each cell needs
			// hidden.
			holder.tvTitle.setVisibility(View.VISIBLE);
			holder.v_top_fengexian.setVisibility(View.VISIBLE);
			holder.v_bootom_fengexian.setVisibility(View.VISIBLE);

			// Section heads sit at 0, 8, 12 and 20, the first index of each run in
			// updateButtonList.
			if(position == 0){
				holder.tvTitle.setVisibility(View.VISIBLE);
				holder.tvTitle.setText("房客源");
			}
			
			if(position == 8){
				holder.tvTitle.setVisibility(View.VISIBLE);
				holder.tvTitle.setText("做业务");
			}
			
			
			if(position == 12){
				holder.tvTitle.setVisibility(View.VISIBLE);
				holder.tvTitle.setText("交易管理");
			}
			
			if(position == 20){
				holder.tvTitle.setVisibility(View.VISIBLE);
				holder.tvTitle.setText("营销工具");
			}
			
			
			// These positions are the second row of a two-row section (4 to 7 and 16 to 19, plus
			// 28 to 31), so their title and top divider are hidden to join them to the row above.
			if(position == 4 || position == 5  || position == 6 ||position == 7  ||position == 16 ||
					position == 17 || position == 18 ||position == 19  ||position == 28  ||
					position == 29 || position == 30 ||position == 31 ){
				holder.tvTitle.setVisibility(View.GONE);
				holder.v_top_fengexian.setVisibility(View.GONE);
			}
			
			
			
			
			// Hides the bottom divider on the first row of the listing and deal sections and on
			// the final runs; for example, position 13 keeps no bottom divider while position 9
			// keeps one.
			if(position == 0 || position == 1 || position == 2 || position == 3 ||
					position == 12 || position == 13 || position == 14 || position == 15
					|| position == 20 || position == 21 || position == 22 || position == 23 
					|| position == 24 || position == 25 ||position == 26 ||position == 27 ||
					position == 28 || position == 29 || position == 30 ||position == 31
					){
				holder.v_bootom_fengexian.setVisibility(View.GONE);
			}
			
			
			// The background is already white from inflation; these positions set it again on
			// every bind.
			if(position == 15 || position == 21 || position == 22 || position == 23
					){
				v.setBackgroundColor(Color.WHITE);
			}
			
			
			return v;
		
		}
		
		


/**
 * Applies a section layout for a 20- or 24-entry grid: titles at fixed heads, then hides bottom
 * dividers and the title with top divider on chosen rows; other counts change nothing.
 */
private void classification(int count, int position, ButtonHolder holder){

	
	
	// With 20 entries the tool section starts at position 16; the 24-entry branch below starts it
	// at 20 and widens the hidden ranges to cover the extra row.
	if(count == 20 ){
		if(position == 0){
			holder.tvTitle.setVisibility(View.VISIBLE);
			holder.tvTitle.setText("客户关系");
		}
		if(position == 4){
			holder.tvTitle.setVisibility(View.VISIBLE);
			holder.tvTitle.setText("公司");
		}
		
		if(position == 8){
			holder.tvTitle.setVisibility(View.VISIBLE);
			holder.tvTitle.setText("其他");
		}
		if(position == 16){
			holder.tvTitle.setVisibility(View.VISIBLE);
			holder.tvTitle.setText("工具栏");
		}
		
		
		if(position == 8 || position == 9 || position == 10 ||position  == 11){
			holder.v_bootom_fengexian.setVisibility(View.GONE);
		}
		if(position == 12 || position == 13 || position == 14 ||position  == 15){
			holder.tvTitle.setVisibility(View.GONE);
			holder.v_top_fengexian.setVisibility(View.GONE);
		}
		
		
		
	}else if(count == 24){
		
		// Any title text set here is overwritten wherever a later bind of the same recycled holder
		// sets a different one, since getView resets visibility each time.
		if(position == 0){
			holder.tvTitle.setVisibility(View.VISIBLE);
			holder.tvTitle.setText("客户关系");
		}
		if(position == 4){
			holder.tvTitle.setVisibility(View.VISIBLE);
			holder.tvTitle.setText("公司");
		}
		
		if(position == 8){
			holder.tvTitle.setVisibility(View.VISIBLE);
			holder.tvTitle.setText("其他");
		}
		if(position == 20){
			holder.tvTitle.setVisibility(View.VISIBLE);
			holder.tvTitle.setText("工具栏");
		}
		
		
		// Positions 8 to 15 lose the bottom divider, and 12 to 19 lose the title and top divider,
		// so the 其他 section from 8 to 19 reads as one block.
		if(  position == 8||position == 9 || position == 10||position == 11||position == 12 ||position  == 13||position == 14||position == 15){
			holder.v_bootom_fengexian.setVisibility(View.GONE);
		}
		
		if( position == 12 ||position  == 13||position == 14||position == 15
				  || position == 16  ||position == 17||position == 18||position == 19){
			holder.tvTitle.setVisibility(View.GONE);
			holder.v_top_fengexian.setVisibility(View.GONE);
		}
		
		
		
	}
	
	
	
}
		
		
		
		
		
	}
	
	

	// ==========================================================
	// 广播及更新相关方法
	// ==========================================================

	/**
	 * 注册广播
	 */
	private void registBroadcast() {
		// One receiver is registered for all seven actions below and routes on the intent's action
		// string.
		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_MESSAGE_REMIND.equals(action)) {
					
				} else if (BrokerBroadcast.ACTION_GUANGBO_REMIND.equals(action)) {
					
				} else if (BrokerBroadcast.ACTION_BULLETIN_REMIND.equals(action)) {
					
				} else if (BrokerBroadcast.ACTION_WGGUANGBO_REMIND.equals(action)) {
					
				} else if (BrokerBroadcast.ACTION_NEWHOUSEDEMAND_REMIND.equals(action)) {
					
				} else if (BrokerBroadcast.ACTION_ADDRESSBOOK_REMIND.equals(action)) {	
				} else if(BrokerBroadcast.ACTION_ATTENDANCE_CONFIG.equals(action)){
					
				}
			}

		};

		// Registration goes through BrokerBroadcast, and the same receiver object is passed back
		// to it in unregistBroadcast.
		BrokerBroadcast
				.registBroadcastReceiver(
						new String[] {
								BrokerBroadcast.ACTION_MESSAGE_REMIND, 
								BrokerBroadcast.ACTION_GUANGBO_REMIND,
								BrokerBroadcast.ACTION_BULLETIN_REMIND,
								BrokerBroadcast.ACTION_WGGUANGBO_REMIND,
								BrokerBroadcast.ACTION_NEWHOUSEDEMAND_REMIND,
								BrokerBroadcast.ACTION_ADDRESSBOOK_REMIND,
								BrokerBroadcast.ACTION_ATTENDANCE_CONFIG
						   },
						mReceiver);
	}

	/**
	 * 注销广播
	 */
	private void unregistBroadcast() {
		// The null check covers the case where registration never ran.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	// ==========================================================
	// 广告相关方法
	// ==========================================================

	/**
	 * 更新广告内容
	 */
	private void updateBanner() {
		// With no ads the banner is hidden; otherwise the adapter is refreshed before the dot
		// count is read, so the indicator matches the new item count, and autoplay is started.
		if (mAdList == null || mAdList.size() == 0) {
			mSliderBanner.setVisibility(View.GONE);
		} else {
			mSliderBanner.setVisibility(View.VISIBLE);
			mBannerAdapter.notifyDataSetChanged();
			mSliderBanner.setDotNum(mBannerAdapter.getCount());
			mSliderBanner.beginPlay();
		}

	}

	/**
	 * 广告轮播适配器
	 * 
	 */
	private class HomeBannerAdapter extends BannerAdapter {

		/** 最大广告数 */
		private static final int MAX_AD = 10;

		@Override
		public int getCount() {
			if (mAdList == null || mAdList.size() <= 0) {
				return 0;
			}

			// Caps the carousel at MAX_AD; a list of 13 ads shows only the first 10.
			return mAdList.size() > MAX_AD ? MAX_AD : mAdList.size();
		}

		public SyAdVm getItem(int position) {
			if (mAdList == null) {
				return null;
			} else {
				return (SyAdVm) mAdList.get(getPositionForIndicator(position));
			}
		}

		/**
		 * Wraps any banner position onto the real ads by modulo; with 10 ads, position 23 maps to
		 * 23 % 10 = 3. An empty list returns 0 so the modulo never divides by zero.
		 */
		public int getPositionForIndicator(int position) {
			int c = getCount();
			if (c == 0) {
				return 0;
			}

			return position % c;
		}

		@Override
		public View getView(LayoutInflater inflater, int position) {
			View view = inflater.inflate(R.layout.item_home_banner, null);
			// getItem goes through getPositionForIndicator, so the same wrap applies to the ad
			// shown.
			SyAdVm ad = getItem(position);

			ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
			// CENTER_CROP with bounds adjustment off fills the fixed 2:1 banner box, cropping
			// instead of letterboxing.
			ivImage.setAdjustViewBounds(false);
			ivImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			UiHelper.setImage(ad.getFile(),ivImage,null);
			
			TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
			if (StringUtils.isEmpty(ad.getName())) {
				tvTitle.setVisibility(View.GONE);
			} else {
				tvTitle.setText(ad.getName());
				tvTitle.setVisibility(View.VISIBLE);
			}
			
			// The ad is stored as the view's tag so the shared bannerClick listener can recover it
			// without knowing the position.
			view.setTag(ad);
			view.setOnClickListener(bannerClick);
			return view;
		}
	}

	private View.OnClickListener bannerClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only views tagged with an ad react; any other tag or none is ignored.
			Object item = v.getTag();
			if (item != null && item instanceof SyAdVm) {
				showAd((SyAdVm) item);
			}
		}
	};

	// 轮播广告点击处理
	private void showAd(SyAdVm ad) {
		// A type of -1 marks an ad with no action, so no link is followed.
		if (ad == null || ad.getType() == -1) {
			return;
		}

		// An internal resource id wins over a link: if both are set, the in-app jump is used and
		// the browser is not opened.
		if (!StringUtils.isEmpty(ad.getRid())) {
			UiHelper.jumpLink(getActivity(), ad.getType(), ad.getRid());
		} else if (!StringUtils.isEmpty(ad.getLink())) {
			Uri uri = Uri.parse(ad.getLink());
			UiHelper.openBrowser(getActivity(), uri);
		} else {
			return;
		}
	}


	  @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	        // Only a successful scan from this fragment's request is handled; a cancelled scan
	        // returns a result code other than RESULT_OK and is ignored.
	        if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == Activity.RESULT_OK) {
	            Bundle bundle = data.getExtras();
	            String result = bundle.getString("result");
	            // An empty result, or one with fewer than three "@"-separated parts, is shown as a
	            // toast instead of being processed.
	            if(StringUtils.isEmpty(result)){
	            	UiHelper.showToast(BrokerApplication.gApplication, result);
	            }else{
	            	// The first three parts are the listing id and two type codes; for "123@1@0",
	            	// demandId is 123, strType1 "1" and strType2 "0", and any parts after the
	            	// third are ignored.
	            	String [] temp = result.split("@");
	            	if(temp.length >= 3){
	            		checkUploadImage(temp[0],temp[1],temp[2]);
	            	}else{
	            		UiHelper.showToast(BrokerApplication.gApplication, result);
	            	}
	            }
	            
	        }
	    
	}
	  
	  /**
	   * Asks the server whether the current user may upload pictures for this listing before
	   * opening picture management.
	   */
	  private void checkUploadImage(final String demandId,String strType1,String strType2){
		  ApiInputParams params = new ApiInputParams();
		  params.put("id", demandId);
		  OpenApi.getUpLoadImageAuthority(params, true, new ApiResponseBase(){
			  
			  @Override
			  public void onResponse(boolean completed, ApiBaseReturn abr) {
		            // The reply may arrive after the fragment is detached, so it stops when there
		            // is no activity; incomplete replies are also skipped.
		            if (getActivity() == null) return;
		            if (!completed) return;
		            
		            if (abr != null && abr.getStatusCode() == 1) {
		            	// An extend of "0" means no permission and shows the error toast; any
		            	// other extend with status 1 proceeds to houseJump, while other statuses
		            	// show nothing.
		            	if("0".equals(abr.getExtend())){
		            		UiHelper.showToast(BrokerApplication.gApplication, "你当前无权限上传该房源图片，请联系管理员处理，谢谢！", R.drawable.error);
		            	}else{
		            		houseJump(demandId,strType1,strType2);
		            	}
		            }
			  }
			  
		  });
	  }
	  
	  private void houseJump(String demandId,String strType1,String strType2){
		  // Unrecognised first codes fall back to 1 and unrecognised second codes fall back to 0,
		  // so parseInt only ever sees the listed digits and cannot throw.
		  int data1 = 1;
		  
		  if(strType1.equals("1") || strType1.equals("2") || strType1.equals("3") || strType1.equals("4")){
			  data1 = Integer.parseInt(strType1);
		  }
		  
		  int data2 = 0;
		  if(strType2.equals("0") || strType2.equals("1") || strType2.equals("2") || strType2.equals("3")){
			  data2 = Integer.parseInt(strType2);
		  }
		 
		  // Codes 1 to 4 (出售, 求购, 求租, 出租) map to types 0 to 3 when the second code is 0, and to 6
		  // to 9 when it is 1; for example "4" with "1" gives type 9. A second code of 2 or 3
		  // leaves type at -1.
		  int type = -1;
		  if(data2 == 0){
			  if(data1 == 1){// 出售
				  type = 0;
			  } else if (data1 == 2){ //求购
				  type = 1;
			  } else if (data1 == 3){ //求租
				  type = 2;
			  } else if (data1 == 4){//出租
				  type = 3;
			  }
		  } else if(data2 == 1){
			  if(data1 == 1){// 出售
				  type = 6;
			  } else if (data1 == 2){ //求购
				  type = 7;
			  } else if (data1 == 3){ //求租
				  type = 8;
			  } else if (data1 == 4){//出租
				  type = 9;
			  }
		  }
		 
		  // No screen opens while type is still -1, so scans with an unmapped pair of codes end
		  // silently.
		  if(type != -1){
			  HousePicManageActivity.show(getActivity(), demandId, type, false);
		  }
	  }

}
