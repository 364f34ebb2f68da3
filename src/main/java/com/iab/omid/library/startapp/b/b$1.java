package com.iab.omid.library.startapp.b;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver that b() registers: screen off makes the ad sessions inactive, the user's return
 * makes them active again, and so does a screen turned on with no keyguard locked.
 */
final class b$1 extends BroadcastReceiver {

   private final b a;

   b$1(b tracker) {
      this.a = tracker;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if ("android.intent.action.SCREEN_OFF".equals(action)) {
         b.access$4600(this.a, true);
      } else if ("android.intent.action.USER_PRESENT".equals(action)) {
         b.access$4600(this.a, false);
      } else if ("android.intent.action.SCREEN_ON".equals(action)) {
         KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
         if (keyguardManager != null && !keyguardManager.isKeyguardLocked()) {
            b.access$4600(this.a, false);
         }
      }
   }
}
