// Stand-in for the live bus tracking server (the YOUR_BUS_WEB_SOCKET_URL_NEW_<ISO> web socket): the app sends one text frame
// {header, payload {tin, routeID, rbBPID, rbDPID, ...}} and is answered with the trip's state as VehicleLocationUpdateResponseV2
// reads it, computed from the booking, its route's points (data/routes.json) and rest stops (data/reviews.json), the clock
// and the bus's running delay (data/tracking.json): before departure NOT_STARTED with the bus at its first stop, during
// the journey LIVE with the bus between the stops it last left and reaches next, after the last stop COMPLETED; every stop
// not yet reached carries its ETA (schedule plus delay). The JDK's HTTP server can't switch protocols, so the socket has
// its own port on loopback; the URL table reaches it through the setting "app.socket.url" (see socketUrl()).
// Rating the tracking (the yburl key): the served tags of each score (data/tracking_feedback.json), and a booked ticket's
// feedback (ci/addTrackingFeedback) kept per TIN. Geofence events (Bus/v1/geofence/addEvents): a booked ticket's boarding,
// dropping or rest stop entries and exits, and its registrations, kept per TIN. Live locations shared from the help chat
// (CX_LOCATION_SHARING_URL): each user's last one, kept per group.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;

import static apiserver.DataSet.array;
import static apiserver.DataSet.string;

final class TrackingEndpoints extends Endpoints {

    private final List<JsonObject> running = DataSet.readData("tracking");
    private final ServerSocket listener;
    private final List<JsonObject> feedbackTags = DataSet.readData("tracking_feedback");
    /** Tracking feedback kept, by TIN: "score 5, tags ..., comments ..." as last submitted. */
    final Map<String, String> feedback = new ConcurrentHashMap<>();
    /** Geofence events kept, by TIN: e.g. "BP 5001 1 at 12.9767,77.5713" (its type, its point's id, 1 entered or 2 left) or "REGISTER BP". */
    final Map<String, List<String>> geofenceEvents = new ConcurrentHashMap<>();
    /** Live locations shared from the help chat (CX_LOCATION_SHARING_URL), by "group user": the last "lat,lng". */
    final Map<String, String> liveLocations = new ConcurrentHashMap<>();
    volatile boolean verbose;
    /** Other areas' sockets on this port, by their URL key (the path's first segment): each subscription frame's answers. */
    final Map<String, Function<String, List<String>>> otherSockets = new ConcurrentHashMap<>();
    /** Sockets that speak first, by their URL key: the path's message as things stand (sent again on each change), or null. */
    final Map<String, Function<String, String>> pushSockets = new ConcurrentHashMap<>();

