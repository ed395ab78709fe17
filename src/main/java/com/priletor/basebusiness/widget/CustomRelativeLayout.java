/*
 * RelativeLayout that paints an optional divider line along one edge and up to four corner images
 * beneath its children. Attributes set the divider side, width, colour and end gap, the corner
 * drawables and their inset. The setters change the same fields and request a redraw. onDraw draws
 * the divider first, then the corners, with each drawable turned into a bitmap by getBitmap2 and
 * placed inside its corner by drawablePadding.
 */
package com.priletor.basebusiness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.priletor.basebusiness.R;

/**
 * 自定义relativelayout
 * 可以在relativelayout 的四个角设置drawable
 * 可以在上下左右设置divider
 */
public class CustomRelativeLayout extends RelativeLayout {
    private int lineOrientation;//标记上下左右
    private float lineWidth;           //绘制线的宽度
    private int lineColor;              //线的颜色
    private float lineGap;             //线的间距

    private Drawable leftTopDrawable;
    private Drawable rightTopDrawable;
    private Drawable rightBottomDrawable;
    private Drawable leftBottomDrawable;
    private float drawablePadding;         //图片距离边框的距离

    private boolean needDrawDivider;        //是否需要绘制divider

    public CustomRelativeLayout(Context context) {
        super(context);
        readAttributes(null);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // A ViewGroup skips onDraw unless this is cleared; the divider and corners are drawn there.
        setWillNotDraw(false);
        if (attrs == null) {
            // Without attributes, orientation 0 disables the divider, no corner drawables exist
            // and needDrawDivider stays false.
            lineOrientation = 0;
            lineWidth = 2;
            lineColor = Color.BLACK;
        } else {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomRelativeLayout);
            lineOrientation = typedArray.getInt(R.styleable.CustomRelativeLayout_showDividerRL, 0);
            // getDimension returns pixels as a float, already converted from dp or sp.
            lineWidth = typedArray.getDimension(R.styleable.CustomRelativeLayout_dividerWidthRL, 0.0f);
            lineColor = typedArray.getColor(R.styleable.CustomRelativeLayout_dividerColorRL, Color.BLACK);
            lineGap = typedArray.getDimension(R.styleable.CustomRelativeLayout_dividerWidthGapRL, 0.0f);

            leftTopDrawable = typedArray.getDrawable(R.styleable.CustomRelativeLayout_drawableLeftTopRL);
            rightTopDrawable = typedArray.getDrawable(R.styleable.CustomRelativeLayout_drawableRightTopRL);
            leftBottomDrawable = typedArray.getDrawable(R.styleable.CustomRelativeLayout_drawableLeftBottomRL);
            rightBottomDrawable = typedArray.getDrawable(R.styleable.CustomRelativeLayout_drawableRightBottomRL);

            drawablePadding = typedArray.getDimension(R.styleable.CustomRelativeLayout_drawablePaddingRL, 0);
            needDrawDivider = typedArray.getBoolean(R.styleable.CustomRelativeLayout_needDrawDivider, false);

            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // View.draw calls onDraw after the background and before the children are dispatched. The
        // divider and corners therefore sit above the background and below the child views.
        super.onDraw(canvas);
        canvas.save();
        drawDivider(canvas);
        drawDrawables(canvas);
        canvas.restore();
    }

