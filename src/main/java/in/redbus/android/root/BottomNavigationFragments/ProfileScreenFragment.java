/*
 * Binds the account tab's views and sends each tap to the presenter, which then calls the
 * ProfileScreenView members below to show or hide rows and open screens. onCreate reads the
 * newInstance arguments, injects the presenter and hands it this view. onResume then asks it to
 * rebuild the screen and its sub-options on every showing. A tab switch goes through
 * ProfileNavigation when that is set, else through BottomNavigator. The binding is dropped in
 * onDestroyView, so the members that touch it need a live view.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavHostController;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.lorralin.core.entities.common.config.CustomerCare;
import com.lorralin.core.entities.home.ProfileType;
import com.lorralin.core.utils.data.MemCache;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.databinding.FragmentProfileHomeBinding;
import in.redbus.android.homeV2.BookingProfileType;
import in.redbus.android.homeV2.NavigationGraphKt;
import in.redbus.android.homeV2.ProfileNavigation;
import in.redbus.android.homeV2.TopBar;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.mvp.interfaces.ProfileScreenContract;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.util.Utils;

/**
 * The account tab: the signed-in user's details and the menu of account options. The presenter
 * decides what is shown; each option is handed back to it. The tab is hosted either by HomeScreen
 * (through BottomNavigator) or by the home graph (through ProfileNavigation and its
 * NavHostController).
 */
public class ProfileScreenFragment extends Fragment implements ProfileScreenContract.ProfileScreenView, FragmentName {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String USER_ID = "userId";
    public static final String TRAVELLER_TYPE = "travellerType";
    public static final String BOOKING_PROFILE_TYPE = "bookingProfileType";
    /** Request code of the login started from the account tab. */
    public static final int LOGIN_REQUEST_CODE = 101;
    /** Request code of the login the dynamic menu asks for (see ProfileScreenPresenter). */
    public static final int DYNAMIC_MENU_LOGIN_REQUEST_CODE = 371;

    /**
     * Field injection: this stays null until App.getAppComponent().inject runs in onCreate, so
     * nothing may use it before then.
     */
    @Inject
    public ProfileScreenContract.ProfileScreenPresenter presenter;

    /**
     * Set in onCreateView and nulled in onDestroyView. changeTravellerType checks it for null; the
     * other view members assume it is set.
     */
    public FragmentProfileHomeBinding binding;
    /**
     * The host sets one of these after creation. Which one is set decides how navigateToTab and
     * navigateToPromosTab move between tabs.
     */
    public BottomNavigator bottomNavigator;
    public ProfileNavigation profileNavigation;
    /**
     * Used only to open the booking_profile route; while none is set, that tap does nothing.
     */
    public NavHostController navController;
    /**
     * Kept so that signOut and onDestroyView can dismiss it.
     */
    public Dialog logoutDialog;
    /**
     * Kept from the arguments; nothing in this class reads it.
     */
    public double userId;
    /**
     * -1 means no profile is chosen; decideBookingProfilePreference then leaves the traveller type
     * text as it was.
     */
    public int travellerType = -1;
    /**
     * Null when the arguments carry none, and then the booking profile row stays hidden.
     */
    public BookingProfileType bookingProfileType;

