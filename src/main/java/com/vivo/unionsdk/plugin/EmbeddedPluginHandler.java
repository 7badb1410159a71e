/*
 * start checks that the archive file can be read, builds a DexClassLoader over it and reports 0 to
 * the listener, or reports 3 and stops when it can't be read; release drops the loader reference.
 */
package com.vivo.unionsdk.plugin;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;

// Runs the plug-in archive that the game carries itself: its code is loaded into the game's process.
public class EmbeddedPluginHandler implements PluginHandler {
    private final Context context;
    private final String pluginPath;
    private final PluginStateListener listener;
    private ClassLoader classLoader;

    public EmbeddedPluginHandler(Context context, String pluginPath, int loadMode, PluginStateListener listener) {
        this.context = context;
        this.pluginPath = pluginPath;
        this.listener = listener;
    }

    @Override
    public void start() {
        // canRead is also false for a missing file, so a wrong path ends in state 3 rather than an
        // exception.
        if (!new File(pluginPath).canRead()) {
            listener.onStateChanged(3);
            return;
        }
        // Optimized code goes into the app's code-cache folder, and the game's own loader is the
        // parent, so classes the game already has are found there first.
        classLoader = new DexClassLoader(pluginPath, context.getCodeCacheDir().getAbsolutePath(), null, context.getClassLoader());
        listener.onStateChanged(0);
    }

    @Override
    public void release() {
        classLoader = null;
    }
}
