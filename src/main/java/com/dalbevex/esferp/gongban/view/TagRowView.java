/*
 * Builds a horizontal row of up to six single-line tag labels from a list of SyDemandTag objects,
 * replacing whatever the row showed before. Each fill method creates one TextView per non-null tag
 * and styles it through one of three private helpers, chosen by the styled flag and styleType set
 * in the constructors. It then clears the right margin of the last label so the row ends flush.
 * setDemandTags spreads the labels with equal layout weight, while setDemandTags1 keeps them at
 * their natural width.
 */
package com.dalbevex.esferp.gongban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalbevex.api.bean.SyDemandTag;
import com.dalbevex.esferp.R;

import java.util.List;

public class TagRowView extends LinearLayout {

	/**
	 * When false, both fill methods use setTagStyle1 whatever styleType holds.
	 */
	private boolean styled = true;
	/**
	 * Only setDemandTags reads this; setDemandTags1 ignores it.
	 */
	private int styleType = 0; //样式种类，用于不同的Tag展示

	public TagRowView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public TagRowView(Context context, int type) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		styleType = type;
	}

	public TagRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public TagRowView(Context context, boolean styled) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		this.styled = styled;
	}

	/**
	 * Clears the row and rebuilds it from tagList, which must not be null. Null entries are
	 * skipped and do not count toward the limit. The padding values here and on the labels are raw
	 * pixels.
	 */
	public void setDemandTags(List<SyDemandTag> tagList, boolean setOnClick) {
		this.removeAllViews();
		this.setPadding(0, 5, 0, 5);
		int i = 0;
		TextView tv = null;
		for (SyDemandTag tag : tagList) {
			if (tag != null) {
				// i counts only the tags actually shown. For [A, null, B, C, D, E, F, G], i
				// reaches 6 at F and the loop stops, so G never appears.
				i++;
				tv = new TextView(getContext());
				tv.setMaxLines(1);
				tv.setText(tag.getText());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv.setGravity(Gravity.CENTER);
				if (styled) {
					// styleType 0 uses the code-based colours. Any other value uses setTagStyle2,
					// which also raises the text size to 13.
					if (styleType == 0) {
						if (setOnClick) {
							tv.setPadding(8, 4, 8, 4);
						}
						setTagStyle(tv, tag.getCode(), setOnClick);
					} else {
						tv.setPadding(3, 1, 3, 1);
						setTagStyle2(tv);
					}

				} else {
					tv.setPadding(3, 1, 3, 1);
					setTagStyle1(tv);
				}
				this.addView(tv);
				// Weight 1 with a WRAP_CONTENT width lets the labels share leftover width equally,
				// and the 10 px right margin separates neighbours.
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
				ll.setMargins(0, 0, 10, 0);
				tv.setLayoutParams(ll);
			}
			if (i >= 6) { //每一行最多显示6个标签
				break;
			}
		}
		//把最后的TextView margin Right 设置为0
		if (tv != null) {
			// tv still points at the last label added. When no tag was shown it is null and
			// nothing is changed.
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tv.getLayoutParams();
			ll.setMargins(0, 0, 0, 0);
			tv.setLayoutParams(ll);
		}
	}

	/**
	 * Follows the same flow as setDemandTags but uses 10 sp bottom-aligned text, a 20 px left
	 * inset on the row, no weight and no styleType branch.
	 */
	public void setDemandTags1(List<SyDemandTag> tagList, boolean setOnClick) {
		this.removeAllViews();
		this.setPadding(20, 0, 0, 0);
		int i = 0;
		TextView tv = null;
		for (SyDemandTag tag : tagList) {
			if (tag != null) {
				i++;
				tv = new TextView(getContext());
				tv.setMaxLines(1);
				tv.setText(tag.getText());
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
				tv.setGravity(Gravity.BOTTOM);
				if (styled) {
					if (setOnClick) {
						tv.setPadding(8, 8, 8, 8);
					}
					setTagStyle(tv, tag.getCode(), setOnClick);
				} else {
					tv.setPadding(3, 1, 3, 1);
					setTagStyle1(tv);
				}
				this.addView(tv);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ll.setMargins(0, 0, 10, 0);
				tv.setLayoutParams(ll);
			}
			if (i >= 6) { //每一行最多显示6个标签
				break;
			}
		}
		//把最后的TextView margin Right 设置为0
		if (tv != null) {
			LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) tv.getLayoutParams();
			ll.setMargins(0, 0, 0, 0);
			tv.setLayoutParams(ll);
		}
	}


	/**
	 * Codes outside 1..8 fall back to 1. Every code gets white text. The background is set only
	 * when setOnClick is true: tag5_bg for code 5 and tag1_bg for every other code.
	 */
	private void setTagStyle(TextView tv, int tagcode, boolean setOnClick) {
		if (tagcode < 1 || tagcode > 8) {
			tagcode = 1;
		}
		if (tagcode == 1) {
			if (setOnClick) {
				tv.setBackgroundResource(R.drawable.tag1_bg);
			}
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (tagcode == 2) {
			if (setOnClick) {
				tv.setBackgroundResource(R.drawable.tag1_bg);
			}
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (tagcode == 3) {
			if (setOnClick) {
				tv.setBackgroundResource(R.drawable.tag1_bg);
			}
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (tagcode == 4) {
			if (setOnClick) {
				tv.setBackgroundResource(R.drawable.tag1_bg);
			}
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (tagcode == 5) {
			if (setOnClick) {
				tv.setBackgroundResource(R.drawable.tag5_bg);
			}
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (tagcode == 6) {
			if (setOnClick) {
				tv.setBackgroundResource(R.drawable.tag1_bg);
			}
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (tagcode == 7) {
			if (setOnClick) {
				tv.setBackgroundResource(R.drawable.tag1_bg);
			}
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (tagcode == 8) {
			if (setOnClick) {
				tv.setBackgroundResource(R.drawable.tag1_bg);
			}
			tv.setTextColor(getResources().getColor(R.color.white));
		} else {
			if (setOnClick) {
				tv.setBackgroundResource(R.drawable.tag1_bg);
			}
			tv.setTextColor(getResources().getColor(R.color.white));
		}
	}


	private void setTagStyle1(TextView tv) {
		tv.setBackgroundResource(R.drawable.xbtag_bg);
		tv.setTextColor(getResources().getColor(R.color.xbtag_text_color));
		// setTextSize(float) is in sp, so this replaces the 12 sp set earlier with 10 sp.
		tv.setTextSize(10);
	}

	private void setTagStyle2(TextView tv) {
		tv.setBackgroundResource(R.drawable.xbtag_bg1);
		tv.setTextColor(getResources().getColor(R.color.xbtag_text_color1));
		tv.setTextSize(13);
	}
}
