/*
 * Maps a channel name, read from an app string resource, to a fixed integer id through a static
 * table of nine entries.
 */
package sdrw.cich.hxdwchy.entity;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.util.HashMap;

import sdrw.cich.hxdwchy.App;

public final class ChannelIdConfig {
   public static final ChannelIdConfig INSTANCE;
   private static final HashMap<String,Integer> values;

   static {
      INSTANCE = new ChannelIdConfig();
      values = MapsKt.hashMapOf(TuplesKt.to("huawei", 8), TuplesKt.to("vivo", 9), TuplesKt.to("xiaomi", 11), TuplesKt.to("oppo", 12), TuplesKt.to("tecent", 13), TuplesKt.to("wandoujia", 14), TuplesKt.to("three", 15), TuplesKt.to("baidu", 16), TuplesKt.to("meizu", 17));
   }

   private ChannelIdConfig() {
   }

   public static final Integer getValue() {
      // Returns null when the resource string is not one of the keys; the lookup is exact and
      // case-sensitive.
      return values.get(App.getInstance().getString(2131689524));
   }
}
