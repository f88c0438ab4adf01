/*
 * Gives typed access to the views of the xp_booking_info_view layout, so callers do not repeat id
 * lookups. Both inflate overloads build that layout and pass its root to bind. bind casts the root
 * to XPBookingInfoView, then looks up every other view by id in a fixed order. If all lookups
 * succeed, bind hands the views to the constructor, which only stores them. If any lookup comes
 * back null, bind stops at that id and throws a NullPointerException that names it, so a partly
 * filled binding never escapes.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import in.redbus.android.R;
import in.redbus.android.payment.payment.XPBookingInfoView;

/**
 * Each instance is one snapshot of a single inflated hierarchy. Its references are final and are
 * set once by the constructor, so they stay pointed at the same view objects for the life of the
 * binding. A binding made for one inflation must not be reused for a different copy of the layout.
 */
public final class XpBookingInfoViewBinding implements ViewBinding {
  /**
   * The root of the hierarchy, typed as XPBookingInfoView rather than View. bind casts the root
   * before any lookup, so binding a root of any other class fails with a ClassCastException before
   * the id checks run.
   */
  @NonNull
  public final XPBookingInfoView rootView;

  /**
   * Same object as rootView, because bind fills it from the root cast rather than from a child
   * lookup. Changing it through either field affects the other, since both point at one view.
   */
  @NonNull
  public final XPBookingInfoView activityInfo;

  @NonNull
  public final LinearLayout activityLongSummary;

  @NonNull
  public final LinearLayout activityShortSummary;

  @NonNull
  public final ImageView dropDownIcon;

  @NonNull
  public final ImageView imgDateLong;

  @NonNull
  public final ImageView imgDateShort;

  @NonNull
  public final LinearLayout layoutAdultAndAdultsCountLong;

  @NonNull
  public final LinearLayout layoutChildrenAndChildrenCountLong;

  @NonNull
  public final RelativeLayout layoutDateTimeSlotLong;

  @NonNull
  public final RelativeLayout layoutDateTimeSlotVoucherCountShort;

  @NonNull
  public final LinearLayout layoutInfantsAndInfantsCountLong;

  @NonNull
  public final LinearLayout layoutSeniorsAndSeniorsCountLong;

  @NonNull
  public final TextView textActivityDescriptionLong;

  @NonNull
  public final TextView textActivityNameLong;

  @NonNull
  public final TextView textActivityNameShort;

  @NonNull
  public final TextView textAdultCountLong;

  @NonNull
  public final TextView textAdultLong;

  @NonNull
  public final TextView textChildrenCountLong;

  @NonNull
  public final TextView textChildrenLong;

  @NonNull
  public final TextView textDateLong;

  @NonNull
  public final TextView textDateOrExpireTextLong;

  @NonNull
  public final TextView textDateOrExpireTextShort;

  @NonNull
  public final TextView textDateShort;

  @NonNull
  public final TextView textInfantsCountLong;

  @NonNull
  public final TextView textInfantsLong;

  @NonNull
  public final TextView textSeniorCountLong;

  @NonNull
  public final TextView textSeniorLong;

  @NonNull
  public final TextView textTimeSlotLong;

  @NonNull
  public final TextView textTimeSlotShort;

  @NonNull
  public final TextView textVouchersCountLong;

  @NonNull
  public final TextView textVouchersCountShort;

