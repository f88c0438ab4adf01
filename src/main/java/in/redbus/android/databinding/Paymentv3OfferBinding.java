/*
 * Holds typed references to the views of the paymentv3_offer layout, rooted at a ConstraintLayout.
 * This covers plain views, layout helpers and three nested bindings for included sub-layouts.
 * inflate builds the tree and passes it to bind. bind walks a fixed list of IDs and casts the root
 * itself for constrainLayoutOffer. It also binds each included sub-layout through that layout's
 * own bind method. A missing view at any step ends the walk with a NullPointerException, so a
 * returned binding always has every field filled from the same tree.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import in.redbus.android.R;

public final class Paymentv3OfferBinding implements ViewBinding {
  /**
   * The outer layout root, which getRoot returns and which is the same object as
   * constrainLayoutOffer.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierDynamicOffers;

  @NonNull
  public final MaterialButton buttonDynamicOffersRemove;

  @NonNull
  public final AppCompatImageButton buttonDynamicOffersShow;

  @NonNull
  public final MaterialCardView cardOfferGuest;

  @NonNull
  public final ConstraintLayout constrainLayoutDynamicOffers;

  /**
   * Not looked up by ID: bind assigns the cast root here, so this field and rootView refer to one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutOffer;

  @NonNull
  public final ConstraintLayout constrainLayoutOfferGuest;

  @NonNull
  public final ConstraintLayout constrainLayoutOfferOr;

  @NonNull
  public final ConstraintLayout constrainLayoutOfferPreferred;

  @NonNull
  public final FrameLayout frameLayoutOfferGuest;

  @NonNull
  public final ImageView imageDynamicOffers;

  @NonNull
  public final ImageView imageOfferGuest;

  @NonNull
  public final ImageView imageOfferPreferred;

  /**
   * A nested binding, not a view. Its own fields reach into the included card, and its getRoot
   * gives the MaterialCardView found under includeOfferPreferred.
   */
  @NonNull
  public final Paymentv3ItemOfferPreferredBinding includeOfferPreferred;

  /**
   * A nested binding built by passing the view found under includeOfferStatic to
   * Paymentv3IncludeOfferStaticBinding.bind.
   */
  @NonNull
  public final Paymentv3IncludeOfferStaticBinding includeOfferStatic;

  /**
   * A nested binding built by passing the view found under includeTrustMarkers to
   * Paymentv3TrustMarkersBinding.bind.
   */
  @NonNull
  public final Paymentv3TrustMarkersBinding includeTrustMarkers;

  @NonNull
  public final TextView textDynamicOffersSubTitle;

  @NonNull
  public final TextView textDynamicOffersTitle;

  @NonNull
  public final TextView textOfferGuestSubTitle;

  @NonNull
  public final TextView textOfferGuestTitle;

  @NonNull
  public final TextView textOfferOr;

  @NonNull
  public final TextView textOfferPreferredTitle;

  @NonNull
  public final View viewOfferOrDivideEnd;

  @NonNull
  public final View viewOfferOrDividerStart;

  /**
   * Copies the arguments into the fields without checks, and the argument order must match the
   * field list. Any code that adds or removes a view has to change this parameter list, the
   * assignments and the call at the end of bind together.
   */
  public Paymentv3OfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierDynamicOffers, @NonNull MaterialButton buttonDynamicOffersRemove,
      @NonNull AppCompatImageButton buttonDynamicOffersShow,
      @NonNull MaterialCardView cardOfferGuest,
      @NonNull ConstraintLayout constrainLayoutDynamicOffers,
      @NonNull ConstraintLayout constrainLayoutOffer,
      @NonNull ConstraintLayout constrainLayoutOfferGuest,
      @NonNull ConstraintLayout constrainLayoutOfferOr,
      @NonNull ConstraintLayout constrainLayoutOfferPreferred,
      @NonNull FrameLayout frameLayoutOfferGuest, @NonNull ImageView imageDynamicOffers,
      @NonNull ImageView imageOfferGuest, @NonNull ImageView imageOfferPreferred,
      @NonNull Paymentv3ItemOfferPreferredBinding includeOfferPreferred,
      @NonNull Paymentv3IncludeOfferStaticBinding includeOfferStatic,
      @NonNull Paymentv3TrustMarkersBinding includeTrustMarkers,
      @NonNull TextView textDynamicOffersSubTitle, @NonNull TextView textDynamicOffersTitle,
      @NonNull TextView textOfferGuestSubTitle, @NonNull TextView textOfferGuestTitle,
      @NonNull TextView textOfferOr, @NonNull TextView textOfferPreferredTitle,
      @NonNull View viewOfferOrDivideEnd, @NonNull View viewOfferOrDividerStart) {
    this.rootView = rootView;
    this.barrierDynamicOffers = barrierDynamicOffers;
    this.buttonDynamicOffersRemove = buttonDynamicOffersRemove;
    this.buttonDynamicOffersShow = buttonDynamicOffersShow;
    this.cardOfferGuest = cardOfferGuest;
    this.constrainLayoutDynamicOffers = constrainLayoutDynamicOffers;
    this.constrainLayoutOffer = constrainLayoutOffer;
    this.constrainLayoutOfferGuest = constrainLayoutOfferGuest;
    this.constrainLayoutOfferOr = constrainLayoutOfferOr;
    this.constrainLayoutOfferPreferred = constrainLayoutOfferPreferred;
    this.frameLayoutOfferGuest = frameLayoutOfferGuest;
    this.imageDynamicOffers = imageDynamicOffers;
    this.imageOfferGuest = imageOfferGuest;
    this.imageOfferPreferred = imageOfferPreferred;
    this.includeOfferPreferred = includeOfferPreferred;
    this.includeOfferStatic = includeOfferStatic;
    this.includeTrustMarkers = includeTrustMarkers;
    this.textDynamicOffersSubTitle = textDynamicOffersSubTitle;
    this.textDynamicOffersTitle = textDynamicOffersTitle;
    this.textOfferGuestSubTitle = textOfferGuestSubTitle;
    this.textOfferGuestTitle = textOfferGuestTitle;
    this.textOfferOr = textOfferOr;
    this.textOfferPreferredTitle = textOfferPreferredTitle;
    this.viewOfferOrDivideEnd = viewOfferOrDivideEnd;
    this.viewOfferOrDividerStart = viewOfferOrDividerStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3OfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so the parent only supplies layout parameters, then adds the
   * root by hand when attachToParent is true. That path throws a NullPointerException if parent is
   * null, while a false flag accepts a null parent.
   */
  @NonNull
  public static Paymentv3OfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paymentv3_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup below searches only the descendants of rootView, so rootView must be a
   * ConstraintLayout that contains them. Each result is cast to the field's declared type through
   * the generic return, so a view of another type with a matching ID fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static Paymentv3OfferBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, and leaving the block jumps straight to the error code. The
    // exception therefore names only the first missing view in this order: if barrierDynamicOffers
    // and textOfferOr were both absent, only barrierDynamicOffers would be reported.
    missingId: {
      id = R.id.barrierDynamicOffers;
      Barrier barrierDynamicOffers = ViewBindings.findChildViewById(rootView, id);
      if (barrierDynamicOffers == null) {
        break missingId;
      }

      id = R.id.buttonDynamicOffersRemove;
      MaterialButton buttonDynamicOffersRemove = ViewBindings.findChildViewById(rootView, id);
      if (buttonDynamicOffersRemove == null) {
        break missingId;
      }

      id = R.id.buttonDynamicOffersShow;
      AppCompatImageButton buttonDynamicOffersShow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDynamicOffersShow == null) {
        break missingId;
      }

      id = R.id.cardOfferGuest;
      MaterialCardView cardOfferGuest = ViewBindings.findChildViewById(rootView, id);
      if (cardOfferGuest == null) {
        break missingId;
      }

      id = R.id.constrainLayoutDynamicOffers;
      ConstraintLayout constrainLayoutDynamicOffers = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutDynamicOffers == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById never returns
      // rootView itself; a root of another type fails here with a ClassCastException.
      ConstraintLayout constrainLayoutOffer = (ConstraintLayout) rootView;

      id = R.id.constrainLayoutOfferGuest;
      ConstraintLayout constrainLayoutOfferGuest = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutOfferGuest == null) {
        break missingId;
      }

      id = R.id.constrainLayoutOfferOr;
      ConstraintLayout constrainLayoutOfferOr = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutOfferOr == null) {
        break missingId;
      }

      id = R.id.constrainLayoutOfferPreferred;
      ConstraintLayout constrainLayoutOfferPreferred = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutOfferPreferred == null) {
        break missingId;
      }

      id = R.id.frameLayoutOfferGuest;
      FrameLayout frameLayoutOfferGuest = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutOfferGuest == null) {
        break missingId;
      }

      id = R.id.imageDynamicOffers;
      ImageView imageDynamicOffers = ViewBindings.findChildViewById(rootView, id);
      if (imageDynamicOffers == null) {
        break missingId;
      }

      id = R.id.imageOfferGuest;
      ImageView imageOfferGuest = ViewBindings.findChildViewById(rootView, id);
      if (imageOfferGuest == null) {
        break missingId;
      }

      id = R.id.imageOfferPreferred;
      ImageView imageOfferPreferred = ViewBindings.findChildViewById(rootView, id);
      if (imageOfferPreferred == null) {
        break missingId;
      }

      // Found as a plain View because its real type is checked only inside the nested bind, which
      // casts it to MaterialCardView.
      id = R.id.includeOfferPreferred;
      View includeOfferPreferred = ViewBindings.findChildViewById(rootView, id);
      if (includeOfferPreferred == null) {
        break missingId;
      }
      // Failures inside this nested bind throw from that method with the nested layout's missing
      // ID, not the outer id, so the message can name a view of the included layout.
      Paymentv3ItemOfferPreferredBinding binding_includeOfferPreferred = Paymentv3ItemOfferPreferredBinding.bind(includeOfferPreferred);

      id = R.id.includeOfferStatic;
      // A null here still reports through the outer path, because id holds includeOfferStatic when
      // the block is left.
      View includeOfferStatic = ViewBindings.findChildViewById(rootView, id);
      if (includeOfferStatic == null) {
        break missingId;
      }
      // Runs only after the include view was found, so a null is never passed to the nested bind.
      Paymentv3IncludeOfferStaticBinding binding_includeOfferStatic = Paymentv3IncludeOfferStaticBinding.bind(includeOfferStatic);

      id = R.id.includeTrustMarkers;
      View includeTrustMarkers = ViewBindings.findChildViewById(rootView, id);
      if (includeTrustMarkers == null) {
        break missingId;
      }
      // Binding the trust markers is the last nested step; a failure inside it ends bind before
      // the remaining text and divider lookups run.
      Paymentv3TrustMarkersBinding binding_includeTrustMarkers = Paymentv3TrustMarkersBinding.bind(includeTrustMarkers);

      id = R.id.textDynamicOffersSubTitle;
      TextView textDynamicOffersSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDynamicOffersSubTitle == null) {
        break missingId;
      }

      id = R.id.textDynamicOffersTitle;
      TextView textDynamicOffersTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDynamicOffersTitle == null) {
        break missingId;
      }

      id = R.id.textOfferGuestSubTitle;
      TextView textOfferGuestSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferGuestSubTitle == null) {
        break missingId;
      }

      id = R.id.textOfferGuestTitle;
      TextView textOfferGuestTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferGuestTitle == null) {
        break missingId;
      }

      id = R.id.textOfferOr;
      TextView textOfferOr = ViewBindings.findChildViewById(rootView, id);
      if (textOfferOr == null) {
        break missingId;
      }

      id = R.id.textOfferPreferredTitle;
      TextView textOfferPreferredTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferPreferredTitle == null) {
        break missingId;
      }

      id = R.id.viewOfferOrDivideEnd;
      View viewOfferOrDivideEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewOfferOrDivideEnd == null) {
        break missingId;
      }

      id = R.id.viewOfferOrDividerStart;
      View viewOfferOrDividerStart = ViewBindings.findChildViewById(rootView, id);
      if (viewOfferOrDividerStart == null) {
        break missingId;
      }

      // The three binding_ locals go in place of raw views, so callers reach included widgets
      // through nested fields, as in includeOfferPreferred.buttonOfferPreferred.
      return new Paymentv3OfferBinding((ConstraintLayout) rootView, barrierDynamicOffers,
          buttonDynamicOffersRemove, buttonDynamicOffersShow, cardOfferGuest,
          constrainLayoutDynamicOffers, constrainLayoutOffer, constrainLayoutOfferGuest,
          constrainLayoutOfferOr, constrainLayoutOfferPreferred, frameLayoutOfferGuest,
          imageDynamicOffers, imageOfferGuest, imageOfferPreferred, binding_includeOfferPreferred,
          binding_includeOfferStatic, binding_includeTrustMarkers, textDynamicOffersSubTitle,
          textDynamicOffersTitle, textOfferGuestSubTitle, textOfferGuestTitle, textOfferOr,
          textOfferPreferredTitle, viewOfferOrDivideEnd, viewOfferOrDividerStart);
    }
    // Reached only through a break, with id holding the first missing ID; getResourceName turns
    // that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
