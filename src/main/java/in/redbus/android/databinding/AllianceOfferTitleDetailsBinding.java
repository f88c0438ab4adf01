/*
 * Binds a layout with a ConstraintLayout root holding a title text and a LinearLayout container.
 * inflate loads R.layout.alliance_offer_title_details and passes its root to bind. bind looks up
 * the container and the title in that order and throws naming the first one it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AllianceOfferTitleDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout, so if the layout declares a different view type under this id, bind
   * fails with ClassCastException when the result is assigned.
   */
  @NonNull
  public final LinearLayout allianceOffersSubTitleView;

  @NonNull
  public final TextView titleText;

  public AllianceOfferTitleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout allianceOffersSubTitleView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.allianceOffersSubTitleView = allianceOffersSubTitleView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllianceOfferTitleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllianceOfferTitleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than the parent, which
    // bind needs; attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.alliance_offer_title_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the missing id, or ClassCastException if rootView is not a
   * ConstraintLayout.
   */
  @NonNull
  public static AllianceOfferTitleDetailsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // On a failed lookup control leaves this block with id set to that view's id, skipping
    // construction.
    missingId: {
      id = R.id.allianceOffersSubTitleView;
      LinearLayout allianceOffersSubTitleView = ViewBindings.findChildViewById(rootView, id);
      if (allianceOffersSubTitleView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when both the container and the title were found.
      return new AllianceOfferTitleDetailsBinding((ConstraintLayout) rootView,
          allianceOffersSubTitleView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
