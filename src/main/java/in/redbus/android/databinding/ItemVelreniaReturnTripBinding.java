/*
 * Maps the item_velrenia_return_trip layout to a holder of final references for eleven child views
 * plus its ConstraintLayout root. inflate builds the tree and passes the root to bind, which is
 * also usable on its own with an existing tree. bind searches for each id in turn. It either
 * constructs the holder with every view present, or throws naming the first id it could not find,
 * so a partly filled holder is never returned.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

/**
 * A view binding class for the layout file {@code item_velrenia_return_trip.xml}.
 */
public final class ItemVelreniaReturnTripBinding implements ViewBinding {
  /**
   * Unlike the children, the root has no second field of its own. bind hands rootView only to this
   * argument.
   */
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView bookReturnTripCTA;

  /**
   * Declared as plain View, so any widget class under dummyView passes the lookup.
   */
  @NonNull
  public final View dummyView;

  /**
   * A FrameLayout child found by id. A different class there would fail the inferred cast in bind.
   */
  @NonNull
  public final FrameLayout frameLayoutReturnTrip;

  @NonNull
  public final AppCompatImageView imageReturnTrip;

  @NonNull
  public final AppCompatImageView imgRightArrow;

  @NonNull
  public final AppCompatTextView returnTripDstTextView;

  @NonNull
  public final AppCompatTextView returnTripOfferCode;

  @NonNull
  public final AppCompatTextView returnTripOfferTextView;

  @NonNull
  public final AppCompatTextView returnTripSrcTextView;

  @NonNull
  public final AppCompatTextView returnTripTitleTextView;

  @NonNull
  public final AppCompatTextView txtCopyOfferCode;

  /**
   * @param bookReturnTripCTA {@code @id/bookReturnTripCTA}
   * @param dummyView {@code @id/dummyView}
   * @param frameLayoutReturnTrip {@code @id/frameLayoutReturnTrip}
   * @param imageReturnTrip {@code @id/imageReturnTrip}
   * @param imgRightArrow {@code @id/imgRightArrow}
   * @param returnTripDstTextView {@code @id/returnTripDstTextView}
   * @param returnTripOfferCode {@code @id/returnTripOfferCode}
   * @param returnTripOfferTextView {@code @id/returnTripOfferTextView}
   * @param returnTripSrcTextView {@code @id/returnTripSrcTextView}
   * @param returnTripTitleTextView {@code @id/returnTripTitleTextView}
   * @param txtCopyOfferCode {@code @id/txtCopyOfferCode}
   */
  public ItemVelreniaReturnTripBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView bookReturnTripCTA, @NonNull View dummyView,
      @NonNull FrameLayout frameLayoutReturnTrip, @NonNull AppCompatImageView imageReturnTrip,
      @NonNull AppCompatImageView imgRightArrow, @NonNull AppCompatTextView returnTripDstTextView,
      @NonNull AppCompatTextView returnTripOfferCode,
      @NonNull AppCompatTextView returnTripOfferTextView,
      @NonNull AppCompatTextView returnTripSrcTextView,
      @NonNull AppCompatTextView returnTripTitleTextView,
      @NonNull AppCompatTextView txtCopyOfferCode) {
    this.root = root;
    this.bookReturnTripCTA = bookReturnTripCTA;
    this.dummyView = dummyView;
    this.frameLayoutReturnTrip = frameLayoutReturnTrip;
    this.imageReturnTrip = imageReturnTrip;
    this.imgRightArrow = imgRightArrow;
    this.returnTripDstTextView = returnTripDstTextView;
    this.returnTripOfferCode = returnTripOfferCode;
    this.returnTripOfferTextView = returnTripOfferTextView;
    this.returnTripSrcTextView = returnTripSrcTextView;
    this.returnTripTitleTextView = returnTripTitleTextView;
    this.txtCopyOfferCode = txtCopyOfferCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVelreniaReturnTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreniaReturnTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout's own root rather than parent. Passing
    // parent still lets the inflater create fitting layout params.
    View root = inflater.inflate(R.layout.item_velrenia_return_trip, parent, false);
    if (attachToParent) {
      // Attachment happens here instead of in the inflater. If attachToParent is true, parent must
      // be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreniaReturnTripBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it identifies the failing view for the
    // error message.
    int id;
    // Any null result breaks out of this labelled block. That skips the constructor call and
    // continues at the throw below.
    missingId: {
      id = R.id.bookReturnTripCTA;
      // The result is cast to the variable's type. A matching id on a view of another class throws
      // ClassCastException here instead of breaking.
      AppCompatTextView bookReturnTripCTA = ViewBindings.findChildViewById(rootView, id);
      if (bookReturnTripCTA == null) {
        break missingId;
      }

      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.frameLayoutReturnTrip;
      FrameLayout frameLayoutReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutReturnTrip == null) {
        break missingId;
      }

      id = R.id.imageReturnTrip;
      AppCompatImageView imageReturnTrip = ViewBindings.findChildViewById(rootView, id);
      if (imageReturnTrip == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      AppCompatImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.returnTripDstTextView;
      AppCompatTextView returnTripDstTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnTripDstTextView == null) {
        break missingId;
      }

      id = R.id.returnTripOfferCode;
      AppCompatTextView returnTripOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (returnTripOfferCode == null) {
        break missingId;
      }

      id = R.id.returnTripOfferTextView;
      AppCompatTextView returnTripOfferTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnTripOfferTextView == null) {
        break missingId;
      }

      id = R.id.returnTripSrcTextView;
      AppCompatTextView returnTripSrcTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnTripSrcTextView == null) {
        break missingId;
      }

      id = R.id.returnTripTitleTextView;
      AppCompatTextView returnTripTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (returnTripTitleTextView == null) {
        break missingId;
      }

      // Last of the eleven lookups. Only if it also succeeds does control reach the return.
      id = R.id.txtCopyOfferCode;
      AppCompatTextView txtCopyOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCopyOfferCode == null) {
        break missingId;
      }

      // rootView is cast here rather than earlier, because no child field refers to it. A
      // non-ConstraintLayout root throws ClassCastException even after all lookups succeed.
      return new ItemVelreniaReturnTripBinding((ConstraintLayout) rootView, bookReturnTripCTA,
          dummyView, frameLayoutReturnTrip, imageReturnTrip, imgRightArrow, returnTripDstTextView,
          returnTripOfferCode, returnTripOfferTextView, returnTripSrcTextView,
          returnTripTitleTextView, txtCopyOfferCode);
    }
    // Example: if returnTripOfferCode is missing, the six lookups before it succeed and id stays
    // R.id.returnTripOfferCode. The message then ends with its full resource name, and the four
    // later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore receive either a complete holder or this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
