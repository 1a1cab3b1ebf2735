package backend;

import com.google.gson.JsonObject;

import java.io.IOException;

import static backend.BackendServer.V1;

/**
 * Logs: play time, failed-to-load reports and menu clicks, kept in the server's log list (each
 * entry with its "kind" and the "user_id", 0 for a guest). No data block is needed ("logs").
 */
final class LogRoutes {

    private LogRoutes() {
    }

    static void register(BackendServer server) {
        server.post(V1 + "report/failedContent", call -> {
            if (!call.allowGuest() || !call.require("content_id", "os", "content_type", "reason_id")) return;
            JsonObject entry = entry(call, "failed to load");
            for (String field : new String[]{"content_id", "os", "content_type", "reason_id"}) {
                entry.addProperty(field, call.param(field));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", "The report is saved.");
            answer.addProperty("response_code", "200");
            call.send(200, answer);
        });

        server.post(V1 + "report/content", call -> {
            if (!call.allowGuest() || !jsonData(call)) return;
            entry(call, "play time").add("data", call.jsonBody().get("data"));
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.addProperty("success", "The play time is saved.");
            call.send(200, answer);
        });

        server.post(V1 + "menu/click/store", call -> {
            if (!call.allowGuest() || !jsonData(call)) return;
            entry(call, "menu clicks").add("clicks", call.jsonBody());
            call.ok("The menu clicks are saved.");
        });
    }

    private static JsonObject entry(Call call, String kind) {
        JsonObject entry = new JsonObject();
        entry.addProperty("kind", kind);
        entry.addProperty("user_id", call.account() == null ? 0 : call.account().get("id").getAsInt());
        call.server.logs.add(entry);
        return entry;
    }

    /** False, after a 422, unless the body is a JSON object. */
    private static boolean jsonData(Call call) throws IOException {
        try {
            call.jsonBody();
            return true;
        } catch (RuntimeException e) {
            call.fail(422, "The body must be a JSON object.");
            return false;
        }
    }
}
