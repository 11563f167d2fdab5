/*
 * Shows one customer's details, loaded by id: basic info with up to three phone rows, demand count
 * rows and a follow-up section. getContentView wraps the layout in a pull-to-refresh view whose
 * getPage calls getData. A successful detail response stores the result, rebuilds every section
 * through updateDemand and only then starts getFollowData, which swaps the loading placeholder for
 * the follow-up list or an error text. initView fetches common config into BaseConfig, and
 * takePhone later reads it to choose between a server callback call and the device dialer. onClick
 * routes taps by comparing the view against the row fields set during the last rebuild.
 */
package com.dalbevex.esferp.gongban.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.SyCallStatus;
import com.dalbevex.api.bean.SyCommonConfig;
import com.dalbevex.api.bean.SyCustomerFollow;
import com.dalbevex.api.bean.SyCustomerFollowList;
import com.dalbevex.api.bean.SyViewCustomerVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.BaseConfig;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.view.DemandFollowRowView;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.StringUtils;
import com.dalbevex.esferp.util.SystemUtils;

import java.util.List;

/**
 * 客户详情界面
 */
public class CustomerDetailActivity extends CustomerDetailBackActivity implements View.OnClickListener {
	/**
	 * Starts this screen. "My" picks the title in initView (1 and 0 each map to a string) and "Id"
	 * is sent as the customer id in both the detail and follow-up requests.
	 */
	public static void show(Activity activity, int My,String id) {
		Intent intent = new Intent(activity, CustomerDetailActivity.class);
		intent.putExtra("My", My);
		intent.putExtra("Id", id);
		activity.startActivity(intent);
	}
 
	/**
	 * Built in getContentView. Its getPage callback ignores the page number and reloads the whole
	 * detail.
	 */
	private PtrScrollContent mPtrScroll;
	private LinearLayout mRootHolder;
	/**
	 * Holds the latest request callback so getData can cancel it. getFollowData overwrites it with
	 * the follow-list callback, so a later getData cancels that request instead.
	 */
	private ApiResponseBase mApiResponseBase;
	
	private TextView tvName;
	private TextView phone1;
	private TextView phone2;
	private TextView phone3;
	/**
	 * Only 1 and 0 set a title; any other value leaves the title unchanged. Defaults to 1 when the
	 * extra is absent.
	 */
	private int My = 1;
	private String id = "";

	private LinearLayout tel1;
	private LinearLayout tel2;
	private LinearLayout tel3;

	private TextView tvGenJinCount;

	private LinearLayout TongHuaJiLu; // 通话记录

	private LinearLayout ChuShou; // 出售
	private LinearLayout OtherChuShou;

	private LinearLayout ChuZu; // 出租
	private LinearLayout OtherChuZu;

	private LinearLayout QiuGou; // 求购

	private LinearLayout OtherQiuGou;

	private LinearLayout QiuZu; // 求租

	private LinearLayout OtherQiuZu;

	private LinearLayout BaoBei; // 报备

	/**
	 * Last detail returned by the server, null until the first successful load. It is passed to
	 * the edit screen and to every screen launched from a row.
	 */
	private SyViewCustomerVm syViewCustomerVm = null;
	
	private DemandFollowRowView rowFollow;
	private LinearLayout linearGenJin;

	private LinearLayout layoutProgressbar;
	private ProgressBar progressBar;
	private TextView tvProgressBar;
	
