/*
 * Lazily builds one Retrofit client whose OkHttp interceptor adds the stored token to each
 * request, with Gson parsing and RxJava 2 Observables as return types. Construction reads the
 * application context from SmatLampApp, so getInstance must not run before the Application's
 * onCreate has stored it.
 */
package calrario.android.network;

import android.content.Context;

import calrario.android.R;
import calrario.android.SmatLampApp;
import calrario.android.network.apiservice.StatisticsService;
import calrario.android.util.SPHelperScan;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service on the base URL setting (string resource base_url) and sends the stored
 * token as the header "token" with every call.
 */
public class RestClient {
    private static RestClient instance;
    private final StatisticsService statisticsService;

    private RestClient() {
        final Context context = SmatLampApp.getAppContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The token is read when each request is sent, not when the client is built,
                    // so a token saved or cleared later applies to the next call; a null or empty
                    // token sends no header.
                    String token = SPHelperScan.getInstance(context).getStringToken();
                    Request.Builder request = chain.request().newBuilder();
                    if (token != null && !token.isEmpty()) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        statisticsService = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(StatisticsService.class);
    }

    public static synchronized RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    public StatisticsService getStatisticsService() {
        return statisticsService;
    }
}
