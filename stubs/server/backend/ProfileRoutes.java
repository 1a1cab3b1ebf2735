/*
 * Registers the profile, avatar, password and settings-page routes. Avatars are kept in memory per
 * account id in shared server state and served back from the media URL stored on the account. A
 * password change ends the account's sessions before it issues the new token.
 */
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import static backend.BackendServer.V1;
import static backend.BackendServer.text;

/**
 * Profile and settings: editing the profile, the avatar upload, the password and MPIN changes,
 * and the settings pages (terms, privacy policy, about). Data: the "profile" block ("pages": the
 * HTML of each page by name).
 */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(BackendServer server) {
        Map<Integer, byte[]> avatars = server.state("avatars", HashMap::new);

        server.post(V1 + "password/change", ProfileRoutes::changePassword);
        server.post(V1 + "password/change/ntc", ProfileRoutes::changePassword);

        server.put(V1 + "user/profile", call -> {
            JsonObject account = call.requireUser();
            if (account == null || !call.require("name", "email")) return;
            JsonObject owner = server.findAccount("email", call.param("email"));
            if (owner != null && owner != account) {
                call.fail(422, "The e-mail address has already been taken.");
                return;
            }
            String name = call.param("name").trim();
            account.addProperty("first_name", name.contains(" ") ? name.substring(0, name.indexOf(' ')) : name);
            account.addProperty("last_name", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
            account.addProperty("email", call.param("email").trim());
            if (call.param("phone") != null) account.addProperty("phone", call.param("phone").trim());
            JsonObject answer = server.userData(account, call.token());
            // The profile screen shows the answer's "error" as its confirmation.
            answer.addProperty("error", "Your profile is updated.");
            call.send(200, answer);
        });

        server.post(V1 + "user/profile-image-update", call -> {
            JsonObject account = call.requireUser();
            if (account == null) return;
            byte[] image = call.uploadedFile();
            if (image == null || image.length == 0) {
                call.fail(422, "The image field is required.");
                return;
            }
            avatars.put(account.get("id").getAsInt(), image);
            account.addProperty("avatar", server.url() + "media/avatar/" + account.get("id").getAsInt());
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "true");
            answer.addProperty("message", "The profile picture is updated.");
            answer.addProperty("image", text(account, "avatar"));
            call.send(200, answer);
        });

        server.get("media/avatar/{id}", call -> {
            byte[] image = avatars.get(Integer.parseInt(call.path("id")));
            if (image == null) call.fail(404, "No such picture.");
            else call.bytes("image/png", image);
        });

        server.get(V1 + "setting/{page}", call -> {
            JsonObject pages = server.data("profile").getAsJsonObject("pages");
            if (pages.has(call.path("page"))) call.html(pages.get(call.path("page")).getAsString());
            else call.fail(404, "No such page.");
        });
    }

    /** A new password (or MPIN) after the old one; the other sessions end, a new token is given. */
    private static void changePassword(Call call) throws IOException {
        JsonObject account = call.requireUser();
        if (account == null || !call.require("old_password", "password", "confirm_password")) return;
        if (!text(account, "password").equals(call.param("old_password"))) {
            call.fail(422, "The old password is incorrect.");
        } else if (!call.param("password").equals(call.param("confirm_password"))) {
            call.fail(422, "The passwords do not match.");
        } else {
            account.addProperty("password", call.param("password"));
            call.server.endSessions(account);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", "The password is changed.");
            answer.addProperty("message", "The password is changed.");
            answer.addProperty("token", call.server.newToken(account));
            call.send(200, answer);
        }
    }
}
