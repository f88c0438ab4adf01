/*
 * Gives typed access to the quotes_layout views: a RelativeLayout root holding a plain centre
 * view, two GifMovieView children and a text view. inflate builds the tree and hands the root to
 * bind. bind requires all four children, checking them in a fixed order, before it builds the
 * binding, and throws on the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.view.GifMovieView;

public final class QuotesLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is typed only as View, so bind accepts any view type carrying the center_view ID.
   */
  @NonNull
  public final View centerView;

  @NonNull
  public final GifMovieView redbusLoadingView;

  @NonNull
  public final GifMovieView redbusNewLoadingView;

  @NonNull
  public final TextView travelQuotesHolder;

  public QuotesLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View centerView,
      @NonNull GifMovieView redbusLoadingView, @NonNull GifMovieView redbusNewLoadingView,
      @NonNull TextView travelQuotesHolder) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.redbusLoadingView = redbusLoadingView;
    this.redbusNewLoadingView = redbusNewLoadingView;
    this.travelQuotesHolder = travelQuotesHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuotesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and the addView call below attaches it only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.quotes_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuotesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Both GifMovieView children are required. A layout lacking either one stops at its break and
    // is reported by ID rather than returning a binding with a null field.
    missingId: {
      id = R.id.center_view;
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.redbusLoadingView;
      GifMovieView redbusLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (redbusLoadingView == null) {
        break missingId;
      }

      id = R.id.redbusNewLoadingView;
      GifMovieView redbusNewLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (redbusNewLoadingView == null) {
        break missingId;
      }

      id = R.id.travel_quotes_holder;
      TextView travelQuotesHolder = ViewBindings.findChildViewById(rootView, id);
      if (travelQuotesHolder == null) {
        break missingId;
      }

      return new QuotesLayoutBinding((RelativeLayout) rootView, centerView, redbusLoadingView,
          redbusNewLoadingView, travelQuotesHolder);
    }
    // id holds the ID of the lookup that failed, and getResourceName expands it into a readable
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
