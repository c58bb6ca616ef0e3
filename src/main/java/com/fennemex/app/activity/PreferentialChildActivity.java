/*
 * Shows one category of special-offer products as a two-column list, loaded from the server in
 * pages of count items. loadData checks connectivity and sends the request. The event callback
 * dismisses the loading dialog and passes the JSON to displayDatas, which splits the items
 * alternately into AdvertList (left) and AdvertListRight (right), pads an odd total and adds or
 * removes the "more" footer. The footer click works out the next startIndex from the two list
 * sizes and calls loadData again, so the lists grow across pages and the adapter is rebuilt over
 * them each time. onDestroy nulls both lists, and the callback checks for that before touching any
 * view.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.adapter.PreferentialGridViewAdapter;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.ApplicationValue;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特惠精选子类页面展示
 */
public class PreferentialChildActivity extends BaseForGAActivity implements
        View.OnClickListener {
    private final String TAG = "PreferentialChildActivity";
    /**
     * 标题栏返回按钮
     */
    private Button left_btn;
    /**
     * First visible row, recorded just before a "more" request and restored with setSelection once
     * the rebuilt adapter is set, so the list does not jump back to the top; it stays 0 for the
     * first page.
     */
    private int listLastPostion;
    /**
     * 加载“更多数据”按钮
     */
    private View moreButtonView;
    /**
     * 每页显示的记录数
     */
    int count = 20;
    private ListView mylistview;
    /**
     * 类别ID
     */
    int SearchType;
    /**
     * 加载动画
     */
    private Dialog dialog;
    /**
     * 重新加载按钮
     */
    private ImageView img_reload_data;
    /**
     * 无网络的情况显示
     */
    private RelativeLayout layout_no_data;

    /**
     * 数据集合(左布局)
     */
    List<HashMap<String, Object>> AdvertList = new ArrayList<HashMap<String, Object>>();
    /**
     * 数据集合(右布局)
     */
    List<HashMap<String, Object>> AdvertListRight = new ArrayList<HashMap<String, Object>>();
    /**
     * 请求的分类名称
     */
    String TreeName;
    /**
     * 服务器返回数据总数
     */
    int total;
    /**
     * 加载数据的起始位置
     */
    int startIndex = 1;
    /**
     * 图片的宽度高度
     */
    private int commentImageWidth;
    /**
     * Set equal to the width in initView, so the server is asked for square images sized by the
     * comment_item_height dimension.
     */
    private int commentImageHeight;

    /**
     * The layout must be set before initView looks up views. initView must run before loadData,
     * which reads TreeName, SearchType, the image size and the views it may hide.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferential_gridview);
        initView();
        loadData(startIndex);

    }

    /**
     * SearchType defaults to 1 when the intent lacks it; title and TreeName are read as given. The
     * "more" footer is inflated and its button wired here, but displayDatas decides when it is
     * attached to the list.
     */
    public void initView() {
        SearchType = getIntent().getIntExtra("SearchType", 1);
        String title = getIntent().getStringExtra("title");
        TreeName = getIntent().getStringExtra("TreeName");
        TextView tv_title = (TextView) findViewById(R.id.middleTitle);
        tv_title.setText(title);
        left_btn = (Button) findViewById(R.id.left_btn);
        left_btn.setOnClickListener(this);
        commentImageWidth = (int) getResources().getDimension(R.dimen.comment_item_height);
        commentImageHeight = commentImageWidth;
        mylistview = (ListView) findViewById(R.id.preferential_listview);
        moreButtonView = getLayoutInflater().inflate(R.layout.more_button, null);
        Button but = (Button) moreButtonView.findViewById(R.id.more_button);
        but.setOnClickListener(this);
        layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
        img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
        img_reload_data.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.more_button:
                ApplicationValue.getInstance().invokeGc();
                listLastPostion = mylistview.getFirstVisiblePosition();
                // The next start position is one past the entries already held, counted from 1,
                // and any padding entry counts too. Example: after a first page of 20 items (10
                // left, 10 right), startIndex becomes 21.
                startIndex = AdvertList.size() + AdvertListRight.size() + 1;
                // Clamped to total so a request never starts past the last item. Example: with
                // total 21 and 20 held, 21 < 21 is false, so total, also 21, is used.
                startIndex = startIndex < total ? startIndex : total;
                loadData(startIndex);
                break;
            case R.id.img_reload_data:
                // Retries with the startIndex field, which holds the start of the last requested
                // page or 1 for the first page, after swapping the no-data view back for the list.
                layout_no_data.setVisibility(View.GONE);
                mylistview.setVisibility(View.VISIBLE);
                loadData(startIndex);
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the startIndex field, and callers pass the field's current value. A
     * loading dialog is built on every call and is later dismissed by the callback, or cancelled
     * here when there is no connection.
     */
    public void loadData(int startIndex) {
        dialog = DialogUtil.buildDialogRecover(PreferentialChildActivity.this);
        CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(this);
        // 检查网络是否连接
        boolean NetState = NetworkManageUtil.isWiFiActive(PreferentialChildActivity.this);
        boolean NetDataState = NetworkManageUtil.isNetworkAvailable(PreferentialChildActivity.this);
        // Counted as offline only when Wi-Fi is not active and no network is available either. In
        // that case no request is sent and the reload view replaces the list.
        if (!NetState && !NetDataState) {
            Toast t = Toast.makeText(this, "请检查您的网络是否开启...", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 50, 50);
            t.show();
            dialog.cancel();
            mylistview.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
            return;
        }
        // The reply arrives through event. The image size is sent as strings, and count as the
        // page size.
        Plugin.getHttp(PreferentialChildActivity.this).getAdvertProductList(
                event, commonRequestField.getPhoneType(),
                commonRequestField.getPhoneID(),
                commonRequestField.getClientSource(),
                commonRequestField.getPhoneVersion(),
                commonRequestField.getStartCity(), count + "", TreeName,
                SearchType, commentImageWidth + "", commentImageHeight + "",
                startIndex);
    }

    IDataEvent<String> event = new IDataEvent<String>() {

        // Serves the first page and every later page. The dialog is dismissed before the body is
        // checked, and an empty or null body is handled like a lost connection.
        @Override
        public void onProcessFinish(int arg0, String arg1) {
            LogUtil.i(TAG, "RECEIVE JSONSting =>>" + arg1);
            if (AdvertList == null || AdvertListRight == null) {
                return;
            }
            if (dialog != null) {
                dialog.dismiss();
            }
            if (arg1 != null && arg1.length() > 0) {
                // 展示数据
                displayDatas(arg1);
            } else {
                // 无网络情况
                mylistview.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            }
        }

    };

    /**
     * Appends rather than replaces: each page's items are added to the lists already held. Only an
     * ErrorMessage ID of 0 counts as success; any other ID shows the server's Message in a toast
     * and adds nothing.
     */
    private void displayDatas(String arg1) {

        JSONArray arrayAdvertList;
        try {
            JSONObject jsonObject = new JSONObject(arg1);
            JSONObject msg = jsonObject.getJSONObject("ErrorMessage");
            if (msg.getLong("ID") == 0) {
                arrayAdvertList = jsonObject.getJSONArray("AdvertProductList");
                total = jsonObject.getInt("Total");
                for (int i = 0; i < arrayAdvertList.length(); i++) {
                    JSONObject temp = arrayAdvertList.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("ProductID", temp.getLong("ProductID"));
                    map.put("ProductURL", temp.getString("ProductURL"));
                    map.put("ProductImageUrl", temp.getString("ProductImageUrl"));
                    map.put("ProductName", temp.getString("ProductName"));
                    map.put("ProductPrice", temp.getInt("ProductPrice"));
                    map.put("IsSpecialOffer", temp.getInt("IsSpecialOffer"));
                    map.put("UzaiTravelClassID", temp.getInt("UzaiTravelClassID"));
                    // Even indexes go left and odd ones go right, restarting at 0 for each page. A
                    // full page of 20 leaves both columns the same length, so the next page again
                    // starts on the left.
                    if (i % 2 == 0) {
                        AdvertList.add(map);
                    } else {
                        AdvertListRight.add(map);
                    }
                }

                // Once the last item of an odd total has arrived, the right column is one short,
                // so an empty entry with ProductID 0 and no image evens the columns. Example:
                // total 21 gives 11 left and 10 right, then 11 and 11. The padded sum of 22
                // exceeds total, so the next check removes the footer.
                if (total % 2 == 1) {
                    if (AdvertList.size() + AdvertListRight.size() == total) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put("ProductID", 0);
                        map.put("ProductURL", "");
                        map.put("ProductImageUrl", null);
                        map.put("ProductName", "");
                        map.put("ProductPrice", 0);
                        map.put("IsSpecialOffer", 0);
                        map.put("UzaiTravelClassID", 0);
                        AdvertListRight.add(map);
                    }

                }
                if ((AdvertList.size() + AdvertListRight.size()) < total) {
                    // The footer is added only when not already added, so one list never gets two
                    // copies.
                    if (mylistview.getFooterViewsCount() == 0) {
                        mylistview.addFooterView(moreButtonView);
                    }
                } else {
                    if (mylistview.getFooterViewsCount() > 0) {
                        mylistview.removeFooterView(moreButtonView);
                    }
                }

            } else {
                Toast.makeText(this, msg.getString("Message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after a server error or a JSON error as well, so the list replaces the no-data view
        // either way. An adapter is set only when the left column holds at least one item.
        layout_no_data.setVisibility(View.GONE);
        mylistview.setVisibility(View.VISIBLE);
        if (AdvertList.size() > 0) {
            // A new adapter over the same, longer lists is set after every page, which resets the
            // scroll position; the setSelection that follows restores it.
            mylistview.setAdapter(new PreferentialGridViewAdapter(this, AdvertList, AdvertListRight, SearchType));
            mylistview.setSelection(listLastPostion);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy; a response arriving after this point is ignored.
        AdvertList = null;
        AdvertListRight = null;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key only finishes the activity and consumes the event; other keys go to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
