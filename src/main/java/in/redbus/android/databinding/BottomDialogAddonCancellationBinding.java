/*
 * Binds the views of bottom_dialog_addon_cancellation to typed fields, rooted in a
 * ConstraintLayout. The inflate overloads inflate the layout detached, attach it to the parent
 * only on request, and then call bind. bind runs eight id lookups in order and also reuses the
 * root as one field. It returns an instance only if every lookup succeeds; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import in.redbus.android.R;
import in.redbus.android.R;

public final class BottomDialogAddonCancellationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final MaterialButton buttonReviewCancellation;

  /**
   * Same object as rootView; bind assigns it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutAddonCancellationBottomSheetRoot;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LinearLayout linearLayoutCancellationTypeContainer;

  @NonNull
  public final AppCompatRadioButton radioGroupCancel0;

  @NonNull
  public final AppCompatRadioButton radioGroupCancel1;

  @NonNull
  public final RadioGroup radioGroupCancelType;

  @NonNull
  public final ScrollView scrollViewAddonCancellation;

  /**
   * Stores the views unchecked; bind is the path that ensures each argument is non-null.
   */
  public BottomDialogAddonCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull MaterialButton buttonReviewCancellation,
      @NonNull ConstraintLayout constraintLayoutAddonCancellationBottomSheetRoot,
      @NonNull TextView labelTitle, @NonNull LinearLayout linearLayoutCancellationTypeContainer,
      @NonNull AppCompatRadioButton radioGroupCancel0,
      @NonNull AppCompatRadioButton radioGroupCancel1, @NonNull RadioGroup radioGroupCancelType,
      @NonNull ScrollView scrollViewAddonCancellation) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonReviewCancellation = buttonReviewCancellation;
    this.constraintLayoutAddonCancellationBottomSheetRoot = constraintLayoutAddonCancellationBottomSheetRoot;
    this.labelTitle = labelTitle;
    this.linearLayoutCancellationTypeContainer = linearLayoutCancellationTypeContainer;
    this.radioGroupCancel0 = radioGroupCancel0;
    this.radioGroupCancel1 = radioGroupCancel1;
    this.radioGroupCancelType = radioGroupCancelType;
    this.scrollViewAddonCancellation = scrollViewAddonCancellation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogAddonCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogAddonCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so a given parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.bottom_dialog_addon_cancellation, parent, false);
    // Requires a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogAddonCancellationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to the failing id; the block exits normally only
    // through its return.
    missingId: {
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_review_cancellation;
      MaterialButton buttonReviewCancellation = ViewBindings.findChildViewById(rootView, id);
      if (buttonReviewCancellation == null) {
        break missingId;
      }

      // The root alias is taken between lookups: if button_close or button_review_cancellation is
      // missing, the NullPointerException comes first and this cast never runs.
      ConstraintLayout constraintLayoutAddonCancellationBottomSheetRoot = (ConstraintLayout) rootView;

      id = R.id.label_title;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout_cancellation_type_container;
      LinearLayout linearLayoutCancellationTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCancellationTypeContainer == null) {
        break missingId;
      }

      id = R.id.radio_group_cancel_0;
      // The radio buttons are searched under rootView, not under radioGroupCancelType, so they are
      // found wherever they sit in the tree.
      AppCompatRadioButton radioGroupCancel0 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCancel0 == null) {
        break missingId;
      }

      id = R.id.radio_group_cancel_1;
      // Example: with radio_group_cancel_0 present but this button absent, the five lookups before
      // it succeed and the message names radio_group_cancel_1.
      AppCompatRadioButton radioGroupCancel1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCancel1 == null) {
        break missingId;
      }

      id = R.id.radioGroup_cancel_type;
      RadioGroup radioGroupCancelType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCancelType == null) {
        break missingId;
      }

      id = R.id.scrollView_addon_cancellation;
      ScrollView scrollViewAddonCancellation = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewAddonCancellation == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and
      // constraintLayoutAddonCancellationBottomSheetRoot end up as the same view.
      return new BottomDialogAddonCancellationBinding((ConstraintLayout) rootView, buttonClose,
          buttonReviewCancellation, constraintLayoutAddonCancellationBottomSheetRoot, labelTitle,
          linearLayoutCancellationTypeContainer, radioGroupCancel0, radioGroupCancel1,
          radioGroupCancelType, scrollViewAddonCancellation);
    }
    // Reached only after a break; the integer id becomes a package:id/entry name so that the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
