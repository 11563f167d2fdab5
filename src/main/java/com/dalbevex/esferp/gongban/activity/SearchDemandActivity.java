/*
 * Builds the "more filters" form for a listing or client list from the "DemandCategory" extra. The
 * category gives a deal kind (0 sale, 1 rent, 2 buy, 3 rent wanted) and a property kind (category
 * % 6), which choose the rows shown. Every extra passed in is copied into mResult; choice rows
 * write their picks straight into mResult, while text rows are copied in only at confirm. Reset
 * sets each choice back to its first option, clears the text, and clears the area below city
 * level.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.SyAreaVm;
import com.dalbevex.api.bean.SyCityVm;
import com.dalbevex.api.bean.SyCommonDictVm;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictRegionVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SySecondAreaVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.CommonDict;
import com.dalbevex.esferp.dialog.CityAreaDialog;
import com.dalbevex.esferp.gongban.view.RowItemSelect;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.ConstDefine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 房源/客源列表的"更多"筛选：按需求种类（DemandCategory）列出可选的条件，字典取自
 * SyConstDict和CommonDict。返回时带回传入的全部条件（同样的extra名），改过的换成新值。
 */
public class SearchDemandActivity extends BaseBackActivity {
	/**
	 * Category from the "DemandCategory" extra; 0 when missing.
	 */
	private int mDemandCategory;
	/**
	 * 返回的条件，初始为传入的全部条件
	 */
	private Intent mResult;
	private LinearLayout mHolder;
	/**
	 * 文字条件：extra名和输入框
	 */
	private List<String> mTextKeys = new ArrayList<String>();
	private List<EditText> mTextEdits = new ArrayList<EditText>();
	/**
	 * 选择条件的重置
	 */
	private List<Runnable> mResets = new ArrayList<Runnable>();

	@Override
	protected View getContentView() {
		ScrollView scrollView = new ScrollView(this);
		mHolder = new LinearLayout(this);
		mHolder.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(mHolder);
		return scrollView;
	}

