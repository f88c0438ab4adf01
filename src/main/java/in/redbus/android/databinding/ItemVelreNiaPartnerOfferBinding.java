/*
 * Wraps the item_bus_buddy_partner_offer layout, a CardView root holding a RecyclerView and two
 * AppCompatTextViews, so callers can set the titles and the list through final fields. inflate
 * builds the tree and passes its root to bind, which finds each child by ID and either returns a
 * filled binding or throws, naming the first ID it could not find.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.R;

public final class ItemVelreNiaPartnerOfferBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RecyclerView rvPartnerOffers;

  @NonNull
  public final AppCompatTextView tvPartnerOfferSubTitle;

  @NonNull
  public final AppCompatTextView tvPartnerOfferTitle;

  public ItemVelreNiaPartnerOfferBinding(@NonNull CardView rootView,
      @NonNull RecyclerView rvPartnerOffers, @NonNull AppCompatTextView tvPartnerOfferSubTitle,
      @NonNull AppCompatTextView tvPartnerOfferTitle) {
    this.rootView = rootView;
    this.rvPartnerOffers = rvPartnerOffers;
    this.tvPartnerOfferSubTitle = tvPartnerOfferSubTitle;
    this.tvPartnerOfferTitle = tvPartnerOfferTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVelreNiaPartnerOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVelreNiaPartnerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the layout root, not parent, is returned
    // and bound; an attachToParent of true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bus_buddy_partner_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVelreNiaPartnerOfferBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps to the error path with id unchanged; lookups run rvPartnerOffers, then
    // the subtitle, then the title, so if all three are absent only rvPartnerOffers is reported.
    missingId: {
      id = R.id.rvPartnerOffers;
      RecyclerView rvPartnerOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvPartnerOffers == null) {
        break missingId;
      }

      id = R.id.tvPartnerOfferSubTitle;
      AppCompatTextView tvPartnerOfferSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerOfferSubTitle == null) {
        break missingId;
      }

      id = R.id.tvPartnerOfferTitle;
      AppCompatTextView tvPartnerOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerOfferTitle == null) {
        break missingId;
      }

      // The cast assumes a CardView root; any other root type throws ClassCastException.
      return new ItemVelreNiaPartnerOfferBinding((CardView) rootView, rvPartnerOffers,
          tvPartnerOfferSubTitle, tvPartnerOfferTitle);
    }
    // The message uses the full resource name, such as one ending in :id/tvPartnerOfferTitle,
    // rather than the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
