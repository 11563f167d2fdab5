/*
 * Builds one row of a transaction screen and turns taps on that row into the matching add or edit
 * activity. The constructor inflates one of several row layouts, chosen by an int, and caches the
 * views that the layout contains. Each bind method sets the row title and attaches a click
 * listener. The listener searches the title for a keyword, parses the trailing number as a 1-based
 * list position, and launches an activity with that position and data taken from the transaction
 * object. That object lives in a static field set by setDate, so every row shares it, and it must
 * be set before an edit row is tapped.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.api.bean.SyDistributionVm;
import com.dalbevex.api.bean.SyJoinsVm;
import com.dalbevex.api.bean.SyTradingBuyerVm;
import com.dalbevex.api.bean.SyViewTransactionVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.XbJYAddCanYuRenActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddKuanXiangActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddMaiFangActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddShiShouActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddShouHouActivity;
import com.dalbevex.esferp.gongban.activity.XbJYAddshishoujineActivity;
import com.dalbevex.esferp.gongban.activity.XbJYEditKuanXiangActivity;
import com.dalbevex.esferp.gongban.activity.XbJYYeJiActivity;

public class XbLineModelView1 extends View {
	protected Activity mActivity;
	private View mView;
	private TextView tvTitle1, tvTitle2, tvBianJi;
	private ImageView imgPhone;
	// 最近一次点击时使用的流程，供其他界面读取
	public static int MaiFangLiuCheng = 1;
	/**
	 * Per-row flow value: 1 reads buyer and seller lists from getIntent(), 2 reads them from
	 * getContract(). It defaults to 1 when no flow-taking bind method is called.
	 */
	private int maiFangLiucheng = 1;

	/**
	 * Static, so a call to setDate on any row replaces the data every row reads when clicked.
	 */
	private static SyViewTransactionVm mVm = new SyViewTransactionVm();

	/**
	 * Layout 1 is the only one with tvTitle2 and imgPhone, and layout 4 is the only one with
	 * tvBianJi; the bind and colour methods that touch those views need the matching layout. A
	 * layout value outside 1 to 6 leaves mView and every cached view null.
	 */
	public XbLineModelView1(Activity activity, int layout) {
		super(activity);
		mActivity = activity;
		LayoutInflater li = LayoutInflater.from(mActivity);
		if (layout == 1) {
			// Inflated without a parent; the caller attaches the result obtained from getView.
			mView = li.inflate(R.layout.xb_line_model_content2, null);
			tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);
			tvTitle2 = (TextView) mView.findViewById(R.id.tvTitle4);
			imgPhone = (ImageView) mView.findViewById(R.id.imgPhone);
		} else if (layout == 2) {
			mView = li.inflate(R.layout.xb_line_model_content3, null);
			tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);
		} else if (layout == 3) {
			mView = li.inflate(R.layout.xb_line_model_content4, null);
			tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);
			// Layout 3 wires its click in the constructor, so it needs no bind call to open its
			// activity.
			tvTitle1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					XbJYAddShiShouActivity.show(mActivity);
				}
			});
		} else if (layout == 4) {
			mView = li.inflate(R.layout.xb_line_model_content3, null);
			tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);
			tvBianJi = (TextView) mView.findViewById(R.id.tvBianJi);
		} else if (layout == 5) {
			mView = li.inflate(R.layout.xb_line_model_content5, null);
			tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);
		} else if (layout == 6) {
			mView = li.inflate(R.layout.xb_line_model_content6, null);
			tvTitle1 = (TextView) mView.findViewById(R.id.tvTitle3);
		}
	}

	public View getView() {
		return mView;
	}

	public void setDate(SyViewTransactionVm vm) {
		mVm = null;
		mVm = vm;
	}

	/**
	 * 双显示
	 * 
	 */
	public void bindContent(String title1, String title2) {
		// Needs layout 1, because tvTitle2 is cached only there.
		if (mActivity == null) {
			return;
		}
		tvTitle1.setText(title1);
		tvTitle2.setText(title2);
	}

	/**
	 * 添加步骤
	 * 
	 * @param title1
	 */
	public void bindContent(final String title1) {
		if (mActivity == null) {
			return;
		}
		tvTitle1.setText(title1);
		tvTitle1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The handler runs only when the title contains the add-step marker; other titles
				// get a listener that does nothing.
				if (title1.indexOf("添加步骤") != -1) {
					XbJYAddShouHouActivity.show(mActivity, 1);
				}
			}
		});
	}

	/**
	 * 新增实收金额
	 * 
	 * @param title1
	 */
	public void bindContent6(final String title1) {
		if (mActivity == null) {
			return;
		}
		tvTitle1.setText(title1);
		tvTitle1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (title1.indexOf("新增实收金额") != -1) {

				}
			}
		});
	}

	/**
	 * 新增实收金额
	 * 
	 * @param title1
	 * @param flowModel
	 *            流程
	 */
	public void bindContent6(final String title1, int flowModel) {
		// Stored before the activity check, so the flow is kept even when binding returns early.
		maiFangLiucheng = flowModel;
		if (mActivity == null) {
			return;
		}
		tvTitle1.setText(title1);
		tvTitle1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (title1.indexOf("新增实收金额") != -1) {
					// Drops the first seven characters and reads the rest as a 1-based number; a
					// seven-character prefix followed by "2" gives index 1. A non-numeric
					// remainder throws NumberFormatException.
					int currentPosition = Integer
							.parseInt(title1.substring(7, title1.length())) - 1;
					XbJYAddshishoujineActivity.show(mActivity, mVm,
							maiFangLiucheng, currentPosition);
				}
				// Set even when the title lacks the marker, so any tap on this row publishes its
				// flow.
				MaiFangLiuCheng = maiFangLiucheng;
			}
		});
	}

	/**
	 * 新增参与人，新增买方，新增卖方，新增款项,新增业绩拆分
	 * 
	 * @param title1
	 */
	public void bindContent5(final String title1) {
		if (mActivity == null) {
			return;
		}
		tvTitle1.setText(title1);
		tvTitle1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The checks are separate ifs, not else-ifs, so a title containing several
				// keywords opens one activity per keyword. The buyer and seller adds pass 3 and 1
				// to the same activity.
				if (title1.indexOf("新增参与人") != -1) {
					XbJYAddCanYuRenActivity.show(mActivity, 1);
				}
				if (title1.indexOf("新增买方") != -1) {
					XbJYAddMaiFangActivity.show(mActivity, 3);
				}
				if (title1.indexOf("新增卖方") != -1) {
					XbJYAddMaiFangActivity.show(mActivity, 1);
				}
				if (title1.indexOf("新增款项") != -1) {
					XbJYAddKuanXiangActivity.show(mActivity);
				}
				if (title1.indexOf("新增业绩拆分") != -1) {
					XbJYYeJiActivity.show(mActivity, 1);
				}
			}
		});
	}

	/**
	 * 新增参与人，新增买方，新增卖方，新增款项 ,新增业绩拆分
	 * 
	 * @param title1
	 * @param flowModel
	 *            流程
	 */
	public void bindContent5(final String title1, int flowModel) {
		// Same dispatch as the one-argument version, but this row's flow is also published on
		// every tap.
		maiFangLiucheng = flowModel;
		if (mActivity == null) {
			return;
		}
		tvTitle1.setText(title1);
		tvTitle1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (title1.indexOf("新增参与人") != -1) {
					XbJYAddCanYuRenActivity.show(mActivity, 1);
				}
				if (title1.indexOf("新增买方") != -1) {
					XbJYAddMaiFangActivity.show(mActivity, 3);
				}
				if (title1.indexOf("新增卖方") != -1) {
					XbJYAddMaiFangActivity.show(mActivity, 1);
				}
				if (title1.indexOf("新增款项") != -1) {
					XbJYAddKuanXiangActivity.show(mActivity);
				}
				if (title1.indexOf("新增业绩拆分") != -1) {
					XbJYYeJiActivity.show(mActivity, 1);
				}
				MaiFangLiuCheng = maiFangLiucheng;
			}
		});
	}

	/**
	 * 显示买方,卖方，业绩拆分,参与人列表并且拥有编辑按钮
	 * 
	 * @param title1
	 */
	public void bindBianJi(final String title1) {
		if (mActivity == null) {
			return;
		}
		tvTitle1.setText(title1);
		// Needs layout 4, the only layout that caches tvBianJi.
		tvBianJi.setVisibility(View.VISIBLE);
		tvBianJi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int currentPosition;
				// "买方3" minus its two-character prefix leaves "3", which gives list index 2. Buyer
				// edits pass 2 and seller edits pass 0 to the same activity.
				if (title1.indexOf("买方") != -1) {
					currentPosition = Integer.parseInt(title1.substring(2,
							title1.length())) - 1;
					// Only flow 1 is handled here, so a buyer or seller tap on a row bound with
					// flow 2 opens nothing.
					switch (maiFangLiucheng) {
					case 1:
						// The null checks skip the launch when there is no data; an index beyond
						// the list size still throws from get.
						if (mVm != null && mVm.getIntent() != null
								&& mVm.getIntent().getBys() != null) {
							XbJYAddMaiFangActivity.show(mActivity, 2, mVm
									.getIntent().getBys().get(currentPosition),
									currentPosition);
						}
						break;
					}
				}
				if (title1.indexOf("卖方") != -1) {
					currentPosition = Integer.parseInt(title1.substring(2,
							title1.length())) - 1;
					switch (maiFangLiucheng) {
					case 1:
						if (mVm != null && mVm.getIntent() != null
								&& mVm.getIntent().getSas() != null) {
							XbJYAddMaiFangActivity.show(mActivity, 0, mVm
									.getIntent().getSas().get(currentPosition),
									currentPosition);
						}
						break;
					}
				}
				if (title1.indexOf("业绩拆分") != -1) {
					// The prefix is four characters long, so "业绩拆分2" gives index 1. The list comes
					// from getDist() and is used without null checks.
					currentPosition = Integer.parseInt(title1.substring(4,
							title1.length())) - 1;
					XbJYYeJiActivity.show(mActivity, 2,
							mVm.getDist().get(currentPosition), currentPosition);
				}
				if (title1.indexOf("参与人") != -1) {
					// The three-character prefix is stripped, so "参与人1" gives index 0, which is
					// read from getJoins().
					currentPosition = Integer.parseInt(title1.substring(3,
							title1.length())) - 1;
					XbJYAddCanYuRenActivity.show(mActivity, 2, mVm.getJoins()
							.get(currentPosition), currentPosition);
				}
				MaiFangLiuCheng = maiFangLiucheng;
			}
		});
	}

	/**
	 * 显示款项,买方,卖方，业绩拆分列表并且拥有编辑按钮
	 * 
	 * @param title1
	 * @param flowModel
	 *            流程
	 */
	public void bindBianJi(final String title1, int flowModel) {
		this.maiFangLiucheng = flowModel;
		if (mActivity == null) {
			return;
		}
		tvTitle1.setText(title1);
		tvBianJi.setVisibility(View.VISIBLE);
		tvBianJi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int currentPosition;
				if (title1.indexOf("款项") != -1) {
					currentPosition = Integer.parseInt(title1.substring(2,
							title1.length())) - 1;
					// The shared data, the flow and the index are handed over whole; that activity
					// picks the entry itself.
					XbJYEditKuanXiangActivity.show(mActivity, mVm,
							maiFangLiucheng, currentPosition);
				}
				if (title1.indexOf("买方") != -1) {
					currentPosition = Integer.parseInt(title1.substring(2,
							title1.length())) - 1;
					// Flow 1 reads the lists under getIntent() and flow 2 reads those under
					// getContract(); any other flow opens nothing.
					switch (maiFangLiucheng) {
					case 1:
						if (mVm != null && mVm.getIntent() != null
								&& mVm.getIntent().getBys() != null) {
							XbJYAddMaiFangActivity.show(mActivity, 2, mVm
									.getIntent().getBys().get(currentPosition),
									currentPosition);
						}
						break;
					case 2:
						if (mVm != null && mVm.getContract() != null
								&& mVm.getContract().getBys() != null) {
							XbJYAddMaiFangActivity.show(mActivity, 2, mVm
									.getContract().getBys()
									.get(currentPosition), currentPosition);
						}
						break;
					}
				}
				if (title1.indexOf("卖方") != -1) {
					currentPosition = Integer.parseInt(title1.substring(2,
							title1.length())) - 1;
					switch (maiFangLiucheng) {
					case 1:
						if (mVm != null && mVm.getIntent() != null
								&& mVm.getIntent().getSas() != null) {
							XbJYAddMaiFangActivity.show(mActivity, 0, mVm
									.getIntent().getSas().get(currentPosition),
									currentPosition);
						}
						break;
					case 2:
						if (mVm != null && mVm.getContract() != null
								&& mVm.getContract().getSas() != null) {
							XbJYAddMaiFangActivity.show(mActivity, 0, mVm
									.getContract().getSas()
									.get(currentPosition), currentPosition);
						}
						break;
					}
				}
				if (title1.indexOf("业绩拆分") != -1) {
					currentPosition = Integer.parseInt(title1.substring(4,
							title1.length())) - 1;
					XbJYYeJiActivity.show(mActivity, 2,
							mVm.getDist().get(currentPosition), currentPosition);
				}
				MaiFangLiuCheng = maiFangLiucheng;
			}
		});
	}

	public void yanse(int resid) {
		// Loads a colour state list from the resource id and applies it to tvTitle2, so it needs
		// layout 1.
		tvTitle2.setTextColor(mActivity.getResources().getColorStateList(resid));
	}

	public void yanse1(int resid) {
		// Same as yanse, but for the first title, which every layout from 1 to 6 caches.
		tvTitle1.setTextColor(mActivity.getResources().getColorStateList(resid));
	}

	public void showPhone() {
		// imgPhone exists only in layout 1.
		imgPhone.setVisibility(View.VISIBLE);
	}

}
