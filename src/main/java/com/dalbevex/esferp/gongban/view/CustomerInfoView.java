/*
 * Binds one customer's permission-wrapped fields to the inflated form and writes edits back into
 * the same object. bindCustomer must run first, because getCustomerInfo and checkContent read
 * mCustomer and dereference it. Each field wrapper carries the value, its edit flag and its
 * required flag; a null wrapper is neither shown, written back nor checked.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dalbevex.api.bean.SyPermissionDemandString;
import com.dalbevex.api.bean.SyServiceCustomerVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.dialog.SyDialogHelper;
import com.dalbevex.esferp.util.StringUtils;

/**
 * 登记房源/客源时一个客户（业主）的信息：姓名、性别、电话1-3、备注。
 * 每项按客户数据的权限显示：E 为 1 可编辑，R 为 1 必填。
 */
public class CustomerInfoView {
    private Activity mActivity;
    private View mView;
    private EditText edtName, edtTel1, edtTel2, edtTel3, edtAddress;
    private RadioButton rbMale, rbFemale;
    /**
     * The same object bindCustomer received; getCustomerInfo changes its field values in place and
     * returns it.
     */
    private SyServiceCustomerVm mCustomer;

    public CustomerInfoView(Activity activity) {
        mActivity = activity;
        mView = activity.getLayoutInflater().inflate(R.layout.view_customer_info, null);
        edtName = (EditText) mView.findViewById(R.id.edt_customer_name);
        rbMale = (RadioButton) mView.findViewById(R.id.rb_customer_male);
        rbFemale = (RadioButton) mView.findViewById(R.id.rb_customer_female);
        edtTel1 = (EditText) mView.findViewById(R.id.edt_customer_phone1);
        edtTel2 = (EditText) mView.findViewById(R.id.edt_customer_phone2);
        edtTel3 = (EditText) mView.findViewById(R.id.edt_customer_phone3);
        edtAddress = (EditText) mView.findViewById(R.id.edt_customer_beizhu);
    }

    public View getView() {
        return mView;
    }

    public void bindCustomer(SyServiceCustomerVm customer) {
        mCustomer = customer;
        bind(edtName, customer.getName());
        bind(edtTel1, customer.getTel1());
        bind(edtTel2, customer.getTel2());
        bind(edtTel3, customer.getTel3());
        bind(edtAddress, customer.getAddress());
        // 性别 true 为女
        if (customer.getGender() != null) {
            // A null value counts as male, since Boolean.TRUE.equals matches only true; both radio
            // buttons share the gender edit flag.
            boolean female = Boolean.TRUE.equals(customer.getGender().getV());
            (female ? rbFemale : rbMale).setChecked(true);
            rbMale.setEnabled(customer.getGender().getE() == 1);
            rbFemale.setEnabled(customer.getGender().getE() == 1);
        }
    }

    private void bind(EditText edt, SyPermissionDemandString field) {
        // With no wrapper the EditText keeps its layout text and enabled state.
        if (field == null) return;
        edt.setText(field.vToStr());
        edt.setEnabled(field.getE() == 1);
    }

    /**
     * 把输入写回绑定的客户并返回它；服务器没有给出的项不写
     */
    public SyServiceCustomerVm getCustomerInfo() {
        put(mCustomer.getName(), edtName);
        put(mCustomer.getTel1(), edtTel1);
        put(mCustomer.getTel2(), edtTel2);
        put(mCustomer.getTel3(), edtTel3);
        put(mCustomer.getAddress(), edtAddress);
        // Writes true for female, the same encoding bindCustomer reads.
        if (mCustomer.getGender() != null) mCustomer.getGender().setV(rbFemale.isChecked());
        return mCustomer;
    }

    private void put(SyPermissionDemandString field, EditText edt) {
        // Values are stored trimmed, so whitespace-only input becomes an empty string.
        if (field != null) field.setV(edt.getText().toString().trim());
    }

    public String getName() {
        return edtName.getText().toString().trim();
    }

    /**
     * 是否至少输入了一个电话
     */
    public boolean getPhone() {
        // Each phone is trimmed before the check, so a field of spaces counts as empty.
        return !StringUtils.isEmpty(edtTel1.getText().toString().trim())
                || !StringUtils.isEmpty(edtTel2.getText().toString().trim())
                || !StringUtils.isEmpty(edtTel3.getText().toString().trim());
    }

    /**
     * 检查必填项，不完整时提示并返回false
     */
    public boolean checkContent() {
        String msg = null;
        if (isRequired(mCustomer.getName()) && StringUtils.isEmpty(getName())) {
            msg = "请输入客户姓名";
        } else if ((isRequired(mCustomer.getTel1()) || isRequired(mCustomer.getTel2()) || isRequired(mCustomer.getTel3()))
                && !getPhone()) {
            // Reached when any phone is required and none is filled. Any one of the three phones
            // satisfies the rule, even if another is the one marked required; for example, Tel2
            // required with only Tel1 filled passes.
            msg = "请至少输入一个客户电话";
        } else if (isRequired(mCustomer.getAddress()) && StringUtils.isEmpty(edtAddress.getText().toString().trim())) {
            msg = "请输入客户备注";
        }
        // Checks run in order and stop at the first gap, so only one message shows; with both name
        // and phones missing, the user sees the name message.
        if (msg == null) return true;
        SyDialogHelper.showWarningDlg(mActivity, msg, null, "知道了");
        return false;
    }

    private boolean isRequired(SyPermissionDemandString field) {
        return field != null && field.getR() == 1;
    }
}
