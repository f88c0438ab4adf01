/*
 * Holds one seat's passenger and fare details from a car booking confirmation. Gson fills it from
 * the JSON keys named in each @SerializedName, and callers read it back through plain getters and
 * setters. There is no logic here, so every value is exactly what the payload or a setter last put
 * there.
 */
package in.redbus.android.data.objects.cars_booking_confirm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatInfo
{
    /**
     * Age is a boxed Integer rather than an int, so a missing or null "Age" key leaves it null
     * instead of 0. Callers that unbox it must check for null first.
     */
    @SerializedName("Age")
    @Expose
    private Integer age;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * The fare breakup is kept as raw text, and nothing here parses it into parts.
     */
    @SerializedName("FareBreakUp")
    @Expose
    private String fareBreakUp;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("GoCarOrderItemDetailsId")
    @Expose
    private Integer goCarOrderItemDetailsId;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * The JSON key "SeatNumber" fills seatId, while "SeatLabel" below fills seatNumber. Go by the
     * getter names, not the keys, when reading these two.
     */
    @SerializedName("SeatNumber")
    @Expose
    private String seatId;
    @SerializedName("SeatLabel")
    @Expose
    private String seatNumber;
    /**
     * The total fare is a whole-number Integer and is null when the key is absent.
     */
    @SerializedName("TotalFare")
    @Expose
    private Integer totalFare;

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFareBreakUp() {
        return fareBreakUp;
    }

    public void setFareBreakUp(String fareBreakUp) {
        this.fareBreakUp = fareBreakUp;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getGoCarOrderItemDetailsId() {
        return goCarOrderItemDetailsId;
    }

    public void setGoCarOrderItemDetailsId(Integer goCarOrderItemDetailsId) {
        this.goCarOrderItemDetailsId = goCarOrderItemDetailsId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public Integer getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(Integer totalFare) {
        this.totalFare = totalFare;
    }
}
