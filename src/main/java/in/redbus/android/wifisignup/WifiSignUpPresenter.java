/*
 * Runs a sign-up screen against the network: it checks whether an account already exists, requests
 * an OTP and registers the user, and reports each step to the injected view through snack
 * messages, the progress bar, interaction blocking and result callbacks. Each request is a
 * LoginNetworkManager call subscribed with an anonymous NetworkCallSingleObserver and added to the
 * one shared CompositeDisposable, which cancelRequest disposes. The existence check ends with an
 * already-exists message on success, with view.initiateOTP on a 404 error, and with the error
 * shown otherwise. registerUser sends the OTP together with the email, mobile, Base64 password and
 * numeric phone code. Patch lookups come in two forms: in some methods a patch that calls super
 * lets this body run, and in others it hands the call to the superclass and this body is skipped.
 */
package in.redbus.android.wifisignup;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.personalisation.RBLoginResponse;
import in.redbus.android.data.objects.personalisation.SignUpRequest;
import in.redbus.android.error.NetworkError;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.login.SignUpFragmentPresenter;
import in.redbus.android.login.network.LoginNetworkManager;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.disposables.CompositeDisposable;

import java.io.UnsupportedEncodingException;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * Each method below first asks EvdezoCrashReporter for a patch. When one is returned and does not
 * call super, the patch runs in place of the body, and its result, if any, is returned as is.
 */
@EvdezoInclude
public class WifiSignUpPresenter extends SignUpFragmentPresenter implements WiFiSignUpInterface.Presenter {

	/**
	 * Holds the subscription of every request made here. It is final and never replaced, and a
	 * disposed CompositeDisposable disposes anything added to it, so once cancelRequest has run,
	 * later requests from this presenter are cancelled as soon as they are added.
	 */
	private final CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Kept with the narrower WiFiSignUpInterface.View type so showValidationError can be called;
	 * the superclass is given the same object.
	 */
	private final WiFiSignUpInterface.View view;
	/**
	 * Package-private so the members injector can assign it directly; it is null until the
	 * constructor's inject call returns.
	 */
	@Inject
	LoginNetworkManager loginNetworkManager;
	/**
	 * Prefix for error logs, joined to the text with no separator.
	 */
	private static final String logTag = WifiSignUpPresenter.class.getSimpleName();

	public WifiSignUpPresenter(WiFiSignUpInterface.View view) {
		super(view);
		this.view = view;
		// Must stay after super(view): the app component fills loginNetworkManager here, and every
		// request method dereferences it.
		App.getAppComponent().inject(this);
	}

