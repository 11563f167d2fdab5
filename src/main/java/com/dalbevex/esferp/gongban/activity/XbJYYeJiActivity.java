/*
 * Adds or edits one performance split entry of a transaction and publishes it by broadcast. Type 2
 * loads the passed SyDistributionVm and its position into the form; any other type starts from an
 * empty one. The person is picked through a search screen that returns a SyUserInfo. Saving copies
 * every field from the form into the model and broadcasts it with Type and num.
 */
package com.dalbevex.esferp.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalbevex.api.bean.SyDistributionVm;
import com.dalbevex.api.bean.SyUserInfo;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.activity.BaseBackActivity;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 工作版,交易管理，新增/编辑业绩拆分
 *
 */
public class XbJYYeJiActivity extends BaseBackActivity implements View.OnClickListener {
    private TextView yj_Pna;// 分配对象
    private TextView yj_Dep;
    private TextView yj_Ro;
    private EditText ed_Tpt, ed_Ept, ed_Amt, ed_Cpt, ed_Pam, ed_Apay, ed_Npay, ed_Re;
    private Button yj_save;

    private int Type; // 1 新增  2 修改
    /**
     * Zero-based position of the edited entry; it stays 0 when adding.
     */
    private int num;
    private SyDistributionVm mDist;

    public static void show(Activity context, int Type) {
        Intent intent = new Intent(context, XbJYYeJiActivity.class);
        intent.putExtra("Type", Type);
        context.startActivity(intent);
    }

    /**
     * num 从0开始
     */
    public static void show(Activity context, int Type, SyDistributionVm mObj, int num) {
        Intent intent = new Intent(context, XbJYYeJiActivity.class);
        intent.putExtra("Type", Type);
        intent.putExtra("mf", mObj);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so it is already set when initView runs; a missing extra
        // means add.
        Type = getIntent().getIntExtra("Type", 1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);
        yj_Pna = (TextView) findViewById(R.id.yj_Pna);
        yj_Pna.setOnClickListener(this);
        yj_Dep = (TextView) findViewById(R.id.yj_Dep);
        yj_Ro = (TextView) findViewById(R.id.yj_Ro);
        ed_Tpt = (EditText) findViewById(R.id.ed_Tpt);
        ed_Ept = (EditText) findViewById(R.id.ed_Ept);
        ed_Amt = (EditText) findViewById(R.id.ed_Amt);
        ed_Cpt = (EditText) findViewById(R.id.ed_Cpt);
        ed_Pam = (EditText) findViewById(R.id.ed_Pam);
        ed_Apay = (EditText) findViewById(R.id.ed_Apay);
        ed_Npay = (EditText) findViewById(R.id.ed_Npay);
        ed_Re = (EditText) findViewById(R.id.ed_Re);
        yj_save = (Button) findViewById(R.id.yj_save);
        yj_save.setOnClickListener(this);

        if (Type == 2) {
            num = getIntent().getIntExtra("num", 0);
            setTitle("编辑业绩拆分" + (num + 1));
            mDist = (SyDistributionVm) getIntent().getSerializableExtra("mf");
            // Null text fields show as empty and are saved back as empty strings.
            yj_Pna.setText(mDist.getPna() == null ? "" : mDist.getPna());
            yj_Dep.setText(mDist.getDep() == null ? "" : mDist.getDep());
            yj_Ro.setText(mDist.getRo() == null ? "" : mDist.getRo());
            setNum(ed_Tpt, mDist.getTpt());
            setNum(ed_Ept, mDist.getEpt());
            setNum(ed_Amt, mDist.getAmt());
            setNum(ed_Cpt, mDist.getCpt());
            setNum(ed_Pam, mDist.getPam());
            setNum(ed_Apay, mDist.getApay());
            setNum(ed_Npay, mDist.getNpay());
            ed_Re.setText(mDist.getRe() == null ? "" : mDist.getRe());
        } else {
            setTitle("新增业绩拆分");
            mDist = new SyDistributionVm();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == yj_Pna) {
            // Request code 2 here is the one onActivityResult checks for.
            SaoMaKanFangSearchActivity.search(this, 2, 1);
        } else if (v == yj_save) {
            // Pna, Dep and Ro come from the TextViews that the picker filled. Pid is changed only
            // by the picker, so an edit without a new pick keeps the old id.
            mDist.setPna(yj_Pna.getText().toString());
            mDist.setDep(yj_Dep.getText().toString());
            mDist.setRo(yj_Ro.getText().toString());
            mDist.setTpt(getNum(ed_Tpt));
            mDist.setEpt(getNum(ed_Ept));
            mDist.setAmt(getNum(ed_Amt));
            mDist.setCpt(getNum(ed_Cpt));
            mDist.setPam(getNum(ed_Pam));
            mDist.setApay(getNum(ed_Apay));
            mDist.setNpay(getNum(ed_Npay));
            mDist.setRe(ed_Re.getText().toString());
            // num is 0 when adding, since it is read from the intent only in edit mode.
            BrokerBroadcast.broadcastYeJiChaiFenEdit(Type, mDist, num);
            finish();
        }
    }

    private void setNum(EditText ed, Double value) {
        // null shows as empty text; a value such as 1500.0 keeps its decimal part because
        // String.valueOf formats the double.
        ed.setText(value == null ? "" : String.valueOf(value));
    }

    /**
     * Blank input and text that is not a number both become null, so a typo silently clears the
     * field instead of blocking the save.
     */
    private Double getNum(EditText ed) {
        String text = ed.getText().toString();
        try {
            return StringUtils.isEmpty(text) ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Only a SyUserInfo under the "SyUserInfo" key is taken; anything else leaves the form
            // unchanged.
            Object obj = data.getExtras().get("SyUserInfo");
            if (obj instanceof SyUserInfo) {
                SyUserInfo user = (SyUserInfo) obj;
                yj_Pna.setText(user.getName());
                // A missing department or role clears the field to empty text rather than keeping
                // the previous person's value.
                yj_Dep.setText(user.getDept() == null ? "" : user.getDept());
                yj_Ro.setText(user.getRole() == null ? "" : user.getRole());
                mDist.setPid(user.getId());
            }
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.xb_jy_yeji;
    }
}
