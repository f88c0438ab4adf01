/*
 * Wraps one inflated payment-voucher screen layout and keeps a direct reference to each of its
 * named child views, so callers use typed fields instead of repeated lookups. Callers get an
 * instance from one of the two inflate methods or from bind on a view they already have. Both
 * inflate methods end in bind, which looks up every id in turn under the root and then passes the
 * found views to the constructor in a fixed order. If any view is absent, bind stops at the first
 * gap and throws with that id's resource name. No instance exists with a missing view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.dbt.VoucherTravelDetails;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;

/**
 * Holds one reference per required child view plus the root; every field is final and set once by
 * the constructor, so a binding stays tied to the exact view tree it was built from and must be
 * rebuilt after a fresh inflation.
 */
public final class FragmentVirtualTransferVoucherBinding implements ViewBinding {
    /**
     * The scroll container at the top of the layout, returned by getRoot; bind casts whatever view
     * it is given to this type.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final TextView amtToBePaid;

    @NonNull
    public final TextView amtToBePaidLabel;

    @NonNull
    public final TextView bankCodeLabel;

    @NonNull
    public final TextView bankNameTv;

    @NonNull
    public final Button buttonPaymentComplete;

    @NonNull
    public final Button buttonRetryPayment;

    /**
     * Found under R.id.constraintLayout_expired_state, whose id mixes camel case and underscores,
     * so the field name cannot be derived from the id by a simple rule.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutExpiredState;

    @NonNull
    public final LinearLayout contactUsLayout;

    @NonNull
    public final TextView copyAmountTv;

    @NonNull
    public final TextView copyVirtualCodeTv;

    @NonNull
    public final ImageView dropDownImageView;

    @NonNull
    public final ImageView dropDownImageViewSame;

    @NonNull
    public final ConstraintLayout eTicketLayout;

    @NonNull
    public final TextView eTicketMessage;

    @NonNull
    public final RelativeLayout expiredView;

    @NonNull
    public final TextView gotQuestionAnswer;

    @NonNull
    public final ConstraintLayout gotQuestionAnswerLayout;

    @NonNull
    public final TextView gotQuestions;

    /**
     * A ConstraintLayout Group is a helper rather than a container; setting its visibility applies
     * that visibility to each view it references in the layout.
     */
    @NonNull
    public final Group group;

    /**
     * This WebView and howToPayDetailsSameBank are separate instances, so content loaded into one
     * does not appear in the other.
     */
    @NonNull
    public final WebView howToPayDetailsOtherBank;

    @NonNull
    public final WebView howToPayDetailsSameBank;

    @NonNull
    public final TextView howToPayLabel;

    @NonNull
    public final LinearLayout howToPayLayoutOtherBank;

    @NonNull
    public final LinearLayout howToPayLayoutSameBank;

    @NonNull
    public final ImageView imageBankLogo;

    @NonNull
    public final ImageView imageVoucherExpired;

    @NonNull
    public final TextView labelHeading;

    @NonNull
    public final TextView labelRetryBooking;

    @NonNull
    public final TextView otherBank;

    @NonNull
    public final LinearLayout otherBankLayout;

    @NonNull
    public final TextView paymentLabel;

    @NonNull
    public final TextView paymentSubMessage;

    @NonNull
    public final TextView sameBank;

    @NonNull
    public final LinearLayout sameBankLayout;

    /**
     * An app-specific view type, found by id like the platform views; bind requires it to be
     * present just as strictly.
     */
    @NonNull
    public final SeatAssuranceView seatAssuranceView;

    /**
     * Spelled telphone in both the field and its id R.id.telphoneImage; renaming one without the
     * other breaks the lookup in bind.
     */
    @NonNull
    public final ImageView telphoneImage;

    @NonNull
    public final TextView telphoneNo;

    @NonNull
    public final ConstraintLayout textBankDetails;

    @NonNull
    public final TextView textLinkSelfHelp;

    @NonNull
    public final TextView textTimer;

    @NonNull
    public final TextView textWarning;

    @NonNull
    public final TextView thankYou;

    /**
     * Bound from R.id.tick_imageView; the field name changes the case of the id's last part.
     */
    @NonNull
    public final ImageView tickImageView;

    /**
     * Another app-specific view type, bound from R.id.travel_details.
     */
    @NonNull
    public final VoucherTravelDetails travelDetails;

