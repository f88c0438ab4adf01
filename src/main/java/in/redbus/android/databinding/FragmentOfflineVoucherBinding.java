/*
 * Binds the views of the offline voucher layout to typed final fields, so callers can reach each
 * one without their own findViewById calls. A binding is made either by inflate, which inflates
 * R.layout.fragment_offline_voucher and passes the root to bind, or by calling bind directly on a
 * view that was inflated elsewhere. bind looks up forty-five child views by ID in a fixed order.
 * If any of them is absent, it stops at the first missing one and throws a NullPointerException
 * naming that resource, so a binding it returns has every field set. The layout root must be a
 * ScrollView, and getRoot hands it back unchanged.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.bus.dbt.VoucherTravelDetails;
import in.redbus.android.seatAssuranceView.SeatAssuranceView;

/**
 * Holds one reference per ID-bearing view of the layout plus the root; every field is final, so a
 * binding describes a single inflated view tree and is never re-pointed at another one.
 */
public final class FragmentOfflineVoucherBinding implements ViewBinding {
  public final ScrollView rootView;

  @NonNull
  public final TextView amtToBePaid;

  @NonNull
  public final TextView amtToBePaidLabel;

  @NonNull
  public final TextView bankCode;

  @NonNull
  public final TextView bankCodeLabel;

  @NonNull
  public final Button buttonPaymentComplete;

  @NonNull
  public final Button buttonRetryPayment;

  @NonNull
  public final LinearLayout contactUsLayout;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final LinearLayout eTicketLayout;

  @NonNull
  public final TextView eTicketMessage;

  @NonNull
  public final ConstraintLayout expiredLayout;

  @NonNull
  public final RelativeLayout expiredView;

  @NonNull
  public final TextView gotQuestionAnswer;

  @NonNull
  public final CardView gotQuestionAnswerLayout;

  @NonNull
  public final TextView gotQuestions;

  /**
   * A ConstraintLayout Group toggles visibility and elevation for the views it references all at
   * once, so setting visibility on the individual members can be overridden by this group's own
   * state.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final CardView howToPayDetails;

  @NonNull
  public final TextView howToPayLabel;

  @NonNull
  public final TextView hurrayText;

  @NonNull
  public final ImageView imageBankLogos;

  @NonNull
  public final ImageView imageVoucherExpired;

  @NonNull
  public final TextView labelHeading;

  @NonNull
  public final TextView labelRetryBooking;

  @NonNull
  public final TextView paymentLabel;

  /**
   * A project view class rather than a platform widget; bind obtains it through an unchecked
   * generic lookup, so the layout must declare this exact class (or a subclass) at that ID.
   */
  @NonNull
  public final SeatAssuranceView seatAssuranceView;

  @NonNull
  public final TextView stepFour;

  @NonNull
  public final TextView stepFourSubText;

  @NonNull
  public final TextView stepFourText;

  @NonNull
  public final TextView stepOne;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepThree;

  @NonNull
  public final TextView stepThreeSubText;

  @NonNull
  public final TextView stepThreeText;

  @NonNull
  public final TextView stepTwo;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final ImageView telphoneImage;

  @NonNull
  public final TextView telphoneNo;

  @NonNull
  public final CardView textBankDetails;

  @NonNull
  public final TextView textLinkSelfHelp;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final TextView thankYou;

