package com.caltelix.movienmasti.entity.koseli;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a koseli paid through eSewa.
 */
public class KoseliSend {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
