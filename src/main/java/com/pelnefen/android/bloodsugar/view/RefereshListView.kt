/*
 * ListView with a pull-to-refresh header and a load-more footer, both hidden by a negative top
 * padding equal to their measured height. A drag while the list is at its top moves through pull
 * and release states. Lifting in release state starts a refresh and calls OnRefreshListener. When
 * scrolling stops on the last position, loading more starts and OnLoadMoreListener is called. The
 * caller must call finishRefresh and finishLoadMore when the work ends; until then the list stays
 * refreshing and further loading is blocked.
 */
package com.pelnefen.android.bloodsugar.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.pelnefen.android.bloodsugar.R

/**
 * 下拉刷新、滑到底部加载更多的 ListView；头部(header_view)和底部(footer_view)占用列表的第一项和最后一项
 */
class RefereshListView(context: Context, attrs: AttributeSet?) : ListView(context, attrs), AbsListView.OnScrollListener {

    interface OnRefreshListener {
        fun onRefresh()
    }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    private val header: View = View.inflate(context, R.layout.header_view, null)
    private val footer: View = View.inflate(context, R.layout.footer_view, null)
    private val pbHeader: ProgressBar = header.findViewById(R.id.pb_header)
    private val ivArrow: ImageView = header.findViewById(R.id.iv_arrow_header)
    private val tvState: TextView = header.findViewById(R.id.tv_state_header)
    private val headerHeight: Int
    private val footerHeight: Int
    private var refreshListener: OnRefreshListener? = null
    private var loadMoreListener: OnLoadMoreListener? = null
    /**
     * -1 means no down position is known; a move that arrives without an earlier down takes its
     * own position as the start.
     */
    private var downY = -1f
    private var state = STATE_IDLE
    private var loadingMore = false

    init {
        // measure(0, 0) asks for the natural size with no limits, giving the heights the hiding
        // padding needs before any layout.
        header.measure(0, 0)
        headerHeight = header.measuredHeight
        footer.measure(0, 0)
        footerHeight = footer.measuredHeight
        header.setPadding(0, -headerHeight, 0, 0)
        footer.setPadding(0, -footerHeight, 0, 0)
        pbHeader.visibility = View.GONE
        // Added as non-selectable items, header and footer take positions 0 and count - 1.
        addHeaderView(header, null, false)
        addFooterView(footer, null, false)
        setOnScrollListener(this)
    }

    fun setOnRefreshListener(listener: OnRefreshListener) {
        refreshListener = listener
    }

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreListener = listener
    }

    /* 刷新结束，收起头部 */
    fun finishRefresh() {
        state = STATE_IDLE
        header.setPadding(0, -headerHeight, 0, 0)
        pbHeader.visibility = View.GONE
        ivArrow.visibility = View.VISIBLE
        ivArrow.rotation = 0f
        tvState.text = "下拉刷新"
    }

    /* 加载更多结束，收起底部 */
    fun finishLoadMore() {
        loadingMore = false
        footer.setPadding(0, -footerHeight, 0, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                if (downY < 0) downY = ev.y
                // The padding follows half the finger travel. With headerHeight 100, dragging 150
                // px gives 75 - 100 = -25, which is the pull state; dragging 240 px gives 20,
                // which is release.
                val top = ((ev.y - downY) / 2).toInt() - headerHeight
                // Returning true consumes the move so the list does not scroll while the header is
                // being pulled.
                if (state != STATE_REFRESHING && refreshListener != null && firstVisiblePosition == 0 && top > -headerHeight) {
                    header.setPadding(0, top, 0, 0)
                    state = if (top >= 0) STATE_RELEASE else STATE_PULL
                    tvState.text = if (top >= 0) "释放刷新" else "下拉刷新"
                    ivArrow.rotation = if (top >= 0) 180f else 0f
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downY = -1f
                // Cancel is handled like up, so a drag past the threshold that gets interrupted
                // still starts a refresh; a drag in pull state snaps back.
                if (state == STATE_RELEASE) {
                    state = STATE_REFRESHING
                    header.setPadding(0, 0, 0, 0)
                    pbHeader.visibility = View.VISIBLE
                    ivArrow.visibility = View.GONE
                    tvState.text = "正在刷新..."
                    refreshListener?.onRefresh()
                } else if (state == STATE_PULL) {
                    finishRefresh()
                }
            }
        }
        // Super still gets down, up and non-pull moves, so clicks, scrolls and flings keep
        // working.
        return super.onTouchEvent(ev)
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && !loadingMore && loadMoreListener != null
            && lastVisiblePosition == count - 1 && state == STATE_IDLE) {
            loadingMore = true
            footer.setPadding(0, 0, 0, 0)
            footer.findViewById<TextView>(R.id.tv_footer).text = "正在加载..."
            // Selecting the last position scrolls the now-expanded footer into view.
            setSelection(count - 1)
            loadMoreListener?.onLoadMore()
        }
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}

    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_PULL = 1
        private const val STATE_RELEASE = 2
        private const val STATE_REFRESHING = 3
    }
}
