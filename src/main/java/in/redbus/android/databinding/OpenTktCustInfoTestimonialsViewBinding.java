/*
 * Binds the open_tkt_cust_info_testimonials_view layout: a title, a RecyclerView for the
 * testimonial items, and two divider views. inflate builds the view tree, optionally adds it to a
 * parent, and hands it to bind. bind requires all four children, checking them in declaration
 * order. It fails with a NullPointerException carrying the resource name of the first one missing.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class OpenTktCustInfoTestimonialsViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so the layout may use any view class for it; the same holds for
   * topDivider.
   */
  @NonNull
  public final View divider;

  /**
   * Only the container is bound here; filling it with items is left to the code that uses this
   * binding.
   */
  @NonNull
  public final RecyclerView testimonialRecyclerview;

  @NonNull
  public final TextView textTmTitle;

  @NonNull
  public final View topDivider;

  public OpenTktCustInfoTestimonialsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull RecyclerView testimonialRecyclerview,
      @NonNull TextView textTmTitle, @NonNull View topDivider) {
    this.rootView = rootView;
    this.divider = divider;
    this.testimonialRecyclerview = testimonialRecyclerview;
    this.textTmTitle = textTmTitle;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenTktCustInfoTestimonialsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenTktCustInfoTestimonialsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root params suited to that parent. The
    // explicit addView below then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.open_tkt_cust_info_testimonials_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenTktCustInfoTestimonialsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Each step first stores the id it is about to look up, so a break leaves id pointing at the
      // missing view. For example, a layout lacking text_tm_title exits with id equal to
      // R.id.text_tm_title.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.testimonial_recyclerview;
      // A view found under this id but of a different class fails here with ClassCastException,
      // not with the missing-view message.
      RecyclerView testimonialRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (testimonialRecyclerview == null) {
        break missingId;
      }

      id = R.id.text_tm_title;
      TextView textTmTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTmTitle == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at construction, after all lookups succeed.
      return new OpenTktCustInfoTestimonialsViewBinding((ConstraintLayout) rootView, divider,
          testimonialRecyclerview, textTmTitle, topDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
