/*
 * Binds the nearby-city layout, a CardView root with a single required TextView child. Inflating
 * goes through bind, which either returns the binding or throws a NullPointerException naming the
 * ID of the missing text view.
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

public final class LayoutNearbyCityBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView nearbyCityText;

  /**
   * Both references are stored as given. bind guarantees they are non-null before calling this
   * constructor.
   */
  public LayoutNearbyCityBinding(@NonNull CardView rootView, @NonNull TextView nearbyCityText) {
    this.rootView = rootView;
    this.nearbyCityText = nearbyCityText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNearbyCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNearbyCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the CardView root, not the parent, is
    // returned. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_nearby_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNearbyCityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID so the error can name it.
    int id;
    // With only one child, the labeled block either returns a binding or falls through with id set
    // to R.id.nearby_city_text.
    missingId: {
      id = R.id.nearby_city_text;
      TextView nearbyCityText = ViewBindings.findChildViewById(rootView, id);
      if (nearbyCityText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a CardView.
      return new LayoutNearbyCityBinding((CardView) rootView, nearbyCityText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
