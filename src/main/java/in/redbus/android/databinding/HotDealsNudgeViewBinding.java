/*
 * Holds the views of the hot_deals_nudge_view layout: a ConstraintLayout root with a Guideline, an
 * image and three text views for the nudge message and code, plus a nested unlock ConstraintLayout
 * with its own image and text. Both inflate overloads end in bind, which resolves the eight
 * children in declaration order. It fails fast with a NullPointerException naming the first id not
 * found. The unlock field is a separate child container, distinct from rootView, though both have
 * the same type.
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

public final class HotDealsNudgeViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageViewNudge;

  @NonNull
  public final TextView textViewNudge;

  @NonNull
  public final TextView textViewNudgeCode;

  @NonNull
  public final TextView textViewNudgeCodeTitle;

  /**
   * This is a nested container, not the root; since it shares rootView's type, pass the right one
   * when calling the constructor directly.
   */
  @NonNull
  public final ConstraintLayout unlock;

  @NonNull
  public final ImageView unlockImage;

  @NonNull
  public final TextView unlockText;

  public HotDealsNudgeViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageViewNudge, @NonNull TextView textViewNudge,
      @NonNull TextView textViewNudgeCode, @NonNull TextView textViewNudgeCodeTitle,
      @NonNull ConstraintLayout unlock, @NonNull ImageView unlockImage,
      @NonNull TextView unlockText) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageViewNudge = imageViewNudge;
    this.textViewNudge = textViewNudge;
    this.textViewNudgeCode = textViewNudgeCode;
    this.textViewNudgeCodeTitle = textViewNudgeCodeTitle;
    this.unlock = unlock;
    this.unlockImage = unlockImage;
    this.unlockText = unlockText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotDealsNudgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotDealsNudgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params; the
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hot_deals_nudge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotDealsNudgeViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.guideline;
      // Even a Guideline, which draws nothing, is required: a layout without it makes bind throw
      // before any other view is looked up.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageViewNudge;
      ImageView imageViewNudge = ViewBindings.findChildViewById(rootView, R.id.imageViewNudge);
      if (imageViewNudge == null) {
        break missingId;
      }

      id = R.id.textViewNudge;
      TextView textViewNudge = ViewBindings.findChildViewById(rootView, R.id.textViewNudge);
      if (textViewNudge == null) {
        break missingId;
      }

      id = R.id.textViewNudgeCode;
      TextView textViewNudgeCode = ViewBindings.findChildViewById(rootView, R.id.textViewNudgeCode);
      if (textViewNudgeCode == null) {
        break missingId;
      }

      id = R.id.textViewNudgeCodeTitle;
      TextView textViewNudgeCodeTitle = ViewBindings.findChildViewById(rootView, R.id.textViewNudgeCodeTitle);
      if (textViewNudgeCodeTitle == null) {
        break missingId;
      }

      id = R.id.unlock;
      // This is looked up under rootView like the others; its own children unlockImage and
      // unlockText are also found through rootView, since the search covers all descendants.
      ConstraintLayout unlock = ViewBindings.findChildViewById(rootView, R.id.unlock);
      if (unlock == null) {
        break missingId;
      }

      id = R.id.unlockImage;
      ImageView unlockImage = ViewBindings.findChildViewById(rootView, R.id.unlockImage);
      if (unlockImage == null) {
        break missingId;
      }

      id = R.id.unlockText;
      TextView unlockText = ViewBindings.findChildViewById(rootView, R.id.unlockText);
      if (unlockText == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the root of the inflated
      // view is another type.
      return new HotDealsNudgeViewBinding((ConstraintLayout) rootView, guideline, imageViewNudge,
          textViewNudge, textViewNudgeCode, textViewNudgeCodeTitle, unlock, unlockImage, unlockText);
    }
    // id still holds the value set just before the failed lookup; for example, a missing
    // textViewNudgeCode reports that name even though guideline through textViewNudge were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
