/*
 * Keeps final references to the children of the item_velrenia_alliance_offers layout: four text
 * views, an image and the ConstraintLayout root. Code gets a holder either from inflate, which
 * creates the tree and calls bind, or by calling bind on an existing tree. bind resolves five ids
 * in a set order and throws at the first one absent, so no holder is created with a missing view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the layout file {@code item_velrenia_alliance_offers.xml}.
 */
public final class ItemVelreniaAllianceOffersBinding implements ViewBinding {
  /**
   * Same instance as allianceCard, since bind passes rootView for both.
   */
  public final ConstraintLayout root;

  @NonNull
  public final TextView alianceSubTitle;

  @NonNull
  public final TextView alianceTitle;

  /**
   * Bound to the id alliaceImage exactly as spelled. A layout using any other spelling of the id
   * fails the lookup.
   */
  @NonNull
  public final ImageView alliaceImage;

  @NonNull
  public final ConstraintLayout allianceCard;

  @NonNull
  public final TextView installText;

  @NonNull
  public final TextView textTnc;

  /**
   * @param alianceSubTitle {@code @id/alianceSubTitle}
   * @param alianceTitle {@code @id/alianceTitle}
   * @param alliaceImage {@code @id/alliaceImage}
   * @param allianceCard the root view
   * @param installText {@code @id/installText}
   * @param textTnc {@code @id/textTnc}
   */
  public ItemVelreniaAllianceOffersBinding(@NonNull ConstraintLayout root,
      @NonNull TextView alianceSubTitle, @NonNull TextView alianceTitle,
      @NonNull ImageView alliaceImage, @NonNull ConstraintLayout allianceCard,
      @NonNull TextView installText, @NonNull TextView textTnc) {
    this.root = root;
    this.alianceSubTitle = alianceSubTitle;
    this.alianceTitle = alianceTitle;
    this.alliaceImage = alliaceImage;
    this.allianceCard = allianceCard;
    this.installText = installText;
    this.textTnc = textTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVelreniaAllianceOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreniaAllianceOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the returned view is this layout's root. The parent only
    // guides layout params.
    View root = inflater.inflate(R.layout.item_velrenia_alliance_offers, parent, false);
    if (attachToParent) {
      // Manual attach. attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreniaAllianceOffersBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block is the only way to reach the throw below. id then names the view
    // that was not found.
    missingId: {
      id = R.id.alianceSubTitle;
      TextView alianceSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (alianceSubTitle == null) {
        break missingId;
      }

      id = R.id.alianceTitle;
      TextView alianceTitle = ViewBindings.findChildViewById(rootView, id);
      if (alianceTitle == null) {
        break missingId;
      }

      id = R.id.alliaceImage;
      ImageView alliaceImage = ViewBindings.findChildViewById(rootView, id);
      if (alliaceImage == null) {
        break missingId;
      }

      // No search for the root: it is cast, throwing ClassCastException for any other root type.
      ConstraintLayout allianceCard = (ConstraintLayout) rootView;

      id = R.id.installText;
      TextView installText = ViewBindings.findChildViewById(rootView, id);
      if (installText == null) {
        break missingId;
      }

      id = R.id.textTnc;
      TextView textTnc = ViewBindings.findChildViewById(rootView, id);
      if (textTnc == null) {
        break missingId;
      }

      return new ItemVelreniaAllianceOffersBinding((ConstraintLayout) rootView, alianceSubTitle,
          alianceTitle, alliaceImage, allianceCard, installText, textTnc);
    }
    // Example: with textTnc missing, the four lookups before it succeed, and the message ends with
    // the resource name for R.id.textTnc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
