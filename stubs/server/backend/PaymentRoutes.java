/*
 * Registers the package, payment, coupon, koseli and purchased-item routes. Purchases start as
 * deep copies of the seed list in shared server state and grow only through purchase coupons. Used
 * coupons are remembered as "accountId:CODE" keys in a second shared set, so each account can
 * redeem a purchase coupon once. Package and purchased lists are built on each request from that
 * state and the seed data. Each charge or verification route ends in a refusal once its checks
 * pass.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.BackendServer.V1;
import static backend.BackendServer.V2;
import static backend.BackendServer.text;

/**
 * Packages and payments: packages, payment credentials, purchases and verifications (which answer unpaid), wallet, coupon, koseli, in-app cards and purchased items. Data: the "payments" block.
 *
 * No payment is ever taken: every purchase, payment verification and wallet top-up is refused
 * with 402 (the gateway has no record of the payment, NTC refuses the charge, the wallet isn't
 * charged), after the checks a backend makes first (the session, the fields, the OTP code, the
 * NTC number). The rest is real: the package lists mark what the caller has bought, a purchase
 * coupon gives its package once per account, a discount coupon prices a product, and the
 * purchased lists and the koselis sent come from the seed data and those coupons. The FonePay and
 * NIC Asia checkouts are stand-in pages that can only be cancelled.
 */
final class PaymentRoutes {

    private static final int UNPAID = 402;
    private static final int NOT_IN_NTC_NETWORK = 406;
    private static final int PER_PAGE = 4;

    private PaymentRoutes() {
    }

    static void register(BackendServer server) {
        JsonObject data = server.data("payments");
        List<JsonObject> purchases = server.state("purchases", () -> copies(data.getAsJsonArray("purchases")));
        Set<String> usedCoupons = server.state("usedCoupons", HashSet::new);

        // ---- packages and credentials ----

        // The package list asks with the guest key; the koseli screen asks with the user's session.
        server.get(V1 + "packages", call -> {
            if (call.account() == null && !call.requireGuestKey()) return;
            JsonArray groups = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("packages")) {
                JsonObject group = element.getAsJsonObject().deepCopy();
                JsonObject bought = null;
                for (JsonElement item : group.getAsJsonArray("packages")) {
                    JsonObject purchase = purchaseOf(purchases, call.account(), item.getAsJsonObject().get("id").getAsInt());
                    if (purchase != null) bought = purchase;
                }
                group.addProperty("purchase_type", bought == null ? "buy" : "bought");
                group.addProperty("expired", bought == null);
                group.addProperty("expiry_date", bought == null ? 0 : bought.get("expiry_date").getAsLong());
                for (JsonElement item : group.getAsJsonArray("packages")) {
                    item.getAsJsonObject().addProperty("purchase_type", group.get("purchase_type").getAsString());
                }
                groups.add(group);
            }
            call.send(200, groups);
        });

