/*
 * Inflates the ref_generated_step resource and binds its RelativeLayout root, a LinearLayout, a
 * plain View and three included sub-layouts. bind finds each included root by id and hands it to
 * that sub-layout's own bind. The result therefore holds TrackSubtextBinding, TrackAmountBinding
 * and TrackTextBinding objects rather than raw views. A missing id stops binding with an
 * exception.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class RefGeneratedStepBinding implements ViewBinding {
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout stepContainer;

  @NonNull
  public final TrackSubtextBinding trackAmountSubText;

  @NonNull
  public final TrackAmountBinding trackAmountTrack;

  @NonNull
  public final TrackTextBinding trackAmtTrackText;

  @NonNull
  public final View trackLine;

  /**
   * The parameters run in a different order from the fields, with trackLine first and rootView
   * third, so callers must pass arguments by this signature, not by field order.
   */
  public RefGeneratedStepBinding(@NonNull View trackLine, @NonNull LinearLayout stepContainer,
      @NonNull RelativeLayout rootView, @NonNull TrackAmountBinding trackAmountTrack,
      @NonNull TrackSubtextBinding trackAmountSubText,
      @NonNull TrackTextBinding trackAmtTrackText) {
    this.rootView = rootView;
    this.stepContainer = stepContainer;
    this.trackAmountSubText = trackAmountSubText;
    this.trackAmountTrack = trackAmountTrack;
    this.trackAmtTrackText = trackAmtTrackText;
    this.trackLine = trackLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefGeneratedStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefGeneratedStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ref_generated_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefGeneratedStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.step_container;
      LinearLayout stepContainer = ViewBindings.findChildViewById(rootView, R.id.step_container);
      if (stepContainer == null) {
        break missingId;
      }

      id = R.id.trackAmountSubText;
      View trackAmountSubText = ViewBindings.findChildViewById(rootView, R.id.trackAmountSubText);
      if (trackAmountSubText == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found, and nothing here catches what it
      // throws, so any exception from it propagates out of this bind unchanged.
      TrackSubtextBinding binding_trackAmountSubText = TrackSubtextBinding.bind(trackAmountSubText);

      id = R.id.trackAmountTrack;
      View trackAmountTrack = ViewBindings.findChildViewById(rootView, R.id.trackAmountTrack);
      if (trackAmountTrack == null) {
        break missingId;
      }
      TrackAmountBinding binding_trackAmountTrack = TrackAmountBinding.bind(trackAmountTrack);

      id = R.id.trackAmtTrackText;
      View trackAmtTrackText = ViewBindings.findChildViewById(rootView, R.id.trackAmtTrackText);
      if (trackAmtTrackText == null) {
        break missingId;
      }
      TrackTextBinding binding_trackAmtTrackText = TrackTextBinding.bind(trackAmtTrackText);

      // track_line is held as a plain View, so any view type with this id satisfies the lookup.
      id = R.id.track_line;
      View trackLine = ViewBindings.findChildViewById(rootView, R.id.track_line);
      if (trackLine == null) {
        break missingId;
      }

      // Reached only after all five lookups and three nested binds succeed; the root cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new RefGeneratedStepBinding(trackLine, stepContainer, (RelativeLayout) rootView,
          binding_trackAmountTrack, binding_trackAmountSubText, binding_trackAmtTrackText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