    /**
     * The traveller type is 0 for women and 1 for general bookings (-1 when neither is chosen).
     */
    public static ProfileScreenFragment newInstance(double userId, int travellerType, BookingProfileType bookingProfileType) {
        ProfileScreenFragment fragment = new ProfileScreenFragment();
        Bundle args = new Bundle();
        // The values travel in the arguments bundle rather than in fields, so they come back with
        // the fragment after recreation and onCreate reads them again.
        args.putDouble(USER_ID, userId);
        args.putInt(TRAVELLER_TYPE, travellerType);
        args.putParcelable(BOOKING_PROFILE_TYPE, bookingProfileType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setHomeBottomNavigator(BottomNavigator bottomNavigator) {
        this.bottomNavigator = bottomNavigator;
    }

    public void setProfileNavigation(ProfileNavigation profileNavigation) {
        this.profileNavigation = profileNavigation;
    }

    public void setNavigation(NavHostController navController) {
        this.navController = navController;
    }

    /**
     * Called when the booking profile is switched elsewhere; the row shows the new choice.
     */
    public void changeTravellerType(int travellerType) {
        // The value is stored even before the view exists. The row is refreshed now only when the
        // binding is live; otherwise it changes on a later decideBookingProfilePreference call.
        this.travellerType = travellerType;
        if (binding != null) {
            decideBookingProfilePreference();
        }
    }

    @Override
    public String getTranscationName() {
        return Profile;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep their defaults: userId 0, travellerType -1 and
        // bookingProfileType null.
        if (args != null) {
            userId = args.getDouble(USER_ID);
            // The -1 default also covers a bundle that has no traveller type key.
            travellerType = args.getInt(TRAVELLER_TYPE, -1);
            bookingProfileType = args.getParcelable(BOOKING_PROFILE_TYPE);
        }
        // Injection has to come before setProfileView, the first use of the presenter; the two are
        // paired with presenter.onDestroy in onDestroy.
        App.getAppComponent().inject(this);
        presenter.setProfileView(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager itself adds the returned root to the
        // container.
        binding = FragmentProfileHomeBinding.inflate(inflater, container, false);
        // Nothing in this class shows these two views again, so they stay hidden in this tab.
        binding.homeToolbar.setVisibility(View.GONE);
        binding.organisationLoginButton.setVisibility(View.GONE);
        // Each tap only reports to the presenter, which decides what follows. The profile details
        // block and edit profile both lead to onProfileClicked.
        binding.profileDetails.setOnClickListener(v -> presenter.onProfileClicked());
        binding.editProfile.setOnClickListener(v -> presenter.onProfileClicked());
        binding.login.setOnClickListener(v -> presenter.onLoginClicked());
        binding.signUpButton.setOnClickListener(v -> presenter.onSignUpClicked());
        binding.verifyPhone.setOnClickListener(v -> presenter.onVerifyPhoneClicked());
        binding.walletContainer.setOnClickListener(v -> presenter.onWalletClicked());
        binding.tripsTV.setOnClickListener(v -> presenter.onMytripsClicked());
        binding.offersTV.setOnClickListener(v -> presenter.onOffersSelected());
        binding.textMyRewards.setOnClickListener(v -> presenter.onScratchCardClicked());
        binding.loyaltyPass.setOnClickListener(v -> presenter.onLoyaltyPassClicked());
        binding.referTV.setOnClickListener(v -> presenter.onReferEarnClicked());
        binding.callSupportTV.setOnClickListener(v -> presenter.onCallSupportClicked());
        binding.coPassengersTV.setOnClickListener(v -> presenter.onCoPasssengersClicked());
        binding.emailSupportTV.setOnClickListener(v -> presenter.onContactEmailSupportClicked());
        binding.bussPassTv.setOnClickListener(v -> presenter.onMyPassesClicked());
        binding.cardsTV.setOnClickListener(v -> presenter.onCardsClicked());
        binding.dynamicTv.setOnClickListener(v -> presenter.onDynamicMenuClicked());
        binding.aboutTV.setOnClickListener(v -> presenter.onAboutUsSelected());
        binding.bookingProfilePreference.setOnClickListener(v -> presenter.onBookingProfilePreferenceClick());
        binding.emailFeedback.setOnClickListener(v -> presenter.onEmailFeedbackClicked());
        binding.feedBackTV.setOnClickListener(v -> presenter.onFeedBackClicked());
        binding.settingsTV.setOnClickListener(v -> presenter.onSettingsClicked());
        binding.notificationPermission.setOnClickListener(v -> presenter.onNotificationPermissionClicked());
        binding.logoutTV.setOnClickListener(v -> presenter.onLogOutClicked());
        return binding.getRoot();
    }

    /**
     * Sign-in state can change on other screens, so the tab is rebuilt each time it is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A login opened by openLoginScreen returns through here, so the tab shows the new sign-in
        // state without any onActivityResult handling.
        presenter.setupProfileScreen();
        presenter.setupSuboptions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the dynamic menu's login is acted on, and a successful one opens the generic web
        // view. A LOGIN_REQUEST_CODE result needs nothing here because onResume rebuilds the tab.
        if (requestCode == DYNAMIC_MENU_LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Navigator.navigateToGenericWebView(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog left showing after its view is gone leaks its window, so it is closed here.
        if (logoutDialog != null && logoutDialog.isShowing()) {
            logoutDialog.dismiss();
        }
        // Dropped so that the fragment does not hold the old view tree while it is off screen.
        binding = null;
    }

    @Override
    public void onDestroy() {
        // The presenter is released with the fragment, not with the view, to match setProfileView
        // in onCreate.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showUserSignedIn() {
        // Only the three blocks are switched here. The rows that displaySignedOut hides come back
        // only through their own members, such as updateWalletBalance, showVerifyPhoneBanner,
        // enableLogOut, enableCopassengers and decideUserSavedCards.
        binding.loggedInDetails.setVisibility(View.VISIBLE);
        binding.loggedOutDetails.setVisibility(View.GONE);
        binding.loginSignUp.setVisibility(View.GONE);
    }

    @Override
    public void displaySignedOut() {
        binding.loggedInDetails.setVisibility(View.GONE);
        binding.loggedOutDetails.setVisibility(View.VISIBLE);
        binding.loginSignUp.setVisibility(View.VISIBLE);
        // The binding lives across resumes, so the account rows are hidden too; otherwise they
        // would still show the last user's values.
        binding.verifyPhone.setVisibility(View.GONE);
        binding.walletAmount.setVisibility(View.GONE);
        binding.logoutTV.setVisibility(View.GONE);
        binding.logoutView.setVisibility(View.GONE);
        binding.coPassengersTV.setVisibility(View.GONE);
        binding.cardsTV.setVisibility(View.GONE);
    }

    @Override
    public void displayUserDetails(String name, String details, String email, String mobile) {
        // Each field is hidden on its own; with no email, for example, only the name, details and
        // phone rows remain.
        setTextOrHide(binding.nameTV, name);
        setTextOrHide(binding.ageTV, details);
        setTextOrHide(binding.emailTV, email);
        setTextOrHide(binding.phoneTV, mobile);
    }

    /**
     * Empty values are cleared as well as hidden, so a previous user's value does not stay behind.
     */
    public static void setTextOrHide(TextView textView, String text) {
        // TextUtils.isEmpty is true for null as well as "", so both clear and hide; a text of
        // spaces is still shown.
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gender code "0" is male; any other code is female, as in RBLoginResponse.getGenderString.
     */
    @Override
    public String getGenderString(String gender) {
        // Comparing from the literal side means a null gender does not throw, and null gives
        // female.
        if ("0".equals(gender)) {
            return getString(R.string.profile_male);
        }
        return getString(R.string.profile_female);
    }

    @Override
    public String getAgeString() {
        return getString(R.string.years_label);
    }

    @Override
    public void updateWalletBalance(double balance) {
        // The amount reads as the currency, a space, then the balance as Utils.formatDouble
        // formats it. Showing it undoes the hide from displaySignedOut.
        binding.walletAmount.setText(App.getCurrencyAsPointOrUnicode() + " " + Utils.formatDouble(balance));
        binding.walletAmount.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVerifyPhoneBanner() {
        binding.verifyPhone.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableLogOut() {
        // Both views come back together, undoing the pair that displaySignedOut hides.
        binding.logoutTV.setVisibility(View.VISIBLE);
        binding.logoutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void enableCopassengers() {
        binding.coPassengersTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void decideUserSavedCards(boolean isSavedCardEnabled) {
        // Each decide member maps its flag straight to VISIBLE or GONE through setVisible, so a
        // false flag also hides a row shown earlier.
        setVisible(binding.cardsTV, isSavedCardEnabled);
    }

    @Override
    public void decideUsertrips(boolean isMyTripsEnabled) {
        setVisible(binding.tripsTV, isMyTripsEnabled);
    }

    @Override
    public void decideUserWallet(boolean isWalletEnabled) {
        setVisible(binding.walletContainer, isWalletEnabled);
    }

    @Override
    public void decideUserReferEarn(boolean isReferNEarnEnabled) {
        setVisible(binding.referTV, isReferNEarnEnabled);
    }

    @Override
    public void decideUserCallSupport(boolean isCallSupportEnabled) {
        setVisible(binding.callSupportTV, isCallSupportEnabled);
    }

    /**
     * The booking profile row shows only when profile types were served; it names the chosen one
     * (index travellerType of the served list).
     */
    @Override
    public void decideBookingProfilePreference() {
        // A null bookingProfileType, a null list and an empty list all hide the row.
        List<ProfileType> profileTypes = bookingProfileType != null ? bookingProfileType.getOverallProfile() : null;
        if (profileTypes == null || profileTypes.isEmpty()) {
            binding.bookingProfilePreference.setVisibility(View.GONE);
            return;
        }
        binding.bookingProfilePreference.setVisibility(View.VISIBLE);
        // An index outside the list, -1 included, leaves the old text in place. With two served
        // types, 0 and 1 name the first and the second, while -1 or 2 change nothing.
        if (travellerType >= 0 && travellerType < profileTypes.size()) {
            binding.travellerType.setText(profileTypes.get(travellerType).getName());
        }
    }

    @Override
    public void decideUserCoPassengers(boolean showCoPassengers) {
        setVisible(binding.coPassengersTV, showCoPassengers);
    }

    @Override
    public void decideScratchCardDisplay(boolean isScratchCardEnabled) {
        setVisible(binding.textMyRewards, isScratchCardEnabled);
    }

    @Override
    public void decideContactEmailSupportDisplay(boolean isEmailSupportEnabled) {
        setVisible(binding.emailSupportTV, isEmailSupportEnabled);
    }

    @Override
    public void decideMyPassesSupport(boolean isBusPassEnabled) {
        setVisible(binding.bussPassTv, isBusPassEnabled);
    }

    @Override
    public void decideDynamicMenuDisplay(boolean hasDynamicMenu) {
        setVisible(binding.dynamicTv, hasDynamicMenu);
        // The config's dynamic menu is read only when the menu is shown.
        if (hasDynamicMenu) {
            binding.dynamicTv.setText(MemCache.getCommonConfig().getDynamicMenu().getTitle());
        }
    }

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden row takes up no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void navigateToHelpTab() {
        // Each tab has a route for the home graph and a menu item id for HomeScreen. Help uses
        // TopBar.NONE, the trips and promos tabs use TopBar.TOOLBAR, and home uses TopBar.TABS.
        navigateToTab("help", TopBar.NONE, R.id.action_customer_support);
    }

    @Override
    public void navigateToMyTripsTab() {
        navigateToTab("bookings", TopBar.TOOLBAR, R.id.action_my_trips);
    }

    /**
     * HomeScreen has no offers tab, so there the offers page opens instead.
     */
    @Override
    public void navigateToPromosTab() {
        // This applies only when BottomNavigator alone is set. With ProfileNavigation set, the
        // promos route is used, and the 0 id passed below never reaches a bottom navigator; with
        // neither set, nothing happens.
        if (profileNavigation == null && bottomNavigator != null) {
            Navigator.navigateToOffersPage(requireActivity());
            return;
        }
        navigateToTab("promos", TopBar.TOOLBAR, 0);
    }

    @Override
    public void navigateToHomeTab() {
        navigateToTab(NavigationGraphKt.BOTTOM_ROUTE, TopBar.TABS, R.id.action_home);
    }

    /**
     * In the home graph the tab is a route; under HomeScreen it is a bottom navigation item id.
     */
    public final void navigateToTab(String route, TopBar topBar, int bottomNavigationId) {
        // ProfileNavigation wins when both are set; with neither set, the call does nothing.
        if (profileNavigation != null) {
            profileNavigation.navigateToScreen(route, topBar);
        } else if (bottomNavigator != null) {
            bottomNavigator.navigateToScreen(bottomNavigationId);
        }
    }

    @Override
    public void navigateToNativeLoginSignUp() {
        openLoginScreen(LOGIN_REQUEST_CODE);
    }

    @Override
    public void navigateToFeedbackShareIntent() {
        // The mail is addressed to the customer care address that App provides.
        Navigator.openEmailClient(requireContext(), App.getCustomerCareEmailID(), getString(R.string.feedback), "", getString(R.string.feedback));
    }

    @Override
    public void openOffersV2Screen() {
        Navigator.navigateToOffersPage(requireActivity());
    }

    @Override
    public void openLoginScreen(int requestCode) {
        Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(requireContext());
        // REORDER_TO_FRONT brings a login activity that is already running to the front instead of
        // starting a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, requestCode);
    }

    /**
     * One entry per customer care option (its header, else its number); choosing one dials it.
     */
    @Override
    public void openCallSupportDialog(ArrayList<CustomerCare> customerCareItems) {
        // options and customerCareItems share indexes, so the tapped index picks the number to
        // dial. For example, items [header "Bus", no header] show "Bus" and then the second item's
        // number.
        String[] options = new String[customerCareItems.size()];
        for (int i = 0; i < customerCareItems.size(); i++) {
            CustomerCare customerCare = customerCareItems.get(i);
            options[i] = TextUtils.isEmpty(customerCare.getHeader()) ? customerCare.getMobileNumber() : customerCare.getHeader();
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.overflow_call_support)
                .setItems(options, (dialog, which) -> {
                    // ACTION_DIAL opens the dialer with the number filled in and places no call
                    // itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(android.net.Uri.parse("tel:" + customerCareItems.get(which).getMobileNumber()));
                    startActivity(intent);
                })
                .show();
    }

    @Override
    public void openBookingProfilePreferenceDialog() {
        // Without a controller set, the tap does nothing.
        if (navController != null) {
            navController.navigate("booking_profile");
        }
    }

    /**
     * Confirming runs signOut (Google sign-out where connected, then the presenter's logOutUser);
     * cancelling only closes the dialog.
     */
    @Override
    public void showSignOutDialog() {
        logoutDialog = new Dialog(requireActivity(), R.style.Dialog_No_Border);
        // Window features have to be requested before setContentView.
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.setCancelable(true);
        logoutDialog.setContentView(R.layout.custom_dialog);
        Utils.setSize(logoutDialog, requireActivity(), .85, 0);
        // The views are looked up after show; setContentView has already built them, so
        // findViewById finds them.
        logoutDialog.show();
        TextView okTv = logoutDialog.findViewById(R.id.dialog_ok);
        TextView cancelTv = logoutDialog.findViewById(R.id.dialog_cancel);
        TextView textTv = logoutDialog.findViewById(R.id.dialog_text);
        TextView heading = logoutDialog.findViewById(R.id.dialog_heading);
        okTv.setText(R.string.yes);
        cancelTv.setText(R.string.no);
        textTv.setText(R.string.confirm_sign_out_message);
        heading.setText(R.string.confirm_signing_out);
        okTv.setOnClickListener(v -> signOut());
        cancelTv.setOnClickListener(v -> logoutDialog.dismiss());
    }

    /**
     * The dialog closes first. Google sign-out runs only while the activity's credentials client
     * is connected; the local logout always runs.
     */
    private void signOut() {
        logoutDialog.dismiss();
        if (getActivity() instanceof RedbusActionBarActivity) {
            // The Google client is read from the host activity; a host of any other type skips
            // Google sign-out.
            GoogleApiClient credentialsApiClient = ((RedbusActionBarActivity) getActivity()).mCredentialsApiClient;
            if (credentialsApiClient != null && credentialsApiClient.isConnected()) {
                // Auto sign-in is turned off first so that the saved credential does not sign the
                // user straight back in.
                Auth.CredentialsApi.disableAutoSignIn(credentialsApiClient);
                Auth.GoogleSignInApi.signOut(credentialsApiClient);
            }
        }
        // Runs whether or not Google sign-out took place.
        presenter.logOutUser();
    }

    @Override
    public void displayNoInternet() {
        Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
    }
}
