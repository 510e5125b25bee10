/*
 * Stand-in for handmark Android-PullToRefresh: com.handmark.pulltorefresh.library.PullToRefreshBase
 * (library not served by the registry). A vertical container holding a header label, the refreshable
 * view (inside a frame that can also hold an empty view) and a footer label. Dragging down while the
 * view is at its start, or up while it is at its end, past a threshold and releasing calls the refresh
 * listener, as the library does; onRefreshComplete hides the label again.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls refresh the view. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPull() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the end the refresh was pulled from. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final FrameLayout wrapper;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final int threshold;
    private Mode mode = Mode.PULL_FROM_START;
    /** The end of the pull under way or of the running refresh. */
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean dragging;
    private boolean refreshing;
    private float initialY;
    private float lastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        // No ptr* XML attributes such as ptrMode are read here, unlike the library, so the mode
        // can only be set in code.
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        header = newLabel(context);
        footer = newLabel(context);
        wrapper = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        wrapper.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when a pull down may start (the view shows its first item). */
    protected abstract boolean isReadyForPullStart();

    /** True when a pull up may start (the view shows its last item). */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    protected FrameLayout getRefreshableViewWrapper() {
        return wrapper;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Shows the refreshing state and calls the listener, as a completed pull would. */
    public final void setRefreshing() {
        if (!refreshing) {
            startRefresh();
        }
    }

    /**
     * Hides the label at once, where the library scrolls the header back with an animation.
     */
    public final void onRefreshComplete() {
        refreshing = false;
        showLabel(0, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mode.permitsPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY());
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mode.permitsPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = ev.getY();
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfPulled(ev.getY());
                }
                if (dragging) {
                    lastY = ev.getY();
                    showLabel(pulled(), pulled() >= threshold ? "松开刷新" : currentMode == Mode.PULL_FROM_START ? "下拉刷新" : "上拉加载");
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (pulled() >= threshold && !refreshing && (onRefreshListener != null || onRefreshListener2 != null)) {
                    startRefresh();
                } else if (!refreshing) {
                    showLabel(0, null);
                }
                return true;
            default:
                return false;
        }
    }

    private void startDragIfPulled(float y) {
        float dy = y - lastY;
        if (refreshing || Math.abs(dy) <= touchSlop) {
            return;
        }
        if (mode.showHeader() && dy > 0 && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
            dragging = true;
        } else if (mode.showFooter() && dy < 0 && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
            dragging = true;
        }
    }

    /** The pulled distance in the direction of the pull, after friction. */
    private int pulled() {
        float d = (lastY - initialY) / FRICTION;
        return (int) Math.max(0, currentMode == Mode.PULL_FROM_START ? d : -d);
    }

    /**
     * A plain text label is resized to the pulled height, where the library scrolls a loading
     * layout with icon and animation into view.
     */
    private void showLabel(int height, CharSequence text) {
        TextView label = currentMode == Mode.PULL_FROM_END ? footer : header;
        (label == header ? footer : header).getLayoutParams().height = 0;
        label.getLayoutParams().height = height;
        label.setText(text);
        requestLayout();
    }

    private void startRefresh() {
        // The listener is called at once, where the library calls it only after scrolling the
        // header into view.
        refreshing = true;
        showLabel(threshold, "正在刷新…");
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }
}
