package in.redbus.android.hotel.model.poi;

/**
 * Route from the hotel to a point of interest (the directions call). Nothing in the tree reads its
 * fields yet: the screen that draws it (PointInterestActivityNewPresenter.View.drawRoute) is missing.
 */
public class POIPolyLineDetail {
}
