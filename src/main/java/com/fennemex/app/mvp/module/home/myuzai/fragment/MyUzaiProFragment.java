/*
 * Runs the user's personal centre screen: it builds a pull-to-zoom layout, switches between
 * logged-out and logged-in views, fills in profile data and order counts from a user-info reply,
 * and sends taps on to other screens. refreshLoginState sets the loggedIn flag, and onClick reads
 * that flag for its login-gated entries, so the flag stays false until refreshLoginState has run.
 * onResume calls refreshLoginState when the network check passes and, if the user is logged in,
 * asks the presenter to load user info. handleUserInfo caches fields from a reply, writes them to
 * several preference files, updates the views and then notifies a hosting activity that implements
 * UserInfoListener.
 */
package com.fennemex.app.mvp.module.home.myuzai.fragment;

import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.fennemex.app.R;
import com.fennemex.app.activity.webOrPay.ActivityWebActivity;
import com.fennemex.app.hybrid.logic.IndexWebActivityNew;
import com.fennemex.app.BaseApplication;
import com.fennemex.app.mvp.app.MvpBaseFragment;
import com.fennemex.app.mvp.model.bean.MyUzaiUserInfoReceive;
import com.fennemex.app.mvp.module.home.myuzai.activity.GodShitsActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MessageListActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyCollectionsActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyContacts543Activity;
import com.fennemex.app.mvp.module.home.myuzai.activity.MyJiFenInfoUi;
import com.fennemex.app.activity.SystemAboutActivity;
import com.fennemex.app.activity.SystemSettingActivity;
import com.fennemex.app.mvp.module.home.myuzai.activity.VouchersListActivity;
import com.fennemex.app.mvp.module.home.myuzai.presenter.MyUzaiProFragmentPresenter;
import com.fennemex.app.mvp.module.login.PersonalInfoActivity;
import com.fennemex.app.mvp.module.order.activity.OrderListNewActivity;
import com.fennemex.app.util.ActivityUtil;
import com.fennemex.app.util.AppStateHelper;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.ViewEffectUtil;
import com.fennemex.app.util.glide.GlideImageLoader;
import com.fennemex.app.view.CircleImageView;
import com.fennemex.app.view.CustomDialog;
import com.fennemex.app.view.pullzoomview.PullToZoomScrollViewEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 个人中心Fragment界面
 */
