/*
 * Builds a list page whose only input is one status entry. It is stored in the arguments under
 * "Status" and read back into mStatus in onCreate, so a page the system recreates keeps its
 * filter.
 */
package com.dalbevex.esferp.gongban.fragment.child;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalbevex.api.bean.SyDictVm;
import com.dalbevex.esferp.gongban.fragment.child.base.BaseDongTaiLogFragment;

/**
 * 动态列表的一页：只列出一种日志类型（-1 全部）
 */
public class GB_FY_DongTaiLogChildFragment extends BaseDongTaiLogFragment {

    public static Fragment newInstance(SyDictVm status) {
        Bundle args = new Bundle();
        args.putSerializable("Status", status);
        GB_FY_DongTaiLogChildFragment fragment = new GB_FY_DongTaiLogChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast relies on newInstance having written the entry; a missing key gives null.
            mStatus = (SyDictVm) getArguments().getSerializable("Status");
        }
    }
}
