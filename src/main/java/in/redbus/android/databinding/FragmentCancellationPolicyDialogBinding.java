/*
 * Binds a layout rooted at a ScrollView that holds a LinearLayout container and a TextView.
 * inflate inflates R.layout.fragment_cancellation_policy_dialog and passes the view to bind. bind
 * finds the two children by id and builds the binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentCancellationPolicyDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final LinearLayout cancellationDetailHolder;

  @NonNull
  public final TextView travelName;

  public FragmentCancellationPolicyDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cancellationDetailHolder, @NonNull TextView travelName) {
    this.root = rootView;
    this.cancellationDetailHolder = cancellationDetailHolder;
    this.travelName = travelName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCancellationPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCancellationPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cancellation_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCancellationPolicyDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // cancellation_detail_holder is searched first, so if both views are missing, the message
    // names that id and travel_name is never looked up.
    missingId: {
      id = R.id.cancellation_detail_holder;
      LinearLayout cancellationDetailHolder = ViewBindings.findChildViewById(rootView, id);
      if (cancellationDetailHolder == null) {
        break missingId;
      }

      id = R.id.travel_name;
      TextView travelName = ViewBindings.findChildViewById(rootView, id);
      if (travelName == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout root is not a ScrollView.
      return new FragmentCancellationPolicyDialogBinding((ScrollView) rootView,
          cancellationDetailHolder, travelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