  /**
   * Stores the references without checking them. Presence checking happens only in bind, so code
   * that calls this constructor directly gets no guarantee that the views belong to one hierarchy
   * or to this layout.
   */
  public XpBookingInfoViewBinding(@NonNull XPBookingInfoView rootView,
      @NonNull XPBookingInfoView activityInfo, @NonNull LinearLayout activityLongSummary,
      @NonNull LinearLayout activityShortSummary, @NonNull ImageView dropDownIcon,
      @NonNull ImageView imgDateLong, @NonNull ImageView imgDateShort,
      @NonNull LinearLayout layoutAdultAndAdultsCountLong,
      @NonNull LinearLayout layoutChildrenAndChildrenCountLong,
      @NonNull RelativeLayout layoutDateTimeSlotLong,
      @NonNull RelativeLayout layoutDateTimeSlotVoucherCountShort,
      @NonNull LinearLayout layoutInfantsAndInfantsCountLong,
      @NonNull LinearLayout layoutSeniorsAndSeniorsCountLong,
      @NonNull TextView textActivityDescriptionLong, @NonNull TextView textActivityNameLong,
      @NonNull TextView textActivityNameShort, @NonNull TextView textAdultCountLong,
      @NonNull TextView textAdultLong, @NonNull TextView textChildrenCountLong,
      @NonNull TextView textChildrenLong, @NonNull TextView textDateLong,
      @NonNull TextView textDateOrExpireTextLong, @NonNull TextView textDateOrExpireTextShort,
      @NonNull TextView textDateShort, @NonNull TextView textInfantsCountLong,
      @NonNull TextView textInfantsLong, @NonNull TextView textSeniorCountLong,
      @NonNull TextView textSeniorLong, @NonNull TextView textTimeSlotLong,
      @NonNull TextView textTimeSlotShort, @NonNull TextView textVouchersCountLong,
      @NonNull TextView textVouchersCountShort) {
    // Plain field assignments in declaration order. No view is touched here, so constructing a
    // binding has no side effects on the UI.
    this.rootView = rootView;
    this.activityInfo = activityInfo;
    this.activityLongSummary = activityLongSummary;
    this.activityShortSummary = activityShortSummary;
    this.dropDownIcon = dropDownIcon;
    this.imgDateLong = imgDateLong;
    this.imgDateShort = imgDateShort;
    this.layoutAdultAndAdultsCountLong = layoutAdultAndAdultsCountLong;
    this.layoutChildrenAndChildrenCountLong = layoutChildrenAndChildrenCountLong;
    this.layoutDateTimeSlotLong = layoutDateTimeSlotLong;
    this.layoutDateTimeSlotVoucherCountShort = layoutDateTimeSlotVoucherCountShort;
    this.layoutInfantsAndInfantsCountLong = layoutInfantsAndInfantsCountLong;
    this.layoutSeniorsAndSeniorsCountLong = layoutSeniorsAndSeniorsCountLong;
    this.textActivityDescriptionLong = textActivityDescriptionLong;
    this.textActivityNameLong = textActivityNameLong;
    this.textActivityNameShort = textActivityNameShort;
    this.textAdultCountLong = textAdultCountLong;
    this.textAdultLong = textAdultLong;
    this.textChildrenCountLong = textChildrenCountLong;
    this.textChildrenLong = textChildrenLong;
    this.textDateLong = textDateLong;
    this.textDateOrExpireTextLong = textDateOrExpireTextLong;
    this.textDateOrExpireTextShort = textDateOrExpireTextShort;
    this.textDateShort = textDateShort;
    this.textInfantsCountLong = textInfantsCountLong;
    this.textInfantsLong = textInfantsLong;
    this.textSeniorCountLong = textSeniorCountLong;
    this.textSeniorLong = textSeniorLong;
    this.textTimeSlotLong = textTimeSlotLong;
    this.textTimeSlotShort = textTimeSlotShort;
    this.textVouchersCountLong = textVouchersCountLong;
    this.textVouchersCountShort = textVouchersCountShort;
  }