@RequiresPresenter(MyUzaiProFragmentPresenter.class)
public class MyUzaiProFragment extends MvpBaseFragment<MyUzaiProFragmentPresenter> implements
	 View.OnClickListener,PullToZoomScrollViewEx.OnHeadChangedListener {
	private String mobile;
	private View rootView;
	public AlertDialog alertDialog;
	private Button loginButton;
	public String fromPage;
	private CircleImageView headImage;
	private ImageView loginRightArrow;
	private int userLevel;
	/**
	 * Set only by refreshLoginState; it is false until the first resume with a network, and most
	 * onClick entries check it.
	 */
	private boolean loggedIn;
	private int templateId;
	private SharedPreferences loginPrefs;// 存储各种服务器返回的信息
	private RelativeLayout noLoginLayout;
	private RelativeLayout loginStatusLayout;
	private TextView signInText;
	private ImageView msgTipFlag;
	/**
	 * Sign-in URL from the latest successful user-info reply; the sign-in tap uses it only when
	 * signActivityUrl is empty.
	 */
	private String signUrl = "";
	/**
	 * Read once from the LoginStatus preferences in initViews; when not empty it is used instead
	 * of signUrl.
	 */
	private String signActivityUrl = "";
	private String memberClubUrl = "https://member.travel.example/hybrid/MemberCenter/index.html";
	/**
	 * Non-null only while the fragment is attached to an activity that implements
	 * UserInfoListener.
	 */
	private UserInfoListener userInfoListener;
	private RelativeLayout memberClubLayout;
	public TextView usernameText;
	public ImageView levelImage;
	private TextView unpaidCountText;
	private TextView unreviewedCountText;
	private TextView vouchersText;
	public RelativeLayout shareLayout;
	private GlideImageLoader imageLoader;
	private String headImgUrl;
	public View shareLine;
	@BindView(R.id.system_setting)
   ImageView systemSetting;
	@BindView(R.id.pull_scrollview)
	PullToZoomScrollViewEx pullScrollview;
	@BindView(R.id.my_uzai_headsetting)
	RelativeLayout myUzaiHeadsetting;
	private String sex;
	private String birthday;
	private String nickName;
	@BindView(R.id.system_msg)
	ImageView systemMsg;
	@BindView(R.id.system_msg_num)
	TextView systemMsgNum;
	private String email;
	private String userName;
	private CustomDialog customDialog;
	public Dialog popupDialog;
	/**
	 * Starts null; this class only reads it, in the share entry of onClick.
	 */
	public JSONObject shareInfo = null;
	/**
	 * Implemented by the hosting activity; it is called after a successful user-info reply has
	 * updated the views.
	 */
	public interface UserInfoListener{
		void   onUserInfoLoaded();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// With no parent container nothing is inflated, so binding, initViews and listener setup
		// are all skipped.
		if (container == null) {
			return null;
		} else {
			rootView = inflater.inflate(R.layout.my_uzai_layout, container, false);
			// Binding must come before initViews, which uses the bound scroll view, header layout
			// and icons.
			ButterKnife.bind(this,rootView);
			// Created here because handleUserInfo uses it to load the avatar.
			imageLoader = new GlideImageLoader(getContext());
			initViews();
			// Runs after initViews, because it registers listeners on fields that initViews
			// assigns.
			bindClickListeners();
			return rootView;
		}
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.trackPage(savedInstanceState,"启动页->首页",getString(R.string.ga_main_item_3));
		// fromPage is copied after trackPage and is the prefix of every "from" extra sent by
		// onClick, as in fromPage + "->" + a page name.
		fromPage = pageTitle;
	}
	@Override
	public void onAttach( Activity ctx) {
		super.onAttach(ctx);
		// The listener is kept only if the activity implements the interface; onDetach clears it
		// again.
		if(ctx instanceof UserInfoListener){
			userInfoListener = (UserInfoListener) getActivity();
		}
	}

	@Override
	public void onInternalScrollChanged(float f) {
		// Below 0.8 the plain icons show and the header background fades in with f, e.g. f = 0.5
		// gives (int) 127.5 = 127; from 0.8 to under 0.9 the red icons show, e.g. f = 0.85 gives
		// alpha 216.
		if ((f < 0.8) && (f >= 0.0F)) {
			systemSetting.setImageResource(R.drawable.system_setting);
			systemMsg.setImageResource(R.drawable.system_msg);
			// mutate() gives this view its own drawable state, so the alpha change does not reach
			// other users of the same background drawable.
			myUzaiHeadsetting.getBackground().mutate().setAlpha((int) (255 * f));
		} else if(((f < 0.9) && (f >= 0.8))){
			systemSetting.setImageResource(R.drawable.red_system_setting);
			systemMsg.setImageResource(R.drawable.red_system_msg);
			myUzaiHeadsetting.getBackground().mutate().setAlpha((int) (255 * f));
		}if(f >= 1){
			systemSetting.setImageResource(R.drawable.red_system_setting);
			systemMsg.setImageResource(R.drawable.red_system_msg);
			myUzaiHeadsetting.getBackground().mutate().setAlpha( 255);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that handleUserInfo no longer calls back into an activity the fragment has
		// left.
		userInfoListener = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 re-reads the login state whatever the result code is, so the views match
		// the stored state on return.
		if (requestCode == 0) {
			refreshLoginState();
		}

		// Non-OK results are only logged; nothing else reacts to them.
		if (resultCode != Activity.RESULT_OK) {
			LogUtil.i(tag, "requestCode = " + requestCode);
			LogUtil.i(tag, "resultCode = " + resultCode);
			LogUtil.i(tag, "data = " + data);
		}
	}

	/**
	 * Looks up the views that onClick and handleUserInfo use, sets their starting state and sizes
	 * the header; the scroll view content is set up first, and the lookups that follow search the
	 * whole rootView.
	 */
	private void initViews() {
		setupScrollViews(pullScrollview);
		noLoginLayout = rootView
				.findViewById(R.id.rl_no_login_status_layout);
		loginStatusLayout = rootView
				.findViewById(R.id.rl_login_status_layout);
		loginRightArrow = rootView
				.findViewById(R.id.al_login_right_arrow);
		loginButton = rootView
				.findViewById(R.id.personal_login_button);
		ViewEffectUtil.applyClickEffect(loginButton);
		// 显示消息图标
		msgTipFlag = rootView
				.findViewById(R.id.iv_my_uzai_msg_tip_flag);
		memberClubLayout = rootView.findViewById(R.id.layout_member_club);
		usernameText = rootView
				.findViewById(R.id.tv_my_uzai_username);
		levelImage = rootView
				.findViewById(R.id.tv_my_uzai_dengji);
		unpaidCountText = rootView
				.findViewById(R.id.btn_daifukuan_count);
		unreviewedCountText = rootView
				.findViewById(R.id.btn_daipingjia_count);
		vouchersText = rootView
				.findViewById(R.id.my_uzai_vouchers);
		headImage = rootView
				.findViewById(R.id.iv_my_uzai_user_head_img);
		signInText = rootView
				.findViewById(R.id.tv_my_uzai_coin_qiandao);
		shareLayout = rootView
				.findViewById(R.id.rl_my_uzai_share_layout);
		shareLine = rootView.findViewById(R.id.view_uzai_share_line);
		// app is taken from the activity's application context only when not already set;
		// loginPrefs on the next line needs it.
		if (app == null) {
			app = (BaseApplication) getActivity().getApplicationContext();
		}

		loginPrefs =  app.sharedPrefs;
		// The personal-info entry stays disabled, with its arrow hidden, until handleUserInfo
		// processes a successful reply.
		loginStatusLayout.setClickable(false);
		loginStatusLayout.setEnabled(false);
		loginRightArrow.setVisibility(View.GONE);
		ViewEffectUtil.applyClickEffect(systemSetting);
		ViewEffectUtil.applyClickEffect(signInText);
		// Read once per view creation; handleUserInfo can still make the sign-in text visible
		// later when the reply carries a sign URL.
		signActivityUrl = context.getSharedPreferences(
				"LoginStatus", Context.MODE_PRIVATE).getString("qiandaoUrl", "");
		if(TextUtils.isEmpty(signActivityUrl)){
			signInText.setVisibility(View.INVISIBLE);
		}else{
			signInText.setVisibility(View.VISIBLE);
		}
		int windowWidth = ImageUrlHelper.getInstance().getScreenWidth(getActivity());
		// The header keeps a 16:9 ratio, e.g. a width of 1080 gives 9 * 67.5 = 607.5, cast to 607.
		int headerHeight = (int) (9 * (windowWidth / 16f));
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(windowWidth, headerHeight);
		pullScrollview.setHeaderLayoutParams(headerParams);
		pullScrollview.setScrollListener(myUzaiHeadsetting,this);
		// The header background starts fully transparent, matching a scroll fraction of 0.
		myUzaiHeadsetting.getBackground().mutate().setAlpha(0);
	}
	private void bindClickListeners() {
		// Every view is registered with this fragment as its listener, so onClick tells them apart
		// by view id.
		setClickListener(loginStatusLayout, this);
        setClickListener(systemSetting, this);
		setClickListener(loginButton, this);
		setClickListener(rootView.findViewById(R.id.rl_my_uzai_my_attention_layout),
						this);
		setClickListener(rootView.findViewById(R.id.rl_my_uzai_coupon_layout),
						this);
		setClickListener(shareLayout, this);
        setClickListener(rootView.findViewById(R.id.rl_my_uzai_all_order_layout),
						this);
		setClickListener(
				rootView.findViewById(R.id.ll_left_bounding_layout), this);
        setClickListener(
				rootView.findViewById(R.id.ll_middle_bounding_layout),
						this);
		setClickListener(rootView.findViewById(R.id.rl_my_uzai_opinion_layout),
						this);
		setClickListener(rootView.findViewById(R.id.rl_my_uzai_my_contact_layout),
						this);
		setClickListener(
				rootView.findViewById(R.id.rl_my_uzai_my_jifen_layout), this);
		setClickListener(memberClubLayout, this);
		setClickListener(systemMsg, this);
		setClickListener(rootView.findViewById(R.id.system_about_uzai),
						this);
		setClickListener(signInText, this);
	}
	/**
	 * 初始化滚动视图
	 *
	 */
	private void setupScrollViews(PullToZoomScrollViewEx scrollView) {
		// 头部view
		LayoutInflater inflater = LayoutInflater.from(context);
		// The three layouts are inflated with no parent, and the setters below hand them to the
		// scroll view as header, zoom and content views.
		View headView = inflater.inflate(R.layout.my_uzai_head_top_view,
				null, false);

		// 伸展的view

		LayoutInflater inflater2 = LayoutInflater.from(context);
		View zoomView = inflater2.inflate(R.layout.my_uzai_zoom,
				null, false);
		// 条目view
		LayoutInflater inflater3 = LayoutInflater.from(context);
		View contentView = inflater3.inflate(R.layout.my_uzai_content_view,
				null, false);

		scrollView.setHeaderView(headView);
		scrollView.setZoomView(zoomView);
		scrollView.setScrollContentView(contentView);
	}


	/**
	 * @Description: 刷新当前界面的登录状态
	 *
	 */
	private void refreshLoginState() {
		// Reads the stored login state on each call; the logged-out branch also resets the avatar,
		// the counts and the message badge so values from an earlier session do not stay on
		// screen.
		loggedIn = UserInfoCheckUtil.ifLogin(context);
		if (loggedIn) {
			// app.loggedIn is only ever set to true here, never back to false.
			app.loggedIn = true;
			noLoginLayout.setVisibility(View.GONE);
			loginStatusLayout.setVisibility(View.VISIBLE);
		} else {
			headImage.setImageResource(R.drawable.my_uzai_head_view_head_img_default_icon);
			unpaidCountText.setVisibility(View.GONE);
			unreviewedCountText.setVisibility(View.GONE);
			vouchersText.setVisibility(View.GONE);
			noLoginLayout.setVisibility(View.VISIBLE);
			loginStatusLayout.setVisibility(View.GONE);
			systemMsgNum.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows or hides the message tip flag from stored values only; it makes no request of its own.
	 */
	public void updateMessageTip() {
		// A FlagType of 0, which is also the default when the key is missing, leaves the tip flag
		// unchanged.
		if (loginPrefs.getInt("FlagType", 0) != 0) {
			int msgCount = loginPrefs.getInt("MessageCount", 0);

			if (msgCount > 0) {
				msgTipFlag.setVisibility(View.VISIBLE);
			} else {
				msgTipFlag.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Applies one user-info reply to the fields, the preference files and the views.
	 */
	public void handleUserInfo(MyUzaiUserInfoReceive receive) {
		SharedPreferencesUtils prefs = new  SharedPreferencesUtils(context, "XMPP");
		// A null reply, or one without an error bean, is ignored.
		if (receive != null) {
			try {
				MyUzaiUserInfoReceive.ErrorMessageBean errorMessagebean = receive
						.getErrorMessage();
				if (errorMessagebean != null){
					// ID 0 means success, 1005 logs the user out, and any other ID shows the
					// server's message as a toast.
					switch (errorMessagebean.getID()) {
					case 0:
						MyUzaiUserInfoReceive.UserInfoBean userInfoBean = receive.getUserInfo();
						userName = userInfoBean.getUserName();
						prefs.putString("UserName", userName);
						userLevel = userInfoBean.getUserLevelNum();
						mobile = userInfoBean.getMobile();
						headImgUrl = userInfoBean.getHeadImg();
						prefs.putString("HeadImg", headImgUrl);
						sex = userInfoBean.getSex();
						birthday = userInfoBean.getBday();
						nickName = userInfoBean.getNickName();
						templateId = receive.getTemplateID();
						signUrl = receive.getSignURL();
						email = userInfoBean.getEmail();
						// Order and message counts go to CommentRecordPre and profile fields go to
						// LoginStatus; templateId and userLevel are stored as strings, e.g. level
						// 3 becomes "3".
						new SharedPreferencesUtils(context, "CommentRecordPre").putInt(
								"DaiFukuan", receive.getNoPay());
						new SharedPreferencesUtils(context, "CommentRecordPre")
								.putInt("CommentCount", receive.getNoEvaluate());
						new SharedPreferencesUtils(context,"CommentRecordPre").putInt("MessageCount", receive.getMessageCount());
						new SharedPreferencesUtils(context,"LoginStatus").putString("mobile",mobile);
						new SharedPreferencesUtils(context,"LoginStatus").putString("userName",userInfoBean.getRealName());
						new SharedPreferencesUtils(context,"LoginStatus").putString("nickname",nickName);
						new SharedPreferencesUtils(context,"LoginStatus").putString("qiandaoUrl",signUrl);
						new SharedPreferencesUtils(context,"LoginStatus").putString("utourid",String.valueOf(templateId));
						new SharedPreferencesUtils(getActivity(), "LoginStatus").putString("Email", email);
						new SharedPreferencesUtils(getActivity(), "LoginStatus").putString("UserLevelNum", userLevel + "");
						// This only ever makes the text visible; an empty signUrl leaves whatever
						// initViews chose.
						if(!TextUtils.isEmpty(signUrl)){
							signInText.setVisibility(View.VISIBLE);
						}
						// The nickname is preferred and the user name is the fallback; the
						// presenter shortens whichever is used.
						if(!TextUtils.isEmpty(nickName)){
							usernameText.setText(getPresenter().abbreviate(nickName));
						}else {
							usernameText.setText(getPresenter().abbreviate(userName));
						}

						// Levels 1 to 4 map to badge images; any other value keeps the badge
						// already shown.
						switch (userLevel) {
							case 1:
								levelImage.setImageResource(R.drawable.my_uzai_head_dengji1);
								break;

							case 2:
								levelImage.setImageResource(R.drawable.my_uzai_head_dengji2);
								break;

							case 3:
								levelImage.setImageResource(R.drawable.my_uzai_head_dengji3);
								break;

							case 4:
								levelImage.setImageResource(R.drawable.my_uzai_head_dengji4);
								break;

							default:
								break;
						}

						// e.g. getNoPay() of 2 shows "2", while zero or a negative count hides the
						// badge.
						if (receive.getNoPay() > 0) {
							// 待付款订单显示数量
							unpaidCountText.setVisibility(View.VISIBLE);
							unpaidCountText.setText(receive.getNoPay() + "");
						} else {
							// 没有待付款订单数量
							unpaidCountText.setVisibility(View.GONE);
						}

						if (receive.getNoEvaluate() > 0) {
							// 待评论订单显示数量
							unreviewedCountText.setVisibility(View.VISIBLE);
							unreviewedCountText.setText(receive.getNoEvaluate() + "");
						} else {
							// 没有待评论订单数量
							unreviewedCountText.setVisibility(View.GONE);
						}
						// An empty URL keeps the current image, which is the default icon set
						// while logged out.
						if(!TextUtils.isEmpty(headImgUrl)){
							imageLoader.loadImage(getActivity(), headImage,headImgUrl,R.drawable.my_uzai_head_view_head_img_default_icon);
						}
						if (receive.getMessageCount() > 0) {
							systemMsgNum.setVisibility(View.VISIBLE);
					    } else {
							systemMsgNum.setVisibility(View.GONE);
					    }
						// From this point the logged-in layout can open the personal-info screen.
						loginStatusLayout.setClickable(true);
						loginStatusLayout.setEnabled(true);
						loginRightArrow.setVisibility(View.VISIBLE);
						if(userInfoListener != null){
							// 用户信息加载完成后回调
							userInfoListener.onUserInfoLoaded();
						}
						break;

					// For an expired account the stored login data is cleared, and
					// refreshLoginState then switches to the logged-out layout.
					case 1005:
						ToastUtil.showToast(context, "您的账号已过期，请重新登录");
						UserInfoCheckUtil.clearLoginUserInfo(context);
						ActivityUtil.onLogout(getActivity());
						refreshLoginState();
						break;

					default:
						ToastUtil.showToast(context, errorMessagebean.getMessage());
						break;
				}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		NBSEventTrace.onClickEvent(view);
		// Most entries first drop fast repeat taps and check the network through the presenter,
		// then require loggedIn and show the presenter's error dialog if it is false; the about,
		// opinion and setting entries only apply the fast-tap guard, and sign-in skips the login
		// check.
		switch (view.getId()) {
			// 点击返回监听
			case R.id.left_btn:
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
				break;
			case R.id.right_btn:
				UserInfoCheckUtil.clearLoginUserInfo(context);
				ActivityUtil.onLogout(getActivity());
				refreshLoginState();
				break;
			case R.id.rl_my_uzai_all_order_layout:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					if (loggedIn) {
						intent = new Intent(context, OrderListNewActivity.class);
						// 订单列表 0:全部订单，1:待付款，2待使用，3:待评论，4:退款
						intent.putExtra("orderListType", 0);
						intent.putExtra("from", fromPage
								+ "->"+ getResources().getString(R.string.ga_order_list_page));
						startActivity(intent);
					} else {
						getPresenter().showErrorDialog();
					}
				}
				break;
			// 点击待付款区域触发
			case R.id.ll_left_bounding_layout:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					if (loggedIn) {
						intent = new Intent(context, OrderListNewActivity.class);
						// 订单列表 0:全部订单，1:待付款，2待使用，3:待评论，4:退款
						intent.putExtra("orderListType", 1);
						intent.putExtra("from", fromPage
								+ "->"+getResources().getString(R.string.ga_order_dfk_list_page));
						startActivity(intent);
					} else {
						getPresenter().showErrorDialog();
					}
				}
				break;
			// 点击待评论区域触发
			case R.id.ll_middle_bounding_layout:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					if (loggedIn) {
						intent = new Intent(context, OrderListNewActivity.class);
						// 订单列表 0:全部订单，1:待付款，2待使用，3:待评论，4:退款
						intent.putExtra("orderListType", 3);
						intent.putExtra("from", fromPage
								+ "->"+ getResources().getString(R.string.ga_order_dpj_list_page));
						startActivity(intent);
					} else {
						getPresenter().showErrorDialog();
					}
				}
				break;
			case R.id.personal_login_button:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					// The button stays disabled until onResume enables it again after a passing
					// network check.
					loginButton.setEnabled(false);
					ScreenUtil.getInstance().trackEvent("mc-home", "login", "login");
					com.ptmind.sdk.PtAgent.trackEvent(context, "会员中心-首页/立即登录/立即登录", null);
					// The login button opens the same presenter dialog that the gated entries show
					// when the user is logged out.
					getPresenter().showErrorDialog();
				}
				break;
			// 点击logindetail区域进入个人中心
			case R.id.rl_login_status_layout:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())&&loggedIn) {
					if (loggedIn) {// 已登陆
						intent = new Intent();
						intent.setClass(context,
								PersonalInfoActivity.class);
						intent.putExtra("from", fromPage);
						intent.putExtra("headImg", headImgUrl);
						intent.putExtra("name", nickName);
						intent.putExtra("sex", sex);
						intent.putExtra("birthday", birthday);
						intent.putExtra("dengji", userLevel);
						intent.putExtra("email", email);
						intent.putExtra("mobile", mobile);
						startActivity(intent);
					} else {
						getPresenter().showErrorDialog();
					}
				}
				break;
			// 点击签到区域进入签到
			case R.id.tv_my_uzai_coin_qiandao:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					intent = new Intent();
					intent.setClass(context, ActivityWebActivity.class);
					// The trimmed label text serves as both the page name in "from" and the title
					// of the web page.
					intent.putExtra("from", fromPage + "_" + signInText.getText().toString().trim());
					intent.putExtra("TopicsName", signInText.getText().toString().trim());
					// The URL read from preferences in initViews is used before signUrl from the
					// latest reply.
					if(!TextUtils.isEmpty(signActivityUrl)){
						intent.putExtra("ActivityUrl", signActivityUrl);
					}else{
						intent.putExtra("ActivityUrl", signUrl);
					}
					startActivity(intent);
				}
                break;
			// 进入会员俱乐部
			case R.id.layout_member_club:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					if (loggedIn) {
						if (!TextUtils.isEmpty(memberClubUrl)) {
							intent = new Intent(getActivity(), IndexWebActivityNew.class);
							// The result is kept in a local, so each tap starts from the base URL.
							String clubUrl = getPresenter().appendUserId(memberClubUrl);
							intent.putExtra("url", clubUrl);
							intent.putExtra("from", fromPage);
							startActivity(intent);
						}
					} else {
						getPresenter().showErrorDialog();
					}
				}
				break;
			// 我的积分
			case R.id.rl_my_uzai_my_jifen_layout:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					if (loggedIn) {
						intent = new Intent(context,
								MyJiFenInfoUi.class);
						// templateId comes from the latest successful reply and is 0 until one
						// arrives.
						intent.putExtra("TemplateID", templateId);
						intent.putExtra("from", fromPage + "->我的积分");
						startActivity(intent);
					} else {
						getPresenter().showErrorDialog();
					}
				}
                break;
			case R.id.rl_my_uzai_coupon_layout:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					if (loggedIn) {
						intent = new Intent();
						intent.setClass(context,
								VouchersListActivity.class);
						intent.putExtra("from", fromPage
								+ "->"+getResources().getString(R.string.ga_my_uzai_dyq));
						startActivity(intent);
					} else {
						getPresenter().showErrorDialog();
					}
				}
				break;

			case R.id.rl_my_uzai_share_layout:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					if (loggedIn) {
						try {
							intent = new Intent(getActivity(), ActivityWebActivity.class);
							// The user id from LoginStatus is parsed as a long and appended to the
							// redirect URL, e.g. id 12345 is added to its end; a missing id
							// becomes 0, and the share URL gets the cached mobile number.
							intent.putExtra("ActivityUrl", shareInfo.getString("ActivityRedirectUrl")
									+ Long.parseLong(context.getSharedPreferences("LoginStatus", Context.MODE_PRIVATE).getString("uzaiId", "0")));
							intent.putExtra("shareImage", shareInfo.getString("ActivityIconUrl"));
							intent.putExtra("shareContent", shareInfo.getString("ActivityDesc"));
							intent.putExtra("TopicsName", shareInfo.getString("ActivityTitle"));
							intent.putExtra("shareUrl", shareInfo.getString("ActivityShareUrl") + mobile);
							intent.putExtra("isShare", 1);
							startActivity(intent);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						getPresenter().showErrorDialog();
					}
				}
				break;
			case R.id.rl_my_uzai_my_contact_layout:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					if (loggedIn) {
						intent = new Intent();
						intent.setClass(context,
								MyContacts543Activity.class);
						intent.putExtra("from", fromPage);
						startActivity(intent);
					} else {
						getPresenter().showErrorDialog();
					}
				}
                break;
			case R.id.rl_my_uzai_my_attention_layout:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					if (loggedIn) {
						intent = new Intent();
						intent.setClass(context,
								MyCollectionsActivity.class);
						intent.putExtra("from", fromPage);
						startActivity(intent);
					} else {
						getPresenter().showErrorDialog();
					}
				}
                break;
			case R.id.system_about_uzai:// 关于
				if (!ClickUtil.isFastClick()) {
					intent = new Intent(context, SystemAboutActivity.class);// 关于我们
					intent.putExtra("from", fromPage + "->" +"关于我们");
					startActivity(intent);
				}
				break;
			case R.id.rl_my_uzai_opinion_layout:
				if (!ClickUtil.isFastClick()) {
					intent = new Intent();
					intent.setClass(context, GodShitsActivity.class);
					intent.putExtra("from", fromPage+
										"->"+getResources().getString(R.string.ga_my_uzai_uzaicn));
					startActivity(intent);
				}
				break;
			// 点击跳转到设置
			case R.id.system_setting:
				if (!ClickUtil.isFastClick()) {
					intent = new Intent();
					intent.setClass(context, SystemSettingActivity.class);
					intent.putExtra("userName", userName);
					intent.putExtra("from", fromPage + "->" + getResources().getString(R.string.ga_my_uzai_xtsz));
					startActivity(intent);
				}
				break;
			case R.id.system_msg:
				if (!ClickUtil.isFastClick()&&(getPresenter().checkNetwork())) {
					if (loggedIn) {
						// If the tip flag is showing, the presenter reloads the message state
						// before the list opens.
						if (msgTipFlag.isShown()) {
							getPresenter().loadSendMsgState();
						}
						intent = new Intent(context,
								MessageListActivity.class);
						intent.putExtra("from", fromPage+
								"->"+ getResources().getString(R.string.ga_my_uzai_xtxx));
						startActivity(intent);
					} else {
						getPresenter().showErrorDialog();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Without a network none of this runs, so loggedIn, the views and the disabled state of
		// the login button all keep their last values.
		if(getPresenter().checkNetwork()){
			// Login state is refreshed before the loggedIn check below, so user info is only
			// requested for a logged-in user.
			refreshLoginState();
			// 请求流量提醒状态
			getPresenter().loadLiuliangStatus();
			if (loggedIn) {
				getPresenter().loadUserInfo();
				getPresenter().loadSendMsgState();
				// This uses whatever the preferences hold now; it does not wait for the loads
				// above.
				updateMessageTip();
			}
			loginButton.setEnabled(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Open dialogs are dismissed whenever the screen leaves the foreground.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		if (popupDialog != null) {
			popupDialog.dismiss();
		}
		if (customDialog != null) {
			customDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// context is cleared here, so code that uses it must not run after the fragment is
		// destroyed.
		context = null;
		if (customDialog != null) {
			customDialog.dismiss();
			customDialog = null;
		}
	}


}
