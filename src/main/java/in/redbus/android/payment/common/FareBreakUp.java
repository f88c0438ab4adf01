package in.redbus.android.payment.common;

import com.lorralin.core.entities.payment.reqres.KeyValue;

import java.util.ArrayList;
import java.util.List;

import in.redbus.android.payment.bus.BusPaymentFragment;

/**
 * The fare of the order being paid on the payment screens: the fare lines of the order, the debits
 * taken off it (offers, operator offers, reschedule amounts) and the amount left to pay. Every
 * change of the amount keeps the amount before it (for the count-down animation of the views) and
 * is pushed to the registered observers.
 */
public class FareBreakUp implements BusPaymentFragment.FareBreakUpObservable {

    private final List<KeyValue> fareBreakUpList;
    private final List<KeyValue> debitList = new ArrayList<>();
    private final List<BusPaymentFragment.FareBreakUpObserver> observers = new ArrayList<>();
    private final boolean isRescheduleTentative;
    private double amountToPay;
    private double previousAmount;
    private double totalTripAmount;
    private double baseFare;

    public FareBreakUp(List<KeyValue> fareBreakUpList, double amountToPay) {
        this(fareBreakUpList, amountToPay, false);
    }

    public FareBreakUp(List<KeyValue> fareBreakUpList, double amountToPay, boolean isRescheduleTentative) {
        this.fareBreakUpList = fareBreakUpList != null ? fareBreakUpList : new ArrayList<KeyValue>();
        this.amountToPay = amountToPay;
        this.previousAmount = amountToPay;
        this.isRescheduleTentative = isRescheduleTentative;
    }

    /** Never below zero: debits larger than the fare leave nothing to pay. */
    public double getAmountToPay() {
        return Math.max(0, amountToPay);
    }

    public void setAmountToPay(double amountToPay) {
        this.amountToPay = amountToPay;
    }

    public double getPreviousAmount() {
        return previousAmount;
    }

    public void setPreviousAmount(double previousAmount) {
        this.previousAmount = previousAmount;
    }

    public double getTotalTripAmount() {
        return totalTripAmount;
    }

    public void setTotalTripAmount(double totalTripAmount) {
        this.totalTripAmount = totalTripAmount;
    }

    public double getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(double baseFare) {
        this.baseFare = baseFare;
    }

    public boolean isRescheduleTentative() {
        return isRescheduleTentative;
    }

    public void addDebitToFareBreakUp(KeyValue debit) {
        debitList.add(debit);
        previousAmount = getAmountToPay();
        amountToPay -= debit.getValue();
        notifyObserver();
    }

    public void removeDebitFromFareBreakUp(KeyValue debit) {
        if (debitList.remove(debit)) {
            previousAmount = getAmountToPay();
            amountToPay += debit.getValue();
            notifyObserver();
        }
    }

    /** The fare lines followed by the debits, each debit as a negative amount. */
    public List<KeyValue> getCompleteFareBreakUpList() {
        List<KeyValue> completeList = new ArrayList<>(fareBreakUpList);
        for (KeyValue debit : debitList) {
            completeList.add(new KeyValue(debit.getKey(), -debit.getValue()));
        }
        return completeList;
    }

    @Override
    public void addObserver(BusPaymentFragment.FareBreakUpObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void notifyObserver() {
        for (BusPaymentFragment.FareBreakUpObserver observer : new ArrayList<>(observers)) {
            observer.onFareBreakUpChanged(this);
        }
    }
}
