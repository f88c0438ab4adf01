/*
 * Activity that lists offers in a vertical RecyclerView. If the launching intent carries a
 * non-empty parcelable list under KEY_OFFERS, it shows that list at once; otherwise
 * OfferListPresenter fetches offers and drives this screen through the OfferListInterface.View
 * methods (progress, content, empty and error states). offersState records which state is on
 * screen: 0 when offers are shown and 1 when the empty or error view is shown, starting at -1
 * before either. onResume fetches again if the app country has changed, and onBackPressed sends
 * shortcut launches to the home screen instead of the previous screen.
 */
package in.redbus.android.offers;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;

import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.events.BusEvents;
import in.redbus.android.mvp.interfaces.OfferListInterface;
import in.redbus.android.mvp.presenter.OfferListPresenter;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class OffersListActivity extends RedbusActionBarActivity implements OfferListInterface.View {

    /**
     * Intent extra key for a parcelable list of offers; a non-empty list under this key skips the
     * network fetch.
     */
    public static final String KEY_OFFERS = "offers";
    public RecyclerView offersList;
    public TextView noOffersView;
    public FrameLayout contentLayout;
    public ProgressBar progressBar;
    public OfferListPresenter presenter;
    public LinearLayout errorMsgLayout;
    //Possible values 0 = offers shown, 1 = no offers or error shown
    public int offersState = -1;
    /**
     * Raw list taken from the KEY_OFFERS extra; stays null when the extra is absent.
     */
    public ArrayList offers = null;
    /**
     * offerCode comes from the "offercode" extra and is handed to each OffersAdapter;
     * fromShortcuts is set to "true" only when the "isFromShortcuts" extra exists, and onStart
     * checks it.
     */
    public String offerCode, fromShortcuts;

    /**
     * Read from the "from_source" extra, -1 when absent, and passed to the adapter.
     */
    public int fromSource = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_offers_list);
        setTitle(R.string.offers);
        // The presenter is created before the views are bound, but its fetch is only started at
        // the end of onCreate, after every view field is assigned.
        presenter = new OfferListPresenter(this);
        final Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null)
            offerCode = intent.getExtras().getString("offercode");

        offersList = (RecyclerView) findViewById(R.id.offers_list);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        noOffersView = (TextView) findViewById(R.id.no_offers_view);
        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        offersList.setLayoutManager(linearLayoutManager);
        errorMsgLayout = (LinearLayout) findViewById(R.id.ErrorMsgLayout);
        // Tapping the error message closes the screen with a slide-right exit animation.
        errorMsgLayout.setOnClickListener(errorClickListener);
        if (getIntent() != null) {
            fromSource = getIntent().getIntExtra("from_source", -1);
            if (getIntent().hasExtra("isFromShortcuts")) {
                fromShortcuts = "true";
            }
            offers = getIntent().getParcelableArrayListExtra(KEY_OFFERS);
        }
        // A pre-supplied list is shown directly and logged to the CLM funnel as a comma-joined
        // string of offer codes; an empty or missing list triggers presenter.fetchAllOffers().
        if (this.offers != null && this.offers.size() > 0) {
            setOfferAdapter(offers);
            hideZeroOffersLayout();
            showContentLayout();
            CLMFunnelEvent.INSTANCE.onOfferPageLaunch(getOfferListString(offers));
        } else
            presenter.fetchAllOffers();
    }

    public final View.OnClickListener errorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ErrorMsgLayout) {
                errorMsgLayout.setVisibility(View.GONE);
                OffersListActivity.this.finish();
                OffersListActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Cancels the presenter's pending offer request when the screen is destroyed.
        presenter.cancelRequest();
        super.onDestroy();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final Intent currentIntent = getIntent();
        // Refreshes offerCode from getIntent() whenever the activity receives a new intent.
        if (currentIntent != null && currentIntent.getExtras() != null)
            offerCode = currentIntent.getExtras().getString("offercode");
    }

    /**
     * The error code is only logged; the screen always shows the generic unknown-error text, hides
     * the list and progress bar, and slides the error layout down.
     */
    @Override
    public void displayOffersFetchError(int error) {
        L.d("OffersListActivity", "Error in Offers Fetch. Error code :" + error);
        offersState = 1;
        findViewById(R.id.progress_bar).setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        offersList.setVisibility(View.GONE);
        errorMsgLayout.setLayoutAnimation(Utils.setLayoutAnim_slidedown());
        errorMsgLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.ErrorMsg)).setText(getString(R.string.error_unknown_ex));

    }


    @Override
    public void hideContentLayout() {
        contentLayout.setVisibility(View.GONE);
    }


    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideSnackMessage() {

    }

    @Override
    public void hideZeroOffersLayout() {
        // Marks the offers as shown (state 0) whenever the empty view is hidden.
        offersState = 0;
        noOffersView.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // A launch from an app shortcut has no screen of its own to return to, so back opens the
        // home screen with FLAG_ACTIVITY_CLEAR_TOP and finishes this one; otherwise default back
        // navigation runs with the slide-right animation.
        final Bundle extras = getIntent().getExtras();
        final boolean isFromShortcuts = extras != null && getIntent().hasExtra("isFromShortcuts");
        if (isFromShortcuts) {
            Intent homeScreenIntent = new Intent(this, Navigator.getHomeScreenClass());
            homeScreenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(homeScreenIntent);
            finish();
        } else {
            super.onBackPressed();
            OffersListActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow behaves exactly like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the empty-offers view hidden on return when offers were already shown.
        if (offersState == 0)
            noOffersView.setVisibility(View.GONE);
        // After a country change, the current list is cleared and offers are fetched again, so
        // offers from the earlier country are not kept on screen.
        if (CountryServerConfigurationLocal.getAppCountryChanged()) {
            offersList.setAdapter(null);
            presenter.fetchAllOffers();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BusEvents.gaOpenScreen(this.getClass().getSimpleName());
        // Sends the shortcut analytics event on each start of a shortcut-launched screen.
        if (fromShortcuts == "true") {
            RBAnalyticsEventDispatcher.getInstance().getShortCutEvents().sendOfferActivityShortcutEvent();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        BusEvents.gaCloseScreen(this.getClass().getSimpleName());
    }


    @Override
    public void setOfferAdapter(List<Offer> offers) {

        // Copies the list into a new ArrayList for the adapter; an empty list shows the no-offers
        // view instead and sets state 1.
        ArrayList<Offer> offersList = new ArrayList<>();
        offersList.addAll(offers);

        if (offersList.size() > 0) {
            final OffersAdapter adapter = new OffersAdapter(getSupportFragmentManager(), offersList, offerCode, fromSource);
            this.offersList.setAdapter(adapter);
            offersState = 0;
        } else
            showZeroOffersLayout();

    }


    /**
     * Joins the non-null offer codes with commas and drops the trailing comma, for example codes
     * "A", null, "B" give "A,B". It returns null for a null or empty list, when every code is
     * null, or when any exception is thrown.
     */
    public String getOfferListString(List<Offer> offers) {
        try {
            StringBuilder stringBuilder = null;
            if (offers != null && offers.size() > 0) {
                stringBuilder = new StringBuilder();
                for (Offer offer : offers) {
                    if (offer.getOfferCode() != null) {
                        stringBuilder.append(offer.getOfferCode());
                        stringBuilder.append(",");
                    }
                }
            }
            // A zero length means no code was appended, so null is returned rather than an empty
            // string.
            if (stringBuilder != null && stringBuilder.length() != 0)
                return stringBuilder.substring(0, stringBuilder.length() - 1);

        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void showContentLayout() {
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void showSnackMessage(int msgId) {
    }

    @Override
    public void showSnackMessage(String msg) {
    }

    @Override
    public void showZeroOffersLayout() {
        // State 1 lets onResume leave the empty view visible, because it only hides that view in
        // state 0.
        offersState = 1;
        noOffersView.setVisibility(View.VISIBLE);
    }



    @Override
    public void stopInteraction(boolean stop) {

    }
}
