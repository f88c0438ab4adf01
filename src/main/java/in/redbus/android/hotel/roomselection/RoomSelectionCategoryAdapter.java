/*
 * Shows hotel room categories in a list, one card per key of a LinkedHashMap, in the map's
 * insertion order. Each card takes its shared details from the first option's RmdNew and adds one
 * row per Rpd option. onBindViewHolder fills a card and rebuilds its option rows through
 * bindRoomTypeView, and those rows send clicks and add-on switch changes back to the card's
 * ViewHolder. The ViewHolder turns its adapter position into a category name and changes shared
 * state: the expandedCategories list, which decides whether a card lists all options or only the
 * first, and the selected flags on the Rpd objects, which selectRoom clears across every category
 * before setting one. A selection is passed to the hosting Context through ShowSelectedRoomPrice
 * and sent to analytics, while policies and the full amenity list open as dialogs on the host's
 * fragment manager.
 */
package in.redbus.android.hotel.roomselection;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.hotel.adapter.HotelDetailImagesAdapter;
import in.redbus.android.hotel.details.HotelAmenitiesAndPolicyDialogSheet;
import in.redbus.android.hotel.fragment.PoliciesDialogFragment;
import in.redbus.android.hotel.model.RmdNew;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.view.PagerIndicatorScrolling;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@EvdezoInclude
public class RoomSelectionCategoryAdapter extends RecyclerView.Adapter<RoomSelectionCategoryAdapter.ViewHolder> {
    /**
     * Upper bound for the "rooms left" notice: only counts from 1 to 5 are shown, so a count of 3
     * shows the notice and a count of 6 hides it.
     */
    public static final int MAX_ROOM_COUNT_TO_SHOW =5;
    /**
     * Category name to its room options. The Rpd objects are the ones the caller passed in and are
     * changed in place when selection or add-on state changes, so the caller sees those flags.
     * Every list must be non-empty, because binding reads element 0.
     */
    private final LinkedHashMap<String, ArrayList<Rpd>> roomsByCategory;
    private final Context context;
    /**
     * Snapshot of the map's keys in insertion order, taken once in the constructor. An adapter
     * position is an index into this array, and getItemCount returns its length, so keys added to
     * the map later are never shown.
     */
    private final String[] categoryNames;
    private final int spanCount = 1;
    /**
     * Names of categories whose cards list every option. Binding checks membership by name, so the
     * state stays with the category even when RecyclerView reuses a holder for another position.
     */
    private final List<String> expandedCategories;
    private boolean initiallyExpanded;

    /**
     * Case-insensitive substrings that bindAmenityIcons looks for in an option's amenity names:
     * index 0 drives the breakfast icon and index 1 the wi-fi icon.
     */
    private final String[] amenityKeywords = {"breakfast", "wi-fi"};

