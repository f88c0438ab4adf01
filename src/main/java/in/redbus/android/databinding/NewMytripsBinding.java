/*
 * Binds the my-trips layout, a LinearLayout root with eighteen required children. These include a
 * toolbar, header rows, tabs with a pager, a swipe-to-refresh view, a list, a progress bar, text
 * views, a login button and an ad image. Both inflate overloads produce the root without letting
 * the inflater attach it and pass it to bind. Bind looks each child up by id in a fixed order and
 * throws on the first one absent, so a binding exists only when all are present and every field
 * holds a view.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garvevo.AdImageView;
import com.google.android.material.tabs.TabLayout;

import in.redbus.android.R;
import in.redbus.android.view.CustomSwipeToRefresh;
import in.redbus.android.view.customscroll.ScrollableHeaderLayout;

public final class NewMytripsBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; unlike the child fields it is never looked up, only cast
   * from the view given to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed by the imported AdImageView class; the lookup in bind requires the view with this id to
   * be of that class.
   */
  @NonNull
  public final AdImageView adView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout headercontent;

  @NonNull
  public final Toolbar homeToolbar;

  /**
   * A ScrollableHeaderLayout from the app's own view package; the field is named layout, which is
   * also its id.
   */
  @NonNull
  public final ScrollableHeaderLayout layout;

  @NonNull
  public final LinearLayout linearGarvevoContainer;

  @NonNull
  public final Button login;

  @NonNull
  public final LinearLayout nonTabHeader;

  @NonNull
  public final LinearLayout pageIndicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scrolldown;

  @NonNull
  public final TextView subtitle;

  /**
   * A CustomSwipeToRefresh from the app's own view package, found by the swipe_view id.
   */
  @NonNull
  public final CustomSwipeToRefresh swipeView;

  @NonNull
  public final TextView syncMsg;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  /**
   * Fields are assigned as given with no checks; bind is the path that ensures each one was found
   * before calling this.
   */
  public NewMytripsBinding(@NonNull LinearLayout rootView, @NonNull AdImageView adView,
      @NonNull LinearLayout header, @NonNull LinearLayout headercontent,
      @NonNull Toolbar homeToolbar, @NonNull ScrollableHeaderLayout layout,
      @NonNull LinearLayout linearGarvevoContainer, @NonNull Button login,
      @NonNull LinearLayout nonTabHeader, @NonNull LinearLayout pageIndicator,
      @NonNull ViewPager pager, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView scrolldown, @NonNull TextView subtitle,
      @NonNull CustomSwipeToRefresh swipeView, @NonNull TextView syncMsg,
      @NonNull TabLayout tabs, @NonNull TextView title) {
    this.rootView = rootView;
    this.adView = adView;
    this.header = header;
    this.headercontent = headercontent;
    this.homeToolbar = homeToolbar;
    this.layout = layout;
    this.linearGarvevoContainer = linearGarvevoContainer;
    this.login = login;
    this.nonTabHeader = nonTabHeader;
    this.pageIndicator = pageIndicator;
    this.pager = pager;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrolldown = scrolldown;
    this.subtitle = subtitle;
    this.swipeView = swipeView;
    this.syncMsg = syncMsg;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMytripsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMytripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.new_mytrips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are missing: an absent adView
   * is reported even if title is also absent, because the break happens at the first failure.
   */
  @NonNull
  public static NewMytripsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.adView;
      // The target type comes from the variable; a view found with this id but of another class
      // raises a ClassCastException here instead of being treated as missing.
      AdImageView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headercontent;
      LinearLayout headercontent = ViewBindings.findChildViewById(rootView, id);
      if (headercontent == null) {
        break missingId;
      }

      id = R.id.homeToolbar;
      Toolbar homeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeToolbar == null) {
        break missingId;
      }

      id = R.id.layout;
      ScrollableHeaderLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.linear_garvevo_container;
      LinearLayout linearGarvevoContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearGarvevoContainer == null) {
        break missingId;
      }

      id = R.id.login;
      Button login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.non_tab_header;
      LinearLayout nonTabHeader = ViewBindings.findChildViewById(rootView, id);
      if (nonTabHeader == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      LinearLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrolldown;
      TextView scrolldown = ViewBindings.findChildViewById(rootView, id);
      if (scrolldown == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.swipe_view;
      CustomSwipeToRefresh swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      id = R.id.sync_msg;
      TextView syncMsg = ViewBindings.findChildViewById(rootView, id);
      if (syncMsg == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes the layout's top-level view is a LinearLayout; any other view passed
      // in fails with a ClassCastException.
      return new NewMytripsBinding((LinearLayout) rootView, adView, header, headercontent,
          homeToolbar, layout, linearGarvevoContainer, login, nonTabHeader, pageIndicator, pager,
          progressBar, recyclerView, scrolldown, subtitle, swipeView, syncMsg, tabs, title);
    }
    // Only a break reaches this point, with id naming the lookup that failed; the resource name
    // makes the message readable, such as in.redbus.android:id/sync_msg.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a partially filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
