/*
 * Extends ListView with a fixed header row and footer row that call back into the caller. A header
 * click, or a long enough downward drag that starts at the top, calls onPullRefresh, and a footer
 * click calls onLoadMore. Each trigger swaps the row's label to a busy text, and the caller must
 * call onRefreshComplete or onLoadMoreComplete to put the label back.
 */
package com.example.uitest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表：顶部下拉(或点击顶部)刷新，底部点击加载更多
 */
public class CustomListView extends ListView {

	public interface OnRefreshListener {
		void onPullRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private final TextView header;
	private final TextView footer;
	/**
	 * -1 means no drag is armed; a touch down arms it only while the first row is visible.
	 */
	private float downY = -1;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = row(context, "下拉刷新");
		footer = row(context, "加载更多");
		// Both rows are added here, before setListAdapter can set an adapter, because older
		// platform versions reject header and footer views added after setAdapter; false keeps
		// them unselectable.
		addHeaderView(header, null, false);
		addFooterView(footer, null, false);
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (loadMoreListener != null) {
					footer.setText("正在加载...");
					loadMoreListener.onLoadMore();
				}
			}
		});
	}

	private static TextView row(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 20, 0, 20);
		return view;
	}

	private void refresh() {
		if (refreshListener != null) {
			header.setText("正在刷新...");
			refreshListener.onPullRefresh();
		}
	}

	public void setListAdapter(ListAdapter adapter) {
		setAdapter(adapter);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void onRefreshComplete() {
		header.setText("下拉刷新");
	}

	public void onLoadMoreComplete() {
		footer.setText("加载更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0
				&& event.getY() - downY > header.getHeight() * 2 + 40) {
			// Clearing downY lets one drag trigger at most one refresh; the drag must exceed twice
			// the header height plus 40 px, e.g. 160 px for a 60 px header.
			downY = -1;
			refresh();
		}
		return super.onTouchEvent(event);
	}
}
