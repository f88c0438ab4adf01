/*
 * Wraps the bus_buddy_return_trip_info_item_layout layout. The two inflate overloads produce the
 * view tree and pass its root to bind. bind resolves the text view, the spacer and the ComposeView
 * by id and returns a binding holding them. returnTripRootLayout is not looked up: it is the root
 * itself cast to ConstraintLayout, so it and rootView are one object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class VelreNiaReturnTripInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookReturnTripCTA;

  @NonNull
  public final Space dummyspacer;

  /**
   * A ComposeView from androidx.compose. bind only finds it, so any composable content must be set
   * on it by the caller.
   */
  @NonNull
  public final ComposeView returnTripInfoView;

  @NonNull
  public final ConstraintLayout returnTripRootLayout;

  public VelreNiaReturnTripInfoItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookReturnTripCTA, @NonNull Space dummyspacer,
      @NonNull ComposeView returnTripInfoView, @NonNull ConstraintLayout returnTripRootLayout) {
    this.rootView = rootView;
    this.bookReturnTripCTA = bookReturnTripCTA;
    this.dummyspacer = dummyspacer;
    this.returnTripInfoView = returnTripInfoView;
    this.returnTripRootLayout = returnTripRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelreNiaReturnTripInfoItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelreNiaReturnTripInfoItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent with attach set to false, then added below only
    // when asked. As a result, bind always receives the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.bus_buddy_return_trip_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelreNiaReturnTripInfoItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null jumps past the return with id naming that
    // view. A layout missing both dummyspacer and returnTripInfoView reports dummyspacer.
    missingId: {
      id = R.id.bookReturnTripCTA;
      AppCompatTextView bookReturnTripCTA = ViewBindings.findChildViewById(rootView, id);
      if (bookReturnTripCTA == null) {
        break missingId;
      }

      id = R.id.dummyspacer;
      Space dummyspacer = ViewBindings.findChildViewById(rootView, id);
      if (dummyspacer == null) {
        break missingId;
      }

      id = R.id.returnTripInfoView;
      ComposeView returnTripInfoView = ViewBindings.findChildViewById(rootView, id);
      if (returnTripInfoView == null) {
        break missingId;
      }

      // Casting instead of looking up means a root that is not a ConstraintLayout fails here with
      // a ClassCastException, not with the missing-id message.
      ConstraintLayout returnTripRootLayout = (ConstraintLayout) rootView;

      return new VelreNiaReturnTripInfoItemLayoutBinding((ConstraintLayout) rootView,
          bookReturnTripCTA, dummyspacer, returnTripInfoView, returnTripRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
