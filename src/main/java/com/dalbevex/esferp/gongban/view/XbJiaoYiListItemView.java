/*
 * Builds and fills one row of a transaction list from a TransactionVm. The constructor inflates
 * the row layout and caches its child views. One of five bind methods then fills the same slots
 * with mode-specific labels and values, putting "-" where most fields are empty. The bound item is
 * kept in syListContentVm, which the edit and follow buttons and every icon listener read when
 * clicked, not when bound, so a bind method must run before any click. An icon shows only when its
 * number is non-empty; tapping it opens a confirm dialog through showTip, whose confirm button
 * places the call in tackTel.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbevex.api.bean.TransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.dialog.NiftyDialogBuilder;
import com.dalbevex.esferp.gongban.activity.FaGuangBoActivity;
import com.dalbevex.esferp.gongban.activity.XbDingDanDetailsActivity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.util.Effectstype;
import com.dalbevex.esferp.util.StringUtils;

public class XbJiaoYiListItemView implements OnClickListener{
	private View mView;
	protected Activity mActivity;

	/**
	 * tvItem1 to tvItem4 hold single values, and from tvItem5 on the slots pair up as label/value
	 * (5/6, 7/8, 9/10, 11/12, 13/14). Only bindShouHouList fills tvItem11 to tvItem14. tvChuLi
	 * gets no click listener and the bind methods only ever hide it.
	 */
	private TextView tvItem1,tvItem2,tvItem3,tvItem4,tvItem5,tvItem6,tvItem7,tvItem8,tvItem9,tvItem10,tvItem11,tvItem12,tvItem13,tvItem14,tvGenJin,tvBianJi,tvChuLi;
	private RelativeLayout rl1,rl3,rl4,rl6,rl7;
	private LinearLayout rl2,rl5,ll8;
	/**
	 * In the bind methods img1 to img5 pair with the value slots tvItem6, 8, 10, 12 and 14. Each
	 * is a call icon whose visibility and listener are reset on every bind that touches it.
	 */
	private ImageView img1,img2,img3,img4,img5;
	
	private View view;
	
	/**
	 * Inflates with a null parent, so the layout root's layout params apply only once a container
	 * adds the returned view. All lookups happen once here, so binds only set text, visibility and
	 * listeners.
	 */
	public XbJiaoYiListItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_jianyi_guanli_item, null);
		
		tvItem1 = ((TextView) mView.findViewById(R.id.tv_tjItem1));
		tvItem2 = ((TextView) mView.findViewById(R.id.tv_tjItem2));
		tvItem3 = ((TextView) mView.findViewById(R.id.tv_tjItem3));
		tvItem4 = ((TextView) mView.findViewById(R.id.tv_tjItem4));
		tvItem5 = ((TextView) mView.findViewById(R.id.tv_tjItem5));
		tvItem6 = ((TextView) mView.findViewById(R.id.tv_tjItem6));
		tvItem7 = ((TextView) mView.findViewById(R.id.tv_tjItem7));
		tvItem8 = ((TextView) mView.findViewById(R.id.tv_tjItem8));
		tvItem9 = ((TextView) mView.findViewById(R.id.tv_tjItem9));
		tvItem10 = ((TextView) mView.findViewById(R.id.tv_tjItem10));
		tvItem11 = ((TextView) mView.findViewById(R.id.tv_tjItem11));
		tvItem12 = ((TextView) mView.findViewById(R.id.tv_tjItem12));
		tvItem13 = ((TextView) mView.findViewById(R.id.tv_tjItem13));
		tvItem14 = ((TextView) mView.findViewById(R.id.tv_tjItem14));
		
		tvGenJin = ((TextView) mView.findViewById(R.id.tv_genjin));
		// Only the follow and edit texts go through this object's onClick; the icons get their own
		// listeners on each bind.
		tvGenJin.setOnClickListener(this);
		tvBianJi = ((TextView) mView.findViewById(R.id.tv_bianji));
		tvBianJi.setOnClickListener(this);
		tvChuLi = ((TextView) mView.findViewById(R.id.tv_chuli));
		
		rl1 = ((RelativeLayout) mView.findViewById(R.id.rl1));
		rl2 = ((LinearLayout) mView.findViewById(R.id.rl2));
		rl3 = ((RelativeLayout) mView.findViewById(R.id.rl3));
		rl4 = ((RelativeLayout) mView.findViewById(R.id.rl4));
		rl5 = ((LinearLayout) mView.findViewById(R.id.rl5));
		rl6 = ((RelativeLayout) mView.findViewById(R.id.rl6));
		rl7 = ((RelativeLayout) mView.findViewById(R.id.rl7));
		ll8 = ((LinearLayout) mView.findViewById(R.id.rl8));
		
		img1 = ((ImageView) mView.findViewById(R.id.img1));
		img2 = ((ImageView) mView.findViewById(R.id.img2));
		img3 = ((ImageView) mView.findViewById(R.id.img3));
		img4 = ((ImageView) mView.findViewById(R.id.img4));
		img5 = ((ImageView) mView.findViewById(R.id.img5));
		
		view = mView.findViewById(R.id.YXview1);
		
	}
	
	/**
	 * Returns the single row inflated in the constructor; binding another item into this object
	 * redraws this same view.
	 */
	public View getView() {
		return mView;
	}

	/**
	 * Item from the latest bind, null until the first one. The identity checks compare against it,
	 * and every click listener reads it at click time.
	 */
	private TransactionVm syListContentVm;

	@Override
	public void onClick(View v) {
		// Opens the detail screen for edit, or the follow screen, using the bound item's id, so it
		// relies on a bind having run first.
		if (v == tvBianJi) {
			// 编辑
			XbDingDanDetailsActivity.show(mActivity, syListContentVm.getId());
		} else if (v == tvGenJin) {
			// 跟进
			FaGuangBoActivity.followBaoBei(mActivity, syListContentVm.getId());
		}
		
	}
	
	/**
	 * The check is reference equality: passing the very same object again skips all work, while a
	 * different object with equal content is rebound. This mode hides rl6, rl7 and tvChuLi, then
	 * fills the order slots. tvItem3 gets the address with no "-" fallback, unlike the other
	 * slots.
	 */
	public void bindDingDanList(TransactionVm vm){
		if (this.syListContentVm == vm) {
			return;
		}
		
		syListContentVm = vm;
		rl6.setVisibility(View.GONE);
		rl7.setVisibility(View.GONE);
		tvChuLi.setVisibility(View.GONE);
		tvItem1.setText("订单编号 "+syListContentVm.getTc());
		tvItem2.setText(StringUtils.isEmpty(syListContentVm.getTdt()) ? "-" : syListContentVm.getTdt());
		tvItem3.setText(syListContentVm.getAddr());
		tvItem4.setText(StringUtils.isEmpty(syListContentVm.getTtp()) ? "-" : syListContentVm.getTtp());
		// tvItem4 starts with Ttp and is overwritten whenever Stna is non-empty. For example, Ttp
		// "" and Stna "" shows "-", Ttp "a" and Stna "" shows "a", and Ttp "a" and Stna "b" shows
		// "b".
		if (!StringUtils.isEmpty(syListContentVm.getStna())) {
			tvItem4.setText(StringUtils.isEmpty(syListContentVm.getStna()) ? "-" : syListContentVm.getStna());
		}
		
		tvItem5.setText("买方:");
		tvItem6.setText(StringUtils.isEmpty(syListContentVm.getBName())?"-":syListContentVm.getBName());
		// img1 appears only when the buyer's number is non-empty. The listener checks again when
		// clicked because it reads whichever item is bound at that moment.
		if (!StringUtils.isEmpty(syListContentVm.getBTel())) {
			img1.setVisibility(View.VISIBLE);
		} else {
			img1.setVisibility(View.GONE);
		}
		// Each bind sets a fresh listener, replacing the one from the previous bind.
		img1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getBTel())) {
					showTip(syListContentVm.getBTel());
				}
			}
		});
		
		tvItem7.setText("卖方:");
		tvItem8.setText(StringUtils.isEmpty(syListContentVm.getSName())?"-":syListContentVm.getSName());
		if (!StringUtils.isEmpty(syListContentVm.getSTel())) {
			img2.setVisibility(View.VISIBLE);
		} else {
			img2.setVisibility(View.GONE);
		}
		img2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getSTel())) {
					showTip(syListContentVm.getSTel());
				}
			}
		});
		
		tvItem9.setText("成交时间:");
		tvItem10.setText(StringUtils.isEmpty(syListContentVm.getCdt()) ? "-" : syListContentVm.getCdt());
		// This mode shows no icon beside the deal time.
		img3.setVisibility(View.GONE);
	}
	
	/**
	 * Same skeleton as bindDingDanList, but tvItem3 takes Prt with a "-" fallback, and the third
	 * pair shows the initiator's name instead of the deal time.
	 */
	public void bindChengYiList(TransactionVm vm){
		if (this.syListContentVm == vm) {
			return;
		}
		
		syListContentVm = vm;
		rl6.setVisibility(View.GONE);
		rl7.setVisibility(View.GONE);
		tvChuLi.setVisibility(View.GONE);
		tvItem1.setText("订单编号 "+syListContentVm.getTc());
		tvItem2.setText(StringUtils.isEmpty(syListContentVm.getTdt()) ? "-" : syListContentVm.getTdt());
		tvItem3.setText(StringUtils.isEmpty(syListContentVm.getPrt()) ? "-" : syListContentVm.getPrt());
		tvItem4.setText(StringUtils.isEmpty(syListContentVm.getTtp()) ? "-" : syListContentVm.getTtp());
		if (!StringUtils.isEmpty(syListContentVm.getStna())) {
			tvItem4.setText(StringUtils.isEmpty(syListContentVm.getStna()) ? "-" : syListContentVm.getStna());
		}
		
		tvItem5.setText("买方:");
		tvItem6.setText(StringUtils.isEmpty(syListContentVm.getBName())?"-":syListContentVm.getBName());
		if (!StringUtils.isEmpty(syListContentVm.getBTel())) {
			img1.setVisibility(View.VISIBLE);
		} else {
			img1.setVisibility(View.GONE);
		}
		img1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getBTel())) {
					showTip(syListContentVm.getBTel());
				}
			}
		});
		
		tvItem7.setText("卖方:");
		tvItem8.setText(StringUtils.isEmpty(syListContentVm.getSName())?"-":syListContentVm.getSName());
		if (!StringUtils.isEmpty(syListContentVm.getSTel())) {
			img2.setVisibility(View.VISIBLE);
		} else {
			img2.setVisibility(View.GONE);
		}
		img2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getSTel())) {
					showTip(syListContentVm.getSTel());
				}
			}
		});
		
		tvItem9.setText("发起人:");
		tvItem10.setText(StringUtils.isEmpty(syListContentVm.getCna()) ? "-" : syListContentVm.getCna());
		// Here img3 follows Crt. The other bind methods hide it.
		if (!StringUtils.isEmpty(syListContentVm.getCrt())) {
			img3.setVisibility(View.VISIBLE);
		} else {
			img3.setVisibility(View.GONE);
		}
		img3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getCrt())) {
					showTip(syListContentVm.getCrt());
				}
			}
		});
	}
	
	/**
	 * Once this check passes, syListContentVm differs from vm, so the identical check at the top
	 * of bindDingDanList also passes and that method does the full fill.
	 */
	public void bindRenGouList(TransactionVm vm){
		if (this.syListContentVm == vm) {
			return;
		}
		
		// Texts and icons are filled the same way as an order row.
		bindDingDanList(vm);
		// These lines repeat values bindDingDanList has already set, so a row here ends up exactly
		// like an order row. Any change meant only for this mode must go after the call.
		syListContentVm = vm;
		rl6.setVisibility(View.GONE);
		rl7.setVisibility(View.GONE);
		tvChuLi.setVisibility(View.GONE);
		tvItem3.setText(syListContentVm.getAddr());
		
	}
	
	/**
	 * Differs from the order mode in three ways: tvItem4 shows TSta with no Stna override, the
	 * first pair shows the initiator, and the deal-time slot takes Tdt, the same value as tvItem2.
	 */
	public void bindChengJiaoList(TransactionVm vm){
		if (this.syListContentVm == vm) {
			return;
		}
		
		syListContentVm = vm;
		rl6.setVisibility(View.GONE);
		rl7.setVisibility(View.GONE);
		tvChuLi.setVisibility(View.GONE);
		tvItem1.setText("订单编号 "+syListContentVm.getTc());
		tvItem2.setText(StringUtils.isEmpty(syListContentVm.getTdt()) ? "-" : syListContentVm.getTdt());
		tvItem3.setText(StringUtils.isEmpty(syListContentVm.getPrt()) ? "-" : syListContentVm.getPrt());
		tvItem4.setText(StringUtils.isEmpty(syListContentVm.getTSta()) ? "-" : syListContentVm.getTSta());
		
		tvItem5.setText("发起人:");
		tvItem6.setText(StringUtils.isEmpty(syListContentVm.getCna()) ? "-" : syListContentVm.getCna());
		if (!StringUtils.isEmpty(syListContentVm.getCrt())) {
			img1.setVisibility(View.VISIBLE);
		} else {
			img1.setVisibility(View.GONE);
		}
		// In this mode img1 offers Crt rather than the buyer's number.
		img1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getCrt())) {
					showTip(syListContentVm.getCrt());
				}
			}
		});
		tvItem7.setText("卖方:");
		tvItem8.setText(StringUtils.isEmpty(syListContentVm.getSName())?"-":syListContentVm.getSName());
		if (!StringUtils.isEmpty(syListContentVm.getSTel())) {
			img2.setVisibility(View.VISIBLE);
		} else {
			img2.setVisibility(View.GONE);
		}
		img2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getSTel())) {
					showTip(syListContentVm.getSTel());
				}
			}
		});
		tvItem9.setText("成交时间:");
		tvItem10.setText(StringUtils.isEmpty(syListContentVm.getTdt()) ? "-" : syListContentVm.getTdt());
		img3.setVisibility(View.GONE);
	}
	/**
	 * Fills all five label/value pairs. It is the only mode that uses tvItem11 to tvItem14 and
	 * img4 and img5. It changes tvBianJi's visibility, which no other bind does, and leaves rl6,
	 * rl7 and tvChuLi untouched.
	 */
	public void bindShouHouList(TransactionVm vm){
		if (this.syListContentVm == vm) {
			return;
		}
		
		syListContentVm = vm;
		tvBianJi.setVisibility(View.GONE);
		
		tvItem1.setText("订单编号 "+syListContentVm.getTc());
		
		tvItem2.setText(StringUtils.isEmpty(syListContentVm.getTdt()) ? "-" : syListContentVm.getTdt());
		tvItem3.setText(StringUtils.isEmpty(syListContentVm.getPrt()) ? "-" : syListContentVm.getPrt());
		// Unlike the order modes, tvItem4 shows Ttp only, with no Stna override.
		tvItem4.setText(StringUtils.isEmpty(syListContentVm.getTtp()) ? "-" : syListContentVm.getTtp());
		
		
		tvItem5.setText("买方:");
		tvItem6.setText(StringUtils.isEmpty(syListContentVm.getBName())?"-":syListContentVm.getBName());
		if (!StringUtils.isEmpty(syListContentVm.getBTel())) {
			img1.setVisibility(View.VISIBLE);
		} else {
			img1.setVisibility(View.GONE);
		}
		img1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getBTel())) {
					showTip(syListContentVm.getBTel());
				}
			}
		});
		
		tvItem7.setText("卖方:");
		tvItem8.setText(StringUtils.isEmpty(syListContentVm.getSName())?"-":syListContentVm.getSName());
		if (!StringUtils.isEmpty(syListContentVm.getSTel())) {
			img2.setVisibility(View.VISIBLE);
		} else {
			img2.setVisibility(View.GONE);
		}
		img2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getSTel())) {
					showTip(syListContentVm.getSTel());
				}
			}
		});
		tvItem9.setText("成交时间:");
		tvItem10.setText(StringUtils.isEmpty(syListContentVm.getTdt()) ? "-" : syListContentVm.getTdt());
		// The deal-time pair has no icon here; Crt moves to img4 on the initiator pair below.
		img3.setVisibility(View.GONE);
		
		tvItem11.setText("发起人:");
		tvItem12.setText(StringUtils.isEmpty(syListContentVm.getCna()) ? "-" : syListContentVm.getCna());
		if (!StringUtils.isEmpty(syListContentVm.getCrt())) {
			img4.setVisibility(View.VISIBLE);
		} else {
			img4.setVisibility(View.GONE);
		}
		img4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getCrt())) {
					showTip(syListContentVm.getCrt());
				}
			}
		});
		
		tvItem13.setText("售后:");
		tvItem14.setText(StringUtils.isEmpty(syListContentVm.getBkn()) ? "-" : syListContentVm.getBkn());
		// img5 depends on Bkt, while the text beside it shows Bkn.
		if (!StringUtils.isEmpty(syListContentVm.getBkt())) {
			img5.setVisibility(View.VISIBLE);
		} else {
			img5.setVisibility(View.GONE);
		}
		img5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!StringUtils.isEmpty(syListContentVm.getBkt())) {
					showTip(syListContentVm.getBkt());
				}
			}
		});
	}

	
	/**
	 * Asks before dialing. The message embeds the number, button1 only dismisses the dialog, and
	 * button2 calls tackTel and then dismisses it. phone is captured by the button2 listener, so
	 * the number dialed is the one passed in, even if another item is bound later.
	 */
	protected void showTip(final String phone) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(mActivity);
		dialogBuilder
				.withTitle("温馨提示")
				.withTitleColor("#000000")
				.withDividerColor("#000000")
				.withMessage("确定拨打电话:" +phone + "吗？")
				.withMessageColor("#208dff")
				.withDialogColor("#ffffff")
				.withDuration(700)
				.withEffect(Effectstype.Slidetop)
				.withButton1Text("取消")
				.withButton1TextColor("#ffffff")
				.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
				.withButton2Text("确定")
				.withButton2TextColor("#ffffff")
				.withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
				.isCancelableOnTouchOutside(false)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				})
				.setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// tackTel catches its own exceptions, so the dismiss after it runs whether
						// or not dialing works.
						tackTel(phone);
						dialogBuilder.dismiss();
					}
				}).show();
	}
	
	/**
	 * The CALL action places the call at once instead of opening the dialer, so it needs the
	 * CALL_PHONE permission. Any exception from startActivity, such as a SecurityException without
	 * that permission or no activity to handle the intent, ends in a toast saying the device can't
	 * make calls.
	 */
	private void tackTel(String phone) {
		try {
			Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
			mActivity.startActivity(intent);
		} catch (Exception e) {
			UiHelper.showToast(mActivity, "该设备无法拨打电话");
		}
	}
}
