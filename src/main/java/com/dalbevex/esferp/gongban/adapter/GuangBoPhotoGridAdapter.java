/*
 * Lays out up to nine photos in a grid. Each cell is sized from the parent's current size and the
 * photo count, and each image is loaded through UiHelper from either a File or a plain string,
 * depending on the flag given with the list.
 */
package com.dalbevex.esferp.gongban.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalbevex.esferp.ui.UiHelper;

import java.io.File;
import java.util.List;

public class GuangBoPhotoGridAdapter extends BaseAdapter{
	public  static final int IMAGE_MAX_NUMBER=9;
	private List<String> photoList;

	@Override
	public int getCount() {
		// A null list counts as empty, and more than IMAGE_MAX_NUMBER photos still shows only
		// nine.
		return (photoList == null ? 0 : (photoList.size() > IMAGE_MAX_NUMBER ? IMAGE_MAX_NUMBER : photoList.size()));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null || !(convertView instanceof ImageView)) {
			convertView = new ImageView(parent.getContext());
		}
		if (convertView == null) {
			return null;
		}
		ImageView picture = (ImageView) convertView;
		int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
		int height = parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
		// Before the parent is measured its width is 0, so the view is returned unsized and no
		// image is loaded.
		if(width > 0) {
			int count = getCount();
		    int columns = 3;
		    // Rows are counted with three columns before the column count is adjusted. For
		    // example, 4 photos give (4+2)/3 = 2 rows, then 2 columns, for a 2 by 2 grid; 2 photos
		    // give one row of 2.
		    int line = (count + columns - 1) / columns;
			if(count == 1) {
				columns = 1;
			} else if(count == 2 || count == 4) {
				columns = 2;
			}
			
			// Subtracts a 5-pixel gap between columns: an inner width of 600 with three columns
			// gives (600-10)/3 = 196.
			width = (width - (columns - 1) * 5) / columns;
			// A single row uses a fixed width-to-height ratio of 1.31; several rows split the
			// parent's inner height evenly.
			height = line == 1 ? (int) (width / 1.31) : height / line;
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(width, height);
			picture.setLayoutParams(lp);
			picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			if(isFile) {
				UiHelper.setImage(new File(photoList.get(position)),picture, null);
			} 
			else {
				UiHelper.setImage(photoList.get(position),picture, null);	
			}
		}
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private boolean isFile;
	/** 设置数据列表 **/
	public void setPhotoList(List<String> allPhoto, boolean isFile) {
		// Keeps the caller's list itself and sends no change notification.
		this.photoList = allPhoto;
		this.isFile = isFile;
	}
}
