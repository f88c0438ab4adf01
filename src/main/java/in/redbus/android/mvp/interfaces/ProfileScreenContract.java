/*
 * The presenter gets its view through setProfileView, then fills the account tab. It chooses
 * between the signed-in and signed-out states, shows the user's details and wallet balance, and
 * turns each menu entry on or off. Every menu tap arrives as its own on...Clicked call, and the
 * presenter answers by navigating to a tab or opening a screen or dialog through the view.
 */
package in.redbus.android.mvp.interfaces;

import android.content.Context;

import com.lorralin.core.entities.common.config.CustomerCare;

import java.util.ArrayList;

/**
 * The account tab: the signed-in user's details and the menu of account options.
 */
public interface ProfileScreenContract {

    interface ProfileScreenView {
        Context getContext();

        void showUserSignedIn();

        void displaySignedOut();

        void displayUserDetails(String name, String details, String email, String mobile);

        /**
         * Lets the presenter ask the view for the text to show for a gender value, and the same
         * for age in getAgeString.
         */
        String getGenderString(String gender);

        String getAgeString();

        void updateWalletBalance(double balance);

        void showVerifyPhoneBanner();

        void enableLogOut();

        void enableCopassengers();

        /**
         * Each decide method takes a single flag for one menu entry, so the presenter can switch
         * entries independently of one another.
         */
        void decideUserSavedCards(boolean isSavedCardEnabled);

        void decideUsertrips(boolean isMyTripsEnabled);

        void decideUserWallet(boolean isWalletEnabled);

        void decideUserReferEarn(boolean isReferNEarnEnabled);

        void decideUserCallSupport(boolean isCallSupportEnabled);

        void decideBookingProfilePreference();

        void decideUserCoPassengers(boolean showCoPassengers);

        void decideScratchCardDisplay(boolean isScratchCardEnabled);

        void decideContactEmailSupportDisplay(boolean isEmailSupportEnabled);

        void decideMyPassesSupport(boolean isBusPassEnabled);

        void decideDynamicMenuDisplay(boolean hasDynamicMenu);

        void navigateToHelpTab();

        void navigateToMyTripsTab();

        void navigateToPromosTab();

        void navigateToHomeTab();

        void navigateToNativeLoginSignUp();

        void navigateToFeedbackShareIntent();

        void openOffersV2Screen();

        /**
         * The request code is passed through to the login screen, so the caller can tell which
         * request a returning result belongs to.
         */
        void openLoginScreen(int requestCode);

        void openCallSupportDialog(ArrayList<CustomerCare> customerCareItems);

        void openBookingProfilePreferenceDialog();

        void showSignOutDialog();

        void displayNoInternet();
    }

    interface ProfileScreenPresenter {
        /**
         * The contract's only way to hand the view to the presenter, so it has to be called before
         * the other presenter methods.
         */
        void setProfileView(ProfileScreenView view);

        void setupProfileScreen();

        void setupSuboptions();

        void onFeedBackClicked();

        void onMytripsClicked();

        void onWalletClicked();

        void onScratchCardClicked();

        void onOffersSelected();

        void onOffersCopyClicked();

        void onProfileClicked();

        void onLoyaltyPassClicked();

        void onLoginClicked();

        void onSignUpClicked();

        /**
         * Kept separate from logOutUser, so a confirmation such as showSignOutDialog can come
         * between the tap and the actual sign-out.
         */
        void onLogOutClicked();

        void logOutUser();

        void onReferEarnClicked();

        void onCallSupportClicked();

        void onCoPasssengersClicked();

        void onContactEmailSupportClicked();

        void onMyPassesClicked();

        void onVerifyPhoneClicked();

        void onCardsClicked();

        void onDynamicMenuClicked();

        void onAboutUsSelected();

        void onBookingProfilePreferenceClick();

        void onEmailFeedbackClicked();

        void onSettingsClicked();

        void onNotificationPermissionClicked();

        void onDestroy();
    }
}
