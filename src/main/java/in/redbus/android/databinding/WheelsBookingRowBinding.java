/*
 * Holds typed references to the views of a wheels_booking_row layout, rooted at a CardView, so
 * callers fill a booking row without repeated id lookups. The two inflate overloads inflate the
 * layout and hand its root to bind. bind resolves the 25 child views by id in a fixed order,
 * stopping at the first one that is absent. On success it passes them all to the constructor,
 * which stores them unchanged. On failure it throws with that view's resource name.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class WheelsBookingRowBinding implements ViewBinding {
  /**
   * Same object that inflate produced and bind received, cast to CardView. getRoot returns it.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Declared as plain View, so the layout may use any widget type at this id.
   */
  @NonNull
  public final View arrowicon;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView expireText;

  @NonNull
  public final ConstraintLayout flywheelContainer;

  @NonNull
  public final ImageView flywheelTxnImage;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references. Setting its
   * visibility affects those views together rather than a container.
   */
  @NonNull
  public final Group hideData;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imgPassengerMoreOptions;

  @NonNull
  public final TextView keepActive;

  /**
   * Typed AppCompatTextView, so the view at ll_flywheel_txn_details must be that class or a
   * subclass. Otherwise the generic lookup in bind throws ClassCastException when its result is
   * assigned.
   */
  @NonNull
  public final AppCompatTextView llFlywheelTxnDetails;

  @NonNull
  public final AppCompatTextView llFlywheelTxnText;

  @NonNull
  public final AppCompatTextView llFlywheelVerificationText;

  @NonNull
  public final TextView ridetype;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView transcationid;

  @NonNull
  public final ImageView transcationimage;

  @NonNull
  public final TextView tripstatus;

  @NonNull
  public final LinearLayout weekdays;

  @NonNull
  public final ConstraintLayout wheelsCardView;

  /**
   * Parameters are stored positionally with no checks. Many share a type, such as TextView or
   * ImageView, so a reordered argument in bind's call would still compile but wire the wrong view
   * to a field.
   */
  public WheelsBookingRowBinding(@NonNull CardView rootView, @NonNull View arrowicon,
      @NonNull ConstraintLayout bottomContainer, @NonNull TextView date, @NonNull TextView day,
      @NonNull TextView destination, @NonNull TextView expireText,
      @NonNull ConstraintLayout flywheelContainer, @NonNull ImageView flywheelTxnImage,
      @NonNull Group hideData, @NonNull ImageView imageView7, @NonNull ImageView imageView9,
      @NonNull ImageView imgPassengerMoreOptions, @NonNull TextView keepActive,
      @NonNull AppCompatTextView llFlywheelTxnDetails, @NonNull AppCompatTextView llFlywheelTxnText,
      @NonNull AppCompatTextView llFlywheelVerificationText, @NonNull TextView ridetype,
      @NonNull View separator, @NonNull TextView source, @NonNull TextView time,
      @NonNull TextView transcationid, @NonNull ImageView transcationimage,
      @NonNull TextView tripstatus, @NonNull LinearLayout weekdays,
      @NonNull ConstraintLayout wheelsCardView) {
    this.rootView = rootView;
    this.arrowicon = arrowicon;
    this.bottomContainer = bottomContainer;
    this.date = date;
    this.day = day;
    this.destination = destination;
    this.expireText = expireText;
    this.flywheelContainer = flywheelContainer;
    this.flywheelTxnImage = flywheelTxnImage;
    this.hideData = hideData;
    this.imageView7 = imageView7;
    this.imageView9 = imageView9;
    this.imgPassengerMoreOptions = imgPassengerMoreOptions;
    this.keepActive = keepActive;
    this.llFlywheelTxnDetails = llFlywheelTxnDetails;
    this.llFlywheelTxnText = llFlywheelTxnText;
    this.llFlywheelVerificationText = llFlywheelVerificationText;
    this.ridetype = ridetype;
    this.separator = separator;
    this.source = source;
    this.time = time;
    this.transcationid = transcationid;
    this.transcationimage = transcationimage;
    this.tripstatus = tripstatus;
    this.weekdays = weekdays;
    this.wheelsCardView = wheelsCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelsBookingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params from. The root's
    // layout_ attributes therefore take no effect until a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelsBookingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView separates inflation from attachment. As a result,
    // parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.wheels_booking_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelsBookingRowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break, when the exception
    // message needs it.
    int id;
    missingId: {
      // Each step assigns id before searching. After any break, id names exactly the view that was
      // not found, and no later view is checked.
      id = R.id.arrowicon;
      // ViewBindings.findChildViewById searches the descendants of rootView. The generic return
      // type is cast to the declared local type on assignment.
      View arrowicon = ViewBindings.findChildViewById(rootView, id);
      if (arrowicon == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.destination;
      TextView destination = ViewBindings.findChildViewById(rootView, id);
      if (destination == null) {
        break missingId;
      }

      id = R.id.expireText;
      TextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      // The resource id uses underscores while the field uses camelCase. Code outside refers to
      // the field name, and bind maps one to the other.
      id = R.id.flywheel_container;
      ConstraintLayout flywheelContainer = ViewBindings.findChildViewById(rootView, id);
      if (flywheelContainer == null) {
        break missingId;
      }

      id = R.id.flywheel_txn_image;
      ImageView flywheelTxnImage = ViewBindings.findChildViewById(rootView, id);
      if (flywheelTxnImage == null) {
        break missingId;
      }

      id = R.id.hideData;
      // A Group is looked up like any other child; it needs its own id in the layout to be found.
      Group hideData = ViewBindings.findChildViewById(rootView, id);
      if (hideData == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.img_passenger_more_options;
      ImageView imgPassengerMoreOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgPassengerMoreOptions == null) {
        break missingId;
      }

      id = R.id.keepActive;
      TextView keepActive = ViewBindings.findChildViewById(rootView, id);
      if (keepActive == null) {
        break missingId;
      }

      id = R.id.ll_flywheel_txn_details;
      AppCompatTextView llFlywheelTxnDetails = ViewBindings.findChildViewById(rootView, id);
      if (llFlywheelTxnDetails == null) {
        break missingId;
      }

      id = R.id.ll_flywheel_txn_text;
      AppCompatTextView llFlywheelTxnText = ViewBindings.findChildViewById(rootView, id);
      if (llFlywheelTxnText == null) {
        break missingId;
      }

      id = R.id.ll_flywheel_verification_text;
      AppCompatTextView llFlywheelVerificationText = ViewBindings.findChildViewById(rootView, id);
      if (llFlywheelVerificationText == null) {
        break missingId;
      }

      id = R.id.ridetype;
      TextView ridetype = ViewBindings.findChildViewById(rootView, id);
      if (ridetype == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.transcationid;
      TextView transcationid = ViewBindings.findChildViewById(rootView, id);
      if (transcationid == null) {
        break missingId;
      }

      id = R.id.transcationimage;
      ImageView transcationimage = ViewBindings.findChildViewById(rootView, id);
      if (transcationimage == null) {
        break missingId;
      }

      id = R.id.tripstatus;
      TextView tripstatus = ViewBindings.findChildViewById(rootView, id);
      if (tripstatus == null) {
        break missingId;
      }

      id = R.id.weekdays;
      LinearLayout weekdays = ViewBindings.findChildViewById(rootView, id);
      if (weekdays == null) {
        break missingId;
      }

      // wheels_card_view is a ConstraintLayout found below the root. It is a separate view from
      // the CardView stored in rootView.
      id = R.id.wheels_card_view;
      ConstraintLayout wheelsCardView = ViewBindings.findChildViewById(rootView, id);
      if (wheelsCardView == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null views. The root cast throws
      // ClassCastException if the layout's top element is not a CardView. Argument order here must
      // match the constructor's parameter list.
      return new WheelsBookingRowBinding((CardView) rootView, arrowicon, bottomContainer, date, day,
          destination, expireText, flywheelContainer, flywheelTxnImage, hideData, imageView7,
          imageView9, imgPassengerMoreOptions, keepActive, llFlywheelTxnDetails, llFlywheelTxnText,
          llFlywheelVerificationText, ridetype, separator, source, time, transcationid,
          transcationimage, tripstatus, weekdays, wheelsCardView);
    }
    // getResourceName turns the numeric id into a readable name. For example, suppose arrowicon
    // and bottomContainer are found but date is not. Then id equals R.id.date, and the message
    // ends with the date resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time, instead of a null field
    // failing later when the row is filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
