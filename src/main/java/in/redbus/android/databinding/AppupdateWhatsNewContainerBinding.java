/*
 * Binds the app-update what's-new item: a ConstraintLayout root with a vertical Guideline, a
 * circle ImageView and a text view. inflate builds it from appupdate_whats_new_container, and bind
 * fills the three fields, throwing with the resource name of the first view it cannot find.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AppupdateWhatsNewContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineVerticalImage;

  @NonNull
  public final ImageView imageCircleFill;

  @NonNull
  public final TextView textWhatsNew;

  public AppupdateWhatsNewContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineVerticalImage, @NonNull ImageView imageCircleFill,
      @NonNull TextView textWhatsNew) {
    this.rootView = rootView;
    this.guidelineVerticalImage = guidelineVerticalImage;
    this.imageCircleFill = imageCircleFill;
    this.textWhatsNew = textWhatsNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppupdateWhatsNewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppupdateWhatsNewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time makes the inflater return this item's root, which bind
    // expects; attachToParent then adds it to parent by hand.
    View root = inflater.inflate(R.layout.appupdate_whats_new_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppupdateWhatsNewContainerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The Guideline only positions other views, yet it is looked up and required like any other
      // child, so a layout without it makes bind throw.
      id = R.id.guideline_vertical_image;
      Guideline guidelineVerticalImage = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalImage == null) {
        break missingId;
      }

      id = R.id.imageCircleFill;
      ImageView imageCircleFill = ViewBindings.findChildViewById(rootView, id);
      if (imageCircleFill == null) {
        break missingId;
      }

      // This is the last check. If the guideline and image are found but textWhatsNew is not, id
      // holds R.id.textWhatsNew when the block is left.
      id = R.id.textWhatsNew;
      TextView textWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (textWhatsNew == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null views, matching the NonNull
      // fields.
      return new AppupdateWhatsNewContainerBinding((ConstraintLayout) rootView,
          guidelineVerticalImage, imageCircleFill, textWhatsNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
