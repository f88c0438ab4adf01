/*
 * Keeps Firebase value listeners for the services that screens ask for, and stores card data they
 * deliver in RbFirebaseRepo. registerForServices records one listener per service and attaches it
 * only when the user's node reference exists; attachedTo records where each one is attached.
 * reconnect, run after sign-in, moves every followed listener to the current reference, so
 * services registered while signed out start receiving data. unregisterServices detaches and
 * forgets them, fetchServices reads once without recording anything, and updateCard hides a card
 * locally and writes the whole card list back.
 */
package in.redbus.android.rbfirebase;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lorralin.core.utils.L;

import in.redbus.android.data.objects.rbFb.cardService.Card;
import in.redbus.android.data.objects.rbFb.cardService.CardService;
import in.redbus.android.data.objects.rbFb.cardService.FirebaseCardModel;
import in.redbus.android.util.SharedPreferenceManager;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Follows nodes of the signed-in user's Firebase data ({@link SERVICES}) for the screens that ask
 * for them and keeps what arrives in {@link RbFirebaseRepo}. Nothing is read until the user is
 * signed in to Firebase ({@link RbFireUserCardController}).
 */
public final class RBFirebaseController {

    /**
     * One listener per followed service. A service stays here even when no reference was
     * available, so reconnect can attach it later.
     */
    private static final Map<SERVICES, ValueEventListener> followed = new EnumMap<>(SERVICES.class);

    /**
     * The node each listener is on now; a service followed while signed out has no entry.
     */
    private static final Map<SERVICES, DatabaseReference> attachedTo = new EnumMap<>(SERVICES.class);

    private RBFirebaseController() {
    }

    public static synchronized void registerForServices(List<SERVICES> services) {
        for (SERVICES service : services) {
            // Registering a service twice does nothing, so a node never gets two listeners from
            // here.
            if (!followed.containsKey(service)) {
                ValueEventListener listener = listenerFor(service);
                followed.put(service, listener);
                DatabaseReference reference = referenceOf(service);
                if (reference != null) {
                    reference.addValueEventListener(listener);
                    attachedTo.put(service, reference);
                }
            }
        }
    }

    public static void initServices(List<SERVICES> services) {
        registerForServices(services);
    }

    /**
     * Reads the services once, without following them.
     */
    public static void fetchServices(List<SERVICES> services) {
        for (SERVICES service : services) {
            DatabaseReference reference = referenceOf(service);
            if (reference != null) {
                // A new, unrecorded listener on each call; for CARD it still replaces the repo's
                // card model. While signed out nothing is read.
                reference.addListenerForSingleValueEvent(listenerFor(service));
            }
        }
    }

    public static synchronized void unregisterServices(List<SERVICES> services) {
        for (SERVICES service : services) {
            ValueEventListener listener = followed.remove(service);
            DatabaseReference reference = attachedTo.remove(service);
            // Both maps are cleared even when only one had an entry; a service followed while
            // signed out has a listener but no reference, and is just forgotten.
            if (listener != null && reference != null) {
                reference.removeEventListener(listener);
            }
        }
    }

    /**
     * A card that was booked from, dismissed or failed is not offered again: it is hidden here and
     * in the user's data.
     */
    public static void updateCard(String cardName) {
        if (cardName == null) {
            return;
        }
        // Changes the card objects inside the repo's current model, so later reads of
        // RbFirebaseRepo see showCard false straight away.
        List<Card> cards = RbFirebaseRepo.getFirebaseCardModel().getCardService().getCards();
        for (Card card : cards) {
            // The match ignores case and hides every matching card, not only the first; a card
            // with a null name just fails the match.
            if (cardName.equalsIgnoreCase(card.getCardName())) {
                card.setShowCard(false);
            }
        }
        DatabaseReference reference = referenceOf(SERVICES.CARD);
        if (reference != null) {
            // The whole list, including untouched cards, replaces the "cards" child. Signed out,
            // only the local flags change; signed in, the attached CARD listener then receives the
            // written list.
            reference.child("cards").setValue(cards);
        }
    }

    public static void onOtbCardError(String cardName) {
        updateCard(cardName);
    }

    public static void logOtbCardName(String cardName) {
        L.d("**FireBase**", "booked from card " + cardName);
    }

    /**
     * Attaches the followed services again, e.g. once the user has signed in.
     */
    static synchronized void reconnect() {
        for (Map.Entry<SERVICES, ValueEventListener> entry : followed.entrySet()) {
            // Detaches from the previous node first, so a listener never stays on two nodes, for
            // example after the email hash changes.
            DatabaseReference previous = attachedTo.remove(entry.getKey());
            if (previous != null) {
                previous.removeEventListener(entry.getValue());
            }
            DatabaseReference reference = referenceOf(entry.getKey());
            if (reference != null) {
                reference.addValueEventListener(entry.getValue());
                attachedTo.put(entry.getKey(), reference);
            }
        }
    }

    private static DatabaseReference referenceOf(SERVICES service) {
        String emailHash = RbFireUserCardController.getInstance().getEmailHash();
        // Null until an email hash is set and the sign-in flag is true, and callers then skip
        // attaching. The path is the email hash followed by the service node, for example
        // "cardService" for CARD.
        if (emailHash == null || !SharedPreferenceManager.isFirebaseLoggedIn()) {
            return null;
        }
        return FirebaseDatabase.getInstance().getReference(emailHash).child(service.getNode());
    }

    private static ValueEventListener listenerFor(SERVICES service) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Only CARD data is parsed; CITIES_SHA updates arrive but nothing is stored.
                if (service == SERVICES.CARD) {
                    FirebaseCardModel model = new FirebaseCardModel();
                    model.setCardService(snapshot.getValue(CardService.class));
                    RbFirebaseRepo.setFirebaseCardModel(model);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                L.e("**FireBase**", service + " read cancelled: " + error);
            }
        };
    }
}
