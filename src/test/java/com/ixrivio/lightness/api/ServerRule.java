package com.ixrivio.lightness.api;

import com.ixrivio.lightness.util.SharePreferenceUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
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

    @Override
    protected void after() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
