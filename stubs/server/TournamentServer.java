/*
 * Stand-in for the tournament server, which can't be had here. It serves the app's requests on
 * 127.0.0.1 from a data file of one group's matches (group.json beside this file):
 *   POST /tools/update_match_scores  stores the posted scores; with a winner it marks the match
 *                                    done and replies with the group's next match, or that the
 *                                    group is over
 *   POST /tools/register_device      records the device's name and messaging token
 *   GET  /api/version.json           the version and link of the data file
 * Start (see README): mvn -q compile exec:java -Dexec.mainClass=server.TournamentServer
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TournamentServer {
    private final JSONObject data;
    private final Map<String, String> winners = new LinkedHashMap<>();
    private final Map<String, String> devices = new LinkedHashMap<>();

    public TournamentServer(JSONObject data) {
        this.data = data;
    }

    /** The system properties server.port (8080) and server.data (stubs/server/group.json). */
    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("server.port", 8080);
        String file = System.getProperty("server.data", "stubs/server/group.json");
        TournamentServer tournament = new TournamentServer(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", tournament::serve);
        server.start();
        System.out.println("Tournament server on http://127.0.0.1:" + port + " (app: -Dkonomi.server=http://127.0.0.1:" + port + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 200;
        String reply;
        try {
            reply = handle(exchange.getRequestURI().getPath(), body);
        } catch (JSONException | IllegalArgumentException e) {
            status = 400;
            reply = "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body + " -> " + status + " " + reply);
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Answers one request from its path and body. */
    public synchronized String handle(String path, String body) throws JSONException {
        switch (path) {
            case "/tools/update_match_scores":
                return updateMatchScores(new JSONObject(body));
            case "/tools/register_device":
                JSONObject device = new JSONObject(body);
                devices.put(device.getString("device_common_name"), device.getString("token"));
                return new JSONObject().put("status", "ok").put("devices", devices.size()).toString();
            case "/api/version.json":
                return new JSONObject().put("version", data.getString("version")).put("link", data.getString("link")).toString();
            default:
                throw new IllegalArgumentException("unknown path " + path);
        }
    }

    private String updateMatchScores(JSONObject posted) throws JSONException {
        JSONArray matches = data.getJSONArray("matches");
        String matchId = posted.getString("match_id");
        for (int i = 0; i < matches.length(); i++) {
            JSONObject match = matches.getJSONObject(i);
            if (match.getString("match_id").equals(matchId)) {
                match.put("team_1_score", posted.getInt("team_1_score"));
                match.put("team_2_score", posted.getInt("team_2_score"));
                String winner = posted.optString("winner_team_id");
                if (winner.isEmpty()) {
                    return new JSONObject().put("status", "ok").toString();
                }
                winners.put(matchId, winner);
                // The next match is the first one of the group that has no winner yet.
                for (int j = 0; j < matches.length(); j++) {
                    JSONObject next = matches.getJSONObject(j);
                    if (!winners.containsKey(next.getString("match_id"))) {
                        return new JSONObject().put("group_finished", false).put("next_match", next).toString();
                    }
                }
                return new JSONObject().put("group_finished", true).toString();
            }
        }
        throw new IllegalArgumentException("unknown match " + matchId);
    }
}
