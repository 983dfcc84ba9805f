/*
 * Sets up the app's shared singletons at process start and keeps a static list of activities that
 * screens register and unregister. finishAllActivities uses that list to close every open screen;
 * MainActivity calls it before ending the process.
 */
package com.ixrivio.lightness.main;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.ixrivio.lightness.base.ApplicationObserver;
import com.ixrivio.lightness.ble.BleManager;
import com.ixrivio.lightness.api.ApiClient;
import com.ixrivio.lightness.util.SharePreferenceUtil;
import com.ixrivio.lightness.util.TTSUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ixrivio.lightness.data.UserManager;

public class MyApplication extends Application {
	private static final List<Activity> activities = new ArrayList<>();
	public static MyApplication instance;

	public MyApplication() {
	}

	public static void registerActivity(Activity activity) {
		activities.add(activity);
	}

	public static void finishAllActivities() {
		Iterator<Activity> activityIterator = activities.iterator();

		// Skips activities that are already finishing, finishes the rest, and returns when the
		// list is exhausted.
		while (true) {
			Activity activity;
			do {
				if (!activityIterator.hasNext()) {
					return;
				}

				activity = activityIterator.next();
			} while (activity.isFinishing());

			activity.finish();
		}
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public static void unregisterActivity(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set only here, so getInstance returns null before onCreate runs.
		instance = this;
		SharePreferenceUtil.init(this);
		ApiClient.init(this);
		BleManager.getInstance().init(this);
		UserManager.getInstance();
		TTSUtil.getInstance().initTTS(this);
		ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
	}
}
