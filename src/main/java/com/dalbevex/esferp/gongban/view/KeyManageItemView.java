/*
 * One row of the key list. bindKey stores the key it was given and fills in the property name, a
 * category-specific address, the key number and the status text. The return button is shown only
 * for lent keys. A click on it passes the key from the most recent bindKey to onKeyReturn, but
 * only when the Context given to the constructor implements OnKeyReturnListener; otherwise the
 * click does nothing.
 */
package com.dalbevex.esferp.gongban.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.api.bean.keyListVm;
import com.dalbevex.esferp.R;

/**
 * 钥匙列表的一行。外借中的钥匙显示"归还"，点击交给界面（Context 实现 OnKeyReturnListener）处理。
 */
public class KeyManageItemView implements View.OnClickListener {

	/**
	 * Implemented by the hosting Context itself; there is no separate setter, since onClick finds
	 * the listener by casting mContext.
	 */
	public interface OnKeyReturnListener {
		void onKeyReturn(keyListVm keyList);
	}

	private Context mContext;
	private View mView;
	private TextView mTvPropertyName;
	private TextView mTvAddress;
	private TextView mTvKeyNo;
	private TextView mTvStatus;
	private View mBtnReturn;
	/**
	 * Set on every bindKey, so with a reused row the click always reports the key currently shown.
	 */
	private keyListVm mKey;

	public KeyManageItemView(Context context) {
		mContext = context;
		mView = LayoutInflater.from(context).inflate(R.layout.item_key_manage, null);
		mTvPropertyName = (TextView) mView.findViewById(R.id.tv_property_name);
		mTvAddress = (TextView) mView.findViewById(R.id.tv_address);
		mTvKeyNo = (TextView) mView.findViewById(R.id.tv_key_no);
		mTvStatus = (TextView) mView.findViewById(R.id.tv_key_status);
		mBtnReturn = mView.findViewById(R.id.btn_return);
		mBtnReturn.setOnClickListener(this);
	}

	public View getView() {
		return mView;
	}

	public void bindKey(keyListVm vm) {
		mKey = vm;
		mTvPropertyName.setText(vm.getPropertyName());
		// 住宅、办公：栋-单元-楼-号；商铺：街区-铺号；车位：栋-楼-号
		int cpType = vm.getPropertyCategory();
		String address = "";
		// Example: category 1, housing "3", unit "2", floor "5", room "502" gives "3栋2单元5楼502号".
		// Any category other than 1 to 4 leaves the address empty.
		if (cpType == 1 || cpType == 3) {
			address = vm.getNoOfHousing() + "栋" + vm.getUnitNoOfHousing() + "单元" + vm.getFloorStr() + "楼" + vm.getNoOfRoom() + "号";
		} else if (cpType == 2) {
			address = vm.getNoOfHousing() + "街区" + vm.getNoOfRoom() + "铺号";
		} else if (cpType == 4) {
			address = vm.getNoOfHousing() + "栋" + vm.getFloorStr() + "楼" + vm.getNoOfRoom() + "号";
		}
		mTvAddress.setText(address);
		mTvKeyNo.setText("钥匙编号： " + (vm.getKeyNo() == null ? "" : vm.getKeyNo()));

		String status = "";
		int keyStatus = vm.getKeyStatus();
		// Status codes outside 0 to 3 show empty status text, and because the button test below
		// checks only for 1, such keys also get no return button.
		if (keyStatus == 0) {
			status = "钥匙在门店";
		} else if (keyStatus == 1) {
			status = "钥匙已外借";
		} else if (keyStatus == 2) {
			status = "钥匙已归还门店";
		} else if (keyStatus == 3) {
			status = "钥匙已归还业主";
		}
		mTvStatus.setText(status);
		// 只有外借中的钥匙可以归还
		mBtnReturn.setVisibility(keyStatus == 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Both conditions are needed: the first filters out other clicks, the second keeps a host
		// without the interface from causing a ClassCastException.
		if (v == mBtnReturn && mContext instanceof OnKeyReturnListener) {
			((OnKeyReturnListener) mContext).onKeyReturn(mKey);
		}
	}
}
