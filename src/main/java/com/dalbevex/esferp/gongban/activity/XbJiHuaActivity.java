/*
 * Hosts two switchable fragment pages under a custom title bar, plus a dropdown menu that opens an
 * add screen. onCreate must call setView first, because it fills buttonsArray, fragmentsArray and
 * categoryList. setLinster then relies on buttonsArray and initMenu on categoryList. Radio clicks
 * go through MyLinster, which hides the visible fragment, adds the chosen one the first time it is
 * needed, shows it and updates currentFragmentIndex. The right title-bar button opens a popup
 * built once by initMenu, whose rows carry integer tags resolved through
 * ConstDefine.dealCategoryJiHua.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.gongban.fragment.GB_YueJiHuaFragment;
import com.dalbevex.esferp.gongban.fragment.XbRiJiHuaFragment;
import com.dalbevex.esferp.ui.view.PtrlListContent;
import com.dalbevex.esferp.util.ConstDefine;

import java.util.ArrayList;
import java.util.List;

public class XbJiHuaActivity extends FragmentActivity implements View.OnClickListener {

	private RelativeLayout titleBar;
	private ImageButton btnLeft;
	private ImageView btnRight;
	private LinearLayout mMenuView;
	private PopupWindow mPopupWindow;
	
	private BroadcastReceiver mReceiver;
	
	private PtrlListContent mPtrlContent;
	
	private RadioButton raWoDe;
	private RadioButton raGuanLi;
	/**
	 * Paired by index with buttonsArray: slot 0 holds XbRiJiHuaFragment under raWoDe, and slot 1
	 * holds GB_YueJiHuaFragment under raGuanLi.
	 */
	private Fragment[] fragmentsArray = new Fragment[2];
	private RadioButton[] buttonsArray = new RadioButton[2];
	/**
	 * Index of the fragment now shown; MyLinster compares selectFragmentIndex against it to decide
	 * whether a transaction is needed.
	 */
	int currentFragmentIndex = 0;
	int selectFragmentIndex;
	
	/**
	 * Starts as categoryList.get(1) and is overwritten by the tag of whichever menu row is tapped.
	 */
	private int category;
	/**
	 * Codes of the menu rows to show; initMenu hides every row and divider whose code is absent.
	 */
	private List<Integer> categoryList;
	public static void show(Context context) {
		Intent intent = new Intent(context, XbJiHuaActivity.class);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// Window features have to be requested before setContentView, so this line must stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xb_tuijian_titlebar);
		
		setView();

		setLinster();
		
		initMenu();
	}
	
	private void setView() {

		titleBar = (RelativeLayout) findViewById(R.id.titlebar);

		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (ImageView) findViewById(R.id.btn_titlebar_right);

		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);
		
	
		// Falls back to the codes 0 and 1 when no list is present, so get(1) below has an element.
		if(categoryList == null || categoryList.size()==0){
			categoryList = new ArrayList<>();
			categoryList.add(0);
			categoryList.add(1);
		}
		category=categoryList.get(1);
		Bundle bundle = new Bundle();
		// Only the second fragment receives the "Type" argument; the first is created without
		// arguments.
		bundle.putString("Type","jihua");
		Fragment treeList =new XbRiJiHuaFragment();
		Fragment guanlie =new GB_YueJiHuaFragment();
		guanlie.setArguments(bundle);
		fragmentsArray[0] = treeList;
		fragmentsArray[1] = guanlie;
		raWoDe = (RadioButton) findViewById(R.id.btn_all_guangbo);
		raGuanLi = (RadioButton) findViewById(R.id.btn_my_guangbo);
		raWoDe.setText("日计划");
		raGuanLi.setText("月计划");
		buttonsArray[0] = raWoDe;
		buttonsArray[1] = raGuanLi;
		currentFragmentIndex = 0;
		// Only the first fragment is added here; the second is added lazily on its first selection
		// in MyLinster.
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.fragment_container, fragmentsArray[currentFragmentIndex]);
		ft.commit();
		
		buttonsArray[currentFragmentIndex].setChecked(true);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void setLinster() {
		
		MyLinster myLinster = new MyLinster();
		for (int i = 0; i < buttonsArray.length; i++) {
			buttonsArray[i].setOnClickListener(myLinster);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v==btnLeft) {
			finish();
		}else if(v==btnRight) {
			showCategoryMenu();
		}
	}
	
	private void showCategoryMenu() {
		// A new focusable popup is built on every tap around the same mMenuView, which is inflated
		// once in initMenu.
		mPopupWindow = new PopupWindow(mMenuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Without a background drawable, setOutsideTouchable alone does not dismiss the popup on
		// older platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// Shifts the dropdown 70dp left and 5dp down from btnRight's bottom-left corner.
		int xOff = LocalDisplay.dp2px(-70);
		int yOff = LocalDisplay.dp2px(5);
		mPopupWindow.showAsDropDown(btnRight, xOff, yOff);
	}
	
	/**
	 * Four rows get the tags 0 to 3. A tap maps its tag to a label through
	 * ConstDefine.dealCategoryJiHua, opens the matching add screen with mode 1 and no data, and
	 * then closes the popup whether or not a screen opened.
	 */
	private void initMenu() {
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				if(tag != null && tag instanceof Integer) {
					category = ((Integer) tag).intValue();
					if("月计划".equals(ConstDefine.dealCategoryJiHua(category))){
						XbAddYueJiHuaActivity.show(XbJiHuaActivity.this, 1, null);
					}else if("日计划".equals(ConstDefine.dealCategoryJiHua(category))){
						XbAddRiJiHuaActivity.show(XbJiHuaActivity.this, 1, null);
					}
				}
				dismissCategoryMenu();
			}
		};
		mMenuView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_jihua_category, null);
		
		TextView tvSale = (TextView) mMenuView.findViewById(R.id.tv_sale);
		tvSale.setTag(0);
		tvSale.setOnClickListener(listener);
		View divSale = mMenuView.findViewById(R.id.div_sale);
		TextView tvRent = (TextView) mMenuView.findViewById(R.id.tv_rent);
		tvRent.setTag(1);
		tvRent.setOnClickListener(listener);
		View divRent = mMenuView.findViewById(R.id.div_rent);
		
		TextView tvToBuy = (TextView) mMenuView.findViewById(R.id.tv_tobuy);
		tvToBuy.setTag(2);
		tvToBuy.setOnClickListener(listener);
		View divToBuy = mMenuView.findViewById(R.id.div_tobuy);
		TextView tvToRent = (TextView) mMenuView.findViewById(R.id.tv_torent);
		tvToRent.setTag(3);
		tvToRent.setOnClickListener(listener);
		// A divider is shown only when its code is present and is not the last list entry. With
		// the default list [0,1], divSale is visible (index 0 ≠ 1) and divRent is hidden (index 1
		// = 1); the buy and rent rows and divToBuy stay hidden.
		int lastValue = categoryList.size();
		
		tvSale.setVisibility(categoryList.contains(0) ? View.VISIBLE : View.GONE);
		int lastSaleValueIndex = categoryList.indexOf(0);
		divSale.setVisibility(lastSaleValueIndex >= 0 && lastSaleValueIndex != lastValue-1 ? View.VISIBLE : View.GONE);
		
		tvRent.setVisibility(categoryList.contains(1) ? View.VISIBLE : View.GONE);
		int lastRentValueIndex = categoryList.indexOf(1);
		divRent.setVisibility(lastRentValueIndex >= 0 && lastRentValueIndex != lastValue-1 ? View.VISIBLE : View.GONE);
		
		tvToBuy.setVisibility(categoryList.contains(2) ? View.VISIBLE : View.GONE);
		int lastToBuyValueIndex = categoryList.indexOf(2);
		divToBuy.setVisibility(lastToBuyValueIndex >= 0 && lastToBuyValueIndex != lastValue-1 ? View.VISIBLE : View.GONE);
		
		tvToRent.setVisibility(categoryList.contains(3) ? View.VISIBLE : View.GONE);
	}
	
	private void dismissCategoryMenu() {
		// Guards against a tap arriving before the popup was ever shown.
		if(mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	private void registBroadcast() {
		if(mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					intent.getAction();
				}
			};
		}
	}

	private void unregistBroadcast() {
		// Clearing mReceiver makes a second call a no-op.
		if(mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	
	/**
	 * Unknown view ids leave selectFragmentIndex unchanged, so the comparison below then finds no
	 * change and nothing happens.
	 */
	class MyLinster implements OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.btn_all_guangbo:
					selectFragmentIndex = 0;
					break;
				case R.id.btn_my_guangbo:
					selectFragmentIndex = 1;
					break;
				default:
					break;
				}
				if (selectFragmentIndex != currentFragmentIndex) {
					FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
					// Hiding rather than replacing keeps the old fragment's views and state for
					// when it is shown again.
					ft.hide(fragmentsArray[currentFragmentIndex]);
					// The isAdded check stops the lazily added fragment from being added twice.
					if (!fragmentsArray[selectFragmentIndex].isAdded()) {
						ft.add(R.id.fragment_container,
								fragmentsArray[selectFragmentIndex]);
					}
					ft.show(fragmentsArray[selectFragmentIndex]);
					ft.commit();
					buttonsArray[selectFragmentIndex].setChecked(true);
					buttonsArray[currentFragmentIndex].setChecked(false);
					currentFragmentIndex = selectFragmentIndex;
					
					Intent intent = new Intent();
					sendBroadcast(intent);
				}
			} catch (Exception e) {
			}
		}
	}
}
