/*
 * Holds the views of the initiated_step layout, a RelativeLayout whose children include a step
 * container, a track line, a refund mode label and three included sub-layouts. Those sub-layouts
 * are exposed as their own binding objects, RefundAmountDetailBinding, TrackSubtextBinding and
 * TrackTextBinding, rather than as raw views. inflate builds the tree and delegates to bind, which
 * resolves each child by id in a fixed order and throws on the first one absent.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class InitiatedStepBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Built by RefundAmountDetailBinding.bind on the included view, so the included layout's own
   * children are reached through this object.
   */
  @NonNull
  public final RefundAmountDetailBinding refundAmountDetailView;

  @NonNull
  public final TextView refundModeText;

  @NonNull
  public final LinearLayout stepContainer;

  @NonNull
  public final View trackLine;

  @NonNull
  public final TrackSubtextBinding trackSubTextView;

  @NonNull
  public final TrackTextBinding trackTextView;

  public InitiatedStepBinding(@NonNull RelativeLayout rootView,
      @NonNull RefundAmountDetailBinding refundAmountDetailView,
      @NonNull TextView refundModeText, @NonNull LinearLayout stepContainer, @NonNull View trackLine,
      @NonNull TrackSubtextBinding trackSubTextView, @NonNull TrackTextBinding trackTextView) {
    this.rootView = rootView;
    this.refundAmountDetailView = refundAmountDetailView;
    this.refundModeText = refundModeText;
    this.stepContainer = stepContainer;
    this.trackLine = trackLine;
    this.trackSubTextView = trackSubTextView;
    this.trackTextView = trackTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitiatedStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitiatedStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; false keeps the returned view as the layout's
    // own root for bind, and attachToParent true with a null parent throws a NullPointerException
    // in addView.
    View root = inflater.inflate(R.layout.initiated_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitiatedStepBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id, which ends up in the exception.
    int id;
    missingId: {
      id = R.id.refundAmountDetailView;
      View refundAmountDetailView = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountDetailView == null) {
        break missingId;
      }
      // The nested bind runs before later siblings are checked, so a missing view inside the
      // included layout throws from RefundAmountDetailBinding.bind with that inner id, not from
      // this method.
      RefundAmountDetailBinding binding_refundAmountDetailView = RefundAmountDetailBinding.bind(refundAmountDetailView);

      id = R.id.refund_mode_text;
      TextView refundModeText = ViewBindings.findChildViewById(rootView, id);
      if (refundModeText == null) {
        break missingId;
      }

      id = R.id.step_container;
      LinearLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      id = R.id.track_line;
      View trackLine = ViewBindings.findChildViewById(rootView, id);
      if (trackLine == null) {
        break missingId;
      }

      id = R.id.trackSubTextView;
      View trackSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackSubTextView == null) {
        break missingId;
      }
      // Likewise, the track sub-text include is bound right away; its own missing children surface
      // here before trackTextView is looked up.
      TrackSubtextBinding binding_trackSubTextView = TrackSubtextBinding.bind(trackSubTextView);

      id = R.id.trackTextView;
      View trackTextView = ViewBindings.findChildViewById(rootView, id);
      if (trackTextView == null) {
        break missingId;
      }
      TrackTextBinding binding_trackTextView = TrackTextBinding.bind(trackTextView);

      // The root is cast to RelativeLayout, so bind must be given the root of this layout; a view
      // of another type raises ClassCastException.
      return new InitiatedStepBinding((RelativeLayout) rootView, binding_refundAmountDetailView,
          refundModeText, stepContainer, trackLine, binding_trackSubTextView, binding_trackTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
