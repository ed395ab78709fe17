/*
 * RelativeLayout that can paint one divider line along an edge, plus up to four images pinned at
 * its corners. Settings are read once from XML attributes at construction, or set to defaults when
 * built from code. Later they change through the setters, each of which calls invalidate. Every
 * onDraw paints the divider first and then the corner images. Because a ViewGroup's onDraw runs
 * before its children are dispatched, children are painted over both.
 */
package com.priletor.basebusiness.view;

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
 * 相对布局支持画线
 */
public class CustomRelativeLayout extends RelativeLayout {

    // 横线位置
    private int lineOrientation;

    // 宽度
    private float strokeWidth;

    // 颜色
    private int lineColor;

    // 分割线和边距间隙
    private float lineGap;

    // 左上角图片
    private Drawable drawbleLeftTop;

    // 右上角图片
    private Drawable drawbleRightTop;

    // 左下角图片
    private Drawable drawbleLeftBottom;

    //右下角图片
    private Drawable drawbleRightBottom;

    // 图片和边距的空隙
    private float drawablePadding;

    private boolean needDrawDivider;

    /**
     * Built from code: no attributes, so the defaults branch below applies and no divider is
     * shown.
     */
    public CustomRelativeLayout(Context context) {
        super(context);
        initAttributes(null);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // A ViewGroup skips onDraw unless this is cleared; the divider and corners are drawn there.
        setWillNotDraw(false);
        // Defaults: orientation 0, a 2 px stroke and black. lineGap and drawablePadding stay 0,
        // the corner drawables stay null and needDrawDivider stays false.
        if(attrs == null){
            lineOrientation = 0;
            strokeWidth = 2;
            lineColor = Color.BLACK;
        } else{
            // The typed array is recycled once all values are read; with attributes, an unset
            // stroke width falls back to 0, which Paint draws as a hairline.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomRelativeLayout);
            lineOrientation = typedArray.getInt(R.styleable.CustomRelativeLayout_showDividerRL, 0);
            strokeWidth = typedArray.getDimension(R.styleable.CustomRelativeLayout_dividerWidthRL, 0);
            lineColor = typedArray.getColor(R.styleable.CustomRelativeLayout_dividerColorRL, Color.BLACK);
            lineGap = typedArray.getDimension(R.styleable.CustomRelativeLayout_dividerWidthGapRL,0);
            drawbleLeftTop = typedArray.getDrawable(R.styleable.CustomRelativeLayout_drawableLeftTopRL);
            drawbleRightTop = typedArray.getDrawable(R.styleable.CustomRelativeLayout_drawableRightTopRL);
            drawbleLeftBottom = typedArray.getDrawable(R.styleable.CustomRelativeLayout_drawableLeftBottomRL);
            drawbleRightBottom = typedArray.getDrawable(R.styleable.CustomRelativeLayout_drawableRightBottomRL);
            drawablePadding = typedArray.getDimension(R.styleable.CustomRelativeLayout_drawablePaddingRL,0);
            // A divider is painted only when this flag is true and the orientation is non-zero.
            // The flag has no setter, so only the XML attribute can enable it.
            needDrawDivider = typedArray.getBoolean(R.styleable.CustomRelativeLayout_needDrawDivider,false);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // drawDivider
        drawDivider(canvas);
        // draw drawables
        drawDrawables(canvas);
        canvas.restore();
    }

    /**
     * Left and top placements sit drawablePadding in from the edge. Right and bottom ones subtract
     * the padding and the drawable's intrinsic size from the view size. Example: width 300,
     * padding 8, intrinsic width 24 puts the right-top image at x = 268.
     */
    private void drawDrawables(Canvas canvas){
        Bitmap bitmap = toBitmap(drawbleLeftTop);
        if(bitmap != null){
            canvas.drawBitmap(bitmap,drawablePadding,drawablePadding,null);
        }
        bitmap = toBitmap(drawbleRightTop);
        if(bitmap != null){
            canvas.drawBitmap(bitmap,getWidth() - drawablePadding -  drawbleRightTop.getIntrinsicWidth(),drawablePadding,null);
        }
        bitmap = toBitmap(drawbleLeftBottom);
        if(bitmap != null){
            canvas.drawBitmap(bitmap,drawablePadding,getHeight() - drawablePadding - drawbleLeftBottom.getIntrinsicHeight(),null);
        }
        bitmap = toBitmap(drawbleRightBottom);
        if(bitmap != null)
            canvas.drawBitmap(bitmap,getWidth() - drawablePadding - drawbleRightBottom.getIntrinsicWidth(),getHeight() - drawablePadding - drawbleRightBottom.getIntrinsicHeight(),null);
    }

    /**
     * A BitmapDrawable hands back its own bitmap; any other drawable (vector, shape, color) is drawn
     * into a bitmap of its intrinsic size, at least 1 px. Null means the corner is skipped.
     */
    private Bitmap toBitmap(Drawable drawable){
        if(drawable == null){
            return null;
        }
        if(drawable instanceof BitmapDrawable){
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }
        // Drawables without a fixed size report -1 for intrinsic width or height, and createBitmap
        // rejects non-positive sizes, so each side is clamped to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Codes: 1 is the left edge, 2 the top, 3 the right edge at x = width, and 4 the bottom at y =
     * height. lineGap shortens both ends of the line. Example: height 100, gap 10 draws the left
     * line from y = 10 to 90. Any other non-zero code draws a full-width top line that ignores the
     * gap.
     */
    private void drawDivider(Canvas canvas){
        if(lineOrientation == 0 || !needDrawDivider){
            return;
        }
        Paint paint = createDividerPaint();
        switch (lineOrientation){
            case 1:
                canvas.drawLine(0,0 + lineGap,0,getHeight() - lineGap,paint);
                break;
            case 2:
                canvas.drawLine(0 + lineGap,0,getWidth() - lineGap,0,paint);
                break;
            case 3:
                canvas.drawLine(getWidth(),0 + lineGap,getWidth(),getHeight() - lineGap,paint);
                break;
            case 4:
                canvas.drawLine(0 + lineGap,getHeight(),getWidth() - lineGap,getHeight(),paint);
                break;
            default:
                canvas.drawLine(0,0,getWidth(),0,paint);
                break;
        }
    }

    /**
     * A fresh Paint is built on every draw from the current fields, so setStokeWidth and
     * setLineColor take effect on the next frame.
     */
    private Paint createDividerPaint(){
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(lineColor);
        return paint;
    }

    public int getLineOrientation() {
        return lineOrientation;
    }

    /**
     * Every setter stores the value and calls invalidate so that onDraw runs again. Changing the
     * orientation still draws nothing unless needDrawDivider was enabled from XML.
     */
    public void setLineOrientation(int lineOrientation) {
        this.lineOrientation = lineOrientation;
        invalidate();
    }

    public float getStokeWidth() {
        return strokeWidth;
    }

    public void setStokeWidth(float stokeWidth) {
        this.strokeWidth = stokeWidth;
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

    /**
     * Moves all four corner images together, since each corner position is computed from this
     * single value.
     */
    public void setDrawablePadding(float drawablePadding) {
        this.drawablePadding = drawablePadding;
        invalidate();
    }

    public Drawable getDrawbleRightBottom() {
        return drawbleRightBottom;
    }

    /**
     * Passing null removes this corner image: toBitmap returns null and the corner is skipped.
     */
    public void setDrawbleRightBottom(Drawable drawbleRightBottom) {
        this.drawbleRightBottom = drawbleRightBottom;
        invalidate();
    }

    public Drawable getDrawbleLeftBottom() {
        return drawbleLeftBottom;
    }

    public void setDrawbleLeftBottom(Drawable drawbleLeftBottom) {
        this.drawbleLeftBottom = drawbleLeftBottom;
        invalidate();
    }

    public Drawable getDrawbleRightTop() {
        return drawbleRightTop;
    }

    public void setDrawbleRightTop(Drawable drawbleRightTop) {
        this.drawbleRightTop = drawbleRightTop;
        invalidate();
    }

    public Drawable getDrawbleLeftTop() {
        return drawbleLeftTop;
    }

    public void setDrawbleLeftTop(Drawable drawbleLeftTop) {
        this.drawbleLeftTop = drawbleLeftTop;
        invalidate();
    }

    public float getLineGap() {
        return lineGap;
    }

    /**
     * The gap is used only by orientation codes 1 to 4; the default-code line spans the full width
     * regardless.
     */
    public void setLineGap(float lineGap) {
        this.lineGap = lineGap;
        invalidate();
    }
}
