// Stand-in for the API servers' crowd-sourcing area (URLConfig CS_QUESTION_URL, CS_ANSWER_URL): the questions of the
// request's country (data/crowd_questions.json), and the answers to them (a boarding point's location, "lat,lng"), kept
// per booked TIN.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class CrowdSourcingEndpoints extends Endpoints {

    private final List<JsonObject> questions = DataSet.readData("crowd_questions");
    /** Answers kept, by TIN: question id to response. */
    final Map<String, Map<Integer, String>> answers = new ConcurrentHashMap<>();

    CrowdSourcingEndpoints(DataSet data) {
        super(data);
    }

    /** The question groups of the request's country (Country_Name header), as the app's Questions list reads them. */
    StandInApiServer.Reply questions(StandInApiServer.ApiRequest request, Matcher matcher) {
        String iso = countryIso(request);
        JsonArray list = new JsonArray();
        for (JsonObject group : questions) {
            if (iso.equals(string(group, "country"))) {
                JsonObject copy = group.deepCopy();
                copy.remove("country");
                list.add(copy);
            }
        }
        return StandInApiServer.Reply.json(list);
    }

    /** AnswersRequest (tin, auth_token, a_entries of q_id and a_response) of a booked trip, for questions served. */
    StandInApiServer.Reply answers(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String tin = string(body, "tin");
        if (data.bookings.stream().noneMatch(b -> tin.equalsIgnoreCase(string(b, "tin")))) {
            throw new StandInApiServer.ApiException(404, "Booking details not found for " + tin);
        }
        JsonArray entries = body.has("a_entries") ? body.getAsJsonArray("a_entries") : new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject answer = entry.getAsJsonObject();
            answers.computeIfAbsent(tin.toUpperCase(), t -> new ConcurrentHashMap<>())
                    .put(answer.get("q_id").getAsInt(), string(answer, "a_response"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "SUCCESS");
        return StandInApiServer.Reply.json(reply);
    }
}
