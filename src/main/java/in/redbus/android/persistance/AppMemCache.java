package in.redbus.android.persistance;

import in.redbus.android.data.objects.PersuasionTag;
import in.redbus.android.data.objects.rbFb.cardService.Card;
import in.redbus.android.data.objects.searchv3model.BusFilters;
import in.redbus.android.rbfirebase.RbFirebaseRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * In-memory data of the app screens for the life of the process: the bus filters from the
 * filters API, the persuasion tags, and the home cards from Firebase.
 */
public final class AppMemCache {

    private static BusFilters busFilters;

    private static HashMap<String, PersuasionTag> persuasionTag = new HashMap<>();

    private static List<Card> firebaseCards;

    private AppMemCache() {
    }

    public static BusFilters getBusFilters() {
        return busFilters;
    }

    public static void setBusFilters(BusFilters filters) {
        busFilters = filters;
    }

    public static HashMap<String, PersuasionTag> getPersuasionTag() {
        return persuasionTag;
    }

    public static void setPersuasionTag(HashMap<String, PersuasionTag> persuasionTagValue) {
        persuasionTag = persuasionTagValue;
    }

    /**
     * Rebuilds the card list from the Firebase repository on every call; getCardByName searches
     * the list built last.
     */
    public static List<Card> getFirebaseCards() {
        firebaseCards = new ArrayList<>();
        for (Card card : RbFirebaseRepo.getFirebaseCardModel().getCardService().getCards()) {
            firebaseCards.add(new Card(card));
        }
        return firebaseCards;
    }

    /**
     * The card with this name (ignoring case) from the last getFirebaseCards call, or an empty
     * card.
     */
    public static Card getCardByName(String name) {
        if (firebaseCards == null || firebaseCards.isEmpty()) {
            return new Card();
        }
        for (Card card : firebaseCards) {
            if (card.getCardName().equalsIgnoreCase(name)) {
                return card;
            }
        }
        return new Card();
    }
}
