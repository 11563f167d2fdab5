/*
 * Shows one good-news card from a SyHappyNewsPaperEditViewModel passed in the arguments under the
 * key "Xi". contentTemplate chooses which layout to inflate, and the name, message and money text
 * are copied into that layout's text views.
 */
package com.dalbevex.esferp.gongban.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalbevex.api.bean.SyHappyNewsPaperEditViewModel;
import com.dalbevex.esferp.R;

public class XbXiBaoFragment extends Fragment {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvMontey;
    private LinearLayout llXiBaoBG;
    private SyHappyNewsPaperEditViewModel model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The fragment must be created with arguments that hold a serialized model under "Xi".
        // Without them, the calls below throw NullPointerException.
        model = (SyHappyNewsPaperEditViewModel) getArguments().getSerializable("Xi");

        View inflate;
        // Templates 1 to 5 each have their own layout, and any other value falls back to the
        // template 1 layout. For example, template 0 or 7 inflates xb_xibao_item.
        switch (model.getContentTemplate()){
            case 1:
                inflate = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item, null);
                break;
            case 2:
                inflate = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item1, null);
                break;

            case 3:
                inflate = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item3, null);
                break;
            case 4:
                inflate = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item4, null);
                break;
            case 5:
                inflate = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item5, null);
                break;
            default:
                inflate = LayoutInflater.from(getActivity()).inflate(R.layout.xb_xibao_item, null);
                break;
        }
        // Every layout that can be inflated must define tvTitle, tvContent and tvMoney, or the
        // setText calls below fail.
        tvTitle = (TextView) inflate.findViewById(R.id.tvTitle);
        tvContent = (TextView) inflate.findViewById(R.id.tvContent);
        tvMontey = (TextView) inflate.findViewById(R.id.tvMoney);
        llXiBaoBG = (LinearLayout) inflate.findViewById(R.id.ll_xibao);
        // A null field leaves the text that the chosen layout already shows.
        if (model.getContentName() != null) {
            tvTitle.setText(model.getContentName());
        }
        if (model.getContentMsg() != null) {
            tvContent.setText(model.getContentMsg());
        }
        if (model.getContentMoney() != null) {
            tvMontey.setText(model.getContentMoney());
        }
        return inflate;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
