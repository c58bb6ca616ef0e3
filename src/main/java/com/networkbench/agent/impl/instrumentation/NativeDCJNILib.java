/*
 * Loads a native library and runs a background thread that pulls socket events from native code
 * and files them into the shared SocketDataStore. Each event is sorted by the SocketType ordinal
 * it carries. DNS, SSL and completed connect events that have a host go into the events map, keyed
 * by type and host. Connects still in progress wait in the pending-connects map, keyed by file
 * descriptor, until a hostless write on the same descriptor completes them. Native connects that
 * fall inside a Java-level connect record for the same host are dropped.
 */
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.LogFactory;
import com.networkbench.agent.impl.socket.SocketDataStore;
import com.networkbench.agent.impl.socket.SocketKey;
import com.networkbench.agent.impl.socket.SocketType;
import com.networkbench.agent.impl.tracing.SocketEvent;

/**
 * @Description:DC lib
 */
public class NativeDCJNILib {

    private static final AgentLog log = LogFactory.getLog();

    static {
        // Runs at class initialization, so the library is loaded before any native method here can
        // be called.
        System.loadLibrary("nbsdc-jni1.1.0");
    }

    public static void startSocketMonitor() {
        // The native side is initialized on the caller's thread before the polling thread starts.
        init();
        new Thread(){
            @Override
            public void run() {
                // The loop has no exit condition; each pass takes one event from native code and
                // hands it to addDNSData.
                while (true) {
                    SocketEvent event = getSocketEvent();
                    String[] addressArray = event.getAddressArray();
                    if (addressArray!=null && addressArray.length>0) {
                        // The first resolved address becomes the connect address.
                        event.setConnectAddr(event.getAddressArray()[0]);
                    }
                    addDNSData(event);
                }
            }
        }.start();
    }

    /**
     * Any exception thrown while filing an event, such as an out-of-range type ordinal, is caught
     * and logged here, so the polling loop keeps running.
     */
    private static void addDNSData(SocketEvent socketEvent) {
        try {
            if (socketEvent != null) {
                String host = socketEvent.getHost();
                // The literal text "null" counts as a missing host; hostless events take the else
                // branch.
                if (host != null && !host.equals("null") && !host.isEmpty()) {
                    String socketName = SocketType.values()[socketEvent.getSocketType()].name();

                    if (socketName.equals("SOCKET_DNS")) {
                        // A later event for the same type and host replaces the earlier one in the
                        // map.
                        if (!host.contains("networkbench") && SocketDataStore.acceptsDnsHost(host)) {
                            SocketDataStore.getEvents().put(new SocketKey(SocketType.SOCKET_DNS, host), socketEvent);
                            log.debug("dns:" + socketEvent.toString());
                        }
                    } else if (socketName.equals("SOCKET_SSL")) {
                        if (SocketDataStore.acceptsHost(host)) {
                            SocketDataStore.getEvents().put(new SocketKey(SocketType.SOCKET_SSL, host), socketEvent);
                            log.debug("ssl:" + socketEvent.toString());
                        }
                    } else if (socketName.equals("SOCKET_CONNECT")) {
                        if (SocketDataStore.acceptsHost(host)) {
                            // A native connect is skipped when a Java connect record already
                            // covers it.
                            if(!isJavaConnectExist(socketEvent)){
                                // 115 (EINPROGRESS): non-blocking connect, finished when the first write on the fd arrives
                                if (socketEvent.getErrorNumber() != 115) {
                                    SocketDataStore.getEvents().put(new SocketKey(SocketType.SOCKET_CONNECT, host), socketEvent);
                                    log.debug("libc connect:" + socketEvent.toString());
                                } else {
                                    SocketDataStore.getPendingConnects().put(socketEvent.getFd(), socketEvent);
                                    log.debug("errornumber 115 connect:" + socketEvent.toString());
                                }
                            }

                        }
                    }
                } else {
                    SocketType socketType = SocketType.values()[socketEvent.getSocketType()];
                    // SOCKET_WRITE is the only hostless event type that is handled; it may
                    // complete a pending connect.
                    if (socketType.name().equals("SOCKET_WRITE")) {
                        int fd = socketEvent.getFd();
                        SocketEvent value = SocketDataStore.getPendingConnects().remove(fd);
                        if (value != null) {
                            // Elapsed time is the write start minus the connect start, cast to
                            // int. For example, a connect at 1000 and a write at 1012 give 12, and
                            // a zero or negative gap is stored as 0.
                            int elapsedTime = (int) (socketEvent.getStartTime() - value.getStartTime());
                            value.setTimeElapsed((elapsedTime <= 0) ? 0 : elapsedTime);
                            // Clearing the error number turns the pending record into a successful
                            // connect.
                            value.setErrorNumber(0);
                            if(!isJavaConnectExist(value)) {
                                SocketDataStore.getEvents().put(new SocketKey(SocketType.SOCKET_CONNECT, value.getHost()), value);
                                log.debug("libc connect from socket_write:" + value.toString());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error("add data from so error, msg = " + e.getMessage());
        }
    }

    //判断数据是否已经存在
    private static boolean isJavaConnectExist(SocketEvent event){
        SocketKey javaConnectKey = new SocketKey(SocketType.SOCKET_CONNECT_JAVA,event.getHost());
        SocketEvent javaConnectEvent = SocketDataStore.getEvents().get(javaConnectKey);
        if(javaConnectEvent!=null){
            double startTime = event.getStartTime();
            double endTime = event.getEndTime();
            // The native event must lie fully inside the Java event's span. A Java connect over
            // 100–150 covers a native one over 110–140, but not one over 90–140.
            if(startTime>=javaConnectEvent.getStartTime() && endTime<=javaConnectEvent.getEndTime()){
                return true;
            }
        }
        return false;
    }

    @Deprecated
    void noop() {}

    public native static void init();

    public native static SocketEvent getSocketEvent();
}
