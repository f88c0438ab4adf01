/*
 * Holds typed references to a cancellation card layout: a CardView root containing a name text, a
 * breakupNPolicyContainer layout, an errorContainer layout, an error message text and a policy
 * text. inflate creates the layout and hands it to bind, which resolves all five children by id
 * before building the instance, so a binding from bind has every field filled. A lookup that comes
 * back null ends bind with a NullPointerException carrying the resource name of that id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ViewAddonCancellationCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView addonName;

  @NonNull
  public final LinearLayout breakupNPolicyContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView viewCancellationPolicy;

  public ViewAddonCancellationCardBinding(@NonNull CardView rootView, @NonNull TextView addonName,
      @NonNull LinearLayout breakupNPolicyContainer, @NonNull LinearLayout errorContainer,
      @NonNull TextView errorMessage, @NonNull TextView viewCancellationPolicy) {
    this.rootView = rootView;
    this.addonName = addonName;
    this.breakupNPolicyContainer = breakupNPolicyContainer;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.viewCancellationPolicy = viewCancellationPolicy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddonCancellationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the card comes back detached, and without a parent the inflater
    // generates no layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddonCancellationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent rather than the new card, so attaching
    // is done separately with addView and bind always receives the card itself.
    View root = inflater.inflate(R.layout.view_addon_cancellation_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddonCancellationCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow this order, so if both addon_name and error_message are missing the
      // exception reports addon_name.
      id = R.id.addon_name;
      TextView addonName = ViewBindings.findChildViewById(rootView, id);
      if (addonName == null) {
        break missingId;
      }

      id = R.id.breakup_n_policy_container;
      LinearLayout breakupNPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakupNPolicyContainer == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.view_cancellation_policy;
      TextView viewCancellationPolicy = ViewBindings.findChildViewById(rootView, id);
      if (viewCancellationPolicy == null) {
        break missingId;
      }

      // The CardView cast is the last check; a different root type throws ClassCastException
      // rather than the NullPointerException used for absent children.
      return new ViewAddonCancellationCardBinding((CardView) rootView, addonName,
          breakupNPolicyContainer, errorContainer, errorMessage, viewCancellationPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
