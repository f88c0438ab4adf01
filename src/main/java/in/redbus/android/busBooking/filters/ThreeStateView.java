/*
 * Provides a tappable sort toggle that cycles through three states and reports each change to one
 * listener with its view id. A title and two icons come from XML attributes. A tap on the
 * container moves INACTIVE to ASC, ASC to DESC, and DESC back to INACTIVE, updating the text
 * colour, icon and rotating arrow. setState and reset let the owner drive the state directly; only
 * setState calls the listener.
 */
package in.redbus.android.busBooking.filters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.redbus.android.R;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class ThreeStateView extends LinearLayout implements View.OnClickListener {

    private final TextView textView;
    private final ImageView icon, arrowImage;
    private ThreeStateViewListener listener;
    /**
     * Starts as INACTIVE. isSorted treats ASC and DESC as active.
     */
    private State state;
    private String title;
    private Drawable inactiveIcon;
    private Drawable activeIcon;

    @EvdezoInclude
    public enum State{INACTIVE, ASC, DESC};

    public ThreeStateView(Context context) {
        this(context, null);
    }

    public ThreeStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.three_state_layout, this, true);
        // Styleable indexes 0, 1 and 2 hold the title, the inactive icon and the active icon.
        // Without attrs all three stay null.
        if(attrs!=null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThreeStateView, 0, 0);
            title = a.getString(0);
            inactiveIcon = a.getDrawable(1);
            activeIcon = a.getDrawable(2);
            a.recycle();
        }
        icon=(ImageView) view.findViewById(R.id.icon);
        arrowImage=(ImageView) view.findViewById(R.id.three_state_img);
        textView=(TextView) view.findViewById(R.id.three_state_text);
        RelativeLayout container=(RelativeLayout) view.findViewById(R.id.three_state_container);
        textView.setText(title);
        icon.setImageDrawable(inactiveIcon);
        container.setOnClickListener(this);
        state= State.INACTIVE;
    }

    public void setListener(ThreeStateViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        cycleState();
    }

    /**
     * Unlike cycleState, this calls the listener without a null check, so setListener must come
     * first.
     */
    public void setState(State state){
        this.state = state;
        if(state== State.INACTIVE){
            applyInactiveAppearance();
        } else if (state== State.DESC) {
            applyActiveAppearance(State.DESC);
        }else {
            applyActiveAppearance(State.INACTIVE);
        }
        listener.onStateChanged(getId(), state);
    }

    /**
     * Makes no listener call, which lets SortingView reset sibling toggles from inside its own
     * onStateChanged without recursion.
     */
    public void reset(){
        state = State.INACTIVE;
        applyInactiveAppearance();
    }

    /**
     * Listener is told after the new state and its appearance are applied, so getState already
     * returns the new value.
     */
    private void cycleState(){
        switch (state){
            case INACTIVE:
                state = State.ASC;
                applyActiveAppearance(State.ASC);
                break;
            case ASC:
                state = State.DESC;
                applyActiveAppearance(State.DESC);
                break;
            case DESC:
                state = State.INACTIVE;
                applyInactiveAppearance();
                break;
        }
        if(listener!=null) {
            listener.onStateChanged(getId(), state);
        }
    }

    /**
     * The argument only picks the arrow animation: DESC rotates it from 180 back to 0 degrees, and
     * the other values rotate it from 0 to 180 degrees.
     */
    private void applyActiveAppearance(State state){
        textView.setTextColor(getContext().getResources().getColor(R.color.brand_color));
        arrowImage.setVisibility(VISIBLE);
        icon.setImageDrawable(activeIcon);
        ObjectAnimator anim;
        switch (state){
            case INACTIVE:
                anim = ObjectAnimator.ofFloat(arrowImage, "rotation", 0f, 180f);
                anim.start();
                break;
            case ASC:
                anim = ObjectAnimator.ofFloat(arrowImage, "rotation", 0f, 180f);
                anim.start();
                break;
            case DESC:
                anim = ObjectAnimator.ofFloat(arrowImage, "rotation", 180f, 0f);
                anim.start();
                break;
        }

    }

    /**
     * Hides the arrow, so it is shown again only by applyActiveAppearance.
     */
    private void applyInactiveAppearance(){
        textView.setTextColor(Color.GRAY);
        arrowImage.setVisibility(GONE);
        icon.setImageDrawable(inactiveIcon);
    }

    public State getState() {
        return state;
    }

    public boolean isSorted(){
        return (state== State.ASC || state== State.DESC);
    }

    public interface ThreeStateViewListener{
        void onStateChanged(int id, State state);
    }
}
