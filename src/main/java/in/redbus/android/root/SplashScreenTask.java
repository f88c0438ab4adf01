/*
 * Splash-screen work run as a Runnable, with mode choosing the job. Mode 0 retries ticket syncs
 * that failed earlier and fetches the saved session state when the country allows session resume.
 * After an app update, it also registers the stored primary passenger with CLM once. Any other
 * mode checks that the first country detection is done and no onboarding result is awaited. It
 * then lets the screen choose its launch screen when the country configuration holds a real code,
 * or sets resumeRefreshPending when there is no configuration yet.
 */
package in.redbus.android.root;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.analytics.ClmUserAttributes;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;

import in.redbus.android.App;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.network.AutoSyncTicketHelper;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;

import java.util.Objects;

public final class SplashScreenTask implements Runnable {
    public final int mode;
    public final SplashScreen screen;

    public SplashScreenTask(SplashScreen screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override public final void run() {
        switch (mode) {
            // Mode 0 starts with the ticket-sync retry; session fetch and CLM registration each
            // depend on their own checks.
            case 0:
                new AutoSyncTicketHelper().downloadAndSaveAllFailedSyncTins();
                if (App.getCountryFeatures().isResumeSessionEnabled()) {
                    screen.busResumeSessionController.fetchSessionState();
                }
                // Register existing users with CLM once after an app update
                if (Utils.isInstallFromUpdate(screen) && !SharedPreferenceManager.getClmProfileCreated()) {
                    // No stored passenger means nothing is registered and the step is skipped
                    // quietly.
                    RBLoginResponse primaryPassengerData = Model.getPrimaryPassengerData();
                    if (primaryPassengerData != null) {
                        try {
                            String primaryMobile = primaryPassengerData.getPrimaryMobile();
                            String primaryEmail = primaryPassengerData.getPrimaryEmail();
                            // Registration needs at least one contact, a mobile or an email; with
                            // neither, nothing is sent.
                            if (primaryMobile != null || primaryEmail != null) {
                                RBLoginResponse passengerData = Model.getPrimaryPassengerData();
                                // Throws NullPointerException if the data vanished since the first
                                // read; the catch below turns that into a log line.
                                Objects.requireNonNull(passengerData);
                                int age;
                                String dateOfBirth;
                                if (passengerData.getDateOfBirth() != null) {
                                    // Age comes from the date of birth parsed with the given
                                    // ISO-style pattern; when there is no date of birth, age is -1
                                    // and dateOfBirth is null.
                                    age = Utils.getAge(Model.getPrimaryPassengerData().getDateOfBirth(),
                                            "yyyy-MM-dd'T'HH:mm:ss");
                                    dateOfBirth = Model.getPrimaryPassengerData().getDateOfBirth();
                                } else {
                                    age = -1;
                                    dateOfBirth = null;
                                }
                                String phCode = primaryPassengerData.getPhCode();
                                // A country code such as "91" becomes "+91"; a null or empty code
                                // is left unchanged.
                                if (phCode != null && !phCode.isEmpty()) {
                                    phCode = "+".concat(phCode);
                                }
                                // With code "+91" and mobile "9876543210" this gives
                                // "+919876543210"; with a null code the mobile stands alone, and a
                                // null or empty mobile is passed through as is.
                                String fullMobile = primaryMobile != null && !primaryMobile.isEmpty()
                                        ? (phCode != null ? phCode : "") + primaryMobile : primaryMobile;
                                ClmUserAttributes attributes = new ClmUserAttributes(primaryPassengerData.getDisplayName(),
                                        fullMobile, primaryPassengerData.getPrimaryEmail(), age,
                                        primaryPassengerData.getUserIdHash(), dateOfBirth,
                                        primaryPassengerData.getGender(), phCode, false);
                                CLMFunnelEvent.INSTANCE.onLoginSuccessful(attributes);
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance()
                                    .log("Error in registering email and mobile with MOEngage");
                        }
                    }
                }
                break;
            // Covers every mode other than 0.
            default:
                // Launch decisions wait until the first country detection has finished and no
                // onboarding result is still awaited.
                if (SharedPreferenceManager.isFirstTimeCountryDetectionDone() && !screen.onBoardingResultPending) {
                    // The country codes "NA" and "UNKNOWN" are treated as no real country, so the
                    // launch screen is not chosen for them.
                    if (CountryServerConfigurationLocal.getCountryConfiguration() != null
                            && !CountryServerConfigurationLocal.getCountryConfiguration().getCountryCode()
                            .equalsIgnoreCase("NA") && !CountryServerConfigurationLocal.getCountryConfiguration()
                            .getCountryCode().equalsIgnoreCase("UNKNOWN")) {
                        screen.decideLaunchingScreen();
                    }
                    // With no configuration yet, the screen is only flagged through
                    // resumeRefreshPending instead of choosing a launch screen now.
                    if (CountryServerConfigurationLocal.getCountryConfiguration() == null) {
                        screen.resumeRefreshPending = true;
                    }
                }
                break;
        }
    }

}
