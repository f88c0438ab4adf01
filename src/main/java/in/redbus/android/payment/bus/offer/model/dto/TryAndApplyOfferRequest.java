/*
 * A Gson request body for trying and applying an offer code. It holds trip details (date, route,
 * operator, source and destination ids, boarding point, traveller count), fare amounts, contact
 * and card values, and tracking strings. Callers fill it through setters, and a few getters read
 * values back. Fields with @SerializedName go out under those keys. The fields declared after
 * cartID have no annotation, so their keys come from the Java field names.
 */
package in.redbus.android.payment.bus.offer.model.dto;

import com.google.gson.annotations.SerializedName;

public class TryAndApplyOfferRequest {
    @SerializedName("BUType")
    private String BUType;
    @SerializedName("IsReturnTrip")
    private String IsReturnTrip;
    @SerializedName("DateOfReturn")
    private String DateOfReturn;
    @SerializedName("OS")
    private String OS;
    @SerializedName("Currency")
    private String Currency;
    @SerializedName("OfferCode")
    private String OfferCode;
    /**
     * Fares are primitive doubles, so an unset fare is sent as 0.0 rather than being left out.
     */
    @SerializedName("TotalFare")
    private double TotalFare;
    @SerializedName("BaseFare")
    private double BaseFare;
    @SerializedName("DateOfIssue")
    private String DateOfIssue;
    @SerializedName("DateOfTravel")
    private String DateOfTravel;
    /**
     * The int ids, traveller count and boarding point default to 0, and Gson sends that 0 when a
     * setter was never called.
     */
    @SerializedName("OperatorId")
    private int OperatorId;
    @SerializedName("OperatorType")
    private String OperatorType;
    @SerializedName("sourceId")
    private int sourceId;
    @SerializedName("destinationId")
    private int destinationId;
    @SerializedName("NoOfTravellers")
    private int NoOfTravellers;
    @SerializedName("RouteId")
    private int RouteId;
    @SerializedName("BoardingPointId")
    private int BoardingPointId;
    /**
     * A boxed Boolean, so it stays null until setWalletChecked is called, and default Gson then
     * leaves it out of the JSON. getWalletChecked can return null, and unboxing that result into a
     * boolean throws NullPointerException.
     */
    @SerializedName("isWalletChecked")
    private Boolean isWalletChecked;
    @SerializedName("salesChannel")
    private String salesChannel;
    @SerializedName("mobileNo")
    private String mobileNo;
    @SerializedName("seatMaxFare")
    private double seatMaxFare;
    @SerializedName("emailId")
    private String emailId;
    /**
     * A primitive, so it is always serialized, as false when setOpenTicket was never called.
     */
    @SerializedName("isOpenTicket")
    private boolean isOpenTicket;
    /**
     * age is a String, not a number, so it is sent as text.
     */
    @SerializedName("age")
    private String age;
    /**
     * Sent under the key CARDNO. setCardNo stores whatever String it receives without changing it.
     */
    @SerializedName("CARDNO")
    private String cardNo;
    @SerializedName("CartId")
    private String cartID;
    private String competitorApps;
    private String opRating;
    private String filters;
    private String deviceType;
    private String sorting;
    private String AdditionalVariables;
    private String sortOrder;
    private String trafficSource;


    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAdditionalVariables(String additionalVariables) {
        AdditionalVariables = additionalVariables;
    }

    public String getCartID() {
        return cartID;
    }

    public void setCartID(String cartID) {
        this.cartID = cartID;
    }

    public String getCurrency() {
        return Currency;
    }

    public String getDateOfIssue() {
        return DateOfIssue;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getFilters() {
        return filters;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public int getOperatorId() {
        return OperatorId;
    }

    public int getRouteId() {
        return RouteId;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public void setDateOfIssue(String dateOfIssue) {
        DateOfIssue = dateOfIssue;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    /**
     * Sets isOpenTicket, which is serialized under the key isOpenTicket.
     */
    public void setOpenTicket(boolean openTicket) {
        isOpenTicket = openTicket;
    }

    public void setOpRating(String opRating) {
        this.opRating = opRating;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public void setCardNo(String encryptedCCNumber) {
        this.cardNo = encryptedCCNumber;
    }


    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public void setRouteId(int routeId) {
        RouteId = routeId;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public void setBoardingPointId(int boardingPointId) {
        BoardingPointId = boardingPointId;
    }

    public void setOfferCode(String offerCode) {
        this.OfferCode = offerCode;
    }

    /**
     * Returns the boxed value, which may be null when the flag was never set.
     */
    public Boolean getWalletChecked() {
        return isWalletChecked;
    }

    public void setWalletChecked(Boolean walletChecked) {
        isWalletChecked = walletChecked;
    }

    /**
     * Reads the primitive isOpenTicket, so it returns false when the flag was never set.
     */
    public boolean getOpenTicket() {
        return isOpenTicket;
    }
    public void setBaseFare(double baseFare) {
        BaseFare = baseFare;
    }

    public void setTotalFare(double totalFare) {
        TotalFare = totalFare;
    }

    public String getOfferCode() {
        return OfferCode;
    }

    public double getTotalFare() {
        return TotalFare;
    }

    public double getBaseFare() {
        return BaseFare;
    }

    public int getBoardingPointId() {
        return BoardingPointId;
    }

    public void setTrafficSource(String trafficSource) {
        this.trafficSource = trafficSource;
    }

    public void setSeatMaxFare(double seatMaxFare) {
        this.seatMaxFare = seatMaxFare;
    }

    public void setSalesChannel(String salesChannel) {
        this.salesChannel = salesChannel;
    }

    public void setOperatorId(int operatorId) {
        OperatorId = operatorId;
    }

    public void setDateOfTravel(String dateOfTravel) {
        DateOfTravel = dateOfTravel;
    }

    public void setNoOfTravellers(int noOfTravellers) {
        NoOfTravellers = noOfTravellers;
    }
}
