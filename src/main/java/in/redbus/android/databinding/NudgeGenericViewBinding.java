/*
 * Binds the nudge_generic_view layout, a ConstraintLayout root with one image and one text view.
 * inflate builds the tree and hands it to bind. bind looks up both children by ID and throws a
 * NullPointerException naming the first one missing; otherwise it returns a binding with both
 * fields set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class NudgeGenericViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewNudge;

  @NonNull
  public final TextView textViewNudge;

  public NudgeGenericViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewNudge, @NonNull TextView textViewNudge) {
    this.rootView = rootView;
    this.imageViewNudge = imageViewNudge;
    this.textViewNudge = textViewNudge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NudgeGenericViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NudgeGenericViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params only; the optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.nudge_generic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NudgeGenericViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are ordered: if imageViewNudge is absent, textViewNudge is never searched and
    // the error names imageViewNudge.
    missingId: {
      id = R.id.imageViewNudge;
      ImageView imageViewNudge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNudge == null) {
        break missingId;
      }

      id = R.id.textViewNudge;
      TextView textViewNudge = ViewBindings.findChildViewById(rootView, id);
      if (textViewNudge == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new NudgeGenericViewBinding((ConstraintLayout) rootView, imageViewNudge, textViewNudge);
    }
    String missingId =
        rootView.getResources().getResourceName(id);
    // The message carries the full resource name that getResourceName returns for the ID still
    // held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
