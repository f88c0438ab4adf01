/*
 * Holds typed references to the views of the layout_referer_details layout, rooted at a CardView,
 * so callers reach them as fields instead of repeated id lookups. A binding comes either from
 * inflate, which inflates the layout and hands the root to bind, or from calling bind directly on
 * an already inflated view. bind looks up fifteen required children in a fixed order and builds
 * the binding only when all are found; otherwise it throws, naming the first missing id. The
 * included referral-code block is exposed as a nested LayoutCopyReferralCodeBinding rather than as
 * a raw view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutRefererDetailsBinding implements ViewBinding {
  /**
   * The CardView root of the layout; getRoot returns this same object, and every other field is a
   * view found beneath it.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatButton btmRefer;

  @NonNull
  public final Guideline guidelineBegin;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final AppCompatImageView imgBusinessUnitLogo;

  @NonNull
  public final AppCompatImageView imgEarnedArrow;

  @NonNull
  public final AppCompatTextView lblCountMsg;

  @NonNull
  public final AppCompatTextView lblEarnedMsg;

  @NonNull
  public final AppCompatTextView lblEarnedMsgValue;

  /**
   * Wraps the included child found under referral_code_tv; its inner views are reached through
   * that binding's own fields.
   */
  @NonNull
  public final LayoutCopyReferralCodeBinding referralCodeTv;

  @NonNull
  public final TextView tickerText;

  @NonNull
  public final ConstraintLayout ticketTextContainer;

  @NonNull
  public final AppCompatTextView tvReferLongMsg;

  @NonNull
  public final AppCompatTextView tvReferShortMsg;

  @NonNull
  public final ConstraintLayout viewEarnings;

  @NonNull
  public final View viewSeparatorHorizontal;

  /**
   * Only assigns fields and makes no checks, so callers that skip bind must pass views that really
   * come from one inflated layout.
   */
  public LayoutRefererDetailsBinding(@NonNull CardView rootView, @NonNull AppCompatButton btmRefer,
      @NonNull Guideline guidelineBegin, @NonNull Guideline guidelineEnd,
      @NonNull AppCompatImageView imgBusinessUnitLogo, @NonNull AppCompatImageView imgEarnedArrow,
      @NonNull AppCompatTextView lblCountMsg, @NonNull AppCompatTextView lblEarnedMsg,
      @NonNull AppCompatTextView lblEarnedMsgValue,
      @NonNull LayoutCopyReferralCodeBinding referralCodeTv, @NonNull TextView tickerText,
      @NonNull ConstraintLayout ticketTextContainer, @NonNull AppCompatTextView tvReferLongMsg,
      @NonNull AppCompatTextView tvReferShortMsg, @NonNull ConstraintLayout viewEarnings,
      @NonNull View viewSeparatorHorizontal) {
    this.rootView = rootView;
    this.btmRefer = btmRefer;
    this.guidelineBegin = guidelineBegin;
    this.guidelineEnd = guidelineEnd;
    this.imgBusinessUnitLogo = imgBusinessUnitLogo;
    this.imgEarnedArrow = imgEarnedArrow;
    this.lblCountMsg = lblCountMsg;
    this.lblEarnedMsg = lblEarnedMsg;
    this.lblEarnedMsgValue = lblEarnedMsgValue;
    this.referralCodeTv = referralCodeTv;
    this.tickerText = tickerText;
    this.ticketTextContainer = ticketTextContainer;
    this.tvReferLongMsg = tvReferLongMsg;
    this.tvReferShortMsg = tvReferShortMsg;
    this.viewEarnings = viewEarnings;
    this.viewSeparatorHorizontal = viewSeparatorHorizontal;
  }

  /**
   * Narrows the return type to CardView, so callers need no cast to use card features on the root.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the inflated root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static LayoutRefererDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefererDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here; parent is still given so the inflater can build layout params
    // that fit it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_referer_details, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefererDetailsBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the block, it still holds the id
    // of the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path after it;
    // reaching the return inside means every view was found.
    missingId: {
      id = R.id.btm_refer;
      // findChildViewById searches beneath rootView and its result is cast to the declared type,
      // so a view of another class under this id fails with a ClassCastException rather than the
      // missing-id error.
      AppCompatButton btmRefer = ViewBindings.findChildViewById(rootView, id);
      if (btmRefer == null) {
        break missingId;
      }

      id = R.id.guideline_begin;
      Guideline guidelineBegin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBegin == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.img_business_unit_logo;
      AppCompatImageView imgBusinessUnitLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBusinessUnitLogo == null) {
        break missingId;
      }

      id = R.id.img_earned_arrow;
      AppCompatImageView imgEarnedArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgEarnedArrow == null) {
        break missingId;
      }

      id = R.id.lbl_count_msg;
      AppCompatTextView lblCountMsg = ViewBindings.findChildViewById(rootView, id);
      if (lblCountMsg == null) {
        break missingId;
      }

      id = R.id.lbl_earned_msg;
      AppCompatTextView lblEarnedMsg = ViewBindings.findChildViewById(rootView, id);
      if (lblEarnedMsg == null) {
        break missingId;
      }

      id = R.id.lbl_earned_msg_value;
      AppCompatTextView lblEarnedMsgValue = ViewBindings.findChildViewById(rootView, id);
      if (lblEarnedMsgValue == null) {
        break missingId;
      }

      id = R.id.referral_code_tv;
      View referralCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTv == null) {
        break missingId;
      }
      // The nested bind runs only after the included view is found, and any checks it makes on its
      // own children happen here, before the remaining lookups.
      LayoutCopyReferralCodeBinding binding_referralCodeTv = LayoutCopyReferralCodeBinding.bind(referralCodeTv);

      id = R.id.tickerText;
      TextView tickerText = ViewBindings.findChildViewById(rootView, id);
      if (tickerText == null) {
        break missingId;
      }

      id = R.id.ticketTextContainer;
      ConstraintLayout ticketTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketTextContainer == null) {
        break missingId;
      }

      id = R.id.tv_refer_long_msg;
      AppCompatTextView tvReferLongMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReferLongMsg == null) {
        break missingId;
      }

      id = R.id.tv_refer_short_msg;
      AppCompatTextView tvReferShortMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvReferShortMsg == null) {
        break missingId;
      }

      id = R.id.view_earnings;
      ConstraintLayout viewEarnings = ViewBindings.findChildViewById(rootView, id);
      if (viewEarnings == null) {
        break missingId;
      }

      id = R.id.view_separator_horizontal;
      View viewSeparatorHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorHorizontal == null) {
        break missingId;
      }

      // The root is cast to CardView only after every lookup succeeded, so a root of another type
      // fails here with a ClassCastException.
      return new LayoutRefererDetailsBinding((CardView) rootView, btmRefer, guidelineBegin,
          guidelineEnd, imgBusinessUnitLogo, imgEarnedArrow, lblCountMsg, lblEarnedMsg,
          lblEarnedMsgValue, binding_referralCodeTv, tickerText, ticketTextContainer,
          tvReferLongMsg, tvReferShortMsg, viewEarnings, viewSeparatorHorizontal);
    }
    // Lookups run in declaration order, so when several views are absent only the first in that
    // order is reported; getResourceName turns its numeric id into the full resource name, for
    // example that of btm_refer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
