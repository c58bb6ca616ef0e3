/*
 * Builds one row per flight entry for a plain, non-wrapping list, showing an optional group name,
 * departure and arrival ports, carrier plus cabin, and a start-end time span. selectCount comes
 * from the caller and decides how the group name and divider line appear. With exactly 1, the name
 * text is hidden and only rows after the first get a divider. With more than 1, both the name text
 * and the divider are shown.
 */
package com.fennemex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.FlightInfoDTO;
import com.fennemex.app.domain.receive.JieshaoListFlightsDTO;

import java.util.List;

public class ProductDetailJieshaoHangbanAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;
	private Context mContext;
	private List<JieshaoListFlightsDTO> listFlights;
	/**
	 * A value of 0 or less matches neither branch in getView, so the name and divider keep
	 * whatever visibility the recycled row had.
	 */
	private int selectCount;
	private int count;

	public ProductDetailJieshaoHangbanAdapter(Context context,
			List<JieshaoListFlightsDTO> listFlights,int selectCount)
	{
		mContext = context;
		this.selectCount = selectCount;
		this.listFlights = listFlights;
		mInflater = LayoutInflater.from(mContext);
		count = listFlights.size();
		if (count == 0)
		{
			count = listFlights.size();
		}

	}

	@Override
	public int getCount()
	{

		// Rows map one-to-one onto listFlights with no wrapping, so position is always a valid
		// index.
		return listFlights.size();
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
			convertView = mInflater.inflate(R.layout.product_detail_introduce_jiaotong_item, null);
			holder = new ViewHolder();
			holder.groupLine = convertView
					.findViewById(R.id.groupLine);
			holder.groupHangbanNameLayout = (LinearLayout) convertView.findViewById(R.id.groupHangbanNameLayout);
			holder.groupHangbanName = (TextView) convertView.findViewById(R.id.groupHangbanName);
			holder.startPort = (TextView) convertView.findViewById(R.id.startPort);
			holder.endPort = (TextView) convertView.findViewById(R.id.endPort);
			holder.flightInfo = (TextView) convertView
					.findViewById(R.id.flightInfo);
			holder.flightTime = (TextView) convertView
					.findViewById(R.id.flightTime);

			convertView.setTag(holder);
		} else
		{

			holder = (ViewHolder) convertView.getTag();
		}

		JieshaoListFlightsDTO fItems = listFlights.get(position);
			
		// A null entry returns the row with whatever content the recycled view already held.
		if (fItems != null)
		{
			if(selectCount == 1) { //去程只有一个航班
				holder.groupHangbanName.setVisibility(View.GONE);
				if(position == 0) {
					holder.groupLine.setVisibility(View.GONE);
				}
				else {
					holder.groupLine.setVisibility(View.VISIBLE);
				}
			}
			else if(selectCount > 1) {//去程不只一个航班
				holder.groupHangbanName.setVisibility(View.VISIBLE);
				holder.groupLine.setVisibility(View.VISIBLE);
			}
			
			// The whole name layout is hidden when the name is null or empty, regardless of
			// selectCount, which only toggles the name text.
			if (fItems.getName() != null && fItems.getName().length() > 0)
			{
				holder.groupHangbanNameLayout.setVisibility(View.VISIBLE);
				holder.groupHangbanName.setText(fItems.getName());
			} else
			{
				holder.groupHangbanNameLayout.setVisibility(View.GONE);
			}

			FlightInfoDTO flightInfo = fItems.getListFlight();
			// When getListFlight returns null, the four flight texts are left unchanged.
			if (flightInfo != null)
			{
				holder.startPort.setText(flightInfo.getStartPort());
				holder.endPort.setText(flightInfo.getEndPort());
				// Carrier name and cabin are joined with no separator. A null part becomes the
				// text "null" through string concatenation, and the same applies to the two times.
				holder.flightInfo.setText(flightInfo.getTrafficName()
						+ flightInfo.getSpace());
				holder.flightTime.setText(flightInfo.getStartTime() + "-"
						+ flightInfo.getEndTime());
			}

		}

		return convertView;
	}

	public class ViewHolder
	{
		
		LinearLayout groupHangbanNameLayout;
		TextView groupHangbanName;
		TextView startPort, endPort, flightInfo, flightTime;
		View groupLine;
	}

}
