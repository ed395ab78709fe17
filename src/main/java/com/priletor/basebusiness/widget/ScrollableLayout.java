/*
 * A vertical LinearLayout whose first child acts as a collapsible head. It is measured taller than
 * its parent by the head's height and scrolls itself between the minimum and that height before
 * inner content gets the motion. dispatchTouchEvent classifies each gesture as horizontal or
 * vertical, drags the layout with scrollBy while vertical, and on release may start a Scroller
 * fling. computeScroll plays that fling back and hands the remaining upward motion to the
 * ScrollHelper once the layout is fully collapsed. scrollTo clamps positions to the min/max range
 * and keeps currentScrollY and the OnScrollListener in step; a ViewPager child found after
 * inflation is kept from intercepting while the layout drags.
 */
package com.priletor.basebusiness.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * <h1>任意位置可完美滑动的LinearLayout</h1>
 */
public class ScrollableLayout extends LinearLayout {
    private static final String TAG = ScrollableLayout.class.getSimpleName();

    // 头部View
    private View headView;

    // 最小的控制滑动
    private int minScrollY = 0;
    // 最大可控制滑动距离
    private int maxScrollY = 0;
    // 当前滚动的Y值
    private int currentScrollY;
    // 上一次onTouch事件的y值
    private float lastY;
    // 判断水平和竖直方向移动距离值
    private int touchSlop;
    // 判断手指松开后移动的速率
    private int minFlingVelocity;
    /**
     * Upper bound passed to computeCurrentVelocity so a release speed is capped before the fling
     * decision.
     */
    private int maxFlingVelocity;
    // 头部View的高度
    private int headHeight;
    /**
     * Scroller Y of the previous fling frame, used to turn the absolute fling position into a
     * per-frame delta when flinging down.
     */
    private int lastScrollY;
    // 点击头部时头部高度的变化值
    private int clickHeadExpandHeight;

    /**
     * Set true on every down, so a gesture counts as vertical until movement proves it horizontal.
     */
    private boolean isVerticalScroll;
    private float downX;
    private float downY;
    // 按下位置是否在头部范围内
    private boolean isHeadVisible;
    // 按下位置是否在展开后的头部范围内
    private boolean isHeadExpanded;
    /**
     * True from the down event until movement passes touchSlop on one axis; after that the
     * direction stays fixed for the rest of the gesture.
     */
    private boolean isDirectionPending;

    //当前滚动的方向
    private ScrollDirection scrollDirection;
    private Scroller scroller;
    private ViewPager viewPager;
    private VelocityTracker velocityTracker;

    private ScrollHelper helper;

    private OnScrollListener onScrollListener;

    /**
     * When true, move events skip velocity tracking and dragging; every down event resets it to
     * false.
     */
    private boolean isTouchLocked;

