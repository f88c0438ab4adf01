/*
 * Binds a testimonial card layout: a bus icon and text views for the title, comment, customer
 * name, operator and route. inflate builds the tree and hands it to bind. bind finds the six
 * children by ID. The root view itself serves as layoutTestimonialParent, so that field and
 * rootView always point to the same object.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class FragmentTestimonialViewBinding implements ViewBinding {
  /**
   * Top view of the layout, and the same object stored in layoutTestimonialParent.
   */
  public final ConstraintLayout rootView;

  /**
   * Icon for bus
   */
  @NonNull
  public final ImageView busIcon;

  /**
   * Layout for testimonials parent
   */
  @NonNull
  public final ConstraintLayout layoutTestimonialParent;

  /**
   * Comment on the ticket
   */
  @NonNull
  public final TextView textComment;

  /**
   * Name of the customer writing the testimonial
   */
  @NonNull
  public final TextView textName;

  /**
   * Name of the operator
   */
  @NonNull
  public final TextView textOperator;

  /**
   * Route of the city
   */
  @NonNull
  public final TextView textRoute;

  /**
   * Title of the testimonial
   */
  @NonNull
  public final TextView textTitle;

  /**
   * The parameter order differs from the field order. The root comes seventh, followed by
   * layoutTestimonialParent, so callers must pass the arguments in this order and not in the field
   * order.
   */
  public FragmentTestimonialViewBinding(@NonNull ImageView busIcon,
      @NonNull TextView textComment, @NonNull TextView textName, @NonNull TextView textOperator,
      @NonNull TextView textRoute, @NonNull TextView textTitle,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutTestimonialParent) {
    this.rootView = rootView;
    this.busIcon = busIcon;
    this.layoutTestimonialParent = layoutTestimonialParent;
    this.textComment = textComment;
    this.textName = textName;
    this.textOperator = textOperator;
    this.textRoute = textRoute;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestimonialViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestimonialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_testimonial_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestimonialViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.busIcon;
      ImageView busIcon = ViewBindings.findChildViewById(rootView, id);
      if (busIcon == null) {
        break missingId;
      }

      // This is not a child lookup but the root cast. It runs after busIcon is found, so a root
      // that is not a ConstraintLayout fails here with ClassCastException instead of the
      // missing-ID message.
      ConstraintLayout layoutTestimonialParent = (ConstraintLayout) rootView;

      id = R.id.textComment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textOperator;
      TextView textOperator = ViewBindings.findChildViewById(rootView, id);
      if (textOperator == null) {
        break missingId;
      }

      id = R.id.textRoute;
      TextView textRoute = ViewBindings.findChildViewById(rootView, id);
      if (textRoute == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The same cast root is passed for both rootView and layoutTestimonialParent.
      return new FragmentTestimonialViewBinding(busIcon, textComment, textName, textOperator,
          textRoute, textTitle, layoutTestimonialParent, layoutTestimonialParent);
    }
    // Reached only after a failed lookup, so id names the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
