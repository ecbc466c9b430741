/*
 * A ListView that watches raw touches for an upward drag while it cannot scroll further down, then
 * calls the bottom listener. The refreshing flag holds it to one call until taskFinished clears
 * it, and refreshClosed, set by closeRefresh, stops calls for good. Header and footer text views
 * are added in the constructor and can be hidden together.
 */
package com.beldelin.sns.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 上拉加载的列表: 拖过底部时回调一次OnRefreshListener, 直到taskFinished()
 */
public class KL_DragToReFreshView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 拖动超过这个距离(px)才加载 */
	private static final int DRAG_DISTANCE = 20;

	private final TextView headView;
	private final TextView footView;
	private OnRefreshListener onBottomDragRefreshListener;
	private boolean refreshing = false;
	private boolean refreshClosed = false;
	private float downY;

	public KL_DragToReFreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = new TextView(context);
		footView = new TextView(context);
		footView.setText("...");
		addHeaderView(headView, null, false);
		addFooterView(footView, null, false);
	}

	public void setOnBottomDragRefreshListener(OnRefreshListener listener) {
		this.onBottomDragRefreshListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging up while the list cannot scroll further down is a drag past the bottom.
			if (downY - event.getY() > DRAG_DISTANCE && !canScrollVertically(1) && !refreshing && !refreshClosed
					&& onBottomDragRefreshListener != null) {
				// Set before the call, so the following move events of the same drag do not fire
				// again; e.g. down at y 300 and a move to y 270 is 30 px, past the 20 px limit, so
				// the listener is called once.
				refreshing = true;
				onBottomDragRefreshListener.onRefresh();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/** 加载结束, 可以再次拖动加载 */
	public void taskFinished() {
		refreshing = false;
	}

	public void hideHeadAndFootView() {
		headView.setVisibility(GONE);
		footView.setVisibility(GONE);
	}

	/** 不再拖动加载 */
	public void closeRefresh() {
		refreshClosed = true;
	}
}
