// Stand-in for Android-PickerView's WheelView: a vertical wheel of text items; the centre row is the current item.
// Drag, fling or tap a row to move it; the item-selected listener fires when the wheel settles on a new item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    public enum DividerType { FILL }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> items = new ArrayList<>();
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean centerLabel = true, cyclic, alphaGradient, dragging, flung;
    private int visibleRows = 7, textColorOut = 0xFFA8A8A8, textColorCenter = 0xFF2A2A2A, dividerColor = 0xFFD5D5D5;
    private int textXOffset, selected = -1;
    private float textSize, lineSpacingMultiplier = 1.6f, downY, lastY;
    private float pos; // the scroll position in items: item i is centred when pos == i

    private final Runnable animator = new Runnable() {
        @Override
        public void run() {
            int h = itemHeight();
            boolean more = scroller.computeScrollOffset();
            pos = scroller.getCurrY() / (float) h;
            if (more) {
                invalidate();
                postDelayed(this, 16);
                return;
            }
            int target = Math.round(pos);
            if (!cyclic) target = clamp(target);
            if (Math.abs(target * h - scroller.getCurrY()) >= 1) {
                scroller.startScroll(0, scroller.getCurrY(), 0, target * h - scroller.getCurrY(), 200);
                postDelayed(this, 16);
                return;
            }
            settle();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 16 * getResources().getDisplayMetrics().density;
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paintDivider.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        paintDivider.setStyle(Paint.Style.STROKE);
        for (Paint p : new Paint[]{paintOuter, paintCenter}) p.setTextAlign(Paint.Align.CENTER);
        applyPaints();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (items.isEmpty()) return false;
                int h = itemHeight();
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0, max = cyclic ? Integer.MAX_VALUE / 2 : (items.size() - 1) * h;
                scroller.fling(0, Math.round(pos * h), 0, (int) -velocityY, 0, 0, min, max);
                flung = true;
                return true;
            }
        });
    }

    public void setItems(List<String> texts) {
        items.clear();
        if (texts != null) items.addAll(texts);
        setCurrentItem(items.isEmpty() ? 0 : clamp(getCurrentItem()));
        requestLayout();
    }

    public void setCurrentItem(int currentItem) {
        stopScrolling();
        selected = items.isEmpty() ? 0 : clamp(currentItem);
        pos = selected;
        invalidate();
    }

    public int getCurrentItem() {
        if (items.isEmpty()) return 0;
        int i = Math.round(pos);
        return cyclic ? Math.floorMod(i, items.size()) : clamp(i);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void isCenterLabel(boolean isCenterLabel) {
        centerLabel = isCenterLabel;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setItemsVisibleCount(int visibleCount) {
        // An even count is lowered to the odd number below it here, so 6 gives 5 rows and 2 gives
        // 3, while the library's WheelView raises an even count to the next odd number.
        visibleRows = Math.max(3, visibleCount % 2 == 0 ? visibleCount - 1 : visibleCount);
        requestLayout();
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        if (size > 0) textSize = size * getResources().getDisplayMetrics().density;
        applyPaints();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    public void setTypeface(Typeface font) {
        paintOuter.setTypeface(font);
        paintCenter.setTypeface(font);
        requestLayout();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        applyPaints();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        applyPaints();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        applyPaints();
    }

    /** FILL, the only type, draws the dividers across the full width. */
    public void setDividerType(DividerType type) {
        // The argument is ignored and never stored in this stub, while the library's WheelView
        // keeps the type it is given and draws the dividers according to it.
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) lineSpacingMultiplier = Math.max(1f, Math.min(4f, multiplier));
        requestLayout();
    }

    private void applyPaints() {
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        paintOuter.setColor(textColorOut);
        paintCenter.setColor(textColorCenter);
        paintDivider.setColor(dividerColor);
        requestLayout();
        invalidate();
    }

    private int itemHeight() {
        return Math.max(1, Math.round(textSize * lineSpacingMultiplier));
    }

    private int clamp(int i) {
        return Math.max(0, Math.min(items.size() - 1, i));
    }

    private String textAt(int index, boolean center) {
        String text = items.get(index);
        return label != null && (center || !centerLabel) ? text + label : text;
    }

    private void stopScrolling() {
        removeCallbacks(animator);
        scroller.forceFinished(true);
    }

    private void smoothScrollTo(int index) {
        int h = itemHeight(), from = Math.round(pos * h);
        scroller.startScroll(0, from, 0, (cyclic ? index : clamp(index)) * h - from, 250);
        removeCallbacks(animator);
        post(animator);
    }

    private void settle() {
        int current = getCurrentItem();
        pos = cyclic ? Math.round(pos) : current;
        invalidate();
        if (current != selected) {
            selected = current;
            // The listener is called at once, on the same pass that settles the wheel, while the
            // library's WheelView posts its item-selected callback to run after a short delay.
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(current);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (int i = 0; i < items.size(); i++) textWidth = Math.max(textWidth, paintCenter.measureText(textAt(i, true)));
        int w = (int) textWidth + Math.abs(textXOffset) + getPaddingLeft() + getPaddingRight() + itemHeight();
        int h = visibleRows * itemHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = items.size(), h = itemHeight();
        float cx = getWidth() / 2f + textXOffset, cy = getHeight() / 2f;
        if (n > 0) {
            int half = visibleRows / 2 + 1, base = (int) Math.floor(pos);
            for (int k = base - half; k <= base + half + 1; k++) {
                if (!cyclic && (k < 0 || k >= n)) continue;
                float distance = Math.abs(k - pos);
                boolean center = distance < 0.5f;
                Paint p = center ? paintCenter : paintOuter;
                p.setColor(center ? textColorCenter : textColorOut);
                if (alphaGradient && !center) {
                    p.setAlpha((int) (alphaOf(p.getColor()) * Math.max(0.15f, 1f - distance / (half + 1))));
                }
                Paint.FontMetrics fm = p.getFontMetrics();
                float y = cy + (k - pos) * h - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(textAt(Math.floorMod(k, n), center), cx, y, p);
            }
        }
        float top = cy - h / 2f, bottom = cy + h / 2f;
        canvas.drawLine(0, top, getWidth(), top, paintDivider);
        canvas.drawLine(0, bottom, getWidth(), bottom, paintDivider);
    }

    private static int alphaOf(int color) {
        return color >>> 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) return super.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        float y = event.getY();
        int h = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                downY = lastY = y;
                dragging = flung = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) dragging = true;
                if (dragging) {
                    pos -= (y - lastY) / h;
                    if (!cyclic) pos = Math.max(-0.5f, Math.min(items.size() - 0.5f, pos));
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (flung) {
                    post(animator);
                } else if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                    smoothScrollTo(Math.round(pos + (y - getHeight() / 2f) / h));
                } else {
                    smoothScrollTo(Math.round(pos));
                }
                dragging = flung = false;
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!scroller.isFinished()) {
            stopScrolling();
            settle();
        }
        super.onDetachedFromWindow();
    }
}
