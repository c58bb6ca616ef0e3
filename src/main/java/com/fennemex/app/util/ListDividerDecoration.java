package com.fennemex.app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的灰色分割线: 高度为 dividerScale 个 dp (至少 1px), 默认最后一项下面不画
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

	private final Paint paint = new Paint();
	private final float density;
	private int height;
	private boolean drawFooter = false;

	public ListDividerDecoration(Context context) {
		paint.setColor(0xFFE5E5E5);
		density = context.getResources().getDisplayMetrics().density;
		setDividerScale(0.5);
	}

	public void setDividerScale(double scale) {
		height = Math.max(1, (int) (density * scale));
	}

	public void setDrawFooter(boolean drawFooter) {
		this.drawFooter = drawFooter;
	}

	private boolean isFooter(View view, RecyclerView parent) {
		return parent.getAdapter() != null
				&& parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(0, 0, 0, !drawFooter && isFooter(view, parent) ? 0 : height);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (!drawFooter && isFooter(child, parent)) {
				continue;
			}
			c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
					child.getBottom() + height, paint);
		}
	}
}
