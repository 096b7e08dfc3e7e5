// Stand-in for the Lelink cast SDK: a cast receiver found while browsing.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {

    private String name;

    public LelinkServiceInfo() {
    }

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "LelinkServiceInfo{name=" + name + "}";
    }
}
