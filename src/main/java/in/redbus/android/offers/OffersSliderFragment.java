/*
 * A full-screen dialog fragment that pages through offers with a ViewPager whose swiping is turned
 * off. onCreateView reads the arguments: a JSON offer list, the start position, flags for the
 * detail pages, and an optional offer code. With an offer code, the pager stays hidden while
 * OfferDetailsNetworkManager fetches that offer, and the OffersSliderFragment$2 callback fills
 * offers and calls showOffers. Without one, the pages are built straight away. The inner adapter
 * reads the shared fields offers, offerCode, initSource, dismissDialogOnBookClick, actionListener
 * and fromSource each time it creates a page.
 */
package in.redbus.android.offers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;

import in.redbus.android.R;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import in.redbus.android.customviews.LockableViewPager;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.util.Utils;

import java.util.ArrayList;

/**
 * This fragment class is a pager for all the offers.
 * This is just a wrapper fragment for the {@link OffersDetailFragment} fragment.
 * This fragment should be opened as a dialog fragment. When an offer code is passed, getOfferDetailsByOfferCode is called from this class,
 * and the offers are shown only if that call is successful.
 */
public class OffersSliderFragment extends DialogFragment {

    /**
     * Passed to setStyle as the style constant; 0 is DialogFragment.STYLE_NORMAL, and the theme
     * argument supplies the full-screen look.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Keeps -1 only when there are no arguments, because Bundle.getInt returns 0 for a missing
     * "from_source" key.
     */
    public int fromSource = -1;
    public View rootView;
    public boolean initSource, dismissDialogOnBookClick;
    public String toolBarText, offerCode;
    /**
     * Index into offers that picks the toolbar title, the analytics event and the first page
     * shown; it becomes 0 when the key is absent.
     */
    public int position = 0;
    /**
     * Stays null when there are no arguments or no "offersList" string, because Gson returns null
     * for null input.
     */
    public ArrayList<Offer> offers;
    public LockableViewPager viewPager;
    public OffersDetailFragment.OnOfferActionListener actionListener;
    public OfferDetailsNetworkManager networkManager;
    public LinearLayout progressLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(DEFAULT_VALUE, R.style.FullScreenDialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before any content is set, so it happens before the
        // dialog is returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_offers_slider, container, false);
        viewPager = (LockableViewPager) rootView.findViewById(R.id.lockableViewPager);
        // With swiping off, the visible page changes only through setCurrentItem.
        viewPager.setSwipeEnabled(false);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progress_layout);
        Bundle args = getArguments();
        networkManager = new OfferDetailsNetworkManager();
        if (args != null) {
            fromSource = args.getInt("from_source");
            Gson gson = new Gson();
            String offersJson = args.getString("offersList");
            position = args.getInt("position");
            toolBarText = args.getString("toolBarText");
            dismissDialogOnBookClick = args.getBoolean(OffersDetailFragment.EXTRA_DISMISS_DIALOG_ON_BOOK_CLICK, false);
            initSource = args.getBoolean("initSource", false);
            offerCode = args.getString("OFFER_CODE");
            // The anonymous TypeToken subclass keeps the List<Offer> element type that erasure
            // would otherwise drop, so Gson builds Offer objects.
            offers = gson.fromJson(offersJson, new OffersSliderFragment$1().getType());
        }
        // The fetch is asynchronous. The toolbar title and analytics event below are therefore
        // worked out from the argument offers, not from the fetched one.
        if (null !=  offerCode) {
            viewPager.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            networkManager.getOfferDetailsByOfferCode(offerCode, new OffersSliderFragment$2(this));
        } else {
            showOffers();
        }
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        final TextView toolbarTitle = (TextView) rootView.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());
        // A personalised flag of exactly "1" on the current offer gives the upper-cased
        // exclusive-offer title.
        if (null != offers && !offers.isEmpty() && (((offers.get(position)).getIsPersonalizedOffer() != null) && offers.get(position).getIsPersonalizedOffer().equals("1"))) {
            toolbarTitle.setText(getString(R.string.exclusive_offer).toUpperCase());
        } else if (isRailsOffer()) {
            toolbarTitle.setText(getString(R.string.rails_offer));
        } else {
            // The button-action string is parsed as an index into Actions.values(), so "2" selects
            // the third constant. Any exception, including a non-numeric string, an out-of-range
            // index or a null business unit, is swallowed and leaves isRydeOffer false, which
            // gives the redbus title.
            boolean isRydeOffer = false;
            try {
                if (null != offers && !offers.isEmpty() && offers.get(position).getButtonActions() != null) {
                    if (OffersDetailFragment.Actions.values()[Integer.parseInt(offers.get(position).getButtonActions())] == OffersDetailFragment.Actions.RYDE_BOOK) {
                        isRydeOffer = true;
                    } else if (OffersDetailFragment.Actions.values()[Integer.parseInt(offers.get(position).getButtonActions())] == OffersDetailFragment.Actions.COPY_CODE_AND_BOOK && offers.get(position).getBusinessUnit().equalsIgnoreCase("RYDE")) {
                        isRydeOffer = true;
                    }
                }

            } catch (Exception e) {
            }
            if (isRydeOffer) {
                toolbarTitle.setText(getString(R.string.ryde_offer));
            } else {
                toolbarTitle.setText(getString(R.string.redbus_offer));
            }
        }

        // The analytics event reports the offer at position from the arguments.
        if (offers!=null && !offers.isEmpty()) {
            Offer offer = offers.get(position);
            CLMFunnelEvent.INSTANCE.onOfferDetailLaunch(offer.getOfferCode(), offer.getTitle());
        }

        // An explicit toolbar text overrides whichever title was chosen above.
        if (toolBarText != null)
            toolbarTitle.setText(toolBarText);

        return rootView;
    }

    /**
     * Requires offers to be non-null, because the adapter's getCount reads its size. If the
     * fragment is no longer attached, it dismisses the dialog with the error toast instead.
     */
    public final void showOffers() {
        if (getActivity() != null && isAdded()) {
            ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // The offscreen limit equals the page count, so every detail fragment is kept alive
            // once created.
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            // The large-padding integer resource is treated as dp and converted to pixels for the
            // gap between pages.
            viewPager.setPageMargin(Utils.dpToPx(getResources().getInteger(R.integer.padding_large), getActivity()));
            viewPager.setCurrentItem(position);
        } else {
            dismissDialog();
        }
    }

    /**
     * Unlike the Ryde check above, this catches only parse and index errors; a null offer list or
     * a null button action returns false without parsing.
     */
    private boolean isRailsOffer() {
        try {
            return null != offers && !offers.isEmpty() && offers.get(position).getButtonActions() != null && OffersDetailFragment.Actions.values()[Integer.parseInt(offers.get(position).getButtonActions())] == OffersDetailFragment.Actions.RAILS_COPY_AND_BOOK;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same manager instance that started the offer-code request in onCreateView.
        networkManager.cancelOfferDetailsApiCall();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Pages take actionListener when they are created in getItem, so a listener registered after
     * pages exist does not reach them.
     */
    public void registerListener(OffersDetailFragment.OnOfferActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Does nothing when there is no dialog. Otherwise it dismisses and shows the generic error
     * toast, both after a failed fetch and when showOffers finds the fragment detached.
     */
    public final void dismissDialog() {
        if (getDialog() != null) {
            getDialog().dismiss();
            Toast.makeText(getActivity(), getResources().getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the child fragment manager, so the detail pages belong to this fragment rather than to
     * the activity.
     */
    public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public OffersDetailFragment getItem(int position) {
            // Every page gets the same dialog, offer code, flags and listener; only the index and
            // the offer differ.
            return OffersDetailFragment.create(position, offers.get(position), getDialog(), offerCode, initSource, dismissDialogOnBookClick, actionListener, fromSource);
        }

        @Override
        public int getCount() {
            return offers.size();
        }

    }
}
