/*
 * Binds the seat_selection_buspass_header_view layout: a ConstraintLayout header with an image
 * tag, two radio buttons and an included callout layout. Both inflate overloads delegate to bind.
 * bind first binds the callout include through its own binding class, then looks up the remaining
 * children by id. It throws a NullPointerException naming the first missing id, so construction
 * succeeds only with all five references resolved.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class SeatSelectionBuspassHeaderViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the included callout layout; its fields expose that layout's children.
   */
  @NonNull
  public final LayoutBoardingPassBundleSlCalloutBinding boardingPassBundleSlCallout;

  @NonNull
  public final ImageView imageTag;

  /**
   * The same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout otHeaderView;

  @NonNull
  public final RadioButton textBuspassTitle;

  @NonNull
  public final RadioButton textBuspassTitleNew;

  /**
   * Keeps the references as passed; bind supplies only values that passed its null checks.
   */
  public SeatSelectionBuspassHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBoardingPassBundleSlCalloutBinding boardingPassBundleSlCallout,
      @NonNull ImageView imageTag, @NonNull ConstraintLayout otHeaderView,
      @NonNull RadioButton textBuspassTitle, @NonNull RadioButton textBuspassTitleNew) {
    this.rootView = rootView;
    this.boardingPassBundleSlCallout = boardingPassBundleSlCallout;
    this.imageTag = imageTag;
    this.otHeaderView = otHeaderView;
    this.textBuspassTitle = textBuspassTitle;
    this.textBuspassTitleNew = textBuspassTitleNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatSelectionBuspassHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatSelectionBuspassHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching, when asked for, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.seat_selection_buspass_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatSelectionBuspassHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.boarding_pass_bundle_sl_callout;
      View boardingPassBundleSlCallout = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassBundleSlCallout == null) {
        break missingId;
      }
      // Runs the callout binding's own lookups first. An exception from there ends this method
      // before any other view is checked.
      LayoutBoardingPassBundleSlCalloutBinding binding_boardingPassBundleSlCallout = LayoutBoardingPassBundleSlCalloutBinding.bind(boardingPassBundleSlCallout);

      id = R.id.image_tag;
      ImageView imageTag = ViewBindings.findChildViewById(rootView, id);
      if (imageTag == null) {
        break missingId;
      }

      // The root holds this id itself, and findChildViewById searches only beneath the root, so it
      // is cast instead of looked up.
      ConstraintLayout otHeaderView = (ConstraintLayout) rootView;

      id = R.id.text_buspass_title;
      RadioButton textBuspassTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBuspassTitle == null) {
        break missingId;
      }

      // Example: if only text_buspass_title_new is absent, the break happens here, and the error
      // names that id rather than text_buspass_title.
      id = R.id.text_buspass_title_new;
      RadioButton textBuspassTitleNew = ViewBindings.findChildViewById(rootView, id);
      if (textBuspassTitleNew == null) {
        break missingId;
      }

      return new SeatSelectionBuspassHeaderViewBinding((ConstraintLayout) rootView,
          binding_boardingPassBundleSlCallout, imageTag, otHeaderView, textBuspassTitle,
          textBuspassTitleNew);
    }
    // id still holds the failing lookup's id at this point, because every break leaves before the
    // next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
