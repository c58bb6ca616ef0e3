/*
 * Drives a radar-style pairing screen. A fully transparent, gesture-locked map follows the device
 * location, while users who enter the same four-character room code are joined into a shared chat
 * room through the bound XMPPService and drawn on the sweep view. The location client delivers a
 * fix about once per second; each fix recenters the map and posts updataUi, which turns every
 * participant's coordinates into screen points and a distance. Room membership changes arrive
 * through participantStatusChanged, are copied into dataList under its lock, and runnableUi moves
 * them into userInfoDataList on the main thread. The service is bound while the window has focus
 * and unbound when it loses focus.
 */
package com.fennemex.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fennemex.app.R;
import com.fennemex.app.XXBroadcastReceiver;
import com.fennemex.app.adapter.UserInfoListAdapter;
import com.fennemex.app.domain.receive.UserInfoData;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.OrientationListener;
import com.fennemex.app.util.OrientationManager;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.view.SaoMiao_View;
import com.fennemex.app.view.VerticalSeekBar;
import com.fennemex.service.IConnectionStatusCallback;
import com.fennemex.service.XMPPService;

import java.util.ArrayList;

import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * 雷达扫描
 */
public class LeidaSaomiaoUi extends BaseForGAActivity implements OrientationListener, View.OnClickListener, IConnectionStatusCallback, XXBroadcastReceiver.EventHandler {

    //获取开启应用上下文
    private Context mContext;
    // 设备方向传感器
    private SensorManager sms;

    /**
     * Feeds onOrientationChanged. It is started in onResume only when the device supports it, and
     * stopped in onPause and onDestroy.
     */
    private OrientationManager orientationManager;

    private MapView mMapView;
    private BaiduMap mBaiduMap;

    private UiSettings mUiSettings;

    /**
     * Sweep view that gets the heading through updateDirection and the participant list through
     * setDatas.
     */
    private SaoMiao_View control_View;

    // 定位SDK 定位客户端
    private LocationClient mLocClient;

    // 临时定义日志标志
    private String TAG = "LocationDemo";

    // 定位SDK 监听方法
    public MyLocationListenner myListener = new MyLocationListenner();

    // 定义起始中心点
    private LatLng latLng = null;

    //缩放调
    private VerticalSeekBar verticalSeekBar = null;
    // 保存定位到的用户数组
    private UserInfoListAdapter userInfoListAdapter = null;

    /**
     * List shared by the adapter and control_View. It is only changed inside runnableUi, updataUi
     * and leaveRoom, all of which run on the main thread. It is refilled with clear/addAll and
     * never replaced, so the adapter keeps seeing the same object.
     */
    private ArrayList<UserInfoData> userInfoDataList = new ArrayList<UserInfoData>();

    /**
     * Hand-off buffer filled by participantStatusChanged and drained by runnableUi. Both sides
     * lock on this list.
     */
    private ArrayList<UserInfoData> dataList = new ArrayList<UserInfoData>();

    // 当前用户定位状态，防重复
    boolean isFirstLoc = true;

    // 启动本地服务
    private XMPPService mXxService;

    /**
     * Both values are read from the "XMPP" preferences in initView. userId, decollator and
     * userName are joined to form the nickname passed to createRooms.
     */
    private String userName = "";
    private String userId = "";

    // 自定义房间号
    private String toRoom = "";

    private String photoURL = "";

    /**
     * Placed between userId and userName in the room nickname.
     */
    private String decollator = "#5E2612";

    // 建立房间
    private MultiUserChat multiChat;

    /**
     * Main-thread Handler created in initView. Worker threads post updataUi and runnableUi through
     * it so both run on the UI thread.
     */
    private Handler handler = null;

    private TextView pairBtn;
    private EditText roomNo;
    private ListView pairList;

    private TextView pairMessage;
    private LinearLayout pairListLayout;

    /**
     * A new dialog is created for each pairing attempt in onClick. It is dismissed by message 1 in
     * mHandler once the room is joined.
     */
    private ProgressDialog progressDialog;

    /**
     * Rotation for saomian. It is loaded in initView, reloaded in mHandler if it is null, and
     * stopped with clearAnimation when pairing is cancelled.
     */
    private Animation operatingAnim;// 图片转动动画

