package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.V1;
import static backend.BackendServer.text;

/**
 * Accounts: the logins of each kind (e-mail, social, NET TV, set-top box, NTC phone and MPIN),
 * registration and password reset through OTP codes by e-mail and by SMS, the NTC network check,
 * logout, QR device pairing and the re-login after a region change. Data: the "accounts" block
 * (the region requests come from, the currency, the social providers and vendor apps accepted,
 * and the seeded accounts; an account abroad names the region its own requests come from).
 */
final class AccountRoutes {

    /** Codes the app branches on (LinkConfig). */
    static final int ALREADY_REGISTERED = 202;
    static final int ALREADY_REGISTERED_IN_NETTV = 203;
    static final int NOT_IN_NTC_NETWORK = 406;

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        // the hash-code given after a verified OTP: recipient and purpose, used once
        Map<String, String[]> verified = server.state("verified codes", HashMap::new);
        // registrations waiting for the code mailed to their address
        Map<String, Map<String, String>> pendingRegistrations = server.state("pending registrations", HashMap::new);
        // device id -> account id
        Map<String, Integer> pairings = server.state("device pairings", HashMap::new);

        server.post(V1 + "login", call -> {
            if (!call.require("email", "password")) return;
            JsonObject account = server.findAccount("email", call.param("email"));
            if (account == null) account = server.findAccount("username", call.param("email"));
            if (account == null || !passwordMatches(account, call.param("password"))) {
                call.fail(401, "The e-mail or password is incorrect.");
            } else {
                signIn(call, account);
            }
        });

        server.post(V1 + "login/social", call -> {
            if (!call.require("provider_user_id", "provider")) return;
            if (!socialProvider(call)) return;
            JsonObject account = socialAccount(call);
            if (account.has("first_name")) {
                signIn(call, account);
                return;
            }
            account.addProperty("first_name", call.param("first_name"));
            account.addProperty("last_name", call.param("last_name"));
            account.addProperty("email", call.param("email"));
            account.addProperty("phone", call.param("phone"));
            if (call.param("image") != null && !call.param("image").isEmpty()) {
                account.addProperty("avatar", call.param("image"));
            }
            signIn(call, account);
        });

        server.post(V1 + "login/nettv", call -> loginByUsername(call, "nettv"));

        server.post(V1 + "login/vendor", call -> {
            if (!call.require("username", "password", "app")) return;
            loginByUsername(call, "box");
        });

        // The carrier recognises its subscribers by their network address; this machine isn't one.
        server.get(V1 + "login/network/check",
                call -> call.fail(NOT_IN_NTC_NETWORK, "You are not on the NTC network."));

        server.post(V1 + "login/ntc", call -> {
            if (!call.require("phone", "password")) return;
            JsonObject account = server.findAccount("phone", call.param("phone"));
            if (account == null || !passwordMatches(account, call.param("password"))) {
                call.fail(401, "The phone number or MPIN is incorrect.");
            } else {
                signIn(call, account);
            }
        });

        // NTC phone: an OTP to register, unless the number has an account already.
        server.post(V1 + "otp/ntc", call -> {
            if (!validPhone(call)) return;
            String phone = call.param("phone").trim();
            JsonObject account = server.findAccount("phone", phone);
            JsonObject answer = new JsonObject();
            if (account != null && "nettv".equals(text(account, "type"))) {
                answer.addProperty("success", phone + " is registered as a NET TV user.");
                call.send(ALREADY_REGISTERED_IN_NETTV, answer);
            } else if (account != null) {
                answer.addProperty("success", phone + " is already registered. Log in with your MPIN.");
                call.send(ALREADY_REGISTERED, answer);
            } else {
                server.sendCode(phone, "ntc-register");
                call.ok("A verification code has been sent to " + phone + ".");
            }
        });

        server.post(V1 + "password/forget/ntc", call -> {
            if (!validPhone(call)) return;
            String phone = call.param("phone").trim();
            if (server.findAccount("phone", phone) == null) {
                call.fail(404, phone + " is not registered.");
                return;
            }
            server.sendCode(phone, "ntc-reset");
            call.ok("A verification code has been sent to " + phone + ".");
        });

        server.post(V1 + "otp/verify/ntc", call -> {
            if (!call.require("code", "phone")) return;
            String phone = call.param("phone").trim();
            String purpose = purposeOf(server, phone);
            if (purpose == null || !server.useCode(phone, call.param("code"), purpose)) {
                call.fail(422, "The verification code is incorrect.");
                return;
            }
            call.send(200, verifiedAnswer(verified, phone, purpose));
        });

        server.post(V1 + "register/ntc", call -> {
            String phone = verifiedRecipient(call, "ntc-register");
            if (phone == null || !newPassword(call)) return;
            if (server.findAccount("phone", phone) != null) {
                call.fail(422, phone + " is already registered.");
                return;
            }
            verified.remove(call.header("hash-code"));
            JsonObject account = server.newAccount("ntc");
            account.addProperty("phone", phone);
            account.addProperty("first_name", phone);
            account.addProperty("password", call.param("password"));
            signIn(call, account);
        });

