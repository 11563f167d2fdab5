/*
 * Shows one new-house demand, fetched by the id in the launching intent, as a stack of sections
 * rebuilt from scratch on every load, and in verify mode lets the user pick a verify status, edit
 * the note, manage photos and save. The pull-to-refresh container calls loadDemandDetail, which
 * may chain into loadDemandFollow, and both end in updateDemand, which redraws mRootHolder in a
 * fixed section order. Saving runs onRightButtonClick, which compresses and uploads new photos
 * first, then calls postDemand with the kept and new photo ids. A broadcast receiver registered in
 * onCreate and removed in onDestroy reloads the page when a follow task for this demand succeeds.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.PhotoOperation;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyCustomerFollow;
import com.dalbevex.api.bean.SyCustomerFollowList;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.api.bean.SyViewNewHouseDemandInfo;
import com.dalbevex.api.bean.SyViewPhotoVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.view.CustomerPhoneView;
import com.dalbevex.esferp.gongban.view.DemandFollowRowView;
import com.dalbevex.esferp.gongban.view.HousePhotoOperationView;
import com.dalbevex.esferp.gongban.view.NewHouseDemandContentView;
import com.dalbevex.esferp.gongban.view.RowItemSelect;
import com.dalbevex.esferp.task.FollowTask;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.ui.activity.ImageBrowserActivity;
import com.dalbevex.esferp.ui.view.PtrScrollContent;
import com.dalbevex.esferp.util.ImageUtils;
import com.dalbevex.esferp.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XinFangBaoBeiDetailActivity extends BaseBackActivity implements
		HousePhotoOperationView.HousePhotoOperationListener {

	private PtrScrollContent mPtrScroll;
	private LinearLayout mRootHolder;

	private String mDemandId;
	private SyViewNewHouseDemandInfo mNewHouseDemand;

	/**
	 * Set only from the "Verify" extra; it switches the title bar save button, the verify row, the
	 * editable photo panel and the bottom new-button on or off.
	 */
	private boolean mVerify;

	/**
	 * Starts at the first dict entry and is replaced in updateDemand when the server's getSta() is
	 * a valid index, or in the dialog when the user picks an entry; its key is what postDemand
	 * sends as "Sid".
	 */
	private SyDictVm mVerifyStatus = SyConstDict.NewHouseVerifyResultDict
			.get(0);
	private Button mBtnWriteFollow;
	private Button mBtnBaoBei;
	private EditText mEdtNote;

	private BroadcastReceiver mReceiver;

	private RowItemSelect rowVerify;

	private HousePhotoOperationView hpoView;
	/**
	 * isThumb and hdFile are set by onTakePhoto before the camera opens and read back in
	 * onActivityResult, so they are saved and restored across activity recreation.
	 */
	private boolean isThumb;
	private File hdFile;

	private List<SyCustomerFollow> mFollowList;

	private PopupWindow mPopupWindow;

	private RowItemSelect rowPic;

	private View mDivSave;

	public static void showDemandDetail(Context context, String demandId) {
		Intent in = new Intent(context, XinFangBaoBeiDetailActivity.class);
		in.putExtra("DemandId", demandId);
		context.startActivity(in);
	}

	public static void verifyDemand(Context context, String demandId) {
		Intent in = new Intent(context, XinFangBaoBeiDetailActivity.class);
		in.putExtra("DemandId", demandId);
		in.putExtra("Verify", true);
		context.startActivity(in);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent in = getIntent();
		mDemandId = in.getStringExtra("DemandId");
		mVerify = in.getBooleanExtra("Verify", false);
		// Restoring the camera state here lets a camera result delivered to a recreated activity
		// still find the file it should read.
		if (savedInstanceState != null) {
			isThumb = savedInstanceState.getBoolean("IsThumb");
			hdFile = (File) savedInstanceState.getSerializable("HdFile");
		}

		super.onCreate(savedInstanceState);

		// mPtrScroll is used right after super.onCreate, so getContentView must already have run
		// during it; the initial page load goes through getPage and so into loadDemandDetail.
		mPtrScroll.loadInitialPage(true);

		registBroadcast();
	}

	@Override
	public void onDestroy() {

		unregistBroadcast();

		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("IsThumb", isThumb);
		outState.putSerializable("HdFile", hdFile);
	}

	@Override
	protected View getContentView() {
		View v = getLayoutInflater().inflate(R.layout.panel_demand_detail,
				null);
		mRootHolder = (LinearLayout) v.findViewById(R.id.ll_demand_root);

		// getPage ignores pageIndex because the page is a single detail view; every load or
		// refresh simply refetches the whole demand.
		mPtrScroll = new PtrScrollContent(this, v) {

			@Override
			protected void getPage(int pageIndex, boolean isRefresh) {
				loadDemandDetail(isRefresh);
			}
		};

		return mPtrScroll.getView();
	}

	@Override
	protected void initView() {
		mBtnWriteFollow = (Button) findViewById(R.id.btn_write_genjin);
		mBtnWriteFollow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks before the first successful load do nothing, since the demand is still
				// null.
				if (mNewHouseDemand != null) {
					FaGuangBoActivity.followBaoBei(
							XinFangBaoBeiDetailActivity.this, mDemandId);
				}
			}
		});

		mDivSave = findViewById(R.id.div_save);

		if (mVerify) {
			setTitle(R.string.baobei_process);
			((Button) mBtnRight).setTextColor(getResources().getColor(
					R.color.white));
			((Button) mBtnRight).setText(R.string.save);
		} else {
			setTitle(R.string.baobei_process);
			mBtnRight.setVisibility(View.GONE);
			mDivSave.setVisibility(View.GONE);
		}
	}

	private void addBtnBaoBei() {
		// The null check on mBtnBaoBei makes this run once, so repeated refreshes do not stack
		// extra bottom panels; it also waits until a demand has loaded.
		if (mBtnBaoBei == null && mNewHouseDemand != null) {
			View v = getLayoutInflater()
					.inflate(R.layout.panel_new_baobei, null);
			addContentView(v);

			mBtnBaoBei = (Button) v.findViewById(R.id.btn_new_baobei);
			mBtnBaoBei.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					XinFangBaoBeiActivity.show(
							XinFangBaoBeiDetailActivity.this, null, null,
							mNewHouseDemand.getName(), mNewHouseDemand.getTel());
				}
			});
		}
	}

	/**
	 * bc is passed unchanged to both requests. mNewHouseDemand is replaced only on status code 1,
	 * so a failed refresh after a good load redraws the old data instead of clearing the page.
	 */
	private void loadDemandDetail(final boolean bc) {
		ApiInputParams input = new ApiInputParams("Id", mDemandId);
		OpenApi.getNewHouseDemandInfo(input, bc, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Only responses with completed true are handled. Others return without loadComplete
				// or a redraw.
				if (!completed) {
					return;
				}

				if (abr != null && abr.getStatusCode() == 1) {
					mNewHouseDemand = abr
							.fromExtend(SyViewNewHouseDemandInfo.class);
				}

				// When getFc() is above zero, finishing the refresh and redrawing wait for the
				// follow request; otherwise they happen here.
				if (mNewHouseDemand != null && mNewHouseDemand.getFc() > 0) {
					loadDemandFollow(bc);
				} else {
					mPtrScroll.loadComplete();
					updateDemand();
				}
			}
		});
	}

	private void loadDemandFollow(boolean bc) {
		ApiInputParams input = new ApiInputParams("Id", mDemandId);
		// The follow request asks for "Cp" 1 and "Ps" 2; addFollow hands whatever list comes back
		// to the follow row view.
		input.put("Cp", 1);
		input.put("Ps", 2);
		OpenApi.getDemandFollowList(input, bc, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				if (!completed) {
					return;
				}

				mPtrScroll.loadComplete();

				// Cleared before parsing so a failed response leaves no stale list, which makes
				// addFollow hide the follow section.
				mFollowList = null;

				if (abr != null && abr.getStatusCode() == 1) {
					SyCustomerFollowList scf = abr
							.fromExtend(SyCustomerFollowList.class);
					mFollowList = scf.getList();
				}

				updateDemand();
			}
		});
	}

	private void updateDemand() {
		// Called before the null check on purpose of order only; addBtnBaoBei checks for a loaded
		// demand itself.
		if (!mVerify) {
			addBtnBaoBei();
		}

		if (mNewHouseDemand == null)
			return;

		// Out-of-range values keep the current status; for example with three dict entries,
		// getSta() 2 selects the third entry, while 5 or -1 leaves mVerifyStatus unchanged. A
		// refresh therefore overwrites a status the user picked but has not saved.
		if (mNewHouseDemand.getSta() >= 0
				&& mNewHouseDemand.getSta() < SyConstDict.NewHouseVerifyResultDict
						.size())
			mVerifyStatus = SyConstDict.NewHouseVerifyResultDict
					.get(mNewHouseDemand.getSta());

		// Every add method creates new views, so the holder is emptied first to stop a refresh
		// from duplicating sections.
		mRootHolder.removeAllViews();

		addContent();
		addCustomerInfo();
		addVerify();
		addPic();
		addNote();
		addLog();
		addFollow();
	}

	private void addContent() {
		NewHouseDemandContentView vn = new NewHouseDemandContentView(this);
		mRootHolder.addView(vn.getView());
		vn.bindNewHouseDemand(mNewHouseDemand);
	}

	private void addNote() {
		String note = mNewHouseDemand.getRe();
		if (StringUtils.isEmpty(note))
			return;

		LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.panel_info, null);
		TextView tv = (TextView) ll.findViewById(R.id.tv_info_title);
		tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		tv.setText(R.string.baobei_note);

		// Only when getIszc() is 1 is the note shown in an editable three-line box capped at 500
		// characters; postDemand reads that box back under the same condition.
		if (mNewHouseDemand.getIszc() == 1) {
			mEdtNote = new EditText(this);
			mEdtNote.setText(note);
			mEdtNote.setBackgroundResource(R.color.transparent);
			mEdtNote.setGravity(Gravity.TOP | Gravity.LEFT);
			mEdtNote.setTextColor(getResources().getColor(
					R.color.content_text_color));
			mEdtNote.setLineSpacing(0, 1.2f);
			mEdtNote.setLines(3);
			mEdtNote.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			int dp12 = LocalDisplay.dp2px(12);
			mEdtNote.setPadding(dp12, dp12, dp12, dp12);
			mEdtNote.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					500) });

			ll.addView(mEdtNote, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

		} else {
			TextView tvNote = new TextView(this);
			tvNote.setText(note);
			tvNote.setTextColor(getResources().getColor(
					R.color.content_text_color));
			tvNote.setLineSpacing(0, 1.2f);
			int dp12 = LocalDisplay.dp2px(12);
			tvNote.setPadding(dp12, dp12, dp12, dp12);

			ll.addView(tvNote, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		mRootHolder.addView(ll);

		setMargin(ll);
	}

	private void addLog() {
		List<String> logs = mNewHouseDemand.getLog();
		if (logs == null || logs.size() == 0)
			return;

		LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.panel_info, null);
		TextView tv = (TextView) ll.findViewById(R.id.tv_info_title);
		tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		tv.setText(R.string.baobei_log);

		TextView tvLog = new TextView(this);
		// Entries are joined with newlines and no trailing one, so ["a", "b"] becomes "a\nb"; the
		// empty check above guarantees logs.get(0) exists.
		tvLog.append(logs.get(0));
		for (int i = 1; i < logs.size(); i++) {
			tvLog.append("\n");
			tvLog.append(logs.get(i));
		}
		tvLog.setTextColor(getResources().getColor(R.color.content_text_color));
		tvLog.setLineSpacing(0, 1.2f);
		int dp12 = LocalDisplay.dp2px(12);
		tvLog.setPadding(dp12, dp12, dp12, dp12);

		ll.addView(tvLog, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		mRootHolder.addView(ll);
		setMargin(ll);
	}

	private void addCustomerInfo() {
		String name = mNewHouseDemand.getName();
		String phone = mNewHouseDemand.getTel();
		// The section is skipped when either the name or the phone is empty.
		if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone))
			return;

		LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.panel_info, null);
		TextView tv = (TextView) ll.findViewById(R.id.tv_info_title);
		tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		tv.setText(R.string.customer_info);

		CustomerPhoneView cpv = new CustomerPhoneView(this);
		cpv.bindCustomer(name, phone);
		ll.addView(cpv.getView(), LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		mRootHolder.addView(ll);
		setMargin(ll);
	}

	private void addVerify() {
		// The row appears only in verify mode and when getIszc() is 1; it is the only way into
		// showVerifyDialog, which is why that dialog can use rowVerify without a null check.
		if (mVerify && mNewHouseDemand.getIszc() == 1) {
			rowVerify = new RowItemSelect(this,
					getString(R.string.baobei_shenghe), mVerifyStatus.getValue()) {

				@Override
				protected void showSelector() {
					showVerifyDialog();
				}
			};
			rowVerify.setNameTextColor(getResources().getColor(
					R.color.title_text_color));
			rowVerify.setBackground(R.drawable.top_bottom_border_bg_selector);
			mRootHolder.addView(rowVerify.getView(),
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			setMargin(rowVerify.getView());
		}
	}

	private void addPic() {
		List<SyViewPhotoVm> pics = mNewHouseDemand.getPic();
		// In verify mode the photos go into an editable panel; otherwise only a row with the photo
		// count is shown.
		if (mVerify) {
			LinearLayout ll = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.panel_info, null);
			TextView tv = (TextView) ll.findViewById(R.id.tv_info_title);
			tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			tv.setText(R.string.fujian_pic);

			// The panel is added with width -1 (MATCH_PARENT) and a fixed height of 200 pixels.
			hpoView = new HousePhotoOperationView(this, 0, false);
			hpoView.getView().setBackgroundResource(R.color.transparent);
			hpoView.setListener(this);
			ll.addView(hpoView.getView(), -1, 200);

			List<PhotoOperation> pos = new ArrayList<PhotoOperation>();
			if (pics != null && pics.size() >= 0) {
				for (SyViewPhotoVm vm : pics) {
					// Existing server photos carry their id, which onRightButtonClick uses to tell
					// them apart from newly added local files.
					PhotoOperation po = new PhotoOperation(0, vm.getPic(),
							vm.getId());
					pos.add(po);
				}
			}
			hpoView.setPhotoOperationList(pos);

			mRootHolder.addView(ll);
			setMargin(ll);

		} else if (pics != null && pics.size() >= 0) {
			rowPic = new RowItemSelect(this, getString(R.string.fujian_pic),
					String.format("%d张", pics.size())) {

				// The picture list is read again at tap time, so a refresh since the row was built
				// is reflected; browsing always starts at the first image.
				@Override
				protected void showSelector() {
					ArrayList<String> images = new ArrayList<String>();
					List<SyViewPhotoVm> pics = mNewHouseDemand.getPic();

					for (SyViewPhotoVm vm : pics) {
						images.add(vm.getPic());
					}

					ImageBrowserActivity.browseImageUrlList(
							XinFangBaoBeiDetailActivity.this, images, 0, true);

				}
			};
			rowPic.setBackground(R.drawable.top_bottom_border_bg_selector);
			mRootHolder.addView(rowPic.getView(), LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			setMargin(rowPic.getView());
		}
	}

	private void addFollow() {
		// The follow row is always added and then hidden or shown, so it keeps its place as the
		// last section.
		DemandFollowRowView rvf = new DemandFollowRowView(this);
		mRootHolder.addView(rvf.getView());
		setMargin(rvf.getView());

		// Shown only with getFc() above zero and a non-empty list, which is only possible after
		// loadDemandFollow succeeded.
		if (mNewHouseDemand.getFc() > 0 && mFollowList != null
				&& mFollowList.size() > 0) {
			rvf.getView().setVisibility(View.VISIBLE);
			rvf.bindBaoBeiFollow(mNewHouseDemand.getId(),
					mNewHouseDemand.getFc(), mFollowList);
		} else {
			rvf.getView().setVisibility(View.GONE);
		}

	}

	/**
	 * Puts a 12dp gap above a section.
	 */
	private void setMargin(View v) {
		setMargin(v, 0, LocalDisplay.dp2px(12), 0, 0);
	}

	/**
	 * The cast needs the view to be in a LinearLayout already, so callers invoke this after
	 * addView; called earlier, getLayoutParams would not hold LinearLayout params.
	 */
	private void setMargin(View v, int l, int t, int r, int b) {
		LinearLayout.LayoutParams lp = (LayoutParams) v.getLayoutParams();
		lp.setMargins(l, t, r, b);
	}

	private void showVerifyDialog() {
		View v = getLayoutInflater().inflate(R.layout.base_dialog, null);

		TextView tvTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
		LinearLayout llHolder = (LinearLayout) v
				.findViewById(R.id.ll_dialog_body_holder);

		v.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		// Each row carries its dict entry as its tag, so one shared listener can store the chosen
		// entry, update the row text and close the popup.
		OnClickListener itemListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				mVerifyStatus = (SyDictVm) v.getTag();
				rowVerify.setValue(mVerifyStatus.getValue());
				mPopupWindow.dismiss();
			}
		};

		tvTitle.setText(R.string.gengjin_type);

		int dp12 = LocalDisplay.dp2px(12);
		for (int i = 0; i < SyConstDict.NewHouseVerifyResultDict.size(); i++) {
			SyDictVm vm = SyConstDict.NewHouseVerifyResultDict.get(i);

			TextView tvAction = new TextView(this);
			tvAction.setTag(vm);

			tvAction.setOnClickListener(itemListener);

			tvAction.setText(vm.getValue());

			// The last row gets a different background from the others, which use a bottom-border
			// background.
			if (i == SyConstDict.NewHouseVerifyResultDict.size() - 1) {
				tvAction.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tvAction.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}

			tvAction.setPadding(dp12, dp12, dp12, dp12);
			tvAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// The current choice is marked in red by equals, so it depends on SyDictVm equality
			// rather than on position.
			if (vm.equals(mVerifyStatus))
				tvAction.setTextColor(getResources()
						.getColor(R.color.app_red));
			else
				tvAction.setTextColor(getResources().getColor(
						R.color.content_text_color));

			llHolder.addView(tvAction, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		// The popup fills the screen and is focusable; the view's blank area closes it without
		// changing the status.
		mPopupWindow = new PopupWindow(v,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);

		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);

		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAtLocation(mRootHolder, Gravity.NO_GRAVITY, 0, 0);

	}

	private void registBroadcast() {
		if (mReceiver == null) {
			// The receiver is created once and reused if registration runs again.
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action)) {
						Object obj = intent.getExtras().get(
								BrokerBroadcast.BUNDLE_TASK);
						if (obj != null && obj instanceof FollowTask) {
							FollowTask task = (FollowTask) obj;

							// Only a finished task (status 1) for this same demand id triggers a
							// reload; tasks for other demands are ignored.
							if (task.getStatus() == 1) {
								if (mDemandId.equals(task.getDemandId())) {
									loadDemandDetail(true);
								}
							}
						}
					}
				}
			};
		}

		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_WRITE_FOLLOW }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_baobei_detial;
	}

	@Override
	public void onTakePhoto(int source, boolean isThumbnail, File file) {
		isThumb = isThumbnail;
		hdFile = file;
	}

	@Override
	public void onPhotoChangeType(PhotoOperation po) {
		// do nothing
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == HousePhotoOperationView.REQUEST_CODE_SELECTED_HOUSE_PHOTO
				&& resultCode == Activity.RESULT_OK) {
			Object obj = data.getExtras().get(
					ImageAddActivity.RESULT_SELECTED_IMAGES);
			if (obj != null) {
				try {
					// The extra is cast to a list of files; an exception here leaves the photo
					// panel unchanged.
					@SuppressWarnings("unchecked")
					ArrayList<File> files = (ArrayList<File>) obj;
					hpoView.setAddPhotoList(files);

				} catch (Exception e) {

				}
			}

		} else if (requestCode == HousePhotoOperationView.REQUEST_CODE_TAKE_PHOTO
				&& resultCode == Activity.RESULT_OK) {

			// For a thumbnail, a file at the returned URI is used when it exists; failing that,
			// the bitmap in the "data" extra is saved under "Sy" plus the current milliseconds
			// plus ".jpg", and hdFile is repointed at it.
			if (isThumb) {
				Uri imageUri = data.getData();
				File file = null;
				if (imageUri != null) {
					file = new File(imageUri.getPath());
				}
				if (file != null && file.exists()) {
					addTakePhotoToView(file);
				} else {
					Bundle bundle = data.getExtras();
					Bitmap bitmap = null;
					if (bundle != null) {
						bitmap = (Bitmap) bundle.get("data");
					}
					if (bitmap != null) {
						try {
							String fname = "Sy"
									+ String.valueOf(System
											.currentTimeMillis()) + ".jpg";
							hdFile = ImageUtils.saveImage(this, fname, bitmap);
							addTakePhotoToView(hdFile);
						} catch (IOException e) {
							e.printStackTrace();
							UiHelper.showToast(this, "拍照失败");
						}
					} else {
						UiHelper.showToast(this, "拍照失败");
					}
				}
			} else {
				// For a full-size photo the camera wrote into hdFile, so only its existence is
				// checked; scanPhoto then passes the path to ImageUtils.scanPhoto.
				if (hdFile.exists()) {
					addTakePhotoToView(hdFile);
					ImageUtils.scanPhoto(this, hdFile.toString());
				} else {
					UiHelper.showToast(this, "拍照失败");
				}
			}

		}
	}

	private void addTakePhotoToView(File photo) {
		// A photo added this way has no id, so onRightButtonClick treats it as one to upload.
		PhotoOperation po = new PhotoOperation();
		po.setType(0);
		po.setOperation(1);
		po.setPhoto(photo.toString());

		hpoView.addPhotoOperation(po);
	}

	@Override
	protected void onRightButtonClick() {
		if (!BrokerApplication.checkLoginAndNetwork(true)) {
			return;
		}

		final ArrayList<String> pids = new ArrayList<String>();
		final ArrayList<File> filesToUpload = new ArrayList<File>();
		List<PhotoOperation> pos = hpoView.getPhotoOperationList();

		// Entries without an id are uploaded; entries with an id are kept only when their
		// operation is 0, and other id'd entries are left out of the save. For example, a new
		// local photo, "a" with operation 0 and "b" with another operation give one upload and
		// pids ["a"].
		if (pos != null && pos.size() > 0) {
			for (PhotoOperation po : pos) {
				if (StringUtils.isEmpty(po.getId())) {// 待上传的
					filesToUpload.add(new File(po.getPhoto()));
				} else if (po.getOperation() == 0) {
					pids.add(po.getId());
				}
			}
		}

		if (filesToUpload.size() > 0) {
			final SyMessageDialog dlg = SyDialogHelper.showLoadingDlg(this,
					"正在上传图片");

			ApiInputParams params = new ApiInputParams();
			params.put("Token", BrokerConfig.getInstance().getLastBroker()
					.getFileToken());
			params.put("Mark", 7);
			params.put("Dir", 0);

			final File[] files = new File[filesToUpload.size()];
			final List<File> tempFiles = new ArrayList<File>();

			for (int i = 0; i < filesToUpload.size(); i++) {
				// Each file goes through compressImage with 1024 by 1024 arguments; files keeps
				// the order of filesToUpload.
				File hd = ImageUtils.compressImage(BrokerApplication.gApplication, filesToUpload.get(i).toString(), 1024, 1024);
				// The check is by reference, so only a file object that differs from the source is
				// deleted after the upload.
				if (hd != filesToUpload.get(i)) {// 经过压缩，生成新文件，需要删除
					tempFiles.add(hd);
				}
				files[i] = hd;
			}

			OpenApi.uploadRelatedPhoto(params, files, new ApiResponseBase() {
				@Override
				public void onResponse(boolean completed, ApiBaseReturn abr) {
					// The loading dialog and the temporary files are cleared whatever the outcome;
					// this callback does not check completed.
					dlg.dismiss();

					if (tempFiles.size() > 0) {
						for (File tf : tempFiles) {
							tf.delete();
						}
					}

					// The returned ids are added after the kept ones, so ["a"] plus an upload
					// returning ["x"] posts ["a", "x"]; on failure an error dialog appears and
					// nothing is saved.
					if (abr != null && abr.getStatusCode() == 1) {
						String[] rs = abr.fromExtend(String[].class);
						pids.addAll(Arrays.asList(rs));
						postDemand(pids);
					} else {
						SyDialogHelper.showErrorDlg(
								XinFangBaoBeiDetailActivity.this, "图片上传失败",
								null, "确定");
					}
				}
			});

		} else {
			postDemand(pids);
		}

	}

	private void postDemand(ArrayList<String> pids) {
		ApiInputParams params = new ApiInputParams("Id",
				mNewHouseDemand.getId());

		// Each id becomes its own "Pid" entry; with no ids at all the literal string "null" is
		// sent instead.
		if (pids != null && pids.size() > 0) {
			for (String pid : pids) {
				params.put(new String("Pid"), pid);
			}
		} else {
			params.put("Pid", "null");
		}

		params.put("Sid", mVerifyStatus.getKey());
		// "Ver" is taken from the last loaded demand.
		params.put("Ver", mNewHouseDemand.getVer());

		// The note is read from the editor only when it was built as editable, and an empty note
		// is not sent.
		if (mNewHouseDemand.getIszc() == 1 && mEdtNote != null) {
			String note = mEdtNote.getText().toString();
			if (!StringUtils.isEmpty(note)) {
				params.put("Re", note);
			}
		}

		OpenApi.editNewHouseDemand(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Only status code 1 counts as success: it shows the success dialog, reloads the
				// page and broadcasts the change; any other outcome leaves the screen as is with
				// no message.
				if (abr != null && abr.getStatusCode() == 1) {
					SyDialogHelper.showSuccessDlg(
							XinFangBaoBeiDetailActivity.this, "保存成功", null,
							"确定");
					loadDemandDetail(true);
					BrokerBroadcast.broadcastBaobeiChanged();
				}
			}
		});
	}
}
