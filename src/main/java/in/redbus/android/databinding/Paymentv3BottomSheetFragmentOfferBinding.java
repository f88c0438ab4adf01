/*
 * Wraps the offers bottom-sheet layout and gives callers typed, non-null references to its views
 * so they need no repeated lookups. Either inflate overload inflates the layout and hands the root
 * to bind. bind looks up each required child by ID in a fixed order and binds the nested include
 * through its own binding class before it builds the object. A missing child stops construction
 * with an exception naming the first absent ID, so a returned binding always has every field set.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import in.redbus.android.R;

public final class Paymentv3BottomSheetFragmentOfferBinding implements ViewBinding {
  /**
   * The layout's top-level view, which is the same object handed to bind cast to ConstraintLayout;
   * getRoot returns it.
   */
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ConstraintLayoutOfferContent;

  @NonNull
  public final AppCompatImageButton buttonClose;

  @NonNull
  public final ConstraintLayout constrainLayoutHeaderOffers;

  @NonNull
  public final ConstraintLayout constrainLayoutOfferOr;

  @NonNull
  public final ImageView imageOfferPreferred;

  /**
   * Holds the binding of the included sub-layout rather than its bare root view; bind builds it
   * from the view with ID includeOfferStatic.
   */
  @NonNull
  public final Paymentv3IncludeOfferStaticBinding includeOfferStatic;

  @NonNull
  public final LinearProgressIndicator linearProgressIndicatorOffer;

  @NonNull
  public final RecyclerView recyclerViewOffers;

  @NonNull
  public final TextView textOfferOr;

  @NonNull
  public final TextView textOfferPreferredTitle;

  @NonNull
  public final TextView textOffersTitle;

  @NonNull
  public final View viewOfferOrDivideEnd;

  @NonNull
  public final View viewOfferOrDividerStart;

  /**
   * Stores the given views unchanged; bind is the path that checks each one exists before calling
   * this.
   */
  public Paymentv3BottomSheetFragmentOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayoutOfferContent,
      @NonNull AppCompatImageButton buttonClose,
      @NonNull ConstraintLayout constrainLayoutHeaderOffers,
      @NonNull ConstraintLayout constrainLayoutOfferOr, @NonNull ImageView imageOfferPreferred,
      @NonNull Paymentv3IncludeOfferStaticBinding includeOfferStatic,
      @NonNull LinearProgressIndicator linearProgressIndicatorOffer,
      @NonNull RecyclerView recyclerViewOffers, @NonNull TextView textOfferOr,
      @NonNull TextView textOfferPreferredTitle, @NonNull TextView textOffersTitle,
      @NonNull View viewOfferOrDivideEnd, @NonNull View viewOfferOrDividerStart) {
    this.rootView = rootView;
    this.ConstraintLayoutOfferContent = ConstraintLayoutOfferContent;
    this.buttonClose = buttonClose;
    this.constrainLayoutHeaderOffers = constrainLayoutHeaderOffers;
    this.constrainLayoutOfferOr = constrainLayoutOfferOr;
    this.imageOfferPreferred = imageOfferPreferred;
    this.includeOfferStatic = includeOfferStatic;
    this.linearProgressIndicatorOffer = linearProgressIndicatorOffer;
    this.recyclerViewOffers = recyclerViewOffers;
    this.textOfferOr = textOfferOr;
    this.textOfferPreferredTitle = textOfferPreferredTitle;
    this.textOffersTitle = textOffersTitle;
    this.viewOfferOrDivideEnd = viewOfferOrDivideEnd;
    this.viewOfferOrDividerStart = viewOfferOrDividerStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Paymentv3BottomSheetFragmentOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Paymentv3BottomSheetFragmentOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater would return the parent
    // rather than the new layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.paymentv3_bottom_sheet_fragment_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Paymentv3BottomSheetFragmentOfferBinding bind(@NonNull View rootView) {
    // Records the ID being looked up; after a break it still holds the ID that failed, which the
    // error message reports.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw; checks run in order, so only the first missing view is reported.
    missingId: {
      id = R.id.ConstraintLayoutOfferContent;
      // findChildViewById searches only the root's descendants, not the root itself, and returns
      // null when none has the ID.
      ConstraintLayout ConstraintLayoutOfferContent = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayoutOfferContent == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.constrainLayout_header_offers;
      ConstraintLayout constrainLayoutHeaderOffers = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutHeaderOffers == null) {
        break missingId;
      }

      id = R.id.constrainLayoutOfferOr;
      ConstraintLayout constrainLayoutOfferOr = ViewBindings.findChildViewById(rootView, id);
      if (constrainLayoutOfferOr == null) {
        break missingId;
      }

      id = R.id.imageOfferPreferred;
      ImageView imageOfferPreferred = ViewBindings.findChildViewById(rootView, id);
      if (imageOfferPreferred == null) {
        break missingId;
      }

      id = R.id.includeOfferStatic;
      // Looked up as a plain View, then wrapped by the include's own binding; an exception from
      // that bind propagates and the later lookups never run.
      View includeOfferStatic = ViewBindings.findChildViewById(rootView, id);
      if (includeOfferStatic == null) {
        break missingId;
      }
      Paymentv3IncludeOfferStaticBinding binding_includeOfferStatic = Paymentv3IncludeOfferStaticBinding.bind(includeOfferStatic);

      id = R.id.linearProgressIndicatorOffer;
      LinearProgressIndicator linearProgressIndicatorOffer = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressIndicatorOffer == null) {
        break missingId;
      }

      id = R.id.recyclerViewOffers;
      RecyclerView recyclerViewOffers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOffers == null) {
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

      id = R.id.textOffersTitle;
      TextView textOffersTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOffersTitle == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException is thrown after every lookup has passed.
      return new Paymentv3BottomSheetFragmentOfferBinding((ConstraintLayout) rootView,
          ConstraintLayoutOfferContent, buttonClose, constrainLayoutHeaderOffers,
          constrainLayoutOfferOr, imageOfferPreferred, binding_includeOfferStatic,
          linearProgressIndicatorOffer, recyclerViewOffers, textOfferOr, textOfferPreferredTitle,
          textOffersTitle, viewOfferOrDivideEnd, viewOfferOrDividerStart);
    }
    // Turns the numeric ID into its resource name; if buttonClose were absent, id would equal
    // R.id.buttonClose and the message would end with a name of the form package:id/buttonClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
