/*
 * Binds the addon_add_container layout, a ConstraintLayout holding add and subtract ImageViews and
 * a TextView for the count. Besides its own inflate, AddonAdapterV2Binding calls its bind on that
 * card's addButtonContainer child, so a missing child here surfaces while the card is being bound.
 * bind checks addButton, addonCount and subButton in that order and throws a NullPointerException
 * naming the first one absent.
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

public final class AddonAddContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final TextView addonCount;

  @NonNull
  public final ImageView subButton;

  /**
   * Parameters run addButton, subButton, addonCount, rootView, which differs from the field order
   * and from bindings that take the root first. Swapping the two ImageView arguments would still
   * compile, so callers must follow this order as bind does.
   */
  public AddonAddContainerBinding(@NonNull ImageView addButton, @NonNull ImageView subButton,
      @NonNull TextView addonCount, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addonCount = addonCount;
    this.subButton = subButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonAddContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonAddContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. addView attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.addon_add_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonAddContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is reassigned before each of the three lookups, so a break leaves it naming the missing
    // view.
    missingId: {
      id = R.id.addButton;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addonCount;
      TextView addonCount = ViewBindings.findChildViewById(rootView, id);
      if (addonCount == null) {
        break missingId;
      }

      id = R.id.subButton;
      ImageView subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the root last. A root that is not a
      // ConstraintLayout fails this cast after all three lookups succeed.
      return new AddonAddContainerBinding(addButton, subButton, addonCount,
          (ConstraintLayout) rootView);
    }
    // Example: with subButton absent, id holds R.id.subButton here, so the message names subButton
    // even though addButton and addonCount were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
