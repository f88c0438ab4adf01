/*
 * Binds the addon_details_frag layout, whose root is a scrolling container, to typed fields.
 * inflate builds the tree, optionally attaches it, and passes the root to bind. bind finds eight
 * required children in field order. Two of them, addButtonContainer and image_slider, are not
 * stored as raw views: each is passed to its own binding class's bind, and the resulting nested
 * binding is kept instead. Any missing child stops the search and throws, so a returned instance
 * always has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class AddonDetailsFragBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AddonAddContainerBinding addButtonContainer;

  @NonNull
  public final TextView addonFare;

  @NonNull
  public final TextView addonTitle;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final AddonsImageSliderBinding imageSlider;

  @NonNull
  public final TextView purchaseLimit;

  @NonNull
  public final TextView validityDate;

  @NonNull
  public final TextView validityLabel;

  public AddonDetailsFragBinding(@NonNull NestedScrollView rootView,
      @NonNull AddonAddContainerBinding addButtonContainer, @NonNull TextView addonFare,
      @NonNull TextView addonTitle, @NonNull LinearLayout detailsContainer,
      @NonNull AddonsImageSliderBinding imageSlider, @NonNull TextView purchaseLimit,
      @NonNull TextView validityDate, @NonNull TextView validityLabel) {
    this.rootView = rootView;
    this.addButtonContainer = addButtonContainer;
    this.addonFare = addonFare;
    this.addonTitle = addonTitle;
    this.detailsContainer = detailsContainer;
    this.imageSlider = imageSlider;
    this.purchaseLimit = purchaseLimit;
    this.validityDate = validityDate;
    this.validityLabel = validityLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonDetailsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonDetailsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while still letting the parent, if
    // given, shape its layout parameters.
    View root = inflater.inflate(R.layout.addon_details_frag, parent, false);
    // Callers asking for attachment must supply a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonDetailsFragBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the throw
    // below, with id still set to the ID that failed.
    missingId: {
      id = R.id.addButtonContainer;
      View addButtonContainer = ViewBindings.findChildViewById(rootView, R.id.addButtonContainer);
      if (addButtonContainer == null) {
        break missingId;
      }
      // The nested bind runs immediately after its view is found, so a failure inside that binding
      // surfaces before the remaining lookups here.
      AddonAddContainerBinding binding_addButtonContainer = AddonAddContainerBinding.bind(addButtonContainer);

      id = R.id.addonFare;
      TextView addonFare = ViewBindings.findChildViewById(rootView, R.id.addonFare);
      if (addonFare == null) {
        break missingId;
      }

      id = R.id.addonTitle;
      TextView addonTitle = ViewBindings.findChildViewById(rootView, R.id.addonTitle);
      if (addonTitle == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, R.id.detailsContainer);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.image_slider;
      View imageSlider = ViewBindings.findChildViewById(rootView, R.id.image_slider);
      if (imageSlider == null) {
        break missingId;
      }
      // Same pattern as addButtonContainer: the image_slider view is found by ID, then wrapped by
      // AddonsImageSliderBinding.bind, and only the wrapper is stored.
      AddonsImageSliderBinding binding_imageSlider = AddonsImageSliderBinding.bind(imageSlider);

      id = R.id.purchaseLimit;
      TextView purchaseLimit = ViewBindings.findChildViewById(rootView, R.id.purchaseLimit);
      if (purchaseLimit == null) {
        break missingId;
      }

      id = R.id.validityDate;
      TextView validityDate = ViewBindings.findChildViewById(rootView, R.id.validityDate);
      if (validityDate == null) {
        break missingId;
      }

      id = R.id.validityLabel;
      TextView validityLabel = ViewBindings.findChildViewById(rootView, R.id.validityLabel);
      if (validityLabel == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException even after
      // every child was found.
      return new AddonDetailsFragBinding((NestedScrollView) rootView, binding_addButtonContainer,
          addonFare, addonTitle, detailsContainer, binding_imageSlider, purchaseLimit, validityDate,
          validityLabel);
    }
    // If, say, purchaseLimit is the first absent child, id equals R.id.purchaseLimit and its full
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
