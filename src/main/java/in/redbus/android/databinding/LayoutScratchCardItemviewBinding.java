/*
 * Binds the scratch-card item layout, a FrameLayout root with a mask image and a text view, to
 * typed fields. inflate builds the tree, and bind resolves the two children, throwing with the
 * resource name of the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class LayoutScratchCardItemviewBinding implements ViewBinding {
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageMask;

  @NonNull
  public final TextView tvScratchableOn;

  public LayoutScratchCardItemviewBinding(FrameLayout rootLayout, ImageView imageMask,
      TextView tvScratchableOn) {
    this.rootLayout = rootLayout;
    this.imageMask = imageMask;
    this.tvScratchableOn = tvScratchableOn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutScratchCardItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScratchCardItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the optional attach is done manually
    // just after.
    View root = inflater.inflate(R.layout.layout_scratch_card_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScratchCardItemviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run image_mask, then tv_scratchable_on; if the mask is missing, the text view is
    // never searched for.
    missingId: {
      id = R.id.image_mask;
      ImageView imageMask = ViewBindings.findChildViewById(rootView, id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.tv_scratchable_on;
      TextView tvScratchableOn = ViewBindings.findChildViewById(rootView, id);
      if (tvScratchableOn == null) {
        break missingId;
      }

      // Casting assumes the layout root is a FrameLayout; a different root type throws
      // ClassCastException.
      return new LayoutScratchCardItemviewBinding((FrameLayout) rootView, imageMask,
          tvScratchableOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
