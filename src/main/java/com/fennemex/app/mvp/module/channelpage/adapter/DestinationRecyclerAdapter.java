/*
 * Shows destination-navigation items as RecyclerView rows, each with a square image and a title,
 * and can mark one row as selected with an arrow. onCreateViewHolder and onBindViewHolder delegate
 * to the public createItemHolder and bindItem. A tap first notifies the registered
 * ItemClickListener. When selectable is on, the tap then moves selectedPosition to that row and
 * rebinds every row, so only that row shows its arrow. setDestinations swaps the list and
 * refreshes every row.
 */
package com.fennemex.app.mvp.module.channelpage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * Description：品类频道页目的地 RecyclerView 适配器
 */
public class DestinationRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ItemClickListener listener;
    private final GlideImageLoader imageLoader;
    public List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinations;
    /**
     * Index of the row whose arrow is shown; it is consulted only while selectable is true and
     * starts at the first row.
     */
    public int selectedPosition = 0;
    public boolean selectable = false;
    /**
     * Read once in the constructor and used by every holder to size its image.
     */
    private int screenWidth;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public DestinationRecyclerAdapter(Context context, List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinations) {
        this.context = context;
        this.destinations = destinations;
        imageLoader = new GlideImageLoader(this.context);
        screenWidth = ScreenUtil.getInstance().getScreenWidth(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DestinationViewHolder) holder, position);
    }

    public DestinationViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's top-level layout attributes are not applied.
        return new DestinationViewHolder(LayoutInflater.from(context).inflate(R.layout.channel_grouptour_product_item, null));
    }

    public void bindItem(DestinationViewHolder holder, final int position) {
        final ChannelPageContentReceive.ContentBean.DestinationNavigationListBean bean = destinations.get(position);
        holder.title.setText(bean.getTitleName());
        // The URL goes to the loader as is, with desti_default_img2; no null or empty check is
        // made here.
        imageLoader.loadUrlWithPlaceholder(holder.image, bean.getImageUrl(), R.drawable.desti_default_img2);
        // When selectable is false, the arrow keeps whatever visibility the layout or an earlier
        // bind gave it. Unselected rows use INVISIBLE, so the arrow still takes up its space.
        if (selectable) {
            if (selectedPosition == position) {
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                holder.arrow.setVisibility(View.INVISIBLE);
            }
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener runs before selectedPosition changes. For example, with row 0
                // selected, tapping row 2 calls the listener with 2, sets selectedPosition to 2,
                // and the full rebind shows the arrow only on row 2.
                if (listener != null) listener.onItemClick(v, position);
                if (selectable) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return destinations == null ? 0 : destinations.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setDestinations(List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinations) {
        this.destinations = destinations;
        notifyDataSetChanged();
    }

    class DestinationViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView image;
        TextView title;
        ImageView arrow;

        public DestinationViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.channel_grouptour_product_layout);
            image = (ImageView) view.findViewById(R.id.channel_grouptour_product_img);
            title = (TextView) view.findViewById(R.id.channel_grouptour_product_tv);
            arrow = (ImageView) view.findViewById(R.id.channel_grouptour_product_img_sanjian);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            // The image side is 94/755 of the screen width, computed in integer math. For example,
            // 1080 px gives 101520 / 755 = 134 px. The height is set equal to the width, which
            // keeps the image square.
            params.width = screenWidth * 94 / 755;
            params.height = params.width;
            image.setLayoutParams(params);
        }
    }
}
