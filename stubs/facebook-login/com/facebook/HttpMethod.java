package com.facebook;

/**
 * Stand-in for the HTTP methods of a Graph API request.
 */
public enum HttpMethod {
    GET,
    DELETE
}
