/*
 * Wraps the vertical_offers_view layout so callers get typed references to its title, subtitle,
 * error text, loader, two recyclers and view-all text instead of looking each one up by id. The
 * inflate overloads build the view tree and pass it to bind. bind resolves every child and either
 * returns a fully populated instance or throws, so no partly bound instance ever exists. getRoot
 * returns the OffersViewContainer at the top of the layout.
 */
package in.redbus.android.commonhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.commonhome.offers.view.OffersViewContainer;

public final class VerticalOffersViewBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; the other fields are views found below it.
   */
  public final OffersViewContainer rootView;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final RecyclerView offerRecycler;

  @NonNull
  public final AppCompatTextView offerSubtitle;

  @NonNull
  public final RecyclerView offerVerticalRecycler;

  @NonNull
  public final ProgressBar offersLoader;

  @NonNull
  public final AppCompatTextView offersTitle;

  @NonNull
  public final AppCompatTextView viewAll;

  public VerticalOffersViewBinding(@NonNull OffersViewContainer rootView,
      @NonNull AppCompatTextView errorMessage, @NonNull RecyclerView offerRecycler,
      @NonNull AppCompatTextView offerSubtitle, @NonNull RecyclerView offerVerticalRecycler,
      @NonNull ProgressBar offersLoader, @NonNull AppCompatTextView offersTitle,
      @NonNull AppCompatTextView viewAll) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.offerRecycler = offerRecycler;
    this.offerSubtitle = offerSubtitle;
    this.offerVerticalRecycler = offerVerticalRecycler;
    this.offersLoader = offersLoader;
    this.offersTitle = offersTitle;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public OffersViewContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalOffersViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalOffersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that suit that parent but
    // leaves attaching to the addView below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.vertical_offers_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalOffersViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first view not
    // found; for example, if offerSubtitle is absent, the two earlier lookups succeed and id holds
    // R.id.offerSubtitle.
    missingId: {
      id = R.id.errorMessage;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.offerRecycler;
      RecyclerView offerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offerRecycler == null) {
        break missingId;
      }

      id = R.id.offerSubtitle;
      AppCompatTextView offerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (offerSubtitle == null) {
        break missingId;
      }

      id = R.id.offerVerticalRecycler;
      RecyclerView offerVerticalRecycler = ViewBindings.findChildViewById(rootView, id);
      if (offerVerticalRecycler == null) {
        break missingId;
      }

      id = R.id.offersLoader;
      ProgressBar offersLoader = ViewBindings.findChildViewById(rootView, id);
      if (offersLoader == null) {
        break missingId;
      }

      id = R.id.offersTitle;
      AppCompatTextView offersTitle = ViewBindings.findChildViewById(rootView, id);
      if (offersTitle == null) {
        break missingId;
      }

      id = R.id.viewAll;
      AppCompatTextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not an
      // OffersViewContainer.
      return new VerticalOffersViewBinding((OffersViewContainer) rootView, errorMessage,
          offerRecycler, offerSubtitle, offerVerticalRecycler, offersLoader, offersTitle, viewAll);
    }
    // Turns the numeric id into its resource name so the exception names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