    private ImageView saomian;

    /************************** Service Connection Start****************************/

    private void unbindXMPPService() {
        // unbindService throws IllegalArgumentException when the connection is not bound. Catching
        // it lets both onWindowFocusChanged and onDestroy call this without crashing.
        try {
            unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "没有绑定服务!");
        }
    }

    private void bindXMPPService() {
        Intent mServiceIntent = new Intent(this, XMPPService.class);
        // BIND_AUTO_CREATE starts the service if it is not already running. mXxService is set
        // later, in onServiceConnected, so it can still be null right after this call.
        bindService(mServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 管理服务生命周期
     */
    ServiceConnection mServiceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            mXxService = ((XMPPService.XXBinder) binder).getService();

            // Registers this activity to receive connectionStatusChanged.
            mXxService.registerConnectionStatusCallback(LeidaSaomiaoUi.this);

            // If the service is not authenticated and network state is non-zero (0 is the
            // no-network value used elsewhere here), it logs in with the stored account and
            // password. Otherwise it asks the service to refresh.
            if (!mXxService.isAuthenticated() && NetworkUtil.getNetworkState(LeidaSaomiaoUi.this) != 0) {
                SharedPreferencesUtils spUtils = new SharedPreferencesUtils(mContext, "XMPP");
                String usr = spUtils.getString("account", "");
                String password = spUtils.getString("password", "");

                mXxService.Login(usr, password);
            } else {
                mXxService.refreshData();
            }
        }

        public void onServiceDisconnected(ComponentName arg0) {
            // Clears the field so later calls that check mXxService for null skip the service.
            mXxService.unRegisterConnectionStatusCallback();
            mXxService = null;
        }
    };
    /************************** Service Connection End*****************************/

    public Handler mHandler = new Handler() {
        // Message 1 comes from joinRoom's worker thread once the room is joined. It starts the
        // sweep animation and closes the connecting dialog on the main thread.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if (operatingAnim != null) {
                        saomian.startAnimation(operatingAnim);
                    } else {
                        operatingAnim = AnimationUtils.loadAnimation(LeidaSaomiaoUi.this, R.anim.search_anim);
                        // 使用ImageView显示动画
                        LinearInterpolator lin = new LinearInterpolator();
                        operatingAnim.setInterpolator(lin);
                        // Fill-after keeps the final rotation on the image when a run of the
                        // animation ends.
                        operatingAnim.setFillAfter(true);
                        saomian.startAnimation(operatingAnim);
                    }

                    // 如果进度条可见，则关闭
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 赋值自动上下文
        mContext = this;

        /* 设置无标题 */
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The no-title feature has to be requested before content is set, because requesting
        // window features after setContentView throws.
        setContentView(R.layout.leida_saomiao);

        // Registers this activity in the static listener list so onNetChange is called. onDestroy
        // removes it; without that, the list would keep holding the finished activity.
        XXBroadcastReceiver.mListeners.add(LeidaSaomiaoUi.this);// 接受事件
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {

        handler = new Handler();

        SharedPreferencesUtils spUtils = new SharedPreferencesUtils(mContext, "XMPP");

        userId = spUtils.getString("account", "");
        userName = spUtils.getString("UserName", "");
        photoURL = spUtils.getString("HeadImg", "");
        // 设备方向传感器
        orientationManager = new OrientationManager();
        sms = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sms.getDefaultSensor(Sensor.TYPE_ORIENTATION) == null) {
        }

        RelativeLayout topmenu1 = (RelativeLayout) findViewById(R.id.topmenu1);
        // Alpha 0 makes the top bar's background fully transparent.
        topmenu1.getBackground().setAlpha(0);

        //左上角返回键事件
        Button left_btn = (Button) findViewById(R.id.left_btn);
        left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //右上角帮助事件
        ImageView right_btn = (ImageView) findViewById(R.id.help_btn);
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LeidaHelpUI.class);
                startActivity(intent);
            }
        });

        saomian = (ImageView) findViewById(R.id.saomiao);


        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.search_anim);
        // 使用ImageView显示动画
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);

        //纵向调节地图缩放
        verticalSeekBar = (VerticalSeekBar) findViewById(R.id.verticalSeekBar);
        if (verticalSeekBar != null) {
            // Seek-bar values are used directly as zoom levels in the range 14 to 19. For example,
            // moving the handle to 16 calls zoomTo(16). It starts at 14, matching the map's
            // initial zoom.
            verticalSeekBar.SetOnValueChangedListener(new VerticalSeekBar.OnValueChangedListener() {

                @Override
                public void VauleChanged(int val) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(val));
                    Log.v("activity", Integer.toString(val));
                }
            });
            verticalSeekBar.SetMaxMin(19, 14);
            verticalSeekBar.SethandlePos(14, false);
        }


        control_View = (SaoMiao_View) findViewById(R.id.view);
        roomNo = (EditText) findViewById(R.id.roomNo);

        pairBtn = (TextView) findViewById(R.id.pairBtn);
        pairBtn.setOnClickListener(this);

        pairMessage = (TextView) findViewById(R.id.pairMessage);
        pairMessage.setVisibility(View.VISIBLE);

        pairListLayout = (LinearLayout) findViewById(R.id.pairListLayout);
        // The participant list stays hidden until pairing starts; pairMessage is shown in its
        // place.
        pairListLayout.setVisibility(View.GONE);

        pairList = (ListView) findViewById(R.id.pairList);

        mMapView = (MapView) findViewById(R.id.bmapView);

        // The map is invisible but still in use: its projection turns participant coordinates into
        // screen points in updataUi.
        mMapView.setAlpha(0f);

        mMapView.showZoomControls(false);

        // 对地图操作
        mBaiduMap = mMapView.getMap();

        MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(14.0f);
        /*设置地图缩放级别  */
        mBaiduMap.animateMapStatus(u);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        mUiSettings = mBaiduMap.getUiSettings();

        // With every gesture disabled, the seek bar is the only way to change the zoom.
        mUiSettings.setAllGesturesEnabled(false);

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("gcj02"); // 设置坐标类型
        // A scan span of 1000 ms asks for a fix every second, so updataUi runs at about that rate.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Binding follows window focus: the service is bound on gaining focus and unbound on
        // losing it.
        if (hasFocus) {
            bindXMPPService();
        } else {
            unbindXMPPService();
        }
    }

    @Override
    public void onResume() {
        if (orientationManager.isSupported(mContext)) {
            orientationManager.startListening(this);
        }
        mMapView.onResume();
        if (mXxService != null) {
            mXxService.updataListener();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (orientationManager.isListening()) {
            orientationManager.stopListening();
        }
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {

        XXBroadcastReceiver.mListeners.remove(LeidaSaomiaoUi.this);// 移除监听

        if (orientationManager.isListening()) {
            orientationManager.stopListening();
        }

        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Setting the field to null makes MyLocationListenner ignore any fix that arrives after
        // destruction.
        mMapView.onDestroy();
        mMapView = null;

        // The service is unbound only while the window still has focus, because losing focus has
        // already unbound it.
        if (this.hasWindowFocus())
            unbindXMPPService();

        // Unbinding does not call onServiceDisconnected, so mXxService is still set and leaveRoom
        // can still reach the service.
        leaveRoom();

        super.onDestroy();
    }

    @Override
    public void onOrientationChanged(float azimuth, float pitch, float roll) {
        // Example: azimuth 90 gives 270, and azimuth 0 gives 360.
        control_View.updateDirection(Math.abs(360 - azimuth));
    }

    /**
     * Dialog button handler that closes this screen. The repeat-login dialog in
     * connectionStatusChanged uses it.
     */
    public class NoOrientationListenner implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            LeidaSaomiaoUi.this.finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pairBtn:
                // The button text also stores the state: "匹配" means idle and "取消匹配" means pairing.
                // connectionStatusChanged and the retry in joinRoom check the same text.
                if (pairBtn.getText().toString().equals("匹配")) {
                    toRoom = roomNo.getText().toString().trim();
                    // Only the trimmed length is checked: "1234" passes, while "" or "12345" shows
                    // the toast.
                    if (toRoom == null || toRoom.length() != 4) {
                        DialogUtil.toastForShort(mContext, "请输入4位数字进行匹配！");
                    } else {
                        if (NetworkUtil.getNetworkState(this) == 0) {
                            showBuilders(null, this, getString(R.string.prompt),
                                    getString(R.string.open_wifi_or_gprs),
                                    getString(R.string.close), null);
                        } else {
                            progressDialog = new ProgressDialog(mContext);
                            progressDialog
                                    .requestWindowFeature(Window.FEATURE_NO_TITLE);
                            progressDialog.setMessage("正在连接中...");
                            progressDialog.show();
                            roomNo.setEnabled(false);
                            pairBtn.setText("取消匹配");

                            pairMessage.setVisibility(View.GONE);
                            pairListLayout.setVisibility(View.VISIBLE);

                            // 启动房间匹配
                            if (mXxService != null && mXxService.isAuthenticated()) {
                                joinRoom();
                            }
                        }
                    }
                } else {

                    // Cancel path: stops the sweep, leaves the room and brings back the idle
                    // layout.
                    saomian.clearAnimation();

                    leaveRoom();

                    pairBtn.setText("匹配");
                    roomNo.setEnabled(true);
                    roomNo.setText("");

                    pairMessage.setVisibility(View.VISIBLE);
                    pairListLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The null map check covers fixes that arrive after onDestroy.
            if (location == null || mMapView == null)
                return;
            // The direction is always 0; the heading is shown by control_View instead.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // Updated on every fix. updataUi measures participant distances from this point.
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            // The thread only posts updataUi back through handler, so the projection work runs on
            // the main thread.
            new Thread() {
                public void run() {
                    handler.post(updataUi);
                }

                ;
            }.start();

            // Only the first fix animates the camera; every fix also sets the center directly
            // above.
            if (isFirstLoc) {
                isFirstLoc = false;
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
                mBaiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void connectionStatusChanged(int connectedState, String reason) {
        // State 0 resumes a pending pairing only if the code is still four characters and the
        // button still reads "取消匹配". State -1 with "conflict" in the reason shows the repeat-login
        // dialog, whose button closes this screen.
        if (connectedState == 0) {
            toRoom = roomNo.getText().toString().trim();
            if (toRoom != null && toRoom.length() == 4) {
                if (pairBtn.getText().toString().trim().equals("取消匹配")) {
                    roomNo.setEnabled(false);
                    pairMessage.setVisibility(View.GONE);
                    pairListLayout.setVisibility(View.VISIBLE);
                    joinRoom();
                }
            }
        } else if (connectedState == -1) {
            if (reason.contains("conflict")) {

                XMPPService.isShowMessage = false;

                DialogUtil.showBuilders(null, this, getString(R.string.attention),
                        getString(R.string.repetition_login),
                        getString(R.string.close), new NoOrientationListenner());
            }
        }
    }

    /**
     * createRooms runs on a worker thread. On success, message 1 goes to mHandler. When the
     * service is not bound, this call only starts a bind and does not join.
     */
    public void joinRoom() {
        if (mXxService != null) {
            new Thread() {
                public void run() {
                    // 建立房间
                    multiChat = mXxService.createRooms(toRoom, userId + decollator + userName, photoURL, userName);
                    // The join counts as successful only when the room is returned and reports
                    // that it has been joined.
                    if (multiChat != null && multiChat.isJoined()) {
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    } else {
                        // If the join fails, it retries on a new thread after 5 seconds, as long
                        // as pairing is still on and the screen is open; cancelling or leaving
                        // the screen stops it.
                        try {
                            sleep(5 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (pairBtn.getText().toString().trim().equals("取消匹配") && !isFinishing())
                            joinRoom();
                    }
                }

                ;
            }.start();
        } else {
            bindXMPPService();
        }
    }

    /**
     * Does nothing when the service is not bound. Otherwise it leaves the room, empties the
     * participant list and passes the empty list to both the adapter and the sweep view.
     */
    private void leaveRoom() {
        if (mXxService != null) {
            mXxService.leaveRoom();

            multiChat = null;

            userInfoDataList.clear();
            if (userInfoListAdapter != null)
                userInfoListAdapter.notifyDataSetChanged();
            control_View.setDatas(userInfoDataList);
        }
    }

    @Override
    public void participantStatusChanged(ArrayList<UserInfoData> userInfoList) {
        // The copy is made under dataList's lock, and runnableUi takes the same lock. A reader
        // therefore never sees a half-filled list.
        synchronized (dataList) {
            dataList.clear();
            dataList.addAll(userInfoList);
        }
        new Thread() {
            public void run() {
                handler.post(runnableUi);
            }

            ;
        }.start();

    }

    /**
     * Moves the buffered snapshot into userInfoDataList. The adapter is created on first use and
     * bound to that same list; after that, notifyDataSetChanged is enough because the list object
     * never changes.
     */
    Runnable runnableUi = new Runnable() {

        @Override
        public void run() {
            userInfoDataList.clear();
            synchronized (dataList) {
                userInfoDataList.addAll(dataList);
            }
            control_View.setDatas(userInfoDataList);
            if (userInfoListAdapter == null) {
                userInfoListAdapter = new UserInfoListAdapter(mContext, userInfoDataList, pairList);
                pairList.setAdapter(userInfoListAdapter);
            } else {
                userInfoListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * For each participant, it projects latitude and longitude to a screen point, stores x and y,
     * and stores the distance from latLng. The elements are the same objects, so they are changed
     * in place. A local copy is built and then moved back with clear/addAll, which keeps the
     * adapter's list object.
     */
    Runnable updataUi = new Runnable() {

        @Override
        public void run() {

            // 刷新地图绘图点信息
            if (userInfoDataList.size() > 0 && latLng != null) {
                ArrayList<UserInfoData> dataList = new ArrayList<UserInfoData>();
                for (int i = 0; i < userInfoDataList.size(); i++) {
                    dataList.add(userInfoDataList.get(i));
                    LatLng p2ll = new LatLng(dataList.get(i).getT_lat(), dataList.get(i).getT_lon());
                    Point point = mBaiduMap.getProjection().toScreenLocation(p2ll);
                    dataList.get(i).setX(point.x);
                    dataList.get(i).setY(point.y);
                    dataList.get(i).setDistance(DistanceUtil.getDistance(latLng, p2ll));
                }
                userInfoDataList.clear();
                userInfoDataList.addAll(dataList);

                if (userInfoListAdapter == null) {
                    userInfoListAdapter = new UserInfoListAdapter(mContext, userInfoDataList, pairList);
                    pairList.setAdapter(userInfoListAdapter);
                } else {
                    userInfoListAdapter.notifyDataSetChanged();
                }
            }
            control_View.setDatas(userInfoDataList);
        }
    };

    @Override
    public void onNetChange() {
        // The no-network dialog appears at most once every 5 seconds: showFlag is cleared here,
        // and TimeThread sets it back after 5000 ms.
        if (NetworkUtil.getNetworkState(this) == 0 && showFlag) {
            setShowFlag();
            showBuilders(null, this, getString(R.string.prompt),
                    getString(R.string.open_wifi_or_gprs),
                    getString(R.string.close), null);
            new TimeThread().start();
        }
    }

    private boolean showFlag = true;

    private synchronized void setShowFlag() {
        showFlag = false;
    }

    private AlertDialog alertDialog;

    /**
     * If the dialog is already showing, it is updated in place, and its button then only dismisses
     * it; positiveOnClick is not attached on that path. Otherwise a new dialog is built and shown.
     * A null positiveString is replaced with R.string.confirm.
     */
    public AlertDialog showBuilders(View view, Context context, String title,
                                    String msg, String positiveString,
                                    DialogInterface.OnClickListener positiveOnClick) {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.setTitle(title);
            alertDialog.setIcon(android.R.drawable.ic_dialog_info);
            alertDialog.setMessage(msg);
            alertDialog.setView(view);

            if (positiveString == null) {
                positiveString = context.getString(R.string.confirm);
            }

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setButton(positiveString, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setIcon(android.R.drawable.ic_dialog_info);
            builder.setMessage(msg);
            builder.setView(view);

            builder.setPositiveButton(positiveString == null ? context.getString(R.string.confirm) : positiveString, positiveOnClick);
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        return alertDialog;
    }


    /**
     * Sleeps 5 seconds and then allows onNetChange to show the dialog again.
     */
    private class TimeThread extends Thread {

        @Override
        public void run() {
            try {
                sleep(5 * 1000);
                showFlag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
