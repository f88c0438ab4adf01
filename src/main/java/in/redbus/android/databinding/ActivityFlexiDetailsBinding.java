/*
 * Holds typed references to the views of the activity_flexi_details layout: a ScrollView root with
 * two CardView sections, each with a title, tags, remaining-time text, a how-to heading, numbered
 * steps joined by path views and a find-buses link. A binding is created along one path: inflate
 * builds the view tree and passes its root to bind. bind looks up every child by id in a fixed
 * order, then calls the constructor. The constructor only stores the references. If any child is
 * absent, bind stops at the first one and throws a NullPointerException that names that id, so no
 * partly filled binding is ever returned.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Every reference is a public final field set once by the constructor, so a binding describes
 * exactly one inflated tree and cannot be re-pointed at another.
 */
public final class ActivityFlexiDetailsBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ScrollView, so the layout's top element must be a
   * ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Fields typed as a specific widget take whatever findChildViewById returns, cast to that type.
   * If the layout puts a view of another type under the same id, bind fails with
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CardView cancellableLayout;

  @NonNull
  public final TextView cancellableRemainingText;

  @NonNull
  public final TextView cancellableTag;

  @NonNull
  public final TextView cancellableTitle;

  @NonNull
  public final TextView findBusesCancellable;

  @NonNull
  public final TextView findBusesReschedule;

  @NonNull
  public final TextView howToCancel;

  @NonNull
  public final TextView howToReschedule;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewCancellation;

  @NonNull
  public final TextView remainingTag;

  @NonNull
  public final TextView rescheduleInfo;

  @NonNull
  public final CardView rescheduleLayout;

  @NonNull
  public final TextView rescheduleRemainingText;

  @NonNull
  public final TextView rescheduleTag;

  @NonNull
  public final TextView rescheduleTitle;

  /**
   * separator and separatorCancellation are typed as plain View, so any widget under those ids
   * passes bind.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separatorCancellation;

  /**
   * The step, detail and path fields come in two parallel sets: plain names, and names ending in
   * Canc or Cancellation. The second set has no fourth step and no third path, so code that walks
   * both sets in step has to stop earlier for the cancellation side.
   */
  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step1Canc;

  @NonNull
  public final TextView step1Detail;

  @NonNull
  public final TextView step1DetailCanc;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step2Canc;

  @NonNull
  public final TextView step2Detail;

  @NonNull
  public final TextView step2DetailCancellation;

  @NonNull
  public final TextView step3;

  @NonNull
  public final TextView step3Canc;

  @NonNull
  public final TextView step3Detail;

  @NonNull
  public final TextView step3DetailCancellation;

  @NonNull
  public final TextView step4;

  @NonNull
  public final TextView step4Detail;

  @NonNull
  public final View stepsPath1;

  @NonNull
  public final View stepsPath1Canc;

  @NonNull
  public final View stepsPath2;

  @NonNull
  public final View stepsPath2Canc;

  @NonNull
  public final View stepsPath3;

  @NonNull
  public final TextView tag;

  public ActivityFlexiDetailsBinding(@NonNull ScrollView rootView,
      @NonNull CardView cancellableLayout, @NonNull TextView cancellableRemainingText,
      @NonNull TextView cancellableTag, @NonNull TextView cancellableTitle,
      @NonNull TextView findBusesCancellable, @NonNull TextView findBusesReschedule,
      @NonNull TextView howToCancel, @NonNull TextView howToReschedule, @NonNull ImageView imageView,
      @NonNull ImageView imageViewCancellation, @NonNull TextView remainingTag,
      @NonNull TextView rescheduleInfo, @NonNull CardView rescheduleLayout,
      @NonNull TextView rescheduleRemainingText, @NonNull TextView rescheduleTag,
      @NonNull TextView rescheduleTitle, @NonNull View separator,
      @NonNull View separatorCancellation, @NonNull TextView step1, @NonNull TextView step1Canc,
      @NonNull TextView step1Detail, @NonNull TextView step1DetailCanc, @NonNull TextView step2,
      @NonNull TextView step2Canc, @NonNull TextView step2Detail,
      @NonNull TextView step2DetailCancellation, @NonNull TextView step3,
      @NonNull TextView step3Canc, @NonNull TextView step3Detail,
      @NonNull TextView step3DetailCancellation, @NonNull TextView step4,
      @NonNull TextView step4Detail, @NonNull View stepsPath1, @NonNull View stepsPath1Canc,
      @NonNull View stepsPath2, @NonNull View stepsPath2Canc, @NonNull View stepsPath3,
      @NonNull TextView tag) {
    this.rootView = rootView;
    this.cancellableLayout = cancellableLayout;
    this.cancellableRemainingText = cancellableRemainingText;
    this.cancellableTag = cancellableTag;
    this.cancellableTitle = cancellableTitle;
    this.findBusesCancellable = findBusesCancellable;
    this.findBusesReschedule = findBusesReschedule;
    this.howToCancel = howToCancel;
    this.howToReschedule = howToReschedule;
    this.imageView = imageView;
    this.imageViewCancellation = imageViewCancellation;
    this.remainingTag = remainingTag;
    this.rescheduleInfo = rescheduleInfo;
    this.rescheduleLayout = rescheduleLayout;
    this.rescheduleRemainingText = rescheduleRemainingText;
    this.rescheduleTag = rescheduleTag;
    this.rescheduleTitle = rescheduleTitle;
    this.separator = separator;
    this.separatorCancellation = separatorCancellation;
    this.step1 = step1;
    this.step1Canc = step1Canc;
    this.step1Detail = step1Detail;
    this.step1DetailCanc = step1DetailCanc;
    this.step2 = step2;
    this.step2Canc = step2Canc;
    this.step2Detail = step2Detail;
    this.step2DetailCancellation = step2DetailCancellation;
    this.step3 = step3;
    this.step3Canc = step3Canc;
    this.step3Detail = step3Detail;
    this.step3DetailCancellation = step3DetailCancellation;
    this.step4 = step4;
    this.step4Detail = step4Detail;
    this.stepsPath1 = stepsPath1;
    this.stepsPath1Canc = stepsPath1Canc;
    this.stepsPath2 = stepsPath2;
    this.stepsPath2Canc = stepsPath2Canc;
    this.stepsPath3 = stepsPath3;
    this.tag = tag;
  }

  /**
   * Returns the root typed as ScrollView rather than View, so callers need no cast to use scroll
   * methods.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached to nothing;
   * the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityFlexiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, is passed to LayoutInflater.inflate only so the root's layout params are
   * built from it. attachToRoot is always false, so inflate returns the layout's own root rather
   * than the parent. parent must be non-null when attachToParent is true, since it is then
   * dereferenced for addView.
   */
  @NonNull
  public static ActivityFlexiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_flexi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Reports only the first absent child in the order below; later ids are never checked once one
   * is missing. For example, if cancellable_layout exists but cancellable_remaining_text does not,
   * id is left at R.id.cancellable_remaining_text. The break then skips the return, and the
   * exception text ends with that id's resource name in package:id/entry form.
   */
  @NonNull
  public static ActivityFlexiDetailsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    // The label and the String declared after the block share the name missingId without clashing,
    // because Java keeps statement labels apart from variable names. Every break missingId jumps
    // to just past the block.
    missingId: {
      id = R.id.cancellable_layout;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the id; each null check turns that into the break.
      CardView cancellableLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancellableLayout == null) {
        break missingId;
      }

      id = R.id.cancellable_remaining_text;
      TextView cancellableRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (cancellableRemainingText == null) {
        break missingId;
      }

      id = R.id.cancellable_tag;
      TextView cancellableTag = ViewBindings.findChildViewById(rootView, id);
      if (cancellableTag == null) {
        break missingId;
      }

      id = R.id.cancellable_title;
      TextView cancellableTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancellableTitle == null) {
        break missingId;
      }

      id = R.id.find_buses_cancellable;
      TextView findBusesCancellable = ViewBindings.findChildViewById(rootView, id);
      if (findBusesCancellable == null) {
        break missingId;
      }

      id = R.id.find_buses_reschedule;
      TextView findBusesReschedule = ViewBindings.findChildViewById(rootView, id);
      if (findBusesReschedule == null) {
        break missingId;
      }

      id = R.id.how_to_cancel;
      TextView howToCancel = ViewBindings.findChildViewById(rootView, id);
      if (howToCancel == null) {
        break missingId;
      }

      id = R.id.how_to_reschedule;
      TextView howToReschedule = ViewBindings.findChildViewById(rootView, id);
      if (howToReschedule == null) {
        break missingId;
      }

      // The ids imageView and imageViewCancellation are camelCase while most others are
      // snake_case. Search the layout by the R.id name used in each lookup, not by the field name.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewCancellation;
      ImageView imageViewCancellation = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCancellation == null) {
        break missingId;
      }

      id = R.id.remaining_tag;
      TextView remainingTag = ViewBindings.findChildViewById(rootView, id);
      if (remainingTag == null) {
        break missingId;
      }

      id = R.id.reschedule_info;
      TextView rescheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleInfo == null) {
        break missingId;
      }

      id = R.id.reschedule_layout;
      CardView rescheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleLayout == null) {
        break missingId;
      }

      id = R.id.reschedule_remaining_text;
      TextView rescheduleRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleRemainingText == null) {
        break missingId;
      }

      id = R.id.reschedule_tag;
      TextView rescheduleTag = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleTag == null) {
        break missingId;
      }

      id = R.id.reschedule_title;
      TextView rescheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separatorCancellation;
      View separatorCancellation = ViewBindings.findChildViewById(rootView, id);
      if (separatorCancellation == null) {
        break missingId;
      }

      id = R.id.step_1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step_1_canc;
      TextView step1Canc = ViewBindings.findChildViewById(rootView, id);
      if (step1Canc == null) {
        break missingId;
      }

      id = R.id.step_1_detail;
      TextView step1Detail = ViewBindings.findChildViewById(rootView, id);
      if (step1Detail == null) {
        break missingId;
      }

      id = R.id.step_1_detail_canc;
      TextView step1DetailCanc = ViewBindings.findChildViewById(rootView, id);
      if (step1DetailCanc == null) {
        break missingId;
      }

      id = R.id.step_2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step_2_canc;
      TextView step2Canc = ViewBindings.findChildViewById(rootView, id);
      if (step2Canc == null) {
        break missingId;
      }

      id = R.id.step_2_detail;
      TextView step2Detail = ViewBindings.findChildViewById(rootView, id);
      if (step2Detail == null) {
        break missingId;
      }

      id = R.id.step_2_detailCancellation;
      TextView step2DetailCancellation = ViewBindings.findChildViewById(rootView, id);
      if (step2DetailCancellation == null) {
        break missingId;
      }

      id = R.id.step_3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.step_3_canc;
      TextView step3Canc = ViewBindings.findChildViewById(rootView, id);
      if (step3Canc == null) {
        break missingId;
      }

      id = R.id.step_3_detail;
      TextView step3Detail = ViewBindings.findChildViewById(rootView, id);
      if (step3Detail == null) {
        break missingId;
      }

      id = R.id.step_3_detailCancellation;
      TextView step3DetailCancellation = ViewBindings.findChildViewById(rootView, id);
      if (step3DetailCancellation == null) {
        break missingId;
      }

      id = R.id.step_4;
      TextView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = R.id.step_4_detail;
      TextView step4Detail = ViewBindings.findChildViewById(rootView, id);
      if (step4Detail == null) {
        break missingId;
      }

      id = R.id.steps_path_1;
      View stepsPath1 = ViewBindings.findChildViewById(rootView, id);
      if (stepsPath1 == null) {
        break missingId;
      }

      id = R.id.steps_path_1_canc;
      View stepsPath1Canc = ViewBindings.findChildViewById(rootView, id);
      if (stepsPath1Canc == null) {
        break missingId;
      }

      id = R.id.steps_path_2;
      View stepsPath2 = ViewBindings.findChildViewById(rootView, id);
      if (stepsPath2 == null) {
        break missingId;
      }

      id = R.id.steps_path_2_canc;
      View stepsPath2Canc = ViewBindings.findChildViewById(rootView, id);
      if (stepsPath2Canc == null) {
        break missingId;
      }

      id = R.id.steps_path_3;
      View stepsPath3 = ViewBindings.findChildViewById(rootView, id);
      if (stepsPath3 == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // This cast is the only check on the root's type and runs after every child is found, so a
      // wrong root type surfaces here as ClassCastException.
      return new ActivityFlexiDetailsBinding((ScrollView) rootView, cancellableLayout,
          cancellableRemainingText, cancellableTag, cancellableTitle, findBusesCancellable,
          findBusesReschedule, howToCancel, howToReschedule, imageView, imageViewCancellation,
          remainingTag, rescheduleInfo, rescheduleLayout, rescheduleRemainingText, rescheduleTag,
          rescheduleTitle, separator, separatorCancellation, step1, step1Canc, step1Detail,
          step1DetailCanc, step2, step2Canc, step2Detail, step2DetailCancellation, step3,
          step3Canc, step3Detail, step3DetailCancellation, step4, step4Detail, stepsPath1,
          stepsPath1Canc, stepsPath2, stepsPath2Canc, stepsPath3, tag);
    }
    // Reached only through a break. getResourceName turns the int id into its readable name so the
    // error names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, so callers that want to catch a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
