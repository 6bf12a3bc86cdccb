/*
 * Clips the image that ImageView draws to a circle, or to a rounded rectangle once a corner radius
 * has been set. The setters convert dp to pixels and invalidate, and onDraw rebuilds the clip path
 * from the current size on every draw before letting ImageView paint inside it.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像；设置圆角后改为圆角矩形。
 */
public class CircleImageView extends ImageView {

    // 圆角半径（像素），小于0时为圆形
    private float radiusX = -1;
    private float radiusY = -1;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 设置圆角半径（dp） */
    public void setBorder(int rx, int ry) {
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels: rx = 8 at density 3 gives 24 px. Passing 0 gives 0, which is not
        // below zero, so the view becomes a plain rectangle rather than a circle.
        radiusX = rx * density;
        radiusY = ry * density;
        invalidate();
    }

    public void setBorderSize(int rx, int ry) {
        setBorder(rx, ry);
    }

    public void setRadius(int rx, int ry) {
        setBorder(rx, ry);
    }

    public void setCornerRadius(int rx, int ry) {
        setBorder(rx, ry);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        clipPath.reset();
        // Only radiusX chooses the shape. The circle uses the shorter side, so a 200x100 view gets
        // radius 50 centred at (100, 50).
        if (radiusX < 0) {
            clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            bounds.set(0, 0, w, h);
            clipPath.addRoundRect(bounds, radiusX, radiusY, Path.Direction.CW);
        }
        // Restoring to the saved count keeps the clip from affecting anything drawn after this
        // view's content.
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