        server.post(V1 + "password/reset/ntc", call -> resetPassword(call, "ntc-reset", "phone"));

        // E-mail registration: the form is kept until the code mailed to the address comes back.
        server.post(V1 + "otp/email", call -> {
            if (!call.require("first_name", "last_name", "email", "phone", "password", "password_confirmation")) return;
            if (!registrationAllowed(call)) return;
            Map<String, String> form = new HashMap<>();
            for (String field : new String[]{"first_name", "last_name", "email", "phone", "password"}) {
                form.put(field, call.param(field).trim());
            }
            pendingRegistrations.put(form.get("email").toLowerCase(), form);
            server.sendCode(form.get("email").toLowerCase(), "email-register");
            call.ok("A verification code has been sent to " + form.get("email") + ".");
        });

        server.post(V1 + "register", call -> {
            if (!call.require("first_name", "last_name", "email", "phone", "password", "password_confirmation", "code")) return;
            if (!registrationAllowed(call)) return;
            String email = call.param("email").trim().toLowerCase();
            if (!pendingRegistrations.containsKey(email) || !server.useCode(email, call.param("code"), "email-register")) {
                call.fail(422, "The verification code is incorrect.");
                return;
            }
            pendingRegistrations.remove(email);
            JsonObject account = server.newAccount("normal");
            for (String field : new String[]{"first_name", "last_name", "email", "phone", "password"}) {
                account.addProperty(field, call.param(field).trim());
            }
            signIn(call, account);
        });

        server.post(V1 + "password/forget", call -> {
            if (!call.require("email")) return;
            String email = call.param("email").trim().toLowerCase();
            if (server.findAccount("email", email) == null) {
                call.fail(404, "No account has the e-mail address " + email + ".");
                return;
            }
            server.sendCode(email, "email-reset");
            call.ok("A verification code has been sent to " + email + ".");
        });

        server.post(V1 + "otp/verify", call -> {
            if (!call.require("code", "email")) return;
            String email = call.param("email").trim().toLowerCase();
            if (!server.useCode(email, call.param("code"), "email-reset")) {
                call.fail(422, "The verification code is incorrect.");
                return;
            }
            call.send(200, verifiedAnswer(verified, email, "email-reset"));
        });

        server.post(V1 + "password/reset", call -> resetPassword(call, "email-reset", "email"));

        // The older phone verification: a code by SMS, then the code with the user's name.
        server.post(V1 + "user/login-ntnet", call -> {
            if (!call.require("phone_number")) return;
            server.sendCode(call.param("phone_number").trim(), "phone-verify");
            call.send(200, status("A verification code has been sent to " + call.param("phone_number") + "."));
        });

        server.post(V1 + "user/validate-otp", call -> {
            if (!call.require("phone_number", "otp_number")) return;
            if (!server.useCode(call.param("phone_number").trim(), call.param("otp_number"), "phone-verify")) {
                call.fail(422, "The verification code is incorrect.");
                return;
            }
            call.send(200, status("Your phone number is verified."));
        });

