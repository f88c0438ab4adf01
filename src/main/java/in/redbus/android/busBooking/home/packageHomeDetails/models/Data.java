/*
 * Gson model for the data object of the package home response. It maps advantages to a flat list
 * of Advantage and destinations to a list of Destination. A missing key leaves the matching list
 * null, and nothing here substitutes an empty list.
 */
package in.redbus.android.busBooking.home.packageHomeDetails.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("advantages")
    @Expose
    private List<Advantage> advantages;

    @SerializedName("destinations")
    @Expose
    private List<Destination> destinations = null;

    public List<Advantage> getAdvantages() {
        return advantages;
    }

    public void setAdvantages(List<Advantage> advantages) {
        this.advantages = advantages;
    }

    public List<Destination> getDestinations() {
        return destinations;
    }

    public void setDestinations(List<Destination> destinations) {
        this.destinations = destinations;
    }
}
