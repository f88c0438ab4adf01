/*
 * Shows a dialog that breaks a hotel price into base price, discount, tax and wallet credit, plus
 * the total that results. newInstance stores the values in the argument Bundle, and onCreate reads
 * them back and computes the total. onCreateView then inflates the layout, binds the views through
 * ButterKnife and fills them in setupViews. onStart dims the screen behind the dialog. Each method
 * first asks getPatch whether a replacement should run instead of its own body.
 */
package in.redbus.android.hotel;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class DiscountBreakupDialogFragment extends DialogFragment {

    public static final String TAG = "DISCOUNT_BREAKUP_DIALOG";
    private float hotelPrice;
    private float discPrice;
    private float taxPrice;
    /**
     * This is not passed in but derived in onCreate, and it stays 0 when the arguments lack
     * hotel_price or disc_price.
     */
    private float finalPrice;
    private String preOfferCode;
    private float walletAmount;

    @BindView(R.id.hotel_price)
    TextView hotelPriceTextView;

    @BindView(R.id.offer_price)
    TextView discPriceTextView;

    @BindView(R.id.tax_price)
    TextView taxPriceTextView;

    @BindView(R.id.final_price)
    TextView finalPriceTextView;

    @BindView(R.id.per_night_text)
    TextView perNightLabelTextView;

    @BindView(R.id.offer_preapplied)
    TextView preappliedOfferTextView;

    @BindView(R.id.offer_label)
    TextView preappliedOfferLabelTextView;

    @BindView(R.id.wallet_price)
    TextView walletPrice;

    @BindView(R.id.image_close)
    ImageView closeImage;

    @BindView(R.id.pre_applied_wrapper)
    LinearLayout preAppliedOfferWrapper;

    @BindView(R.id.walletWrapper)
    LinearLayout walletWrapper;

    /**
     * The values go into the argument Bundle rather than fields, so they survive when the
     * framework recreates the fragment. The keys here must match the ones onCreate reads.
     */
    public static DiscountBreakupDialogFragment newInstance(float hotelPrice, float discPrice, float taxPrice,
                                                            String preOfferCode, float walletAmount) {
        Patch patch = EvdezoCrashReporter.getPatch(DiscountBreakupDialogFragment.class, "newInstance", float.class, float.class, float.class, String.class, float.class);
        if (patch != null && !patch.callSuper()) {
            return (DiscountBreakupDialogFragment) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(DiscountBreakupDialogFragment.class).setArguments(new Object[]{new Float(hotelPrice), new Float(discPrice), new Float(taxPrice), preOfferCode, new Float(walletAmount)}).toPatchJoinPoint());
        }
        Bundle bundle = new Bundle();
        bundle.putFloat("hotel_price", hotelPrice);
        bundle.putFloat("disc_price", discPrice);
        bundle.putFloat("tax_price", taxPrice);
        bundle.putString("pre_offer_code", preOfferCode);
        bundle.putFloat("hotelWalletAmount", walletAmount);
        DiscountBreakupDialogFragment discountBreakupDialogFragment = new DiscountBreakupDialogFragment();
        discountBreakupDialogFragment.setArguments(bundle);
        return discountBreakupDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(DiscountBreakupDialogFragment.class, "onCreate", android.os.Bundle.class);
        if (patch != null) {
            // When a patch asks for the normal path, only super.onCreate runs; the style and
            // argument reading below are skipped, so all price fields keep their defaults.
            if (patch.callSuper()) {
                super.onCreate(savedInstanceState);
            } else {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            }
        } else {
            super.onCreate(savedInstanceState);
            // setStyle only takes effect if called before the dialog is created, which is why it
            // sits in onCreate.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_No_Border);
            Bundle bundle = getArguments();
            // Reads the values only when both the hotel_price and disc_price keys are present; a
            // missing tax, code or wallet entry then reads as 0 or null.
            if (bundle.containsKey("hotel_price") && bundle.containsKey("disc_price")) {
                hotelPrice = bundle.getFloat("hotel_price");
                discPrice = bundle.getFloat("disc_price");
                taxPrice = bundle.getFloat("tax_price");
                preOfferCode = bundle.getString("pre_offer_code");
                walletAmount = bundle.getFloat("hotelWalletAmount");
                // Discount and wallet credit are subtracted and tax is added. For example 2000 -
                // 300 + 180 - 100 gives 1780.
                finalPrice = hotelPrice - discPrice + taxPrice - walletAmount;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(DiscountBreakupDialogFragment.class, "onCreateView", android.view.LayoutInflater.class, android.view.ViewGroup.class, android.os.Bundle.class);
        if (patch != null && !patch.callSuper()) {
            return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        }
        View rootView = inflater.inflate(R.layout.fragment_hotel_fare_breakup_srp, container, false);
        // Binding has to come before setupViews, because setupViews writes to the bound view
        // fields.
        ButterKnife.bind(this, rootView);
        setupViews(rootView);
        return rootView;
    }

    @Override
    public void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(DiscountBreakupDialogFragment.class, "onStart", null);
        if (patch != null) {
            // When a patch asks for the normal path, only super.onStart runs and the dimming below
            // is not applied.
            if (patch.callSuper()) {
                super.onStart();
            } else {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            }
        } else {
            super.onStart();
            // The dialog and its window are taken after super.onStart. dimAmount 0.9 darkens the
            // background almost fully, and the dim only applies once FLAG_DIM_BEHIND is set on the
            // same params.
            Dialog dialog = getDialog();
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.9f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
        }
    }

    private void setupViews(View rootView) {
        Patch patch = EvdezoCrashReporter.getPatch(DiscountBreakupDialogFragment.class, "a", android.view.View.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rootView}).toPatchJoinPoint());
        } else {
            int numberOfNights = Utils.getNumberNights();
            HotelInputData data = HotelDataStore.getInstance().getHotelInputData();
            // Falls back to one room when no hotel input data is stored, so the sub-label still
            // has a number to format.
            int numberOfRooms = data == null ? 1 : data.getNoOfRooms();

            // The float is joined to the string directly, so 1780f shows as the currency symbol
            // followed by "1780.0".
            hotelPriceTextView.setText(App.getAppCurrencyUnicode() + " " + hotelPrice);
            discPriceTextView.setText(App.getAppCurrencyUnicode() + " " + discPrice);
            taxPriceTextView.setText(App.getAppCurrencyUnicode() + " " + taxPrice);
            finalPriceTextView.setText(App.getAppCurrencyUnicode() + " " + finalPrice);

            // Rooms are passed first and nights second, so the placeholders in the string resource
            // must take them in that order.
            String subText = String.format(getString(R.string.discount_hotel_price_sub), numberOfRooms, numberOfNights);
            perNightLabelTextView.setText(subText);

            // The offer row is shown only for a positive discount with a non-blank code; otherwise
            // its wrapper keeps the visibility it was inflated with.
            if (discPrice > 0 && preOfferCode != null && !preOfferCode.trim().isEmpty()) {
                preAppliedOfferWrapper.setVisibility(View.VISIBLE);
                // The format argument is an empty string, so the label has no code in it and the
                // code goes into its own TextView.
                preappliedOfferLabelTextView.setText(getString(R.string.pre_applied_offer_code, ""));
                preappliedOfferTextView.setText(preOfferCode);
            }

            // The wallet row needs both country wallet flags and a positive amount.
            if (App.getCountryFeatures().isRBWalletEnabled() &&
                    App.getCountryFeatures().isRBHotelWalletEnabled() && walletAmount > 0) {
                walletWrapper.setVisibility(View.VISIBLE);
                walletPrice.setText(App.getAppCurrencyUnicode() + " " + walletAmount);
            }

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onClick", android.view.View.class);
                    if (patch != null && !patch.callSuper()) {
                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
                    } else {
                        // Inside the listener, this refers to the listener itself, so the outer
                        // fragment reference is needed to dismiss the dialog.
                        DiscountBreakupDialogFragment.this.dismiss();
                    }
                }
            });
        }
    }
}
