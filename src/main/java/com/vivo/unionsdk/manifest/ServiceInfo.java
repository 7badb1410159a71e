package com.vivo.unionsdk.manifest;

// A component of the manifest, known by its name.
public class ServiceInfo {
    private final String name;

    /**
     * name is null when the attribute is missing; HashMap lookups then use the null key.
     */
    public ServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
