/*
 * Holds typed references to the views of the paymentv3_paynow layout, rooted at a
 * ConstraintLayout. These include a button, price texts, a progress bar and the ConstraintLayout
 * helpers guideline1 and updateState. inflate builds the tree from that layout and passes it to
 * bind, which looks up every child by ID in a fixed order. bind throws a NullPointerException for
 * the first ID it cannot find, and otherwise hands all the views to the constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Paymentv3PaynowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnPayNow;

  @NonNull
  public final View disableState;

  /**
   * A Guideline is a View inside the layout, so bind must find it like any other view even though
   * it only positions others.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView ivAdditionalCharge;

  /**
   * Its layout ID is written as label_amount_to_pay; bind maps it explicitly, so renaming the ID
   * in the layout means changing the R.id reference in bind too.
   */
  @NonNull
  public final TextView labelAmountToPay;

  @NonNull
  public final ConstraintLayout payButtonContainer;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final TextView textAmountToPay;

  @NonNull
  public final TextView textAmountToPayStrikeOff;

  /**
   * A ConstraintLayout Group, found by ID like the other views; its required lookup means bind
   * fails if the layout drops it.
   */
  @NonNull
  public final Group updateState;

  public Paymentv3PaynowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnPayNow, @NonNull View disableState,
      @NonNull Guideline guideline1, @NonNull AppCompatImageView ivAdditionalCharge,
      @NonNull TextView labelAmountToPay, @NonNull ConstraintLayout payButtonContainer,
      @NonNull ProgressBar progressHorizontal, @NonNull TextView textAmountToPay,
      @NonNull TextView textAmountToPayStrikeOff, @NonNull Group updateState) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.disableState = disableState;
    this.guideline1 = guideline1;
    this.ivAdditionalCharge = ivAdditionalCharge;
    this.labelAmountToPay = labelAmountToPay;
    this.payButtonContainer = payButtonContainer;
    this.progressHorizontal = progressHorizontal;
    this.textAmountToPay = textAmountToPay;
    this.textAmountToPayStrikeOff = textAmountToPayStrikeOff;
    this.updateState = updateState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3PaynowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attach set to false so the parent supplies only layout parameters. Attaching
   * is a separate addView step that throws a NullPointerException when attachToParent is true and
   * parent is null.
   */
  @NonNull
  public static Paymentv3PaynowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentv3_paynow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3PaynowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so on a null result the break leaves id pointing at
    // the first missing view. With btnPayNow present but disableState absent, the message names
    // disableState and no later lookup runs.
    missingId: {
      id = R.id.btnPayNow;
      AppCompatButton btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.disableState;
      View disableState = ViewBindings.findChildViewById(rootView, id);
      if (disableState == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.ivAdditionalCharge;
      AppCompatImageView ivAdditionalCharge = ViewBindings.findChildViewById(rootView, id);
      if (ivAdditionalCharge == null) {
        break missingId;
      }

      // The underscore-style IDs here and below map to camelCase fields: label_amount_to_pay to
      // labelAmountToPay, progress_horizontal to progressHorizontal, and
      // text_amountToPay_strike_off to textAmountToPayStrikeOff.
      id = R.id.label_amount_to_pay;
      TextView labelAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (labelAmountToPay == null) {
        break missingId;
      }

      id = R.id.payButtonContainer;
      ConstraintLayout payButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (payButtonContainer == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.text_amountToPay;
      TextView textAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (textAmountToPay == null) {
        break missingId;
      }

      id = R.id.text_amountToPay_strike_off;
      TextView textAmountToPayStrikeOff = ViewBindings.findChildViewById(rootView, id);
      if (textAmountToPayStrikeOff == null) {
        break missingId;
      }

      id = R.id.updateState;
      Group updateState = ViewBindings.findChildViewById(rootView, id);
      if (updateState == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all lookups succeed; a root
      // of another type that still holds these children fails here with a ClassCastException.
      return new Paymentv3PaynowBinding((ConstraintLayout) rootView, btnPayNow, disableState,
          guideline1, ivAdditionalCharge, labelAmountToPay, payButtonContainer,
          progressHorizontal, textAmountToPay, textAmountToPayStrikeOff, updateState);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, which the
    // NullPointerException message then includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
