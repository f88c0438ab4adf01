/*
 * Binds mpax_meal_picker_layout, rooted at an MPaxMealPickerInput that holds a FrameLayout and a
 * ComposeView. bind casts the root first and stores it as both rootView and
 * layoutMpaxMealPickerInput. It then looks up the ComposeView and the FrameLayout by ID and
 * throws, naming the first one that is missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.custInfo.template.MPaxMealPickerInput;

public final class MpaxMealPickerLayoutBinding implements ViewBinding {
  @NonNull
  public final MPaxMealPickerInput rootView;

  @NonNull
  public final MPaxMealPickerInput layoutMpaxMealPickerInput;

  /**
   * A ComposeView inside this view hierarchy; the binding only keeps the reference and sets no
   * content.
   */
  @NonNull
  public final ComposeView mpaxMealPickerContent;

  @NonNull
  public final FrameLayout mpaxMealPickerLayout;

  public MpaxMealPickerLayoutBinding(@NonNull MPaxMealPickerInput rootView,
      @NonNull MPaxMealPickerInput layoutMpaxMealPickerInput,
      @NonNull ComposeView mpaxMealPickerContent, @NonNull FrameLayout mpaxMealPickerLayout) {
    this.rootView = rootView;
    this.layoutMpaxMealPickerInput = layoutMpaxMealPickerInput;
    this.mpaxMealPickerContent = mpaxMealPickerContent;
    this.mpaxMealPickerLayout = mpaxMealPickerLayout;
  }

  @Override
  @NonNull
  public MPaxMealPickerInput getRoot() {
    return rootView;
  }

  @NonNull
  public static MpaxMealPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpaxMealPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mpax_meal_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MpaxMealPickerLayoutBinding bind(@NonNull View rootView) {
    // The cast comes before the lookups, so a root of another type throws ClassCastException
    // before any child is searched.
    MPaxMealPickerInput layoutMpaxMealPickerInput = (MPaxMealPickerInput) rootView;

    int id;
    missingId: {
      // mpaxMealPickerContent is searched before mpaxMealPickerLayout, and that order decides
      // which ID the error reports when both are absent.
      id = R.id.mpaxMealPickerContent;
      ComposeView mpaxMealPickerContent = ViewBindings.findChildViewById(rootView, id);
      if (mpaxMealPickerContent == null) {
        break missingId;
      }

      id = R.id.mpaxMealPickerLayout;
      FrameLayout mpaxMealPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mpaxMealPickerLayout == null) {
        break missingId;
      }

      return new MpaxMealPickerLayoutBinding((MPaxMealPickerInput) rootView,
          layoutMpaxMealPickerInput, mpaxMealPickerContent, mpaxMealPickerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
