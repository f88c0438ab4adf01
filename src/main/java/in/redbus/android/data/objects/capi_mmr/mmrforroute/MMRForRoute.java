/*
 * Top-level Gson model for the route rating response: a numeric status code, status text, an error
 * payload and the Data block. As a Parcelable it carries only status and then data, with data
 * written as a nested Parcelable. After unparceling, statusCode and errorMessage are null. The
 * write order in writeToParcel and the read order in the private constructor must stay the same.
 */
package in.redbus.android.data.objects.capi_mmr.mmrforroute;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MMRForRoute implements Parcelable {

	@SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives: a String, a Double for
     * a number, or a map for a JSON object.
     */
    @SerializedName("errorMessage")
    @Expose
    private Object errorMessage;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Private, so instances are built from a Parcel only through CREATOR. Data's class loader is
     * passed so that readParcelable can resolve the nested type.
     */
    private MMRForRoute(Parcel in) {
        status = in.readString();
        data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Creator<MMRForRoute> CREATOR = new Creator<MMRForRoute>() {
        @Override
        public MMRForRoute createFromParcel(Parcel in) {
            return new MMRForRoute(in);
        }

        @Override
        public MMRForRoute[] newArray(int size) {
            return new MMRForRoute[size];
        }
    };

    public Data getData() {
        return data;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrorMessage(Object errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "MMRForRoute{" +
                "statusCode=" + statusCode +
                ", status='" + status + '\'' +
                ", errorMessage=" + errorMessage +
                ", data=" + data +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        // writeParcelable records the Data class name before its fields, which lets readParcelable
        // rebuild it. A null data is written as a null marker and comes back as null.
        dest.writeParcelable(data, flags);
    }

}
