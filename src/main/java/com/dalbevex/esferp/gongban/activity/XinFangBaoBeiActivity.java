/*
 * Lets the user report a customer to a new-house property. The user picks a city and a property,
 * types or imports the customer's name and phone, adds an optional note and submits. show packs
 * the property id, property name and customer details into the launch intent, and onCreate copies
 * them into fields that initView and addSelectorRow use to prefill or lock the form. With a preset
 * property id the city row is left out and the property is fixed; otherwise both rows open pickers
 * whose results come back through onActivityResult. baobei validates the form, sends it and closes
 * the screen on success.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.ContactsInfo;
import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyAutomaticHouseRepository;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.CityArea;
import com.dalbevex.esferp.dialog.CityAreaDialog;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.gongban.view.RowItemSelect;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.StringUtils;

public class XinFangBaoBeiActivity extends BaseBackActivity
{
	/**
	 * Id of the chosen property; empty blocks submission in baobei. It is set from the property
	 * search result and cleared when a different city is picked.
	 */
	private String mNewHouseId;
	private String mLouPan;
	private String mCustomerName;
	private String mCustomerPhone;
	/**
	 * Starts as CityArea's current city; it is passed to the city dialog and the property search,
	 * and replaced by their results.
	 */
	private SyCityVm mCity;
	
	private Button btnImport;
	private Button btnBaoBei;
	private EditText edtName;
	private EditText edtTel;
	private EditText edtNote;
	private RowItemSelect cityRow;
	private RowItemSelect loupanRow;
	private LinearLayout llHolder;
	
	/**
	 * A null name or tel leaves that field editable, while a non-null one is shown grey and
	 * locked. An empty property id lets the user choose city and property.
	 */
	public static void show(Context context, String newhouseId, String louPan, String name, String tel)
	{
		Intent intent = new Intent(context, XinFangBaoBeiActivity.class);
		intent.putExtra("Id", newhouseId);
		intent.putExtra("LouPan", louPan);
		intent.putExtra("Name", name);
		intent.putExtra("Phone", tel);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The extras are stored before super.onCreate, and addSelectorRow runs after it because it
		// needs llHolder, which initView assigns.
		Intent intent = getIntent();
		mNewHouseId = intent.getStringExtra("Id");
		mLouPan = intent.getStringExtra("LouPan");
		if(StringUtils.isEmpty(mLouPan))
			mLouPan = "请选择";
			
		mCustomerName = intent.getStringExtra("Name");
		mCustomerPhone = intent.getStringExtra("Phone");
		
		mCity = CityArea.getInstance().getCurrentCityArea();
		
		super.onCreate(savedInstanceState);
		
		addSelectorRow();
	}

	@Override
	protected void initView()
	{
		setTitle(R.string.xinfangbaobei);
		
		edtName = (EditText)findViewById(R.id.edt_name);
		edtName.setText(mCustomerName);
		// Only null counts as not prefilled, so an empty string still greys the field and stops it
		// taking focus from a tap.
		if(mCustomerName != null)
		{
			edtName.setTextColor(Color.GRAY);
			edtName.setFocusableInTouchMode(false);
		}
		
		edtTel = (EditText)findViewById(R.id.edt_tel);
		edtTel.setText(mCustomerPhone);
		if(mCustomerPhone != null)
		{
			edtTel.setTextColor(Color.GRAY);
			edtTel.setFocusableInTouchMode(false);
		}
		
		edtNote = (EditText)findViewById(R.id.edt_note);
		
		btnImport = (Button)findViewById(R.id.btn_import);
		btnImport.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ImportContactsActivity.select(XinFangBaoBeiActivity.this, 2);
			}
		});
		
		btnBaoBei = (Button)findViewById(R.id.btn_ok);
		btnBaoBei.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				baobei();
			}
		});
		
		findViewById(R.id.btn_titlebar_left).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		llHolder = (LinearLayout)findViewById(R.id.ll_baobei_holder);
	}

	private void addSelectorRow()
	{
		// index puts the rows at the top of llHolder, ahead of its layout children. With no
		// property id, the city row goes to 0 and the property row to 1; otherwise the property
		// row alone goes to 0.
		int index = 0;
		
		if(StringUtils.isEmpty(mNewHouseId))
		{
			cityRow = new RowItemSelect(this, getString(R.string.city), 
					mCity == null ? "请选择" : mCity.getName());
			cityRow.getView().setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showCitySelector();
				}
				
			});
			llHolder.addView(cityRow.getView(), index++);
		}
		
		loupanRow = new RowItemSelect(this, getString(R.string.loupan), mLouPan);
		// With a preset id the row shows the given name, has no click handler and loses its arrow,
		// so the property cannot be changed here.
		if(StringUtils.isEmpty(mNewHouseId))
		{
			loupanRow.getView().setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					XiaoQuSearchActivity.searchLouPan(XinFangBaoBeiActivity.this, 1, mCity, true);
				}
				
			});
		}
		else
		{
			loupanRow.hideRightArrow();
		}
		llHolder.addView(loupanRow.getView(), index++);
	}
	
	private void showCitySelector()
	{
		hideSoftInputWindow();
		
		CityAreaDialog dialog = new CityAreaDialog();
		dialog.setTitle(getString(R.string.city_title));
		dialog.setCancelSelected(true);
		dialog.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener()
		{
			@Override
			public void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area)
			{
				// Re-picking the same city id keeps the chosen property; the first pick, made
				// while mCity is null, always resets it.
				if(mCity == null || !city.getId().equals(mCity.getId()))
				{
					// a different city invalidates the selected property
					mNewHouseId = null;
					loupanRow.setValue("请选择");
				}
				updateCity(city);
			}
		});
		dialog.selectCity(getFragmentManager(), mCity);
	}

	private void hideSoftInputWindow()
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if(this.getCurrentFocus() !=null)
		{
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	/**
	 * cityRow exists only when the screen started without a property id, and both callers are
	 * reached only from rows created in that case.
	 */
	private void updateCity(SyCityVm city)
	{
		mCity = city;
		cityRow.setValue(city.getName());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode == 1 && resultCode == RESULT_OK)
		{
			// The property result carries the entry under Selected and its city under City; the
			// city is applied without the reset check the city dialog uses.
			Object obj = data.getExtras().get("Selected");
			if(obj != null && obj instanceof SyAutomaticHouseRepository)
			{
				SyAutomaticHouseRepository louPan = (SyAutomaticHouseRepository)obj;
				mNewHouseId = louPan.getId();
				loupanRow.setValue(louPan.getPn());
				updateCity((SyCityVm)data.getExtras().get("City"));
			}
		}
		else if(requestCode == 2 && resultCode == RESULT_OK)
		{
			Object obj = data.getExtras().get("Selected");
			if(obj != null && obj instanceof ContactsInfo)
			{
				// Imported values replace the fields even when they were prefilled and locked, and
				// the fields keep their grey colour and focus state.
				ContactsInfo contact = (ContactsInfo)obj;
				mCustomerName = contact.getName();
				mCustomerPhone = contact.getPhone();
				
				edtName.setText(mCustomerName);
				edtTel.setText(mCustomerPhone);
			}
		}
	}

	private void baobei()
	{
		// Checks run in this order, and the first failure shows a single warning and stops: login
		// and network, property, name, then phone.
		if (!BrokerApplication.checkLoginAndNetwork(true))
			return;
		
		if(StringUtils.isEmpty(mNewHouseId))
		{
			SyDialogHelper.showWarningDlg(this, "请选择楼盘！", null, "知道了");
			return;
		}
		
		// The values are read from the fields rather than from mCustomerName or mCustomerPhone, so
		// edits made in the form are what gets sent.
		String name = edtName.getText().toString();
		String tel = edtTel.getText().toString();
		
		if(StringUtils.isEmpty(name))
		{
			SyDialogHelper.showWarningDlg(this, "请输入客户姓名！", null, "知道了");
			return;
		}
		else if(StringUtils.isEmpty(tel))
		{
			SyDialogHelper.showWarningDlg(this, "请输入客户电话！", null, "知道了");
			return;
		}
		
		// The button stays disabled until the callback runs, so a second tap cannot send another
		// report while one is pending.
		btnBaoBei.setEnabled(false);

		ApiInputParams input = new ApiInputParams("Id", mNewHouseId);
		input.put("Name", name);
		input.put("Phone", tel);
		input.put("Re", edtNote.getText().toString());
		
		OpenApi.addNewHouseDemand(input, new ApiResponseBase()
		{
			@Override
			public void onResponse(boolean completed, ApiBaseReturn result)
			{
				btnBaoBei.setEnabled(true);
				
				String err = "报备失败";
				
				// Status 1 is success: a toast is shown and the screen closes. Any other status
				// shows the server's title if it has one, and a null result keeps the default
				// failure text.
				if (result != null)
				{
					if (result.getStatusCode() == 1)
					{
						UiHelper.showToast(XinFangBaoBeiActivity.this, "报备成功", R.drawable.ok);
						XinFangBaoBeiActivity.this.finish();
						return;
					}

					if (!StringUtils.isEmpty(result.getTitle()))
						err = result.getTitle();

				}

				UiHelper.showToast(XinFangBaoBeiActivity.this, err, R.drawable.error);
			}
		});
	
	}

	@Override
	protected int getContentResId()
	{
		return R.layout.content_xinfang_baobei;
	}

}
