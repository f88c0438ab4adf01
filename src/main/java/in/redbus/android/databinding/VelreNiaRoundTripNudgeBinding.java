/*
 * Wraps the bus_buddy_round_trip_nudge layout, whose views are resolved once at bind time and then
 * exposed as final fields. inflate creates the tree, adds it to a parent if asked, and hands the
 * root to bind. bind looks up five children by id in declaration order and aborts with a
 * NullPointerException naming the first one absent. returnTripNudgeRoot is the root cast to
 * ConstraintLayout, so it always equals rootView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class VelreNiaRoundTripNudgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout returnTripHandleRoot;

  @NonNull
  public final ComposeView returnTripNudge;

  @NonNull
  public final CardView returnTripNudgeCardView;

  @NonNull
  public final ImageView returnTripNudgeHandle;

  @NonNull
  public final ConstraintLayout returnTripNudgeRoot;

  /**
   * Typed as a plain View, so the layout may use any widget for this id; bind checks only that it
   * is present.
   */
  @NonNull
  public final View shadow;

  public VelreNiaRoundTripNudgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout returnTripHandleRoot, @NonNull ComposeView returnTripNudge,
      @NonNull CardView returnTripNudgeCardView, @NonNull ImageView returnTripNudgeHandle,
      @NonNull ConstraintLayout returnTripNudgeRoot, @NonNull View shadow) {
    this.rootView = rootView;
    this.returnTripHandleRoot = returnTripHandleRoot;
    this.returnTripNudge = returnTripNudge;
    this.returnTripNudgeCardView = returnTripNudgeCardView;
    this.returnTripNudgeHandle = returnTripNudgeHandle;
    this.returnTripNudgeRoot = returnTripNudgeRoot;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelreNiaRoundTripNudgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes have
    // no container to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelreNiaRoundTripNudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The add happens below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bus_buddy_round_trip_nudge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelreNiaRoundTripNudgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.returnTripHandleRoot;
      LinearLayout returnTripHandleRoot = ViewBindings.findChildViewById(rootView, id);
      if (returnTripHandleRoot == null) {
        break missingId;
      }

      id = R.id.returnTripNudge;
      ComposeView returnTripNudge = ViewBindings.findChildViewById(rootView, id);
      if (returnTripNudge == null) {
        break missingId;
      }

      id = R.id.returnTripNudgeCardView;
      CardView returnTripNudgeCardView = ViewBindings.findChildViewById(rootView, id);
      if (returnTripNudgeCardView == null) {
        break missingId;
      }

      id = R.id.returnTripNudgeHandle;
      ImageView returnTripNudgeHandle = ViewBindings.findChildViewById(rootView, id);
      if (returnTripNudgeHandle == null) {
        break missingId;
      }

      // This cast sits between two lookups and does not touch id. If shadow is then missing, the
      // message still names shadow, not the root.
      ConstraintLayout returnTripNudgeRoot = (ConstraintLayout) rootView;

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new VelreNiaRoundTripNudgeBinding((ConstraintLayout) rootView, returnTripHandleRoot,
          returnTripNudge, returnTripNudgeCardView, returnTripNudgeHandle, returnTripNudgeRoot,
          shadow);
    }
    // getResourceName turns the saved int id into its resource name, so the message shows the id
    // declared in the layout, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
