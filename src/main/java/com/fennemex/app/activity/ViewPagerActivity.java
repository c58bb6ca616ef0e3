package com.fennemex.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.fennemex.app.R;
import com.fennemex.app.util.xUtilsImageLoader;
import com.fennemex.app.view.FlowIndicator;
import com.fennemex.app.view.HackyViewPager;

/**
 * 全屏看大图: IMAGES 为图片地址数组, IMAGE_POSITION 为初始页, 点击图片关闭
 */
public class ViewPagerActivity extends Activity {

	public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
	public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";

	HackyViewPager mViewPager;
	FlowIndicator mMainViewDot;

	private String[] imageUrls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_view_pager);
		mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
		mMainViewDot = (FlowIndicator) findViewById(R.id.myView);

		imageUrls = getIntent().getStringArrayExtra(IMAGES);
		if (imageUrls == null) {
			imageUrls = new String[0];
		}
		int position = getIntent().getIntExtra(IMAGE_POSITION, 0);
		if (position < 0 || position >= imageUrls.length) {
			position = 0;
		}

		mViewPager.setAdapter(new ImagePagerAdapter());
		mMainViewDot.setCount(imageUrls.length);
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
				mMainViewDot.setSeletion(index);
			}
		});
		mViewPager.setCurrentItem(position);
		mMainViewDot.setSeletion(position);
	}

	private class ImagePagerAdapter extends PagerAdapter {

		private final xUtilsImageLoader imageLoader = new xUtilsImageLoader(ViewPagerActivity.this);

		@Override
		public int getCount() {
			return imageUrls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			FrameLayout page = new FrameLayout(ViewPagerActivity.this);
			ImageView imageView = new ImageView(ViewPagerActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			ProgressBar spinner = new ProgressBar(ViewPagerActivity.this);
			FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			spinnerParams.gravity = android.view.Gravity.CENTER;
			page.addView(spinner, spinnerParams);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			imageLoader.display(imageView, imageUrls[position], spinner);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
