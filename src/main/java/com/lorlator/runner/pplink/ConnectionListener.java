/*
 * Logs the PPLink link opening and closing under the "[UDPPPLink]" tag, naming the service's
 * class; it changes no state.
 */
package com.lorlator.runner.pplink;

import com.lorlator.pplink.PPLinkClient;
import com.lorlator.runner.utils.LogUtils;

/**
 * RunnerService's listener on the PPLink connection: logs the link opening and closing.
 */
class ConnectionListener implements PPLinkClient.Listener {

    /**
     * Used only to supply the class name in the log lines.
     */
    private final RunnerService service;

    ConnectionListener(RunnerService service) {
        this.service = service;
    }

    @Override
    public void onConnected() {
        LogUtils.logInfo("[UDPPPLink]", "link open (" + service.getClass().getSimpleName() + ")");
    }

    @Override
    public void onDisconnected() {
        LogUtils.logInfo("[UDPPPLink]", "link closed (" + service.getClass().getSimpleName() + ")");
    }
}
