// Stand-in for ARouter: init() loads the checked-in route group (ARouter$$Group$$app) by name, and navigation starts
// the activity a path is routed to with the postcard's extras. An unknown path is logged and gives null.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final String[] GROUPS = {"com.alibaba.android.arouter.routes.ARouter$$Group$$app"};
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, RouteMeta> ROUTES = new HashMap<>();
    private static volatile Context appContext;

    private ARouter() {
    }

    /**
     * Loads only the one listed group by reflection, instead of scanning the app for generated
     * route classes. A missing group leaves no routes, so every navigation gives null.
     */
    public static synchronized void init(Application application) {
        appContext = application;
        ROUTES.clear();
        for (String name : GROUPS) {
            try {
                ((IRouteGroup) Class.forName(name).newInstance()).loadInto(ROUTES);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "no route group " + name);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e(TAG, "cannot load route group " + name, e);
            }
        }
    }

    /**
     * Works before init too, whereas the real ARouter throws. Navigation then logs and returns
     * null.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public Object navigation(Context context, Postcard postcard) {
        RouteMeta meta = find(postcard.getPath());
        final Context from = context != null ? context : appContext;
        if (meta == null || meta.getType() != RouteType.ACTIVITY || meta.getDestination() == null || from == null) {
            Log.w(TAG, "no activity route for " + postcard.getPath() + (from == null ? " (ARouter not initialised)" : ""));
            return null;
        }
        final Intent intent = new Intent(from, meta.getDestination());
        intent.putExtras(postcard.getExtras());
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            from.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    from.startActivity(intent);
                }
            });
        }
        return null;
    }

    private static synchronized RouteMeta find(String path) {
        if (path == null) return null;
        RouteMeta meta = ROUTES.get(path);
        if (meta != null) return meta;
        for (Map.Entry<String, RouteMeta> e : ROUTES.entrySet()) { // the group stores the lower-cased path in RouteMeta
            if (path.equalsIgnoreCase(e.getKey()) || path.equalsIgnoreCase(e.getValue().getPath())) return e.getValue();
        }
        return null;
    }
}
