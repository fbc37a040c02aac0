package sdrw.cich.hxdwchy.entity;

import g.r;
import g.x.b0;

import java.util.HashMap;

import sdrw.cich.hxdwchy.App;

/**
 * Maps the channel name read from an app string resource to a numeric channel id.
 */
public final class ChannelIdConfig {
   public static final ChannelIdConfig INSTANCE;
   private static final HashMap<String,Integer> values;

   static {
      ChannelIdConfig instance = new ChannelIdConfig();
      INSTANCE = instance;
      values = b0.e(r.a("huawei", 8), r.a("vivo", 9), r.a("xiaomi", 11), r.a("oppo", 12), r.a("tecent", 13), r.a("wandoujia", 14), r.a("three", 15), r.a("baidu", 16), r.a("meizu", 17));
   }

   private ChannelIdConfig() {
   }

   /**
    * Returns null when the resource value is not one of the listed names.
    */
   public static final Integer getValue() {
      return values.get(App.c().getString(2131689524));
   }
}
