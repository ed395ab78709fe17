/*
 * Shows the image cropped to a circle with an optional ring border, with the scale type fixed to
 * CENTER_CROP. Every image setter and every size change turns the image into a Bitmap and calls
 * setupShader. setupShader builds a BitmapShader, computes the two radii and a center-crop matrix,
 * and onDraw then fills the inner circle with the shader and strokes the ring. A setup requested
 * while the superclass constructor is still running is deferred through isLayoutDone and
 * isSetupPending until this constructor's body reaches that point.
 */
package com.priletor.basebusiness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.priletor.basebusiness.R;

public class CircleImageView extends AppCompatImageView {
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private final RectF imageRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint imagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private int borderColor = Color.WHITE;
    private int borderWidth = 0;
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float bodyRadius;
    private float borderRadius;
    /**
     * These two fields and bitmap have no initializers, so values written by setImage calls made
     * inside the superclass constructor survive into this constructor's body.
     */
    private boolean isLayoutDone;
    private boolean isSetupPending;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls the superclass directly because the override below throws for any other type.
        super.setScaleType(SCALE_TYPE);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = ta.getDimensionPixelSize(R.styleable.CircleImageView_circle_border_width, 0);
        borderColor = ta.getColor(R.styleable.CircleImageView_circle_border_color, Color.WHITE);
        ta.recycle();
        // From here on setupShader runs immediately. If an image was set during super(), its
        // deferred setup runs now.
        isLayoutDone = true;
        if (isSetupPending) {
            setupShader();
            isSetupPending = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any type other than CENTER_CROP throws IllegalArgumentException; passing CENTER_CROP is
        // accepted and changes nothing.
        if (scaleType != SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // The inner circle is filled with the shader paint first, then the ring is stroked over
        // it; both are centred in the view.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, bodyRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and the matrix depend on the view size, so they are rebuilt on every size
        // change.
        setupShader();
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        // Only the paint colour changes and the geometry stays the same, so a redraw is enough.
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        // The width changes both radii and the shader offset, so the full setup runs again.
        setupShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setupShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = getBitmapFromDrawable(drawable);
        setupShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = getBitmapFromDrawable(getDrawable());
        setupShader();
    }

    /**
     * Returns null for a null drawable, a drawable without intrinsic size, or when bitmap
     * allocation runs out of memory; a ColorDrawable becomes a 1x1 bitmap.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                // A 1x1 bitmap is enough for a solid colour, because the CLAMP shader repeats its
                // edge pixel over the whole circle.
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                return null;
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private void setupShader() {
        if (!isLayoutDone) {
            isSetupPending = true;
            return;
        }
        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();
        viewRect.set(0, 0, getWidth(), getHeight());
        // Example: a 100x100 view with borderWidth 4 gives borderRadius (100-4)/2 = 48, imageRect
        // (4,4)-(96,96) of size 92, and bodyRadius 46. The stroke of width 4 centred on radius 48
        // spans 46..50, so it meets both the image edge and the view edge.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);
        imageRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        bodyRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);
        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios without dividing. A bitmap that is relatively wider than
        // imageRect is scaled to its height and centred horizontally; otherwise it is scaled to
        // its width and centred vertically. Example: a 200x100 bitmap in a 100x100 rect gives
        // scale 1 and dx = (100-200)/2 = -50.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // dx and dy are rounded by adding 0.5 and truncating, then shifted by borderWidth so the
        // image starts inside the ring.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }
}
