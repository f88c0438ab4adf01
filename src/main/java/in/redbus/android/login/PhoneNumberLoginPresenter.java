/*
 * Drives phone-number login in two steps that share the phoneNumber and phoneCode fields.
 * checkPhoneNumber validates the number against the cached PhoneCode length limits, may rewrite
 * it, and calls networkManager.checkUser. verifyOtp then builds a MobileNo LoginRequest from those
 * stored values plus the OTP and calls networkManager.login. Results arrive through
 * NetworkCallSingleObserver callbacks that only call methods on the view. Every method except the
 * constructor first asks EvdezoCrashReporter for a patch that can replace its body.
 */
package in.redbus.android.login;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.common.NetworkCallSingleObserver;
import com.lorralin.core.entities.common.PhoneCode;
import in.redbus.android.data.objects.personalisation.LoginRequest;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.di.LoginModule;
import in.redbus.android.login.network.LoginNetworkManager;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONObject;

@EvdezoInclude
public class PhoneNumberLoginPresenter implements PhoneNumberLoginInterface.Presenter {

    /**
     * Receives all progress, error and result calls, including those from the network callbacks.
     */
    private final PhoneNumberLoginInterface.View view;
    /**
     * Filled by inject(this) in the constructor; it is null until that call returns.
     */
    @Inject
    LoginNetworkManager networkManager;
    /**
     * Both start empty and are overwritten by every checkPhoneNumber call, even one that fails
     * validation; checkUserExists and verifyOtp read them later.
     */
    private String phoneNumber = "";
    private String phoneCode = "";
    /**
     * Holds both network subscriptions; cancelRequest disposes it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public PhoneNumberLoginPresenter(PhoneNumberLoginInterface.View view) {
        this.view = view;
        // Builds a component from the app component with a LoginModule around this view, then
        // inject(this) sets the @Inject networkManager field.
        App.getAppComponent()
                .plus(new LoginModule(view))
                .inject(this);
    }

    @Override
    public void checkPhoneNumber(String phoneNumber, String phoneCode) {
        // The patch is looked up by the name and parameter types given here; a non-null patch
        // whose callSuper() is false runs with the same arguments instead of the body.
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginPresenter.class,"a",String.class,String.class);
        //Begin Evdezo
          if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{phoneNumber,phoneCode})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
        // Sent before any validation, so invalid numbers are counted as well.
        RBAnalyticsEventDispatcher.getInstance().getLoginEvents().sendPhoneLoginEvent();
        // Stored before validation, so a rejected number still replaces the previous one.
        this.phoneNumber = phoneNumber;
        this.phoneCode = phoneCode;
        // Checks run in order: the length range first, then the start-with-zero rule, which
        // applies only when the feature config enables it.
        if (!isValidPhoneNumber(phoneNumber, phoneCode))
            view.onPhoneNumberInvalid(R.string.enter_valid_mobile_number_);
        else if (MemCache.getFeatureConfig().isMobileNumberValidationEnabled() && Utils.isNoStartWithZero(phoneCode, phoneNumber))
            view.onPhoneNumberInvalid(R.string.mobile_number_validation_start_with_zero);
        else {
            // Only the stored field is rewritten, after validation has already run on the raw
            // argument. The rewrite happens when either Utils check returns true, and the
            // rewritten value is what checkUser receives.
            if (Utils.isNoStartWithZero(phoneCode, phoneNumber) || Utils.isNoStartWithPhoneCode(phoneCode, phoneNumber))
                this.phoneNumber = Utils.updatePhoneNumberToRemoveRedundantValues(phoneNumber, phoneCode);
            // Interaction is blocked and progress is shown before the request; the error paths
            // call stopInteraction(false) to undo this.
            view.stopInteraction(true);
            view.showProgressBar();
            checkUserExists();
        }
      }
    }

    private void checkUserExists() {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginPresenter.class,"a",null);
        //Begin Evdezo
        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
        // The plus sign is stripped from the code, so "+91" is sent as "91". The first checkUser
        // argument is null.
        disposables.a(networkManager
                .checkUser(null, phoneCode.replace("+", ""), phoneNumber)
                .subscribeWith(new NetworkCallSingleObserver() {
                    @Override
                    public void onCallSuccess(Object userJson) {

                        // Inside the observer, getClass() and this refer to the anonymous
                        // observer, so patches are looked up and applied against it rather than
                        // against the presenter.
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(),"onCallSuccess",Object.class);
                        //Begin Evdezo
                        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{userJson})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
                        // Any payload that is not a JSONObject throws ClassCastException here.
                        handleUserCheckSuccess((JSONObject) userJson);
      }
    }

                    public void handleUserCheckSuccess(JSONObject userJson) {

                        Patch patch = EvdezoCrashReporter.getPatch(getClass(),"a",JSONObject.class);
                        //Begin Evdezo
                        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{userJson})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
                        // The JSON content is never read; any successful response leads to
                        // onUserCheckResponse.
                        view.onUserCheckResponse();
      }
    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {

                        Patch patch = EvdezoCrashReporter.getPatch(getClass(),"onNetworkError",NetworkErrorType.class);
                        //Begin Evdezo
                        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{errorType})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
                        view.hideProgressBar();
                        // With a null errorType only the progress bar is hidden;
                        // handleUserCheckError, which also re-enables interaction, runs only for a
                        // non-null value.
                        if (errorType != null) handleUserCheckError(errorType);
      }
    }

                    @Override
                    public void onNoInternet() {

                        Patch patch = EvdezoCrashReporter.getPatch(getClass(),"onNoInternet",null);
                        //Begin Evdezo
                        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
                        // Undoes the blocking done in checkPhoneNumber before showing the
                        // no-internet message.
                        view.stopInteraction(false);
                        view.hideProgressBar();
                        view.showSnackMessage(R.string.no_internet);
      }
    }
                }));
      }
    }

    @Override
    public void verifyOtp(String otp) {

        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginPresenter.class,"a",String.class);
        //Begin Evdezo
        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{otp})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
        // Requires a prior checkPhoneNumber call: with the initial empty phoneCode,
        // Integer.parseInt("") throws NumberFormatException. For "+91" the code sent is 91.
        LoginRequest request = new LoginRequest();
        request.setLoginType("MobileNo");
        request.setMobile(phoneNumber);
        request.setOtp(otp);
        request.setPhoneCode(Integer.parseInt(phoneCode.replace("+", "")));
        // Password and social profile are set to null because this request carries a mobile number
        // and an OTP.
        request.setPassword(null);
        request.setSocialProfile(null);
        performLogin(request);
      }
    }

    private void performLogin(LoginRequest request) {

        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginPresenter.class,"a",LoginRequest.class);
        //Begin Evdezo
        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{request})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
        // The login subscription goes into the same composite as the user check, so cancelRequest
        // covers both calls.
        disposables.a(networkManager
                .login(request, "")
                .subscribeWith(new NetworkCallSingleObserver() {
                    @Override
                    public void onCallSuccess(Object loginResponse) {

                        Patch patch = EvdezoCrashReporter.getPatch(getClass(),"onCallSuccess",Object.class);
                        //Begin Evdezo
                        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{loginResponse})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
                        // The payload must be an RBLoginResponse, or the cast throws
                        // ClassCastException.
                        handleLoginSuccess((RBLoginResponse) loginResponse);
      }
    }

                    public void handleLoginSuccess(RBLoginResponse loginResponse) {

                        Patch patch = EvdezoCrashReporter.getPatch(getClass(),"a",RBLoginResponse.class);
                        //Begin Evdezo
                        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{loginResponse})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
                        view.onLoginResponse(loginResponse);
      }
    }

                    @Override
                    public void onNetworkError(NetworkErrorType errorType) {

                        Patch patch = EvdezoCrashReporter.getPatch(getClass(),"onNetworkError",NetworkErrorType.class);
                        //Begin Evdezo
                        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{errorType})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
                        // Unlike the user-check error path, a null errorType is passed on rather
                        // than filtered.
                        handleLoginError(errorType);
      }
    }


                    @Override
                    public void onNoInternet() {

                        Patch patch = EvdezoCrashReporter.getPatch(getClass(),"onNoInternet",null);
                        //Begin Evdezo
                        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
                        // Here only the snack message is shown; interaction and progress are left
                        // as they were.
                        view.showSnackMessage(R.string.no_internet);
      }
    }
                }));
      }
    }

    private boolean isValidPhoneNumber(String phoneNumber, String phoneCode) {
        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginPresenter.class,"b",String.class,String.class);
        //Begin Evdezo
          if (patch != null && !patch.callSuper()) {
    // The patch result is turned into the boolean this method returns.
    return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{phoneNumber,phoneCode})
        .toPatchJoinPoint()));
    } else 
    {  //End Evdezo
        // The map is keyed by the code string as given, such as "+91". An unknown code returns
        // null, which makes the number invalid.
        PhoneCode phoneCodeObject = (PhoneCode) MemCache.getPhoneCodeMap().get(phoneCode);
        // The length must fall in the inclusive range. With min 10 and max 10, a 10-digit number
        // passes, while 9 or 11 digits fail.
        return phoneCodeObject != null && phoneNumber.length() >= phoneCodeObject.getMinLength() && phoneNumber.length() <= phoneCodeObject.getMaxLength();
      }
    }

    private void handleUserCheckError(NetworkErrorType errorType) {

        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginPresenter.class,"a",NetworkErrorType.class);
        //Begin Evdezo
        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{errorType})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
        view.stopInteraction(false);
        view.hideProgressBar();
        // A 404 status gets its own snack text and analytics label. Any other status logs a
        // generic label. Both branches still pass the error to showErrorFromNetwork.
        if (errorType.getStatusErrorCode() == 404) {
            view.showSnackMessage("User does not exist");
            RBAnalyticsEventDispatcher.getInstance().getLoginEvents().sendPhoneLoginErrorEvent("User does not exist");
            view.showErrorFromNetwork(errorType);
        } else {
            RBAnalyticsEventDispatcher.getInstance().getLoginEvents().sendPhoneLoginErrorEvent("Something went wrong");
            view.showErrorFromNetwork(errorType);
      }
    }
    }

    private void handleLoginError(NetworkErrorType errorType) {

        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginPresenter.class,"b",NetworkErrorType.class);
        //Begin Evdezo
        if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{errorType})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
        // Re-enables interaction and shows the error; the progress bar is not touched on this
        // path.
        view.stopInteraction(false);
        view.showErrorFromNetwork(errorType);
      }
    }

    @Override
    public void cancelRequest() {

        Patch patch = EvdezoCrashReporter.getPatch(PhoneNumberLoginPresenter.class,"cancelRequest",null);
        //Begin Evdezo
          if (patch != null && !patch.callSuper()) {
    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
        .setClassOfMethod(patch.getClassForPatch())
        .setMethod(patch.getMethodForPatch())
        .setTarget(this)
        .setArguments(new Object[]{})
        .toPatchJoinPoint());
    } else 
    {  //End Evdezo
        // The isDisposed guard makes repeat calls do nothing further.
        if (!disposables.isDisposed()) disposables.dispose();
      }
    }

}
