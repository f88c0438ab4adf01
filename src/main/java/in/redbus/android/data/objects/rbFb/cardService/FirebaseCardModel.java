package in.redbus.android.data.objects.rbFb.cardService;

/**
 * The user's Firebase data as the app reads it: the card service with its cards.
 */
public class FirebaseCardModel {

    private CardService cardService = new CardService();

    public CardService getCardService() {
        return cardService;
    }

    public void setCardService(CardService cardService) {
        this.cardService = cardService != null ? cardService : new CardService();
    }
}
