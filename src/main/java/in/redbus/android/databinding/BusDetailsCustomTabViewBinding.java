/*
 * Binds the bus_details_custom_tab_view layout to typed fields: a LinearLayout root holding a
 * Lottie animation view, a new-tag text, a logo image and a title text. inflate inflates the
 * layout and passes the root to bind, which looks up the four children in order and throws, naming
 * the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import in.redbus.android.R;

public final class BusDetailsCustomTabViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final TextView newTag;

  @NonNull
  public final ImageView tabLogo;

  @NonNull
  public final TextView tabTitle;

  /**
   * Assigns the views unchecked; bind verifies all four exist before calling this.
   */
  public BusDetailsCustomTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull TextView newTag,
      @NonNull ImageView tabLogo, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.newTag = newTag;
    this.tabLogo = tabLogo;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusDetailsCustomTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tab view is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusDetailsCustomTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bus_details_custom_tab_view, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusDetailsCustomTabViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // A lookup that finds nothing jumps past the return to the throw, and id still holds that
    // view's resource id.
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.new_tag;
      TextView newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.tab_logo;
      ImageView tabLogo = ViewBindings.findChildViewById(rootView, id);
      if (tabLogo == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new BusDetailsCustomTabViewBinding((LinearLayout) rootView, lottieAnimationView,
          newTag, tabLogo, tabTitle);
    }
    // Reached only through a break; for example, if tab_logo is missing, id is R.id.tab_logo and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
