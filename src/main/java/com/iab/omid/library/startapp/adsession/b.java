package com.iab.omid.library.startapp.adsession;

/**
 * An ad session: e() gives what receives the session's active state.
 */
public final class b {

   private final com.iab.omid.library.startapp.b.b.a a;

   public b(com.iab.omid.library.startapp.b.b.a stateReceiver) {
      this.a = stateReceiver;
   }

   public final com.iab.omid.library.startapp.b.b.a e() {
      return this.a;
   }
}
