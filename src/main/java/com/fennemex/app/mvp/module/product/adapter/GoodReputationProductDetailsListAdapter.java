package com.fennemex.app.mvp.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.adapter.GoodReputationDetailsImagesAdapter;
import com.fennemex.app.mvp.model.bean.TalkBacksInfo;
import com.fennemex.app.view.LoadMoreListView;
import com.fennemex.app.view.NoScrollGridView;

import java.util.List;

/**
 * 全部点评：点评人、满意度、时间、内容和图片
 */
public class GoodReputationProductDetailsListAdapter extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<TalkBacksInfo> talkBacks;

    public GoodReputationProductDetailsListAdapter(Context context, List<TalkBacksInfo> talkBacks, LoadMoreListView list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.talkBacks = talkBacks;
    }

    @Override
    public int getCount() {
        return talkBacks.size();
    }

    @Override
    public Object getItem(int position) {
        return talkBacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.good_reputation_product_item, parent, false);
            convertView.findViewById(R.id.btns).setVisibility(View.GONE);
            convertView.findViewById(R.id.destination).setVisibility(View.GONE);
            convertView.findViewById(R.id.detailsLayout).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.reputationMessage).setVisibility(View.GONE);
        }
        TalkBacksInfo talkBack = talkBacks.get(position);
        ((TextView) convertView.findViewById(R.id.detailsUserName)).setText(talkBack.getUserName());
        ((TextView) convertView.findViewById(R.id.satisfaction)).setText("满意度:" + talkBack.getSatisfaction() + "%");
        ((TextView) convertView.findViewById(R.id.days)).setText("点评时间:" + talkBack.getTalkBackTime());
        TextView content = (TextView) convertView.findViewById(R.id.reputationMessage1);
        content.setVisibility(View.VISIBLE);
        content.setText(talkBack.getTalkBackContent());
        NoScrollGridView images = (NoScrollGridView) convertView.findViewById(R.id.reputationImgGridView);
        images.setAdapter(new GoodReputationDetailsImagesAdapter(context, talkBack.getCommentImages(), images));
        return convertView;
    }
}
