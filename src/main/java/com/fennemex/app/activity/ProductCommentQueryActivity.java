/*
 * Shows a read-only view of the user's review for one order. It reads the order ID and product
 * name from the launching intent, sets up the views, then asks the server for the review, sending
 * DES-encrypted JSON built from login data in shared preferences. The network callback decrypts
 * and parses the reply and passes it to a Handler under message code 7, which fills in the comment
 * text with quote images, the uploaded pictures with a reward line, and five star rows. Handler
 * codes 2 and 3 carry errors and the request to show the progress dialog. The share button does
 * nothing until a reply has set the product URL, and onDestroy drops pending messages and nulls
 * the context so that a late callback returns early.
 */
package com.fennemex.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.mobile.core.http.event.IDataEvent;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.apshare.ShareEntryActivity;
import com.fennemex.app.http.ApiClient;
import com.fennemex.app.domain.CommentPictureDTO;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.demand.CommentOrderInfoDemand;
import com.fennemex.app.domain.receive.CommentOrderInfoReceive;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.TitleBarHelper;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.WebCookieHelper;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.glide.GlideImageLoader;

import java.util.List;

/**
 * 查询点评界面
 */
@NBSInstrumented
public class ProductCommentQueryActivity extends BaseForGAActivity {

    /**
     * Set to the activity itself and set to null in onDestroy; handleResponse checks it for null
     * so a reply that arrives after destruction stops before touching any views.
     */
    private Context context = ProductCommentQueryActivity.this;

    /**
     * Stays GONE from initViews until showComment has filled every section, so the user never sees
     * a half-filled page.
     */
    private RelativeLayout queryCommentMainLayout;
    //总体满意度
    private ImageView overallStar1, overallStar2, overallStar3, overallStar4, overallStar5;
    //交通
    private ImageView trafficStar1, trafficStar2, trafficStar3, trafficStar4, trafficStar5;
    //住宿
    private ImageView lodgingStar1, lodgingStar2, lodgingStar3, lodgingStar4, lodgingStar5;
    //导游
    private ImageView guideStar1, guideStar2, guideStar3,
            guideStar4, guideStar5;
    //客服
    private ImageView customerServiceStar1, customerServiceStar2, customerServiceStar3,
            customerServiceStar4, customerServiceStar5;

    //已上传图片的容器
    private LinearLayout uploadedPicLayout;
    /***
     * 布局加载器
     **/
    private LayoutInflater layoutInflater;
    /**
     * Created when the handler processes message code 3 and dismissed through
     * dismissProgressDialog; it stays null if no request was sent.
     */
    private Dialog progressDialog;
    /**
     * productTitleText also supplies the title and message text passed to the share flow.
     */
    TextView productTitleText, titleText;
    //发布的内容
    private TextView commentDescText, rewardInfoText;
    /**
     * Built in onCreate before loadData, because showComment uses it to load each picture
     * thumbnail.
     */
    private GlideImageLoader imageLoader;
    //订单id
    private long orderID;
    /**
     * Share button; besides user taps, the handler clicks it in code when the page was opened from
     * the edit screen.
     */
    private Button rightButton;
    /**
     * Set from the server reply in showComment; while it is null the share button's click handler
     * does nothing.
     */
    String productUrl;
    /**
     * Order ID as returned by the server, used as the share record ID; it is kept apart from
     * orderID, which comes from the intent.
     */
    int receivedOrderId;
    /**
     * Left pointing at the last picture after showComment's loop, so sharing uses the last
     * picture's image URL; it stays null when the review has no pictures.
     */
    CommentPictureDTO currentPicture;
    //是否是从编辑界面传过来的
    boolean isFromEdit;
    
    /**
     * Order matters: initViews must run before loadData because it reads orderID from the intent,
     * and requestCommentInfo puts that ID into the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass gets the page name from the "PageName" intent extra; the three-argument
        // onCreate belongs to BaseForGAActivity.
        super.onCreate(savedInstanceState, this.getIntent().getStringExtra("PageName"), null);
        // The layout is shared with the comment input screen; initViews hides its input-only
        // parts.
        this.setContentView(R.layout.publish_comment_layout);
        imageLoader = new GlideImageLoader(this);
        initViews();
        // The request runs on every onCreate, so the review is fetched again whenever the activity
        // is created.
        loadData();
    }


    /**
     * 点评详情数据加载
     */
    private void loadData(){
        // The only data source for this page is the single review request.
        requestCommentInfo();
    }