    TrackingEndpoints(DataSet data) {
        super(data);
        try {
            listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Thread accept = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket socket = listener.accept();
                    Thread each = new Thread(() -> serve(socket), "stand-in-tracking");
                    each.setDaemon(true);
                    each.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stand-in-tracking");
        accept.setDaemon(true);
        accept.start();
    }

    /** The socket root the URL table puts before the socket keys, e.g. "ws://localhost:40123". */
    String socketUrl() {
        return "ws://localhost:" + listener.getLocalPort();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
    }

    /** VehicleTrackingFeedbackTagsResponse: the tags of the scores 1, 3 and 5. */
    StandInApiServer.Reply feedbackTags(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject answer = new JsonObject();
        JsonArray tags = new JsonArray();
        feedbackTags.forEach(tags::add);
        answer.add("data", tags);
        answer.addProperty("msg", "");
        answer.addProperty("status", "success");
        return StandInApiServer.Reply.json(answer);
    }

    /** VehicleTrackingSubmitFeedbackRequestBody: a booked ticket's score (1 to 5) is kept, success 1; else success 0. */
    StandInApiServer.Reply submitFeedback(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String tin = string(body, "ticket_no"), score = string(body, "score");
        boolean booked = data.bookings.stream().anyMatch(b -> string(b, "tin").equalsIgnoreCase(tin));
        JsonObject answer = new JsonObject();
        answer.addProperty("success", booked && score.matches("[1-5]") ? 1 : 0);
        answer.addProperty("message", booked ? "Thanks for your feedback" : "Unknown ticket");
        if (booked && score.matches("[1-5]")) {
            feedback.put(tin, "score " + score + ", tags " + string(body, "tag") + ", comments " + string(body, "comments"));
        }
        return StandInApiServer.Reply.json(answer);
    }

    /** Events {events {update [GeoFenceTrackData], register [...]}}: kept when every event names a booked ticket ("sucess"). */
    StandInApiServer.Reply geofenceEvents(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject events = request.bodyObject().has("events") ? request.bodyObject().getAsJsonObject("events") : new JsonObject();
        List<JsonObject> all = new ArrayList<>();
        array(events, "update").forEach(e -> all.add(e.getAsJsonObject()));
        array(events, "register").forEach(e -> all.add(e.getAsJsonObject()));
        boolean known = !all.isEmpty() && all.stream().allMatch(e -> data.bookings.stream().anyMatch(b -> string(b, "tin").equals(string(e, "ticketNo"))));
        if (known) {
            array(events, "update").forEach(e -> geofenceEvents.computeIfAbsent(string(e.getAsJsonObject(), "ticketNo"), t -> new java.util.concurrent.CopyOnWriteArrayList<>())
                    .add(string(e.getAsJsonObject(), "type") + " " + string(e.getAsJsonObject(), "id") + " " + string(e.getAsJsonObject(), "entry") + " at "
                            + string(e.getAsJsonObject(), "lat") + "," + string(e.getAsJsonObject(), "lon")));
            array(events, "register").forEach(e -> geofenceEvents.computeIfAbsent(string(e.getAsJsonObject(), "ticketNo"), t -> new java.util.concurrent.CopyOnWriteArrayList<>())
                    .add("REGISTER " + string(e.getAsJsonObject(), "type")));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sucess", known);   // (the app reads this spelling)
        return StandInApiServer.Reply.json(answer);
    }

    /** {groupPath, userPath, liveLocation {lat, lng}}: the user's last location in the group is kept. */
    StandInApiServer.Reply liveLocation(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject at = body.has("liveLocation") ? body.getAsJsonObject("liveLocation") : new JsonObject();
        if (string(body, "groupPath").isEmpty() || string(body, "userPath").isEmpty() || string(at, "lat").isEmpty() || string(at, "lng").isEmpty()) {
            throw new StandInApiServer.ApiException(400, "groupPath, userPath and liveLocation {lat, lng} are needed");
        }
        liveLocations.put(string(body, "groupPath") + " " + string(body, "userPath"), string(at, "lat") + "," + string(at, "lng"));
        return StandInApiServer.Reply.json(new JsonObject());
    }

    /** One connection: the web socket handshake, then an answer to each text frame until the app closes. */
    private void serve(Socket socket) {
        try (socket; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.write(b);
            }
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            String key = null;
            for (String line : lines) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            if (key == null) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            String path = lines[0].split(" ")[1];
            Function<String, List<String>> other = otherSockets.get(path.replaceFirst("^/([^/?]*).*", "$1"));
            Function<String, String> push = pushSockets.get(path.replaceFirst("^/([^/?]*).*", "$1"));
            if (push != null) {
                Thread pusher = new Thread(() -> pushChanges(socket, out, path, push), "stand-in-push");
                pusher.setDaemon(true);
                pusher.start();
            }
            while (true) {
                int first = in.read(), second = in.read();
                if (first < 0 || second < 0) return;
                long length = second & 0x7F;
                int extra = length == 126 ? 2 : length == 127 ? 8 : 0;
                if (extra > 0) length = 0;
                for (int i = 0; i < extra; i++) length = (length << 8) | in.read();
                byte[] mask = (second & 0x80) != 0 ? in.readNBytes(4) : new byte[4];
                byte[] payload = in.readNBytes((int) length);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
                int opcode = first & 0x0F;
                if (opcode == 8) {
                    send(out, 0x88, payload);
                    return;
                } else if (opcode == 9) {
                    send(out, 0x8A, payload);
                } else if (opcode == 1 && other != null) {
                    for (String message : other.apply(path)) {
                        if (verbose) System.out.println("WS " + path + " <- " + message);
                        send(out, 0x81, message.getBytes(StandardCharsets.UTF_8));
                    }
                } else if (opcode == 1) {
                    JsonObject answer = answer(JsonParser.parseString(new String(payload, StandardCharsets.UTF_8)).getAsJsonObject());
                    if (verbose) {
                        System.out.println("WS " + path + " " + new String(payload, StandardCharsets.UTF_8) + " -> " + string(answer, "statusCode"));
                    }
                    send(out, 0x81, StandInApiServer.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            if (verbose) System.out.println("WS connection ended: " + e);
        }
    }

    /** Sends the path's message each time it changes, until the connection ends. */
    private void pushChanges(Socket socket, OutputStream out, String path, Function<String, String> push) {
        String last = null;
        try {
            while (!socket.isClosed()) {
                String message = push.apply(path);
                if (message != null && !message.equals(last)) {
                    if (verbose) System.out.println("WS " + path + " <- " + message);
                    send(out, 0x81, message.getBytes(StandardCharsets.UTF_8));
                    last = message;
                }
                Thread.sleep(200);
            }
        } catch (Exception e) {
            if (verbose) System.out.println("WS push ended: " + e);
        }
    }

    // synchronized: a pushing socket's messages and the answers to its frames share the stream
    private static synchronized void send(OutputStream out, int first, byte[] payload) throws IOException {
        out.write(first);
        if (payload.length < 126) {
            out.write(payload.length);
        } else if (payload.length < 65536) {
            out.write(126);
            out.write(payload.length >> 8);
            out.write(payload.length & 0xFF);
        } else {
            out.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) out.write((int) ((long) payload.length >> shift) & 0xFF);
        }
        out.write(payload);
        out.flush();
    }

    /** The trip's tracking state for the request's payload {tin, rbBPID, rbDPID}. */
    JsonObject answer(JsonObject request) {
        JsonObject payload = request.has("payload") ? request.getAsJsonObject("payload") : new JsonObject();
        JsonObject answer = new JsonObject();
        JsonObject booking = null;
        for (JsonObject each : data.bookings) {
            if (string(each, "tin").equalsIgnoreCase(string(payload, "tin"))) booking = each;
        }
        if (booking == null) {
            answer.addProperty("statusCode", "INVALID_REQUEST");
            return answer;
        }
        JsonObject route = data.route(booking.get("routeId").getAsLong());
        JsonObject bus = data.bus(string(route, "bus"));
        JsonObject run = new JsonObject();
        for (JsonObject each : running) {
            if (string(each, "routeId").equals(string(route, "routeId"))) run = each;
        }
        long delay = run.has("delayMinutes") ? run.get("delayMinutes").getAsLong() : 0;
        LocalDateTime departure = DataSet.departure(route, DataSet.bookingDay(booking));
        long now = System.currentTimeMillis() / 1000;   // the socket's times are in seconds

        // The stops in time order: boarding points, rest stops, dropping points; the user's own two marked.
        List<JsonObject> points = new ArrayList<>();
        array(route, "bp").forEach(p -> points.add(stop(p.getAsJsonObject(), "BP", payload.has("rbBPID") ? payload.get("rbBPID").getAsInt() : 0)));
        for (JsonObject reviews : DataSet.readData("reviews")) {
            JsonObject restStops = reviews.has("restStops") ? reviews.getAsJsonObject("restStops") : new JsonObject();
            array(restStops, string(route, "routeId")).forEach(p -> points.add(stop(p.getAsJsonObject(), "RS", 0)));
        }
        array(route, "dp").forEach(p -> points.add(stop(p.getAsJsonObject(), "DP", payload.has("rbDPID") ? payload.get("rbDPID").getAsInt() : 0)));
        points.sort((a, b) -> Long.compare(a.get("offset").getAsLong(), b.get("offset").getAsLong()));

        JsonArray stops = new JsonArray();
        JsonObject user = new JsonObject();
        JsonObject last = null, next = null;
        long lastTime = 0, nextTime = 0;
        for (JsonObject point : points) {
            long scheduled = departure.plusMinutes(point.remove("offset").getAsLong()).atZone(ZoneId.systemDefault()).toEpochSecond();
            long expected = scheduled + delay * 60;
            point.addProperty("scheduleTime", scheduled);
            point.addProperty("cityName", string(data.city(route.get(point.get("type").getAsString().endsWith("DP") ? "to" : "from").getAsLong()), "name"));
            if (string(point, "type").equals("RS")) point.add("cityName", JsonNull.INSTANCE);
            JsonObject time = new JsonObject();
            time.addProperty("time", expected);
            time.addProperty("color", delay > 0 ? "#D84E55" : "#1DB954");
            if (expected <= now) {
                point.addProperty("status", "DEPARTED");
                point.add("departure", time);
                if (point.has("latitude")) { last = point; lastTime = expected; }
            } else {
                point.addProperty("status", "UPCOMING");
                point.add("arrival", time);
                if (next == null && point.has("latitude")) { next = point; nextTime = expected; }
            }
            String type = string(point, "type");
            if (type.startsWith("USER")) {
                JsonObject own = new JsonObject();
                own.addProperty("name", string(point, "name"));
                own.addProperty("address", string(point, "address"));
                own.addProperty("time", scheduled);
                own.addProperty("cityName", string(point, "cityName"));
                own.add("contact", new JsonArray());
                user.add(type.equals("USER-BP") ? "boarding" : "dropping", own);
                if (type.equals("USER-BP")) user.addProperty("boardingStatus", expected <= now ? "POST" : "PRE");
            }
            point.remove("address");
            stops.add(point);
        }
        String status = last == null ? "NOT_STARTED" : next == null ? "COMPLETED" : "LIVE";
        JsonObject at = last == null ? next : next == null ? last : null;
        double fraction = at != null ? 0 : (double) (now - lastTime) / Math.max(1, nextTime - lastTime);
        JsonObject position = new JsonObject();
        position.addProperty("latitude", at != null ? at.get("latitude").getAsDouble()
                : last.get("latitude").getAsDouble() + fraction * (next.get("latitude").getAsDouble() - last.get("latitude").getAsDouble()));
        position.addProperty("longitude", at != null ? at.get("longitude").getAsDouble()
                : last.get("longitude").getAsDouble() + fraction * (next.get("longitude").getAsDouble() - last.get("longitude").getAsDouble()));
        position.addProperty("bearing", 0.0);
        position.addProperty("speed", status.equals("LIVE") ? 52 : 0);
        position.addProperty("time", now);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("registrationNo", string(run, "registrationNo"));
        vehicle.add("position", position);
        JsonArray drivers = new JsonArray();
        JsonObject driver = new JsonObject();
        driver.addProperty("name", string(run, "driver"));
        driver.addProperty("number", string(run, "driverPhone"));
        drivers.add(driver);
        vehicle.add("drivers", drivers);
        JsonObject operator = new JsonObject();
        operator.addProperty("name", string(bus, "operator"));
        JsonObject tracking = new JsonObject();
        tracking.addProperty("feedbackCollected", false);
        tracking.addProperty("type", "PERSONALISED-BP-DP");
        answer.addProperty("statusCode", status);
        answer.add("busOperator", operator);
        answer.add("vehicle", vehicle);
        answer.add("stop", stops);
        answer.add("user", user);
        answer.add("tracking", tracking);
        return answer;
    }

    /** A route point or rest stop as a tracking stop; the user's own point (its id) is USER-BP or USER-DP. */
    private static JsonObject stop(JsonObject point, String type, int usersId) {
        JsonObject stop = new JsonObject();
        stop.addProperty("id", point.get("id").getAsInt());
        stop.addProperty("name", string(point, "name"));
        stop.addProperty("address", string(point, "address"));
        stop.addProperty("type", point.get("id").getAsInt() == usersId ? "USER-" + type : type);
        stop.addProperty("offset", point.get("offset").getAsLong());
        if (point.has("lat")) {
            stop.addProperty("latitude", point.get("lat").getAsDouble());
            stop.addProperty("longitude", point.get("lng").getAsDouble());
        }
        return stop;
    }
}
