/*
 * Holds typed references to the views of the accepted_step layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind finds each required child by id, wraps three of them in their own nested bindings, and
 * constructs the instance. bind can also be called alone on a tree that already exists. Every
 * field is set once in the constructor, and getRoot returns the same RelativeLayout that bind
 * received.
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

public final class AcceptedStepBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TrackTextBinding acceptedTackTxt;

  @NonNull
  public final TrackAmountBinding acceptedTrackAmt;

  @NonNull
  public final TrackSubtextBinding acceptedTrackSubText;

  @NonNull
  public final LinearLayout stepContainer;

  @NonNull
  public final View trackLine;

  /**
   * Parameters arrive in a different order from the fields, with trackLine and stepContainer
   * first, so a caller must follow this signature rather than the field list.
   */
  public AcceptedStepBinding(@NonNull View trackLine, @NonNull LinearLayout stepContainer,
      @NonNull RelativeLayout rootView, @NonNull TrackAmountBinding acceptedTrackAmt,
      @NonNull TrackSubtextBinding acceptedTrackSubText, @NonNull TrackTextBinding acceptedTackTxt) {
    this.rootView = rootView;
    this.acceptedTackTxt = acceptedTackTxt;
    this.acceptedTrackAmt = acceptedTrackAmt;
    this.acceptedTrackSubText = acceptedTrackSubText;
    this.stepContainer = stepContainer;
    this.trackLine = trackLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcceptedStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcceptedStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, while passing parent still lets the inflater build
    // layout params for it. When attachToParent is true, parent must be non-null, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.accepted_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcceptedStepBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a check fails it still holds the missing id. For
    // example, if acceptedTrackAmt is absent, id equals R.id.acceptedTrackAmt and the exception
    // names that resource. A root that is not a ViewGroup finds no children, so the first id is
    // reported.
    missingId: {
      id = R.id.acceptedTackTxt;
      View acceptedTackTxt = ViewBindings.findChildViewById(rootView, R.id.acceptedTackTxt);
      if (acceptedTackTxt != null) {
        TrackTextBinding binding_acceptedTackTxt = TrackTextBinding.bind(acceptedTackTxt);
        id = R.id.acceptedTrackAmt;
        View acceptedTrackAmt = ViewBindings.findChildViewById(rootView, R.id.acceptedTrackAmt);
        if (acceptedTrackAmt != null) {
          TrackAmountBinding binding_acceptedTrackAmt = TrackAmountBinding.bind(acceptedTrackAmt);
          id = R.id.acceptedTrackSubText;
          View acceptedTrackSubText = ViewBindings.findChildViewById(rootView, R.id.acceptedTrackSubText);
          if (acceptedTrackSubText != null) {
            TrackSubtextBinding binding_acceptedTrackSubText = TrackSubtextBinding.bind(acceptedTrackSubText);
            id = R.id.step_container;
            LinearLayout stepContainer = ViewBindings.findChildViewById(rootView, R.id.step_container);
            if (stepContainer != null) {
              id = R.id.track_line;
              View trackLine = ViewBindings.findChildViewById(rootView, R.id.track_line);
              if (trackLine != null) {
                // The root is cast rather than looked up, so a root of any type other than
                // RelativeLayout fails here with a ClassCastException.
                return new AcceptedStepBinding(trackLine, stepContainer, (RelativeLayout) rootView,
                    binding_acceptedTrackAmt, binding_acceptedTrackSubText,
                    binding_acceptedTackTxt);
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
