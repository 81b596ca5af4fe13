/*
 * Fills a caller-supplied route table with six activity destinations belonging to the "app" group,
 * each keyed by its mixed-case route path and described by a RouteMeta built with identical
 * settings.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.priroria.wb.milian.ui.activity.MainActivity;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicCircleActivity;
import com.priroria.wb.milian.ui.activity.login.CaptchaLoginActivity;
import com.priroria.wb.milian.ui.activity.user.MyCoinActivity;
import com.priroria.wb.milian.ui.activity.user.UserHomeActivity;
import com.priroria.wb.milian.ui.activity.user.VipActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Map.put replaces any entry already stored under the same key, so calling this twice leaves six
   * entries rather than twelve.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps mixed case while the stored path is lowercased, so
    // "/app/CaptchaLoginActivity" maps to path "/app/captchaloginactivity"; arguments are group
    // "app", no parameter-type map, priority -1, extra Integer.MIN_VALUE.
    atlas.put("/app/CaptchaLoginActivity", RouteMeta.build(RouteType.ACTIVITY, CaptchaLoginActivity.class, "/app/captchaloginactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/DynamicCircleActivity", RouteMeta.build(RouteType.ACTIVITY, DynamicCircleActivity.class, "/app/dynamiccircleactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/MyCoinActivity", RouteMeta.build(RouteType.ACTIVITY, MyCoinActivity.class, "/app/mycoinactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/UserHomeActivity", RouteMeta.build(RouteType.ACTIVITY, UserHomeActivity.class, "/app/userhomeactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/VipActivity", RouteMeta.build(RouteType.ACTIVITY, VipActivity.class, "/app/vipactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
