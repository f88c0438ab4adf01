/*
 * Gson model for one source entry nested under a Destination, holding a numeric amount, a city id
 * and name, and from and href strings. It only stores decoded values and validates nothing.
 */
package in.redbus.android.busBooking.home.packageHomeDetails.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Source {

    /**
     * amount and cityId are primitive ints, so missing keys decode to 0. Gson rejects a
     * non-integral number such as 12.5 for these fields with a parse error rather than rounding
     * it.
     */
    @SerializedName("amount")
    @Expose
    private int amount;

    @SerializedName("city_id")
    @Expose
    private int cityId;

    @SerializedName("city_name")
    @Expose
    private String cityName;

    @SerializedName("from")
    @Expose
    private String from;

    @SerializedName("href")
    @Expose
    private String href;

    public int getAmount() {
        return amount;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getFrom() {
        return from;
    }

    public String getHref() {
        return href;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
