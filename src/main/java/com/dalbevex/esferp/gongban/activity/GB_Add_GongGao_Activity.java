/*
 * Builds a new announcement over several steps, shown as step indicators that a next button
 * advances. Three image buttons each append a GB_Add_GongGaoListItem of type 1, 2 or 3 to
 * listItems. After every add or delete, the adapter is refilled from listItems and the ListView is
 * resized to its full content height. From the second step, a GB_PhotoSelectorView collects photos
 * returned by the browse, select and camera screens through onActivityResult. A broadcast
 * receiver, registered in initView and unregistered in onDestroy, lets other components delete an
 * entry by index.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.bean.EditUserInfoVm;
import com.dalbevex.api.bean.GB_Add_GongGaoListItem;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.adapter.GB_Add_GongGaoAdapter;
import com.dalbevex.esferp.gongban.view.GB_PhotoSelectorView;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.ui.activity.ImageBrowserActivity;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GB_Add_GongGao_Activity extends BaseBackActivity implements
		View.OnClickListener, UiHelper.TakePhotoListener,
		GB_PhotoSelectorView.OnSelectedPhotoChangeListener {

	private static int CHUSHOU = 1;
	private static int CHUZU = 3;
	private static int QIUGOU = 2;
	private static int QIUZU = 4;
	public static int imgtype = 1;

	private SyMessageDialog dlg;

	// 视图根布局holder
	public LinearLayout mRootHolder;
	private ListView mListView;
	private View mView;

	private GB_Add_GongGaoAdapter mAdapter;
	// 发布框
	private LinearLayout ll_content1, ll_content2, ll_content3;
	private TextView tv_name2, tv_name3, tv_name4;
	private ImageView iv_1, iv_2, iv_3;

	private View view_1, view_2, view_3;

	private Button zh_save;

	private ImageView tv_bt, tv_fb, tv_zw;
	private ImageView tv_xp;
	private ImageView tv_fangyuan_phone;
	public LinearLayout ll_fangyuan_zhaopian;

	/**
	 * Both are written by onBeforeTakePhoto before the camera starts and read when the
	 * REQUEST_CODE_TAKE_PHOTO result arrives; hdFile is replaced by the saved file when only a
	 * thumbnail bitmap comes back.
	 */
	private boolean isThumb;
	private File hdFile;

	/**
	 * Source of truth for the entries; the adapter's copy is cleared and refilled from this list
	 * on every change.
	 */
	private List<GB_Add_GongGaoListItem> listItems = new ArrayList<GB_Add_GongGaoListItem>();
	private GB_Add_GongGaoListItem syJiHuaListItem = null;
	private TextView tvAdd;

	private boolean is = false;

	// 照片选择器
	public GB_PhotoSelectorView PsView;

	private PtrScrollContent mPtrScroll;

	public static void show(Context context) {
		Intent intent = new Intent(context, GB_Add_GongGao_Activity.class);
		context.startActivity(intent);
	}

	/**
	 * Puts the shop id in the "ShopId" extra.
	 */
	public static void show(Context context, String ShopId) {
		Intent intent = new Intent(context, GB_Add_GongGao_Activity.class);
		intent.putExtra("ShopId", ShopId);
		context.startActivity(intent);
	}

	/**
	 * Puts the title in the "titleName" extra and the dictionary entry in the "WapTypeVm" extra.
	 */
	public static void show(Context context, String titleName, SyDictVm syDV) {
		Intent intent = new Intent(context, GB_Add_GongGao_Activity.class);
		intent.putExtra("titleName", titleName);
		intent.putExtra("WapTypeVm", syDV);
		context.startActivity(intent);
	}

	@Override
	protected int getContentResId() {
		return R.layout.gb_add_gonggao;
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_updata_customer1;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with registBroadcast in initView so the receiver does not outlive the screen.
		unregistBroadcast();
	}

	@Override
	protected void initView() {

		// Registered first so deletion broadcasts are handled for as long as the view exists.
		registBroadcast();

		setTitle("新增公告");
		mBtnRight.setVisibility(View.VISIBLE);

		tvAdd = (TextView) findViewById(R.id.tvAdd);
		// The button is hidden; if shown, its click appends an entry without calling setType,
		// unlike the three typed buttons in onClick.
		tvAdd.setVisibility(View.GONE);
		tvAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				syJiHuaListItem = new GB_Add_GongGaoListItem();
				listItems.add(syJiHuaListItem);
				// Clearing before adding keeps the adapter's rows identical to listItems rather
				// than appending duplicates.
				mAdapter.clearDemandList();
				mAdapter.addDemandList(listItems);
				// The height must be recomputed before notifying, or the list keeps its old height
				// and cuts off the new row.
				setListViewHeight(mListView);
				mAdapter.notifyDataSetChanged();
			}
		});

		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_next.setOnClickListener(this);

		ll_content1 = (LinearLayout) findViewById(R.id.ll_content1);
		ll_content2 = (LinearLayout) findViewById(R.id.ll_content2);
		ll_content3 = (LinearLayout) findViewById(R.id.ll_content3);

		tv_name2 = (TextView) findViewById(R.id.tv_name2);
		tv_name3 = (TextView) findViewById(R.id.tv_name3);
		tv_name4 = (TextView) findViewById(R.id.tv_name4);

		iv_1 = (ImageView) findViewById(R.id.iv_1);
		iv_2 = (ImageView) findViewById(R.id.iv_2);
		iv_3 = (ImageView) findViewById(R.id.iv_3);

		view_1 = (View) findViewById(R.id.view_1);
		view_2 = (View) findViewById(R.id.view_2);
		view_3 = (View) findViewById(R.id.view_3);

		mRootHolder = (LinearLayout) findViewById(R.id.ll_demand_root);
		ll_fangyuan_zhaopian = (LinearLayout) findViewById(R.id.ll_fangyuan_zhaopian);

		ll_lianxi = (LinearLayout) findViewById(R.id.ll_lianxi);
		ll_gexin = (LinearLayout) findViewById(R.id.ll_gexin);

		tv_bt = (ImageView) findViewById(R.id.tv_bt);
		tv_bt.setOnClickListener(this);
		tv_fb = (ImageView) findViewById(R.id.tv_fb);
		tv_fb.setOnClickListener(this);
		tv_zw = (ImageView) findViewById(R.id.tv_zw);
		tv_zw.setOnClickListener(this);

		tv_xp = (ImageView) findViewById(R.id.tv_xp);
		tv_xp.setOnClickListener(this);

		mAdapter = new GB_Add_GongGaoAdapter();
		mListView = (ListView) findViewById(R.id.list_news);
		mListView.setAdapter(mAdapter);

		mAdapter.setType(1);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});

		// The photo area stays hidden during step 1; setLiuChen2 reveals it.
		ll_fangyuan_zhaopian.setVisibility(View.GONE);

		syJiHuaListItem = new GB_Add_GongGaoListItem();

		addContent();

		// Must run after ll_fangyuan_zhaopian is looked up, because the selector view is added
		// into it.
		addPhotoSelector();
	}

	/**
	 * Sums the measured height of every row, adds the dividers between rows and 1dp, and sets this
	 * as the list's fixed height so all rows show at once. For example, 3 rows of 120px with a 2px
	 * divider give 360 + 2*2 + dp2px(1). With no rows, the divider term is multiplied by -1, so
	 * the result is 1dp minus one divider.
	 */
	public void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes an unspecified measure spec, so each row reports its natural
			// height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1))
				+ LocalDisplay.dp2px(1);
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	// 照片选择器
	private void addPhotoSelector() {
		PsView = new GB_PhotoSelectorView(this, 9);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// The activity receives selection changes, and its onBeforeTakePhoto is called before each
		// camera launch.
		PsView.setOnSelectedPhotoChangeListener(this);
		PsView.setTakePhotoListener(this);

		ll_fangyuan_zhaopian.addView(PsView.getView(), lp);

		// Posting defers setting the initial empty selection until the container has been attached
		// and laid out.
		ll_fangyuan_zhaopian.post(new Runnable() {
			@Override
			public void run() {
				ArrayList<File> a = new ArrayList<File>();
				PsView.setSelectedPhotoList(a);
			}
		});
	}

	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == UiHelper.REQUEST_CODE_BROWSE_IMAGE
				&& resultCode == RESULT_OK) {
			// The browse and select branches replace the whole selection with the returned list; a
			// failed cast is swallowed and the selection stays as it was.
			Bundle bundle = data.getExtras();
			Object st = bundle.get(ImageBrowserActivity.RESULT_SELECTED_IMAGES);
			if (st != null) {
				try {
					// 接收返回数据
					ArrayList<File> re = (ArrayList<File>) st;
					PsView.setSelectedPhotoList(re);
				} catch (Exception ex) {
				}
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_SELECTED_IMAGE
				&& resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			Object st = bundle
					.get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (st != null) {
				try {
					ArrayList<File> re = (ArrayList<File>) st;

					PsView.setSelectedPhotoList(re);
				} catch (Exception ex) {
				}
			}
		} else if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO
				&& resultCode == RESULT_OK) {
			// 拍照返回
			if (isThumb) {
				// The returned Uri path is tried first; the "data" bitmap extra is used only when
				// that file does not exist.
				boolean bOk = false;
				Uri datas = data.getData();
				if (datas != null) {
					File file = new File(datas.getPath());
					if (file.exists()) {
						PsView.addSelectedPhoto(file);
						bOk = true;
					}
				}

				if (!bOk) {
					// 获取bitmap
					Bundle extras = data.getExtras();
					Bitmap thumbnail = null;
					if (extras != null) {
						thumbnail = (Bitmap) extras.get("data");

					}

					if (thumbnail != null) {
						try {
							// The thumbnail is written to a file named "Sy" plus the current
							// milliseconds plus ".jpg", so repeated shots get distinct names.
							hdFile = ImageUtils.saveImage(this, "Sy"
									+ String.valueOf(System.currentTimeMillis())
									+ ".jpg", thumbnail);
							PsView.addSelectedPhoto(hdFile);
						} catch (IOException e) {
							e.printStackTrace();
							UiHelper.showToast(this, "拍照失败",
									R.drawable.error);
						}
					} else {
						UiHelper.showToast(this, "拍照失败",
								R.drawable.error);
					}
				}
			} else if (hdFile.exists()) {
				PsView.addSelectedPhoto(hdFile);
				ImageUtils.scanPhoto(this, hdFile.toString());
			} else {
				UiHelper.showToast(this, "拍照失败",
						R.drawable.error);
			}
		} else if (requestCode == 1024 && resultCode == RESULT_OK) {
			// Result of request code 1024: reads the "Selected" extra as a list of entries.
			@SuppressWarnings({ "unchecked" })
			List<GB_Add_GongGaoListItem> customers = (List<GB_Add_GongGaoListItem>) data
					.getSerializableExtra("Selected");

			if (customers != null) {
				int nCount = customers.size();
			}
		}
	}

	@Override
	public void onSelectedPhotoChange() {
	}

	/**
	 * Returns at once on a null or empty list. Otherwise each file is compressed to within
	 * 360x360, and file_temp keeps the compressed or original file at the same index.
	 */
	private void uploadPhoto(List<File> files) {
		if (files == null || files.size() == 0) {
			return;
		}

		ApiInputParams input = new ApiInputParams();
		input.put("PicType", 5);

		int nCount = files.size();

		File file_temp[] = new File[nCount];
		List<File> listCompress = new ArrayList<File>();
		for (int i = 0; i < nCount; i++) {
			File fileCompress = ImageUtils.compressImage(BrokerApplication.gApplication,
					files.get(i).toString(), 360, 360);
			// Identity comparison: a different File object means compressImage made a new copy,
			// which is collected in listCompress.
			if (fileCompress != files.get(i)) {
				listCompress.add(fileCompress);
			}
			file_temp[i] = fileCompress;
		}

		SyDialogHelper.showLoadingDlg(this, "正在上传照片");

		// AddOne is cleared on the first call and stays false afterwards.
		if (AddOne == true)
			AddOne = false;

	}

	private void cropPhoto(File f) {
		UiHelper.cropPhoto(this, f);
	}

	private boolean AddOne = true;

	public LinearLayout ll_gexin;
	private TextView tv_next;
	public LinearLayout ll_lianxi;

	@Override
	public void onClick(View v) {

		if (v == tv_bt) {
			syJiHuaListItem = new GB_Add_GongGaoListItem(); // 新建一个
			syJiHuaListItem.setType(1);
			listItems.add(syJiHuaListItem); // 并存到list中
			mAdapter.clearDemandList();
			mAdapter.addDemandList(listItems);
			setListViewHeight(mListView);

			mAdapter.notifyDataSetChanged();
		} else if (v == tv_fb) {
			syJiHuaListItem = new GB_Add_GongGaoListItem(); // 新建一个
			syJiHuaListItem.setType(2);
			listItems.add(syJiHuaListItem); // 并存到list中
			mAdapter.clearDemandList();
			mAdapter.addDemandList(listItems);
			setListViewHeight(mListView);

			mAdapter.notifyDataSetChanged();
		} else if (v == tv_zw) {
			syJiHuaListItem = new GB_Add_GongGaoListItem(); // 新建一个
			syJiHuaListItem.setType(3);
			listItems.add(syJiHuaListItem); // 并存到list中
			mAdapter.clearDemandList();
			mAdapter.addDemandList(listItems);
			setListViewHeight(mListView);

			mAdapter.notifyDataSetChanged();
		} else if (v == tv_xp) {
			is = true;

			UiHelper.showPhotoActionDlg(this, mListView, 1,
					null, this);

		} else if (v == tv_next) {
			// BuZou starts at 1. The first click makes it 2 and shows the photo step, the second
			// makes it 3 and relabels the button, and every later click (4, 5, …) reapplies the
			// last-step styling.
			BuZou++;
			if (BuZou == 2) {
				setLiuChen2();
			} else if (BuZou == 3) {
				setLiuChen3();
			} else if (BuZou > 3) {
				setLiuChen4();
			}
		}
	}

	/**
	 * Colours the step-1 connector and icon and the step-2 label white, hides all three content
	 * blocks and shows the photo container.
	 */
	private void setLiuChen2() {
		view_1.setBackgroundResource(R.color.white);
		iv_1.setBackgroundResource(R.color.white);
		tv_name2.setTextColor(tv_name2.getResources().getColor(R.color.white));
		ll_content1.setVisibility(View.GONE);
		ll_content2.setVisibility(View.GONE);
		ll_fangyuan_zhaopian.setVisibility(View.VISIBLE);
		ll_content3.setVisibility(View.GONE);
	}

	/**
	 * Colours the step-2 markers and changes the next button text to mark the final step.
	 */
	private void setLiuChen3() {
		view_2.setBackgroundResource(R.color.white);
		iv_2.setBackgroundResource(R.color.white);
		tv_name3.setTextColor(tv_name3.getResources().getColor(R.color.white));

		tv_next.setText("完成");

	}

	private void setLiuChen4() {
		view_3.setBackgroundResource(R.color.white);
		iv_3.setBackgroundResource(R.color.white);
		tv_name4.setTextColor(tv_name4.getResources().getColor(R.color.white));

	}

	@Override
	protected void onRightButtonClick() {
	}

	private String Id;
	private int liuchen = 1;
	private int typeNum = 3;
	private int BuZou = 1;
	private String PicSrc;
	private List<String> Pictures;
	/**
	 * Filled by the callback built in getDate when the status code is 1.
	 */
	private EditUserInfoVm wapinfo;

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void getDate(boolean openThreadMode) {

		// 构造访问的API参数对象
		ApiInputParams input = new ApiInputParams();

		// 回调
		new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn apiReturn) {
				// A null return is ignored. Status 1 stores the extended payload as
				// EditUserInfoVm, and any other status shows the returned title.
				if (apiReturn != null) {
					if (apiReturn.getStatusCode() == 1) {
						wapinfo = apiReturn.fromExtend(EditUserInfoVm.class);
					} else {
						UiHelper.showToast(GB_Add_GongGao_Activity.this,
								apiReturn.getTitle());
					}
				}
			}
		};
	}

	// 删除列表项
	public void delMiaoShuList(int number) {

		// Out-of-range indexes are ignored. This includes the default of 100 that the receiver
		// uses when the broadcast carries no "num" extra, unless the list has more than 100
		// entries.
		if (number >= 0 && listItems.size() > number) {
			listItems.remove(number);
			mAdapter.clearDemandList();
			mAdapter.addDemandList(listItems);
			setListViewHeight(mListView);

			mAdapter.notifyDataSetChanged();
		}

	}

	private BroadcastReceiver mReceiver;

	/**
	 * The receiver deletes the entry at the broadcast's "num" index; its other branches take no
	 * action. Only the two actions in the array below are registered here.
	 */
	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context arg0, Intent intent) {
				String action = intent.getAction();
				if (BrokerBroadcast.WAP_ADD_FANGYUAN_GEXINGLISTNUM
						.equals(action) == true) {

					int num = intent.getIntExtra("num", 100);

					delMiaoShuList(num);

				} else if (BrokerBroadcast.ACTION_INTEGRAL_REMIND
						.equals(action) == true
						|| BrokerBroadcast.ACTION_RELATEDME_REMIND
								.equals(action) == true
						|| BrokerBroadcast.ACTION_GUANGBO_REMIND
								.equals(action) == true
						|| BrokerBroadcast.ACTION_BULLETIN_REMIND
								.equals(action) == true) {

				} else if (BrokerBroadcast.ACTION_NEWHOUSEDEMAND_REMIND
						.equals(action) == true) {

				}

			}
		};

		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.WAP_ADD_FANGYUAN_GEXINGLISTNUM,
				BrokerBroadcast.ACTION_NEWHOUSEDEMAND_REMIND }, mReceiver);
	}

	private void unregistBroadcast() {
		// The null check and reset make repeated calls harmless, so the receiver is never
		// unregistered twice.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	/** ---------------------------------《内容》---------------------------------- **/

	private ApiResponseBase mLastCb;

	private GB_Add_GongGaoListItem mNewHouse;

	/**
	 * Starts a fresh, empty entry each time the content section is set up.
	 */
	private void addContent() {
		mNewHouse = new GB_Add_GongGaoListItem();
	}
}
