package in.redbus.android.hotel.srpv2.model;

/**
 * Holds the hotel list's filters for the session: the applied filters the list is filtered with,
 * the filter a selection screen is editing, and the price range of the hotels found.
 */
public class NewHotelsFilterModel {

    private static NewHotelsFilterModel instance;

    /**
     * The applied filters.
     */
    public NewHotelsFilter hotelsFilter = new NewHotelsFilter();

    private NewHotelsFilter currentFilter;
    private int lowestCostHotel;
    private int highestCostHotel;

    public static synchronized NewHotelsFilterModel getInstance() {
        if (instance == null) {
            instance = new NewHotelsFilterModel();
        }
        return instance;
    }

    /**
     * A copy of the applied filters for a screen to edit; setFilters applies the edited copy.
     */
    public NewHotelsFilter getSavedFilters() {
        NewHotelsFilter copy = new NewHotelsFilter();
        hotelsFilter.copy(copy);
        return copy;
    }

    public void setFilters(NewHotelsFilter filter) {
        hotelsFilter = filter;
    }

    public void resetHotelFilter() {
        hotelsFilter = new NewHotelsFilter();
    }

    /**
     * The filter handed to a selection screen (locations, property types, amenities), which edits
     * that same object.
     */
    public void setCurrentFilter(NewHotelsFilter filter) {
        currentFilter = filter;
    }

    public NewHotelsFilter getCurrentFilters() {
        return currentFilter;
    }

    public int getLowestCostHotel() {
        return lowestCostHotel;
    }

    public void setLowestCostHotel(int lowestCostHotel) {
        this.lowestCostHotel = lowestCostHotel;
    }

    public int getHighestCostHotel() {
        return highestCostHotel;
    }

    public void setHighestCostHotel(int highestCostHotel) {
        this.highestCostHotel = highestCostHotel;
    }
}
