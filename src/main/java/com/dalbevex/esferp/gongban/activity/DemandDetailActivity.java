/*
 * Shows the detail screen for one demand record: a title bar, a pull-to-refresh body holding a
 * DemandDetailView, and a footer with call, follow and broadcast buttons. The Intent gives the id,
 * a category code and flags, and initView first asks getSingleDemandDetail for the record's type,
 * which can remap the category before loadDemandDetail runs. loadDemandDetail picks one of four
 * endpoints by category range and, on success, binds the view and starts the extend, history and
 * apply-list requests. The extend request then triggers the follow-list request, and the history
 * request triggers the log-count request. mDemand, mdemand, mDemandCategory and the static type
 * fields are shared by these callbacks, the broadcast receiver that reloads after matching tasks
 * succeed, and the operation menu popup.
 */
package com.dalbevex.esferp.gongban.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.FYType_ShenQingVm;
import com.dalbevex.api.bean.GB_DongTaiLog_ListVm;
import com.dalbevex.api.bean.GB_DongTai_ListVm;
import com.dalbevex.api.bean.GB_FY_BlsVm;
import com.dalbevex.api.bean.GB_ShenQin_ListVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyCustomerFollowList;
import com.dalbevex.api.bean.SyDemandDetail;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySingleDemand;
import com.dalbevex.api.bean.SyViewDemandExtend;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BaseConfig;
import com.dalbevex.esferp.dialog.NiftyDialogBuilder;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.adapter.XFTelListAdapter;
import com.dalbevex.esferp.gongban.fragment.Home1Fragment;
import com.dalbevex.esferp.gongban.view.DemandDetailView;
import com.dalbevex.esferp.share.SocialShare;
import com.dalbevex.esferp.task.BuyRentCommitTask;
import com.dalbevex.esferp.task.FollowTask;
import com.dalbevex.esferp.task.SaleRentCommitTask;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.ConstDefine;
import com.dalbevex.esferp.util.Effectstype;
import com.dalbevex.esferp.util.StringUtils;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the Tencent map SDK's MapActivity. The OnClickListener it implements does nothing beyond
 * reading the view id; every real click handler is an anonymous listener.
 */
public class DemandDetailActivity extends MapActivity implements OnClickListener {
	protected LinearLayout			mLlHolder;
	private View					mTitlebar;
	protected View					mBtnLeft;
	protected ImageButton			mBtnShare;
	protected View					mDivRight;

	protected ImageButton			mBtnRight;

	private PopupWindow				mPopupWindow;

	protected TextView				mTvTitle;

	private PtrScrollContent		mPtrScroll;
	private DemandDetailView		mDetailView;
	private BroadcastReceiver		mReceiver;
	/**
	 * Last successfully loaded detail. It is null until the first load succeeds, so the menu,
	 * share and footer handlers check it before acting.
	 */
	private SyDemandDetail			mDemand;
	private String					mDemandId;
	/**
	 * Category code from 0 to 23. loadDemandDetail uses its ranges to pick the endpoint, and
	 * values below 12 are treated as listings in the title, editor and menu choices.
	 */
	private int						mDemandCategory;
	private View					mViewFooter;
	private Button					btn_tel, btn_gj, btn_gb;
	private LinearLayout			ll_save;
	/**
	 * Set only by the follow broadcast, so that every later rebind in loadDemandDetail also marks
	 * the view as followed.
	 */
	private boolean					mFollowed;
	/**
	 * Extended data from viewDemandExtend. It is kept apart from mDemand, and getFollowData writes
	 * the follow list into it.
	 */
	private SyViewDemandExtend		mdemand;
	/**
	 * The three statics are shared by all instances and outlive the activity. They are written by
	 * the type lookup and by the category rebuild, and FangYuanType goes into every application
	 * request built by setShenQingDate.
	 */
	public static int				TypeNum;
	public static int				dcType;
	public static int				FangYuanType;
	/**
	 * Defaults to true when the Intent lacks "DRelatedMe". While true, pull-to-refresh skips
	 * loading and the first successful load rebuilds the category; that load then clears it.
	 */
	private boolean					mRelatedMe;

	private SyMessageDialog			dlg;
	/**
	 * Read from the "Is" extra and passed to DemandDetailView, which is built once in onCreate.
	 */
	private boolean					isQiu	= false;

	/**
	 * Sends no "DRelatedMe" extra, so initView treats the record as related to the user (true).
	 */
	public static void showDemandDetail(Context cxt, String demandId, int demandCategory) {
		Intent intent = new Intent(cxt, DemandDetailActivity.class);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		cxt.startActivity(intent);
	}

	/**
	 * 查看详情，并标识是否与我有关系
	 * */
	public static void showDemandDetail(Context cxt, String demandId, int demandCategory, boolean relatedMe) {
		Intent intent = new Intent(cxt, DemandDetailActivity.class);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		intent.putExtra("DRelatedMe", relatedMe);
		cxt.startActivity(intent);
	}

	/**
	 * Also sends no "DRelatedMe", so mRelatedMe ends up true here as well.
	 */
	public static void showDemandDetail(Context cxt, String demandId, boolean isQiu, int demandCategory) {
		Intent intent = new Intent(cxt, DemandDetailActivity.class);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", demandCategory);
		intent.putExtra("Is", isQiu);
		cxt.startActivity(intent);
	}

