package in.redbus.android.data.objects;

/**
 * Reply of the payment log endpoints (e.g. UserCancellation); callers only need it to arrive.
 */
public class LoggerResponse {
}
