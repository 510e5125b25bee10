/*
 * Stand-in for the PPLink link SDK: com.lorlator.pplink.PPLinkClient (not published anywhere the
 * build can reach). One UDP link per process to host:port: start opens it and listens for
 * datagrams, sendHeartbeat sends one line naming the channel, stop closes it; the counters say
 * what went each way and the listener hears the link open and close.
 */
package com.lorlator.pplink;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class PPLinkClient {

    /** Told when the link opens and when it closes. */
    public interface Listener {
        void onConnected();

        void onDisconnected();
    }

    private static final PPLinkClient INSTANCE = new PPLinkClient();

    private final Connection connection = new Connection();
    private String host;
    private int port;
    private int channel;
    private long timeoutMillis;

    public static PPLinkClient getInstance() {
        return INSTANCE;
    }

    /** Where the link goes, the channel it names and how long it waits for a datagram (ms). */
    public void init(String host, int port, int channel, long timeoutMillis) {
        this.host = host;
        this.port = port;
        this.channel = channel;
        this.timeoutMillis = timeoutMillis;
    }

    public Connection getConnection() {
        return connection;
    }

    public class Connection {
        private Listener listener;
        private DatagramSocket socket;
        private final AtomicInteger sent = new AtomicInteger();
        private final AtomicInteger received = new AtomicInteger();

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        /** Opens the link (resolving the host) unless it is open already. */
        public synchronized void start() throws IOException {
            if (socket != null) {
                return;
            }
            final DatagramSocket s = new DatagramSocket();
            s.connect(new InetSocketAddress(host, port));
            s.setSoTimeout((int) Math.min(timeoutMillis, Integer.MAX_VALUE));
            socket = s;
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer = new byte[1024];
                    while (!s.isClosed()) {
                        try {
                            s.receive(new DatagramPacket(buffer, buffer.length));
                            received.incrementAndGet();
                        } catch (java.net.SocketTimeoutException e) {
                            // nothing heard within the timeout: keep listening
                        } catch (IOException e) {
                            if (s.isClosed()) {
                                break;
                            }
                        }
                    }
                }
            }, "pplink-reader");
            reader.setDaemon(true);
            reader.start();
            if (listener != null) {
                listener.onConnected();
            }
        }

        public synchronized void stop() {
            if (socket == null) {
                return;
            }
            socket.close();
            socket = null;
            if (listener != null) {
                listener.onDisconnected();
            }
        }

        /** Sends one heartbeat line; throws when the link is not open. */
        public synchronized void sendHeartbeat() throws IOException {
            if (socket == null) {
                throw new SocketException("link not started");
            }
            byte[] line = ("heartbeat channel=" + channel + "\n").getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(line, line.length));
            sent.incrementAndGet();
        }

        public int getSentCount() {
            return sent.get();
        }

        public int getReceivedCount() {
            return received.get();
        }
    }
}
