package com.networkbench.agent.impl.socket;

/** Stand-in for the Tingyun APM agent (com.networkbench, not served): the part NativeDCJNILib files its socket events into. */
public enum SocketType {
    SOCKET_DNS, SOCKET_CONNECT, SOCKET_SSL, SOCKET_WRITE, SOCKET_CONNECT_JAVA
}
