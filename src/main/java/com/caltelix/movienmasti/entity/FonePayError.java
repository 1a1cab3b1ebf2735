package com.caltelix.movienmasti.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The error body of a FonePay request answered with 400.
 */
public class FonePayError {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
