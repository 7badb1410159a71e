package com.vivo.unionsdk.plugin;

// Runs a loaded plug-in; SdkPluginController picks one by the installed host's version.
public interface PluginHandler {
    interface PluginStateListener {
        // 0 when the plug-in is ready, a failure state otherwise.
        void onStateChanged(int state);
    }

    /**
     * Reports the outcome through the listener; the handlers shown call it before start returns.
     */
    void start();

    void release();
}
