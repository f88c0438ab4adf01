/*
 * Holds the views of the how_it_works layout: a LinearLayout root, a title TextView and three
 * steps, each made of a description TextView, an ImageView and a label TextView. The inflate
 * overloads create the tree and pass it to bind, which looks up all ten children in a fixed order.
 * It constructs the holder only when every one is present. A missing child ends the lookup at once
 * and is reported by its resource name through NullPointerException.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class HowItWorksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descStep1;

  @NonNull
  public final TextView descStep2;

  @NonNull
  public final TextView descStep3;

  @NonNull
  public final ImageView imageStep1;

  @NonNull
  public final ImageView imageStep2;

  @NonNull
  public final ImageView imageStep3;

  @NonNull
  public final TextView labelStep1;

  @NonNull
  public final TextView labelStep2;

  @NonNull
  public final TextView labelStep3;

  @NonNull
  public final TextView titleHowItWorks;

  /**
   * Parameters run descriptions, images, labels, then the title, grouped by kind rather than by
   * step; so step 2's image is the sixth argument, counting rootView.
   */
  public HowItWorksBinding(@NonNull LinearLayout rootView, @NonNull TextView descStep1,
      @NonNull TextView descStep2, @NonNull TextView descStep3, @NonNull ImageView imageStep1,
      @NonNull ImageView imageStep2, @NonNull ImageView imageStep3, @NonNull TextView labelStep1,
      @NonNull TextView labelStep2, @NonNull TextView labelStep3,
      @NonNull TextView titleHowItWorks) {
    this.rootView = rootView;
    this.descStep1 = descStep1;
    this.descStep2 = descStep2;
    this.descStep3 = descStep3;
    this.imageStep1 = imageStep1;
    this.imageStep2 = imageStep2;
    this.imageStep3 = imageStep3;
    this.labelStep1 = labelStep1;
    this.labelStep2 = labelStep2;
    this.labelStep3 = labelStep3;
    this.titleHowItWorks = titleHowItWorks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params; attaching, when
    // requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowItWorksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups follow the same grouping as the constructor: all descriptions, then images, then
      // labels, then the title. That order decides which id is reported when several are absent.
      id = R.id.desc_step1;
      TextView descStep1 = ViewBindings.findChildViewById(rootView, R.id.desc_step1);
      if (descStep1 == null) {
        break missingId;
      }

      id = R.id.desc_step2;
      TextView descStep2 = ViewBindings.findChildViewById(rootView, R.id.desc_step2);
      if (descStep2 == null) {
        break missingId;
      }

      id = R.id.desc_step3;
      TextView descStep3 = ViewBindings.findChildViewById(rootView, R.id.desc_step3);
      if (descStep3 == null) {
        break missingId;
      }

      id = R.id.image_step1;
      ImageView imageStep1 = ViewBindings.findChildViewById(rootView, R.id.image_step1);
      if (imageStep1 == null) {
        break missingId;
      }

      id = R.id.image_step2;
      ImageView imageStep2 = ViewBindings.findChildViewById(rootView, R.id.image_step2);
      if (imageStep2 == null) {
        break missingId;
      }

      id = R.id.image_step3;
      ImageView imageStep3 = ViewBindings.findChildViewById(rootView, R.id.image_step3);
      if (imageStep3 == null) {
        break missingId;
      }

      // Label ids carry an extra underscore (label_step_1), unlike desc_step1 and image_step1, so
      // they must be matched exactly when the layout changes.
      id = R.id.label_step_1;
      TextView labelStep1 = ViewBindings.findChildViewById(rootView, R.id.label_step_1);
      if (labelStep1 == null) {
        break missingId;
      }

      id = R.id.label_step_2;
      TextView labelStep2 = ViewBindings.findChildViewById(rootView, R.id.label_step_2);
      if (labelStep2 == null) {
        break missingId;
      }

      id = R.id.label_step_3;
      TextView labelStep3 = ViewBindings.findChildViewById(rootView, R.id.label_step_3);
      if (labelStep3 == null) {
        break missingId;
      }

      id = R.id.title_how_it_works;
      TextView titleHowItWorks = ViewBindings.findChildViewById(rootView, R.id.title_how_it_works);
      if (titleHowItWorks == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type, even after all
      // ten lookups have succeeded.
      return new HowItWorksBinding((LinearLayout) rootView, descStep1, descStep2, descStep3,
          imageStep1, imageStep2, imageStep3, labelStep1, labelStep2, labelStep3, titleHowItWorks);
    }
    // If both image_step3 and the title were absent, image_step3 is named, because the block exits
    // at its lookup before the title is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
