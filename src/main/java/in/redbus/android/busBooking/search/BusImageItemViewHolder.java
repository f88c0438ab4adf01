/*
 * Adds an operator logo, a source-destination line and a rating block to the base bus row. bind
 * runs the base binding first. It then shows a logo only when the app config allows logos and the
 * bus has a logo path, replacing the operator name with the logo once Picasso loads it. Finally it
 * shows the source-destination text when present and sets the rating layout's visibility from two
 * possible rating sources.
 */
package in.redbus.android.busBooking.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.data.objects.search.BusData;
import com.lorralin.core.utils.data.MemCache;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class BusImageItemViewHolder extends BusViewHolder {
    private final ImageView logoView;
    private final TextView sourceDestText;

    public BusImageItemViewHolder(View view) {
        super(view);
        logoView = (ImageView) itemView.findViewById(R.id.travels_img);
        sourceDestText = (TextView) itemView.findViewById(R.id.source_dest_txt);
        // The logo starts hidden and becomes visible only after a successful load.
        logoView.setVisibility(View.GONE);
    }

    @Override
    protected void bind(final BusData busData) {
        // Looked up under the name "a" with a BusData parameter. A patch asking for callSuper runs
        // only the base binding, so none of the logo, route or rating handling below happens.
        Patch patch  =  EvdezoCrashReporter.getPatch(BusImageItemViewHolder.class, "a", BusData.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{busData})
                        .toPatchJoinPoint());
            } else {
                super.bind(busData);
            }
        } else {
            // The base binding runs first, so the visibility choices made below are applied after
            // it.
            super.bind(busData);
            // A null config or disabled logos hides the logo and leaves the name's visibility as
            // the base binding set it.
            if (MemCache.getAppConfig() != null && MemCache.getAppConfig().isLogoToBeDispalyed()) {
                // A null or empty logo path skips the request and keeps the name visible.
                if (busData.getLogoPath() != null && !busData.getLogoPath().equals("")) {
                    // The name stays visible while the logo loads, so the row is never left
                    // without either.
                    travelsNameText.setVisibility(View.VISIBLE);
                    logoView.setVisibility(View.GONE);
                    // Show the operator logo in place of the name once it has loaded
                    Picasso.with(App.getContext())
                            .load(busData.getLogoFullPath())
                            .into(logoView, new Callback() {
                                @Override
                                public void onSuccess() {
                                    Patch patch  =  EvdezoCrashReporter.getPatch(getClass(), "onSuccess", null);
                                    if (patch != null && !patch.callSuper()) {
                                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                                .setClassOfMethod(patch.getClassForPatch())
                                                .setMethod(patch.getMethodForPatch()).setTarget(this)
                                                .setArguments(new Object[0]).toPatchJoinPoint());
                                    } else {
                                        logoView.setVisibility(View.VISIBLE);
                                        travelsNameText.setVisibility(View.GONE);
                                        // With a travels name of "Travels X" and a bus travel of
                                        // "Sleeper", the type line becomes "Travels X, Sleeper".
                                        // The name moves into this line because the name view is
                                        // hidden.
                                        travelTypeText.setText(busData.getTravelsName() + ", " + busData.getBusTravel());
                                    }
                                }

                                @Override
                                public void onError() {
                                    Patch patch  =  EvdezoCrashReporter.getPatch(getClass(), "onError", null);
                                    if (patch != null && !patch.callSuper()) {
                                        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                                                .setClassOfMethod(patch.getClassForPatch())
                                                .setMethod(patch.getMethodForPatch()).setTarget(this)
                                                .setArguments(new Object[0]).toPatchJoinPoint());
                                    } else {
                                        logoView.setVisibility(View.GONE);
                                        travelsNameText.setVisibility(View.VISIBLE);
                                        // On a failed load, the name view stays visible, so the
                                        // type line shows only the bus travel.
                                        travelTypeText.setText(busData.getBusTravel());
                                    }
                                }
                            });
                } else {
                    logoView.setVisibility(View.GONE);
                    travelsNameText.setVisibility(View.VISIBLE);
                }
            } else {
                logoView.setVisibility(View.GONE);
            }
            // A null or empty source-destination string hides the line, so a reused holder does
            // not keep a previous bus's text.
            if (busData.getSourceDest() != null && !busData.getSourceDest().equals("")) {
                sourceDestText.setVisibility(View.VISIBLE);
                sourceDestText.setText(busData.getSourceDest());
            } else {
                sourceDestText.setVisibility(View.GONE);
            }
            // The holder's own rating needs a total other than -1 and non-null details. The
            // operator rating is checked only if that fails. For example, with busRating null and
            // an operator total of 4, the layout is shown.
            if (busRating != null && busRating.getTotRt()!= -1 && busRating.getRatingDetails()!= null) {
                ratingsLayout.setVisibility(View.VISIBLE);
            }else if(busData.getOperatorBusRating() != null && busData.getOperatorBusRating().getTotRt() != -1) {
                ratingsLayout.setVisibility(View.VISIBLE);
            }else{
                ratingsLayout.setVisibility(View.GONE);
            }
        }
    }

}
