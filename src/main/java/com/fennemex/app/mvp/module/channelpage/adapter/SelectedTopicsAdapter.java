/*
 * Shows selected topics as rows, each a cover image with a horizontal product list driven by a
 * ChannelProductAdapter with list type 2. Tapping the cover calls JumpUtil with the topic's
 * fields. For topics with three or more products, the pull group's event makes the same call. Each
 * holder builds its horizontal layout manager once. bindItem creates the inner adapter on a
 * holder's first bind and afterwards only swaps its products, so recycled rows keep their adapter.
 */
package com.fennemex.app.mvp.module.channelpage.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.ChannelPageContentReceive;
import com.fennemex.app.util.JumpUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.PullRecyclerViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SelectedTopicsAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty default with the list it is given.
     */
    List<ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> subjects = new ArrayList<>();
    boolean expanded = false;
    Context context;
    private GlideImageLoader imageLoader;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((SelectedTopicsViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }


    public SelectedTopicsAdapter(List<ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> subjects, Context context) {
        this.subjects = subjects;
        this.context = context;
        this.imageLoader = new GlideImageLoader(this.context);

    }


    public SelectedTopicsViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, using the context stored at construction.
        return new SelectedTopicsViewHolder(LayoutInflater.from(context).inflate(R.layout.include_channel_selected_topics, null, false));
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    /**
     * Holds only the most recently created inner adapter. Each row reaches its own through
     * productList.getAdapter().
     */
    ChannelProductAdapter topicAdapter;

    public void bindItem(final SelectedTopicsViewHolder holder, final int position) {

        //设置封面图片
        final ChannelPageContentReceive.ContentBean.SelectedSubjectListBean subject = subjects.get(position);
        // The cover is loaded on every bind, showing the placeholder until the image is in.
        imageLoader.loadUrlWithPlaceholder(holder.coverImage, subject.getImageUrl(), R.drawable.desti_default_img2);
        //设置专题商品列表
        if (holder.productList.getAdapter() == null) {
            // An inner list without an adapter belongs to a fresh holder. List type 2 gives its
            // cards the horizontal cover size.
            topicAdapter = new ChannelProductAdapter(context, 2, subject.getContentList());
            holder.productList.setAdapter(topicAdapter);
        } else {
            ChannelProductAdapter adapter = (ChannelProductAdapter) holder.productList.getAdapter();
            // A recycled holder keeps its adapter and gets the new topic's products, which redraws
            // the whole inner list.
            adapter.setProducts(subject.getContentList());
        }
        //设置点击事件
        holder.coverImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The arguments are the topic's jump type, parameter, URL, title and image, then a
                // fixed prefix joined with the title, and null.
                JumpUtil.jump(context, subject.getAdventWordType(),
                        subject.getParameter(), subject.getJumpUrl(), subject.getTitleName(), subject.getImageUrl(),
                        "国内游品类频道-精选专题" + subject.getTitleName(),null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The pull-to-more gesture is wired up only for three or more products. A holder reused
        // for a shorter list has its earlier move views cleared and its event replaced with one
        // that does nothing.
        if (subject.getContentList().size() >= 3) {
            holder.pullGroup.setMoveViews(holder.moreText);
            holder.pullGroup.setEvent(new PullRecyclerViewGroup.SetEvent() {
                @Override
                public void toIntent() {
                    // Makes the same jump as a tap on the cover.
                    JumpUtil.jump(context, subject.getAdventWordType(),
                            subject.getParameter(), subject.getJumpUrl(), subject.getTitleName(), subject.getImageUrl(),
                            "国内游品类频道-精选专题" + subject.getTitleName(),null);
                }
            });

        } else {
            holder.pullGroup.clearMoveViews();
            holder.pullGroup.setEvent(new PullRecyclerViewGroup.SetEvent() {
                @Override
                public void toIntent() {
                }
            });
        }
    }

    class SelectedTopicsViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        PullRecyclerViewGroup pullGroup;
        RecyclerView productList;
        TextView moreText;

        public SelectedTopicsViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.img_selected_topics_adv);
            pullGroup = (PullRecyclerViewGroup) itemView.findViewById(R.id.pull_rv_left);
            productList = (RecyclerView) itemView.findViewById(R.id.rc_selected_topics_product);
            moreText = (TextView) itemView.findViewById(R.id.tv_pull_more);
            // Each holder gets its own horizontal manager. Auto-measure lets the inner list size
            // itself to its cards when its height wraps content.
            RecyclerView.LayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            manager.setAutoMeasureEnabled(true);
            productList.setLayoutManager(manager);
            // Nested scrolling is turned off for the inner list, so it does not dispatch nested
            // scroll events to its parents.
            productList.setNestedScrollingEnabled(false);
        }

    }

}
