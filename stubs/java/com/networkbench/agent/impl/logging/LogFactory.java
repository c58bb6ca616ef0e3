package com.networkbench.agent.impl.logging;

import android.util.Log;

/** Stand-in for the Tingyun APM agent (com.networkbench, not served): the part NativeDCJNILib files its socket events into. */
public class LogFactory {

    private static final AgentLog LOG = new AgentLog() {
        public void debug(String message) {
            Log.d("NBSAgent", message);
        }

        public void error(String message) {
            Log.e("NBSAgent", message);
        }
    };

    public static AgentLog getLog() {
        return LOG;
    }
}
