/*
 * A named meta-data entry with its string value; the name comes from ServiceInfo and both are
 * fixed at construction.
 */
package com.vivo.unionsdk.manifest;

public class MetaDataInfo extends ServiceInfo {
    private final String value;

    public MetaDataInfo(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
