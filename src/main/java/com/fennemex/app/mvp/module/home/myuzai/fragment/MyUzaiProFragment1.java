/*
 * Drives the personal-center screen, a fragment that shows the signed-in user's avatar, name,
 * level badge, order counters, message count and two menu lists, or a login prompt when no user is
 * signed in. Each onResume reads the "LoginStatus" preferences, asks the presenter to load user
 * data or a default column, and redraws from cached JSON. The presenter later calls bindUserInfo
 * and showMessageCount with server results. Layout sizes measured after layout feed onScroll,
 * which moves a floating name label and shrinks the header as the page scrolls. Taps route through
 * onClick to order, profile, message, settings or login screens.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.fennemex.app.R;
import com.fennemex.app.domain.receive.UserMessageListReceive;
import com.fennemex.app.BaseApplication;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.bean.FunctionItem;
import com.fennemex.app.mvp.model.bean.MyUzaiInFo;
import com.fennemex.app.mvp.model.bean.UserInfo;
import com.fennemex.app.mvp.module.home.myuzai.activity.MessageListActivity;
import com.fennemex.app.activity.SystemSettingActivity;
import com.fennemex.app.mvp.module.home.myuzai.adapter.MyUzaiMenuAdapter;
import com.fennemex.app.mvp.module.home.myuzai.adapter.MyUzaiTypeAdapter;
import com.fennemex.app.mvp.module.home.myuzai.presenter.MyUzaiProFragmentPresenter1;
import com.fennemex.app.mvp.module.login.LoginActivity601;
import com.fennemex.app.mvp.module.login.PersonalInfoActivity;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.MyLinearLayoutManager;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.SpaceItemDecoration;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.CircleImageView;
import com.fennemex.app.view.ScrollView553;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter type is bound through this annotation, so getPresenter() returns a
 * MyUzaiProFragmentPresenter1 for the life of the fragment.
 */