  /**
   * Same rule as the other custom view: the element at R.id.travel_details must be a
   * VoucherTravelDetails, or the lookup in bind fails with a ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final VoucherTravelDetails travelDetails;

  @NonNull
  public final View viewDivider1;

  /**
   * Only stores the references it receives and checks none of them; bind is the path that
   * guarantees all of them are present, so other callers must supply non-null views themselves.
   */
  public FragmentOfflineVoucherBinding(ScrollView rootView, TextView amtToBePaid,
      TextView amtToBePaidLabel, TextView bankCode,
      TextView bankCodeLabel, Button buttonPaymentComplete,
      Button buttonRetryPayment, LinearLayout contactUsLayout,
      View divider2, View divider3, View divider4,
      LinearLayout eTicketLayout, TextView eTicketMessage,
      ConstraintLayout expiredLayout, RelativeLayout expiredView,
      TextView gotQuestionAnswer, CardView gotQuestionAnswerLayout,
      TextView gotQuestions, Group group, CardView howToPayDetails,
      TextView howToPayLabel, TextView hurrayText, ImageView imageBankLogos,
      ImageView imageVoucherExpired, TextView labelHeading,
      TextView labelRetryBooking, TextView paymentLabel,
      SeatAssuranceView seatAssuranceView, TextView stepFour,
      TextView stepFourSubText, TextView stepFourText, TextView stepOne,
      TextView stepOneText, TextView stepThree,
      TextView stepThreeSubText, TextView stepThreeText,
      TextView stepTwo, TextView stepTwoText, ImageView telphoneImage,
      TextView telphoneNo, CardView textBankDetails,
      TextView textLinkSelfHelp, TextView textTimer, TextView thankYou,
      VoucherTravelDetails travelDetails, View viewDivider1) {
    // Assignments follow the parameter order exactly. Because many parameters share the type
    // TextView or View, swapping two arguments at a call site compiles without error and silently
    // binds the wrong widget.
    this.rootView = rootView;
    this.amtToBePaid = amtToBePaid;
    this.amtToBePaidLabel = amtToBePaidLabel;
    this.bankCode = bankCode;
    this.bankCodeLabel = bankCodeLabel;
    this.buttonPaymentComplete = buttonPaymentComplete;
    this.buttonRetryPayment = buttonRetryPayment;
    this.contactUsLayout = contactUsLayout;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.eTicketLayout = eTicketLayout;
    this.eTicketMessage = eTicketMessage;
    this.expiredLayout = expiredLayout;
    this.expiredView = expiredView;
    this.gotQuestionAnswer = gotQuestionAnswer;
    this.gotQuestionAnswerLayout = gotQuestionAnswerLayout;
    this.gotQuestions = gotQuestions;
    this.group = group;
    this.howToPayDetails = howToPayDetails;
    this.howToPayLabel = howToPayLabel;
    this.hurrayText = hurrayText;
    this.imageBankLogos = imageBankLogos;
    this.imageVoucherExpired = imageVoucherExpired;
    this.labelHeading = labelHeading;
    this.labelRetryBooking = labelRetryBooking;
    this.paymentLabel = paymentLabel;
    this.seatAssuranceView = seatAssuranceView;
    this.stepFour = stepFour;
    this.stepFourSubText = stepFourSubText;
    this.stepFourText = stepFourText;
    this.stepOne = stepOne;
    this.stepOneText = stepOneText;
    this.stepThree = stepThree;
    this.stepThreeSubText = stepThreeSubText;
    this.stepThreeText = stepThreeText;
    this.stepTwo = stepTwo;
    this.stepTwoText = stepTwoText;
    this.telphoneImage = telphoneImage;
    this.telphoneNo = telphoneNo;
    this.textBankDetails = textBankDetails;
    this.textLinkSelfHelp = textLinkSelfHelp;
    this.textTimer = textTimer;
    this.thankYou = thankYou;
    this.travelDetails = travelDetails;
    this.viewDivider1 = viewDivider1;
  }

