/*
 * Serves the notification list a page at a time, marking each copied item with whether the account
 * has seen it, and marks every item seen for a user. Seen ids are kept per account id in shared
 * server state, so a guest always counts all items as new.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static backend.BackendServer.V1;

/**
 * Notifications: the list, a page at a time, with what each account has seen, and marking them
 * seen. Data: the "notifications" block ("per_page" and the "items", each with an "id").
 */
final class NotificationRoutes {

    private NotificationRoutes() {
    }

    static void register(BackendServer server) {
        JsonArray items = server.data("notifications").getAsJsonArray("items");
        int perPage = server.data("notifications").get("per_page").getAsInt();

        // Guests see the broadcasts too, all of them new.
        server.get(V1 + "notifications", call -> {
            if (!call.allowGuest()) return;
            Set<Integer> seen = seen(server, call.account());
            int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
            JsonArray pageItems = new JsonArray();
            for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(items.size(), page * perPage); i++) {
                JsonObject item = items.get(i).getAsJsonObject().deepCopy();
                item.addProperty("is_viewed", seen.contains(item.get("id").getAsInt()));
                pageItems.add(item);
            }
            String pageUrl = server.url() + V1 + "notifications?page=";
            JsonObject answer = new JsonObject();
            answer.add("items", pageItems);
            answer.addProperty("new_count", items.size() - seen.size());
            answer.addProperty("next_page_url", page * perPage < items.size() ? pageUrl + (page + 1) : null);
            answer.addProperty("prev_page_url", page > 1 ? pageUrl + (page - 1) : null);
            answer.addProperty("per_page_items", perPage);
            answer.addProperty("total_items", items.size());
            answer.addProperty("status", true);
            call.send(200, answer);
        });

        server.post(V1 + "notifications/mark/seen", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            Set<Integer> seen = seen(server, account);
            for (JsonElement item : items) seen.add(item.getAsJsonObject().get("id").getAsInt());
            call.ok("The notifications are marked as seen.");
        });
    }

    /** The ids of the notifications an account has seen (none for a guest). */
    private static Set<Integer> seen(BackendServer server, JsonObject account) {
        if (account == null) return new HashSet<>();
        Map<Integer, Set<Integer>> seen = server.state("notifications seen", HashMap::new);
        return seen.computeIfAbsent(account.get("id").getAsInt(), id -> new HashSet<>());
    }

    static int newCount(BackendServer server, JsonObject account) {
        return server.data("notifications").getAsJsonArray("items").size() - seen(server, account).size();
    }
}