        server.get(V1 + "packages/nettv", call -> {
            if (!call.allowGuest()) return;
            JsonArray packages = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("nettv_packages")) {
                JsonObject nettv = element.getAsJsonObject().deepCopy();
                JsonObject purchase = purchaseOf(purchases, call.account(), nettv.get("id").getAsInt());
                nettv.addProperty("purchase_type", purchase == null ? "buy" : "bought");
                nettv.addProperty("expiry", false);
                nettv.addProperty("expiry_date", purchase == null ? 0 : purchase.get("expiry_date").getAsLong());
                if (purchase != null) nettv.addProperty("time_span", text(purchase, "time_span"));
                packages.add(nettv);
            }
            call.send(200, packages);
        });

        server.post(V2 + "payment/credentials", call -> {
            if (!call.requireGuestKey()) return;
            JsonObject answer = new JsonObject();
            answer.add("data", data.getAsJsonArray("credentials"));
            call.send(200, answer);
        });

        server.get(V1 + "inapp/cards", call -> call.send(200, data.getAsJsonArray("inapp_cards")));

        server.get(V1 + "disable/recurring/purchase", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            account.addProperty("recurring", false);
            call.ok("Automatic renewal is turned off.");
        });

        // ---- NTC: an OTP to the phone, then the charge, which NTC refuses ----

        server.post(V1 + "package/purchase", call -> sendPurchaseCode(call, data, "packageId"));
        server.post(V1 + "purchase/package/ntc/otp", call -> sendPurchaseCode(call, data, "productId"));
        server.post(V1 + "package/purchase/verify", PaymentRoutes::chargeNtc);
        server.post(V1 + "purchase/package/ntc", PaymentRoutes::chargeNtc);

        // ---- the wallet, and the gateways, which have no record of any payment ----

        server.post(V1 + "wallet/purchase", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("packageId", "amount")) return;
            if (Double.parseDouble(call.param("amount")) > account.get("balance").getAsDouble()) {
                call.fail(UNPAID, "Insufficient balance.");
            } else {
                call.fail(UNPAID, "The wallet could not be charged.");
            }
        });
        refuse(server, V1 + "payment/esewa/verify", "referenceId", "eSewa has no record of this payment.");
        server.post(V1 + "purchase/package/esewa", call -> {
            if (call.requireUser() != null && call.require("productId", "referenceId", "email")) {
                call.fail(404, "eSewa has no record of this payment.");
            }
        });
        refuse(server, V1 + "payment/khalti/verify", "token", "Khalti has no record of this payment.");
        refuse(server, V1 + "wallet/topup/khalti", "token", "Khalti has no record of this payment.");
        refuse(server, V1 + "purchase/package/inapp", "purchaseToken", "Google Play has no record of this purchase.");
        refuse(server, V1 + "wallet/topup", "purchaseToken", "Google Play has no record of this purchase.");
        refuse(server, V2 + "purchase/imepay", "referenceId", "IME Pay has no record of this payment.");
        refuse(server, V2 + "topup/imepay", "referenceId", "IME Pay has no record of this payment.");
        refuse(server, V2 + "nicasia/status", "reference_id", "NIC Asia has no record of this payment.");
        refuse(server, V1 + "fonepay/verifyPayment", "user_id", "The FonePay payment was not completed.");
        server.get(V1 + "payment/fonepay/verify", call -> {
            if (call.requireUser() != null) call.fail(UNPAID, "The FonePay payment was not completed.");
        });
        server.post(V1 + "koseli/send", call -> {
            if (call.requireUser() != null && call.require("email", "package_id")) {
                call.fail(UNPAID, "The koseli was not paid for.");
            }
        });

        // FonePay: the checkout page; the app verifies after every page load.
        server.post(V1 + "payment/fonepay", PaymentRoutes::fonePayPage);
        server.post(V1 + "fonepay/request/payment", PaymentRoutes::fonePayPage);

        // NIC Asia: the checkout page itself (the app shows the answer as HTML), which can only be
        // cancelled.
        server.post(V2 + "purchase/nicasia", PaymentRoutes::nicAsiaCheckout);
        server.post(V2 + "topup/nicasia", PaymentRoutes::nicAsiaCheckout);
        server.get(V2 + "nicasia/checkout", call -> nicAsiaPage(call, call.param("amount"), call.param("reference")));

        // ---- coupons ----

        server.post(V1 + "coupon/redeem-purchase", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("coupon_code")) return;
            JsonObject coupon = coupon(data, call.param("coupon_code"));
            String key = account.get("id").getAsInt() + ":" + call.param("coupon_code").trim().toUpperCase();
            if (coupon == null) {
                call.fail(422, "The coupon code is invalid.");
            } else if (!"purchase".equals(text(coupon, "type"))) {
                call.fail(422, "This coupon gives a discount on a purchase.");
            } else if (!usedCoupons.add(key)) {
                call.fail(422, "You have already used this coupon.");
            } else {
                JsonObject item = packageById(data, coupon.get("package_id").getAsInt());
                JsonObject purchase = new JsonObject();
                purchase.addProperty("account_id", account.get("id").getAsInt());
                purchase.addProperty("package_id", item.get("id").getAsInt());
                purchase.addProperty("name", text(item, "name"));
                purchase.addProperty("package_type", text(item, "package_type"));
                purchase.addProperty("price", "Coupon " + text(coupon, "code"));
                purchase.addProperty("time_span", text(coupon, "time_span"));
                purchase.addProperty("expiry_date", System.currentTimeMillis() + coupon.get("days").getAsLong() * 24 * 3600 * 1000);
                purchases.add(purchase);
                account.addProperty("premium", true);
                JsonObject redeemed = new JsonObject();
                redeemed.addProperty("coupon_code", text(coupon, "code"));
                redeemed.addProperty("message", text(coupon, "message"));
                redeemed.addProperty("updated_price", 0);
                redeemed.addProperty("discount", "100%");
                redeemed.addProperty("currency", text(account, "currency"));
                JsonObject answer = new JsonObject();
                answer.add("data", redeemed);
                call.send(200, answer);
            }
        });

        server.post(V1 + "coupon/redeem-discount", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("coupon_code", "product_id", "amount")) return;
            JsonObject coupon = coupon(data, call.param("coupon_code"));
            if (coupon == null) {
                call.fail(422, "The coupon code is invalid.");
            } else if (!"discount".equals(text(coupon, "type"))) {
                call.fail(422, "This coupon can't be used for a discount.");
            } else {
                int percent = coupon.get("percent").getAsInt();
                double amount = Double.parseDouble(call.param("amount"));
                JsonObject discounted = new JsonObject();
                discounted.addProperty("coupon_code", text(coupon, "code"));
                discounted.addProperty("updated_price", Math.round(amount * (100 - percent)) / 100.0);
                discounted.addProperty("discount", percent + "%");
                discounted.addProperty("currency", call.param("currency") == null ? text(account, "currency") : call.param("currency"));
                discounted.addProperty("message", "Coupon applied: " + percent + "% off.");
                JsonObject answer = new JsonObject();
                answer.add("data", discounted);
                call.send(200, answer);
            }
        });

        // ---- koseli: gifts of a package to another user ----

        server.post(V1 + "purchase/package/verify/user", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("search")) return;
            String search = call.param("search").trim();
            JsonObject user = server.findAccount("email", search);
            if (user == null) user = server.findAccount("phone", search);
            if (user == null) user = server.findAccount("username", search);
            if (user == null) {
                call.fail(422, "No user found with \"" + search + "\".");
            } else if (user == account) {
                call.fail(422, "You can't send a koseli to yourself.");
            } else {
                JsonObject answer = new JsonObject();
                answer.addProperty("name", (text(user, "first_name") + " " + text(user, "last_name")).trim());
                answer.addProperty("phone", text(user, "phone"));
                answer.addProperty("user_email", text(user, "email"));
                call.send(200, answer);
            }
        });

        server.get(V1 + "purchase/package/koselis", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            JsonArray sent = new JsonArray();
            for (JsonElement koseli : data.getAsJsonArray("koselis")) {
                if (koseli.getAsJsonObject().get("sender_id").getAsInt() == account.get("id").getAsInt()) sent.add(koseli);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", sent);
            call.send(200, answer);
        });

        // ---- purchased items ----

        server.get(V1 + "purchased/contents", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            JsonArray movies = owned(data.getAsJsonArray("purchased_movies"), account);
            JsonObject history = new JsonObject();
            JsonObject moviePage = new JsonObject();
            moviePage.add("items", movies);
            moviePage.addProperty("total_items", movies.size());
            moviePage.addProperty("total_page", 1);
            moviePage.addProperty("per_page_items", movies.size());
            history.add("movies", moviePage);
            JsonArray packages = new JsonArray();
            for (JsonObject purchase : purchases) {
                if (purchase.get("account_id").getAsInt() == account.get("id").getAsInt()) packages.add(purchase);
            }
            history.add("packages", packages);
            call.send(200, history);
        });

        server.get(V1 + "purchased/movies/{type}", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            String type = call.path("type");
            boolean musicVideos = "music-videos".equals(type);
            JsonArray items = musicVideos ? owned(data.getAsJsonArray("purchased_music_videos"), account)
                    : ofType(owned(data.getAsJsonArray("purchased_movies"), account), type);
            if (items.size() == 0) {
                call.fail(404, musicVideos ? "You haven't bought any music videos yet." : "You haven't bought any movies yet.");
                return;
            }
            int lastPage = (items.size() + PER_PAGE - 1) / PER_PAGE;
            int page = call.param("page") == null ? 1 : Math.max(1, Integer.parseInt(call.param("page")));
            JsonArray pageItems = new JsonArray();
            for (int i = (page - 1) * PER_PAGE; i < Math.min(items.size(), page * PER_PAGE); i++) pageItems.add(items.get(i));
            JsonObject list = new JsonObject();
            list.add(musicVideos ? "musicVideos" : "movies", pageItems);
            list.addProperty("current_page", page);
            list.addProperty("last_page", lastPage);
            list.addProperty("total", items.size());
            if (page < lastPage) {
                list.addProperty("next_page_url", call.server.url() + V1 + "purchased/movies/" + type + "?page=" + (page + 1));
            }
            if (!musicVideos && !"premium".equals(type)) {
                JsonObject purchase = null;
                for (JsonObject owned : purchases) {
                    if (owned.get("account_id").getAsInt() == account.get("id").getAsInt() && type.equals(text(owned, "package_type"))) purchase = owned;
                }
                JsonObject subscription = new JsonObject();
                subscription.addProperty("expiry_date", purchase == null ? 0 : purchase.get("expiry_date").getAsLong());
                JsonObject extra = new JsonObject();
                extra.add("subscription", subscription);
                list.add("extra_info", extra);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            call.send(200, answer);
        });

        server.get(V1 + "purchased/movies/{id}/{type}", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            boolean musicVideos = "music-videos".equals(call.path("type"));
            JsonArray items = musicVideos ? owned(data.getAsJsonArray("purchased_music_videos"), account)
                    : ofType(owned(data.getAsJsonArray("purchased_movies"), account), call.path("type"));
            for (JsonElement item : items) {
                if (item.getAsJsonObject().get("id").getAsString().equals(call.path("id"))) {
                    JsonObject answer = new JsonObject();
                    answer.add("data", items);
                    call.send(200, answer);
                    return;
                }
            }
            call.fail(404, "You haven't bought this.");
        });
    }

    /** The caller's purchase of a package that hasn't expired, or null (guests have none). */
    private static JsonObject purchaseOf(List<JsonObject> purchases, JsonObject account, int packageId) {
        if (account == null) return null;
        for (JsonObject purchase : purchases) {
            if (purchase.get("account_id").getAsInt() == account.get("id").getAsInt()
                    && purchase.get("package_id").getAsInt() == packageId
                    && purchase.get("expiry_date").getAsLong() > System.currentTimeMillis()) return purchase;
        }
        return null;
    }

    private static JsonObject packageById(JsonObject data, int id) {
        for (JsonElement group : data.getAsJsonArray("packages")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("packages")) {
                if (item.getAsJsonObject().get("id").getAsInt() == id) return item.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no package " + id);
    }

    private static JsonObject coupon(JsonObject data, String code) {
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if (text(coupon.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return coupon.getAsJsonObject();
        }
        return null;
    }

    /** The items of the seed list bought by the account ("owner" ids), without the owners. */
    static JsonArray owned(JsonArray items, JsonObject account) {
        JsonArray mine = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            for (JsonElement owner : item.getAsJsonArray("owners")) {
                if (owner.getAsInt() == account.get("id").getAsInt()) {
                    JsonObject copy = item.deepCopy();
                    copy.remove("owners");
                    mine.add(copy);
                }
            }
        }
        return mine;
    }

    /** The movies bought singly ("premium") or through a package of that type. */
    private static JsonArray ofType(JsonArray movies, String type) {
        JsonArray ofType = new JsonArray();
        for (JsonElement movie : movies) {
            if (type.equals(text(movie.getAsJsonObject(), "purchase_type"))) ofType.add(movie);
        }
        return ofType;
    }

    private static List<JsonObject> copies(JsonArray array) {
        List<JsonObject> copies = new ArrayList<>();
        for (JsonElement element : array) copies.add(element.getAsJsonObject().deepCopy());
        return copies;
    }

    /** A payment verification that the caller may ask for, and that is always unpaid. */
    private static void refuse(BackendServer server, String path, String field, String message) {
        server.post(path, call -> {
            if (call.requireUser() != null && call.require(field)) call.fail(UNPAID, message);
        });
    }

    /** An NTC number gets a code that confirms the purchase; other numbers are refused. */
    private static void sendPurchaseCode(Call call, JsonObject data, String product) throws IOException {
        if (call.requireUser() == null || !call.require(product, "phone", "timeSpan", "duration")) return;
        String phone = call.param("phone").trim();
        if (!phone.matches("\\d{10}")) {
            call.fail(422, "The phone number must have 10 digits.");
            return;
        }
        for (JsonElement prefix : data.getAsJsonArray("ntc_prefixes")) {
            if (phone.startsWith(prefix.getAsString())) {
                call.server.sendCode(phone, "ntc-purchase");
                call.ok("A code to confirm the purchase has been sent to " + phone + ".");
                return;
            }
        }
        call.fail(NOT_IN_NTC_NETWORK, phone + " is not an NTC number.");
    }

    /** The code is checked; NTC then refuses the charge. */
    private static void chargeNtc(Call call) throws IOException {
        if (call.requireUser() == null || !call.require("otpNumber", "phone")) return;
        String phone = call.param("phone").trim();
        if (!call.server.useCode(phone, call.param("otpNumber"), "ntc-purchase")) {
            call.fail(422, "The verification code is incorrect.");
        } else {
            call.fail(UNPAID, "NTC refused the charge: the balance of " + phone + " is too low.");
        }
    }

    /** 200 with the FonePay checkout page, which can only be cancelled; no amount: 400. */
    private static void fonePayPage(Call call) throws IOException {
        if (call.requireUser() == null) return;
        String amount = call.param("amount");
        if (amount == null || amount.trim().isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("message", "The amount field is required.");
            call.send(400, error);
            return;
        }
        call.html("<html><body><h1>FonePay</h1><p>Pay " + amount + " by scanning the QR code in your bank's app.</p>"
                + "<p>QR payments aren't taken here.</p></body></html>");
    }

    /** 200 with the NIC Asia checkout page of a purchase or a top-up. */
    private static void nicAsiaCheckout(Call call) throws IOException {
        if (call.requireUser() == null || !call.require("amount", "referenceId")) return;
        nicAsiaPage(call, call.param("amount"), call.param("referenceId"));
    }

    /** 200 with the NIC Asia checkout page of a payment, whose one link cancels it. */
    static void nicAsiaPage(Call call, String amount, String reference) throws IOException {
        call.html("<html><body><h1>NIC Asia</h1>"
                + "<p>Payment of " + amount + " (reference " + reference + ").</p>"
                + "<p>Card payments aren't taken here.</p>"
                + "<a href=\"" + call.server.url() + V2 + "nicasia/checkout?status=canceled\">Cancel</a></body></html>");
    }
}