  /**
   * Narrows ViewBinding.getRoot's return type from View to ScrollView, so callers can use scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root
   * element's layout_ attributes are not applied until the view is later added somewhere.
   */
  @NonNull
  public static FragmentOfflineVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * inflated root; when it is false, parent may be null and is then used only for layout
   * parameters.
   */
  @NonNull
  public static FragmentOfflineVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach.
    // LayoutInflater returns the parent instead of the new root when it attaches, and bind needs
    // the layout's own root.
    View root = inflater.inflate(R.layout.fragment_offline_voucher, parent, false);
    // Attaching by hand after inflation gives the caller the requested attachment while root still
    // refers to the layout's ScrollView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so the missing-view check also applies to freshly inflated
    // layouts.
    return bind(root);
  }

  /**
   * Accepts any view whose children include all forty-five IDs. It can therefore also bind a tree
   * that was inflated elsewhere, as long as its root is a ScrollView.
   */
  @NonNull
  public static FragmentOfflineVoucherBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed, which the error message after the block depends on.
    int id;
    // A labelled block serves as a single exit for every failed lookup. Any break skips the
    // construction at the end and lands on the exception below, and falling through the block is
    // impossible because it ends in a return.
    missingId: {
      // id is overwritten right before each lookup, so at a break it names exactly the view that
      // was not found.
      id = R.id.amt_to_be_paid;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // its result as the generic type of the assignment target. A view of the wrong class
      // therefore throws ClassCastException here rather than returning null.
      TextView amtToBePaid = ViewBindings.findChildViewById(rootView, id);
      if (amtToBePaid == null) {
        // Returns nothing partial: the first absent view ends the whole bind, and none of the
        // later IDs are looked up.
        break missingId;
      }

      id = R.id.amt_to_be_paid_label;
      TextView amtToBePaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (amtToBePaidLabel == null) {
        break missingId;
      }

      id = R.id.bank_code;
      TextView bankCode = ViewBindings.findChildViewById(rootView, id);
      if (bankCode == null) {
        break missingId;
      }

      id = R.id.bank_code_label;
      TextView bankCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankCodeLabel == null) {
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

      id = R.id.contact_us_layout;
      LinearLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.e_ticket_layout;
      LinearLayout eTicketLayout = ViewBindings.findChildViewById(rootView, id);
      if (eTicketLayout == null) {
        break missingId;
      }

      id = R.id.e_ticket_message;
      TextView eTicketMessage = ViewBindings.findChildViewById(rootView, id);
      if (eTicketMessage == null) {
        break missingId;
      }

      id = R.id.expired_layout;
      ConstraintLayout expiredLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredLayout == null) {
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

      // The ID is the bare name group; if another included layout in the same tree reuses that ID,
      // the search returns whichever match it reaches first.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.how_to_pay_details;
      CardView howToPayDetails = ViewBindings.findChildViewById(rootView, id);
      if (howToPayDetails == null) {
        break missingId;
      }

      id = R.id.how_to_pay_label;
      TextView howToPayLabel = ViewBindings.findChildViewById(rootView, id);
      if (howToPayLabel == null) {
        break missingId;
      }

      id = R.id.hurray_text;
      TextView hurrayText = ViewBindings.findChildViewById(rootView, id);
      if (hurrayText == null) {
        break missingId;
      }

      id = R.id.image_bank_logos;
      ImageView imageBankLogos = ViewBindings.findChildViewById(rootView, id);
      if (imageBankLogos == null) {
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

      id = R.id.payment_label;
      TextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      // Resource IDs here mix snake_case with camelCase (seatAssuranceView, telphoneImage,
      // telphoneNo, textLinkSelfHelp); the R.id name must match the layout exactly, so renaming a
      // view in XML means editing the matching line here.
      id = R.id.seatAssuranceView;
      SeatAssuranceView seatAssuranceView = ViewBindings.findChildViewById(rootView, id);
      if (seatAssuranceView == null) {
        break missingId;
      }

      id = R.id.step_four;
      TextView stepFour = ViewBindings.findChildViewById(rootView, id);
      if (stepFour == null) {
        break missingId;
      }

      id = R.id.step_four_sub_text;
      TextView stepFourSubText = ViewBindings.findChildViewById(rootView, id);
      if (stepFourSubText == null) {
        break missingId;
      }

      id = R.id.step_four_text;
      TextView stepFourText = ViewBindings.findChildViewById(rootView, id);
      if (stepFourText == null) {
        break missingId;
      }

      id = R.id.step_one;
      TextView stepOne = ViewBindings.findChildViewById(rootView, id);
      if (stepOne == null) {
        break missingId;
      }

      id = R.id.step_one_text;
      TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = R.id.step_three;
      TextView stepThree = ViewBindings.findChildViewById(rootView, id);
      if (stepThree == null) {
        break missingId;
      }

      id = R.id.step_three_sub_text;
      TextView stepThreeSubText = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeSubText == null) {
        break missingId;
      }

      id = R.id.step_three_text;
      TextView stepThreeText = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeText == null) {
        break missingId;
      }

      id = R.id.step_two;
      TextView stepTwo = ViewBindings.findChildViewById(rootView, id);
      if (stepTwo == null) {
        break missingId;
      }

      id = R.id.step_two_text;
      TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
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
      CardView textBankDetails = ViewBindings.findChildViewById(rootView, id);
      if (textBankDetails == null) {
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

      id = R.id.thank_you;
      TextView thankYou = ViewBindings.findChildViewById(rootView, id);
      if (thankYou == null) {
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

      // Reached only when all forty-five lookups succeeded. The cast to ScrollView throws
      // ClassCastException if the given root is another kind of view, even though every child was
      // found.
      return new FragmentOfflineVoucherBinding((ScrollView) rootView, amtToBePaid, amtToBePaidLabel,
          bankCode, bankCodeLabel, buttonPaymentComplete, buttonRetryPayment, contactUsLayout,
          divider2, divider3, divider4, eTicketLayout, eTicketMessage, expiredLayout, expiredView,
          gotQuestionAnswer, gotQuestionAnswerLayout, gotQuestions, group, howToPayDetails,
          howToPayLabel, hurrayText, imageBankLogos, imageVoucherExpired, labelHeading,
          labelRetryBooking, paymentLabel, seatAssuranceView, stepFour, stepFourSubText,
          stepFourText, stepOne, stepOneText, stepThree, stepThreeSubText, stepThreeText, stepTwo,
          stepTwoText, telphoneImage, telphoneNo, textBankDetails, textLinkSelfHelp, textTimer,
          thankYou, travelDetails, viewDivider1);
    }
    // Turns the integer ID left from the failed lookup into a readable resource name in the
    // package:type/entry form. For example, if only R.id.divider3 is absent, the loop breaks with
    // id set to that value and the message ends in its divider3 entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException to signal a required reference that could not be filled.
    // The message is built with concat, so it always starts with the fixed prefix followed by the
    // resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
