/*
 * Binds a LinearLayout root holding a RadioGroup and four AppCompatRadioButtons: sortBusRated,
 * sortCheapPrice, sortEarlyDept and sortLateDept. inflate creates the tree and defers to bind.
 * bind resolves the five children in order and throws naming the first one absent. The binding
 * only keeps references; which button is checked is held by the views themselves.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeSrpSortBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Found by id like the buttons. bind checks only that each id exists under the root, not that
   * the four buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton sortBusRated;

  @NonNull
  public final AppCompatRadioButton sortCheapPrice;

  @NonNull
  public final AppCompatRadioButton sortEarlyDept;

  @NonNull
  public final AppCompatRadioButton sortLateDept;

  public IncludeSrpSortBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatRadioButton sortBusRated, @NonNull AppCompatRadioButton sortCheapPrice,
      @NonNull AppCompatRadioButton sortEarlyDept, @NonNull AppCompatRadioButton sortLateDept) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.sortBusRated = sortBusRated;
    this.sortCheapPrice = sortCheapPrice;
    this.sortEarlyDept = sortEarlyDept;
    this.sortLateDept = sortLateDept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSrpSortBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view comes back unattached and has no container-derived layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSrpSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens in the branch below. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_srp_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSrpSortBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // The group is checked first. If the layout lacks both the group and a button, the error
      // names radioGroup.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sortBusRated;
      AppCompatRadioButton sortBusRated = ViewBindings.findChildViewById(rootView, id);
      if (sortBusRated == null) {
        break missingId;
      }

      id = R.id.sortCheapPrice;
      AppCompatRadioButton sortCheapPrice = ViewBindings.findChildViewById(rootView, id);
      if (sortCheapPrice == null) {
        break missingId;
      }

      id = R.id.sortEarlyDept;
      AppCompatRadioButton sortEarlyDept = ViewBindings.findChildViewById(rootView, id);
      if (sortEarlyDept == null) {
        break missingId;
      }

      id = R.id.sortLateDept;
      AppCompatRadioButton sortLateDept = ViewBindings.findChildViewById(rootView, id);
      if (sortLateDept == null) {
        break missingId;
      }

      // Constructed only when all five views were found. A root that is not a LinearLayout fails
      // this cast.
      return new IncludeSrpSortBinding((LinearLayout) rootView, radioGroup, sortBusRated,
          sortCheapPrice, sortEarlyDept, sortLateDept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
