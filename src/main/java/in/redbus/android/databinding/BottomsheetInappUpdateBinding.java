/*
 * Wraps the in-app update bottom sheet layout with typed references to its buttons, texts, image,
 * guidelines, barrier and inner container. inflate builds R.layout.bottomsheet_inapp_update and
 * hands the result to bind, which callers can also use on an existing view. bind looks up twelve
 * children by ID in a fixed order. It returns a filled instance or throws, naming the first child
 * not found. The root view is held twice, as rootLayout and as inappUpdateContainer, so both
 * fields point at the same ConstraintLayout.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class BottomsheetInappUpdateBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the same object is also stored in inappUpdateContainer.
   */
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton buttonRemindLater;

  @NonNull
  public final AppCompatButton buttonUpdateNow;

  /**
   * Guideline and Barrier are ConstraintLayout layout helpers, yet bind still requires them, so
   * removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView imageRocketUpdate;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field equals rootLayout.
   */
  @NonNull
  public final ConstraintLayout inappUpdateContainer;

  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final Guideline leftMarginGuideline;

  @NonNull
  public final Guideline rightMarginGuideline;

  @NonNull
  public final TextView subTileUpdate;

  @NonNull
  public final TextView textVersionCode;

  @NonNull
  public final TextView titleUpdate;

  @NonNull
  public final TextView titleUpdateDownloaded;

  @NonNull
  public final LinearLayout updateInfoContainer;

  /**
   * Takes the root twice, as rootLayout and as inappUpdateContainer; bind passes the same view for
   * both.
   */
  public BottomsheetInappUpdateBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton buttonRemindLater, @NonNull AppCompatButton buttonUpdateNow,
      @NonNull Guideline guidelineVertical, @NonNull ImageView imageRocketUpdate,
      @NonNull ConstraintLayout inappUpdateContainer, @NonNull Barrier labelBarrier,
      @NonNull Guideline leftMarginGuideline, @NonNull Guideline rightMarginGuideline,
      @NonNull TextView subTileUpdate, @NonNull TextView textVersionCode,
      @NonNull TextView titleUpdate, @NonNull TextView titleUpdateDownloaded,
      @NonNull LinearLayout updateInfoContainer) {
    this.rootLayout = rootLayout;
    this.buttonRemindLater = buttonRemindLater;
    this.buttonUpdateNow = buttonUpdateNow;
    this.guidelineVertical = guidelineVertical;
    this.imageRocketUpdate = imageRocketUpdate;
    this.inappUpdateContainer = inappUpdateContainer;
    this.labelBarrier = labelBarrier;
    this.leftMarginGuideline = leftMarginGuideline;
    this.rightMarginGuideline = rightMarginGuideline;
    this.subTileUpdate = subTileUpdate;
    this.textVersionCode = textVersionCode;
    this.titleUpdate = titleUpdate;
    this.titleUpdateDownloaded = titleUpdateDownloaded;
    this.updateInfoContainer = updateInfoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BottomsheetInappUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets default layout params and stays detached until a caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetInappUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the parent supplies layout params without the view being added;
    // the add happens below only when asked for.
    View root = inflater.inflate(R.layout.bottomsheet_inapp_update, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetInappUpdateBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by resource name.
    int id;
    // On any failed lookup the break leaves this block with id set to the missing view's ID, which
    // the code after the block turns into a message.
    missingId: {
      id = R.id.buttonRemindLater;
      AppCompatButton buttonRemindLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindLater == null) {
        break missingId;
      }

      id = R.id.buttonUpdateNow;
      AppCompatButton buttonUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateNow == null) {
        break missingId;
      }

      // The resource ID uses an underscore name while the field is camel-case; an error for this
      // view shows the underscore resource name.
      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.imageRocketUpdate;
      ImageView imageRocketUpdate = ViewBindings.findChildViewById(rootView, id);
      if (imageRocketUpdate == null) {
        break missingId;
      }

      // The container is the root view itself.
      ConstraintLayout inappUpdateContainer = (ConstraintLayout) rootView;

      // The root was cast just above, so a root that is not a ConstraintLayout fails with
      // ClassCastException before this lookup and the later ones run.
      id = R.id.labelBarrier;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = R.id.leftMarginGuideline;
      Guideline leftMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftMarginGuideline == null) {
        break missingId;
      }

      id = R.id.rightMarginGuideline;
      Guideline rightMarginGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightMarginGuideline == null) {
        break missingId;
      }

      id = R.id.subTileUpdate;
      TextView subTileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (subTileUpdate == null) {
        break missingId;
      }

      id = R.id.textVersionCode;
      TextView textVersionCode = ViewBindings.findChildViewById(rootView, id);
      if (textVersionCode == null) {
        break missingId;
      }

      id = R.id.titleUpdate;
      TextView titleUpdate = ViewBindings.findChildViewById(rootView, id);
      if (titleUpdate == null) {
        break missingId;
      }

      id = R.id.titleUpdateDownloaded;
      TextView titleUpdateDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (titleUpdateDownloaded == null) {
        break missingId;
      }

      id = R.id.updateInfoContainer;
      LinearLayout updateInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateInfoContainer == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, so both root fields end up as the one root object.
      return new BottomsheetInappUpdateBinding((ConstraintLayout) rootView, buttonRemindLater,
          buttonUpdateNow, guidelineVertical, imageRocketUpdate, inappUpdateContainer,
          labelBarrier, leftMarginGuideline, rightMarginGuideline, subTileUpdate, textVersionCode,
          titleUpdate, titleUpdateDownloaded, updateInfoContainer);
    }
    // Reached only through a break; getResourceName maps the int ID to its full name, so a missing
    // view is reported by its resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
