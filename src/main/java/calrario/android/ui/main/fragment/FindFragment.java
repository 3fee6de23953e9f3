/*
 * Gives BaseFragment the fragment_find_main layout and does nothing in initView, so the screen
 * shows only that static layout.
 */
package calrario.android.ui.main.fragment;

import android.view.View;

import calrario.android.R;
import calrario.android.base.BaseFragment;

public class FindFragment extends BaseFragment {


    public FindFragment() {
        // Required empty public constructor
    }


    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_find_main;
    }

    @Override
    public void initView(View rootView) {

    }

}
