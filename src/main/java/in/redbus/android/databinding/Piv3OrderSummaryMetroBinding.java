/*
 * Binds the views of the piv3_order_summary_metro layout to typed fields: a barrier, an image view
 * and four text views, one of them an AppCompatTextView. The ConstraintLayout root is exposed
 * twice, as rootView and as constrainLayoutOrderBus. Either inflate overload produces a root and
 * passes it to bind, which looks up each child by id in a fixed order. If any lookup returns null,
 * bind throws naming that id; otherwise it builds the binding.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;

public final class Piv3OrderSummaryMetroBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that positions from its referenced views and draws nothing; bind
   * still requires it like any other child.
   */
  @NonNull
  public final Barrier barrierPs0;

  /**
   * Not a separate view: bind fills it by casting the root, so it is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutOrderBus;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final AppCompatTextView tvJourneyType;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvValidity;

  public Piv3OrderSummaryMetroBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPs0, @NonNull ConstraintLayout constrainLayoutOrderBus,
      @NonNull ImageView imageArrow, @NonNull TextView tvDestination,
      @NonNull AppCompatTextView tvJourneyType, @NonNull TextView tvSource,
      @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.barrierPs0 = barrierPs0;
    this.constrainLayoutOrderBus = constrainLayoutOrderBus;
    this.imageArrow = imageArrow;
    this.tvDestination = tvDestination;
    this.tvJourneyType = tvJourneyType;
    this.tvSource = tvSource;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Piv3OrderSummaryMetroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Piv3OrderSummaryMetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so layout params come from parent, then adds the root
    // itself when asked; a null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.piv3_order_summary_metro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups and the root cast interleave: barrier_ps0 is checked before the cast, so a wrong root
   * type throws ClassCastException when barrier_ps0 is present, while a missing barrier_ps0 is
   * reported first.
   */
  @NonNull
  public static Piv3OrderSummaryMetroBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.barrier_ps0;
      Barrier barrierPs0 = ViewBindings.findChildViewById(rootView, id);
      if (barrierPs0 == null) {
        break missingId;
      }

      // Taken by cast because the child lookup searches beneath the root and would not return the
      // root itself.
      ConstraintLayout constrainLayoutOrderBus = (ConstraintLayout) rootView;

      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvJourneyType;
      // The generic lookup takes its type from the assignment, so a plain TextView at this id
      // would fail here with ClassCastException.
      AppCompatTextView tvJourneyType = ViewBindings.findChildViewById(rootView, id);
      if (tvJourneyType == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      return new Piv3OrderSummaryMetroBinding((ConstraintLayout) rootView, barrierPs0,
          constrainLayoutOrderBus, imageArrow, tvDestination, tvJourneyType, tvSource, tvValidity);
    }
    // Reached only by a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
