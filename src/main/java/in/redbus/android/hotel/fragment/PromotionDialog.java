/*
 * Shows a promotional dialog whose image, title and body are chosen by an integer type stored in
 * its arguments by newInstance. onCreate sets a borderless style, onCreateView inflates the layout
 * and lets ButterKnife fill the annotated fields, onCreateDialog removes the title bar, and
 * onStart sizes the window and lets an outside touch cancel it. onActivityCreated reads the type
 * and fills the bound views. For type 2 it also loads terms text from the feature config into
 * termsAndConditions, which onViewClicked later swaps into the body. Each method first looks up a
 * runtime patch in the crash reporter, and when one exists it runs that patch, or only the
 * superclass call, instead of the body.
 */
package in.redbus.android.hotel.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.redbus.android.R;
import com.lorralin.core.utils.data.MemCache;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * A simple {@link DialogFragment} subclass.
 */
@EvdezoInclude
public class PromotionDialog extends DialogFragment {
    public static final String DIALOG_TAG = "promotional_dialog";

    @BindView(R.id.img_promotion)
    ImageView imagePromotion;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.tv_t_and_c)
    TextView tv_t_and_c;

    /**
     * Set only in case 2 of onActivityCreated, so it stays null for every other type and
     * onViewClicked then does nothing.
     */
    private String termsAndConditions;

    /**
     * The type goes into the arguments bundle rather than a field because Android restores
     * fragment arguments when it re-creates the fragment, and a plain field would come back empty.
     */
    public static PromotionDialog newInstance(int promotionType) {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog.class, "newInstance", int.class);
        if (patch != null && !patch.callSuper()) {
            // The int is boxed because patch arguments travel as an Object array.
            return (PromotionDialog) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(PromotionDialog.class).setArguments(new Object[]{new Integer(promotionType)}).toPatchJoinPoint());
        }
        PromotionDialog promotionDialog = new PromotionDialog();
        Bundle args = new Bundle();
        args.putInt("promotion_type", promotionType);
        promotionDialog.setArguments(args);
        return promotionDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog.class, "onCreate", Bundle.class);
        // When a patch exists but callSuper() is true, only super.onCreate runs and setStyle below
        // is skipped, so the dialog keeps its default style.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
            return;
        }
        super.onCreate(savedInstanceState);
        // The style has to be set before onCreateDialog builds the dialog, which is why it lives
        // in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_No_Border);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog.class, "onCreateView", LayoutInflater.class, ViewGroup.class, Bundle.class);
        if (patch != null && !patch.callSuper()) {
            return (View) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{inflater, container, savedInstanceState}).toPatchJoinPoint());
        }
        View view = inflater.inflate(R.layout.fragment_promotion_dialog, container, false);
        // Binding here fills the @BindView fields that onActivityCreated writes to later, so this
        // step must come before those fields are used.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog.class, "onCreateDialog", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return (Dialog) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            }
            // With a callSuper patch the title bar is left in place.
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature only takes effect before content is attached to the dialog, and the
        // fragment attaches its view after this method returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog.class, "onStart", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                super.onStart();
            }
            return;
        }
        super.onStart();
        // getDialog() is null when the fragment is shown embedded rather than as a dialog, so the
        // sizing is skipped in that case.
        if (getDialog() != null) {
            Utils.setSize(getDialog(), getActivity(), 1.0d, 0.8d);
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog.class, "onActivityCreated", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {
                super.onActivityCreated(savedInstanceState);
            }
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // getArguments() is non-null only for instances made by newInstance; a directly
        // constructed dialog throws NullPointerException here. A bundle without the key yields 0,
        // which selects case 0.
        int promotionType = getArguments().getInt("promotion_type");
        switch (promotionType) {
            case 0:
                imagePromotion.setImageResource(R.drawable.six_am_checkin);
                textTitle.setText(getString(R.string.text_six_am_checkin));
                // Html.fromHtml turns the ul/li markup into styled text, while the title in this
                // case comes from a string resource.
                textContent.setText(Html.fromHtml("Wayfarer introduces 6 AM checkin hotels, handpicked for you! Now you can checkin to your hotel as early as 6 AM. Just look out for the above icon to see if the hotel offers 6 AM checkin." +
                        "<ul><li>Guaranteed checkin at anytime after 6 AM.</li><li>No extra costs or hidden charges!</li><li>Lowest Price Guaranteed.</li></ul>"));
                break;
            case 1:
                imagePromotion.setImageResource(R.drawable.low_price);
                textTitle.setText("Lowest Price Guarantee");
                textContent.setText(Html.fromHtml("<h4>Our Guarantee</h4>" +
                        "Wayfarer guarantees the lowest prices when you book any hotel room with us. " +
                        "If you find a lower price for the same hotel room on any online travel site within 12 hours of booking, we will refund you double the difference in the price!" +
                        "<br><h4>Claim procedure</h4><ul><li>Book a hotel room in India at www.wayfarer.example/hotels</li>" +
                        "<li>If you find a lower price of the same hotel room on another online travel site than the paid amount at wayfarer.example for the room, " +
                        "write to us at hotels@wayfarer.example within 12 hours of booking the room</li><li>Please mention your Wayfarer hotel booking id and address of the website that is offering lower price</li>" +
                        "<li>Do attach screenshots of the lower priced hotel room on the said website in your email</li></ul><h4>Terms and Conditions</h4>" +
                        "<ul><li>Book a hotel room in India at www.wayfarer.example/hotels</li><li>The claim information should be submitted within 12 hours of booking the hotel room at wayfarer.example</li>" +
                        "<li>The lower priced room is seen and should be available and bookable by general public and not restricted to specific groups of users</li>" +
                        "<li>The comparison will be on the base fare and not inclusive of taxes or other fees</li><li>The guarantee is only applicable if the booking details of such hotel room / rooms meet the below criteria: It has to be for the (a) </li>" +
                        "same property, (b) same room type having, (c) same inclusions, (d) same cancellation and refund policy, (e) same check-in and check-out date and (f) same number of guests" +
                        "<li>If any cashback is availed on wayfarer.example, it will be reduced from the transaction amount for calculating the difference in price of </li>the given hotel room" +
                        "<li>The offer does not apply if the lower price is found after applying coupon, voucher or cashback at the competitor's website</li>" +
                        "<li>The lower rate must be quoted online in Indian rupees</li><li>Maximum refund is limited to Rs.5,000</li><li>This offer is applicable only on Indian properties</li>" +
                        "<li>After successful verification of claim requests, the difference amount will be credited within 7 days from the date of submission or check-out date whichever is later </li>" +
                        "<li>All claims are subject to wayfarer’s verification and wayfarer’s decision will be final</li><li>Offer is not valid for bookings made by travel agents</li>" +
                        "<li>Example Holdings Ltd. reserves the right to alter, amend, modify or withdraw the offer at its discretion without any prior notice</li>" +
                        "<li>All disputes are subject to jurisdiction of New Delhi courts</li></ul></div>"));
                break;
            case 2:
                imagePromotion.setImageResource(R.drawable.red_hotel_with_intro);
                textTitle.setText("Introducing Wayfarer:Stay");
                // This body is plain text with newline characters rather than HTML, so it is set
                // directly without fromHtml.
                textContent.setText("✓ 6AM Check-in \n" +
                        "Don't turn a bench into a bed. With Wayfarer : Stay, get FREE 6AM Check-in instead! \n\n" +
                        "✓ Clean Bed & Bath \n" +
                        "Get ready to zoom! Start your day at 6AM with an assured Clean Bed & Bathroom \n\n" +
                        "✓ Money Back Guarantee \n" +
                        "If you don't really like, what you see. Don't worry, we have a money back guarantee!");

                // The terms link becomes visible only when the config gives non-empty text;
                // otherwise tv_t_and_c keeps the visibility set in the layout.
                termsAndConditions = MemCache.getFeatureConfig().getRedHotelTAndC();
                if (!TextUtils.isEmpty(termsAndConditions)) {
                    tv_t_and_c.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // Any other type leaves the image, title and body as they were inflated from the
                // layout.
                break;
        }
    }

    @OnClick(R.id.image_close)
    void dismissDialog() {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog.class, "dismissDialog", null);
        // Same meaning as the patch checks above with the test inverted: the normal body runs when
        // there is no patch or the patch asks for super.
        if (patch == null || patch.callSuper()) {
            dismiss();
        } else {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void onDestroyView() {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog.class, "onDestroyView", null);
        // Unlike onCreate, a callSuper patch here falls through to super.onDestroyView, which is
        // the entire normal body, so both paths do the same thing.
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                return;
            }
        }
        super.onDestroyView();
    }

    @OnClick(R.id.tv_t_and_c)
    public void onViewClicked() {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog.class, "onViewClicked", null);
        if (patch == null || patch.callSuper()) {
            // TextUtils.isEmpty treats null as empty, so for any type other than 2 a click on the
            // link is ignored.
            if (!TextUtils.isEmpty(termsAndConditions)) {
                // a first strips the markup to plain text, and fromHtml then parses that plain
                // text, so for example "<b>Valid</b> till" is shown as "Valid till" with no bold.
                textContent.setText(Html.fromHtml(a(termsAndConditions)));
                // Hiding the link stops a second click, and the swapped terms text stays in the
                // body for the rest of the dialog's life.
                tv_t_and_c.setVisibility(View.GONE);
            }
            return;
        }
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
    }

    // Strips the HTML markup and returns the plain text.
    private String a(String html) {
        Patch patch = EvdezoCrashReporter.getPatch(PromotionDialog.class, "a", String.class);
        if (patch == null || patch.callSuper()) {
            // The two-argument fromHtml exists only from API 24 (N); FROM_HTML_MODE_LEGACY matches
            // the parsing of the one-argument form used on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
            }

            // toString keeps the characters of the Spanned result and drops its styling spans.
            return Html.fromHtml(html).toString();
        }
        return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{html}).toPatchJoinPoint());
    }
}
