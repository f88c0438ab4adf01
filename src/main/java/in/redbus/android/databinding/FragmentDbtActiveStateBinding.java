/*
 * Binds the views of the fragment_dbt_active_state layout, whose root is a ScrollView, to typed
 * final fields so callers reach each child without their own findViewById calls. A caller either
 * inflates the layout through one of the two inflate methods or hands an already inflated root to
 * bind. Both paths end in bind, which resolves all thirty-three child IDs and passes them, with
 * the root, to the constructor. If any child is absent, no binding is made and a
 * NullPointerException names the first missing ID. Once built, the object holds only references
 * and never changes which views it points to.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.dbt.VoucherTravelDetails;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; if that tree is replaced, a new binding is needed.
 */
public final class FragmentDbtActiveStateBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts the view it is given to ScrollView, so this is that
   * same object, and getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button buttonPaymentComplete;

  @NonNull
  public final Button buttonRetryPayment;

  @NonNull
  public final ConstraintLayout constraintLayoutExpiredState;

  @NonNull
  public final RelativeLayout expiredView;

  @NonNull
  public final TextView gotQuestionAnswer;

  @NonNull
  public final CardView gotQuestionAnswerLayout;

  @NonNull
  public final TextView gotQuestions;

  @NonNull
  public final ImageView imageBankLogo;

  @NonNull
  public final ImageView imageVoucherExpired;

  @NonNull
  public final TextView labelAccountName;

  @NonNull
  public final TextView labelAccountNumber;

  @NonNull
  public final TextView labelAmountTransfer;

  @NonNull
  public final TextView labelBankDetails;

  @NonNull
  public final TextView labelCopyAccount;

  @NonNull
  public final TextView labelCopyAmount;

  @NonNull
  public final TextView labelEticketInfo;

  @NonNull
  public final TextView labelHeading;

  @NonNull
  public final TextView labelRetryBooking;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final SeatAssuranceView seatAssuranceView;

  /**
   * seperator, viewDivider1 and viewSeparator1 are typed only as View, so bind accepts any view
   * class under those IDs and only View methods are available on them.
   */
  @NonNull
  public final View seperator;

  @NonNull
  public final TextView textAccountName;

  @NonNull
  public final TextView textAccountNumber;

  @NonNull
  public final TextView textAmountToBePaid;

  /**
   * Declared as a CardView, not a TextView, so TextView methods such as setText are not available
   * on this field.
   */
  @NonNull
  public final CardView textBankDetails;

  @NonNull
  public final TextView textDbtIdInfo;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textLinkSelfHelp;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView textWarning;

  @NonNull
  public final VoucherTravelDetails travelDetails;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewSeparator1;

  public FragmentDbtActiveStateBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonPaymentComplete, @NonNull Button buttonRetryPayment,
      @NonNull ConstraintLayout constraintLayoutExpiredState,
      @NonNull RelativeLayout expiredView, @NonNull TextView gotQuestionAnswer,
      @NonNull CardView gotQuestionAnswerLayout, @NonNull TextView gotQuestions,
      @NonNull ImageView imageBankLogo, @NonNull ImageView imageVoucherExpired,
      @NonNull TextView labelAccountName, @NonNull TextView labelAccountNumber,
      @NonNull TextView labelAmountTransfer, @NonNull TextView labelBankDetails,
      @NonNull TextView labelCopyAccount, @NonNull TextView labelCopyAmount,
      @NonNull TextView labelEticketInfo, @NonNull TextView labelHeading,
      @NonNull TextView labelRetryBooking, @NonNull LinearLayout layoutInfo,
      @NonNull SeatAssuranceView seatAssuranceView, @NonNull View seperator,
      @NonNull TextView textAccountName, @NonNull TextView textAccountNumber,
      @NonNull TextView textAmountToBePaid, @NonNull CardView textBankDetails,
      @NonNull TextView textDbtIdInfo, @NonNull TextView textInfo,
      @NonNull TextView textLinkSelfHelp, @NonNull TextView textTimer,
      @NonNull TextView textWarning, @NonNull VoucherTravelDetails travelDetails,
      @NonNull View viewDivider1, @NonNull View viewSeparator1) {
    // Assignments follow the parameter order, and bind's final call must match it position by
    // position. Many neighbouring parameters share the type TextView, so a swap would still
    // compile and bind the wrong views.
    this.rootView = rootView;
    this.buttonPaymentComplete = buttonPaymentComplete;
    this.buttonRetryPayment = buttonRetryPayment;
    this.constraintLayoutExpiredState = constraintLayoutExpiredState;
    this.expiredView = expiredView;
    this.gotQuestionAnswer = gotQuestionAnswer;
    this.gotQuestionAnswerLayout = gotQuestionAnswerLayout;
    this.gotQuestions = gotQuestions;
    this.imageBankLogo = imageBankLogo;
    this.imageVoucherExpired = imageVoucherExpired;
    this.labelAccountName = labelAccountName;
    this.labelAccountNumber = labelAccountNumber;
    this.labelAmountTransfer = labelAmountTransfer;
    this.labelBankDetails = labelBankDetails;
    this.labelCopyAccount = labelCopyAccount;
    this.labelCopyAmount = labelCopyAmount;
    this.labelEticketInfo = labelEticketInfo;
    this.labelHeading = labelHeading;
    this.labelRetryBooking = labelRetryBooking;
    this.layoutInfo = layoutInfo;
    this.seatAssuranceView = seatAssuranceView;
    this.seperator = seperator;
    this.textAccountName = textAccountName;
    this.textAccountNumber = textAccountNumber;
    this.textAmountToBePaid = textAmountToBePaid;
    this.textBankDetails = textBankDetails;
    this.textDbtIdInfo = textDbtIdInfo;
    this.textInfo = textInfo;
    this.textLinkSelfHelp = textLinkSelfHelp;
    this.textTimer = textTimer;
    this.textWarning = textWarning;
    this.travelDetails = travelDetails;
    this.viewDivider1 = viewDivider1;
    this.viewSeparator1 = viewSeparator1;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it.
   */
  @NonNull
  public static FragmentDbtActiveStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDbtActiveStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. The parent is still passed so the root's layout params are built for that
    // container.
    View root = inflater.inflate(R.layout.fragment_dbt_active_state, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated view that bind needs.
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup share one path, so a layout missing a view fails here the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Resolves each child ID under rootView in field order and builds the binding only if all
   * thirty-three are found. Each result is assigned to a typed local, so a view of the wrong class
   * under an ID ends in a ClassCastException rather than the NullPointerException below; this
   * applies to custom types such as SeatAssuranceView and VoucherTravelDetails too.
   */
  @NonNull
  public static FragmentDbtActiveStateBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first one missing has its ID reported.
    int id;
    // The labeled block lets any null lookup jump straight past the return to the error code, with
    // id still holding the ID that failed.
    missingId: {
      // id is reassigned before every lookup, because the code after the block reads it to name
      // the missing view.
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

      id = R.id.constraintLayout_expired_state;
      ConstraintLayout constraintLayoutExpiredState = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutExpiredState == null) {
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
      CardView gotQuestionAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (gotQuestionAnswerLayout == null) {
        break missingId;
      }

      id = R.id.got_questions;
      TextView gotQuestions = ViewBindings.findChildViewById(rootView, id);
      if (gotQuestions == null) {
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

      id = R.id.label_account_name;
      TextView labelAccountName = ViewBindings.findChildViewById(rootView, id);
      if (labelAccountName == null) {
        break missingId;
      }

      id = R.id.label_account_number;
      TextView labelAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelAccountNumber == null) {
        break missingId;
      }

      id = R.id.label_amount_transfer;
      TextView labelAmountTransfer = ViewBindings.findChildViewById(rootView, id);
      if (labelAmountTransfer == null) {
        break missingId;
      }

      id = R.id.label_bank_details;
      TextView labelBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (labelBankDetails == null) {
        break missingId;
      }

      id = R.id.label_copy_account;
      TextView labelCopyAccount = ViewBindings.findChildViewById(rootView, id);
      if (labelCopyAccount == null) {
        break missingId;
      }

      id = R.id.label_copy_amount;
      TextView labelCopyAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelCopyAmount == null) {
        break missingId;
      }

      id = R.id.label_eticket_info;
      TextView labelEticketInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelEticketInfo == null) {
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

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.seatAssuranceView;
      SeatAssuranceView seatAssuranceView = ViewBindings.findChildViewById(rootView, id);
      if (seatAssuranceView == null) {
        break missingId;
      }

      id = R.id.seperator;
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.text_account_name;
      TextView textAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textAccountName == null) {
        break missingId;
      }

      id = R.id.text_account_number;
      TextView textAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (textAccountNumber == null) {
        break missingId;
      }

      id = R.id.text_amount_to_be_paid;
      TextView textAmountToBePaid = ViewBindings.findChildViewById(rootView, id);
      if (textAmountToBePaid == null) {
        break missingId;
      }

      id = R.id.text_bank_details;
      CardView textBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (textBankDetails == null) {
        break missingId;
      }

      id = R.id.textDbtIdInfo;
      TextView textDbtIdInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDbtIdInfo == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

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

      id = R.id.travel_details;
      VoucherTravelDetails travelDetails = ViewBindings.findChildViewById(rootView, id);
      if (travelDetails == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      // Last of the thirty-three lookups; getting past this check means every child was found.
      id = R.id.view_separator_1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      // The cast to ScrollView assumes rootView is the layout's root. A root of another class
      // throws ClassCastException here, after all lookups have already succeeded.
      return new FragmentDbtActiveStateBinding((ScrollView) rootView, buttonPaymentComplete,
          buttonRetryPayment, constraintLayoutExpiredState, expiredView, gotQuestionAnswer,
          gotQuestionAnswerLayout, gotQuestions, imageBankLogo, imageVoucherExpired,
          labelAccountName, labelAccountNumber, labelAmountTransfer, labelBankDetails,
          labelCopyAccount, labelCopyAmount, labelEticketInfo, labelHeading, labelRetryBooking,
          layoutInfo, seatAssuranceView, seperator, textAccountName, textAccountNumber,
          textAmountToBePaid, textBankDetails, textDbtIdInfo, textInfo, textLinkSelfHelp, textTimer,
          textWarning, travelDetails, viewDivider1, viewSeparator1);
    }
    // Reached only through a break. Example: if button_payment_complete is found but
    // button_retry_payment is not, id still equals R.id.button_retry_payment. getResourceName then
    // turns it into a name of the form package:id/button_retry_payment, and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals a layout that does not match the fields; no partly filled binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
