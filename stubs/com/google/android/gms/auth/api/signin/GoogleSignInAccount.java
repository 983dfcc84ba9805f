/*
 * Stand-in for Google Play services' signed-in account (play-services-auth); the app only tests it
 * for null.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
