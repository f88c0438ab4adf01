package in.redbus.android.data.objects.rbFb.cardService;

import java.util.ArrayList;
import java.util.List;

/**
 * The card service node of the user's Firebase data: the one-touch booking cards.
 */
public class CardService {

    private List<Card> cards = new ArrayList<>();

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards != null ? cards : new ArrayList<>();
    }
}
