package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.RBQuoteLoader;

/**
 * A class representing the bindings of a search_bus_rtc_content.xml layout file. Instances of this
 * class should be obtained by calling {@link #inflate} or {@link #bind}.
 */
public final class SearchBusRtcContentBinding implements ViewBinding {

  /**
   * Top-level view of the layout. bind sets it to its argument cast to RelativeLayout.
   */
  public final RelativeLayout root;

  /** The view with the ID bus_list_container. */
  @NonNull
  public final RelativeLayout busListContainer;

  /** The view with the ID msg. */
  @NonNull
  public final TextView msg;

  /** The view with the ID no_routes_img. */
  @NonNull
  public final LinearLayout noRoutesImg;

  /** The view with the ID srp_list. */
  @NonNull
  public final RecyclerView srpList;

  /** The view with the ID travel_quotes_loader. */
  @NonNull
  public final RBQuoteLoader travelQuotesLoader;

  /**
   * Inflates a new instance of {@link SearchBusRtcContentBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @return A new instance of {@link SearchBusRtcContentBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SearchBusRtcContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link SearchBusRtcContentBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @param parent The parent the new view is added to when {@code attachToParent} is
   * {@code true}. This value can be {@code null} only if {@code attachToParent} is {@code false}.
   * @param attachToParent Whether the inflated view should be added to the parent.
   * @return A new instance of {@link SearchBusRtcContentBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SearchBusRtcContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view itself. Parent's layout params are applied,
    // yet the returned root is the layout's own view. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_bus_rtc_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  public SearchBusRtcContentBinding(RelativeLayout rootView,
      RelativeLayout busListContainer, TextView msg,
      LinearLayout noRoutesImg, RecyclerView srpList,
      RBQuoteLoader travelQuotesLoader) {
    this.root = rootView;
    this.busListContainer = busListContainer;
    this.msg = msg;
    this.noRoutesImg = noRoutesImg;
    this.srpList = srpList;
    this.travelQuotesLoader = travelQuotesLoader;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link SearchBusRtcContentBinding}.
   *
   * @param rootView The view the binding should be created for. Cannot be {@code null}.
   * @return A binding associated with the given view. Never returns {@code null}.
   */
  @NonNull
  public static SearchBusRtcContentBinding bind(@NonNull View rootView) {
    // Each step assigns this before searching. After a break it names the first missing view in
    // this order.
    int id;
    missingId: {
      id = R.id.bus_list_container;
      RelativeLayout busListContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (busListContainer == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.no_routes_img;
      // Each cast in this block throws ClassCastException, not the missing-view exception, when
      // the view with that ID has a different type.
      LinearLayout noRoutesImg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noRoutesImg == null) {
        break missingId;
      }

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

      // A rootView that is not a RelativeLayout fails this cast with ClassCastException even if
      // every child was found.
      return new SearchBusRtcContentBinding((RelativeLayout) rootView, busListContainer, msg,
          noRoutesImg, srpList, travelQuotesLoader);
    }
    // Reached only through a break. The resource name of the missing ID is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
