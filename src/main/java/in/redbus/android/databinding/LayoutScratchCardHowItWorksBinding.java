/*
 * Binds the scratch-card how-it-works layout to typed fields: a ConstraintLayout root with three
 * images, a heading, step titles and subtitles, and a plain view. inflate creates the tree and
 * passes its root to bind. bind looks up ten required children in a fixed order, stops at the
 * first one it cannot find and throws with that id's resource name. Otherwise it builds the
 * binding from all of them, and callers take the root from getRoot.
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

public final class LayoutScratchCardHowItWorksBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageStep1;

  @NonNull
  public final ImageView imageStep2;

  @NonNull
  public final ImageView imageStep3;

  @NonNull
  public final TextView textHowItWorks;

  @NonNull
  public final TextView textStep1SubTitle;

  @NonNull
  public final TextView textStep1Title;

  @NonNull
  public final TextView textStep2SubTitle;

  @NonNull
  public final TextView textStep2Title;

  /**
   * Only the first two steps have a subtitle field; the third step is bound with a title alone.
   */
  @NonNull
  public final TextView textStep3Title;

  /**
   * Generic View bound from the id named view; it is the last child bind looks up.
   */
  @NonNull
  public final View view;

  /**
   * Assigns all eleven fields without validation; bind is the path that ensures none of them is
   * null.
   */
  public LayoutScratchCardHowItWorksBinding(ConstraintLayout rootLayout, ImageView imageStep1,
      ImageView imageStep2, ImageView imageStep3, TextView textHowItWorks,
      TextView textStep1SubTitle, TextView textStep1Title, TextView textStep2SubTitle,
      TextView textStep2Title, TextView textStep3Title, View view) {
    this.rootLayout = rootLayout;
    this.imageStep1 = imageStep1;
    this.imageStep2 = imageStep2;
    this.imageStep3 = imageStep3;
    this.textHowItWorks = textHowItWorks;
    this.textStep1SubTitle = textStep1SubTitle;
    this.textStep1Title = textStep1Title;
    this.textStep2SubTitle = textStep2SubTitle;
    this.textStep2Title = textStep2Title;
    this.textStep3Title = textStep3Title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutScratchCardHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScratchCardHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // can cast. Attaching, if asked for, happens separately.
    View root = inflater.inflate(R.layout.layout_scratch_card_how_it_works, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScratchCardHowItWorksBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out to the throw after it, so a successful bind
    // leaves only through the return inside.
    missingId: {
      id = R.id.image_step1;
      ImageView imageStep1 = ViewBindings.findChildViewById(rootView, id);
      if (imageStep1 == null) {
        break missingId;
      }

      id = R.id.image_step2;
      ImageView imageStep2 = ViewBindings.findChildViewById(rootView, id);
      if (imageStep2 == null) {
        break missingId;
      }

      id = R.id.image_step3;
      ImageView imageStep3 = ViewBindings.findChildViewById(rootView, id);
      if (imageStep3 == null) {
        break missingId;
      }

      id = R.id.text_how_it_works;
      TextView textHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (textHowItWorks == null) {
        break missingId;
      }

      id = R.id.text_step1_sub_title;
      TextView textStep1SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStep1SubTitle == null) {
        break missingId;
      }

      id = R.id.text_step1_title;
      TextView textStep1Title = ViewBindings.findChildViewById(rootView, id);
      if (textStep1Title == null) {
        break missingId;
      }

      id = R.id.text_step2_sub_title;
      TextView textStep2SubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStep2SubTitle == null) {
        break missingId;
      }

      id = R.id.text_step2_title;
      TextView textStep2Title = ViewBindings.findChildViewById(rootView, id);
      if (textStep2Title == null) {
        break missingId;
      }

      id = R.id.text_step3_title;
      TextView textStep3Title = ViewBindings.findChildViewById(rootView, id);
      if (textStep3Title == null) {
        break missingId;
      }

      // Checked last, so a missing view is reported only after all nine earlier lookups have
      // succeeded.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here rather than a missing-view error.
      return new LayoutScratchCardHowItWorksBinding((ConstraintLayout) rootView, imageStep1,
          imageStep2, imageStep3, textHowItWorks, textStep1SubTitle, textStep1Title,
          textStep2SubTitle, textStep2Title, textStep3Title, view);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // for example, a missing image_step2 is named with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
