/*
 * A GridView that can show header and footer views as full rows above and below the adapter's
 * items. When at least one header or footer exists, the given adapter is wrapped in
 * HeaderFooterAdapter, which maps grid positions to header rows, the inner adapter's items, blank
 * cells that finish the last item row, and footer rows. Each header or footer fills columns()
 * positions: the first holds the real view in a container measured to the grid's full inner width,
 * and the rest hold invisible spacers.
 */
package com.calsaTo.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可加列表头、列表尾的 GridView：每个头/尾占满一整行（该行其余格子为占位），
 * 须在 setAdapter 之前调用 addHeaderView / addFooterView
 */
public class GridViewWithHeaderAndFooter extends GridView {

	private final List<View> mHeaderViews = new ArrayList<View>();
	private final List<View> mFooterViews = new ArrayList<View>();

	public GridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addHeaderView(View v) {
		mHeaderViews.add(v);
		// If an unwrapped adapter is already set, it gets wrapped now; if it is already wrapped,
		// the grid is told the count changed.
		refreshWrapper();
	}

	public void addFooterView(View v) {
		mFooterViews.add(v);
		refreshWrapper();
	}

	public int getHeaderViewCount() {
		return mHeaderViews.size();
	}

	public int getFooterViewCount() {
		return mFooterViews.size();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// With no headers or footers the adapter is used as is, so positions map one to one onto
		// its items.
		if (mHeaderViews.isEmpty() && mFooterViews.isEmpty()) {
			super.setAdapter(adapter);
		} else {
			super.setAdapter(new HeaderFooterAdapter(adapter));
		}
	}

	private void refreshWrapper() {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderFooterAdapter) {
			((HeaderFooterAdapter) adapter).notifyDataSetChanged();
		} else if (adapter != null) {
			// super.setAdapter installs the new wrapper directly, skipping the header check in
			// setAdapter.
			super.setAdapter(new HeaderFooterAdapter(adapter));
		}
	}

	private int columns() {
		int n = getNumColumns();
		// getNumColumns can be zero or negative (for example auto-fit before the first layout); 1
		// is used then so the slot arithmetic never divides by zero.
		return n > 0 ? n : 1;
	}

	/**
	 * 以 GridView 的整行宽度测量的容器，用来放列表头/尾
	 */
	private class FullWidthLayout extends FrameLayout {
		FullWidthLayout(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Without this a header would be measured as one column wide; the grid's measured
			// width minus its padding lets it span the row. Before the grid has been measured the
			// width is 0 or less and the given spec is kept.
			int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
					- GridViewWithHeaderAndFooter.this.getPaddingLeft()
					- GridViewWithHeaderAndFooter.this.getPaddingRight();
			if (width > 0) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	private class HeaderFooterAdapter extends BaseAdapter {

		private final ListAdapter mAdapter;

		HeaderFooterAdapter(ListAdapter adapter) {
			mAdapter = adapter;
			// Changes in the inner adapter are passed on so the grid recounts headers, items and
			// footers.
			mAdapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		private int headerSlots() {
			return mHeaderViews.size() * columns();
		}

		/** 内容占用的格子数（补齐到整行，使列表尾从新的一行开始） */
		private int contentSlots() {
			int count = mAdapter.getCount();
			int cols = columns();
			// Worked count with 3 columns, 1 header, 7 items and 1 footer: header slots 3, item
			// slots (7+2)/3*3 = 9, footer slots 3, total 15. With no footers the item count is
			// used without rounding up.
			return mFooterViews.isEmpty() ? count : (count + cols - 1) / cols * cols;
		}

		@Override
		public int getCount() {
			return headerSlots() + contentSlots() + mFooterViews.size() * columns();
		}

		@Override
		public Object getItem(int position) {
			// Positions are shifted past the header slots; anything outside the inner adapter's
			// range yields null, id -1 and disabled, so header, footer and blank cells cannot be
			// clicked.
			int content = position - headerSlots();
			if (content >= 0 && content < mAdapter.getCount()) {
				return mAdapter.getItem(content);
			}
			return null;
		}

		@Override
		public long getItemId(int position) {
			int content = position - headerSlots();
			if (content >= 0 && content < mAdapter.getCount()) {
				return mAdapter.getItemId(content);
			}
			return -1;
		}

		@Override
		public boolean isEnabled(int position) {
			int content = position - headerSlots();
			return content >= 0 && content < mAdapter.getCount() && mAdapter.isEnabled(content);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			int content = position - headerSlots();
			if (content >= 0 && content < mAdapter.getCount()) {
				return mAdapter.getItemViewType(content);
			}
			// 头、尾与占位格不参与复用
			return IGNORE_ITEM_VIEW_TYPE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int cols = columns();
			int headers = headerSlots();
			if (position < headers) {
				// In the 3-column example, positions 0 to 2 map to header 0; only position 0
				// returns the real view.
				return fixedView(mHeaderViews.get(position / cols), position % cols == 0, parent);
			}
			int content = position - headers;
			if (content < mAdapter.getCount()) {
				return mAdapter.getView(content, convertView, parent);
			}
			// In the same example positions 10 and 11 are item slots 7 and 8, past the 7 items, so
			// they get blank cells.
			if (content < contentSlots()) {
				// 最后一行内容的补齐格
				View blank = new View(parent.getContext());
				blank.setMinimumHeight(0);
				return blank;
			}
			// Position 12 is footer slot 0, giving footer 0 as the first cell of its row.
			int footerSlot = content - contentSlots();
			return fixedView(mFooterViews.get(footerSlot / cols), footerSlot % cols == 0, parent);
		}

		private View fixedView(View view, boolean first, ViewGroup parent) {
			if (!first) {
				// 行内的其他格子：与头/尾同高的占位
				View placeholder = new View(parent.getContext());
				placeholder.setVisibility(View.INVISIBLE);
				// The spacer takes the header's current height, which is 0 before the header has
				// been laid out.
				placeholder.setMinimumHeight(view.getHeight());
				return placeholder;
			}
			// A View can have only one parent, so the header is taken out of its previous
			// container before being put into a new one.
			ViewGroup oldParent = (ViewGroup) view.getParent();
			if (oldParent != null) {
				oldParent.removeView(view);
			}
			FullWidthLayout container = new FullWidthLayout(parent.getContext());
			container.addView(view);
			return container;
		}
	}
}