    public ScrollableLayout(Context context) {
        super(context);
        init(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * @param onScrollListener 设置ScrollableLayout滑动监听器
     */
    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * @return 返回操作类
     */
    public ScrollHelper getHelper() {
        return helper;
    }

    private void init(Context context) {
        helper = new ScrollHelper();
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * @return 返回是否到达最大可滑动距离
     */
    public boolean isAtMaxScroll() {
        return currentScrollY == maxScrollY;
    }

    /**
     * 设置点击头部时头部高度的变化值
     *
     * @param height 高度变化值
     */
    public void setClickHeadExpand(int height) {
        clickHeadExpandHeight = height;
    }

    /**
     * @return 返回最大可控滑动距离
     */
    public int getMaxY() {
        return maxScrollY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        // Distances are measured from the down point, not from the previous event, so they grow
        // over the whole gesture.
        int xDiff = (int) Math.abs(x - downX);
        int yDiff = (int) Math.abs(y - downY);

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:

                if(isTouchLocked){
                    break;
                }
                ensureVelocityTracker();
                velocityTracker.addMovement(event);

                // Positive when the finger moves up: lastY 500 and y 480 give dy 20, which scrolls
                // the layout 20 px toward collapsing the head.
                float dy = lastY - y;

                //根据事件计算方向
                if (isDirectionPending) {
                    // First axis to exceed touchSlop while also being the larger movement decides
                    // the direction; until then neither flag changes.
                    if (xDiff > touchSlop && xDiff > yDiff) {
                        //水平方向距离大于竖方向则为水平滑动
                        isDirectionPending = false;
                        isVerticalScroll = false;
                    } else if (yDiff > touchSlop && yDiff > xDiff) {
                        //竖方向距离大于水平方向则为垂直滑动
                        isDirectionPending = false;
                        isVerticalScroll = true;
                    }
                }
                //根据滑动意向和距离决定是否由本Layout滑动
                if (isVerticalScroll && yDiff > touchSlop && yDiff > xDiff) {
                    // 未到最大值、helper的列表在顶部或头部展开时，由本Layout消耗滑动
                    if (!isAtMaxScroll() || helper.isTop() || isHeadExpanded) {
                        // Disallowing intercept through the ViewPager keeps it and its ancestors
                        // from taking over this vertical drag; the framework clears the flag at
                        // the next down.
                        if (viewPager != null) {
                            viewPager.requestDisallowInterceptTouchEvent(true);
                        }
                        double delta = dy;
                        // Adding 0.5 before truncation rounds positive deltas, so 20.6 becomes 21.
                        scrollBy(0, (int)(delta + 0.5));
                    }
                }
                // Updated on every move, even when the layout did not scroll, so the next dy
                // covers only one event's travel.
                lastY = y;
                break;
            case MotionEvent.ACTION_DOWN:
                isTouchLocked = false;
                isDirectionPending = true;
                isVerticalScroll = true;
                lastY = y;
                downX = x;
                downY = y;

                //更新头部信息和UI
                updateHeadVisible((int) y, headHeight, getScrollY());
                updateHeadExpanded((int) y, headHeight, getScrollY());
                resetVelocityTracker();
                velocityTracker.addMovement(event);
                // Stops any running fling so a touch halts the motion at once.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_UP:
                // Fling and cancel handling apply only to gestures that were vertical drags beyond
                // touchSlop.
                if (isVerticalScroll && yDiff > xDiff && yDiff > touchSlop) {

                    //滑动之后判断是否到达判定fling的阈值
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityY = -velocityTracker.getYVelocity();
                    boolean flingDisallowScroll = false;
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        //设置滑动方向为向上（下）
                        scrollDirection = velocityY > 0 ? ScrollDirection.UP : ScrollDirection.DOWN;
                        //已处于最大值仍向上fling，事件直接交给子View
                        if (scrollDirection == ScrollDirection.UP && isAtMaxScroll()) {
                            // Already collapsed and flinging up, so the layout does not move and
                            // children receive the normal up event and fling their own content.
                            flingDisallowScroll = true;
                        } else if (!isAtMaxScroll() && getScrollY() == 0 && scrollDirection == ScrollDirection.DOWN) {
                            //这里可能是恶意下拉，直接dispatch至super
                            flingDisallowScroll = true;
                        } else {
                            // The Y range is unbounded here because scrollTo clamps each frame;
                            // computeScrollOffset primes the first position and lastScrollY sets
                            // the baseline for downward deltas.
                            scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                            scroller.computeScrollOffset();
                            lastScrollY = getScrollY();
                            invalidate();
                        }
                    }
                    //未交给子View处理，且按在头部或未到最大位置时，向子View派发取消事件
                    if (!flingDisallowScroll && (isHeadVisible || !isAtMaxScroll())) {
                        int action = event.getAction();
                        // Children get a cancel instead of the up event, so a press that turned
                        // into a drag does not fire a click; the original action is restored
                        // because the event object is shared with the caller.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        boolean result = super.dispatchTouchEvent(event);
                        event.setAction(action);
                        return result;
                    }
                }
                break;
        }
        // Returning true claims every gesture from its down event onward, whatever the children
        // report.
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * 获得此时的fling速度
     *
     * @param distance 剩余的滑动距离
     * @param duration 剩余的滑动时间
     * @return Scroller当前速度，低版本时为距离/时间
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int getScrollVelocity(int distance, int duration) {
        if(scroller == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return (int) scroller.getCurrVelocity();
        } else {
            // On older platforms the speed is estimated as remaining distance over remaining time.
            return distance / duration;
        }
    }

    @Override
    public void computeScroll() {
        //关于fling的运动
        if (scroller.computeScrollOffset()) {
            //当前获得的y值
            int currY = scroller.getCurrY();
            // Direction is the one recorded when the fling started.
            if (scrollDirection == ScrollDirection.UP) {

                // On reaching max while flinging up, the distance still ahead (for example final
                // 2000 minus current 1500 = 500) is handed on.
                if (isAtMaxScroll()) {
                    //currScrollY ---》 getYFinal 之间还有多少Y值未滑动完成
                    int currentLeftY = scroller.getFinalY() - currY;
                    //得出剩余duration，这个参数是关系速度的关键
                    int time = getRemainingTime(scroller.getDuration(), scroller.timePassed());
                    //获得此时的fling速度
                    int fling = getScrollVelocity(currentLeftY, time);
                    //将剩余的fling交给helper处理
                    helper.fling(fling, currentLeftY, time);
                    // Stops this Scroller so the layout does not keep moving while the helper
                    // continues the fling.
                    scroller.forceFinished(true);
                    return;
                } else {
                    //将滑动直接转给此ScrollableLayout

                    scrollTo(0, currY);
                }
            } else {
                //向下fling：当列表在顶部时，或者头部呈展开状态

                if (helper.isTop() || isHeadExpanded) {
                    // Applies only the change since the last frame: lastScrollY 800 and currY 760
                    // move the layout up by 40.
                    int delY = currY - lastScrollY;
                    int movedY = getScrollY() + delY;

                    //将滑动转移至此Scrollable
                    scrollTo(0, movedY);
                    // currentScrollY is the clamped value from scrollTo, so reaching the minimum
                    // ends the fling early.
                    if (currentScrollY <= minScrollY) {
                        //已滑动到最小值，此时终止fling
                        scroller.forceFinished(true);
                        return;
                    }
                }
                //继续下一帧的滚动
                invalidate();
            }
            // Recorded on every frame that did not return early, keeping the next delta relative
            // to this frame.
            lastScrollY = currY;
        }
    }

    /**
     * One tracker is reused across gestures and cleared on each down, so velocities never mix two
     * gestures.
     */
    private void resetVelocityTracker(){
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    /**
     * A move can arrive without a preceding down reaching this layout, so the tracker is created
     * lazily here too.
     */
    private void ensureVelocityTracker(){
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // With max 300, scroll 280 and y 50, the target 330 clamps to 300 and only 20 is scrolled;
        // super.scrollBy calls the overridden scrollTo, which updates currentScrollY and the
        // listener.
        int curY = getScrollY();
        int toY = curY + y;
        //滑动范围限制在最小值与最大值之间
        if (toY >= maxScrollY) {
            toY = maxScrollY;
        } else if (toY <= minScrollY) {
            toY = minScrollY;
        }
        super.scrollBy(x, toY - curY);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (y >= maxScrollY) {
            y = maxScrollY;
        } else if (y <= minScrollY) {
            y = minScrollY;
        }
        // isAtMaxScroll compares against this clamped value, not the requested one.
        currentScrollY = y;
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(y, maxScrollY);
        }
        super.scrollTo(x, y);
    }

    /**
     * 按下位置加当前滚动值不超过头部高度时，认为按在头部上
     *
     * @param y            当前位置
     * @param headViewH    获得了头部高度
     * @param curScrollVal 目前屏幕位置记录线
     */
    private void updateHeadVisible(int y, int headViewH, int curScrollVal) {
        // With head 300, scroll 100 and touch at 150, the content position 250 is within the head,
        // so this is true.
        isHeadVisible = y + curScrollVal <= headViewH;
    }

    /**
     * 按下位置加当前滚动值不超过头部高度与展开变化值之和时，认为按在展开后的头部上
     *
     * @param y            当前位置
     * @param headViewH    获得了头部高度
     * @param curScrollVal 目前屏幕位置记录线
     */
    private void updateHeadExpanded(int y, int headViewH, int curScrollVal) {
        if (clickHeadExpandHeight <= 0) {
            isHeadExpanded = false;
        }
        // With no expand height set, this reduces to the same test as updateHeadVisible.
        isHeadExpanded = y + curScrollVal <= headViewH + clickHeadExpandHeight;
    }

    private int getRemainingTime(int totalDuraion, int timePassed) {
        return totalDuraion - timePassed;
    }

    /**
     * The first child is measured alone to get the head height, and the layout is then measured
     * exactly at parent height plus head height. For example, a 1000 px parent and a 300 px head
     * give a 1300 px layout with maxScrollY 300, so scrolling 300 hides the head while the rest
     * still fills the parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //先拿到Head
        headView = this.getChildAt(0);

        //测量Head的宽和高
        this.measureChildWithMargins(headView, widthMeasureSpec, 0, 0, 0);

        //head的高度做为maxScrollY
        maxScrollY = headView.getMeasuredHeight();
        headHeight = headView.getMeasuredHeight();

        //高度为父容器高度加上头部高度
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxScrollY, MeasureSpec.EXACTLY));
        Log.i(TAG, "mHeadHeight:" + headHeight + "|| measureHeight:" + getMeasuredHeight() + "heightMeasureSpec's mode:" + MeasureSpec.getMode(heightMeasureSpec));

    }

    @Override
    protected void onFinishInflate() {
        // after inflate xml done ,check headView

        if (headView != null && !headView.isClickable()) {
            headView.setClickable(true);
        }

        //find ViewPager child
        int childCount = this.getChildCount();

        View view;
        // Every child is checked, so if several ViewPagers exist the last one is kept.
        for (int i = 0; i < childCount; i++) {
            view = this.getChildAt(i);
            if (view != null && view instanceof ViewPager) {
                viewPager = (ViewPager) view;
            }
        }
        super.onFinishInflate();
    }

    /**
     * Called on every scrollTo, including calls whose clamped value did not change.
     */
    public interface OnScrollListener {
        /**
         * @param currentScrollY ScrollableLayout目前所滑动的距离
         * @param maxScrollY     最大可滑动的距离
         */
        void onScrollChanged(int currentScrollY, int maxScrollY);
    }

    /**
     * Set only when a release passes the fling threshold and keeps its value until the next such
     * release.
     */
    enum ScrollDirection {
        UP, DOWN
    }
}
