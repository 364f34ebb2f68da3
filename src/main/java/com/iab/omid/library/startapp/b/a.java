package com.iab.omid.library.startapp.b;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Registry of the live ad sessions: the SDK adds each session it starts to b().
 */
public final class a {

   private static final a a = new a();
   private final ArrayList<com.iab.omid.library.startapp.adsession.b> b = new ArrayList<>();

   public static a a() {
      return a;
   }

   public final Collection<com.iab.omid.library.startapp.adsession.b> b() {
      return this.b;
   }
}
