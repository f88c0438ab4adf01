package in.redbus.android.feedback.multimedia;

/**
 * Target of push-notification slot 26 in Constants.NotifyScreens (the multimedia-review
 * notification). Only the class itself is referenced; the manifest declares no screen for it.
 */
public class MMNotification {
}
