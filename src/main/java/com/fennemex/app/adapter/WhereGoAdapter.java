/*
 * Backs a list view with one row per ProductReceive, each row showing a name, a description and a
 * picture loaded from its URL. The constructor reads the display width once, and getView uses it
 * to make each picture a third of that width tall. Rows are recycled through a ListItemView holder
 * kept in the view's tag, so getView must reset every field it shows rather than rely on a fresh
 * layout.
 */
package com.fennemex.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.ProductReceive;
import com.fennemex.app.util.PhoneInfoUtil;
import com.fennemex.app.util.xUtilsImageLoader;

import java.util.List;

public class WhereGoAdapter extends BaseAdapter {
    private LayoutInflater listContainer;           //视图容器
    private List<ProductReceive> listItems; //数据集合
    /**
     * Screen width in pixels, read once at construction and reused for every row's picture height.
     */
    private int width;
    private Activity mContext;

    public WhereGoAdapter(Activity context, List<ProductReceive> list){
        mContext=context;
        listContainer = LayoutInflater.from(context);
        // The list is kept by reference, so the caller's later changes appear on the next getCount
        // or getView call; it must be non-null because getCount calls size on it directly.
        listItems=list;
        width = PhoneInfoUtil.getInstance().getDisplayWidth(mContext);
    }


    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list is reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in a holder; otherwise the holder saved in the
        // tag is reused.
        if (convertView == null) {
            //获取布局文件的视图
            listItemView = new ListItemView();

            convertView = listContainer.inflate(R.layout.main_item_5_detail, null);

            //获取控件对象
            listItemView.img_product = (ImageView)convertView.findViewById(R.id.iv_mryj_big_img);
            listItemView.loading = (ProgressBar)convertView.findViewById(R.id.iv_mryj_loading);
            listItemView.nameTv=(TextView)convertView.findViewById(R.id.iv_mryj_title_name);
            listItemView.descTv=(TextView)convertView.findViewById(R.id.iv_mryj_text_desc);

            //设置控件集到convertView
            convertView.setTag(listItemView);
        }else {
            listItemView = (ListItemView)convertView.getTag();
        }
		// A name of exactly four characters is capped at 2 ems and any other length at 3; both
		// branches set the value because a recycled row keeps its previous setting. getName must
		// not return null, since length is called on it.
		if(listItems.get(position).getName().length()==4){
			listItemView.nameTv.setMaxEms(2);
		}else{
			listItemView.nameTv.setMaxEms(3);
		}
        listItemView.nameTv.setText(listItems.get(position).getName());
        listItemView.descTv.setText(listItems.get(position).getDesc());
        // 图片设置
        ImageView v = listItemView.img_product;
        ViewGroup.LayoutParams paras = v.getLayoutParams();
        // The picture is one third of the screen width tall, e.g. 1080 px gives 360 px, and fills
        // the parent's width.
        paras.height = width/3;
        paras.width = ViewGroup.LayoutParams.MATCH_PARENT;
        v.setLayoutParams(paras);
        ProgressBar loading = listItemView.loading;
        String img_url = listItems.get(position).getPicUrl();
        // With a null URL nothing is loaded and the image view is left as it is.
        if(img_url != null){
            try {
                // A new loader is created for each bound row; any exception from it is printed and
                // the row is still returned.
                xUtilsImageLoader imgLoader = new xUtilsImageLoader(mContext);
                imgLoader.display(listItemView.img_product, img_url,loading);
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     * Holds one row's child views in the row's tag, so they are looked up only when the row is
     * first inflated.
     */
    public class ListItemView{
        ImageView img_product;
        ProgressBar loading;
        TextView nameTv;
        TextView descTv;
    }
}
