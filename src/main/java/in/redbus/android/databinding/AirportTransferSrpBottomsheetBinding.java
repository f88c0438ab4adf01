/*
 * Holds typed references to the views of the airport transfer results bottom sheet: two images,
 * header, title and subtitle texts, a benefits RecyclerView, a divider, a nested ConstraintLayout
 * and two text views named as book and skip controls. inflate loads
 * R.layout.airport_transfer_srp_bottomsheet and passes the root to bind. bind checks ten ids in
 * order and builds the binding only when all of them are found; otherwise it throws with the name
 * of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * Instances returned by bind hold a non-null reference for each of the ten child views plus the
 * root, all fixed at construction.
 */
public final class AirportTransferSrpBottomsheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView airportTransferImage;

  @NonNull
  public final RecyclerView benefitsRv;

  @NonNull
  public final TextView bookTicketsBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerTV;

  @NonNull
  public final ImageView introductoryImage;

  @NonNull
  public final TextView kliaExpressSubtitleTv;

  @NonNull
  public final TextView kliaExpressTitleTv;

  /**
   * A second ConstraintLayout found by id inside the tree, separate from rootView, which is the
   * layout's top-level view.
   */
  @NonNull
  public final ConstraintLayout root1;

  @NonNull
  public final TextView skipBtn;

  public AirportTransferSrpBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView airportTransferImage, @NonNull RecyclerView benefitsRv,
      @NonNull TextView bookTicketsBtn, @NonNull View divider, @NonNull TextView headerTV,
      @NonNull ImageView introductoryImage, @NonNull TextView kliaExpressSubtitleTv,
      @NonNull TextView kliaExpressTitleTv, @NonNull ConstraintLayout root1,
      @NonNull TextView skipBtn) {
    this.rootView = rootView;
    this.airportTransferImage = airportTransferImage;
    this.benefitsRv = benefitsRv;
    this.bookTicketsBtn = bookTicketsBtn;
    this.divider = divider;
    this.headerTV = headerTV;
    this.introductoryImage = introductoryImage;
    this.kliaExpressSubtitleTv = kliaExpressSubtitleTv;
    this.kliaExpressTitleTv = kliaExpressTitleTv;
    this.root1 = root1;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirportTransferSrpBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirportTransferSrpBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the layout's root rather than the parent; attaching
    // then happens by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.airport_transfer_srp_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing view, or ClassCastException if
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static AirportTransferSrpBottomsheetBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return to the error path below, leaving id set to the view
    // that was not found.
    missingId: {
      id = R.id.airportTransferImage;
      ImageView airportTransferImage = ViewBindings.findChildViewById(rootView, id);
      if (airportTransferImage == null) {
        break missingId;
      }

      // Several ids here are snake_case while the fields are camelCase, so a field name cannot be
      // used to find its id in the layout.
      id = R.id.benefits_rv;
      RecyclerView benefitsRv = ViewBindings.findChildViewById(rootView, id);
      if (benefitsRv == null) {
        break missingId;
      }

      id = R.id.book_tickets_btn;
      TextView bookTicketsBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookTicketsBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerTV;
      TextView headerTV = ViewBindings.findChildViewById(rootView, id);
      if (headerTV == null) {
        break missingId;
      }

      id = R.id.introductoryImage;
      ImageView introductoryImage = ViewBindings.findChildViewById(rootView, id);
      if (introductoryImage == null) {
        break missingId;
      }

      id = R.id.klia_express_subtitle_tv;
      TextView kliaExpressSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (kliaExpressSubtitleTv == null) {
        break missingId;
      }

      id = R.id.klia_express_title_tv;
      TextView kliaExpressTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (kliaExpressTitleTv == null) {
        break missingId;
      }

      id = R.id.root1;
      ConstraintLayout root1 = ViewBindings.findChildViewById(rootView, id);
      if (root1 == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      TextView skipBtn = ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      // Reached only after all ten lookups have succeeded.
      return new AirportTransferSrpBottomsheetBinding((ConstraintLayout) rootView,
          airportTransferImage, benefitsRv, bookTicketsBtn, divider, headerTV, introductoryImage,
          kliaExpressSubtitleTv, kliaExpressTitleTv, root1, skipBtn);
    }
    // The numeric id is turned into its resource name only here, on the failure path, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
