/*
 * Keeps the drawing in an off-screen bitmap the size of the view; every onDraw paints that bitmap
 * and then the current path on top. Callers draw into mCanvas or mPath directly and then call
 * invalidate. mBitmap and mCanvas exist only after the first onSizeChanged, so clearscreen and
 * clearReg need the view to be laid out first.
 */
package com.priritro.mydrawuguesseng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

// The view that playback draws on: finished strokes go to mBitmap through mCanvas, the stroke in
// progress is mPath.
public class MyView extends View {
    public Bitmap mBitmap;
    public Canvas mCanvas;
    public Path mPath = new Path();
    public Paint mPaint = new Paint();
    private final Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    private final Paint mErasePaint = new Paint();

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mErasePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change makes a new white bitmap, so anything drawn before it is dropped.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mBitmap.eraseColor(Color.WHITE);
        mCanvas = new Canvas(mBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        }
        canvas.drawPath(mPath, mPaint);
    }

    public void clearscreen() {
        mBitmap.eraseColor(Color.WHITE);
        mPath.reset();
        invalidate();
    }

    // wipes one band of the drawing
    public void clearReg(float left, float top, float right, float bottom) {
        // mErasePaint keeps the default fill style, so the rectangle is painted solid white; mPath
        // is left as it is.
        mCanvas.drawRect(left, top, right, bottom, mErasePaint);
        invalidate();
    }
}
