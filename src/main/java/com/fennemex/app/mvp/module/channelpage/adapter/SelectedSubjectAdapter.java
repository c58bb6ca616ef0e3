/*
 * Binds the featured subjects to RecyclerView rows that use the same row layout as the channel
 * topic rows. Each row has a banner that opens the subject through JumpUtil and a horizontal
 * product strip, fed by a new product adapter on every bind. The strip's PullRecyclerViewGroup
 * offers a pull-to-more jump only when the subject has three or more entries. onCreateViewHolder
 * and onBindViewHolder delegate to createItemHolder and bindItem.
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
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.PullRecyclerViewGroup;

import java.util.List;

/**
 * Description：精选专题 RecyclerView 适配器
 */
public class SelectedSubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Public and read by reference; getItemCount has no null check.
     */
    public List<ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> subjects;
    private GlideImageLoader imageLoader;

    public SelectedSubjectAdapter(Context context, List<ChannelPageContentReceive.ContentBean.SelectedSubjectListBean> subjects) {
        this.context = context;
        this.subjects = subjects;
        imageLoader = new GlideImageLoader(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SubjectViewHolder) holder, position);
    }

    public SubjectViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Uses the same layout as the channel topic rows. A null root leaves its top-level layout
        // attributes unapplied.
        return new SubjectViewHolder(LayoutInflater.from(context).inflate(R.layout.include_channel_selected_topics, null, false));
    }

    public void bindItem(SubjectViewHolder holder, final int position) {
        final ChannelPageContentReceive.ContentBean.SelectedSubjectListBean subject = subjects.get(position);
        String imgUrl = subject.getImageUrl();
        if (imgUrl != null && imgUrl.length() > 0) {
            // A non-empty URL is rewritten by ScreenUtil.buildImageUrl before loading, but the tap
            // handler still passes the subject's unmodified URL.
            imgUrl = ScreenUtil.getInstance().buildImageUrl(context, imgUrl, 3, 0, 1);
            imageLoader.loadUrlWithPlaceholder(holder.banner, imgUrl, R.drawable.desti_default_img2);
        } else {
            // A null or empty URL shows desti_default_img, with no load.
            holder.banner.setImageResource(R.drawable.desti_default_img);
        }
        holder.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                JumpUtil.jump(context, subject.getAdventWordType(), subject.getParameter(), subject.getJumpUrl(), subject.getTitleName(), subject.getImageUrl(), "品类频道页", null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // The second argument here is 2, where the topics adapter passes 4. The product adapter is
        // replaced on each bind, while the layout manager set in the holder stays.
        ChannelProductAdapter productAdapter = new ChannelProductAdapter(context, 2, subject.getContentList());
        holder.productList.setAdapter(productAdapter);
        // With fewer than 3 items the pull-to-more views are cleared and the pull jump is replaced
        // by one that does nothing, so a recycled holder drops the previous subject's.
        if (subject.getContentList().size() >= 3) {
            holder.pullGroup.setMoveViews(holder.moreText);
            holder.pullGroup.setEvent(new PullRecyclerViewGroup.SetEvent() {
                @Override
                public void toIntent() {
                    // The page label appends the subject's title.
                    JumpUtil.jump(context, subject.getAdventWordType(), subject.getParameter(), subject.getJumpUrl(), subject.getTitleName(), subject.getImageUrl(), "出境游品类频道-精选专题" + subject.getTitleName(), null);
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

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    /**
     * Unlike the topic row holder, this holder never looks up the container view, so rows with
     * empty entry lists stay visible.
     */
    class SubjectViewHolder extends RecyclerView.ViewHolder {
        ImageView banner;
        TextView moreText;
        RecyclerView productList;
        PullRecyclerViewGroup pullGroup;

        public SubjectViewHolder(View view) {
            super(view);
            moreText = (TextView) view.findViewById(R.id.tv_pull_more);
            productList = (RecyclerView) view.findViewById(R.id.rc_selected_topics_product);
            // The horizontal layout manager is attached once per holder, so each bind only swaps
            // the adapter.
            productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            banner = (ImageView) view.findViewById(R.id.img_selected_topics_adv);
            pullGroup = (PullRecyclerViewGroup) view.findViewById(R.id.pull_rv_left);
        }
    }
}
