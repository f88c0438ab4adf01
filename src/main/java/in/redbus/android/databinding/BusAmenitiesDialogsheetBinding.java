/*
 * Holds typed references to the views of the bus_amenities_dialogsheet layout: an ImageButton, a
 * FrameLayout, an ImageView, a RecyclerView, a TextView and a plain View. bind looks up these six
 * children by ID in order and stops at the first absent one with a NullPointerException naming it.
 * Otherwise it casts the root to ConstraintLayout and wraps it with them. The inflate overloads
 * create the root and delegate to bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BusAmenitiesDialogsheetBinding implements ViewBinding {

  public final ConstraintLayout rootView;
  @NonNull
  public final ImageButton backButton;
  @NonNull
  public final FrameLayout header;
  @NonNull
  public final ImageView imgCloseDialog;
  @NonNull
  public final RecyclerView listVwDialogContent;
  @NonNull
  public final TextView tvDialogTitle;
  /**
   * Typed as plain View because bind does not cast it, so a view of any type with this ID passes
   * the lookup.
   */
  @NonNull
  public final View viewDivider;

  public BusAmenitiesDialogsheetBinding(ConstraintLayout rootView, ImageButton backButton, FrameLayout header,
      ImageView imgCloseDialog, RecyclerView listVwDialogContent, TextView tvDialogTitle, View viewDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.header = header;
    this.imgCloseDialog = imgCloseDialog;
    this.listVwDialogContent = listVwDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.viewDivider = viewDivider;
  }

  /**
   * Converts an inflated view into a binding object
   */
  @NonNull
  public static BusAmenitiesDialogsheetBinding bind(@NonNull View rootView) {

    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int xmlId;

    rootMissing: {
    xmlId = R.id.backButton;
    ImageButton backButton = (ImageButton)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (backButton == null) {
      break rootMissing;
    }

    xmlId = R.id.header;
    FrameLayout header = (FrameLayout)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (header == null) {
      break rootMissing;
    }

    xmlId = R.id.img_close_dialog;
    ImageView imgCloseDialog = (ImageView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (imgCloseDialog == null) {
      break rootMissing;
    }

    xmlId = R.id.list_vw_dialog_content;
    // The cast assumes the view with this ID is a RecyclerView. Any other type throws
    // ClassCastException instead of the missing-view error.
    RecyclerView listVwDialogContent = (RecyclerView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (listVwDialogContent == null) {
      break rootMissing;
    }

    xmlId = R.id.tv_dialog_title;
    TextView tvDialogTitle = (TextView)ViewBindings.findChildViewById(rootView,
      xmlId);
    if (tvDialogTitle == null) {
      break rootMissing;
    }

    xmlId = R.id.view_divider;
    View viewDivider = ViewBindings.findChildViewById(rootView,
      xmlId);
    if (viewDivider == null) {
      break rootMissing;
    }

      // Reached only if none of the six lookups returned null.
      return new BusAmenitiesDialogsheetBinding((ConstraintLayout) rootView, backButton, header, imgCloseDialog,
          listVwDialogContent, tvDialogTitle, viewDivider);
    }
    // getResourceName gives the full package:type/entry name of the failing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(xmlId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates and binds a new instance of BusAmenitiesDialogsheetBinding.
   */
  @NonNull
  public static BusAmenitiesDialogsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds a new instance of BusAmenitiesDialogsheetBinding.
   */
  @NonNull
  public static BusAmenitiesDialogsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the inflater returns this layout's root, which is added by hand only
    // when attachToParent is true. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bus_amenities_dialogsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot()
  {
    return rootView;
  }
}
