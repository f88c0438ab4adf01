/*
 * Carries the restStopList array of a bus detail reply as a list of RestStopList, through one
 * getter and setter.
 */
package in.redbus.android.busBooking.search.packages.repository.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class P42 {
    @SerializedName("restStopList")
    @Expose
    private List<RestStopList> restStopList = null;

    public List<RestStopList> getRestStopList() {
        return restStopList;
    }

    public void setRestStopList(List<RestStopList> restStopList) {
        this.restStopList = restStopList;
    }
}
