// Stand-in for the API servers' wallet endpoints the app's wallet screens call: the signed-in account's balance
// (Wallet/v1/Balance, as WalletBalanceResponse) and its transactions (Wallet/v2/History, as WalletTransactionResponseItem),
// both computed from the account's transactions in /apiserver/data/wallets.json. The AuthToken header a signed-in app
// sends names the account by its mobile number (see TripEndpoints). Transaction days are given relative to today.
// Also the payment screen's third-party wallets: their link state and a link request, which only leads to the wallet's page.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class WalletEndpoints extends Endpoints {

    /** The date form the wallet screens read (WalletUtils). */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    WalletEndpoints(DataSet data) {
        super(data);
    }

    /**
     * The balance: core money is the core credits less core debits; offer money is the offer credits not yet expired
     * less offer debits and expiries, each offer credit listed as an offer with its expiry date (yyyy-MM-dd, as ProfileUtils reads it).
     */
    StandInApiServer.Reply balance(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject wallet = wallet(request);
        double core = 0;
        double offer = 0;
        JsonArray offers = new JsonArray();
        for (JsonElement element : wallet.getAsJsonArray("transactions")) {
            JsonObject transaction = element.getAsJsonObject();
            double amount = transaction.get("amount").getAsDouble();
            double sign = string(transaction, "action").equals("CRED") ? 1 : -1;
            if (string(transaction, "wallet").equals("core")) {
                core += sign * amount;
            } else {
                offer += sign * amount;
                if (transaction.has("expiresInDays")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("offerName", string(transaction, "text"));
                    item.addProperty("amount", amount);
                    item.addProperty("isRefundable", false);
                    item.addProperty("expirationDate", day(transaction).plusDays(transaction.get("expiresInDays").getAsLong()).toString());
                    offers.add(item);
                }
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("coreBalance", core);
        response.addProperty("offerBalance", Math.max(offer, 0));
        response.addProperty("totalBalance", core + Math.max(offer, 0));
        response.addProperty("currency", string(wallet, "currency"));
        response.addProperty("isSoftLogin", false);
        response.addProperty("isWalletEnabled", true);
        response.add("offers", offers);
        return StandInApiServer.Reply.json(response);
    }

    /** The transactions, newest first: only credits for transactionType CREDIT, debits and expiries for DEBIT; at most limit. */
    StandInApiServer.Reply history(StandInApiServer.ApiRequest request, Matcher matcher) {
        String type = request.query("transactionType");
        List<JsonObject> transactions = new ArrayList<>();
        for (JsonElement element : wallet(request).getAsJsonArray("transactions")) {
            JsonObject transaction = element.getAsJsonObject();
            boolean credit = string(transaction, "action").equals("CRED");
            if (type == null || (type.equals("CREDIT") == credit)) {
                transactions.add(transaction);
            }
        }
        transactions.sort(Comparator.comparingLong(transaction -> transaction.get("daysAgo").getAsLong()));
        String limit = request.query("limit");
        JsonArray items = new JsonArray();
        for (JsonObject transaction : transactions.subList(0, limit == null ? transactions.size() : Math.min(transactions.size(), Integer.parseInt(limit)))) {
            JsonObject item = new JsonObject();
            item.addProperty("Action", string(transaction, "action"));
            item.addProperty("Amount", transaction.get("amount").getAsDouble());
            item.addProperty("Currency", string(wallet(request), "currency"));
            item.addProperty("TransactionDate", day(transaction).format(DAY));
            item.addProperty("txt1", string(transaction, "text"));
            item.add("txt2", transaction.get("overline"));
            item.addProperty("Type", string(transaction, "wallet").equals("core") ? "Your cash" : "Offer cash");
            items.add(item);
        }
        return StandInApiServer.Reply.json(items);
    }

    private static LocalDate day(JsonObject transaction) {
        return LocalDate.now().minusDays(transaction.get("daysAgo").getAsLong());
    }

    /** Link requests the app sent (Payment/v1/walletLink), by wallet id: the phone number each names. */
    private final java.util.Map<String, String> linkRequests = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Payment/v1/walletBalance {Amount, WalletIds}: each third-party wallet of the payment screen by id. None is linked:
     * linking finishes only on the wallet's own page, which the stand-in never completes; so each offers linking.
     */
    StandInApiServer.Reply paymentWalletBalances(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        JsonObject response = new JsonObject();
        for (JsonElement id : body.has("WalletIds") ? body.getAsJsonArray("WalletIds") : new JsonArray()) {
            response.add(id.getAsString(), linkState(id.getAsString(), null));
        }
        return StandInApiServer.Reply.json(response);
    }

    /** Payment/v1/walletLink {WalletId, PhoneNo, SUrl}: the request is kept and the app is sent to the wallet's own page. */
    StandInApiServer.Reply paymentWalletLink(StandInApiServer.ApiRequest request, Matcher matcher) {
        JsonObject body = request.bodyObject();
        String id = string(body, "WalletId");
        String phone = string(body, "PhoneNo").replaceAll("[^0-9]", "");
        if (id.isEmpty() || phone.length() < 10) {
            throw new StandInApiServer.ApiException(400, "A wallet and a phone number are needed to link");
        }
        linkRequests.put(id, phone);
        JsonObject action = new JsonObject();
        action.addProperty("Type", "REDIRECT");
        action.addProperty("RedirectUrl", request.root + "/" + request.key + "/Gateway/WalletLink?walletId=" + id + "&phone=" + phone);
        return StandInApiServer.Reply.json(linkState(id, action));
    }

    /** The phone number of the last link request for the wallet, or null. */
    String linkRequest(String walletId) {
        return linkRequests.get(walletId);
    }

    /** The wallet's own sign-in page (a stand-in: it asks to sign in and never reports the wallet linked). */
    StandInApiServer.Reply walletLinkPage(StandInApiServer.ApiRequest request, Matcher matcher) {
        return StandInApiServer.Reply.text("text/html; charset=utf-8", "<html><body><h1>Sign in to your wallet</h1><p>Link wallet "
                + request.query("walletId") + " to " + request.query("phone") + "</p></body></html>");
    }

    private static JsonObject linkState(String id, JsonObject action) {
        JsonObject wallet = new JsonObject();
        wallet.addProperty("Amount", 0);
        wallet.addProperty("ColourCode", "#1D1D1D");
        wallet.addProperty("Currency", "INR");
        wallet.addProperty("IsLinked", false);
        wallet.add("Message", null);
        wallet.addProperty("WalletName", "Wallet " + id);
        wallet.addProperty("IsEligible", true);
        wallet.addProperty("IsEnabled", true);
        wallet.add("Action", action);
        return wallet;
    }

    /** The wallet of the account the AuthToken names: 401 without one, 404 for an account without a wallet. */
    private JsonObject wallet(StandInApiServer.ApiRequest request) {
        JsonObject wallet = signedInRecord(request, "Sign in to see your wallet", "wallets");
        if (wallet == null) {
            throw new StandInApiServer.ApiException(404, "No wallet for this account");
        }
        return wallet;
    }
}