  /**
   * Overrides the ViewBinding contract with the narrower XPBookingInfoView type, so callers can
   * use the root's own methods without a cast.
   */
  @Override
  @NonNull
  public XPBookingInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static XpBookingInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent whenever attachToParent is true, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static XpBookingInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the new layout root instead of the parent.
    // The parent, when given, still supplies layout params, and bind below needs that root.
    View root = inflater.inflate(R.layout.xp_booking_info_view, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation has fully finished. Because bind runs afterwards, a
      // missing id throws after the root has already been added to the parent.
      parent.addView(root);
    }
    // Any missing id surfaces here as the exception from bind, not as a null result.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches the layout, not only one just inflated here. The
   * root must be an XPBookingInfoView, and every looked-up id must exist somewhere beneath it.
   */
  @NonNull
  public static XpBookingInfoViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id survives the break and can be reported by the
    // code after the block.
    int id;
    // Every failed check breaks out of this block and skips the return. The only code after the
    // block is the error path, so reaching it always means a lookup returned null.
    missingId: {
      XPBookingInfoView activityInfo = (XPBookingInfoView) rootView;

      // Each step writes the id before the lookup. That way, after a break, id holds exactly the
      // view that was missing. The checks run in this fixed order, so when several views are
      // absent, only the first one listed is reported.
      id = R.id.activityLongSummary;
      // findChildViewById returns null when no view under the root carries the id. That null is
      // the only failure signal each check tests for.
      LinearLayout activityLongSummary = ViewBindings.findChildViewById(rootView, id);
      if (activityLongSummary == null) {
        break missingId;
      }

      id = R.id.activityShortSummary;
      LinearLayout activityShortSummary = ViewBindings.findChildViewById(rootView, id);
      if (activityShortSummary == null) {
        break missingId;
      }

      id = R.id.dropDownIcon;
      ImageView dropDownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropDownIcon == null) {
        break missingId;
      }

      id = R.id.imgDateLong;
      ImageView imgDateLong = ViewBindings.findChildViewById(rootView, id);
      if (imgDateLong == null) {
        break missingId;
      }

      id = R.id.imgDateShort;
      ImageView imgDateShort = ViewBindings.findChildViewById(rootView, id);
      if (imgDateShort == null) {
        break missingId;
      }

