package com.facebook;

/**
 * Stand-in for the answer to a Graph API request: here always an error.
 */
public class GraphResponse {
    private final String request;
    private final FacebookException error;

    GraphResponse(String request, FacebookException error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public String toString() {
        return "GraphResponse{" + request + ", error: " + error.getMessage() + "}";
    }
}
