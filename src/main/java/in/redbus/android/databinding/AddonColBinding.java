/*
 * Binds the addon_col layout, a ConstraintLayout that holds a CardView alongside four Space views
 * for its top, bottom, start and end spacing. inflate feeds the new tree to bind. bind looks up
 * the card and the four spacers by id and takes cardHolder from the root itself. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddonColBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView addonCard;

  @NonNull
  public final Space bottomSpacing;

  /**
   * This is the same object as rootView, because bind fills it by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout cardHolder;

  @NonNull
  public final Space endSpacing;

  @NonNull
  public final Space startSpacing;

  @NonNull
  public final Space topSpacing;

  /**
   * Stores the root and the six views unchecked; bind passes the root both as rootView and as
   * cardHolder.
   */
  public AddonColBinding(@NonNull ConstraintLayout rootView, @NonNull CardView addonCard,
      @NonNull Space bottomSpacing, @NonNull ConstraintLayout cardHolder,
      @NonNull Space endSpacing, @NonNull Space startSpacing, @NonNull Space topSpacing) {
    this.rootView = rootView;
    this.addonCard = addonCard;
    this.bottomSpacing = bottomSpacing;
    this.cardHolder = cardHolder;
    this.endSpacing = endSpacing;
    this.startSpacing = startSpacing;
    this.topSpacing = topSpacing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonColBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the column is inflated detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. addView attaches the view
    // afterwards when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.addon_col, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonColBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Five lookups run in the order below, with id reassigned before each. The cardHolder cast
    // sits between them and does not change id.
    missingId: {
      id = R.id.addon_card;
      CardView addonCard = ViewBindings.findChildViewById(rootView, id);
      if (addonCard == null) {
        break missingId;
      }

      id = R.id.bottom_spacing;
      Space bottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacing == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type throws ClassCastException only
      // after addon_card and bottom_spacing have been found.
      final ConstraintLayout cardHolder = (ConstraintLayout) rootView;

      id = R.id.end_spacing;
      Space endSpacing = ViewBindings.findChildViewById(rootView, id);
      if (endSpacing == null) {
        break missingId;
      }

      id = R.id.start_spacing;
      Space startSpacing = ViewBindings.findChildViewById(rootView, id);
      if (startSpacing == null) {
        break missingId;
      }

      id = R.id.top_spacing;
      Space topSpacing = ViewBindings.findChildViewById(rootView, id);
      if (topSpacing == null) {
        break missingId;
      }

      return new AddonColBinding((ConstraintLayout) rootView, addonCard, bottomSpacing, cardHolder,
          endSpacing, startSpacing, topSpacing);
    }
    // Example: if end_spacing is absent, id holds R.id.end_spacing at the break, start_spacing and
    // top_spacing are skipped, and the message names end_spacing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
