/*
 * Carries one ServiceTime value from a reply, kept as a plain String.
 */
package com.fennemex.app.mvp.model.bean;

public class ServiceTimeRecive {

    private String ServiceTime;

    public String getServiceTime() {
        return ServiceTime;
    }

    public void setServiceTime(String ServiceTime) {
        this.ServiceTime = ServiceTime;
    }
}
