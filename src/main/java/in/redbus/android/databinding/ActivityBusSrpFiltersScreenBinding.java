/*
 * Binds the SRP filters screen: a RelativeLayout root holding a toolbar, a scrolling filter area,
 * apply and clear buttons, a sort label and two progress bars. inflate builds
 * activity_bus_srp_filters_screen and hands its top view to bind. bind casts the root first and
 * then checks eleven child ids in order, throwing on the first one absent. The field names need
 * care: root is the layout's top view, while rootView is a LinearLayout child whose id is
 * rootView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class ActivityBusSrpFiltersScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout activityBusSrpFiltersScreen;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ProgressBar applyButtonProgress;

  @NonNull
  public final LinearLayout applyLinearLayout;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final TextView labelSortBy;

  @NonNull
  public final RelativeLayout layoutApply;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollFiltersContainer;

  @NonNull
  public final Toolbar toolbar;

  public ActivityBusSrpFiltersScreenBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout activityBusSrpFiltersScreen, @NonNull Button applyButton,
      @NonNull ProgressBar applyButtonProgress, @NonNull LinearLayout applyLinearLayout,
      @NonNull Button clearButton, @NonNull TextView labelSortBy,
      @NonNull RelativeLayout layoutApply, @NonNull LinearLayout layoutContainer,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rootView,
      @NonNull ScrollView scrollFiltersContainer, @NonNull Toolbar toolbar) {
    this.root = root;
    this.activityBusSrpFiltersScreen = activityBusSrpFiltersScreen;
    this.applyButton = applyButton;
    this.applyButtonProgress = applyButtonProgress;
    this.applyLinearLayout = applyLinearLayout;
    this.clearButton = clearButton;
    this.labelSortBy = labelSortBy;
    this.layoutApply = layoutApply;
    this.layoutContainer = layoutContainer;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.scrollFiltersContainer = scrollFiltersContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns root, not the rootView field, which is a child LinearLayout.
    return root;
  }

  @NonNull
  public static ActivityBusSrpFiltersScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusSrpFiltersScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout's top view instead of the parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bus_srp_filters_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusSrpFiltersScreenBinding bind(@NonNull View rootView) {
    // The root layout itself is also exposed as activityBusSrpFiltersScreen.
    RelativeLayout activityBusSrpFiltersScreen = (RelativeLayout) rootView;

    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow field order. If applyButton and toolbar are both absent, only applyButton
      // is named in the exception.
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.applyButtonProgress;
      ProgressBar applyButtonProgress = ViewBindings.findChildViewById(rootView, id);
      if (applyButtonProgress == null) {
        break missingId;
      }

      id = R.id.applyLinearLayout;
      LinearLayout applyLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyLinearLayout == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.labelSortBy;
      TextView labelSortBy = ViewBindings.findChildViewById(rootView, id);
      if (labelSortBy == null) {
        break missingId;
      }

      id = R.id.layout_apply;
      RelativeLayout layoutApply = ViewBindings.findChildViewById(rootView, id);
      if (layoutApply == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The local is named rootViewLayout because the parameter already uses rootView; it is
      // stored in the rootView field.
      id = R.id.rootView;
      LinearLayout rootViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.scroll_filters_container;
      ScrollView scrollFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollFiltersContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the appcompat Toolbar found directly, not an included layout, so it is stored as
      // the view itself.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast value and activityBusSrpFiltersScreen are the same object, so the root and
      // activityBusSrpFiltersScreen fields refer to one view.
      return new ActivityBusSrpFiltersScreenBinding((RelativeLayout) rootView,
          activityBusSrpFiltersScreen, applyButton, applyButtonProgress, applyLinearLayout,
          clearButton, labelSortBy, layoutApply, layoutContainer, progressBar, rootViewLayout,
          scrollFiltersContainer, toolbar);
    }
    // id still holds the last id tried. For example, if scroll_filters_container is absent, the
    // nine lookups before it passed and the message names scroll_filters_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
