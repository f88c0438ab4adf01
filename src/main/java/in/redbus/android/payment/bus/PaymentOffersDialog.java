/*
 * A dialog fragment fetches offers and passes on only those whose action copies a code. onAttach
 * takes the host activity as the OfferDialogClickListener. onCreateView inflates the list layout
 * and asks an OfferLabelViewPresenter, with this fragment as its view, to fetch offers. The
 * presenter reports back through the OfferCodeListInterface.View callbacks. onOfferLoaded then
 * hides the progress bar, filters the list and hands the result to the listener's offerRetreived.
 */
package in.redbus.android.payment.bus;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import in.redbus.android.R;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.offers.OffersDetailFragment;
import in.redbus.android.payment.bus.otb.OfferCodeListInterface;
import in.redbus.android.payment.bus.otb.OfferLabelViewPresenter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PaymentOffersDialog extends DialogFragment implements View.OnClickListener, OfferCodeListInterface.View {

    public static String TAG = "PaymentOffersDialog";
    private OfferDialogClickListener listener;
    private LinearLayout mOffersView;
    private ProgressBar mOffersProgress;

    /**
     * It takes no arguments and sets none, so the dialog carries no state from its creator.
     */
    public static PaymentOffersDialog newInstance() {
        PaymentOffersDialog offersDialog = new PaymentOffersDialog();

        return offersDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the cast fails, listener stays null. onOfferLoaded then throws on the
            // offerRetreived call, the catch there swallows it, and no toast appears.
            listener = (OfferDialogClickListener) context;
        } catch (ClassCastException e) {
            // The host does not implement the listener; it stays unset.
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE, theme = android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth;
        setStyle(style, theme);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Applies the app's dialog animation style to the window's enter and exit transitions.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_offer_list_payment, container, false);
        mOffersView = v.findViewById(R.id.offers_list);
        mOffersProgress = v.findViewById(R.id.progress);
        RadioGroup offerGroup = new RadioGroup(getActivity());
        offerGroup.setOrientation(RadioGroup.HORIZONTAL);

        // The fetch starts on every view creation, so a recreated view requests the offers again.
        new OfferLabelViewPresenter(this).fetchOffers();
        return v;
    }

    @Override
    public void onOfferLoaded(List<Offer> offers) {
        ArrayList<Offer> mOfferCodes = new ArrayList<Offer>();
        // The progress bar is swapped for the list before filtering, so it stays hidden even if
        // the filtering or the listener call fails.
        mOffersProgress.setVisibility(View.GONE);
        mOffersView.setVisibility(View.VISIBLE);
        try {

            for (Offer offer : offers) {
                // The emptiness test trims the action text, but the parse below does not. So " 2"
                // is not blank, yet it fails to parse and the offer is skipped.
                if (offer.getButtonActions() == null ||
                        offer.getButtonActions().trim().length() == 0 ||
                        offer.getButtonActions().equalsIgnoreCase("null")) {
                    continue;
                }
                // The action text is used as an ordinal into Actions. Non-numeric or out-of-range
                // text skips only that offer.
                OffersDetailFragment.Actions act;
                try {
                    int actionCode = Integer.parseInt(offer.getButtonActions());
                    act = OffersDetailFragment.Actions.values()[actionCode];
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    continue;
                }
                // Only the two code-copying actions pass. For example, "-1" falls out earlier on
                // the array index, and any other valid ordinal is dropped here.
                if (act != OffersDetailFragment.Actions.COPY_CODE && act != OffersDetailFragment.Actions.COPY_CODE_AND_BOOK) {

                    continue;
                }
                mOfferCodes.add(offer);
            }
            listener.offerRetreived(mOfferCodes);

            Toast.makeText(getActivity(), "Offers Retrieved", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    @Override
    public void onOfferLoadError() {

    }

    @Override
    public void onNoValidOffer() {

    }

    /**
     * The host activity implements this interface; of its three methods, this dialog calls only
     * offerRetreived.
     */
    public interface OfferDialogClickListener {

        void offerClicked();

        void dialogClosed();

        void offerRetreived(ArrayList<Offer> offers);
    }
}
