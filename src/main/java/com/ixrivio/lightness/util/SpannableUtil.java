/*
 * Builds a string resource in which one character range opens the privacy policy screen when
 * tapped.
 */
package com.ixrivio.lightness.util;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixrivio.lightness.privacy.PrivacyPolicyActivity;

public class SpannableUtil {

    public static SpannableString getClickableSpan(final Context context, int stringId, int start, int end) {
        SpannableString spannableString = new SpannableString(context.getString(stringId));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
            }
        };
        // start and end index into the resolved string and must fit within its length; the span
        // only receives clicks if the TextView showing it has a movement method such as
        // LinkMovementMethod.
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
