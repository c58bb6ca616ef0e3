/*
 * Shows the top-level outbound destination groups as a RecyclerView of titles and marks the
 * selected one with a divider view. Tapping a title calls the ParentItemClickListener with its
 * position, then makes that row the selected one and rebinds every row so the divider moves.
 * Nothing in this adapter changes destinations, so the list comes only from the constructor or the
 * public field.
 */
package com.fennemex.app.mvp.module.channelpage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;

import java.util.ArrayList;
import java.util.List;

public class OutboundParentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    public List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinations;
    private ParentItemClickListener listener;
    List<Integer> pendingIds = new ArrayList<>();
    /**
     * Package-visible index of the row that shows its divider; it starts at the first row.
     */
    int selectedPosition=0;

    public interface ParentItemClickListener {
        void onItemClick(View view, int position);
    }

    public OutboundParentAdapter(Context context, List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean> destinations) {
        this.context = context;
        this.destinations = destinations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ParentViewHolder) holder, position);
    }

    public ParentViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row's top-level layout attributes are not applied.
        return new ParentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_outbound_desti_parent, null));
    }

    public void bindItem(ParentViewHolder holder, final int position) {
        // Other rows hide the divider with INVISIBLE rather than GONE, so every title keeps the
        // same height.
        if (position == selectedPosition) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.INVISIBLE);
        }
        holder.title.setText(destinations.get(position).getTitleName());
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener runs first and gets the new position while selectedPosition still
                // holds the old one. For example, with row 0 selected, tapping row 3 calls the
                // listener with 3, then sets selectedPosition to 3 and rebinds every row.
                if (listener != null) listener.onItemClick(v, position);
                selectedPosition = position;
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Both branches yield destinations.size(), so an empty list gives 0.
        return destinations.size() == 0 ? 0 : destinations.size();
    }

    public void setListener(ParentItemClickListener listener) {
        this.listener = listener;
    }

    class ParentViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View divider;

        public ParentViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_outboundtravel_detsi_name);
            divider = view.findViewById(R.id.view_outboundtravel_detsi_line);
        }
    }
}
