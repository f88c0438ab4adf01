/*
 * Binds personalized_bus_offers_layout: a LinearLayout root that contains an included header,
 * bound through its own PersonalizedHeaderLayoutBinding, and a RecyclerView. inflate adds the
 * inflated root to the parent if asked and then calls bind. bind finds the include and the
 * RecyclerView by id and nests the header binding inside this one.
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

public final class PersonalizedBusOffersLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PersonalizedHeaderLayoutBinding includeHeaderOffers;

  @NonNull
  public final LinearLayout linearOffersLayout;

  @NonNull
  public final RecyclerView recyclerViewOffer;

  /**
   * Parameter order differs from field order: the header binding comes last, after the
   * RecyclerView, and direct callers of this constructor must follow that order.
   */
  public PersonalizedBusOffersLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearOffersLayout,
      @NonNull RecyclerView recyclerViewOffer,
      @NonNull PersonalizedHeaderLayoutBinding includeHeaderOffers) {
    this.rootView = rootView;
    this.includeHeaderOffers = includeHeaderOffers;
    this.linearOffersLayout = linearOffersLayout;
    this.recyclerViewOffer = recyclerViewOffer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalizedBusOffersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalizedBusOffersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(in.redbus.android.R.layout.personalized_bus_offers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalizedBusOffersLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_headerOffers;
      View includeHeaderOffers = ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderOffers == null) {
        break missingId;
      }
      // The include is found as a plain View and bound by the header binding's own bind; nothing
      // in this method catches a failure from that call. It runs before the RecyclerView lookup,
      // so a missing RecyclerView throws away a header binding that was already built.
      PersonalizedHeaderLayoutBinding binding_includeHeaderOffers = PersonalizedHeaderLayoutBinding.bind(includeHeaderOffers);

      // Aliases the root: linearOffersLayout and rootView refer to the same LinearLayout, and no
      // lookup can fail for it.
      LinearLayout linearOffersLayout = (LinearLayout) rootView;

      id = R.id.recyclerView_offer;
      RecyclerView recyclerViewOffer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOffer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, here and above; a root of another type throws
      // ClassCastException before this line is reached.
      return new PersonalizedBusOffersLayoutBinding((LinearLayout) rootView, linearOffersLayout,
          recyclerViewOffer, binding_includeHeaderOffers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
