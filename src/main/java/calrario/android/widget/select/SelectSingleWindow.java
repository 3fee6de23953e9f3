package calrario.android.widget.select;

import android.app.Activity;

import java.util.List;

import cn.addapp.pickers.picker.SinglePicker;

/**
 * Picks one of a few items (the sex on the profile screen).
 */
public class SelectSingleWindow<T> extends SinglePicker<T> {

    public SelectSingleWindow(Activity activity, List<T> items) {
        super(activity, items);
    }
}
