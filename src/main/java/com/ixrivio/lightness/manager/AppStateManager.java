package com.ixrivio.lightness.manager;

/**
 * Whether the app is in the foreground, as base/ApplicationObserver reports it from the process
 * lifecycle.
 */
public class AppStateManager {
    private static final AppStateManager instance = new AppStateManager();
    private boolean foreground;

    public static AppStateManager getInstance() {
        return instance;
    }

    public void onAppStart() {
        foreground = true;
    }

    public void onAppStop() {
        foreground = false;
    }

    public boolean isForeground() {
        return foreground;
    }
}
