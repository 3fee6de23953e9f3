package calrario.android.network.interceptor;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call on the io thread, delivers on the main thread, and ends it with the screen's lifecycle when
 * the screen is a LifecycleProvider. T names the payload at the call sites; the transformer itself is untyped
 * so that it composes on enveloped and raw calls alike (BaseResponse and BaseAllResponse cast in onNext).
 */
public class RxHelper {

    public static <T> ObservableTransformer<Object, Object> observableIO2Main(Context context) {
        return upstream -> bind(upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), context);
    }

    public static <T> ObservableTransformer<Object, Object> observableIO2Main(Fragment fragment) {
        return upstream -> bind(upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), fragment);
    }

    @SuppressWarnings("unchecked")
    private static Observable<Object> bind(Observable<Object> observable, Object screen) {
        if (screen instanceof LifecycleProvider) {
            return observable.compose(((LifecycleProvider<Object>) screen).bindToLifecycle());
        }
        return observable;
    }
}
