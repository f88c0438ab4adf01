/*
 * A meal entry of an itinerary that adds four text fields to BaseItinerary. ItineraryDetail stores
 * entries as BaseItinerary, so code reading that list needs an instanceof check or cast to reach
 * these fields.
 */
package in.redbus.android.busBooking.search.packages.entity;

public class FoodItinerary extends BaseItinerary {
    /**
     * Each field stays null until its setter runs.
     */
    protected String foodDescription;
    protected String foodTitle;
    protected String mealDescription;
    protected String serveType;

    public String getFoodDescription() {
        return this.foodDescription;
    }

    public String getFoodTitle() {
        return this.foodTitle;
    }

    public String getMealDescription() {
        return this.mealDescription;
    }

    public String getServeType() {
        return this.serveType;
    }

    public void setFoodDescription(String foodDescription) {
        this.foodDescription = foodDescription;
    }

    public void setFoodTitle(String foodTitle) {
        this.foodTitle = foodTitle;
    }

    public void setMealDescription(String mealDescription) {
        this.mealDescription = mealDescription;
    }

    public void setServeType(String serveType) {
        this.serveType = serveType;
    }
}