	/**
	 * Mode string handed to UpdateCustomerDetailActivity by the right title button.
	 */
	private String FLAG="edit";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so My and id are already set when any
		// base-class setup runs.
		Intent intent = getIntent();
		My = intent.getIntExtra("My", 1);
		id = intent.getStringExtra("Id");
		super.onCreate(savedInstanceState);
		// Relies on getContentView having built mPtrScroll during super.onCreate; otherwise this
		// field would still be null here.
		mPtrScroll.loadInitialPage(true);
	}
	
	@Override
	protected View getContentView() {
		// Inflated with a null parent. mRootHolder is the container that every section is added to
		// and cleared from.
		View rootView = getLayoutInflater().inflate(R.layout.panel_demand_detail, null);
		mRootHolder =(LinearLayout)rootView.findViewById(R.id.ll_demand_root);
		mPtrScroll = new PtrScrollContent(this, rootView) {

			@Override
			protected void getPage(int page,boolean showRefresh) {
				// Each refresh reloads the full detail and rebuilds all sections, whatever page is
				// requested.
				getData(showRefresh);
			}
		};
		return mPtrScroll.getView();
	}
	
	@Override
	protected void onRightButtonClick() {
	    // Sends the last loaded detail, or null if none has loaded yet, together with FLAG.
	    UpdateCustomerDetailActivity.show(CustomerDetailActivity.this,syViewCustomerVm,FLAG);
	}

	@Override
	protected void initView() {
		if (My == 1) {
			setTitle(R.string.wodekeren);
		} else if (My == 0) {
			setTitle(R.string.xiashukehu);
		}
		
		// Runs independently of the detail load. Its saved values only matter later, when a phone
		// row is tapped.
		getBaseConfig();
		
	}

	/**
	 * 绑定数据
	 * 
	 * @param vm
	 */
	private void updateDemand(SyViewCustomerVm vm) {
		//是否编辑 1编辑  0不编辑
		if(vm.getIsEdit()==1){
			// IsEdit 1 shows the edit button and 0 hides it. Any other value leaves its visibility
			// as it was.
			mBtnRight.setVisibility(View.VISIBLE);
		}else if( vm.getIsEdit()==0){
			mBtnRight.setVisibility(View.GONE);
		}
		
		// Clearing first keeps a refresh from stacking duplicate sections. The order is basic
		// info, demand counts, then the progress placeholder that addFollow later removes.
		mRootHolder.removeAllViews();
		addCustomerDetailBase(vm);
		addCustomerXuQiu(vm);
		addCustomerProgress();
	}

	// 添加等待跟进的等待
	private void addCustomerProgress() {
		// R.layout.progerssbar_view
		layoutProgressbar = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.progerssbar_view, null);
		LinearLayout item = (LinearLayout) layoutProgressbar.findViewById(R.id.customer_bar);
		progressBar=(ProgressBar)layoutProgressbar.findViewById(R.id.pb_loading);
		tvProgressBar=(TextView)layoutProgressbar.findViewById(R.id.tv_loading);
		mRootHolder.addView(layoutProgressbar);
		
		// The margin is set after addView because a view inflated with a null parent has no layout
		// params until the LinearLayout assigns its own. setMargin casts and dereferences those
		// params.
		setMarginProgress(layoutProgressbar);
	}
	
	// 客户详情基本信息
	private void addCustomerDetailBase(SyViewCustomerVm vm){
		LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.customer_detail_basic_item, null);
		tel1 = (LinearLayout) item.findViewById(R.id.ll_tel1_row);
		tel2 =(LinearLayout)item.findViewById(R.id.ll_tel2_row);
		tel3 =(LinearLayout)item.findViewById(R.id.ll_tel3_row);
		tvName=(TextView)item.findViewById(R.id.tv_name);
		phone1 = (TextView) item.findViewById(R.id.tv_tel1);
		phone2 = (TextView) item.findViewById(R.id.tv_tel2);
		phone3 = (TextView) item.findViewById(R.id.tv_tel3);
		tvName.setText("姓名:"+vm.getNa());
		// The rows shown depend on the list size. For example, two numbers fill rows 1 and 2 and
		// hide row 3. Four or more numbers match no branch, so all three rows keep their layout
		// text.
		List<String> list_pp=vm.getPh();
		
		if(list_pp==null || list_pp.size()==0){
			tel1.setVisibility(View.GONE);
			tel2.setVisibility(View.GONE);
			tel3.setVisibility(View.GONE);
		}else if (list_pp !=null && list_pp.size()==1){
			phone1.setText("电话1:" + list_pp.get(0));
			tel2.setVisibility(View.GONE);
			tel3.setVisibility(View.GONE);
		}else if (list_pp !=null && list_pp.size()==2){
			phone1.setText("电话1:" + list_pp.get(0));
			phone2.setText("电话2:" + list_pp.get(1));
			tel3.setVisibility(View.GONE);
		}else if (list_pp !=null && list_pp.size()==3){
			phone1.setText("电话1:" + list_pp.get(0));
			phone2.setText("电话2:" + list_pp.get(1));
			phone3.setText("电话3:" + list_pp.get(2));
		}

		// Listeners are attached even to hidden rows. onClick checks Ph and Pph sizes again before
		// offering a call.
		tel1.setOnClickListener(this);	
		tel2.setOnClickListener(this);
		tel3.setOnClickListener(this);
		
		mRootHolder.addView(item);
	}
	
	// 添加需求
	private void addCustomerXuQiu(SyViewCustomerVm vm) {
		if (vm == null) {
			return;
		}
		LinearLayout item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.custom_detail_xuqiu_item, null);
		ChuShou = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row1);
		ChuZu = (LinearLayout) item.findViewById(R.id.ll_keyuan_row2);
		QiuGou = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row3);
		QiuZu = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row4);
		BaoBei = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row5);
		// The report row is hidden, although its count text and click listener are still set
		// below.
		BaoBei.setVisibility(View.GONE);
		TongHuaJiLu = (LinearLayout) item.findViewById(R.id.ll_fangyuan_row0);

		TextView tvChuShou = (TextView) item.findViewById(R.id.tv_chushou);
		TextView tvChuZu = (TextView) item.findViewById(R.id.tv_chuzu);
		TextView tvQiuGou = (TextView) item.findViewById(R.id.tv_qiugou);
		TextView tvQiuZu = (TextView) item.findViewById(R.id.tv_qiuzu);
		TextView tvBaoBei = (TextView) item.findViewById(R.id.tv_xinfangbaobei);

		// The rows show counts Dc0 through Dc4 in the form label(count). For example, Dc0 = 3
		// gives "出售(3)".
		tvChuShou.setText("出售(" + vm.getDc0() + ")");
		tvChuZu.setText("出租(" + vm.getDc1() + ")");
		tvQiuGou.setText("求购(" + vm.getDc2() + ")");
		tvQiuZu.setText("求租(" + vm.getDc3() + ")");
		tvBaoBei.setText("报备(" + vm.getDc4() + ")");

		TongHuaJiLu.setOnClickListener(this);
		ChuShou.setOnClickListener(this);
		ChuZu.setOnClickListener(this);
		QiuGou.setOnClickListener(this);
		QiuZu.setOnClickListener(this);
		BaoBei.setOnClickListener(this);

		LinearLayout contentOther = (LinearLayout) item.findViewById(R.id.ll_content_other);
		OtherChuShou = (LinearLayout) item.findViewById(R.id.ll_other_chushou);
		OtherChuZu = (LinearLayout) item.findViewById(R.id.ll_other_chuzu);
		OtherQiuGou = (LinearLayout) item.findViewById(R.id.ll_other_qiugou);
		OtherQiuZu = (LinearLayout) item.findViewById(R.id.ll_other_qiuzu);

		TextView tvOtherChuShou = (TextView) item.findViewById(R.id.tv_other_chushou);
		TextView tvOtherChuZu = (TextView) item.findViewById(R.id.tv_other_chuzu);
		TextView tvOtherQiuGou = (TextView) item.findViewById(R.id.tv_other_qiugou);
		TextView tvOtherQiuZu = (TextView) item.findViewById(R.id.tv_other_qiuzu);

		// isSc only toggles the second block. Its SDc counts and listeners are set either way, but
		// a GONE view receives no clicks.
		if (vm.isSc()) {
			contentOther.setVisibility(View.VISIBLE);
		} else {
			contentOther.setVisibility(View.GONE);
		}

		tvOtherChuShou.setText("出售(" + vm.getSDc0() + ")");
		tvOtherChuZu.setText("出租(" + vm.getSDc1() + ")");
		tvOtherQiuGou.setText("求购(" + vm.getSDc2() + ")");
		tvOtherQiuZu.setText("求租(" + vm.getSDc3() + ")");

		OtherChuShou.setOnClickListener(this);
		OtherChuZu.setOnClickListener(this);
		OtherQiuGou.setOnClickListener(this);
		OtherQiuZu.setOnClickListener(this);
		mRootHolder.addView(item);
		// Called after addView for the same layout-params reason as in addCustomerProgress.
		setMargin(item);

	}

	// 添加跟进
	private void addFollow(SyCustomerFollowList vm) {
		// Drops the loading placeholder and any earlier follow-up section, so a repeated response
		// leaves only one.
		mRootHolder.removeView(layoutProgressbar);
		mRootHolder.removeView(linearGenJin);
		
		linearGenJin = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.customer_detail_genjin_item, null);
		tvGenJinCount = (TextView) linearGenJin.findViewById(R.id.tv_name);
		
		rowFollow = new DemandFollowRowView(this);
		linearGenJin.addView(rowFollow.getView());
		List<SyCustomerFollow> list = vm.getList();

		// The header shows the total Ic, while the list holds at most the requested page size of
		// 2. bindBaoBeiFollow1 receives both values.
		tvGenJinCount.setText("跟进(" + vm.getIc() + ")");
		if(list!=null && list.size()>0){
			rowFollow.getView().setVisibility(View.VISIBLE);
			rowFollow.bindBaoBeiFollow1(vm.getIc(), list);
		}else{
			rowFollow.getView().setVisibility(View.GONE);
		}
		
		// The header opens the full follow-up screen only when Ic is nonzero; with zero it is not
		// clickable.
		if(vm.getIc()!=0){
			tvGenJinCount.setOnClickListener(this);
		}
		
		mRootHolder.addView(linearGenJin);
		setMargin(linearGenJin);
	}

	/**
	 * 设置边距
	 * 
	 * @param view
	 */
	private void setMarginProgress(View view) {
		// Sets an 80dp top and 40dp bottom margin around the placeholder; dp2px converts these to
		// pixels.
		setMargin(view, 0, LocalDisplay.dp2px(80), 0, LocalDisplay.dp2px(40));
	}
	
	/**
	 * 设置边距
	 * 
	 * @param view
	 */
	private void setMargin(View view) {
		setMargin(view, 0, LocalDisplay.dp2px(10), 0, 0);
	}

	/**
	 * Takes left, top, right and bottom margins in pixels. The cast requires that the view is
	 * already a child of a LinearLayout, and the params are changed in place.
	 */
	private void setMargin(View view, int x, int y, int z, int p) {
		LinearLayout.LayoutParams mLp = (LinearLayout.LayoutParams) view.getLayoutParams();
		mLp.setMargins(x, y, z, p);
	}

	@SuppressLint("NewApi")
	protected void getData( final boolean refresh) {
		ApiInputParams ap = new ApiInputParams();

		// Cancels any pending request, so an older response cannot rebuild the page after a newer
		// one.
		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
		}
		mApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Only status 1 with completed true rebuilds the page. Status 3 means no access
				// permission and closes the screen once the dialog is dismissed. Other final
				// responses only stop the refresh spinner.
				if (abr != null && abr.getStatusCode() == 1 && completed) {
					// The field is stored before the rebuild because onClick and the edit button
					// read it. The follow-up fetch starts only after updateDemand because
					// addFollow and addFllowTip use the placeholder views that addCustomerProgress
					// creates.
					syViewCustomerVm = abr.fromExtend(SyViewCustomerVm.class);
					mPtrScroll.loadComplete();
					updateDemand(syViewCustomerVm);
					getFollowData();
				} else if (abr != null && abr.getStatusCode() == 3 && completed) {
				    mPtrScroll.loadComplete();
				    // isDestroyed exists only from API 17, so older versions use the base class's
				    // isDestroy. Both branches show the same dialog, and dismissing it in any way
				    // finishes the screen.
				    if (SystemUtils.getAndroidSDKVersion() >= 17) {
				        if (!isDestroyed()) {
				            SyMessageDialog dialog = new SyMessageDialog(CustomerDetailActivity.this, 1)
	                        .setTitleText("没有访问权限")
	                        .setPositiveButton("知道了", null);
	                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
	                            @Override
	                            public void onDismiss(DialogInterface dialogInterface) {
	                                finish();
	                            }
	                        });
	                        dialog.show();
				        }
				    } else {
    				    if (!isDestroy()) {
    	                    SyMessageDialog dialog = new SyMessageDialog(CustomerDetailActivity.this, 1)
    	                                            .setTitleText("没有访问权限")
    	                                            .setPositiveButton("知道了", null);
    	                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
    	                        @Override
    	                        public void onDismiss(DialogInterface dialog) {
    	                            finish();
    	                        }
    	                    });
    	                    dialog.show();
    				    }
				    }
				} else if (completed) {
					mPtrScroll.loadComplete();
				}
			}
		};
		// Id 客户唯一标识码
		ap.put("Id", id);
		// The refresh flag from getPage is passed through to the request.
		OpenApi.getCustomerDetail(ap, refresh, mApiResponseBase);
	}

	/**
	 * Requests up to two follow-ups for this customer. A status 1 response calls addFollow
	 * whatever the completed flag is. Any other outcome, including a null return, shows the
	 * failure text in the placeholder.
	 */
	protected void getFollowData() {
		ApiInputParams ap = new ApiInputParams();
		// Uid 客户唯一标识码
		ap.put("Uid", id);
		// Ps 分页大小
		ap.put("Ps", 2);
		// 跟进列表
		mApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == 1) {
					// 获取成功，显示跟进
					SyCustomerFollowList vm = abr.fromExtend(SyCustomerFollowList.class);
					addFollow(vm);
					
				} else {
					// 获取失败，显示提示
					addFllowTip();
				}
			}
		};
		OpenApi.getFollowList(ap, true, mApiResponseBase);
	}
	
	/**
	 * Saves three settings to BaseConfig. A status 1 response with a config stores the server
	 * values. Any other outcome stores the defaults: callback off, distinct "1000", aliyun on.
	 * setToast(false) is set on the callback before sending, and the completed flag is not
	 * checked.
	 */
	private void getBaseConfig() {
		final BaseConfig baseConfig = BaseConfig.getInstance();
		final ApiInputParams inparams = new ApiInputParams();
		ApiResponseBase apiResponse = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn returnObject) {
				if (returnObject != null && returnObject.getStatusCode() == 1) {
					SyCommonConfig config = returnObject.fromExtend(SyCommonConfig.class);
					if (config != null) {
						boolean isOpen = config.isIsOpenYunTongXun();
						String distinct = config.getDistinct();
						boolean openaliyun = config.isAliyun();
						if (baseConfig != null) {
							baseConfig.saveYunTongXunStatus(isOpen);
							baseConfig.saveGenJinDistinct(distinct);
							baseConfig.saveAliYunStatus(openaliyun);
						}
					} else {
						if (baseConfig != null) {
							baseConfig.saveYunTongXunStatus(false);
							baseConfig.saveGenJinDistinct("1000");
							baseConfig.saveAliYunStatus(true);
						}
					}
				} else {
					if (baseConfig != null) {
						baseConfig.saveYunTongXunStatus(false);
						baseConfig.saveGenJinDistinct("1000");
						baseConfig.saveAliYunStatus(true);
					}
				}
			}
		};
		apiResponse.setToast(false);
		OpenApi.getCommonConfig(inparams, apiResponse);
	}
	
	/**
	 * Reuses the placeholder built by addCustomerProgress: it hides the spinner and replaces the
	 * text. It is reached only from the follow-up callback, which starts after updateDemand has
	 * created these views.
	 */
	protected void addFllowTip() {
		progressBar.setVisibility(View.GONE);
		tvProgressBar.setText("获取跟进列表失败!");
	}

	@Override
	public void onClick(View v) {
		// Row i needs both Ph and Pph to have more than i entries. The Ph entry is shown and used
		// by the dialer; the Pph entry goes to the server callback. For example, tapping tel2 with
		// Ph size 2 and Pph size 1 does nothing.
		if (v == tel1) {
			if (syViewCustomerVm != null && syViewCustomerVm.getPh() != null && syViewCustomerVm.getPh().size() > 0 && syViewCustomerVm.getPph() != null && syViewCustomerVm.getPph().size()>0) {				
				showTip(syViewCustomerVm.getPh().get(0),syViewCustomerVm.getPph().get(0));
			}
		} else if(v==tel2){
			if (syViewCustomerVm != null && syViewCustomerVm.getPh() != null && syViewCustomerVm.getPh().size() > 1 && syViewCustomerVm.getPph() != null && syViewCustomerVm.getPph().size()>1) {				
				showTip(syViewCustomerVm.getPh().get(1),syViewCustomerVm.getPph().get(1));
			}
		} else if(v==tel3){
			if (syViewCustomerVm != null && syViewCustomerVm.getPh() != null && syViewCustomerVm.getPh().size() > 2 && syViewCustomerVm.getPph() != null && syViewCustomerVm.getPph().size()>2) {				
				showTip(syViewCustomerVm.getPh().get(2),syViewCustomerVm.getPph().get(2));
			}
		} else if(v==tvGenJinCount){
			// These rows exist only after a successful load, so syViewCustomerVm is set when they
			// are tapped.
			CustomerGenJinActivity.show(CustomerDetailActivity.this,syViewCustomerVm);

		}else if(v==BaoBei){
			CustomerBaoBeiListActivity.show(CustomerDetailActivity.this,syViewCustomerVm);

		} else if(v==ChuShou){
            DemandOfBrokerActivity.showCustomerChuShou(CustomerDetailActivity.this, syViewCustomerVm);
        } else if(v==ChuZu){
            DemandOfBrokerActivity.showCustomerChuZu(CustomerDetailActivity.this, syViewCustomerVm);
        } else if(v==QiuGou){
            DemandOfBrokerActivity.showCustomerQiuGou(CustomerDetailActivity.this, syViewCustomerVm);
        } else if(v==QiuZu){
            DemandOfBrokerActivity.showCustomerQiuZu(CustomerDetailActivity.this, syViewCustomerVm);
        } else if (v == TongHuaJiLu) {
			CallRecordActivity.show(this, syViewCustomerVm.getId(), false);
		} else if (v == OtherChuShou) {
			DemandOfBrokerActivity.showCustomerOtherChuShou(CustomerDetailActivity.this, syViewCustomerVm);
		} else if (v == OtherChuZu) {
			DemandOfBrokerActivity.showCustomerOtherChuZu(CustomerDetailActivity.this, syViewCustomerVm);
		} else if (v == OtherQiuGou) {
			DemandOfBrokerActivity.showCustomerOtherQiuGou(CustomerDetailActivity.this, syViewCustomerVm);
		} else if (v == OtherQiuZu) {
			DemandOfBrokerActivity.showCustomerOtherQiuZu(CustomerDetailActivity.this, syViewCustomerVm);
		} 
	}
	
	@SuppressLint("NewApi")
	protected void showTip(final String telHidden, final String telReal) {
	    // Returns if the screen is destroyed or either number is empty. Confirming passes both
	    // numbers on to takePhone.
	    if (isDestroy()) {
	        return;
	    }
	    
        if (StringUtils.isEmpty(telHidden) || StringUtils.isEmpty(telReal)) {
            return;
        }
        SyMessageDialog dialog = new SyMessageDialog(CustomerDetailActivity.this, 2)
        .setTitleText("温馨提示")
        .setMessageText("确定拨打电话:" + telHidden + "吗？")
        .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
            @Override
            public void onClick(SyMessageDialog dialog) {
            	takePhone(telHidden, telReal);
            }
        })
        .setNegativeButton("取消", null);
    	dialog.show();
	}
	
    /**
     * Chooses how to call. If there is no config, or the callback flag is off, the shown number is
     * dialed locally. If the flag is on and aliyun is on, the real number goes to the server
     * callback. If the flag is on and aliyun is off, only a toast appears. For example, the
     * defaults saved after a failed config fetch (off, on) lead to the local dialer.
     */
    private void takePhone(final String telHidden, final String telReal) {
    	BaseConfig baseConfig = BaseConfig.getInstance();
    	if (baseConfig != null) {
    		boolean isOpenYun = baseConfig.getYunTongXunStatus();
    		boolean aliyunStatus=baseConfig.getAliYunStatus();
    		if (isOpenYun) {
    			if(aliyunStatus){
    				postCallBack(telReal);
    			}else{
    				UiHelper.showToast(this, "服务器连接失败");
    			}
    		} else {
    			tackTel(telHidden);
    		}
    	} else {
    		// 获取不成功，拨打隐藏电话
    		tackTel(telHidden);
    	}
    }
    
    /**
     * A null or empty number returns silently. Only status 1 with CallStatus true gives the
     * success toast. Every other outcome offers a local dial of this same real number through
     * showCallCenterTip, using the server's title.
     */
    protected void postCallBack(String phone) {
        if (phone == null || "".equals(phone)) {
            return;
        }
        UiHelper.showToast(this, "正在为你转接云通讯...");
        ApiInputParams inparams = new ApiInputParams();
        inparams.put("Tel", phone);
        ApiResponseBase apiResponse = new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn returnObject) {
                if (returnObject != null && returnObject.getStatusCode() == 1) {
                    SyCallStatus status = returnObject.fromExtend(SyCallStatus.class);
                    if (status != null) {
                        if (status.isCallStatus()) {
                            // 呼叫成功
                            UiHelper.showToast(CustomerDetailActivity.this, "呼叫成功,请注意来电!", R.drawable.ok);
                        } else {
                            // 呼叫失败
                            showCallCenterTip(returnObject.getTitle(), phone);
                        }
                    } else {
                        // 呼叫失败，直接使用本机拨打
                        showCallCenterTip(returnObject.getTitle(), phone);
                    }
                } else {
                    // 呼叫失败，直接使用本机拨打
                    showCallCenterTip(returnObject != null ? returnObject.getTitle() : null, phone);
                }
            }
        };
        apiResponse.setToast(false);
        OpenApi.getCallBack(inparams, apiResponse);
    }
    
    @SuppressLint("NewApi")
    protected void showCallCenterTip(String title, final String phone) {
        if ("".equals(title) || title == null) {
            title = "调用云通讯失败";
        }
    
        if (SystemUtils.getAndroidSDKVersion() >= 17) {
            if (!StringUtils.isEmpty(phone) && !isDestroyed()) {
                new SyMessageDialog(CustomerDetailActivity.this, 2)
                .setMessageText(title + "，是否使用本机拨打电话?")
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        tackTel(phone);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
            }
        } else {
            if (!StringUtils.isEmpty(phone) && !isDestroy()) {
                new SyMessageDialog(CustomerDetailActivity.this, 2)
                    .setMessageText(title + "，是否使用本机拨打电话?")
                    .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                        @Override
                        public void onClick(SyMessageDialog dialog) {
                            tackTel(phone);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
            }
            
        }
    }

	/**
	 * ACTION_DIAL opens the dialer with the number filled in but does not place the call. Any
	 * exception from starting it, such as no app handling the intent, shows a toast instead.
	 */
	private void tackTel(final String telHidden){
		try {
		    Intent intent = new Intent(Intent.ACTION_DIAL , Uri.parse("tel:" + telHidden));  
		    startActivity(intent);
		} catch (Exception e) {
		    UiHelper.showToast(this, "该设备无法拨打电话");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Only request code 0 with result code 1 reloads the detail. Every result is still passed
	    // on to the superclass.
	    if (requestCode == 0 && resultCode == 1) {
	        mPtrScroll.loadInitialPage(true);
	    }
		super.onActivityResult(requestCode, resultCode, data);
	}
}