      id = R.id.layoutAdultAndAdultsCountLong;
      LinearLayout layoutAdultAndAdultsCountLong = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdultAndAdultsCountLong == null) {
        break missingId;
      }

      id = R.id.layoutChildrenAndChildrenCountLong;
      LinearLayout layoutChildrenAndChildrenCountLong = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildrenAndChildrenCountLong == null) {
        break missingId;
      }

      id = R.id.layoutDateTimeSlotLong;
      RelativeLayout layoutDateTimeSlotLong = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateTimeSlotLong == null) {
        break missingId;
      }

      id = R.id.layoutDateTimeSlotVoucherCountShort;
      RelativeLayout layoutDateTimeSlotVoucherCountShort = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateTimeSlotVoucherCountShort == null) {
        break missingId;
      }

      id = R.id.layoutInfantsAndInfantsCountLong;
      LinearLayout layoutInfantsAndInfantsCountLong = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfantsAndInfantsCountLong == null) {
        break missingId;
      }

      id = R.id.layoutSeniorsAndSeniorsCountLong;
      LinearLayout layoutSeniorsAndSeniorsCountLong = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeniorsAndSeniorsCountLong == null) {
        break missingId;
      }

      id = R.id.textActivityDescriptionLong;
      TextView textActivityDescriptionLong = ViewBindings.findChildViewById(rootView, id);
      if (textActivityDescriptionLong == null) {
        break missingId;
      }

      id = R.id.textActivityNameLong;
      TextView textActivityNameLong = ViewBindings.findChildViewById(rootView, id);
      if (textActivityNameLong == null) {
        break missingId;
      }

      id = R.id.textActivityNameShort;
      TextView textActivityNameShort = ViewBindings.findChildViewById(rootView, id);
      if (textActivityNameShort == null) {
        break missingId;
      }

      id = R.id.textAdultCountLong;
      TextView textAdultCountLong = ViewBindings.findChildViewById(rootView, id);
      if (textAdultCountLong == null) {
        break missingId;
      }

      id = R.id.textAdultLong;
      TextView textAdultLong = ViewBindings.findChildViewById(rootView, id);
      if (textAdultLong == null) {
        break missingId;
      }

      id = R.id.textChildrenCountLong;
      TextView textChildrenCountLong = ViewBindings.findChildViewById(rootView, id);
      if (textChildrenCountLong == null) {
        break missingId;
      }

      id = R.id.textChildrenLong;
      TextView textChildrenLong = ViewBindings.findChildViewById(rootView, id);
      if (textChildrenLong == null) {
        break missingId;
      }

      id = R.id.textDateLong;
      TextView textDateLong = ViewBindings.findChildViewById(rootView, id);
      if (textDateLong == null) {
        break missingId;
      }

      id = R.id.textDateOrExpireTextLong;
      TextView textDateOrExpireTextLong = ViewBindings.findChildViewById(rootView, id);
      if (textDateOrExpireTextLong == null) {
        break missingId;
      }

      id = R.id.textDateOrExpireTextShort;
      TextView textDateOrExpireTextShort = ViewBindings.findChildViewById(rootView, id);
      if (textDateOrExpireTextShort == null) {
        break missingId;
      }

      id = R.id.textDateShort;
      TextView textDateShort = ViewBindings.findChildViewById(rootView, id);
      if (textDateShort == null) {
        break missingId;
      }

      id = R.id.textInfantsCountLong;
      TextView textInfantsCountLong = ViewBindings.findChildViewById(rootView, id);
      if (textInfantsCountLong == null) {
        break missingId;
      }

      id = R.id.textInfantsLong;
      TextView textInfantsLong = ViewBindings.findChildViewById(rootView, id);
      if (textInfantsLong == null) {
        break missingId;
      }

      id = R.id.textSeniorCountLong;
      TextView textSeniorCountLong = ViewBindings.findChildViewById(rootView, id);
      if (textSeniorCountLong == null) {
        break missingId;
      }

      id = R.id.textSeniorLong;
      TextView textSeniorLong = ViewBindings.findChildViewById(rootView, id);
      if (textSeniorLong == null) {
        break missingId;
      }

      id = R.id.textTimeSlotLong;
      TextView textTimeSlotLong = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSlotLong == null) {
        break missingId;
      }

      id = R.id.textTimeSlotShort;
      TextView textTimeSlotShort = ViewBindings.findChildViewById(rootView, id);
      if (textTimeSlotShort == null) {
        break missingId;
      }

      id = R.id.textVouchersCountLong;
      TextView textVouchersCountLong = ViewBindings.findChildViewById(rootView, id);
      if (textVouchersCountLong == null) {
        break missingId;
      }

      // This is the last required lookup. Passing it means every field the constructor needs has a
      // non-null view.
      id = R.id.textVouchersCountShort;
      TextView textVouchersCountShort = ViewBindings.findChildViewById(rootView, id);
      if (textVouchersCountShort == null) {
        break missingId;
      }

      // The root is cast again here, which is the same cast already done for activityInfo. So
      // rootView and activityInfo receive one object.
      return new XpBookingInfoViewBinding((XPBookingInfoView) rootView, activityInfo,
          activityLongSummary, activityShortSummary, dropDownIcon, imgDateLong, imgDateShort,
          layoutAdultAndAdultsCountLong, layoutChildrenAndChildrenCountLong,
          layoutDateTimeSlotLong, layoutDateTimeSlotVoucherCountShort,
          layoutInfantsAndInfantsCountLong, layoutSeniorsAndSeniorsCountLong,
          textActivityDescriptionLong, textActivityNameLong, textActivityNameShort,
          textAdultCountLong, textAdultLong, textChildrenCountLong, textChildrenLong,
          textDateLong, textDateOrExpireTextLong, textDateOrExpireTextShort, textDateShort,
          textInfantsCountLong, textInfantsLong, textSeniorCountLong, textSeniorLong,
          textTimeSlotLong, textTimeSlotShort, textVouchersCountLong, textVouchersCountShort);
    }
    // getResourceName turns the numeric id into its full resource name, in package:type/entry
    // form, so the message names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not an empty or partial binding, so callers never receive
    // a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
