package calrario.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import calrario.android.util.SPHelperScan;

import java.io.File;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int toasts;

    /** A phone with the app just installed: no user stored (SPHelperScan outlives the tests' apps). */
    public AppDriver() {
        TestServer.get();
        calrario.android.util.SPHelperScan.getInstance(app).clearSave();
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
        // the stored user of an earlier test in this JVM lives on in the SPHelperScan singleton
        calrario.android.util.SPHelperScan.getInstance(app).clearSave();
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

    /**
     * Runs the services the app started and stops those it stopped; opens the screens it started, closes those
     * it finished.
     */
    private void follow() {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            String name = i.getComponent().getClassName();
            if (!services.containsKey(name)) {
                try {
                    Class<? extends Service> cls = Class.forName(name).asSubclass(Service.class);
                    services.put(name, Robolectric.buildService(cls, i).create());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            services.get(name).startCommand(0, 1);
        }
        for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(i.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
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
        int clearTop = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        for (int i = stack.size() - 1; i >= 0 && (intent.getFlags() & clearTop) == clearTop; i--) {
            if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) {
                // the screen there takes the intent; those above it close
                for (int j = i + 1; j < stack.size(); j++) {
                    stack.get(j).get().finish();
                }
                stack.get(i).newIntent(intent);
                return;
            }
        }
        Activity below = top();
        if (below != null) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(cls, copy(intent)).setup());
        intents.add(intent);
    }

    /** The intent as the other screen gets it on a phone: a copy, its extras parcelled, no shared objects. */
    private static Intent copy(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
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
                Intent result = shadowOf(activity).getResultIntent();
                shadowOf(below.get()).receiveResult(intent, shadowOf(activity).getResultCode(),
                        result == null ? null : copy(result));
            } catch (RuntimeException notForResult) {
                // started without a request code: nothing to hand back
            }
            if (!below.get().isFinishing()) {
                below.restart().start().resume();
            }
        }
    }

    /**
     * The view of that id (the app's, else Android's, as an alert's buttons): in the top dialog or popup
     * first, else on the screen; the n-th one (0 first).
     */
    public View find(String id, int n) {
        int resId = app.getResources().getIdentifier(id, "id", app.getPackageName());
        int platformId = platformIdOf(id);
        List<View> found = new ArrayList<>();
        for (View root : roots()) {
            collect(root, resId, platformId, found);
            if (found.size() > n) {
                return found.get(n);
            }
        }
        throw new AssertionError("no view " + id + (n > 0 ? " #" + n : "") + " on the screen\n" + screen());
    }

    /** The platform's id of that name (a dialog's button1/button2), or 0. */
    private static int platformIdOf(String id) {
        try {
            return android.R.id.class.getField(id).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public View find(String id) {
        return find(id, 0);
    }

    private static void collect(View view, int id, int platformId, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == id || view.getId() == platformId && platformId != 0) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, platformId, found);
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
            if (dialog.isShowing() && dialog.getWindow() != null
                    && inFront(dialog)) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /** Whether a dialog shows over the top screen: it isn't one of a screen below. */
    private boolean inFront(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == top();
    }

    public void tap(String id, int n) {
        int resId = app.getResources().getIdentifier(id, "id", app.getPackageName());
        BottomNavigationView navigation = top() == null ? null : findNavigation(top().getWindow().getDecorView());
        if (navigation != null && navigation.getMenu().findItem(resId) != null) {
            navigation.setSelectedItemId(resId);
        } else {
            // a finger on a view that takes no tap taps the nearest one around it that does
            View view = find(id, n);
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            (target.isClickable() ? target : view).performClick();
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
        if (find(listId) instanceof AbsListView) {
            AbsListView rows = (AbsListView) find(listId);
            rows.performItemClick(rows.getAdapter().getView(n, null, rows), n, n);
            settle(600);
            return;
        }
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

    /**
     * Picks these files in the photo picker on top: it hands them back in its own result intent (the gallery is
     * empty here), as it does on this Android version: a content URI as the path and the file as the real path.
     */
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
            media.setMimeType(URLConnection.guessContentTypeFromName(file.getName()));
            media.setPath("content://media/external/" + (String.valueOf(media.getMimeType()).startsWith("video") ? "video" : "images")
                    + "/media/" + (picked.size() + 1));
            media.setRealPath(file.getPath());
            media.setFileName(file.getName());
            media.setSize(file.length());
            picked.add(media);
        }
        picker.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        picker.finish();
        settle(600);
    }

    /**
     * A finger drags the view's content from its middle left, right, up or down by most of its size and
     * lets go: it swipes a card away, scrolls a list, or pulls it at its end to load more.
     */
    public void swipe(String id, String direction) {
        View view = find(id);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        float dx = direction.equals("left") ? -0.08f : direction.equals("right") ? 0.08f : 0;
        float dy = direction.equals("up") ? -0.08f : direction.equals("down") ? 0.08f : 0;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 10 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, x + dx * i * view.getWidth(), y + dy * i * view.getHeight(), 0));
        }
        settle(1000);
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
        settle(300);
    }

    /** The back key: it closes the dialog in front if there is one, else goes back from the screen. */
    public void back() {
        List<Dialog> dialogs = new ArrayList<>(ShadowDialog.getShownDialogs());
        Collections.reverse(dialogs);
        for (Dialog dialog : dialogs) {
            if (dialog.isShowing() && inFront(dialog)) {
                dialog.onBackPressed();
                settle(600);
                return;
            }
        }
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

    /** Pulls the n-th refresh layout of that id: down from its top refreshes; up (its list at the end) loads more. */
    public void pull(String id, int n, boolean down) {
        ViewGroup layout = (ViewGroup) find(id, n);
        if (!down) {
            RecyclerView list = (RecyclerView) layout.getChildAt(0);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle(300);
        }
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float[] ys = down ? new float[] {10, 100, 400, 700} : new float[] {700, 600, 300, 0};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, actions[i], x, ys[i], 0));
        }
        settle(800);
    }

    /** The latest toast's text since the last call, or null. */
    public String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text == null || ShadowToast.shownToastCount() == toasts) {
            return null;
        }
        toasts = ShadowToast.shownToastCount();
        return text.toString();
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
        } else if (view.getContentDescription() != null) {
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
