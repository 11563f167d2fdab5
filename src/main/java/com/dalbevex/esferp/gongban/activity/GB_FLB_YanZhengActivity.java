/*
 * Asks for a company name and looks it up with OpenApi.getAppInfo. On success it saves the company
 * id and name to the "FLBId" preferences, pushes them into ApiUrl and BrokerConfig, switches the
 * server URLs, then opens SplashActivity and closes itself. onCreate first blanks the stored id
 * and name. A double press of back within two seconds exits. Helpers can switch which launcher
 * component is enabled to match the chosen company.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.ApiUrl;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.AppInfoVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.SplashActivity;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 输入公司名称获取合作商ID类
 * 
 */
public class GB_FLB_YanZhengActivity extends Activity implements View.OnClickListener {
	private long exitTime = 0;
	private EditText edt_username;
	private Button btn_login;
	private ListView typeLV;
	private PackageManager mPackageManager;

	public static void show(Context context) {
		Intent intent = new Intent(context, GB_FLB_YanZhengActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached for the enable and disable component helpers.
		mPackageManager = getApplicationContext().getPackageManager();
		setContentView(R.layout.gb_flb_yanzheng);

		// Stored id and name are overwritten with empty strings before any lookup; commit writes
		// them synchronously.
		SharedPreferences sharedPreferences = getSharedPreferences("FLBId", Context.MODE_PRIVATE); // 私有数据
		SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
		editor.putString("id","");
		editor.putString("name", "");
		editor.commit();
		initView();
	}

	private void initView() {
		edt_username= (EditText) findViewById(R.id.edt_username);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == btn_login) {
			// An empty name shows a prompt and makes no network request.
			if (StringUtils.isEmpty(edt_username.getText().toString())) {
				UiHelper.showToast(this, "请输入公司名称");
				return;
			}
			getCId();
		}
	}
	
	
	private void getCId() {

		// 构造访问的API参数对象
		ApiInputParams input = new ApiInputParams();
		input.put("name", edt_username.getText().toString());
		// 打开并异步访问一个功能API
		OpenApi.getAppInfo(input, true,new ApiResponseBase(false) {

		@Override
		public void onResponse(boolean completed, ApiBaseReturn apiReturn) {
			// Status 1 with a non-null payload is success; in every other case the returned
			// content is shown as a toast and the screen stays open.
			if (apiReturn.getStatusCode() == 1) {
				AppInfoVm iD = apiReturn.fromExtend(AppInfoVm.class);
				if (iD != null) {

					// All settings are saved and applied before SplashActivity starts, so it runs
					// with the new company and server URLs.
					SharedPreferences sharedPreferences = getSharedPreferences("FLBId", Context.MODE_PRIVATE); // 私有数据
					SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
					editor.putString("id", iD.getId());
					editor.putString("name", iD.getName());
					editor.commit();

					ApiUrl.setFLBName(iD.getName());
					ApiUrl.setCId(iD.getId());
					BrokerConfig.getInstance().setLastCompany(iD);
					BrokerConfig.getInstance().save();
					
					OpenApi.setServerUrl(iD.getAppCommonUrl(), iD.getAppUrl(),
							iD.getDownloadUrl(), iD.getUploadUrl());
					
					
					SplashActivity.show(GB_FLB_YanZhengActivity.this);
					GB_FLB_YanZhengActivity.this.finish();

				} else {
					UiHelper.showToast(GB_FLB_YanZhengActivity.this, apiReturn.getContent());
				}
			} else {
				// 获取数据失败显示加载失败文本框，显示文本为数据获取失败原因
				UiHelper.showToast(GB_FLB_YanZhengActivity.this, apiReturn.getContent());
			}
		}
	  });

	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press at time t shows a toast and records t. A press at t+1500 finishes,
		// while one at t+2500 shows the toast again and resets the timer. Returning true consumes
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - exitTime > 2000) {
				UiHelper.showToast(this, "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}
	
	/**
	 * Finds the GSVm entry whose value equals the current company name; the loop does not break,
	 * so the last match wins. It then disables this activity's component and enables the one named
	 * PackName plus that entry's id. If nothing matches, it enables the default SplashActivity
	 * component instead.
	 */
	private void newupdateIcon(){
		//当前正在使用的已经启用的activity
		ComponentName c = this.getComponentName();
		
		Integer curSel = null;
		for (int i =0 ; i<SplashActivity.GSVm.size();i++) {
			if (ApiUrl.getFLBName().equals(SplashActivity.GSVm.get(i).getValue())) {
				curSel=i;
			}
		}
		
		if (curSel!=null) {
			
			ComponentName c1=new ComponentName(this.getBaseContext(), SplashActivity.PackName+SplashActivity.GSVm.get(curSel).getId()); 
			
			//把当前启用的移除
			disableComponent(c);
			//启动新的
			enableComponent(c1);
			
		}else {
			ComponentName c1=new ComponentName(this.getBaseContext(), SplashActivity.PackName+".ui.activity.SplashActivity"); 
			//把当前启用的移除
			disableComponent(c);
			//启动新的
			enableComponent(c1);
		}
	}
	
	 /**
	  * DONT_KILL_APP changes the component state without stopping the running process.
	  */
	 public void disableComponent(ComponentName componentName)
	    {
	        int state = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
	        mPackageManager.setComponentEnabledSetting(componentName, state , PackageManager.DONT_KILL_APP);
	    }
	 
	    public void enableComponent(ComponentName componentName)
	    {
	        int state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
	        mPackageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
	    }

}
