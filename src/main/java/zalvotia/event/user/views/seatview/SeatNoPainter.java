package zalvotia.event.user.views.seatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import java.util.List;

/**
 * Draws the row labels (A, B, C...) in a strip on the left edge of the {@link SeatView},
 * each label level with its row.
 */
public class SeatNoPainter {
    private static final int PADDING_X = 24;
    private static final int STRIP_MARGIN = 4;
    private static final int MAX_TEXT_SIZE = 12;
    private static final int STRIP_RADIUS = 10;

    private final int mPaddingX;
    private final int mStripMargin;
    private final float mMaxTextSize;
    private final Paint mStripPaint;
    private final Paint mTextPaint;
    private final RectF mStripRect = new RectF();

    public SeatNoPainter(Context context, AttributeSet attrs, int defaultStyle, int defaultStyleRes) {
        mPaddingX = Utils.dp2px(context, PADDING_X);
        mStripMargin = Utils.dp2px(context, STRIP_MARGIN);
        mMaxTextSize = Utils.dp2px(context, MAX_TEXT_SIZE);

        mStripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStripPaint.setColor(Color.parseColor("#66000000"));
        mStripPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Width kept free on each side of the seats for the labels.
     */
    public int getPaddingX() {
        return mPaddingX;
    }

    /**
     * @param seatNo      the label of each row, first row first.
     * @param canvas      the canvas of the seat view.
     * @param maxRow      number of rows drawn.
     * @param drawStartY  y of the top of the first row.
     * @param totalHeight height of all rows at the current scale.
     */
    public void drawSeatNo(List<String> seatNo, Canvas canvas, int maxRow, float drawStartY, float totalHeight) {
        if (seatNo == null || seatNo.isEmpty() || maxRow <= 0 || totalHeight <= 0) {
            return;
        }
        float rowHeight = totalHeight / maxRow;
        float stripWidth = mPaddingX - mStripMargin * 2;
        mStripRect.set(mStripMargin, drawStartY, mStripMargin + stripWidth, drawStartY + totalHeight);
        canvas.drawRoundRect(mStripRect, STRIP_RADIUS, STRIP_RADIUS, mStripPaint);

        mTextPaint.setTextSize(Math.min(mMaxTextSize, rowHeight * 0.6f));
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2f;
        float centerX = mStripRect.centerX();
        int rows = Math.min(maxRow, seatNo.size());
        for (int row = 0; row < rows; row++) {
            String label = seatNo.get(row);
            if (label == null) {
                continue;
            }
            float centerY = drawStartY + rowHeight * row + rowHeight / 2f;
            canvas.drawText(label, centerX, centerY + baselineOffset, mTextPaint);
        }
    }
}
