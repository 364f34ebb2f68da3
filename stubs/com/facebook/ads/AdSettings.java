// Stand-in for the Audience Network ad SDK, which no registry serves: settings are accepted and unused.
package com.facebook.ads;

public class AdSettings {

    public enum MultiprocessSupportMode {
        MULTIPROCESS_SUPPORT_MODE_OFF
    }

    public static void setMultiprocessSupportMode(MultiprocessSupportMode mode) {
    }
}
