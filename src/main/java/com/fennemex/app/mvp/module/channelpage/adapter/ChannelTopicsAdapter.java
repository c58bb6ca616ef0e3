/*
 * Binds a list of rankings to RecyclerView rows through BaseLoadMoreAdapter's normal-row hooks.
 * Each row shows a full-width banner that opens the ranking through JumpUtil when tapped. It also
 * shows a horizontal product strip built from the ranking's product list, and the strip's
 * container is hidden when that list is empty. The strip sits in a PullRecyclerViewGroup whose
 * pull gesture opens the ranking again only when there are at least three products. The public
 * rankings list is read by reference on every bind and count.
 */
package com.fennemex.app.mvp.module.channelpage.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.RanklingListDTO;
import com.fennemex.app.util.JumpUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.PullRecyclerViewGroup;
import com.fennemex.app.view.recyclerview.BaseLoadMoreAdapter;

import java.util.List;

public class ChannelTopicsAdapter extends BaseLoadMoreAdapter {
    private Context context;
    /**
     * Callers share this list by reference, and bound positions index straight into it.
     */
    public List<RanklingListDTO> rankings;
    private GlideImageLoader imageLoader;

    public ChannelTopicsAdapter(Context context, RecyclerView recyclerView, List<RanklingListDTO> rankings) {
        super(context, recyclerView);
        this.context = context;
        this.rankings = rankings;
        imageLoader = new GlideImageLoader(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        // With a null root, the top-level layout attributes of include_channel_selected_topics are
        // not applied to the row view.
        return new TopicViewHolder(LayoutInflater.from(context).inflate(R.layout.include_channel_selected_topics, null, false));
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The banner's width is forced to the full screen width on every bind, and the cast
        // requires the banner's parent in the row layout to be a RelativeLayout.
        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) ((TopicViewHolder) holder).banner.getLayoutParams();
        imgParams.width = ScreenUtil.getInstance().getScreenWidth(context);
        ((TopicViewHolder) holder).banner.setLayoutParams(imgParams);

        final RanklingListDTO ranking = rankings.get(position);
        String imgUrl = ranking.getImageUrl();
        // A null or empty URL shows desti_default_img directly, with no load. Otherwise the URL
        // goes to the loader together with desti_default_img2.
        if (imgUrl != null && imgUrl.length() > 0) {
            imageLoader.loadUrlWithPlaceholder(((TopicViewHolder) holder).banner, imgUrl, R.drawable.desti_default_img2);
        } else {
            ((TopicViewHolder) holder).banner.setImageResource(R.drawable.desti_default_img);
        }
        ((TopicViewHolder) holder).banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // Tapping the banner passes the ranking's type, parameter, jump URL, title and
                // image URL to JumpUtil with a fixed page label, wrapped in the trace engine's
                // enter and exit calls.
                JumpUtil.jump(context, ranking.getAdventWordType(), ranking.getParameter(), ranking.getJumpUrl(), ranking.getTitleName(), ranking.getImageUrl(), "品类频道页", null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // An empty product list hides the whole container and a non-empty one shows it again. Both
        // branches are needed because a recycled holder may still carry the previous row's
        // visibility.
        if (ranking.getChannelProductList().size() > 0) {
            // Visibility is changed only when it differs from the target state.
            if (((TopicViewHolder) holder).container.getVisibility() != View.VISIBLE) {
                ((TopicViewHolder) holder).container.setVisibility(View.VISIBLE);
            }
            // Each bind creates a new product adapter, with 4 as its second argument, and a new
            // horizontal LinearLayoutManager, replacing whatever the recycled holder had.
            ChannelProductAdapter productAdapter = new ChannelProductAdapter(context, 4, ranking.getChannelProductList());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            ((TopicViewHolder) holder).productList.setLayoutManager(linearLayoutManager);
            ((TopicViewHolder) holder).productList.setAdapter(productAdapter);
            // Three or more products make moreText the moving view, and a pull then jumps with a
            // label that appends the ranking's title. With one or two products, the move views are
            // cleared and a do-nothing event is installed, so the holder keeps no jump from an
            // earlier ranking.
            if (ranking.getChannelProductList().size() >= 3) {
                ((TopicViewHolder) holder).pullGroup.setMoveViews(((TopicViewHolder) holder).moreText);
                ((TopicViewHolder) holder).pullGroup.setEvent(new PullRecyclerViewGroup.SetEvent() {
                    @Override
                    public void toIntent() {
                        JumpUtil.jump(context, ranking.getAdventWordType(), ranking.getParameter(), ranking.getJumpUrl(), ranking.getTitleName(), ranking.getImageUrl(), "榜单聚合页" + ranking.getTitleName(), null);
                    }
                });
            } else {
                ((TopicViewHolder) holder).pullGroup.clearMoveViews();
                ((TopicViewHolder) holder).pullGroup.setEvent(new PullRecyclerViewGroup.SetEvent() {
                    @Override
                    public void toIntent() {

                    }
                });
            }
        } else {
            if (((TopicViewHolder) holder).container.getVisibility() != View.GONE) {
                ((TopicViewHolder) holder).container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reports one slot more than the rankings hold, so 5 rankings give 6. Only the first
        // rankings.size() positions can be bound through rankings.get.
        return rankings.size() + 1;
    }

    /**
     * Views are looked up once per inflated row and reused each time RecyclerView recycles the
     * holder.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {
        ImageView banner;
        TextView moreText;
        RecyclerView productList;
        PullRecyclerViewGroup pullGroup;
        LinearLayout container;

        public TopicViewHolder(View view) {
            super(view);
            banner = (ImageView) view.findViewById(R.id.img_selected_topics_adv);
            moreText = (TextView) view.findViewById(R.id.tv_pull_more);
            productList = (RecyclerView) view.findViewById(R.id.rc_selected_topics_product);
            pullGroup = (PullRecyclerViewGroup) view.findViewById(R.id.pull_rv_left);
            container = (LinearLayout) view.findViewById(R.id.include_channel_selected_topics_layout);
        }
    }
}
