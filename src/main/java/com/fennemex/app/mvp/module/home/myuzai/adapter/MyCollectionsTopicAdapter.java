/*
 * Shows MyCollectionTopicDTO entries as list rows with a title, an optional tag line, a content
 * line and a picture. getView inflates item_my_collections_topic only for a new row and otherwise
 * reuses the ViewHolder kept in the recycled view's tag. The tag line is derived from the label
 * text, the content line depends on the subject type, and the picture is loaded through
 * GlideImageLoader with a placeholder.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.MyCollectionTopicDTO;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

public class MyCollectionsTopicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyCollectionTopicDTO> topics;
    private GlideImageLoader imageLoader;
    private Context context;
    /**
     * Holds only the holder of the row most recently built; each getView call overwrites it before
     * using it.
     */
    private ViewHolder viewHolder = null;

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    public MyCollectionsTopicAdapter(Context context, List<MyCollectionTopicDTO> topics) {
        this.topics = topics;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        imageLoader = new GlideImageLoader(this.context);
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    public MyCollectionTopicDTO getTopic(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //定义一个viewholder,这样得到的孩子就不会走null那个分支，用缓存上的就行了
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_collections_topic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_text_title.setText(topics.get(position).getProductName());


        String filterStr = topics.get(position).getLabelText();
        // The first and last characters of the label text are dropped and the inner commas are
        // replaced by dots, so ,hot,new, is shown as hot · new.
        if (!TextUtils.isEmpty(filterStr) && !filterStr.equals(",")) {
            filterStr = filterStr.substring(1, filterStr.length() - 1);
            filterStr = filterStr.replace(",", " · ");

            viewHolder.tv_text_tag.setText(filterStr);
            viewHolder.tv_text_tag.setVisibility(View.VISIBLE);
        } else {
            // The tag line is hidden when the label text is empty or is a lone comma, and it is
            // set visible again when a recycled row gets real labels.
            viewHolder.tv_text_tag.setVisibility(View.GONE);
        }

        // Subject type 1 shows the description; every other type repeats the product name as the
        // content.
        if (topics.get(position).getSubjectType().equals("1")) {
            viewHolder.tv_text_content.setText(topics.get(position).getDescription());
        } else {
            viewHolder.tv_text_content.setText(topics.get(position).getProductName());
        }
        // The placeholder is shown until the picture loads, replacing whatever the recycled row
        // showed before.
        imageLoader.loadUrlWithPlaceholder(viewHolder.iv_topic_pic, topics.get(position).getProductPicUrl(), R.drawable.default_loading_image2);

        return convertView;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor; TopicViewHolderUnbinder sets the
     * same four fields from the same ids.
     */
    class ViewHolder {

        @BindView(R.id.iv_topic_pic)
        ImageView iv_topic_pic;
        @BindView(R.id.tv_text_title)
        TextView tv_text_title;
        @BindView(R.id.tv_text_tag)
        TextView tv_text_tag;
        @BindView(R.id.tv_text_content)
        TextView tv_text_content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
