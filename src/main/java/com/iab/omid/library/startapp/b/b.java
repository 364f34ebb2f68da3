package com.iab.omid.library.startapp.b;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

/**
 * Singleton that registers one receiver for screen-off, screen-on and user-present broadcasts and
 * pushes the resulting state to every ad session and to one listener.
 */
public final class b {

   private Context context;
   boolean registered;
   boolean screenOff;
   a listener;
   private BroadcastReceiver receiver;
   @SuppressLint("StaticFieldLeak")
   private static b singleton = new b();

   /**
    * Requires a(Context) to have been called first, since it uses the stored context. The current
    * state is pushed once after registering so sessions start in step.
    * Screen off makes the ad sessions inactive, the user's return makes them active again, and so
    * does a screen turned on with no keyguard locked.
    */
   public final void b() {
      receiver = new BroadcastReceiver() {
         @Override
         public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.SCREEN_OFF".equals(action)) {
               b.setScreenOff(b.this, true);
            } else if ("android.intent.action.USER_PRESENT".equals(action)) {
               b.setScreenOff(b.this, false);
            } else if ("android.intent.action.SCREEN_ON".equals(action)) {
               KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
               if (keyguardManager != null && !keyguardManager.isKeyguardLocked()) {
                  b.setScreenOff(b.this, false);
               }
            }
         }
      };
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.intent.action.SCREEN_OFF");
      intentFilter.addAction("android.intent.action.SCREEN_ON");
      intentFilter.addAction("android.intent.action.USER_PRESENT");
      this.context.registerReceiver(this.receiver, intentFilter);
      this.registered = true;
      this.e();
   }
   
   /**
    * Can run before b(): it unregisters only when both a context and a receiver exist. It then
    * clears the flags and the listener so a later b() starts fresh.
    */
   public final void c() {
      if (this.context != null && this.receiver != null) {
          this.context.unregisterReceiver(this.receiver);
          this.receiver = null;
      }
       this.registered = false;
       this.screenOff = false;
       this.listener = null;
   }

   // Stores the new state and, while registered, notifies the sessions and the listener of a change.
   static void setScreenOff(b instance, boolean value) {
      if (instance.screenOff != value) {
          instance.screenOff = value;
          if (instance.registered) {
              instance.e();
              a listener = instance.listener;
              if (listener != null) {
                  listener.a(instance.d());
              }
          }
      }
   }
   
   private b() {
   }
   
   public static b a() {
      return singleton;
   }
   
   /**
    * Every session returned by a.a().b() receives the inverse of screenOff.
    */
   final void e() {
      boolean active = !this.screenOff;
      for (com.iab.omid.library.startapp.adsession.b session : com.iab.omid.library.startapp.b.a.a().b()) {
          session.e().a(active);
      }
   }
   
   /**
    * Keeps the application context so the static instance holds no activity.
    */
   public final void a(@NonNull Context context) {
      this.context = context.getApplicationContext();
   }
   
   public final void a(a listener) {
      this.listener = listener;
   }
   
   public final boolean d() {
      return !this.screenOff;
   }

   public interface a {
       void a(boolean active);
   }
}
