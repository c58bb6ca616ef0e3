/*
 * Renders groups of trip-day rows as pages for a host view that scrolls without end. getCount
 * reports a huge count, and getView folds each position back onto the list of groups with a
 * modulo. Each call rebuilds one group inside the recycled page container. It inflates a fresh row
 * per day, with a day label, an optional spot line, timeline connectors and a strip of transport
 * icons or text labels. Groups after the first are padded with invisible rows up to three, so
 * shorter groups still take the space of three rows.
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
import com.fennemex.app.domain.receive.XingChengSimpleTripListDTO;

import java.util.List;

public class ProductDetailXingChengRouteAdapter extends BaseAdapter {

    /**
     * The outer list holds one group per page, and each inner list holds that page's day rows in
     * display order.
     */
    private List<List<XingChengSimpleTripListDTO>> routeList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the group count taken in the constructor. getRealCount and getView fall back on it
     * only when the list is empty.
     */
    private int count;

    /**
     * Caches the container that rows are added to, so a recycled page skips the lookup.
     */
    public class ViewHolder {
        LinearLayout routeList;
    }

    public ProductDetailXingChengRouteAdapter(Context context, List<List<XingChengSimpleTripListDTO>> tripRouteList) {
        this.mContext = context;
        routeList = tripRouteList;
        mInflater = LayoutInflater.from(mContext);
        this.count = routeList.size();
        if (this.count == 0) {
            this.count = routeList.size();
        }
    }

    @Override
    public int getCount() {
        // Reports Integer.MAX_VALUE (or 0 when there are no groups) so the host view can scroll
        // indefinitely; getView maps each position back onto routeList with a modulo, so the real
        // size comes from getRealCount.
        return routeList.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Gives the number of distinct groups rather than the virtual count from getCount; for
     * example, three groups give 3 here while getCount gives Integer.MAX_VALUE.
     */
    public int getRealCount() {
        return routeList.size() == 0 ? count : routeList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.product_details_5_traffic_list, null);// 加载布局
            holder = new ViewHolder();
            holder.routeList = (LinearLayout) convertView.findViewById(R.id.routeList);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 复用的视图先清空之前添加的行
        holder.routeList.removeAllViews();
        // Maps the virtual position onto a group index; with three groups, position 7 gives 7 % 3
        // = 1, the second group.
        int i = routeList.size() == 0 ? position % count : position % routeList.size();
        final List<XingChengSimpleTripListDTO> item = this.routeList.get(i);
        // An empty group leaves the container cleared and gets no padding rows.
        if (item.size() > 0) {

            // Rows are inflated anew on every bind rather than recycled, so the work grows with
            // the group's row count.
            for (int j = 0; j < item.size(); j++) {
                final XingChengSimpleTripListDTO subItem = item.get(j);
                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.product_details_5_traffic_item, null); // 加载布局

                TextView daysNum = (TextView) view.findViewById(R.id.daysNum); // 行程数
                TextView scenicSpots = (TextView) view.findViewById(R.id.scenicSpots); // 景点
                ImageView topLine = (ImageView) view.findViewById(R.id.topLine);
                ImageView bottomLine = (ImageView) view.findViewById(R.id.bottomLine);
                RelativeLayout bottomLineLayout = (RelativeLayout) view
                        .findViewById(R.id.bottomLineLayout);
                LinearLayout routeLayout = (LinearLayout) view.findViewById(R.id.routeLayout);

                daysNum.setText("第" + subItem.getDay() + "天");
                // A null or empty spot title hides the spot line with INVISIBLE, which keeps its
                // space so the row's height does not change.
                if (subItem.getSpotTitle() != null && subItem.getSpotTitle().length() > 0) {
                    scenicSpots.setText("景点：" + subItem.getSpotTitle());
                    scenicSpots.setVisibility(View.VISIBLE);
                } else {
                    scenicSpots.setVisibility(View.INVISIBLE);
                }

                // The first row hides its upper connector and the last row hides its lower one, so
                // the timeline starts and ends cleanly. A single-row group hides both.
                if (j == 0) {
                    topLine.setVisibility(View.INVISIBLE);
                }
                if (j == item.size() - 1) {
                    bottomLine.setVisibility(View.INVISIBLE);
                    bottomLineLayout.setVisibility(View.INVISIBLE);
                }
                // The day-title array must be non-null, since its length is read directly. Each
                // entry adds one icon or one text label to the row, left to right in array order.
                if (subItem.getDayTitle().length > 0) {
                    // 循环小图标，按类型添加ImageView
                    for (int k = 0; k < subItem.getDayTitle().length; k++) {
                        String value = subItem.getDayTitle()[k];
                        // Codes "1" to "4" each select a fixed transport drawable, added as a
                        // non-focusable, non-clickable image.
                        if (value.equals("1")) {
                            ImageView img = new ImageView(mContext);
                            img.setBackgroundResource(R.drawable.route_plane);
                            img.setFocusable(false);
                            img.setClickable(false);
                            routeLayout.addView(img);
                        } else if (value.equals("2")) {
                            ImageView img = new ImageView(mContext);
                            img.setBackgroundResource(R.drawable.route_train);
                            img.setFocusable(false);
                            img.setClickable(false);
                            routeLayout.addView(img);
                        } else if (value.equals("3")) {
                            ImageView img = new ImageView(mContext);
                            img.setBackgroundResource(R.drawable.route_passengerl_iner);
                            img.setFocusable(false);
                            img.setClickable(false);
                            routeLayout.addView(img);
                        } else if (value.equals("4")) {
                            ImageView img = new ImageView(mContext);
                            img.setBackgroundResource(R.drawable.route_car);
                            img.setFocusable(false);
                            img.setClickable(false);
                            routeLayout.addView(img);
                        } else { // 其他值直接显示文字
                            TextView name = new TextView(mContext);
                            name.setText(value + " ");
                            name.setTextSize(16);
                            name.setTextColor(mContext.getResources().getColor(
                                    R.color.black));
                            name.setFocusable(false);
                            name.setClickable(false);
                            routeLayout.addView(name);
                        }
                    }

                }

                // Rows are appended in list order, so the first entry of the group sits at the top
                // of the page.
                holder.routeList.addView(view);
            }
            // 不足三行时补齐，补齐的行隐藏
            if (i != 0 && item.size() != 3) {
                int size = item.size();
                for (int j = size; j < 3; j++) {
                    View view = LayoutInflater.from(mContext).inflate(
                            R.layout.product_details_5_traffic_item, null);// 加载布局
                    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);
                    // The inner layout is hidden with INVISIBLE, so the filler row still takes up
                    // its height.
                    layout.setVisibility(View.INVISIBLE);
                    holder.routeList.addView(view);
                }
            }
        }

        return convertView;
    }
}
