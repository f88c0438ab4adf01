package com.lorralin.mapsdk.gmapautocomplete.data;

import com.google.gson.annotations.SerializedName;

/**
 * Error of an in-house maps answer; its code decides whether to retry through Google.
 */
public class AutoModelError {
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
