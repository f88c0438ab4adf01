/*
 * Binds the small item_bus_buddy_td_addon_header layout, whose root is a ConstraintLayout, to a
 * progress bar, a title text view and the root itself. inflate creates the layout and passes it to
 * bind; bind takes the root as is and finds just two child views by ID, throwing with the missing
 * ID's name if either is absent. The same root object is exposed through two fields, rootView and
 * addonConfirmView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ItemVelreNiaTdAddonHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so showing, hiding or changing either field affects the
   * whole header.
   */
  @NonNull
  public final ConstraintLayout addonConfirmView;

  @NonNull
  public final ProgressBar progressBarAddonsHeader;

  @NonNull
  public final TextView textTitle;

  public ItemVelreNiaTdAddonHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addonConfirmView,
      @NonNull ProgressBar progressBarAddonsHeader, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.addonConfirmView = addonConfirmView;
    this.progressBarAddonsHeader = progressBarAddonsHeader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaTdAddonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaTdAddonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then attached by hand when asked, so bind receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.item_bus_buddy_td_addon_header, parent, false);
    // A null parent combined with a true flag throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaTdAddonHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the addon confirm view.
      ConstraintLayout addonConfirmView = (ConstraintLayout) rootView;

      // The cast before this runs ahead of any lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before any ID is checked.
      id = R.id.progressBar_addons_header;
      ProgressBar progressBarAddonsHeader = ((ProgressBar) ViewBindings.findChildViewById(rootView, id));
      if (progressBarAddonsHeader == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (textTitle == null) {
        break missingId;
      }

      // Both of the first two arguments are the same root object.
      return new ItemVelreNiaTdAddonHeaderBinding((ConstraintLayout) rootView, addonConfirmView,
          progressBarAddonsHeader, textTitle);
    }
    // Only progressBar_addons_header or text_title can be named here, since these are the only IDs
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
