// Stand-in for the Apowersoft DLNA sender: a DLNA renderer.
package com.apowersoft.dlnasender.api.bean;

public class DeviceInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
