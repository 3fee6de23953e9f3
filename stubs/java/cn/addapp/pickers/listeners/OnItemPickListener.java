package cn.addapp.pickers.listeners;

/**
 * Stand-in for android-pickers' item callback (see SinglePicker).
 */
public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
