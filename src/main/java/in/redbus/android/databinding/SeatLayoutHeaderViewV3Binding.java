/*
 * Binds the version-three seat layout header, a constraint-layout root with three title texts. The
 * inflate overloads load the layout and pass it to bind, which finds the texts in order and fails
 * on the first one absent. The root is stored twice, as rootView and as headerV3View, so both
 * fields refer to the same view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatLayoutHeaderViewV3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView busmetatitleText;

  @NonNull
  public final TextView bustitleText;

  @NonNull
  public final TextView datetitleText;

  @NonNull
  public final ConstraintLayout headerV3View;

  /**
   * The parameters put the three texts before the two root references, unlike the field order.
   */
  public SeatLayoutHeaderViewV3Binding(@NonNull TextView busmetatitleText,
      @NonNull TextView bustitleText, @NonNull TextView datetitleText,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout headerV3View) {
    this.rootView = rootView;
    this.busmetatitleText = busmetatitleText;
    this.bustitleText = bustitleText;
    this.datetitleText = datetitleText;
    this.headerV3View = headerV3View;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatLayoutHeaderViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatLayoutHeaderViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.seat_layout_header_view_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatLayoutHeaderViewV3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.busmetatitle_text;
      TextView busmetatitleText = ViewBindings.findChildViewById(rootView, id);
      if (busmetatitleText == null) {
        break missingId;
      }

      id = R.id.bustitle_text;
      TextView bustitleText = ViewBindings.findChildViewById(rootView, id);
      if (bustitleText == null) {
        break missingId;
      }

      id = R.id.datetitle_text;
      TextView datetitleText = ViewBindings.findChildViewById(rootView, id);
      if (datetitleText == null) {
        break missingId;
      }

      // Taken by casting the root after all lookups succeed. id still holds the last text's id but
      // is no longer read, since no lookup follows. A root of another type fails here with a
      // ClassCastException.
      ConstraintLayout headerV3View = (ConstraintLayout) rootView;

      return new SeatLayoutHeaderViewV3Binding(busmetatitleText, bustitleText, datetitleText,
          (ConstraintLayout) rootView, headerV3View);
    }
    // Reached only through a break, when id holds the first text id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
