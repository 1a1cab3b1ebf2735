package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.BackendServer.V1;

/**
 * Voting: contests, contestants, episodes, and its payment verifications (which answer unpaid). Data: the "voting" block.
 *
 * The contest (GET votes) is the block's title, texts, voting times, judges, contestants and vote
 * packages, with "has_free_vote" for the caller and each contestant's "votes", the tally that this
 * server keeps. A contestant's "highlights" are served a page at a time from its "highlight_link".
 * A free vote (a package priced 0) is counted once per account while voting is open; every paid
 * vote is refused at its verification with 402, as its gateway has no record of the payment, so
 * it is never counted. FonePay's page can only be left with back; NIC Asia's and Nabil's checkout
 * is the payments' NIC Asia page, which can only be cancelled. Paytm's order is opened (its
 * checkout never pays).
 */
final class VotingRoutes {

    private static final int UNPAID = 402;
    private static final int PER_PAGE = 2;

    private VotingRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = server.data("voting");
        Map<Integer, Integer> tally = server.state("votes", HashMap::new);
        Set<Integer> usedFreeVotes = server.state("freeVotes", HashSet::new);

        server.get(V1 + "votes", call -> {
            if (!call.requireGuestKey()) return;
            JsonObject contest = new JsonObject();
            for (String field : new String[]{"title", "description", "logo", "ad_banner", "is_voting_open",
                    "voting_start_time", "voting_close_time", "judges", "packages"}) {
                contest.add(field, data.get(field));
            }
            JsonObject account = call.account();
            contest.addProperty("has_free_vote", account == null || !usedFreeVotes.contains(account.get("id").getAsInt()));
            JsonArray contestants = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("contestants")) {
                JsonObject contestant = element.getAsJsonObject().deepCopy();
                int id = contestant.get("id").getAsInt();
                contestant.remove("highlights");
                contestant.add("round_id", data.get("round_id"));
                contestant.add("round_name", data.get("round_name"));
                contestant.addProperty("highlight_link", call.server.url() + V1 + "votes/contestants/" + id + "/highlights");
                contestant.addProperty("votes", tally.getOrDefault(id, 0));
                contestants.add(contestant);
            }
            contest.add("contestants", contestants);
            call.send(200, contest);
        });

        // A contestant's highlight videos, a page at a time (page=1 when not given).
        server.get(V1 + "votes/contestants/{id}/highlights", call -> {
            if (!call.requireGuestKey()) return;
            JsonObject contestant = contestant(data, call.path("id"));
            if (contestant == null) {
                call.fail(404, "No such contestant.");
                return;
            }
            JsonArray videos = contestant.getAsJsonArray("highlights");
            int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
            int pages = Math.max(1, (videos.size() + PER_PAGE - 1) / PER_PAGE);
            String link = call.server.url() + V1 + "votes/contestants/" + call.path("id") + "/highlights?page=";
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PER_PAGE; i < Math.min(videos.size(), page * PER_PAGE); i++) items.add(videos.get(i));
            JsonObject answer = new JsonObject();
            answer.addProperty("name", contestant.get("name").getAsString());
            answer.add("items", items);
            answer.addProperty("per_page_items", PER_PAGE);
            answer.addProperty("total_items", videos.size());
            answer.addProperty("total_page", pages);
            answer.addProperty("next_page_url", page < pages ? link + (page + 1) : "");
            answer.addProperty("prev_page_url", page > 1 ? link + (page - 1) : "");
            call.send(200, answer);
        });

        server.post(V1 + "votes/payment/credentials", call -> {
            if (!call.requireGuestKey()) return;
            JsonObject answer = new JsonObject();
            answer.add("data", data.getAsJsonArray("credentials"));
            call.send(200, answer);
        });

        server.post(V1 + "votes/free/vote", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("vote_id", "contestant_id")) return;
            JsonObject votingPackage = votingPackage(data, call.param("vote_id"));
            JsonObject contestant = contestant(data, call.param("contestant_id"));
            long now = System.currentTimeMillis() / 1000;
            if (votingPackage == null || votingPackage.get("price").getAsInt() != 0) {
                call.fail(422, "This vote package is not a free vote.");
            } else if (contestant == null || contestant.get("is_eliminated").getAsInt() == 1
                    || contestant.get("is_votable").getAsInt() == 0) {
                call.fail(422, "This contestant can't be voted for.");
            } else if (!data.get("is_voting_open").getAsBoolean() || now < data.get("voting_start_time").getAsLong()
                    || now > data.get("voting_close_time").getAsLong()) {
                call.fail(403, "Voting is closed.");
            } else if (!usedFreeVotes.add(account.get("id").getAsInt())) {
                call.fail(409, "You have already used your free vote.");
            } else {
                tally.merge(contestant.get("id").getAsInt(), votingPackage.get("no_of_votes").getAsInt(), Integer::sum);
                call.ok("Your free vote for " + contestant.get("name").getAsString() + " has been counted.");
            }
        });

        // ---- paid votes: the gateways have no record of any payment ----

        refuse(server, "votes/esewa/verify", "referenceId", "eSewa has no record of this payment.");
        refuse(server, "votes/khalti/verify", "token", "Khalti has no record of this payment.");
        refuse(server, "votes/imepay/verify", "referenceId", "IME Pay has no record of this payment.");
        refuse(server, "votes/payment/stripe", "token", "Stripe has no record of this charge.");
        refuse(server, "votes/paytm/verify", "reference_id", "Paytm has no record of this payment.");
        server.get(V1 + "votes/fonepay/payment/status", call -> {
            if (call.requireGuestKey() && call.require("reference_id")) {
                call.fail(UNPAID, "The FonePay payment was not completed.");
            }
        });

        // FonePay's checkout page; QR payments aren't taken, so it can only be left with back.
        server.get(V1 + "votes/fonepay/payment", call -> {
            if (!call.requireGuestKey() || !call.require("amount", "reference_id")) return;
            call.html("<html><body><h1>FonePay</h1><p>Pay " + call.param("amount") + " for " + call.param("no_of_votes")
                    + " votes by scanning the QR code in your bank's app.</p><p>QR payments aren't taken here.</p></body></html>");
        });

        // Paytm: the order and its transaction token, with which the app opens Paytm's checkout.
        server.post(V1 + "votes/paytm/payment", call -> {
            if (!call.requireGuestKey() || !call.require("vote_id", "amount", "reference_id")) return;
            JsonObject order = new JsonObject();
            order.addProperty("order_id", call.param("reference_id"));
            order.addProperty("txn_token", UUID.randomUUID().toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("status", true);
            answer.add("success", order);
            call.send(200, answer);
        });

        // NIC Asia and Nabil: the NIC Asia checkout page (PaymentRoutes).
        server.post(V1 + "votes/nicasia/payment", call -> {
            if (!call.allowGuest() || !call.require("vote_id", "amount", "reference_id")) return;
            PaymentRoutes.nicAsiaPage(call, call.param("amount"), call.param("reference_id"));
        });
    }

    /** A paid vote's verification: the caller's fields are checked, then it is unpaid. */
    private static void refuse(BackendServer server, String path, String field, String message) {
        server.post(V1 + path, call -> {
            if (call.requireGuestKey() && call.require(field)) call.fail(UNPAID, message);
        });
    }

    private static JsonObject contestant(JsonObject data, String id) {
        return find(data.getAsJsonArray("contestants"), "id", id);
    }

    private static JsonObject votingPackage(JsonObject data, String voteId) {
        return find(data.getAsJsonArray("packages"), "vote_id", voteId);
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }
}
