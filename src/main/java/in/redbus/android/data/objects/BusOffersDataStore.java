package in.redbus.android.data.objects;

import java.util.List;

/**
 * In-memory cache of the bus offers and of the emergency alert cards fetched for the home screen,
 * shared by the screens that show them for the life of the process.
 */
public class BusOffersDataStore {

    private static BusOffersDataStore instance;

    private List<Offer> offers;
    private List<Offer> emergencyCardList;

    private BusOffersDataStore() {
    }

    public static synchronized BusOffersDataStore getInstance() {
        if (instance == null)
            instance = new BusOffersDataStore();
        return instance;
    }

    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public List<Offer> getEmergencyCardList() {
        return emergencyCardList;
    }

    public void setEmergencyCardList(List<Offer> emergencyCardList) {
        this.emergencyCardList = emergencyCardList;
    }
}
