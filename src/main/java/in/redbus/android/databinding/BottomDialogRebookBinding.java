/*
 * Holds typed references to the ten required descendant views of the bottom_dialog_rebook layout
 * and to its ConstraintLayout root. Both inflate overloads inflate the layout and pass the root to
 * bind, which can also be called directly on a view inflated elsewhere. bind constructs the
 * binding only after every lookup succeeds, so no field is ever null. A missing view aborts with a
 * NullPointerException naming the absent ID.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomDialogRebookBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to ConstraintLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each remaining field is set from the descendant bind finds under the matching R.id, for
   * example buttonClose from R.id.button_close.
   */
  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final AppCompatButton buttonRebook;

  @NonNull
  public final ImageView imageContent;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textFooter;

  @NonNull
  public final TextView textFooterAction0;

  @NonNull
  public final TextView textFooterAction1;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final TextView textTitle;

  public BottomDialogRebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull AppCompatButton buttonRebook,
      @NonNull ImageView imageContent, @NonNull ImageView imageTitle,
      @NonNull TextView textContent, @NonNull TextView textFooter,
      @NonNull TextView textFooterAction0, @NonNull TextView textFooterAction1,
      @NonNull TextView textSubTitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonRebook = buttonRebook;
    this.imageContent = imageContent;
    this.imageTitle = imageTitle;
    this.textContent = textContent;
    this.textFooter = textFooter;
    this.textFooterAction0 = textFooterAction0;
    this.textFooterAction1 = textFooterAction1;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogRebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogRebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params, and the view is added
    // below so bind receives the layout root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_rebook, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogRebookBinding bind(@NonNull View rootView) {
    // id is declared outside the block so it still holds the last attempted ID when a break jumps
    // past the return.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null; if both button_close and
      // text_title were absent, only button_close would be reported.
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_rebook;
      AppCompatButton buttonRebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonRebook == null) {
        break missingId;
      }

      id = R.id.image_content;
      ImageView imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.image_title;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_footer;
      TextView textFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      id = R.id.text_footer_action_0;
      TextView textFooterAction0 = ViewBindings.findChildViewById(rootView, id);
      if (textFooterAction0 == null) {
        break missingId;
      }

      id = R.id.text_footer_action_1;
      TextView textFooterAction1 = ViewBindings.findChildViewById(rootView, id);
      if (textFooterAction1 == null) {
        break missingId;
      }

      id = R.id.text_subTitle;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new BottomDialogRebookBinding((ConstraintLayout) rootView, buttonClose, buttonRebook,
          imageContent, imageTitle, textContent, textFooter, textFooterAction0, textFooterAction1,
          textSubTitle, textTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
