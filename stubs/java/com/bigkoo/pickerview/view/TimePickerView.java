// Stand-in for the bigkoo Android-PickerView time picker: Android's DatePicker (spinner mode) in a
// dialog, showing only the year, month and day wheels asked for, and calling back with the date
// chosen. What is not shown (and the time of day, which no caller asks for) keeps the current values.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String title;
    private final String cancelText;
    private final String submitText;
    private final int textSize;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title,
            String cancelText, String submitText, int textSize) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.title = title;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.textSize = textSize;
    }

    public void show() {
        final Calendar time = Calendar.getInstance();
        final DatePicker datePicker = new DatePicker(context, null, 0, android.R.style.Widget_Holo_DatePicker);
        datePicker.setCalendarViewShown(false);
        datePicker.init(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH), null);
        hideUnless(datePicker, "year", type[0]);
        hideUnless(datePicker, "month", type[1]);
        hideUnless(datePicker, "day", type[2]);
        applyTextSize(datePicker);

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(datePicker)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        datePicker.clearFocus();
                        time.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (listener != null) {
                            // The view passed here is always null, unlike the library, which
                            // passes the view that was clicked to confirm.
                            listener.onTimeSelect(time.getTime(), null);
                        }
                    }
                })
                .show();
    }

    /** Hides one wheel of a spinner-mode date picker (the framework names them year, month, day). */
    private static void hideUnless(View picker, String idName, boolean shown) {
        int id = Resources.getSystem().getIdentifier(idName, "id", "android");
        View field = id == 0 ? null : picker.findViewById(id);
        if (field != null && !shown) {
            field.setVisibility(View.GONE);
        }
    }

    private void applyTextSize(View view) {
        if (textSize <= 0) {
            return;
        }
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    context.getResources().getDisplayMetrics()));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextSize(group.getChildAt(i));
            }
        }
    }
}
