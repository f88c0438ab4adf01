/*
 * Binds the include_farebreakup_layout layout: a LinearLayout root, a LinearListView for fare rows
 * and a label TextView. inflate creates the tree and passes it to bind. bind uses the root itself
 * as fareBreakUpLayout, resolves the list and the label by id, and throws a NullPointerException
 * with the resource name of whichever of the two is missing first. All fields are final.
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
import in.redbus.android.payment.bus.customerDetails.LinearListView;

public final class IncludeFarebreakupLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root instead of searching for a child.
   */
  @NonNull
  public final LinearLayout fareBreakUpLayout;

  @NonNull
  public final LinearListView fareBreakUpList;

  @NonNull
  public final TextView labelFarebrakup;

  public IncludeFarebreakupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fareBreakUpLayout, @NonNull LinearListView fareBreakUpList,
      @NonNull TextView labelFarebrakup) {
    this.rootView = rootView;
    this.fareBreakUpLayout = fareBreakUpLayout;
    this.fareBreakUpList = fareBreakUpList;
    this.labelFarebrakup = labelFarebrakup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFarebreakupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFarebreakupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_farebreakup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFarebreakupLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast is the first statement of bind, so a root of the wrong type fails with a
      // ClassCastException before any child lookup, and before id is assigned.
      LinearLayout fareBreakUpLayout = (LinearLayout) rootView;

      // findChildViewById returns the type the caller asks for, so if the view with this id is not
      // a LinearListView, the assignment fails with a ClassCastException rather than returning
      // null.
      id = R.id.fare_break_up_list;
      LinearListView fareBreakUpList = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakUpList == null) {
        break missingId;
      }

      id = R.id.label_farebrakup;
      TextView labelFarebrakup = ViewBindings.findChildViewById(rootView, id);
      if (labelFarebrakup == null) {
        break missingId;
      }

      return new IncludeFarebreakupLayoutBinding((LinearLayout) rootView, fareBreakUpLayout,
          fareBreakUpList, labelFarebrakup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
