/*
 * A profile enters through displayDataFromCache or fetchUserProfileData, and setUserProfile also
 * resets the held mobile number and phone code from it. updateProfile and
 * setProfileUpdateInProgress write the edits into that same object before makeUpdateRequest sends
 * it. Success goes through saveProfile into Model and AuthUtils, while a failed update falls back
 * to the stored copy. Every call runs on an io thread, answers on the main thread and is held in
 * one CompositeDisposable that cancelRequest clears.
 */
package in.redbus.android.login;

import com.lorralin.core.entities.personalization.RBLoginResponse;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.personalisation.UpdateUserProfileRequest;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.network.RBNetworkCallSingleObserver;
import in.redbus.android.login.network.UserProfileNetworkManager;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.Utils;
import in.redbus.greenride.models.RpoolUserStatusResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import okhttp3.MultipartBody;

/**
 * Holds the signed-in user's profile for ProfileFragment: shows the cached copy, reloads it, keeps
 * the edited values and sends the update. The date of birth is kept as "MM/yyyy" and the phone
 * code without its leading '+'.
 */
public class ProfileFragmentPresenter implements ProfileFragmentInterface.Presenter {

    /**
     * Used both to parse in getAge and as the target shape in saveProfile, so a stored value reads
     * like "05" then "/" then the four-digit year.
     */
    private static final String DOB_FORMAT = "MM/yyyy";

    /**
     * Package-private so the members injector can assign it; it is filled in the constructor.
     */
    @Inject
    UserProfileNetworkManager userProfileNetworkManager;

    private final ProfileFragmentInterface.View view;
    /**
     * Every subscription is added here so cancelRequest can dispose all running calls at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until a profile is loaded; the getters then return null, or -1 for gender.
     */
    private RBLoginResponse userProfile;
    /**
     * Held apart from userProfile and overwritten by setUserProfile on every load, save or
     * restore.
     */
    private String mobileNumber;
    private String phoneCode;
    /**
     * Set once the new phone number has been verified by OTP: the update then sends that number.
     */
    private boolean profileUpdateInProgress;

    public ProfileFragmentPresenter(ProfileFragmentInterface.View view) {
        // Injection must come first; a network call before it would find userProfileNetworkManager
        // null.
        App.getAppComponent().inject(this);
        this.view = view;
    }

    @Override
    public void displayDataFromCache() {
        // A signed-out user gets the login error even if Model still holds a profile.
        RBLoginResponse cached = AuthUtils.isUserSignedIn() ? Model.getPrimaryPassengerData() : null;
        if (cached == null) {
            view.showErrorLayout(view.getViewContext().getString(R.string.please_login));
            return;
        }
        // The fields are set before the view is told, so the view can read them through the
        // getters.
        setUserProfile(cached);
        view.handleFetchResponse(cached);
    }