    /**
     * Builds the request, encrypts it, shows the progress dialog through the handler, then fires
     * the request. Any exception while encoding or sending becomes handler message code 2.
     */
    private void requestCommentInfo() {
        // Login data comes from the "LoginStatus" preferences: the user ID falls back to "0" and
        // the token to null when the user is not logged in.
        SharedPreferences preferences = context.getSharedPreferences("LoginStatus", MODE_PRIVATE);
        CommentOrderInfoDemand commentOrderInfoDemand = new CommentOrderInfoDemand();
        // Copies the shared client fields (start city, phone ID and version, client source) into
        // this request type one by one.
        CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
        commentOrderInfoDemand.setStartCity(commonRequestField.getStartCity());
        commentOrderInfoDemand.setPhoneID(commonRequestField.getPhoneID());
        commentOrderInfoDemand.setPhoneVersion(commonRequestField.getPhoneVersion());
        commentOrderInfoDemand.setClientSource(commonRequestField.getClientSource());
        // orderID was read from the intent in initViews and is 0 if the extra is missing.
        commentOrderInfoDemand.setOrderID(orderID);
        // Width and height read the same dimension resource, so the server is asked for square
        // thumbnails.
        int width = (int) context.getResources().getDimension(R.dimen.query_comment_thumbnail_width_height);
        int height = (int) context.getResources().getDimension(R.dimen.query_comment_thumbnail_width_height);
        commentOrderInfoDemand.setPictureHeight(height);
        commentOrderInfoDemand.setPictureWidth(width);
        commentOrderInfoDemand.setUserID(preferences.getString("uzaiId", "0"));
        commentOrderInfoDemand.setUzaiToken(preferences.getString("token", null));

        Gson gson = new Gson();
        // Serialises the request through an instrumented Gson wrapper; the resulting JSON is
        // encrypted before it is sent.
        String json = NBSGsonInstrumentation.toJson(gson, commentOrderInfoDemand);
        // A toast is shown only when both checks fail; if either reports a connection, the request
        // goes ahead.
        if (!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isWifiConnected(this)) {
            ToastUtil.showToast(context,
                    getResources().getString(R.string.network_exception));
        } else {
            try {

                // Code 3 asks the handler to show the progress dialog; the dialog appears when the
                // main looper processes the message, not at once.
                handler.sendEmptyMessage(3);
                // The JSON is UTF-8 encoded and DES-encrypted with the fixed key string;
                // networkCallback receives the reply.
                ApiClient.getInstance(context).getCommentOrderInfo(networkCallback,
                        DesCipher.desEncrypt(json.getBytes("UTF-8"), "YOUR_KEY"));
            } catch (Exception e) {
                // Wraps the exception in message code 2 so ExceptionUtil deals with it on the
                // handler.
                Message msgErrorResult = new Message();
                msgErrorResult.obj = e;
                msgErrorResult.what = 2;
                handler.sendMessage(msgErrorResult);
            }
        }
    }

