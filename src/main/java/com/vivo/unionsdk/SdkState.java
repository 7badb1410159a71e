/*
 * Singleton holding the plug-in state as a volatile int, so a state written on one thread is seen
 * by reads on other threads.
 */
package com.vivo.unionsdk;

public final class SdkState {
    private static final SdkState INSTANCE = new SdkState();
    private volatile int pluginState;

    private SdkState() {
    }

    public static SdkState getInstance() {
        return INSTANCE;
    }

    public void setPluginState(int state) {
        this.pluginState = state;
    }
}
