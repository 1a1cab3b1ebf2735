/*
 * Gson-mapped reply to an upload, holding message, status and the value of the JSON key image.
 */
package com.caltelix.movienmasti.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Upload {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is image, while the field and its accessors use imgUrl.
     */
    @SerializedName("image")
    @Expose
    private String imgUrl;
    /**
     * Held as a String, so the status is kept as text.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImgUrl(){
        return imgUrl;
    }

    public void setImgUrl(String imgUrl){
        this.imgUrl = imgUrl;
    }

    public String getStatus(){
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



}
