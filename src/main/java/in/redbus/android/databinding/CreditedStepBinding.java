/*
 * Binds the credited_step layout, a RelativeLayout holding two included sub-layouts for an amount
 * and a text, a step container and a track line view. bind checks the four ids in order. Each
 * included root is wrapped in its own binding class as soon as it is found. When a lookup returns
 * null, bind throws with the name of the first missing id.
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

public final class CreditedStepBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TrackAmountBinding creditedStepTrackAmount;

  @NonNull
  public final TrackTextBinding creditedStepTrackText;

  @NonNull
  public final LinearLayout stepContainer;

  /**
   * Kept as a plain View because bind asks for no more specific type for R.id.track_line.
   */
  @NonNull
  public final View trackLine;

  public CreditedStepBinding(@NonNull RelativeLayout rootView,
      @NonNull TrackAmountBinding creditedStepTrackAmount,
      @NonNull TrackTextBinding creditedStepTrackText, @NonNull LinearLayout stepContainer,
      @NonNull View trackLine) {
    this.rootView = rootView;
    this.creditedStepTrackAmount = creditedStepTrackAmount;
    this.creditedStepTrackText = creditedStepTrackText;
    this.stepContainer = stepContainer;
    this.trackLine = trackLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditedStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditedStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.credited_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditedStepBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creditedStepTrackAmount;
      // Looked up as a plain View and then passed to TrackAmountBinding.bind, which wraps the
      // included layout.
      View creditedStepTrackAmount = ViewBindings.findChildViewById(rootView, id);
      if (creditedStepTrackAmount == null) {
        break missingId;
      }
      // The nested binding is built before the next id is searched, so a failure inside it comes
      // before the text, container and line lookups.
      TrackAmountBinding binding_creditedStepTrackAmount = TrackAmountBinding.bind(creditedStepTrackAmount);

      id = R.id.creditedStepTrackText;
      View creditedStepTrackText = ViewBindings.findChildViewById(rootView, id);
      if (creditedStepTrackText == null) {
        break missingId;
      }
      TrackTextBinding binding_creditedStepTrackText = TrackTextBinding.bind(creditedStepTrackText);

      id = R.id.step_container;
      LinearLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      id = R.id.track_line;
      // Any view type is accepted for track_line, so only its absence can stop the bind here.
      View trackLine = ViewBindings.findChildViewById(rootView, id);
      if (trackLine == null) {
        break missingId;
      }

      // The constructor receives the nested binding objects, not the raw include views found
      // above.
      return new CreditedStepBinding((RelativeLayout) rootView, binding_creditedStepTrackAmount,
          binding_creditedStepTrackText, stepContainer, trackLine);
    }
    // Example: with both includes and step_container present but no track_line, id holds
    // R.id.track_line and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
