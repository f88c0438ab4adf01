package in.redbus.android.hotel.model;

import java.util.List;

/**
 * Hotels suggested for a bus journey's destination city (the recommended-hotels call): the city, the
 * hotels and the promo message shown with them.
 */
public class CrossSellModel {
    private String cityID;
    private List<HotelRecommendedModel> hotelRecommendedModelList;
    private String textMessage;

    public String getCityID() {
        return cityID;
    }

    public List<HotelRecommendedModel> getHotelRecommendedModelList() {
        return hotelRecommendedModelList;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public void setHotelRecommendedModelList(List<HotelRecommendedModel> hotelRecommendedModelList) {
        this.hotelRecommendedModelList = hotelRecommendedModelList;
    }
}
