package com.vivo.unionsdk;

import android.content.res.Resources;

public final class StringResources {
    private StringResources() {
    }

    // The named string from the plug-in's resources, null when the plug-in has none of that name.
    public static String get(String name) {
        // Requires PluginResourceHolder.set to have run first; otherwise resources is null here.
        Resources resources = PluginResourceHolder.getResources();
        int id = resources.getIdentifier(name, "string", PluginResourceHolder.getContext().getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
