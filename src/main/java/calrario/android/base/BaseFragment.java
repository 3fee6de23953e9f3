/*
 * Base tab that inflates the subclass's layout, binds its views with ButterKnife and calls
 * initView with the new view before returning it; bindings are released when the view is
 * destroyed.
 */
package calrario.android.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import calrario.android.util.JumpInterface;

/**
 * Every tab: inflates its layout, binds its views, then initView(view).
 */
public abstract class BaseFragment extends RxFragment implements JumpInterface {
    private Unbinder unbinder;

    protected abstract int setLayoutResId();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutResId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbound in onDestroyView, since the fragment can outlive its view and bind a fresh one
        // later.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Null-safe text.
     */
    public String getText(String text) {
        return text == null ? "" : text;
    }
}
