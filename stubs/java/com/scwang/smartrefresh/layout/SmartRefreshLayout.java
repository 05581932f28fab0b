// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written here because no registry serves it.
// A small pull-to-refresh / load-more container, written from the app's calls only:
// - Content: the child from XML, laid out like a FrameLayout child (margins and padding respected).
// - Pull down: works while the scrollable view under the finger can't scroll up. A text header
//   shows "下拉刷新", then "释放立即刷新" once past the threshold. Letting go past it shows
//   "正在刷新..." and calls OnRefreshListener.onRefresh, until finishRefresh().
// - Pull up: the same at the bottom when load-more is on ("上拉加载更多" / "释放立即加载" /
//   "正在加载..."), calling OnLoadMoreListener.onLoadMore until finishLoadMore().
// - Auto load-more: also fires when the first RecyclerView/AbsListView in the content is scrolled to its end.
// - Defaults: refresh on; load-more on once a load-more listener is set, unless setEnableLoadMore was called.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Lays out one content child like a FrameLayout child, with a text header above its bounds and a
 * footer below them. Dragging moves every child by the same translationY, so the indicator slides
 * into view. dispatchTouchEvent picks the drag direction from the scrollable view under the finger
 * and takes over the gesture. Letting go past the indicator height starts a refresh or a
 * load-more, which lasts until finishRefresh or finishLoadMore animates the offset back to zero.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final float DRAG_RATE = 0.5f;
    private static final String PULL_DOWN = "下拉刷新", RELEASE_TO_REFRESH = "释放立即刷新", REFRESHING_TEXT = "正在刷新...";
    private static final String PULL_UP = "上拉加载更多", RELEASE_TO_LOAD = "释放立即加载", LOADING_TEXT = "正在加载...";

    private final TextView header, footer;
    private final int indicatorHeight, touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private Boolean loadMoreSetting; // null until setEnableLoadMore: then load-more follows the listener
    private int state = IDLE;
    private float offset; // > 0: pulled down (header shows), < 0: pulled up (footer shows)
    private ValueAnimator animator;

    private float downX, downY, dragStartY;
    private int dragDir; // 0: not dragging, 1: pulling down, -1: pulling up
    private View touchTarget; // the scrollable view under the finger, or the content

    private View watchedList; // RecyclerView or AbsListView watched for auto load-more
    private boolean autoLoadArmed = true;
    private final ViewTreeObserver.OnScrollChangedListener treeScrollListener = () -> {
        if (watchedList instanceof AbsListView) checkAutoLoad(true);
    };
    private final RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            checkAutoLoad(dy > 0);
        }
    };
    private final Runnable finishRefreshRunnable = this::finishRefresh;
    private final Runnable finishLoadMoreRunnable = this::finishLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(context, PULL_DOWN);
        footer = indicator(context, PULL_UP);
        addView(header);
        addView(footer);
    }

    private TextView indicator(Context context, String text) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        v.setTextColor(Color.GRAY);
        v.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
        return v;
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetting = enabled;
        if (!enabled && state == LOADING) finishLoadMore();
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        removeCallbacks(finishRefreshRunnable);
        if (state == REFRESHING) {
            state = IDLE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        removeCallbacks(finishLoadMoreRunnable);
        if (state == LOADING) {
            state = IDLE;
            animateTo(0);
        }
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    private boolean isLoadMoreEnabled() {
        return loadMoreSetting != null ? loadMoreSetting : loadMoreListener != null;
    }

    // ---- refresh / load-more ----

    private void startRefresh() {
        state = REFRESHING;
        animateTo(indicatorHeight);
        // With no refresh listener, a refresh ends by itself after 500 ms through the posted
        // finishRefresh.
        if (refreshListener != null) refreshListener.onRefresh(this);
        else postDelayed(finishRefreshRunnable, 500);
    }

    private void startLoadMore() {
        state = LOADING;
        autoLoadArmed = false;
        animateTo(-indicatorHeight);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        else postDelayed(finishLoadMoreRunnable, 500);
    }

    /** Auto load-more: the watched list reached its end after scrolling (moved == it scrolled towards the end). */
    private void checkAutoLoad(boolean moved) {
        View list = watchedList;
        if (list == null) return;
        // A list that can still scroll down re-arms auto load-more, so reaching the end starts at
        // most one load until the list grows or scrolls back up.
        if (list.canScrollVertically(1)) {
            autoLoadArmed = true;
        } else if (moved && autoLoadArmed && state == IDLE && dragDir == 0 && isLoadMoreEnabled()
                && list.canScrollVertically(-1)) {
            startLoadMore();
        }
    }

    private void watchList() {
        if (watchedList != null) return;
        ArrayDeque<View> queue = new ArrayDeque<>();
        for (int i = 0; i < getChildCount(); i++) if (!isIndicator(getChildAt(i))) queue.add(getChildAt(i));
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof RecyclerView || v instanceof AbsListView) {
                watchedList = v;
                if (v instanceof RecyclerView) ((RecyclerView) v).addOnScrollListener(recyclerScrollListener);
                return;
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
    }

    // ---- offset and animation ----

    private void moveTo(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(value);
        // The header shows the release text once the pull reaches indicatorHeight; during a
        // refresh it keeps the refreshing text whatever the offset.
        label(header, state == REFRESHING ? REFRESHING_TEXT : value >= indicatorHeight ? RELEASE_TO_REFRESH : PULL_DOWN);
        label(footer, state == LOADING ? LOADING_TEXT : -value >= indicatorHeight ? RELEASE_TO_LOAD : PULL_UP);
    }

    private static void label(TextView v, String text) {
        if (!text.contentEquals(v.getText())) v.setText(text);
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        animator = null;
        if (offset == target) {
            moveTo(target);
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        animator.start();
    }

    // ---- touch ----

    private static boolean isScrollable(View v) {
        return v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView;
    }

    /** The deepest-first scrollable view at (x, y), given in v's own coordinates, or null. */
    private static View scrollableAt(View v, float x, float y) {
        if (isScrollable(v)) return v;
        if (!(v instanceof ViewGroup)) return null;
        ViewGroup g = (ViewGroup) v;
        for (int i = g.getChildCount() - 1; i >= 0; i--) {
            View c = g.getChildAt(i);
            if (c.getVisibility() != VISIBLE) continue;
            float cx = x + g.getScrollX() - c.getLeft() - c.getTranslationX();
            float cy = y + g.getScrollY() - c.getTop() - c.getTranslationY();
            if (cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                View found = scrollableAt(c, cx, cy);
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canPull(int dir) {
        if (state != IDLE || touchTarget == null) return false;
        if (dir > 0) return !touchTarget.canScrollVertically(-1);
        return isLoadMoreEnabled() && !touchTarget.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return super.dispatchTouchEvent(ev);
        float x = ev.getX(), y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                dragDir = 0;
                View content = content();
                touchTarget = null;
                if (content != null) {
                    View found = scrollableAt(this, x, y);
                    touchTarget = found != null && !isIndicator(found) ? found : content;
                }
                super.dispatchTouchEvent(ev);
                return true; // keep getting the gesture even if no child wants it
            case MotionEvent.ACTION_MOVE:
                if (dragDir == 0) {
                    float dx = x - downX, dy = y - downY;
                    int dir = dy > 0 ? 1 : -1;
                    if (!canPull(dir)) {
                        downX = x; // the content scrolls this way: measure the slop from here on
                        downY = y;
                    } else if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                        dragDir = dir;
                        if (animator != null) animator.cancel();
                        // dragStartY is set so that (y - dragStartY) * DRAG_RATE equals the
                        // current offset, so a drag that starts mid-animation carries on from
                        // where the indicator is; with offset 30, dragStartY is y - 60.
                        dragStartY = y - offset / DRAG_RATE;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // The children get ACTION_CANCEL so the view under the finger drops its
                        // own gesture while the layout drags.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragDir != 0) {
                    // The offset moves at half the finger's speed and stops at 2.5 indicator
                    // heights; with a 56 dp indicator at density 1, a 200 px drag gives 100 and
                    // the cap is 140.
                    float max = indicatorHeight * 2.5f;
                    float value = (y - dragStartY) * DRAG_RATE;
                    moveTo(dragDir > 0 ? Math.max(0, Math.min(max, value)) : Math.min(0, Math.max(-max, value)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDir != 0) {
                    int dir = dragDir;
                    dragDir = 0;
                    if (dir > 0 && offset >= indicatorHeight) startRefresh();
                    else if (dir < 0 && -offset >= indicatorHeight) startLoadMore();
                    else animateTo(0);
                    return true;
                }
                break;
            default:
                if (dragDir != 0) return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---- children, measuring and layout ----

    private boolean isIndicator(View v) {
        return v == header || v == footer;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (!isIndicator(getChildAt(i))) return getChildAt(i);
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!isIndicator(child)) child.setTranslationY(offset);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchList();
        getViewTreeObserver().addOnScrollChangedListener(treeScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(treeScrollListener);
        if (animator != null) animator.cancel();
        removeCallbacks(finishRefreshRunnable);
        removeCallbacks(finishLoadMoreRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padW = getPaddingLeft() + getPaddingRight(), padH = getPaddingTop() + getPaddingBottom();
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (isIndicator(c) || c.getVisibility() == GONE) continue;
            // Only content children set the layout's size; the indicators are measured afterwards
            // at the final width and at indicatorHeight.
            measureChildWithMargins(c, widthSpec, 0, heightSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            w = Math.max(w, c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            h = Math.max(h, c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int mw = resolveSize(Math.max(w + padW, getSuggestedMinimumWidth()), widthSpec);
        int mh = resolveSize(Math.max(h + padH, getSuggestedMinimumHeight()), heightSpec);
        setMeasuredDimension(mw, mh);
        int exactW = MeasureSpec.makeMeasureSpec(mw, MeasureSpec.EXACTLY);
        int exactH = MeasureSpec.makeMeasureSpec(mh, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (isIndicator(c)) {
                c.measure(exactW, MeasureSpec.makeMeasureSpec(indicatorHeight, MeasureSpec.EXACTLY));
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                c.measure(getChildMeasureSpec(exactW, padW + lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(exactH, padH + lp.topMargin + lp.bottomMargin, lp.height));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            if (c == header) {
                c.layout(0, -indicatorHeight, width, 0);
            } else if (c == footer) {
                c.layout(0, height, width, height + indicatorHeight);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                int left = getPaddingLeft() + lp.leftMargin, top = getPaddingTop() + lp.topMargin;
                c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
