/*
 * Holds typed references to the views of the layout_bus_details_why_book_this_bus layout, so
 * callers can reach them without doing their own ID lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind finds each required child, wraps three included
 * sub-layouts in their own binding objects, and passes everything to the constructor. If a child
 * is absent, bind throws a NullPointerException naming that ID, so a returned instance has every
 * field set. The root must be a ConstraintLayout, because bind casts it both for rootView and for
 * the container field.
 */
package in.redbus.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVGImageView;

import in.redbus.android.R;

public final class LayoutBusDetailsWhyBookThisBusBinding implements ViewBinding {
    /**
     * Top view of the inflated tree and the value getRoot returns; tvWhyBookThisBusContainer
     * refers to this same instance.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout busFeaturesCard;

    /**
     * Not a View but the binding object of an included sub-layout, built in bind from the child
     * with ID layoutPayAtBus; the sub-layout's own views are reached through its fields, and the
     * same holds for the next two fields.
     */
    @NonNull
    public final ViewPayAtBusProgramBinding layoutPayAtBus;

    @NonNull
    public final PersonalizationRecommendationBusdetailsBinding layoutPerzRecommendation;

    @NonNull
    public final ViewPrimoMoreInfoBinding layoutPrimoBuses;

    @NonNull
    public final TextView newTag;

    @NonNull
    public final TextView noBusDetailsView;

    @NonNull
    public final RecyclerView rvPersuationList;

    @NonNull
    public final RecyclerView rvProgramList;

    @NonNull
    public final SVGImageView svgImageViewBusFeature;

    @NonNull
    public final TextView tvNextBp;

    @NonNull
    public final TextView tvWhyBookThisBus;

    /**
     * Same object as rootView: bind casts the root instead of searching for an ID, so anything
     * done to one is done to the other.
     */
    @NonNull
    public final ConstraintLayout tvWhyBookThisBusContainer;

    @NonNull
    public final TextView tvYBookBusText;

