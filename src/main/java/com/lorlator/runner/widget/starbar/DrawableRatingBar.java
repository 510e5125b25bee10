package com.lorlator.runner.widget.starbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorlator.runner.R;

/**
 * A row of five stars for rating an order: a tap on the n-th star rates n. When not set
 * manual (read-only), taps change nothing and only setRating draws the stars.
 */
public class DrawableRatingBar extends LinearLayout {
    private static final int MAX_RATING = 5;

    private int rating;
    private boolean manually = true;
    private OnRatingChangeListener listener;

    public DrawableRatingBar(Context context) {
        this(context, null);
    }

    public DrawableRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Each star gets 4dp of padding, so stars sit 8dp apart.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < MAX_RATING; i++) {
            final int starRating = i + 1;
            ImageView star = new ImageView(context);
            star.setPadding(gap, gap, gap, gap);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In read-only mode taps do nothing; setRating still redraws.
                    if (manually) {
                        select(starRating);
                    }
                }
            });
            addView(star);
        }
        // Rating is already 0 and no listener is set yet, so no callback fires.
        setRating(0);
    }

    /**
     * Draws first. onRatingChanged fires only if the value changed, before onRatingSelected, which
     * fires even on the current star.
     */
    private void select(int selected) {
        setRating(selected);
        if (listener != null) {
            listener.onRatingSelected(selected);
        }
    }

    /** Draws the first rating stars lit (0..5). */
    public void setRating(int rating) {
        int old = this.rating;
        // Clamped to 0..5, e.g. 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(MAX_RATING, rating));
        for (int i = 0; i < MAX_RATING; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < this.rating ? R.drawable.star_on : R.drawable.star_off);
        }
        if (listener != null && old != this.rating) {
            // The second argument is the difference, e.g. 2 to 5 gives 3 and 5 to 1 gives -4.
            listener.onRatingChanged(this.rating, this.rating - old);
        }
    }

    public int getRating() {
        return rating;
    }

    /** false: read-only (a saved rating is only shown). */
    public void setManually(boolean manually) {
        this.manually = manually;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public interface OnRatingChangeListener {
        /** The drawn rating changed; onlySelectRating is the change. */
        void onRatingChanged(int currentRating, int onlySelectRating);

        /** The user picked a rating by tapping a star. */
        void onRatingSelected(int selectedRating);
    }
}
