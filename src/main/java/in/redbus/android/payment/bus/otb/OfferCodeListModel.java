/*
 * Holds fare totals, a card number, a passenger count and a primary passenger as a mutable bean;
 * each setter returns this same instance, so several values can be set in one chained expression.
 */
package in.redbus.android.payment.bus.otb;

import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

public class OfferCodeListModel {
    /**
     * Numeric fields start at 0 and references at null until a setter runs; nothing here checks
     * that totalFare is at least baseFare or that the passenger count is positive.
     */
    private double baseFare;
    private String cardNo;
    private int numberOfPassenger;
    private BusCreteOrderRequest.Passenger primaryPassenger;
    private double totalFare;

    public double getBaseFare() {
        return baseFare;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getNumberOfPassenger() {
        return numberOfPassenger;
    }

    public BusCreteOrderRequest.Passenger getPrimaryPassenger() {
        return primaryPassenger;
    }

    public double getTotalFare() {
        return totalFare;
    }

    public OfferCodeListModel setBaseFare(double baseFare) {
        this.baseFare = baseFare;
        return this;
    }

    public OfferCodeListModel setCardNo(String cardNo) {
        this.cardNo = cardNo;
        return this;
    }

    public OfferCodeListModel setNumberOfPassenger(int numberOfPassenger) {
        this.numberOfPassenger = numberOfPassenger;
        return this;
    }

    public OfferCodeListModel setPrimaryPassenger(BusCreteOrderRequest.Passenger primaryPassenger) {
        this.primaryPassenger = primaryPassenger;
        return this;
    }

    public OfferCodeListModel setTotalFare(double totalFare) {
        this.totalFare = totalFare;
        return this;
    }
}
