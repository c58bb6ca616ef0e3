package com.fennemex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.fennemex.app.domain.receive.UserInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达扫描：同心圆 + 旋转的扫描线，按附近用户在地图上的屏幕坐标画出彩色圆点；
 * 整个雷达随手机朝向(updateDirection)旋转
 */
public class SaoMiao_View extends View {
	private List<UserInfoData> datas = new ArrayList<UserInfoData>();
	private float direction = 0;
	private float sweep = 0;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Runnable sweeper = new Runnable() {
		@Override
		public void run() {
			sweep = (sweep + 6) % 360;
			invalidate();
			postDelayed(this, 50);
		}
	};

	public SaoMiao_View(Context context) {
		super(context);
	}

	public SaoMiao_View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDatas(List<UserInfoData> datas) {
		this.datas = new ArrayList<UserInfoData>(datas);
		invalidate();
	}

	/** 手机朝向，单位度 */
	public void updateDirection(float direction) {
		this.direction = direction;
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(sweeper, 50);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(sweeper);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = Math.min(cx, cy) - 2;
		if (radius <= 0) {
			return;
		}
		canvas.save();
		canvas.rotate(direction, cx, cy);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.parseColor("#6633b5e5"));
		for (int i = 1; i <= 3; i++) {
			canvas.drawCircle(cx, cy, radius * i / 3, paint);
		}
		canvas.drawLine(cx - radius, cy, cx + radius, cy, paint);
		canvas.drawLine(cx, cy - radius, cx, cy + radius, paint);
		paint.setColor(Color.parseColor("#9933b5e5"));
		double angle = Math.toRadians(sweep);
		canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), paint);
		// 用户点：地图屏幕坐标相对屏幕中心的偏移，按屏幕半宽缩放到雷达半径
		DisplayMetrics dm = getResources().getDisplayMetrics();
		float scale = radius / (dm.widthPixels / 2f);
		paint.setStyle(Paint.Style.FILL);
		for (UserInfoData data : datas) {
			float x = (data.getX() - dm.widthPixels / 2f) * scale;
			float y = (data.getY() - dm.heightPixels / 2f) * scale;
			double length = Math.sqrt(x * x + y * y);
			if (length > radius) {
				x = (float) (x * radius / length);
				y = (float) (y * radius / length);
			}
			paint.setColor(Color.rgb(data.getColourR(), data.getColourG(), data.getColourB()));
			canvas.drawCircle(cx + x, cy + y, 8, paint);
		}
		canvas.restore();
	}
}
