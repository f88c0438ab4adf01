// Stand-in for the API servers' referral endpoints the refer-and-earn screens call: the signed-in account's referral
// code (Reward/v1/ReferralCode, as ReferralCodeDetailsResponse) and its referrals (Reward/v1/GetReferralDetails, as
// ReferrerDetailsResponse), computed from /apiserver/data/referrals.json: a referred friend who has booked is CREDITED
// with the referrer's amount, one who has not is PENDING. The AuthToken header names the account by its mobile number.
// A friend's code given at sign-up (Referral/v1/ReferralConversion, as ReferralResponse) converts for the signed-in
// account when an account there holds it: the account joins its referred friends, not booked.
// Also the account's scratch cards (scratchcards.json): their list, scratching one, and the trip screen's tile; and
// its loyalty pass (loyalty_passes.json) as the home's card.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class RewardEndpoints extends Endpoints {

    /** The form ReferAndEArnUtils reads a friend's sign-up date in. */
    private static final DateTimeFormatter REGISTERED = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm:ss", Locale.ENGLISH);
    /** The page a shared code links to (one of the app's link hosts). */
    private static final String SHARE_URL = "https://www.travelapp.example/refer";

    private final ProfileEndpoints profile;

    RewardEndpoints(DataSet data, ProfileEndpoints profile) {
        super(data);
        this.profile = profile;
    }

    /** The code in the body converts for the signed-in account (message and campaign of the code's account); an unknown code is refused. */
    synchronized StandInApiServer.Reply referralConversion(StandInApiServer.ApiRequest request, Matcher matcher) {
        String mobile = signedIn(request, "Sign in to apply a referral code");
        String code = string(request.bodyObject(), "referralCode");
        for (JsonObject referrer : records("referrals")) {
            if (string(referrer, "code").equals(code)) {
                JsonObject friend = new JsonObject();
                friend.addProperty("name", string(profile.account(mobile), "name"));
                friend.addProperty("mobile", mobile);
                friend.addProperty("daysAgo", 0);
                friend.addProperty("booked", false);
                referrer.getAsJsonArray("referred").add(friend);
                JsonObject campaign = new JsonObject();
                campaign.addProperty("CampaignConstruct", "SIGNUP");
                campaign.addProperty("FriendCampaignAmount", referrer.get("friendAmount").getAsInt());
                campaign.addProperty("MaximumRewardAmount", referrer.get("maxEarnings").getAsInt());
                campaign.addProperty("Currency", currency(countryIso(request)));
                JsonObject response = new JsonObject();
                response.addProperty("Message", "Code " + code + " applied: " + string(referrer, "friendAmount") + " off your first bus ticket");
                response.add("CampaignConfigData", campaign);
                return StandInApiServer.Reply.json(response);
            }
        }
        throw new StandInApiServer.ApiException(400, code + " is not a valid referral code");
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
        // The older refer screen's answer (Referral/v1/ReferrerDetails, as RbReferrerDetails) also needs the campaign.
        JsonObject campaign = new JsonObject();
        campaign.addProperty("FriendCampaignAmount", account.get("friendAmount").getAsInt());
        campaign.addProperty("ReferrCampaignAmount", account.get("referrerAmount").getAsInt());
        campaign.addProperty("MaximumRewardAmount", account.get("maxEarnings").getAsInt());
        response.add("CampaignConfigData", campaign);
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

    /** The account's scratch cards (OfferAPI/v1/getAllScratchCards), from /apiserver/data/scratchcards.json. */
    StandInApiServer.Reply scratchCards(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonArray cards = new JsonArray();
        for (JsonElement card : scratchAccount(request).getAsJsonArray("cards")) {
            cards.add(scratchCard(request, card.getAsJsonObject()));
        }
        return StandInApiServer.Reply.json(cards);
    }

    /** Scratching the card the body's cardId names: an ACTIVE card becomes SCRATCHED (kept); a locked or expired one can't. */
    synchronized StandInApiServer.Reply updateScratchCard(StandInApiServer.ApiRequest request, Matcher matcher) {
        String id = string(request.bodyObject(), "cardId");
        for (JsonElement element : scratchAccount(request).getAsJsonArray("cards")) {
            JsonObject card = element.getAsJsonObject();
            if (string(card, "id").equals(id)) {
                String status = string(card, "status");
                if (status.equals("LOCKED") || status.equals("EXPIRED")) {
                    throw new StandInApiServer.ApiException(400, "Card " + id + " is " + status.toLowerCase(Locale.ROOT));
                }
                card.addProperty("status", "SCRATCHED");
                return StandInApiServer.Reply.json(scratchCard(request, card));
            }
        }
        throw new StandInApiServer.ApiException(404, "No scratch card " + id);
    }

    /** The trip screen's scratch card tile (OfferAPI/v2/GetMilestoneCampaignOffers): shown while a card waits to be scratched. */
    StandInApiServer.Reply milestoneOffers(StandInApiServer.ApiRequest request, Matcher matcher) {
        int active = 0;
        for (JsonElement card : scratchAccount(request).getAsJsonArray("cards")) {
            active += string(card.getAsJsonObject(), "status").equals("ACTIVE") ? 1 : 0;
        }
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("Show", active > 0);
        confirmation.addProperty("Message1", "You have " + active + " scratch card" + (active == 1 ? "" : "s") + " to scratch");
        confirmation.addProperty("Message2", "Tap to scratch and win");
        JsonObject response = new JsonObject();
        response.add("CONFIRMATION", confirmation);
        return StandInApiServer.Reply.json(response);
    }

    /** A plain square picture of a card in one state (the URLs scratchCard names). */
    StandInApiServer.Reply scratchImage(StandInApiServer.ApiRequest request, Matcher matcher) {
        BufferedImage image = new BufferedImage(264, 264, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(Math.abs(matcher.group(0).hashCode()) & 0xFFFFFF));
        graphics.fillRect(0, 0, 264, 264);
        graphics.dispose();
        return png(image);
    }

    private static JsonObject scratchCard(StandInApiServer.ApiRequest request, JsonObject card) {
        String status = string(card, "status");
        String images = request.root + "/" + request.key + "/OfferAPI/v1/ScratchCardImage/" + string(card, "id") + "/";
        JsonObject item = new JsonObject();
        item.addProperty("TIN", string(card, "tin"));
        item.addProperty("id", string(card, "id"));
        item.addProperty("status", status);
        item.addProperty("code", string(card, "code"));
        item.addProperty("maskImage", images + "mask.png");
        item.addProperty("revealImage", images + status.toLowerCase(Locale.ROOT) + ".png");
        item.addProperty("message1", "Reward for your trip " + string(card, "tin"));
        item.addProperty("message2", status.equals("ACTIVE") ? "Scratch to see what you won" : "");
        item.addProperty("rewardMessage", "You won cashback");
        item.addProperty("rewardValue", string(card, "reward"));
        item.addProperty("maskMessage", "Scratch to reveal");
        if (card.has("scratchableInDays")) {
            item.addProperty("scratchableDate", LocalDate.now().plusDays(card.get("scratchableInDays").getAsLong())
                    .format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
        }
        return item;
    }

    /** The scratch cards of the account the AuthToken names (none for an account without any). */
    private JsonObject scratchAccount(StandInApiServer.ApiRequest request) {
        JsonObject account = signedInRecord(request, "Sign in to see your scratch cards", "scratchcards");
        if (account != null) {
            return account;
        }
        JsonObject none = new JsonObject();
        none.add("cards", new JsonArray());
        return none;
    }

    /** The home's loyalty pass card (id 12, LoyaltyPassHomePageData) of the account, from loyalty_passes.json; null without a pass. */
    static JsonObject loyaltyPassCard(String account) {
        for (JsonObject pass : DataSet.readData("loyalty_passes")) {
            if (string(pass, "mobile").equals(account)) {
                long bought = LocalDate.now().minusDays(pass.get("boughtDaysAgo").getAsLong()).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
                JsonObject item = new JsonObject();
                item.addProperty("isSuccess", true);
                item.addProperty("noOfPassAlloted", pass.get("passes").getAsInt());
                item.addProperty("noOfPassRedeemed", pass.get("redeemed").getAsInt());
                item.addProperty("purchasedOnInEpoch", bought);
                item.addProperty("totalSavings", pass.get("savings").getAsFloat());
                item.addProperty("expiresOnInEpoch", bought + pass.get("validDays").getAsLong() * 86400);
                JsonArray items = new JsonArray();
                items.add(item);
                return HomeEndpoints.homeCard(12, "Your redPass", 3, items);
            }
        }
        return null;
    }

    /** The referral account the AuthToken names: 401 without one, 404 for an account without a referral code. */
    private JsonObject account(StandInApiServer.ApiRequest request) {
        JsonObject account = signedInRecord(request, "Sign in to refer friends", "referrals");
        if (account == null) {
            throw new StandInApiServer.ApiException(404, "No referral code for this account");
        }
        return account;
    }
}
