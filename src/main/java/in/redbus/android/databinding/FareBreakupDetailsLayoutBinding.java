/*
 * Binds the fare_breakup_details_layout: a LinearLayout root holding one required LinearLayout
 * child, breakup_details_container. inflate creates the tree and bind looks up that child,
 * returning a binding that exposes both layouts. If the child is absent, bind throws
 * NullPointerException naming the id instead of returning.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FareBreakupDetailsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout breakupDetailsContainer;

  public FareBreakupDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout breakupDetailsContainer) {
    this.rootView = rootView;
    this.breakupDetailsContainer = breakupDetailsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareBreakupDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareBreakupDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means inflate returns the new root, not parent, so bind always receives this
    // layout's own root.
    View root = inflater.inflate(R.layout.fare_breakup_details_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareBreakupDetailsLayoutBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // With a single lookup, the error path below can only ever report breakup_details_container.
    missingId: {
      id = R.id.breakup_details_container;
      LinearLayout breakupDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (breakupDetailsContainer == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FareBreakupDetailsLayoutBinding((LinearLayout) rootView, breakupDetailsContainer);
    }
    // getResourceName gives the full package:id/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
