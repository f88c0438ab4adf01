/*
 * Binds a card layout holding one timer TextView to typed fields. inflate builds the tree from the
 * layout resource and hands it to bind. bind finds the timer and casts the root to CardView, or
 * throws naming the absent id.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class IncludeShortRouteCountdownViewBinding implements ViewBinding {
  public final CardView rootView;

  @NonNull
  public final TextView textEtaTimer;

  public IncludeShortRouteCountdownViewBinding(@NonNull CardView rootView,
      @NonNull TextView textEtaTimer) {
    this.rootView = rootView;
    this.textEtaTimer = textEtaTimer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShortRouteCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShortRouteCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent only supplies layout params here. The add happens below, and only when
    // attachToRoot is set; that case needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.include_short_route_countdown_view, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShortRouteCountdownViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.text_eta_timer;
      TextView textEtaTimer = ViewBindings.findChildViewById(rootView, id);
      if (textEtaTimer == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException. The timer is a
      // child found by id, never the root.
      return new IncludeShortRouteCountdownViewBinding((CardView) rootView, textEtaTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