    @NonNull
    public final TextView virtualAccLabel;

    @NonNull
    public final TextView virtualAccountCodeTv;

    /**
     * Stores each argument without checking it; the NonNull marks are annotations only and do not
     * stop null being passed. The parameter order must match the argument list built at the end of
     * bind, because many neighbouring parameters share a type and a swap would still compile.
     */
    public FragmentVirtualTransferVoucherBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView amtToBePaid, @NonNull TextView amtToBePaidLabel,
            @NonNull TextView bankCodeLabel, @NonNull TextView bankNameTv,
            @NonNull Button buttonPaymentComplete, @NonNull Button buttonRetryPayment,
            @NonNull ConstraintLayout constraintLayoutExpiredState,
            @NonNull LinearLayout contactUsLayout, @NonNull TextView copyAmountTv,
            @NonNull TextView copyVirtualCodeTv, @NonNull ImageView dropDownImageView,
            @NonNull ImageView dropDownImageViewSame, @NonNull ConstraintLayout eTicketLayout,
            @NonNull TextView eTicketMessage, @NonNull RelativeLayout expiredView,
            @NonNull TextView gotQuestionAnswer,
            @NonNull ConstraintLayout gotQuestionAnswerLayout, @NonNull TextView gotQuestions,
            @NonNull Group group, @NonNull WebView howToPayDetailsOtherBank,
            @NonNull WebView howToPayDetailsSameBank, @NonNull TextView howToPayLabel,
            @NonNull LinearLayout howToPayLayoutOtherBank,
            @NonNull LinearLayout howToPayLayoutSameBank, @NonNull ImageView imageBankLogo,
            @NonNull ImageView imageVoucherExpired, @NonNull TextView labelHeading,
            @NonNull TextView labelRetryBooking, @NonNull TextView otherBank,
            @NonNull LinearLayout otherBankLayout, @NonNull TextView paymentLabel,
            @NonNull TextView paymentSubMessage, @NonNull TextView sameBank,
            @NonNull LinearLayout sameBankLayout, @NonNull SeatAssuranceView seatAssuranceView,
            @NonNull ImageView telphoneImage, @NonNull TextView telphoneNo,
            @NonNull ConstraintLayout textBankDetails, @NonNull TextView textLinkSelfHelp,
            @NonNull TextView textTimer, @NonNull TextView textWarning, @NonNull TextView thankYou,
            @NonNull ImageView tickImageView, @NonNull VoucherTravelDetails travelDetails,
            @NonNull TextView virtualAccLabel, @NonNull TextView virtualAccountCodeTv) {
        // Plain field assignment; the order has no effect because no assignment reads another
        // field.
        this.rootView = rootView;
        this.amtToBePaid = amtToBePaid;
        this.amtToBePaidLabel = amtToBePaidLabel;
        this.bankCodeLabel = bankCodeLabel;
        this.bankNameTv = bankNameTv;
        this.buttonPaymentComplete = buttonPaymentComplete;
        this.buttonRetryPayment = buttonRetryPayment;
        this.constraintLayoutExpiredState = constraintLayoutExpiredState;
        this.contactUsLayout = contactUsLayout;
        this.copyAmountTv = copyAmountTv;
        this.copyVirtualCodeTv = copyVirtualCodeTv;
        this.dropDownImageView = dropDownImageView;
        this.dropDownImageViewSame = dropDownImageViewSame;
        this.eTicketLayout = eTicketLayout;
        this.eTicketMessage = eTicketMessage;
        this.expiredView = expiredView;
        this.gotQuestionAnswer = gotQuestionAnswer;
        this.gotQuestionAnswerLayout = gotQuestionAnswerLayout;
        this.gotQuestions = gotQuestions;
        this.group = group;
        this.howToPayDetailsOtherBank = howToPayDetailsOtherBank;
        this.howToPayDetailsSameBank = howToPayDetailsSameBank;
        this.howToPayLabel = howToPayLabel;
        this.howToPayLayoutOtherBank = howToPayLayoutOtherBank;
        this.howToPayLayoutSameBank = howToPayLayoutSameBank;
        this.imageBankLogo = imageBankLogo;
        this.imageVoucherExpired = imageVoucherExpired;
        this.labelHeading = labelHeading;
        this.labelRetryBooking = labelRetryBooking;
        this.otherBank = otherBank;
        this.otherBankLayout = otherBankLayout;
        this.paymentLabel = paymentLabel;
        this.paymentSubMessage = paymentSubMessage;
        this.sameBank = sameBank;
        this.sameBankLayout = sameBankLayout;
        this.seatAssuranceView = seatAssuranceView;
        this.telphoneImage = telphoneImage;
        this.telphoneNo = telphoneNo;
        this.textBankDetails = textBankDetails;
        this.textLinkSelfHelp = textLinkSelfHelp;
        this.textTimer = textTimer;
        this.textWarning = textWarning;
        this.thankYou = thankYou;
        this.tickImageView = tickImageView;
        this.travelDetails = travelDetails;
        this.virtualAccLabel = virtualAccLabel;
        this.virtualAccountCodeTv = virtualAccountCodeTv;
    }

    /**
     * Satisfies the ViewBinding contract by returning the same root object that was passed to
     * bind, so the view tree and its fields always belong together.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching; with a null parent the inflater has no parent
     * type to build layout parameters for the root, so the caller must supply them when adding the
     * root to a container.
     */
    @NonNull
    public static FragmentVirtualTransferVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly.
     */
    @NonNull
    public static FragmentVirtualTransferVoucherBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent,
                                                                boolean attachToParent) {
        // Always inflates with attach set to false: with attach set to true the inflater would
        // return the parent rather than the layout root, and bind needs the layout root to find
        // the children and to cast to the scroll container.
        View root = inflater.inflate(R.layout.fragment_virtual_transfer_voucher, parent, false);
        // Adding the root here, after inflation with the parent only used for layout parameters,
        // gives the same tree as inflating with attach on while still keeping the layout root for
        // bind.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attaching, so the returned object describes the view that is
        // now in the parent.
        return bind(root);
    }

    /**
     * Precondition: rootView must be the root of this layout, a NestedScrollView holding every
     * listed id; any other view either fails a lookup and throws below or fails the final cast
     * with a ClassCastException.
     */
    @NonNull
    public static FragmentVirtualTransferVoucherBinding bind(@NonNull View rootView) {
        // Every child view is required; the first one not found is reported by its resource name.
        int id;
        // A labeled block acts as a single exit for every failed lookup: each break skips the
        // return and falls through to the throw with id still holding the id that failed. For
        // example, if amt_to_be_paid is found but amt_to_be_paid_label is not, id equals
        // R.id.amt_to_be_paid_label at the break and the message names that resource.
        missingId: {
            // The id is stored before each lookup so that a break always leaves the current id in
            // place; assigning it after the call would report the previous view instead.
            id = R.id.amt_to_be_paid;
            // The result type comes from the local variable, so a view of another class under this
            // id causes a ClassCastException at this assignment rather than the missing-view
            // message.
            TextView amtToBePaid = ViewBindings.findChildViewById(rootView, id);
            if (amtToBePaid == null) {
                break missingId;
            }

            id = R.id.amt_to_be_paid_label;
            TextView amtToBePaidLabel = ViewBindings.findChildViewById(rootView, id);
            if (amtToBePaidLabel == null) {
                break missingId;
            }

            id = R.id.bank_code_label;
            TextView bankCodeLabel = ViewBindings.findChildViewById(rootView, id);
            if (bankCodeLabel == null) {
                break missingId;
            }

            id = R.id.bank_name_tv;
            TextView bankNameTv = ViewBindings.findChildViewById(rootView, id);
            if (bankNameTv == null) {
                break missingId;
            }

            id = R.id.button_payment_complete;
            Button buttonPaymentComplete = ViewBindings.findChildViewById(rootView, id);
            if (buttonPaymentComplete == null) {
                break missingId;
            }

            id = R.id.button_retry_payment;
            Button buttonRetryPayment = ViewBindings.findChildViewById(rootView, id);
            if (buttonRetryPayment == null) {
                break missingId;
            }

            // Lookups run in field order, and only the first failure is reported; if several views
            // are absent, making one present may simply surface the next in this sequence.
            id = R.id.constraintLayout_expired_state;
            ConstraintLayout constraintLayoutExpiredState = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutExpiredState == null) {
                break missingId;
            }

            id = R.id.contact_us_layout;
            LinearLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactUsLayout == null) {
                break missingId;
            }

            id = R.id.copy_amount_tv;
            TextView copyAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (copyAmountTv == null) {
                break missingId;
            }

            id = R.id.copy_virtual_code_tv;
            TextView copyVirtualCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (copyVirtualCodeTv == null) {
                break missingId;
            }

            id = R.id.dropDownImageView;
            ImageView dropDownImageView = ViewBindings.findChildViewById(rootView, id);
            if (dropDownImageView == null) {
                break missingId;
            }

            id = R.id.dropDownImageViewSame;
            ImageView dropDownImageViewSame = ViewBindings.findChildViewById(rootView, id);
            if (dropDownImageViewSame == null) {
                break missingId;
            }

            id = R.id.e_ticket_layout;
            ConstraintLayout eTicketLayout = ViewBindings.findChildViewById(rootView, id);
            if (eTicketLayout == null) {
                break missingId;
            }

            id = R.id.e_ticket_message;
            TextView eTicketMessage = ViewBindings.findChildViewById(rootView, id);
            if (eTicketMessage == null) {
                break missingId;
            }

            id = R.id.expired_view;
            RelativeLayout expiredView = ViewBindings.findChildViewById(rootView, id);
            if (expiredView == null) {
                break missingId;
            }

            id = R.id.got_question_answer;
            TextView gotQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
            if (gotQuestionAnswer == null) {
                break missingId;
            }

            id = R.id.got_question_answer_layout;
            ConstraintLayout gotQuestionAnswerLayout = ViewBindings.findChildViewById(rootView, id);
            if (gotQuestionAnswerLayout == null) {
                break missingId;
            }

            id = R.id.got_questions;
            TextView gotQuestions = ViewBindings.findChildViewById(rootView, id);
            if (gotQuestions == null) {
                break missingId;
            }

            // Found and checked like any other view, so the layout must declare the Group helper
            // with this id or binding fails.
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            // The two WebViews are looked up separately; both must exist even if only one set of
            // instructions is ever shown.
            id = R.id.how_to_pay_details_other_bank;
            WebView howToPayDetailsOtherBank = ViewBindings.findChildViewById(rootView, id);
            if (howToPayDetailsOtherBank == null) {
                break missingId;
            }

            id = R.id.how_to_pay_details_same_bank;
            WebView howToPayDetailsSameBank = ViewBindings.findChildViewById(rootView, id);
            if (howToPayDetailsSameBank == null) {
                break missingId;
            }

            id = R.id.how_to_pay_label;
            TextView howToPayLabel = ViewBindings.findChildViewById(rootView, id);
            if (howToPayLabel == null) {
                break missingId;
            }

            id = R.id.how_to_pay_layout_other_bank;
            LinearLayout howToPayLayoutOtherBank = ViewBindings.findChildViewById(rootView, id);
            if (howToPayLayoutOtherBank == null) {
                break missingId;
            }

            id = R.id.how_to_pay_layout_same_bank;
            LinearLayout howToPayLayoutSameBank = ViewBindings.findChildViewById(rootView, id);
            if (howToPayLayoutSameBank == null) {
                break missingId;
            }

            id = R.id.image_bank_logo;
            ImageView imageBankLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageBankLogo == null) {
                break missingId;
            }

            id = R.id.image_voucher_expired;
            ImageView imageVoucherExpired = ViewBindings.findChildViewById(rootView, id);
            if (imageVoucherExpired == null) {
                break missingId;
            }

            id = R.id.label_heading;
            TextView labelHeading = ViewBindings.findChildViewById(rootView, id);
            if (labelHeading == null) {
                break missingId;
            }

            id = R.id.label_retry_booking;
            TextView labelRetryBooking = ViewBindings.findChildViewById(rootView, id);
            if (labelRetryBooking == null) {
                break missingId;
            }

            id = R.id.other_bank;
            TextView otherBank = ViewBindings.findChildViewById(rootView, id);
            if (otherBank == null) {
                break missingId;
            }

            id = R.id.other_bank_layout;
            LinearLayout otherBankLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherBankLayout == null) {
                break missingId;
            }

            id = R.id.payment_label;
            TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
            if (paymentLabel == null) {
                break missingId;
            }

            id = R.id.payment_sub_message;
            TextView paymentSubMessage = ViewBindings.findChildViewById(rootView, id);
            if (paymentSubMessage == null) {
                break missingId;
            }

            id = R.id.same_bank;
            TextView sameBank = ViewBindings.findChildViewById(rootView, id);
            if (sameBank == null) {
                break missingId;
            }

            id = R.id.same_bank_layout;
            LinearLayout sameBankLayout = ViewBindings.findChildViewById(rootView, id);
            if (sameBankLayout == null) {
                break missingId;
            }

            // Looked up by its camel case id R.id.seatAssuranceView; the local type is the app's
            // own view class, so the layout must declare that class or a subclass of it under this
            // id.
            id = R.id.seatAssuranceView;
            SeatAssuranceView seatAssuranceView = ViewBindings.findChildViewById(rootView, id);
            if (seatAssuranceView == null) {
                break missingId;
            }

            id = R.id.telphoneImage;
            ImageView telphoneImage = ViewBindings.findChildViewById(rootView, id);
            if (telphoneImage == null) {
                break missingId;
            }

            id = R.id.telphoneNo;
            TextView telphoneNo = ViewBindings.findChildViewById(rootView, id);
            if (telphoneNo == null) {
                break missingId;
            }

            id = R.id.text_bank_details;
            ConstraintLayout textBankDetails = ViewBindings.findChildViewById(rootView, id);
            if (textBankDetails == null) {
                break missingId;
            }

            // Another id in camel case, unlike the underscore ids around it, which matters when
            // renaming the layout entry.
            id = R.id.textLinkSelfHelp;
            TextView textLinkSelfHelp = ViewBindings.findChildViewById(rootView, id);
            if (textLinkSelfHelp == null) {
                break missingId;
            }

            id = R.id.text_timer;
            TextView textTimer = ViewBindings.findChildViewById(rootView, id);
            if (textTimer == null) {
                break missingId;
            }

            id = R.id.text_warning;
            TextView textWarning = ViewBindings.findChildViewById(rootView, id);
            if (textWarning == null) {
                break missingId;
            }

            id = R.id.thank_you;
            TextView thankYou = ViewBindings.findChildViewById(rootView, id);
            if (thankYou == null) {
                break missingId;
            }

            id = R.id.tick_imageView;
            ImageView tickImageView = ViewBindings.findChildViewById(rootView, id);
            if (tickImageView == null) {
                break missingId;
            }

            // The layout entry under R.id.travel_details must be of the VoucherTravelDetails class
            // or a subclass, or the assignment fails with a ClassCastException.
            id = R.id.travel_details;
            VoucherTravelDetails travelDetails = ViewBindings.findChildViewById(rootView, id);
            if (travelDetails == null) {
                break missingId;
            }

            id = R.id.virtual_acc_label;
            TextView virtualAccLabel = ViewBindings.findChildViewById(rootView, id);
            if (virtualAccLabel == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means every one of the listed views
            // was found and none of the constructor arguments is null.
            id = R.id.virtual_account_code_tv;
            TextView virtualAccountCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (virtualAccountCodeTv == null) {
                break missingId;
            }

            // The cast is unchecked until run time, and the argument order mirrors the constructor
            // parameters one for one.
            return new FragmentVirtualTransferVoucherBinding((NestedScrollView) rootView,
                    amtToBePaid, amtToBePaidLabel, bankCodeLabel, bankNameTv, buttonPaymentComplete,
                    buttonRetryPayment, constraintLayoutExpiredState, contactUsLayout,
                    copyAmountTv, copyVirtualCodeTv, dropDownImageView, dropDownImageViewSame,
                    eTicketLayout, eTicketMessage, expiredView, gotQuestionAnswer,
                    gotQuestionAnswerLayout, gotQuestions, group, howToPayDetailsOtherBank,
                    howToPayDetailsSameBank, howToPayLabel, howToPayLayoutOtherBank,
                    howToPayLayoutSameBank, imageBankLogo, imageVoucherExpired, labelHeading,
                    labelRetryBooking, otherBank, otherBankLayout, paymentLabel, paymentSubMessage,
                    sameBank, sameBankLayout, seatAssuranceView, telphoneImage, telphoneNo,
                    textBankDetails, textLinkSelfHelp, textTimer, textWarning, thankYou,
                    tickImageView, travelDetails, virtualAccLabel, virtualAccountCodeTv);
        }
        // Reached only through a break; getResourceName turns the stored numeric id into its full
        // package, type and entry form, which is far easier to match to the layout file than the
        // raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException so the failure surfaces when binding rather than
        // later at a field access; nothing here catches it, so the caller of bind or inflate
        // receives it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
