package com.networkbench.agent.impl.logging;

/** Stand-in for the Tingyun APM agent (com.networkbench, not served): the part NativeDCJNILib files its socket events into. */
public interface AgentLog {
    void debug(String message);

    void error(String message);
}
