/*
 * Fills a RecyclerView with a two-level expandable menu whose top rows are MenuItems and whose
 * nested rows are MenuSubItems. Each row's icon comes from a TypedArray, using the item id as the
 * index. A click on a row without children, or on any sub-row, goes to the MenuItemCallback. A
 * click on a row with children instead becomes the selected position and redraws all rows. The row
 * with id 11 also shows an image whose URL comes from the app config's country list.
 */
package in.redbus.android.busBooking.home;

import android.animation.ObjectAnimator;
import android.content.res.TypedArray;
import androidx.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.bignerdranch.expandablerecyclerview.model.ParentListItem;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.MenuItemCallback;
import in.redbus.android.R;
import in.redbus.android.data.objects.MenuItems;
import in.redbus.android.data.objects.MenuSubItems;
import com.lorralin.core.entities.common.config.ListOfCountry;
import com.lorralin.core.utils.data.MemCache;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

@EvdezoInclude
public class HamburgerAdapter extends ExpandableRecyclerAdapter {
    /**
     * Parent and child bindings both read this array with the item's id as the index.
     */
    private TypedArray menuIcons;
    private MenuItemCallback callback;
    /**
     * Starts at 0, so the first row shows the marker until a parent with children is clicked.
     */
    private int selectedPosition;

    public HamburgerAdapter(@NonNull List<? extends ParentListItem> parentItemList, TypedArray menuIcons, MenuItemCallback callback) {
        super(parentItemList);
        this.menuIcons = menuIcons;
        this.callback = callback;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int parentPosition, int childPosition, Object childListItem) {
        // The cast holds because onCreateChildViewHolder only ever returns HamburgerSubMenu, just
        // as the parent side only returns HamburgerMainMenu.
        bindSubMenu((HamburgerSubMenu) childViewHolder, parentPosition, childPosition, childListItem);
    }

    @Override
    public void onBindParentViewHolder(ParentViewHolder parentViewHolder, int parentPosition, ParentListItem parentListItem) {
        bindMainMenu((HamburgerMainMenu) parentViewHolder, parentPosition, parentListItem);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return inflateSubMenu(parent, viewType);
    }

    @Override
    public ParentViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        return inflateMainMenu(parent, viewType);
    }

    public HamburgerMainMenu inflateMainMenu(ViewGroup parent, int viewType) {
        // viewType is ignored, so every parent row uses one layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hamburger_menu_row, null);
        return new HamburgerMainMenu(view);
    }

    public HamburgerSubMenu inflateSubMenu(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hamburger_child_menu_row, null);
        return new HamburgerSubMenu(view);
    }

    public void bindMainMenu(HamburgerMainMenu view, int parentPosition, ParentListItem parentListItem) {
        MenuItems menuItems = (MenuItems) parentListItem;
        // Display names may hold HTML markup, which is rendered as styled text.
        view.titleText.setText(Html.fromHtml(menuItems.getDisplayName()));
        // Clearing to "" matters because holders are recycled; without it, a row with no value
        // would show the previous row's value.
        if (menuItems.getDisplayValue() != null)
            view.valueText.setText(menuItems.getDisplayValue());
        else
            view.valueText.setText("");
        // The arrow shows only when there is at least one child; a null list counts as none.
        view.expandIcon.setVisibility(menuItems.getChildItemList() != null && menuItems.getChildItemList().size() > 0 ? View.VISIBLE : View.GONE);
        // Picasso loads the image only when the country lookup returns a non-empty URL.
        if (menuItems.getId() == 11) {
            view.extraIcon.setVisibility(View.VISIBLE);
            String url = getCountryImageUrl();
            if (url != null && !url.isEmpty())
                Picasso.with(App.getContext())
                        .load(url)
                        .into(view.extraIcon);
        } else {
            view.extraIcon.setVisibility(View.GONE);

        }
        // -1 is the fallback when the TypedArray entry at this id holds no resource.
        view.menuIcon.setImageResource(menuIcons.getResourceId(menuItems.getId(), -1));
        view.rootView.setOnClickListener(view);
        // After a selection change, notifyDataSetChanged rebinds every row, so the marker moves
        // from the old row to the new one.
        view.selectedIndicator.setVisibility(parentPosition == selectedPosition ? View.VISIBLE : View.GONE);

        // This runs on every bind, so each rebind replays a 300 ms arrow turn: 0 to 180 degrees
        // when expanded, and 180 back to 0 when collapsed.
        if (view.isExpanded()) {
            ObjectAnimator.ofFloat(view.expandIcon, "rotation", 0f, 180f).
                    setDuration(300).start();
        } else {
            ObjectAnimator.ofFloat(view.expandIcon, "rotation", 180f, 0f).
                    setDuration(300).start();
        }
    }


    /**
     * As an inner class, this holder reaches the adapter's callback, item list and selection state
     * directly.
     */
    @EvdezoInclude
    class HamburgerMainMenu extends ParentViewHolder {
        View rootView;
        TextView titleText;
        TextView valueText;
        ImageView expandIcon;
        ImageView menuIcon;
        ImageView extraIcon;
        View selectedIndicator;

        public HamburgerMainMenu(View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = (TextView) rootView.findViewById(R.id.menu_text);
            valueText = (TextView) rootView.findViewById(R.id.menu_value);
            expandIcon = (ImageView) rootView.findViewById(R.id.menu_plus);
            selectedIndicator = rootView.findViewById(R.id.selected_indicator);
            menuIcon = (ImageView) rootView.findViewById(R.id.menu_icon);
            extraIcon = (ImageView) rootView.findViewById(R.id.menu_extra_icon);

        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // -1 means the holder has no current parent position, so the lookup below would be
            // invalid.
            if (getParentAdapterPosition() != -1) {
                ParentListItem parentListItem = (ParentListItem) getParentItemList().get(getParentAdapterPosition());
                MenuItems item = (MenuItems) parentListItem;
                // Leaf rows report the click; rows with children only become selected and trigger
                // a full redraw.
                if (parentListItem.getChildItemList() == null || parentListItem.getChildItemList().size() == 0) {
                    callback.onItemClick(getParentAdapterPosition(), item.getId());
                } else {
                    setSelectedPosition(getParentAdapterPosition());
                    notifyDataSetChanged();
                }
            }
        }
    }

    class HamburgerSubMenu extends ChildViewHolder {
        View rootView;
        TextView titleText;
        ImageView iconView;

        public HamburgerSubMenu(View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = (TextView) rootView.findViewById(R.id.child_menu_text);
            iconView = (ImageView) rootView.findViewById(R.id.child_menu_icon);

        }
    }

    public void bindSubMenu(HamburgerSubMenu view, final int parentPosition, int childPosition, Object childListItem) {
        final MenuSubItems subItem = (MenuSubItems) childListItem;
        view.titleText.setText(subItem.getDisplayName());
        view.iconView.setImageResource(menuIcons.getResourceId(subItem.getId(), -1));
        // A fresh listener on each bind reports the item currently bound to this recycled holder.
        view.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the parent's position, not childPosition, together with the sub-item's
                // own id.
                callback.onItemClick(parentPosition, subItem.getId());
            }
        });

    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Returns the image URL of the first country whose id equals the app's country ISO value. With
     * no match it returns "", which bindMainMenu treats as no image.
     */
    private String getCountryImageUrl() {
        String url = "";
        List<ListOfCountry> countries = MemCache.getAppConfig().getListOfCountries();
        for (ListOfCountry country : countries) {
            if (country.getCountryId().equals(App.getAppCountryISO())) {
                url = country.getImageUrl();
                break;
            }
        }
        return url;
    }
}
