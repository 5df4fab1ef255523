/*
 * Decides privacy consent by the device locale's country: a country in the list needs agreement,
 * and whether it was given is read from a private preference that reads false until a true value
 * is stored.
 */
package com.telbenex.launcher.cmbase.utils;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The EU privacy consent: who must agree, whether they have, and the application context that the
 * request builders use.
 */
public class PolicyUtils {
    /**
     * Upper-case two-letter country codes, 27 entries; lookup is an exact match after
     * upper-casing.
     */
    private static final List<String> EU_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL",
            "PT", "RO", "SK", "SI", "ES", "SE");

    private static Context context;

    public static void init(Context appContext) {
        // Keeps the application context rather than the caller's, so the static field holds no
        // activity; getContext returns null until init has run.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isEuropeUnionCountry(Context context) {
        // A locale without a country gives an empty string, which matches no entry, so such
        // devices need no agreement.
        Locale locale = context.getResources().getConfiguration().locale;
        return EU_COUNTRIES.contains(locale.getCountry().toUpperCase(Locale.US));
    }

    public static boolean needsAgreement(Context context) {
        return isEuropeUnionCountry(context);
    }

    public static boolean isAgreed(Context context) {
        return context.getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE)
                .getBoolean("isAgreeEuropeUnionProtocol", false);
    }
}
