// Stand-in for the API servers' sign-in endpoints: User/v1/SendOtp (an OTP per phone number, kept here; the stand-in's
// "SMS" is read by a test through StandInApiServer.otpSentTo) and User/v2/SignUp with LoginType MobileNo, which checks
// the OTP: a wrong or missing one is refused with a message, the right one signs the number in (an account of
// users.json, or a new account for a new number) and answers its RBLoginResponse with the AuthToken header that names it.
// PUT User/v1/Details checks the OTP sent to a number the signed-in user verifies in the profile and keeps it.
// Google and Facebook sign-in have no stand-in here: their providers' stand-ins never sign anybody in.
package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class AuthEndpoints extends Endpoints {

    private final ProfileEndpoints profile;
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    AuthEndpoints(DataSet data, ProfileEndpoints profile) {
        super(data);
        this.profile = profile;
    }

    /** SendOtp?phoneCode=&mobile=: a new six-digit OTP for the number, which replaces the one sent before. */
    StandInApiServer.Reply sendOtp(StandInApiServer.ApiRequest request, Matcher matcher) {
        String mobile = request.query.get("mobile");
        if (mobile == null || !mobile.matches("\\d{6,15}")) {
            throw new StandInApiServer.ApiException(400, "Enter a valid mobile number");
        }
        otps.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
        JsonObject response = new JsonObject();
        response.addProperty("Status", "OTP sent");
        response.addProperty("Mobile", mobile);
        return StandInApiServer.Reply.json(response);
    }

    /** SignUp {loginType: MobileNo (or none, with emailId), mobile, otp, phoneCode}: the OTP sent last to the number signs it in, once. */
    StandInApiServer.Reply signUp(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        // No loginType: the older e-mail sign-up form, which registers its number by the same OTP and keeps its e-mail.
        String loginType = string(body, "loginType");
        if (!"MobileNo".equals(loginType) && !loginType.isEmpty()) {
            throw new StandInApiServer.ApiException(400, "This sign-in is not served");
        }
        String mobile = string(body, "mobile");
        String sent = otps.get(mobile);
        if (sent == null || !sent.equals(string(body, "otp"))) {
            throw new StandInApiServer.ApiException(400, "The OTP entered is incorrect");
        }
        otps.remove(mobile);
        JsonObject user = profile.account(mobile);
        boolean isNew = user == null;
        if (isNew) {
            user = profile.addAccount(mobile);
            user.addProperty("email", string(body, "emailId"));
        }
        JsonObject response = ProfileEndpoints.loginResponse(user);
        response.addProperty("PhoneCode", String.valueOf(body.get("phoneCode").getAsInt()));
        response.addProperty("IsNewUser", isNew);
        response.addProperty("IsAccCreated", isNew);   // a sign-up that created the account (else it signed an account in)
        return StandInApiServer.Reply.json(response).header("AuthToken", mobile);
    }

    /** Details PUT {Mobile, Otp, PhoneCode}: the OTP sent last to the number verifies it as the signed-in account's contact number. */
    StandInApiServer.Reply verifyMobile(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = profile.account(signedIn(request, "Sign in to verify a number"));
        JsonObject body = request.bodyObject();
        String mobile = string(body, "Mobile");
        String sent = otps.get(mobile);
        if (user == null || sent == null || !sent.equals(string(body, "Otp"))) {
            throw new StandInApiServer.ApiException(400, "The OTP entered is incorrect");
        }
        otps.remove(mobile);
        user.addProperty("contactMobile", mobile);   // the account keeps the number it signs in with
        return StandInApiServer.Reply.json(new JsonObject());
    }

    /** SignOut?SignOutFromAllDevices=: the session the AuthToken names ends (the token names the account: nothing to keep). */
    StandInApiServer.Reply signOut(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject response = new JsonObject();
        response.addProperty("Status", request.header("AuthToken") == null ? "No session" : "Signed out");
        return StandInApiServer.Reply.json(response);
    }

    /** The OTP last sent to the number and not yet used, or null. */
    String otpSentTo(String mobile) {
        return otps.get(mobile);
    }

    /** The name the account with the number holds, or null for an unknown number (or a deactivated account). */
    String accountName(String mobile) {
        JsonObject user = profile.account(mobile);
        return user == null || user.has("deactivated") ? null : string(user, "name");
    }

    /** The account's notification consent for the section's channel, or null while it has none kept. */
    Boolean notificationConsent(String mobile, String type, String channel) {
        return profile.notificationConsent(mobile, type, channel);
    }
}
