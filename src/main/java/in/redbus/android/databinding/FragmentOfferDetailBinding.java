/*
 * Holds direct references to the views of the layout R.layout.fragment_offer_detail, so callers
 * need no repeated findViewById lookups. Both inflate overloads inflate that layout and then pass
 * its root to bind, and a caller holding an already inflated root can call bind directly. bind
 * resolves each required child in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names its resource id. Otherwise it builds the whole binding in one
 * constructor call. The included view is wrapped in its own binding type, so its children are
 * reached through includeOfferView.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentOfferDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException there, after every lookup has passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageOffer;

  /**
   * A nested binding rather than a plain View; bind builds it from the include's root view before
   * looking up the remaining children.
   */
  @NonNull
  public final IncludeOfferWorkViewBinding includeOfferView;

  @NonNull
  public final TextView textBookTicket;

  @NonNull
  public final TextView textCodeTitle;

  @NonNull
  public final TextView textOfferBody;

  @NonNull
  public final TextView textOfferBody2;

  @NonNull
  public final TextView textOfferCode;

  @NonNull
  public final TextView textOfferLink;

  @NonNull
  public final TextView textTcDetails;

  @NonNull
  public final TextView textTcTitle;

  /**
   * Only stores the references; bind calls it after every lookup has returned non-null, so a
   * binding built that way has no null fields.
   */
  public FragmentOfferDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageOffer, @NonNull IncludeOfferWorkViewBinding includeOfferView,
      @NonNull TextView textBookTicket, @NonNull TextView textCodeTitle,
      @NonNull TextView textOfferBody, @NonNull TextView textOfferBody2,
      @NonNull TextView textOfferCode, @NonNull TextView textOfferLink,
      @NonNull TextView textTcDetails, @NonNull TextView textTcTitle) {
    this.rootView = rootView;
    this.imageOffer = imageOffer;
    this.includeOfferView = includeOfferView;
    this.textBookTicket = textBookTicket;
    this.textCodeTitle = textCodeTitle;
    this.textOfferBody = textOfferBody;
    this.textOfferBody2 = textOfferBody2;
    this.textOfferCode = textOfferCode;
    this.textOfferLink = textOfferLink;
    this.textTcDetails = textTcDetails;
    this.textTcTitle = textTcTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not generated from any parent
   * container.
   */
  @NonNull
  public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is done by hand
    // just below, so attachToParent true needs a non-null parent or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out past the return and lands on the error path below, with id
    // still holding the view that was not found; the first missing view in this order is the one
    // reported.
    missingId: {
      id = R.id.image_offer;
      AppCompatImageView imageOffer = ViewBindings.findChildViewById(rootView, id);
      if (imageOffer == null) {
        break missingId;
      }

      id = R.id.include_offer_view;
      View includeOfferView = ViewBindings.findChildViewById(rootView, id);
      if (includeOfferView == null) {
        break missingId;
      }
      // The include's own children are resolved by that binding's bind at this point, before the
      // text views below are searched.
      IncludeOfferWorkViewBinding binding_includeOfferView = IncludeOfferWorkViewBinding.bind(includeOfferView);

      id = R.id.text_book_ticket;
      TextView textBookTicket = ViewBindings.findChildViewById(rootView, id);
      if (textBookTicket == null) {
        break missingId;
      }

      id = R.id.text_code_title;
      TextView textCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCodeTitle == null) {
        break missingId;
      }

      id = R.id.text_offer_body;
      TextView textOfferBody = ViewBindings.findChildViewById(rootView, id);
      if (textOfferBody == null) {
        break missingId;
      }

      id = R.id.text_offer_body2;
      TextView textOfferBody2 = ViewBindings.findChildViewById(rootView, id);
      if (textOfferBody2 == null) {
        break missingId;
      }

      id = R.id.text_offer_code;
      TextView textOfferCode = ViewBindings.findChildViewById(rootView, id);
      if (textOfferCode == null) {
        break missingId;
      }

      id = R.id.text_offer_link;
      TextView textOfferLink = ViewBindings.findChildViewById(rootView, id);
      if (textOfferLink == null) {
        break missingId;
      }

      id = R.id.text_tc_details;
      TextView textTcDetails = ViewBindings.findChildViewById(rootView, id);
      if (textTcDetails == null) {
        break missingId;
      }

      id = R.id.text_tc_title;
      TextView textTcTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTcTitle == null) {
        break missingId;
      }

      return new FragmentOfferDetailBinding((ConstraintLayout) rootView, imageOffer,
          binding_includeOfferView, textBookTicket, textCodeTitle, textOfferBody, textOfferBody2,
          textOfferCode, textOfferLink, textTcDetails, textTcTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so a missing text_tc_title is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
