/*
 * Draws a zoomable, draggable grid of seats on a Canvas and lets the user pick seats by tapping.
 * setSeatData fills a map of seats and works out the grid size and a fitting scale. onDraw clamps
 * the scale and offset, centres a grid smaller than the view, draws each seat by its state string,
 * and reports the visible part to an attached thumbnail view. onTouchEvent turns one-finger drags,
 * two-finger pinches and taps into offset, scale or selection changes. Selection also takes in the
 * partner cells of multi-seat groups, can be checked by SeatSelectRegular, and is reported to the
 * listener.
 */
package zalvotia.event.user.views.seatview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zalvotia.event.user.R;

public class SeatView extends View {

    /**
     * Touch modes: DRAG starts on the first finger down, ZOOM once a second finger lands more than
     * 10px away, and NONE after any second finger lifts, which stops dragging until the next
     * first-finger down.
     */
    private final static int DRAG = 1;
    private final static int ZOOM = 2;
    private final static int NONE = 0;
    private int mTouchMode;
    /**
     * Finger distance when the second finger went down; performZoomSeat divides the current
     * distance by it.
     */
    private float mInitFingersDis = 1.0f;
    private float mInitScale = 1.0f;
    private float mScale = 1.0f;
    /**
     * Scale at the last applied pinch step; the offset is rescaled by mScale / mLatestScale so
     * that each step only applies the change since the one before.
     */
    private float mLatestScale;
    /**
     * First-finger down point, second-finger down point, and the point of the last applied drag
     * step.
     */
    private PointF mTouchDownPoint, mTouchDown2Point, mTouchEventPoint;

    /**
     * Top-left of the grid in view pixels, before centring; limitCurrentXY keeps it between the
     * view size minus the grid size and zero (or mSeatPaddingX).
     */
    private float mCurrentX;
    private float mCurrentY;

    /**
     * Origin actually used to draw and to hit-test taps; it equals mCurrentX/Y unless the grid is
     * smaller than the view, in which case it is centred.
     */
    private float mDrawStartX;
    private float mDrawStartY;


    private OnChooseSeatListener mChooseSeatListener;
    /**
     * Set only on the first finger down, so move events within 50ms of that moment are ignored.
     */
    private long mTouchDownTime;
    /**
     * Becomes true once a finger has moved more than RANGE_TOUCH_MOVE_OFFSET from its down point,
     * and is reset on up or cancel.
     */
    private boolean isMoveMode;


    //this map save all current seat data
    private Map<String, SeatData> mSeatData;
    /**
     * Row labels handed to SeatNoPainter; they are drawn only when showSeatNo is enabled.
     */
    private List<String> mSeatNo;
    /**
     * Largest column (point.y) and row (point.x) among the seats; they size the grid and bound tap
     * hit-testing.
     */
    private int mMaxCol;
    private int mMaxRow;
    // set max seats can chosen
    private int mMaxSelectedCount;
    //these seats chosen
    private List<SeatData> mSelectedSeats;
    //visible area of the seat view, as fractions of the whole seat map
    private RectF mScreenSeatRect;

    /**
     * Set to true in init and checked on every tap before a seat is toggled.
     */
    private boolean mSelectable;

    /**
     * Unscaled cell size in pixels, converted from SEAT_WIDTH dp; the height uses the same
     * constant, so cells are square.
     */
    private int mSeatWidth;
    private int mSeatHeight;
    private SeatNoPainter mSeatNoPainter;

    /**
     * SEAT_PADDING, SEAT_RADIUS and the text size are not scaled with mScale; the padding is a raw
     * pixel inset on each side of a cell.
     */
    private final static int SEAT_WIDTH = 50;
    private final static int SEAT_RADIUS = 6;
    private final static int SEAT_PADDING = 6;
    private final static int SEAT_STROKE = 2;
    private final static int SEAT_NO_TEXT_SIZE = 26;

    /**
     * The screen drawable spans from SCREEN_TOP to SCREEN_BOTTOM raw pixels above the grid's top
     * edge, whatever the scale.
     */
    private final static int SCREEN_TOP = 130;
    private final static int SCREEN_BOTTOM = 80;

    private Drawable mScreenMovie;
    private PaintFlagsDrawFilter mDrawFilter;
    private int mTouchSlop;
    private BestSeatFinder mBestSeatFinder;
    private boolean isCheckRegularWhilePickSeat;
    private boolean isCheckRegularWhileRecommend;
    private SeatThumbnailView mSeatThumbnailView;

    /**
     * Vertical inset of the white divider lines between selected multi-seat cells, multiplied by
     * mScale.
     */
    private final static int LINE_PADDING = 30;
    private final static int WIDTH_LINE = 2;

    private final static int DEFAULT_DURATION = 150;
    /**
     * Upper limit of the scale and the target of the automatic zoom on the first pick.
     */
    private final static float MAX_SCALE_UP_RANGE_TOP = 0.8f;

    private final static int RANGE_TOUCH_MOVE_INTERVAL = 50;
    private final static int RANGE_TOUCH_MOVE_OFFSET = 10;
    /**
     * Whether a drag should show the thumbnail; true after zooming in, false after pinching back
     * to the minimum scale or clearing data.
     */
    private boolean isZoomSeatView;
    /**
     * Horizontal room for the seat-number column, taken from SeatNoPainter; zero when numbers are
     * hidden.
     */
    private int mSeatPaddingX;

    /**
     * Fit-to-view scale from initSeatScale and the lower bound for zooming.
     */
    private float mMinScale;
    private boolean mShowSeatNo;

    /**
     * With no maxSelectedCount attribute, the selection count is in effect unbounded.
     */
    private final static int DEFAULT_MAX_SELECTED_COUNT = Integer.MAX_VALUE;


