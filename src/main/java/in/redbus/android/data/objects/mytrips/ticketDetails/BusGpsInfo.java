package in.redbus.android.data.objects.mytrips.ticketDetails;

/**
 * The bus position data the live-tracking screen keeps (LiveTrackingFragment copies it from
 * root.Model). No caller reads a member of it, so it carries none.
 */
public class BusGpsInfo {
}
