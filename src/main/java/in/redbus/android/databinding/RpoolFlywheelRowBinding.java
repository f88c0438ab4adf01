/*
 * Binds the rpool_flywheel_row layout, holding its ConstraintLayout root plus the
 * tv_passenger_name and tv_remind_btn text views. Both inflate overloads end in bind, which looks
 * up both views by id and throws naming the first id not found. Otherwise bind builds an instance
 * whose fields are all set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RpoolFlywheelRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvPassengerName;

  @NonNull
  public final AppCompatTextView tvRemindBtn;

  public RpoolFlywheelRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvPassengerName, @NonNull AppCompatTextView tvRemindBtn) {
    this.rootView = rootView;
    this.tvPassengerName = tvPassengerName;
    this.tvRemindBtn = tvRemindBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RpoolFlywheelRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout attributes are not turned into LayoutParams; the caller
    // attaches the root and sets its size later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpoolFlywheelRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rpool_flywheel_row, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpoolFlywheelRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // tv_passenger_name is checked first, so if both views are absent the message names
    // tv_passenger_name and tv_remind_btn is never looked up.
    missingId: {
      id = R.id.tv_passenger_name;
      AppCompatTextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      id = R.id.tv_remind_btn;
      AppCompatTextView tvRemindBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or this line throws
      // ClassCastException.
      return new RpoolFlywheelRowBinding((ConstraintLayout) rootView, tvPassengerName, tvRemindBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
