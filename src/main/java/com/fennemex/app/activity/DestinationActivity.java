/*
 * Shows a two-pane destination browser: a list of top-level categories on the left and a grid of
 * sub-destinations on the right. Both panes are cached per start city in local database tables.
 * loadData either reads that cache directly when there is no network, or sends an encrypted
 * request carrying the cached last-edit time. The response handlers event and subEvent decrypt the
 * reply, rewrite the cache when the server reports an update, and on success repaint from the
 * database. The fields id, spanTime, startCity and isLeftReload carry state between these steps,
 * and tapping a grid item opens the product list.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.R;
import com.fennemex.app.mvp.module.product.activity.ProductShowList520Activity;
import com.fennemex.app.adapter.DestinationRightAdapter;
import com.fennemex.app.adapter.ProductSubLeftAdapter;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.DestinationMainDao;
import com.fennemex.app.domain.DestinationSubDao;
import com.fennemex.app.domain.demand.DestinationRequest;
import com.fennemex.app.domain.receive.DestinationReceive;
import com.fennemex.app.domain.receive.DestinationReceiveDTO;
import com.fennemex.app.domain.receive.DestinationSubDTO;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkManageUtil;
import com.fennemex.app.util.PhoneInfoUtil;

import java.util.List;

public class DestinationActivity extends BaseForGAActivity
        implements View.OnClickListener {
    private ListView leftList;                  //左边的类别列表
    private GridView rightGrid;                 //右边的类别列表

    /**
     * Nav link id last passed to loadData; 0 asks for the top-level menu, and the no-data overlay
     * and onResume reuse it when they reload.
     */
    private int id=0;                        // 分类的Id标识
    /**
     * Index of the left row last tapped; 0 sends the grid click handler down the travel-class-2
     * branch, any other value down the class-1 branch.
     */
    private int leftPosition = 0;               // 点击左边菜单的坐标
    /**
     * Sent as the request's save date so the server can compare it with its own data; reset to
     * this default whenever the cache holds no rows for the request.
     */
    private String spanTime = "1900-01-01 00:00:00"; // 时间戳
    /**
     * Filled from the common request fields in loadData, so it is only set after the first load;
     * onResume compares it with the current setting to detect a city change.
     */
    private String startCity;                   // 出发城市ID
    private String leftPositionName;            // 左侧列表点击
    private String rightPositionName;           // 右侧列表点击
    /**
     * Copied from the inherited path right after the base onCreate and passed on as the "from"
     * extra when opening the product list.
     */
    private String currentGAPath;               // 当前级联ga路径

    RelativeLayout noDataToastLy;               // 无数据弹出层
    private Context context = this;
    List<DestinationSubDTO> rightSubLists = null;
    List<DestinationReceive> leftMainLists = null;
    private Dialog dialog;
    ProductSubLeftAdapter leftAdapter;
    DestinationRightAdapter rightAdapter;
    /**
     * Set to true when the menu load failed or came back empty, and to false when the right-side
     * load did; the no-data overlay uses it to choose which request to retry.
     */
    private boolean isLeftReload = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, "启动页->首页", getString(R.string.ga_mudidi_yijing));
        currentGAPath = gaPtahString;
        setContentView(R.layout.destination);
        initView();
        // First load asks for the menu (id 0, isSubData false); its handler then fills the grid
        // from the first menu entry.
        loadData(id, false);
    }

    private void initView() {
        TextView titleText = (TextView) findViewById(R.id.middleTitle);
        titleText.setText("目的地");

        Button leftBotton = (Button) findViewById(R.id.left_btn);
        leftBotton.setVisibility(View.INVISIBLE);

        Button rightBotton = (Button) findViewById(R.id.right_btn);
        rightBotton.setVisibility(View.INVISIBLE);

        leftList = (ListView) findViewById(R.id.destination_left_list);          //左边的类别列表
        rightGrid = (GridView) findViewById(R.id.grid_right);                 //右边的region的类别列表
        rightGrid.setOnItemClickListener(destinationListener);
        noDataToastLy = (RelativeLayout) findViewById(R.id.layout_no_data);
        // Tapping the no-data overlay hides it, shows the grid again and repeats the request that
        // failed, as recorded in isLeftReload.
        noDataToastLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightGrid.setVisibility(View.VISIBLE);
                noDataToastLy.setVisibility(View.GONE);
                if (isLeftReload) {
                    loadData(id, false);                  // 加载菜单数据
                } else {
                    loadData(id, true);                  // 加载目的地数据
                }
            }
        });
    }

    /**
     * 右侧列表点击,跳转到线路列表页;
     */
    AdapterView.OnItemClickListener destinationListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Opens the list only when the network is up and the grid has data, so pos always
            // indexes into rightSubLists.
            if (CheckNetworkPro() && rightSubLists != null && rightSubLists.size() > 0) {
                Intent intent = new Intent(DestinationActivity.this, ProductShowList520Activity.class);
                int iTravelClassId = 0;                // 线路类型
                int leftPos = 0;                        // 跳转后左侧列表位置
                int rightPos = 0;                       // 跳转后右侧列表位置
                // With the first left row selected, for example grid pos 4, the next screen gets
                // travel class 2, left position 4 and right position 0, and the tapped item's name
                // becomes the left name. Otherwise, with leftPosition 3 and pos 0, it gets class
                // 1, left position 2 and right position 1.
                if (leftPosition == 0) {
                    iTravelClassId = 2;
                    leftPos = pos;
                    rightPos = 0;
                    leftPositionName = rightSubLists.get(pos).getNavLinkName();
                    rightPositionName = "";
                } else {
                    iTravelClassId = 1;
                    leftPos = leftPosition - 1;
                    rightPos = pos + 1;
                    // In this branch the left name comes from the selected menu row and the right
                    // name from the tapped grid item.
                    leftPositionName = leftMainLists.get(leftPosition).getNavLinkName();
                    rightPositionName = rightSubLists.get(pos).getNavLinkName();
                }
                intent.putExtra("travelClassID", iTravelClassId);
                intent.putExtra("searchContent", rightSubLists.get(pos).getNavLinkName());
                intent.putExtra("leftPosition", leftPos);
                intent.putExtra("rightPosition", rightPos);
                intent.putExtra("leftPositionName", leftPositionName);
                intent.putExtra("rightPositionName", rightPositionName);
                intent.putExtra("from", currentGAPath);
                intent.putExtra("ga_to_flag", rightSubLists.get(pos).getNavLinkName() + "线路列表页");
                startActivity(intent);
            }
        }
    };

    /**
     * Returns true when either WiFi or general connectivity is reported; otherwise shows a short
     * toast and returns false.
     */
    private boolean CheckNetworkPro() {
        boolean flag = false;
        if (NetworkManageUtil.isWiFiActive(this) || NetworkManageUtil.isNetworkAvailable(this)) {
            flag = true;
        } else {
            DialogUtil.toastForShort(DestinationActivity.this, "请检查网络是否开启...");
            flag = false;
        }
        return flag;
    }


    /**
     * 加载数据方法
     *
     * @param position 分类Id;
     * @param isSubData false时加载左边列表数据;true时加载右边列表数据;
     */
    private void loadData(int position, boolean isSubData) {
        try {
            // Stored first so the response handlers and later retries work on the same category id
            // as this request.
            id = position;
            DestinationRequest request = new DestinationRequest();
            CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(mthis);
            startCity = commonRequestField.getStartCity();
            // Offline path: no request is made and the screen is filled from whatever the cache
            // holds for the current start city.
            if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
                // 无网络环境,直接数据库查询;
                if (isSubData) {
                    getRightListFromDB(id);
                } else {
                    getLeftListFromDB(id);
                }
            } else { // 有网络环境
                // A new progress dialog is built only when none is showing, so repeated calls do
                // not stack dialogs.
                if (dialog == null || (!dialog.isShowing())) {
                    dialog = DialogUtil.buildDialogRecover(this);
                }
                // For a menu request the save date comes from the cached sub rows of the first
                // cached menu entry, matching what the menu handler stores: only the first
                // category's sub list. It falls back to the default when either level is empty.
                if (!isSubData) {
                    DestinationMainDao mainDao = new DestinationMainDao(context);
                    List<DestinationReceive> locMain = mainDao.selectRecords(context, commonRequestField.getStartCity(), 0);
                    if (locMain != null && locMain.size() > 0) {
                        int parentId = locMain.get(0).getID();
                        DestinationSubDao subDao = new DestinationSubDao(context);
                        List<DestinationSubDTO> locSub = subDao.selectRecords(context, parentId, commonRequestField.getStartCity(), 0);
                        if (locSub != null && locSub.size() > 0) {
                            spanTime = locSub.get(0).getLastEditTime();
                        } else {
                            spanTime = "1900-01-01 00:00:00";
                        }
                        subDao.close();
                    } else {
                        spanTime = "1900-01-01 00:00:00";
                    }
                    mainDao.close();
                } else {
                    // For a sub request the save date is the last-edit time of the cached rows
                    // under this id, or the default if there are none.
                    DestinationSubDao subDao = new DestinationSubDao(context);
                    List<DestinationSubDTO> locSub = subDao.selectRecords(context, id, commonRequestField.getStartCity(), 0);
                    if (locSub != null && locSub.size() > 0) {
                        spanTime = locSub.get(0).getLastEditTime();
                    } else {
                        spanTime = "1900-01-01 00:00:00";
                    }
                    subDao.close();
                }
                request.setClientSource(commonRequestField.getClientSource());
                request.setPhoneID(commonRequestField.getPhoneID());
                request.setPhoneType(commonRequestField.getPhoneType());
                request.setPhoneVersion(commonRequestField.getPhoneVersion());
                request.setStartCity(commonRequestField.getStartCity());
                request.setWidth(PhoneInfoUtil.getInstance().getDisplayWidth(context));
                request.setUzaiTravelClassID(0);  // 安卓传0;
                request.setNavLinkID(id);
                request.setSavDate(spanTime);
                // The request is serialized to JSON, encoded as UTF-8 bytes and then triple-DES
                // CBC encoded. Both branches call the same endpoint, and only the listener that
                // receives the reply differs.
                String jsonStr = JSONHelper.toJSON(request);
                if (isSubData) {
                    Plugin.getHttp(mthis).getDestinationClass(subEvent, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "uzai0118"));
                } else {
                    Plugin.getHttp(mthis).getDestinationClass(event, DESUtil.des3EncodeCBC(jsonStr.getBytes("UTF-8"), "uzai0118"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 从数据库读取当前页面右侧列表数据;
     *
     * @param id 当前页面左侧分类Id;
     */
    private List<DestinationSubDTO> getRightListFromDB(int id) {
        // The overlay is hidden up front so a successful read leaves the grid visible; the empty
        // branch below shows it again.
        if (noDataToastLy.isShown()) {
            noDataToastLy.setVisibility(View.GONE);
            rightGrid.setVisibility(View.VISIBLE);
        }
        DestinationSubDao subDao = new DestinationSubDao(context);
        List<DestinationSubDTO> locSub = subDao.selectRecords(context, id, startCity, 0);
        subDao.close();
        // Non-empty rows replace the grid's data. Otherwise the grid is emptied, the retry is
        // marked as a right-side load and the no-data overlay replaces the grid.
        if (locSub != null && locSub.size() > 0) {
            refreshSubList(locSub);
        } else {
            spanTime = "1900-01-01 00:00:00";
            if (rightSubLists != null) {
                rightSubLists.clear();
                rightAdapter.notifyDataSetChanged();
            }
            isLeftReload = false;
            rightGrid.setVisibility(View.GONE);
            noDataToastLy.setVisibility(View.VISIBLE);
        }
        return locSub;
    }

    /**
     * 从数据库读取当前页面左侧列表数据,并加载第一个分类的右侧列表;
     */
    private List<DestinationReceive> getLeftListFromDB(int position) {
        // Reads every cached menu row for the current start city, shows them on the left and then
        // fills the grid from the first row's id, whichever row was selected before.
        DestinationMainDao mainDao = new DestinationMainDao(context);
        List<DestinationReceive> locList = mainDao.selectRecords(context, startCity, 0);
        mainDao.close();
        if (locList != null && locList.size() > 0) {
            int id1 = locList.get(0).getID();
            nextPage(locList);
            getRightListFromDB(id1);
        } else {
            // With no menu rows both panes are emptied, and isLeftReload is set so a tap on the
            // overlay retries the full menu load.
            spanTime = "1900-01-01 00:00:00";
            if (leftMainLists != null) {
                leftMainLists.clear();
                leftAdapter.notifyDataSetChanged();
            }
            if (rightSubLists != null) {
                rightSubLists.clear();
                rightAdapter.notifyDataSetChanged();
            }
            isLeftReload = true;
            rightGrid.setVisibility(View.GONE);
            noDataToastLy.setVisibility(View.VISIBLE);
        }
        return locList;
    }

    /**
     * Writes one category's sub list to the cache under the given id and start city, stamped with
     * the server's time span.
     */
    private boolean saveRightListToDB(List<DestinationSubDTO> lists, String time, int id) {
        DestinationSubDao subDao = new DestinationSubDao(context);
        // 先从数据库中读取数据
        List<DestinationSubDTO> locSub = subDao.selectRecords(context, id, startCity, 0);
        // 再分情况进行处理
        if (locSub != null && locSub.size() > 0 && lists != null && lists.size() > 0) {
            // 清空数据库重新添加
            subDao.deleteRecords(context, id, startCity, 0);
        }
        if (lists != null && lists.size() > 0) {
            subDao.saveRecords(context, lists, startCity, time, id, 0);
        }
        subDao.close();
        return false;
    }

    /**
     * 从服务器获取菜单分类数据的监听事件;
     */
    IDataEvent<String> event = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int mc, String result) {
            // Handles the menu reply. An empty body, a code other than 1000, empty content or any
            // parse error shows the overlay with a left reload.
            if (!TextUtils.isEmpty(result)) {
                try {
                    CommonReceiveDTO startCityEncrypt = JSON.parseObject(result, CommonReceiveDTO.class);
                    // The reply wraps a code and an encrypted content string; only code 1000 with
                    // content is decrypted and parsed.
                    if (startCityEncrypt.getMC() == 1000 && startCityEncrypt.getContent().length() > 0) {
                        String data = DESUtil.des3DecodeCBC(startCityEncrypt.getContent());
                        LogUtil.i(context, "RECEIVE JSONSting =>>"+data);
                        DestinationReceiveDTO obj = JSON.parseObject(data, DestinationReceiveDTO.class);
                        List<DestinationReceive> lists = obj.getDestinationClass();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        DestinationMainDao mainDao = new DestinationMainDao(context);
                        List<DestinationReceive> locList = mainDao.selectRecords(context, startCity, 0);
                        // When the server flags an update, the start city's menu rows are
                        // replaced. The first category's embedded sub list is also stored, stamped
                        // with the reply's time span.
                        if (obj.isNeedUpdate()) {
                            if (locList != null && locList.size() > 0) {
                                mainDao.deleteRecords(context, startCity, 0);
                            }
                            mainDao.saveRecords(context, lists, startCity, 0);
                            if (lists != null && lists.size() > 0) {
                                saveRightListToDB(lists.get(0).getDestinationDTO(), obj.getTimeSpan(), lists.get(0).getID());
                            }
                        }
                        mainDao.close();
                        // The screen is always repainted from the database, so without an update
                        // it shows the existing cache.
                        getLeftListFromDB(id);
                    } else {
                        showLoadFailed(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadFailed(true);
                }
            } else {
                showLoadFailed(true);
            }
        }
    };

    /**
     * 从服务器获取目的地分类数据的监听事件;
     */
    IDataEvent<String> subEvent = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int mc, String result) {
            // Handles the sub-list reply the same way as the menu handler, but failures set up a
            // right-side retry.
            if (!TextUtils.isEmpty(result)) {
                try {
                    CommonReceiveDTO startCityEncrypt = JSON.parseObject(result, CommonReceiveDTO.class);
                    if (startCityEncrypt.getMC() == 1000 && startCityEncrypt.getContent().length() > 0) {
                        String data = DESUtil.des3DecodeCBC(startCityEncrypt.getContent());
                        LogUtil.i(context, "RECEIVE JSONSting =>>"+data);
                        DestinationReceiveDTO obj = JSON.parseObject(data, DestinationReceiveDTO.class);
                        List<DestinationReceive> lists = obj.getDestinationClass();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // After an update the grid is read back under the first returned
                        // category's id, falling back to id when the reply has no categories.
                        // Without an update it reads the cached rows for id.
                        if (obj.isNeedUpdate()) {
                            if (lists != null && lists.size() > 0) {
                                saveRightListToDB(lists.get(0).getDestinationDTO(), obj.getTimeSpan(), lists.get(0).getID());
                            }
                            getRightListFromDB(lists != null && lists.size() > 0 ? lists.get(0).getID() : id);
                        } else {
                            getRightListFromDB(id);
                        }
                    } else {
                        showLoadFailed(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showLoadFailed(false);
                }
            } else {
                showLoadFailed(false);
            }
        }
    };

    /**
     * Replaces the left list with the given rows and attaches a new adapter to the list view on
     * every call.
     */
    private void nextPage(List<DestinationReceive> lists) {
        if (leftMainLists != null) {
            leftMainLists.clear();
        }
        leftMainLists = lists;
        if (leftAdapter != null) {
            leftAdapter.notifyDataSetChanged();
        }
        leftAdapter = new ProductSubLeftAdapter(mthis, leftMainLists);
        leftList.setAdapter(leftAdapter);
        // A left tap records the row index, highlights it through the adapter and loads that row's
        // sub list with its own id.
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (leftMainLists != null && leftMainLists.size() > 0) {
                    leftPosition = position;
                    leftAdapter.setSelectId(position);
                    loadData(leftMainLists.get(position).getID(), true);
                }
            }
        });
    }

    /**
     * Swaps in the new grid data with a freshly built adapter; the earlier notify only refreshes
     * the old adapter after its list has been cleared.
     */
    private void refreshSubList(List<DestinationSubDTO> lists) {
        if (rightSubLists != null) {
            rightSubLists.clear();
        }
        rightSubLists = lists;
        if (rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
        }
        rightAdapter = new DestinationRightAdapter(mthis, rightSubLists);
        rightGrid.setAdapter(rightAdapter);
    }

    /**
     * Dismisses any dialog, records which load to retry and swaps the grid for the no-data
     * overlay.
     */
    private void showLoadFailed(boolean leftReload) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        isLeftReload = leftReload;
        rightGrid.setVisibility(View.GONE);
        noDataToastLy.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * On each resume the stored start city is compared with the current setting. A change resets
     * id and leftPosition and reloads the menu. Otherwise only an empty pane is reloaded: the grid
     * for the current id if the menu is present, or the whole menu from id 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NetworkManageUtil.isWiFiActive(this) && !NetworkManageUtil.isNetworkAvailable(this)) {
            DialogUtil.toastForShort(context, "请检查您的网络是否开启...");
        }
        CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(context);
        String lastStartCity = commonRequestField.getStartCity();
        LogUtil.e(context, "lastStartCity:" + lastStartCity + "     startCity:" + startCity);
        // 切换出发城市时,重新初始化页面数据;
        if (!startCity.equals(lastStartCity)) {
            id = 0;
            leftPosition = 0;
            loadData(id, false);
        } else { // 出发城市未切换;
            if (leftMainLists != null && leftMainLists.size() != 0) {// 菜单数据不为空;
                if (rightSubLists !=null && rightSubLists.size() != 0) {// 分类数据不为空,不做读数据库的操作;
                } else { // 分类数据为空,重新加载分类数据;
                    loadData(id, true);
                }
            } else { // 菜单数据为空,直接加载数据;
                id = 0;
                loadData(id, false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
