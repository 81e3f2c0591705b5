/*
 * Draws a rounded-rectangle outline over the whole canvas, in the color string set through
 * setColorSeat.
 */
package zalvotia.event.user.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IconSeatView extends View {
    private String colorSeat;

    private static final int SEAT_STROKE = 3;
    private static final int SEAT_RADIUS = 6;

    public IconSeatView(Context context) {
        super(context);
    }

    public IconSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconSeatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setColorSeat must be given a color string that Color.parseColor accepts before the first
        // draw, otherwise drawing throws.
        canvasSeatNormal(canvas, colorSeat);
    }

    /**
     * This does not invalidate, so a new color shows only on the next redraw.
     */
    public void setColorSeat(String colorSeat) {
        this.colorSeat = colorSeat;
    }

    private void canvasSeatNormal(Canvas canvas, String code) {
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(code));
        paint.setStyle(Paint.Style.STROKE);
        // The 3px stroke is centred on the rectangle's edge, so half of it falls outside the
        // canvas and is clipped.
        paint.setStrokeWidth(SEAT_STROKE);
        canvas.drawRoundRect(rect, SEAT_RADIUS, SEAT_RADIUS, paint);
    }
}
