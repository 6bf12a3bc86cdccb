/*
 * Shows a drawable through one shared Matrix that pinch and drag gestures change, and can cut out
 * the part of the image inside a centred square frame. fitImage resets the matrix whenever the
 * drawable, the view size or the frame flag changes. Touch events feed the ScaleGestureDetector,
 * which calls onScale, while single-finger moves translate the same matrix. onDraw dims everything
 * outside the frame, and clip() replays that matrix onto an offscreen bitmap, so the result
 * matches what is on screen.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放、拖动的图片；显示裁剪框时可取出框内的图片。
 */
public class ClipImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * The single source of the image's position and zoom. fitImage, the touch handlers, onScale
     * and clip() all read or change this one instance.
     */
    private final Matrix imageMatrix = new Matrix();
    private final Rect frame = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScaleGestureDetector scaleDetector;
    /**
     * Only controls whether the mask and border are drawn and how fitImage scales. The frame
     * rectangle is computed either way, so clip() works even while the frame is hidden.
     */
    private boolean showFrame = false;
    private float lastX;
    private float lastY;

    public ClipImageView(Context context) {
        super(context);
        setUp(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp(context);
    }

    private void setUp(Context context) {
        // MATRIX scale type makes ImageView draw with the matrix passed to setImageMatrix instead
        // of fitting the image itself.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** 显示正方形裁剪框 */
    public void setShowFrame(boolean show) {
        showFrame = show;
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    // 居中显示；有裁剪框时让图片铺满裁剪框
    private void fitImage() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        // imageMatrix is null if this runs from the ImageView constructor, because field
        // initializers run only after super() returns. The zero-size and intrinsic-size checks
        // skip the time before layout and drawables such as plain colours that have no intrinsic
        // size.
        if (imageMatrix == null || d == null || w == 0 || h == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The frame is a square four fifths of the shorter side. A 1080x1920 view gives size 864
        // and frame (108, 528, 972, 1392).
        int size = Math.min(w, h) * 4 / 5;
        frame.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
        float dw = d.getIntrinsicWidth();
        float dh = d.getIntrinsicHeight();
        // With the frame shown, max() makes the image cover the frame: a 2000x1000 image with size
        // 864 gets max(0.432, 0.864) = 0.864, so it becomes 1728x864. Without the frame, min()
        // fits it inside the view: min(1080/2000, 1920/1000) = 0.54 gives 1080x540.
        float scale = showFrame ? Math.max(size / dw, size / dh) : Math.min(w / dw, h / dh);
        imageMatrix.setScale(scale, scale);
        // Centres the scaled image in the view. For 1080x540 in a 1080x1920 view the offset is (0,
        // 690).
        imageMatrix.postTranslate((w - dw * scale) / 2, (h - dh * scale) / 2);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including moves, so that it can track two-finger spans.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging happens only with one pointer and no pinch in progress. lastX and lastY
                // are still updated on every move, so the image does not jump when a pinch ends.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the drag continues from the other pointer: if the finger at
                // index 0 goes up, index 1 is kept, otherwise index 0. Without this the next move
                // would measure its delta from the lifted finger.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_UP:
                // Every touch is consumed, so calling performClick here is what keeps click
                // listeners firing.
                performClick();
                break;
        }
        // Returning true keeps the view receiving the rest of each gesture after ACTION_DOWN.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // getScaleFactor is relative to the previous scale event, and scaling about the focus
        // point keeps the spot between the fingers fixed on screen.
        imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        setImageMatrix(imageMatrix);
        // Returning true tells the detector the factor was applied, so the next factor is measured
        // from this event.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true starts the scale gesture; false would stop onScale from being called.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showFrame && !frame.isEmpty()) {
            int w = getWidth();
            int h = getHeight();
            // The four rectangles cover the area outside the frame without overlap: full-width
            // strips above and below, then left and right pieces between frame.top and
            // frame.bottom. Overlap would darken those areas twice.
            canvas.drawRect(0, 0, w, frame.top, maskPaint);
            canvas.drawRect(0, frame.bottom, w, h, maskPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
            canvas.drawRect(frame.right, frame.top, w, frame.bottom, maskPaint);
            canvas.drawRect(frame, borderPaint);
        }
    }

    /** 取出裁剪框内的图片 */
    public Bitmap clip() {
        Drawable d = getDrawable();
        // Returns null when there is no drawable or before the first layout has set the frame.
        if (d == null || frame.isEmpty()) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the frame's top-left corner and then applying the on-screen matrix maps the
        // frame's area onto the bitmap's origin, so the bitmap holds exactly the pixels shown
        // inside the frame.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(imageMatrix);
        d.draw(canvas);
        return result;
    }
}
