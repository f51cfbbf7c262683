/*
 * Draws a 270-degree arc and turns it 10 degrees before asking for the next frame, so it spins for
 * as long as it keeps being drawn.
 */
package cn.com.pelribex.xiaomancall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning arc that shows work is under way, such as a download.
 */
public class CircularProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float startAngle;

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setColor(0xFF1E88E5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // Insets by the stroke width so the stroke, which is centred on the arc's path, stays
        // inside the view.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, startAngle, 270f, false, paint);
        // The modulo keeps the angle between 0 and 350: 350 + 10 wraps to 0.
        startAngle = (startAngle + 10f) % 360f;
        postInvalidateOnAnimation();
    }
}
