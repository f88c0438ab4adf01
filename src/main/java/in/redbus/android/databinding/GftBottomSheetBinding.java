/*
 * Binds the gft_bottom_sheet layout and keeps its ConstraintLayout root and six children in final
 * fields: a Button, an AppCompatImageButton, an ImageView, two TextViews and a LinearLayout
 * container. Both inflate overloads end in bind, which checks every child by id before the
 * constructor runs. The object attaches no listeners and sets no text; callers do that through the
 * fields after binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

@SuppressWarnings("unused")
public final class GftBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnGFT;

  @NonNull
  public final AppCompatImageButton buttonClose;

  /**
   * Typed as ImageView, so bind accepts any ImageView or subclass under buttonRetry.
   */
  @NonNull
  public final ImageView buttonRetry;

  @NonNull
  public final TextView gftDialogTitle;

  /**
   * A LinearLayout container. The binding adds no children to it, so it holds what the layout
   * defines plus whatever callers add.
   */
  @NonNull
  public final LinearLayout layoutDescriptionContainer;

  @NonNull
  public final TextView textSubtitle;

  public GftBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGFT,
      @NonNull AppCompatImageButton buttonClose, @NonNull ImageView buttonRetry,
      @NonNull TextView gftDialogTitle, @NonNull LinearLayout layoutDescriptionContainer,
      @NonNull TextView textSubtitle) {
    this.rootView = rootView;
    this.btnGFT = btnGFT;
    this.buttonClose = buttonClose;
    this.buttonRetry = buttonRetry;
    this.gftDialogTitle = gftDialogTitle;
    this.layoutDescriptionContainer = layoutDescriptionContainer;
    this.textSubtitle = textSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GftBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GftBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed at false here. The flag is honoured by the explicit addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.gft_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GftBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    // Checks run btnGFT, buttonClose, buttonRetry, gftDialogTitle, layoutDescriptionContainer,
    // textSubtitle, and only the first missing one is reported.
    missingId: {
      id = R.id.btnGFT;
      Button btnGFT = ViewBindings.findChildViewById(rootView, id);
      if (btnGFT == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      ImageView buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.gftDialogTitle;
      TextView gftDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (gftDialogTitle == null) {
        break missingId;
      }

      id = R.id.layoutDescriptionContainer;
      LinearLayout layoutDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      // Because of the cast, a root that is not a ConstraintLayout throws ClassCastException even
      // when every child was found.
      return new GftBottomSheetBinding((ConstraintLayout) rootView, btnGFT, buttonClose, buttonRetry,
          gftDialogTitle, layoutDescriptionContainer, textSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
