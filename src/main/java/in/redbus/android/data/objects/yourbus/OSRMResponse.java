/*
 * Holds a routing response parsed by Gson: a status code string, a list of Waypoint entries and a
 * list of Route objects. Each list starts as null and stays null when its key is missing from the
 * JSON, so callers of the getters must allow for null.
 */
package in.redbus.android.data.objects.yourbus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.livetracking.Route;

import java.util.List;

public class OSRMResponse {

    @SerializedName("waypoints")
    @Expose
    private List<Waypoint> waypoints = null;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("routes")
    @Expose
    private List<Route> routes = null;


    public String getCode() {
        return code;
    }

    public List<Route> getRoutes() {
        return routes;
    }


    public List<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    public void setWaypoints(List<Waypoint> waypoints) {
        this.waypoints = waypoints;
    }
}
