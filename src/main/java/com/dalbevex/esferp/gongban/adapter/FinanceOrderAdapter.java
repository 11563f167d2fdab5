/*
 * Supplies a list view with finance index records, each row drawn by a FinanceOrderItemView that
 * is created once per new row view and kept in that view's tag for reuse. Callers fill the backing
 * list with addDatas and empty it with clearDatas. Each bind passes the record at the row's
 * position together with the adapter-wide complete flag.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.Fragment;

import com.dalbevex.api.bean.SyFinanceIndexVm;
import com.dalbevex.esferp.gongban.fragment.FinanceOrderListFragment;
import com.dalbevex.esferp.gongban.view.FinanceOrderItemView;

import java.util.ArrayList;
import java.util.List;

public class FinanceOrderAdapter extends BaseAdapter {

  private Context mContext;
  private FinanceOrderListFragment fragment;
  /**
   * Rows stay in insertion order; addDatas appends, so repeated pages accumulate until clearDatas
   * is called.
   */
  private List<SyFinanceIndexVm> mDatas = new ArrayList<>();
  /**
   * Read on every bind, so a change shows only on rows drawn after it is set.
   */
  private boolean complete;

  public FinanceOrderAdapter(Context mContext) {
    this.mContext = mContext;
  }

  public Fragment getFragment() {
    return fragment;
  }

  public void setFragment(FinanceOrderListFragment fragment) {
    this.fragment = fragment;
  }

  public void addDatas(List<SyFinanceIndexVm> datas) {
    if (datas != null) {
      mDatas.addAll(datas);
    }
  }

  public boolean isComplete() {
    return complete;
  }

  public void setComplete(boolean complete) {
    this.complete = complete;
  }

  public void clearDatas() {
    mDatas.clear();
  }

  @Override
  public int getCount() {
    return mDatas.size();
  }

  @Override
  public Object getItem(int position) {
    return mDatas.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    Log.e("Fin", "Fin");
    View view;
    FinanceOrderItemView view2;

    if (convertView == null) {
      view2 = new FinanceOrderItemView(mContext);
      view = view2.getView();
      view.setTag(view2);
    } else {
      view2 = (FinanceOrderItemView) convertView.getTag();
      view = convertView;
    }
    // The tag can be missing on a reused view; then the view is returned as it was, without
    // binding.
    if (view2 != null) {
      view2.bindView(mDatas.get(position), complete);
      view = view2.getView();
    }
    return view;
  }


}
