/*
 * Process-wide slot for the loaded plug-in's Context and Resources: set stores both, and
 * StringResources reads them through the package-private getters, which return null until set has
 * run.
 */
package com.vivo.unionsdk;

import android.content.Context;
import android.content.res.Resources;

// Holds the loaded plug-in's context and resources for the SDK.
public final class PluginResourceHolder {
    private static Context context;
    private static Resources resources;

    private PluginResourceHolder() {
    }

    /**
     * Both are replaced together, so a later call drops the earlier plug-in's pair.
     */
    public static void set(Context pluginContext, Resources pluginResources) {
        context = pluginContext;
        resources = pluginResources;
    }

    static Context getContext() {
        return context;
    }

    static Resources getResources() {
        return resources;
    }
}
