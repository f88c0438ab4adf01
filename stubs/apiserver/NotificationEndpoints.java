// Stand-in for the app's telemetry log service (the "mri_prod" / "mri_pp" URL-table keys, to which the periodic sender
// LogPeriodicAlarmReceiver posts its batched session logs): it takes each batch and keeps what came, with the session
// and country headers it came with, so that a reader (GET on the same address) sees the logs the server received.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.regex.Matcher;

final class NotificationEndpoints extends Endpoints {

    /** Every log the server received, in arrival order. */
    private final JsonArray received = new JsonArray();

    NotificationEndpoints(DataSet data) {
        super(data);
    }

    private static void requireLogService(StandInApiServer.ApiRequest request) {
        if (!request.key.equals("mri_prod") && !request.key.equals("mri_pp")) {
            throw new StandInApiServer.ApiException(404, "No stand-in endpoint for /" + request.key + "/");
        }
    }

    /** A batch of logs (a JSON array of log objects): each is kept with the batch's session and country. */
    StandInApiServer.Reply logs(StandInApiServer.ApiRequest request, Matcher matcher) {
        requireLogService(request);
        JsonElement body = JsonParser.parseString(request.body == null || request.body.isEmpty() ? "[]" : request.body);
        if (!body.isJsonArray()) {
            throw new StandInApiServer.ApiException(400, "A log batch is a JSON array");
        }
        synchronized (received) {
            for (JsonElement log : body.getAsJsonArray()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("MriSessionId", request.header("MriSessionId"));
                entry.addProperty("Country", request.header("Country"));
                entry.add("log", log);
                received.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Status", "OK");
        answer.addProperty("Received", body.getAsJsonArray().size());
        return StandInApiServer.Reply.json(answer);
    }

    /** The logs received so far. */
    StandInApiServer.Reply receivedLogs(StandInApiServer.ApiRequest request, Matcher matcher) {
        requireLogService(request);
        synchronized (received) {
            return StandInApiServer.Reply.json(received.deepCopy());
        }
    }
}
