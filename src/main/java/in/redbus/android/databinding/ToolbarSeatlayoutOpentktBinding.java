/*
 * Holds typed references to the views of the toolbar_seatlayout_opentkt layout, so callers need no
 * findViewById calls of their own. Callers either use an inflate overload, which inflates the
 * layout and then calls bind, or pass an already inflated root straight to bind. bind looks up
 * each required child by id and throws, naming the first absent id. Otherwise it builds an
 * immutable holder whose fields all point into the one view tree.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ToolbarSeatlayoutOpentktBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; bind gets it by casting the view it is given,
   * so the layout's top element must be a Toolbar.
   */
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final TextView destinationCity;

  @NonNull
  public final ImageView imgArrowSD;

  @NonNull
  public final ImageView imgBackToolbar;

  @NonNull
  public final RelativeLayout layoutTitle;

  /**
   * Same Toolbar object as rootView: the root carries this id, and because child lookups skip the
   * root itself, bind fills it with the cast root instead of a search.
   */
  @NonNull
  public final Toolbar openTktSeatSelectionToolbar;

  @NonNull
  public final TextView selectedSeatNo;

  @NonNull
  public final TextView sourceCity;

  @NonNull
  public final TextView textDateTime;

  @NonNull
  public final TextView textMainTitle;

  @NonNull
  public final TextView titleSeatSelected;

  @NonNull
  public final TextView travelsVehicleNo;

  public ToolbarSeatlayoutOpentktBinding(@NonNull Toolbar rootView,
      @NonNull TextView destinationCity, @NonNull ImageView imgArrowSD,
      @NonNull ImageView imgBackToolbar, @NonNull RelativeLayout layoutTitle,
      @NonNull Toolbar openTktSeatSelectionToolbar, @NonNull TextView selectedSeatNo,
      @NonNull TextView sourceCity, @NonNull TextView textDateTime, @NonNull TextView textMainTitle,
      @NonNull TextView titleSeatSelected, @NonNull TextView travelsVehicleNo) {
    this.rootView = rootView;
    this.destinationCity = destinationCity;
    this.imgArrowSD = imgArrowSD;
    this.imgBackToolbar = imgBackToolbar;
    this.layoutTitle = layoutTitle;
    this.openTktSeatSelectionToolbar = openTktSeatSelectionToolbar;
    this.selectedSeatNo = selectedSeatNo;
    this.sourceCity = sourceCity;
    this.textDateTime = textDateTime;
    this.textMainTitle = textMainTitle;
    this.titleSeatSelected = titleSeatSelected;
    this.travelsVehicleNo = travelsVehicleNo;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSeatlayoutOpentktBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSeatlayoutOpentktBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies fitting layout params;
    // attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_seatlayout_opentkt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSeatlayoutOpentktBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup stores its id before searching, so a break leaves id holding the
    // view that was not found; lookups run in declaration order, so when two ids are missing the
    // earlier one is reported.
    missingId: {
      id = R.id.destinationCity;
      TextView destinationCity = ViewBindings.findChildViewById(rootView, id);
      if (destinationCity == null) {
        break missingId;
      }

      id = R.id.imgArrowSD;
      ImageView imgArrowSD = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowSD == null) {
        break missingId;
      }

      id = R.id.imgBackToolbar;
      ImageView imgBackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imgBackToolbar == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // No lookup and no change to id here; a root that is not a Toolbar fails with
      // ClassCastException rather than the missing-view exception.
      Toolbar openTktSeatSelectionToolbar = (Toolbar) rootView;

      id = R.id.selectedSeatNo;
      TextView selectedSeatNo = ViewBindings.findChildViewById(rootView, id);
      if (selectedSeatNo == null) {
        break missingId;
      }

      id = R.id.sourceCity;
      TextView sourceCity = ViewBindings.findChildViewById(rootView, id);
      if (sourceCity == null) {
        break missingId;
      }

      id = R.id.textDateTime;
      TextView textDateTime = ViewBindings.findChildViewById(rootView, id);
      if (textDateTime == null) {
        break missingId;
      }

      id = R.id.textMainTitle;
      TextView textMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (textMainTitle == null) {
        break missingId;
      }

      id = R.id.titleSeatSelected;
      TextView titleSeatSelected = ViewBindings.findChildViewById(rootView, id);
      if (titleSeatSelected == null) {
        break missingId;
      }

      id = R.id.travelsVehicleNo;
      TextView travelsVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (travelsVehicleNo == null) {
        break missingId;
      }

      return new ToolbarSeatlayoutOpentktBinding((Toolbar) rootView, destinationCity, imgArrowSD,
          imgBackToolbar, layoutTitle, openTktSeatSelectionToolbar, selectedSeatNo, sourceCity,
          textDateTime, textMainTitle, titleSeatSelected, travelsVehicleNo);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
