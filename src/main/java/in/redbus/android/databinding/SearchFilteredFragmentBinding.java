package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

/**
 * A class representing the bindings of a search_filtered_fragment.xml layout file. Instances of
 * this class should be obtained by calling {@link #inflate} or {@link #bind}.
 */
public final class SearchFilteredFragmentBinding implements ViewBinding {

  /**
   * Top-level view of the layout. bind sets it to its argument cast to CoordinatorLayout.
   */
  public final CoordinatorLayout root;

  /** The view with the ID label_title. */
  @NonNull
  public final TextView labelTitle;

  /** The view with the ID recyclerView_search_filtered. */
  @NonNull
  public final RecyclerView recyclerViewSearchFiltered;

  /** The view with the ID toolbar_search_filtered. */
  @NonNull
  public final Toolbar toolbarSearchFiltered;

  /** The view with the ID travel_quotes_loader. */
  @NonNull
  public final RBQuoteLoader travelQuotesLoader;

  /**
   * Inflates a new instance of {@link SearchFilteredFragmentBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @return A new instance of {@link SearchFilteredFragmentBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SearchFilteredFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link SearchFilteredFragmentBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @param parent The parent the new view is added to when {@code attachToParent} is
   * {@code true}. This value can be {@code null} only if {@code attachToParent} is {@code false}.
   * @param attachToParent Whether the inflated view should be added to the parent.
   * @return A new instance of {@link SearchFilteredFragmentBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SearchFilteredFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards. Parent still supplies
    // layout params, but the returned root is never parent itself. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_filtered_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  public SearchFilteredFragmentBinding(CoordinatorLayout rootView,
      TextView labelTitle, RecyclerView recyclerViewSearchFiltered,
      Toolbar toolbarSearchFiltered, RBQuoteLoader travelQuotesLoader) {
    this.root = rootView;
    this.labelTitle = labelTitle;
    this.recyclerViewSearchFiltered = recyclerViewSearchFiltered;
    this.toolbarSearchFiltered = toolbarSearchFiltered;
    this.travelQuotesLoader = travelQuotesLoader;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link SearchFilteredFragmentBinding}.
   *
   * @param rootView The view the binding should be created for. Cannot be {@code null}.
   * @return A binding associated with the given view. Never returns {@code null}.
   */
  @NonNull
  public static SearchFilteredFragmentBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it holds the first ID in this order that was
    // not found.
    int id;
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView_search_filtered;
      RecyclerView recyclerViewSearchFiltered = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchFiltered == null) {
        break missingId;
      }

      id = R.id.toolbar_search_filtered;
      // The cast is to the androidx.appcompat Toolbar. A view of another Toolbar class under this
      // ID throws ClassCastException.
      Toolbar toolbarSearchFiltered = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchFiltered == null) {
        break missingId;
      }

      id = R.id.travel_quotes_loader;
      RBQuoteLoader travelQuotesLoader = (RBQuoteLoader) ViewBindings.findChildViewById(rootView, id);
      if (travelQuotesLoader == null) {
        break missingId;
      }

      // A rootView that is not a CoordinatorLayout fails this cast with ClassCastException after
      // all children were found.
      return new SearchFilteredFragmentBinding((CoordinatorLayout) rootView, labelTitle,
          recyclerViewSearchFiltered, toolbarSearchFiltered, travelQuotesLoader);
    }
    // Only reached through a break. The message ends with the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