    @Override
    public RoomSelectionCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every method first asks EvdezoCrashReporter for a patch. When one exists and does not
        // call super, its result replaces the whole body below, so changes to the local body have
        // no effect while such a patch is active.
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "onCreateViewHolder", ViewGroup.class, int.class);
        if (patch != null && !patch.callSuper())
            return (RoomSelectionCategoryAdapter.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
        else
            return inflateViewHolder(parent, viewType);
    }

    /**
     * roomsByCategory must be non-null, since its key set is read here. No category starts
     * expanded, because expandedCategories begins empty.
     */
    public RoomSelectionCategoryAdapter(Context context, LinkedHashMap<String, ArrayList<Rpd>> roomsByCategory, boolean initiallyExpanded) {
        this.context = context;
        this.roomsByCategory = roomsByCategory;
        this.categoryNames = roomsByCategory.keySet().toArray(new String[roomsByCategory.size()]);
        this.expandedCategories = new ArrayList<>();
        this.initiallyExpanded = initiallyExpanded;
    }

    /**
     * Inflates the card layout and wraps it in a new ViewHolder. The holder's constructor attaches
     * the listeners that live for the whole life of the card.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "onCreateViewHolder", ViewGroup.class, int.class);
        if (patch != null && !patch.callSuper())
            return (ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{parent, new Integer(viewType)}).toPatchJoinPoint());
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_category_detail, null);
            return new ViewHolder(view);
        }
    }

    /**
     * Binds the card for the category at this position. It sets the room details, the image pager,
     * the amenity icons and the option rows. Holders are reused, so each branch sets every view it
     * owns to visible or gone and does not rely on the state left by an earlier bind.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "onBindViewHolder", RoomSelectionCategoryAdapter.ViewHolder.class, int.class);
        if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{holder, new Integer(position)}).toPatchJoinPoint());
        else {
            // The position maps to a category through the categoryNames snapshot, so position 0 is
            // the first key inserted into the map.
            final ArrayList<Rpd> rpd = roomsByCategory.get(categoryNames[position]);

            // The first option's room metadata stands in for the whole category; an empty option
            // list would throw here.
            final RmdNew rmd = rpd.get(0).getRmd();
            if (rmd != null) {
                if (rmd.getGallery() != null && rmd.getGallery().size() > 0) {
                    // A new pager adapter is built on each bind, so the pager always shows this
                    // category's gallery and not the gallery of the category this holder last
                    // showed.
                    HotelDetailImagesAdapter hotelFirstImage = new HotelDetailImagesAdapter(context, rmd.getGallery(),null);
                    holder.pagerRoomImages.setAdapter(hotelFirstImage);
                    // Removing the holder before adding it keeps a reused holder from being
                    // registered twice, which would make onPageSelected run twice per page change.
                    holder.pagerRoomImages.removeOnPageChangeListener(holder);
                    holder.pagerRoomImages.addOnPageChangeListener(holder);
                    holder.pagerIndicatorScrolling.setViewPager(holder.pagerRoomImages);
                    holder.layoutViewPager.setVisibility(View.VISIBLE);
                    // The new adapter starts on page 0, so the counter starts at 1. onPageSelected
                    // updates it after that, for example to "3 / 5" on the third of five images.
                    holder.tvRoomImagesCount.setText("1" + " / " + rmd.getGallery().size());
                } else
                    holder.layoutViewPager.setVisibility(View.GONE);

                // A null, zero or negative count hides the notice. A count of 1 to 5 builds the
                // text from R.string.text_only, the number and the plural form for that number, so
                // 1 and 4 can pick different wording.
                if (rmd.getRoomCount() != null && rmd.getRoomCount() > 0 && rmd.getRoomCount()<=MAX_ROOM_COUNT_TO_SHOW) {
                    holder.textLeftRoomCount.setVisibility(View.VISIBLE);
                    holder.textLeftRoomCount.setText(context.getString(R.string.text_only) + " " + rmd.getRoomCount() + " " +
                            context.getResources().getQuantityString(R.plurals.text_rooms_left,rmd.getRoomCount()));
                } else {
                    holder.textLeftRoomCount.setVisibility(View.GONE);
                }

                String roomSize = rmd.getRoomsize();
                String category = rmd.getTnm();

                if (roomSize != null && !roomSize.isEmpty()) {
                    holder.textRoomSize.setText(context.getString(R.string.text_room_size) + ": " + roomSize);
                    holder.textRoomSize.setVisibility(View.VISIBLE);
                } else
                    holder.textRoomSize.setVisibility(View.GONE);

                if (rmd.getMoc() != null && rmd.getMoc() > 0) {
                    holder.textMaxAdults.setVisibility(View.VISIBLE);
                    holder.textMaxAdults.setText(context.getString(R.string.text_max_adults) + ": " + rmd.getMoc());
                } else
                    holder.textMaxAdults.setVisibility(View.GONE);

                // The category heading prefers the metadata name, falls back to the first option's
                // room type name, and is hidden only when both are null or empty.
                if (category != null && !category.isEmpty()) {
                    holder.categoryNameText.setText(category);
                    holder.categoryNameText.setVisibility(View.VISIBLE);
                } else {
                    if(rpd.get(0).getRtn()!=null && !rpd.get(0).getRtn().isEmpty()){
                        holder.categoryNameText.setVisibility(View.VISIBLE);
                        holder.categoryNameText.setText(rpd.get(0).getRtn());
                    }
                    else
                        holder.categoryNameText.setVisibility(View.GONE);
                }

                if (rmd.getBedtype() != null && !rmd.getBedtype().isEmpty()) {
                    holder.textBedType.setText(context.getString(R.string.text_bed_type) + ": " + rmd.getBedtype());
                    holder.textBedType.setVisibility(View.VISIBLE);
                } else
                    holder.textBedType.setVisibility(View.GONE);

                // All icon slots and the "more" label are hidden first, so a reused holder that
                // showed four icons does not keep them for a category with fewer.
                holder.imgAmenityOne.setVisibility(View.GONE);
                holder.imgAmenityTwo.setVisibility(View.GONE);
                holder.imgAmenityThree.setVisibility(View.GONE);
                holder.imgAmenityFour.setVisibility(View.GONE);
                holder.textMoreAmenitiesCount.setVisibility(View.GONE);

                // Walks the amenity list until four icons are placed. Names that map to the
                // default drawable get no slot. maxIcon is the next slot to fill, from 1 to 4, and
                // the loop stops once it reaches 5.
                if (rmd.getFac() != null && !rmd.getFac().isEmpty()) {
                    // Up to four amenities with a known icon are shown; the rest are counted
                    int maxIcon = 1;
                    for (int i = 0; i < rmd.getFac().size() && maxIcon < 5; i++) {
                        String amenityName = rmd.getFac().get(i);
                        int res = HotelUtils.getInstance().getAmenityDrawable(amenityName);
                        if (res!=R.drawable.ic_default_amenities){
                            switch (maxIcon) {
                                case 1:
                                    holder.imgAmenityOne.setVisibility(View.VISIBLE);
                                    holder.imgAmenityOne.setImageResource(res);
                                    maxIcon++;
                                    break;
                                case 2:
                                    holder.imgAmenityTwo.setVisibility(View.VISIBLE);
                                    holder.imgAmenityTwo.setImageResource(res);
                                    maxIcon++;
                                    break;
                                case 3:
                                    holder.imgAmenityThree.setVisibility(View.VISIBLE);
                                    holder.imgAmenityThree.setImageResource(res);
                                    maxIcon++;
                                    break;
                                case 4:
                                    holder.imgAmenityFour.setVisibility(View.VISIBLE);
                                    holder.imgAmenityFour.setImageResource(res);
                                    maxIcon++;
                                    break;
                            }
                        }
                    }
                    // If no amenity had a known icon, maxIcon is still 1 and the label offers the
                    // full list. Otherwise the label counts every amenity not shown as an icon,
                    // including those without an icon. For example, six amenities with three
                    // iconised leave maxIcon at 4 and show "+3 more". Four amenities that all have
                    // icons show no label.
                    if (maxIcon==1){
                        holder.textMoreAmenitiesCount.setVisibility(View.VISIBLE);
                        holder.textMoreAmenitiesCount.setText("View All Amenities");
                    } else if (rmd.getFac().size() - (maxIcon-1) > 0) {
                        holder.textMoreAmenitiesCount.setVisibility(View.VISIBLE);
                        holder.textMoreAmenitiesCount.setText("+" + (rmd.getFac().size() - (maxIcon - 1)) + " more");
                    } else {
                        holder.textMoreAmenitiesCount.setVisibility(View.GONE);
                    }
                } else {
                    holder.imgAmenityOne.setVisibility(View.GONE);
                    holder.imgAmenityTwo.setVisibility(View.GONE);
                    holder.imgAmenityThree.setVisibility(View.GONE);
                    holder.imgAmenityFour.setVisibility(View.GONE);
                    holder.textMoreAmenitiesCount.setVisibility(View.GONE);
                }

            } else {
                holder.imgAmenityOne.setVisibility(View.GONE);
                holder.imgAmenityTwo.setVisibility(View.GONE);
                holder.imgAmenityThree.setVisibility(View.GONE);
                holder.imgAmenityFour.setVisibility(View.GONE);
                holder.textBedType.setVisibility(View.GONE);
                holder.textMaxAdults.setVisibility(View.GONE);
                holder.textRoomSize.setVisibility(View.GONE);
                holder.layoutViewPager.setVisibility(View.GONE);
                holder.textLeftRoomCount.setVisibility(View.GONE);
                holder.textMoreAmenitiesCount.setVisibility(View.GONE);
                if (rpd.get(0).getRtn() != null && !rpd.get(0).getRtn().isEmpty()) {
                    holder.categoryNameText.setVisibility(View.VISIBLE);
                    holder.categoryNameText.setText(rpd.get(0).getRtn());
                } else
                    holder.categoryNameText.setVisibility(View.GONE);
            }

            // The separator under the image area is set visible in every bind, whichever branch
            // above ran.
            holder.roomImageSeparator.setVisibility(View.VISIBLE);

            // Option rows from the category this holder showed before are removed before this
            // category's rows are added.
            if (holder.roomTypeContainer.getChildCount() > 0) {
                holder.roomTypeContainer.removeAllViews();
            }

            // Builds the option rows. An expanded category gets one row per option, with
            // separators between rows and a "hide" toggle after the last one. A collapsed category
            // with several options adds only row 0, with a "view more" toggle. A category with one
            // option shows no toggle. For example, three options collapsed give one row, and the
            // same three expanded give three rows with two separators.
            for (int i = 0; i < rpd.size(); i++) {
                // A new row is inflated for each option on every bind. Only rows passed to addView
                // end up on screen.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_room_type_detail, null);
                View viewRoomTypeSeparator = view.findViewById(R.id.view_room_type_separator);
                if (expandedCategories.contains(categoryNames[position])) {
                    bindRoomTypeView(view, rpd, holder, i);
                    holder.roomTypeContainer.addView(view);
                    if (i < rpd.size() - 1)
                        viewRoomTypeSeparator.setVisibility(View.VISIBLE);
                    else {
                        viewRoomTypeSeparator.setVisibility(View.GONE);
                        holder.layoutExpandCollapse.setVisibility(View.VISIBLE);
                        holder.textExpandCollapse.setText(context.getString(R.string.text_hide_room_options));
                    }
                } else {
                    // Collapsed category: only the first room option is shown
                    if(rpd.size()>1){
                        if (i<0){
                            bindRoomTypeView(view, rpd, holder, i);
                            holder.roomTypeContainer.addView(view);
                            viewRoomTypeSeparator.setVisibility(View.VISIBLE);
                        }else if (i==0){
                            bindRoomTypeView(view, rpd, holder, i);
                            holder.roomTypeContainer.addView(view);
                            viewRoomTypeSeparator.setVisibility(View.GONE);
                            holder.layoutExpandCollapse.setVisibility(View.VISIBLE);
                            holder.textExpandCollapse.setText(context.getString(R.string.text_view_more_room));
                        }
                    }else {
                        holder.layoutExpandCollapse.setVisibility(View.GONE);
                        bindRoomTypeView(view, rpd, holder, i);
                        holder.roomTypeContainer.addView(view);
                        if (i < rpd.size() - 1)
                            viewRoomTypeSeparator.setVisibility(View.VISIBLE);
                        else {
                            viewRoomTypeSeparator.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills one option row from rpd2.get(i). It sets up the add-on switch, the select button, the
     * price, the breakfast and wi-fi icons, the free-cancellation badge and the room type name. It
     * tags the row, the policies text and the switch with i, so the card's ViewHolder can find
     * this Rpd again when one of them fires.
     */
    private void bindRoomTypeView(View view, ArrayList<Rpd> rpd2, final ViewHolder holder, final int i) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "a", View.class, ArrayList.class, RoomSelectionCategoryAdapter.ViewHolder.class, int.class);
        if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{view, rpd2, holder, new Integer(i)}).toPatchJoinPoint());
        else {
            Rpd rpd = rpd2.get(i);
            final RelativeLayout layoutAddOn = (RelativeLayout) view.findViewById(R.id.layoutAddOnDetail);
            final TextView mAddOnPriceTextView = (TextView) view.findViewById(R.id.textAddOnPrice);
            final TextView textAddOnHeader = (TextView) view.findViewById(R.id.textAddOnHeader);
            final SwitchCompat addOnSwitch = (SwitchCompat) view.findViewById(R.id.switchAddOn);
            final ImageView imgAddOn = (ImageView) view.findViewById(R.id.imgAddOn);

            // The add-on block appears only when the option has add-on data, showing its header
            // and its price per room in the app currency.
            if (rpd.getAddOnData() != null) {
                layoutAddOn.setVisibility(View.VISIBLE);
                String mAddonValue = rpd.getAddOnData().getHeaderText();
                textAddOnHeader.setText(mAddonValue + " ");
                mAddOnPriceTextView.setText(" at " + App.getAppCurrencyUnicode() + " " + rpd.getAddOnData().getPricePerUnit() + " per room");
                imgAddOn.setColorFilter(context.getResources().getColor(R.color.orange_add_on_icon_color));
                // The listener is removed before setChecked. Without this, restoring the saved
                // state during binding would fire onCheckedChanged, which changes selection and
                // rebinds the whole list.
                addOnSwitch.setOnCheckedChangeListener(null);
                addOnSwitch.setChecked(rpd.getAddOnData().isSelected());
                addOnSwitch.setOnCheckedChangeListener(holder);
                addOnSwitch.setTag(i);
            } else {
                layoutAddOn.setVisibility(View.GONE);
            }

            final RelativeLayout layoutRoomOption = (RelativeLayout) view.findViewById(R.id.layout_detail_parent);
            final TextView textRoomTypeName = (TextView) view.findViewById(R.id.text_room_type_name);
            final TextView textHotelPrice = (TextView) view.findViewById(R.id.text_hotel_price);
            final TextView textSelect = (TextView) view.findViewById(R.id.text_select);
            final TextView textAmenityFreeCancellation = (TextView) view.findViewById(R.id.text_amenity_free_cancellation);
            final ImageView imgAmenityBreakfast = (ImageView) view.findViewById(R.id.img_breakfast_amenity);
            final ImageView imgAmenityWifi = (ImageView) view.findViewById(R.id.img_wifi_amenity);
            final TextView textPolicies = (TextView) view.findViewById(R.id.text_policies);

            // The selected option shows a plain "Selected" label in the brand colour. Every other
            // option shows a red rounded "Select" button with white text.
            if (rpd.isSelected()) {
                textSelect.setText("Selected");
                textSelect.setBackground(null);
                textSelect.setTextColor(context.getResources().getColor(R.color.brand_color));
            } else {
                textSelect.setText("Select");
                textSelect.setBackgroundResource(R.drawable.bg_brandcolor_solid_rounded_red);
                textSelect.setTextColor(context.getResources().getColor(R.color.white));
            }

            // The whole row and the policies text both report to the card's ViewHolder. The tag i
            // tells onClick which option of the category was tapped.
            layoutRoomOption.setOnClickListener(holder);
            layoutRoomOption.setTag(i);

            textPolicies.setOnClickListener(holder);
            textPolicies.setTag(i);

            // When the add-on is switched on, the shown price is the base plus the add-on's price
            // per unit. For example, a base of 2000 with a 300 add-on shows the sum 2300.
            // Otherwise the base price alone is shown.
            if (rpd.getAddOnData() != null && rpd.getAddOnData().isSelected()) {
                textHotelPrice.setText(App.getAppCurrencyUnicode() + " " + String.valueOf(rpd.getMnp() + rpd.getAddOnData().getPricePerUnit()));
            } else {
                textHotelPrice.setText(App.getAppCurrencyUnicode() + " " + rpd.getMnp() + " ");
            }

            bindAmenityIcons(rpd, imgAmenityBreakfast, imgAmenityWifi);

            // The free-cancellation badge needs a non-null day count above zero; 0 or null hides
            // it.
            if (rpd.getFreeCancellationDays() != null && rpd.getFreeCancellationDays() > 0) {
                textAmenityFreeCancellation.setVisibility(View.VISIBLE);
            } else
                textAmenityFreeCancellation.setVisibility(View.GONE);

            textRoomTypeName.setText(rpd.getRtn());
        }
    }

    /**
     * One list item per category, taken from the constructor's key snapshot.
     */
    @Override
    public int getItemCount() {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "getItemCount", null);
        return patch != null && !patch.callSuper()
                ? Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[0]).toPatchJoinPoint())) : categoryNames.length;
    }

    /**
     * Shows every option row when expanding, and hides rows from index 2 onward when collapsing.
     * It then rebinds all cards, and onBindViewHolder rebuilds each card's rows from
     * expandedCategories, so the caller must update that list before calling.
     */
    private void setAmenitiesExpanded(boolean isExpand, LinearLayout roomTypeContainer) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "a", boolean.class, LinearLayout.class);
        if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{new Boolean(isExpand), roomTypeContainer}).toPatchJoinPoint());
        else {
            if (isExpand) {
                for (int i = 0; i < roomTypeContainer.getChildCount(); i++) {
                    View childView = roomTypeContainer.getChildAt(i);
                    childView.setVisibility(View.VISIBLE);
                }
            } else {
                for (int i = 2; i < roomTypeContainer.getChildCount(); i++) {
                    View childView = roomTypeContainer.getChildAt(i);
                    childView.setVisibility(View.GONE);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Does nothing if the option is already selected. Otherwise it clears every flag in every
     * category, marks this option, rebinds so all Select buttons update, and passes the choice to
     * the host. Because all flags are cleared first, at most one option stays selected after this
     * runs.
     */
    private void selectRoom(Rpd rpd) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "a", Rpd.class);
        if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rpd})
                    .toPatchJoinPoint());
        else {
            if (!rpd.isSelected()) {
                clearSelection();
                rpd.setSelected(true);
                notifyDataSetChanged();
                dispatchRoomSelection(rpd);
            }
        }
    }

    /**
     * The Context must implement ShowSelectedRoomPrice, or the cast throws ClassCastException.
     * After the host is told, the option's room type name is sent as a room-selected analytics
     * event.
     */
    private void dispatchRoomSelection(Rpd rpd) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "b", Rpd.class);
        if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rpd})
                    .toPatchJoinPoint());
        else {
            if (context != null) {
                ((RoomSelectionCategoryAdapter.ShowSelectedRoomPrice) context).showPrice(rpd);
                RBAnalyticsEventDispatcher.getInstance().getRoomSelectionEvents().sendRoomSelectedEvent(rpd.getRtn());
            }
        }
    }

    /**
     * Resets the selected flag of every option in every category named in the key snapshot. It
     * neither rebinds nor notifies the host; selectRoom does both after calling it.
     */
    private void clearSelection() {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "a", null);
        if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        else {
            for (String categoryName : categoryNames) {
                ArrayList<Rpd> rpds = roomsByCategory.get(categoryName);
                for (Rpd rpd : rpds) {
                    rpd.setSelected(false);
                }
            }
        }
    }

    /**
     * Opens a non-cancelable policies dialog for one option. The Context must be a
     * RoomSelectionActivity so that its support fragment manager can be used.
     */
    private void showPolicies(Rpd rpd) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "c", Rpd.class);
        if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rpd})
                    .toPatchJoinPoint());
        else {
            PoliciesDialogFragment fragment = PoliciesDialogFragment.newInstance(rpd);
            fragment.setCancelable(false);
            fragment.show(((RoomSelectionActivity) context).getSupportFragmentManager(), "tag_policies_dialog_fragment");
        }
    }

    /**
     * Sets the breakfast and wi-fi icons from a case-insensitive substring match on the option's
     * amenity names. For example, "Free Wi-Fi" turns on the wi-fi icon but "WiFi" does not, since
     * it has no hyphen. The loop stops early once both are found. A null option or null list hides
     * both icons.
     */
    private void bindAmenityIcons(Rpd rpd, ImageView breakfastImg, ImageView wifiImg) {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "a", Rpd.class, ImageView.class, ImageView.class);
        if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{rpd, breakfastImg, wifiImg})
                    .toPatchJoinPoint());
        else {
            boolean hasBreakfast = false;
            boolean hasWifi = false;

            if (rpd != null && rpd.getAmn() != null) {
                for (int i = 0; i < rpd.getAmn().size(); i++) {
                    String amenity = rpd.getAmn().get(i);
                    if (!hasBreakfast && amenity.toLowerCase().contains(amenityKeywords[0].toLowerCase())) {
                        hasBreakfast = true;
                    }
                    if (!hasWifi && amenity.toLowerCase().contains(amenityKeywords[1].toLowerCase())) {
                        hasWifi = true;
                    }
                    if (hasBreakfast && hasWifi) {
                        break;
                    }
                }
            }
            if (hasBreakfast) {
                breakfastImg.setVisibility(View.VISIBLE);
            } else
                breakfastImg.setVisibility(View.GONE);

            if (hasWifi) {
                wifiImg.setVisibility(View.VISIBLE);
            } else
                wifiImg.setVisibility(View.GONE);
        }
    }

    /**
     * Public way for the host to clear every selected flag. Like clearSelection, it neither
     * rebinds the list nor notifies the host, so the caller must refresh the list for the buttons
     * to change.
     */
    public void resetUserSelection() {
        Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.class, "resetUserSelection", null);
        if (patch != null && !patch.callSuper())
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        else {
            for (String categoryName : categoryNames) {
                ArrayList<Rpd> rpds = roomsByCategory.get(categoryName);
                for (Rpd rpd : rpds) {
                    rpd.setSelected(false);
                }
            }
        }
    }

    /**
     * One category card. It also handles the image pager's page events, clicks on the toggle,
     * option rows, policies and "more" label, and changes to the add-on switches in the card's
     * rows. Each handler finds its category from getAdapterPosition at the time of the event.
     */
    @EvdezoInclude
    class ViewHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

        final LinearLayout roomTypeContainer;
        final TextView categoryNameText;
        protected ViewPager pagerRoomImages;
        protected PagerIndicatorScrolling pagerIndicatorScrolling;
        protected FrameLayout layoutViewPager;
        protected TextView tvRoomImagesCount;
        protected TextView textRoomSize;
        protected View roomImageSeparator;
        protected RelativeLayout layoutExpandCollapse;
        protected TextView textExpandCollapse;
        protected TextView textMaxAdults;
        protected TextView textBedType;
        protected TextView textLeftRoomCount;

        protected ImageView imgAmenityOne;
        protected ImageView imgAmenityTwo;
        protected ImageView imgAmenityThree;
        protected ImageView imgAmenityFour;
        protected TextView textMoreAmenitiesCount;

        public ViewHolder(View itemView) {
            super(itemView);

            roomTypeContainer = itemView.findViewById(R.id.layout_room_type_container);
            categoryNameText = itemView.findViewById(R.id.text_rooms_category_name);

            pagerRoomImages = itemView.findViewById(R.id.pagerRoomImages);
            pagerIndicatorScrolling = itemView.findViewById(R.id.indicator);
            layoutViewPager = itemView.findViewById(R.id.layout_view_pager);
            tvRoomImagesCount = itemView.findViewById(R.id.text_room_images_count);
            textRoomSize = itemView.findViewById(R.id.text_room_size);
            roomImageSeparator = itemView.findViewById(R.id.view_room_image_separator);
            layoutExpandCollapse = itemView.findViewById(R.id.layout_expand_collapse);
            textExpandCollapse = itemView.findViewById(R.id.text_expand_collapse);
            textMaxAdults = itemView.findViewById(R.id.text_max_adults);
            textBedType = itemView.findViewById(R.id.text_bed_type);
            textLeftRoomCount = itemView.findViewById(R.id.text_left_rooms_count);

            imgAmenityOne = itemView.findViewById(R.id.img_amenity_one);
            imgAmenityTwo = itemView.findViewById(R.id.img_amenity_two);
            imgAmenityThree = itemView.findViewById(R.id.img_amenity_three);
            imgAmenityFour = itemView.findViewById(R.id.img_amenity_four);
            textMoreAmenitiesCount = itemView.findViewById(R.id.text_more_amenities_count);

            // Only the expand toggle and the "more amenities" label get listeners here. The
            // listeners for option rows and policies are attached in bindRoomTypeView, because
            // those rows are rebuilt on each bind.
            layoutExpandCollapse.setOnClickListener(this);
            textMoreAmenitiesCount.setOnClickListener(this);
        }

        /**
         * No local behaviour; page scrolling does nothing unless a patch is active.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.ViewHolder.class, "onPageScrolled", int.class, float.class, int.class);
            if (patch != null && !patch.callSuper())
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)})
                        .toPatchJoinPoint());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.ViewHolder.class, "onPageScrollStateChanged", int.class);
            if (patch != null && !patch.callSuper())
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(state)})
                        .toPatchJoinPoint());
        }

        /**
         * Keeps the image counter in step with the pager: the position starts at 0, so the second
         * page shows "2 / n", where n is the adapter's page count.
         */
        @Override
        public void onPageSelected(int position) {
            Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.ViewHolder.class, "onPageSelected", int.class);
            if (patch != null && !patch.callSuper())
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{new Integer(position)})
                        .toPatchJoinPoint());
            else
                tvRoomImagesCount.setText((position + 1) + " / " + pagerRoomImages.getAdapter().getCount());
        }

        /**
         * Handles the four kinds of click in a card, using the card's category name and, for
         * option rows, the index stored in the tag by bindRoomTypeView.
         */
        @Override
        public void onClick(View view) {
            Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.ViewHolder.class, "onClick", View.class);
            if (patch != null && !patch.callSuper())
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view})
                        .toPatchJoinPoint());
            else {
                final int pos = getAdapterPosition();
                final String tag = categoryNames[pos];
                switch (view.getId()) {
                    case R.id.layout_expand_collapse:
                        // Changes the category's entry in expandedCategories before calling
                        // setAmenitiesExpanded, because the rebind that follows reads the list to
                        // decide how many rows to build.
                        if (expandedCategories.contains(tag)) {
                            expandedCategories.remove(tag);
                            setAmenitiesExpanded(false, roomTypeContainer);
                        } else {
                            expandedCategories.add(tag);
                            setAmenitiesExpanded(true, roomTypeContainer);
                        }
                        break;
                    // Selects the tapped option and logs the card's 1-based position. For example,
                    // a tap on the third card sends 3.
                    case R.id.layout_detail_parent:
                        int i = (int) view.getTag();
                        Rpd rpd = roomsByCategory.get(tag).get(i);
                        selectRoom(rpd);
                        RBAnalyticsEventDispatcher.getInstance().getHotelRoomEvents().sendRoomPositionSelectedEvent(getAdapterPosition() + 1);
                        break;
                    case R.id.text_policies:
                        int j = (int) view.getTag();
                        Rpd rpds = roomsByCategory.get(tag).get(j);
                        showPolicies(rpds);
                        RBAnalyticsEventDispatcher.getInstance().getRoomSelectionEvents().sendPoliciesClickedEvent();
                        break;
                    // The label is visible only when the category has metadata with a non-empty
                    // amenity list, so rmd is set here. The list must be an ArrayList for the cast
                    // to work.
                    case R.id.text_more_amenities_count:
                        RmdNew rmd = roomsByCategory.get(tag).get(0).getRmd();
                        HotelAmenitiesAndPolicyDialogSheet hotelAmenitiesAndPolicyDialogSheet = new HotelAmenitiesAndPolicyDialogSheet().newInstance((ArrayList<String>) rmd.getFac(), "All Amenities");
                        hotelAmenitiesAndPolicyDialogSheet.setCancelable(false);
                        hotelAmenitiesAndPolicyDialogSheet.show(((RoomSelectionActivity) context).getSupportFragmentManager(), "AMENITIES_DIALOG");
                        RBAnalyticsEventDispatcher.getInstance().getRoomSelectionEvents().sendViewAllAmenitiesEvent();
                        break;
                }
            }
        }

        /**
         * Stores the switch state on the option's add-on. It then clears the option's selected
         * flag so that selectRoom always runs its full path. That makes toggling the add-on on an
         * already selected option also select it again and send the host the updated option. The
         * tag holds the option's index, set in bindRoomTypeView.
         */
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            Patch patch = EvdezoCrashReporter.getPatch(RoomSelectionCategoryAdapter.ViewHolder.class, "onCheckedChanged", CompoundButton.class, boolean.class);
            if (patch != null && !patch.callSuper())
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{compoundButton, new Boolean(b)}).toPatchJoinPoint());
            else {
                final int roomPosition = (int) compoundButton.getTag();
                final int pos = getAdapterPosition();
                final String tag = categoryNames[pos];
                Rpd rpd = roomsByCategory.get(tag).get(roomPosition);
                if (rpd != null && rpd.getAddOnData() != null) {
                    rpd.getAddOnData().setSelected(b);
                }
                notifyDataSetChanged();
                rpd.setSelected(false);
                selectRoom(rpd);
            }
        }
    }

    /**
     * Must be implemented by the Context given to the adapter; it receives each newly selected
     * option.
     */
    public interface ShowSelectedRoomPrice {
        void showPrice(Rpd rpd);
    }
}
