package calrario.android;

import android.app.Application;
import android.content.Context;

import calrario.android.util.JumpUtil;

public class SmatLampApp extends Application {
    private static SmatLampApp instance;

    public static SmatLampApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        JumpUtil.init(this);
    }
}
