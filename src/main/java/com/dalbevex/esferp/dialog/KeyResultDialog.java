/*
 * Shows one key record in a dialog and lets the user lend the key or confirm its return. The
 * two-argument constructor inflates the layout, looks up the text views and wires the back view to
 * dismiss. updateView then fills those views from a keyListVm and picks which action view to show.
 * Tapping borrow or ok calls modifyKeyState with operation code 3 or 1 and dismisses at once. The
 * request goes through OpenApi; on status code 1 its callback shows a toast using the stored
 * context and sends a BrokerBroadcast action.
 */
package com.dalbevex.esferp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbevex.api.ApiBaseReturn;
import com.dalbevex.api.ApiInputParams;
import com.dalbevex.api.OpenApi;
import com.dalbevex.api.bean.keyListVm;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.api.ApiResponseBase;
import com.dalbevex.esferp.broadcast.BrokerBroadcast;
import com.dalbevex.esferp.ui.UiHelper;

public class KeyResultDialog extends Dialog {
    /**
     * Set only by the two-argument constructor; the response callback in modifyKeyState uses it
     * for toasts, possibly after the dialog is already dismissed.
     */
    protected Context mContext;
    private TextView mTvAdress;
    private TextView mTvAdress1;
    private TextView mTvYaoShiRen;
    private TextView mTvStatus;
    private TextView mTvJieYaoShiRen;
    private TextView mTvTime;
    private TextView mTvBack;
    private TextView mTvBorrow;
    private TextView mTvOk;

