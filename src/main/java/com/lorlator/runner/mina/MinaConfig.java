/*
 * Holds the connection settings for a MINA client: server host and port, a connect timeout and two
 * heartbeat intervals. They are filled through setters and read back by getters. The class sets no
 * defaults and makes no checks, so an unset number stays 0 and an unset host stays null. toString
 * prints every field for logging.
 */
package com.lorlator.runner.mina;

public class MinaConfig {

    private String host;
    private int port;
    private int heartInterval;
    /**
     * This is the only setting stored as a long. The class attaches no unit to it or to the two
     * intervals.
     */
    private long timeoutConnect;
    private int heartAckInterval;

    public long getTimeoutConnect() {
        return timeoutConnect;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setTimeoutConnect(long timeoutConnect) {
        this.timeoutConnect = timeoutConnect;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }

    public void setHeartInterval(int heartInterval) {
        this.heartInterval = heartInterval;
    }

    public int getPort() {
        return port;
    }

    public void setHeartAckInterval(int heartAckInterval) {
        this.heartAckInterval = heartAckInterval;
    }

    public int getHeartInterval() {
        return this.heartInterval;
    }

    public int getHeartAckInterval() {
        return heartAckInterval;
    }

    @Override
    public String toString() {
        return "MinaConfig{" +
                "timeoutConnect=" + timeoutConnect +
                ", host='" + host + '\'' +
                ", port=" + port +
                ", heartInterval=" + heartInterval +
                ", heartAckInterval=" + heartAckInterval +
                '}';
    }
}
