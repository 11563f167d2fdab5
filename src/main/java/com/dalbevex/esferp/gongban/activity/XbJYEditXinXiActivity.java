/*
 * Loads one transaction order, shows it as eight stacked edit sections inside a pull-to-refresh
 * scroll area, and saves edits that other screens send back by broadcast. Every load goes from
 * PtrScrollContent's getPage hook into getData, which calls the view API or the add API depending
 * on the launch Type; the first successful response is kept in mNewHouseDemand and passed to
 * setView. A row of eight labels scrolls to each section using section heights measured after
 * layout. The receiver registered in onCreate merges each edited item into mNewHouseDemand, then
 * either rebinds the intent or contract section or posts the whole list to a save API keyed by the
 * launch intent's "Id" extra. The receiver reads mNewHouseDemand directly, so it expects a load to
 * have finished, and the static XbLineModelView1.MaiFangLiuCheng picks which list each edit goes
 * to.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyAfterSalePlanVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyDistributionVm;
import com.dalbevex.api.bean.SyEditContractVm;
import com.dalbevex.api.bean.SyEditDetailVm;
import com.dalbevex.api.bean.SyEditIntentVm;
import com.dalbevex.api.bean.SyJoinsVm;
import com.dalbevex.api.bean.SyPaymentDetailVm;
import com.dalbevex.api.bean.SyTradingBuyerVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.fragment.Home1Fragment;
import com.dalbevex.esferp.gongban.view.XbJYEditCanYuView;
import com.dalbevex.esferp.gongban.view.XbJYEditChaiFenView;
import com.dalbevex.esferp.gongban.view.XbJYEditDaiShouView;
import com.dalbevex.esferp.gongban.view.XbJYEditHeTongView;
import com.dalbevex.esferp.gongban.view.XbJYEditShouHouView;
import com.dalbevex.esferp.gongban.view.XbJYEditXiTongView;
import com.dalbevex.esferp.gongban.view.XbJYEditYeJiView;
import com.dalbevex.esferp.gongban.view.XbJYEditYiXiangJinView;
import com.dalbevex.esferp.gongban.view.XbLineModelView1;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class XbJYEditXinXiActivity extends BaseBackActivity {

	/**
	 * 编辑交易订单页
	 *
	 */
	
	private LinearLayout dingdan;
	private LinearLayout content;
	
	/**
	 * Transaction model from the first successful load; broadcast handlers then change it in place
	 * and pass it to the section views and to row.
	 */
	private SyViewTransactionVm mNewHouseDemand;
	private LinearLayout llxinxi;
	/**
	 * Callback of the load in flight; getData cancels it before starting another request.
	 */
	private ApiResponseBase mApiResponseBase;
	private PtrScrollContent mPtrScroll;
	
	private ScrollView mScrollView;
	
	private LinearLayout mLlIndexHolder;
	
	/**
	 * Measured pixel heights of the first seven sections in setView order; index clicks add them
	 * up to get each section's top offset, and they stay 0 until measured.
	 */
	private int xiTong, yiXiangJin, heTong, daiShou, yeJi, canYu, chaiFen;
	/**
	 * True until setView runs; while false, load responses only end the refresh and never replace
	 * the model or rebuild sections. The search-refresh broadcast sets it back to true.
	 */
	private boolean isOne = true;
	
	/**
	 * Receives the model through setDate after setView and after every handled broadcast; the
	 * receiver creates it if no load has built it yet.
	 */
	private XbLineModelView1 row = null;
	/**
	 * Edit flags passed to each section's bindSaleDemand: all true in add mode (Type 2), otherwise
	 * read one per section from the model's getFunc().
	 */
	private boolean canyuren, yejishouru, yejicaifen, shouhou, yixiang, xitong, hetong, daishou;
	private BroadcastReceiver mReceiver;
	private boolean isFangWen = true;
	
	/**
	 * Kept as fields because onActivityResult and the broadcast receiver reach these three
	 * sections after setView has built them.
	 */
	private XbJYEditYiXiangJinView yiXiangJinView;
	private XbJYEditDaiShouView daiShouView;
	private XbJYEditHeTongView heTongView;

	/**
	 * Launch mode: 1 loads an existing transaction through the view API, 2 calls the add API;
	 * getData makes no request for any other value.
	 */
	private int JYType = 0;
	/**
	 * Starts this screen with the "Id" and "Type" extras that getContentView and getData read
	 * later.
	 */
	public static void show(Context context,String id,int type){
		Intent it = new Intent(context, XbJYEditXinXiActivity.class);
		it.putExtra("Id", id);
		it.putExtra("Type", type);
		context.startActivity(it);
	}
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed only in onDestroy, so edits broadcast while another screen
		// is on top still reach this activity.
		registBroadcast();
	}
	
	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

    private View basis;
    private LinearLayout llBasis;
	@Override
    public void onStart() {
        super.onStart();
        // Reloads the first page each time the screen becomes visible, including on return from
        // edit screens. After the first load isOne is false, so these reloads only end the refresh
        // and do not rebuild the sections.
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }
	
	@Override
	protected View getContentView() {
		// Type is read here, defaulting to 1, so that getData already has it when the first load
		// runs.
		JYType = getIntent().getIntExtra("Type", 1);
		LayoutInflater inflater = LayoutInflater.from(this);
		dingdan = (LinearLayout) inflater.inflate(R.layout.xb_jyedit_dingdan_xinxi, null);
		llxinxi = (LinearLayout) dingdan.findViewById(R.id.ll_xinxi);
		mLlIndexHolder = (LinearLayout) dingdan.findViewById(R.id.ll_index_holder);
		content = (LinearLayout) inflater.inflate(R.layout.xb_linearlayout_moban, null);
		// Wraps content, which setView fills, and routes every initial load and pull-refresh into
		// getData.
		mPtrScroll = new PtrScrollContent(this, content) {
			@Override
			protected void getPage(int pageIndex, boolean fromcache) {
	            XbJYEditXinXiActivity.this.getData(pageIndex, fromcache);
	        }
		};
		// Kept so the index labels can scroll the same view that holds the sections.
		mScrollView = mPtrScroll.getmScrollView();
		mScrollView.setBackgroundColor(Color.parseColor("#ffffff"));
		llxinxi.addView(mPtrScroll.getView());
		return dingdan;
	}

	@Override
	protected void initView() {
		setTitle("编辑交易订单");
		initLetterIndex();
	}
	
	/**
	 * Builds the eight index labels and tags them 0 to 7; the click listener uses the tag to pick
	 * how many section heights to add up.
	 */
	private void initLetterIndex() {
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Object obj = arg0.getTag();
				if (obj == null || (!(obj instanceof Integer))) {
					return;
				}

				// Tag n scrolls to the sum of the heights of the n sections before it; for
				// example, with heights 300, 500 and 400, tag 3 scrolls to y = 1200, the top of
				// the fourth section. Until the heights are measured every sum is 0, so every
				// label scrolls to the top.
				if (arg0 instanceof TextView) {
					switch ((Integer) obj) {
					case 0:
			            mScrollView.fullScroll(ScrollView.FOCUS_UP);
						break;
					case 1:
						mScrollView.smoothScrollTo(0, xiTong);
						break;
					case 2:
						mScrollView.smoothScrollTo(0, xiTong + yiXiangJin);
						break;
					case 3:
						mScrollView.smoothScrollTo(0, xiTong + yiXiangJin + heTong);
						break;
					case 4:
						mScrollView.smoothScrollTo(0, xiTong + yiXiangJin + heTong + daiShou);
						break;
					case 5:
						mScrollView.smoothScrollTo(0, xiTong + yiXiangJin + heTong + daiShou + yeJi);
						break;
					case 6:
						mScrollView.smoothScrollTo(0, xiTong + yiXiangJin + heTong + daiShou + yeJi + canYu);
						break;
					case 7:
						// Tag 7 adds all seven measured heights, giving the top of the eighth
						// section, which is why that last section is never measured.
						mScrollView.smoothScrollTo(0, xiTong + yiXiangJin + heTong + daiShou + yeJi + canYu + chaiFen);
						break;
					default:
						break;
					}
				}
			}
		};

		// The order of these labels must match the order in which setView adds sections and the
		// order of the cases above.
		int[] texts = { R.string.xb_jy_xinxi1, R.string.xb_jy_xinxi2, R.string.xb_jy_xinxi3, R.string.xb_jy_xinxi4,
				R.string.xb_jy_xinxi5, R.string.xb_jy_xinxi6,R.string.xb_jy_xinxi7,R.string.xb_jy_xinxi8 };

		mLlIndexHolder.removeAllViews();
		for (int i = 0; i < texts.length; i++) {
			TextView txt = new TextView(this);
			txt.setText(texts[i]);
			txt.setTextColor(getResources().getColorStateList(R.color.textcolor1));
			txt.setGravity(Gravity.CENTER);
			txt.setPadding(35, 5, 5, 5);
			txt.setTag(i);
			txt.setOnClickListener(listener);
			mLlIndexHolder.addView(txt);
		}
	}

	/**
	 * Once a load has succeeded, the model's own sys Id is sent instead of the launch "Id" extra.
	 * In add mode the later loads therefore reload the transaction rather than adding again.
	 */
	protected void getData(int pageIndex, boolean fromcache) {
		ApiInputParams params = new ApiInputParams();
		if (mNewHouseDemand != null && mNewHouseDemand.getSys() != null
				&& !StringUtils.isEmpty(mNewHouseDemand.getSys().getId())) {
			params.put("Id", mNewHouseDemand.getSys().getId());
		} else {
			params.put("Id", this.getIntent().getStringExtra("Id"));
		}

		// Only one load is kept in flight: the previous callback is cancelled before a new one
		// replaces it.
		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
		}
		
		// The loading dialog is closed on every response, complete or not; any exception from
		// dismiss is ignored, so a response that arrives after the window is gone does not crash
		// here.
		final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this, "正在获取数据，请您稍候!");

		mApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				try {
					dlg.dismiss();
				} catch (Exception ex) {}
				// An incomplete response only closes the dialog and leaves the refresh running.
				if (!completed) {
					return;
				}

				if (data != null && data.getStatusCode() == 1) {
					// Only the first successful response builds the sections; later ones fall
					// through to loadComplete.
					if (isOne) {
						mNewHouseDemand = data.fromExtend(SyViewTransactionVm.class);
						if (mNewHouseDemand != null) {
							setView(mNewHouseDemand);
							if (mNewHouseDemand != null && mNewHouseDemand.getSys() != null
									&& !StringUtils.isEmpty(mNewHouseDemand.getSys().getId())) {
								// The transaction Id is copied onto the intent and contract parts
								// so their later saves reference this transaction.
								// 新增（Type 2）时启动的 Id 是房源 id，之后的保存都用交易 id
								getIntent().putExtra("Id", mNewHouseDemand.getSys().getId());
								if (mNewHouseDemand.getIntent() != null) {
									mNewHouseDemand.getIntent().setTid(mNewHouseDemand.getSys().getId());
								}
								if (mNewHouseDemand.getContract() != null) {
									mNewHouseDemand.getContract().setTid(mNewHouseDemand.getSys().getId());
								}
							}

						}
					}

					if (completed) {
						// The refresh is ended after a complete response whether the status code
						// is 1 or not.
						mPtrScroll.loadComplete();
					}
				} else {
					if (completed) {
						mPtrScroll.loadComplete();
					}
				}
			}

		};

		if (JYType == 1) {
			OpenApi.SyViewTransaction(params, fromcache, mApiResponseBase);
		}else if (JYType == 2) {
			// In add mode the extra "type" = 2 parameter is sent only when
			// Home1Fragment.FangYuanType is nonzero.
			if (Home1Fragment.FangYuanType != 0) {
				params.put("type", 2);
			}
			OpenApi.SyAddTransaction(params, fromcache, mApiResponseBase);
		}
	}

	/**
	 * Rebuilds every section from the model, clearing content first so repeated calls do not
	 * duplicate views. Each section is bound with its model part and edit flag, then appended in
	 * the order the index labels expect.
	 */
	private void setView(SyViewTransactionVm mNewHouseDemand) {
		row = new XbLineModelView1(XbJYEditXinXiActivity.this, 4);
		row.setDate(mNewHouseDemand);
		content.removeAllViews();
		// Cleared here so that later load responses leave this screen as it is.
		isOne = false;
		if (JYType == 2) {
			xitong = true;yixiang = true;hetong = true;daishou =true ;yejishouru =true; canyuren =true;yejicaifen = true;shouhou = true;
		}else {
			// In view mode getFunc() must be non-null, because each edit flag is read from it.
			xitong = mNewHouseDemand.getFunc().isSY_E();
			yixiang = mNewHouseDemand.getFunc().isYX_E();
			hetong = mNewHouseDemand.getFunc().isHT_E();
			daishou =mNewHouseDemand.getFunc().isKX_E();
			yejishouru =mNewHouseDemand.getFunc().isSL_E();
			canyuren =mNewHouseDemand.getFunc().isCY_E();
			yejicaifen =mNewHouseDemand.getFunc().isYJ_E();
			shouhou =mNewHouseDemand.getFunc().isJH_E();
		}
		XbJYEditXiTongView xiTongView = new XbJYEditXiTongView(this);
		xiTongView.bindSaleDemand(mNewHouseDemand.getSys(), xitong);
		final View xitongview = xiTongView.getView();
		content.addView(xitongview);
		// Heights are read in a posted Runnable rather than straight away, because getHeight
		// returns 0 until the view has been laid out.
		xitongview.post(new Runnable() {
			@Override
			public void run() {
				xiTong = xitongview.getHeight();
			}
		});
		
		yiXiangJinView = new XbJYEditYiXiangJinView(this);
		yiXiangJinView.bindSaleDemand(mNewHouseDemand.getIntent(), mNewHouseDemand, yixiang);
		final View yixiangjinview = yiXiangJinView.getView();
		content.addView(yixiangjinview);
		yixiangjinview.post(new Runnable() {
			@Override
			public void run() {
				yiXiangJin = yixiangjinview.getHeight();
			}
		});
		
		heTongView = new XbJYEditHeTongView(this);
		heTongView.bindSaleDemand(mNewHouseDemand, hetong);
		final View hetongview = heTongView.getView();
		content.addView(hetongview);
		hetongview.post(new Runnable() {
			@Override
			public void run() {
				heTong = hetongview.getHeight();
			}
		});
		
		daiShouView = new XbJYEditDaiShouView(this);
		daiShouView.bindSaleDemand(mNewHouseDemand, daishou);
		final View daishouview = daiShouView.getView();
		content.addView(daishouview);
		daishouview.post(new Runnable() {
			@Override
			public void run() {
				daiShou = daishouview.getHeight();
			}
		});
		
		XbJYEditYeJiView yeJiView = new XbJYEditYeJiView(this);
		yeJiView.bindSaleDemand(mNewHouseDemand,yejishouru);
		final View yejiview = yeJiView.getView();
		content.addView(yejiview);
		yejiview.post(new Runnable() {
			@Override
			public void run() {
				yeJi = yejiview.getHeight();
			}
		});
		
		XbJYEditCanYuView canYuView = new XbJYEditCanYuView(this);
		canYuView.bindSaleDemand(mNewHouseDemand,canyuren);
		final View caoyuview = canYuView.getView();
		content.addView(caoyuview);
		caoyuview.post(new Runnable() {
			@Override
			public void run() {
				canYu = caoyuview.getHeight();
			}
		});
		
		XbJYEditChaiFenView chaiFenView = new XbJYEditChaiFenView(this);
		chaiFenView.bindSaleDemand(mNewHouseDemand,yejicaifen);
		final View chaifenview = chaiFenView.getView();
		content.addView(chaifenview);
		chaifenview.post(new Runnable() {
			@Override
			public void run() {
				chaiFen = chaifenview.getHeight();
			}
		});
		
		// The last section posts no height measurement, since no index offset needs its height.
		XbJYEditShouHouView shouHouView = new XbJYEditShouHouView(this);
		shouHouView.bindSaleDemand(mNewHouseDemand,shouhou);
		View shouHouViewRoot = shouHouView.getView();
		content.addView(shouHouViewRoot);

	}

	/**
	 * Request codes 1 and 2 hand a picked SyDictVm, sent under "vm", to two intent-section fields;
	 * codes 3 to 8 go to six contract-section fields. Any other code, or a result other than
	 * RESULT_OK, changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			 SyDictVm type = (SyDictVm) data.getSerializableExtra("vm");
			yiXiangJinView.setTaxView(type);
		}else if (requestCode == 2 && resultCode == RESULT_OK) {
			 SyDictVm type = (SyDictVm) data.getSerializableExtra("vm");
			yiXiangJinView.setCtpView(type);
		}else if (requestCode == 3 && resultCode == RESULT_OK) {
			 SyDictVm type = (SyDictVm) data.getSerializableExtra("vm");
			heTongView.setIstView(type);
		}else if (requestCode == 4 && resultCode == RESULT_OK) {
			 SyDictVm type = (SyDictVm) data.getSerializableExtra("vm");
			heTongView.setPtpView(type);
		}else if (requestCode == 5 && resultCode == RESULT_OK) {
			 SyDictVm type = (SyDictVm) data.getSerializableExtra("vm");
			heTongView.setLtpView(type);
		}else if (requestCode == 6 && resultCode == RESULT_OK) {
			 SyDictVm type = (SyDictVm) data.getSerializableExtra("vm");
			heTongView.setTaxView(type);
		}else if (requestCode == 7 && resultCode == RESULT_OK) {
			 SyDictVm type = (SyDictVm) data.getSerializableExtra("vm");
			heTongView.setCtpView(type);
		}else if (requestCode == 8 && resultCode == RESULT_OK) {
			 SyDictVm type = (SyDictVm) data.getSerializableExtra("vm");
			heTongView.setIspmView(type);
		}
		
	}
	
	/**
	 * 注册广播接收器
	 */
	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				
				String action = intent.getAction();
				
				if (BrokerBroadcast.ACTION_RENCHOU_MFEDIT.equals(action)) {
					// The "extra" code picks the change to a party list: 1 appends to Sas with Btp
					// "1", 3 appends to Bys with Btp "0", while 0 and 2 replace the entry at index
					// "num" in Sas and Bys. The default 100 matches none of these.
					int extra = intent.getIntExtra("extra",100);
					
					if (extra ==1 || extra ==3) {
						 SyTradingBuyerVm mf = (SyTradingBuyerVm) intent.getSerializableExtra("mf");
						if (extra ==1) {
							mf.setBtp(extra ==1 ? "0" : "1" );
						}
						
						if (mf != null) {
							
							// Flow 1 edits the intent part and its section, flow 2 the contract
							// part and its section; with any other flow the edit is dropped.
							switch (XbLineModelView1.MaiFangLiuCheng) {
							case 1:
								// An empty intent is created first so that the new party list has
								// somewhere to go.
								if (mNewHouseDemand.getIntent() == null) {
									SyEditIntentVm intentVm = new SyEditIntentVm();
									mNewHouseDemand.setIntent(intentVm);
								}
								if (extra ==1 ) {
									mf.setBtp("1");
									if (mNewHouseDemand.getIntent().getSas() == null) {
										List<SyTradingBuyerVm> list = new ArrayList<SyTradingBuyerVm>();
										list.add(mf);
										mNewHouseDemand.getIntent().setSas(list);
									}else {
										mNewHouseDemand.getIntent().getSas().add(mf);
										mNewHouseDemand.getIntent().setSas(mNewHouseDemand.getIntent().getSas());
									}
								}else if (extra ==3 ) {
									mf.setBtp("0");
									if (mNewHouseDemand.getIntent().getBys() == null) {
										List<SyTradingBuyerVm> list = new ArrayList<SyTradingBuyerVm>();
										list.add(mf);
										mNewHouseDemand.getIntent().setBys(list);
									}else {
										mNewHouseDemand.getIntent().getBys().add(mf);
										mNewHouseDemand.getIntent().setBys(mNewHouseDemand.getIntent().getBys());
									}
								}
								// Nothing is sent to the server in this branch. The section's
								// PutYXDate result replaces the intent, Tid is set from the launch
								// Id, and the section is rebound so that the added party appears.
								SyEditIntentVm putYXDate = yiXiangJinView.PutYXDate(mNewHouseDemand.getIntent());
								mNewHouseDemand.setIntent(putYXDate);
								mNewHouseDemand.getIntent().setTid(getIntent().getStringExtra("Id"));
								yiXiangJinView.bindSaleDemand(mNewHouseDemand.getIntent(), mNewHouseDemand, yixiang);
								break;
							case 2:
								if (mNewHouseDemand.getContract() == null) {
									SyEditContractVm contractVm = new SyEditContractVm();
									mNewHouseDemand.setContract(contractVm);
								}
								if (extra ==1 ) {
									mf.setBtp("1");
									if (mNewHouseDemand.getContract().getSas() == null) {
										List<SyTradingBuyerVm> list = new ArrayList<SyTradingBuyerVm>();
										list.add(mf);
										mNewHouseDemand.getContract().setSas(list);
									}else {
										mNewHouseDemand.getContract().getSas().add(mf);
										mNewHouseDemand.getContract().setSas(mNewHouseDemand.getContract().getSas());
									}
								}else if (extra ==3 ) {
									mf.setBtp("0");
									if (mNewHouseDemand.getContract().getBys() == null) {
										List<SyTradingBuyerVm> list = new ArrayList<SyTradingBuyerVm>();
										list.add(mf);
										mNewHouseDemand.getContract().setBys(list);
									}else {
										mNewHouseDemand.getContract().getBys().add(mf);
										mNewHouseDemand.getContract().setBys(mNewHouseDemand.getContract().getBys());
									}
								}
								// Same steps as the intent case: the contract section's putDate
								// result replaces the contract, Tid is set from the launch Id, and
								// the section is rebound.
								SyEditContractVm Vm = heTongView.putDate(mNewHouseDemand.getContract());
								mNewHouseDemand.setContract(Vm);
								mNewHouseDemand.getContract().setTid(getIntent().getStringExtra("Id"));
								heTongView.bindSaleDemand(mNewHouseDemand, hetong);
								break;
							default:
								break;
							}
							
						}
					}else if (extra ==0 || extra == 2) {
						SyTradingBuyerVm mf = (SyTradingBuyerVm) intent.getSerializableExtra("mf");
						int type = intent.getIntExtra("num", 1000);
						// A "num" of 1000 is the default and means no index was sent, so no
						// replacement is made. Any other value must be a valid index in the chosen
						// list.
						if (mf != null&& type != 1000) {
							
							switch (XbLineModelView1.MaiFangLiuCheng) {
							case 1:
								if (extra ==0 ) {
									mNewHouseDemand.getIntent().getSas().set(type, mf);
								}else if (extra ==2 ) {
									mNewHouseDemand.getIntent().getBys().set(type, mf);
								}
								SyEditIntentVm intentVm = yiXiangJinView.PutYXDate(mNewHouseDemand.getIntent());
								mNewHouseDemand.setIntent(intentVm);
								mNewHouseDemand.getIntent().setTid(getIntent().getStringExtra("Id"));
								yiXiangJinView.bindSaleDemand(mNewHouseDemand.getIntent(), mNewHouseDemand, yixiang);
								break;
							case 2:
								if (extra ==0 ) {
									mNewHouseDemand.getContract().getSas().set(type, mf);
								}else if (extra ==2 ) {
									mNewHouseDemand.getContract().getBys().set(type, mf);
								}
								SyEditContractVm Vm = heTongView.putDate(mNewHouseDemand.getContract());
								mNewHouseDemand.setContract(Vm);
								mNewHouseDemand.getContract().setTid(getIntent().getStringExtra("Id"));
								heTongView.bindSaleDemand(mNewHouseDemand, hetong);
								break;
							default:
								break;
							}
						}
					}
					
				}else if (BrokerBroadcast.ACTION_JY_SEARCH.equals(action)) {
					// A refresh request closes the screen in add mode. Otherwise it switches to
					// view mode and sets isOne again, so the next response rebuilds every section
					// from the server.
					if (intent.getBooleanExtra("shuaxin", false)) {
						if (JYType == 2) {
							finish();
							return;
						}else {
							JYType = 1;
							isOne = true;
							mPtrScroll.loadInitialPage(true);
						}
					}
				}else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
					
					// After login only the refresh runs again; isOne is not reset, so the sections
					// are not rebuilt.
					mPtrScroll.loadInitialPage(true);
				}else if (BrokerBroadcast.ACTION_KUANXIANG_EDIT.equals(action)) {
					isFangWen = true;
					// Only extra 1 with no "num" index appends a new payment, tagged with the
					// current flow as Btp. Flow 0 uses the pays list and flow 1 the cPays list
					// (not flows 1 and 2 as for parties), and the whole list is then saved.
					int extra = intent.getIntExtra("extra",100);
					if (extra == 1) {
						SyPaymentDetailVm paymentDetailVm = (SyPaymentDetailVm) intent.getSerializableExtra("mf");
						paymentDetailVm.setBtp(XbLineModelView1.MaiFangLiuCheng);
						int type = intent.getIntExtra("num", 1000);
						if (paymentDetailVm != null&& type == 1000) {
							switch (XbLineModelView1.MaiFangLiuCheng) {
							case 0:
								// When the model has no payments yet, a one-item list is sent to
								// the server but is not attached to the model.
								if (mNewHouseDemand.getPays() == null||mNewHouseDemand.getPays().size() ==0) {
									List<SyPaymentDetailVm> Line = new ArrayList<SyPaymentDetailVm>();
									Line.clear();
									Line.add(paymentDetailVm);
									SaveLiuShui(Line);
								}else {
									mNewHouseDemand.getPays().add(paymentDetailVm);
									SaveLiuShui(mNewHouseDemand.getPays());
								}
								break;
							case 1:
								if (mNewHouseDemand.getCPays() == null||mNewHouseDemand.getCPays().size() ==0) {
									List<SyPaymentDetailVm> cLine = new ArrayList<SyPaymentDetailVm>();
									cLine.clear();
									cLine.add(paymentDetailVm);
									SaveLiuShui(cLine);
								}else {
									mNewHouseDemand.getCPays().add(paymentDetailVm);
									SaveLiuShui(mNewHouseDemand.getCPays());
								}
								break;
							default:
								break;
							}
						}
					}
					
				}else if (BrokerBroadcast.ACTION_JIAOYI_EDIT.equals(action)) {
					isFangWen = true;
					// The whole edited model comes in "vm": "Type" 0 saves its pays list, 1 its
					// cPays list, and the local model is left unchanged.
					SyViewTransactionVm vm = (SyViewTransactionVm) intent.getSerializableExtra("vm");
					int type = intent.getIntExtra("extra",0);
					int Type = intent.getIntExtra("Type",0);
					if (Type == 0) {
						SaveLiuShui(vm.getPays());
					}
					if (Type == 1) {
						SaveLiuShui(vm.getCPays());
					}
				}else if (BrokerBroadcast.ACTION_YEJICHAIFEN_MFEDIT.equals(action)) {
					isFangWen = true;
					int type = intent.getIntExtra("extra", 100);
					SyDistributionVm vm =  (SyDistributionVm) intent.getSerializableExtra("mf");
					int num = intent.getIntExtra("num", 1000);
					// Extra 1 appends the split entry, creating the list when needed; any other
					// value replaces the entry at "num". The full list is then saved.
					if (type == 1 ) {
						if (mNewHouseDemand.getDist() ==null) {
							List<SyDistributionVm> distlist = new ArrayList<SyDistributionVm>();
							distlist.add(vm);
							mNewHouseDemand.setDist(distlist);
						}else {
							mNewHouseDemand.getDist().add(vm);
						}
					}else {
						mNewHouseDemand.getDist().set(num, vm);
					}
					SaveChaiFen(mNewHouseDemand.getDist());
				}else if (BrokerBroadcast.ACTION_CANYUREN_MFEDIT.equals(action)) {
					isFangWen = true;
					int type = intent.getIntExtra("extra", 100);
					SyJoinsVm vm =  (SyJoinsVm) intent.getSerializableExtra("mf");
					int num = intent.getIntExtra("num", 1000);
					// Participants follow the same rules as the split list: extra 1 appends, any
					// other value replaces at "num", and the full list is saved.
					if (type == 1 ) {
						if (mNewHouseDemand.getJoins() ==null) {
							List<SyJoinsVm> distlist = new ArrayList<SyJoinsVm>();
							distlist.add(vm);
							mNewHouseDemand.setJoins(distlist);
						}else {
							mNewHouseDemand.getJoins().add(vm);
						}
					}else {
						mNewHouseDemand.getJoins().set(num, vm);
					}
					SaveCanYuRen(mNewHouseDemand.getJoins());
				}else if(BrokerBroadcast.ACTION_JY_ShouHou.equals(action)){
					isFangWen = true;
					int type = intent.getIntExtra("extra", 100);
					SyAfterSalePlanVm vm =  (SyAfterSalePlanVm) intent.getSerializableExtra("mf");
					int num = intent.getIntExtra("num", 1000);
					// An after-sale holder wrapping a new plan list is created on first add.
					// Afterwards entries are appended or replaced at "num", and the whole plan
					// list is saved.
					if (type == 1 ) {
						if (mNewHouseDemand.getAfterSale() ==null) {
							SyEditDetailVm xq = new SyEditDetailVm();
							List<SyAfterSalePlanVm> plist = new ArrayList<SyAfterSalePlanVm>();
							plist.add(vm);
							xq.setPlan(plist);
							mNewHouseDemand.setAfterSale(xq);
						}else {
							mNewHouseDemand.getAfterSale().getPlan().add(vm);;
						}
					}else {
						mNewHouseDemand.getAfterSale().getPlan().set(num, vm);
					}
					SaveShouHou(mNewHouseDemand.getAfterSale().getPlan());
				}
				// Every handled broadcast ends by pushing the current model into row.
				if(row == null){
					row = new XbLineModelView1(XbJYEditXinXiActivity.this, 4);
				}
				row.setDate(mNewHouseDemand);
			}
		};
		
		// Eight actions are registered, one for each branch of onReceive.
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_RENCHOU_MFEDIT,BrokerBroadcast.ACTION_JY_SEARCH,
				BrokerBroadcast.ACTION_KUANXIANG_EDIT,BrokerBroadcast.ACTION_JIAOYI_EDIT,BrokerBroadcast.ACTION_YEJICHAIFEN_MFEDIT,
				BrokerBroadcast.ACTION_CANYUREN_MFEDIT,BrokerBroadcast.ACTION_JY_ShouHou,BrokerBroadcast.ACTION_LOGIN }, mReceiver);
	}

	/**
	 * 注销广播接收器
	 */
	private void unregistBroadcast() {
		// mReceiver is set only by registBroadcast, so this check guards against unregistering a
		// receiver that was never created.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
	
	/**
	 * Sends the whole payment list as JSON under "pay", with the launch Id and the current flow as
	 * "Btp". A complete response shows the server's title, then broadcasts a transaction refresh
	 * flag that is true only for status code 1.
	 */
	private void SaveLiuShui(List<SyPaymentDetailVm> paymentDetailVm) {
		isFangWen = false;
		ApiInputParams params = new ApiInputParams();
		int liuCheng = XbLineModelView1.MaiFangLiuCheng;
		Gson gson = new Gson();
		params.put("Id", this.getIntent().getStringExtra("Id"));
		
		params.put("Btp", XbLineModelView1.MaiFangLiuCheng);
		params.put("pay", gson.toJson(paymentDetailVm));
		
		ApiResponseBase mResponse1 = new ApiResponseBase() {// 通过交易id修改交易信息
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (completed) {
					UiHelper.showToast(XbJYEditXinXiActivity.this, data.getTitle());
					if (data.getStatusCode() == 1) {
						BrokerBroadcast.broadcastJiaoYiShuaXin(true);
					}else {
						BrokerBroadcast.broadcastJiaoYiShuaXin(false);
					}
				}else {
					UiHelper.showToast(XbJYEditXinXiActivity.this, data.getTitle());
				}
			}
		};
		mResponse1.setToast(false);
		OpenApi.SavePaymentList(params, true, mResponse1);
	}
	
	/**
	 * Sends the whole participant list as JSON under "join" for the launch Id, and reports the
	 * result with the same toast and refresh broadcast as SaveLiuShui.
	 */
	private void SaveCanYuRen(List<SyJoinsVm>  vmList) {
		isFangWen = false;
		ApiInputParams params = new ApiInputParams();
		Gson gson = new Gson();
		params.put("Id", this.getIntent().getStringExtra("Id"));
		
		params.put("join", gson.toJson(vmList));
		
		ApiResponseBase mResponse1 = new ApiResponseBase() {// 通过交易id修改交易信息
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (completed) {
					UiHelper.showToast(XbJYEditXinXiActivity.this, data.getTitle());
					if (data.getStatusCode() == 1) {
						BrokerBroadcast.broadcastJiaoYiShuaXin(true);
					}else {
						BrokerBroadcast.broadcastJiaoYiShuaXin(false);
					}
				}else {
					UiHelper.showToast(XbJYEditXinXiActivity.this, data.getTitle());
				}
			}
		};
		mResponse1.setToast(false);
		OpenApi.SySaveTradingPsnList(params, true, mResponse1);
	}
	
	/**
	 * Sends the whole split list as JSON under "dist" for the launch Id, and reports the result
	 * with the same toast and refresh broadcast.
	 */
	private void SaveChaiFen(List<SyDistributionVm>  vm) {
		ApiInputParams params = new ApiInputParams();
		Gson gson = new Gson();
		params.put("Id", this.getIntent().getStringExtra("Id"));
		
		params.put("dist", gson.toJson(vm));
		
		ApiResponseBase mResponse1 = new ApiResponseBase() {// 通过交易id修改交易信息
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				isFangWen = true;
				if (completed) {
					UiHelper.showToast(XbJYEditXinXiActivity.this, data.getTitle());
					if (data.getStatusCode() == 1) {
						BrokerBroadcast.broadcastJiaoYiShuaXin(true);
					}else {
						BrokerBroadcast.broadcastJiaoYiShuaXin(false);
					}
				}else {
					UiHelper.showToast(XbJYEditXinXiActivity.this, data.getTitle());
				}
			}
		};
		mResponse1.setToast(false);
		OpenApi.SySaveDistributionList(params, true, mResponse1);
	}
	
	/**
	 * Sends the after-sale plan list under "pl" together with the model's sys part under "sys",
	 * both as JSON, so mNewHouseDemand must already be loaded.
	 */
	private void SaveShouHou(List<SyAfterSalePlanVm> plan) {
		isFangWen = false;
		ApiInputParams params = new ApiInputParams();
		Gson gson = new Gson();

		params.put("Id", this.getIntent().getStringExtra("Id"));
		params.put("pl", gson.toJson(plan));
		params.put("sys", gson.toJson(mNewHouseDemand.getSys()));

		ApiResponseBase mResponse1 = new ApiResponseBase() {// 通过交易id修改交易信息
			@Override
			public void onResponse(boolean completed, ApiBaseReturn data) {
				if (completed) {
					UiHelper.showToast(XbJYEditXinXiActivity.this, data.getTitle());
					if (data.getStatusCode() == 1) {
						BrokerBroadcast.broadcastJiaoYiShuaXin(true);
					}else {
						BrokerBroadcast.broadcastJiaoYiShuaXin(false);
					}
				}else {
					UiHelper.showToast(XbJYEditXinXiActivity.this, data.getTitle());
				}
			}
		};
		mResponse1.setToast(false);
		OpenApi.SySaveTransPlan(params, true, mResponse1);
	}
}
