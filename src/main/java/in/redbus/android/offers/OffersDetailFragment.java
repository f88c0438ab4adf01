/*
 * Shows one offer's details and runs its action button inside a dialog shared across instances.
 * create stores the offer as JSON in the arguments, keeps the listener on the instance and puts
 * the dialog in a static field. onCreateView parses the offer back, fills the views and picks
 * labels from the offer's buttonActions value, read as an Actions ordinal. The click listener has
 * three jobs: the book button runs the action, a tap on the code copies it, and a tap on the link
 * opens a web view. The wallet action sets awaitingWalletActivation, which lets onResume dismiss
 * the dialog and navigate through returnAfterBooking, whose destination depends on fromSource.
 */
package in.redbus.android.offers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorralin.core.utils.L;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.home.PilgrimageActivity;
import in.redbus.android.common.screens.web.WebViewV2Activity;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.data.objects.PromotionItems;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.referral.ReferNEarnActivity;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.root.RedbusFragment;
import in.redbus.android.util.ET;
import in.redbus.android.util.Utils;
import in.redbus.android.wallets.WalletActivationActivity;
import in.redbus.android.wallets.WalletEntryActivity;

public class OffersDetailFragment extends RedbusFragment {

    public static final int LOGIN_REQUEST = 101;
    public static final int WALLET_ACTIVATION_REQUEST = 102;
    /**
     * Argument key also written by OffersAdapter when it opens the slider.
     */
    public static final String FROM_SOURCE = "from_source";
    /**
     * Values of fromSource that returnAfterBooking distinguishes. Any other value takes its
     * default home-screen branch.
     */
    public static final int FROM_PACKAGE_TAB_SCREEN = 1;
    public static final int FROM_PACKAGE_HOME_SCREEN = 2;
    public static final int FROM_RAILS_HOME_SCREEN = 3;

    /**
     * Stays -1 only until onCreateView reads the arguments. A missing key then reads as 0, which
     * takes the default branch.
     */
    public int fromSource = -1;
    public Offer offer;
    public boolean initSource;
    public boolean dismissDialogOnBookClick;
    public TextView linkView;
    public TextView bookButton;
    public TextView codeView;
    public TextView bodyView;
    public TextView body2View;
    public TextView termsView;
    /**
     * Static, so every instance shares it and each create call overwrites it. Every dismiss
     * therefore acts on the dialog passed to the most recent create.
     */
    public static Dialog sharedDialog;
    /**
     * Kept only on the instance, not in the arguments. It is checked for null before use.
     */
    public OnOfferActionListener offerActionListener;

    // Set when the wallet flow was started, checked again in onResume
    public boolean awaitingWalletActivation;
    public static String EXTRA_DISMISS_DIALOG_ON_BOOK_CLICK;

    /**
     * The offer travels as JSON because arguments hold only bundle-able values. initSource later
     * selects the apply-offer label, which the click handler compares against.
     */
    public static OffersDetailFragment create(int requestCode, Offer offer, Dialog dialog, String source, boolean initSource,
                                              boolean dismissDialogOnBookClick, OnOfferActionListener offerActionListener,
                                              int fromSource) {
        Gson gson = new Gson();
        String offerJson = gson.toJson(offer, Offer.class);

        Bundle bundle = new Bundle();
        bundle.putString("offer", offerJson);
        bundle.putBoolean("initSource", initSource);
        bundle.putBoolean(EXTRA_DISMISS_DIALOG_ON_BOOK_CLICK,dismissDialogOnBookClick);
        bundle.putInt(FROM_SOURCE, fromSource);
        OffersDetailFragment detailFragment = new OffersDetailFragment();
        detailFragment.setArguments(bundle);

        detailFragment.offerActionListener = offerActionListener;
        sharedDialog = dialog;

        return detailFragment;
    }

