/*
 * Binds a track row layout made of four included sub-layouts plus an icon, a line and a space. For
 * each include, bind finds the view by id and hands it to that sub-layout's own bind, so the
 * result exposes nested binding objects in place of plain views. Any missing outer id aborts
 * construction with an exception naming that id. The root must be a ConstraintLayout.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Viewbinding intermediate class for pilgrimage_track_tupple.xml.
 */
public final class PilgrimageTrackTuppleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view with id include_pilgrimage_benefit, not that view
   * itself. The other three include fields follow the same pattern.
   */
  @NonNull
  public final PilgrimageBenefitTitleRowBinding includePilgrimageBenefit;

  @NonNull
  public final PilgrimageContactRowBinding includePilgrimageContactRow;

  @NonNull
  public final PilgrimageDayTimeRowBinding includePilgrimageDayTimeRow;

  @NonNull
  public final PilgrimageTitleDetailRowBinding includePilgrimageTitleDetailRow;

  @NonNull
  public final ImageView trackIcon;

  @NonNull
  public final View trackLine;

  @NonNull
  public final Space trackSpace;

  public PilgrimageTrackTuppleBinding(@NonNull ConstraintLayout rootView,
      @NonNull PilgrimageBenefitTitleRowBinding includePilgrimageBenefit,
      @NonNull PilgrimageContactRowBinding includePilgrimageContactRow,
      @NonNull PilgrimageDayTimeRowBinding includePilgrimageDayTimeRow,
      @NonNull PilgrimageTitleDetailRowBinding includePilgrimageTitleDetailRow,
      @NonNull ImageView trackIcon, @NonNull View trackLine, @NonNull Space trackSpace) {
    this.rootView = rootView;
    this.includePilgrimageBenefit = includePilgrimageBenefit;
    this.includePilgrimageContactRow = includePilgrimageContactRow;
    this.includePilgrimageDayTimeRow = includePilgrimageDayTimeRow;
    this.includePilgrimageTitleDetailRow = includePilgrimageTitleDetailRow;
    this.trackIcon = trackIcon;
    this.trackLine = trackLine;
    this.trackSpace = trackSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PilgrimageTrackTuppleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PilgrimageTrackTuppleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated view is always the layout's own root.
    // addView then attaches it only when the caller asks.
    View root = inflater.inflate(R.layout.pilgrimage_track_tupple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PilgrimageTrackTuppleBinding bind(@NonNull View rootView) {
    // Records the outer id being looked up. Ids inside the included sub-layouts are checked by
    // their own bind methods, not through this variable.
    int id;
    missingId: {
      id = R.id.include_pilgrimage_benefit;
      View includePilgrimageBenefit = ViewBindings.findChildViewById(rootView, id);
      if (includePilgrimageBenefit == null) {
        break missingId;
      }
      // Each include is bound as soon as it is found. If a nested bind throws, it does so before
      // any later outer id in this method is checked.
      PilgrimageBenefitTitleRowBinding binding_includePilgrimageBenefit = PilgrimageBenefitTitleRowBinding.bind(includePilgrimageBenefit);

      id = R.id.include_pilgrimage_contact_row;
      View includePilgrimageContactRow = ViewBindings.findChildViewById(rootView, id);
      if (includePilgrimageContactRow == null) {
        break missingId;
      }
      PilgrimageContactRowBinding binding_includePilgrimageContactRow = PilgrimageContactRowBinding.bind(includePilgrimageContactRow);

      id = R.id.include_pilgrimage_day_time_row;
      View includePilgrimageDayTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (includePilgrimageDayTimeRow == null) {
        break missingId;
      }
      PilgrimageDayTimeRowBinding binding_includePilgrimageDayTimeRow = PilgrimageDayTimeRowBinding.bind(includePilgrimageDayTimeRow);

      id = R.id.include_pilgrimage_title_detail_row;
      View includePilgrimageTitleDetailRow = ViewBindings.findChildViewById(rootView, id);
      if (includePilgrimageTitleDetailRow == null) {
        break missingId;
      }
      // PilgrimageTitleDetailRowBinding.bind treats this view as its root. The view must therefore
      // be a ConstraintLayout containing detail and title, or that bind throws its own exception
      // naming the inner id, and this method never returns.
      PilgrimageTitleDetailRowBinding binding_includePilgrimageTitleDetailRow = PilgrimageTitleDetailRowBinding.bind(includePilgrimageTitleDetailRow);

      id = R.id.track_icon;
      ImageView trackIcon = ViewBindings.findChildViewById(rootView, id);
      if (trackIcon == null) {
        break missingId;
      }

      id = R.id.track_line;
      View trackLine = ViewBindings.findChildViewById(rootView, id);
      if (trackLine == null) {
        break missingId;
      }

      id = R.id.track_space;
      Space trackSpace = ViewBindings.findChildViewById(rootView, id);
      if (trackSpace == null) {
        break missingId;
      }

      // The root cast happens last, after every child and nested binding has been built.
      return new PilgrimageTrackTuppleBinding((ConstraintLayout) rootView,
          binding_includePilgrimageBenefit, binding_includePilgrimageContactRow,
          binding_includePilgrimageDayTimeRow, binding_includePilgrimageTitleDetailRow, trackIcon,
          trackLine, trackSpace);
    }
    // id still holds the last outer id that was attempted. Exceptions thrown inside the nested
    // bind calls propagate directly and never reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
