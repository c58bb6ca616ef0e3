package com.networkbench.agent.impl.socket;

import com.networkbench.agent.impl.tracing.SocketEvent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Tingyun APM agent (com.networkbench, not served): the part NativeDCJNILib files its socket events into. */
public class SocketDataStore {
    private static final Map<SocketKey, SocketEvent> EVENTS = new ConcurrentHashMap<SocketKey, SocketEvent>();
    private static final Map<Integer, SocketEvent> PENDING_CONNECTS = new ConcurrentHashMap<Integer, SocketEvent>();

    public static Map<SocketKey, SocketEvent> getEvents() {
        return EVENTS;
    }

    public static Map<Integer, SocketEvent> getPendingConnects() {
        return PENDING_CONNECTS;
    }

    public static boolean acceptsHost(String host) {
        return host != null && host.length() > 0;
    }

    /** A name lookup only means something for a name, not for an address literal. */
    public static boolean acceptsDnsHost(String host) {
        return acceptsHost(host) && !host.matches("[0-9.]+") && host.indexOf(':') < 0;
    }
}
