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

/**
 * A class representing the bindings of a search_group.xml layout file. Instances of this class
 * should be obtained by calling {@link #inflate} or {@link #bind}.
 */
public final class SearchGroupBinding implements ViewBinding {

  /**
   * Same object as container, because bind passes the root view for both.
   */
  public final ConstraintLayout root;

  /** The view with the ID bus_count. */
  @NonNull
  public final TextView busCount;

  /** The view with the ID bus_type. */
  @NonNull
  public final TextView busType;

  /** The root view of this layout. */
  @NonNull
  public final ConstraintLayout container;

  /** The view with the ID fareRTC. */
  @NonNull
  public final TextView fareRTC;

  /** The view with the ID group_img. */
  @NonNull
  public final ImageView groupImg;

  /** The view with the ID show_bus_label. */
  @NonNull
  public final TextView showBusLabel;

  /** The view with the ID travels_rtc. */
  @NonNull
  public final TextView travelsRtc;

  /** The view with the ID txtFrom. */
  @NonNull
  public final TextView txtFrom;

  /**
   * Inflates a new instance of {@link SearchGroupBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @return A new instance of {@link SearchGroupBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link SearchGroupBinding}.
   *
   * @param inflater The inflater to inflate the view with. Cannot be {@code null}.
   * @param parent The parent the new view is added to when {@code attachToParent} is
   * {@code true}. This value can be {@code null} only if {@code attachToParent} is {@code false}.
   * @param attachToParent Whether the inflated view should be added to the parent.
   * @return A new instance of {@link SearchGroupBinding}. Never returns {@code null}.
   */
  @NonNull
  public static SearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view separately. Parent supplies layout params while
    // the returned binding wraps the layout's own root. If attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * When built by bind, rootView and container are the same view.
   */
  public SearchGroupBinding(ConstraintLayout rootView, TextView busCount,
      TextView busType, ConstraintLayout container, TextView fareRTC,
      ImageView groupImg, TextView showBusLabel, TextView travelsRtc,
      TextView txtFrom) {
    this.root = rootView;
    this.busCount = busCount;
    this.busType = busType;
    this.container = container;
    this.fareRTC = fareRTC;
    this.groupImg = groupImg;
    this.showBusLabel = showBusLabel;
    this.travelsRtc = travelsRtc;
    this.txtFrom = txtFrom;
  }

  /**
   * Binds the given {@code View} to a new instance of {@link SearchGroupBinding}.
   *
   * @param rootView The view the binding should be created for. Cannot be {@code null}.
   * @return A binding associated with the given view. Never returns {@code null}.
   */
  @NonNull
  public static SearchGroupBinding bind(@NonNull View rootView) {
    // Assigned before every lookup. After a break it names the first missing view in this order,
    // and that ID is the one reported.
    int id;
    missingId: {
      id = R.id.bus_count;
      TextView busCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (busCount == null) {
        break missingId;
      }

      id = R.id.bus_type;
      TextView busType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (busType == null) {
        break missingId;
      }

      // The root carries this ID, so it is taken by cast rather than searched for, and id is left
      // unchanged. A root that is not a ConstraintLayout throws ClassCastException here instead of
      // the missing-view exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.fareRTC;
      TextView fareRTC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fareRTC == null) {
        break missingId;
      }

      id = R.id.group_img;
      // Each cast in this block throws ClassCastException if the view with that ID has a different
      // type.
      ImageView groupImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (groupImg == null) {
        break missingId;
      }

      id = R.id.show_bus_label;
      TextView showBusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showBusLabel == null) {
        break missingId;
      }

      id = R.id.travels_rtc;
      TextView travelsRtc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (travelsRtc == null) {
        break missingId;
      }

      id = R.id.txtFrom;
      TextView txtFrom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFrom == null) {
        break missingId;
      }

      // container is passed as both the root and the container parameter.
      return new SearchGroupBinding(container, busCount, busType, container,
          fareRTC, groupImg, showBusLabel, travelsRtc, txtFrom);
    }
    // Reached only through a break. The resource name of the missing ID is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
