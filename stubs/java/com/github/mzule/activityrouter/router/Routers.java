// Stand-in for the activityrouter library (stubs/): only what the app calls.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens "scheme://name?k=v" URLs: finds the activity whose @Router names the host among the
 * activities of the app's manifest and passes the query as typed extras.
 */
public class Routers {

    private static Map<String, Class<?>> routes;

    public static boolean open(Context context, String url) {
        Intent intent = resolve(context, url);
        if (intent == null)
            return false;
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean openForResult(Activity activity, String url, int requestCode) {
        Intent intent = resolve(activity, url);
        if (intent == null)
            return false;
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    private static Intent resolve(Context context, String url) {
        Uri uri = Uri.parse(url);
        Class<?> target = routes(context).get(uri.getHost());
        if (target == null)
            return null;
        Router router = target.getAnnotation(Router.class);
        Intent intent = new Intent(context, target);
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            try {
                if (Arrays.asList(router.intParams()).contains(key))
                    intent.putExtra(key, Integer.parseInt(value));
                else if (Arrays.asList(router.longParams()).contains(key))
                    intent.putExtra(key, Long.parseLong(value));
                else if (Arrays.asList(router.booleanParams()).contains(key))
                    intent.putExtra(key, Boolean.parseBoolean(value));
                else if (Arrays.asList(router.doubleParams()).contains(key))
                    intent.putExtra(key, Double.parseDouble(value));
                else if (Arrays.asList(router.floatParams()).contains(key))
                    intent.putExtra(key, Float.parseFloat(value));
                else
                    intent.putExtra(key, value);
            } catch (NumberFormatException e) {
                // a value that is not a number leaves the extra out, so the reader's default applies
            }
        }
        return intent;
    }

    private static synchronized Map<String, Class<?>> routes(Context context) {
        if (routes != null)
            return routes;
        routes = new HashMap<>();
        try {
            // This stub finds routes at run time, only among activities listed in the app's
            // manifest, by reflection on the first call, and caches them; the library itself
            // registers the annotated activities through code its annotation processor generates
            // at build time.
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                try {
                    Router router = Class.forName(info.name).getAnnotation(Router.class);
                    if (router != null)
                        for (String name : router.value())
                            routes.put(name, Class.forName(info.name));
                } catch (ClassNotFoundException e) {
                    // an activity of the manifest that is not built is not routable
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return routes;
    }
}
