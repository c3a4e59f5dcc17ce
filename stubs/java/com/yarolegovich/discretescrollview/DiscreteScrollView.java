// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview.DiscreteScrollView): a horizontal RecyclerView that snaps one item to the centre and reports it.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollListener<T extends ViewHolder> {
        /** scrollPosition: 0 while the current item is centred, towards 1 / -1 as the next / previous item comes in. */
        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    private final List<OnItemChangedListener> itemChangedListeners = new ArrayList<>();
    private final List<ScrollListener> scrollListeners = new ArrayList<>();
    private final LinearLayoutManager layout;
    private final LinearSnapHelper snapHelper = new CentreSnap();
    private final AdapterDataObserver edgesObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            invalidateItemDecorations();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            invalidateItemDecorations();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            invalidateItemDecorations();
        }
    };
    private DiscreteScrollItemTransformer transformer;
    private boolean slideOnFling;
    private int slideOnFlingThreshold = 2100;
    private int currentItem = NO_POSITION;
    private int pendingPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Always horizontal here, whereas the library view can be turned vertical with
        // setOrientation. A later setLayoutManager call is accepted here and would replace this
        // manager, though the library view throws on it.
        layout = new LinearLayoutManager(context, HORIZONTAL, false);
        setLayoutManager(layout);
        addItemDecoration(new EdgeSpace());
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                applyTransform();
                notifyScroll();
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                if (state == SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(edgesObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(edgesObserver);
        }
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    public void setSlideOnFlingThreshold(int threshold) {
        this.slideOnFlingThreshold = threshold;
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemChangedListeners.add(listener);
    }

    public void addScrollListener(ScrollListener<?> listener) {
        scrollListeners.add(listener);
    }

    public int getCurrentItem() {
        return pendingPosition != NO_POSITION ? pendingPosition : Math.max(currentItem, 0);
    }

    /** Jumps so that the item at position is centred; it becomes the current item after layout. */
    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }
        };
        scroller.setTargetPosition(position);
        layout.startSmoothScroll(scroller);
    }

    /** Without slide-on-fling (or below its threshold) a fling moves one item. */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        int speed = Math.abs(velocityX);
        if (getAdapter() == null || speed < getMinFlingVelocity() || (slideOnFling && speed >= slideOnFlingThreshold)) {
            return super.fling(velocityX, velocityY);
        }
        int target = getCurrentItem() + (velocityX > 0 ? 1 : -1);
        smoothScrollToPosition(Math.max(0, Math.min(getAdapter().getItemCount() - 1, target)));
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingPosition != NO_POSITION) {
            View pending = layout.findViewByPosition(pendingPosition);
            if (pending != null) {
                pendingPosition = NO_POSITION;
                scrollBy(distanceToCentre(pending), 0);
            } else if (getAdapter() != null && pendingPosition >= getAdapter().getItemCount()) {
                pendingPosition = NO_POSITION;
            }
        }
        applyTransform();
        if (getScrollState() == SCROLL_STATE_IDLE) {
            updateCurrentItem();
        }
    }

    /** The edge room depends on this view's width: work it out again once the width is known. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidateItemDecorations();
    }

    private int distanceToCentre(View child) {
        return (child.getLeft() + child.getRight()) / 2 - (getPaddingLeft() + getWidth() - getPaddingRight()) / 2;
    }

    private void applyTransform() {
        if (transformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getWidth() > 0) {
                float position = distanceToCentre(child) / (float) child.getWidth();
                transformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
            }
        }
    }

    private void updateCurrentItem() {
        View centred = snapHelper.findSnapView(layout);
        int position = centred == null ? NO_POSITION : getChildAdapterPosition(centred);
        if (position == NO_POSITION || position == currentItem) {
            return;
        }
        currentItem = position;
        ViewHolder holder = getChildViewHolder(centred);
        for (OnItemChangedListener listener : itemChangedListeners) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    private void notifyScroll() {
        View current = currentItem == NO_POSITION ? null : layout.findViewByPosition(currentItem);
        if (scrollListeners.isEmpty() || current == null || current.getWidth() == 0) {
            return;
        }
        float scrollPosition = Math.max(-1f, Math.min(1f, -distanceToCentre(current) / (float) current.getWidth()));
        int last = getAdapter().getItemCount() - 1;
        int newPosition = Math.max(0, Math.min(last, currentItem + (scrollPosition >= 0 ? 1 : -1)));
        ViewHolder currentHolder = getChildViewHolder(current);
        ViewHolder newHolder = findViewHolderForAdapterPosition(newPosition);
        for (ScrollListener listener : scrollListeners) {
            listener.onScroll(scrollPosition, currentItem, newPosition, currentHolder, newHolder);
        }
    }

    /** Snaps by the items' own centres (the edge room below is not part of an item). */
    private final class CentreSnap extends LinearSnapHelper {
        @Override
        public View findSnapView(LayoutManager layoutManager) {
            View closest = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (closest == null || Math.abs(distanceToCentre(child)) < Math.abs(distanceToCentre(closest))) {
                    closest = child;
                }
            }
            return closest;
        }

        @Override
        public int[] calculateDistanceToFinalSnap(LayoutManager layoutManager, View targetView) {
            return new int[]{distanceToCentre(targetView), 0};
        }
    }

    /** Room before the first and after the last item, so that they too can be centred. */
    private static final class EdgeSpace extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect out, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            int last = state.getItemCount() - 1;
            if (position != 0 && position != last) {
                return;
            }
            int width = view.getLayoutParams().width;
            if (width < 0) {
                int mode = width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
                view.measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), mode),
                        MeasureSpec.makeMeasureSpec(parent.getHeight(), MeasureSpec.AT_MOST));
                width = view.getMeasuredWidth();
            }
            int side = Math.max(0, (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - width) / 2);
            if (position == 0) {
                out.left = side;
            }
            if (position == last) {
                out.right = side;
            }
        }
    }
}
