/*
 * Presenter that exchanges a Google token for an account session. It follows the Facebook
 * presenter's flow but never shows or hides progress. a(token, email) sends a Social LoginRequest
 * of type Gmail through a new LoginAPI that holds this object as its LoginResponse listener. b
 * handles the returned response and the a(int, …) overloads handle failures. Success stores
 * profile data, records the user id hash in shared preferences and Events, tracks the login and
 * notifies the view. Every method except the constructor runs an Evdezo patch in place of its body
 * when one exists.
 */
package in.redbus.android.login;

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
public class GPlusSsoPresenter implements GPlusSsoInterface.Presenter, LoginAPI.LoginResponse {
    GPlusSsoInterface.View view;
    /**
     * Null until a(token, email) sends a request. cancelRequest catches the exception a null value
     * would cause.
     */
    ModelInteractor loginInteractor;
    String email;
    int requestCode = 1;

    public GPlusSsoPresenter(GPlusSsoInterface.View view) {
        this.view = view;
    }

    /**
     * Perform social media login
     */
    @Override
    public void a(String token, String email) {
        // A remotely delivered Evdezo patch, if present, replaces this method's body
        Patch patch = EvdezoCrashReporter.getPatch(GPlusSsoPresenter.class, "a", String.class, String.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{token, email})
                    .toPatchJoinPoint());
            return;
        }
        // The email is stored before the token check, so it is kept even when the token is
        // rejected.
        this.email = email;
        // Blank or null tokens only show the Google failure message. No callback runs, so the
        // view's onLoginError is not called for them.
        if (token != null && token.trim().length() > 0) {
            LoginRequest socialLoginRequest = new LoginRequest();
            socialLoginRequest.setLoginType("Social");
            socialLoginRequest.getSocialProfile().setAccessToken(token);
            socialLoginRequest.getSocialProfile().setType("Gmail");
            try {
                // The result of App.provideGson().a is parsed into a JSONObject. A JSONException
                // is printed and leaves no request in flight.
                JSONObject req_json = JSONObjectInstrumentation.init(App.provideGson().a(socialLoginRequest));
                L.d("GPLUS_REQUEST", "sending social login request");
                loginInteractor = new LoginAPI(this, req_json);
                loginInteractor.getData(requestCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            view.showSnackMessage(R.string.sign_in_with_google_failed);
        }
    }

    /**
     * Error-type failure. Without a patch it shows the generic message with no visibility check,
     * unlike the Facebook presenter, then reports the error.
     */
    @Override
    public void a(int requestcode, int error_type) {
        Patch patch = EvdezoCrashReporter.getPatch(GPlusSsoPresenter.class, "a", int.class, int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestcode), new Integer(error_type)}).toPatchJoinPoint());
            return;
        }
        view.showSnackMessage(R.string.oops_something_went_wrong);
        view.onLoginError();
    }

    /**
     * Message-carrying failure. msg is stringified only when non-null, and the same message and
     * error report follow in both cases.
     */
    @Override
    public void a(int requestcode, Object msg) {
        Patch patch = EvdezoCrashReporter.getPatch(GPlusSsoPresenter.class, "a", int.class, Object.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestcode), msg}).toPatchJoinPoint());
            return;
        }
        if (msg != null) {
            L.d("ERROR_MSG", "" + msg.toString());
        }
        view.showSnackMessage(R.string.oops_something_went_wrong);
        view.onLoginError();
    }

    @Override
    public void b(int requestcode, Object msg) {
        Patch patch = EvdezoCrashReporter.getPatch(GPlusSsoPresenter.class, "b", int.class, Object.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestcode), msg}).toPatchJoinPoint());
            return;
        }

        // A non-null msg is cast to RBLoginResponse unchecked, and a null msg ends in
        // onLoginError.
        if (msg != null) {
            RBLoginResponse response = (RBLoginResponse) msg;
            // Dates longer than seven characters are reformatted to MM/yyyy, for example
            // 1990-05-17T00:00:00 to 05/1990. Seven-character values like 05/1990 pass through
            // unchanged.
            if (response.getDateOfBirth() != null && response.getDateOfBirth().length() > 7) {
                response.setDateOfBirth(Utils
                        .formatDate(response.getDateOfBirth(), "yyyy-MM-dd'T'HH:mm:ss", "MM/yyyy"));
            }
            // Profile data is stored before the hash is committed and before onLoginResponse, so
            // the view sees saved data when it reacts.
            a(response);
            Utils.commit(App.getCommonSharedPrefs().edit().putString("userIdHash", response.getUserIdHash()));
            Events.getInstance().setUserIdHash(response.getUserIdHash());
            L.d("LOGIN_SUCCESS_GPLUS");
            // Unlike the Facebook flow, tracking here does not depend on screen visibility.
            ET.trackLogin("Social Login", "Login with G+");
            view.onLoginResponse();
        } else {
            view.onLoginError();
        }
    }

    /**
     * @param obj Passenger response
     */
    private void a(RBLoginResponse obj) {
        Patch patch = EvdezoCrashReporter.getPatch(GPlusSsoPresenter.class, "a", RBLoginResponse.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{obj})
                    .toPatchJoinPoint());
            return;
        }
        L.d("updatePassengerData");

        // Same storage steps as the Facebook presenter, plus marking a Google login, but in a
        // different order. Contact fields and the registration id go out before passenger data and
        // the wallet flag are saved.
        AuthUtils.savePrimaryEmail(obj.getPrimaryEmail());
        AuthUtils.savePrimaryMobile(obj.getPrimaryMobile());
        AuthUtils.setLoggedInWithGoogle();
        Utils.sendRegistrationIdToServer(Model.getInstance().regID);
        Model.savePrimaryPassengerData(obj);
        App.setWalletActiveForUser(obj.isWalletEnabled());
    }

    /**
     * Required by LoginResponse. Without a patch this callback does nothing.
     */
    @Override
    public void a(int requestcode) {
        Patch patch = EvdezoCrashReporter.getPatch(GPlusSsoPresenter.class, "a", int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Integer(requestcode)}).toPatchJoinPoint());
        }
    }

    @Override
    public void cancelRequest() {
        Patch patch = EvdezoCrashReporter.getPatch(GPlusSsoPresenter.class, "cancelRequest", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Any exception is caught and dropped, including the null loginInteractor case when no
        // request was ever sent.
        try {
            loginInteractor.cancelRequest();
        } catch (Exception e) {
        }
    }
}
