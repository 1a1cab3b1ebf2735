package com.facebook;

/**
 * Stand-in for a Facebook access token (Facebook login isn't rebuilt here). No one is ever
 * signed in, so there is no current token.
 */
public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    @Override
    public String toString() {
        return "AccessToken{" + token + "}";
    }
}
