/*
 * Builds a compound view from the promo_subscription layout, sizes and optionally hides its texts
 * from XML attributes, and shows a pre-checked subscription checkbox only when the feature config
 * enables promotion subscription. All three constructors end in the three-argument one, which
 * inflates, applies attributes, finds the checkbox and then calls a(). a() and the checkbox
 * listener keep promoSubscribed in step with the box, and callers read it through
 * getPromoSubscriptionState. a(), the listener and the getter each ask the crash reporter for a
 * patch first and, when one exists, run it instead of their own body.
 */
package in.redbus.android.promosubscription;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.R;
import com.lorralin.core.utils.data.MemCache;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class PromoSubscriptionView extends RelativeLayout {

    private TextView promoSubText, promoMessage;
    private CheckBox checkBox;
    /**
     * Text size in sp for promoMessage; it stays 12 when no attributes are passed, as when the
     * view is built in code with the one-argument constructor.
     */
    private int textSize = 12;
    private boolean textVisible = true;
    /**
     * Stays false unless a() finds the feature enabled, so a hidden view reports not subscribed.
     */
    private boolean promoSubscribed;
    View rootView;

    public PromoSubscriptionView(Context context) {
        this(context, null);
    }

    public PromoSubscriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromoSubscriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout's children are added to this view and inflate returns
        // this view, so rootView and this are the same object and hiding rootView hides the whole
        // component.
        rootView = inflater.inflate(R.layout.promo_subscription, this, true);
        promoSubText = (TextView) rootView.findViewById(R.id.promo_sub_text);
        promoMessage = (TextView) rootView.findViewById(R.id.promo_subscription_message);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PromoSubscriptionView, 0, 0);
            // Indices 0 and 1 are positions within R.styleable.PromoSubscriptionView and must
            // follow its attribute order. Defaults, also used when no attributes are given:
            // visible, 12 sp.
            textVisible = a.getBoolean(0, true);
            textSize = a.getInteger(1, 12);
            a.recycle();
        }
        if (!textVisible) {
            // GONE rather than INVISIBLE, so the hidden label takes no layout space.
            promoSubText.setVisibility(GONE);
        }
        // The integer is read as sp, so an attribute value of 16 gives 16 sp text that scales with
        // the user's font setting.
        promoMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        checkBox = (CheckBox) rootView.findViewById(R.id.select_promo_subscription_checkbox);
        // Must run after checkBox is assigned above, since a() checks it and attaches a listener
        // to it.
        a();
    }

    private void a() {
        Patch patch = EvdezoCrashReporter.getPatch(PromoSubscriptionView.class, "a", null);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            if (MemCache.getFeatureConfig().isPromotionSubscriptionEnabled()) {
                // The box is checked and the field set directly before the listener exists, so the
                // starting state does not depend on the listener firing.
                checkBox.setChecked(true);
                promoSubscribed = true;
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Patch patch = EvdezoCrashReporter.getPatch(getClass(), "onCheckedChanged", CompoundButton.class, Boolean.TYPE);
                        if (patch != null) {
                            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{buttonView, new Boolean(isChecked)}).toPatchJoinPoint());
                        } else {
                            promoSubscribed = isChecked;
                        }
                    }
                });
                rootView.setVisibility(VISIBLE);
            } else {
                // Feature off: the whole view is hidden, no listener is set and promoSubscribed
                // keeps its false default.
                rootView.setVisibility(GONE);
            }
        }
    }

    public boolean getPromoSubscriptionState() {
        Patch patch = EvdezoCrashReporter.getPatch(PromoSubscriptionView.class, "getPromoSubscriptionState", null);
        if (patch != null) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint()));
        }
        return promoSubscribed;
    }
}
