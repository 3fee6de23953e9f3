/*
 * Base screen that sets up the layout, view binding and the optional title bar in onCreate, then
 * hands off to the subclass's initView. Each screen joins ActivityManager's stack when created and
 * leaves it when destroyed. On destroy it also drops its event subscription, progress dialog and
 * bindings. Helpers parse view text and strings, falling back to empty or zero.
 */
package calrario.android.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import calrario.android.R;
import calrario.android.util.JumpInterface;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Every screen: sets its layout, binds its views, then initView(); fills the title bar (layout_title) where
 * the layout includes it, keeps itself on the ActivityManager's stack, and shows a progress dialog on demand.
 */
public abstract class BaseActivity extends RxAppCompatActivity implements JumpInterface {
    protected ProgressDialog dialog;
    private Unbinder unbinder;
    private Disposable eventDisposable;

    protected abstract int setLayoutResId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getAppManager().addActivity(this);
        setContentView(setLayoutResId());
        unbinder = ButterKnife.bind(this);
        // The left title image marks a layout that has the title bar; when it exists,
        // title_right_text and title_right_img must exist too, since their lookups are not
        // null-checked.
        View left = findViewById(R.id.title_left_img);
        if (left != null) {
            left.setOnClickListener(this::onLeftImageViewClick);
            findViewById(R.id.title_right_text).setOnClickListener(this::onRightClick);
            findViewById(R.id.title_right_img).setOnClickListener(this::onRightImageViewClick);
        }
        // Runs after ButterKnife.bind, so subclasses can use their bound views here.
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposed first so bus events stop reaching onEvent once the screen is going away.
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        // A dialog still showing on a destroyed screen would leak its window.
        stopProgressDialog();
        ActivityManager.getAppManager().removeActivity(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void setTitle(String title) {
        TextView view = findViewById(R.id.title);
        if (view != null) {
            view.setText(title);
        }
    }

    public void setTitleLeftImg(int resId) {
        ImageView view = findViewById(R.id.title_left_img);
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public void setTitleRightText(String text) {
        TextView view = findViewById(R.id.title_right_text);
        if (view != null) {
            view.setText(text);
        }
    }

    public void setTitleRightImg(int resId) {
        ImageView view = getRightImageView();
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public ImageView getRightImageView() {
        return findViewById(R.id.title_right_img);
    }

    protected void onLeftImageViewClick(View view) {
        finish();
    }

    protected void onRightClick(View view) {
    }

    protected void onRightImageViewClick(View view) {
    }

    /**
     * Delivers the RxBus events to onEvent on the main thread while this screen lives.
     */
    protected void useEventBus() {
        // Only events posted after this call arrive, because the bus is a publish subject.
        eventDisposable = RxBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEvent);
    }

    protected void onEvent(Event event) {
    }

    public void startProgressDialog() {
        // Created once on first use and reused afterwards; not shown on a finishing screen, where
        // adding a window can fail.
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
        }
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void stopProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The trimmed text of a view.
     */
    public String getBean(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Null-safe text.
     */
    public String getText(String text) {
        return text == null ? "" : text;
    }

    /**
     * Parses trimmed text; null, empty or non-integer input such as "1.5" or "abc" gives 0, and "
     * 12 " gives 12.
     */
    public int getInterge(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getInt(String text) {
        return getInterge(text);
    }

    /**
     * Same fallback as getInterge: null, empty or unparsable text gives 0.0, while " 3.5 " gives
     * 3.5.
     */
    public double getdouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
