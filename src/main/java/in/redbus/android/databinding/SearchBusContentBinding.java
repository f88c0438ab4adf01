package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

/**
 * A class representing the bindings of a search_bus_content.xml layout file. Instances of this
 * class should be obtained by calling {@link #inflate} or {@link #bind}.
 */
public final class SearchBusContentBinding implements ViewBinding {

  /**
   * This is the parent given to inflate, or the view given to bind, not a view inflated from the
   * layout.
   */
  public final View root;

  /** The view with the ID srp_list. */
  @NonNull
  public final RecyclerView srpList;

  /** The view with the ID travel_quotes_loader. */
  @NonNull
  public final RBQuoteLoader travelQuotesLoader;

  public SearchBusContentBinding(View rootView, RecyclerView srpList,
      RBQuoteLoader travelQuotesLoader) {
    this.root = rootView;
    this.srpList = srpList;
    this.travelQuotesLoader = travelQuotesLoader;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link SearchBusContentBinding}.
   *
   * @param rootView The view the binding should be created for. Cannot be {@code null}.
   * @return A binding associated with the given view. Never returns {@code null}.
   */
  @NonNull
  public static SearchBusContentBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below can name the ID that was missing.
    int id;
    missingId: {
      id = R.id.srp_list;
      RecyclerView srpList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (srpList == null) {
        break missingId;
      }

      id = R.id.travel_quotes_loader;
      RBQuoteLoader travelQuotesLoader = (RBQuoteLoader) ViewBindings.findChildViewById(rootView, id);
      if (travelQuotesLoader == null) {
        break missingId;
      }

      return new SearchBusContentBinding(rootView, srpList, travelQuotesLoader);
    }
    // Only reached through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates a new instance of {@link SearchBusContentBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @param parent The parent which the view will be attached to. Cannot be {@code null}.
   * @return A new instance of {@link SearchBusContentBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SearchBusContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. This check fails early with the argument name instead
    // of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the layout's views straight
    // into parent. The views are therefore looked up under parent, and parent becomes the root. No
    // overload without a parent is offered.
    inflater.inflate(R.layout.search_bus_content, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