    @Override
    public void fetchUserProfileData() {
        view.showProgressBar();
        disposables.add(userProfileNetworkManager.getUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<RBLoginResponse>() {
                    @Override
                    public void onCallSuccess(RBLoginResponse response) {
                        // A null response makes saveProfile return at once, so the view is handed
                        // the profile held before the call.
                        saveProfile(response);
                        view.handleFetchResponse(userProfile);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        view.showErrorLayout(networkErrorType.getErrorMessageOrDeafult(view.getViewContext()));
                    }

                    @Override
                    public void onNoInternet() {
                        view.showErrorLayout(view.getViewContext().getString(R.string.internet_error));
                    }
                }));
    }

    /**
     * Keeps the edited values: name, date of birth and gender go into the profile, while the
     * number and code are held apart so the screen can tell whether they changed.
     */
    public void updateProfile(String name, String dob, String mobile, String email, int gender, String phoneCode) {
        this.mobileNumber = mobile;
        // "+91" is kept as "91"; a null code stays null.
        this.phoneCode = withoutPlus(phoneCode);
        // Before any profile is loaded only the number and code are kept.
        if (userProfile != null) {
            userProfile.setDisplayName(name);
            userProfile.setDateOfBirth(dob);
            userProfile.setGender(gender);
            userProfile.setPrimaryEmail(email);
        }
    }

    @Override
    public void makeUpdateRequest(String name, String email, String mobile, String dob, int gender, String otp, String phoneCode) {
        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        // Only the name, email and numeric phone code are put on the request.
        request.setDisplayName(name);
        request.setEmailId(email);
        try {
            // "+91" becomes 91; a null, empty or non-numeric code makes Integer.valueOf throw
            // NumberFormatException, and the code is sent as null.
            request.setPhoneCode(Integer.valueOf(withoutPlus(phoneCode)));
        } catch (NumberFormatException e) {
            request.setPhoneCode(null);
        }
        view.showProgressBar();
        disposables.add(userProfileNetworkManager.updateUserProfile(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<RBLoginResponse>() {
                    @Override
                    public void onCallSuccess(RBLoginResponse response) {
                        profileUpdateInProgress = false;
                        // The server's copy replaces the local edits and becomes the stored
                        // profile.
                        saveProfile(response);
                        view.hideProgressBar();
                        view.onResponse();
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        view.hideProgressBar();
                        // Restoring before onError lets the view read the saved values again, not
                        // the failed edits.
                        restoreCachedProfile();
                        view.showSnackMessage(networkErrorType.getErrorMessageOrDeafult(view.getViewContext()));
                        view.onError();
                    }

                    @Override
                    public void onNoInternet() {
                        view.hideProgressBar();
                        restoreCachedProfile();
                        view.showSnackMessage(R.string.internet_error);
                        view.onError();
                    }
                }));
    }

    /**
     * No progress bar here; the new URL reaches the view through onSuccessOfRideUser, the same
     * callback as the status check.
     */
    public void uploadUserImage(MultipartBody.Part imagePart) {
        disposables.add(userProfileNetworkManager.uploadProfileImage(imagePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<String>() {
                    @Override
                    public void onCallSuccess(String imageUrl) {
                        view.onSuccessOfRideUser(imageUrl);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        view.showSnackMessage(networkErrorType.getErrorMessageOrDeafult(view.getViewContext()));
                    }

                    @Override
                    public void onNoInternet() {
                        view.showSnackMessage(R.string.internet_error);
                    }
                }));
    }

    @Override
    public void isRideUserAvailable() {
        // Both failure kinds hide the layout and report failure; no message is shown.
        disposables.add(userProfileNetworkManager.checkUserStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RBNetworkCallSingleObserver<RpoolUserStatusResponse>() {
                    @Override
                    public void onCallSuccess(RpoolUserStatusResponse response) {
                        view.onSuccessOfRideUser(response.getPhotoUrl());
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        view.hideGoGreenLayout();
                        view.onFailureOfRideUser();
                    }

                    @Override
                    public void onNoInternet() {
                        view.hideGoGreenLayout();
                        view.onFailureOfRideUser();
                    }
                }));
    }

    @Override
    public void cancelRequest() {
        // clear disposes the running calls so none of their callbacks reach the view, and the
        // container stays usable for later calls.
        disposables.clear();
    }

    public RBLoginResponse getUserProfile() {
        return userProfile;
    }

    public boolean isUserProfileAvailable() {
        return userProfile != null;
    }

    public String getPassengerName() {
        return userProfile != null ? userProfile.getDisplayName() : null;
    }

    public String getEmail() {
        return userProfile != null ? userProfile.getPrimaryEmail() : null;
    }

    public String getDob() {
        return userProfile != null ? userProfile.getDateOfBirth() : null;
    }

    /**
     * -1 stands for no loaded profile.
     */
    public int getGender() {
        return userProfile != null ? userProfile.getGender() : -1;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setProfileUpdateInProgress(boolean profileUpdateInProgress) {
        this.profileUpdateInProgress = profileUpdateInProgress;
        // mobileNumber must already hold the new number, from updateProfile or setMobileNumber;
        // passing false leaves the profile's number as it is.
        if (profileUpdateInProgress && userProfile != null) {
            // The verified number becomes the profile's, so the update sends it.
            userProfile.setPrimaryMobile(mobileNumber);
        }
    }

    /**
     * Whole years since the "MM/yyyy" date of birth, or -1 when none is stored.
     */
    public int getAge() throws ParseException {
        String dob = getDob();
        if (dob == null || dob.isEmpty()) {
            return -1;
        }
        Calendar birth = Calendar.getInstance();
        // The parsed date is the first day of that month.
        birth.setTime(new SimpleDateFormat(DOB_FORMAT, Locale.ENGLISH).parse(dob));
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Both months come from Calendar, so zero-based counting does not matter; birth month 5
        // checked in month 3 of the year 34 later gives 34 - 1 = 33, while the same month already
        // counts the full year.
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)) {
            age--;
        }
        return age;
    }

    /**
     * Drops edits that were not saved: the stored profile is shown again.
     */
    private void restoreCachedProfile() {
        // Unlike displayDataFromCache, there is no sign-in check here; when nothing is stored the
        // edited profile is kept.
        RBLoginResponse cached = Model.getPrimaryPassengerData();
        if (cached != null) {
            setUserProfile(cached);
        }
    }

    private void setUserProfile(RBLoginResponse profile) {
        userProfile = profile;
        mobileNumber = profile.getPrimaryMobile();
        // Any unsaved number or code is dropped here.
        phoneCode = withoutPlus(profile.getPhCode());
    }

    /**
     * Stores a profile from the server the way the app keeps it: date of birth as "MM/yyyy".
     */
    private void saveProfile(RBLoginResponse profile) {
        if (profile == null) {
            return;
        }
        // "MM/yyyy" is 7 characters, so a value already in that shape is left alone, while a
        // longer yyyy-MM-dd'T'HH:mm:ss value is cut down to month and year.
        if (profile.getDateOfBirth() != null && profile.getDateOfBirth().length() > 7) {
            profile.setDateOfBirth(Utils.formatDate(profile.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss", DOB_FORMAT));
        }
        // Storing before setUserProfile means a later restoreCachedProfile reads this version.
        Model.savePrimaryPassengerData(profile);
        AuthUtils.savePrimaryEmail(profile.getPrimaryEmail());
        AuthUtils.savePrimaryMobile(profile.getPrimaryMobile());
        setUserProfile(profile);
    }

    private static String withoutPlus(String code) {
        // Only the first '+' is removed: "+91" gives "91", and "91" is unchanged.
        return code == null ? null : code.replaceFirst("\\+", "");
    }
}
