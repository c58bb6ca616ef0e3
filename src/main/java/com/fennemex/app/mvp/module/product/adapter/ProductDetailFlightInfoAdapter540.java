package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.FlightInfoReceive;
import com.fennemex.app.mvp.model.bean.FlightReceive;

import java.util.List;

/**
 * 产品详情里的交通信息（去程、返程航班）
 */
public class ProductDetailFlightInfoAdapter540 extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<FlightInfoReceive> flights;

    public ProductDetailFlightInfoAdapter540(Context context, List<FlightInfoReceive> flights) {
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
            new FlightInfoBinding<>(holder, Finder.VIEW, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindFlight(flights.get(position), holder.tvComeOrGo, holder.tvGoTime, holder.tvFlyInfo, holder.tvTimeInfo);
        return convertView;
    }

    /** 一段航班：去/返、日期、航司航班号机型、起降时间和机场 */
    static void bindFlight(FlightInfoReceive info, TextView comeOrGo, TextView goTime, TextView flyInfo, TextView timeInfo) {
        FlightReceive flight = info.getList();
        comeOrGo.setText(info.getName());
        if (flight == null) {
            goTime.setText("");
            flyInfo.setText("");
            timeInfo.setText("");
            return;
        }
        goTime.setText(flight.getSDate());
        flyInfo.setText(join(flight.getCompanyName(), flight.getTrafficNo(), flight.getAirTypeName()));
        timeInfo.setText(join(flight.getStartTime(), flight.getStartPort()) + " - " + join(flight.getEndTime(), flight.getEndPort()));
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null && part.length() > 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static class ViewHolder {
        TextView tvComeOrGo;
        TextView tvGoTime;
        ImageView ivFlyLogo;
        TextView tvFlyInfo;
        TextView tvTimeInfo;
    }
}
