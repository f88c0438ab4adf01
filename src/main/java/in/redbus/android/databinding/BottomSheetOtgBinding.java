/*
 * Holds typed references to the views of the bottom_sheet_otg layout, so callers can reach the
 * header, close icon, the three otg images, the overlay and the text labels without repeated id
 * lookups. Either inflate overload creates the view tree and passes its root to bind. bind
 * resolves each of the twenty-two child ids in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. When every lookup succeeds, bind passes the root
 * and all the found views to the constructor, and the final fields keep those references for the
 * life of the instance.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomSheetOtgBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to LinearLayout before it is
   * stored here.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView otgImage1;

  @NonNull
  public final ImageView otgImage2;

  @NonNull
  public final ImageView otgImage3;

  /**
   * Declared as plain View, so the view found under otg_overlay is accepted whatever class it is,
   * with no cast.
   */
  @NonNull
  public final View otgOverlay;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView txt25Refund;

  @NonNull
  public final TextView txt300Refund;

  @NonNull
  public final TextView txtAssured;

  @NonNull
  public final TextView txtBenifitHeading;

  @NonNull
  public final TextView txtBookSeat;

  @NonNull
  public final TextView txtBusCanecellation;

  @NonNull
  public final TextView txtBusOnTime;

  @NonNull
  public final TextView txtLookBuses;

  @NonNull
  public final TextView txtLookFor;

  @NonNull
  public final TextView txtSearchBus;

  @NonNull
  public final TextView txtTagBooking;

  /**
   * Stores the references exactly as given, without checking them; when it is called from bind,
   * every argument has already been found in the tree.
   */
  public BottomSheetOtgBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout header,
      @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ImageView imgClose, @NonNull ImageView otgImage1, @NonNull ImageView otgImage2,
      @NonNull ImageView otgImage3, @NonNull View otgOverlay, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView txt25Refund, @NonNull TextView txt300Refund,
      @NonNull TextView txtAssured, @NonNull TextView txtBenifitHeading,
      @NonNull TextView txtBookSeat, @NonNull TextView txtBusCanecellation,
      @NonNull TextView txtBusOnTime, @NonNull TextView txtLookBuses, @NonNull TextView txtLookFor,
      @NonNull TextView txtSearchBus, @NonNull TextView txtTagBooking) {
    this.rootView = rootView;
    this.header = header;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imgClose = imgClose;
    this.otgImage1 = otgImage1;
    this.otgImage2 = otgImage2;
    this.otgImage3 = otgImage3;
    this.otgOverlay = otgOverlay;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.txt25Refund = txt25Refund;
    this.txt300Refund = txt300Refund;
    this.txtAssured = txtAssured;
    this.txtBenifitHeading = txtBenifitHeading;
    this.txtBookSeat = txtBookSeat;
    this.txtBusCanecellation = txtBusCanecellation;
    this.txtBusOnTime = txtBusOnTime;
    this.txtLookBuses = txtLookBuses;
    this.txtLookFor = txtLookFor;
    this.txtSearchBus = txtSearchBus;
    this.txtTagBooking = txtTagBooking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to the constructor, with the ViewBinding
    // return type narrowed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static BottomSheetOtgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container, and the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetOtgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: a given parent is used by the inflater only to build fitting
    // layout params, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_otg, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent this call
    // throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so if a child id is absent, the exception comes only
    // after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static BottomSheetOtgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it; a successful
    // pass never reaches that path, because the block ends in a return.
    missingId: {
      // Lookups run in this order, so only the first absent id is reported. For example, if header
      // and imageView exist but imageView2 does not, id is left at R.id.imageView2 and the later
      // ids are never checked.
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.otgImage1;
      ImageView otgImage1 = ViewBindings.findChildViewById(rootView, id);
      if (otgImage1 == null) {
        break missingId;
      }

      id = R.id.otgImage2;
      ImageView otgImage2 = ViewBindings.findChildViewById(rootView, id);
      if (otgImage2 == null) {
        break missingId;
      }

      id = R.id.otgImage3;
      ImageView otgImage3 = ViewBindings.findChildViewById(rootView, id);
      if (otgImage3 == null) {
        break missingId;
      }

      id = R.id.otg_overlay;
      View otgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (otgOverlay == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.txt25Refund;
      TextView txt25Refund = ViewBindings.findChildViewById(rootView, id);
      if (txt25Refund == null) {
        break missingId;
      }

      id = R.id.txt300Refund;
      TextView txt300Refund = ViewBindings.findChildViewById(rootView, id);
      if (txt300Refund == null) {
        break missingId;
      }

      id = R.id.txtAssured;
      TextView txtAssured = ViewBindings.findChildViewById(rootView, id);
      if (txtAssured == null) {
        break missingId;
      }

      id = R.id.txtBenifitHeading;
      TextView txtBenifitHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtBenifitHeading == null) {
        break missingId;
      }

      id = R.id.txtBookSeat;
      TextView txtBookSeat = ViewBindings.findChildViewById(rootView, id);
      if (txtBookSeat == null) {
        break missingId;
      }

      id = R.id.txtBusCanecellation;
      TextView txtBusCanecellation = ViewBindings.findChildViewById(rootView, id);
      if (txtBusCanecellation == null) {
        break missingId;
      }

      id = R.id.txtBusOnTime;
      TextView txtBusOnTime = ViewBindings.findChildViewById(rootView, id);
      if (txtBusOnTime == null) {
        break missingId;
      }

      id = R.id.txtLookBuses;
      TextView txtLookBuses = ViewBindings.findChildViewById(rootView, id);
      if (txtLookBuses == null) {
        break missingId;
      }

      id = R.id.txtLookFor;
      TextView txtLookFor = ViewBindings.findChildViewById(rootView, id);
      if (txtLookFor == null) {
        break missingId;
      }

      id = R.id.txtSearchBus;
      TextView txtSearchBus = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchBus == null) {
        break missingId;
      }

      id = R.id.txtTagBooking;
      TextView txtTagBooking = ViewBindings.findChildViewById(rootView, id);
      if (txtTagBooking == null) {
        break missingId;
      }

      // The root itself is not looked up but cast, so a layout whose root is not a LinearLayout
      // fails here with a ClassCastException instead of the missing-view error.
      return new BottomSheetOtgBinding((LinearLayout) rootView, header, imageView, imageView2,
          imageView3, imgClose, otgImage1, otgImage2, otgImage3, otgOverlay, textView4, textView5,
          txt25Refund, txt300Refund, txtAssured, txtBenifitHeading, txtBookSeat, txtBusCanecellation,
          txtBusOnTime, txtLookBuses, txtLookFor, txtSearchBus, txtTagBooking);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so in the
    // example above the message ends in id/imageView2 rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding: callers get either every
    // view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
