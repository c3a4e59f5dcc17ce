// Stand-in for ExpandableLayout (net.cachapa.expandablelayout.ExpandableLayout): a FrameLayout whose height opens and closes over its child.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    public interface OnExpansionUpdateListener {
        /** state: 0 collapsed, 1 collapsing, 2 expanding, 3 expanded. */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private static final int COLLAPSED = 0, COLLAPSING = 1, EXPANDING = 2, EXPANDED = 3;

    /**
     * Expansion is not saved across recreation here, unlike the library, which keeps it in the
     * view's saved instance state.
     */
    private float expansion;
    private int state = COLLAPSED;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        super(context);
    }

    /**
     * Layout attributes such as el_expanded and el_duration are ignored here, so the view always
     * starts collapsed, while the library reads them.
     */
    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    private void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) {
            return;
        }
        float target = expand ? 1f : 0f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate) {
            setExpansion(target, expand ? EXPANDING : COLLAPSING);
            return;
        }
        final int moving = expand ? EXPANDING : COLLAPSING;
        state = moving;
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(interpolator);
        animator.setDuration(300);
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue(), moving));
        animator.start();
    }

    private void setExpansion(float value, int moving) {
        expansion = value;
        state = moving == EXPANDING && value == 1f ? EXPANDED : moving == COLLAPSING && value == 0f ? COLLAPSED : moving;
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(value, state);
        }
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }
}
