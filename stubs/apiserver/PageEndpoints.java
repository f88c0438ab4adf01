// Stand-in for the static pages server (URLConfig STATIC_PAGES_BASE_URL): the legal and help pages the app opens in its web
// views at <base><country ISO>/<language>/<page>.html (privacy policy, terms, user agreement, ...). Each page is built
// from the request's country and language over the stand-in's data set; unknown pages and countries get 404.
package apiserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import static apiserver.DataSet.string;

final class PageEndpoints extends Endpoints {

    /** The page file names URLConfig builds, with the heading each page shows. */
    private static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("privacy.html", "Privacy policy");
        PAGES.put("terms.html", "Terms of use");
        PAGES.put("about.html", "About us");
        PAGES.put("cancellation.html", "Cancellation policy");
        PAGES.put("PQR_TnC.html", "PQR privacy policy");
        PAGES.put("UserAgreement.html", "User agreement");
        PAGES.put("WebsiteTnC.html", "Terms and conditions");
        PAGES.put("op_reg.html", "Operation regulation");
        PAGES.put("walletfaq.html", "Wallet FAQ");
        PAGES.put("loyaltyterms.html", "Loyalty programme terms");
        PAGES.put("seatassuranceterms.html", "Seat assurance terms");
        PAGES.put("ReferNEarnTerms.html", "Refer and earn terms");
        PAGES.put("ScratchCard.html", "Scratch card terms");
        PAGES.put("selfhelp.html", "Help with your trips");
        PAGES.put("complaints.html", "Book of complaints");
    }

    PageEndpoints(DataSet data) {
        super(data);
    }

    /** The page named by the path (country ISO, language, file name), as HTML for that country. */
    StandInApiServer.Reply page(StandInApiServer.ApiRequest request, Matcher path) {
        JsonObject country = data.country(path.group(1));
        String heading = PAGES.get(path.group(3));
        if (country == null || heading == null) {
            throw new StandInApiServer.ApiException(404, "No page " + request.path);
        }
        JsonObject care = country.getAsJsonObject("config").getAsJsonObject("CommonConfig").getAsJsonObject("CUSTOMERCARE");
        String html = "<!DOCTYPE html><html lang=\"" + path.group(2) + "\"><head><meta charset=\"utf-8\"><title>" + heading
                + "</title></head><body><h1>" + heading + "</h1><p>" + heading + " for travellers in " + string(country, "name")
                + ".</p><p>Questions: " + string(care, "email") + ", " + string(care, "num") + "</p></body></html>";
        return StandInApiServer.Reply.text("text/html; charset=utf-8", html);
    }
}
