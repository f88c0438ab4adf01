/*
 * Wraps an inflated layout whose ConstraintLayout root holds a Toolbar and a RecyclerView, and
 * exposes both as fields. inflate builds the tree, attaching it to the parent only on request, and
 * then calls bind. bind checks for both children in turn and throws a NullPointerException naming
 * the first one it cannot find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentBusHireQuotesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar backbtn;

  @NonNull
  public final RecyclerView quotesRecylerview;

  public FragmentBusHireQuotesBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar backbtn,
      @NonNull RecyclerView quotesRecylerview) {
    this.rootView = rootView;
    this.backbtn = backbtn;
    this.quotesRecylerview = quotesRecylerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusHireQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusHireQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, parent must be non-null, or the
    // addView below throws.
    View root = inflater.inflate(R.layout.fragment_bus_hire_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusHireQuotesBinding bind(@NonNull View rootView) {
    // On the first view not found, leaves the block with its id still in "id".
    int id;
    // backbtn is looked up first. If both views are missing, the exception names backbtn.
    missingId: {
      id = R.id.backbtn;
      Toolbar backbtn = ViewBindings.findChildViewById(rootView, id);
      if (backbtn == null) {
        break missingId;
      }

      id = R.id.quotes_recylerview;
      RecyclerView quotesRecylerview = ViewBindings.findChildViewById(rootView, id);
      if (quotesRecylerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout. This
      // happens only after both lookups have succeeded.
      return new FragmentBusHireQuotesBinding((ConstraintLayout) rootView, backbtn,
          quotesRecylerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
