/*
 * Shows category tiles, each with an icon, a title and a formatted count, sized from the screen
 * width read once in the constructor. Binding goes through fillViewHolder, which sets a fresh
 * layout size, the text, the image and a click listener for each row. A click always opens the
 * item's page through JumpUtil, with no login check.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fennemex.app.R;
import com.fennemex.app.hybrid.core.Config;
import com.fennemex.app.mvp.model.bean.FunctionItem;
import com.fennemex.app.util.JumpUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * Function: 分类适配器
 */
public class MyUzaiTypeAdapter extends RecyclerView.Adapter {

    private Activity activity;
    public List<FunctionItem> items;
    /**
     * Read once at construction, so tiles keep this width even if the screen size later changes.
     */
    private int screenWidth;
    private GlideImageLoader imageLoader;

    public MyUzaiTypeAdapter(Activity activity, List<FunctionItem> functionItems) {
        this.activity = activity;
        this.items = functionItems;
        this.screenWidth = ScreenUtil.getInstance().getScreenWidth(activity);
        imageLoader = new GlideImageLoader(activity);
    }

    @Override
    public TypeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeItemViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.fragment_my_uzai_type_item, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((TypeItemViewHolder) holder, position);
    }

    public void fillViewHolder(TypeItemViewHolder holder, int position){
        // Each tile is half the screen minus 30 px wide, and its height is the screen width scaled
        // by 166/751. For a 1080 px screen that gives 510 by 238, since 179280 / 751 truncates to
        // 238.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth / 2 - 30,screenWidth * 166 / 751);
        holder.layout.setLayoutParams(params);

        final FunctionItem item = items.get(position);
        holder.label1View.setText(item.getTitle());
        int value = item.getValue();
        String valueStr = "" + value;
        // Caps only the title "积分": 12345678 shows as "9999999+", while 9999999 itself shows in
        // full.
        if(item.getTitle().equals("积分") && value > 9999999) {
            valueStr = "9999999+";
        }
        
        // For "优惠券" the text gets the suffix "张": 5 becomes "5张" and 150 becomes "99+张". Other
        // titles show the plain number.
        if(item.getTitle().equals("优惠券")) {
            if(value > 99) {
                valueStr = "99+张";
            } else {
                valueStr += "张";
            }
        }
        holder.label2View.setText(valueStr);

        imageLoader.loadUrlWithPlaceholder(holder.iconView, item.getImageUrl(), R.drawable.desti_default_img2);
        // The listener is rebuilt on each bind and captures the final item, so a recycled tile
        // opens the page of the row it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 埋点 NBSEventTraceEngine
                 * 参数1：v    控件的对象
                 * 参数2：this 当前的点击监听
                 */
                NBSEventTraceEngine.onClickEventEnter(v,this);
                JumpUtil.jump(activity, Config.OPEN_PAGE, item.getAppParam());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class TypeItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView label1View;
        TextView label2View;
        RelativeLayout layout;

        public TypeItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.type_item_img);
            label1View = itemView.findViewById(R.id.type_item_label_01);
            label2View = itemView.findViewById(R.id.type_item_label_02);
            layout = itemView.findViewById(R.id.type_item_layout);
        }
    }
}
