/*
 * Lists the child entries of one outbound destination group as RecyclerView rows, each with a
 * rounded image and a name. Tapping the image opens the entry through JumpUtil with a fixed page
 * label. onCreateViewHolder and onBindViewHolder delegate to the public createItemHolder and
 * bindItem.
 */
package com.fennemex.app.mvp.module.channelpage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;
import com.fennemex.app.util.JumpUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

public class OutboundDestinationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private GlideImageLoader imageLoader;
    /**
     * Public and read by reference on every count and bind.
     */
    public List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean.ContentListBean> contents;

    public OutboundDestinationAdapter(Context context, List<ChannelPageContentReceive.ContentBean.DestinationNavigationListBean.ContentListBean> contents) {
        this.context = context;
        this.contents = contents;
        this.imageLoader = new GlideImageLoader(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OutboundViewHolder) holder, position);
    }

    public OutboundViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // With a null root, the row's top-level layout attributes are not applied.
        return new OutboundViewHolder(LayoutInflater.from(context).inflate(R.layout.item_outbound_desti_child, null, false));
    }

    public void bindItem(OutboundViewHolder holder, final int position) {
        final ChannelPageContentReceive.ContentBean.DestinationNavigationListBean.ContentListBean destination = contents.get(position);
        // The URL is passed as is, with desti_default_img2; no empty check is made here.
        imageLoader.loadUrlWithPlaceholder(holder.image, destination.getImageUrl(), R.drawable.desti_default_img2);
        holder.title.setText(destination.getTitleName());
        // Only the image is made clickable; the title gets no handler.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The jump uses the entry captured at bind time together with this page's fixed
                // label.
                JumpUtil.jump(context, destination.getAdventWordType(), destination.getParameter(), destination.getJumpUrl(), destination.getTitleName(), destination.getImageUrl(), "出境游品类频道页", null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Has no null check, so contents must be set before the RecyclerView asks for a count.
        return contents.size();
    }

    class OutboundViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        RoundedImageView image;

        public OutboundViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_outboundtravel_detsi_name);
            image = (RoundedImageView) view.findViewById(R.id.img_outbound_desti);
        }
    }
}
