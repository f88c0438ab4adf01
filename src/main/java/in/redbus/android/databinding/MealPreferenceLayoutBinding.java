/*
 * Binds the views of meal_preference_layout into final fields: a RelativeLayout root holding a
 * placeholder view, a meal preference text view and a passenger RelativeLayout. The inflate
 * overloads inflate the layout and then delegate to bind, which resolves each child by ID and
 * throws if any is absent, so every returned instance has all three views.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class MealPreferenceLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final View dummyView;

  @NonNull
  public final TextView mealPref;

  @NonNull
  public final RelativeLayout passengerLayout;

  public MealPreferenceLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View dummyView,
      @NonNull TextView mealPref, @NonNull RelativeLayout passengerLayout) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.mealPref = mealPref;
    this.passengerLayout = passengerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPreferenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterwards still lets the parent supply layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.meal_preference_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPreferenceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the ID that was just searched for, and the exception below
    // names that view.
    missingId: {
      id = R.id.dummy_view;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.meal_pref;
      TextView mealPref = ViewBindings.findChildViewById(rootView, id);
      if (mealPref == null) {
        break missingId;
      }

      id = R.id.passenger_layout;
      RelativeLayout passengerLayout = ViewBindings.findChildViewById(rootView, id);
      if (passengerLayout == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a root of another type throws ClassCastException.
      return new MealPreferenceLayoutBinding((RelativeLayout) rootView, dummyView, mealPref,
          passengerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
