/*
 * Binds the activity_travel_protection_info layout, whose ConstraintLayout root holds plain views
 * alongside four included sub-layouts. bind finds each child by id in order. For an included
 * section, it passes the found view to that section's own binding class and stores the resulting
 * binding instead of the raw view. inflate produces the tree detached, optionally attaches it to a
 * parent, and then calls bind, so every field is set or construction fails.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityTravelProtectionInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout appbarLayoutActivity;

  /**
   * Holds a nested binding, not a view. Its own fields reach into the included FAQ section.
   */
  @NonNull
  public final TravelProtectionIntroFaqViewBinding busPassFaqLayout;

  @NonNull
  public final View dividerWhyBpBottom;

  @NonNull
  public final TppAppBarLayoutBinding tppAppBarLayout;

  @NonNull
  public final TextView tppButton;

  @NonNull
  public final TppHowItWorksSectionBinding tppHowItWorksSection;

  @NonNull
  public final TppRadioSelectionSectionBinding tppRadioSelectionSection;

  public ActivityTravelProtectionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout appbarLayoutActivity,
      @NonNull TravelProtectionIntroFaqViewBinding busPassFaqLayout,
      @NonNull View dividerWhyBpBottom, @NonNull TppAppBarLayoutBinding tppAppBarLayout,
      @NonNull TextView tppButton, @NonNull TppHowItWorksSectionBinding tppHowItWorksSection,
      @NonNull TppRadioSelectionSectionBinding tppRadioSelectionSection) {
    this.rootView = rootView;
    this.appbarLayoutActivity = appbarLayoutActivity;
    this.busPassFaqLayout = busPassFaqLayout;
    this.dividerWhyBpBottom = dividerWhyBpBottom;
    this.tppAppBarLayout = tppAppBarLayout;
    this.tppButton = tppButton;
    this.tppHowItWorksSection = tppHowItWorksSection;
    this.tppRadioSelectionSection = tppRadioSelectionSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTravelProtectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTravelProtectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater does not attach, so bind always gets the layout root. When attachToRoot is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_travel_protection_info, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTravelProtectionInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup, so a break reports whichever view was first absent. For
    // example, a missing dividerWhyBpBottom is reported after the FAQ section has already been
    // bound, and nothing later is searched.
    missingId: {
      id = R.id.appbar_layout_activity;
      CoordinatorLayout appbarLayoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayoutActivity == null) {
        break missingId;
      }

      id = R.id.bus_pass_faq_layout;
      View busPassFaqLayout = ViewBindings.findChildViewById(rootView, id);
      if (busPassFaqLayout == null) {
        break missingId;
      }
      // The nested bind runs on the included root right away. Anything it throws leaves this
      // method directly instead of going through the missingId path and its message.
      TravelProtectionIntroFaqViewBinding binding_busPassFaqLayout = TravelProtectionIntroFaqViewBinding.bind(busPassFaqLayout);

      id = R.id.dividerWhyBpBottom;
      View dividerWhyBpBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerWhyBpBottom == null) {
        break missingId;
      }

      id = R.id.tppAppBarLayout;
      View tppAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tppAppBarLayout == null) {
        break missingId;
      }
      // Same pattern as the FAQ section: the view found under tppAppBarLayout becomes the root of
      // its own binding.
      TppAppBarLayoutBinding binding_tppAppBarLayout = TppAppBarLayoutBinding.bind(tppAppBarLayout);

      id = R.id.tpp_button;
      TextView tppButton = ViewBindings.findChildViewById(rootView, id);
      if (tppButton == null) {
        break missingId;
      }

      id = R.id.tppHowItWorksSection;
      View tppHowItWorksSection = ViewBindings.findChildViewById(rootView, id);
      if (tppHowItWorksSection == null) {
        break missingId;
      }
      // Only the presence of the included root is checked here. Whatever the nested bind does with
      // that view's contents happens inside that call.
      TppHowItWorksSectionBinding binding_tppHowItWorksSection = TppHowItWorksSectionBinding.bind(tppHowItWorksSection);

      id = R.id.tppRadioSelectionSection;
      View tppRadioSelectionSection = ViewBindings.findChildViewById(rootView, id);
      if (tppRadioSelectionSection == null) {
        break missingId;
      }
      TppRadioSelectionSectionBinding binding_tppRadioSelectionSection = TppRadioSelectionSectionBinding.bind(tppRadioSelectionSection);

      // The nested bindings are passed in place of the raw included views. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityTravelProtectionInfoBinding((ConstraintLayout) rootView,
          appbarLayoutActivity, binding_busPassFaqLayout, dividerWhyBpBottom,
          binding_tppAppBarLayout, tppButton, binding_tppHowItWorksSection,
          binding_tppRadioSelectionSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