    /**
     * 界面初始化
     */
    private void initViews() {
        // Binds views and reads the intent extras; it must run before any request or handler
        // message because those use these fields.
        titleText = (TextView) findViewById(R.id.middleTitle);
        titleText.setText("查看点评");
        
        // When true, the handler clicks the share button itself as soon as the review has been
        // shown.
        isFromEdit = getIntent().getBooleanExtra("IsFromCommenntEdit", false);
        
        productTitleText = (TextView) findViewById(R.id.tv_product_title);
        String productTitle = this.getIntent().getStringExtra("ProductName");
        // Trims the product name before showing it; the share text later trims the shown text
        // again.
        productTitleText.setText(productTitle.trim());

        rewardInfoText = (TextView) findViewById(R.id.tv_reward_info);
        // Defaults to 0 when the intent has no "OrderID" extra.
        orderID = this.getIntent().getLongExtra("OrderID", 0);
        Button backButton = (Button) findViewById(R.id.left_btn);
        backButton.setVisibility(View.VISIBLE);
        // Back clicks go to this activity's onClick, whose switch has only a default case, so the
        // superclass onClick handles them.
        backButton.setOnClickListener(this);

        rightButton = (Button) findViewById(R.id.right_btn);
        rightButton.setBackgroundResource(R.drawable.share_btn_selector);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // productUrl is set only in showComment, so taps before a successful reply, or
                // when the reply has no URL, do nothing.
                if (productUrl != null) {
                    ScreenUtil.getInstance().trackEvent("detail-comment", "share", "share");
                    com.ptmind.sdk.PtAgent.trackEvent(context, "查看点评页面/分享按钮", null);
                    // Stores the share data before starting the share screen: type 1, the server's
                    // order ID, the last picture's URL or null, the trimmed title, the URL, and a
                    // message made of title, URL and a prompt.
                    WebCookieHelper.saveShareData(ProductCommentQueryActivity.this,
                            1,
                            receivedOrderId + "", currentPicture == null ? null : currentPicture.getImageUrl(),
                            productTitleText.getText().toString().trim(), productUrl,
                            productTitleText.getText().toString().trim() + " " + productUrl + " 快来看看");

                    Intent intent = new Intent();
                    intent.setClass(context, ShareEntryActivity.class);
                    intent.putExtra("from", "分享界面");
                    // activityType 7 and the "from" label are read by ShareEntryActivity.
                    intent.putExtra("activityType", 7);
                    startActivity(intent);
                }
            }
        });
        // The main content is hidden until showComment finishes; the query layout is shown and
        // every input, picture-adding and share panel of the shared layout is hidden.
        queryCommentMainLayout = (RelativeLayout) findViewById(R.id.ll_query_comment_main_layout);
        queryCommentMainLayout.setVisibility(View.GONE);
        findViewById(R.id.ll_query_comment_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_input_comment_layout).setVisibility(View.GONE);
        findViewById(R.id.rl_input_comment_tip_layout).setVisibility(View.GONE);
        findViewById(R.id.pic_layout).setVisibility(View.GONE);
        findViewById(R.id.rl_input_comment_tip_layout).setVisibility(View.GONE);
        findViewById(R.id.addPicLayout).setVisibility(View.GONE);
        findViewById(R.id.comment_share_layout).setVisibility(View.GONE);

        // Shows the user's comment text with quote images around it.
        commentDescText = (TextView) findViewById(R.id.tv_comment_desc_text);
        //总体满意度
        LinearLayout totalLayout = (LinearLayout) findViewById(R.id.ll_total_layout);
        // Each rating row finds its five star views inside its own container, because the rows
        // reuse IDs that follow the pattern imageView_row_position.
        overallStar1 = (ImageView) totalLayout.findViewById(R.id.imageView_1_1);
        overallStar2 = (ImageView) totalLayout.findViewById(R.id.imageView_1_2);
        overallStar3 = (ImageView) totalLayout.findViewById(R.id.imageView_1_3);
        overallStar4 = (ImageView) totalLayout.findViewById(R.id.imageView_1_4);
        overallStar5 = (ImageView) totalLayout.findViewById(R.id.imageView_1_5);
        //交通
        LinearLayout jiaotong = (LinearLayout) findViewById(R.id.ll_jiaotong_layout);
        trafficStar1 = (ImageView) jiaotong.findViewById(R.id.imageView_2_1);
        trafficStar2 = (ImageView) jiaotong.findViewById(R.id.imageView_2_2);
        trafficStar3 = (ImageView) jiaotong.findViewById(R.id.imageView_2_3);
        trafficStar4 = (ImageView) jiaotong.findViewById(R.id.imageView_2_4);
        trafficStar5 = (ImageView) jiaotong.findViewById(R.id.imageView_2_5);
        //住宿
        LinearLayout zhusu = (LinearLayout) findViewById(R.id.ll_jiudian_layout);
        lodgingStar1 = (ImageView) zhusu.findViewById(R.id.imageView_3_1);
        lodgingStar2 = (ImageView) zhusu.findViewById(R.id.imageView_3_2);
        lodgingStar3 = (ImageView) zhusu.findViewById(R.id.imageView_3_3);
        lodgingStar4 = (ImageView) zhusu.findViewById(R.id.imageView_3_4);
        lodgingStar5 = (ImageView) zhusu.findViewById(R.id.imageView_3_5);
        //导游
        LinearLayout kefu = (LinearLayout) findViewById(R.id.ll_kefu_layout);
        // The guide stars are looked up inside the container held in the variable named kefu.
        guideStar1 = (ImageView) kefu.findViewById(R.id.imageView_4_1);
        guideStar2 = (ImageView) kefu.findViewById(R.id.imageView_4_2);
        guideStar3 = (ImageView) kefu.findViewById(R.id.imageView_4_3);
        guideStar4 = (ImageView) kefu.findViewById(R.id.imageView_4_4);
        guideStar5 = (ImageView) kefu.findViewById(R.id.imageView_4_5);
        //客服
        LinearLayout daoyou = (LinearLayout) findViewById(R.id.ll_daoyou_layout);
        // The customer service stars are looked up inside the container held in the variable named
        // daoyou.
        customerServiceStar1 = (ImageView) daoyou.findViewById(R.id.imageView_5_1);
        customerServiceStar2 = (ImageView) daoyou.findViewById(R.id.imageView_5_2);
        customerServiceStar3 = (ImageView) daoyou.findViewById(R.id.imageView_5_3);
        customerServiceStar4 = (ImageView) daoyou.findViewById(R.id.imageView_5_4);
        customerServiceStar5 = (ImageView) daoyou.findViewById(R.id.imageView_5_5);

        // Title bar setup runs after all views are bound.
        new TitleBarHelper(ProductCommentQueryActivity.this).init(this);
    }

    /**
     * 网络请求回调
     */
    IDataEvent<String> networkCallback = new IDataEvent<String>() {
        // The request's only callback; every reply goes through handleResponse.
        @Override
        public void onProcessFinish(int nResultCode, String strResult) {
            handleResponse(nResultCode, strResult);
        }

        // Dismisses the dialog, checks the outer reply, decrypts its content and posts the parsed
        // review as code 7. An empty reply, a code other than 1000 or empty content shows the
        // network error toast instead, and parse or decrypt errors become code 2.
        private void handleResponse(int nResultCode, String strResult) {
            // Set to null in onDestroy, so replies that arrive after the page is gone are ignored.
            if (context == null) {
                return;
            }
            /**隐藏 等待对话框**/
            dismissProgressDialog();
            // An empty or null reply string counts as a network error.
            if (!TextUtils.isEmpty(strResult)) {
                try {
                    // The outer reply is plain JSON; only its content field is encrypted.
                    CommonReceiveDTO commonReceive = JSON.parseObject(strResult, CommonReceiveDTO.class);
                    // 1000表示成功返回
                    if ((commonReceive != null) && (commonReceive.getMC() == 1000)) {
                        String jsonResult = commonReceive.getContent();// 获取加密的content
                        // Empty content with a success code is also treated as a network error.
                        if (jsonResult.length() > 0) {
                            // The decrypted text is the JSON form of CommentOrderInfoReceive.
                            jsonResult = DesCipher.desDecrypt(jsonResult);//解密内容
                            CommentOrderInfoReceive commentOrderInfoReceive = JSON.parseObject(jsonResult, CommentOrderInfoReceive.class);
                            // If parsing gives null, nothing is posted and no toast is shown, so
                            // the page stays hidden.
                            if (commentOrderInfoReceive != null) {
                                Message message = new Message();
                                message.what = 7;
                                message.obj = commentOrderInfoReceive;
                                // The update is posted to the handler instead of run directly, so
                                // the views are changed from the main looper.
                                handler.sendMessage(message);
                            }
                        } else {
                            ToastUtil.showToast(context,
                                    getResources().getString(R.string.network_exception));
                        }
                    } else {
                        ToastUtil.showToast(context,
                                getResources().getString(R.string.network_exception));
                    }
                } catch (Exception e) {
                    Message msgErrorResult = new Message();
                    msgErrorResult.obj = e;
                    msgErrorResult.what = 2;
                    handler.sendMessage(msgErrorResult);
                }
            } else {
                ToastUtil.showToast(context,
                        getResources().getString(R.string.network_exception));
            }

        }

    };

    /**
     * 在handler中处理
     */
    Handler handler = new Handler() {

        // Message codes: 2 carries an Exception for ExceptionUtil, 3 shows the progress dialog, 7
        // carries a CommentOrderInfoReceive to show. Any other code is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    if (msg.obj != null) {
                        // The progress dialog is passed in along with the exception; with no
                        // exception attached, nothing happens.
                        ExceptionUtil.handleException((Exception) msg.obj, ProductCommentQueryActivity.this, progressDialog);
                    }
                    break;
                case 7://接收到了点评信息
                    // Dismissed here as well as in handleResponse; the second call does nothing
                    // once the dialog is no longer showing.
                    dismissProgressDialog();

                    CommentOrderInfoReceive commentOrderInfo = (CommentOrderInfoReceive) msg.obj;
                    // The business result lives in the decrypted payload: an error ID of 0 means
                    // the review can be shown, and any other ID shows its message as a toast.
                    if (commentOrderInfo.getErrorMessage().getID() == 0) {
                        showComment(commentOrderInfo);
                        if (isFromEdit) {
                            // Opening from the edit screen goes straight into the share flow. This
                            // works because showComment has just set productUrl; if the URL is
                            // null, the click does nothing.
                            rightButton.performClick();
                        }
                    } else {
                        ToastUtil.showToast(context,
                                commentOrderInfo.getErrorMessage().getMessage());
                    }

                    break;

                case 3:// 显示等待对话框

                    // Replaces the reference each time, so showProgressDialog runs once for each
                    // request.
                    progressDialog = ToastUtil.showProgressDialog(ProductCommentQueryActivity.this);
                    break;

            }
        }

    };

    /**
     * 显示点评数据
     */
    private void showComment(CommentOrderInfoReceive commentOrderInfo) {
        // Fills every section from the reply and makes the main layout visible at the end. It also
        // sets the fields the share button reads: receivedOrderId, productUrl and currentPicture.
        receivedOrderId = commentOrderInfo.getOrderID();
        productUrl = commentOrderInfo.getProductUrl();

        String ydyText = commentOrderInfo.getUsrComment();

        SpannableString ss;

        // The text is wrapped as "/left " + comment + " /right", and image spans then cover the
        // two markers. The 6-character prefix is at indexes 0–5 and the comment starts at 6.
        ss = new SpannableString("/left " + ydyText + " /right");
        Drawable d = ContextCompat.getDrawable(getApplicationContext(), R.drawable.left_quotes);

        int width = 0;
        int height = d.getIntrinsicHeight();

        if (d != null) {
            width = d.getIntrinsicWidth();
        }

        // Bounds are the drawable's natural size, so the quote image is drawn at its own
        // dimensions inside the line.
        d.setBounds(0, 0, width, height);

        ImageSpan is = new ImageSpan(d);

        // Covers indexes 0 to 5, the five characters of "/left", and leaves the following space as
        // text.
        ss.setSpan(is, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // s is the comment length; the whole string is s + 13 characters long.
        int s = commentOrderInfo.getUsrComment().length();

        d = ContextCompat.getDrawable(getApplicationContext(), R.drawable.right_quotes);
        width = 0;
        height = d.getIntrinsicHeight();

        if (d != null) {
            width = d.getIntrinsicWidth();
        }

        d.setBounds(0, 0, width, height);

        is = new ImageSpan(d);

        // Covers s + 7 to s + 13, which is the six characters of "/right". For example, a
        // 4-character comment gives a 17-character string, and the span is 11 to 17.
        ss.setSpan(is, s + 5 + 8 - 6, s + 5 + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ss always holds at least the two markers, so the text is set whenever the view exists.
        if (commentDescText != null && !TextUtils.isEmpty(ss.toString()))
            commentDescText.setText(ss);

        //图片信息
        List<CommentPictureDTO> pictureDTOs = commentOrderInfo.getCommentImageList();

        // With no pictures, the reward line and the separator are hidden instead.
        if (pictureDTOs != null && pictureDTOs.size() > 0) {
            int picCount = pictureDTOs.size();
            // 20 U coins for each picture, capped at 100: 3 pictures give 60, while 5 or more give
            // 100.
            int titleRewardPoints = (picCount >= 5 ? 100 : picCount * 20);

            SpannableString titleSS = new SpannableString("共上传" +
                    picCount +
                    "张图片，" + "已奖励"
                    + titleRewardPoints + "U币");
            // "共上传" is 3 characters, so the picture count is colored red from index 3. For 3
            // pictures the text is "共上传3张图片，已奖励60U币" and the count covers 3 to 4.
            titleSS.setSpan(new ForegroundColorSpan(Color.RED), 3,
                    3 + ("" + picCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The reward starts after the count and the 7 characters "张图片，已奖励". In the 3-picture
            // example, 3 + 1 + 7 = 11, so the red span is 11 to 13, covering "60".
            titleSS.setSpan(new ForegroundColorSpan(Color.RED), 3 + ("" + picCount).length() + 7,
                    3 + ("" + picCount).length() + 7 + ("" + titleRewardPoints).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rewardInfoText.setText(titleSS);

            // The inflater is obtained only when there are pictures to inflate rows for.
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            uploadedPicLayout = (LinearLayout) findViewById(R.id.ll_uploaded_pic_layout1);
            uploadedPicLayout.setVisibility(View.VISIBLE);

            // Each picture gets its own inflated row, and currentPicture ends on the last one.
            for (int i = 0; i < picCount; i++) {
                // Inflated with no parent, so the row's root layout parameters are not applied
                // before addView.
                View view = layoutInflater.inflate(R.layout.upload_pic_layout, null);
                currentPicture = pictureDTOs.get(i);
                ImageView img = (ImageView) view.findViewById(R.id.iv_travel_img);
                // Rows with an empty URL keep whatever image the layout gives the ImageView;
                // otherwise Glide shows the placeholder until the image loads.
                if (!TextUtils.isEmpty(currentPicture.getImageUrl())) {
                    imageLoader.loadUrlInActivityWithPlaceholder(ProductCommentQueryActivity.this, img,
                            currentPicture.getImageUrl(), R.drawable.default_product_img_bg);
                }
                // The row layout also serves the edit screen; here the editable description is
                // hidden and the read-only text is shown.
                View modifyDescView = view.findViewById(R.id.et_pic_desc_text);
                modifyDescView.setVisibility(View.GONE);

                TextView picDescText = (TextView) view.findViewById(R.id.tv_pic_desc_text);
                picDescText.setVisibility(View.VISIBLE);
                // A null or all-whitespace remark shows the fallback text "此图片暂无描述".
                if (currentPicture.getImageRemark() != null && currentPicture.getImageRemark().trim().length() > 0) {
                    picDescText.setText(currentPicture.getImageRemark());
                } else {
                    picDescText.setText("此图片暂无描述");
                }

                // A dotted separator goes before every row except the first, so 3 pictures give
                // row, line, row, line, row.
                if (i >= 1) {
                    ImageView moreView = new ImageView(ProductCommentQueryActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.bottomMargin = 5;
                    params.topMargin = 10;
                    moreView.setBackgroundResource(R.drawable.dotted_line_separators);
                    moreView.setLayoutParams(params);
                    uploadedPicLayout.addView(moreView);
                }
                uploadedPicLayout.addView(view);
            }
        }else {
        	/**没有图片信息的情况下隐藏奖励信息和分隔线*/
        	rewardInfoText.setVisibility(View.GONE);
        	// Hides the separator that sits with the reward line.
        	findViewById(R.id.line_separate).setVisibility(View.GONE);
        }

        //总体满意
        if (commentOrderInfo.getUsrSatisfactionLevelStar() == 1) {
            overallStar1.setBackgroundResource(R.drawable.star_on);
            overallStar2.setBackgroundResource(R.drawable.star_off);
            overallStar3.setBackgroundResource(R.drawable.star_off);
            overallStar4.setBackgroundResource(R.drawable.star_off);
            overallStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getUsrSatisfactionLevelStar() == 2) {
            overallStar1.setBackgroundResource(R.drawable.star_on);
            overallStar2.setBackgroundResource(R.drawable.star_on);
            overallStar3.setBackgroundResource(R.drawable.star_off);
            overallStar4.setBackgroundResource(R.drawable.star_off);
            overallStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getUsrSatisfactionLevelStar() == 3) {
            overallStar1.setBackgroundResource(R.drawable.star_on);
            overallStar2.setBackgroundResource(R.drawable.star_on);
            overallStar3.setBackgroundResource(R.drawable.star_on);
            overallStar4.setBackgroundResource(R.drawable.star_off);
            overallStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getUsrSatisfactionLevelStar() == 4) {
            overallStar1.setBackgroundResource(R.drawable.star_on);
            overallStar2.setBackgroundResource(R.drawable.star_on);
            overallStar3.setBackgroundResource(R.drawable.star_on);
            overallStar4.setBackgroundResource(R.drawable.star_on);
            overallStar5.setBackgroundResource(R.drawable.star_off);
        } else {
            overallStar1.setBackgroundResource(R.drawable.star_on);
            overallStar2.setBackgroundResource(R.drawable.star_on);
            overallStar3.setBackgroundResource(R.drawable.star_on);
            overallStar4.setBackgroundResource(R.drawable.star_on);
            overallStar5.setBackgroundResource(R.drawable.star_on);
        }

        //交通
        if (commentOrderInfo.getTrafficScore() == 1) {
            trafficStar1.setBackgroundResource(R.drawable.star_on);
            trafficStar2.setBackgroundResource(R.drawable.star_off);
            trafficStar3.setBackgroundResource(R.drawable.star_off);
            trafficStar4.setBackgroundResource(R.drawable.star_off);
            trafficStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getTrafficScore() == 2) {
            trafficStar1.setBackgroundResource(R.drawable.star_on);
            trafficStar2.setBackgroundResource(R.drawable.star_on);
            trafficStar3.setBackgroundResource(R.drawable.star_off);
            trafficStar4.setBackgroundResource(R.drawable.star_off);
            trafficStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getTrafficScore() == 3) {
            trafficStar1.setBackgroundResource(R.drawable.star_on);
            trafficStar2.setBackgroundResource(R.drawable.star_on);
            trafficStar3.setBackgroundResource(R.drawable.star_on);
            trafficStar4.setBackgroundResource(R.drawable.star_off);
            trafficStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getTrafficScore() == 4) {
            trafficStar1.setBackgroundResource(R.drawable.star_on);
            trafficStar2.setBackgroundResource(R.drawable.star_on);
            trafficStar3.setBackgroundResource(R.drawable.star_on);
            trafficStar4.setBackgroundResource(R.drawable.star_on);
            trafficStar5.setBackgroundResource(R.drawable.star_off);
        } else {
            trafficStar1.setBackgroundResource(R.drawable.star_on);
            trafficStar2.setBackgroundResource(R.drawable.star_on);
            trafficStar3.setBackgroundResource(R.drawable.star_on);
            trafficStar4.setBackgroundResource(R.drawable.star_on);
            trafficStar5.setBackgroundResource(R.drawable.star_on);
        }

        //住宿
        if (commentOrderInfo.getLodgingScore() == 1) {
            lodgingStar1.setBackgroundResource(R.drawable.star_on);
            lodgingStar2.setBackgroundResource(R.drawable.star_off);
            lodgingStar3.setBackgroundResource(R.drawable.star_off);
            lodgingStar4.setBackgroundResource(R.drawable.star_off);
            lodgingStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getLodgingScore() == 2) {
            lodgingStar1.setBackgroundResource(R.drawable.star_on);
            lodgingStar2.setBackgroundResource(R.drawable.star_on);
            lodgingStar3.setBackgroundResource(R.drawable.star_off);
            lodgingStar4.setBackgroundResource(R.drawable.star_off);
            lodgingStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getLodgingScore() == 3) {
            lodgingStar1.setBackgroundResource(R.drawable.star_on);
            lodgingStar2.setBackgroundResource(R.drawable.star_on);
            lodgingStar3.setBackgroundResource(R.drawable.star_on);
            lodgingStar4.setBackgroundResource(R.drawable.star_off);
            lodgingStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getLodgingScore() == 4) {
            lodgingStar1.setBackgroundResource(R.drawable.star_on);
            lodgingStar2.setBackgroundResource(R.drawable.star_on);
            lodgingStar3.setBackgroundResource(R.drawable.star_on);
            lodgingStar4.setBackgroundResource(R.drawable.star_on);
            lodgingStar5.setBackgroundResource(R.drawable.star_off);
        } else {
            lodgingStar1.setBackgroundResource(R.drawable.star_on);
            lodgingStar2.setBackgroundResource(R.drawable.star_on);
            lodgingStar3.setBackgroundResource(R.drawable.star_on);
            lodgingStar4.setBackgroundResource(R.drawable.star_on);
            lodgingStar5.setBackgroundResource(R.drawable.star_on);
        }

        //导游
        if (commentOrderInfo.getGuideScore() == 1) {
            guideStar1.setBackgroundResource(R.drawable.star_on);
            guideStar2.setBackgroundResource(R.drawable.star_off);
            guideStar3.setBackgroundResource(R.drawable.star_off);
            guideStar4.setBackgroundResource(R.drawable.star_off);
            guideStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getGuideScore() == 2) {
            guideStar1.setBackgroundResource(R.drawable.star_on);
            guideStar2.setBackgroundResource(R.drawable.star_on);
            guideStar3.setBackgroundResource(R.drawable.star_off);
            guideStar4.setBackgroundResource(R.drawable.star_off);
            guideStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getGuideScore() == 3) {
            guideStar1.setBackgroundResource(R.drawable.star_on);
            guideStar2.setBackgroundResource(R.drawable.star_on);
            guideStar3.setBackgroundResource(R.drawable.star_on);
            guideStar4.setBackgroundResource(R.drawable.star_off);
            guideStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getGuideScore() == 4) {
            guideStar1.setBackgroundResource(R.drawable.star_on);
            guideStar2.setBackgroundResource(R.drawable.star_on);
            guideStar3.setBackgroundResource(R.drawable.star_on);
            guideStar4.setBackgroundResource(R.drawable.star_on);
            guideStar5.setBackgroundResource(R.drawable.star_off);
        } else {
            guideStar1.setBackgroundResource(R.drawable.star_on);
            guideStar2.setBackgroundResource(R.drawable.star_on);
            guideStar3.setBackgroundResource(R.drawable.star_on);
            guideStar4.setBackgroundResource(R.drawable.star_on);
            guideStar5.setBackgroundResource(R.drawable.star_on);
        }

        //客服
        if (commentOrderInfo.getCustomerServiceScore() == 1) {
            customerServiceStar1.setBackgroundResource(R.drawable.star_on);
            customerServiceStar2.setBackgroundResource(R.drawable.star_off);
            customerServiceStar3.setBackgroundResource(R.drawable.star_off);
            customerServiceStar4.setBackgroundResource(R.drawable.star_off);
            customerServiceStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getCustomerServiceScore() == 2) {
            customerServiceStar1.setBackgroundResource(R.drawable.star_on);
            customerServiceStar2.setBackgroundResource(R.drawable.star_on);
            customerServiceStar3.setBackgroundResource(R.drawable.star_off);
            customerServiceStar4.setBackgroundResource(R.drawable.star_off);
            customerServiceStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getCustomerServiceScore() == 3) {
            customerServiceStar1.setBackgroundResource(R.drawable.star_on);
            customerServiceStar2.setBackgroundResource(R.drawable.star_on);
            customerServiceStar3.setBackgroundResource(R.drawable.star_on);
            customerServiceStar4.setBackgroundResource(R.drawable.star_off);
            customerServiceStar5.setBackgroundResource(R.drawable.star_off);
        } else if (commentOrderInfo.getCustomerServiceScore() == 4) {
            customerServiceStar1.setBackgroundResource(R.drawable.star_on);
            customerServiceStar2.setBackgroundResource(R.drawable.star_on);
            customerServiceStar3.setBackgroundResource(R.drawable.star_on);
            customerServiceStar4.setBackgroundResource(R.drawable.star_on);
            customerServiceStar5.setBackgroundResource(R.drawable.star_off);
        } else {
            customerServiceStar1.setBackgroundResource(R.drawable.star_on);
            customerServiceStar2.setBackgroundResource(R.drawable.star_on);
            customerServiceStar3.setBackgroundResource(R.drawable.star_on);
            customerServiceStar4.setBackgroundResource(R.drawable.star_on);
            customerServiceStar5.setBackgroundResource(R.drawable.star_on);
        }
        //显示信息
        queryCommentMainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Back clicks arrive here; no view ID is handled locally, so everything goes to the
     * superclass.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    /**
     * 布局中点评图片的点击回调，不做处理
     */
    public void clickForPic(View v) {

    }

    /**
     * Pending handler messages are removed first, so a queued code 7 or 3 cannot reach the views
     * nulled below. Setting context to null also makes handleResponse return early for a reply
     * that arrives later.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        context = null;
        overallStar1 = null;
        overallStar2 = null;
        overallStar3 = null;
        overallStar4 = null;
        overallStar5 = null;
        trafficStar1 = null;
        trafficStar2 = null;
        trafficStar3 = null;
        trafficStar4 = null;
        trafficStar5 = null;
        lodgingStar1 = null;
        lodgingStar2 = null;
        lodgingStar3 = null;
        lodgingStar4 = null;
        lodgingStar5 = null;
        guideStar1 = null;
        guideStar2 = null;
        guideStar3 = null;
        guideStar4 = null;
        guideStar5 = null;
        customerServiceStar1 = null;
        customerServiceStar2 = null;
        customerServiceStar3 = null;
        customerServiceStar4 = null;
        customerServiceStar5 = null;
        uploadedPicLayout = null;
        layoutInflater = null;
        progressDialog = null;
        queryCommentMainLayout = null;
        commentDescText = null;
    }

    /**
     * Only passes the call to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only passes the call to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /***
     * 隐藏对话框
     ***/
    private void dismissProgressDialog() {
        // Does nothing when no dialog was created or it is already dismissed, so both
        // handleResponse and handler code 7 can call it for the same reply.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