    private void drawDrawables(Canvas canvas) {
        //获取左上图片
        Bitmap bitmapLeftTop = getBitmap2(leftTopDrawable);
        if (null != bitmapLeftTop) {
            // The top-left image is inset by drawablePadding on both axes.
            canvas.drawBitmap(bitmapLeftTop, drawablePadding, drawablePadding, null);
        }

        //获取右上图片
        Bitmap bitmapRightTop = getBitmap2(rightTopDrawable);
        if (null != bitmapRightTop) {
            // Example: a width of 300, drawablePadding 10 and an intrinsic width of 24 put the
            // right-hand images at x = 300 - 10 - 24 = 266. The bottom images use the height and
            // intrinsic height the same way.
            canvas.drawBitmap(bitmapRightTop, getWidth() - drawablePadding - rightTopDrawable.getIntrinsicWidth(), drawablePadding, null);
        }

        //获取左下图片
        Bitmap bitmapLeftBottom = getBitmap2(leftBottomDrawable);
        if (null != bitmapLeftBottom) {
            canvas.drawBitmap(bitmapLeftBottom, drawablePadding, getHeight() - drawablePadding - leftBottomDrawable.getIntrinsicHeight(), null);
        }

        //获取右下图片
        Bitmap bitmapRightBottom = getBitmap2(rightBottomDrawable);
        if (null != bitmapRightBottom) {
            canvas.drawBitmap(bitmapRightBottom, getWidth() - drawablePadding - rightBottomDrawable.getIntrinsicWidth(),
                    getHeight() - drawablePadding - rightBottomDrawable.getIntrinsicHeight(), null);
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable (vector, shape, color) is drawn
     * into a bitmap of its intrinsic size, at least 1 px.
     */
    private Bitmap getBitmap2(Drawable drawable) {
        if (null == drawable) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables reporting no intrinsic size, as a ColorDrawable does with -1, get a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void drawDivider(Canvas canvas) {
        // A divider needs both a nonzero side and needDrawDivider; otherwise nothing is drawn.
        if (lineOrientation == 0 || !needDrawDivider) {           //要不要绘制边框线
            return;
        }

        Paint linePaint = createLinePaint();        //创建线的paint对象
        switch (lineOrientation) {
            case 1:  //左边
                // lineGap shortens the line at both ends. Example: a height of 100 and a gap of 10
                // draw the left line from y 10 to y 90. The stroke is centred on the edge, so
                // about half of lineWidth falls outside the view.
                canvas.drawLine(0, 0 + lineGap, 0, getHeight() - lineGap, linePaint);
                break;
            case 2:  //上面
                canvas.drawLine(0 + lineGap, 0, getWidth() - lineGap, 0, linePaint);
                break;
            case 3:  //右边
                canvas.drawLine(getWidth(), 0 + lineGap, getWidth(), getHeight() - lineGap, linePaint);
                break;
            case 4:  //下边
                canvas.drawLine(0 + lineGap, getHeight(), getWidth() - lineGap, getHeight(), linePaint);
                break;
            // Any other nonzero orientation draws a full-width top line with no gap.
            default:
                canvas.drawLine(0, 0, getWidth(), 0, linePaint);
                break;
        }
    }

    private Paint createLinePaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // A lineWidth of 0, the attribute default, draws a one-pixel hairline.
        paint.setStrokeWidth(lineWidth);
        paint.setColor(lineColor);
        return paint;
    }

    public int getLineOrientation() {
        return lineOrientation;
    }

    /**
     * needDrawDivider has no setter here, so a new side shows a divider only if the XML attribute
     * switched it on.
     */
    public void setLineOrientation(int lineOrientation) {
        this.lineOrientation = lineOrientation;
        invalidate();
    }

    public float getStokeWidth() {
        return lineWidth;
    }

    public void setStokeWidth(float stokeWidth) {
        this.lineWidth = stokeWidth;
        invalidate();
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public float getDrawablePadding() {
        return drawablePadding;
    }

    public void setDrawablePadding(float drawablePadding) {
        this.drawablePadding = drawablePadding;
        invalidate();
    }

    public Drawable getDrawbleRightBottom() {
        return rightBottomDrawable;
    }

    public void setDrawbleRightBottom(Drawable drawbleRightBottom) {
        this.rightBottomDrawable = drawbleRightBottom;
        invalidate();
    }

    public Drawable getDrawbleLeftBottom() {
        return leftBottomDrawable;
    }

    public void setDrawbleLeftBottom(Drawable drawbleLeftBottom) {
        this.leftBottomDrawable = drawbleLeftBottom;
        invalidate();
    }

    public Drawable getDrawbleRightTop() {
        return rightTopDrawable;
    }

    public void setDrawbleRightTop(Drawable drawbleRightTop) {
        this.rightTopDrawable = drawbleRightTop;
        invalidate();
    }

    public Drawable getDrawbleLeftTop() {
        return leftTopDrawable;
    }

    public void setDrawbleLeftTop(Drawable drawbleLeftTop) {
        this.leftTopDrawable = drawbleLeftTop;
        invalidate();
    }

    public float getLineGap() {
        return lineGap;
    }

    public void setLineGap(float mLineGap) {
        this.lineGap = mLineGap;
        invalidate();
    }
}
