/*
 * Binds the four required views of the bottom_dialog_rtr_date_warning layout, a ConstraintLayout
 * root with one button, one image and two text views. Inflation flows through bind, which fails
 * with a NullPointerException naming the first ID it cannot find. Otherwise bind builds an
 * instance whose fields are all non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomDialogRtrDateWarningBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonContinueBooking;

  @NonNull
  public final ImageView imageRtrIcon;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final TextView textTitle;

  /**
   * Parameters come in a different order from the field declarations: image, caption, title,
   * button, then root. bind passes them positionally in that order, so any change here must be
   * matched there.
   */
  public BottomDialogRtrDateWarningBinding(@NonNull ImageView imageRtrIcon,
      @NonNull TextView textCaption, @NonNull TextView textTitle,
      @NonNull AppCompatButton buttonContinueBooking, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.buttonContinueBooking = buttonContinueBooking;
    this.imageRtrIcon = imageRtrIcon;
    this.textCaption = textCaption;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogRtrDateWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogRtrDateWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only when asked, so bind sees the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_rtr_date_warning, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogRtrDateWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id names the missing view, for
      // example R.id.text_caption when only the caption is absent.
      id = R.id.button_continue_booking;
      AppCompatButton buttonContinueBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueBooking == null) {
        break missingId;
      }

      id = R.id.image_rtr_icon;
      ImageView imageRtrIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageRtrIcon == null) {
        break missingId;
      }

      id = R.id.text_caption;
      TextView textCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new BottomDialogRtrDateWarningBinding(imageRtrIcon, textCaption, textTitle,
          buttonContinueBooking, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
