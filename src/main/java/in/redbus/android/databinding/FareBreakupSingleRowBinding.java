/*
 * Binds one row of the fare_breakup_single_row layout: a LinearLayout root with two required
 * TextViews, fareBreakUpAmount and fareBreakUpLable. inflate builds the row and bind looks up both
 * views, so a caller can inflate one row per entry and fill the two texts. A row missing either
 * view makes bind throw instead of returning.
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

public final class FareBreakupSingleRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fareBreakUpAmount;

  @NonNull
  public final TextView fareBreakUpLable;

  public FareBreakupSingleRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fareBreakUpAmount, @NonNull TextView fareBreakUpLable) {
    this.rootView = rootView;
    this.fareBreakUpAmount = fareBreakUpAmount;
    this.fareBreakUpLable = fareBreakUpLable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareBreakupSingleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row's root layout_ attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareBreakupSingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the row's own root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.fare_breakup_single_row, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, since parent is dereferenced.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareBreakupSingleRowBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    // The amount is checked before the label, so a row missing both reports fareBreakUpAmount.
    missingId: {
      id = R.id.fareBreakUpAmount;
      TextView fareBreakUpAmount = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakUpAmount == null) {
        break missingId;
      }

      id = R.id.fareBreakUpLable;
      TextView fareBreakUpLable = ViewBindings.findChildViewById(rootView, id);
      if (fareBreakUpLable == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of another type fails here with
      // ClassCastException.
      return new FareBreakupSingleRowBinding((LinearLayout) rootView, fareBreakUpAmount,
          fareBreakUpLable);
    }
    // The full resource name of the missing id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
