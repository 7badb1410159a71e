/*
 * Six lists, one for each kind of entry; each add call appends in order with no check for
 * duplicates, and each getter returns the live list, so callers can also add or clear entries
 * through it. Activities and receivers carry filters and an exported flag, services and providers
 * only a name, and meta-data a name with a value.
 */
package com.vivo.unionsdk.manifest;

import java.util.ArrayList;

// The checklist that ManifestParser reads and ManifestChecker compares with the app's configuration.
public class ManifestInfo {
    private final ArrayList<ComponentInfo> receivers = new ArrayList<ComponentInfo>();
    /**
     * Kept apart from receivers: an entry added with addDynamicReceiver never shows up in
     * getReceivers.
     */
    private final ArrayList<ComponentInfo> dynamicReceivers = new ArrayList<ComponentInfo>();
    private final ArrayList<ComponentInfo> activities = new ArrayList<ComponentInfo>();
    private final ArrayList<ServiceInfo> services = new ArrayList<ServiceInfo>();
    private final ArrayList<ServiceInfo> providers = new ArrayList<ServiceInfo>();
    /**
     * Each MetaDataInfo pairs a name with the value it was created with.
     */
    private final ArrayList<MetaDataInfo> metaData = new ArrayList<MetaDataInfo>();

    public void addReceiver(ComponentInfo receiver) {
        receivers.add(receiver);
    }

    public ArrayList<ComponentInfo> getReceivers() {
        return receivers;
    }

    public void addDynamicReceiver(ComponentInfo receiver) {
        dynamicReceivers.add(receiver);
    }

    public ArrayList<ComponentInfo> getDynamicReceivers() {
        return dynamicReceivers;
    }

    public void addActivity(ComponentInfo activity) {
        activities.add(activity);
    }

    public ArrayList<ComponentInfo> getActivities() {
        return activities;
    }

    public void addService(ServiceInfo service) {
        services.add(service);
    }

    public ArrayList<ServiceInfo> getServices() {
        return services;
    }

    public void addProvider(ServiceInfo provider) {
        providers.add(provider);
    }

    public ArrayList<ServiceInfo> getProviders() {
        return providers;
    }

    public void addMetaData(MetaDataInfo data) {
        metaData.add(data);
    }

    public ArrayList<MetaDataInfo> getMetaData() {
        return metaData;
    }
}