    public interface OnOfferActionListener {
        void onOfferApplied(String offerCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.d("TAG");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        rootView = inflater.inflate(R.layout.fragment_offer_detail, container, false);

        // With no arguments, the inflated layout is returned without any offer data or listeners.
        if (getArguments() != null) {
            fromSource = getArguments().getInt(FROM_SOURCE);
            Gson gson = new Gson();
            offer = gson.fromJson(getArguments().getString("offer"), Offer.class);
            initSource = getArguments().getBoolean("initSource", false);
            dismissDialogOnBookClick = getArguments().getBoolean(EXTRA_DISMISS_DIALOG_ON_BOOK_CLICK, false);

            // offer is dereferenced here before the null checks further down, so the "offer"
            // argument must hold valid JSON.
            String urlImage = offer.getThumbnailUrl();
            bookButton = (TextView) rootView.findViewById(R.id.text_book_ticket);
            termsView = ((TextView) rootView.findViewById(R.id.text_tc_details));
            codeView = ((TextView) rootView.findViewById(R.id.text_offer_code));
            bodyView = ((TextView) rootView.findViewById(R.id.text_offer_body));
            body2View = (TextView) rootView.findViewById(R.id.text_offer_body2);
            linkView = (TextView) rootView.findViewById(R.id.text_offer_link);
            TextView tcTitle = (TextView) rootView.findViewById(R.id.text_tc_title);
            TextView codeTitle = (TextView) rootView.findViewById(R.id.text_code_title);
            ImageView offerImage = (ImageView) rootView.findViewById(R.id.image_offer);

            // A blank URL leaves whatever image the layout defines.
            if (urlImage != null && !urlImage.trim().isEmpty()) {
                Picasso.with(getActivity())
                        .load(urlImage)
                        .placeholder(R.drawable.ic_offer_detail_min)
                        .error(R.drawable.ic_offer_detail_min)
                        .fit()
                        .into(offerImage);
            }

            // Only the string "1" marks an offer as personalized, and null or any other value gets
            // the standard label.
            if (offer != null && offer.getIsPersonalizedOffer()!=null &&  offer.getIsPersonalizedOffer().equals("1")) {
                codeTitle.setText(getString(R.string.just_for_you));

            } else {
                codeTitle.setText(getString(R.string.redbus_offer_label));
            }
            String offerDetails = offer.getDetailsBody();
            if (offerDetails != null && !offerDetails.isEmpty()) {
                tcTitle.setText(getString(R.string.termscond));
                termsView.setText(offer.getDetailsBody());
            }


            if (getActivity() instanceof RedbusActionBarActivity) {
                ET.trackOfferItemClicked(offer.getTitle());
            } else {
                ET.trackOfferItemClicked(offer.getTitle());
            }

            // With no button titles the book button is hidden and gets no listener, so no action
            // can run from this screen.
            if (offer.getButtonTitles() == null || offer.getButtonTitles().isEmpty()) {
                bookButton.setVisibility(View.GONE);
            } else {
                // The apply_offer_payment label chosen here is what the click handler later
                // matches to take the apply-offer path rather than copy and navigate.
                if (initSource) {
                    bookButton.setText(R.string.apply_offer_payment);
                }
                else
                {
                    bookButton.setText(getString(R.string.book_a_ticket));
                }
                // This check comes after the first two, so its label replaces either of them.
                if(isRydeOffer())
                {
                    bookButton.setText(getString(R.string.book_a_cab));
                }

                if (bookButton != null) {
                    bookButton.setOnClickListener(clickListener);
                }
            }
            // "1" is display-only, and the body text is set even though the view is hidden. "0"
            // shows a tappable code when one exists. Null or any other value leaves the code view
            // as the layout defines it.
            if (offer != null && offer.getIsDisplayOnlyOffer() != null && offer.getIsDisplayOnlyOffer().equals("1")) {

                body2View.setVisibility(View.GONE);
                body2View.setText(offer.getTileDescription());

            }
            else if (offer != null && offer.getIsDisplayOnlyOffer() != null && offer.getIsDisplayOnlyOffer().equals("0")) {
                if (offer.getOfferCode() != null && !offer.getOfferCode().isEmpty()) {
                    codeView.setVisibility(View.VISIBLE);
                    // Shown uppercased. Tapping the code also copies it uppercased, but the
                    // book-button paths copy the code unchanged.
                    codeView.setText(offer.getOfferCode().toUpperCase());
                    codeView.setOnClickListener(clickListener);
                }
            }
            bodyView.setText(offer.getTitle());
            // Only null hides the link, so an empty link text still shows a clickable view.
            if (offer.getLinkText() != null) {
                linkView.setText(offer.getLinkText());
                linkView.setVisibility(View.VISIBLE);
                linkView.setOnClickListener(clickListener);
            }

            // buttonActions is a decimal ordinal into Actions, so "7" gives RAILS_COPY_AND_BOOK. A
            // null, non-numeric or out-of-range value throws and is caught here, leaving action
            // null.
            Actions action = null;
            try {
                action = Actions.values()[Integer.parseInt(offer.getButtonActions())];
            } catch (Exception e) {
                action = null;
            }
            if (fromSource == FROM_RAILS_HOME_SCREEN || action == Actions.RAILS_COPY_AND_BOOK) {
                TextView offerTraverDesc = ((TextView) rootView.findViewById(R.id.text_book_desc));
                offerTraverDesc.setText(R.string.offer_travel_rails_label);
            }

            // This runs after the rails check, so for an offer matching both, the ryde label wins.
            if(isRydeOffer())
            {
                TextView offerTraverDesc = ((TextView) rootView.findViewById(R.id.text_book_desc));
                offerTraverDesc.setText(R.string.offer_travel_ryde_label);

            }

        }

        return rootView;
    }

