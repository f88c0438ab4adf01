package in.redbus.android.busBooking.seatlayout;

/**
 * One price category of the seat layout: a price and how many seats (and available seats) of
 * that price each deck (z 0 lower, z 1 upper) has.
 *
 * The presenter builds one item per seat and adds it to a HashSet. Items are equal when their
 * prices are; when a seat's item meets the category already in the set, equals adds the seat's
 * counts to that category, so the set ends with one category per price holding the totals.
 */
public class PriceCatData {
    private final float price;
    private final int z;
    private int seatCountInLowerDeck;
    private int seatCountInUpperDeck;
    private int availableSeatCountInLowerDeck;
    private int availableSeatCountInUpperDeck;

    public PriceCatData(float price, int z) {
        this.price = price;
        this.z = z;
    }

    public float getPrice() {
        return price;
    }

    public int getSeatCountInLowerDeck() {
        return seatCountInLowerDeck;
    }

    public void setSeatCountInLowerDeck(int seatCountInLowerDeck) {
        this.seatCountInLowerDeck = seatCountInLowerDeck;
    }

    public int getSeatCountInUpperDeck() {
        return seatCountInUpperDeck;
    }

    public void setSeatCountInUpperDeck(int seatCountInUpperDeck) {
        this.seatCountInUpperDeck = seatCountInUpperDeck;
    }

    public int getAvailableSeatCountInLowerDeck() {
        return availableSeatCountInLowerDeck;
    }

    public void setAvailableSeatCountInLowerDeck(int availableSeatCountInLowerDeck) {
        this.availableSeatCountInLowerDeck = availableSeatCountInLowerDeck;
    }

    public int getAvailableSeatCountInUpperDeck() {
        return availableSeatCountInUpperDeck;
    }

    public void setAvailableSeatCountInUpperDeck(int availableSeatCountInUpperDeck) {
        this.availableSeatCountInUpperDeck = availableSeatCountInUpperDeck;
    }

    /**
     * Whether this price has seats on the deck (0 lower, any other value upper).
     */
    public boolean checkdeck(int deck) {
        return deck == 0 ? seatCountInLowerDeck > 0 : seatCountInUpperDeck > 0;
    }

    /**
     * HashSet.add compares the new item against the one already stored; the new item's counts
     * are added to the stored category, which the set keeps.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PriceCatData)) {
            return false;
        }
        PriceCatData stored = (PriceCatData) o;
        if (Float.compare(stored.price, price) != 0) {
            return false;
        }
        stored.seatCountInLowerDeck += seatCountInLowerDeck;
        stored.seatCountInUpperDeck += seatCountInUpperDeck;
        stored.availableSeatCountInLowerDeck += availableSeatCountInLowerDeck;
        stored.availableSeatCountInUpperDeck += availableSeatCountInUpperDeck;
        return true;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(price);
    }
}
