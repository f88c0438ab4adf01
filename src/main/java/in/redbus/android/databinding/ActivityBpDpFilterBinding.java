/*
 * Binds the activity_bp_dp_filter layout: a TabLayout, a Toolbar and a ViewPager2 under a
 * RelativeLayout root, plus an included layout whose own binding is nested as bottomContainer.
 * bind first finds the included root by R.id.bottomContainer and passes it to
 * IncludeDoneCancelBinding.bind. It then finds the other three children and throws with the first
 * missing id. Both inflate methods end in bind.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;

public final class ActivityBpDpFilterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the binding object returned by IncludeDoneCancelBinding.bind for the included layout,
   * not the View found under R.id.bottomContainer.
   */
  @NonNull
  public final IncludeDoneCancelBinding bottomContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerBpDpScreen;

  public ActivityBpDpFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeDoneCancelBinding bottomContainer, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPagerBpDpScreen) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPagerBpDpScreen = viewPagerBpDpScreen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBpDpFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpDpFilterBinding inflate(@NonNull LayoutInflater parent,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated unattached so that bind receives the new layout's root. Attaching, if requested,
    // needs a non-null root.
    View view = parent.inflate(R.layout.activity_bp_dp_filter, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityBpDpFilterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.bottomContainer;
      // Only the included layout's root is looked up here, as a plain View.
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }
      // This call runs before the remaining lookups, so anything it throws surfaces before
      // tabLayout is checked.
      IncludeDoneCancelBinding binding_bottomContainer = IncludeDoneCancelBinding.bind(bottomContainer);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerBpDpScreen;
      ViewPager2 viewPagerBpDpScreen = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBpDpScreen == null) {
        break missingId;
      }

      // The constructor receives the nested binding, not the raw bottomContainer view.
      return new ActivityBpDpFilterBinding((RelativeLayout) rootView, binding_bottomContainer,
          tabLayout, toolbar, viewPagerBpDpScreen);
    }
    // For example, if viewPagerBpDpScreen is absent, the nested binding has already been built and
    // discarded, and the message names the viewPagerBpDpScreen id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
