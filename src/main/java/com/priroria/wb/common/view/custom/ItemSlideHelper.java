/*
 * Lets a RecyclerView row slide sideways to reveal a menu, whose width the Callback gives, by
 * scrolling the row view's content. onInterceptTouchEvent picks the row on a press and claims the
 * gesture once a mostly horizontal move passes the touch slop. onTouchEvent then scrolls the row
 * through horizontalDrag, and on release or fling smoothHorizontalExpandOrCollapse animates it
 * fully open or fully closed. The row being handled stays in mTargetView across events and is
 * cleared once it rests back at scroll 0. While an animation runs, events are claimed and dropped.
 */
package com.priroria.wb.common.view.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ItemSlideHelper implements RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener {
    private GestureDetectorCompat mGestureDetector;
    private Callback mCallback;
    /**
     * Animation length in milliseconds for a release without a fling; flings shorten it in
     * proportion to their speed.
     */
    private final int DEFAULT_DURATION = 150;


    /**
     * 划动是否有效,只有在开启功能,并且找到targetView才有效
     */
    private View mTargetView;

    /**
     * 当前是否处于拖动状态
     */
    private boolean mIsDragging;

    /**
     * 一次合法拖动的最小距离
     */
    private int mTouchSlop;

    /**
     * 一次fling的最大速度
     */
    private int mMaxVelocity;

    /**
     * 一次fling的最小速度
     */
    private int mMinVelocity;


    /**
     * The intercept pass sets these on a press and measures later moves from there. onTouchEvent
     * advances mLastX after each move, so drags apply step by step.
     */
    private int mLastX;
    private int mLastY;
    private int mActivePointerId;

    /**
     * 实现横向划出输出的动画
     */
    private Animator mExpandAndCollapseAnim;


    /**
     * 构造函数，需要传入一个Callback
     *
     * @param context
     * @param callback
     */
    public ItemSlideHelper(Context context, Callback callback) {
        this.mCallback = callback;
        this.mGestureDetector = new GestureDetectorCompat(context, this);
        // Slop and fling limits come scaled to the screen density, so the thresholds in
        // onInterceptTouchEvent and onFling are in pixels.
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.mTouchSlop = configuration.getScaledTouchSlop();
        this.mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        this.mMinVelocity = configuration.getScaledMinimumFlingVelocity();
    }


    /**
     * @param rv    recyclerView
     * @param event {@code MotionEvent}
     * @return {@code false} if this event does not need to be handled.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        /**
         * 1.当RecyclerView滑动过程中，收起已划出的菜单并直接返回false
         */
        if (rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            // Collapsing passes a positive velocity, which always targets scroll 0. With 75 the
            // duration stays near the full 150 ms: for a maximum of 8000 px/s, 1 - 75/8000 gives
            // about 148 ms. Clearing the row at once means this runs only once per scroll.
            if (mTargetView != null) {
                smoothHorizontalExpandOrCollapse(75.0F);
                mTargetView = null;
            }
            return false;
        }

        /**
         * 如果在做动画，不分发也不处理事件
         */
        if (mExpandAndCollapseAnim != null && mExpandAndCollapseAnim.isRunning()) {
            // Returning true sends the event to onTouchEvent, which returns at once while the
            // animation runs, so taps and drags are swallowed until it ends.
            return true;
        }

        /**
         * 3.MotionEvent
         */
        switch (action) {
            /**
             * 3.1手指触摸事件，如果之前判定划出了一个菜单
             *   1) 则当前点击事件在菜单所占范围内则不分发事件
             *   2) 或者有一个被选中的范围但是没有选中菜单项情况下，不分发事件
             */
            case MotionEvent.ACTION_DOWN:
                // The press position is saved because the ACTION_MOVE branch below measures the
                // whole distance from it, not from the previous move.
                mActivePointerId = MotionEventCompat.getPointerId(event, 0);
                mLastX = (int) event.getX();
                mLastY = (int) event.getY();
                // With a menu already out, a press inside its area is left to the row's children
                // so the menu buttons get it; a press anywhere else is claimed so the row beneath
                // does not get it.
                if (mTargetView != null) {
                    //当已经输出了一个菜单，此时按下事件应该是在菜单上，也可能是其它地方
                    //1)在菜单项上，先不分发事件，等待回缩后再分发
                    return !inView(x, y);
                }
                //如果此时之前没划出菜单，则查找被点击的Item
                mTargetView = mCallback.findTargetView(x, y);
                break;
            /**
             * 3.2手指移动事件　1)从当前要处理的变化量
             */
            case MotionEvent.ACTION_MOVE:
                // Example: from a press at (100, 500), a move to (70, 510) gives dx -30 and dy 10.
                // The move is horizontal and is claimed if a row was found and the slop is at most
                // 30 px; mIsDragging stays true into onTouchEvent and decides whether moves scroll
                // the row.
                int dx = x - mLastX;
                int dy = y - mLastY;
                //判断是横向滑动还是纵向滑动
                if (Math.abs(dy) > Math.abs(dx)) {
                    //纵向滑动不拦截，不处理
                    return false;
                }

                //如果是横向滑动状态，在判断是否产生一次拖动事件。该处不会对mTargetView进行赋值
                mIsDragging = (mTargetView != null && Math.abs(dx) >= mTouchSlop);
                return mIsDragging;
            case MotionEvent.ACTION_CANCEL:
            /**
             * 3.3 手指弹起或者手指事件被拦截
             */
            case MotionEvent.ACTION_UP:
                // A release while the menu is fully open always starts a collapse. It is claimed
                // only outside the menu, so a tap on a menu button still reaches it before the
                // menu closes. Clearing mTargetView lets the next press pick a row again.
                boolean intercept = false;
                if (isExpanded()) {
                    intercept = !inView(x, y);
                    smoothHorizontalExpandOrCollapse(75.0F);
                }
                mTargetView = null;
                return intercept;
        }
        return false;
    }


    /**
     * 当前菜单项被完全划出，代表可以被触发点击事件
     *
     * @return
     */
    private boolean isExpanded() {
        // A range of 0 (no holder or no menu) never counts as open, since a row at scroll 0 would
        // otherwise match.
        final int horizontalRange = getHorizontalRange();
        if (horizontalRange == 0) return false;
        return mTargetView != null && mTargetView.getScrollX() == horizontalRange;
    }

    private boolean isCollapsed() {
        return mTargetView != null && mTargetView.getScrollX() == 0;
    }

    /**
     * 手指事件的触发点在菜单栏上
     *
     * @param x
     * @param y
     * @return
     */
    private boolean inView(int x, int y) {
        if (mTargetView == null) return false;
        // The menu sits just past the row's right edge and slides in as scrollX grows, so its left
        // side is width - scrollX. Example: width 1080, scrollX 300 and range 300 give x from 780
        // to 1080, between the row's top and bottom.
        int scrollX = mTargetView.getScrollX();
        int left = mTargetView.getWidth() - scrollX;
        int top = mTargetView.getTop();
        int right = left + getHorizontalRange();
        int bottom = mTargetView.getBottom();
        return new Rect(left, top, right, bottom).contains(x, y);
    }

    /**
     * Process a touch event as part of a gesture that was claimed by returning {@code true} from
     * a previous call to {@link #onInterceptTouchEvent}.
     *
     * @param rv    recyclerView
     * @param event {@code MotionEvent}
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent event) {
        // Nothing is done during an animation or when no row was picked on the press.
        if (mExpandAndCollapseAnim != null && mExpandAndCollapseAnim.isRunning()
                || mTargetView == null) {
            return;
        }
        // The detector sees each event first. With the listener methods below, only onFling can
        // make it report true, and the drag then ends here without the settle step.
        if (mGestureDetector.onTouchEvent(event)) {
            mIsDragging = false;
            return;
        }
        final int x = (int) event.getX();

        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dx means the finger moved left, which raises scrollX and pulls the
                // menu in. mLastX then advances, so each move applies only its own step.
                int dx = (int) (mLastX - event.getX());
                if (mIsDragging) {
                    //产生一次拖动事件
                    horizontalDrag(dx);
                }
                mLastX = x;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A release after dragging settles by the half-range rule. If nothing animates
                // because the row already rests at 0, the row is dropped here, since no
                // onAnimationEnd will do it.
                if (mIsDragging) {
                    if (!smoothHorizontalExpandOrCollapse(0)) {
                        if (isCollapsed()) {
                            mTargetView = null;
                        }
                    }
                    mIsDragging = false;
                }
                break;
        }
    }


    /**
     * 横向拖动。
     * 最外层的边界条件限制
     *
     * @param dx
     */
    private void horizontalDrag(int dx) {

        // When the Callback turns left scroll off, each leftward step (dx > 0) is reported to
        // onLeftScroll instead of scrolling, and rightward steps do nothing.
        if (mCallback != null && !mCallback.useLeftScroll()) {
            if (dx > 0) {
                RecyclerView.ViewHolder holder = mCallback.getChildViewHolder(mTargetView);
                mCallback.onLeftScroll(holder);
            }
            return;
        }

        int scrollX = mTargetView.getScrollX();
        int scrollY = mTargetView.getScrollY();
        int endX = scrollX + dx;

        // The new offset is clamped to 0..range. Example: scrollX 100, dx 50 and range 120 give
        // endX 150, held at 120; dx -130 gives -30, held at 0.
        if (endX <= 0) {
            //拖拽的时候，如果输出菜单小于0，则归零
            mTargetView.scrollTo(0, scrollY);
            return;
        }
        int range = getHorizontalRange();
        if (Math.abs(endX) >= range) {
            //拖拽的时候，菜单长度超过了当前的总范围
            mTargetView.scrollTo(range, scrollY);
            return;
        }
        mTargetView.scrollTo(endX, scrollY);
    }

    /**
     * 执行滑出动画
     *
     * @param velocityX 当velocity=0的时候则是普通的滑动事件
     * @return
     */
    private boolean smoothHorizontalExpandOrCollapse(final float velocityX) {
        // mTargetView must be non-null. Each caller ensures this first, either directly, through
        // isExpanded, or inside onTouchEvent.
        int scrollX = mTargetView.getScrollX();
        int targetScrollX = getHorizontalRange();
        int duration = DEFAULT_DURATION;
        // Only one animation runs at a time; false tells the caller nothing started.
        if (mExpandAndCollapseAnim != null) {
            return false;
        }
        // Without velocity the row snaps to the nearer end. Example: with range 300, scrollX 150
        // closes (150 <= 150) and scrollX 151 opens.
        if (velocityX == 0f) {
            if (scrollX <= targetScrollX / 2) {
                //复位
                targetScrollX = 0;
            }
        } else {
            // A positive velocity (finger moving right) closes and a negative one opens. Faster
            // flings run shorter: -2000 px/s with a maximum of 8000 gives 0.75 * 150 = 112 ms.
            if (velocityX > 0) {
                targetScrollX = 0;
            }
            //根据一定的计算因子得到一个动画时长
            float factor = 1 - Math.abs(velocityX) / mMaxVelocity;
            duration = (int) (factor * DEFAULT_DURATION);
        }
        // When the row is already at the target there is no animation and false is returned, so
        // callers handle the resting state themselves.
        if (targetScrollX == scrollX) {
            return false;
        }
        // The animator drives the view's scrollX property through its setter, from the current
        // value to the target.
        mExpandAndCollapseAnim = ObjectAnimator.ofInt(mTargetView, "scrollX", targetScrollX);
        mExpandAndCollapseAnim.setDuration(duration);
        mExpandAndCollapseAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the field lets the next gesture animate. A row that ended closed is
                // released so a new press picks a row again; on cancel only the field is cleared.
                mExpandAndCollapseAnim = null;
                if (isCollapsed()) {
                    mTargetView = null;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mExpandAndCollapseAnim = null;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mExpandAndCollapseAnim.start();
        return true;
    }

    /**
     * Get the bound {@link #mCallback}'s {@link Callback#getHorizontalRange(RecyclerView.ViewHolder)} if there is one.
     */
    public int getHorizontalRange() {
        // Returns 0 when the Callback finds no holder for the row, which isExpanded and
        // horizontalDrag treat as no menu.
        RecyclerView.ViewHolder childViewHolder = mCallback.getChildViewHolder(mTargetView);
        if (childViewHolder == null) {
            return 0;
        }
        return this.mCallback.getHorizontalRange(childViewHolder);
    }


    /**
     * {@code true} if the gesture was processed.
     * 　放松事件
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only flings strictly between the density-scaled minimum and maximum count; others fall
        // through to the release rule in onTouchEvent.
        if (Math.abs(velocityX) <= mMinVelocity || Math.abs(velocityX) >= mMaxVelocity) {
            return false;
        }
        // True is returned only when no animation starts, which makes onTouchEvent stop there.
        // When one starts, false lets ACTION_UP run on, and its settle call finds the running
        // animation and does nothing.
        if (!smoothHorizontalExpandOrCollapse(velocityX)) {
            if (isCollapsed()) {
                mTargetView = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The other detector callbacks return false or do nothing, so only flings change what
        // onTouchEvent does.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }


    /**
     * 空实现
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * 触摸接口的回调，实现该接口将返回更多手势事件
     */
    public interface Callback {

        /**
         * @return the {@link View} at the given position.
         * 返回手指触及的Item
         */
        View findTargetView(float x, float y);

        /**
         * @return the {@link RecyclerView.ViewHolder} for the {@link View}.
         * 获取Item的ViewHolder
         */
        RecyclerView.ViewHolder getChildViewHolder(View view);

        /**
         * Called by {@link ItemSlideHelper} when the item is dragged to the left while {@link #useLeftScroll()} is {@code false}.
         *
         * @param viewHolder The viewHolder of the dragged item.
         */
        void onLeftScroll(RecyclerView.ViewHolder viewHolder);

        /**
         * @param viewHolder the viewHolder for the horizontal ranges
         * @return the width of items horizontal can be scrolled
         */
        int getHorizontalRange(RecyclerView.ViewHolder viewHolder);

        /**
         * When false, horizontalDrag never scrolls the row and instead reports leftward moves to
         * onLeftScroll.
         */
        boolean useLeftScroll();


    }

}
