/*
 * Binds the fragment_hotel_images_dialog layout, a RelativeLayout root holding a ViewPager and two
 * text views for the current and total image counts. The inflate overloads inflate the layout and
 * call bind, which requires all three children before it builds the binding. If any is missing,
 * bind stops at the first one and throws a NullPointerException naming it.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.redbus.android.R;

public final class FragmentHotelImagesDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewPager pagerHotelImages;

  @NonNull
  public final TextView textCurrentImageCount;

  @NonNull
  public final TextView textTotalImagesCount;

  /**
   * Assigns the given views directly; nothing here checks them, so verified instances come from
   * bind.
   */
  public FragmentHotelImagesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager pagerHotelImages, @NonNull TextView textCurrentImageCount,
      @NonNull TextView textTotalImagesCount) {
    this.rootView = rootView;
    this.pagerHotelImages = pagerHotelImages;
    this.textCurrentImageCount = textCurrentImageCount;
    this.textTotalImagesCount = textTotalImagesCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotelImagesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so parent only shapes the layout params; addView attaches it when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static FragmentHotelImagesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_hotel_images_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotelImagesDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Order of checks is pager, current count, total count; if the pager and the total count are
    // both absent, pager_hotel_images is the one reported.
    missingId: {
      id = R.id.pager_hotel_images;
      ViewPager pagerHotelImages = ViewBindings.findChildViewById(rootView, id);
      if (pagerHotelImages == null) {
        break missingId;
      }

      id = R.id.text_current_image_count;
      TextView textCurrentImageCount = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentImageCount == null) {
        break missingId;
      }

      id = R.id.text_total_images_count;
      TextView textTotalImagesCount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalImagesCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException even when
      // every child exists.
      return new FragmentHotelImagesDialogBinding((RelativeLayout) rootView, pagerHotelImages,
          textCurrentImageCount, textTotalImagesCount);
    }
    // Uses the resource name of the last id assigned so the message shows the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
