package in.redbus.android.session;

/**
 * An empty marker interface; implementing it requires no methods.
 */
public interface ResumeUserSessionInteface {

}
