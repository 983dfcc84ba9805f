package com.ixrivio.lightness.api;

import com.ixrivio.lightness.util.RequestBodyUtil;
import com.ixrivio.lightness.util.SharePreferenceUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;
import server.BackendServer;

/**
 * Starts stubs/server in-process on a free port, points the app's ApiClient at it and runs server
 * calls on the test thread, so each request has finished when the click that made it returns.
 */
public class ServerRule extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(0);
        ApiClient.setBaseUrl(server.baseUrl());
        SharePreferenceUtil.init(RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    /** A JSON body from key, value, ... for calling the ApiService directly */
    public static RequestBody body(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestBodyUtil.getRequestBody(map);
    }

    @Override
    protected void after() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