	/**
	 * 查看详情，并标识是否与我有关系
	 * */
	public static void showDemandDetail(Context cxt, String demandId, boolean relatedMe) {
		// Sends no "DemandCategory", so the category starts at 0 until the type lookup remaps it.
		Intent intent = new Intent(cxt, DemandDetailActivity.class);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DRelatedMe", relatedMe);
		cxt.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be read before DemandDetailView is built, because the constructor takes it.
		isQiu = getIntent().getBooleanExtra("Is", false);

		mLlHolder = new LinearLayout(this);
		mLlHolder.setOrientation(LinearLayout.VERTICAL);

		mTitlebar = getLayoutInflater().inflate(R.layout.titlebar_demand_detail, null);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LocalDisplay.dp2px(52));
		mLlHolder.addView(mTitlebar, lp);
		mDetailView = new DemandDetailView(this, isQiu);

		// Paging hook of the scroll container. While mRelatedMe is true nothing loads here, and
		// the first load comes only from the type lookup callback in initView.
		mPtrScroll = new PtrScrollContent(this, mDetailView.getView()) {
			protected void getPage(int offset, boolean isForward) {
				if (!mRelatedMe) {
					loadDemandDetail(isForward);
				}
			}
		};
		// Weight 1 lets the scroll body fill the space left between the 52dp title bar and the
		// 80dp footer.
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		mLlHolder.addView(mPtrScroll.getView(), lp);

