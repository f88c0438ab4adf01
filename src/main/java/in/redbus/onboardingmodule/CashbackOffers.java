/*
 * Builds the onboarding page about offers and picks its description text by app country and
 * language. The "MYS" and "SGP" country codes get fixed strings. Every other country looks up a
 * per-language offer value in the feature config, formats it into an HTML string resource, and
 * falls back to a plain string when no usable value exists.
 */
package in.redbus.onboardingmodule;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.util.Utils;
import in.redbus.android.util.animations.tutorialcoreanimation.TutorialFragment;

import java.util.HashMap;

public class CashbackOffers extends TutorialFragment{

    public static CashbackOffers instance;
    /**
     * Returns a new page on each call.
     */
    public static CashbackOffers newInstance() {
        return new CashbackOffers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_offers, container, false);

        ImageView imageView = (ImageView) view.findViewById(-2063466496);
        TextView titleView = (TextView)view.findViewById(R.id.tTileView);
        TextView descriptionView = (TextView)view.findViewById(R.id.tDescription);

        // The country checks come first, so the feature config is read only when the ISO code is
        // neither "MYS" nor "SGP".
        if(AppUtils.INSTANCE.getAppCountryISO().contentEquals("MYS")) {
            descriptionView.setText(getString(R.string.onboarding_offer_desc_ft));
        }
        else if(AppUtils.INSTANCE.getAppCountryISO().contentEquals("SGP")) {
            descriptionView.setText(getString(R.string.sgp_page_five_msg_new));
        }
        else {
            HashMap<String, String> onboardingOffers = MemCache.getFeatureConfig().getOnboardingOffer();
            // The offer is used only when the map exists, is non-empty and has a non-empty entry
            // for the current app language. A null map, a missing language key or an empty value
            // all take the fallback branch.
            if (onboardingOffers != null && !onboardingOffers.isEmpty() && onboardingOffers.get(AppUtils.INSTANCE.getAppLanguage())!= null && !onboardingOffers.get(AppUtils.INSTANCE.getAppLanguage()).isEmpty()) {
                // The language's offer value is passed as a format argument into the string
                // resource, and the formatted result is then parsed as HTML.
                String text = getString(R.string.onboarding_offer_desc_cashback_new, onboardingOffers.get(AppUtils.INSTANCE.getAppLanguage()));
                // The two-argument Html.fromHtml needs API level 24, so older versions use the
                // single-argument form.
                if (Utils.isNougat()) {
                    descriptionView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    descriptionView.setText(Html.fromHtml(text));
                }
            }else {
                descriptionView.setText(getString(R.string.sgp_page_five_msg));
            }

        }

        // No views are kept in fields here and animate is not overridden, so this page's content
        // is not faded by the ratio.
        super.initOnBoardFragment(view);
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
    }
}
