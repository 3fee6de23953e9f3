/*
 * Shows year, month and day wheels, with years from a hundred back to this year, widened to
 * include the selected year, and a day maximum that follows the chosen year and month.
 * setSelectedItem clamps month to 1–12 and day to that month's length. onSubmit reads the wheels
 * through it and reports month and day padded to two digits.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Stand-in for android-pickers' DatePicker: year, month and day wheels (the past hundred years,
 * today selected unless setSelectedItem says otherwise). Confirming reports the date as text,
 * month and day with two digits ("1990", "01", "05").
 */
public class DatePicker extends ConfirmPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private OnYearMonthDayPickListener onDatePickListener;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private NumberPicker yearView;
    private NumberPicker monthView;
    private NumberPicker dayView;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        onDatePickListener = listener;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = Math.max(1, Math.min(month, 12));
        selectedDay = Math.max(1, Math.min(day, daysOf(selectedYear, selectedMonth)));
    }

    @Override
    protected View makeCenterView() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearView = wheel(Math.min(thisYear - 100, selectedYear), Math.max(thisYear, selectedYear), selectedYear);
        monthView = wheel(1, 12, selectedMonth);
        dayView = wheel(1, daysOf(selectedYear, selectedMonth), selectedDay);
        NumberPicker.OnValueChangeListener daysChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                dayView.setMaxValue(daysOf(yearView.getValue(), monthView.getValue()));
            }
        };
        yearView.setOnValueChangedListener(daysChanged);
        monthView.setOnValueChangedListener(daysChanged);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(yearView, params);
        layout.addView(monthView, params);
        layout.addView(dayView, params);
        return layout;
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(false);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        setSelectedItem(yearView.getValue(), monthView.getValue(), dayView.getValue());
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(selectedYear), twoDigits(selectedMonth), twoDigits(selectedDay));
        }
    }

    private static int daysOf(int year, int month) {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
