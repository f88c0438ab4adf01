/*
 * Binds the item_offer layout, a ConstraintLayout root holding one image and three text views, to
 * typed fields. inflate builds the tree and passes it to bind. bind looks up the four children in
 * turn and throws an exception naming the first one absent; otherwise it returns the binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemOfferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageOffer;

  @NonNull
  public final TextView textOfferBody;

  @NonNull
  public final TextView textOfferCode;

  @NonNull
  public final TextView textOfferTitle;

  /**
   * Parameters come in a different order from the fields: the three text views first, then the
   * image, then the root. Callers must follow this order, as bind does.
   */
  public ItemOfferBinding(@NonNull TextView textOfferBody, @NonNull TextView textOfferCode,
      @NonNull TextView textOfferTitle, @NonNull AppCompatImageView imageOffer,
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.imageOffer = imageOffer;
    this.textOfferBody = textOfferBody;
    this.textOfferCode = textOfferCode;
    this.textOfferTitle = textOfferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays off, so inflate returns the root, not
    // the parent.
    View root = inflater.inflate(R.layout.item_offer, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing child can be reported by name.
    int id;
    // Lookups run in the order image_offer, text_offer_body, text_offer_code, text_offer_title,
    // and the first null breaks out of this block.
    missingId: {
      id = R.id.image_offer;
      AppCompatImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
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

      return new ItemOfferBinding(textOfferBody, textOfferCode, textOfferTitle, imageOffer,
          (ConstraintLayout) rootView);
    }
    // For example, if text_offer_code is absent, id still holds R.id.text_offer_code, and its
    // resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