@RequiresPresenter(MyUzaiProFragmentPresenter1.class)
@NBSInstrumented
public class MyUzaiProFragment1 extends
		MvpBaseFragment<MyUzaiProFragmentPresenter1>  implements
		View.OnClickListener, ScrollView553.OnScrollListener{
	@BindView(R.id.my_uzai_system_setting)
	ImageView system_setting;
	/** 会员中心消息 */
	@BindView(R.id.my_uzai_message)
	ImageView uzai_message;
	@BindView(R.id.my_uzai_user_head_layout)
	RelativeLayout head_layout;
	/**  用户头像imageview */
	@BindView(R.id.my_uzai_user_head_img)
	CircleImageView user_head_img;
	@BindView(R.id.my_uzai_recyclerView_my_type)
	RecyclerView recyclerView_my_type;
	/**  顶部栏标题布局 */
	@BindView(R.id.my_uzai_title_layout)
	RelativeLayout title_layout;
	/**  标题栏填充view */
	@BindView(R.id.my_uzai_title_fill)
	View title_fill;
	/**  头部布局 */
	@BindView(R.id.my_uzai_head_layout_daifukuan)
	RelativeLayout layout_daifukuan;
	@BindView(R.id.my_uzai_head_layout_daichuxing)
	RelativeLayout layout_daichuxing;
	@BindView(R.id.my_uzai_head_layout_daipingjia)
	RelativeLayout layout_daipingjia;
	@BindView(R.id.my_uzai_head_layout_allorder)
	RelativeLayout layout_allorder;
	/**  用户名显示 title */
	@BindView(R.id.my_uzai_user_name_title_top)
	TextView user_name_title_top;
	/**  用户名显示 no title */
	@BindView(R.id.my_uzai_user_name_title)
	TextView user_name_title;
	/**  立即登录textview */
	@BindView(R.id.my_uzai_tv_unlogin)
	TextView tv_unlogin;
	@BindView(R.id.my_uzai_head_iv_daifukuan_number)
	TextView iv_daifukuan_number;
	@BindView(R.id.my_uzai_head_iv_daichuxing_number)
	TextView iv_daichuxing_number;
	@BindView(R.id.my_uzai_head_iv_daipingjia_number)
	TextView iv_daipingjia_number;
	@BindView(R.id.my_uzai_item_recyclerview)
	RecyclerView item_recyclerview;

	@BindView(R.id.my_uzai_tv_message_number)
	TextView systemMsgNum;
	@BindView(R.id.my_uzai_item_recyclerview_layout)
	RelativeLayout item_recyclerview_layout;
	@BindView(R.id.my_uzai_iv_level)
	ImageView iv_level;
	@BindView(R.id.my_uzai_scrollview)
	ScrollView553 scrollivew;
	@BindView(R.id.my_uzai_root_layout)
	RelativeLayout root_layout;
	@BindView(R.id.my_uzai_type_layout)
	RelativeLayout type_layout;
	
	/**
	 * Set in onAttach only when the host activity implements UserInfoCallback, and cleared in
	 * onDetach, so it may be null at any time and is checked before each use.
	 */
	private UserInfoCallback userInfoCallback;
	
	/**
	 * Screen width in pixels, read in initViews and used as the crop width for the title bar
	 * background.
	 */
	private int screenWidth;
	/**
	 * Bottom edge of the header in pixels, refreshed on every layout pass; onScroll subtracts the
	 * scroll offset from it to place the floating name label.
	 */
	private int headBottom;
	/**
	 * Status bar height in pixels; sizes the title filler view and offsets the lowest position the
	 * floating name may reach.
	 */
	private int statusBarHeight;
	/**
	 * Distance from the title bar bottom to the header top, measured once after the first layout;
	 * it stays 0 until then, and onScroll skips the header scaling while it is 0.
	 */
	private float scrollRange;
	private GlideImageLoader imageLoader;	//图片加载工具
	private MyUzaiMenuAdapter functionAdapter;
	/**
	 * Handle to the "LoginStatus" preferences, opened in onCreateView and reopened in onResume if
	 * still null.
	 */
	public SharedPreferences loginPrefs;
	/**
	 * Recomputed only in onResume; onClick, onScroll, bindUserInfo and updateLoginState all read
	 * this cached value.
	 */
	private boolean isLogin;
	private String userName;
	private String headUrl;
	private MyUzaiTypeAdapter memberStatusAdapter;
	private String uzaiId;
	private String sex,birthday,email,nickName,templateId;
	/**
	 * Level number from cached JSON or the server; values 1 to 5 pick a badge image, any other
	 * value leaves the badge unchanged.
	 */
	private int userLevel;
	/**
	 * Starts as an empty string and is overwritten from the server response in bindUserInfo before
	 * being stored as "qiandaoUrl".
	 */
	private String signUrl="";
	/**
	 * Copied from gaPtahString once the activity is created; it is passed as the "from" extra and
	 * used as the prefix of page paths sent to the next screens.
	 */
	public String pageName;
	private String ptengineUserId;
	private String mobile;
	private View rootView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * super.onActivityCreated is not called directly here; the base class's project variant is
	 * called instead with two path labels, hence the lint suppression.
	 */
	@SuppressLint("MissingSuperCall")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreatedForProject(savedInstanceState,"\u542f\u52a8\u9875->\u9996\u9875","\u4e2a\u4eba\u4e2d\u5fc3");
		// Must run after the base call above, which is where gaPtahString gets its value.
		pageName = gaPtahString;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// ButterKnife binds the annotated fields from this inflated view, so bind must come before
		// initViews and bindClickListeners, which dereference those fields.
		rootView = inflater.inflate(R.layout.my_uzai_layout1, container, false);
		ButterKnife.bind(this, rootView);
		imageLoader = new GlideImageLoader(getContext());
		
		loginPrefs = getActivity().getSharedPreferences("LoginStatus", Context.MODE_PRIVATE);

		initViews();
		bindClickListeners();
		return rootView;
	}
	
	/**
	 * Registers this fragment as the click handler for every tappable view; onClick still applies
	 * its own ClickUtil.isFastClick check per case.
	 */
	private void bindClickListeners(){
		setThrottledClickListener(user_head_img, this);
		setThrottledClickListener(user_name_title, this);
		setThrottledClickListener(uzai_message, this);
		setThrottledClickListener(system_setting, this);
		setThrottledClickListener(layout_daifukuan,this);
		setThrottledClickListener(layout_daichuxing,this);
		setThrottledClickListener(layout_daipingjia,this);
		setThrottledClickListener(layout_allorder,this);
		setThrottledClickListener(tv_unlogin,this);
		setThrottledClickListener(user_name_title_top,this);
		setThrottledClickListener(title_layout,this);
		setThrottledClickListener(head_layout,this);

	}
	
	/**
	 * Sets up scroll handling, post-layout measurements and the two non-scrolling lists; it needs
	 * the views already bound and the activity attached for screen metrics.
	 */
	private void initViews() {
		statusBarHeight = ScreenUtil.getInstance().getStatusBarHeight(getActivity());
		screenWidth = ScreenUtil.getInstance().getScreenWidth(getActivity());
		scrollivew.setOnScrollListener(this);
		// Fires on every layout pass, not once, so headBottom tracks header size changes and
		// onScroll is re-run at the current offset to keep the floating name aligned.
		root_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if(head_layout!=null)
					headBottom = head_layout.getBottom();
				onScroll(scrollivew.getScrollY());
			}
		});
		// Posting delays these measurements until after the first layout, when getTop, getBottom
		// and getHeight return real sizes instead of 0.
		root_layout.post(new Runnable() {
			@Override
			public void run() {
				// Guarded so the scroll range is measured only once; for example a header top at
				// 400 and title bottom at 100 gives a range of 300.
				if (scrollRange == 0) {
					scrollRange = head_layout.getTop()
							- title_layout.getBottom();
				}
				headBottom = head_layout.getBottom();
				// Places the floating name label directly under the header by setting its top
				// margin to the header bottom.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) user_name_title_top.getLayoutParams();
				params.setMargins(0, headBottom, 0, 0);
				user_name_title_top.setLayoutParams(params);

				// The header background image is decoded so its top strip can serve as the title
				// bar background, making the bar match the header behind it.
				Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.my_uzai_head_layout_bg);
				// When the image is at least as wide as the screen and as tall as the title bar
				// plus status bar, only that top-left strip is cut out; otherwise the whole image
				// is used, because cropping beyond its bounds would throw.
				if(bmp.getHeight()>=(title_layout.getHeight()+statusBarHeight) && bmp.getWidth()>=screenWidth) {
					Bitmap cropperBmp = Bitmap.createBitmap(bmp,0,0,screenWidth,title_layout.getHeight()+statusBarHeight);
					title_layout.setBackground(new BitmapDrawable(getResources(), cropperBmp));
				}
				else{
					Bitmap cropperBmp = Bitmap.createBitmap(bmp,0,0,bmp.getWidth(),bmp.getHeight());
					title_layout.setBackground(new BitmapDrawable(getResources(), cropperBmp));
				}

				// The filler view is sized to the status bar so title content sits below the
				// system bar.
				RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) title_fill.getLayoutParams();
				params2.height = statusBarHeight;
				title_fill.setLayoutParams(params2);
			}
		});
		// Horizontal list for member status items with its own scrolling turned off, so the row
		// stays fixed inside the outer scroll view.
		MyLinearLayoutManager manager = new MyLinearLayoutManager(getActivity(),
				LinearLayoutManager.HORIZONTAL, false);
		manager.setScrollEnabled(false); //设置不能滚动
		recyclerView_my_type.setLayoutManager(manager);
		SpaceItemDecoration decoration = new SpaceItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
		decoration.setSpace(0,20,20,20);
		recyclerView_my_type.addItemDecoration(decoration);
		
		// Vertical menu list with scrolling disabled, so the outer ScrollView553 does all the
		// scrolling.
		MyLinearLayoutManager gridManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		gridManager.setScrollEnabled(false); //设置不能滚动
		item_recyclerview.setLayoutManager(gridManager);
		// Both lists are made non-focusable so they do not take focus inside the scroll view.
		item_recyclerview.setFocusable(false);
		recyclerView_my_type.setFocusable(false);

		// Border width 10 with a translucent white color draws a light ring around the circular
		// avatar.
		user_head_img.setBorderWidth(10);
		user_head_img.setBorderColor(ContextCompat.getColor(getActivity(), R.color.transparent_white_30));

	
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Login state is refreshed on every resume, so returning from the login screen updates the
		// page.
		isLogin=UserInfoCheckUtil.ifLogin(getActivity());
		if (loginPrefs == null) {
			loginPrefs = getActivity().getSharedPreferences(
					"LoginStatus", Context.MODE_PRIVATE);
		}
		// "0" is the default when no id is stored; either "0" or an empty id means no signed-in
		// user, and the presenter then shows only the default column.
		uzaiId = loginPrefs.getString("uzaiId", "0");
		if(!uzaiId.equals("0")&&!TextUtils.isEmpty(uzaiId)){
			getPresenter().loadUserInfo();
		}else{
			getPresenter().showDefaultColumn();
		}
		
		// Cached user JSON saved under "dataIntent"; it lets name, avatar and level show before
		// the presenter's server result arrives.
		String dataIntent=loginPrefs.getString("dataIntent", "");

		if(!TextUtils.isEmpty(dataIntent)&&dataIntent!=null){
			try {
				// Each getString or getInt throws JSONException when its key is missing, which
				// skips every later field; a JSON without "HeadUrl" still sets the name but leaves
				// avatar and level unchanged.
				JSONObject dataItem = NBSJSONObjectInstrumentation.init(dataIntent);

				userName = dataItem.getString("UserName");
				user_name_title_top.setText(getPresenter().truncateText(userName));
				headUrl = dataItem.getString("HeadUrl");

				if (!TextUtils.isEmpty(headUrl)&&isLogin) {
					imageLoader.loadUrlInActivityWithPlaceholder(getActivity(), user_head_img, headUrl, R.drawable.my_uzai_head_view_head_img_default_icon);
				}

				userLevel = dataItem.getInt("UserLevelNum");
				// Levels 1 to 5 map to five badge images; 0 or anything above 5 keeps whatever
				// badge is already shown.
				switch (userLevel) {
					case 1:
						iv_level.setImageResource(R.drawable.my_uzai_head_dengji1);
						break;
					case 2:
						iv_level.setImageResource(R.drawable.my_uzai_head_dengji2);
						break;
					case 3:
						iv_level.setImageResource(R.drawable.my_uzai_head_dengji3);
						break;
					case 4:
						iv_level.setImageResource(R.drawable.my_uzai_head_dengji4);
						break;
					case 5:
						iv_level.setImageResource(R.drawable.my_uzai_head_dengji5);
						break;
					default:
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The message count is requested on every resume whether or not a user is signed in; the
		// result comes back through showMessageCount.
		getPresenter().requestMessageList();
		// Runs last so the visibility of login-dependent views reflects the isLogin value read
		// above.
		updateLoginState();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onScroll(int scrollY) {
		// The label follows the header bottom upward as the page scrolls; with headBottom 500 and
		// scrollY 120, value is 380.
		int value = -scrollY + headBottom;
		if(scrollY == 0){
			user_name_title_top.setY(headBottom);
		}
		// The label stops rising once it would pass the inline name label plus the status bar
		// height, and is pinned there after that.
		if(value>=user_name_title.getY()+statusBarHeight){
			user_name_title_top.setY(value);
		}else{
			user_name_title_top.setY(user_name_title.getY()+statusBarHeight);
		}
		if(user_name_title_top.getVisibility()!= View.VISIBLE && isLogin){
			user_name_title_top.setVisibility(View.VISIBLE);
		}
		// Header shrink and fade reach zero after scrolling 1.5 times the scroll range; with range
		// 300 and scrollY 90, set = 1 - 180/900 = 0.8. Values outside 0 to 1 are not applied, so
		// the header keeps its last scale beyond that point.
		if(scrollRange > 0){
			float set = 1 - (float)scrollY*2/(scrollRange *3);
			if(set>=0 && set<=1) {
				head_layout.setScaleY(set);
				head_layout.setScaleX(set);
				head_layout.setAlpha(set);
			}
		}
	}

	@Override
	public void onBottomArrived() {

	}

	@Override
	public void onScrollStateChanged(ScrollView553 view, int scrollState) {

	}

	@Override
	public void onClick(View v) {
		// Every branch leaves the switch with break, so the exit call below always pairs with this
		// enter call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		// Each case first checks ClickUtil.isFastClick and does nothing on a repeated tap; the
		// login case also records two tracking events before opening the login screen.
		case R.id.my_uzai_tv_unlogin:
			if (ClickUtil.isFastClick()) {
				break;
			} else {
				ScreenUtil.getInstance().trackEvent("mc-home", "login","login");
				com.ptmind.sdk.PtAgent.trackEvent(mContext,"\u4f1a\u5458\u4e2d\u5fc3-\u9996\u9875/\u7acb\u5373\u767b\u5f55/\u7acb\u5373\u767b\u5f55",null);

				Intent intent=new Intent(getActivity(), LoginActivity601.class);
				intent.putExtra("PageName", pageName);
				getActivity().startActivity(intent);
			}
			break;
		// Signed-in users open the profile screen with the cached profile fields; others get the
		// presenter's login prompt. The fields come from bindUserInfo and are null until it has
		// run.
		case R.id.my_uzai_user_head_img:
			if (ClickUtil.isFastClick()) {
				break;
			} else {
				if(isLogin){
					Intent personalIntent = new Intent();
					personalIntent.setClass(mContext, PersonalInfoActivity.class);
					personalIntent.putExtra("from", pageName);
					personalIntent.putExtra("headImg", headUrl);
					personalIntent.putExtra("name", nickName);
					personalIntent.putExtra("sex", sex);
					personalIntent.putExtra("birthday", birthday);
					personalIntent.putExtra("dengji", userLevel);
					personalIntent.putExtra("email", email);
					personalIntent.putExtra("mobile", mobile);
					startActivity(personalIntent);
				}else{
					getPresenter().showLogin();
				}
			}
			break;
		// The order screen is opened with orderListType 1 here, 2 and 3 for the next two tabs, and
		// 0 for all orders; each also passes a page path under "from".
		case R.id.my_uzai_head_layout_daifukuan:
			if (ClickUtil.isFastClick()) {
				break;
			} else {
				if(isLogin){
					Intent intentAllOrder = new Intent(mContext, OrderListNewActivity.class);
					intentAllOrder.putExtra("orderListType", 1);
					intentAllOrder.putExtra("from", pageName + "->" +getResources().getString(R.string.ga_order_dfk_list_page));
					startActivity(intentAllOrder);
				}else{
					getPresenter().showLogin();
				}
			}
			break;
		case R.id.my_uzai_head_layout_daichuxing:
			if (ClickUtil.isFastClick()) {
				break;
			} else {
				if(isLogin){
					Intent intentAllOrder = new Intent(mContext, OrderListNewActivity.class);
					intentAllOrder.putExtra("orderListType", 2);
					intentAllOrder.putExtra("from", pageName + "->" + getResources().getString(R.string.ga_order_dpj_list_page));
					startActivity(intentAllOrder);
				}else{
					getPresenter().showLogin();
				}
			}
			break;
		case R.id.my_uzai_head_layout_daipingjia:
			if (ClickUtil.isFastClick()) {
				break;
			} else {
				if(isLogin){
					Intent intentAllOrder = new Intent(mContext, OrderListNewActivity.class);
					intentAllOrder.putExtra("orderListType", 3);
					intentAllOrder.putExtra("from", pageName + "->" + getResources().getString(R.string.ga_order_dpj_list_page));
					startActivity(intentAllOrder);
				}else{
					getPresenter().showLogin();
				}
			}
			break;
		case R.id.my_uzai_head_layout_allorder:
			if (ClickUtil.isFastClick()) {
				break;
			} else {
				if(isLogin){
					Intent intentAllOrder = new Intent(mContext, OrderListNewActivity.class);
					intentAllOrder.putExtra("orderListType", 0);
					intentAllOrder.putExtra("from", pageName + "->" + getResources().getString(R.string.ga_order_list_page));
					startActivity(intentAllOrder);
				}else{
					getPresenter().showLogin();
				}
			}
			break;
		case R.id.my_uzai_system_setting:

			TinkerInstaller.onReceiveUpgradePatch(getActivity(), getActivity().getFilesDir().getAbsolutePath()+ File.separator+"uzai/patch/aaa.apk");

			if (ClickUtil.isFastClick()) {
				break;
			} else {
				Intent intent = new Intent();
				intent.setClass(mContext, SystemSettingActivity.class);
				intent.putExtra("userName", userName);
				intent.putExtra("from", pageName + "->" +getResources().getString(R.string.ga_my_uzai_xtsz));
				startActivity(intent);
			}
			break;
		// A tap on either name label does nothing when signed out, because the !isLogin test
		// breaks out before the profile branch.
		case R.id.my_uzai_user_name_title:
			if (ClickUtil.isFastClick() || !isLogin) {
				break;
			} else {
				if(isLogin){
					Intent personalIntent = new Intent();
					personalIntent.setClass(mContext, PersonalInfoActivity.class);
					personalIntent.putExtra("from", pageName);
					personalIntent.putExtra("headImg", headUrl);
					personalIntent.putExtra("name", nickName);
					personalIntent.putExtra("sex", sex);
					personalIntent.putExtra("birthday", birthday);
					personalIntent.putExtra("dengji", userLevel);
					personalIntent.putExtra("email", email);
					personalIntent.putExtra("mobile", mobile);
					startActivity(personalIntent);
				}
				else{
					getPresenter().showLogin();
				}
			}
			break;
		// Message list opens only when signed in; otherwise the login prompt is shown.
		case R.id.my_uzai_message:
			if (ClickUtil.isFastClick()) {
				break;
			} else {
				if(isLogin){
					Intent intent1 = new Intent(mContext, MessageListActivity.class);
					intent1.putExtra("from", pageName + "->" + getResources().getString(R.string.ga_my_uzai_xtxx));
					startActivity(intent1);
				}else{
					getPresenter().showLogin();
				}
			}
			break;
		case R.id.my_uzai_user_name_title_top:
			if (ClickUtil.isFastClick() || !isLogin) {
				break;
			} else {
				if(isLogin){
					Intent personalIntent = new Intent();
					personalIntent.setClass(mContext, PersonalInfoActivity.class);
					personalIntent.putExtra("from", pageName);
					personalIntent.putExtra("headImg", headUrl);
					personalIntent.putExtra("name", nickName);
					personalIntent.putExtra("sex", sex);
					personalIntent.putExtra("birthday", birthday);
					personalIntent.putExtra("dengji", userLevel);
					personalIntent.putExtra("email", email);
					personalIntent.putExtra("mobile", mobile);
					startActivity(personalIntent);
				}else{
					getPresenter().showLogin();
				}
			}
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	
    /** 绑定会员信息 */
	public void bindUserInfo(String str,int type){
    			
    			MyUzaiInFo myUzaiInFo= JSON.parseObject(str,MyUzaiInFo.class);


        SharedPreferencesUtils xmppPrefs = new SharedPreferencesUtils(BaseApplication.getContext(),
                "XMPP");
		
		if(myUzaiInFo!=null){
			
				UserInfo userInfo=myUzaiInFo.getUserInfo();
					
					if(userInfo!=null){
						
						userName = userInfo.getUserName();
						xmppPrefs.putString("UserName", userName);
						userLevel=userInfo.getUserLevelNum();
						mobile=userInfo.getMobile();

					 headUrl = userInfo.getHeadImg();
                        xmppPrefs.putString("HeadImg", headUrl);
						sex = userInfo.getSex();
						birthday = userInfo.getBday();
						nickName = userInfo.getNickName();
						templateId=myUzaiInFo.getTemplateID();
						signUrl=myUzaiInFo.getSignURL();
						email=userInfo.getEmail();
						ptengineUserId=userInfo.getPtengineUserId();

					 // Unpaid and unreviewed order counts are saved under "DaiFukuan" and
					 // "CommentCount" so they are still available after this fragment goes away.
					 SharedPreferencesUtils st	= new SharedPreferencesUtils(BaseApplication.getContext(), "CommentRecordPre");
					 st.putInt("DaiFukuan", myUzaiInFo.getNoPay());//保存数据库未付款订单数量
					 st.putInt("CommentCount", myUzaiInFo.getNoEvaluate());//保存数据库一待评价订单数量
					 new SharedPreferencesUtils(BaseApplication.getContext(), "LoginStatus").putString("mobile",mobile);//保存手机号
					 new SharedPreferencesUtils(BaseApplication.getContext(), "LoginStatus").putString("userName",userInfo.getUserName());//保存用户名
					new SharedPreferencesUtils(BaseApplication.getContext(), "LoginStatus").putString("realname",userInfo.getRealName());//保存真实姓名
						new SharedPreferencesUtils(BaseApplication.getContext(), "LoginStatus").putString("nickname",nickName);//保存昵称
					new SharedPreferencesUtils(BaseApplication.getContext(), "LoginStatus").putString("qiandaoUrl",signUrl);//保存签到地址
						new SharedPreferencesUtils(BaseApplication.getContext(), "LoginStatus").putString("utourid",templateId);
						new SharedPreferencesUtils(BaseApplication.getContext(), "LoginStatus").putString("Email", email);
						new SharedPreferencesUtils(BaseApplication.getContext(), "LoginStatus").putString("UserLevelNum", "" + userLevel);
						// The level is stored as a String, while the cached "dataIntent" JSON read
						// in onResume is read with getInt.
						new SharedPreferencesUtils(BaseApplication.getContext(), "LoginStatus").putString("PtengineUserId",ptengineUserId);
						// 只有type为1时才刷新界面和列表
						if(type==1){

							user_name_title_top.setText(getPresenter().truncateText(userName));
							switch (userLevel) {
							case 1:
								iv_level.setImageResource(R.drawable.my_uzai_head_dengji1);
								break;
							case 2:
								iv_level.setImageResource(R.drawable.my_uzai_head_dengji2);
								break;
							case 3:
								iv_level.setImageResource(R.drawable.my_uzai_head_dengji3);
								break;
							case 4:
								iv_level.setImageResource(R.drawable.my_uzai_head_dengji4);
								break;
							case 5:
								iv_level.setImageResource(R.drawable.my_uzai_head_dengji5);
								break;
							default:
								break;
							}

								// Order badges hide when the count is 0 or less, show the number
								// from 1 to 9, and show "9+" above 9; 12 unpaid orders display as
								// "9+".
								if(myUzaiInFo.getNoPay() > 0){
									iv_daifukuan_number.setVisibility(View.VISIBLE);
									if(myUzaiInFo.getNoPay() > 9)
										iv_daifukuan_number.setText("9+");
									else
										iv_daifukuan_number.setText(myUzaiInFo.getNoPay()+"");
								}else{
									iv_daifukuan_number.setVisibility(View.GONE);
								}			
								if(myUzaiInFo.getNoEvaluate() > 0){
									iv_daipingjia_number.setVisibility(View.VISIBLE);
									if(myUzaiInFo.getNoEvaluate() > 9)
										iv_daipingjia_number.setText("9+");
									else
										iv_daipingjia_number.setText(myUzaiInFo.getNoEvaluate()+"");
								}else{
									iv_daipingjia_number.setVisibility(View.GONE);
								}			
								if(myUzaiInFo.getWaitTravelCount() > 0){
									iv_daichuxing_number.setVisibility(View.VISIBLE);
									if(myUzaiInFo.getWaitTravelCount() > 9)
										iv_daichuxing_number.setText("9+");
									else
										iv_daichuxing_number.setText(myUzaiInFo.getWaitTravelCount()+"");
								}else{
									iv_daichuxing_number.setVisibility(View.GONE);
								}			


							if (!TextUtils.isEmpty(headUrl)&&isLogin) {
								imageLoader.loadUrlInActivityWithPlaceholder(getActivity(), user_head_img,
										headUrl,
										R.drawable.my_uzai_head_view_head_img_default_icon);
							}

							// The host activity is told about new user data only on the type 1
							// path, after every view has been updated.
							if(userInfoCallback != null){
								userInfoCallback.onUserInfoChanged();
							}

						}else{
							// With type other than 1 the method returns after saving preferences,
							// so neither the views nor the two lists change.
							return;
						}
					
			}else if(type!=1){
				return;
			}
			List<FunctionItem> memberStatuslist = myUzaiInFo.getColumn().getMemberStatuslist();

				// A null or empty list leaves the current adapter and its items untouched;
				// otherwise the adapter is created once, then reused by swapping its list and
				// notifying it.
				if(memberStatuslist!=null&&memberStatuslist.size() > 0){
                    if (memberStatusAdapter == null) {
                        memberStatusAdapter = new MyUzaiTypeAdapter(getActivity(), memberStatuslist);
                        recyclerView_my_type.setAdapter(memberStatusAdapter);
                    }
                    else {
                        memberStatusAdapter.items = memberStatuslist;
                        memberStatusAdapter.notifyDataSetChanged();
                    }
				}
			List<FunctionItem> functionlist = myUzaiInFo.getColumn().getFunctionlist();
				if(functionlist!=null&&functionlist.size() > 0){
                    if (functionAdapter == null) {
                        functionAdapter = new MyUzaiMenuAdapter(getActivity(), functionlist, pageName);
                        item_recyclerview.setAdapter(functionAdapter);
                    }
                    else {
                        functionAdapter.functionItems = functionlist;
                        functionAdapter.notifyDataSetChanged();
                    }
				}
				
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 re-applies login visibility, using isLogin as last read in onResume,
		// because this method does not read it again.
		if(requestCode==0){
			updateLoginState();
		}
		// Any result other than RESULT_OK is only logged, with the request code, result code and
		// intent.
		if(resultCode != Activity.RESULT_OK){
			LogUtil.i(TAG, "requestCode = " + requestCode);
			LogUtil.i(TAG, "resultCode = " + resultCode);
			LogUtil.i(TAG, "data = " + data);
		}
	}
	
	/**
	 * Switches every login-dependent view between the signed-in and signed-out layouts; both
	 * onResume and onActivityResult call it.
	 */
	private void updateLoginState() {
        if (isLogin){
			mBaseApplicate.ifRutrnMyUzaiPage = true;
			user_name_title_top.setVisibility(View.VISIBLE);
			iv_level.setVisibility(View.VISIBLE);
			tv_unlogin.setVisibility(View.GONE);
			if(type_layout.getVisibility() != View.VISIBLE){
				type_layout.setVisibility(View.VISIBLE);
			}
			// Showing the name and type views changes the header layout, so the header bottom is
			// measured again after the next layout pass and the floating label is moved under it.
			root_layout.post(new Runnable() {
				@Override
				public void run() {
					headBottom = head_layout.getBottom();
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) user_name_title_top.getLayoutParams();
					params.setMargins(0, headBottom, 0, 0);
					user_name_title_top.setLayoutParams(params);
				}
			});
        } else {
			// When signed out, the avatar is reset and every badge is hidden, so no count from an
			// earlier user stays visible; the page also scrolls back to the top.
			user_head_img.setImageResource(R.drawable.my_uzai_head_view_head_img_default_icon);
            user_name_title_top.setVisibility(View.GONE);
			iv_level.setVisibility(View.GONE);
            tv_unlogin.setVisibility(View.VISIBLE);
			systemMsgNum.setVisibility(View.GONE);
			iv_daifukuan_number.setVisibility(View.GONE);
			iv_daichuxing_number.setVisibility(View.GONE);
			iv_daipingjia_number.setVisibility(View.GONE);
			if(scrollivew != null)
				scrollivew.scrollTo(0,0);
			if(type_layout.getVisibility() != View.GONE){
				type_layout.setVisibility(View.GONE);
			}
        }
    }
	 /** 设置系统未读消息数量 */
	public void showMessageCount(UserMessageListReceive data){

		// The unread count is the sum of activity and product messages, saved as "MessageCount"; 0
		// or less hides the badge, 1 to 99 shows the number, and 150 shows "99+".
		int count = data.getActivityCount() + data.getProductCount();
		SharedPreferencesUtils commentRecordPre = new SharedPreferencesUtils(BaseApplication.getContext(), "CommentRecordPre");
		commentRecordPre.putInt("MessageCount", count);
		if(count>0&&count<=99){
			systemMsgNum.setVisibility(View.VISIBLE);
			systemMsgNum.setText(String.valueOf(count));
		}else if(count>99){
			systemMsgNum.setVisibility(View.VISIBLE);
			systemMsgNum.setText("99+");
		} else{
			systemMsgNum.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host is kept as the callback only when it implements UserInfoCallback; otherwise the
		// field stays null and no notification is sent.
		if(activity instanceof UserInfoCallback){
			userInfoCallback = (UserInfoCallback) getActivity();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clearing the reference on detach means bindUserInfo never calls an activity this
		// fragment has already left.
		userInfoCallback = null;
	}

	/**
	 * Lets the host activity react after bindUserInfo refreshes the page with new user data.
	 */
	public interface UserInfoCallback {
		void onUserInfoChanged();
	}
}