		mViewFooter = LayoutInflater.from(this).inflate(R.layout.item_loupan_detail_footer, null);
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(80));
		mLlHolder.addView(mViewFooter, lp);
		setContentView(mLlHolder);

		// Runs after setContentView, because it finds the title bar views through the activity's
		// content.
		initView();

		mPtrScroll.loadInitialPage(true);

		// The receiver is registered last, so broadcasts only reach it once mDemandId has been
		// read in initView.
		registBroadcast();
	}

	@Override
	public void onDestroy() {
		// Pairs with registBroadcast in onCreate. Without it the receiver would stay registered
		// with BrokerBroadcast after the activity is gone.
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		// Closes any popup the detail view left open when the activity comes back to the
		// foreground.
		mDetailView.dismissPopupWindow();
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void registBroadcast() {
		// The receiver is created only once, but registration with BrokerBroadcast runs on every
		// call.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// Each of the three branches reloads only when the task reports status 1 and
					// its demand id equals mDemandId. Only the follow branch also sets mFollowed.
					if (BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action)) {
						Object o = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						if (o != null && (o instanceof FollowTask)) {
							FollowTask task = (FollowTask) o;
							if (task.getStatus() == 1) {
								if (mDemandId.equals(task.getDemandId())) {
									mFollowed = true;
									loadDemandDetail(true);
								}
							}
						}
					} else if (BrokerBroadcast.ACTION_COMMIT_FANGYUAN.equals(action)) {
						Object o = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						if (o != null && (o instanceof SaleRentCommitTask)) {
							SaleRentCommitTask task = (SaleRentCommitTask) o;
							if (task.getStatus() == 1) {
								if (mDemandId.equals(task.getDemandData().getId())) {
									loadDemandDetail(true);
								}
							}
						}
					} else if (BrokerBroadcast.ACTION_COMMIT_KEYUAN.equals(action)) {
						Object o = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						if (o != null && (o instanceof BuyRentCommitTask)) {
							BuyRentCommitTask task = (BuyRentCommitTask) o;
							if (task.getStatus() == 1) {
								if (mDemandId.equals(task.getDemandData().getId())) {
									loadDemandDetail(true);
								}
							}
						}
					}
				}
			};
		}

		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_WRITE_FOLLOW,
				BrokerBroadcast.ACTION_COMMIT_FANGYUAN, BrokerBroadcast.ACTION_COMMIT_KEYUAN }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_title);

		mBtnLeft = findViewById(R.id.btn_titlebar_left);
		mBtnShare = (ImageButton) findViewById(R.id.btn_titlebar_share);
		mDivRight = findViewById(R.id.div_right);
		// Sharing stays hidden until a loaded detail carries share data from getFx.
		mBtnShare.setVisibility(View.GONE);
		mDivRight.setVisibility(View.GONE);

		mBtnRight = (ImageButton) findViewById(R.id.btn_titlebar_right);
		mBtnRight.setImageResource(R.mipmap.ic_xbadd);
		mBtnRight.setVisibility(View.VISIBLE);

		mBtnLeft.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		mBtnRight.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The operation menu opens only after a detail has loaded, since its entries and
				// handlers read mDemand.
				if (mDemand != null) {
					popupOperation1();
				}
			}
		});

		mBtnShare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDemand != null) {
					SocialShare.share(DemandDetailActivity.this, mDemand.getFx());
				}
			}
		});

		Intent intent = getIntent();
		mDemandId = intent.getStringExtra("DemandId");
		mDemandCategory = intent.getIntExtra("DemandCategory", 0);
		// TypeNum is static; it is set again once the category is remapped.
		TypeNum = intent.getIntExtra("DemandCategory", 0);
		// A missing extra gives true, which turns on the one-time category rebuild in
		// loadDemandDetail.
		mRelatedMe = intent.getBooleanExtra("DRelatedMe", true);

		// This is only the first title. For listings, loadDemandDetail replaces it with the name
		// from getPn().
		if (mDemandCategory < 12) {
			mTvTitle.setText(R.string.fangyuan_detail);
		} else {
			mTvTitle.setText(R.string.keyuan_detail);
		}

		btn_tel = (Button) mViewFooter.findViewById(R.id.btn_tel);
		ll_save = (LinearLayout) mViewFooter.findViewById(R.id.ll_save);
		// The save row in the shared footer layout is never shown on this screen.
		ll_save.setVisibility(View.GONE);
		btn_gj = (Button) mViewFooter.findViewById(R.id.btn_gj);
		btn_gb = (Button) mViewFooter.findViewById(R.id.btn_gb);

		btn_gj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDemand != null) {
					FaGuangBoActivity.followDemand(DemandDetailActivity.this, mDemandId, mDemandCategory);
				}
			}
		});

		btn_gb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDemand != null) {
					FaGuangBoActivity.guangboDemand(DemandDetailActivity.this, mDemandId);
				}

			}
		});
		btn_tel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mDemand != null) {
					// The phone list dialog opens only when getCuer() is non-null. Otherwise a
					// toast asks the user to add a broker phone.
					if (mDemand.getCuer() != null) {
						showChangePasswordDlg();
					} else {
						UiHelper.showToast(DemandDetailActivity.this, "请添加经纪人电话！");
					}
				}
			}
		});
		// The type lookup runs only for a non-empty id. Without it loadDemandDetail is never
		// started from here, and while mRelatedMe is true the paging hook skips it too.
		if (!StringUtils.isEmpty(mDemandId)) {
			OpenApi.getSingleDemandDetail(new ApiInputParams("Id", mDemandId), true, new ApiResponseBase() {
				@Override
				public void onResponse(boolean completed, ApiBaseReturn data) {
					if (null != data && data.getStatusCode() == 1) {
						SySingleDemand demand = data.fromExtend(SySingleDemand.class);
						if (demand != null) {
							int type = demand.getTyi();
							int category = mDemandCategory;
							// getTyi 0 to 3 maps to category 2, 8, 14 or 20, the third code in
							// each block of six, and sets dcType and FangYuanType to the type
							// itself. For example, type 2 gives category 14 and dcType 2. Any
							// other type changes nothing.
							if (0 == type) {
								FangYuanType = 0;
								mDemandCategory = 2;
								dcType = 0;
							} else if (1 == type) {
								mDemandCategory = 8;
								dcType = 1;
								FangYuanType = 1;
							} else if (2 == type) {
								mDemandCategory = 14;
								dcType = 2;
								FangYuanType = 2;
							} else if (3 == type) {
								mDemandCategory = 20;
								dcType = 3;
								FangYuanType = 3;
							}
							// When the record is not related to the user, the caller's category is
							// restored, but the static type fields keep the values just written.
							if (!mRelatedMe) {
								mDemandCategory = category;
							}

							loadDemandDetail(true);
						}
					}
				}
			});
		}
	}

	/**
	 * Menu entries, rebuilt on each popupOperation1 call. OperateAdapter and the grid click
	 * handler both index into this same list.
	 */
	List<ButtonModel>	OperateData	= new ArrayList<ButtonModel>();
	/**
	 * Last log-count result. It survives failed requests, so the view can be given an older value
	 * or null.
	 */
	private GB_DongTaiLog_ListVm DTdemand = null;

	/**
	 * Lists the entries from getBls through XFTelListAdapter. Tapping a row takes that entry's
	 * phone number and asks for confirmation before dialing.
	 */
	private void showChangePasswordDlg() {
		View view = getLayoutInflater().inflate(R.layout.panel_xfd_tel, null);
		int padding = LocalDisplay.dp2px(10);
		view.setPadding(padding, padding, padding, padding);

		ListView listView = (ListView) view.findViewById(R.id.item_tap_lv);
		// A one-slot array lets the anonymous item listener write the chosen number.
		final String[] phone = new String[] { "" };
		final XFTelListAdapter adapter = new XFTelListAdapter(DemandDetailActivity.this);
		listView.setAdapter(adapter);

		listView.getHeight();

		if (mDemand.getBls() != null) {
			adapter.clearList();
			adapter.addXiKeList(mDemand.getBls());
		}

		// ListView 条目点击事件
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
				// The tapped position indexes getBls directly, which relies on the adapter keeping
				// the same order as that list.
				phone[0] = ((GB_FY_BlsVm) mDemand.getBls().get(position)).getTel().toString();
				showTip(phone[0]);
			}
		});
		dlg = new SyMessageDialog(this, 0);
		dlg.setWidthRatio(0.85f);
		dlg.setTitleText("联系电话").setCustomView(view).setNegativeButton("取消", null);
		dlg.show();
	}

	protected void showTip(final String phone) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(DemandDetailActivity.this);
		dialogBuilder.withTitle("温馨提示").withTitleColor("#000000").withDividerColor("#000000")
				.withMessage("确定拨打电话:" + phone + "吗？").withMessageColor("#208dff").withDialogColor("#ffffff").withDuration(700)
				.withEffect(Effectstype.Slidetop).withButton1Text("取消").withButton1TextColor("#ffffff")
				.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector).withButton2Text("确定").withButton2TextColor("#ffffff")
				.withButtonDrawable2(R.drawable.btn_blue_round_bg_selector).isCancelableOnTouchOutside(false)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The call is placed first, then the dialog is dismissed.
						tackTel(phone);
						dialogBuilder.dismiss();
					}
				}).show();
	}

	@SuppressLint("MissingPermission")
	private void tackTel(String phone) {
		try {
			// ACTION_CALL dials at once without the dialer screen. Any exception from
			// startActivity, such as no handler, shows a toast instead.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			startActivity(intent);
		} catch (Exception e) {
			UiHelper.showToast(DemandDetailActivity.this, "该设备无法拨打电话");
		}
	}

	/**
	 * Loads the main detail. isForward is passed to this request and to every follow-up request it
	 * starts.
	 */
	private void loadDemandDetail(final boolean isForward) {
		ApiInputParams aip = new ApiInputParams("Id", mDemandId);
		ApiResponseBase rb = new ApiResponseBase() {
			public void onResponse(boolean completed, ApiBaseReturn data) {
				// Data is used only on a completed response with status 1. Partial callbacks only
				// fall through to the loadComplete check.
				if (null != data && data.getStatusCode() == 1 && completed) {
					SyDemandDetail tempHousing = (SyDemandDetail) data.fromExtend(SyDemandDetail.class);
					if (tempHousing != null) {
						mDemand = tempHousing;
						// The name from getPn() replaces the title for listings (codes below 12).
						if (mDemandCategory < 12) {
							mTvTitle.setText(mDemand.getPn());
						} else {
							mTvTitle.setText(R.string.keyuan_detail);
						}
						if (mDemand.getFx() == null) {
							mBtnShare.setVisibility(View.GONE);
							mDivRight.setVisibility(View.GONE);
						} else {
							mBtnShare.setVisibility(View.VISIBLE);
							mDivRight.setVisibility(View.GONE);
						}

						if (mRelatedMe) {
							// On the first successful load while mRelatedMe is set, the category
							// is rebuilt from dcType and getPc(). dcType gives a base of 0, 6, 12
							// or 18, and getPc() picks the offset. For example, dcType 1 with Pc 3
							// gives 8. An unmatched Pc keeps the previous code.
							if (0 == dcType) {
								if (1 == tempHousing.getPc()) {
									mDemandCategory = 0;
								} else if (2 == tempHousing.getPc()) {
									mDemandCategory = 1;
								} else if (3 == tempHousing.getPc()) {
									mDemandCategory = 2;
								} else if (4 == tempHousing.getPc()) {
									mDemandCategory = 3;
								} else if (9 == tempHousing.getPc()) {
									mDemandCategory = 4;
								} else if (7 == tempHousing.getPc()) {
									mDemandCategory = 5;
								}
							} else if (1 == dcType) {
								if (1 == tempHousing.getPc()) {
									mDemandCategory = 6;
								} else if (2 == tempHousing.getPc()) {
									mDemandCategory = 7;
								} else if (3 == tempHousing.getPc()) {
									mDemandCategory = 8;
								} else if (4 == tempHousing.getPc()) {
									mDemandCategory = 9;
								} else if (9 == tempHousing.getPc()) {
									mDemandCategory = 10;
								} else if (7 == tempHousing.getPc()) {
									mDemandCategory = 11;
								}
							} else if (2 == dcType) {
								if (1 == tempHousing.getPc()) {
									mDemandCategory = 12;
								} else if (2 == tempHousing.getPc()) {
									mDemandCategory = 13;
								} else if (3 == tempHousing.getPc()) {
									mDemandCategory = 14;
								} else if (4 == tempHousing.getPc()) {
									mDemandCategory = 15;
								} else if (9 == tempHousing.getPc()) {
									mDemandCategory = 16;
								} else if (7 == tempHousing.getPc()) {
									mDemandCategory = 17;
								}
							} else if (3 == dcType) {
								if (1 == tempHousing.getPc()) {
									mDemandCategory = 18;
								} else if (2 == tempHousing.getPc()) {
									mDemandCategory = 19;
								} else if (3 == tempHousing.getPc()) {
									mDemandCategory = 20;
								} else if (4 == tempHousing.getPc()) {
									mDemandCategory = 21;
								} else if (9 == tempHousing.getPc()) {
									mDemandCategory = 22;
								} else if (7 == tempHousing.getPc()) {
									mDemandCategory = 23;
								}
							}
							// Clearing the flag makes the rebuild run once and lets later
							// pull-to-refresh calls load through getPage. TypeNum follows the
							// rebuilt code.
							mRelatedMe = false;
							TypeNum = mDemandCategory;
						}
						// The detail is bound before the three follow-up requests start.
						// getFollowData later writes into this same mDemand object.
						mDetailView.bindDemand(mDemand, mDemandCategory);
						if (mFollowed) {
							mDetailView.setFollowed();
						}
						mPtrScroll.showContent();
						loadDemandExtend(isForward);
						GetDemandHistoryList(isForward);
						GetDemandApplyList(isForward);
					}
				}
				// Loading ends on any completed response, including failures, so the refresh
				// indicator does not spin forever.
				if (completed) {
					mPtrScroll.loadComplete();
				}
			}
		};
		// The category code selects the endpoint by range: 0–5 sale, 6–11 rent, 12–17 to-buy, 18–23
		// to-rent.
		if (mDemandCategory <= 5) {
			// A negative code also falls into this first branch. A code above 23 sends no request,
			// so the callback never runs and loadComplete is never called.
			OpenApi.viewSaleDemandDetail(aip, isForward, rb);
		} else if (mDemandCategory <= 11) {
			OpenApi.viewRentDemandDetail(aip, isForward, rb);
		} else if (mDemandCategory <= 17) {
			OpenApi.viewToBuyDemandDetail(aip, isForward, rb);
		} else if (mDemandCategory <= 23) {
			OpenApi.viewToRentDemandDetail(aip, isForward, rb);
		}
	}

	/**
	 * Loads extended data. Success stores it in mdemand and then starts getFollowData, which needs
	 * both mDemand and mdemand to be set.
	 */
	private void loadDemandExtend(final boolean isForward) {
		ApiInputParams aip = new ApiInputParams("Id", mDemandId);
		ApiResponseBase rb1 = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				// Each follow-up request also ends the refresh state on completion, so whichever
				// completes first clears it.
				if (completed) {
					mPtrScroll.loadComplete();
				}

				if (null != data && data.getStatusCode() == 1 && completed) {
					SyViewDemandExtend tempHousing = (SyViewDemandExtend) data.fromExtend(SyViewDemandExtend.class);
					if (tempHousing != null) {
						mdemand = tempHousing;
						getFollowData(isForward);
					}
				}
			}
		};
		OpenApi.viewDemandExtend(aip, isForward, rb1);
	}

	/**
	 * Loads the history list. On success it passes the list to GetDemandLogCount, which shows the
	 * history and the count together.
	 */
	private void GetDemandHistoryList(final boolean isForward) {
		ApiInputParams aip = new ApiInputParams("Id", mDemandId);
		ApiResponseBase b = new ApiResponseBase() {
			
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (completed) {
					mPtrScroll.loadComplete();
				}
				
				if (null != data && data.getStatusCode() == 1 && completed) {
					GB_DongTai_ListVm tempdemand = (GB_DongTai_ListVm) data.fromExtend(GB_DongTai_ListVm.class);
					// Each history load fetches the log count too, and both are shown together.
					if (tempdemand != null) {
						GetDemandLogCount(isForward, tempdemand);
					}
				}
			}
		};
		OpenApi.GetDemandHistoryList(aip, isForward, b);
	}

	private void GetDemandLogCount(final boolean isForward, final GB_DongTai_ListVm dtVm) {
		ApiInputParams aip=new ApiInputParams("Id", mDemandId);
		// Type 2 is sent with the id. The value comes from this code alone.
		aip.put("Type", 2);
		ApiResponseBase b = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (completed) {
					mPtrScroll.loadComplete();
				}
				
				if (null != data && data.getStatusCode() == 1 && completed) {
					 DTdemand = (GB_DongTaiLog_ListVm) data.fromExtend(GB_DongTaiLog_ListVm.class);
				}
				// Runs on every callback, even ones that are not completed or that failed, passing
				// the history list with whatever DTdemand holds at that point.
				mDetailView.setDemand(dtVm, DTdemand);
			}
		};
		OpenApi.GetDemandLogCount(aip, isForward, b);
	}

	/**
	 * Loads the application list and hands it to the view only on a completed response with status
	 * 1.
	 */
	private void GetDemandApplyList(final boolean isForward) {
		ApiInputParams aip = new ApiInputParams("Id", mDemandId);
		ApiResponseBase b = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (completed) {
					mPtrScroll.loadComplete();
				}
				
				if (null != data && data.getStatusCode() == 1 && completed) {
					GB_ShenQin_ListVm tempdemand = (GB_ShenQin_ListVm) data.fromExtend(GB_ShenQin_ListVm.class);
					if (tempdemand != null) {
						mDetailView.setShenQinDemand(tempdemand);
					}
				}
			}
		};
		OpenApi.GetDemandApplyList(aip, isForward, b);
	}

	/**
	 * Loads the follow list with Ps 2. On success it writes the count from getIc into mDemand and
	 * the list into mdemand, then rebinds both and shows the content. A null result leaves the
	 * view unchanged.
	 */
	protected void getFollowData(final boolean isForward) {
		ApiInputParams aip = new ApiInputParams("Id", mDemandId);
		aip.put("Ps", 2);

		ApiResponseBase apo = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (null != data && data.getStatusCode() == 1 && completed) {
					SyCustomerFollowList sycfl = (SyCustomerFollowList) data.fromExtend(SyCustomerFollowList.class);
					if (sycfl == null) {
						return;
					}

					mDemand.setVfc(sycfl.getIc());
					mDetailView.setDemand(mDemand, mDemandCategory);
					mdemand.setVf(sycfl.getList());
					mDetailView.bindDemandExtend(mdemand);
					mPtrScroll.showContent();
				}
			}
		};
		OpenApi.getDemandFollowList(aip, isForward, apo);
	}

	/**
	 * Builds a full-screen priority picker from SyConstDict.Level. The entry whose value equals
	 * mDemand.getDl() gets the blue color and a tick, the last row gets the plain row background,
	 * and tapping a row sends that level.
	 */
	private void showDemandLevel() {
		View contentView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		LinearLayout llContent = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);

		// Tapping the blank area around the list closes the picker.
		contentView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopupWindow();
			}
		});

		OnClickListener l = new OnClickListener() {
			@Override
			public void onClick(View v) {
				SyDictVm vm = (SyDictVm) v.getTag();
				setDemandPriority(vm);
				dismissPopupWindow();
			}
		};

		tvTitle.setText(R.string.priority);
		int padding = LocalDisplay.dp2px(12);
		TextView tvItem;
		List<SyDictVm> list = new ArrayList<SyDictVm>();
		list.addAll(SyConstDict.Level);
		for (int i = 0; i < list.size(); i++) {
			SyDictVm vm = list.get(i);
			tvItem = new TextView(this);
			tvItem.setTag(vm);
			tvItem.setOnClickListener(l);
			tvItem.setText(vm.getValue());
			if (i == list.size() - 1) {
				tvItem.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tvItem.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tvItem.setPadding(padding, padding, padding, padding);
			tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (vm.getValue().equals(mDemand.getDl())) {
				tvItem.setTextColor(getResources().getColor(R.color.app_blue));
				tvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick),
						null);
			} else {
				tvItem.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llContent.addView(tvItem, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		// Any open popup is closed before mPopupWindow is replaced, so the old window is not left
		// orphaned.
		dismissPopupWindow();

		mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mLlHolder, Gravity.NO_GRAVITY, 0, 0);
	}

	private void dismissPopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	private void modifyDemand() {
		dismissPopupWindow();

		BaseConfig bc = BaseConfig.getInstance();
		// The record's manual-input flag is saved in BaseConfig before the editor opens.
		// BaseConfig may return null, in which case the flag is not saved.
		boolean IsManualInput = mDemand.isManualInput();

		if (bc != null) {

			bc.saveIsManualInput(IsManualInput);
		}
		// Listings (codes below 12) open the listing editor, and other codes open the request
		// editor. Both get the current category.
		if (mDemandCategory < 12) {
			XB_FangYuanEditActivity.modifyFangYuan(this, mDemandId, mDemandCategory);
		} else {
			FangYuanAdd_QiuGouActivity.modifyKeYuan(this, mDemandId, mDemandCategory);
		}
	}

	/**
	 * Sends the chosen level key. On status 1 only the local level label is updated, and the view
	 * is not rebound.
	 */
	private void setDemandPriority( final SyDictVm level) {
		if (mDemand != null) {
			ApiInputParams aip = new ApiInputParams("Id", mDemand.getId());
			aip.put("Lv", level.getKey());
			ApiResponseBase rb = new ApiResponseBase() {
				@Override
				public void onResponse(boolean completed, ApiBaseReturn data) {
					// Only the local level label is updated on status 1; completed is not checked here.
					if (null != data && data.getStatusCode() == 1) {
						mDemand.setDl(level.getValue());
					}

				}

			};
			OpenApi.setDemandLevel(aip, rb);
		}
	}

	/**
	 * 封盘设置 若是封盘设置封盘，若是取消封盘则取消。
	 */
	private void setDemandBlock() {
		if (mDemand == null) {
			return;
		}
		ApiInputParams aip = new ApiInputParams();
		aip.put("demandid", mDemand.getId());
		// Toggles the lock: isLocked 0 sends 1, and any other value sends 0. isSale is true only
		// when dealCategoryOfDemand returns 0.
		if (mDemand.getIsLocked() == 0) {
			aip.put("isLocked", 1);
		} else {
			aip.put("isLocked", 0);
		}
		if (ConstDefine.dealCategoryOfDemand(mDemandCategory) == 0) {
			aip.put("isSale", true);
		} else {
			aip.put("isSale", false);
		}

		OpenApi.getDemandBlock(aip, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (null != data && 1 == data.getStatusCode()) {
					// The toast reads the lock state from before the reload. If it was 1, the
					// request unlocked the record, so the success message reports the lock was
					// removed.
					if (mDemand.getIsLocked() == 1) {
						UiHelper.showToast(getApplicationContext(), "取消封盘成功！", R.drawable.ok);
					} else {
						UiHelper.showToast(getApplicationContext(), "设置封盘成功！", R.drawable.ok);
					}
					// After a successful lock change, the detail is reloaded and a block broadcast
					// is sent.
					loadDemandDetail(true);

					BrokerBroadcast.broadcastDemandBlock();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results to Umeng's SSO handler for the matching request code. This completes
		// third-party login started by sharing.
		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private void popupOperation1() {
		// Listings get 17 entries. Other categories get 10, or 13 when Home1Fragment.FangYuanType
		// is not 2; that field belongs to Home1Fragment, not to this class's FangYuanType.
		OperateData.clear();

		if (mDemandCategory < 12) {
			OperateData.add(new ButtonModel("编辑", R.mipmap.modify1));
			OperateData.add(new ButtonModel("照片管理", R.mipmap.pic_manage));
			OperateData.add(new ButtonModel("智能推荐", R.mipmap.recommend1));
			OperateData.add(new ButtonModel("新增业主", R.mipmap.fyd_xzyezhu));
			OperateData.add(new ButtonModel("暂缓申请", R.mipmap.fyd_zhshenqing));
			OperateData.add(new ButtonModel("外成交申请", R.mipmap.fyd_wcjshenqing));
			OperateData.add(new ButtonModel("内成交申请", R.mipmap.fyd_ncjshenqing));
			OperateData.add(new ButtonModel("失效申请", R.mipmap.fyd_sxshenqing));
			OperateData.add(new ButtonModel("加密申请", R.mipmap.fyd_jmshenqing));
			OperateData.add(new ButtonModel("封盘申请", R.mipmap.fengpan1));
			OperateData.add(new ButtonModel("带看", R.mipmap.daikekanfang));
			OperateData.add(new ButtonModel("实勘", R.mipmap.xianchangkancha));
			OperateData.add(new ButtonModel("意向金", R.mipmap.fyd_yixiangjin));
			OperateData.add(new ButtonModel("签约", R.mipmap.fyd_qianyue));
			OperateData.add(new ButtonModel("成交报告", R.mipmap.fyd_cjbaogao));
			OperateData.add(new ButtonModel("广播", R.mipmap.push1));
			OperateData.add(new ButtonModel("跟进", R.mipmap.writefollow1));

		} else {
			OperateData.add(new ButtonModel("编辑", R.mipmap.modify1));
			OperateData.add(new ButtonModel("暂缓申请", R.mipmap.fyd_zhshenqing));
			OperateData.add(new ButtonModel("外成交申请", R.mipmap.fyd_wcjshenqing));
			OperateData.add(new ButtonModel("内成交申请", R.mipmap.fyd_ncjshenqing));
			OperateData.add(new ButtonModel("失效申请", R.mipmap.fyd_sxshenqing));
			OperateData.add(new ButtonModel("加密申请", R.mipmap.fyd_jmshenqing));
			OperateData.add(new ButtonModel("封盘申请", R.mipmap.fengpan1));
			OperateData.add(new ButtonModel("带看", R.mipmap.daikekanfang));
			if (Home1Fragment.FangYuanType != 2) {
				OperateData.add(new ButtonModel("意向金", R.mipmap.fyd_yixiangjin));
				OperateData.add(new ButtonModel("签约", R.mipmap.fyd_qianyue));
				OperateData.add(new ButtonModel("成交报告", R.mipmap.fyd_cjbaogao));
			}
			OperateData.add(new ButtonModel("广播", R.mipmap.push1));
			OperateData.add(new ButtonModel("跟进", R.mipmap.writefollow1));
		}

		View contentView = LayoutInflater.from(this).inflate(R.layout.menu_fangyuan_operation2, null);
		// Tapping outside the grid, on the popup's root view, closes the menu.
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPopupWindow();
			}
		});
		GridView gv = (GridView) contentView.findViewById(R.id.gv_operate);
		OperateAdapter adapter = new OperateAdapter();
		// A transparent selector removes the grid's default press highlight.
		gv.setSelector(new ColorDrawable(0));
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ButtonModel bm;
				// The adapter pads the grid up to a multiple of 4, so taps on padding cells fall
				// outside the list and are ignored.
				if (position < OperateData.size()) {
					bm = OperateData.get(position);
					// Dispatch goes by title text. Renaming an entry in the lists above requires
					// the same change in the matching branch here.
					if ("编辑".equals(bm.Title)) {
						if (mDemand != null && mDemand.isCanEdit()) {
							modifyDemand();
						} else {
							UiHelper.showToast(getApplicationContext(), "没权限编辑！", R.drawable.error);
						}
					} else if ("优先级".equals(bm.Title)) {
						showDemandLevel();
					} else if ("新增业主".equals(bm.Title)) {
						GB_FY_Add_YeZhuActivity.show(DemandDetailActivity.this);
					} else if ("智能推荐".equals(bm.Title)) {
						dismissPopupWindow();
						SmartRecommendActivity.showSmartRecommend(DemandDetailActivity.this, mDemandId, mDemandCategory);
					} else if ("广播".equals(bm.Title)) {
						dismissPopupWindow();
						
						FaGuangBoActivity.guangboDemand(DemandDetailActivity.this, mDemandId);
					
					} else if ("跟进".equals(bm.Title)) {
						dismissPopupWindow();
						FaGuangBoActivity.followDemand(DemandDetailActivity.this, mDemandId, mDemandCategory);
					
					}else if ("添加业主".equals(bm.Title)) {
						dismissPopupWindow();
					} else if ("添加客人".equals(bm.Title)) {
						dismissPopupWindow();
					} else if ("实勘".equals(bm.Title)) {
						dismissPopupWindow();
						if (mDemand != null) {

							FaGuangBoActivity.GenJinTeped(DemandDetailActivity.this, mDemandId, mDemandCategory,
									1);

						}
					} else if ("带看".equals(bm.Title)) {
						dismissPopupWindow();
						if (mDemand != null) {
							FaGuangBoActivity.GenJinTeped(DemandDetailActivity.this, mDemandId, mDemandCategory,
									2);
						}
					} else if ("真房源".equals(bm.Title)) {
						dismissPopupWindow();
					} else if ("外网推送".equals(bm.Title)) {
						dismissPopupWindow();
					} else if ("私盘".equals(bm.Title)) {
						dismissPopupWindow();
					} else if ("分享".equals(bm.Title)) {
						dismissPopupWindow();
					} else if ("照片管理".equals(bm.Title)) {
						if (mDemand != null) {
							HousePicManageActivity.show(DemandDetailActivity.this, mDemandId, mDemandCategory,
									"Pass".equals(mDemand.getSa()));
						} else {
							HousePicManageActivity.show(DemandDetailActivity.this, mDemandId, mDemandCategory, false);
						}
						dismissPopupWindow();
					} else if ("出租此盘".equals(bm.Title)) {
						dismissPopupWindow();
					} else if ("出租此盘".equals(bm.Title)) {
						dismissPopupWindow();
					} else if ("查看出租".equals(bm.Title) || "查看出售".equals(bm.Title)) {
						mPtrScroll.loadInitialPage(true);
						dismissPopupWindow();
					} else if ("意向金".equals(bm.Title)) {
						// These three entries open the same editor with the record id and 2. They
						// read mDemand without a null check and leave the popup open.
						XbJYEditXinXiActivity.show(DemandDetailActivity.this, mDemand.getId(), 2);
					} else if ("签约".equals(bm.Title)) {
						XbJYEditXinXiActivity.show(DemandDetailActivity.this, mDemand.getId(), 2);
					} else if ("成交报告".equals(bm.Title)) {
						XbJYEditXinXiActivity.show(DemandDetailActivity.this, mDemand.getId(), 2);
					} else if ("暂缓申请".equals(bm.Title)) {
						// Each application entry passes its own state code (4, 10, 11, 0, 7 or 9),
						// the title and sub code 43. The popup stays open behind the new screen.
						FangYuanType_ShenQingActivity.show(DemandDetailActivity.this, bm.Title,
								setShenQingDate(4, bm.Title, 43));
					} else if ("外成交申请".equals(bm.Title)) {
						FangYuanType_ShenQingActivity.show(DemandDetailActivity.this, bm.Title,
								setShenQingDate(10, bm.Title, 43));
					} else if ("内成交申请".equals(bm.Title)) {
						FangYuanType_ShenQingActivity.show(DemandDetailActivity.this, bm.Title,
								setShenQingDate(11, bm.Title, 43));
					} else if ("失效申请".equals(bm.Title)) {
						FangYuanType_ShenQingActivity.show(DemandDetailActivity.this, bm.Title,
								setShenQingDate(0, bm.Title, 43));
					} else if ("加密申请".equals(bm.Title)) {
						FangYuanType_ShenQingActivity.show(DemandDetailActivity.this, bm.Title,
								setShenQingDate(7, bm.Title, 43));
					} else if ("封盘申请".equals(bm.Title)) {
						FangYuanType_ShenQingActivity.show(DemandDetailActivity.this, bm.Title,
								setShenQingDate(9, bm.Title, 43));
					}
				}
			}
		});

		mPopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Clearing the field on dismiss turns later dismissPopupWindow calls into no-ops for this
		// window.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindow = null;
			}
		});
		// On API 24 and above the popup is placed at the title bar height plus 22dp from the top.
		// Older versions anchor it below the title bar.
		if (Build.VERSION.SDK_INT >= 24) {
			mTitlebar.getHeight();
			mPopupWindow.showAtLocation(mTitlebar, Gravity.NO_GRAVITY, 0,
					mTitlebar.getHeight() + LocalDisplay.dp2px(22));
		} else {
			mPopupWindow.showAsDropDown(mTitlebar);
		}
	}

	/**
	 * Builds the application request from the current status code (getStv) and value (getSt), the
	 * requested state and title, the sub code and the static FangYuanType. mDemand must be
	 * non-null here.
	 */
	private FYType_ShenQingVm setShenQingDate(int state, String title,int requeCode) {
		FYType_ShenQingVm vm = new FYType_ShenQingVm();
		vm.setDemandId(mDemandId);
		vm.setCurStatus(mDemand.getStv());
		vm.setCurStatusValue(mDemand.getSt());
		vm.setStatus(state);
		vm.setStatusValue(title);
		vm.setSubCode(requeCode);
		vm.setDemandType(FangYuanType);
		return vm;
	}

	/**
	 * Grid adapter over OperateData.
	 */
	class OperateAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Rounds the count up to a multiple of 4. For example, 17 entries give 20 cells, 13
			// give 16, 10 give 12, and 12 stay 12.
			int imgSize = OperateData.size() % 4 > 0 ? (OperateData.size() / 4 + 1) * 4 : OperateData.size() / 4 * 4;
			return imgSize;
		}

		@Override
		public Object getItem(int position) {
			// Items are not returned here. The click handler reads OperateData by position
			// instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_operate, null);
			}
			// Padding cells skip binding, so a recycled view keeps whatever content it had before.
			if (position < OperateData.size()) {
				TextView tvTitle = (TextView) convertView.findViewById(R.id.btn_operate);
				ButtonModel bm = OperateData.get(position);
				tvTitle.setText(bm.Title);
				tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,
						getResources().getDrawable(OperateData.get(position).drawTopId), null, null);
			}
			return convertView;
		}
	}

	/**
	 * One menu entry. Title is both the displayed label and the dispatch key, and drawTopId is the
	 * icon drawn above the label.
	 */
	class ButtonModel {
		String	Title;
		int		drawTopId;

		public ButtonModel(String title, int drawId) {
			Title = title;
			drawTopId = drawId;
		}
	}
}
