/*
 * Holds typed references into the view_primo_detail_feature_item layout: a ConstraintLayout root
 * with an ImageView, two TextViews and a vertical Guideline. inflate routes through bind. bind
 * finds the four children by id in a fixed order and throws at the first missing one, naming its
 * id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ViewPrimoDetailFeatureItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imgFeature;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Guideline vertGuideline;

  /**
   * Unlike the field order, root comes fourth here, after the three content views. bind passes
   * arguments in exactly this order, so any reordering must be matched there.
   */
  public ViewPrimoDetailFeatureItemBinding(@NonNull ImageView imgFeature,
      @NonNull TextView textDesc, @NonNull TextView textTitle, @NonNull ConstraintLayout root,
      @NonNull Guideline vertGuideline) {
    this.root = root;
    this.imgFeature = imgFeature;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
    this.vertGuideline = vertGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPrimoDetailFeatureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout_ attributes are not applied until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrimoDetailFeatureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is handled by the check below, so
    // the binding's root is always the inflated view.
    View root = inflater.inflate(R.layout.view_primo_detail_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrimoDetailFeatureItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // With several children missing, the earliest in this order is reported; for example, both
    // text views absent gives text_desc.
    missingId: {
      id = R.id.img_feature;
      ImageView imgFeature = ViewBindings.findChildViewById(rootView, id);
      if (imgFeature == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.vert_guideline;
      // The Guideline is required like the other children. If it is removed from the layout, bind
      // throws even though a Guideline draws nothing.
      Guideline vertGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vertGuideline == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ViewPrimoDetailFeatureItemBinding(imgFeature, textDesc, textTitle,
          (ConstraintLayout) rootView, vertGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
