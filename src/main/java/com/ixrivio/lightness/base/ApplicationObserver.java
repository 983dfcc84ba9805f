/*
 * Forwards process lifecycle events to AppStateManager: ON_START reports the app coming to the
 * foreground and ON_STOP reports it going to the background. ON_DESTROY only logs at error level,
 * and the other callbacks do nothing.
 */
package com.ixrivio.lightness.base;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.ixrivio.lightness.manager.AppStateManager;

import androidx.lifecycle.LifecycleObserver;

/**
 * 监听应用程序的状态
 */
public class ApplicationObserver implements LifecycleObserver {
    /**
     * Fully qualified class name, used only as the log tag in onDestroy.
     */
    private final String className = getClass().getName();

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        //应用进入前台
        AppStateManager.getInstance().onAppStart();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        //应用进入后台
        AppStateManager.getInstance().onAppStop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Log.e(className, "Lifecycle.Event.ON_DESTROY");
    }
}
