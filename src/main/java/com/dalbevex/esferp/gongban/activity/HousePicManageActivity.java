/*
 * Lets the user add and remove a listing's photos by category, then commits the changes one server
 * request at a time. initView builds a label and a HousePhotoOperationView for each entry of
 * SyConstDict.HousePhotoType_Add, and loadPhotos then fills each view with the server's photos of
 * its type. Save gathers operations 1 (new) and 2 (delete) into mCommitList, and
 * nextPhotoOperation walks that list by index: each response callback starts the next request.
 * Camera results reach onActivityResult through takePhotoType, isThumb and hdFile, so onTakePhoto
 * must record them before the camera returns.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.PhotoOperation;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDemandPhotoRelatedList;
import com.dalbevex.api.bean.SyDemandPhotoRelatedVm;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.dialog.SyMessageDialog;
import com.dalbevex.esferp.gongban.view.HousePhotoOperationView;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片管理：房源的图片按类别显示（与房源表单相同的类别），可添加、删除，
 * “保存”后逐张提交：新图上传，删除的图删除；全部成功后关闭，失败时重新取服务器上的图片。
 */
public class HousePicManageActivity extends BaseBackActivity implements
		HousePhotoOperationView.HousePhotoOperationListener {

	/**
	 * Listing id from the "DemandId" extra; it is the Id for loading and for uploads, but not for
	 * deletes.
	 */
	private String mDemandId;
	private LinearLayout mLlContent;
	/**
	 * One view per photo type, in initView order; lookups by type stop at the first match.
	 */
	private List<HousePhotoOperationView> photoViewList = new ArrayList<HousePhotoOperationView>();
	/**
	 * Rebuilt on every save; nextPhotoOperation reads it by index.
	 */
	private List<PhotoOperation> mCommitList;
	private SyMessageDialog mDlg;

	// 拍照时记下的类别和文件
	private int takePhotoType;
	/**
	 * Whether the camera was asked for only a thumbnail, which decides how onActivityResult finds
	 * the picture.
	 */
	private boolean isThumb;
	/**
	 * File the full-size photo is expected in when isThumb is false.
	 */
	private File hdFile;

	/**
	 * 类别与审核状态不影响图片的处理，按房源编号取图
	 */
	public static void show(Context context, String demandId, int demandCategory, boolean pass) {
		Intent intent = new Intent(context, HousePicManageActivity.class);
		intent.putExtra("DemandId", demandId);
		context.startActivity(intent);
	}

	@Override
	protected View getContentView() {
		ScrollView scrollView = new ScrollView(this);
		mLlContent = new LinearLayout(this);
		mLlContent.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(mLlContent);
		return scrollView;
	}

	@Override
	protected void initView() {
		setTitle("照片管理");
		((TextView) mBtnRight).setText("保存");
		mDemandId = getIntent().getStringExtra("DemandId");

		int padding = LocalDisplay.dp2px(10);
		for (SyDictVm type : SyConstDict.HousePhotoType_Add) {
			TextView tv = new TextView(this);
			tv.setText(type.getValue());
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setTextColor(getResources().getColor(R.color.comment_text_color));
			mLlContent.addView(tv);

			HousePhotoOperationView photoView = new HousePhotoOperationView(this, type.getKey(), true);
			photoView.setListener(this);
			photoViewList.add(photoView);
			mLlContent.addView(photoView.getView());
		}
		// Runs after every view is in photoViewList, because the response loop fills only the
		// views already listed.
		loadPhotos();
	}

	private void loadPhotos() {
		ApiInputParams params = new ApiInputParams();
		params.put("Id", mDemandId);
		OpenApi.getDemandImages(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// The activity may already be closed when the response arrives; a failed status
				// leaves the views as they are.
				if (isDestroy() || abr == null || abr.getStatusCode() != 1)
					return;
				SyDemandPhotoRelatedList list = abr.fromExtend(SyDemandPhotoRelatedList.class);
				// Every view gets a fresh list, and an empty one when the server returns nothing,
				// so photos shown earlier are replaced. Example: server photos of types 1, 1 and 3
				// give view 1 two items, view 3 one item and all other views none.
				for (HousePhotoOperationView view : photoViewList) {
					List<PhotoOperation> photos = new ArrayList<PhotoOperation>();
					if (list != null) {
						for (SyDemandPhotoRelatedVm vm : list) {
							if (vm.getTy() == view.getPhotoType())
								photos.add(new PhotoOperation(vm.getTy(), vm.getPic(), vm.getId()));
						}
					}
					view.setPhotoOperationList(photos);
				}
			}
		});
	}

	@Override
	protected void onRightButtonClick() {
		// Without login or network nothing is collected and no dialog opens.
		if (!BrokerApplication.checkLoginAndNetwork(true))
			return;
		mCommitList = new ArrayList<PhotoOperation>();
		for (HousePhotoOperationView view : photoViewList) {
			for (PhotoOperation po : view.getPhotoOperationList()) {
				// Operations other than 1 and 2, such as photos already on the server and left as
				// they are, are not sent.
				if (po.getOperation() == 1 || po.getOperation() == 2)
					mCommitList.add(po);
			}
		}
		mDlg = SyDialogHelper.showLoadingDlg(this, "正在保存");
		// With nothing to commit, index 0 already reaches the list size, so the screen reports
		// success and closes at once.
		nextPhotoOperation(0);
	}

	/**
	 * 新图：Id 为房源编号；删除：Id 为图片编号
	 */
	private void nextPhotoOperation(final int index) {
		// End of the chain: every request succeeded.
		if (index >= mCommitList.size()) {
			mDlg.dismiss();
			UiHelper.showToast(this, "保存成功", R.drawable.ok);
			finish();
			return;
		}
		PhotoOperation po = mCommitList.get(index);
		ApiInputParams input = new ApiInputParams();
		// Example: a new photo sends the listing id, while a delete sends that photo's own id.
		input.put("Id", po.getOperation() == 1 ? mDemandId : po.getId());
		input.put("Ty", po.getType());
		File photo = null;
		if (po.getOperation() == 1) {
			// Uploads a compressed copy of at most 2048×2048 written to a temporary file, not the
			// original file; the callback deletes that copy.
			photo = ImageUtils.compressImage(this, po.getPhoto(), 2048, 2048);
			input.put("Token", BrokerConfig.getInstance().getLastBroker().getFileToken());
			input.put("Mark", 7);
		}
		final File tempFile = photo;
		ApiResponseBase base = new ApiResponseBase() {
			@Override
			public void onResponse(boolean completed, ApiBaseReturn abr) {
				// Deleted before the isDestroy check, so the temporary copy is removed even when
				// the screen is gone.
				if (tempFile != null)
					tempFile.delete();
				if (isDestroy())
					return;
				// The chain moves forward only inside response callbacks, so each request starts
				// after the previous one has finished.
				if (abr != null && abr.getStatusCode() == 1) {
					nextPhotoOperation(index + 1);
				} else {
					// 已提交的部分以服务器为准
					mDlg.dismiss();
					// Items before the failing index are already done, so reloading shows what the
					// server holds now; the next save rebuilds the list from that state.
					loadPhotos();
				}
			}
		};
		if (po.getOperation() == 1) {
			OpenApi.uploadDemandImage(input, new File[]{photo}, base);
		} else {
			OpenApi.deleteDemandPhoto(input, base);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled picks or photos are ignored.
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == HousePhotoOperationView.REQUEST_CODE_SELECTED_HOUSE_PHOTO) {
			Object o = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			// The picker returns the photo type it was opened for; 0 if missing.
			int photoType = data.getIntExtra(ImageAddActivity.EXTRA_CODE, 0);
			// Without an ArrayList of files nothing is added.
			if (o instanceof ArrayList) {
				@SuppressWarnings("unchecked")
				ArrayList<File> files = (ArrayList<File>) o;
				for (HousePhotoOperationView view : photoViewList) {
					if (view.getPhotoType() == photoType) {
						view.setAddPhotoList(files);
						break;
					}
				}
			}
		} else if (requestCode == HousePhotoOperationView.REQUEST_CODE_TAKE_PHOTO) {
			// Relies on the fields that onTakePhoto stored before the camera opened.
			File photo = isThumb ? thumbPhoto(data) : hdFile;
			if (photo != null && photo.exists()) {
				// Wraps the new file's path with the recorded type and adds it to the view of that
				// type.
				addPhotoToView(new PhotoOperation(takePhotoType, 1, photo.toString()));
			} else {
				UiHelper.showToast(this, "拍照失败");
			}
		}
	}

	/**
	 * 只拿到小图时：先看返回的地址，否则保存返回的位图
	 */
	private File thumbPhoto(Intent data) {
		// First tries the path of the returned Uri; if no file exists there, falls back to the
		// bitmap in the "data" extra.
		Uri uri = data.getData();
		if (uri != null && new File(uri.getPath()).exists())
			return new File(uri.getPath());
		Bundle extras = data.getExtras();
		Bitmap bitmap = extras != null ? (Bitmap) extras.get("data") : null;
		if (bitmap == null)
			return null;
		try {
			// A timestamped name keeps successive saves from overwriting each other; a write error
			// counts as a failed photo.
			return ImageUtils.saveImage(this, "Sy" + System.currentTimeMillis() + ".jpg", bitmap);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public void onPhotoChangeType(PhotoOperation photoOperation) {
		// A view passes on a photo whose type has changed; it is added to the view of its new
		// type.
		addPhotoToView(photoOperation);
	}

	/**
	 * 把图片放入同类别的表格
	 */
	private void addPhotoToView(PhotoOperation photoOperation) {
		// If no view has this type, the photo is dropped without notice.
		for (HousePhotoOperationView view : photoViewList) {
			if (view.getPhotoType() == photoOperation.getType()) {
				view.addPhotoOperation(photoOperation);
				return;
			}
		}
	}

	@Override
	public void onTakePhoto(int photoType, boolean isThumb, File hdFile) {
		// Stored only for the following onActivityResult, since the camera result does not carry
		// these values.
		this.takePhotoType = photoType;
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}
}
