package in.redbus.android.rbfirebase;

/**
 * The nodes of the user's Firebase data a screen can follow: the one-touch booking cards and the
 * hash of the city list.
 */
public enum SERVICES {
    CARD("cardService"),
    CITIES_SHA("citiesSha");

    private final String node;

    SERVICES(String node) {
        this.node = node;
    }

    public String getNode() {
        return node;
    }
}
