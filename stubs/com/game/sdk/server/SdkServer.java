/*
 * Each request is named by its path. Its body must be JSON, and a refusal comes back as HTTP 400
 * with a msg field. Members live only in memory: ids count up from 10001 in registration order,
 * and order ids count up from HS1.
 */
package com.game.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the SDK server, on loopback at a port chosen at start: init, login, pay and role.
 * Orders stay unpaid (status "1") unless a test sets payStatus.
 */
public class SdkServer {
    /**
     * volatile because tests set it on their own thread while the server's handler thread reads
     * it.
     */
    public volatile String payStatus = "1";

    private final HttpServer server;
    private final JSONObject toutiao;
    private final Map<String, String[]> members = new HashMap<>();
    private int orders;

    public SdkServer(JSONObject toutiao) throws IOException {
        this.toutiao = toutiao;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getAddress() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        JSONObject answer = new JSONObject();
        String refusal;
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            refusal = answer(name, request, answer);
        } catch (JSONException e) {
            refusal = "bad request: " + e.getMessage();
        }
        byte[] body = (refusal == null ? answer.toString() : "{\"msg\":" + JSONObject.quote(refusal) + "}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(refusal == null ? 200 : 400, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Fills answer, or returns why the request is refused (HTTP 400). */
    private String answer(String name, JSONObject request, JSONObject answer) throws JSONException {
        switch (name) {
            case "init":
                answer.put("toutiao", toutiao);
                return null;
            case "login":
                String account = request.optString("account");
                String password = request.optString("password");
                if (account.isEmpty() || password.isEmpty()) {
                    return "account and password are required";
                }
                String[] member = members.get(account);
                if (member == null) {
                    member = new String[]{password, String.valueOf(10001 + members.size())};
                    members.put(account, member);
                    answer.put("reg", true).put("msg", new JSONObject().put("title", "Welcome")
                            .put("message", "Welcome, " + account));
                } else if (!member[0].equals(password)) {
                    return "wrong password";
                }
                answer.put("mem_id", member[1]).put("user_token", UUID.randomUUID().toString());
                return null;
            case "pay":
                answer.put("order_id", "HS" + (++orders)).put("status", payStatus)
                        .put("token", UUID.randomUUID().toString());
                return null;
            case "role":
                return null;
            default:
                return "unknown request " + name;
        }
    }
}
