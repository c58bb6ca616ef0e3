/*
 * Shows the special-offer landing screen: a gallery of featured products above a list of
 * categories, both filled from a single server response. loadData checks connectivity and sends
 * the request. The event callback dismisses the loading dialog and hands the JSON to displayDatas,
 * which fills seletionList and AdvertList and sets an adapter on each view. Tapping a gallery item
 * opens either a web page or the product detail screen, depending on SearchType. Tapping a
 * category opens PreferentialChildActivity with that category's Title and TreeName. onDestroy
 * nulls both lists, and the callback checks for that before touching any view.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.core.http.event.IDataEvent;
import com.mobile.core.view.DensityHelper;
import com.fennemex.app.R;
import com.fennemex.app.adapter.PreferentialGalleryAdapter;
import com.fennemex.app.adapter.PreferentialListviewAdapter;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.view.ProductGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特惠精选页面展示
 */
public class PreferentialSelectionActivity extends BaseForGAActivity implements View.OnClickListener {
    private final String TAG = "PreferentialSelectionActivity";
    /**
     * 标题栏返回按钮
     */
    private Button left_btn;
    /**
     * 整体布局
     */
    private LinearLayout mylayout;
    /**
     * 特惠精选布局
     */
    private ProductGallery mygallery;
    /**
     * 特惠特区布局
     */
    private ListView mylistview;
    /**
     * 类别ID
     */
    int SearchType;
    /**
     * 数据集合(特惠精选)
     */
    List<HashMap<String, Object>> seletionList = new ArrayList<HashMap<String, Object>>();
    /**
     * 数据集合(特惠特区)
     */
    List<HashMap<String, Object>> AdvertList = new ArrayList<HashMap<String, Object>>();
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
     * 图片的宽度高度
     */
    private int commentImageWidth;
    /**
     * Set equal to the width in initView, so the request asks for square images sized by the
     * comment_item_height dimension.
     */
    private int commentImageHeight;

