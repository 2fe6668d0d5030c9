/*
 * Overlay view that clears a circle from whatever is drawn beneath it, creating a see-through
 * hole. draw stores the hole's geometry and invalidates, and onDraw then places the circle using
 * offsets derived from the radius.
 */
package com.brivovex.learnflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class TransparentView extends View {

    private Paint transparentPaint;

    private int top = 0;
    private int left = 0;
    private int radius = 0;
    private boolean cutTop = false;

    public TransparentView(Context context) {
        super(context);
        init();
    }

    public TransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Overloads View.draw with a different signature rather than overriding it. Calling it only
     * stores the values and schedules onDraw.
     */
    public void draw(int top, int left, int radius, boolean cutTop) {
        this.top = top;
        this.left = left;
        this.radius = radius;
        this.cutTop = cutTop;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For example, left 100, top 200 and radius 40 give x = 100 + 40 + 20 = 160 and y = 200 +
        // 20 + 10 = 230. On Lollipop and later, 40 is added to reach 270, and cutTop then
        // subtracts 20, giving 250.
        int x = left + radius + radius/2;
        int y = top + radius/2 + radius/4;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            y += radius;
        }
        if (cutTop) {
            y -= radius/2;
        }
        canvas.drawCircle(x, y, radius, transparentPaint);
    }

    private void init() {
        transparentPaint = new Paint();
        // The later setColor call overrides both the colour and the alpha set here. The paint ends
        // fully transparent.
        transparentPaint.setColor(0x00FFFFFF);
        transparentPaint.setAlpha(0);
        transparentPaint.setAntiAlias(true);
        transparentPaint.setColor(Color.TRANSPARENT);
        // CLEAR mode punches a see-through hole where the circle is drawn
        transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
