package in.redbus.android.analytics.bus;

/**
 * Holder for the analytics of the auto-start permission dialog; the dispatcher hands out one
 * instance, and no event of it is sent yet.
 */
public class AutoStartDialogEvents {
}