    /**
     * Stores each reference as given, with no lookup or check; bind is the path that ensures they
     * all come from one inflated tree.
     */
    public LayoutBusDetailsWhyBookThisBusBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout busFeaturesCard, @NonNull ViewPayAtBusProgramBinding layoutPayAtBus,
            @NonNull PersonalizationRecommendationBusdetailsBinding layoutPerzRecommendation,
            @NonNull ViewPrimoMoreInfoBinding layoutPrimoBuses, @NonNull TextView newTag,
            @NonNull TextView noBusDetailsView, @NonNull RecyclerView rvPersuationList,
            @NonNull RecyclerView rvProgramList, @NonNull SVGImageView svgImageViewBusFeature,
            @NonNull TextView tvNextBp, @NonNull TextView tvWhyBookThisBus,
            @NonNull ConstraintLayout tvWhyBookThisBusContainer, @NonNull TextView tvYBookBusText) {
        this.rootView = rootView;
        this.busFeaturesCard = busFeaturesCard;
        this.layoutPayAtBus = layoutPayAtBus;
        this.layoutPerzRecommendation = layoutPerzRecommendation;
        this.layoutPrimoBuses = layoutPrimoBuses;
        this.newTag = newTag;
        this.noBusDetailsView = noBusDetailsView;
        this.rvPersuationList = rvPersuationList;
        this.rvProgramList = rvProgramList;
        this.svgImageViewBusFeature = svgImageViewBusFeature;
        this.tvNextBp = tvNextBp;
        this.tvWhyBookThisBus = tvWhyBookThisBus;
        this.tvWhyBookThisBusContainer = tvWhyBookThisBusContainer;
        this.tvYBookBusText = tvYBookBusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflater has nothing to build layout params from; the root's
     * layout_ attributes in the XML are dropped and the root stays detached.
     */
    @NonNull
    public static LayoutBusDetailsWhyBookThisBusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBusDetailsWhyBookThisBusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can turn the root's layout_ attributes into
        // matching layout params; attachToRoot stays false and attaching is left to the flag
        // below. When attachToParent is true, parent must be non-null, since addView is called on
        // it directly.
        View root = inflater.inflate(R.layout.layout_bus_details_why_book_this_bus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // while the root is already inside the parent.
        return bind(root);
    }

    @NonNull
    public static LayoutBusDetailsWhyBookThisBusBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out to report its ID.
        int id;
        // A failed lookup breaks out of this labeled block, jumping past the return to the error
        // path. id always holds the ID of the view just sought, so after a break it names the
        // missing one. For example, if bus_features_card is found but layoutPayAtBus is not, id
        // equals R.id.layoutPayAtBus at the break and the message names that resource.
        missingId: {
            id = R.id.bus_features_card;
            LinearLayout busFeaturesCard = ViewBindings.findChildViewById(rootView, id);
            if (busFeaturesCard == null) {
                break missingId;
            }

            id = R.id.layoutPayAtBus;
            View layoutPayAtBus = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayAtBus == null) {
                break missingId;
            }
            // The included layout is found as a plain View and then wrapped by its own binding's
            // bind; any failure inside that nested bind comes from that class, not from this
            // block.
            ViewPayAtBusProgramBinding binding_layoutPayAtBus = ViewPayAtBusProgramBinding.bind(layoutPayAtBus);

            id = R.id.layout_perz_recommendation;
            View layoutPerzRecommendation = ViewBindings.findChildViewById(rootView, id);
            if (layoutPerzRecommendation == null) {
                break missingId;
            }
            PersonalizationRecommendationBusdetailsBinding binding_layoutPerzRecommendation = PersonalizationRecommendationBusdetailsBinding.bind(layoutPerzRecommendation);

            id = R.id.layout_primo_buses;
            View layoutPrimoBuses = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrimoBuses == null) {
                break missingId;
            }
            ViewPrimoMoreInfoBinding binding_layoutPrimoBuses = ViewPrimoMoreInfoBinding.bind(layoutPrimoBuses);

            id = R.id.new_tag;
            TextView newTag = ViewBindings.findChildViewById(rootView, id);
            if (newTag == null) {
                break missingId;
            }

            id = R.id.no_bus_details_view;
            TextView noBusDetailsView = ViewBindings.findChildViewById(rootView, id);
            if (noBusDetailsView == null) {
                break missingId;
            }

            id = R.id.rv_persuation_list;
            RecyclerView rvPersuationList = ViewBindings.findChildViewById(rootView, id);
            if (rvPersuationList == null) {
                break missingId;
            }

            id = R.id.rv_program_list;
            RecyclerView rvProgramList = ViewBindings.findChildViewById(rootView, id);
            if (rvProgramList == null) {
                break missingId;
            }

            id = R.id.svgImageView_bus_feature;
            SVGImageView svgImageViewBusFeature = ViewBindings.findChildViewById(rootView, id);
            if (svgImageViewBusFeature == null) {
                break missingId;
            }

            id = R.id.tv_next_bp;
            TextView tvNextBp = ViewBindings.findChildViewById(rootView, id);
            if (tvNextBp == null) {
                break missingId;
            }

            id = R.id.tv_why_book_this_bus;
            TextView tvWhyBookThisBus = ViewBindings.findChildViewById(rootView, id);
            if (tvWhyBookThisBus == null) {
                break missingId;
            }

            // This cast uses the root itself. If the root is not a ConstraintLayout, a
            // ClassCastException is thrown here, before the final lookup runs.
            ConstraintLayout tvWhyBookThisBusContainer = (ConstraintLayout) rootView;

            id = R.id.tvYBookBusText;
            TextView tvYBookBusText = ViewBindings.findChildViewById(rootView, id);
            if (tvYBookBusText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The argument order must match the
            // constructor's parameters, because several arguments share the TextView type and a
            // swap would still compile.
            return new LayoutBusDetailsWhyBookThisBusBinding((ConstraintLayout) rootView, busFeaturesCard,
                    binding_layoutPayAtBus, binding_layoutPerzRecommendation, binding_layoutPrimoBuses,
                    newTag, noBusDetailsView, rvPersuationList, rvProgramList, svgImageViewBusFeature,
                    tvNextBp, tvWhyBookThisBus, tvWhyBookThisBusContainer, tvYBookBusText);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message; it
        // throws Resources.NotFoundException instead if the ID has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
