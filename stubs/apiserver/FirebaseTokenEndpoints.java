// Stand-in for the API servers' Firebase token endpoint (User/v1/Firebase, FireBaseTokenManager): for the signed-in
// account (AuthToken) and its own e-mail it answers the e-mail's hash, which names the user's nodes in the Realtime
// Database, and a custom token shaped as a JWT whose payload names that user ("uid"), signed with this server's key.
package apiserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Locale;
import java.util.regex.Matcher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static apiserver.DataSet.string;

final class FirebaseTokenEndpoints extends Endpoints {

    private final ProfileEndpoints profile;
    private final byte[] key = new byte[32];

    FirebaseTokenEndpoints(DataSet data, ProfileEndpoints profile) {
        super(data);
        this.profile = profile;
        new SecureRandom().nextBytes(key);
    }

    /** Firebase {Email}: {FbAuthToken, EmailHash} for the signed-in account's e-mail; another e-mail is refused. */
    StandInApiServer.Reply token(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject user = profile.account(signedIn(request, "Sign in first"));
        String email = string(request.bodyObject(), "Email").trim().toLowerCase(Locale.ROOT);
        if (user == null || email.isEmpty() || !email.equals(string(user, "email").toLowerCase(Locale.ROOT))) {
            throw new StandInApiServer.ApiException(400, "The e-mail is not the signed-in account's");
        }
        try {
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(email.getBytes(StandardCharsets.UTF_8))) {
                hash.append(String.format("%02x", b));
            }
            Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
            String unsigned = base64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + base64.encodeToString(("{\"uid\":\"" + hash + "\",\"iat\":" + System.currentTimeMillis() / 1000 + "}")
                    .getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            JsonObject response = new JsonObject();
            response.addProperty("FbAuthToken", unsigned + "." + base64.encodeToString(mac.doFinal(unsigned.getBytes(StandardCharsets.UTF_8))));
            response.addProperty("EmailHash", hash.toString());
            return StandInApiServer.Reply.json(response);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
