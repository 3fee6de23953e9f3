package calrario.android.widget.select;

import android.app.Activity;

import cn.addapp.pickers.picker.DatePicker;

/**
 * Picks a date (the birthday). The hosts ask for mode 0, "day": year, month and day wheels, the
 * only kind the picker has.
 */
public class SelectTimeWindow extends DatePicker {

    public SelectTimeWindow(Activity activity, int mode, String type) {
        super(activity);
    }
}
