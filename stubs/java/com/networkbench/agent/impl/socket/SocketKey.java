package com.networkbench.agent.impl.socket;

/** Stand-in for the Tingyun APM agent (com.networkbench, not served): the part NativeDCJNILib files its socket events into. */
public final class SocketKey {
    private final SocketType type;
    private final String host;

    public SocketKey(SocketType type, String host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SocketKey)) {
            return false;
        }
        SocketKey other = (SocketKey) o;
        return type == other.type && (host == null ? other.host == null : host.equals(other.host));
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + (host == null ? 0 : host.hashCode());
    }
}
