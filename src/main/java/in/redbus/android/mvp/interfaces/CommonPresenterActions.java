package in.redbus.android.mvp.interfaces;

/**
 * What every MVP presenter can be asked to do: cancel its requests in flight, e.g. when its view
 * goes away.
 */
public interface CommonPresenterActions {

    void cancelRequest();
}
