/*
 * Reuses the tabbed pager of XbChengYiFragment, swapping in the ChengJiaoListHeads tabs and list
 * pages created with first argument 4 and the label 成交.
 */
package com.dalbevex.esferp.gongban.fragment;

import androidx.fragment.app.Fragment;

import com.dalbevex.api.bean.SyConstDict;
import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.gongban.fragment.child.XbJiaoYiChildFragment;

import java.util.List;

/**
 * 成交报告列表：每个 SyConstDict.ChengJiaoListHeads 一页
 */
public class XbChengJiaoFragment extends XbChengYiFragment {

	@Override
	protected List<SyDictVm> heads() {
		return SyConstDict.ChengJiaoListHeads;
	}

	@Override
	protected Fragment page(SyDictVm status) {
		return XbJiaoYiChildFragment.newInstance(4,status,"成交",null,null,null,null,null,null);
	}
}
