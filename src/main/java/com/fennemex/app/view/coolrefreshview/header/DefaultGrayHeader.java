package com.fennemex.app.view.coolrefreshview.header;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fennemex.app.view.coolrefreshview.CoolRefreshView;
import com.fennemex.app.view.coolrefreshview.OnPullListener;

/**
 * 灰色文字的下拉刷新头部，随下拉状态切换提示
 */
public class DefaultGrayHeader implements OnPullListener {
	private TextView headerView;

	public View createHeaderView(CoolRefreshView refreshView) {
		headerView = new TextView(refreshView.getContext());
		headerView.setGravity(Gravity.CENTER);
		headerView.setTextColor(Color.GRAY);
		headerView.setText("下拉刷新");
		return headerView;
	}

	@Override
	public void onPullBegin(CoolRefreshView refreshView) {
		headerView.setText("下拉刷新");
	}

	@Override
	public void onPositionChange(CoolRefreshView refreshView, int currentPos, int lastPos, int refreshPos, boolean isTouch) {
		if (isTouch) {
			headerView.setText(currentPos >= refreshPos ? "释放刷新" : "下拉刷新");
		}
	}

	@Override
	public void onRefreshing(CoolRefreshView refreshView) {
		headerView.setText("正在刷新...");
	}

	@Override
	public void onReset(CoolRefreshView refreshView, boolean pullRelease) {
		headerView.setText("下拉刷新");
	}

	@Override
	public void onPullRefreshComplete(CoolRefreshView refreshView) {
		headerView.setText("刷新完成");
	}

	@Override
	public void OnPullIntentActivity(CoolRefreshView refreshView) {
	}
}
