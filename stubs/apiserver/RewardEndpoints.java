// Stand-in for the API servers' referral endpoints the refer-and-earn screens call: the signed-in account's referral
// code (Reward/v1/ReferralCode, as ReferralCodeDetailsResponse) and its referrals (Reward/v1/GetReferralDetails, as
// ReferrerDetailsResponse), computed from /apiserver/data/referrals.json: a referred friend who has booked is CREDITED
// with the referrer's amount, one who has not is PENDING. The AuthToken header names the account by its mobile number.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class RewardEndpoints extends Endpoints {

    /** The form ReferAndEArnUtils reads a friend's sign-up date in. */
    private static final DateTimeFormatter REGISTERED = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm:ss", Locale.ENGLISH);
    /** The page a shared code links to (one of the app's link hosts). */
    private static final String SHARE_URL = "https://www.travelapp.example/refer";

    private List<JsonObject> referrals;

    RewardEndpoints(DataSet data) {
        super(data);
    }

    StandInApiServer.Reply referralCode(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject account = account(request);
        JsonObject response = new JsonObject();
        response.addProperty("ReferralCode", string(account, "code"));
        response.addProperty("ReferAndEarnTitle", title(account));
        response.addProperty("TotalEarnings", String.valueOf(earnings(account)));
        response.addProperty("ShareUrl", SHARE_URL);
        response.addProperty("ShareContent", shareContent(account));
        response.addProperty("ReferralRewardCount", credited(account));
        return StandInApiServer.Reply.json(response);
    }

    StandInApiServer.Reply referralDetails(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject account = account(request);
        JsonArray referredTo = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("referred")) {
            JsonObject friend = element.getAsJsonObject();
            boolean booked = friend.get("booked").getAsBoolean();
            JsonObject item = new JsonObject();
            item.addProperty("Status", booked ? "CREDITED" : "PENDING");
            item.addProperty("MobileNo", string(friend, "mobile"));
            item.addProperty("UserName", string(friend, "name"));
            item.addProperty("Description", booked ? "Booked a bus ticket" : "Signed up, yet to book");
            item.addProperty("DateOfRegister", LocalDateTime.now().minusDays(friend.get("daysAgo").getAsLong()).withHour(10).format(REGISTERED));
            item.addProperty("MoneyCreditedToReferrer", booked ? string(account, "referrerAmount") : "0");
            item.addProperty("Business_Unit", "BUS");
            referredTo.add(item);
        }
        JsonObject bus = new JsonObject();
        bus.addProperty("ReferAndEarnTitle", title(account));
        bus.addProperty("TotalEarnings", String.valueOf(earnings(account)));
        bus.addProperty("ShareUrl", SHARE_URL);
        bus.addProperty("ReferrCampaignAmount", account.get("referrerAmount").getAsInt());
        bus.addProperty("FriendCampaignAmount", account.get("friendAmount").getAsInt());
        bus.addProperty("TotalReferrals", String.valueOf(referredTo.size()));
        bus.addProperty("PendingReferrals", String.valueOf(referredTo.size() - credited(account)));
        bus.addProperty("ShareContent", shareContent(account));
        JsonObject response = new JsonObject();
        response.addProperty("ReferralCode", string(account, "code"));
        response.addProperty("ReferAndEarnTitle", title(account));
        response.add("BUS", bus);
        response.add("ReferredTo", referredTo);
        return StandInApiServer.Reply.json(response);
    }

    private static String title(JsonObject account) {
        return "Refer a friend and earn " + string(account, "referrerAmount") + " for each booking";
    }

    private static String shareContent(JsonObject account) {
        return "Use my code <REFCODE> to get " + string(account, "friendAmount") + " off your first bus ticket:";
    }

    private static int credited(JsonObject account) {
        int count = 0;
        for (JsonElement friend : account.getAsJsonArray("referred")) {
            if (friend.getAsJsonObject().get("booked").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    private static int earnings(JsonObject account) {
        return credited(account) * account.get("referrerAmount").getAsInt();
    }

    /** The referral account the AuthToken names: 401 without one, 404 for an account without a referral code. */
    private synchronized JsonObject account(StandInApiServer.ApiRequest request) {
        String mobile = request.header("AuthToken");
        if (mobile == null) {
            throw new StandInApiServer.ApiException(401, "Sign in to refer friends");
        }
        if (referrals == null) {
            referrals = DataSet.readData("referrals");
        }
        for (JsonObject account : referrals) {
            if (string(account, "mobile").equals(mobile)) {
                return account;
            }
        }
        throw new StandInApiServer.ApiException(404, "No referral code for this account");
    }
}