    /**
     * Static and taking the fragment so the anonymous click listener can call it. The BusinessUnit
     * extra is fixed at 5, unlike returnAfterBooking, which derives it.
     */
    public static void openHomeScreen(OffersDetailFragment fragment) {
        Intent busIntent = new Intent(fragment.getActivity(), Navigator.getHomeScreenClass());
        busIntent.putExtra("BusinessUnit", 5);
        busIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        busIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        fragment.startActivity(busIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so one return from the wallet flow acts only once. It is
        // cleared even when the wallet feature is off, in which case nothing else happens.
        if(awaitingWalletActivation) {
            awaitingWalletActivation=false;
            if(App.getCountryFeatures().isRBWalletEnabled()) {
                if(sharedDialog!=null)
                    sharedDialog.dismiss();
                Toast.makeText(getActivity(), getActivity().getString(R.string.wallet_booking_text), Toast.LENGTH_LONG).show();
                returnAfterBooking();
            }
        }
    }

    /**
     * FROM_PACKAGE_HOME_SCREEN opens PilgrimageActivity, and FROM_RAILS_HOME_SCREEN starts
     * nothing. FROM_PACKAGE_TAB_SCREEN opens the home screen with BusinessUnit 4, and every other
     * value, including -1 and 0, uses BusinessUnit 0.
     */
    public final void returnAfterBooking() {
        switch (fromSource) {
            case FROM_PACKAGE_HOME_SCREEN:
                Intent holidayIntent = new Intent(getActivity(), PilgrimageActivity.class);
                holidayIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(holidayIntent);
                break;
            case FROM_RAILS_HOME_SCREEN:
                break;

            default:
                Intent busIntent = new Intent(getActivity(), Navigator.getHomeScreenClass());
                busIntent.putExtra("BusinessUnit", fromSource == FROM_PACKAGE_TAB_SCREEN ? 4 : 0);
                busIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                busIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(busIntent);
                break;
        }

    }

    /**
     * Constant order is the meaning of the numeric buttonActions values, so inserting or
     * reordering constants changes what each value does. For example, COPY_CODE is 0 and RYDE_BOOK
     * is 8.
     */
    public enum Actions {
        COPY_CODE, BOOK_ONLY, COPY_CODE_AND_BOOK, WALLET, HOTELS_COPY_CODE_AND_BOOK,
        HOTELS_BOOK_ONLY, REFER_AND_EARN, RAILS_COPY_AND_BOOK,RYDE_BOOK
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.text_book_ticket:
                    // An empty action returns before the analytics event, so nothing is recorded.
                    if (offer.getButtonActions() == null || offer.getButtonActions().trim().length() == 0) {
                        return;
                    }

                    PromotionItems promotionItems = new PromotionItems(offer.getIdOffer(), offer.getOfferCode(), "ActiveOffers", 0);
                    RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().sendPromotionClick(promotionItems);

                    // This copies the code and dismisses the dialog whatever the action is. The
                    // promotion click has already been sent at this point.
                    if(dismissDialogOnBookClick){
                        Utils.copyToClipboard(getContext(), offer.getOfferCode());
                        if(sharedDialog!=null)
                            sharedDialog.dismiss();
                        return;
                    }

                    if (offer.getButtonActions() == null || offer.getButtonActions().trim().length() == 0) {
                        return;
                    }
                    // The literal text "null" is treated the same as a missing action.
                    if (offer.getButtonActions().equalsIgnoreCase("null")) {
                        return;
                    }

                    // Unlike onCreateView, this parse is not wrapped, so buttonActions must hold a
                    // valid ordinal by this point.
                    Actions action = Actions.values()[Integer.parseInt(offer.getButtonActions())];

                    // The apply path needs a code, a copy action, and a button label equal to
                    // apply_offer_payment. That label is present only when initSource set it and
                    // the ryde label did not replace it.
                    if (offer.getOfferCode() != null && !(offer.getOfferCode().isEmpty()) && (action == Actions.COPY_CODE || action == Actions.COPY_CODE_AND_BOOK) && view instanceof TextView && ((TextView)view).getText().toString().equals(getString(R.string.apply_offer_payment))) {
                        if (offerActionListener != null) {
                            offerActionListener.onOfferApplied(offer.getOfferCode());
                        }

                    } else if (offer.getOfferCode() != null && !(offer.getOfferCode().isEmpty()) && (action == Actions.COPY_CODE || action == Actions.COPY_CODE_AND_BOOK)) {
                        Utils.copyToClipboard(getContext(), offer.getOfferCode());
                        returnAfterBooking();
                    } else if (action == Actions.BOOK_ONLY) {
                        returnAfterBooking();

                    } else if (action == Actions.WALLET) {
                        // Set before any launch so onResume can finish the flow on the fragment's
                        // next resume. It is set even when neither branch starts an activity.
                        awaitingWalletActivation=true;
                        if (!App.isUserAuthenticated()) {
                            Intent walletEntryIntent = new Intent(getActivity(), WalletEntryActivity.class);
                            walletEntryIntent.putExtra("activation_skippable", false);
                            walletEntryIntent.putExtra("login_context", getString(R.string.activate_wallet_context));
                            walletEntryIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(walletEntryIntent);
                        } else if (App.isWalletActivationRequired()) {
                            startActivity(new Intent(getActivity(), WalletActivationActivity.class));
                        }
                    }else if (action==Actions.HOTELS_COPY_CODE_AND_BOOK){
                        Utils.copyToClipboard(getContext(), offer.getOfferCode());
                        openHomeScreen(OffersDetailFragment.this);
                    }
                    else if(action==Actions.HOTELS_BOOK_ONLY){
                        openHomeScreen(OffersDetailFragment.this);
                    }
                    else if(action == Actions.REFER_AND_EARN){
                        Intent referEarnIntent = new Intent(getActivity(), ReferNEarnActivity.class);
                        referEarnIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(referEarnIntent);
                    }
                    else if(action == Actions.RAILS_COPY_AND_BOOK){
                        }
                    // Every action that gets this far ends by dismissing the shared dialog, if
                    // there is one.
                    if(sharedDialog!=null)
                        sharedDialog.dismiss();
                    break;

                case R.id.text_offer_code:
                    if (offer != null) {
                        // Copies the uppercased code, matching the text shown in codeView.
                        Utils.copyToClipboard(getContext(), offer.getOfferCode().toUpperCase());
                    }
                    break;

                case R.id.text_offer_link:
                    Intent intent = new Intent(getActivity(), WebViewV2Activity.class);
                // The offer's link URL goes to the web view under the contentUrl extra.
                intent.putExtra("contentUrl", offer.getLinkUrl());
                requireActivity().startActivity(intent);
                    break;
            }
        }
    };

    /**
     * True for RYDE_BOOK (ordinal 8), or for COPY_CODE_AND_BOOK (ordinal 2) when the business unit
     * equals "RYDE" ignoring case. Any exception, such as a bad ordinal or a null business unit,
     * gives false.
     */
    public final boolean  isRydeOffer()
    {

        try {
            Actions action = Actions.values()[Integer.parseInt(offer.getButtonActions())];

            if(action == Actions.RYDE_BOOK)
            {
                return true;
            }
            if(action == Actions.COPY_CODE_AND_BOOK && offer.getBusinessUnit().equalsIgnoreCase("RYDE"))
            {
                return true;
            }

        }
        catch(Exception e)
        {
            return false;
        }

        return false ;
    }

}
