/* Stand-in for PickerView's TimePickerView (com.bigkoo.pickerview.view): a dialog with one number wheel per shown
 * field (year, month, day of the current month, hour, minute, second), starting at now; OK calls onTimeSelect with
 * now's date and time changed in the shown fields. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Years span now's year to ten later, unlike PickerView's default of 1900 to 2100.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context mContext;
    private final boolean[] mType;
    private final OnTimeSelectListener mListener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        mContext = context;
        mType = type;
        mListener = listener;
    }

    public void show() {
        final Calendar now = Calendar.getInstance();
        final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!mType[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(mContext);
            int value = now.get(FIELDS[i]);
            if (FIELDS[i] == Calendar.YEAR) {
                picker.setMinValue(value);
                picker.setMaxValue(value + 10);
            } else if (FIELDS[i] == Calendar.MONTH) {
                value++;
                picker.setMinValue(1);
                picker.setMaxValue(12);
            } else if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                picker.setMinValue(1);
                // The day cap stays the current month's, unlike PickerView, whose day wheel
                // follows the picked month; Calendar rolls any overflow, such as day 31 of month
                // 2, into March.
                picker.setMaxValue(now.getActualMaximum(Calendar.DAY_OF_MONTH));
            } else {
                picker.setMinValue(0);
                picker.setMaxValue(FIELDS[i] == Calendar.HOUR_OF_DAY ? 23 : 59);
            }
            picker.setValue(value);
            pickers[i] = picker;
            row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        new AlertDialog.Builder(mContext)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    for (int i = 0; i < FIELDS.length; i++) {
                        if (pickers[i] != null) {
                            int value = pickers[i].getValue();
                            picked.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
                        }
                    }
                    if (mListener != null) {
                        mListener.onTimeSelect(picked.getTime(), null);
                    }
                })
                .show();
    }
}
