/*
 * Binds the toolbar_progressive_steps_details layout: three text views for the previous, current
 * and next screen names inside a LinearLayout root. inflate builds the tree and calls bind, which
 * finds the three text views by id and throws on the first one missing. The root itself also fills
 * screenDetails, so rootView and screenDetails always refer to the same LinearLayout in a binding
 * made by bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ToolbarProgressiveStepsDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView currentScreenNameTV;

  @NonNull
  public final TextView nextScreenNameTV;

  @NonNull
  public final TextView prevScreenNameTV;

  /**
   * Set from the root view in bind rather than from a child lookup, so changes made through it act
   * on rootView.
   */
  @NonNull
  public final LinearLayout screenDetails;

  public ToolbarProgressiveStepsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentScreenNameTV, @NonNull TextView nextScreenNameTV,
      @NonNull TextView prevScreenNameTV, @NonNull LinearLayout screenDetails) {
    this.rootView = rootView;
    this.currentScreenNameTV = currentScreenNameTV;
    this.nextScreenNameTV = nextScreenNameTV;
    this.prevScreenNameTV = prevScreenNameTV;
    this.screenDetails = screenDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProgressiveStepsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProgressiveStepsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; when attachToParent is true, parent must be non-null
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.toolbar_progressive_steps_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProgressiveStepsDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from current to next to previous, and id records each one so that a break can
    // report the first view not found.
    missingId: {
      id = R.id.currentScreenNameTV;
      TextView currentScreenNameTV = ViewBindings.findChildViewById(rootView, id);
      if (currentScreenNameTV == null) {
        break missingId;
      }

      id = R.id.nextScreenNameTV;
      TextView nextScreenNameTV = ViewBindings.findChildViewById(rootView, id);
      if (nextScreenNameTV == null) {
        break missingId;
      }

      id = R.id.prevScreenNameTV;
      TextView prevScreenNameTV = ViewBindings.findChildViewById(rootView, id);
      if (prevScreenNameTV == null) {
        break missingId;
      }

      // No lookup and no null check here; a root that is not a LinearLayout throws
      // ClassCastException, not the missing-view error.
      LinearLayout screenDetails = (LinearLayout) rootView;

      // The same root is passed twice, once as rootView and once as screenDetails.
      return new ToolbarProgressiveStepsDetailsBinding((LinearLayout) rootView, currentScreenNameTV,
          nextScreenNameTV, prevScreenNameTV, screenDetails);
    }
    // The failing id is turned into its resource name, so a missing previous-screen view reports
    // the name of R.id.prevScreenNameTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
