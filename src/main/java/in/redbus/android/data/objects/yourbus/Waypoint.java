/*
 * Describes one waypoint of a routing response as parsed by Gson: a name, a hint string and a
 * location given as a list of Doubles.
 */
package in.redbus.android.data.objects.yourbus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Waypoint {
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The location stays null when the JSON has no location key, and the code does not fix how
     * many coordinates it holds or in what order.
     */
    @SerializedName("location")
    @Expose
    private List<Double> location = null;

    @SerializedName("hint")
    @Expose
    private String hint;


    public String getHint() {
        return hint;
    }

    public List<Double> getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLocation(List<Double> location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }
}
