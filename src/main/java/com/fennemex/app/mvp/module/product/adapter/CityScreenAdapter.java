/*
 * Shows a list of departure cities, one row per GoCity, and marks the row whose city ID equals
 * selectedId with the selected text colour and a visible selected icon. Rows are built from the
 * shared item_showlist_553_screen layout. Each bind wires a click on the row to the
 * CityClickListener, which receives the row view, its position and the city. The listener must be
 * set through setClickListener before a row can be tapped, and a change to selectedId only shows
 * once the rows are bound again.
 */
package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.GoCity;

import java.util.List;

/**
 * 出发城市列表
 */
public class CityScreenAdapter extends RecyclerView.Adapter<CityScreenAdapter.CityViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private CityClickListener clickListener;

    /**
     * Public so a caller can change the highlighted city. Every bind compares it with getCityID.
     */
    public int selectedId;

    private List<GoCity> cities;

    public CityScreenAdapter(Context context, List<GoCity> cities, int selectedId) {
        this.context = context;
        this.cities = cities;
        this.inflater = LayoutInflater.from(this.context);
        this.selectedId = selectedId;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_showlist_553_screen, parent, false);

        CityViewHolder holder = new CityViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {

        holder.nameText.setText(cities.get(position).getCityName());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The reported position is the holder's current layout position, while the city is
                // the one captured when the row was bound.
                clickListener.onCityClick(holder.layout, holder.getLayoutPosition(), cities.get(position));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Each branch sets both the colour and the icon visibility, so a recycled row that was
        // selected before is reset when it now shows another city.
        if (cities.get(position).getCityID() == selectedId) {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.color_red_select));
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.tuijian_ziti_color));
            holder.selectedIcon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    /**
     * Looks up the three row views once per holder, so binding does not search the view tree
     * again.
     */
    class CityViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layout;
        TextView nameText;
        ImageView selectedIcon;

        public CityViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.pop_showlist_553_screen_layout);
            nameText = itemView.findViewById(R.id.pop_showlist_553_screen_content);
            selectedIcon = itemView.findViewById(R.id.pop_showlist_553_screen_img);
        }
    }

    public void setClickListener(CityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface CityClickListener {
        void onCityClick(View view, int position, GoCity item);
    }

}
