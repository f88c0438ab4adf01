/*
 * Gson fills the availability flag and message from the seat status reply; available stays false
 * when the key is absent.
 */
package in.redbus.android.data.objects.seat;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the selected seats of a bus are still free.
 */
public class SeatStatus {

    @SerializedName("Message")
    private String message;

    @SerializedName("Available")
    private boolean available;

    public String getMessage() {
        return message;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Prints both fields for logs, for example SeatStatus{available=true, message=null}.
     */
    @Override
    public String toString() {
        return "SeatStatus{available=" + available + ", message=" + message + "}";
    }
}
