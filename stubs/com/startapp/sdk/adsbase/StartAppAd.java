// Stand-in for the StartApp ad SDK, which no registry serves: no ad shows on back.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {

    public static void onBackPressed(Context context) {
    }
}
