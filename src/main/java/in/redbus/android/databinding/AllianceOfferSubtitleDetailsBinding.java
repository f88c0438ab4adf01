/*
 * Binds a layout with a ConstraintLayout root that holds an image and a title text. inflate loads
 * R.layout.alliance_offer_subtitle_details and passes the root to bind. bind resolves the two ids
 * in order and either returns the binding or throws with the name of the id it could not find.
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

public final class AllianceOfferSubtitleDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCircleFill;

  @NonNull
  public final TextView title;

  public AllianceOfferSubtitleDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCircleFill, @NonNull TextView title) {
    this.rootView = rootView;
    this.imageCircleFill = imageCircleFill;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllianceOfferSubtitleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllianceOfferSubtitleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the call returns its own root; attaching is then
    // done by hand, and asking to attach with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.alliance_offer_subtitle_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException if either child is absent, or ClassCastException if rootView
   * is not a ConstraintLayout.
   */
  @NonNull
  public static AllianceOfferSubtitleDetailsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // When imageCircleFill is missing the block is left right away, so the message names
    // imageCircleFill even if title is also absent.
    missingId: {
      id = R.id.imageCircleFill;
      ImageView imageCircleFill = ViewBindings.findChildViewById(rootView, id);
      if (imageCircleFill == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new AllianceOfferSubtitleDetailsBinding((ConstraintLayout) rootView, imageCircleFill,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
