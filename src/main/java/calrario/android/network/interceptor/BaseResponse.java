package calrario.android.network.interceptor;

import calrario.android.base.Response;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps the envelope: code 200 (or 0) reaches onSuccess with its data, any other code reaches onFailure
 * with the server's msg and code; a transport error reaches onFailure with the code ERROR_NETWORK.
 */
public abstract class BaseResponse<T> implements Observer<Object> {
    public static final int ERROR_NETWORK = -1;

    public abstract void onSuccess(T data);

    public abstract void onFailure(Throwable e, String errorMsg, int errorCode);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        Response<T> response = (Response<T>) o;
        if (response.getCode() == 200 || response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            onFailure(null, response.getMsg(), response.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, "网络连接失败，请稍后重试", ERROR_NETWORK);
    }

    @Override
    public void onComplete() {
    }
}
