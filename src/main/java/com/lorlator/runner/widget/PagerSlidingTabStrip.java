/*
 * Draws a horizontally scrolling row of text tabs, one per page title of the attached ViewPager,
 * and keeps it in step with page selection. setViewPager builds the tabs through
 * notifyDataSetChanged, and updateTabStyles reapplies background, size and colours, marking the
 * current tab. onDraw paints the underline, the indicator under the current tab and the dividers.
 * Text-style setters restyle the tabs, while setters for drawn parts only invalidate.
 */
package com.lorlator.runner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip over a ViewPager (astuetz PagerSlidingTabStrip style): one text tab per page title, an
 * indicator under the current tab, an underline along the bottom; tapping a tab selects its page.
 * Additions of this app: a selected text colour, an indicator inset, a tab background colour and
 * tabs that can be made unusable.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int currentPosition;
    private boolean shouldExpand;
    private int dividerColor = Color.TRANSPARENT;
    private int textSize;
    private int textColor = Color.DKGRAY;
    private int selectedTextColor = Color.BLACK;
    private int underlineColor = Color.LTGRAY;
    private int underlineHeight;
    private int indicatorColor = Color.BLACK;
    private int indicatorHeight;
    private int indicatorPadding;
    private int tabBackground = Color.TRANSPARENT;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the strip's width, so expanded tabs with weight
        // fill it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline, indicator and dividers
        // would not appear.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // The default text size of 14sp is converted to pixels because updateTabStyles applies
        // textSize as COMPLEX_UNIT_PX; on a density-2 screen with default font scale that is 28px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        underlineHeight = (int) density;
        indicatorHeight = (int) (3 * density);
    }

    /** Builds one tab per page of the pager's adapter and follows its page changes. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // A selection updates currentPosition, the text colours and the drawn indicator together.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                invalidate();
            }
        });
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // A pager without an adapter yields no tabs; setViewPager must have run before this, since
        // pager is read unchecked.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Expanded tabs get width 0 and weight 1, so they split the width equally; otherwise
            // each tab is as wide as its title plus 12dp padding on each side.
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Rebuilt tabs are new views, so the styles are applied again, and any tab made unusable
        // before is usable again.
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setBackgroundColor(tabBackground);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        // getChildAt returns null for a position with no tab, for example when there are no tabs,
        // and the indicator is then skipped.
        View current = tabsContainer.getChildAt(currentPosition);
        if (current != null) {
            paint.setColor(indicatorColor);
            // Example: a tab spanning 100 to 300px with indicatorPadding 10 gets an indicator from
            // 110 to 290px, indicatorHeight tall at the bottom.
            canvas.drawRect(current.getLeft() + indicatorPadding, height - indicatorHeight,
                    current.getRight() - indicatorPadding, height, paint);
        }
        paint.setColor(dividerColor);
        // With n tabs, n-1 dividers are drawn at each tab's right edge, from a quarter to three
        // quarters of the height; the default transparent colour hides them until setDividerColor.
        for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), height / 4f, tab.getRight(), height * 3 / 4f, paint);
        }
    }

    /** Makes the tab at position unusable: greyed out and no longer selecting its page. */
    public void setUnuesableById(int position) {
        // Must be called after the tabs are built; an out-of-range position does nothing.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            tab.setEnabled(false);
            tab.setClickable(false);
            // With the listener removed, a tap no longer calls setCurrentItem; the page can still
            // be reached by swiping the pager.
            tab.setOnClickListener(null);
            tab.setAlpha(0.4f);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        // Before setViewPager there are no tabs, so the value is only stored and used when they
        // are built.
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(int textSizePx) {
        textSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColorResource(int resId) {
        textColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    public void setSelectedTextColorResource(int resId) {
        selectedTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles();
    }

    public void setUnderlineColorResource(int resId) {
        underlineColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    /** In pixels. */
    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    public void setIndicatorColorResource(int resId) {
        indicatorColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    /** In pixels. */
    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    /** Inset of the indicator from each side of its tab, in pixels. */
    public void setIndicatorPadding(int px) {
        indicatorPadding = px;
        invalidate();
    }

    /** Background colour of every tab. */
    public void setTabBackground(int color) {
        tabBackground = color;
        updateTabStyles();
    }
}
