/*
 * Binds the pilgrimage_benefit_title_row layout. Its ConstraintLayout root holds an icon plus
 * title and detail texts for a benefit, and three texts for a boarding or dropping point. bind
 * looks up the six child views in a fixed order and throws on the first one absent. The root is
 * exposed twice, as rootView and as benefitTitleRow, and both fields refer to the same object.
 * Both inflate overloads end in bind.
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

public final class PilgrimageBenefitTitleRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView benefitDetail;

  @NonNull
  public final ImageView benefitIcon;

  @NonNull
  public final TextView benefitTitle;

  /**
   * Same object as rootView, since bind gets it by casting the root rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout benefitTitleRow;

  @NonNull
  public final TextView boardingDroppingDetail;

  @NonNull
  public final TextView boardingDroppingLandmark;

  @NonNull
  public final TextView boardingDroppingPoint;

  /**
   * The parameter order differs from the field order: the icon comes before the detail text, and
   * rootView is the seventh argument, ahead of benefitTitleRow. Callers must follow this order,
   * not the order of the fields.
   */
  public PilgrimageBenefitTitleRowBinding(@NonNull ImageView benefitIcon,
      @NonNull TextView benefitDetail, @NonNull TextView benefitTitle,
      @NonNull TextView boardingDroppingDetail, @NonNull TextView boardingDroppingLandmark,
      @NonNull TextView boardingDroppingPoint, @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout benefitTitleRow) {
    this.rootView = rootView;
    this.benefitDetail = benefitDetail;
    this.benefitIcon = benefitIcon;
    this.benefitTitle = benefitTitle;
    this.benefitTitleRow = benefitTitleRow;
    this.boardingDroppingDetail = boardingDroppingDetail;
    this.boardingDroppingLandmark = boardingDroppingLandmark;
    this.boardingDroppingPoint = boardingDroppingPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PilgrimageBenefitTitleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageBenefitTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; the root is attached later by addView, only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pilgrimage_benefit_title_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimageBenefitTitleRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.benefit_detail;
      TextView benefitDetail = ViewBindings.findChildViewById(rootView, id);
      if (benefitDetail == null) {
        break missingId;
      }

      id = R.id.benefit_icon;
      ImageView benefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (benefitIcon == null) {
        break missingId;
      }

      id = R.id.benefit_title;
      TextView benefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (benefitTitle == null) {
        break missingId;
      }

      // This cast runs after the first three lookups but before the last three. A root of the
      // wrong type whose first three views are present throws ClassCastException, even if a later
      // view is missing.
      ConstraintLayout benefitTitleRow = (ConstraintLayout) rootView;

      id = R.id.boarding_dropping_detail;
      TextView boardingDroppingDetail = ViewBindings.findChildViewById(rootView, id);
      if (boardingDroppingDetail == null) {
        break missingId;
      }

      id = R.id.boarding_dropping_landmark;
      TextView boardingDroppingLandmark = ViewBindings.findChildViewById(rootView, id);
      if (boardingDroppingLandmark == null) {
        break missingId;
      }

      id = R.id.boarding_dropping_point;
      TextView boardingDroppingPoint = ViewBindings.findChildViewById(rootView, id);
      if (boardingDroppingPoint == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with the same root passed as both rootView
      // and benefitTitleRow.
      return new PilgrimageBenefitTitleRowBinding(benefitIcon, benefitDetail, benefitTitle,
          boardingDroppingDetail, boardingDroppingLandmark, boardingDroppingPoint,
          (ConstraintLayout) rootView, benefitTitleRow);
    }
    // For example, a layout lacking only boarding_dropping_landmark passes four lookups and the
    // cast, then reports boarding_dropping_landmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
