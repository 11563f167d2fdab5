/*
 * Shows a four-column photo grid for one photo type of a finance order and records edits as
 * PhotoOperation entries in photoOperationList, which the caller reads back afterwards. The
 * adapter shows every entry not marked deleted (code 2), then one trailing "add" cell. Tapping the
 * add cell opens a popup to take a photo or pick from the album; both start activities whose
 * results return to the host activity's onActivityResult under the two request codes. Each list
 * change goes through notifyDataSetChanged and then updateSelectedHight, because the adapter
 * caches its count and the grid height is set by hand from the cell size.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.bean.PhotoOperation;
import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.bean.FinanceOrderType;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.ui.activity.ImageBrowserActivity;
import com.dalbevex.esferp.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FinancePhotoOperationView implements AdapterView.OnItemClickListener {
    /**
     * Passed to startActivityForResult by addPhoto and takePhoto, so the host activity can tell
     * the two results apart.
     */
    public static int REQUEST_CODE_SELECTED_FINANCE_PHOTO = 201;
    public static int REQUEST_CODE_TAKE_PHOTO = 202;

    private GridView gvPhoto;
    private PopupWindow mPopupWindow;
    private SelectedPhotoAdapter selectedAdapter;
    private HousePhotoOperationListener listener;
    private int photoType;
    private boolean canChangeType;
    private Activity mActivity;
    private List<PhotoOperation> photoOperationList = new ArrayList<PhotoOperation>();
    /**
     * Chooses which dictionary list showChangeTypeDlg offers; a value matching none of its
     * branches gives an empty list.
     */
    private int financeType = 1; //默认值
    /**
     * When false, onItemClick ignores taps and getView attaches no delete or change-type
     * listeners.
     */
    private boolean mIsSelect = true; //true 编辑 false 浏览

    public int getFinanceType() {
        return financeType;
    }

    public boolean ismIsSelect() {
        return mIsSelect;
    }

    public void setmIsSelect(boolean mIsSelect) {
        this.mIsSelect = mIsSelect;
    }

    public void setFinanceType(int financeType) {
        this.financeType = financeType;
    }

    /**
     * photoType is stamped on every new local photo and sent to the picker and camera listener;
     * canChangeType decides whether photo cells show the change-type button.
     */
    public FinancePhotoOperationView(Activity activity, int photoType, boolean canChangeType) {
        this.mActivity = activity;
        this.photoType = photoType;
        this.canChangeType = canChangeType;

        gvPhoto = new GridView(mActivity);
        gvPhoto.setNumColumns(4);
        gvPhoto.setVerticalSpacing(10);
        gvPhoto.setHorizontalSpacing(10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gvPhoto.setLayoutParams(lp);
        gvPhoto.setBackgroundResource(R.drawable.top_border_bg);
        gvPhoto.setPadding(10, 10, 10, 10);
        gvPhoto.setSelector(R.color.transparent);
        gvPhoto.setOnItemClickListener(this);
        selectedAdapter = new SelectedPhotoAdapter();
        gvPhoto.setAdapter(selectedAdapter);
    }

    public View getView() {
        return gvPhoto;
    }

    public int getPhotoType() {
        return photoType;
    }

    public List<PhotoOperation> getPhotoOperationList() {
        return photoOperationList;
    }

    /**
     * Keeps the caller's list object itself, so later edits here are visible to the caller, and
     * the reverse.
     */
    public void setPhotoOperationList(List<PhotoOperation> photoOperationList) {
        this.photoOperationList = photoOperationList;
        selectedAdapter.notifyDataSetChanged();
        updateSelectedHight();
    }

    public void addPhotoOperation(PhotoOperation po) {
        // A null list or an entry already present (as judged by equals) changes nothing.
        if (photoOperationList != null && !photoOperationList.contains(po)) {
            photoOperationList.add(po);
            selectedAdapter.notifyDataSetChanged();
            updateSelectedHight();
        }
    }

    /**
     * Replaces every locally added entry (code 1) with the given files and leaves codes 0, 2 and 3
     * alone. For example [A(0), B(1), C(1)] with files [X] becomes [A(0), X(1)]. Matches are
     * gathered first and removed afterwards, so the list is not changed while it is being
     * iterated.
     */
    public void setAddPhotoList(List<File> photoList) {
        List<PhotoOperation> templist = new ArrayList<PhotoOperation>();
        for (PhotoOperation po : photoOperationList) {
            if (po.getOperation() == 1) {
                templist.add(po);
            }
        }
        if (templist.size() > 0) {
            photoOperationList.removeAll(templist);
        }
        for (File f : photoList) {
            photoOperationList.add(new PhotoOperation(photoType, 1, f.toString()));
        }
        selectedAdapter.notifyDataSetChanged();
        updateSelectedHight();
    }

    public void setListener(HousePhotoOperationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //true 编辑 false 浏览
        if (!mIsSelect) return;
        // getCount is the visible photos plus one, so the last position is always the add cell.
        if (position >= selectedAdapter.getCount() - 1) {
            showPhotoActionDlg();
        } else {
            PhotoOperation po = selectedAdapter.getPhotoOperation(position);
            if (po != null) {
                // Code 1 entries hold a local file path; every other code holds a URL.
                if (po.getOperation() == 1) {
                    ImageBrowserActivity.browseImageFile(mActivity, new File(po.getPhoto()));
                } else {
                    ImageBrowserActivity.browseImageUrl(mActivity, po.getPhoto());
                }
            }
        }
    }

    // Operation codes: 0 unchanged, 1 newly added local file, 2 deleted, 3 type changed
    private View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A server photo (code 0) is only marked deleted, so it disappears from the grid but
            // stays in the list as a record. A photo never uploaded (code 1) is simply dropped.
            // Code 2 entries are never shown, so they cannot reach this handler.
            PhotoOperation po = (PhotoOperation) v.getTag();
            if (po.getOperation() == 0) {
                po.setOperation(2);
            } else if (po.getOperation() == 1) {
                photoOperationList.remove(po);
            } else if (po.getOperation() == 3) {
                // The original type is put back before the photo is marked deleted, so the
                // deletion record carries the type it was first stored under.
                po.setType(po.getChangeFromType());
                po.setOperation(2);
            }
            selectedAdapter.notifyDataSetChanged();
            updateSelectedHight();
        }
    };

    private View.OnClickListener changeTypeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PhotoOperation po = (PhotoOperation) v.getTag();
            showChangeTypeDlg(po);
        }
    };

    /**
     * onPhotoChangeType is called after the entry has left this view's list. onTakePhoto is called
     * before the camera starts, with the output file, or with null and isSmallFileOnly true when
     * there is no external storage.
     */
    public interface HousePhotoOperationListener {
        void onPhotoChangeType(PhotoOperation photoOperation);
        void onTakePhoto(int photoType, boolean isSmallFileOnly, File fileSystemPic);
    }

    /**
     * count is cached and only recomputed by calcCount; it always equals the non-deleted entries
     * plus one for the add cell.
     */
    private class SelectedPhotoAdapter extends BaseAdapter {
        /**
         * Side length in pixels of the most recent cell, set in getView and read by
         * updateSelectedHight; stays 0 until the grid has a width.
         */
        private int mHeight;
        private int count = 0;

        /**
         * For codes [0, 2, 1], count becomes 3: two visible photos plus the add cell.
         */
        private void calcCount() {
            count = 1;
            for (PhotoOperation po : photoOperationList) {
                if (po.getOperation() != 2) {
                    count++;
                }
            }
        }

        /**
         * Maps a grid position to the position-th non-deleted entry. For [A(2), B(0), C(1)],
         * position 1 gives C. The add-cell position returns null.
         */
        private PhotoOperation getPhotoOperation(int position) {
            if (position < count - 1) {
                int t = 0;
                for (PhotoOperation po : photoOperationList) {
                    if (po.getOperation() != 2) {
                        if (t == position) {
                            return po;
                        }
                        t++;
                    }
                }
            }
            return null;
        }

        @Override
        public void notifyDataSetChanged() {
            // Count must be refreshed before the base class notifies, because getCount returns the
            // cached value.
            calcCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Only true before the first calcCount, which always leaves count at 1 or more.
            if (count < 1) {
                calcCount();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return getPhotoOperation(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PhotoHolder holder = null;
            if (view == null) {
                view = mActivity.getLayoutInflater().inflate(R.layout.house_photo_item, null);
                holder = new PhotoHolder();
                holder.ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
                holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.btnDelete = (ImageButton) view.findViewById(R.id.iv_delete);
                holder.btnChangeType = (ImageButton) view.findViewById(R.id.iv_change_type);
                view.setTag(holder);
            } else {
                holder = (PhotoHolder) view.getTag();
            }
            // Size each cell to a quarter of the available width
            RelativeLayout.LayoutParams params;
            // The width is 0 before the first layout; the cell size and images are then skipped.
            // With a width of 690, (690 - 50) / 4 = 160 px per cell. The 50 equals the grid's 20
            // px of side padding plus three 10 px column gaps.
            int w = viewGroup.getWidth();
            if (w > 0) {
                w = (w - 50) / 4;
                mHeight = w;
                params = new RelativeLayout.LayoutParams(w, w);
                holder.ivPhoto.setLayoutParams(params);
            }

            // Positions below count - 1 are photos; the last one is the add cell.
            if (i < count - 1) {
                PhotoOperation po = getPhotoOperation(i);
                if (w > 0) {
                    // Same path-or-URL split as in onItemClick.
                    if (po.getOperation() == 1) {
                        UiHelper.setImage(new File(po.getPhoto()), holder.ivPhoto, null);
                    } else {
                        UiHelper.setImage(po.getPhoto(), holder.ivPhoto, null);
                    }
                }

                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.btnDelete.setTag(po);
                if(mIsSelect) {//true 为编辑并能操作，false为浏览和不能
                    holder.btnDelete.setOnClickListener(deleteClick);
                }

                if (canChangeType && mIsSelect) {
                    holder.btnChangeType.setVisibility(View.VISIBLE);
                    holder.btnChangeType.setTag(po);
                    holder.btnChangeType.setOnClickListener(changeTypeClick);
                } else {
                    holder.btnChangeType.setVisibility(View.GONE);
                }
            } else {
                if (w > 0) {
                    UiHelper.setImage(R.drawable.addphoto, holder.ivPhoto, null);
                }
                // Tags and listeners are cleared so that a recycled add cell keeps no reference to
                // a photo it showed before.
                holder.btnDelete.setVisibility(View.GONE);
                holder.btnDelete.setTag(null);
                holder.btnDelete.setOnClickListener(null);
                holder.btnChangeType.setVisibility(View.GONE);
                holder.btnChangeType.setTag(null);
                holder.btnChangeType.setOnClickListener(null);
            }
            return view;
        }

        private class PhotoHolder {
            private ImageView ivPhoto;
            private ImageButton btnDelete;
            private ImageButton btnChangeType;
        }
    }

    /**
     * Rows are count / 4 rounded up. With 5 cells and a 160 px cell, that gives 2 rows and a
     * height of 160 * 2 + 10 + 20 = 350, where 10 is the vertical spacing and 20 is the top and
     * bottom padding. The 100 ms delay gives getView a chance to set mHeight; if it is still 0,
     * only the spacing and padding remain.
     */
    private void updateSelectedHight() {
        final int row = (selectedAdapter.getCount() + 3) / 4;
        gvPhoto.postDelayed(new Runnable() {
            @Override
            public void run() {
                gvPhoto.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, selectedAdapter.mHeight * row + (row - 1) * 10 + 20));
            }
        }, 100);
    }

    /**
     * Sends the files already added locally (code 1) so the picker opens with them selected; its
     * result arrives under REQUEST_CODE_SELECTED_FINANCE_PHOTO.
     */
    private void addPhoto() {
        ArrayList<File> originSelect = new ArrayList<File>();
        for (PhotoOperation po : photoOperationList) {
            if (po.getOperation() == 1) {
                File f = new File(po.getPhoto());
                originSelect.add(f);
            }
        }
        Intent intent = new Intent(mActivity, ImageAddActivity.class);
        intent.putExtra(ImageAddActivity.IMAGE_MAX_COUNT, 0);
        intent.putExtra(ImageAddActivity.EXTRA_CODE, photoType);
        intent.putExtra(ImageAddActivity.IMAGE_FILE_LIST, originSelect);
        mActivity.startActivityForResult(intent, REQUEST_CODE_SELECTED_FINANCE_PHOTO);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With external storage mounted, the camera writes the full-size image to a timestamped
        // file, and the listener receives that file so the result can be found later. Without it
        // no EXTRA_OUTPUT is set, so the camera returns only a small image in the result and the
        // listener is told isSmallFileOnly.
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (sdCardExist) {
            File dir = ImageUtils.sdCameraPath();
            File picFile = new File(dir, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picFile));
            if (listener != null) {
                listener.onTakePhoto(photoType, false, picFile);
            }
        } else {
            UiHelper.showToast(mActivity, "没有插入SD卡,不能发送高清图片,只能发送小图!");
            if (listener != null) {
                listener.onTakePhoto(photoType, true, null);
            }
        }
        mActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    /**
     * Full-screen popup with three choices. It is kept in mPopupWindow, the field shared with the
     * change-type dialog, so each button can dismiss it.
     */
    private void showPhotoActionDlg() {
        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.photo_action_selector, null);

        View takePhotoBtn = rootView.findViewById(R.id.btn_take_photo);
        View selectFromAlbumBtn = rootView.findViewById(R.id.btn_select_from_album);
        View cancelBtn = rootView.findViewById(R.id.btn_cancel);

        takePhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                takePhoto();
            }
        });

        selectFromAlbumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
                addPhoto();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        mPopupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(gvPhoto, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Lists the photo types for financeType with the current photoType ticked. Choosing the same
     * type only closes the popup.
     */
    private void showChangeTypeDlg(final PhotoOperation po) {
        View.OnClickListener typeSelectClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SyDictVm dict = (SyDictVm) v.getTag();
                if (dict.getKey() != photoType) {
                    // The photo leaves this view because its type will no longer equal this view's
                    // photoType; the listener gets the updated entry.
                    photoOperationList.remove(po);
                    selectedAdapter.notifyDataSetChanged();
                    updateSelectedHight();
                    // Only an unchanged server photo becomes code 3 with its origin recorded. A
                    // code 1 entry keeps its code, and a code 3 entry keeps its first
                    // changeFromType even after several changes.
                    if (po.getOperation() == 0) {
                        po.setOperation(3);
                        po.setChangeFromType(photoType);
                    }
                    po.setType(dict.getKey());
                    if (listener != null) {
                        listener.onPhotoChangeType(po);
                    }
                }
                mPopupWindow.dismiss();
            }
        };

        View rootView = LayoutInflater.from(mActivity).inflate(R.layout.base_dialog, null);
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_dialog_title);
        LinearLayout llBody = (LinearLayout) rootView.findViewById(R.id.ll_dialog_body_holder);
        rootView.findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        tvTitle.setText("图片分类");
        int p = LocalDisplay.dp2px(12);
        TextView tvitem;
        SyDictVm dict;
        List<SyDictVm> list = new ArrayList<SyDictVm>();
        if (financeType == FinanceOrderType.TYPE_TRANSACTIONCERTIFICATE) {
            list.addAll(SyConstDict.TransactionCertificatePic);
        } else if (financeType == FinanceOrderType.TYPE_AGENCYMORTGAGE) {
            list.addAll(SyConstDict.AgencyMortgagePic);
        } else if (financeType == FinanceOrderType.TYPE_APPLYBESTOWAL) {
            list.addAll(SyConstDict.ApplyBestowalPic);
        } else if (financeType == FinanceOrderType.TYPE_INHERITANCE) {
            list.addAll(SyConstDict.InheritancePic);
        } else if (financeType == FinanceOrderType.TYPE_LOANINGFORECLOSUREFLOOR) {
            list.addAll(SyConstDict.LoaningForeclosureFloorPic);
        } else if (financeType == FinanceOrderType.TYPE_HOUSESEGMENTATION) {
            list.addAll(SyConstDict.HouseSegmentationPic);
        } else if (financeType == FinanceOrderType.TYPE_DIVORCEREGISTRATION) {
            list.addAll(SyConstDict.DivorceRegistrationPic);
        }

        for (int i = 0; i < list.size(); i++) {
            dict = list.get(i);
            tvitem = new TextView(mActivity);
            tvitem.setTag(dict);
            tvitem.setOnClickListener(typeSelectClick);
            tvitem.setText(dict.getValue());
            // Every row except the last gets a bottom-border background.
            if (i == list.size() - 1) {
                tvitem.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tvitem.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tvitem.setPadding(p, p, p, p);
            tvitem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The type the photos already have is marked in blue with a tick.
            if (dict.getKey() == photoType) {
                tvitem.setTextColor(mActivity.getResources().getColor(R.color.app_blue));
                tvitem.setCompoundDrawablesWithIntrinsicBounds(null, null, mActivity.getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tvitem.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
            }
            llBody.addView(tvitem, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(gvPhoto, Gravity.NO_GRAVITY, 0, 0);
    }
}
