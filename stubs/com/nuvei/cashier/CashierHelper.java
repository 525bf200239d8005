/*
 * Stand-in for the Nuvei cashier helper (com.nuvei.cashier, published only as source on GitHub, not on a registry): it would
 * link the cashier web page to native payment sheets. No payment sheet is linked here and no payment is ever made: no
 * activity result or URL is taken as the cashier's, so the app goes on with its own handling (unpaid).
 */
package com.nuvei.cashier;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

public final class CashierHelper {
    private CashierHelper() {
    }

    /** Links nothing: there is no payment sheet to offer the page. */
    public static void connect(WebView view, Activity activity) {
    }

    public static void disconnect() {
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static boolean handleURL(Uri uri, Activity activity) {
        return false;
    }
}
