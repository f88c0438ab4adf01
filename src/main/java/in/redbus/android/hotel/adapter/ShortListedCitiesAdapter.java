/*
 * Shows the shortlisted hotel cities read from SnappyDbHelper in a RecyclerView, one row per city
 * with its name and hotel count. onCreateViewHolder and onBindViewHolder forward to the overloaded
 * a methods, and every method first runs an EvdezoCrashReporter patch when one is returned and
 * callSuper() is false. Tapping a row's delete icon removes that city from storage, and a() then
 * reloads the whole list, finishing the host Activity when nothing is left, so context must be an
 * Activity. Tapping the row itself opens NewShortListedHotelsListActivity with the city's id and
 * name as extras.
 */
package in.redbus.android.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.redbus.android.R;
import in.redbus.android.hotel.srpv2.activity.NewShortListedHotelsListActivity;
import in.redbus.android.persistance.ShortListedHotelItems;
import in.redbus.android.persistance.SnappyDbHelper;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.List;

@EvdezoInclude
public class ShortListedCitiesAdapter extends RecyclerView.Adapter {
    /**
     * Replaced as a whole on every reload instead of being edited in place, so the rows always
     * match what storage holds.
     */
    private List<ShortListedHotelItems> cities;
    private final Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesAdapter.class, "onBindViewHolder", RecyclerView.ViewHolder.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, position}).toPatchJoinPoint());
        } else {
            // The cast relies on the holder having been built by a(ViewGroup, int), which creates
            // only the inner ViewHolder type.
            a((ViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesAdapter.class, "onCreateViewHolder", ViewGroup.class, int.class);
        if (patch != null && !patch.callSuper()) {
            return (RecyclerView.ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, viewType}).toPatchJoinPoint());
        } else {
            return a(parent, viewType);
        }
    }

    public ShortListedCitiesAdapter(Context context) {
        this.context = context;
        // Loaded once here, so later storage changes only reach the list when a() is called.
        cities = SnappyDbHelper.getSnappyDbHelper().getShortListedHotelCities(context);
    }

    public void a() {
        Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesAdapter.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // Re-reads all cities from storage rather than removing a single entry, which is why a
            // full notifyDataSetChanged follows.
            cities = SnappyDbHelper.getSnappyDbHelper().getShortListedHotelCities(context);
            // After the last city is deleted the size is 0, so the screen closes instead of
            // showing an empty list; the cast throws ClassCastException if context is not an
            // Activity.
            if (cities.size() > 0)
                notifyDataSetChanged();
            else {
                ((Activity) context).finish();
            }

        }
    }

    public ViewHolder a(ViewGroup parent, int viewType) {
        Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesAdapter.class, "a", ViewGroup.class, int.class);
        if (patch != null && !patch.callSuper()) {
            return (ViewHolder) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{parent, viewType}).toPatchJoinPoint());
        } else {

            // Inflating with a null parent means the layout_* attributes on the item layout's root
            // are not applied.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_shortlisted_hotels_cities, null);
            return new ViewHolder(itemView);
        }
    }

    public void a(ViewHolder holder, int position) {
        Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesAdapter.class, "a", ViewHolder.class, int.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{holder, position}).toPatchJoinPoint());
        } else {
            ShortListedHotelItems city = cities.get(position);
            // A city named Goa holding 3 hotels is shown as "Goa (3)".
            String cityNameText = city.getCityName() + " (" + city.getHotels().size() + ")";
            holder.cityText.setText(cityNameText);
        }
    }

    @Override
    public int getItemCount() {
        Patch patch = EvdezoCrashReporter.getPatch(ShortListedCitiesAdapter.class, "getItemCount", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint()));
        }
        return cities.size();
    }

    @EvdezoInclude
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView deleteButton;
        final TextView cityText;

        public ViewHolder(View itemView) {
            super(itemView);
            deleteButton = (ImageView) itemView.findViewById(R.id.img_delete_city);
            cityText = (TextView) itemView.findViewById(R.id.text_cities_hotels);
            // The delete icon and the whole row share this listener, and onClick tells them apart
            // by the clicked view's id.
            deleteButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Patch patch = EvdezoCrashReporter.getPatch(ViewHolder.class, "onClick", View.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
            } else {
                // The position is NO_POSITION while the row is being removed or the data change is
                // not yet laid out, and using it would index cities with -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                switch (v.getId()) {
                    case R.id.img_delete_city:
                        ShortListedHotelItems city = cities.get(getAdapterPosition());
                        SnappyDbHelper.getSnappyDbHelper().removeShortListedCity(city.getCityId(), context);
                        // Reloads from storage so the deleted city disappears, or closes the
                        // Activity if it was the last one.
                        ShortListedCitiesAdapter.this.a();
                        break;

                    // Clicks on itemView reach this case only if the item layout's root carries
                    // the city_row_container id.
                    case R.id.city_row_container:
                        Intent intent = new Intent(context, NewShortListedHotelsListActivity.class);
                        intent.putExtra("extra_city_id", cities.get(getAdapterPosition()).getCityId());
                        intent.putExtra("extra_city_name", cities.get(getAdapterPosition()).getCityName());
                        context.startActivity(intent);
                        break;

                }
            }
        }
    }
}
