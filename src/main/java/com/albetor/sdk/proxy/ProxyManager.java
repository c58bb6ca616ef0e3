package com.albetor.sdk.proxy;

/**
 * 记录加速代理当前的地址；代理未启动时地址为空，请求直连
 */
public class ProxyManager {
    private static final ProxyManager INSTANCE = new ProxyManager();

    private volatile Address address;

    private ProxyManager() {
    }

    public static ProxyManager getInstance() {
        return INSTANCE;
    }

    public Address getAddress() {
        return address;
    }

    /** 代理服务启动或停止时调用，停止时传 null */
    public void setAddress(Address address) {
        this.address = address;
    }
}
