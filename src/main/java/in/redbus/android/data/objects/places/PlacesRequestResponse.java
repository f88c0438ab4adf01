package in.redbus.android.data.objects.places;

/**
 * Body of RestStopService.sendLocationDetails (POST rides/maps/api/data). No caller in the tree
 * builds one yet, so it carries no fields.
 */
public class PlacesRequestResponse {
}
