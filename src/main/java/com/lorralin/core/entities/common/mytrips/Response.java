/*
 * Carries the outcome of a server call: a success flag, a code, a message, a type and a
 * suggestion, all nullable. Gson maps them under their field names, since no @SerializedName is
 * given. Parcelling uses flag bytes so each boxed value keeps its null state after the round trip.
 */
package com.lorralin.core.entities.common.mytrips;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Response implements Parcelable {

    @Expose
    private Boolean IsSuccess;

    @Expose
    private Integer ResponseCode;


    @Expose
    private String ResponseMessage;

    @Expose
    private Integer ResponseType;

    @Expose
    private String Suggestion;

    public Response(Parcel in) {
        // One byte holds three states: 0x02 means null, 0x00 means false and any other value means
        // true, matching the 0x01 that writeToParcel writes.
        byte IsSuccessVal = in.readByte();
        IsSuccess = IsSuccessVal == 0x02 ? null : IsSuccessVal != 0x00;
        // A 0x00 byte means ResponseCode was null and no int follows; otherwise the int is read
        // next.
        if (in.readByte() == 0x00) {
            ResponseCode = null;
        } else {
            ResponseCode = in.readInt();
        }
        ResponseMessage = in.readString();
        if (in.readByte() == 0x00) {
            ResponseType = null;
        } else {
            ResponseType = in.readInt();
        }
        Suggestion = in.readString();
    }

    public static final Creator<Response> CREATOR = new Creator<Response>() {
        @Override
        public Response createFromParcel(Parcel in) {
            return new Response(in);
        }

        @Override
        public Response[] newArray(int size) {
            return new Response[size];
        }
    };

    /**
     * Returns the boxed Boolean, which can be null; unboxing it directly in a condition throws
     * NullPointerException.
     */
    public Boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(Boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public Integer getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(Integer responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    public Integer getResponseType() {
        return ResponseType;
    }

    public void setResponseType(Integer responseType) {
        ResponseType = responseType;
    }

    public String getSuggestion() {
        return Suggestion;
    }

    public void setSuggestion(String suggestion) {
        Suggestion = suggestion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0x02 for null so that it cannot be confused with false.
        if (IsSuccess == null) {
            dest.writeByte((byte) (0x02));
        } else {
            dest.writeByte((byte) (IsSuccess ? 0x01 : 0x00));
        }
        // The int is written only after a 0x01 flag; unboxing a null Integer would throw, so the
        // null check must come first.
        if (ResponseCode == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(ResponseCode);
        }
        dest.writeString(ResponseMessage);
        if (ResponseType == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeInt(ResponseType);
        }
        dest.writeString(Suggestion);
    }
}
