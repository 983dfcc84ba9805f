/*
 * Builds the app's single ApiService lazily and keeps it in a static field. init sets the base URL
 * once, and setBaseUrl replaces it and drops the service so the next getApi builds a new one
 * against the new URL. Every request gets the stored token as a header, read again at request
 * time.
 */
package com.ixrivio.lightness.api;

import android.content.Context;

import com.ixrivio.lightness.R;
import com.ixrivio.lightness.util.SharePreferenceUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the one ApiService. The base URL is the setting R.string.base_url (read by init, which
 * MyApplication calls); the stored preference "token" goes with every request as header "token".
 */
public final class ApiClient {

    private static String baseUrl;
    private static ApiService api;

    private ApiClient() {
    }

    public static void init(Context context) {
        // Sets the URL only when none is set, so a URL given earlier through setBaseUrl is not
        // overwritten.
        if (baseUrl == null) {
            baseUrl = context.getString(R.string.base_url);
        }
    }

    /** Points the app at another server (tests). */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // Clearing the service forces getApi to rebuild with the new URL; both methods are
        // synchronized so a rebuild cannot see a half-changed state.
        api = null;
    }

    public static synchronized ApiService getApi() {
        // init or setBaseUrl must run before the first call, since Retrofit refuses a null base
        // URL when building.
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // Read on each request rather than once, so a token stored after login
                        // applies at once; an empty token sends no header.
                        String token = SharePreferenceUtil.get("token");
                        if (!token.isEmpty()) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // The Gson converter parses the JSON replies, and the RxJava2 adapter lets service
            // methods return Observables.
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }
}
