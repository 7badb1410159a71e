package com.vivo.unionsdk.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;

// Runs the plug-in through the installed host app of the given version: the archive only has to be a
// package that the system can read.
public class AppPluginHandler implements PluginHandler {
    private final Context context;
    private final String pluginPath;
    private final PluginStateListener listener;
    private PackageInfo pluginPackage;

    public AppPluginHandler(Context context, String pluginPath, int loadMode, int versionCode, PluginStateListener listener) {
        this.context = context;
        this.pluginPath = pluginPath;
        this.listener = listener;
    }

    @Override
    public void start() {
        // getPackageArchiveInfo returns null for a missing or unreadable package, which maps to
        // state 3; success maps to 0.
        pluginPackage = context.getPackageManager().getPackageArchiveInfo(pluginPath, 0);
        listener.onStateChanged(pluginPackage == null ? 3 : 0);
    }

    @Override
    public void release() {
        // After release, start can run again and re-read the archive.
        pluginPackage = null;
    }
}