    /**
     * initView must run first, because loadData reads SearchType, the image size and the views it
     * may hide.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preferential_seletion);
        initView();
        loadData();

    }

    /**
     * SearchType comes from the intent, defaulting to 1. It is sent with the request, decides
     * where a gallery tap leads and is passed on to the child screen. The title is fixed.
     */
    public void initView() {

        mylayout = (LinearLayout) findViewById(R.id.preferential_layout);
        SearchType = getIntent().getIntExtra("SearchType", 1);
        TextView tv_title = (TextView) findViewById(R.id.middleTitle);
        tv_title.setText("特惠精选");
        left_btn = (Button) findViewById(R.id.left_btn);
        left_btn.setOnClickListener(this);
        mygallery = (ProductGallery) findViewById(R.id.preferential_gallery);
        mylistview = (ListView) findViewById(R.id.preferential_listview);
        commentImageWidth = (int) getResources().getDimension(R.dimen.comment_item_height);
        commentImageHeight = commentImageWidth;
        layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
        img_reload_data = (ImageView) findViewById(R.id.img_reload_data);
        img_reload_data.setOnClickListener(this);
        // position is used directly as an index into seletionList.
        mygallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // SearchType above 3 opens the item's ProductURL in a web view; 3 or below opens
                // the detail screen. The ProductID cast holds because displayDatas stored it with
                // getLong. Example: SearchType 4 takes the web view branch and 3 takes the detail
                // branch.
                if (SearchType > 3) {
                    Intent in = new Intent(PreferentialSelectionActivity.this, BaseWebViewActivity.class);
                    in.putExtra("title", "线路详情");
                    in.putExtra("url", (String) seletionList.get(position).get("ProductURL"));
                    startActivity(in);
                } else {

                    Intent intent = new Intent(PreferentialSelectionActivity.this, ProductDetailWebActivity.class);
                    intent.putExtra("ProductID", (Long) (seletionList.get(position).get("ProductID")));
                    startActivity(intent);
                }
            }
        });
        // Passes SearchType and the tapped category's Title and TreeName under the extra names
        // that PreferentialChildActivity reads, so that screen requests this category's products.
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent in = new Intent(PreferentialSelectionActivity.this, PreferentialChildActivity.class);
                in.putExtra("SearchType", SearchType);
                in.putExtra("title", (String) AdvertList.get(position).get("Title"));
                in.putExtra("TreeName", (String) AdvertList.get(position).get("TreeName"));
                startActivity(in);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.img_reload_data:
                // Swaps the reload view back for the main layout and sends the same request again.
                layout_no_data.setVisibility(View.GONE);
                mylayout.setVisibility(View.VISIBLE);
                loadData();
                break;
            default:
                break;
        }
    }

    /**
     * A loading dialog is built on every call and is dismissed by the callback, or cancelled here
     * when offline. Offline means Wi-Fi is not active and no network is available either; then a
     * toast is shown, the reload view replaces the main layout and no request is sent.
     */
    public void loadData() {
        dialog = DialogUtil.buildDialogRecover(PreferentialSelectionActivity.this);
        CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(this);
        // 检查网络是否连接
        boolean NetState = NetworkManageUtil.isWiFiActive(PreferentialSelectionActivity.this);
        boolean NetDataState = NetworkManageUtil.isNetworkAvailable(PreferentialSelectionActivity.this);
        if (!NetState && !NetDataState) {
            Toast t = Toast.makeText(this, "请检查您的网络是否开启...", Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 50, 50);
            t.show();
            mylayout.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
            dialog.cancel();
            return;
        }
        // No page size or start index is sent; the whole screen comes from this one request,
        // answered through event.
        Plugin.getHttp(PreferentialSelectionActivity.this)
                .getPreferentialSelectionProduct(event, commonRequestField.getPhoneType(),
                        commonRequestField.getPhoneID(), commonRequestField.getClientSource(),
                        commonRequestField.getPhoneVersion(), commonRequestField.getStartCity(),
                        SearchType, commentImageWidth + "", commentImageHeight + "");
    }

    IDataEvent<String> event = new IDataEvent<String>() {

        // The dialog is dismissed first. A null or empty body is then handled like a lost
        // connection and brings up the reload view.
        @Override
        public void onProcessFinish(int arg0, String arg1) {
            LogUtil.i(TAG, "RECEIVE JSONSting =>>" + arg1);
            if (seletionList == null || AdvertList == null) {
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
                mylayout.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.VISIBLE);
            }
        }

    };

    /**
     * Only an ErrorMessage ID of 0 counts as success; any other ID shows the server's Message in a
     * toast and adds nothing to the lists. Each featured product keeps its ProductID as a Long and
     * its price, Tag and class ID as ints. Each category keeps ImageUrl, Title and TreeName.
     */
    private void displayDatas(String arg1) {
        JSONArray arraySeletionList;
        JSONArray arrayAdvertList;
        try {
            JSONObject jsonObject = new JSONObject(arg1);
            JSONObject msg = jsonObject.getJSONObject("ErrorMessage");
            if (msg.getLong("ID") == 0) {
                arraySeletionList = jsonObject.getJSONArray("PreferentialSelectionList");
                // Both arrays must be present; if either is missing a JSONException skips all
                // parsing, and the catch shows the reload view.
                arrayAdvertList = jsonObject.getJSONArray("ProductAdvertList");
                // A missing field in any item throws JSONException. Items read before it stay in
                // seletionList, but the catch returns before any adapter is set.
                for (int i = 0; i < arraySeletionList.length(); i++) {
                    JSONObject temp = arraySeletionList.getJSONObject(i);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("ProductID", temp.getLong("ProductID"));
                    map.put("ProductImageUrl", temp.getString("ProductImageUrl"));
                    map.put("ProductPrice", temp.getInt("ProductPrice"));
                    map.put("ProductName", temp.getString("ProductName"));
                    map.put("ProductURL", temp.getString("ProductURL"));
                    map.put("Tag", temp.getInt("Tag"));
                    map.put("UzaiTravelClassID", temp.getInt("UzaiTravelClassID"));
                    seletionList.add(map);
                }

                for (int j = 0; j < arrayAdvertList.length(); j++) {
                    JSONObject temp = arrayAdvertList.getJSONObject(j);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("ImageUrl", temp.getString("ImageUrl"));
                    map.put("Title", temp.getString("Title"));
                    map.put("TreeName", temp.getString("TreeName"));
                    AdvertList.add(map);
                }
            } else {
                Toast.makeText(this, msg.getString("Message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            mylayout.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
            return;
        }
        // The layout is shown again even after a server error, with whatever lists were
        // already filled.
        layout_no_data.setVisibility(View.GONE);
        mylayout.setVisibility(View.VISIBLE);
        // Before its adapter is set, the gallery is shifted left by half the screen width minus a
        // small margin. Example: if dip2px(4.0F) returns 12 on a screen 1080 pixels wide, the left
        // margin becomes -(540 - 12) = -528 pixels, and the other margins keep their values.
        if (seletionList.size() > 0) {
            int Leftmargin = new DensityHelper(this).dip2px(4.0F);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mygallery.getLayoutParams();
            mlp.setMargins(-(dm.widthPixels / 2 - Leftmargin), mlp.topMargin, mlp.rightMargin, mlp.bottomMargin);
            mygallery.setAdapter(new PreferentialGalleryAdapter(this, seletionList));
        }
        // An empty category array leaves the list without an adapter.
        if (AdvertList.size() > 0) {
            mylistview.setAdapter(new PreferentialListviewAdapter(this, AdvertList));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulled on destroy; a click after this would hit a null list, and a late callback is ignored.
        seletionList = null;
        AdvertList = null;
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
