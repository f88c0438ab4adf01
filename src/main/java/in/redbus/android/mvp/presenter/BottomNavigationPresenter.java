package in.redbus.android.mvp.presenter;

import android.text.TextUtils;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.mvp.interfaces.BottomNavigation;

/**
 * Opens the screen of the tab picked in the home screen's bottom navigation and remembers it.
 */
public class BottomNavigationPresenter implements BottomNavigation.Presenter {

    private BottomNavigation.view view;
    private int selectedTabId = R.id.action_home;

    public BottomNavigationPresenter(BottomNavigation.view view) {
        this.view = view;
    }

    /**
     * Support opens the customer support screen where the country has it, else the feedback
     * screen.
     */
    @Override
    public void getAppropriateScreen(int id) {
        if (view == null) {
            return;
        }
        selectedTabId = id;
        if (id == R.id.action_home) {
            view.inflateHomeScreen();
        } else if (id == R.id.action_my_trips) {
            view.inflateMyTripsScreen();
        } else if (id == R.id.action_profile) {
            view.inflateProfileScreen();
        } else if (id == R.id.action_customer_support) {
            if (App.getCountryFeatures().isCustomerSupportEnabled()) {
                view.inflateCustomerSupportScreen();
            } else {
                view.inflateFeedBackSupportScreen();
            }
        }
    }

    @Override
    public void setSelectedScreenId(int id) {
        selectedTabId = id;
        if (view != null) {
            view.showSelectedItem(id);
        }
    }

    @Override
    public int getSelectedTabId() {
        return selectedTabId;
    }

    @Override
    public void displayMessage(String message) {
        if (view != null && !TextUtils.isEmpty(message)) {
            view.showMessage(message);
        }
    }

    /**
     * The shortlist icon tells the user how shortlisting works.
     */
    @Override
    public void decideShortListclick(Integer businessUnit) {
        if (view != null) {
            view.showShortListInfo();
        }
    }

    @Override
    public void cleanUpResources() {
        view = null;
    }
}
