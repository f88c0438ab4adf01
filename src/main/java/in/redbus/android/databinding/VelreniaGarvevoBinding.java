/*
 * Inflates velrenia_garvevo and gives its views to callers as typed final fields. Both inflate
 * overloads end in bind, which looks up adView, linear_garvevo_container, subtitle and title in
 * that order. bind returns a binding only when every lookup succeeds and otherwise throws a
 * NullPointerException naming the first missing id. The fields are final and set once in the
 * constructor.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvevo.AdImageView;

import in.redbus.android.R;

/**
 * Typed views for velrenia_garvevo, whose root must be a CardView. All four child views are
 * required.
 */
public final class VelreniaGarvevoBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Typed as AdImageView, so bind requires the view with id adView to be that type or a subtype.
   */
  @NonNull
  public final AdImageView adView;

  @NonNull
  public final LinearLayout linearGarvevoContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Assigns the views as given with no checks; bind is the path that checks them.
   */
  public VelreniaGarvevoBinding(@NonNull CardView rootView, @NonNull AdImageView adView,
      @NonNull LinearLayout linearGarvevoContainer, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.root = rootView;
    this.adView = adView;
    this.linearGarvevoContainer = linearGarvevoContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static VelreniaGarvevoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelreniaGarvevoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind needs;
    // attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.velrenia_garvevo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelreniaGarvevoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so after a break it names the absent view for the error
    // below.
    missingId: {
      id = R.id.adView;
      AdImageView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.linear_garvevo_container;
      LinearLayout linearGarvevoContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearGarvevoContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new VelreniaGarvevoBinding((CardView) rootView, adView, linearGarvevoContainer, subtitle,
          title);
    }
    // Runs only after a break; getResourceName converts the failing id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
