/*
 * Holds typed references to the views of the bottom_sheet_gft_rebook layout, so callers reach them
 * without repeated lookups. Callers get an instance from inflate, which builds the view tree and
 * hands its root to bind, or they call bind directly on a tree they already have. bind resolves
 * twenty-five required child IDs in a fixed order. It either returns a binding with every field
 * set or throws, naming the first ID it could not find. The fields are final, so a binding keeps
 * pointing at the same view objects for its whole life and never queries the hierarchy again.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import in.redbus.android.R;

/**
 * Holds one root plus twenty-five child views and nothing else. No listeners, text or visibility
 * are set here, so whatever these views show comes from the code that holds the binding.
 */
public final class BottomSheetGftRebookBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns. bind casts the view it is given to
   * ConstraintLayout, so binding a tree whose root is another type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final Button buttonContinueBooking;

  @NonNull
  public final ConstraintLayout confirmBookingDetailContainer;

  @NonNull
  public final ConstraintLayout dialogHeaderContainer;

  /**
   * Typed only as View, so this ID may belong to any view class. The other fields are narrower,
   * and when the layout element for their ID has a different class, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView imgClock;

  @NonNull
  public final AppCompatImageView imgOperatorLogo;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ConstraintLayout rebookProgressContainer;

  @NonNull
  public final AppCompatTextView textArrow;

  @NonNull
  public final AppCompatTextView textConfirmMsg;

  @NonNull
  public final AppCompatTextView textDestName;

  @NonNull
  public final AppCompatTextView textDestTimeDate;

  @NonNull
  public final AppCompatTextView textDialogHeader;

  @NonNull
  public final AppCompatTextView textLottieText;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textProgressText;

  @NonNull
  public final AppCompatTextView textSeatNumber;

  @NonNull
  public final AppCompatTextView textSeatNumberValue;

  @NonNull
  public final AppCompatTextView textSourceName;

  @NonNull
  public final AppCompatTextView textSourceTimeDate;

  @NonNull
  public final AppCompatTextView textSubmsg;

  @NonNull
  public final AppCompatTextView textTimeDuration;

  /**
   * Typed as ConstraintLayout, and bind reads this ID into a ConstraintLayout, so the layout
   * element must be that class or a subclass.
   */
  @NonNull
  public final ConstraintLayout textTravelinfo;

  public BottomSheetGftRebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonClose, @NonNull Button buttonContinueBooking,
      @NonNull ConstraintLayout confirmBookingDetailContainer,
      @NonNull ConstraintLayout dialogHeaderContainer, @NonNull View dividerView,
      @NonNull AppCompatImageView imgClock, @NonNull AppCompatImageView imgOperatorLogo,
      @NonNull LottieAnimationView loadingAnimation, @NonNull LinearProgressIndicator progress,
      @NonNull ConstraintLayout rebookProgressContainer, @NonNull AppCompatTextView textArrow,
      @NonNull AppCompatTextView textConfirmMsg, @NonNull AppCompatTextView textDestName,
      @NonNull AppCompatTextView textDestTimeDate, @NonNull AppCompatTextView textDialogHeader,
      @NonNull AppCompatTextView textLottieText, @NonNull AppCompatTextView textPrice,
      @NonNull AppCompatTextView textProgressText, @NonNull AppCompatTextView textSeatNumber,
      @NonNull AppCompatTextView textSeatNumberValue, @NonNull AppCompatTextView textSourceName,
      @NonNull AppCompatTextView textSourceTimeDate, @NonNull AppCompatTextView textSubmsg,
      @NonNull AppCompatTextView textTimeDuration, @NonNull ConstraintLayout textTravelinfo) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonContinueBooking = buttonContinueBooking;
    this.confirmBookingDetailContainer = confirmBookingDetailContainer;
    this.dialogHeaderContainer = dialogHeaderContainer;
    this.dividerView = dividerView;
    this.imgClock = imgClock;
    this.imgOperatorLogo = imgOperatorLogo;
    this.loadingAnimation = loadingAnimation;
    this.progress = progress;
    this.rebookProgressContainer = rebookProgressContainer;
    this.textArrow = textArrow;
    this.textConfirmMsg = textConfirmMsg;
    this.textDestName = textDestName;
    this.textDestTimeDate = textDestTimeDate;
    this.textDialogHeader = textDialogHeader;
    this.textLottieText = textLottieText;
    this.textPrice = textPrice;
    this.textProgressText = textProgressText;
    this.textSeatNumber = textSeatNumber;
    this.textSeatNumberValue = textSeatNumberValue;
    this.textSourceName = textSourceName;
    this.textSourceTimeDate = textSourceTimeDate;
    this.textSubmsg = textSubmsg;
    this.textTimeDuration = textTimeDuration;
    this.textTravelinfo = textTravelinfo;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, with the return type narrowed from View to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no layout params from a parent and is not attached to
   * anything.
   */
  @NonNull
  public static BottomSheetGftRebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that the root's layout params are generated for
   * it. Attaching is done separately below.
   */
  @NonNull
  public static BottomSheetGftRebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.bottom_sheet_gft_rebook, parent, false);
    // A non-null parent is required whenever attachToParent is true, because addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned fields refer to views already in the
    // parent when one was requested.
    return bind(root);
  }

  /**
   * Creates no views and works on any tree inflated from this layout, for example one a dialog or
   * fragment already owns.
   */
  @NonNull
  public static BottomSheetGftRebookBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with a
    // single break, without nesting twenty-five ifs.
    missingId: {
      // id is assigned before each lookup, so when a lookup returns null and the block is left, id
      // still holds the ID that failed. For example, if button_close is found but
      // button_continue_booking is not, id ends as R.id.button_continue_booking.
      id = R.id.button_close;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_continue_booking;
      Button buttonContinueBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueBooking == null) {
        break missingId;
      }

      id = R.id.confirmBooking_detailContainer;
      ConstraintLayout confirmBookingDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (confirmBookingDetailContainer == null) {
        break missingId;
      }

      id = R.id.dialog_header_container;
      ConstraintLayout dialogHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeaderContainer == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.img_clock;
      AppCompatImageView imgClock = ViewBindings.findChildViewById(rootView, id);
      if (imgClock == null) {
        break missingId;
      }

      id = R.id.img_operator_logo;
      AppCompatImageView imgOperatorLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgOperatorLogo == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rebook_progressContainer;
      ConstraintLayout rebookProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (rebookProgressContainer == null) {
        break missingId;
      }

      id = R.id.text_arrow;
      AppCompatTextView textArrow = ViewBindings.findChildViewById(rootView, id);
      if (textArrow == null) {
        break missingId;
      }

      id = R.id.text_confirmMsg;
      AppCompatTextView textConfirmMsg = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmMsg == null) {
        break missingId;
      }

      id = R.id.text_DestName;
      AppCompatTextView textDestName = ViewBindings.findChildViewById(rootView, id);
      if (textDestName == null) {
        break missingId;
      }

      id = R.id.text_DestTimeDate;
      AppCompatTextView textDestTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (textDestTimeDate == null) {
        break missingId;
      }

      id = R.id.text_dialog_header;
      AppCompatTextView textDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (textDialogHeader == null) {
        break missingId;
      }

      id = R.id.text_lottie_Text;
      AppCompatTextView textLottieText = ViewBindings.findChildViewById(rootView, id);
      if (textLottieText == null) {
        break missingId;
      }

      id = R.id.text_price;
      AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_progressText;
      AppCompatTextView textProgressText = ViewBindings.findChildViewById(rootView, id);
      if (textProgressText == null) {
        break missingId;
      }

      id = R.id.text_seat_number;
      AppCompatTextView textSeatNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSeatNumber == null) {
        break missingId;
      }

      id = R.id.text_seat_number_value;
      AppCompatTextView textSeatNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (textSeatNumberValue == null) {
        break missingId;
      }

      id = R.id.text_sourceName;
      AppCompatTextView textSourceName = ViewBindings.findChildViewById(rootView, id);
      if (textSourceName == null) {
        break missingId;
      }

      id = R.id.text_sourceTimeDate;
      AppCompatTextView textSourceTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (textSourceTimeDate == null) {
        break missingId;
      }

      id = R.id.text_submsg;
      AppCompatTextView textSubmsg = ViewBindings.findChildViewById(rootView, id);
      if (textSubmsg == null) {
        break missingId;
      }

      id = R.id.text_timeDuration;
      AppCompatTextView textTimeDuration = ViewBindings.findChildViewById(rootView, id);
      if (textTimeDuration == null) {
        break missingId;
      }

      id = R.id.text_travelinfo;
      ConstraintLayout textTravelinfo = ViewBindings.findChildViewById(rootView, id);
      if (textTravelinfo == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. The cast of rootView happens
      // here, after the lookups.
      return new BottomSheetGftRebookBinding((ConstraintLayout) rootView, buttonClose,
          buttonContinueBooking, confirmBookingDetailContainer, dialogHeaderContainer, dividerView,
          imgClock, imgOperatorLogo, loadingAnimation, progress, rebookProgressContainer,
          textArrow, textConfirmMsg, textDestName, textDestTimeDate, textDialogHeader,
          textLottieText, textPrice, textProgressText, textSeatNumber, textSeatNumberValue,
          textSourceName, textSourceTimeDate, textSubmsg, textTimeDuration, textTravelinfo);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message ends
    // in something like id/text_price instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of inflate and bind never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
