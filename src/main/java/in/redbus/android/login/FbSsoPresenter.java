/*
 * Presenter that exchanges the stored Facebook access token for an account session. a() builds a
 * Social LoginRequest, turns it into JSON and passes it to a new LoginAPI, with this object as its
 * LoginResponse listener. b handles a response object, and the a(int, …) overloads handle
 * failures. On success, profile fields are stored, the user id hash is written to shared
 * preferences and Events, and the view is told. Every method except the constructor first checks
 * for an Evdezo patch and, when one exists, runs it in place of its own body.
 */
package in.redbus.android.login;

import com.facebook.login.LoginManager;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.personalisation.LoginRequest;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.events.Events;
import in.redbus.android.mvp.network.ModelInteractor;
import in.redbus.android.network.LoginAPI;
import in.redbus.android.root.Model;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.ET;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
public class FbSsoPresenter implements FbSsoInterface.Presenter, LoginAPI.LoginResponse {
    private FbSsoInterface.View view;
    /**
     * Null until a() sends a request. A new LoginAPI replaces it on each attempt, so cancelRequest
     * reaches only the latest one.
     */
    private ModelInteractor loginInteractor;
    /**
     * Fixed at 1 and passed to getData. The callbacks below ignore their requestcode argument.
     */
    private int requestCode = 1;

    public FbSsoPresenter(FbSsoInterface.View view) {
        this.view = view;
    }

    @Override
    public void a() {
        // A remotely delivered Evdezo patch, if present, replaces this method's body
        Patch patch = EvdezoCrashReporter.getPatch(FbSsoPresenter.class, "a", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Progress is shown before the token check. The blank-token branch hides it at once, and
        // the response callbacks below hide it otherwise.
        view.showProgressBar();
        String mToken = AuthUtils.getFacebookAccessToken();
        // A null, empty or whitespace-only token such as "  " fails this check. That ends in the
        // Facebook failure message with no network call.
        if (mToken != null && mToken.trim().length() > 0) {
            LoginRequest socialLoginRequest = new LoginRequest();
            socialLoginRequest.setLoginType("Social");
            socialLoginRequest.getSocialProfile().setType("Facebook");
            socialLoginRequest.getSocialProfile().setAccessToken(mToken);
            try {
                // The result of App.provideGson().a is parsed into a JSONObject. If that throws
                // JSONException, the trace is printed and no request is sent.
                JSONObject req_json = JSONObjectInstrumentation.init(App.provideGson().a(socialLoginRequest));
                L.d("FB_REQUEST", "sending social login request");
                loginInteractor = new LoginAPI(this, req_json);
                loginInteractor.getData(requestCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            view.hideProgressBar();
            view.showSnackMessage(R.string.sign_in_with_facebook_failed);
        }
    }

    /**
     * Error-type callback. It hides progress and reports the failure. The message is shown only
     * while the activity is visible.
     */
    @Override
    public void a(int requestcode, int error_type) {
        Patch patch = EvdezoCrashReporter.getPatch(FbSsoPresenter.class, "a", int.class, int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestcode), new Integer(error_type)}).toPatchJoinPoint());
            return;
        }
        view.hideProgressBar();
        if (FbSsoActivity.isActivityVisible)
            view.showSnackMessage(R.string.oops_something_went_wrong);
        // onLoginFailed runs whether or not the message was shown.
        view.onLoginFailed();
    }

    /**
     * Failure callback carrying a message object. Unlike the error-type variant, it also logs out
     * of the Facebook SDK's LoginManager before reporting failure.
     */
    @Override
    public void a(int requestcode, Object msg) {
        Patch patch = EvdezoCrashReporter.getPatch(FbSsoPresenter.class, "a", int.class, Object.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestcode), msg}).toPatchJoinPoint());
            return;
        }
        view.hideProgressBar();
        LoginManager.getInstance().logOut();
        if (FbSsoActivity.isActivityVisible)
            view.showSnackMessage(R.string.oops_something_went_wrong);
        if (msg != null )
            L.d("ERROR_MSG", "" + msg.toString());
        view.onLoginFailed();
    }

    /**
     * Success path. A non-null msg is cast to RBLoginResponse without a check, so any other type
     * throws ClassCastException, and a null msg is reported as a failed login.
     */
    @Override
    public void b(int requestcode, Object msg) {
        Patch patch = EvdezoCrashReporter.getPatch(FbSsoPresenter.class, "b", int.class, Object.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestcode), msg}).toPatchJoinPoint());
            return;
        }
        L.v("got response for login user");
        view.hideProgressBar();
        if (msg != null) {
            // ET.trackLogin runs only while FbSsoActivity reports itself visible, so logins that
            // finish in the background skip it.
            if (FbSsoActivity.isActivityVisible) {
                ET.trackLogin("Social Login", "Login with FB");
            }
            RBLoginResponse response = (RBLoginResponse) msg;

            // Values longer than seven characters go through Utils.formatDate from
            // yyyy-MM-dd'T'HH:mm:ss to MM/yyyy, for example 1990-05-17T00:00:00 to 05/1990. An
            // already short value like 05/1990 (seven characters) is left unchanged.
            if (response.getDateOfBirth() != null && response.getDateOfBirth().length() > 7) {
                response.setDateOfBirth(Utils
                        .formatDate(response.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss", "MM/yyyy"));
            }
            // Profile data is saved before the hash is committed and before onLoginSucceeded, so
            // it is already stored when the view reacts.
            a(response);
            Utils.commit(App.getCommonSharedPrefs().edit().putString("userIdHash", response.getUserIdHash()));
            Events.getInstance().setUserIdHash(response.getUserIdHash());
            view.onLoginSucceeded();
        } else {
            view.onLoginFailed();
        }
    }

    /**
     * Required by LoginResponse. Without a patch this callback does nothing.
     */
    @Override
    public void a(int requestcode) {
        Patch patch = EvdezoCrashReporter.getPatch(FbSsoPresenter.class, "a", int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestcode)}).toPatchJoinPoint());
        }
    }

    /**
     * Copies email, mobile and passenger data from the response into local storage and sets the
     * wallet flag. It then marks the session as a Facebook login and passes Model's stored regID
     * to Utils.sendRegistrationIdToServer.
     */
    private void a(RBLoginResponse response) {
        Patch patch = EvdezoCrashReporter.getPatch(FbSsoPresenter.class, "a", RBLoginResponse.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response})
                    .toPatchJoinPoint());
            return;
        }

        AuthUtils.savePrimaryEmail(response.getPrimaryEmail());
        AuthUtils.savePrimaryMobile(response.getPrimaryMobile());
        Model.savePrimaryPassengerData(response);
        L.d("PASSENGER_DATA", response.getDisplayName() + " " + response.getPrimaryEmail() + " ");

        App.setWalletActiveForUser(response.isWalletEnabled());
        AuthUtils.setLoggedInWithFacebook();
        Utils.sendRegistrationIdToServer(Model.getInstance().regID);
    }

    @Override
    public void cancelRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(FbSsoPresenter.class, "cancelRequest", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Any exception is caught and dropped, including the NullPointerException raised when a()
        // never created loginInteractor.
        try {
            loginInteractor.cancelRequest();
        } catch (Exception e) {

        }
    }
}
