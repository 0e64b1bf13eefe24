// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): shows Android's
// DatePickerDialog within the year range and gives the picked date to the listener.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context mContext;
    private final Calendar mCalendar = Calendar.getInstance();
    private CharSequence mTitle;
    private int mStartYear = 1900;
    private int mEndYear = 2100;
    private OnTimeSelectListener mListener;
    private DatePickerDialog mDialog;

    /**
     * This stub ignores the type and always shows a full date dialog, whereas the library uses the
     * type to choose which wheels it shows.
     */
    public TimePickerView(Context context, Type type) {
        mContext = context;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setRange(int startYear, int endYear) {
        mStartYear = startYear;
        mEndYear = endYear;
    }

    public void setTime(Date date, Type type) {
        mCalendar.setTime(date);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        mDialog = new DatePickerDialog(mContext, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, dayOfMonth);
            if (mListener != null) {
                mListener.onTimeSelect(picked.getTime());
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        Calendar bound = Calendar.getInstance();
        bound.clear();
        bound.set(mStartYear, Calendar.JANUARY, 1);
        mDialog.getDatePicker().setMinDate(bound.getTimeInMillis());
        bound.set(mEndYear, Calendar.DECEMBER, 31);
        mDialog.getDatePicker().setMaxDate(bound.getTimeInMillis());
        mDialog.setTitle(mTitle);
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
