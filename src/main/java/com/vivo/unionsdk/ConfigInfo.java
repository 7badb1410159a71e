/*
 * Holds what PackageManager reports about the app's own activities, receivers, services and
 * providers, each in a map keyed by component name, plus the application's meta-data Bundle.
 * ConfigLoader creates one and fills it through the getters, which hand out the live maps, so
 * writes through them change this object directly.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.manifest.ComponentInfo;
import com.vivo.unionsdk.manifest.ServiceInfo;

import java.util.HashMap;
import java.util.Map;

// The app's own installed configuration, each component keyed by its name.
public class ConfigInfo {
    private final Map<String, ComponentInfo> activities = new HashMap<String, ComponentInfo>();
    private final Map<String, ComponentInfo> receivers = new HashMap<String, ComponentInfo>();
    private final Map<String, ServiceInfo> services = new HashMap<String, ServiceInfo>();
    /**
     * Typed as ServiceInfo, but ConfigLoader puts ComponentInfo objects here too, so they also
     * carry the exported flag.
     */
    private final Map<String, ServiceInfo> providers = new HashMap<String, ServiceInfo>();
    /**
     * Kept exactly as passed to the constructor, so it can be null.
     */
    private final Bundle metaData;

    public ConfigInfo(Bundle metaData) {
        this.metaData = metaData;
    }

    public Map<String, ComponentInfo> getActivities() {
        return activities;
    }

    public Map<String, ComponentInfo> getReceivers() {
        return receivers;
    }

    public Map<String, ServiceInfo> getServices() {
        return services;
    }

    public Map<String, ServiceInfo> getProviders() {
        return providers;
    }

    public Bundle getMetaData() {
        return metaData;
    }
}
