/*
 * Holds typed references to one inflated offers_list_row tree: a RelativeLayout root with an
 * ImageView and three TextViews. Inflation and binding are split. Both inflate overloads end in
 * bind, which also accepts any root that is already inflated. bind checks the four children in the
 * order image, body, code, title, and builds an instance only when all four exist. Otherwise it
 * throws and names the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OffersListRowBinding implements ViewBinding {
  /**
   * Root view passed through from bind. getRoot returns it unchanged.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageOffer;

  @NonNull
  public final TextView textOfferBody;

  @NonNull
  public final TextView textOfferCode;

  @NonNull
  public final TextView textOfferTitle;

  public OffersListRowBinding(RelativeLayout rootView, ImageView imageOffer,
      TextView textOfferBody, TextView textOfferCode,
      TextView textOfferTitle) {
    this.rootView = rootView;
    this.imageOffer = imageOffer;
    this.textOfferBody = textOfferBody;
    this.textOfferCode = textOfferCode;
    this.textOfferTitle = textOfferTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffersListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffersListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent is used only for layout params,
    // and the addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.offers_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffersListRowBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block means every lookup succeeded. Any break leaves id set to the
    // lookup that returned null.
    missingId: {
      id = R.id.image_offer;
      ImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.text_offer_body;
      TextView textOfferBody = ViewBindings.findChildViewById(rootView, id);
      if (textOfferBody == null) {
        break missingId;
      }

      id = R.id.text_offer_code;
      TextView textOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfferCode == null) {
        break missingId;
      }

      id = R.id.text_offer_title;
      TextView textOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new OffersListRowBinding((RelativeLayout) rootView, imageOffer, textOfferBody,
          textOfferCode, textOfferTitle);
    }
    // Example: a layout lacking text_offer_code but having image_offer and text_offer_body ends
    // here with id equal to R.id.text_offer_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
