/*
 * An index bar that draws its letters in equal-height cells and maps a touch's y to a cell. While
 * a finger is down or moving, the listener is told to show that cell's letter along with the
 * cell's top offset. Any other action, such as up or cancel, tells it to hide.
 */
package com.priletor.imgroupchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter index beside the contact list: touching a letter tells the listener which letter and
 * where (its y), releasing hides it.
 */
public class SlideBar extends View {

    public interface OnTouchLetterChangeListener {
        void showLetter(boolean toShow, String letter, int marginTop);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Replaced as a whole by setLetters; getLetters returns this live list.
     */
    private List<String> letters = new ArrayList<>();
    private OnTouchLetterChangeListener listener;

    public SlideBar(Context context) {
        this(context, null);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnTouchLetterChangeListenner(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    public List<String> getLetters() {
        return letters;
    }

    public void setLetters(String[] letters) {
        this.letters = new ArrayList<>(Arrays.asList(letters));
        invalidate();
    }

    private float cellHeight() {
        // Zero when there are no letters, which avoids dividing by zero.
        return letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        for (int i = 0; i < letters.size(); i++) {
            // The baseline sits a quarter cell above the cell's bottom; for example, a cell of 40
            // at i=0 gives y 30.
            canvas.drawText(letters.get(i), getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        // Math.max keeps the divisor at least 1. For example, height 260 with 26 letters gives a
        // cell of 10, and y 125 maps to index 12.
        int index = (int) (event.getY() / Math.max(cellHeight(), 1));
        // Clamps to the first or last letter when the finger moves above or below the bar.
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    // marginTop is the cell's top in pixels; a cell of 10 at index 12 gives 120.
                    listener.showLetter(true, letters.get(index), (int) (cellHeight() * index));
                }
                return true;
            default:
                if (listener != null) {
                    listener.showLetter(false, letters.get(index), 0);
                }
                return true;
        }
    }
}
