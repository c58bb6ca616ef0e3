package com.fennemex.app.mvp.module.home.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.mvp.model.bean.MainContentCommonDTO;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 首页横向滑动的活动入口
 */
public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ActivityHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private final GlideImageLoader imageLoader;
    private List<MainContentCommonDTO> activities;
    private OnItemClickListener listener;

    public ActivityAdapter(Context context, List<MainContentCommonDTO> activities) {
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new GlideImageLoader(context);
        this.activities = activities;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateData(List<MainContentCommonDTO> activities) {
        this.activities = activities;
        notifyDataSetChanged();
    }

    @Override
    public ActivityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActivityHolder(inflater.inflate(R.layout.item_mvp_image_title, parent, false));
    }

    @Override
    public void onBindViewHolder(final ActivityHolder holder, int position) {
        MainContentCommonDTO activity = activities.get(position);
        holder.title.setText(activity.getTitleName());
        imageLoader.loadUrl(holder.image, activity.getImageUrl());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return activities == null ? 0 : activities.size();
    }

    static class ActivityHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ActivityHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.mvp_item_image);
            title = (TextView) itemView.findViewById(R.id.mvp_item_title);
        }
    }
}
