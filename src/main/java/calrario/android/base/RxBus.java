/*
 * Lazily created singleton event bus, using double-checked locking on a volatile field. The
 * serialized publish subject accepts posts from any thread and gives each subscriber only the
 * events posted after it subscribed, filtered to Event.
 */
package calrario.android.base;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: screens post Events, BaseActivity.useEventBus() subscribes.
 */
public class RxBus {
    private static volatile RxBus instance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Event event) {
        bus.onNext(event);
    }

    public Observable<Event> toObservable() {
        return bus.ofType(Event.class);
    }
}
