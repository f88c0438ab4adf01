/*
 * Binds the R.layout.item_mytrips_activity card. inflate builds the view tree and passes it to
 * bind, which looks up five child views by id and pairs them with the root CardView in a holder of
 * final fields. Lookups run in a fixed order and stop at the first absent view, whose resource
 * name goes into the thrown NullPointerException, so a returned binding has every field set. The
 * root also fills the cardView field, so both fields refer to one object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemMytripsActivityBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView bookingStatus;

  @NonNull
  public final TextView bookingType;

  @NonNull
  public final ImageView businessUnitImg;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout dateholder;

  @NonNull
  public final TextView validityDesc;

  public ItemMytripsActivityBinding(@NonNull CardView rootView, @NonNull TextView activityName,
      @NonNull TextView bookingStatus, @NonNull TextView bookingType,
      @NonNull ImageView businessUnitImg, @NonNull CardView cardView,
      @NonNull LinearLayout dateholder, @NonNull TextView validityDesc) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.bookingStatus = bookingStatus;
    this.bookingType = bookingType;
    this.businessUnitImg = businessUnitImg;
    this.cardView = cardView;
    this.dateholder = dateholder;
    this.validityDesc = validityDesc;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMytripsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMytripsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the card itself rather than the parent, so bind always receives
    // the right root; parent is used only for layout params. attachToParent true requires a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_mytrips_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMytripsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block sends every failed lookup to the single error path below, with id still
    // holding the id that failed. For example, if activity_name and booking_status are found but
    // booking_type is not, the message names booking_type and later ids are never checked.
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.booking_status;
      TextView bookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (bookingStatus == null) {
        break missingId;
      }

      id = R.id.booking_type;
      TextView bookingType = ViewBindings.findChildViewById(rootView, id);
      if (bookingType == null) {
        break missingId;
      }

      id = R.id.business_unit_img;
      ImageView businessUnitImg = ViewBindings.findChildViewById(rootView, id);
      if (businessUnitImg == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so this step can't take the missing-view path.
      // A root that is not a CardView fails here with ClassCastException.
      CardView cardView = (CardView) rootView;

      id = R.id.dateholder;
      LinearLayout dateholder = ViewBindings.findChildViewById(rootView, id);
      if (dateholder == null) {
        break missingId;
      }

      id = R.id.validity_desc;
      TextView validityDesc = ViewBindings.findChildViewById(rootView, id);
      if (validityDesc == null) {
        break missingId;
      }

      return new ItemMytripsActivityBinding((CardView) rootView, activityName, bookingStatus,
          bookingType, businessUnitImg, cardView, dateholder, validityDesc);
    }
    // Only reached through a break, so id is the last id assigned, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
