/*
 * Adds or edits one after-sale plan step and sends the result back by broadcast instead of saving
 * it here. The launch mode comes in through the "Type" extra: 1 starts a blank SyAfterSalePlanVm,
 * and 2 loads the step passed as "mf" along with its position "num". The plan name is chosen from
 * the SyConstDict.JY_ShouHou list in a full-screen popup. The person is chosen in a separate
 * search screen and returned through onActivityResult into the static cyrId. On save, PutDate
 * copies the non-empty fields into mJoins, which is broadcast with Type and num before the screen
 * closes.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyAfterSalePlanVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyTradingBuyerVm;
import com.dalbevex.api.bean.SyUserInfo;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.view.CleanableEditText;
import com.dalbevex.esferp.util.SenLeiUtil;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增售后服务
 */
public class XbJYAddShouHouActivity extends BaseBackActivity implements View.OnClickListener {

	private TextView tv_Ftm;
	private TextView tv_Psn;// 服务员
	private CleanableEditText ed_Sno;// 排序
	private CleanableEditText ed_Ptm;// 计划日
	private Button cyr_save;
	private CleanableEditText ed_Stn;
	private PopupWindow mPopupWindow;

	private SyAfterSalePlanVm mJoins;
	private List<SyDictVm> list = new ArrayList<>();

	private SyDictVm mLaiFangQuDao;
	private SyTradingBuyerVm mfMod;
	private int num;
	/**
	 * Read once from the intent in onCreate, with a default of 1 (add), and sent back unchanged
	 * with the saved step.
	 */
	private int Type;// 类型 1 新增  2 修改

	public static void show(Activity from,int type) {
		Intent it = new Intent(from, XbJYAddShouHouActivity.class);
		it.putExtra("Type", type);
		from.startActivity(it);
	}
	public static void show(Activity from,int type,SyAfterSalePlanVm vm,int num) {
		Intent it = new Intent(from, XbJYAddShouHouActivity.class);
		it.putExtra("Type", type);
		it.putExtra("mf", vm);
		it.putExtra("num", num);
		from.startActivity(it);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A missing "Type" extra counts as add mode.
		Type=getIntent().getIntExtra("Type", 1);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		// cyrId is static, so a pick made on an earlier screen would otherwise still be non-empty
		// here and be written into the new record by PutDate.
		cyrId = "";
		ed_Sno = (CleanableEditText) findViewById(R.id.ed_Sno);
		ed_Stn = (CleanableEditText) findViewById(R.id.ed_Stn);
		ed_Stn.setOnClickListener(this);
		// With focus turned off, a tap reaches onClick (the name picker) and does not start
		// typing, so the text can only come from the dictionary.
		ed_Stn.setFocusable(false);
		ed_Ptm = (CleanableEditText) findViewById(R.id.ed_Ptm);
		ed_Ptm.setFocusable(false);
		ed_Ptm.setOnClickListener(this);
		tv_Ftm = (TextView) findViewById(R.id.tv_Ftm);
		tv_Psn = (TextView) findViewById(R.id.tv_Psn);
		tv_Ftm.setOnClickListener(this);
		tv_Psn.setOnClickListener(this);
		cyr_save = (Button) findViewById(R.id.cyr_save);
		cyr_save.setOnClickListener(this);
		if (list.size() > 0) {
			list.clear();
		}
		// Reloading from JY_ShouHou on each setup keeps exactly one copy of the dictionary in the
		// picker list.
		list.addAll(SyConstDict.JY_ShouHou);
		mLaiFangQuDao = new SyDictVm();
		if (getIntent().getIntExtra("Type", 1) == 1) {
			setTitle("新增步骤");
			mJoins = new SyAfterSalePlanVm();
			// A new step preselects the first dictionary entry, so JY_ShouHou must hold at least
			// one entry.
			mLaiFangQuDao = list.get(0);
			ed_Stn.setText(mLaiFangQuDao.getValue());
		} else if (getIntent().getIntExtra("Type", 1) == 2) {
			// The title shows the step's position counted from 1: num 0 gives "编辑步骤1".
			setTitle("编辑步骤"+(getIntent().getIntExtra("num", 1)+1));
			mJoins = (SyAfterSalePlanVm) getIntent().getSerializableExtra("mf");
			// The preselected entry is the one at the index that SenLeiUtil.getDictListNum returns
			// for the record's Stn, so the tick in the picker matches the stored name.
			mLaiFangQuDao = list.get(SenLeiUtil.getDictListNum(SyConstDict.JY_ShouHou, mJoins.getStn()));
			ed_Stn.setText(mLaiFangQuDao.getValue());
			// num goes back with the broadcast at save so the receiver knows which step was
			// edited.
			num= getIntent().getIntExtra("num", 0);
			mJoins = (SyAfterSalePlanVm) getIntent().getSerializableExtra("mf");
			ed_Sno.setText(mJoins.getSno() + "");
			// A null Ptm, Ftm or Psn is shown as blank, and PutDate then leaves the stored value
			// untouched.
			ed_Ptm.setText(mJoins.getPtm() == null ? "" : mJoins.getPtm());
			tv_Ftm.setText(mJoins.getFtm() == null ? "" : mJoins.getFtm());
			tv_Psn.setText(mJoins.getPsn() == null ? "" : mJoins.getPsn());
		}
	}

