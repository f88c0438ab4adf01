/*
 * Binds a sort layout: a LinearLayout root with a RadioGroup held as radioGroupBbt and four
 * AppCompatRadioButtons. inflate creates the tree from the layout resource and passes it to bind.
 * bind looks up the five children in order and either builds the binding or throws naming the
 * first absent id. The button ids match those used by IncludeSrpSortBinding; the group id is
 * radioGroupBbt.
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

public final class IncludeSrpSortNewBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * The radio group, looked up under the id radioGroupBbt. Nothing here ties the four buttons to
   * this group beyond each being found under the same root.
   */
  @NonNull
  public final RadioGroup radioGroupBbt;

  @NonNull
  public final AppCompatRadioButton sortBusRated;

  @NonNull
  public final AppCompatRadioButton sortCheapPrice;

  @NonNull
  public final AppCompatRadioButton sortEarlyDept;

  @NonNull
  public final AppCompatRadioButton sortLateDept;

  public IncludeSrpSortNewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroupBbt, @NonNull AppCompatRadioButton sortBusRated,
      @NonNull AppCompatRadioButton sortCheapPrice, @NonNull AppCompatRadioButton sortEarlyDept,
      @NonNull AppCompatRadioButton sortLateDept) {
    this.rootView = rootView;
    this.radioGroupBbt = radioGroupBbt;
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
  public static IncludeSrpSortNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and returns the view unattached. The caller places getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSrpSortNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the layout take the parent's layout params. The next
    // step attaches it explicitly, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_srp_sort_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSrpSortNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // Checked before any button, so this id is the one reported when the group is absent, even
      // if buttons are also absent.
      id = R.id.radioGroupBbt;
      RadioGroup radioGroupBbt = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupBbt == null) {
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

      // Every lookup succeeded by this point. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new IncludeSrpSortNewBinding((LinearLayout) rootView, radioGroupBbt, sortBusRated,
          sortCheapPrice, sortEarlyDept, sortLateDept);
    }
    // The numeric id is turned into its resource name, so the message identifies the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
