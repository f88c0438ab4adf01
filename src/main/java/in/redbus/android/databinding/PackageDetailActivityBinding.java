/*
 * Binds the package_detail_activity screen layout: a ConstraintLayout root with a toolbar, a
 * book-package container, a CustomScrollView, a RecyclerView for itinerary tags, five FrameLayout
 * rows and six TextViews including the title. inflate creates the tree and passes it to bind,
 * which resolves all fifteen children by id in a fixed order before calling the constructor. The
 * first lookup that returns null ends binding with a NullPointerException naming that id, so a
 * binding with only some views filled in is never returned.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.busBooking.search.packages.view.CustomScrollView;

public final class PackageDetailActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Its id resource is baseToolBar, in camelCase unlike the snake_case ids of the other children,
   * and the field name follows it unchanged.
   */
  @NonNull
  public final Toolbar baseToolBar;

  @NonNull
  public final ConstraintLayout bookPackage;

  @NonNull
  public final FrameLayout cancellationPolicyRow;

  @NonNull
  public final TextView cancellationPolicyText;

  @NonNull
  public final FrameLayout dressCodeRow;

  @NonNull
  public final TextView dressCodeText;

  @NonNull
  public final FrameLayout itineraryDetailRow;

  @NonNull
  public final TextView itineraryDetailText;

  @NonNull
  public final RecyclerView itineraryTagList;

  /**
   * Typed as CustomScrollView, so the view with id package_scroll must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomScrollView packageScroll;

  @NonNull
  public final FrameLayout ratingSummaryRow;

  @NonNull
  public final TextView ratingSummaryText;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout tncRow;

  @NonNull
  public final TextView tncText;

  /**
   * The sixteen parameters follow the field order exactly. Neighbouring arguments of the same
   * type, such as two FrameLayout rows or two TextViews, would still compile if swapped, so the
   * call in bind must stay aligned with this list.
   */
  public PackageDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar baseToolBar, @NonNull ConstraintLayout bookPackage,
      @NonNull FrameLayout cancellationPolicyRow, @NonNull TextView cancellationPolicyText,
      @NonNull FrameLayout dressCodeRow, @NonNull TextView dressCodeText,
      @NonNull FrameLayout itineraryDetailRow, @NonNull TextView itineraryDetailText,
      @NonNull RecyclerView itineraryTagList, @NonNull CustomScrollView packageScroll,
      @NonNull FrameLayout ratingSummaryRow, @NonNull TextView ratingSummaryText,
      @NonNull TextView title, @NonNull FrameLayout tncRow, @NonNull TextView tncText) {
    this.rootView = rootView;
    this.baseToolBar = baseToolBar;
    this.bookPackage = bookPackage;
    this.cancellationPolicyRow = cancellationPolicyRow;
    this.cancellationPolicyText = cancellationPolicyText;
    this.dressCodeRow = dressCodeRow;
    this.dressCodeText = dressCodeText;
    this.itineraryDetailRow = itineraryDetailRow;
    this.itineraryDetailText = itineraryDetailText;
    this.itineraryTagList = itineraryTagList;
    this.packageScroll = packageScroll;
    this.ratingSummaryRow = ratingSummaryRow;
    this.ratingSummaryText = ratingSummaryText;
    this.title = title;
    this.tncRow = tncRow;
    this.tncText = tncText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent supplying layout params; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.package_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // The lookup order, from baseToolBar through tnc_text, decides which id is reported; for
    // example, if both dress_code_text and tnc_row are missing, the message names dress_code_text.
    missingId: {
      id = R.id.baseToolBar;
      Toolbar baseToolBar = ViewBindings.findChildViewById(rootView, id);
      if (baseToolBar == null) {
        break missingId;
      }

      id = R.id.book_package;
      ConstraintLayout bookPackage = ViewBindings.findChildViewById(rootView, id);
      if (bookPackage == null) {
        break missingId;
      }

      id = R.id.cancellation_policy_row;
      FrameLayout cancellationPolicyRow = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyRow == null) {
        break missingId;
      }

      id = R.id.cancellation_policy_text;
      TextView cancellationPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyText == null) {
        break missingId;
      }

      id = R.id.dress_code_row;
      FrameLayout dressCodeRow = ViewBindings.findChildViewById(rootView, id);
      if (dressCodeRow == null) {
        break missingId;
      }

      id = R.id.dress_code_text;
      TextView dressCodeText = ViewBindings.findChildViewById(rootView, id);
      if (dressCodeText == null) {
        break missingId;
      }

      id = R.id.itinerary_detail_row;
      FrameLayout itineraryDetailRow = ViewBindings.findChildViewById(rootView, id);
      if (itineraryDetailRow == null) {
        break missingId;
      }

      id = R.id.itinerary_detail_text;
      TextView itineraryDetailText = ViewBindings.findChildViewById(rootView, id);
      if (itineraryDetailText == null) {
        break missingId;
      }

      id = R.id.itinerary_tag_list;
      // Lookups are typed, so a view with this id but of another class throws ClassCastException
      // at the assignment instead of taking the missing-id path.
      RecyclerView itineraryTagList = ViewBindings.findChildViewById(rootView, id);
      if (itineraryTagList == null) {
        break missingId;
      }

      id = R.id.package_scroll;
      CustomScrollView packageScroll = ViewBindings.findChildViewById(rootView, id);
      if (packageScroll == null) {
        break missingId;
      }

      id = R.id.rating_summary_row;
      FrameLayout ratingSummaryRow = ViewBindings.findChildViewById(rootView, id);
      if (ratingSummaryRow == null) {
        break missingId;
      }

      id = R.id.rating_summary_text;
      TextView ratingSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (ratingSummaryText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tnc_row;
      FrameLayout tncRow = ViewBindings.findChildViewById(rootView, id);
      if (tncRow == null) {
        break missingId;
      }

      id = R.id.tnc_text;
      TextView tncText = ViewBindings.findChildViewById(rootView, id);
      if (tncText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws; bookPackage is a separate
      // ConstraintLayout child found by its own id, not the root.
      return new PackageDetailActivityBinding((ConstraintLayout) rootView, baseToolBar, bookPackage,
          cancellationPolicyRow, cancellationPolicyText, dressCodeRow, dressCodeText,
          itineraryDetailRow, itineraryDetailText, itineraryTagList, packageScroll,
          ratingSummaryRow, ratingSummaryText, title, tncRow, tncText);
    }
    // id still holds the value assigned just before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