        server.get(V1 + "user/logout", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            server.sessions.remove(call.token());
            call.send(200, status("You have been logged out."));
        });

        // A TV shows a QR code with its device id; the phone that scans it signs the TV in.
        server.post(V1 + "qr-code/register-device", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("device_id")) return;
            String device = call.param("device_id").trim();
            Integer owner = pairings.get(device);
            if (owner != null && owner != account.get("id").getAsInt()) {
                call.fail(422, "This device is signed in to another account.");
                return;
            }
            pairings.put(device, account.get("id").getAsInt());
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "The device is now signed in as " + text(account, "first_name") + ".");
            call.send(200, answer);
        });

        // After a 413 the user accepts the new region and logs in again the same way.
        server.post(V1 + "changeUserLocation", call -> {
            if (!call.require("login_type")) return;
            String type = call.param("login_type");
            JsonObject account;
            if (type.equalsIgnoreCase("normal")) {
                if (!call.require("email", "password")) return;
                account = server.findAccount("email", call.param("email"));
                if (account != null && !passwordMatches(account, call.param("password"))) account = null;
            } else if (type.equalsIgnoreCase("ntc")) {
                if (!call.require("phone", "password")) return;
                account = server.findAccount("phone", call.param("phone"));
                if (account != null && !passwordMatches(account, call.param("password"))) account = null;
            } else if (type.equalsIgnoreCase("social")) {
                if (!call.require("provider_user_id", "provider") || !socialProvider(call)) return;
                account = server.findAccount("provider_user_id", call.param("provider_user_id"));
            } else if (type.equalsIgnoreCase("validate")) {
                account = call.requireUser();
                if (account == null) return;
            } else {
                call.fail(422, "Unknown login type: " + type);
                return;
            }
            if (account == null) {
                call.fail(401, "The login details are incorrect.");
                return;
            }
            account.addProperty("location", region(server, account).get("code").getAsString());
            signIn(call, account);
        });
    }

    /** The region the account's requests come from: its own (a user abroad), else the block's. */
    static JsonObject region(BackendServer server, JsonObject account) {
        return account.has("region") ? account.getAsJsonObject("region") : server.data("accounts").getAsJsonObject("region");
    }

    /**
     * True, after a 413 with {message, locationChanged}, when the account belongs to another
     * region than the one requests come from; the app then offers changeUserLocation.
     */
    static boolean regionChanged(Call call, JsonObject account) throws IOException {
        JsonObject region = region(call.server, account);
        if (text(account, "location").equalsIgnoreCase(region.get("code").getAsString())) return false;
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "You are now in " + region.get("name").getAsString()
                + ". Accept the terms of this region to continue.");
        answer.addProperty("locationChanged", 1);
        call.send(413, answer);
        return true;
    }

    /** 200 with the account and a new session token, unless its region changed. */
    private static void signIn(Call call, JsonObject account) throws IOException {
        if (regionChanged(call, account)) return;
        call.send(200, call.server.userData(account, call.server.newToken(account)));
    }

    private static void loginByUsername(Call call, String type) throws IOException {
        if (!call.require("username", "password")) return;
        JsonObject account = call.server.findAccount("username", call.param("username"));
        // A NET TV user may also sign in with the phone number the account holds.
        if (account == null) account = call.server.findAccount("phone", call.param("username"));
        if (account == null || !type.equals(text(account, "type"))
                || !text(account, "app").equals(call.param("app") == null ? "" : call.param("app"))
                || !passwordMatches(account, call.param("password"))) {
            call.fail(401, "The username or password is incorrect.");
        } else {
            signIn(call, account);
        }
    }

    private static boolean passwordMatches(JsonObject account, String password) {
        return account.has("password") && text(account, "password").equals(password);
    }

    private static boolean contains(Iterable<JsonElement> values, String value) {
        for (JsonElement element : values) if (element.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    private static boolean socialProvider(Call call) throws IOException {
        if (contains(call.server.data("accounts").getAsJsonArray("social_providers"), call.param("provider"))) return true;
        call.fail(422, "Unknown provider: " + call.param("provider"));
        return false;
    }

    /** The account of this provider's user: found by its id or e-mail, or a new one. */
    private static JsonObject socialAccount(Call call) {
        BackendServer server = call.server;
        JsonObject account = server.findAccount("provider_user_id", call.param("provider_user_id"));
        if (account == null) account = server.findAccount("email", call.param("email"));
        if (account == null) account = server.newAccount("social");
        account.addProperty("provider", call.param("provider").toLowerCase());
        account.addProperty("provider_user_id", call.param("provider_user_id"));
        return account;
    }

    private static boolean validPhone(Call call) throws IOException {
        if (!call.require("phone")) return false;
        if (call.param("phone").trim().matches("\\d{10}")) return true;
        call.fail(422, "The phone number must have 10 digits.");
        return false;
    }

    private static String purposeOf(BackendServer server, String recipient) {
        String[] sent = server.sentCodes.get(recipient);
        return sent == null ? null : sent[1];
    }

    private static JsonObject verifiedAnswer(Map<String, String[]> verified, String recipient, String purpose) {
        String hash = UUID.randomUUID().toString().replace("-", "");
        verified.put(hash, new String[]{recipient, purpose});
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "The code is verified.");
        answer.addProperty("message", "The code is verified.");
        answer.addProperty("hash-code", hash);
        return answer;
    }

    /** The phone or e-mail that the hash-code header verified for the purpose; else a 401 and null. */
    private static String verifiedRecipient(Call call, String purpose) throws IOException {
        Map<String, String[]> verified = call.server.state("verified codes", HashMap::new);
        String[] recipient = verified.get(call.header("hash-code") == null ? "" : call.header("hash-code"));
        if (recipient != null && recipient[1].equals(purpose)) return recipient[0];
        call.fail(401, "The verification has expired. Please ask for a new code.");
        return null;
    }

    private static boolean newPassword(Call call) throws IOException {
        if (!call.require("password", "confirm_password")) return false;
        if (call.param("password").equals(call.param("confirm_password"))) return true;
        call.fail(422, "The passwords do not match.");
        return false;
    }

    private static void resetPassword(Call call, String purpose, String field) throws IOException {
        String recipient = verifiedRecipient(call, purpose);
        if (recipient == null || !newPassword(call)) return;
        JsonObject account = call.server.findAccount(field, recipient);
        if (account == null) {
            call.fail(404, recipient + " is not registered.");
            return;
        }
        call.server.state("verified codes", HashMap::new).remove(call.header("hash-code"));
        account.addProperty("password", call.param("password"));
        call.server.endSessions(account);
        signIn(call, account);
    }

    private static boolean registrationAllowed(Call call) throws IOException {
        if (!call.param("password").equals(call.param("password_confirmation"))) {
            call.fail(422, "The passwords do not match.");
        } else if (!call.param("email").trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            call.fail(422, "The e-mail address is not valid.");
        } else if (call.server.findAccount("email", call.param("email")) != null) {
            call.fail(422, "The e-mail address has already been taken.");
        } else {
            return true;
        }
        return false;
    }

    private static JsonObject status(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", message);
        return answer;
    }
}