    public SeatView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SeatView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        init(context, attrs, defaultStyle, 0);
    }

    @SuppressWarnings("unused")
    public SeatView(Context context, AttributeSet attrs, int defaultStyle, int defaultStyleRes) {
        super(context, attrs, defaultStyle, defaultStyleRes);
        init(context, attrs, defaultStyle, defaultStyleRes);
    }

    /**
     * Reads the styled attributes before creating the painter, because mSeatPaddingX needs the
     * painter and the painter is only created when showSeatNo is true.
     */
    private void init(Context context, AttributeSet attrs, int defaultStyle, int defaultStyleRes) {
        mSeatData = new HashMap<>();
        mSelectedSeats = new ArrayList<>();
        mScreenSeatRect = new RectF();
        mTouchMode = NONE;
        mTouchDownPoint = new PointF();
        mTouchDown2Point = new PointF();
        mTouchEventPoint = new PointF();

        // The TypedArray is recycled right after its values are read, as the Android API requires.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SeatView, defaultStyle, defaultStyleRes);
        mScreenMovie = ta.getDrawable(R.styleable.SeatView_screenMovie);
        mMaxSelectedCount = ta.getInteger(R.styleable.SeatView_maxSelectedCount, DEFAULT_MAX_SELECTED_COUNT);
        isCheckRegularWhilePickSeat = ta.getBoolean(R.styleable.SeatView_checkRegularPickSeat, false);
        isCheckRegularWhileRecommend = ta.getBoolean(R.styleable.SeatView_checkRegularRecommend, false);
        mShowSeatNo = ta.getBoolean(R.styleable.SeatView_showSeatNo, false);
        ta.recycle();

        if (mShowSeatNo){
            mSeatNoPainter = new SeatNoPainter(context, attrs, defaultStyle, defaultStyleRes);
        }
        mSeatWidth = Utils.dp2px(context, SEAT_WIDTH);
        mSeatHeight = Utils.dp2px(context, SEAT_WIDTH);

        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mSeatPaddingX = mShowSeatNo ? mSeatNoPainter.getPaddingX() : 0;
        mSelectable = true;
        mScale = 1.0f;
        mCurrentX = mCurrentY = 0;

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBestSeatFinder = new BestSeatFinder();
    }


    /**
     * Besides redrawing, this pushes mScreenSeatRect to the thumbnail. The rect still holds the
     * values from the last onDraw, since the new draw has not run yet.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        updateThumbnailView();
    }

    /**
     * postInvalidate may be called from a non-UI thread, so the thumbnail update is posted to the
     * view's thread.
     */
    @Override
    public void postInvalidate() {
        super.postInvalidate();
        post(new Runnable() {
            @Override
            public void run() {
                updateThumbnailView();
            }
        });
    }

    /**
     * Does not recompute the scale itself; if setSeatData ran before layout, mScale is still at or
     * below zero and onDraw computes it from the new size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
        requestLayout();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setSeatData has supplied at least one seat with positive row and
        // column numbers.
        if (mSeatData == null || mSeatData.size() == 0 || mMaxRow <= 0 || mMaxCol <= 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // setSeatData called before layout gives width 0, so initSeatScale yields 0 or a negative
        // value (for example (0 - 2*pad)/cols/width); the real size is used here on the first
        // draw.
        if (mScale <= 0) {
            initSeatScale(width, height);
        }
        if (mScale <= 0) {
            return;
        }
        // Clamps scale and offset before the origin is derived, so drawing and later tap
        // hit-testing use the same bounded values.
        limitScaleRange();
        limitCurrentXY();

        final int halfCol = mMaxCol / 2;
        final int halfRow = mMaxRow / 2;
        // Centring example: view width 1080, mCurrentX 0, grid width 600 gives mDrawStartX = 0 +
        // (1080 - 600) / 2 = 240.
        if (mCurrentX + mSeatWidth * mScale * mMaxCol < width) {
            mDrawStartX = mCurrentX + (width - (mCurrentX + mSeatWidth * mScale * mMaxCol)) / 2f;
        } else {
            mDrawStartX = mCurrentX;
        }
        if (mCurrentY + mSeatHeight * mScale * mMaxRow < height) {
            mDrawStartY = mCurrentY + (height - (mCurrentY + mSeatHeight * mScale * mMaxRow)) / 2f;
        } else {
            mDrawStartY = mCurrentY;
        }
        int maxRow = Integer.MAX_VALUE;

        canvas.setDrawFilter(mDrawFilter);
        canvas.save();

        final float scaleWidth = mSeatWidth * mScale;  // 缩放后的值
        final float scaleHeight = mSeatHeight * mScale; // 缩放后的值

        // The screen drawable spans the grid's scaled width and sits above its top edge.
        drawScreenMovie(canvas, (int) mDrawStartX,
                        (int) (mDrawStartY - SCREEN_TOP),
                        (int) (mDrawStartX + mMaxCol * scaleWidth),
                        (int) (mDrawStartY - SCREEN_BOTTOM));

        float lineStartX = -1;
        float lineStartY = -1;
        for( Map.Entry<String, SeatData> entry : mSeatData.entrySet()){

            SeatData data = entry.getValue();
            // point.x is the row and point.y the column; both start at 1, so column c begins at (c
            // - 1) scaled cell widths from the origin.
            int col = data.point.y;
            int row = data.point.x;
            maxRow = Math.min(maxRow, row);

            // Example: origin 240, scaled width 100, column 3 gives startX 240 + 2 * 100 = 440 and
            // endX 540.
            int startX = (int) (mDrawStartX + (col - 1) * scaleWidth);
            int startY = (int) (mDrawStartY + (row - 1) * scaleHeight);

            int endX = (int) (startX + scaleWidth);
            int endY = (int) (startY + scaleHeight);

            if (lineStartX == -1 && col == halfCol + 1) {
                lineStartX = startX;
            }

            if (lineStartY == -1 && row == halfRow + 1) {
                lineStartY = startY;
            }

            drawSeat(canvas, data, startX, startY, endX, endY);
        }

        // Computed after each draw, so the thumbnail and isScale see the origin and scale just
        // used.
        settingScreenSeatRect(scaleWidth * mMaxCol, scaleHeight * mMaxRow);

        canvas.restore();

        // Seat numbers are drawn last, over the seats, and span the full scaled grid height from
        // the current origin.
        if (mShowSeatNo && mSeatNo != null){
            mSeatNoPainter.drawSeatNo(mSeatNo, canvas, mMaxRow, mDrawStartY, mSeatHeight * mMaxRow * mScale);
        }
    }

    /**
     * calculate the visible area of the whole seat view as fractions of its size
     */
    private void settingScreenSeatRect(float width, float height) {
        // Only a negative origin means part of the grid is cut off at the left or top. Example:
        // origin -300, view 1080, grid 2000 gives left 0.15 and right (300 + 1080) / 2000 = 0.69;
        // a centred grid gives 0 and 1.
        float left = Math.min(mDrawStartX, 0);
        float top = Math.min(mDrawStartY, 0);

        float right = Math.min(1, (Math.abs(left) + getWidth()) / width);
        float bottom = Math.min(1, (Math.abs(top) + getHeight()) / height);

        left = Math.min(1, Math.abs(left) / width);
        top = Math.min(1, Math.abs(top) / height);

        mScreenSeatRect.set(left, top, right, bottom);

        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.updateSeatArea(mScreenSeatRect);
        }
    }

    /**
     * draw movie screen.
     *
     * @param canvas      The canvas to draw.
     * @param left        current view left position.
     * @param top         current view top position.
     * @param right       current view right position.
     * @param bottom      current view bottom position.
     */
    private void drawScreenMovie(Canvas canvas, int left, int top, int right, int bottom) {
        // Draws nothing when no screenMovie drawable was set in the attributes.
        Rect rect = new Rect(left, top, right, bottom);
        if (mScreenMovie != null) {
            mScreenMovie.setBounds(rect);
            mScreenMovie.draw(canvas);
        }
    }

    /**
     * draw a seat according to its state.
     *
     * @param canvas    The canvas to draw.
     * @param data      The seat data instance.
     * @param left      current view left position.
     * @param top       current view top position.
     * @param right     current view right position.
     * @param bottom    current view bottom position.
     */
    private void drawSeat(Canvas canvas, SeatData data, int left, int top, int right, int bottom) {
        // Both rects get the same inset cell bounds; rectText is later overwritten with the
        // measured text bounds.
        RectF rect = new RectF(left + SEAT_PADDING, top + SEAT_PADDING, right - SEAT_PADDING, bottom - SEAT_PADDING);
        Rect rectText = new Rect(left + SEAT_PADDING, top + SEAT_PADDING, right - SEAT_PADDING, bottom - SEAT_PADDING);
        // Only the three states below are drawn; any other state string, such as none, leaves the
        // cell empty.
        switch (data.state) {
            case "available":
                // For available and unavailable multi-seats, only the left member draws, as one
                // shape stretched across the whole group; center and right members draw nothing in
                // these states.
                if (data.isMultiSeat && data.getTypeMultiSeat().equals("right")) {
                    rect.left -= 1;
                }
                if (data.isMultiSeat && data.getTypeMultiSeat().equals("left")) {
                    canvasSeatMultipleNormal(canvas, left, top, right, bottom, data.getSeatColor(), data.partnerIdGroup.size());
                }
                if (!data.isMultiSeat) {
                    canvasSeat(canvas, rect, data.getSeatColor(), false);
                }
                break;
            case "unavailable":
                if (data.isMultiSeat && data.getTypeMultiSeat().equals("right")) {
                    rect.left -= (data.getPartnerIdGroup().size() - 1);
                }
                if (data.isMultiSeat && data.getTypeMultiSeat().equals("left")) {
                    canvasSeatMultiSold(canvas, left, top, right, bottom, data.partnerIdGroup.size());
                }
                if (!data.isMultiSeat) {
                    canvasSeatSold(canvas, rect);
                }
                break;
            // In the selected state each member of a group draws its own fill, and the left,
            // center and right members reach toward their neighbours so the fills join; every
            // selected seat is labelled with seatRow.
            case "selected":
                if (data.isMultiSeat && data.getTypeMultiSeat().equals("right")) {
                    rect.left += (data.getPartnerIdGroup().size() - 1);
                }
                if (data.isMultiSeat && data.getTypeMultiSeat().equals("center")) {
                    canvasSeatMultipleSelectedCenter(canvas, left, top, right, bottom);
                    canvasLineRight(canvas, top, left, bottom);
                }
                else if (data.isMultiSeat && data.getTypeMultiSeat().equals("left")) {
                    canvasSeatMultipleSelectedLeft(canvas, left, top, right, bottom);
                    canvasLineLeft(canvas, top, right, bottom);
                } else if (data.isMultiSeat && data.getTypeMultiSeat().equals("right")) {
                    canvasSeatMultipleSelectedRight(canvas, left, top, right, bottom);
                    canvasLineRight(canvas, top, left, bottom);
                }
                if (!data.isMultiSeat) {
                    canvasSeat(canvas, rect, data.getSeatColor(), true);
                }
                drawText(canvas, data.seatRow, rect, rectText);
                break;
        }
    }

    /**
     * draw text in center of the seat.
     *
     * @param canvas     The canvas to draw.
     * @param text       seat code of current data.
     * @param rect       current seat drawing paint rect.
     * @param rectText   current seat text drawing paint rect
     */
    private void drawText(Canvas canvas, String text, RectF rect, Rect rectText) {
        // The font is loaded from the app assets each time a label is drawn, and the text size
        // scales with mScale.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/ProximaNova-Regular.otf");
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTypeface(font);
        paint.setTextSize(Utils.dp2px(getContext(), SEAT_NO_TEXT_SIZE) * mScale);
        // getTextBounds writes the measured text box into rectText, which replaces the cell bounds
        // passed in.
        paint.getTextBounds(text, 0, text.length(), rectText);

        float textWidth = (rectText.width()) / 2f;
        float textHeight = rectText.height() / 2f;
        // Centres the label: x is moved left by half the text width, and the baseline sits half
        // the text height below the cell centre.
        canvas.drawText(text, rect.centerX() - textWidth, rect.centerY() + textHeight, paint);
    }


    /**
     * A selected seat gets a fixed green fill and ignores seatColor; otherwise seatColor must be a
     * string Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private void canvasSeat(Canvas canvas, RectF rectF, String seatColor, boolean isSelected) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (isSelected){
            paint.setColor(Color.parseColor("#2DC275"));
            paint.setStyle(Paint.Style.FILL);
        }else {
            paint.setColor(Color.parseColor(seatColor));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Utils.dp2px(getContext(), SEAT_STROKE));
        }
        canvas.drawRoundRect(rectF, SEAT_RADIUS, SEAT_RADIUS, paint);
    }

    private void canvasSeatMultipleNormal(Canvas canvas, int left, int top, int right, int bottom, String seatColor, int multiSize) {
        // The right edge is pushed out by (multiSize - 1) scaled cell widths so one outline covers
        // the group; for example multiSize 3 at a scaled width of 100 adds 200px.
        RectF rectSeat = new RectF(left + 6, top + 6, right + mSeatWidth * (multiSize - 1) * mScale - 6, bottom - 6);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(seatColor));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SEAT_STROKE);
        canvas.drawRoundRect(rectSeat, SEAT_RADIUS, SEAT_RADIUS, paint);
    }

    private void canvasSeatMultipleSelectedLeft(Canvas canvas, int left, int top, int right, int bottom) {
        // Extends 6px past the cell's right edge so the fill meets the next member of the group.
        RectF rectSeat = new RectF(left + 6, top + 6, right + 6, bottom - 6);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#2DC275"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectSeat, SEAT_RADIUS, SEAT_RADIUS, paint);
    }

    private void canvasSeatMultipleSelectedRight(Canvas canvas, int left, int top, int right, int bottom) {
        // Extends 6px past the cell's left edge to meet the previous member.
        RectF rectSeat = new RectF(left - 6, top + 6, right - 6, bottom - 6);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#2DC275"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectSeat, SEAT_RADIUS, SEAT_RADIUS, paint);
    }

    private void canvasSeatMultipleSelectedCenter(Canvas canvas, int left, int top, int right, int bottom) {
        // Has no horizontal inset, so it fills the full cell width between its neighbours.
        RectF rectSeat = new RectF(left, top + 6, right, bottom - 6);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#2DC275"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectSeat, SEAT_RADIUS, SEAT_RADIUS, paint);
    }

    private void canvasLineLeft(Canvas canvas, int top, int right, int bottom) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.FILL);
        // Draws at the right boundary of the cell, between this member and the next.
        canvas.drawLine(right + 3, top + LINE_PADDING * mScale, right + 3, bottom - LINE_PADDING * mScale, paint);
    }

    private void canvasLineRight(Canvas canvas, int top, int left, int bottom) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#FFFFFF"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(WIDTH_LINE);
        // Draws at the left boundary of the cell, between this member and the previous one.
        canvas.drawLine(left - 3, top + LINE_PADDING * mScale, left - 3, bottom - LINE_PADDING * mScale, paint);
    }

    private void canvasSeatSold(Canvas canvas, RectF rectF) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Uses the eight-digit colour form, where the first pair of digits is the alpha.
        paint.setColor(Color.parseColor("#102A2D34"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, SEAT_RADIUS, SEAT_RADIUS, paint);
    }

    private void canvasSeatMultiSold(Canvas canvas, int left, int top, int right, int bottom, int multiSize) {
        // Same group-wide stretch as canvasSeatMultipleNormal, but filled in the sold colour.
        RectF rectSeat = new RectF(left + 6, top + 6, right + mSeatWidth * (multiSize - 1) * mScale - 6, bottom - 6);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#102A2D34"));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectSeat, SEAT_RADIUS, SEAT_RADIUS, paint);
    }

    /**
     * The minimum is applied last, so it wins when the fit scale is above the maximum. For
     * example, mMinScale 1.2 turns 1.5 into 0.8 and then into 1.2.
     */
    private void limitScaleRange() {
        if (mScale > MAX_SCALE_UP_RANGE_TOP) {
            mScale = MAX_SCALE_UP_RANGE_TOP;
        }
        if (mScale < mMinScale) {
            mScale = mMinScale;
        }
    }

    /**
     * Lower bounds come first and upper bounds second, so the upper ones win. Example: view 1080,
     * grid 600 gives minX 480, and mCurrentX is then brought back to 0; onDraw centres the grid
     * instead.
     */
    private void limitCurrentXY() {
        float minX = getWidth() - mSeatWidth * mScale * mMaxCol - mSeatPaddingX * 2;
        if (mCurrentX < minX) {
            mCurrentX = minX;
        }
        // At the fit scale the grid may not be pushed right of the edge; when zoomed in it may
        // move right by up to mSeatPaddingX, leaving room for the seat numbers.
        if (mScale == mMinScale) {
            if (mCurrentX > 0) {
                mCurrentX = 0;
            }
        } else if (mCurrentX > mSeatPaddingX) {
            mCurrentX = mSeatPaddingX;
        }
        float minY = getHeight() - mSeatHeight * mScale * mMaxRow;
        if (mCurrentY < minY) {
            mCurrentY = minY;
        }
        if (mCurrentY > 0) {
            mCurrentY = 0;
        }
    }

    /**
     * Always returns true so the view receives every event of a gesture, including the up event
     * that confirms a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownTime = SystemClock.uptimeMillis();
                mTouchDownPoint.set(event.getX(), event.getY());
                mTouchEventPoint.set(event.getX(), event.getY());
                mTouchMode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Pointer index 1 is taken as the second finger; zoom mode is entered only if the
                // fingers are more than 10px apart.
                mTouchDown2Point.set(event.getX(1), event.getY(1));
                mInitFingersDis = spacing(event);
                mInitScale = mLatestScale = mScale;
                if (mInitFingersDis > RANGE_TOUCH_MOVE_OFFSET) {
                    mTouchMode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mTouchMode = NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMoveMode = false;
                // Counts as a tap only if the finger ended within the touch slop of its down point
                // on both axes; this also applies to ACTION_CANCEL.
                if (mSelectable && Math.abs(event.getX() - mTouchDownPoint.x) < mTouchSlop
                        && Math.abs(event.getY() - mTouchDownPoint.y) < mTouchSlop) {
                    performClickSeat(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                performMoveEvent(event);
                break;
        }
        return true;
    }

    private void performClickSeat(MotionEvent event) {
        // Maps the tap back to a 1-based cell. Example: x 540, origin 240, width 150px, scale 0.8
        // gives 300 / 150 / 0.8 = 2.5, truncated to 2, plus 1, so column 3.
        int col = (int) ((event.getX() - mDrawStartX) / mSeatWidth / mScale) + 1;
        int row = (int) ((event.getY() - mDrawStartY) / mSeatHeight / mScale) + 1;
        if (col > mMaxCol || col <= 0 || row > mMaxRow || row <= 0) {
            return;
        }

        boolean isNotify = true;

        // The key is built as row-col, so a tap finds a seat only if SeatData.seatKey produces the
        // same form.
        String seatKey = row + "-" + col;
        SeatData data = mSeatData.get(seatKey);

        // Missing seats, none seats and available seats with no ticket type ignore taps.
        if (data == null
                || data.getState().equals("none")
                || data.getState().equals("available") && data.getTypeTicket() == null) {
            return;
        }

        // Deselecting releases the partner cells of a multi-seat; if the rule check then fails,
        // checkSeatRegular selects this seat again and the listener is not told of a change.
        if (data.state.equals("selected")) {
            data.unSelectSeat();
            mSelectedSeats.remove(data);
            if (data.isMultiSeat()){
                unSelectLoverSeat(data);
            }
            isNotify = checkSeatRegular(data, false);
        } else if (data.state.equals("available")) {
            // The limit is checked against the count before this seat is added; selectLoverSeat
            // runs its own check for the group's extra cells.
            int selectedSize = Utils.size(mSelectedSeats);
            if (selectedSize >= mMaxSelectedCount) {
                if (mChooseSeatListener != null) {
                    mChooseSeatListener.onSelectedSeatOverMaxCount(mMaxSelectedCount);
                }
                return;
            }
            data.selectSeat();
            mSelectedSeats.add(data);
            if (data.isMultiSeat()) {
                isNotify = selectLoverSeat(data);
            } else {
                isNotify = checkSeatRegular(data, true);
            }

            // zoom in automatically when the first seat is chosen
            if (isNotify){
                // Only the first seat of an empty selection triggers the animated zoom toward that
                // cell, and only if the pick was kept.
                if (selectedSize == 0){
                    isZoomSeatView = true;
                    performZoomInMaxScale(row, col);
                }
            }

        }
        // The view is redrawn even when the pick was undone, so reverted state is shown at once.
        if (mChooseSeatListener != null && isNotify) {
            mChooseSeatListener.onSelectedSeatChanged(mSelectedSeats);
        }
        invalidate();
    }

    private void performMoveEvent(MotionEvent event) {
        long time = SystemClock.uptimeMillis();
        //avoid drag too quickly
        if (time - mTouchDownTime < RANGE_TOUCH_MOVE_INTERVAL) {
            return;
        }
        // In NONE mode, after a second finger lifts, moves are ignored until the next first-finger
        // down.
        if (mTouchMode == DRAG) {
            performDragSeat(event);
        } else if (mTouchMode == ZOOM) {
            performZoomSeat(event);
        }
    }

    private void performDragSeat(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        float movedDisX = Math.abs(touchX - mTouchDownPoint.x);
        float movedDisY = Math.abs(touchY - mTouchDownPoint.y);
        boolean isDragX = movedDisX > RANGE_TOUCH_MOVE_OFFSET;
        boolean isDragY = movedDisY > RANGE_TOUCH_MOVE_OFFSET;
        // Until the 10px threshold is crossed, mTouchEventPoint stays at the down point, so the
        // first applied step includes the whole distance moved so far.
        if (!isMoveMode && (isDragX || isDragY)) {
            isMoveMode = true;
        }

        if (isMoveMode) {
            if (mSeatThumbnailView != null && isZoomSeatView){
                mSeatThumbnailView.showThumbnailView();
            }
            // Each step moves the grid by 1.02 times the finger's movement; a 50px move shifts it
            // by 51px.
            mCurrentX += (touchX - mTouchEventPoint.x) * 1.02f;
            mCurrentY += (touchY - mTouchEventPoint.y) * 1.02f;
            mTouchEventPoint.set(touchX, touchY);
            invalidate();
        }
    }

    private void performZoomSeat(MotionEvent event) {
        float newDist = spacing(event);

        if (newDist < RANGE_TOUCH_MOVE_OFFSET) {
            return;
        }
        if (newDist > RANGE_TOUCH_MOVE_OFFSET) {
            // Example: fingers went from 200px to 300px apart at starting scale 0.5, giving 0.75
            // before clamping. A distance of exactly 10px matches neither check and changes
            // nothing.
            mScale = (newDist / mInitFingersDis) * mInitScale;
            limitScaleRange();

            if (mScale != mLatestScale){
                // The focus is the midpoint of the two down points, not of the current fingers.
                // Example: focus 500, mCurrentX 100, scale 0.5 to 0.6 gives 500 - 400 * 1.2 = 20,
                // keeping the focus over the same grid point.
                float startX = (mTouchDownPoint.x + mTouchDown2Point.x) / 2f;
                float startY = (mTouchDownPoint.y + mTouchDown2Point.y) / 2f;

                float distX = startX - mCurrentX;
                float distY = startY - mCurrentY;
                mCurrentX = startX - distX * mScale / mLatestScale;
                mCurrentY = startY - distY * mScale / mLatestScale;

                invalidate();
                mLatestScale = mScale;
            }
            // Pinching back to the minimum hides the thumbnail and stops drags from showing it;
            // any larger scale shows it.
            if (mLatestScale <= mMinScale){
                if (mSeatThumbnailView != null) {
                    isZoomSeatView = false;
                    mSeatThumbnailView.startHideAnimation();
                }
            }else {
                if (mSeatThumbnailView != null){
                    isZoomSeatView = true;
                    mSeatThumbnailView.showThumbnailView();
                }
            }
        }
    }

    /**
     * Applies only when checkRegularPickSeat is set. On a rule failure it undoes the change that
     * was just made (a selection is released, a release is selected again), tells the listener,
     * and returns false.
     */
    private boolean checkSeatRegular(SeatData data, boolean isSelected) {
        if (isCheckRegularWhilePickSeat && !isSelectedSeatLegal()) {
            if (isSelected) {
                data.unSelectSeat();
                mSelectedSeats.remove(data);
            } else {
                data.selectSeat();
                mSelectedSeats.add(data);
            }
            if (mChooseSeatListener != null) {
                mChooseSeatListener.onSelectSeatNotMatchRegular();
            }
            return false;
        }
        return true;
    }

    private boolean selectLoverSeat(SeatData data) {
        SeatData loveSeat = null;
        SeatData threeLoveSeat = null;
        SeatData loveSeat2 = null;
        // Partners are looked up in the same row. Groups of more than two use center: c-1 and c+1,
        // left: c+1 and c+2, otherwise c-1 and c-2; pairs use left: c+1, otherwise c-1.
        int i = data.point.x;
        if (data.isMultiSeat()) {
            if (data.getPartnerIdGroup().size() > 2) {
                int j = 0;
                int b = 0;
                if (data.getTypeMultiSeat().equals("center")) {
                    j = data.point.y - 1;
                    b = data.point.y + 1;
                } else if (data.getTypeMultiSeat().equals("left")) {
                    j = data.point.y + 1;
                    b = data.point.y + 2;
                } else {
                    j = data.point.y - 1;
                    b = data.point.y - 2;
                }
                String seatKey = i + "-" + j;
                String seatKey2 = i + "-" + b;
                threeLoveSeat = mSeatData.get(seatKey);
                loveSeat2 = mSeatData.get(seatKey2);
            } else {
                int a = 0;
                if (data.getTypeMultiSeat().equals("left")) {
                    a = data.point.y + 1;
                } else {
                    a = data.point.y - 1;
                }
                String seatKey3 = i + "-" + a;
                loveSeat = mSeatData.get(seatKey3);
            }
        }

        // mSelectedSeats already contains data, so only the group's other cells are added to the
        // count. Example: max 4, three selected including data, group of three gives 3 + 2 = 5, so
        // the pick is undone.
        if (Utils.size(mSelectedSeats) + (data.getPartnerIdGroup().size() - 1) > mMaxSelectedCount) {
            data.unSelectSeat();
            mSelectedSeats.remove(data);
            if (mChooseSeatListener != null) {
                mChooseSeatListener.onSelectedSeatOverMaxCount(mMaxSelectedCount);
            }
            return false;
        }

        // The pick is kept only if every partner is available; a partner that is unavailable,
        // selected or missing falls through to undoing data at the end.
        if (loveSeat != null && loveSeat.state.equals("available")) {
            loveSeat.selectSeat();
            mSelectedSeats.add(loveSeat);
            if (checkSeatRegular(data, true)) {
                if (Utils.isEmpty(mSelectedSeats)){
                    performZoomInMaxScale(data.point.x, data.point.y);
                }
                return true;
            } else {
                // checkSeatRegular has already released data on failure; the partner is released
                // here and the final block's remove of data then has no effect.
                loveSeat.unSelectSeat();
                mSelectedSeats.remove(loveSeat);
            }
        } else if (threeLoveSeat != null && loveSeat2 != null
                && threeLoveSeat.state.equals("available") && loveSeat2.state.equals("available")) {
            threeLoveSeat.selectSeat();
            loveSeat2.selectSeat();
            mSelectedSeats.add(threeLoveSeat);
            mSelectedSeats.add(loveSeat2);
            if (checkSeatRegular(data, true)) {
                if (Utils.isEmpty(mSelectedSeats)){
                    performZoomInMaxScale(data.point.x, data.point.y);
                }
                return true;
            } else {
                threeLoveSeat.unSelectSeat();
                loveSeat2.unSelectSeat();
                mSelectedSeats.remove(threeLoveSeat);
                mSelectedSeats.remove(loveSeat2);
            }
        }
        if (data.state.equals("selected")) {
            data.unSelectSeat();
        }
        mSelectedSeats.remove(data);
        return false;
    }

    /**
     * Uses the same partner offsets as selectLoverSeat and releases partners only when they are
     * currently selected; a three-seat group is released only if both partners are.
     */
    private void unSelectLoverSeat(SeatData data){
        SeatData loveSeat = null;
        SeatData threeLoveSeat = null;
        SeatData loveSeat2 = null;
        int i = data.point.x;
        if (data.isMultiSeat()) {
            if (data.getPartnerIdGroup().size() > 2) {
                int j = 0;
                int b = 0;
                if (data.getTypeMultiSeat().equals("center")) {
                    j = data.point.y - 1;
                    b = data.point.y + 1;
                } else if (data.getTypeMultiSeat().equals("left")) {
                    j = data.point.y + 1;
                    b = data.point.y + 2;
                } else {
                    j = data.point.y - 1;
                    b = data.point.y - 2;
                }
                String seatKey = i + "-" + j;
                String seatKey2 = i + "-" + b;
                threeLoveSeat = mSeatData.get(seatKey);
                loveSeat2 = mSeatData.get(seatKey2);
            } else {
                int a = 0;
                if (data.getTypeMultiSeat().equals("left")) {
                    a = data.point.y + 1;
                } else {
                    a = data.point.y - 1;
                }
                String seatKey3 = i + "-" + a;
                loveSeat = mSeatData.get(seatKey3);
            }
        }

        if (loveSeat != null && loveSeat.state.equals("selected")) {
            loveSeat.unSelectSeat();
            mSelectedSeats.remove(loveSeat);
            return;
        } else if (threeLoveSeat != null && loveSeat2 != null
                && threeLoveSeat.state.equals("selected") && loveSeat2.state.equals("selected")) {
            threeLoveSeat.unSelectSeat();
            loveSeat2.unSelectSeat();
            mSelectedSeats.remove(threeLoveSeat);
            mSelectedSeats.remove(loveSeat2);
        }
    }

    /**
     * when user select the first seat zoom seat view in the biggest scale
     */
    private void performZoomInMaxScale(final int row, final int col) {
        // Returns at once when already at the maximum; otherwise the animation runs on its own and
        // this call returns before it ends.
        if (mScale >= MAX_SCALE_UP_RANGE_TOP) {
            return;
        }
        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.showThumbnailView();
        }
        // The duration grows with the distance to cover but is at least 150ms. For example, from
        // scale 0.3: 0.5 / 0.5 * 100 = 100, so 150ms is used.
        final long duration = Math.max(DEFAULT_DURATION, (long) Math.abs((MAX_SCALE_UP_RANGE_TOP - mScale) / 0.5 * 100));
        final float startScale = mScale;
        ValueAnimator animator = ValueAnimator.ofFloat(startScale, MAX_SCALE_UP_RANGE_TOP);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float latestScale = startScale;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScale = (float) animation.getAnimatedValue();
                if (row > 0 && col > 0){
                    // Each frame passes the previous frame's scale, so zoomInSeatView moves the
                    // offset only by that frame's change.
                    zoomInSeatView(latestScale, row, col);
                    latestScale = mScale;
                }
                invalidate();
            }
        });
        animator.setTarget(this);
        animator.start();
    }

    private void zoomInSeatView(float scale, int row, int col){
        // Keeps the centre of cell (row, col) fixed. That centre lies (col - 0.5) cell widths from
        // the origin, so it moves by that many widths times the change in scale.
        mCurrentX -= mSeatWidth * (col - 0.5f) * (mScale - scale);
        mCurrentY -= mSeatHeight * (row - 0.5f) * (mScale - scale);

        float startAxisY = mCurrentY + mSeatHeight * mScale * (row - 1);
        float endAxisY = startAxisY + mSeatHeight * mScale;
        // Then shifts the grid so the whole cell is visible. Example: row 10, height 150, scale
        // 0.8 puts the cell 1080px below the origin, so an origin at -1200 is moved to -1080.
        if (startAxisY < 0) {
            mCurrentY = 0 - mSeatHeight * mScale * (row - 1);
        }
        // keep the zoomed seat inside the view's height
        if (getHeight() > 0 && endAxisY > getHeight()) {
            mCurrentY = getHeight() - mSeatHeight * mScale * row;
        }

        float startAxisX = mCurrentX + mSeatWidth * mScale * (col - 1);
        float endAxisX = startAxisX + mSeatWidth * mScale;
        if (startAxisX < 0) {
            mCurrentX = 0 - mSeatWidth * mScale * (col - 1);
        }
        // keep the zoomed seat inside the view's width
        if (getWidth() > 0 && endAxisX > getWidth()) {
            mCurrentX = getWidth() - mSeatWidth * mScale * col;
        }
    }

    /**
     * calculate the distance if two fingers touch the screen
     *
     * @param event motion event object.
     */
    private float spacing(MotionEvent event) {
        // Needs at least two pointers; reading pointer index 1 with a single finger down is out of
        // range for MotionEvent.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * The thumbnail gets the visible rect on each draw, but the seat list only on the next
     * setSeatData.
     */
    public void attachThumbnailView(SeatThumbnailView thumbnailView){
        mSeatThumbnailView = thumbnailView;
    }

    private void updateThumbnailView(){
        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.updateSeatArea(mScreenSeatRect);
        }
    }

    /**
     * set up seat view data and invalidate current seat view.
     *
     * @param list seat data list.
     */
    public void setSeatData(List<SeatData> list) {
        // The selection is cleared but seat states are left as they are; the finder receives the
        // list even when it is empty.
        mSelectedSeats.clear();
        mSeatData.clear();
        mBestSeatFinder.setSeats(list);
        if (Utils.isEmpty(list)) {
            return;
        }
        SparseIntArray countList = new SparseIntArray();
        mMaxCol = mMaxRow = 0;
        int size = Utils.size(list);
        for (int i = 0; i < size; i++) {
            SeatData data = list.get(i);
            // Seats with the same key replace earlier ones in the map, while the finder still
            // holds the full list.
            mSeatData.put(data.seatKey(), data);
            mMaxRow = Math.max(data.point.x, mMaxRow);
            mMaxCol = Math.max(data.point.y, mMaxCol);
            int countI = countList.get(data.point.x, 0);
            countList.put(data.point.x, countI + 1);
        }
        // Before layout this yields a scale of 0 or less, which onDraw recomputes once the view
        // has a size.
        initSeatScale(getWidth(), getHeight());

        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.setSeatData(list);
        }
        invalidate();
    }

    /**
     * Does not redraw; the labels show on the next draw.
     */
    public void setSeatNoData(List<String> list){
        mSeatNo = list;
    }

    /**
     * sync data to seatview if has a seat chosen
     */
    public void setSelectedData(List<SeatData> list){
        // An empty list leaves the current selection as it is, so this cannot be used to clear it.
        if (list.size() == 0){
            return;
        }
        mSelectedSeats.clear();
        // Seat states are not changed here. The given objects replace the selection and any map
        // entries with the same key, so they are the ones drawn and tapped.
        mSelectedSeats.addAll(list);
        for( SeatData data : list){
            mSeatData.put(data.seatKey(), data);
        }
        invalidate();
    }

    private void initSeatScale(int viewWidth, int viewHeight) {
        // Wide layouts, where cols * 3 / 4 (integer division) is at least rows, fit the whole
        // view. Example: 20 cols, 10 rows, view 1080x1500, cell 150 gives min(0.36, 1.0) = 0.36.
        // Other layouts use 80% of the view at 12 or more columns, else 60%.
        if (mMaxCol * 3 / 4 >= mMaxRow) {
            mScale = (viewWidth - mSeatPaddingX * 2) * 1.0f / mMaxCol / mSeatWidth;
            mScale = Math.min(mScale, viewHeight * 1.0f / mMaxRow / mSeatHeight);
        } else if(mMaxCol >= 12){
            mScale = (viewWidth - mSeatPaddingX * 2) * 0.8f / mMaxCol / mSeatWidth;
            mScale = Math.min(mScale, viewHeight * 0.8f / mMaxRow / mSeatHeight);
        } else {
            mScale = (viewWidth - mSeatPaddingX * 2) * 0.6f / mMaxCol / mSeatWidth;
            mScale = Math.min(mScale, viewHeight * 0.6f / mMaxRow / mSeatHeight);
        }
        mMinScale = mScale;
    }

    /**
     * decide current seat view is scaled or not
     */
    public boolean isScale() {
        // Looks only at the right and bottom edges of the visible rect, so it is true when part of
        // the grid lies past the view's right or bottom edge.
        return (mScreenSeatRect.right != 1 || mScreenSeatRect.bottom != 1);
    }

    public int getSelectedSeatCount() {
        return Utils.size(mSelectedSeats);
    }

    /**
     * Releases every selected seat without notifying the listener.
     */
    public void removeAllSelectedSeats() {
        if (!Utils.isEmpty(mSelectedSeats)) {
            for (SeatData data : mSelectedSeats) {
                data.unSelectSeat();
            }
        }
        mSelectedSeats.clear();
        invalidate();
    }

    /**
     * Partner cells of a multi-seat group are not released here, and the listener is not told of a
     * change.
     */
    public void removeSelectedSeat(SeatData data) {
        if (Utils.isEmpty(mSelectedSeats)){
            return;
        }
        List<SeatData> loveSeatList = new ArrayList<>(mSelectedSeats);
        loveSeatList.remove(data);
        data.unSelectSeat();
        checkSeatRegular(data, false);
        mSelectedSeats.remove(data);
        invalidate();
    }

    /**
     * mMaxRow and mMaxCol keep their old values; onDraw stops drawing because the map is empty.
     */
    public void clearSeatData() {
        mSeatData.clear();
        mSelectedSeats.clear();
        mBestSeatFinder.clear();
        isZoomSeatView = false;
        if (mSeatThumbnailView != null) {
            mSeatThumbnailView.clearSeatData();
        }
        invalidate();
    }

    /**
     * The previous selection is released only when the finder returns seats. An illegal result,
     * with checkRegularRecommend set, is added to the finder's ignore list and the search runs
     * again.
     */
    public List<SeatData> selectRecommendSeats(int count) {
        List<SeatData> seatDatas = mBestSeatFinder.selectedRecommendSeat(count);
        if (!Utils.isEmpty(seatDatas)) {
            if (!Utils.isEmpty(mSelectedSeats)) {
                for (SeatData data : mSelectedSeats) {
                    data.unSelectSeat();
                }
            }
            for (SeatData data : seatDatas) {
                data.selectSeat();
            }
            mSelectedSeats.clear();
            mSelectedSeats.addAll(seatDatas);

            if (!isCheckRegularWhileRecommend || checkRecommendSeatRegular(count)) {
                invalidate();
                if (mChooseSeatListener != null) {
                    mChooseSeatListener.onSelectedSeatChanged(mSelectedSeats);
                }
            }

        }
        // Returns the seats found by this call, which after a retry may differ from what ends up
        // selected.
        return seatDatas;
    }

    private boolean checkRecommendSeatRegular(int count) {
        if (!isSelectedSeatLegal()) {
            // The retry calls selectRecommendSeats again, which replaces the selection and
            // notifies if its result passes; if the finder then returns nothing, the illegal seats
            // stay selected and no notice is sent.
            mBestSeatFinder.addIgnoreSeats(count, mSelectedSeats);
            selectRecommendSeats(count);
            return false;
        }
        return true;
    }

    public boolean isSelectedSeatLegal() {
        // Judged on the current selection, the whole seat map and the column count.
        return SeatSelectRegular.isSelectedSeatLegal(mSelectedSeats, mSeatData, mMaxCol);
    }

    public void setOnChooseSeatListener(OnChooseSeatListener listener) {
        mChooseSeatListener = listener;
    }
}
