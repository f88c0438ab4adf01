/*
 * Binds the layout_scratch_card_details layout, rooted at a ConstraintLayout, to an image and two
 * text views. bind looks up three children by id and takes the container from the root itself, so
 * rootView and scratchCardInfoContainer end up as the same object. A missing child makes bind
 * throw a NullPointerException naming that id.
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

public final class LayoutScratchCardDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageScard;

  @NonNull
  public final ConstraintLayout scratchCardInfoContainer;

  @NonNull
  public final TextView tvScratchCardSubtext;

  @NonNull
  public final TextView tvScratchCardText;

  /**
   * Parameters are not in field order: the root comes fourth and the container fifth, so
   * positional calls must follow this signature rather than the field list.
   */
  public LayoutScratchCardDetailsBinding(@NonNull ImageView imageScard,
      @NonNull TextView tvScratchCardSubtext, @NonNull TextView tvScratchCardText,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout scratchCardInfoContainer) {
    // bind passes the same view for rootView and scratchCardInfoContainer, so both fields point to
    // one object.
    this.rootView = rootView;
    this.imageScard = imageScard;
    this.scratchCardInfoContainer = scratchCardInfoContainer;
    this.tvScratchCardSubtext = tvScratchCardSubtext;
    this.tvScratchCardText = tvScratchCardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScratchCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScratchCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_scratch_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScratchCardDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_scard;
      ImageView imageScard = ViewBindings.findChildViewById(rootView, id);
      if (imageScard == null) {
        break missingId;
      }

      // The container is the root itself, taken by a cast rather than a lookup; the cast runs
      // after the image lookup, so a missing image is reported before a wrong root type.
      ConstraintLayout scratchCardInfoContainer = (ConstraintLayout) rootView;

      id = R.id.tv_scratch_card_subtext;
      TextView tvScratchCardSubtext = ViewBindings.findChildViewById(rootView, id);
      if (tvScratchCardSubtext == null) {
        break missingId;
      }

      id = R.id.tv_scratch_card_text;
      TextView tvScratchCardText = ViewBindings.findChildViewById(rootView, id);
      if (tvScratchCardText == null) {
        break missingId;
      }

      return new LayoutScratchCardDetailsBinding(imageScard, tvScratchCardSubtext,
          tvScratchCardText, scratchCardInfoContainer, scratchCardInfoContainer);
    }
    // id keeps the last id tried; for example, with only tv_scratch_card_text absent, both earlier
    // steps pass and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
