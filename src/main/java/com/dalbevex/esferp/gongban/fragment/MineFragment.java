/*
 * Shows the current broker's name and avatar, and routes taps to settings, approvals, four kinds
 * of new-home lists and logout. The avatar URL lives in the static ImgUrl. It is seeded from the
 * last broker in onCreate and read again in onResume, so a value another screen writes there
 * appears when this one resumes. Views are looked up in onViewCreated, which runs before onResume
 * uses mTvName and mIvIcon.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.api.bean.SyBroker;
import com.dalbevex.esferp.BrokerApplication;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.config.BrokerConfig;
import com.dalbevex.esferp.gongban.activity.GB_SheZhiActivity;
import com.dalbevex.esferp.gongban.activity.XbShenPiActivity;
import com.dalbevex.esferp.gongban.activity.XinFangListActivity;
import com.dalbevex.esferp.ui.UiHelper;

/**
 * 我的：经纪人姓名和头像、设置、退出登录
 */
public class MineFragment extends BaseTitlebarFragment implements View.OnClickListener {

	/** 头像地址；UserInfoActivity 上传新头像后写入 */
	public static String ImgUrl;

	private ImageView mIvIcon;
	private TextView mTvName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 每次登录后重建，头像从当前经纪人取
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		// With no saved broker the URL is null, and onResume hands that null to UiHelper.setImage.
		ImgUrl = broker != null ? broker.getIconUrl() : null;
	}

	@Override
	protected int getContentResId() {
		return R.layout.fragment_mine;
	}

	@Override
	protected void initView() {
		setTitle("我的");
		mBtnLeft.setVisibility(View.GONE);
		mBtnRight.setVisibility(View.GONE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
		mTvName = (TextView) view.findViewById(R.id.tv_name);
		view.findViewById(R.id.ll_shezhi).setOnClickListener(this);
		view.findViewById(R.id.btn_logout).setOnClickListener(this);
		view.findViewById(R.id.ll_shenpi).setOnClickListener(this);
		// 新房：楼盘、我的报备、报备审核、新房动态，各打开 XinFangListActivity 的一种列表
		int[] xinFang = { R.id.tv_xinfang, R.id.tv_baobei, R.id.tv_baobei_shenhe, R.id.tv_xinfang_dongtai };
		for (int i = 0; i < xinFang.length; i++) {
			// Copied into a final local so each anonymous listener captures its own index.
			final int type = i;
			view.findViewById(xinFang[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					XinFangListActivity.show(getActivity(), type);
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// 从资料修改返回时显示新头像
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		// With no saved broker the name keeps its previous text, but the avatar is still
		// refreshed.
		if (broker != null)
			mTvName.setText(broker.getName());
		UiHelper.setImage(ImgUrl, mIvIcon, null);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_shezhi) {
			GB_SheZhiActivity.show(getActivity());
		} else if (v.getId() == R.id.ll_shenpi) {
			XbShenPiActivity.show(getActivity());
		} else if (v.getId() == R.id.btn_logout) {
			// 成功后广播 ACTION_LOGOUT，MainActivity 回到登录界面
			BrokerApplication.logout();
		}
	}
}
