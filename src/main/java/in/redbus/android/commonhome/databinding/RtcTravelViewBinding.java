/*
 * Binds the rtc_travel_view layout, giving typed access to one image view and three text views
 * under a ConstraintLayout root. The static inflate methods produce the view tree and pass it to
 * bind, which resolves the children one after another by ID. A binding is built only when all four
 * are present; otherwise a NullPointerException names the missing view, so callers can use the
 * fields without null checks.
 */
package in.redbus.android.commonhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.commonhome.R;

public final class RtcTravelViewBinding implements ViewBinding {
  @NonNull

  public final ConstraintLayout rootView;
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView rtcNameText;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  public RtcTravelViewBinding(@NonNull ConstraintLayout rootView,
                @NonNull AppCompatImageView imageView, @NonNull AppCompatTextView rtcNameText,
                @NonNull AppCompatTextView subTitleText, @NonNull AppCompatTextView titleText) {
    this.rootView =  rootView;
    this.imageView =  imageView;
    this.rtcNameText =  rtcNameText;
    this.subTitleText =  subTitleText;
    this.titleText =  titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtcTravelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtcTravelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; the root is added to it explicitly
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.rtc_travel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtcTravelViewBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in field order and stop at the first failure, so when several views are
    // missing, only whichever of imageView, rtcNameText, subTitleText or titleText comes first is
    // reported.
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rtcNameText;
      AppCompatTextView rtcNameText = ViewBindings.findChildViewById(rootView, id);
      if (rtcNameText == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast, not looked up, and it must be a ConstraintLayout for this to succeed.
      return new RtcTravelViewBinding((ConstraintLayout) rootView, imageView, rtcNameText,
          subTitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
