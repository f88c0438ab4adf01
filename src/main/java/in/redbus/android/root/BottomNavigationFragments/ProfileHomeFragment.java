/*
 * Profile tab screen that shows either the signed-in user's name, gender and age, email and
 * mobile, or a signed-out prompt, plus menu entries that route to other screens and a logout
 * confirmation dialog. Views are bound by ButterKnife in onCreateView and released in
 * onDestroyView, and updateProfileViews redraws them from the sign-in state on creation, on every
 * resume and after a successful login result under request code 101. The host passes in a
 * BottomNavigator for switching tabs inside the app. The static clearUserData wipes the local
 * session state and, when the feature config asks for it, also calls the logout API.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.auth.AuthModuleHelper;
import in.redbus.android.busBooking.logout.LogoutManager;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.TabHolder;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.events.BusEvents;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.ET;
import in.redbus.android.util.Module.Navigate;
import in.redbus.android.util.Utils;

import java.util.Calendar;

@Deprecated
public class ProfileHomeFragment extends Fragment implements FragmentName {

    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.walletTV)
    TextView walletTextView;
    @BindView(R.id.loggedInDetails)
    RelativeLayout loggedInLayout;
    @BindView(R.id.loggedOutDetails)
    RelativeLayout loggedOutDetails;
    @BindView(R.id.nameTV)
    TextView nameTextView;
    @BindView(R.id.emailTV)
    TextView emailTextView;
    @BindView(R.id.phoneTV)
    TextView mobileTextView;
    @BindView(R.id.settingsTV)
    TextView settingsTextView;
    @BindView(R.id.logoutTV)
    TextView logOut;
    @BindView(R.id.tripsTV)
    TextView tripsTextView;
    @BindView(R.id.offersTV)
    TextView offersTextView;
    @BindView(R.id.referTV)
    TextView referAndEarnTextView;
    @BindView(R.id.feedBackTV)
    TextView feedbackTextView;
    @BindView(R.id.callSupportTV)
    TextView callSupportTextView;
    @BindView(R.id.coPassengersTV)
    TextView coPassengersTextView;
    @BindView(R.id.aboutTV)
    TextView aboutTextView;
    @BindView(R.id.logoutView)
    CardView logoutView;
    @BindView(R.id.homeToolbar)
    Toolbar toolbar;
    @BindView(R.id.verify_phone)
    TextView verifyPhone;
    @BindView(R.id.ageTV)
    TextView ageTextView;

    /**
     * Built anew on each logout click; ActionClickListener receives this fragment, so the confirm
     * and cancel handlers can reach the dialog through this field.
     */
    public Dialog logoutDialog;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are usable only
     * between those two calls.
     */
    public Unbinder unbinder;
    /**
     * Injected by the host through setBottomNavigator; only the feedback branch of the click
     * handler skips navigation when it is unset.
     */
    public BottomNavigator bottomNavigator;

    static {
        // Runs once when the class loads and changes AppCompat's vector drawable handling for the
        // whole process, not just this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Static so it can be called without a fragment. The logout API call is fired and not awaited,
     * and its callbacks ignore every outcome, so the local clearing below runs whether the server
     * call succeeds, fails or has no network.
     */
    public static void clearUserData() {
        if (MemCache.getFeatureConfig().shouldCallLogoutAPI()) {
            new LogoutManager().logoutUser().subscribeWith(new NetworkCallSingleObserver<Void>() {
                @Override
                public void onNetworkError(NetworkErrorType errorType) {
                }

                @Override
                public void onNoInternet() {
                }

                @Override
                public void onCallSuccess(Void dynamicItemListServerData) {

                }

            });
        }

        L.d("signingOut");
        ET.trackSignOutYes();
        // commit writes the flag synchronously, so the cleared login flag is stored before the app
        // data is wiped below.
        AppUtils.INSTANCE.getCommonSharedPrefs().edit()
                .putBoolean("gcm_updated_post_login", false)
                .commit();
        App.setRedbusInstallReferrerDetails(null);
        App.setRbUserDetails("");
        NotificationManager notificationManager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted, not only those tied to the signed-out
        // account.
        notificationManager.cancelAll();
        Utils.clearApplicationData();
        BookingDataStore.getInstance().clearAllData();
        BookingDataStore.clearCrashedBookingDataStore();
    }

    /**
     * Returns a new fragment on each call with no arguments bundle; any state comes from the
     * app-wide sources read in updateProfileViews.
     */
    public static ProfileHomeFragment getInstance() {
        return new ProfileHomeFragment();
    }

    @Override
    public String getTranscationName() {
        // Name reported through the FragmentName interface for this screen.
        return "Profile";
    }

    /**
     * Calls getActivity() without a null check, so it must only run while the fragment is
     * attached. Request code 101 is the one onActivityResult waits for to redraw the profile.
     * setFlags replaces any flags already on the login intent.
     */
    public final void startLogin() {

        Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(requireContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 101);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Needs bound views, so it is valid only between onCreateView and onDestroyView. Called from
     * onCreateView, onResume and onActivityResult, so it must stay idempotent: each branch sets
     * every visibility it touches explicitly.
     */
    public final void updateProfileViews() {

        // verifyPhone is shown only while the user is signed in and wallet activation is still
        // required; otherwise it is hidden.
        if (AuthUtils.isUserSignedIn() && App.isWalletActivationRequired()) {
            verifyPhone.setVisibility(View.VISIBLE);
        } else {
            verifyPhone.setVisibility(View.GONE);
        }

        if (AuthUtils.isUserSignedIn()) {
            loggedInLayout.setVisibility(View.VISIBLE);
            loggedOutDetails.setVisibility(View.GONE);

            // Used without a null check, so the passenger data must be present whenever the user
            // counts as signed in.
            RBLoginResponse rbLoginResponse = Model.getPrimaryPassengerData();
            if (!TextUtils.isEmpty(rbLoginResponse.getDisplayName())) {
                nameTextView.setVisibility(View.VISIBLE);
                nameTextView.setText(rbLoginResponse.getDisplayName());
            } else {
                nameTextView.setVisibility(View.GONE);
            }
            String genderString;
            // Only a gender value of 0 gives the male label; any other value, including unexpected
            // codes, gives the female label.
            if (rbLoginResponse.getGender() == 0) {
                genderString = getResources().getString(R.string.profile_male);
            } else {
                genderString = getResources().getString(R.string.profile_female);
            }
            StringBuilder stringBuilder = new StringBuilder(genderString);
            try {
                // If the date of birth is empty, the age text is just the gender label, with no
                // comma suffix.
                if (!TextUtils.isEmpty(rbLoginResponse.getDateOfBirth())) {
                    String dobString = null;
                    String[] birth = rbLoginResponse.getDateOfBirth().split("-");
                    if (birth.length > 1) {
                        // Age is the current year minus birth[0], minus one more when the current
                        // one-based month is below birth[1]. So with a year difference of 30, the
                        // text reads ", 29" plus the years label until that month comparison no
                        // longer holds.
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR) - Integer.valueOf(birth[0]);
                        if (Calendar.getInstance().get(Calendar.MONTH) + 1 < Integer.valueOf(birth[1])) {
                            currentYear--;
                        }
                        dobString = String.format(", %1$d %2$s", currentYear, getResources().getString(R.string.years_label));
                    } else {
                        // Fallback for dates without a dash: birth[0] is read as the month and
                        // birth[1] as the year. For "06/1990", the age is the current year minus
                        // 1990, minus one more while the current month is below 6. A value with no
                        // slash leaves a single element, and reading birth[1] then throws, which
                        // the catch below absorbs.
                        birth = rbLoginResponse.getDateOfBirth().split("/");
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR) - Integer.valueOf(birth[1]);
                        if (Calendar.getInstance().get(Calendar.MONTH) + 1 < Integer.valueOf(birth[0])) {
                            currentYear--;
                        }
                        dobString = String.format(", %1$d %2$s", currentYear, getResources().getString(R.string.years_label));
                    }
                    stringBuilder.append(dobString);
                }


            } catch (Exception e) {
                //If dateofbirth is not properly formatted in MyProfile
            }
            // Set after the try block, so a malformed date still shows the gender label; a
            // non-numeric part throws NumberFormatException before anything is appended.
            ageTextView.setText(stringBuilder.toString());
            if (TextUtils.isEmpty(rbLoginResponse.getPrimaryEmail())) {
                // Clearing the text as well as hiding it keeps a previous user's email from
                // reappearing if the view is shown again.
                emailTextView.setText("");
                emailTextView.setVisibility(View.GONE);
            } else {
                emailTextView.setText(rbLoginResponse.getPrimaryEmail());
                emailTextView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(rbLoginResponse.getPrimaryMobile())) {
                // Same clear-and-hide handling as the email.
                mobileTextView.setText("");
                mobileTextView.setVisibility(View.GONE);
            } else {
                mobileTextView.setText(rbLoginResponse.getPrimaryMobile());
                mobileTextView.setVisibility(View.VISIBLE);
            }
            logOut.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            coPassengersTextView.setVisibility(View.VISIBLE);
        } else {
            // The signed-out branch hides every logout control and the co-passengers entry, so a
            // user who just signed out sees none of them.
            loggedInLayout.setVisibility(View.GONE);
            loggedOutDetails.setVisibility(View.VISIBLE);
            logOut.setVisibility(View.GONE);
            logoutView.setVisibility(View.GONE);
            coPassengersTextView.setVisibility(View.GONE);
        }

    }

    /**
     * ButterKnife routes clicks on all listed ids to this method. Ids with no case below, such as
     * the toolbar, reach default and do nothing.
     */
    @OnClick({R.id.tripsTV, R.id.offersTV, R.id.walletTV, R.id.settingsTV,
            R.id.logoutTV, R.id.homeToolbar, R.id.signUpButton,
            R.id.referTV, R.id.feedBackTV, R.id.callSupportTV,
            R.id.coPassengersTV, R.id.aboutTV, R.id.verify_phone,
            R.id.login, 2131367267})
    public void onSubOptionClicked(View view) {
        switch (view.getId()) {
            case R.id.tripsTV:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendMyBookingSelectedEvent();
                ET.trackOverFlowOptionMyTrips();
                // bottomNavigator is used directly here, unlike the feedback branch, so the host
                // must set it before My Trips can be tapped.
                bottomNavigator.navigateToScreen(R.id.action_my_trips);
                break;

            case R.id.login:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendLoginSelectedEvent();
                startLogin();
                break;

            case R.id.offersTV:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendOffersSelectedEvent();
                // Connectivity is checked before navigating, and the analytics event above is sent
                // even when only the offline toast appears.
                if (Utils.isNetworkAvailable(getActivity())) {
                    Navigator.navigateToOffersPage(requireActivity());
                    ET.trackOptionMenu("Offers", null);
                } else {
                    Toast.makeText(getActivity(), getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.walletTV:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendWalletSelectedEvent();
                Navigator.navigateToWalletActivity(getContext());
                break;

            case R.id.coPassengersTV:
                Navigator.navigateToCoPassengerScreen(getContext());
                break;

            case R.id.referTV:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendReferAndEarnSelectedEvent();
                Navigator.navigateToReferAndEarn(getContext());
                break;

            case R.id.feedBackTV:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendHelpSelectedEvent();
                ET.trackOverFlowOptionFeedback();
                if (bottomNavigator != null) {
                    bottomNavigator.navigateToScreen(R.id.action_customer_support);
                }
                break;

            case R.id.callSupportTV:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendCallSupportSelectedEvent();
                ET.trackOverFlowOptionCallSupport();
                Navigator.navigateToCallSupport(getContext());
                break;

            case R.id.verify_phone:
                // Opens the login flow with the wallet activation extra through startActivity, not
                // for a result, so onActivityResult does not fire; the verify prompt is redrawn by
                // onResume on return.
                Intent intent = AuthModuleHelper.Companion.getAuthCommunicatorInstance().getLoginIntent(requireContext());
                intent.putExtra("initiateWalletActivation", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;


            case R.id.settingsTV:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendSettingsSelectedEvent();
                Navigator.navigateToSettings(getContext());
                break;

            case R.id.aboutTV:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendAboutUsSelectedEvent();
                ET.trackOverFlowOptionAboutUs();
                Navigate.Companion.openAboutUsScreen(getActivity());
                break;

            case R.id.signUpButton:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendSignUpSelectedEvent();
                startLogin();
                break;

            case R.id.logoutTV:
                RBAnalyticsEventDispatcher.getInstance().getProfileScreenEvents().sendLogoutSelectedEvent();
                // The dialog is created on each tap, and the content view is set before
                // findViewById so the lookups below find the custom layout's views.
                logoutDialog = new Dialog(getActivity(), R.style.Dialog_No_Border);
                logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                logoutDialog.setCancelable(true);
                logoutDialog.setContentView(R.layout.custom_dialog);
                Utils.setSize(logoutDialog, getActivity(), .85, 0);
                logoutDialog.show();
                final TextView okTv = logoutDialog.findViewById(R.id.dialog_ok);
                final TextView cancelTv = logoutDialog.findViewById(R.id.dialog_cancel);
                final TextView textTv = logoutDialog.findViewById(R.id.dialog_text);
                TextView heading = logoutDialog.findViewById(R.id.dialog_heading);
                okTv.setText(R.string.yes);
                cancelTv.setText(R.string.no);

                textTv.setText(R.string.confirm_sign_out_message);
                heading.setText(R.string.confirm_signing_out);
                okTv.setOnClickListener(new ActionClickListener(this, 1));//Confirm logout
                cancelTv.setOnClickListener(new ActionClickListener(this, 2));//Cancel logout
                break;

            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the login started by startLogin triggers a redraw; other
        // results just go to super.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                updateProfileViews();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to the superclass; all setup happens in onCreateView.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_home, container, false);
        // Binding must come before updateProfileViews, which writes to the bound fields.
        unbinder = ButterKnife.bind(this, view);
        updateProfileViews();
        // Country feature flags decide once per view creation which menu entries exist; unlike the
        // sign-in views, onResume does not recheck them.
        if (App.getCountryFeatures().isMyTripsEnabled()) {
            tripsTextView.setVisibility(View.VISIBLE);
        } else {
            tripsTextView.setVisibility(View.GONE);
        }
        if (App.getCountryFeatures().isRBWalletEnabled()) {
            walletTextView.setVisibility(View.VISIBLE);
        } else {
            walletTextView.setVisibility(View.GONE);
        }
        if (App.getCountryFeatures().getIsReferNEarnEnabled()) {
            referAndEarnTextView.setVisibility(View.VISIBLE);
        } else {
            referAndEarnTextView.setVisibility(View.GONE);
        }
        if (App.hasTelephony) {
            callSupportTextView.setVisibility(View.VISIBLE);
        } else {
            callSupportTextView.setVisibility(View.GONE);
        }
        // Repeats the co-passengers visibility rule from updateProfileViews.
        if (AuthUtils.isUserSignedIn()) {
            coPassengersTextView.setVisibility(View.VISIBLE);
        } else {
            coPassengersTextView.setVisibility(View.GONE);
        }
        // Code 0 marks a tap on the signed-in details block, distinct from the 1 and 2 used by the
        // logout dialog buttons.
        loggedInLayout.setOnClickListener(new ActionClickListener(this, 0));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the superclass teardown; the view fields must not be
        // touched again until the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each return to the screen, so sign-in or profile changes made in other
        // screens show without reloading the fragment.
        updateProfileViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sends the screen-close analytics event each time the fragment stops, including when the
        // app goes to the background.
        BusEvents.gaCloseScreen("ProfileHomeFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar appears only when bus personalization is on and the tab holder has more than
        // one tab; otherwise it is hidden entirely.
        if (MemCache.getFeatureConfig().isBusPersonalizationEnabled() && !TabHolder.isSingleTab()) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setTitle(getString(R.string.my_account));
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Should be called by the host before tab-switching entries are tapped; the value is kept
     * until it is replaced.
     */
    public void setBottomNavigator(BottomNavigator bottomNavigator) {
        this.bottomNavigator = bottomNavigator;
    }
}