	/**
	 * Validates the fields; when the first name is empty the error is shown on the view.
	 * Returns false only when the superclass check fails and a first name is given.
	 */
	public boolean validateFields(String emailId, String mobile, String password, String phoneCode, String firstName) {
		boolean result = true;
		// checkUserExistence asks for the same name "b" with four String types instead of five, so
		// the parameter list is all that separates the two lookups.
		Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpPresenter.class, "b", String.class, String.class,
				String.class, String.class, String.class);
		if (patch != null && !patch.callSuper()) {
			return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
					.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
					.setArguments(new Object[]{emailId, mobile, password, phoneCode, firstName}).toPatchJoinPoint()));
		}
		// The first name is only looked at when the superclass check fails; when that check
		// passes, the result stays true whatever the first name is.
		if (!super.isInputValid(emailId, mobile, password, phoneCode)) {
			// Trimming makes a blank name count as missing: "  " trims to length 0 and is treated
			// as empty. A null firstName throws NullPointerException here.
			boolean isFirstNameValid = firstName.trim().length() != 0;
			StringBuffer errorMessage = new StringBuffer();
			ForegroundColorSpan fcsRed = new ForegroundColorSpan(Color.WHITE);
			if (!isFirstNameValid) {
				errorMessage.delete(0, errorMessage.length());
				Spannable spannable = new SpannableStringBuilder(errorMessage);
				spannable.setSpan(fcsRed, 0, errorMessage.length(), 0);
				view.showValidationError(errorMessage);
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Shows a validating message and asks the server whether the email and mobile already belong
	 * to an account. A success response means one does; a 404 error means none does and the OTP
	 * step starts; other errors and a missing connection are shown on the view.
	 */
	public void checkUserExistence(String emailId, String mobile, String phoneCode, String password) {
		Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpPresenter.class, "b", String.class, String.class,
				String.class, String.class);
		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch()).setTarget(this)
					.setArguments(new Object[]{emailId, mobile, phoneCode, password}).toPatchJoinPoint());
			return;
		}
		view.showSnackMessage(R.string.validating_user);

		// String.replace drops every '+' from the phone code, so "+91" is sent as "91". The
		// subscription is added to disposables so cancelRequest can stop it.
		disposables.add(loginNetworkManager.checkUserExists(emailId, phoneCode.replace("+", ""), mobile, true)
				.subscribeWith(new NetworkCallSingleObserver() {
					@Override
					public void onCallSuccess(Object data) {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
									.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
									.setTarget(this).setArguments(new Object[]{data}).toPatchJoinPoint());
							return;
						}
						// The response must be a JSONObject; any other type throws
						// ClassCastException here.
						handleUserCheckResponse((JSONObject) data);
					}

					public void handleUserCheckResponse(JSONObject data) {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", JSONObject.class);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
									.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
									.setTarget(this).setArguments(new Object[]{data}).toPatchJoinPoint());
							return;
						}
						// A successful response means an account already exists
						handleUserAlreadyExists();
					}

					@Override
					public void onNetworkError(NetworkErrorType networkError) {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError",
								NetworkErrorType.class);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
									.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
									.setTarget(this).setArguments(new Object[]{networkError}).toPatchJoinPoint());
							return;
						}
						handleNetworkError(networkError);
					}

					@Override
					public void onNoInternet() {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
									.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
									.setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
							return;
						}
						// Only the message is shown; unlike the register and OTP observers,
						// interaction and the progress bar are left as they are.
						view.showSnackMessage(R.string.no_internet);
						return;
					}
				}));
	}

	/**
	 * Has no patch hook. A 404 status continues sign-up, while any other code, such as 500,
	 * releases the screen and shows the error. networkError must not be null, since its status
	 * code is read first.
	 */
	private void handleNetworkError(NetworkErrorType networkError) {
		if (networkError.getStatusErrorCode() != 404) {
			view.stopInteraction(false);
			view.hideProgressBar();
			view.showErrorFromNetwork(networkError);
		} else {
			// 404: the user is not associated with any existing account, continue with the OTP
			view.initiateOTP();
		}
	}

	/**
	 * Ends the existence check: the screen is released, the progress bar hidden and the
	 * already-exists message shown, and no OTP is started.
	 */
	private void handleUserAlreadyExists() {
		Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpPresenter.class, "c", null);
		if (patch != null && !patch.callSuper()) {
			patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
					.setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
			return;
		}
		L.debug("got response for checking user existence");
		view.stopInteraction(false);
		view.hideProgressBar();
		view.showSnackMessage(R.string.user_already_exist);
		return;
	}

	/**
	 * Reports the input as not valid unless a patch delegates to the superclass check.
	 */
	@Override
	public boolean isInputValid(String emailId, String mobile, String password, String phoneCode) {
		// The name "a" is also used by onCredentialsChecked, registerUser and
		// onReferralCodeChanged, each with a different parameter list.
		Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpPresenter.class, "a", String.class, String.class,
				String.class, String.class);
		if (patch != null) {
			if (!patch.callSuper()) {
				return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
						.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
						.setArguments(new Object[]{emailId, mobile, password, phoneCode}).toPatchJoinPoint()));
			}
			return super.isInputValid(emailId, mobile, password, phoneCode);
		}
		return false;
	}

	/**
	 * Does nothing unless a patch delegates to the superclass implementation.
	 */
	@Override
	public void onCredentialsChecked(String emailId, String mob, String pass) {
		Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpPresenter.class, "a", String.class, String.class,
				String.class);
		if (patch != null) {
			if (!patch.callSuper()) {
				patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
						.setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{emailId, mob, pass})
						.toPatchJoinPoint());
			} else {
				super.onCredentialsChecked(emailId, mob, pass);
			}
		}
	}

	/**
	 * Registers an user,
	 * if successful on the view invokes {@link SignUpInterface.View#onRegisterUserSuccess() onRegisterUserSuccess}, else calls {@link SignUpInterface.View#onRegisterUserError() onRegisterUserError}
	 */
	@Override
	public void registerUser(String emailId, String mobile, String password, String otp, String phoneCode) {
		Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpPresenter.class, "a", String.class, String.class,
				String.class, String.class, String.class);
		// Here a patch that calls super hands the whole request to the superclass registerUser;
		// either way, this body does not run.
		if (patch != null) {
			if (!patch.callSuper()) {
				patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
						.setMethod(patch.getMethodForPatch()).setTarget(this)
						.setArguments(new Object[]{emailId, mobile, password, otp, phoneCode}).toPatchJoinPoint());
			} else {
				super.registerUser(emailId, mobile, password, otp, phoneCode);
			}
			return;
		}
		// Blocks input until a response arrives. Only an error or a lost connection releases it again.
		view.stopInteraction(true);
		view.showSnackMessage(R.string.registering_user);

		SignUpRequest signUpRequest = new SignUpRequest();
		signUpRequest.setEmailId(emailId);
		signUpRequest.setMobile(mobile);
		try {
			// The password's UTF-8 bytes are Base64-encoded with Base64.DEFAULT, which wraps long
			// output and ends it with a newline, so "abc" is sent as "YWJj\n". Every Java platform
			// supports UTF-8, so the catch below only logs, and the request would then go out
			// without a password.
			signUpRequest.setPassword(Base64.encodeToString(password.getBytes("utf-8"), Base64.DEFAULT));
		} catch (UnsupportedEncodingException e) {
			L.e(logTag + " setPassword UnsupportedEncodingException");
		}
		signUpRequest.setOtp(otp);
		// Only the first '+' is removed before parsing: "+91" becomes 91 and "91" stays 91. A code
		// that is not an integer after that, such as "+91-1", throws NumberFormatException out of
		// registerUser after the view has already been blocked.
		signUpRequest.setPhoneCode(Integer.parseInt(phoneCode.indexOf('+') > -1 ? phoneCode.replaceFirst("\\+", "") : phoneCode));

		// Added to disposables like the other requests, so cancelRequest also stops a registration
		// in progress.
		disposables.add(loginNetworkManager.signUp(signUpRequest)
				.subscribeWith(new NetworkCallSingleObserver() {
					@Override
					public void onCallSuccess(Object data) {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
									.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
									.setTarget(this).setArguments(new Object[]{data}).toPatchJoinPoint());
							return;
						}
						// The response must be an RBLoginResponse; any other type throws
						// ClassCastException.
						handleRegisterResponse((RBLoginResponse) data);
					}

					public void handleRegisterResponse(RBLoginResponse data) {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", RBLoginResponse.class);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
									.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
									.setTarget(this).setArguments(new Object[]{data}).toPatchJoinPoint());
							return;
						}
						view.hideProgressBar();
						view.onRegisterUserSuccess();
					}

					@Override
					public void onNetworkError(NetworkErrorType networkError) {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError",
								NetworkErrorType.class);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
									.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
									.setTarget(this).setArguments(new Object[]{networkError}).toPatchJoinPoint());
							return;
						}
						// A null error ends the callback before anything is logged, so the view is
						// neither released nor told.
						if (networkError == null)
							return;
						// The tag and code are joined with nothing between them, e.g.
						// "WifiSignUpPresenter404".
						L.e(logTag + networkError.getStatusErrorCode());
						handleRegisterError(networkError);
					}

					@Override
					public void onNoInternet() {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
									.setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch())
									.setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
							return;
						}
						// The screen is released and the user told the connection is lost.
						view.stopInteraction(false);
						view.hideProgressBar();
						view.showSnackMessage(R.string.no_internet);
						return;
					}
				}));
	}

	/**
	 * Has no patch hook. The screen is released and the progress bar hidden before the error is
	 * shown, and onRegisterUserError is called last.
	 */
	private void handleRegisterError(NetworkError error) {
		view.stopInteraction(false);
		view.hideProgressBar();
		view.showErrorFromNetwork(error);
		view.onRegisterUserError();
		return;
	}

	/**
	 * Disposes the pending network calls, if not already disposed.
	 */
	@Override
	public void cancelRequest() {
		Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpPresenter.class, "cancelRequest", null);
		if (patch != null) {
			if (!patch.callSuper()) {
				patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
						.setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
						.toPatchJoinPoint());
			} else {
				super.cancelRequest();
			}
			return;
		}
		if (disposables.isDisposed())
			return;
		disposables.dispose();
	}

	/**
	 * With no patch, a null code goes to onReferralValueNull and any other value, the empty string
	 * included, goes to onReferralValueNotNull.
	 */
	@Override
	public void onReferralCodeChanged(String referralCode) {
		Patch patch = EvdezoCrashReporter.getPatch(WifiSignUpPresenter.class, "a", String.class);
		if (patch != null) {
			if (!patch.callSuper()) {
				patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
						.setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{referralCode})
						.toPatchJoinPoint());
			} else {
				super.onReferralCodeChanged(referralCode);
			}
			return;
		}
		if (referralCode == null) {
			view.onReferralValueNull();
			return;
		} else {
			view.onReferralValueNotNull(referralCode);
		}
	}

	/**
	 * Requests otp from the server.
	 */
	public void requestOtp(String input, String phoneCode) {
		// The phone code goes to the server as given, '+' included, unlike in checkUserExistence.
		// This method has no patch hook of its own. Without patches, success does nothing, and
		// errors release the screen and are shown on the view.
		disposables.add(loginNetworkManager.requestOtp(input, phoneCode)
				.subscribeWith(new NetworkCallSingleObserver() {
					@Override
					public void onCallSuccess(Object data) {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCallSuccess", Object.class);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
									.setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{data})
									.toPatchJoinPoint());
							return;
						}
						// Void has no instances, so only a null response passes this cast; any
						// other object throws ClassCastException.
						handleOtpResponse((Void) data);
					}

					public void handleOtpResponse(Void data) {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "a", Void.class);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
									.setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{data})
									.toPatchJoinPoint());
						}
					}

					@Override
					public void onNetworkError(NetworkErrorType networkError) {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNetworkError",
								NetworkErrorType.class);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
									.setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{networkError})
									.toPatchJoinPoint());
							return;
						}
						L.e("onNetworkError error in WifiSignUpPresenter wile fetching OTP");
						view.stopInteraction(false);
						view.hideProgressBar();
						// networkError is passed on as given; there is no null check here as in
						// the registration observer.
						view.showErrorFromNetwork(networkError);
					}

					@Override
					public void onNoInternet() {
						Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onNoInternet", null);
						if (patch != null && !patch.callSuper()) {
							patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
									.setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
									.toPatchJoinPoint());
							return;
						}
						view.stopInteraction(false);
						view.hideProgressBar();
						view.showSnackMessage(R.string.no_internet);
					}
				}));
	}
}
