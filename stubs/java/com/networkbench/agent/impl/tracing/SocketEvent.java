package com.networkbench.agent.impl.tracing;

/** Stand-in for the Tingyun APM agent (com.networkbench, not served): the part NativeDCJNILib files its socket events into. */
public class SocketEvent {
    private String host;
    private String[] addressArray;
    private String connectAddr;
    private int socketType;
    private int errorNumber;
    private int fd;
    private long startTime;
    private long endTime;
    private int timeElapsed;

    public String getHost() {
        return host;
    }

    public String[] getAddressArray() {
        return addressArray;
    }

    public void setConnectAddr(String connectAddr) {
        this.connectAddr = connectAddr;
    }

    public int getSocketType() {
        return socketType;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    public int getFd() {
        return fd;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setTimeElapsed(int timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    @Override
    public String toString() {
        return "host=" + host + " addr=" + connectAddr + " type=" + socketType + " fd=" + fd
                + " error=" + errorNumber + " elapsed=" + timeElapsed;
    }
}
