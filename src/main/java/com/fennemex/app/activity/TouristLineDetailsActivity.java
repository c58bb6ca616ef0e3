/*
 * Builds a day-by-day itinerary screen from the journey list held in ApplicationValue, inflating
 * one content view per journey into a vertical container with a separator line between neighbours.
 * Each entry shows its day number, its attractions, hotel and lunch text, its description, a grid
 * of thumbnails and a transport row of alternating text and icons. The thumbnails are sized from
 * the screen width, and all the grids share one WebImageCache. The title comes from the
 * "JouneyName" extra. The activity registers itself with ApplicationValue on create and removes
 * itself on destroy.
 */
package com.fennemex.app.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonsware.cwac.bus.SimpleBus;
import com.fennemex.app.R;
import com.fennemex.app.activity.help.TitelHelper;
import com.fennemex.app.adapter.JourneyImageGridViewAdapter;
import com.fennemex.app.cache.WebImageCache;
import com.fennemex.app.domain.TravelJourney;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.Const;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.view.MyGridView;

import java.util.List;

/**
 * 旅游详细行程
 */
public class TouristLineDetailsActivity extends BaseForGAActivity implements View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), null);
		// Window features must be requested before setContentView; Android rejects the request
		// once content has been added.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_line_details_main);
		ApplicationValue.getInstance().addActivity(this);
		TitelHelper.setTitle(mthis, getIntent().getStringExtra("JouneyName"), null, 0, null);
		initView();
	}

	private void initView() {
		// 拿到行程列表
		List<TravelJourney> travelJourneys = ApplicationValue.getInstance().travelJourneys;
		LinearLayout masterLinearLayout = (LinearLayout) findViewById(R.id.ll_detailed_itinerary);

		// Separators are full width and 1 pixel high, with 10 pixels of margin above and below.
		LinearLayout.LayoutParams paramsForView = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
		// 设置上下间距
		paramsForView.topMargin = 10;
		paramsForView.bottomMargin = 10;
		LinearLayout.LayoutParams paramsForTraffic = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// 右边间距
		paramsForTraffic.rightMargin = 10;

		// 屏幕宽度，未缓存时重新获取
		int displayWidth = ApplicationValue.getInstance().intDefaultDisplay;
		// A cached width of 0 means it has not been measured yet; the measured value is stored
		// back so later screens reuse it.
		if (displayWidth == 0) {
			DisplayMetrics dm = PhoneInfoUtil.getInstance().getDisplayMetrics(this);
			displayWidth = dm.widthPixels;
			ApplicationValue.getInstance().intDefaultDisplay = displayWidth;
		}
		// Integer arithmetic; for example, a width of 1080 gives 270 - 27 - 5 = 238 pixels, just
		// under a quarter of the screen per thumbnail.
		int mWidth = displayWidth / 4 - displayWidth / 40 - 5;

		WebImageCache mWebImageCaches = new WebImageCache(new SimpleBus(), getResources().getDrawable(R.drawable.default_fill));

		// A null list leaves the container empty.
		if (travelJourneys != null) {
			int size = travelJourneys.size();
			for (int i = 0; i < size; i++) {
				LayoutInflater factory = LayoutInflater.from(this);
				View contentView = factory.inflate(R.layout.tourist_line_details_content, null);
				TextView journeyInfoTextView = (TextView) contentView.findViewById(R.id.tv_journey_info);
				TextView journeyContentTextView = (TextView) contentView.findViewById(R.id.tv_journey_content);
				TextView daysTextView = (TextView) contentView.findViewById(R.id.tv_days);
				MyGridView myGridView = (MyGridView) contentView.findViewById(R.id.gv_travel_notes_gridview);
				LinearLayout trafficLinearLayout = (LinearLayout) contentView.findViewById(R.id.ll_traffic_layout);
				TravelJourney travelJourney = travelJourneys.get(i);
				JourneyImageGridViewAdapter tourneyImageGridViewAdapter = new JourneyImageGridViewAdapter(this, travelJourney.getNewlyImageUrls(), mWebImageCaches, mWidth);
				myGridView.setAdapter(tourneyImageGridViewAdapter);
				// Even indices hold text and odd indices hold an icon number, which must parse as
				// an integer. For example, ["A","2","B"] adds text A, the icon at TRAFFIC_ICON[1],
				// then text B.
				String[] traffics = travelJourney.getTrafficList();
				int len = traffics.length;
				for (int j = 0; j < len; j++) {
					if ((j + 1) % 2 == 0) {
						ImageView iconImage = new ImageView(this);
						int trafficsIndex = Integer.parseInt(traffics[j]);
						// Icon numbers are 1-based, so 1 to 4 map to TRAFFIC_ICON[0] to [3], and
						// anything above 4 uses the last icon in the array.
						if (trafficsIndex <= 4) {
							iconImage.setBackgroundResource(Const.TRAFFIC_ICON[trafficsIndex - 1]);
						} else {
							iconImage.setBackgroundResource(Const.TRAFFIC_ICON[Const.TRAFFIC_ICON.length - 1]);
						}
						iconImage.setLayoutParams(paramsForTraffic);
						trafficLinearLayout.addView(iconImage);
					} else {
						TextView trafficTextView = new TextView(this);
						trafficTextView.setText(traffics[j]);
						trafficTextView.setTextColor(getResources().getColor(R.color.black));
						trafficTextView.setLayoutParams(paramsForTraffic);
						trafficLinearLayout.addView(trafficTextView);
					}
				}
				daysTextView.setText(getString(R.string.days_pre) + travelJourney.getDays() + getString(R.string.days_suf));
				journeyInfoTextView.setText(getString(R.string.attractions) + travelJourney.getSportList() + "\n" + getString(R.string.stay) + travelJourney.getHotel() + "\n"
						+ getString(R.string.lunch) + travelJourney.getLunch());
				journeyContentTextView.setText(travelJourney.getContent());
				masterLinearLayout.addView(contentView);
				// True for every entry except the last, so three journeys get two separators.
				if (size - i > 1) {
					View view = new View(this);
					view.setBackgroundResource(R.drawable.horizontal_separation_line_repeat);
					view.setLayoutParams(paramsForView);
					masterLinearLayout.addView(view);
				}
			}
		}
	}

	/**
	 * onClick事件处理方法.
	 */
	public void onClick(View v) {
		// Every click routed here closes the screen, whichever view was clicked.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate.
		ApplicationValue.getInstance().removeActivity(this);
		ApplicationValue.getInstance().invokeGc();
	}

	public void onResume() {
		super.onResume();
	}

	public void onPause() {
		super.onPause();
	}

}
