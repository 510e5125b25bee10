package com.lorlator.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the MINA push server (mina.push.example:8889, reached through jdk.net.hosts.file,
 * see stubs/server/hosts). It speaks what the app's text-line codec speaks: one UTF-8 JSON object
 * per line ending in "\n", each a Msg {msgType, title, content, ticket, msgData, channel}.
 * Every line the app sends is kept (received()); a type 2 (heartbeat without a fix) or 33
 * (position) line is answered with {"msgType":3}, and the Point in a 33's msgData is recorded
 * (positions()). push(...) sends a line to every connected app, as the real server pushes
 * orders (0x11 grab, 0x12 booking, 0x13 make-up order) and messages (0x51..0xBF).
 */
public final class PushServer {

    /** The port the app dials (MsgService's config). */
    public static final int PORT = 8889;
    /** The app's line decoder refuses longer lines (mina TextLineDecoder's default). */
    public static final int MAX_LINE_BYTES = 1024;

    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<JSONObject> received = new ArrayList<>();
    private final List<JSONObject> positions = new ArrayList<>();
    private int connections;
    private ServerSocket serverSocket;

    /** Listens on 127.0.0.1 (port 0 picks a free one); returns the bound port. */
    public int start(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread acceptor = new Thread(this::accept, "push-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
            for (Socket client : clients) {
                client.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        clients.clear();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                clients.add(client);
                synchronized (this) {
                    connections++;
                    notifyAll();
                }
                Thread reader = new Thread(() -> read(client), "push-stand-in-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void read(Socket client) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                JSONObject msg = JSON.parseObject(line);
                int type = msg.getIntValue("msgType");
                synchronized (this) {
                    received.add(msg);
                    if (type == 33) {
                        Object point = JSON.parse(msg.getString("msgData"));
                        if (point instanceof JSONObject) {
                            positions.add((JSONObject) point);
                        } else {
                            System.err.println("PushServer: position data is not a Point object: " + msg.getString("msgData"));
                        }
                    }
                    notifyAll();
                }
                if (type == 2 || type == 33) {
                    send(client, "{\"msgType\":3}");
                }
            }
        } catch (IOException | RuntimeException e) {
            if (!client.isClosed()) {
                System.err.println("PushServer: client dropped: " + e);
            }
        } finally {
            clients.remove(client);
        }
    }

    private static void send(Socket client, String line) {
        try {
            OutputStream out = client.getOutputStream();
            synchronized (client) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException e) {
            System.err.println("PushServer: cannot send to a client: " + e);
        }
    }

    /** Sends one message line to every connected app; returns how many got it. */
    public int push(String jsonLine) {
        String line = JSON.parseObject(jsonLine).toJSONString();
        if (line.getBytes(StandardCharsets.UTF_8).length + 1 > MAX_LINE_BYTES) {
            throw new IllegalArgumentException("the app cannot read lines over " + MAX_LINE_BYTES + " bytes");
        }
        int n = 0;
        for (Socket client : clients) {
            send(client, line);
            n++;
        }
        return n;
    }

    /** Pushes a Msg of the type with title and content; msgData may be null. */
    public int push(int msgType, String title, String content, String msgData) {
        JSONObject msg = new JSONObject(true);
        msg.put("msgType", msgType);
        msg.put("title", title);
        msg.put("content", content);
        if (msgData != null) {
            msg.put("msgData", msgData);
        }
        return push(msg.toJSONString());
    }

    /** Every line the app sent, oldest first (a copy). */
    public synchronized List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    /** The Points of the app's position reports (type 33), oldest first (a copy). */
    public synchronized List<JSONObject> positions() {
        return new ArrayList<>(positions);
    }

    /** Waits until the app has sent at least n lines; false on timeout. */
    public synchronized boolean awaitReceived(int n, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (received.size() < n && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return received.size() >= n;
    }

    /** Waits until n connections have been accepted in all; false on timeout. */
    public synchronized boolean awaitConnections(int n, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (connections < n && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return connections >= n;
    }

    /**
     * Starts the server on the port given (default 8889), prints what the app sends, and pushes
     * each line typed on standard input (a Msg JSON object) to every connected app.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        PushServer server = new PushServer();
        int bound = server.start(port);
        System.out.println("Push stand-in listening on 127.0.0.1:" + bound
                + " (the app dials mina.push.example:" + PORT + ": use -Djdk.net.hosts.file=stubs/server/hosts)");
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int seen = 0;
        for (String line; (line = stdin.readLine()) != null; ) {
            List<JSONObject> got = server.received();
            for (; seen < got.size(); seen++) {
                System.out.println("app sent: " + got.get(seen));
            }
            if (!line.trim().isEmpty()) {
                System.out.println("pushed to " + server.push(line.trim()) + " app(s)");
            }
        }
        server.stop();
    }
}
