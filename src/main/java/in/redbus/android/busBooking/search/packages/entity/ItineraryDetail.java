/*
 * The result handed to ItineraryDetailCallback.packageDetailSuccess. It carries an id, dress code
 * and terms lines as string lists, and an ordered list of BaseItinerary entries, which
 * FoodItinerary, StayItinerary and TravelItinerary extend.
 */
package in.redbus.android.busBooking.search.packages.entity;

import java.util.LinkedList;
import java.util.List;

public class ItineraryDetail {
    /**
     * A plain list of strings, not a DressCode object.
     */
    protected List<String> dressCode;
    /**
     * Reads 0 when never set.
     */
    protected int itineraryId;
    protected LinkedList<BaseItinerary> itineraryList;
    protected List<String> termsAndConditions;

    public List<String> getDressCode() {
        return this.dressCode;
    }

    public int getItineraryId() {
        return this.itineraryId;
    }

    /**
     * The getter widens to List while the setter demands a LinkedList, so a value read here can't
     * go back into setItineraryList without a cast or copy.
     */
    public List<BaseItinerary> getItineraryList() {
        return this.itineraryList;
    }

    public List<String> getTermsAndConditions() {
        return this.termsAndConditions;
    }

    public void setDressCode(List<String> dressCode) {
        this.dressCode = dressCode;
    }

    public void setItineraryId(int itineraryId) {
        this.itineraryId = itineraryId;
    }

    public void setItineraryList(LinkedList<BaseItinerary> itineraryList) {
        this.itineraryList = itineraryList;
    }

    public void setTermsAndConditions(List<String> termsAndConditions) {
        this.termsAndConditions = termsAndConditions;
    }
}
