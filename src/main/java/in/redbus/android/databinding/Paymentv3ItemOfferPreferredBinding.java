/*
 * Holds typed references to the views of the paymentv3_item_offer_preferred layout, whose root is
 * a MaterialCardView. Both inflate overloads build the view tree from that layout and hand it to
 * bind. bind finds each required child by ID, stops at the first absent one with a
 * NullPointerException naming it, and otherwise passes every view to the constructor, whose public
 * final fields then expose them.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import in.redbus.android.R;

public final class Paymentv3ItemOfferPreferredBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonOfferPreferred;

  @NonNull
  public final MaterialCardView cardPreferredCode;

  @NonNull
  public final TextView textOfferPreferredCode;

  @NonNull
  public final TextView textOfferPreferredSubTitle;

  @NonNull
  public final TextView textOfferPreferredSubTitleCta;

  @NonNull
  public final View viewOfferPreferredDivider;

  public Paymentv3ItemOfferPreferredBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonOfferPreferred, @NonNull MaterialCardView cardPreferredCode,
      @NonNull TextView textOfferPreferredCode, @NonNull TextView textOfferPreferredSubTitle,
      @NonNull TextView textOfferPreferredSubTitleCta, @NonNull View viewOfferPreferredDivider) {
    this.rootView = rootView;
    this.buttonOfferPreferred = buttonOfferPreferred;
    this.cardPreferredCode = cardPreferredCode;
    this.textOfferPreferredCode = textOfferPreferredCode;
    this.textOfferPreferredSubTitle = textOfferPreferredSubTitle;
    this.textOfferPreferredSubTitleCta = textOfferPreferredSubTitleCta;
    this.viewOfferPreferredDivider = viewOfferPreferredDivider;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3ItemOfferPreferredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout
   * parameters; attaching happens afterwards through addView. With attachToParent true and a null
   * parent, addView throws a NullPointerException.
   */
  @NonNull
  public static Paymentv3ItemOfferPreferredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentv3_item_offer_preferred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3ItemOfferPreferredBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so when a lookup returns null and the block
    // is left, id still holds the ID of that first missing view for the message below.
    missingId: {
      id = R.id.buttonOfferPreferred;
      MaterialButton buttonOfferPreferred = ViewBindings.findChildViewById(rootView, id);
      if (buttonOfferPreferred == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only the views
      // under the root; a root that is not a MaterialCardView fails here with a
      // ClassCastException.
      MaterialCardView cardPreferredCode = (MaterialCardView) rootView;

      id = R.id.textOfferPreferredCode;
      TextView textOfferPreferredCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfferPreferredCode == null) {
        break missingId;
      }

      id = R.id.textOfferPreferredSubTitle;
      TextView textOfferPreferredSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferPreferredSubTitle == null) {
        break missingId;
      }

      id = R.id.textOfferPreferredSubTitleCta;
      TextView textOfferPreferredSubTitleCta = ViewBindings.findChildViewById(rootView, id);
      if (textOfferPreferredSubTitleCta == null) {
        break missingId;
      }

      id = R.id.viewOfferPreferredDivider;
      View viewOfferPreferredDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewOfferPreferredDivider == null) {
        break missingId;
      }

      return new Paymentv3ItemOfferPreferredBinding((MaterialCardView) rootView,
          buttonOfferPreferred, cardPreferredCode, textOfferPreferredCode,
          textOfferPreferredSubTitle, textOfferPreferredSubTitleCta, viewOfferPreferredDivider);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
