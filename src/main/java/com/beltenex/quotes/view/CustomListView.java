/*
 * A ListView that reports its visible item range to one listener when the user's interaction ends.
 * That happens when the finger is lifted while no scroll is running, or when a scroll goes idle
 * after the finger is up, as at the end of a fling. It installs itself as its own touch and scroll
 * listener, so replacing either from outside stops these reports.
 */
package com.beltenex.quotes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class CustomListView extends ListView implements View.OnTouchListener, AbsListView.OnScrollListener {

	private boolean isTouching;
	private boolean isScrolling;
	private int firstVisibleItem;
	private int lastVisibleItem;
	private OnListScrollListener scrollFinishedListener;

	public CustomListView(Context context) {
		this(context, null);
	}

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
		setOnScrollListener(this);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		// With a first index of 5 and 4 visible items, the last index is 8.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any state other than idle counts as scrolling.
		isScrolling = true;
		if(scrollState == SCROLL_STATE_IDLE){
			isScrolling = false;
			if(!isTouching){
				notifyScrollFinished();
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if(action == MotionEvent.ACTION_DOWN){
			this.isTouching = true;
		}else if(action == MotionEvent.ACTION_UP){
			this.isTouching = false;
			if(!isScrolling){
				notifyScrollFinished();
			}
		}
		// Returning false leaves the touch to the list's own handling.
		return false;
	}

	private void notifyScrollFinished(){
		if(scrollFinishedListener != null){
		scrollFinishedListener.onScroll(this, firstVisibleItem, lastVisibleItem);
		}
	}

	public void setOnScrollFinishedListener(OnListScrollListener scrollFinishedListener){
		this.scrollFinishedListener = scrollFinishedListener;
	}
}