	@Override
	protected void initView() {
		setTitle("更多筛选");
		((Button) mBtnRight).setText("确定");
		mDemandCategory = getIntent().getIntExtra("DemandCategory", 0);
		mResult = new Intent();
		// Copying the input keeps any filters this screen does not edit, so they still return on
		// confirm.
		if (getIntent().getExtras() != null) {
			mResult.putExtras(getIntent().getExtras());
		}

		// The deal kind chooses the status dictionary below: 0 for sale, 1 for rent, 2 to buy,
		// otherwise to rent.
		int deal = ConstDefine.dealCategoryOfDemand(mDemandCategory);
		// Example: category 8 gives 8 % 6 = 2, an office.
		int property = mDemandCategory % 6; // 0 住宅 1 商铺 2 写字楼 3 仓库 4 别墅 5 车位
		boolean house = property == 0 || property == 4;

		// The area row appears only for deal kinds 2 and above.
		if (deal >= 2) {
			addAreaRow();
		}
		// Indexed by property kind; warehouses (3) have no type dictionary, so they get no type
		// row.
		String[] typeKeys = { SyCommonDictVm.KEY_ZHU_ZAI_TYPE, SyCommonDictVm.KEY_SHANG_PU_TYPE,
				SyCommonDictVm.KEY_XIE_ZI_LOU_TYPE, null, SyCommonDictVm.KEY_BIE_SHU_TYPE, SyCommonDictVm.KEY_CHE_WEI_TYPE };
		if (typeKeys[property] != null) {
			addDictRow("类型", "Type", commonDict(typeKeys[property]));
		}
		if (deal == 0) {
			// Houses and villas use the house price lists; every other property kind uses the shop
			// lists.
			addRegionRow("总价", "ZongJia", house ? SyConstDict.SaleHousePrice : SyConstDict.SaleShopPrice);
			addRegionRow("单价", "DanJia", house ? SyConstDict.SaleHouseUnitPrice : SyConstDict.SaleShopUnitPrice);
		} else if (deal == 1) {
			addRegionRow("租金", "ZuJin", house ? SyConstDict.RentHousePrice : SyConstDict.RentShopPrice);
			if (house) {
				addDictRow("出租方式", "FangShi", SyConstDict.Sharing);
			}
		}
		if (house) {
			// Same room list under a different extra: "HuXing" for deal kinds 0–1, "WoShi" for
			// 2–3.
			addRegionRow("户型", deal < 2 ? "HuXing" : "WoShi", SyConstDict.Room);
		}
		// Parking spaces (5) get no area row.
		if (property != 5) {
			addRegionRow("面积", "MianJi", house ? SyConstDict.HouseArea
					: property == 2 ? SyConstDict.OfficeArea : SyConstDict.ShopArea);
		}
		if (deal < 2 && property != 5) {
			addRegionRow("房龄", "FangLin", SyConstDict.HouseAge);
		}
		if (deal == 0) {
			addDictRow("税费", "ShuiFei", commonDict(SyCommonDictVm.KEY_TAXES));
		}
		if (deal >= 2) {
			addDictRow("装修", "ZhuanXiu", commonDict(SyCommonDictVm.KEY_FITMENT));
			addDictRow("付款方式", "FuKuanFangShi", commonDict(SyCommonDictVm.KEY_PAYMENT_TERMS));
			addDictRow("客户来源", "LaiYuanFangShi", commonDict(SyCommonDictVm.KEY_SOUREWAY));
		}
		List<SyDictVm> status = deal == 0 ? SyConstDict.DemandStatusForSale : deal == 1 ? SyConstDict.DemandStatusForRent
				: deal == 2 ? SyConstDict.DemandStatusToBuy : SyConstDict.DemandStatusToRent;
		addDictRow("状态", "Status", status);
		addDictRow("专业审核", "ShenHe", SyConstDict.ApproveStatus);

		addTextRow("小区", "XiaoQu", false);
		if (deal < 2) {
			if (property == 1 || property == 3) {
				addTextRow("地址", "DiZhi", false);
				addTextRow("门牌号", "MenPaiHao", false);
			} else {
				addTextRow("楼幢号", "DengZuo", false);
				addTextRow("单元号", "DanYuan", false);
				addTextRow("楼层", "LouCen", true);
				addTextRow("房号", "FangHao", false);
			}
			addTextRow("业主姓名", "YeZhu", false);
		} else {
			if (house) {
				addTextRow("学区", "XueQu", false);
			} else if (property != 5) {
				addTextRow("地段商圈", "DiDuan", false);
			}
			addTextRow("客户姓名", "KeHu", false);
		}
		addTextRow("编号", "DemandId", false);
		addTextRow("经纪人", "Broker", false);

		Button btnReset = new Button(this);
		btnReset.setText("重置");
		btnReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset changes only the form; nothing is returned until confirm.
				for (Runnable reset : mResets) {
					reset.run();
				}
				for (EditText et : mTextEdits) {
					et.setText("");
				}
			}
		});
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		int margin = LocalDisplay.dp2px(12);
		lp.setMargins(margin, margin, margin, margin);
		mHolder.addView(btnReset, lp);
	}

	/**
	 * 确定：带回全部条件
	 */
	@Override
	protected void onRightButtonClick() {
		// Text filters are written only here, trimmed; an empty box is returned as an empty
		// string, not removed.
		for (int i = 0; i < mTextKeys.size(); i++) {
			mResult.putExtra(mTextKeys.get(i), mTextEdits.get(i).getText().toString().trim());
		}
		setResult(RESULT_OK, mResult);
		finish();
	}

	private List<SyDictVm> commonDict(String key) {
		return CommonDict.getInstance().getCommonDict(key);
	}

	private void addDictRow(String name, String key, List<SyDictVm> dicts) {
		// Skipped when the dictionary is null or empty, for example when a common dictionary has
		// no entries.
		if (dicts == null || dicts.size() == 0) {
			return;
		}
		List<Serializable> options = new ArrayList<Serializable>();
		// "不限" comes first, so index 0 always means no filter.
		options.add(ConstDefine.BuXian);
		options.addAll(dicts);
		addSelectRow(name, key, options);
	}

	private void addRegionRow(String name, String key, List<SyDictRegionVm> regions) {
		List<Serializable> options = new ArrayList<Serializable>();
		options.add(ConstDefine.BuXianRegion);
		options.addAll(regions);
		addSelectRow(name, key, options);
	}

	/**
	 * 单选一项，第一项为"不限"
	 */
	private void addSelectRow(final String name, final String key, final List<Serializable> options) {
		// labels[i] is the text of options[i].
		final String[] labels = new String[options.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = labelOf(options.get(i));
		}
		// Shows the label of the value passed in, or "不限" when that filter is absent.
		Serializable current = mResult.getSerializableExtra(key);
		final RowItemSelect row = new RowItemSelect(this, name, current == null ? labels[0] : labelOf(current)) {
			@Override
			protected void showSelector() {
				// Matched with equals against the stored value; when nothing matches, the index is
				// -1 and no item is checked.
				int checked = options.indexOf(mResult.getSerializableExtra(key));
				new AlertDialog.Builder(SearchDemandActivity.this).setTitle(name)
						.setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mResult.putExtra(key, options.get(which));
								setValue(labels[which]);
								dialog.dismiss();
							}
						}).show();
			}
		};
		mResets.add(new Runnable() {
			@Override
			public void run() {
				// Reset stores the "不限" option itself rather than removing the extra.
				mResult.putExtra(key, options.get(0));
				row.setValue(labels[0]);
			}
		});
		mHolder.addView(row.getView());
	}

	/**
	 * Any option that is not a range is cast as a dictionary entry.
	 */
	private String labelOf(Object option) {
		if (option instanceof SyDictRegionVm) {
			return ((SyDictRegionVm) option).getValue();
		}
		return ((SyDictVm) option).getValue();
	}

	/**
	 * 区域（城市、二级区域、区域），客源列表读回这三项
	 */
	private void addAreaRow() {
		final RowItemSelect row = new RowItemSelect(this, getString(R.string.quyu), areaName()) {
			@Override
			protected void showSelector() {
				CityAreaDialog dialog = new CityAreaDialog();
				dialog.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {
					@Override
					public void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area) {
						mResult.putExtra("City", city);
						mResult.putExtra("SecondArea", secondArea);
						mResult.putExtra("Area", area);
						setValue(areaName());
					}
				});
				// The dialog opens at the city, second area and area already stored.
				dialog.selectCityArea(getFragmentManager(), (SyCityVm) mResult.getSerializableExtra("City"),
						(SySecondAreaVm) mResult.getSerializableExtra("SecondArea"),
						(SyAreaVm) mResult.getSerializableExtra("Area"), false, true, true);
			}
		};
		mResets.add(new Runnable() {
			@Override
			public void run() {
				// City is kept, so after a reset the row shows the city name, or "不限" when no city
				// is set.
				mResult.removeExtra("SecondArea");
				mResult.removeExtra("Area");
				row.setValue(areaName());
			}
		});
		mHolder.addView(row.getView());
	}

	/**
	 * Shows the most specific level that is set: area, then second area, then city, then "不限".
	 */
	private String areaName() {
		SyAreaVm area = (SyAreaVm) mResult.getSerializableExtra("Area");
		SySecondAreaVm secondArea = (SySecondAreaVm) mResult.getSerializableExtra("SecondArea");
		SyCityVm city = (SyCityVm) mResult.getSerializableExtra("City");
		if (area != null) {
			return area.getName();
		} else if (secondArea != null) {
			return secondArea.getName();
		} else if (city != null) {
			return city.getName();
		}
		return ConstDefine.BuXian.getValue();
	}

	private void addTextRow(String name, String key, boolean number) {
		EditText et = new EditText(this);
		et.setHint(name);
		et.setSingleLine(true);
		if (number) {
			et.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		// Prefilled with the text value passed in under the same extra name.
		et.setText(mResult.getStringExtra(key));
		int padding = LocalDisplay.dp2px(12);
		et.setPadding(padding, 0, padding, 0);
		et.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		mHolder.addView(et, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(48));
		// Adding to both lists in the same call keeps their indexes paired.
		mTextKeys.add(key);
		mTextEdits.add(et);
	}
}
