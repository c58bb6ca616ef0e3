package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.FlightInfoReceive;

import java.util.List;

/**
 * 更多交通方式：每两段（去程、返程）为一个方案，方案开头标出序号
 */
public class TransportInfoDetailAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<FlightInfoReceive> flights;

    public TransportInfoDetailAdapter(Context context, List<FlightInfoReceive> flights) {
        this.inflater = LayoutInflater.from(context);
        this.flights = flights;
    }

    @Override
    public int getCount() {
        return flights == null ? 0 : flights.size();
    }

    @Override
    public Object getItem(int position) {
        return flights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mvp_flight_info, parent, false);
            holder = new ViewHolder();
            new TransportInfoViewBinder<>(holder, Finder.VIEW, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boolean firstOfPlan = position % 2 == 0;
        holder.llSelectNUm.setVisibility(firstOfPlan ? View.VISIBLE : View.GONE);
        holder.tvSelectNum.setText("方案" + (position / 2 + 1));
        ProductDetailFlightInfoAdapter540.bindFlight(flights.get(position), holder.tvComeOrGo, holder.tvGoTime,
                holder.tvFlyInfo, holder.tvTimeInfo);
        return convertView;
    }

    public static class ViewHolder {
        LinearLayout llView;
        TextView tvSelectNum;
        LinearLayout llSelectNUm;
        TextView tvComeOrGo;
        TextView tvGoTime;
        ImageView ivFlyLogo;
        TextView tvFlyInfo;
        TextView tvTimeInfo;
    }
}
