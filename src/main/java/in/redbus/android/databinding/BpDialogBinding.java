/*
 * Binds the bp_dialog layout, whose ConstraintLayout root holds a single WebView. inflate creates
 * the tree, attaches it to the parent only on request, and passes it to bind. bind resolves the
 * one child or throws a NullPointerException naming boarding_pass_conditions.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BpDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView boardingPassConditions;

  public BpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView boardingPassConditions) {
    this.rootView = rootView;
    this.boardingPassConditions = boardingPassConditions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only shapes layout params; the
    // addView below is the only attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.bp_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The WebView is the only required child, so this is the only id the failure message can
      // name.
      id = R.id.boarding_pass_conditions;
      WebView boardingPassConditions = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassConditions == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new BpDialogBinding((ConstraintLayout) rootView, boardingPassConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
