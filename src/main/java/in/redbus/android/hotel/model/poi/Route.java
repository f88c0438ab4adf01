package in.redbus.android.hotel.model.poi;

/**
 * A route from the hotel to a point of interest, as the points-of-interest presenter may hand it
 * back. Nothing in the tree reads its fields: the presenter returns none (the route is drawn from
 * POIPolyLineDetail), so none is declared.
 */
public class Route {
}
