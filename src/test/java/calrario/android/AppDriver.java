package calrario.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calrario.android.util.SPHelperScan;

import java.io.File;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a phone would under Robolectric: starts the screens the app starts, finishes those it
 * finishes (handing results back), and lets a person or a test tap, type and read the screen by view id.
 * Used by the start command (AppConsole) and by the tests.
 */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> intents = new ArrayList<>();
    private int toastsSeen;

    public AppDriver() {
        TestServer.get();
        // a new phone: SPHelperScan is a singleton that outlives a test, so no user is kept from one before
        SPHelperScan.getInstance(app).clearSave();
    }

    /** Starts the launcher screen of the manifest. */
    public AppDriver launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent);
        settle(1500);
        return this;
    }

    /** Launches the app and signs in by phone on the login screen, as a new user does; ends on the main screen. */
    public AppDriver signIn(String phone) {
        launch();
        top(calrario.android.ui.login.activity.LoginActivity.class);
        type("phone_et_phone", phone);
        tap("tv_verify_get");
        await(() -> TestServer.get().lastSmsCode(phone) != null, "the SMS code");
        type("et_verify", TestServer.get().lastSmsCode(phone));
        tap("iv_xieyi");
        tap("bt_login");
        top(calrario.android.ui.main.activity.MainAppActivity.class);
        settle(500);
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top(Class<T> cls) {
        await(() -> cls.isInstance(top()), cls.getSimpleName() + " to show");
        return (T) top();
    }

    /** Runs the main looper (its clock too) for about the given real time, following the app's screens. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    public void await(BooleanSupplier done, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited in vain for " + what + "\n" + screen());
            }
            step();
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        follow();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Opens the screens the app started and closes those it finished. */
    private void follow() {
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        Collections.reverse(started);
        for (Intent intent : started) {
            open(intent);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                close(i);
            }
        }
    }

    private void open(Intent intent) {
        if (intent.getComponent() == null) {
            System.out.println("(outside the app: " + intent + ")");
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity below = top();
        if (below != null) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        intents.add(intent);
    }

    private void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        Intent intent = intents.remove(index);
        Activity activity = controller.get();
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        if (index > 0 && index == stack.size()) {
            ActivityController<? extends Activity> below = stack.get(index - 1);
            try {
                shadowOf(below.get()).receiveResult(intent, shadowOf(activity).getResultCode(),
                        shadowOf(activity).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without a request code: nothing to hand back
            }
            if (!below.get().isFinishing()) {
                below.restart().start().resume();
            }
        }
    }

    /** The view of that id: in the top dialog or popup first, else on the screen; the n-th one (0 first). */
    public View find(String id, int n) {
        for (String pkg : new String[]{app.getPackageName(), "android"}) {
            int resId = app.getResources().getIdentifier(id, "id", pkg);
            List<View> found = new ArrayList<>();
            for (View root : roots()) {
                collect(root, resId, found);
                if (found.size() > n) {
                    return found.get(n);
                }
            }
        }
        throw new AssertionError("no view " + id + (n > 0 ? " #" + n : "") + " on the screen\n" + screen());
    }

    public View find(String id) {
        return find(id, 0);
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            roots.add(popup.getContentView());
        }
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing() && dialog.getWindow() != null) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    public void tap(String id, int n) {
        int resId = app.getResources().getIdentifier(id, "id", app.getPackageName());
        BottomNavigationView navigation = top() == null ? null : findNavigation(top().getWindow().getDecorView());
        if (navigation != null && navigation.getMenu().findItem(resId) != null) {
            navigation.setSelectedItemId(resId);
        } else {
            find(id, n).performClick();
        }
        settle(600);
    }

    public void tap(String id) {
        tap(id, 0);
    }

    private static BottomNavigationView findNavigation(View view) {
        if (view instanceof BottomNavigationView) {
            return (BottomNavigationView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BottomNavigationView found = findNavigation(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the n-th row of a list. */
    public void row(String listId, int n) {
        RecyclerView list = (RecyclerView) find(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
        if (holder == null) {
            throw new AssertionError("no row " + n + " in " + listId + "\n" + screen());
        }
        holder.itemView.performClick();
        settle(600);
    }

    /** Picks these files in the photo picker on top: it hands them back in its own result intent (the gallery is empty here). */
    public void pick(String... paths) {
        Activity picker = top();
        if (picker == null || !picker.getClass().getName().startsWith("com.luck.picture.lib.")) {
            throw new AssertionError("no photo picker on the screen\n" + screen());
        }
        List<LocalMedia> picked = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path).getAbsoluteFile();
            if (!file.isFile()) {
                throw new AssertionError("no file " + file);
            }
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setFileName(file.getName());
            media.setSize(file.length());
            media.setMimeType(URLConnection.guessContentTypeFromName(file.getName()));
            picked.add(media);
        }
        picker.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        picker.finish();
        settle(600);
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
        settle(300);
    }

    public void back() {
        Activity activity = top();
        activity.onBackPressed();
        if (activity.isFinishing()) {
            // Robolectric's back only marks the screen finished; a phone ends it by its own finish()
            activity.finish();
        }
        settle(600);
    }

    public String text(String id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The latest toast's text since the last call, or null. */
    public String toast() {
        if (ShadowToast.shownToastCount() == toastsSeen) {
            return null;
        }
        toastsSeen = ShadowToast.shownToastCount();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The top screen: its name and its visible views, by id and text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = top();
        out.append("== ").append(activity == null ? "(no screen)" : activity.getClass().getSimpleName()).append('\n');
        for (View root : roots()) {
            describe(root, out);
        }
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = textView.getText().length() > 0 ? textView.getText().toString()
                    : textView.getHint() != null ? "(" + textView.getHint() + ")" : "";
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            text = "[" + view.getContentDescription() + "]";
        }
        if (view.getId() > 0 && (text != null || view.isClickable() || view instanceof RecyclerView)) {
            String name;
            try {
                name = app.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name = null;
            }
            if (name != null) {
                out.append("  ").append(name);
                if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
                    out.append(" (list, ").append(((RecyclerView) view).getAdapter().getItemCount()).append(" rows)");
                }
                out.append(text == null ? "" : ": " + text.replace('\n', ' ')).append('\n');
            }
        } else if (text != null && !text.isEmpty()) {
            out.append("    ").append(text.replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
