/*
 * Holds one route read by Gson from a JSON object with distance, duration, geometry, legs, weight
 * and weight_name keys. Each field maps to one key through @SerializedName, and @Expose marks it
 * for serializers that include only exposed fields. Callers read and replace the values through
 * plain getters and setters, and no value is computed or checked.
 */
package in.redbus.android.data.objects.yourbus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.livetracking.Leg;

import java.util.List;

public class Route{

    /**
     * Numbers are boxed Double, so a key missing from the JSON leaves the field null rather than
     * 0.0.
     */
    @SerializedName("distance")
    @Expose
    private Double distance;
    @SerializedName("duration")
    @Expose
    private Double duration;
    @SerializedName("geometry")
    @Expose
    private String geometry;
    @SerializedName("legs")
    @Expose
    private List<Leg> legs = null;
    @SerializedName("weight")
    @Expose
    private Double weight;
    @SerializedName("weight_name")
    @Expose
    private String weightName;

    public Double getDistance() {
        return distance;
    }

    public Double getDuration() {
        return duration;
    }

    public String getGeometry() {
        return geometry;
    }

    public List<Leg> getLegs() {
        return legs;
    }

    public Double getWeight() {
        return weight;
    }

    public String getWeightName() {
        return weightName;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDuration(Double duration) {
        this.duration = duration;
    }

    public void setGeometry(String geometry) {
        this.geometry = geometry;
    }

    public void setLegs(List<Leg> legs) {
        this.legs = legs;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public void setWeightName(String weightName) {
        this.weightName = weightName;
    }

}
