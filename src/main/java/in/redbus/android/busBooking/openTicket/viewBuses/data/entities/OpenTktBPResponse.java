package in.redbus.android.busBooking.openTicket.viewBuses.data.entities;

import java.util.List;

/**
 * The boarding points of the routes an open ticket covers.
 */
public class OpenTktBPResponse {

    private List<OpenTktBoardingPoint> openTktBoardingPoint;

    public List<OpenTktBoardingPoint> getOpenTktBoardingPoint() {
        return openTktBoardingPoint;
    }
}
