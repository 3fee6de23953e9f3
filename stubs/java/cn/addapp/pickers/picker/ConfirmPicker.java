package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Stand-in for the base of the android-pickers dialogs (no registry serves them): a dialog with
 * the picker's wheels, a cancel and a confirm button. Confirming hands the choice to the
 * picker's listener.
 */
public abstract class ConfirmPicker {

    protected final Activity activity;
    private AlertDialog dialog;

    public ConfirmPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The wheels, built afresh for each show from the current selection.
     */
    protected abstract View makeCenterView();

    /**
     * Takes the choice from the wheels and reports it.
     */
    protected abstract void onSubmit();

    public void show() {
        dialog = new AlertDialog.Builder(activity)
                .setView(makeCenterView())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onSubmit();
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Shows items (by toString) on the wheel and selects index; an empty list shows one blank row.
     */
    static void setItems(NumberPicker wheel, List<?> items, int index) {
        String[] names = new String[Math.max(items.size(), 1)];
        names[0] = "";
        for (int i = 0; i < items.size(); i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(index, names.length - 1)));
        wheel.setWrapSelectorWheel(false);
    }
}
