package in.redbus.android.mvp.interfaces;

/**
 * What every MVP view can be asked to do: show or hide progress and short messages, and block
 * user interaction while work is in progress.
 */
public interface CommonActions {

    void showProgressBar();

    void hideProgressBar();

    void showSnackMessage(String message);

    void showSnackMessage(int messageResId);

    void hideSnackMessage();

    void stopInteraction(boolean stop);
}
