/*
 * Lists the owners of a listing, one row each, showing "业主n" with the owner's name and the phone
 * text. That text is the masked value when viewing is restricted, the joined numbers otherwise, or
 * "-" when there is nothing. Data comes in through addXiKeList after clearList, and rows are
 * reused through a ViewHolder tag.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalbevex.api.bean.SyViewDemandCustomer;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑业主时的业主列表：每行"业主n 姓名"和电话，点选后进入该业主的编辑
 */
public class GB_FY_HX2_PhoneListAdapter extends BaseAdapter {

	/**
	 * Used only to inflate row views.
	 */
	private Activity context;
	private List<SyViewDemandCustomer> list = new ArrayList<SyViewDemandCustomer>();

	public GB_FY_HX2_PhoneListAdapter(Activity context) {
		this.context = context;
	}

	/**
	 * 追加，null或空列表不变
	 */
	public void addXiKeList(List<SyViewDemandCustomer> beanList) {
		if (beanList != null && beanList.size() > 0) {
			list.addAll(beanList);
		}
	}

	public void clearList() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_fy_hx2_phone_list, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SyViewDemandCustomer mod = list.get(position);
		// The owner number is position + 1, so the first row reads "业主1 " followed by the name,
		// and an empty name gives "业主1 -".
		holder.tv_name.setText("业主" + (position + 1) + " " + (StringUtils.isEmpty(mod.getNa()) ? "-" : mod.getNa()));
		// 无权查看号码时（Fvt不为0）显示隐藏后的号码
		if (mod.getVcp() != null && mod.getVcp().getFvt() != 0) {
			// The masked text is shown exactly as given, even when ph holds real numbers.
			holder.tv_phone.setText(mod.getVcp().getWv());
		} else if (mod.getPh() != null && mod.getPh().size() > 0) {
			// Several numbers are joined with a space on one line, for example two numbers become
			// "A B".
			holder.tv_phone.setText(TextUtils.join(" ", mod.getPh()));
		} else {
			// The dash also replaces any text left on a reused row.
			holder.tv_phone.setText("-");
		}
		return convertView;
	}

	/**
	 * Non-static holder for the two text views of a row.
	 */
	class ViewHolder {
		TextView tv_name;
		TextView tv_phone;
	}
}
