/*
 * Draws a scaled-down seat map. setSeatData keeps the seats and takes the grid size from the
 * highest row and column; onDraw fits square cells into the view, centred over a dark backdrop,
 * and outlines the part given to updateSeatArea. The view starts invisible: showThumbnailView
 * makes it visible and opaque, and startHideAnimation fades it out, then sets it invisible with
 * alpha back at 1. Each setter calls invalidate, so the next frame shows the change.
 */
package zalvotia.event.user.views.seatview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small overview of the whole seat map, shown while the {@link SeatView} is zoomed in or dragged.
 * A frame marks the part of the seat map that the seat view shows.
 */
public class SeatThumbnailView extends View {
    private static final int HIDE_DURATION = 300;
    private static final float SEAT_GAP = 0.15f;

    /**
     * Holds the caller's SeatData objects themselves, so a later change to their state shows at
     * the next redraw.
     */
    private final List<SeatData> mSeats = new ArrayList<>();
    private final RectF mSeatArea = new RectF(0, 0, 1, 1);
    /**
     * Reused for the backdrop, every seat and the frame, so onDraw creates no rectangles while
     * drawing.
     */
    private final RectF mRect = new RectF();
    private final Paint mSeatPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMaxRow;
    private int mMaxCol;

    public SeatThumbnailView(Context context) {
        super(context);
        init(context);
    }

    public SeatThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SeatThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mSeatPaint.setStyle(Paint.Style.FILL);
        mAreaPaint.setStyle(Paint.Style.STROKE);
        mAreaPaint.setStrokeWidth(Utils.dp2px(context, 1));
        mAreaPaint.setColor(Color.parseColor("#2DC275"));
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.parseColor("#99000000"));
        // hidden until the seat view is zoomed in
        setVisibility(INVISIBLE);
    }

    public void setSeatData(List<SeatData> list) {
        mSeats.clear();
        // The bounds start over, so a smaller map does not keep the old grid size.
        mMaxRow = mMaxCol = 0;
        if (list != null) {
            for (SeatData data : list) {
                mSeats.add(data);
                mMaxRow = Math.max(mMaxRow, data.point.x);
                mMaxCol = Math.max(mMaxCol, data.point.y);
            }
        }
        invalidate();
    }

    public void clearSeatData() {
        mSeats.clear();
        mMaxRow = mMaxCol = 0;
        mSeatArea.set(0, 0, 1, 1);
        setVisibility(INVISIBLE);
        invalidate();
    }

    /**
     * @param area the part of the seat map on screen, as fractions (0..1) of its width and height.
     */
    public void updateSeatArea(RectF area) {
        if (area == null) {
            return;
        }
        mSeatArea.set(area);
        invalidate();
    }

    public void showThumbnailView() {
        // Cancels a running fade, whose end would otherwise make the view invisible just after it
        // is shown.
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    public void startHideAnimation() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        animate().cancel();
        animate().alpha(0f).setDuration(HIDE_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is removed because the view's animator is reused, and this listener
                // would otherwise also run at the end of later animations.
                animate().setListener(null);
                setVisibility(INVISIBLE);
                setAlpha(1f);
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to draw before the data and the layout exist; this check also keeps the
        // divisions below from dividing by zero.
        if (mSeats.isEmpty() || mMaxRow <= 0 || mMaxCol <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // Taking the smaller cell size lets all columns and rows fit as squares. For example, a
        // 200×100 view with 10 columns and 8 rows gets cells of 12.5, a 125×100 map and a startX
        // of 37.5.
        float cell = Math.min(getWidth() * 1f / mMaxCol, getHeight() * 1f / mMaxRow);
        float mapWidth = cell * mMaxCol;
        float mapHeight = cell * mMaxRow;
        float startX = (getWidth() - mapWidth) / 2f;
        float startY = (getHeight() - mapHeight) / 2f;

        mRect.set(startX, startY, startX + mapWidth, startY + mapHeight);
        canvas.drawRect(mRect, mBackgroundPaint);

        // Each side loses 15% of the cell, so a seat covers 70% of its cell's width.
        float gap = cell * SEAT_GAP;
        for (SeatData data : mSeats) {
            if (data.state == null || SeatData.STATE_NONE.equals(data.state)) {
                continue;
            }
            mSeatPaint.setColor(seatColor(data));
            // Rows and columns count from 1, hence the minus 1.
            float left = startX + (data.point.y - 1) * cell;
            float top = startY + (data.point.x - 1) * cell;
            mRect.set(left + gap, top + gap, left + cell - gap, top + cell - gap);
            canvas.drawRect(mRect, mSeatPaint);
        }

        // The fractions are scaled by the map, not by the whole view, so the frame lines up with
        // the drawn seats.
        mRect.set(startX + mSeatArea.left * mapWidth, startY + mSeatArea.top * mapHeight,
                startX + mSeatArea.right * mapWidth, startY + mSeatArea.bottom * mapHeight);
        canvas.drawRect(mRect, mAreaPaint);
    }

    private int seatColor(SeatData data) {
        if (SeatData.STATE_SELECTED.equals(data.state)) {
            return Color.parseColor("#2DC275");
        }
        if (SeatData.STATE_UNAVAILABLE.equals(data.state)) {
            return Color.GRAY;
        }
        // seatColor must be a colour string that Color.parseColor accepts; otherwise that call
        // throws while drawing.
        return data.seatColor != null ? Color.parseColor(data.seatColor) : Color.WHITE;
    }
}
