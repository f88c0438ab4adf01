package in.redbus.android.mvp.interfaces;

/**
 * The tabs of the home screen's bottom navigation: the view shows them, the presenter decides
 * which screen each tab opens.
 */
public interface BottomNavigation {

    interface view {
        Presenter getPresenter();

        int getSelectedScreenId();

        void showSelectedItem(int id);

        void inflateHomeScreen();

        void inflateMyTripsScreen();

        void inflateProfileScreen();

        void inflateCustomerSupportScreen();

        void inflateFeedBackSupportScreen();

        void showMessage(String message);

        void showShortListInfo();
    }

    interface Presenter {
        void getAppropriateScreen(int id);

        void setSelectedScreenId(int id);

        int getSelectedTabId();

        void displayMessage(String message);

        void decideShortListclick(Integer businessUnit);

        void cleanUpResources();
    }
}
