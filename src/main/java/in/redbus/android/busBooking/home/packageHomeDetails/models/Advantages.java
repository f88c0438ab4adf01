/*
 * Gson model holding two rows of Advantage items, read from the JSON keys firstRow and secondRow.
 * Either list stays null when its key is missing, so callers must check before iterating.
 */
package in.redbus.android.busBooking.home.packageHomeDetails.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Advantages {

    @SerializedName("firstRow")
    @Expose
    private List<Advantage> firstRow = null;
    @SerializedName("secondRow")
    @Expose
    private List<Advantage> secondRow = null;

    public List<Advantage> getFirstRow() {
        return firstRow;
    }

    public void setFirstRow(List<Advantage> firstRow) {
        this.firstRow = firstRow;
    }

    public List<Advantage> getSecondRow() {
        return secondRow;
    }

    public void setSecondRow(List<Advantage> secondRow) {
        this.secondRow = secondRow;
    }
}
