/*
 * Supplies route pages to a list whose reported size is effectively unbounded, wrapping positions
 * over routeList with one inner list per page. Each page is a vertical stack of day rows that is
 * rebuilt on every call. A row has a day label, a scenic-spot text, a timeline whose top line is
 * hidden on the first row and bottom line on the last, and transport icons or words built from the
 * day's title codes. Pages other than the first that hold fewer than three rows are padded with
 * invisible rows up to three.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.LstTravelJourneryBasicInfo;

import java.util.List;

public class ProductDetailRouteAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private Context mContext;
	private List<List<LstTravelJourneryBasicInfo>> routeList;
	/**
	 * Set to the page count at construction, so it stays 0 when routeList starts empty.
	 */
	private int count;

	public ProductDetailRouteAdapter(Context context,
											List<List<LstTravelJourneryBasicInfo>> routeList)
	{
		mContext = context;
		this.routeList = routeList;
		mInflater = LayoutInflater.from(mContext);
		count = routeList.size();
		if (count == 0)
		{
			count = routeList.size();
		}

	}

	@Override
	public int getCount()
	{
		// Lets the list keep scrolling without end, while getView wraps every position onto
		// routeList.
		return Integer.MAX_VALUE;
	}

	public int getRealCount()
	{
		// For an empty routeList this returns count, which the constructor left at 0.
		return routeList.size() == 0 ? count : routeList.size();
	}

	@Override
	public Object getItem(int position)
	{

		return null;
	}

	@Override
	public long getItemId(int position)
	{

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.product_details_5_traffic_list, null);
			holder = new ViewHolder();
			holder.routeList = (LinearLayout) convertView
					.findViewById(R.id.routeList);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.routeList.removeAllViews();
		
		int realposition;
		if (routeList.size() == 0)
		{
			// When routeList is empty there is no page to show.
			return convertView;
		} else
		{
			// Example: with 4 pages, position 9 shows page 9 % 4 = 1.
			realposition = position % routeList.size();
		}

		// Each call clears holder.routeList first, so a recycled page shows only its own rows.
		List<LstTravelJourneryBasicInfo> items = routeList.get(realposition);
		if (items.size() > 0) {
			for(int i = 0; i < items.size(); i++)
			{
				LstTravelJourneryBasicInfo item = items.get(i);
				// Day rows are inflated fresh on every call, because the container was emptied
				// above.
				View view = LayoutInflater.from(mContext)
						.inflate(R.layout.product_details_5_traffic_item, null);
				TextView daysNum = (TextView) view.findViewById(R.id.daysNum);
				TextView scenicSpots = (TextView) view
						.findViewById(R.id.scenicSpots);
				ImageView topLine = (ImageView) view.findViewById(R.id.topLine);
				ImageView bottomLine = (ImageView) view
						.findViewById(R.id.bottomLine);
				RelativeLayout bottomLineLayout = (RelativeLayout) view.findViewById(R.id.bottomLineLayout);
				LinearLayout routeLayout = (LinearLayout) view.findViewById(R.id.routeLayout);

				daysNum.setText(item.getDay());
				scenicSpots.setText("景点：" + item.getSpotTitle());

				// getSpotTitle must be non-null, because length() is called on it. An empty title
				// keeps the row's space but hides the text.
				if (item.getSpotTitle().length() <= 0)
				{
					scenicSpots.setVisibility(View.INVISIBLE);
				}

				if (i == 0)
				{
					topLine.setVisibility(View.INVISIBLE);
				}
				// A page with a single row hides both timeline lines, since that row is both first
				// and last.
				if(i == (items.size() - 1)) {
					bottomLine.setVisibility(View.INVISIBLE);
					bottomLineLayout.setVisibility(View.INVISIBLE);
				}
				
				// getDayTitle must return a non-null array. Codes "1" to "4" each add one
				// transport icon, and any other entry is added as black text with a trailing
				// space, so icons and words appear in the order given.
				if(item.getDayTitle().length > 0)
				{
					for(int m = 0; m < item.getDayTitle().length; m++)
					{
						String dayTitleValue = item.getDayTitle()[m];
						if(dayTitleValue.equals("1"))
						{
							ImageView img = new ImageView(mContext);
			            	img.setBackgroundResource(R.drawable.route_plane);
			            	img.setFocusable(false);
			            	img.setClickable(false);
			            	routeLayout.addView(img);
						}
						else if(dayTitleValue.equals("2"))
						{
							ImageView img = new ImageView(mContext);
			            	img.setBackgroundResource(R.drawable.route_train);
			            	img.setFocusable(false);
			            	img.setClickable(false);
			            	routeLayout.addView(img);
						}
						else if(dayTitleValue.equals("3"))
						{
							ImageView img = new ImageView(mContext);
			            	img.setBackgroundResource(R.drawable.route_passengerl_iner);
			            	img.setFocusable(false);
			            	img.setClickable(false);
			            	routeLayout.addView(img);
							
						}
						else if(dayTitleValue.equals("4"))
						{
							ImageView img = new ImageView(mContext);
			            	img.setBackgroundResource(R.drawable.route_car);
			            	img.setFocusable(false);
			            	img.setClickable(false);
			            	routeLayout.addView(img);
						}
						else
						{
							TextView name = new TextView(mContext);
							name.setText(dayTitleValue + " ");
							name.setTextSize(16);
							name.setTextColor(mContext.getResources().getColor(R.color.black));
							name.setFocusable(false);
			            	name.setClickable(false);
							routeLayout.addView(name);
						}
					}
				}

				holder.routeList.addView(view);
			}

			// Example: page 2 with one row gets two invisible rows. Page 0, or any page with three
			// or more rows, gets none.
			if(realposition != 0 && items.size() != 3)
			{
				for(int i = items.size(); i < 3; i++)
				{
					View view = LayoutInflater.from(mContext)
							.inflate(R.layout.product_details_5_traffic_item, null);
					RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
					
					// INVISIBLE rather than GONE, so each padding row still takes its full height.
					layout.setVisibility(View.INVISIBLE);

					holder.routeList.addView(view);
				}
			}
			
		}
		

		return convertView;
	}

	/**
	 * Caches only the container, because its children are rebuilt on every call.
	 */
	public class ViewHolder
	{
		LinearLayout routeList;
	}

}
