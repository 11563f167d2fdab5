/*
 * Builds a workbench screen as a list of titled sections, each holding a grid of buttons.
 * addXiKeList fills the section list. getView binds each section's title and gives that section's
 * item list to a fresh GB_GZTBtn_ListAdapter on the row's GridView, then fixes the grid's height
 * with setHListViewHeight so every button row fits inside the list row. A tap on a grid item is
 * routed by its SyDictVm: key 1 opens WapMainActivity, and any other key is matched on the item's
 * display text to launch a screen, some only after writing the static Home1Fragment.FangYuanType.
 * syncCookie is a separate static helper for the WebView cookie store.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dalbevex.api.bean.Gb_Gzt_List_Mod;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.ContactsBookActivity;
import com.dalbevex.esferp.gongban.activity.CustomerActivty;
import com.dalbevex.esferp.gongban.activity.DraftBoxActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuShouActivity;
import com.dalbevex.esferp.gongban.activity.FangYuan_ChuZuActivity;
import com.dalbevex.esferp.gongban.activity.FinanceOrderActivity;
import com.dalbevex.esferp.gongban.activity.GenJinActivity;
import com.dalbevex.esferp.gongban.activity.GuangBoActivity;
import com.dalbevex.esferp.gongban.activity.HelpActivity;
import com.dalbevex.esferp.gongban.activity.KeyManageActiivity;
import com.dalbevex.esferp.gongban.activity.MorCalculatorActivity;
import com.dalbevex.esferp.gongban.activity.QiuGouActivity;
import com.dalbevex.esferp.gongban.activity.QiuZuActivity;
import com.dalbevex.esferp.gongban.activity.TaxCalculatorActivity;
import com.dalbevex.esferp.gongban.activity.XbChengJiaoActivity;
import com.dalbevex.esferp.gongban.activity.XbChengYiActivity;
import com.dalbevex.esferp.gongban.activity.XbDingDanActivity;
import com.dalbevex.esferp.gongban.activity.XbQianYueActivity;
import com.dalbevex.esferp.gongban.activity.XbRenGouActivity;
import com.dalbevex.esferp.gongban.activity.XbShiKanActivity1;
import com.dalbevex.esferp.gongban.activity.XbTongJiActivity;
import com.dalbevex.esferp.gongban.fragment.Home1Fragment;
import com.dalbevex.esferp.wapview.Constant;
import com.dalbevex.esferp.wapview.WapMainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class GB_GZT_ListAdapter extends BaseAdapter{
	

	/**
	 * Used both to inflate row layouts and as the starting context for every screen launched from
	 * a tap.
	 */
	private Context context;
	/**
	 * Section data behind the rows; only addXiKeList and clearList change it.
	 */
	private List<Gb_Gzt_List_Mod> list=new ArrayList<Gb_Gzt_List_Mod>();
	
	/**
	 * Replaced with a new instance on each getView call, so it only refers to the grid adapter of
	 * the row bound last.
	 */
	private GB_GZTBtn_ListAdapter YWAdapter;
	
	private boolean isXiaShu;//是否为下属的工作台
	
	/**
	 * isXiaShu is unboxed on assignment, so passing a null Boolean throws a NullPointerException.
	 */
	public GB_GZT_ListAdapter(Context context,Boolean isXiaShu) {
		this.context = context;
		this.isXiaShu=isXiaShu;
	}

	/**
	 * Appends rather than replaces, and a null or empty list is ignored. Nothing here notifies the
	 * view, so the caller must call notifyDataSetChanged afterwards.
	 */
	public void addXiKeList(List<Gb_Gzt_List_Mod> List) {
		if (null!=List && List.size() > 0) {
			list.addAll(List);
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
		return position;
	}

	/**
	 * Reuses the ViewHolder stored in the view's tag for recycled rows. It still builds a new grid
	 * adapter and click listener on every bind, so the grid always shows this position's section.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		if (convertView == null) {
			convertView =View.inflate(context, R.layout.gb_gzt_list_view, null);
			holder = new ViewHolder();
			holder.YWGridView =(GridView) convertView.findViewById(R.id.gv_btn);	
			holder.title1=(TextView) convertView.findViewById(R.id.tv_xiangguan_title1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Gb_Gzt_List_Mod mod=list.get(position);
		holder.title1.setText(mod.getTitle());
		YWAdapter=new GB_GZTBtn_ListAdapter(context);
		holder.YWGridView.setAdapter(YWAdapter);
		holder.YWGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
				// The item comes from the grid adapter's getItem; anything that is null or not a
				// SyDictVm is ignored.
				Object itemAtPosition = parent.getItemAtPosition(position);
				if(null==itemAtPosition){
					return;
				}
				if(!(itemAtPosition instanceof SyDictVm)){
					return;
				}
				SyDictVm vm=(SyDictVm) itemAtPosition;
				if(vm.getKey()==1){//关于erp点击事件
					// The item's id becomes the URL base before WapMainActivity.show runs, and the
					// item's value is passed to that activity.
					Constant.setUrlBase(vm.getId());
					WapMainActivity.show(context, vm.getValue());
				}else{//子扩展点击事件，
					// Each branch calls equals on getValue(), so the value must be non-null here.
					// Only the first matching label runs, and labels with an empty branch or no
					// branch do nothing.
					if(vm.getValue().equals("客人管理")){
						JPushInterface.getRegistrationID(context);
						CustomerActivty.show(context);
					}else if(vm.getValue().equals("出售")){
						// FangYuanType is static state on Home1Fragment. It is written before each
						// launch so that it holds 0 for 出售, 4 for 出租, 1 for 求购 and 2 for 求租 when
						// the new screen starts.
						Home1Fragment.FangYuanType=0;
						FangYuan_ChuShouActivity.show(context);
					}else if(vm.getValue().equals("出租")){
						Home1Fragment.FangYuanType=4;
						FangYuan_ChuZuActivity.show(context);
					}else if(vm.getValue().equals("求购")){
						Home1Fragment.FangYuanType=1;
						QiuGouActivity.show(context);
					}else if(vm.getValue().equals("求租")){
						Home1Fragment.FangYuanType=2;
						QiuZuActivity.show(context);
					}else if(vm.getValue().equals("客源")){
					}else if(vm.getValue().equals("群组")){
					}else if(vm.getValue().equals("跟进")){														
						GenJinActivity.show(context);
					}else if(vm.getValue().equals("实勘")){
						XbShiKanActivity1.show(context);
					}else if(vm.getValue().equals("统计")){
						XbTongJiActivity.show(context);
					}else if(vm.getValue().equals("带看")){
					}else if(vm.getValue().equals("匹配")){
					}else if(vm.getValue().equals("分享")){																		
					}else if(vm.getValue().equals("通讯录")){
						ContactsBookActivity.show(context);
					}else if(vm.getValue().equals("公告")){
					}else if(vm.getValue().equals("知识库")){
						HelpActivity.show(context);
					}
					else if(vm.getValue().equals("广播")){
						GuangBoActivity.show(context);							
					}else if(vm.getValue().equals("草稿箱")){
						DraftBoxActivity.showDraftBox(context);
					}else if(vm.getValue().equals("考勤")){
					}else if(vm.getValue().equals("工作日报")){
					}else if(vm.getValue().equals("待办任务")){
						
					}else if(vm.getValue().equals("金融")){
						FinanceOrderActivity.show(context);
					}else if(vm.getValue().equals("贷款计算")){
						MorCalculatorActivity.show(context);
					}else if(vm.getValue().equals("税费计算")){
						TaxCalculatorActivity.show(context);
					}else if(vm.getValue().equals("考勤")){																		
					}else if(vm.getValue().equals("钥匙")){
						KeyManageActiivity.show(context);							
					}else if(vm.getValue().equals("外呼")){
					}else if(vm.getValue().equals("交易订单")){
						XbDingDanActivity.show(context);
					} else if(vm.getValue().equals("诚意金")){
						XbChengYiActivity.show(context);
					} else if(vm.getValue().equals("售后管理")){
						XbRenGouActivity.show(context);
					} else if(vm.getValue().equals("成交报告")){
						XbChengJiaoActivity.show(context);
					}else if(vm.getValue().equals("签约管理")){
						XbQianYueActivity.show(context);
					}
				}								
    		}
    	});
		// The grid is filled only after its adapter is attached, and the height is measured last.
		// setHListViewHeight reads the adapter's count and items, so measuring before addXiKeList
		// would give a height of zero.
		YWAdapter.clearList();
		YWAdapter.addXiKeList(mod.getList());
		YWAdapter.notifyDataSetChanged();
		setHListViewHeight(holder.YWGridView);
		return convertView;
	}
	
	/**
	 * Measures each child with an unspecified size and adds up the height of the first item in
	 * each group of four. Every grid row is treated as four items, all as tall as the first one.
	 * For 9 items, rows start at 0, 4 and 8, so three heights are summed, and that sum replaces
	 * the grid's layout height.
	 */
	public void setHListViewHeight(GridView mGridView) {
		  ListAdapter mAdapter = mGridView.getAdapter();
		  if (mAdapter == null) {
		    return;
		  }
		  int rowStart = 0;
		  int rowsHeight = 0;
		  for (int i = 0; i < mAdapter.getCount(); i++) {
		    View childView = mAdapter.getView(i, null, mGridView);
		    childView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
		        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		    // 每行四个，只累加每行第一个子项的高度
		    if (i == rowStart) {
		      rowsHeight = rowsHeight + childView.getMeasuredHeight();
		      rowStart = rowStart + 4;
		    }
		  }
		  // The grid must already have layout params from a parent layout, or setting the height
		  // fails.
		  ViewGroup.LayoutParams params = mGridView.getLayoutParams();
		  params.height = rowsHeight;
		  mGridView.setLayoutParams(params);
	}
	
	/**
	 * Caches the title view and the button grid for a recycled row.
	 */
	class ViewHolder{
		TextView title1;
		GridView YWGridView;
	}
	
	/**
	 * On API levels below 21, a CookieSyncManager instance is created first. The return value only
	 * shows that the store holds some cookie for url after the write, not that this particular
	 * cookie was the one stored.
	 */
	public static boolean syncCookie(Context context, String url,String cookie) {
		if (Build.VERSION.SDK_INT < 21) {
			CookieSyncManager.createInstance(context);
		}
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setCookie(url, cookie);
		String cookies=cookieManager.getCookie(url);
		return !TextUtils.isEmpty(cookies);
	}
	 private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
}
