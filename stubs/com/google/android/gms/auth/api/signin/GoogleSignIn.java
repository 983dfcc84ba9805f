/*
 * Stand-in for Google Play services' sign-in (com.google.android.gms:play-services-auth), an outside
 * sign-in service: only the member the app calls. No Google account signs in on this machine.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    /** The account signed in for this app, or null when none is. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
