/*
 * Drives the login requests through the app's own network stack against the stub server and checks
 * both the failed and the successful sign-in. call subscribes a BaseResponse whose callbacks write
 * the outcome into a Result, then idles the main looper through TestServer.await until done is
 * set, so each test reads a finished answer. The test asks for an SMS code, reads the code the
 * stub server recorded for that phone, signs in once with a different code and then with the right
 * one.
 */
package calrario.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import calrario.android.TestServer;
import calrario.android.network.interceptor.BaseResponse;
import calrario.android.network.interceptor.RxHelper;
import calrario.android.ui.login.bean.LoginUserbean;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class LoginRoundTripTest {

    /** What a call delivered: the data, or the failure's msg and code. */
    static class Result<T> {
        T data;
        String msg;
        int code;
        /**
         * Set by both callbacks and polled by the wait; on failure data stays null, and on success
         * msg stays null and code stays 0.
         */
        boolean done;
    }

    static <T> Result<T> call(Observable<?> observable) {
        Result<T> result = new Result<>();
        // The answer is delivered through the main looper, so the result is only filled in while
        // TestServer.await idles it.
        observable.compose(RxHelper.observableIO2Main(RuntimeEnvironment.getApplication()))
                .subscribe(new BaseResponse<T>() {
                    @Override
                    public void onSuccess(T data) {
                        result.data = data;
                        result.done = true;
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg, int errorCode) {
                        result.msg = errorMsg;
                        result.code = errorCode;
                        result.done = true;
                    }
                });
        // Throws an AssertionError if neither callback has run after 10 s.
        TestServer.await(() -> result.done);
        return result;
    }

    @Test
    public void rightCodeSignsInAndWrongCodeFailsWithTheServersMessage() {
        // Starts the stub server before the first request, so something listens on the base_url
        // port.
        TestServer.get();
        String phone = "13912345678";
        // The answer to the SMS request is not checked; only the code the stub server stored for
        // this phone matters.
        call(RestClient.getInstance().getStatisticsService().getYanzhengma(phone));
        String code = TestServer.get().lastSmsCode(phone);
        assertNotNull(code);

        // Picks a code that cannot be the real one: if the server issued 000000 the test sends
        // 111111, otherwise it sends 000000.
        Result<LoginUserbean> wrong = call(RestClient.getInstance().getStatisticsService()
                .getLogin(phone, code.equals("000000") ? "111111" : "000000"));
        assertNull(wrong.data);
        // A failed login must carry a non-200 code and a non-empty message.
        assertNotEquals(200, wrong.code);
        assertFalse(wrong.msg.isEmpty());

        Result<LoginUserbean> right = call(RestClient.getInstance().getStatisticsService().getLogin(phone, code));
        assertEquals(phone, right.data.getPhone());
        assertFalse(right.data.getToken().isEmpty());
    }
}
