/*
 * Paints a white rounded bubble with a downward arrow behind the text, sized from the view's
 * padding, then lets TextView draw the text on top.
 */
package com.tuya.smart.tuyaconfig.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class ArrowTextView extends TextView {
    public ArrowTextView(Context context) {
        super(context);
    }

    public ArrowTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrowTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        int height = getHeight();
        int width = getWidth();
        // The bubble reaches 20 px past the padding on each side, with 30 px corner radii.
        canvas.drawRoundRect(new RectF(getPaddingLeft() - 20, getPaddingTop() - 20, width - getPaddingRight() + 20, height - getPaddingBottom() + 20), 30, 30, paint);
        Path path = new Path();
        //画一个箭头
        path.moveTo(width / 2, height);
        // Tip at bottom center, base 40 px wide at the bottom padding edge: width 200, height 100
        // and bottom padding 20 give tip (100,100) and base (80,80) to (120,80).
        path.lineTo(width / 2 - 20, height - getPaddingBottom());
        path.lineTo(width / 2 + 20, height - getPaddingBottom());
        path.close();
        canvas.drawPath(path, paint);

        // Called last so the text lands over the bubble.
        super.onDraw(canvas);
    }
}
