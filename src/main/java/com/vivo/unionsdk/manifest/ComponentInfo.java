/*
 * Adds intent filters, an exported flag and an icon id to ServiceInfo's name; ConfigLoader copies
 * each installed component's exported flag into one, and ManifestInfo keeps them for activities
 * and receivers. getFilters returns the live list, so filters added through it and through
 * addFilter land in the same place.
 */
package com.vivo.unionsdk.manifest;

import android.content.IntentFilter;

import java.util.ArrayList;

// A component with intent filters; it is exported until told otherwise.
public class ComponentInfo extends ServiceInfo {
    private final ArrayList<IntentFilter> filters = new ArrayList<IntentFilter>();
    private boolean exported = true;
    private int icon;

    public ComponentInfo(String name) {
        super(name);
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void addFilter(IntentFilter filter) {
        filters.add(filter);
    }

    public ArrayList<IntentFilter> getFilters() {
        return filters;
    }

    public void setExported(boolean exported) {
        this.exported = exported;
    }

    public boolean getExported() {
        return exported;
    }
}
