/*
 * Lets the user pick one of six property kinds before the registration form opens, building the
 * list in code instead of from a layout. The intent's type picks both the six label strings and a
 * base category: 0 for type 1, 6 for type 4, 12 for type 2 and 18 for type 3. Each row's tag is
 * its index, so a tap yields base plus index. Categories below 12 open the listing form, and the
 * rest open the client-demand form, after which this picker closes.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;

/**
 * 登记房源/客源前选物业类别。type：1 出售，4 出租，2 求购，3 求租（列表页右上角传入）；
 * 每组六类（住宅、商铺、写字楼、厂房、别墅、车位），选中后以对应的需求类别打开登记表单。
 */
public class FangYuan_Add_SelectTypeActivity extends BaseBackActivity {

	private int mType;

	public static void show(Context context, int type) {
		Intent intent = new Intent(context, FangYuan_Add_SelectTypeActivity.class);
		intent.putExtra("Type", type);
		context.startActivity(intent);
	}

	@Override
	protected View getContentView() {
		// A missing extra defaults to 1. Any value other than 2, 3 or 4 reaches the last branch
		// and gets the sale group.
		mType = getIntent().getIntExtra("Type", 1);
		int[] names;
		final int firstCategory;
		if (mType == 4) {
			names = new int[] {R.string.rent_house, R.string.rent_shop, R.string.rent_office,
					R.string.rent_warehouse, R.string.rent_biesu, R.string.rent_chewei};
			firstCategory = 6;
		} else if (mType == 2) {
			names = new int[] {R.string.tobuy_house, R.string.tobuy_shop, R.string.tobuy_office,
					R.string.tobuy_warehouse, R.string.tobuy_biesu, R.string.tobuy_chewei};
			firstCategory = 12;
		} else if (mType == 3) {
			names = new int[] {R.string.torent_house, R.string.torent_shop, R.string.torent_office,
					R.string.torent_warehouse, R.string.torent_biesu, R.string.torent_chewei};
			firstCategory = 18;
		} else {
			names = new int[] {R.string.sale_house, R.string.sale_shop, R.string.sale_office,
					R.string.sale_warehouse, R.string.sale_biesu, R.string.sale_chewei};
			firstCategory = 0;
		}

		OnClickListener click = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: type 2 with the third row (tag 2) gives 12 + 2 = 14, which is not below
				// 12, so the demand form opens.
				int category = firstCategory + (Integer) v.getTag();
				if (category < 12) {
					XB_FangYuanAddActivity.newFangYuan(FangYuan_Add_SelectTypeActivity.this, category);
				} else {
					FangYuanAdd_QiuGouActivity.newKeYuan(FangYuan_Add_SelectTypeActivity.this, category);
				}
				// Closing here means going back from the form does not return to this picker.
				finish();
			}
		};

		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < names.length; i++) {
			TextView item = new TextView(this);
			// The tag is boxed as an Integer and read back with an Integer cast in the click
			// listener, so it must stay an int.
			item.setTag(i);
			item.setText(names[i]);
			item.setOnClickListener(click);
			item.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			item.setPadding(padding, padding, padding, padding);
			item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			ll.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		return ll;
	}

	@Override
	protected void initView() {
		// Uses the same split as the click handler: types 2 and 3 register client demand, and all
		// others register a listing.
		setTitle(mType == 2 || mType == 3 ? R.string.regist_keyuan : R.string.regist_fangyuan);
	}
}
