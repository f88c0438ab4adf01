package in.redbus.android.events;

/**
 * Declares no members and holds no state.
 */
public class NordaliaEventsTracker {
}