    public KeyResultDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates dlg_keymanage and assigns the view fields, and updateView
     * dereferences them, so the dialog must be built here before updateView is called. Borrow and
     * ok start hidden, leaving only the back view until updateView decides.
     */
    public KeyResultDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dlg_keymanage, null);
        mTvAdress = (TextView) view.findViewById(R.id.tv_daress);
        mTvAdress1 = (TextView) view.findViewById(R.id.tv_adress1);
        mTvYaoShiRen = (TextView) view.findViewById(R.id.tv_yaoshiren);
        mTvStatus = (TextView) view.findViewById(R.id.tv_status);
        mTvJieYaoShiRen = (TextView) view.findViewById(R.id.tv_jieyaoshiren);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);
        mTvBack = (TextView) view.findViewById(R.id.sure);
        // The back view only closes the dialog; it sends no request.
        mTvBack.setOnClickListener(new View.OnClickListener() {
                                       @Override
                                       public void onClick(View view) {
                                           KeyResultDialog.this.dismiss();
                                       }
                                   }
        );

        mTvBorrow = (TextView) view.findViewById(R.id.borrow);
        mTvBorrow.setVisibility(View.GONE);
        mTvOk = (TextView) view.findViewById(R.id.ok);
        mTvOk.setVisibility(View.GONE);
        addContentView(view,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
    }

    protected KeyResultDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * selectPos 1 shows the stored record; any other value turns the dialog into a
     * return-confirmation prompt. A null vm leaves every view as it was.
     */
    public void updateView(keyListVm vm, int selectPos) {
        if (vm == null) {
            return;
        }

        if (selectPos == 1)// 非点击确认归还按钮，原始数据
        {
            int cpType = vm.getPropertyCategory();
            String adress = vm.getPropertyName();
            String buildNum = vm.getNoOfHousing();
            String unitNum = vm.getFloorStr();
            String cpNum = vm.getUnitNoOfHousing();
            String housingNum = vm.getNoOfRoom();
            String yaoshiRen = vm.getKeyHolderName();
            String won = vm.getKeyBrokerDept();
            int status = vm.getKeyStatus();
            String time = vm.getBorrowTime();
            String jieyaoshiren = vm.getBorrower();
            mTvAdress.setText(adress);
            String address = "";
            // A part equal to "无权" is shown as " ﹖ " so the composed address keeps its shape; the
            // null check adds nothing, since equals(null) is false.
            if (buildNum != null && "无权".equals(buildNum)) {
                buildNum = " ﹖ ";
            }
            if (unitNum != null && "无权".equals(unitNum)) {
                unitNum = " ﹖ ";
            }
            if (cpNum != null && "无权".equals(cpNum)) {
                cpNum = " ﹖ ";
            }
            if (housingNum != null && "无权".equals(housingNum)) {
                housingNum = " ﹖ ";
            }

            // Example: buildNum "5", cpNum "2", unitNum "12", housingNum "1203" with cpType 1
            // gives "5栋2单元12楼1203号". The floor string (unitNum) fills the slot before "楼", and the
            // unit string (cpNum) fills the slot before "单元".
            if (cpType == 1) // 住宅
            {
                address = buildNum + "栋" + cpNum + "单元" + unitNum + "楼" + housingNum + "号";
            } else if (cpType == 2)// 商铺
            {
                address = buildNum + "街区" + housingNum + "铺号";
            } else if (cpType == 3)//办公
            {
                address = buildNum + "栋" + cpNum + "单元" + unitNum + "楼" + housingNum + "号";
            } else if (cpType == 4)//车位
            {
                address = buildNum + "栋" + unitNum + "楼" + housingNum + "号";
            }
            // A category outside 1–4 matches no branch, so this second address line is set to an
            // empty string.
            mTvAdress1.setText(address);
            // Status 3 hides the key-holder line. Otherwise the label is prefixed, and a null
            // holder shows the label alone.
            if (status == 3)//已归还业主
            {
                mTvYaoShiRen.setVisibility(View.GONE);
            } else {
                mTvYaoShiRen.setVisibility(View.VISIBLE);
                if (yaoshiRen != null) {
                    yaoshiRen = "钥匙人： " + yaoshiRen;
                } else {
                    yaoshiRen = "钥匙人： ";
                }
                mTvYaoShiRen.setText(yaoshiRen);
            }
            String wonStr = "";


            // A status outside 0–3 leaves the status text empty.
            if (status == 0)// 钥匙在门店
            {
                wonStr = "钥匙在门店";
            } else if (status == 1)// 钥匙已外借
            {
                wonStr = "钥匙已外借";
            } else if (status == 2)// 钥匙已归还门店
            {
                wonStr = "钥匙已归还门店";
            } else if (status == 3)// 钥匙已归还业主
            {
                wonStr = "钥匙已归还业主";
            }


            mTvStatus.setText(wonStr);

            // Borrower and lend-time lines appear only for status 1, and are hidden for every
            // other status.
            if (status == 1)//钥匙已外借
            {
                mTvJieYaoShiRen.setVisibility(View.VISIBLE);
                mTvTime.setVisibility(View.VISIBLE);
                if (jieyaoshiren != null) {
                    jieyaoshiren = "借钥匙人： " + jieyaoshiren;
                } else {
                    jieyaoshiren = "借钥匙人： ";
                }
                mTvJieYaoShiRen.setText(jieyaoshiren);
                time = "外借时间： " + time;
                mTvTime.setText(time);
            } else {
                mTvJieYaoShiRen.setVisibility(View.GONE);
                mTvTime.setVisibility(View.GONE);
            }

            // Borrow is offered only for status 0 or 2; any other status shows the back view
            // instead. Ok stays hidden in this mode.
            if (0 == status || 2 == status)//未借的钥匙或者已归还的钥匙
            {
                mTvBack.setVisibility(View.GONE);
                mTvBorrow.setVisibility(View.VISIBLE);
                mTvOk.setVisibility(View.GONE);
            } else {
                mTvBack.setVisibility(View.VISIBLE);
                mTvBorrow.setVisibility(View.GONE);
                mTvOk.setVisibility(View.GONE);
            }

            // Each call replaces the listener, so it captures the vm from the latest call. It
            // sends operation code 3 and dismisses without waiting for the server reply.
            mTvBorrow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                modifyKeyState(vm, 3);//修改钥匙状态
                                                KeyResultDialog.this.dismiss();
                                            }
                                        }
            );

        } else //点击确认归还按钮
        {
            // Same address composition as the branch above. The two copies must be changed
            // together or the two modes will show different addresses.
            int cpType = vm.getPropertyCategory();
            String adress = vm.getPropertyName();
            String buildNum = vm.getNoOfHousing();
            String unitNum = vm.getFloorStr();
            String cpNum = vm.getUnitNoOfHousing();
            String housingNum = vm.getNoOfRoom();
            mTvAdress.setText(adress);
            String address = "";
            if (buildNum != null && "无权".equals(buildNum)) {
                buildNum = " ﹖ ";
            }
            if (unitNum != null && "无权".equals(unitNum)) {
                unitNum = " ﹖ ";
            }
            if (cpNum != null && "无权".equals(cpNum)) {
                cpNum = " ﹖ ";
            }
            if (housingNum != null && "无权".equals(housingNum)) {
                housingNum = " ﹖ ";
            }

            if (cpType == 1) // 住宅
            {
                address = buildNum + "栋" + cpNum + "单元" + unitNum + "楼" + housingNum + "号";
            } else if (cpType == 2)// 商铺
            {
                address = buildNum + "街区" + housingNum + "铺号";
            } else if (cpType == 3)//办公
            {
                address = buildNum + "栋" + cpNum + "单元" + unitNum + "楼" + housingNum + "号";
            } else if (cpType == 4)//车位
            {
                address = buildNum + "栋" + unitNum + "楼" + housingNum + "号";
            }
            mTvAdress1.setText(address);
            // The key-holder view is reused to carry the confirmation question; ok is the only
            // action left visible.
            mTvYaoShiRen.setText("钥匙确定归还？");
            mTvStatus.setVisibility(View.GONE);
            mTvJieYaoShiRen.setVisibility(View.GONE);
            mTvTime.setVisibility(View.GONE);
            mTvBack.setVisibility(View.GONE);
            mTvBorrow.setVisibility(View.GONE);
            mTvOk.setVisibility(View.VISIBLE);

            mTvOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Operation code 1 sends the return; like borrow,
                                                // the dialog closes before the response arrives.
                                                modifyKeyState(vm, 1);//修改钥匙状态
                                                KeyResultDialog.this.dismiss();
                                            }
                                        }
            );
        }
    }

    /**
     * Copies the record's identifying fields into the request along with opType, then reports the
     * outcome only through a toast and a broadcast, since the dialog may be gone by then.
     */
    private void modifyKeyState(keyListVm vm, final int opType) {
        if (null == vm) {
            return;
        }
        ApiInputParams params = new ApiInputParams();
        params.put("BorrowInfoId", vm.getBorrowInfoId());
        params.put("PropertyName", vm.getPropertyName());
        params.put("FloorStr", vm.getFloorStr());
        params.put("UnitNoOfHousing", vm.getUnitNoOfHousing());
        params.put("NoOfHousing", vm.getNoOfHousing());
        params.put("NoOfRoom", vm.getNoOfRoom());
        params.put("KeyNo", vm.getKeyNo());
        params.put("Id", vm.getId());
        params.put("opType", opType);
        // The callback touches no dialog views, only mContext and static helpers.
        OpenApi.getKeyStatus(params, true, new ApiResponseBase() {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn result) {
                // An incomplete response is ignored with no message.
                if (!completed) {
                    return;
                }
                // Only status code 1 counts as success; a null result or any other code ends
                // silently.
                if (result != null
                        && result.getStatusCode() == 1) {
                    // Any opType other than 3 gets the return-success message.
                    if (opType == 3)//外借钥匙
                    {
                        UiHelper.showToast(mContext, "外借钥匙成功!", R.drawable.ok);
                    } else //归还钥匙
                    {
                        UiHelper.showToast(mContext, "钥匙归还成功!", R.drawable.ok);
                    }

                    // Sent only after a successful response, so receivers hear about completed
                    // lend or return operations alone.
                    BrokerBroadcast.broadcastAction(BrokerBroadcast.ACTION_BORROWTHEKEY_SUCCESS);
                }
            }
        });
    }
}
