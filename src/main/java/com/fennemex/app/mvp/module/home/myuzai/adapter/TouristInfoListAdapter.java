/*
 * Lists TouristInfoReceive entries, each row with a name, a phone number, an incomplete-info note
 * and six checkboxes driven by paper type codes. getView reuses recycled rows through a ViewHolder
 * kept in the view tag, fills the text fields, and then passes the tourist's paper list to
 * bindPaperTypes. bindPaperTypes first resets all six boxes to unchecked and gray, and then checks
 * and recolors one box for each code it recognises. Because of that reset, a recycled row never
 * keeps the previous tourist's marks.
 */
package com.fennemex.app.mvp.module.home.myuzai.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fennemex.app.R;
import com.fennemex.app.domain.receive.TouristInfoReceive;
import com.fennemex.app.domain.receive.UserPaperListReceive;

import java.util.List;

/**
 * 旅客信息
 */

public class TouristInfoListAdapter extends BaseAdapter {

    private List<TouristInfoReceive> touristInfos;
    private LayoutInflater inflater;
    private Context context;

    public TouristInfoListAdapter(Context context, List<TouristInfoReceive> touristInfos) {
        this.context = context;
        this.touristInfos = touristInfos;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return touristInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the list element directly, because this adapter has no separate typed getter.
        return touristInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        //定义一个viewholder,这样得到的孩子就不会走null那个分支，用缓存上的就行了
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.touristinforlist_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The entry is read once here, while the paper list below is read from the list again at
        // the same position.
        TouristInfoReceive touristInfoReceive = touristInfos.get(position);
        //姓名
        viewHolder.tourist_info_name_tv.setText(touristInfoReceive.getUserName());

        viewHolder.tourist_info_phone_tv.setText(touristInfoReceive.getUserPhone());

        // Only an isCache value of exactly 1 shows the note; every other value hides it, so a
        // recycled row does not keep a note from another tourist.
        if (touristInfoReceive.getIsCache() == 1) {
            viewHolder.tourist_info_uninfor_tv.setVisibility(View.VISIBLE);
            viewHolder.tourist_info_uninfor_tv.setText("信息待完善");
        } else {
            viewHolder.tourist_info_uninfor_tv.setVisibility(View.GONE);
        }
        // This runs for reused rows too, and it is correct for them only because bindPaperTypes
        // resets every box before it sets any.
        bindPaperTypes(viewHolder, touristInfos.get(position).getListUserPaperList());

        return convertView;
    }

    /**
     * Shows which type codes appear in the list; a box is checked when at least one entry has its
     * code, and codes that are not recognised are ignored.
     */
    private void bindPaperTypes(ViewHolder viewHolder, List<UserPaperListReceive> list) {
        // All six boxes are reset before the list is checked, so boxes set for an earlier tourist
        // on a recycled row are cleared.
        viewHolder.tourist_userpager_checkbox01.setChecked(false);
        viewHolder.tourist_userpager_checkbox01.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        viewHolder.tourist_userpager_checkbox02.setChecked(false);
        viewHolder.tourist_userpager_checkbox02.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        viewHolder.tourist_userpager_checkbox03.setChecked(false);
        viewHolder.tourist_userpager_checkbox03.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        viewHolder.tourist_userpager_checkbox04.setChecked(false);
        viewHolder.tourist_userpager_checkbox04.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        viewHolder.tourist_userpager_checkbox05.setChecked(false);
        viewHolder.tourist_userpager_checkbox05.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        viewHolder.tourist_userpager_checkbox06.setChecked(false);
        viewHolder.tourist_userpager_checkbox06.setTextColor(ContextCompat.getColor(context, R.color.classify_gray));
        // A null or empty list leaves all six boxes unchecked and gray.
        if (list == null || list.size() <= 0) {
            return;
        }

        for (UserPaperListReceive userPaperListReceive : list) {
            // Entries with a null or empty type are skipped, which also keeps the string switch
            // from running on null.
            if (TextUtils.isEmpty(userPaperListReceive.getPaperType())) {
                continue;
            }
            // Codes map to boxes as 0 to 01, 4 to 02, 8 to 03, 6 to 04, 2 to 05 and 7 to 06; for
            // example, entries with 4 and 7 check boxes 02 and 06, and a repeated code just sets
            // the same box again.
            switch (userPaperListReceive.getPaperType()) {
                case "0":
                    viewHolder.tourist_userpager_checkbox01.setChecked(true);
                    viewHolder.tourist_userpager_checkbox01.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
                    break;
                case "4":
                    viewHolder.tourist_userpager_checkbox02.setChecked(true);
                    viewHolder.tourist_userpager_checkbox02.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
                    break;
                case "8":
                    viewHolder.tourist_userpager_checkbox03.setChecked(true);
                    viewHolder.tourist_userpager_checkbox03.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
                    break;
                case "6":
                    viewHolder.tourist_userpager_checkbox04.setChecked(true);
                    viewHolder.tourist_userpager_checkbox04.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
                    break;
                case "2":
                    viewHolder.tourist_userpager_checkbox05.setChecked(true);
                    viewHolder.tourist_userpager_checkbox05.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
                    break;
                case "7":
                    viewHolder.tourist_userpager_checkbox06.setChecked(true);
                    viewHolder.tourist_userpager_checkbox06.setTextColor(ContextCompat.getColor(context, R.color.all_text_color));
                    break;
            }
        }
    }

    /**
     * The eight fields are filled by ButterKnife.bind in the constructor; the six checkboxes are
     * set only through bindPaperTypes.
     */
    class ViewHolder {
        //旅客姓名
        @BindView(R.id.tourist_info_name_tv)
        TextView tourist_info_name_tv;

        @BindView(R.id.tourist_userpager_checkbox01)
        CheckBox tourist_userpager_checkbox01;

        @BindView(R.id.tourist_userpager_checkbox02)
        CheckBox tourist_userpager_checkbox02;

        @BindView(R.id.tourist_userpager_checkbox03)
        CheckBox tourist_userpager_checkbox03;

        @BindView(R.id.tourist_userpager_checkbox04)
        CheckBox tourist_userpager_checkbox04;

        @BindView(R.id.tourist_userpager_checkbox05)
        CheckBox tourist_userpager_checkbox05;

        @BindView(R.id.tourist_userpager_checkbox06)
        CheckBox tourist_userpager_checkbox06;

        //信息是否待完善
        @BindView(R.id.tourist_info_uninfor_tv)
        TextView tourist_info_uninfor_tv;

        //电话
        @BindView(R.id.tourist_info_phone_tv)
        TextView tourist_info_phone_tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
