/*
 * Binds the addon_row layout to typed fields. These are a card view and four spacer views around
 * it, under a constraint-layout root. inflate builds the tree and calls bind. bind looks up the
 * five children by ID in field order and returns them with the root, or throws on the first one
 * absent.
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

public final class AddonRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView addonCard;

  @NonNull
  public final Space bottomSpacing;

  @NonNull
  public final Space rightSpacing;

  @NonNull
  public final Space startSpacing;

  @NonNull
  public final Space topSpacing;

  public AddonRowBinding(@NonNull ConstraintLayout rootView, @NonNull CardView addonCard,
      @NonNull Space bottomSpacing, @NonNull Space rightSpacing, @NonNull Space startSpacing,
      @NonNull Space topSpacing) {
    this.rootView = rootView;
    this.addonCard = addonCard;
    this.bottomSpacing = bottomSpacing;
    this.rightSpacing = rightSpacing;
    this.startSpacing = startSpacing;
    this.topSpacing = topSpacing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value as the inflated root; a requested attachment follows separately
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.addon_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonRowBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id is set to the ID sought, so a break leaves it pointing at the missing
    // child for the message below.
    missingId: {
      id = R.id.addon_card;
      CardView addonCard = ViewBindings.findChildViewById(rootView, R.id.addon_card);
      if (addonCard == null) {
        break missingId;
      }

      id = R.id.bottom_spacing;
      // Each spacer must be a Space, or the typed assignment throws ClassCastException before the
      // null check.
      Space bottomSpacing = ViewBindings.findChildViewById(rootView, R.id.bottom_spacing);
      if (bottomSpacing == null) {
        break missingId;
      }

      id = R.id.right_spacing;
      Space rightSpacing = ViewBindings.findChildViewById(rootView, R.id.right_spacing);
      if (rightSpacing == null) {
        break missingId;
      }

      id = R.id.start_spacing;
      Space startSpacing = ViewBindings.findChildViewById(rootView, R.id.start_spacing);
      if (startSpacing == null) {
        break missingId;
      }

      id = R.id.top_spacing;
      Space topSpacing = ViewBindings.findChildViewById(rootView, R.id.top_spacing);
      if (topSpacing == null) {
        break missingId;
      }

      // Only reachable once all five children exist; the root itself must be a ConstraintLayout
      // for the cast.
      return new AddonRowBinding((ConstraintLayout) rootView, addonCard, bottomSpacing, rightSpacing,
          startSpacing, topSpacing);
    }
    // Example: a layout without top_spacing clears four lookups, breaks at the last, and the
    // message ends with top_spacing's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