	@Override
	public void onClick(View view) {
		if (view == tv_Psn) {
			// The chosen person comes back through onActivityResult, where request code 2 sets
			// tv_Psn and cyrId.
			SaoMaKanFangSearchActivity.search(XbJYAddShouHouActivity.this, 2, 1);
		} else if (view == cyr_save) {
			// PutDate must run first so that the broadcast carries the edited values and not the
			// ones loaded at setup.
			PutDate();
			BrokerBroadcast.broadcastShouHouEdit(Type,mJoins,num);
			finish();
		} else if (view == ed_Ptm) {
			SenLeiUtil.getAllTime(this, ed_Ptm);
		} else if (view == tv_Ftm) {
			SenLeiUtil.getAllTime(this, tv_Ftm);
		} else if (view == ed_Stn) {
			// The current selection is passed in so that its row is ticked. Each row's tag holds
			// its SyDictVm, which the listener reads back.
			showDialog("计划名称", list, mLaiFangQuDao, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mLaiFangQuDao = (SyDictVm) v.getTag();
					// A null tag leaves the text unchanged, but the popup still closes.
					if (mLaiFangQuDao != null) {
						ed_Stn.setText(mLaiFangQuDao.getValue());
					}
					dismissDialog();
				}
			});
		}
	}

	/**
	 * The person picked on this visit (reset in initView).
	 */
	private static String cyrId = "";

	/**
	 * Only non-empty inputs overwrite fields, so blank inputs keep the record's earlier values.
	 * Sno text that is not a valid int also keeps the earlier value.
	 */
	private void PutDate() {
		if (!StringUtils.isEmpty(ed_Sno.getText().toString())) {
			try {
				mJoins.setSno(Integer.parseInt(ed_Sno.getText().toString()));
			} catch (NumberFormatException e) {
				// keep the earlier value
			}
		}
		if (!StringUtils.isEmpty(tv_Ftm.getText().toString())) {
			mJoins.setFtm(tv_Ftm.getText().toString());
		}
		if (!StringUtils.isEmpty(ed_Ptm.getText().toString())) {
			mJoins.setPtm(ed_Ptm.getText().toString());
		}
		if (!StringUtils.isEmpty(ed_Stn.getText().toString())) {
			// Stn stores the displayed dictionary value, not a key, and edit mode looks it up
			// again by that value.
			mJoins.setStn(ed_Stn.getText().toString());
		}
		// Psn is written only together with SId, so a visit without a new pick keeps both the old
		// name and the old id.
		if (!StringUtils.isEmpty(cyrId)) {
			mJoins.setSId(cyrId);
			mJoins.setPsn(tv_Psn.getText().toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				Object obj = data.getExtras().get("SyUserInfo");
				// The instanceof test also rejects null, so a result without a user leaves the
				// person fields as they were.
				if (obj != null && obj instanceof SyUserInfo) {
					SyUserInfo sc = (SyUserInfo) obj;
					tv_Psn.setText(sc.getName());
					cyrId = sc.getId();
				}
			}
			break;
		}
	}

	private void showDialog(String title, List<SyDictVm> dictList, SyDictVm defValue, View.OnClickListener listener) {
		// An empty or null list shows no popup at all.
		if (dictList == null || dictList.size() == 0) {
			return;
		}

		View dialogView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);

		TextView titleTv = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout dialogBody = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
		// A tap on the blank area outside the option list closes the picker without changing the
		// selection.
		dialogView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		titleTv.setText(title);

		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < dictList.size(); i++) {
			SyDictVm vm = dictList.get(i);

			TextView dialogTextItem = new TextView(this);
			dialogTextItem.setTag(vm);
			dialogTextItem.setOnClickListener(listener);
			dialogTextItem.setText(vm.getValue());
			// The last row gets a different background selector from the rows above it.
			if (i == dictList.size() - 1) {
				dialogTextItem.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				dialogTextItem.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			dialogTextItem.setPadding(padding, padding, padding, padding);
			dialogTextItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// The row whose SyDictVm equals defValue is drawn in blue with a tick icon on the
			// right, and every other row uses the normal text colour.
			if (vm.equals(defValue)) {
				dialogTextItem.setTextColor(getResources().getColor(R.color.app_blue));
				Drawable drawable = getResources().getDrawable(R.mipmap.tick);
				dialogTextItem.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			} else {
				dialogTextItem.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			dialogBody.addView(dialogTextItem, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		// The keyboard is hidden first so that it does not stay over the popup.
		hideSoftInputWindow();

		// The popup is focusable and fills the window. The empty bitmap background, together with
		// outside-touch support, lets touches outside the content dismiss it.
		mPopupWindow = new PopupWindow(dialogView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
		// mBtnRight is hidden, but it still gives the window token that showAtLocation needs. The
		// popup is placed at 0,0.
		mPopupWindow.showAtLocation(mBtnRight, Gravity.NO_GRAVITY, 0, 0);
	}

	private void dismissDialog() {
		if (mPopupWindow != null) {
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
				// The reference is cleared only after an actual dismiss, so a later showDialog
				// always builds a fresh popup.
				mPopupWindow = null;
			}
		}
	}

	private void hideSoftInputWindow() {
		if (getCurrentFocus() != null) {
			// This runs only when a view holds focus, because its window token is needed to hide
			// the keyboard.
			InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected int getContentResId() {
		return R.layout.xb_jy_addshouhou;
	}
}
