/*
 * Asks PackageManager for the app's own package and copies each installed component's name and
 * exported flag into a ConfigInfo. load is the entry point; putComponents fills the one map for
 * each kind of component, keyed by class name.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.vivo.unionsdk.ConfigInfo;

import java.util.Map;

// Reads the app's own installed configuration from the PackageManager.
final class ConfigLoader {
    private ConfigLoader() {
    }

    static ConfigInfo load(Context context) {
        PackageInfo info;
        try {
            // The flags are OR-ed so one call returns all four component arrays; without
            // GET_META_DATA the application's metaData Bundle would come back empty.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES
                    | PackageManager.GET_RECEIVERS | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get null, not an empty ConfigInfo, when the package can't be found.
            return null;
        }
        ConfigInfo ci = new ConfigInfo(info.applicationInfo.metaData);
        putComponents(ci.getActivities(), info.activities);
        putComponents(ci.getReceivers(), info.receivers);
        putComponents(ci.getServices(), info.services);
        putComponents(ci.getProviders(), info.providers);
        return ci;
    }

    /**
     * The wildcard lets one method fill both the ComponentInfo maps and the ServiceInfo maps,
     * since a ComponentInfo fits either.
     */
    private static void putComponents(Map<String, ? super ComponentInfo> components, android.content.pm.ComponentInfo[] installed) {
        // PackageManager leaves an array null when the package declares none of that kind, so that
        // map just stays empty.
        if (installed == null) {
            return;
        }
        for (android.content.pm.ComponentInfo item : installed) {
            ComponentInfo component = new ComponentInfo(item.name);
            component.setExported(item.exported);
            // A repeated name overwrites the earlier entry, so the map keeps the last one.
            components.put(item.name, component);
        }
    }
}
