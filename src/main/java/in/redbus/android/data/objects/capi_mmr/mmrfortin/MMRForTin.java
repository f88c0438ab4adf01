/*
 * Reply that Gson fills: a status code, status text, an error message of any JSON shape and a list
 * of Datum entries, with getters, setters and a debug toString.
 */
package in.redbus.android.data.objects.capi_mmr.mmrfortin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MMRForTin {

    /**
     * Boxed Integer, so it is null when the key is missing; unboxing it to int would then throw
     * NullPointerException.
     */
    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Declared Object, so Gson keeps the raw shape: by default a JSON string stays a String, a
     * number becomes a Double and an object becomes a map.
     */
    @SerializedName("errorMessage")
    @Expose
    private Object errorMessage;
    /**
     * Empty list by default; it becomes null only through a JSON null or setData(null).
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = new ArrayList<Datum>();

    public List<Datum> getData() {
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

    public void setData(List<Datum> data) {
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
        return "MMRForTin{" +
                "statusCode=" + statusCode +
                ", status='" + status + '\'' +
                ", errorMessage=" + errorMessage +
                ", data=" + data +
                '}';
    }
}
