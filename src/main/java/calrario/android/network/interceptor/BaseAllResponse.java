package calrario.android.network.interceptor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * For the calls without the envelope: the parsed body reaches onSuccess as it is.
 */
public abstract class BaseAllResponse<T> implements Observer<Object> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String errorMsg, int errorCode);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        onSuccess((T) o);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, "网络连接失败，请稍后重试", BaseResponse.ERROR_NETWORK);
    }

    @Override
    public void onComplete() {
    }
}
