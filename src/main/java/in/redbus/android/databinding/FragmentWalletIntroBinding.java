/*
 * Binds the fragment_wallet_intro layout: a row layout for dots, a ViewPager and a sign-in button,
 * all required. Both inflate overloads end in bind. bind resolves dots_layout, pager and
 * sign_in_button in that order and throws a NullPointerException naming the first one absent. The
 * layout root must be a RelativeLayout for the final cast to succeed.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import in.redbus.android.R;

public final class FragmentWalletIntroBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  /**
   * The ViewPager is only located and stored. No adapter or listener is attached by this class.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final Button signInButton;

  public FragmentWalletIntroBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dotsLayout, @NonNull ViewPager pager, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.pager = pager;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is returned without being placed
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root itself. Attaching then
    // happens only through the explicit addView.
    View root = inflater.inflate(R.layout.fragment_wallet_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id set to the failing id. Only a full pass reaches the
    // return inside the block.
    missingId: {
      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // The root cast runs after all three lookups succeed. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentWalletIntroBinding((RelativeLayout) rootView, dotsLayout, pager,
          signInButton);
    }
    // Resolves the numeric id to its resource name, so a missing pager, for example, is reported
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
