/*
 * Binds the add-on info layout, a ConstraintLayout holding two text views for a name and a seat
 * number. inflate builds R.layout.addons_info, and bind finds both text views. If either is
 * absent, bind throws a NullPointerException carrying that view's resource name.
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

public final class AddonsInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView seatNo;

  public AddonsInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull TextView seatNo) {
    this.rootView = rootView;
    this.name = name;
    this.seatNo = seatNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent, so the root is neither given container layout params nor attached.
   */
  @NonNull
  public static AddonsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.addons_info, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsInfoBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so a failed lookup reports the missing view.
    int id;
    // name is checked before seat_no, so when both are absent only name is reported.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.seat_no;
      TextView seatNo = ViewBindings.findChildViewById(rootView, id);
      if (seatNo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new AddonsInfoBinding((ConstraintLayout) rootView, name, seatNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
