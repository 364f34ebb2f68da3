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

   private Context b_3;
   boolean d;
   boolean e;
   a f;
   private BroadcastReceiver c;
   @SuppressLint("StaticFieldLeak")
   private static b a_4 = new b();

   /**
    * Requires a(Context) to have been called first, since it uses the stored context. The current
    * state is pushed once after registering so sessions start in step.
    * Screen off makes the ad sessions inactive, the user's return makes them active again, and so
    * does a screen turned on with no keyguard locked.
    */
   public final void b() {
      c = new BroadcastReceiver() {
         @Override
         public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.intent.action.SCREEN_OFF".equals(action)) {
               b.access$4600(b.this, true);
            } else if ("android.intent.action.USER_PRESENT".equals(action)) {
               b.access$4600(b.this, false);
            } else if ("android.intent.action.SCREEN_ON".equals(action)) {
               KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
               if (keyguardManager != null && !keyguardManager.isKeyguardLocked()) {
                  b.access$4600(b.this, false);
               }
            }
         }
      };
      Context context = this.b_3;
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.intent.action.SCREEN_OFF");
      intentFilter.addAction("android.intent.action.SCREEN_ON");
      intentFilter.addAction("android.intent.action.USER_PRESENT");
      context.registerReceiver(this.c, intentFilter);
      this.d = true;
      this.e();
      return;
   }
   
   /**
    * Can run before b(): it unregisters only when both a context and a receiver exist. It then
    * clears the flags and the listener so a later b() starts fresh.
    */
   public final void c() {
      if (this.b_3 != null && this.c != null) {
          this.b_3.unregisterReceiver(this.c);
          this.c = null;
      }
       this.d = false;
       this.e = false;
       this.f = null;
       return;
   }

   // Stores the new state and, while registered, notifies the sessions and the listener of a change.
   static void access$4600(b instance, boolean value) {
      if (instance.e != value) {
          instance.e = value;
          if (instance.d) {
              instance.e();
              a listener = instance.f;
              if (listener != null) {
                  listener.a(instance.d());
              }
          }
      }
   }
   
   private b() {
      super();
      return;
   }
   
   public static com.iab.omid.library.startapp.b.b a() {
      return a_4;
   }
   
   /**
    * Every session returned by a.a().b() receives the inverse of e.
    */
   final void e() {
      boolean active = !this.e;
      for (com.iab.omid.library.startapp.adsession.b session : com.iab.omid.library.startapp.b.a.a().b()) {
          session.e().a(active);
      }
      return;
   }
   
   /**
    * Keeps the application context so the static instance holds no activity.
    */
   public final void a(@NonNull Context context) {
      this.b_3 = context.getApplicationContext();
      return;
   }
   
   public final void a(a listener) {
      this.f = listener;
      return;
   }
   
   public final boolean d() {
      return !this.e;
   }

   public interface a {
       void a(boolean active);
   }
}
