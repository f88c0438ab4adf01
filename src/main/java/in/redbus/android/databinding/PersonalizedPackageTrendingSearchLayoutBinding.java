/*
 * Binds the personalized_package_trending_search_layout resource: a LinearLayout root holding an
 * included header and a RecyclerView. bind finds the header view and wraps it with
 * PersonalizedHeaderLayoutBinding.bind, then finds the RecyclerView. It reuses the root as
 * trendingPackageLayout, so rootView and trendingPackageLayout are one object. A missing view
 * makes bind throw with its resource name.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class PersonalizedPackageTrendingSearchLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PersonalizedHeaderLayoutBinding headerTrendingPackages;

  @NonNull
  public final RecyclerView rvTrendingPackages;

  @NonNull
  public final LinearLayout trendingPackageLayout;

  /**
   * Parameter order differs from field order. The root comes first, then trendingPackageLayout,
   * the RecyclerView, and the header last, so positional callers must follow this list.
   */
  public PersonalizedPackageTrendingSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout trendingPackageLayout,
      @NonNull RecyclerView rvTrendingPackages,
      @NonNull PersonalizedHeaderLayoutBinding headerTrendingPackages) {
    this.rootView = rootView;
    this.headerTrendingPackages = headerTrendingPackages;
    this.rvTrendingPackages = rvTrendingPackages;
    this.trendingPackageLayout = trendingPackageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedPackageTrendingSearchLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedPackageTrendingSearchLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The optional addView below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.personalized_package_trending_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedPackageTrendingSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerTrendingPackages;
      View headerTrendingPackages = ViewBindings.findChildViewById(rootView, id);
      if (headerTrendingPackages == null) {
        break missingId;
      }
      // A header missing its inner button or labels throws from the nested bind before
      // rv_TrendingPackages is checked.
      PersonalizedHeaderLayoutBinding binding_headerTrendingPackages = PersonalizedHeaderLayoutBinding.bind(headerTrendingPackages);

      id = R.id.rv_TrendingPackages;
      RecyclerView rvTrendingPackages = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendingPackages == null) {
        break missingId;
      }

      // Taken from the root by a cast, not a lookup, so it needs no id and can never be the
      // reported missing view.
      LinearLayout trendingPackageLayout = (LinearLayout) rootView;

      return new PersonalizedPackageTrendingSearchLayoutBinding((LinearLayout) rootView,
          trendingPackageLayout, rvTrendingPackages, binding_headerTrendingPackages);
    }
    // id still holds the value set just before the failed lookup, which is either
    // headerTrendingPackages or rv_TrendingPackages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
