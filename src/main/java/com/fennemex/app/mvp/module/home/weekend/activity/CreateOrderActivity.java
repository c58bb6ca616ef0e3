/*
 * Drives the order form for a bundle of rooms, tickets and meals. The product comes in through the
 * intent, and onRuleLoaded turns the presenter's loaded rule into selectable item rows, contact
 * and traveler input blocks and a refund note. Selection state sits on the item DTOs (selected
 * flag and dates) and, in parallel, on RadioButton vectors. Page-level fields hold the chosen
 * dates, copy count and unit price that the total, the detail popup and the order all read. Date
 * and contact choices come back from CalendarActivity and the system picker through
 * onActivityResult by request code. On submit, validateAndSubmit copies the chosen items,
 * validates the guest forms, checks login and asks the presenter to create the order;
 * onOrderCreated then hands a summary to the payment screen.
 */
package com.fennemex.app.mvp.module.home.weekend.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fennemex.app.R;
import com.fennemex.app.activity.webOrPay.OrderPayYaochufaActivity;
import com.fennemex.app.domain.CommonResponseField;
import com.fennemex.app.domain.FoodDetailYCFDTO;
import com.fennemex.app.domain.GuestDetailYCFDTO;
import com.fennemex.app.domain.ProductChoiceRuleYCFDTO;
import com.fennemex.app.domain.ProductConstraintYCFDTO;
import com.fennemex.app.domain.ProductReserveRuleYCFDTO;
import com.fennemex.app.domain.RoomDetailYCFDTO;
import com.fennemex.app.domain.TicketDetailYCFDTO;
import com.fennemex.app.domain.YaochufaRuleSupplementDTO;
import com.fennemex.app.domain.receive.OrderInfoYCF;
import com.fennemex.app.domain.receive.OrderInfoYCFEntity;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.YaochufaProductListDTO;
import com.fennemex.app.mvp.module.home.weekend.presenter.CreateOrderPresenter;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LoginUtil;
import com.fennemex.app.util.UserInfoCheckUtil;
import com.fennemex.app.util.PayManager;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * 填写订单界面
 */
@com.jude.beam.bijection.RequiresPresenter(CreateOrderPresenter.class)
@NBSInstrumented
public class CreateOrderActivity extends MvpBaseActivity<CreateOrderPresenter> implements OnClickListener {

    //当前上下文
    private final Context activityContext = this;

    //头布局元素
    @BindView(R.id.left_btn)
    Button leftBtn;

    @BindView(R.id.middleTitle)
    TextView middleTitle;//标题title

    @BindView(R.id.iv_tel_btn)
    ImageView telBtn;

    //加载失败
    @BindView(R.id.layout_no_data)//产品数据不存在时的布局
            RelativeLayout layout_no_data;

    @BindView(R.id.img_reload_data)//重新加载的button
            ImageView img_reload_data;

    /**
     * Real content area. showRuleState shows it together with foot_bar_ll, while showNoRuleState
     * and showLoadingState hide both; showNoRuleState also reveals layout_no_data with its reload
     * button.
     */
    @BindView(R.id.has_data_ll)//真正数据展示的layout
            LinearLayout has_rule_data_ll;

    //酒店套餐
    @BindView(R.id.create_order_hotle)//酒店名字
            TextView hotle_tv;

    @BindView(R.id.create_order_places)
    TextView place_tv;

    @BindView(R.id.create_order_pre_minus)//减少
            TextView pre_num_minus_btn;

    @BindView(R.id.create_order_pre_add)//增加
            TextView pre_num_add_btn;

    /**
     * Displays personCount. onRuleLoaded sets it to the minimum, and the minus and plus handlers
     * in onClick rewrite it after each change.
     */
    @BindView(R.id.create_order_pre_num)//预定份数
            TextView pre_num_tv;

    @BindView(R.id.rooms_img_icon)//房型的icon
            ImageView roomsImgIcon;
    @BindView(R.id.rooms_choice_rule)
    TextView rooms_choice_rule_tv;//房型的规则限制

    /**
     * Its label flips between R.string.add, set by resetRoomSelection, and R.string.change, set
     * once a stay is picked. places_time_btn and dinner_time_btn follow the same pattern through
     * their own reset and set methods.
     */
    @BindView(R.id.create_order_ruzhu_days_change)//改变入住天数的规则
            TextView ruzhu_time_btn;

    @BindView(R.id.create_order_ruzhu_start_time)//入住开始日期
            TextView ruzhu_start_time_tv;

    @BindView(R.id.create_order_ruzhu_end_time)
    TextView ruzhu_end_time_tv;//入住结束日期

    @BindView(R.id.create_order_ruzhu_days)
    TextView ruzhu_days_tv;//总共入住几天

    /**
     * Receives one inflated create_order_rule_items row per room from renderRoomRules. The row
     * index is stored as the radio's tag, and that tag is how click handlers find the matching DTO
     * in roomItems.
     */
    @BindView(R.id.create_order_ruzhu_rooms_list)
    LinearLayout rooms_list_ll;//多条房型列表

    @BindView(R.id.rooms_ll)
    LinearLayout rooms_ll;//房型的主ll

    //景点套餐
    @BindView(R.id.places_choice_rule)
    TextView places_choice_rule_tv;//景点的选择规则

    @BindView(R.id.create_order_places_tiem_change)//景点日期改变
            TextView places_time_btn;

    @BindView(R.id.create_order_places_time)//景点选择的日期
            TextView places_time_tv;

    @BindView(R.id.create_order_places_list)//景点的列表
            LinearLayout places_list_ll;

    @BindView(R.id.places_ll)//景点的主ll
            LinearLayout places_ll;

    //餐饮套餐
    @BindView(R.id.dinners_choice_rule)
    TextView dinner_choice_rule_tv;//餐饮选择规则

    @BindView(R.id.create_order_dinner_time_change)//餐饮改变时间
            TextView dinner_time_btn;

    @BindView(R.id.create_order_dinner_time)//餐饮选择日期
            TextView dinner_time_tv;

    @BindView(R.id.create_order_dinner_list)//餐饮列表
            LinearLayout dinners_list_ll;

    @BindView(R.id.dinners_ll)//餐饮view
            LinearLayout dinners_ll;

    /**
     * 联系人
     */
    @BindView(R.id.create_order_add_contacts)
    TextView createOrderAddContacts;//从通讯录添加联系人

    /**
     * 联系人信息ll
     */
    @BindView(R.id.create_order_add_contacts_infor_ll)
    LinearLayout add_contacts_infor_ll;

    /**
     * 出行人模块
     */
    @BindView(R.id.create_order_travler_ll)
    LinearLayout travler_ll;//出行人的总ll

    /**
     * Each child is one traveler block, and the travelerViews vector holds that block's input list
     * at the same position. addTravelerViews and removeTravelerViews change both from the end,
     * which keeps them aligned.
     */
    @BindView(R.id.create_order_travler_infor_ll)
    LinearLayout travler_infor_ll;//出行人信息的ll

    //退订说明
    @BindView(R.id.create_order_tuiding_ll)//退订说明的布局
            LinearLayout tuiding_ll;

    @BindView(R.id.create_order_tuiding)//退订说明的内容
            TextView tuiding_tv;

    //订单详情与总价

    @BindView(R.id.foot_bar)
    LinearLayout foot_bar_ll;

    @BindView(R.id.create_order_order_detail)
    TextView order_detail_tv;//订单详情按钮

    /**
     * Rendered by updateTotalPrice as a styled string. Callers pass personCount times unitPrice,
     * except initView, which passes unitPrice while personCount is still its default of 1.
     */
    @BindView(R.id.create_order_total_money)
    TextView total_money_tv;//总价的显示

    @BindView(R.id.create_order_submit_order)
    TextView submit_order_tv;//提交订单的按钮

    /**
     * Parsed with Long.valueOf from the product ID in initView. It is sent to CalendarActivity as
     * ProductID and copied into the pay summary.
     */
    public long productId;//产品id
    /**
     * Raw reserve rules from the presenter. onRuleLoaded splits them by person type: 0 goes to
     * contactReserveRule and 1 to travelerReserveRule, with a later entry of the same type
     * replacing an earlier one.
     */
    private List<ProductReserveRuleYCFDTO> reserveRules;
    private ProductReserveRuleYCFDTO contactReserveRule;
    private ProductReserveRuleYCFDTO travelerReserveRule;
    /**
     * Stay start and end with the bracketed part removed by trimDateLabel, and empty after
     * resetRoomSelection. When the product has no rooms, onDatePicked sets both to the ticket or
     * meal date, so they can hold the same day.
     */
    public String checkInDate;//入住开始时间
    public String checkOutDate;//入住结束时间
    private ProductChoiceRuleYCFDTO choiceRule;
    private Dialog loadingDialog;
    private AlertDialog errorDialog;
    /**
     * Price of one copy of the whole bundle. It starts as the product's minimum price rounded up
     * to two decimals, is replaced by the calendar's allprice result, and falls back to basePrice
     * when a selection is cleared. Every total shown is personCount times this value.
     */
    public double unitPrice;//单价多少钱,不算晚数
    /**
     * Nights returned by the room calendar; 0 until picked or after a reset. Ticket and meal
     * quantities are scaled by nightCount / baseNights with integer division, so 5 nights on a
     * 2-night base counts as 2.
     */
    public int nightCount;//入住晚数
    /**
     * Choice counts say how many items of each kind must be selected; option counts say how many
     * exist to pick from. With choice 2 and option 3, the first two rows start selected and a
     * third pick is refused with a toast. A count of 0 for options hides that section.
     */
    private int roomChoiceNum = 0;//房型推荐数量
    private int ticketChoiceNum = 0;//门票推荐选择数量
    private int foodChoiceNum = 0;//餐饮推荐选择数量
    private int roomOptionNum = 0;//房型可选数量
    private int ticketOptionNum = 0;//门票可选数量
    private int foodOptionNum = 0;//餐饮可选数量
    /**
     * Room, ticket and meal DTOs built from the constraint list in onRuleLoaded. Their selected
     * flags and dates are the live selection state, mirrored by the selected state of the matching
     * radios.
     */
    private List<RoomDetailYCFDTO> roomItems = new ArrayList<RoomDetailYCFDTO>();//房型数据
    private List<TicketDetailYCFDTO> ticketItems = new ArrayList<TicketDetailYCFDTO>();//门票数据
    private List<FoodDetailYCFDTO> foodItems = new ArrayList<FoodDetailYCFDTO>();//餐饮数据

    //已选中的规则
    public List<RoomDetailYCFDTO> selectedRooms = new ArrayList<RoomDetailYCFDTO>();//已选的房型
    /**
     * These lists, like selectedRooms above, hold copies of the chosen items. validateAndSubmit
     * clears and rebuilds them on each submit, with quantities already multiplied by personCount
     * (and, for tickets and meals, by the night multiplier); onOrderCreated reads them to build
     * the pay summary.
     */
    public List<TicketDetailYCFDTO> selectedTickets = new ArrayList<TicketDetailYCFDTO>();//已选的门票
    public List<FoodDetailYCFDTO> selectedFoods = new ArrayList<FoodDetailYCFDTO>();//已选的餐饮

    /**
     * 上一页传递过来的产品信息
     */
    private YaochufaProductListDTO productInfo;
    public String hotelName = "";//酒店名字
    /**
     * Copies ordered. It starts at 1, is set to minPersons by onRuleLoaded, and is kept within
     * minPersons and maxPersons by the plus and minus handlers.
     */
    public int personCount = 1;//预定多少人,默认一个人
    /**
     * Upper bound for personCount, where 0 means no limit. The plus handler checks this case
     * first.
     */
    private int maxPersons = 1;//反馈每次订单最多订购的份数，如果为0表示不限制
    /**
     * Lower bound for personCount. A rule value of 0 is turned into 1 in onRuleLoaded, so the
     * count never starts at zero.
     */
    private int minPersons = 1;//反馈每次订单最少订购的份数
    /**
     * Night limits from the rule. They are used here only as the MaxNight and MinNight extras for
     * the room calendar.
     */
    private int maxNights = 0;//最多入住几晚
    private int minNights = 0;//最少入住几晚
    /**
     * Base night count taken from the room constraints. onRuleLoaded overwrites it for each room
     * constraint, so the last room's value wins, and it turns 0 into 1 so the value can serve as a
     * divisor.
     */
    private int baseNights = 1;//基准夜，入住几晚为必选，默认1
    /**
     * Trimmed ticket and meal dates, empty after their reset. onOrderCreated writes them as both
     * check-in and check-out of each ticket or meal line.
     */
    public String placesDate;//景点的日期
    public String dinnerDate;//餐饮的日期
    public String productName;//产品名字
    /**
     * The rounded starting price. It is kept so unitPrice can be restored when the user deselects
     * an item and the calendar price no longer applies.
     */
    private double basePrice;//初始价格

    /**
     * 退订说明等补充规则
     */
    private YaochufaRuleSupplementDTO ruleSupplement;
    /**
     * Result of collectGuest over contactViews at submit time. Null means validation failed, and
     * submit stops.
     */
    public GuestDetailYCFDTO contactGuest;//联系人

    /**
     * 出行人集合
     */
    public List<GuestDetailYCFDTO> travelerGuests;

    /**
     * Field kind ids. They are set as the EditText view id in buildTextField and
     * buildCredentialField, and collectGuest and onContactPicked switch on the same values 0, 1,
     * 2, 3 and 5. Changing one here means changing those switch cases too.
     */
    private int englishNameId = 0;//英文姓名
    private int chineseNameId = 1;//中文姓名
    private int mobileId = 2;//手机号
    private int emailId = 3;//邮箱
    private int credentialId = 5;//证件
    private String extraText = "";

    /**
     * The order detail popup, built anew by each showOrderDetailPopup call. The code paths here
     * that dismiss it also set it to null.
     */
    private PopupWindow orderDetailPopup;//订单详情pop 点击订单详情时候用的

    /**
     * Used when the order detail button is tapped, to tell whether the soft keyboard must be
     * hidden first.
     */
    private InputMethodManager inputMethodManager;

    //设置联系人信息的输入框
    private Vector<View> contactViews = new Vector<View>(); //vector带有锁，比ArrayList安全

    //设置出行人信息的输入框
    private Vector<Vector<View>> travelerViews = new Vector<Vector<View>>();

    //房型列表中的所有radio
    private Vector<RadioButton> roomRadios = new Vector<RadioButton>();

    //门票列表中的所有radio
    private Vector<RadioButton> ticketRadios = new Vector<RadioButton>();

    //餐饮列表中的所有的radio
    private Vector<RadioButton> foodRadios = new Vector<RadioButton>();

    /**
     * Index of the credential type chosen in the open picker. Each field keeps its own index in
     * its title TextView's tag, and this value is reloaded from that tag whenever a picker opens,
     * so several credential fields can share it.
     */
    private int selectedCredentialIndex = 0;

    /**
     * Radio for the type currently chosen in the picker. Its text becomes the field title on
     * confirm.
     */
    private RadioButton selectedCredentialRadio;//显示的证件类型

    /**
     * Page-path string forwarded as the 'from' extra to the calendars, login and pay screen.
     */
    private String gaPageFrom;

    /**
     * Submit runs validateAndSubmit only while this is true. It starts true and is public.
     */
    public boolean canSubmit = true;

    /**
     * Created with the activity on the main thread, so its messages run there. The order detail
     * branch posts message 0x100 from a background thread after the keyboard delay, and the popup
     * is then built on the UI thread, as view code requires.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x100:
                    showOrderDetailPopup();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate gets the 'from' and 'ga_to_flag' extras. The layout is set before
        // initView, which uses the bound views.
        super.onCreate(savedInstanceState, this.getIntent().getStringExtra("from"), this.getIntent()
                .getStringExtra("ga_to_flag"));
        setContentView(R.layout.create_order);//设置内容布局

        // gaPtahString comes from the base class. Keeping it in gaPageFrom lets every later screen
        // launch forward it.
        this.gaPageFrom = gaPtahString;
        initView();

        // Looked up once here; the order detail tap checks it for null before using it.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 初始化层view
     */
    private void initView() {

        //获取上一页传递过来的值
        Bundle bundle = getIntent().getExtras();
        // Reads the product passed by the previous screen. Without the ProductInfo extra,
        // productId, the prices and productName keep their defaults, and the total starts at 0.00.
        if (bundle != null) {
            productInfo = (YaochufaProductListDTO) bundle.getSerializable("ProductInfo");
            hotelName = bundle.getString("ProductName");
            if (productInfo != null) {
                // 产品id
                productId = Long.valueOf(productInfo.getProductID());
                // 设置基础价格
                unitPrice = new BigDecimal(productInfo.getMinPrice()).setScale(2, BigDecimal.ROUND_UP)
                        .doubleValue();
                // Rounding is ROUND_UP to two places, so 99.001 becomes 99.01. basePrice keeps
                // that rounded value for later resets.
                basePrice = unitPrice;
                productName = productInfo.getProductName();
            }
        }
        /**
         * titlebar部分
         */
        middleTitle.setText("填写订单");
        telBtn.setVisibility(View.VISIBLE);
        telBtn.setBackgroundResource(R.drawable.home_tel_pressed);
        //酒店名称和名字
        hotle_tv.setText(hotelName);
        place_tv.setText(productName);

        // 左侧按钮添加事件，退出
        setOnClickListener(leftBtn, this);
        // Every tappable header, counter, date, contact, detail and submit view goes through the
        // overridden setOnClickListener. Taps within 500 ms of a handled tap are therefore dropped
        // before onClick runs.
        setOnClickListener(telBtn, this);
        setOnClickListener(img_reload_data, this);

        //设置参与人减的事件和加的事件
        setOnClickListener(pre_num_minus_btn, this);
        setOnClickListener(pre_num_add_btn, this);

        //设置选择时间的按钮
        setOnClickListener(ruzhu_time_btn, this);
        setOnClickListener(places_time_btn, this);
        setOnClickListener(dinner_time_btn, this);

        // 联系人通讯录
        setOnClickListener(createOrderAddContacts, this);

        //设置总价
        updateTotalPrice(unitPrice);

        //订单详情
        setOnClickListener(order_detail_tv, this);
        //提交订单
        setOnClickListener(submit_order_tv, this);
    }

    /**
     * 更新总价格的显示
     */
    private void updateTotalPrice(double totalPrice) {
        // Builds the label '总额:' plus '￥' plus the amount in 0.00 format. The label is 3
        // characters, so for 298.5 the text is '总额:￥298.50': characters 0 to 2 get 14sp, the ￥ at
        // 3 gets pink 12sp, and the rest gets pink bold 18sp. All offsets come from the label
        // length, so editing the label keeps them consistent.
        DecimalFormat df = new DecimalFormat("0.00");
        SpannableString ss = new SpannableString("总额:" + "￥" + df.format(totalPrice));
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, "总额:".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.all_pink)),
                "总额:".length(), "总额:".length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(12, true), "总额:".length(), "总额:".length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(18, true), "总额:".length() + 1, ("总额:" + "￥" + df.format(totalPrice))
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.all_pink)),
                "总额:".length() + 1, ("总额:" + "￥" + df.format(totalPrice))
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), "总额:".length() + 1, ("总额:" + "￥" + df.format(totalPrice))
                .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        total_money_tv.setText(ss);
    }

    /**
     * 每个控件都设置一个防抖事件 500ms
     *
     * @param v
     * @param listener
     */
    @Override
    protected void setOnClickListener(View v, OnClickListener listener) {
        // The throttled RxView stream passes the first tap in each 500 ms window on to the
        // listener and drops the rest.
        v.setOnClickListener(listener);
        com.jakewharton.rxbinding.view.RxView.clicks(v).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> listener.onClick(v));
    }

    /**
     * 处理房型、门票、餐饮的选择规则的方法
     *
     * @param rootLayout 最外层的父LinearLayou
     * @param dataList   数据集合
     * @param choiceNum  推荐选择的数量
     * @param optionNum  可选数量
     * @param radios     保存radio的集合
     * @param type       0代表房型 1代表门票 2代表其他
     */
    private void renderRoomRules(ViewGroup rootLayout, List<RoomDetailYCFDTO> dataList, int choiceNum, int optionNum, Vector<RadioButton> radios, int type) {
        // Rebuilds the room list. It removes old rows, inflates one row per DTO, decides the
        // initial selection from choiceNum and optionNum, and appends each radio to radios. The
        // radio's position in radios, its tag and its data index must all match; the click handler
        // relies on radios.get(j) and dataList.get(j) referring to the same row, so radios should
        // be empty on entry.
        if (rootLayout.getChildCount() > 0) {
            rootLayout.removeAllViews();
        }
        for (int i = 0; i < dataList.size(); i++) {
            RoomDetailYCFDTO viewItem = dataList.get(i);
            View createView = LayoutInflater.from(activityContext).inflate(R.layout.create_order_rule_items, rootLayout, false);
            TextView name = (TextView) createView.findViewById(R.id.create_order_rule_item_name);
            name.setText(viewItem.getRoomName());
            RadioButton optionRadio = (RadioButton) createView.findViewById(R.id.create_order_rule_item_radio);
            optionRadio.setTag(i);

            //设置是否有选中
            if (choiceNum == optionNum && choiceNum == 1) {

                //推荐数量和可选数量相等，那么必选，不允许反选
                optionRadio.setSelected(true);
                optionRadio.setClickable(false);

                //把所有的房子默认选中
                viewItem.setSelected(true);
            } else if (1 == choiceNum && choiceNum < optionNum) {

                //默认选中第一个房子
                if (i == 0) {
                    optionRadio.setSelected(true);
                    viewItem.setSelected(true);
                } else {
                    optionRadio.setSelected(false);
                    viewItem.setSelected(false);
                }
            } else if (choiceNum > 1 && choiceNum <= optionNum) {

                //推荐选中前几个
                if (i < choiceNum) {
                    optionRadio.setSelected(true);
                    viewItem.setSelected(true);
                } else {
                    optionRadio.setSelected(false);
                    viewItem.setSelected(false);
                }
            }
            radios.add(optionRadio);//添加到集合中
            optionRadio.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectNum = 0;//记录已经选中的数量
                    // Selection uses the View's selected state, not RadioButton's checked state,
                    // so the handler toggles it by hand.
                    if (v.isSelected()) {

                        //已经选中了,点击就是取消选中，同时重置房型、门票、餐饮的日期
                        v.setSelected(false);
                        // Clearing a room also clears the stay dates. Ticket and meal dates are
                        // reset as well, since they are picked within the stay. The price returns
                        // to basePrice because the calendar price belonged to the old selection.
                        resetRoomSelection();
                        if (ticketItems != null && ticketItems.size() > 0) {
                            resetTicketSelection();
                        }
                        if (foodItems != null && foodItems.size() > 0) {
                            resetFoodSelection();
                        }

                        //设置状态
                        viewItem.setSelected(false);
                        unitPrice = basePrice;
                        // The total is the unit price times the number of copies.
                        updateTotalPrice(personCount * unitPrice);
                    } else {

                        //未选中，点击就是选中
                        if (choiceNum == 1 && optionNum >= choiceNum) {

                            //单选
                            for (int j = 0; j < radios.size(); j++) {

                                //房型
                                radios.get(j).setSelected(false);
                                // Single-choice mode: every row and DTO is cleared along with its
                                // dates, then the tapped row is selected and given the current
                                // stay. Switching rooms therefore keeps a chosen date range.
                                dataList.get(j).setSelected(false);
                                dataList.get(j).setCheckInDate("");
                                dataList.get(j).setCheckOutDate("");
                            }
                            v.setSelected(true);
                            dataList.get((Integer) v.getTag()).setSelected(true);

                            //把当前设置的入住时间存入
                            dataList.get((Integer) v.getTag()).setCheckInDate(checkInDate);
                            dataList.get((Integer) v.getTag()).setCheckOutDate(checkOutDate);
                        } else if (choiceNum >= 1 && optionNum >= choiceNum) {

                            //推荐，判断上限是否达到
                            for (RadioButton rb : radios) {
                                // Counts the radios already selected. With choiceNum 2 and two on,
                                // selectNum is 2, which is not below 2, so the tap is refused with
                                // a toast. A room added in this mode gets no dates until the
                                // calendar returns.
                                if (rb.isSelected()) {
                                    selectNum++;
                                }
                            }

                            //处理各种状态
                            if (selectNum < choiceNum) {
                                v.setSelected(true);
                                dataList.get((Integer) v.getTag()).setSelected(true);
                            } else {
                                ToastUtil.showToast(activityContext, "房型最多只能选择" +
                                        choiceNum + "个");
                            }
                        }
                    }
                }
            });

            // Setting the listener makes the radio clickable again, so the lock is reapplied. The
            // expression is false only when choiceNum and optionNum are both 1, the forced single
            // case.
            optionRadio.setClickable(choiceNum != optionNum || choiceNum != 1);//设置监听会恢复点击，必选项仍不允许反选
            //添加入视图，完成动态布局
            rootLayout.addView(createView);
        }
    }

    /**
     * Same clearing, row building and initial-selection rules as renderRoomRules, applied to
     * ticket DTOs, whose single date is held in checkInDate.
     */
    private void renderTicketRules(ViewGroup rootLayout, List<TicketDetailYCFDTO> dataList, int choiceNum, int optionNum, Vector<RadioButton> radios, int type) {//1门票
        //先清空上次的布局规则
        if (rootLayout.getChildCount() > 0) {
            rootLayout.removeAllViews();
        }
        for (int i = 0; i < dataList.size(); i++) {
            TicketDetailYCFDTO viewItem = dataList.get(i);
            View createView = LayoutInflater.from(activityContext).inflate(R.layout.create_order_rule_items, rootLayout, false);
            TextView name = (TextView) createView.findViewById(R.id.create_order_rule_item_name);
            name.setText(viewItem.getTicketName());
            RadioButton optionRadio = (RadioButton) createView.findViewById(R.id.create_order_rule_item_radio);
            optionRadio.setTag(i);

            //设置是否有选中
            if (choiceNum == optionNum && choiceNum == 1) {

                //推荐数量和可选数量相等，那么必选，不允许反选
                optionRadio.setSelected(true);
                optionRadio.setClickable(false);
                viewItem.setSelected(true);
            } else if (1 == choiceNum && choiceNum < optionNum) {

                //默认选中第一个
                if (i == 0) {
                    optionRadio.setSelected(true);
                    viewItem.setSelected(true);
                } else {
                    optionRadio.setSelected(false);
                    viewItem.setSelected(false);
                }
            } else if (choiceNum > 1 && choiceNum <= optionNum) {

                //推荐选中前几个
                if (i < choiceNum) {
                    viewItem.setSelected(true);
                    optionRadio.setSelected(true);
                } else {
                    viewItem.setSelected(false);
                    optionRadio.setSelected(false);
                }
            }
            radios.add(optionRadio);//添加到集合中

            optionRadio.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int selectNum = 0;//记录已经选中的数量
                    if (v.isSelected()) {

                        //已经选中了,点击就是取消选中
                        v.setSelected(false);
                        // When the product has rooms, deselecting a ticket clears only ticket
                        // dates. Without rooms, the shared date also drives meals and the price,
                        // so meals are reset and the price goes back to basePrice.
                        resetTicketSelection();

                        //设置状态
                        dataList.get((Integer) v.getTag()).setSelected(false);

                        if (roomItems == null || roomItems.size() == 0) {

                            //没有房型时，同时清除餐饮
                            if (foodItems != null && foodItems.size() > 0) {
                                //清除餐饮选中的效果
                                resetFoodSelection();
                            }
                            unitPrice = basePrice;
                            updateTotalPrice(personCount * unitPrice);
                        }
                    } else {

                        //未选中，点击就是选中
                        if (choiceNum == 1 && optionNum >= choiceNum) {

                            //单选
                            for (int j = 0; j < radios.size(); j++) {

                                // Single-choice: every ticket and its date are cleared, then the
                                // tapped one gets the current placesDate.
                                radios.get(j).setSelected(false);
                                dataList.get(j).setSelected(false);
                                dataList.get(j).setCheckInDate("");
                            }
                            v.setSelected(true);
                            dataList.get((Integer) v.getTag()).setSelected(true);

                            //把当前设置的景点时间存入
                            dataList.get((Integer) v.getTag()).setCheckInDate(placesDate);
                        } else if (choiceNum > 1 && optionNum >= choiceNum) {

                            //推荐，判断上限是否达到
                            for (RadioButton rb : radios) {
                                // A tap is accepted only while fewer than choiceNum tickets are
                                // selected; otherwise a toast reports the limit.
                                if (rb.isSelected()) {
                                    selectNum++;
                                }
                            }

                            //处理各种状态
                            if (selectNum < choiceNum) {
                                v.setSelected(true);
                                dataList.get((Integer) v.getTag()).setSelected(true);
                            } else {
                                ToastUtil.showToast(activityContext, "门票最多只能选择" +
                                        choiceNum + "个");
                            }
                        }
                    }
                }
            });

            // Same lock as in renderRoomRules: only the one-of-one case stays unclickable.
            optionRadio.setClickable(choiceNum != optionNum || choiceNum != 1);//设置监听会恢复点击，必选项仍不允许反选
            //添加入视图，完成动态布局
            rootLayout.addView(createView);
        }

    }

    /**
     * Meal version of the same builder. Meal taps mirror tickets, with dinnerDate as the date
     * copied into a newly chosen single meal.
     */
    private void renderFoodRules(ViewGroup rootLayout, List<FoodDetailYCFDTO> dataList, int choiceNum, int optionNum, Vector<RadioButton> radios, int type) {//2餐饮
        //先清空上次的布局规则
        if (rootLayout.getChildCount() > 0) {
            rootLayout.removeAllViews();
        }
        for (int i = 0; i < dataList.size(); i++) {
            FoodDetailYCFDTO viewItem = dataList.get(i);
            View createView = LayoutInflater.from(activityContext).inflate(R.layout.create_order_rule_items, rootLayout, false);
            TextView name = (TextView) createView.findViewById(R.id.create_order_rule_item_name);
            name.setText(viewItem.getFoodName());
            RadioButton optionRadio = (RadioButton) createView.findViewById(R.id.create_order_rule_item_radio);
            optionRadio.setTag(i);

            //设置是否有选中
            if (choiceNum == optionNum && choiceNum == 1) {

                //推荐数量和可选数量相等，那么必选，不允许反选
                optionRadio.setSelected(true);
                optionRadio.setClickable(false);
                viewItem.setSelected(true);
            } else if (1 == choiceNum && choiceNum < optionNum) {

                //默认选中第一个
                if (i == 0) {
                    optionRadio.setSelected(true);
                    viewItem.setSelected(true);
                } else {
                    viewItem.setSelected(false);
                    optionRadio.setSelected(false);
                }
            } else if (choiceNum > 1 && choiceNum <= optionNum) {

                //推荐选中前几个
                if (i < choiceNum) {
                    viewItem.setSelected(true);
                    optionRadio.setSelected(true);
                } else {
                    viewItem.setSelected(false);
                    optionRadio.setSelected(false);
                }
            }
            radios.add(optionRadio);//添加到集合中

            optionRadio.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int selectNum = 0;//记录已经选中的数量
                    if (v.isSelected()) {

                        //已经选中了,点击就是取消选中
                        v.setSelected(false);
                        // When rooms exist, deselecting a meal resets only meal dates. Without
                        // rooms, the shared date also covers tickets, so those are reset and the
                        // price is restored to basePrice.
                        resetFoodSelection();

                        //设置状态
                        dataList.get((Integer) v.getTag()).setSelected(false);

                        if (roomItems == null || roomItems.size() == 0) {

                            //没有房型时，同时清除门票
                            if (ticketItems != null && ticketItems.size() > 0) {
                                //清除门票选中的效果
                                resetTicketSelection();
                            }
                            unitPrice = basePrice;
                            updateTotalPrice(personCount * unitPrice);
                        }
                    } else {

                        //未选中，点击就是选中
                        if (choiceNum == 1 && optionNum >= choiceNum) {

                            //单选
                            for (int j = 0; j < radios.size(); j++) {

                                // Single-choice: all meals and their dates are cleared, then the
                                // tapped meal takes the current dinnerDate.
                                radios.get(j).setSelected(false);
                                dataList.get(j).setSelected(false);
                                dataList.get(j).setCheckInDate("");
                            }
                            v.setSelected(true);
                            dataList.get((Integer) v.getTag()).setSelected(true);

                            //把当前设置的餐饮时间存入
                            dataList.get((Integer) v.getTag()).setCheckInDate(dinnerDate);
                        } else if (choiceNum >= 1 && optionNum >= choiceNum) {

                            //推荐，判断上限是否达到
                            for (RadioButton rb : radios) {
                                if (rb.isSelected()) {
                                    selectNum++;
                                }
                            }

                            //处理各种状态
                            if (selectNum < choiceNum) {
                                v.setSelected(true);
                                dataList.get((Integer) v.getTag()).setSelected(true);
                            } else {
                                ToastUtil.showToast(activityContext, "餐饮最多只能选择" +
                                        choiceNum + "个");
                            }
                        }
                    }
                }
            });

            optionRadio.setClickable(choiceNum != optionNum || choiceNum != 1);//设置监听会恢复点击，必选项仍不允许反选
            //添加入视图，完成动态布局
            rootLayout.addView(createView);
        }
    }

    /**
     * 动态加入或者去除出行人信息
     *
     * @param selectedNum
     */
    private void renderTravelers(int selectedNum) {

        // Rebuilds all traveler blocks for selectedNum copies; with peopleNum 2 and 3 copies, 6
        // blocks are created. The section shows only when a traveler rule exists with peopleNum
        // above 0 and asks for an English name, email or mobile, or has a non-null credential type
        // list. Otherwise travler_ll is hidden and travelerViews is left unchanged.
        if (travelerReserveRule != null && travelerReserveRule.getPeopleNum() > 0) {

            //其中的控制出行人的信息
            if (travelerReserveRule.geteName() || travelerReserveRule.getEmail() || travelerReserveRule.getMobile() ||
                    travelerReserveRule.getCredentialType() != null) {

                //显示出行人信息,清除以前所有的view
                travler_ll.setVisibility(View.VISIBLE);//控制出行人的总ll

                //清除集合中的所有数据
                travler_infor_ll.removeAllViews();
                // Views and their input vectors are cleared together, so index i of travelerViews
                // stays the input list of child i.
                travelerViews.clear();
                for (int i = 0; i < travelerReserveRule.getPeopleNum() * selectedNum; i++) {
                    Vector<View> views = new Vector<View>();
                    View createOrderTravlerInfoView = buildContactBlock(travelerReserveRule, 1, "出行人", views);
                    travelerViews.add(views);
                    // Only blocks after the first get a top margin; every block gets the same left
                    // padding.
                    if (i > 0) {
                        createOrderTravlerInfoView.setPadding((int) this.getResources().getDimension(
                                R.dimen.size_10dp), 0, 0, 0);
                        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        params.topMargin = activityContext.getResources().getDimensionPixelSize(
                                R.dimen.size_10dp);
                        createOrderTravlerInfoView.setLayoutParams(params);
                    } else {
                        createOrderTravlerInfoView.setPadding((int) this.getResources().getDimension(
                                R.dimen.size_10dp), 0, 0, 0);
                    }

                    //添加ll
                    travler_infor_ll.addView(createOrderTravlerInfoView);
                }
            } else {
                //隐藏
                travler_ll.setVisibility(View.GONE);
            }
        } else {
            // 不存在出行人规则，隐藏出行人模块
            travler_ll.setVisibility(View.GONE);
        }
    }

    /**
     * 每次点击加号就动态添加出行人
     */
    private void addTravelerViews() {

        // Runs after the plus handler raises personCount and appends one copy's worth of blocks
        // (peopleNum of them), each with a top margin. validateAndSubmit reads travelerViews only
        // while the traveler section is shown.
        if (travelerReserveRule != null && travelerReserveRule.getPeopleNum() > 0) {

            for (int i = 0; i < travelerReserveRule.getPeopleNum(); i++) {
                Vector<View> views = new Vector<View>();
                View createOrderTravlerInfoView = buildContactBlock(travelerReserveRule, 1, "出行人", views);
                travelerViews.add(views);
                createOrderTravlerInfoView.setPadding((int) this.getResources().getDimension(
                        R.dimen.size_10dp), 0, 0, 0);
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                params.topMargin = activityContext.getResources().getDimensionPixelSize(
                        R.dimen.size_10dp);
                createOrderTravlerInfoView.setLayoutParams(params);
                //添加ll
                travler_infor_ll.addView(createOrderTravlerInfoView);
            }
        }
    }

    /**
     * 移除出行人
     */
    private void removeTravelerViews() {

        // Mirror of addTravelerViews: drops the last peopleNum input lists and the last peopleNum
        // child views. It expects at least that many entries in both.
        if (travelerReserveRule != null && travelerReserveRule.getPeopleNum() > 0) {
            for (int i = 0; i < travelerReserveRule.getPeopleNum(); i++) {
                travelerViews.remove(travelerViews.size() - 1);
                travler_infor_ll.removeViewAt(travler_infor_ll.getChildCount() - 1);
            }
        }
    }

    /**
     * 创建联系人ll和出行人ll
     *
     * @param rule        联系人的规则
     * @param type        联系人的类型 0表示联系人 1表示出行人
     * @param titlePrefix
     * @param alienations
     * @return
     */
    private LinearLayout buildContactBlock(ProductReserveRuleYCFDTO rule, int type, String titlePrefix, Vector<View> alienations) {

        //先创建一个LinearLayout
        LinearLayout rootLl = new LinearLayout(activityContext);
        // Builds a white vertical block of input rows for one contact (type 0) or traveler (type
        // 1). Fields are added in a fixed order: English name, Chinese or ID name, mobile, email,
        // credential. The has flag adds a divider before a field only when an earlier field
        // exists. Each EditText created is appended to alienations, the caller's input list for
        // that person.
        rootLl.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.white));
        //再设置纵向还是横向
        rootLl.setOrientation(LinearLayout.VERTICAL);
        //先设置宽高
        rootLl.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        //根据规则依次添加输入项和分割线
        if (rule != null) {

            //记录有无添加布局
            boolean has = false;
            if (rule.geteName()) {
                rootLl.addView(buildTextField("英文姓名", "请输入" + titlePrefix + "英文姓名", englishNameId,
                        type, alienations));
                has = true;
            }

            if (rule.getcName()) {
                if (has) {
                    rootLl.addView(createDivider());
                }
                //联系人需要中文姓名，出行人需要证件姓名
                if (type == 0) {
                    // The same chineseNameId field is labelled as a Chinese name for contacts and
                    // as the name on the ID for travelers. collectGuest words its messages the
                    // same way.
                    rootLl.addView(buildTextField("中文姓名", "请输入" + titlePrefix + "中文姓名", chineseNameId,
                            type, alienations));
                    has = true;
                } else {
                    if (type == 1) {
                        rootLl.addView(buildTextField("证件姓名", "请输入证件上的真实姓名", chineseNameId,
                                type, alienations));
                    }
                    has = true;
                }
            }
            if (rule.getMobile()) {
                if (has) {
                    rootLl.addView(createDivider());
                }
                rootLl.addView(buildTextField("手机号", "请输入11位手机号", mobileId,
                        type, alienations));
                has = true;
            }

            if (rule.getEmail()) {
                if (has) {
                    rootLl.addView(createDivider());
                }
                rootLl.addView(buildTextField("邮箱", "请输入邮箱", emailId,
                        type, alienations));
                has = true;
            }

            if (rule.getCredential()) {

                //先把证件类型遍历一遍，得到证件类型上的字符串
                List<String> credentialTypes = rule.getCredentialType();
                // The credential field appears only when the rule asks for one and lists at least
                // one type. Types with an empty code, or with no name from
                // LoginUtil.getCredentialName, are dropped. If every type is dropped, the title
                // falls back to 身份证 and the unfiltered code list is used for the field's tag.
                if (credentialTypes != null && credentialTypes.size() > 0) {
                    List<String> tempCredentialTypes = new ArrayList<String>();
                    List<String> tempOriginalTypes = new ArrayList<String>();

                    //添加名称
                    for (String ct : credentialTypes) {
                        if (!TextUtils.isEmpty(ct) && !TextUtils.isEmpty(LoginUtil.getCredentialName(ct))) {
                            tempCredentialTypes.add(LoginUtil.getCredentialName(ct));
                            tempOriginalTypes.add(ct);
                        }
                    }

                    if (has) {
                        rootLl.addView(createDivider());
                    }
                    String prefix = "身份证";
                    if (tempCredentialTypes.size() > 0) {
                        prefix = tempCredentialTypes.get(0);
                    }
                    // Display names and codes stay index-aligned, so the picker's index i selects
                    // both the name shown and the code stored as the EditText tag.
                    rootLl.addView(buildCredentialField(prefix, "请输入证件上的" + prefix + "号", credentialId,
                            type, tempCredentialTypes, tempCredentialTypes.size() > 0 ? tempOriginalTypes : credentialTypes, alienations));
                }
            }
        } else {

            //只有旅客才需要用到
            if (type == 1) {
                // Without a rule, travelers still get a name field and an ID number field, while
                // contacts get an empty block and so no contact inputs.
                rootLl.addView(buildTextField("证件姓名", "请输入证件上的真实姓名", chineseNameId, type, alienations));
                rootLl.addView(createDivider());
                rootLl.addView(buildTextField("身份证", "请输入证件上的" + "身份证" + "号", credentialId, type, alienations));
            }
        }
        return rootLl;
    }

    /**
     * 创建单个输入项
     */
    private View buildTextField(String title, String hint, int id, int type, Vector<View> alienations) {
        // Inflates one title-and-input row, stores the field kind as the EditText's id and appends
        // the EditText to alienations. The input type stays 192 for English name, email and other
        // ids; the Chinese name gets plain text and mobile gets the number class.
        View createOrderTravlerInfoView = LayoutInflater.from(activityContext).inflate(R.layout.create_order_travler_infor_items, null);
        TextView titleTv = (TextView) createOrderTravlerInfoView.findViewById(R.id.create_order_contacts_travler_infor_item_title);
        EditText valueEt = (EditText) createOrderTravlerInfoView.findViewById(R.id.create_order_contacts_travler_infor_item_edt);
        int inputType = 192;

        //设置不同的id对应的输入类型
        switch (id) {
            case 0:

                //英文
                break;
            case 1:

                //中文
                inputType = InputType.TYPE_CLASS_TEXT;
                break;
            case 2:

                //手机 电话
                inputType = InputType.TYPE_CLASS_NUMBER;
                break;
            case 3:

                //邮箱
                break;
            case 5:

                //证件

            default:
                break;
        }
        titleTv.setText(title);
        valueEt.setHint(hint);
        // Several rows end up sharing an id. The inputs are reached through the vectors, not
        // through findViewById.
        valueEt.setId(id);
        valueEt.setInputType(inputType);

        //最后添加视图进集合中
        alienations.add(valueEt);
        return createOrderTravlerInfoView;
    }

    /**
     * 创建证件输入项，有多种证件类型时可点击标题弹出dialog选择
     *
     * @param title
     * @param hint
     * @param id
     * @return
     */
    private View buildCredentialField(String title, String hint, int id, int type, List<String> credentialTypes, List<String> originalCredentialTypes, Vector<View> alienations) {
        // The EditText's tag holds the credential type code, starting with the first code, and
        // collectGuest validates against it. The caller passes at least one code, so get(0) is in
        // range. Contacts are appended to contactViews and travelers to alienations.
        View v = LayoutInflater.from(activityContext).inflate(R.layout.create_order_travler_infor_items, null);
        TextView titleTv = (TextView) v.findViewById(R.id.create_order_contacts_travler_infor_item_title);
        final EditText valueEt = (EditText) v.findViewById(R.id.create_order_contacts_travler_infor_item_edt);
        valueEt.setTag(originalCredentialTypes.get(0));
        titleTv.setText(title);
        valueEt.setHint(hint);
        valueEt.setId(id);

        //分情况，如果是联系人，就是联系人的证件，如果是出行人，就是出行人的证件
        if (type == 0) {

            //联系人的表单控件
            contactViews.add(valueEt);
        } else if (type == 1) {

            //出行人的控件
            alienations.add(valueEt);
        }
        // 联系人证件项处理
        if (id == credentialId && credentialTypes != null && credentialTypes.size() > 1) {
            // With more than one type, the title shows a down arrow and opens the picker on tap;
            // with one type it stays plain.
            Drawable d = getResources().getDrawable(R.drawable.arrow_blue_down);
            if (d != null) {
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                titleTv.setCompoundDrawables(null, null, d, null);
            }
            // The title's tag holds the index of the current type and decides which radio starts
            // checked in the picker.
            titleTv.setTag(0);// 默认选中值
            titleTv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showCredentialPicker((TextView) v, valueEt, credentialTypes, originalCredentialTypes);
                }
            });
        } else {
            titleTv.setCompoundDrawables(null, null, null, null);
        }
        return v;
    }

    /**
     * 重新设置房型的状态做初始化处理，比如重置日期，晚数等
     */
    private void resetRoomSelection() {
        // Clears the stay: page dates, nightCount and the three date labels, plus the dates on any
        // selected room. The unit price is left alone; callers restore it where needed.
        checkInDate = "";
        checkOutDate = "";
        nightCount = 0;
        ruzhu_time_btn.setText(R.string.add);
        ruzhu_start_time_tv.setText(R.string.choice_time);
        ruzhu_end_time_tv.setText(R.string.choice_time);
        ruzhu_days_tv.setText("入住晚数：" + nightCount + " 晚");
        for (RoomDetailYCFDTO child : roomItems) {
            if (child.getSelected()) {
                child.setCheckInDate("");
                child.setCheckOutDate("");
            }
        }
    }

    /**
     * 重置景点的状态
     */
    private void resetTicketSelection() {
        // Clears placesDate, its labels and the date on each selected ticket.
        placesDate = "";
        places_time_tv.setText(R.string.choice_time);
        places_time_btn.setText(R.string.add);
        for (TicketDetailYCFDTO child : ticketItems) {
            if (child.getSelected()) {
                child.setCheckInDate("");
            }
        }
    }

    /**
     * 重置餐饮的状态
     */
    private void resetFoodSelection() {
        // Clears dinnerDate, its labels and the date on each selected meal.
        dinner_time_btn.setText(R.string.add);
        dinnerDate = "";
        dinner_time_tv.setText(R.string.choice_time);
        for (FoodDetailYCFDTO child : foodItems) {
            if (child.getSelected()) {
                child.setCheckInDate("");
            }
        }
    }

    /**
     * 动态创建的分割线，因为联系人信息有分割线
     *
     * @return
     */
    private View createDivider() {
        // A full-width grey line, 1 pixel high, placed between input rows.
        View view = new View(activityContext);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        view.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.line_grey_color));
        view.setLayoutParams(params);
        return view;
    }

    /**
     * 选择证件类型的dialog
     *
     * @param titleTv
     * @param
     */
    private void showCredentialPicker(TextView titleTv, EditText et, List<String> credentialTypes, List<String> originalCredentialTypes) {

        //先创建一个dialog来显示不同的证件列表
        final AlertDialog dialog = new AlertDialog.Builder(activityContext).create();
        // AlertDialog builds its own content when first shown, so the custom layout is set on the
        // window after show(). The window is sized to 75% of the screen width in both directions.
        dialog.show();
        selectedCredentialIndex = (Integer) titleTv.getTag();

        final Window window = dialog.getWindow();
        window.setContentView(R.layout.create_order_show_selected_credentialid);
        final int width = (int) (ScreenUtil.getInstance()
                .getScreenWidth(activityContext) * 0.75);
        window.setLayout(width, (int) ((ScreenUtil.getInstance()
                .getScreenWidth(activityContext)) * 0.75));

        RadioGroup radioGroup = (RadioGroup) window.findViewById(R.id.selected_credentialid_radiogroup);//证件类型

        //先清空，再动态添加证件名称
        radioGroup.removeAllViews();
        // Each radio's id is its list index, so getCheckedRadioButtonId in the listener returns
        // the chosen index directly. The radio at the current index starts checked and becomes
        // selectedCredentialRadio.
        for (int i = 0; i < credentialTypes.size(); i++) {
            RadioButton rb = new RadioButton(activityContext);
            ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams
                    (width - (int) this.getResources().getDimension(R.dimen.size_20dp),
                            LayoutParams.WRAP_CONTENT);

            rb.setLayoutParams(rl);
            rb.setButtonDrawable(null);
            rb.setText(credentialTypes.get(i));
            rb.setId(i);
            Drawable drawable = getResources().getDrawable(R.drawable.sex_radio_selector);//右侧的选中图标
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rb.setCompoundDrawables(null, null, drawable, null);
            }
            rb.setTextColor(ContextCompat.getColor(activityContext, R.color.all_text_color));
            if (selectedCredentialIndex == i) {
                rb.setChecked(true);
                selectedCredentialRadio = rb;//默认选中当前的证件类型
            } else {
                rb.setChecked(false);
            }
            radioGroup.addView(rb);
        }
        radioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Only records the choice; the field itself is not changed until confirm.
                selectedCredentialIndex = group.getCheckedRadioButtonId();
                selectedCredentialRadio = (RadioButton) window.findViewById(selectedCredentialIndex);
            }
        });
        window.findViewById(R.id.selected_credentialid_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.findViewById(R.id.selected_credentialid_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm writes the chosen name as the title and stores its index on the title
                // tag for the next opening. It also clears the typed number, which belonged to the
                // old type, and sets the EditText tag to the matching code.
                titleTv.setText(selectedCredentialRadio.getText().toString());
                titleTv.setTag(selectedCredentialIndex);
                et.setText("");
                et.setHint("请输入证件上的" + selectedCredentialRadio.getText().toString() + "号");
                et.setTag(originalCredentialTypes.get(selectedCredentialIndex));
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are routed by request code: 1 from the room calendar, 3 from the ticket
        // calendar, 2 from the meal calendar and 4 from the contact picker. Results other than
        // RESULT_OK are ignored, so any earlier choice stays.
        super.onActivityResult(requestCode, resultCode, data);
        //根据请求码处理各个界面的返回值

        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                //选择房型Id为1返回入住的时间和入住的晚数
                case 1:
                    onRoomDatePicked(data);
                    break;

                //门票或餐饮返回的日期
                case 3:
                case 2:

                    if (data != null) {
                        onDatePicked(data, requestCode);
                    }
                    break;

                //选择联系人
                case 4:
                    onContactPicked(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 选择房型的回调，在这边就要显示入住的多少日期
     */
    private void onRoomDatePicked(Intent data) {
        // Reads allprice, ruzhu_days, lefttime and righttime from the room calendar. The price
        // becomes the new unitPrice, so with allprice 500 and 2 copies the total shows 1000.00.
        if (data != null) {
            double price = data.getDoubleExtra("allprice", 0);
            unitPrice = price;

            //来更新设置的总价
            updateTotalPrice(personCount * price);
            nightCount = data.getIntExtra("ruzhu_days", 0);
            String startTime = data.getStringExtra("lefttime");
            String endTime = data.getStringExtra("righttime");
            checkInDate = trimDateLabel(startTime);
            checkOutDate = trimDateLabel(endTime);

            //设置控件
            ruzhu_days_tv.setText("入住晚数：" + nightCount + " 晚");
            ruzhu_start_time_tv.setText(startTime);
            ruzhu_end_time_tv.setText(endTime);
            ruzhu_time_btn.setText(R.string.change);

            //设置数据在对象中
            for (RoomDetailYCFDTO child : roomItems) {
                // Selected rooms get the new stay and the others are cleared, so only chosen rooms
                // carry dates into submit.
                if (child.getSelected()) {
                    child.setCheckInDate(checkInDate);
                    child.setCheckOutDate(checkOutDate);
                } else {
                    child.setCheckInDate("");
                    child.setCheckOutDate("");
                }
            }
            // Ticket and meal dates were picked against the old stay, so both are cleared and must
            // be picked again.
            resetTicketSelection();
            resetFoodSelection();
        }
    }

    /**
     * 选择景点门票或餐饮日期
     */
    private void onDatePicked(Intent data, int requestCode) {
        // Handles a single date from the ticket (3) or meal (2) calendar. Without rooms, the date
        // stands for the whole trip: it is copied to tickets, meals, checkInDate and checkOutDate,
        // and the calendar price replaces unitPrice. With rooms, only the matching section's date
        // changes and the price stays.
        if (data != null) {
            String time = data.getStringExtra("lefttime");

            if (roomItems == null || roomItems.size() == 0) {
                double price = data.getDoubleExtra("allprice", 0);
                unitPrice = price;
                updateTotalPrice(personCount * price);

                //由于没有房型，那么日期也为全部赋值为一样的
                placesDate = trimDateLabel(time);
                setPlacesDate(time);

                //餐饮
                dinnerDate = placesDate;
                setDinnerDate(time);

                checkInDate = placesDate;
                checkOutDate = placesDate;
            } else {
                if (requestCode == 3) {

                    //景点
                    placesDate = trimDateLabel(time);
                    setPlacesDate(time);
                } else if (requestCode == 2) {

                    //餐饮
                    dinnerDate = trimDateLabel(time);
                    setDinnerDate(time);
                }
            }
        }
    }

    /**
     * 处理日期，去掉括号及之后的部分
     *
     * @param time
     * @return
     */
    private String trimDateLabel(String time) {
        // Returns the text before the first '(', so a label like A(B) becomes A; null or empty
        // input gives an empty string. A non-empty label is expected to contain '('.
        if (!TextUtils.isEmpty(time)) {
            return time.substring(0, time.indexOf("("));
        }
        return "";
    }

    /**
     * 设置景点日期
     */
    private void setPlacesDate(String time) {
        // Shows the full label but stores the trimmed placesDate on selected tickets and clears it
        // on the others. placesDate must be set before the call, as onDatePicked does.
        places_time_tv.setText(time);
        places_time_btn.setText(R.string.change);
        for (TicketDetailYCFDTO child : ticketItems) {
            if (child.getSelected()) {
                child.setCheckInDate(placesDate);
            } else {
                child.setCheckInDate("");
            }
        }
    }

    /**
     * 设置餐饮的日期
     */
    private void setDinnerDate(String time) {
        // Same as setPlacesDate, for meals and dinnerDate.
        dinner_time_tv.setText(time);
        dinner_time_btn.setText(R.string.change);
        for (FoodDetailYCFDTO child : foodItems) {
            if (child.getSelected()) {
                child.setCheckInDate(dinnerDate);
            } else {
                child.setCheckInDate("");
            }
        }
    }

    /**
     * 选择联系人用
     *
     * @param data
     */
    private void onContactPicked(Intent data) {

        // Reads the picked contact through the content resolver. The contact row gives the name,
        // the phone flag and the id; further queries by that id fetch phone numbers and email. The
        // results fill the contact fields with ids 0 to 3, while the credential field keeps what
        // was typed.
        if (data != null) {
            //获取点击的item是那一个人，通过uri的id来做
            Uri contactData = data.getData();
            final Cursor cursor = getContentResolver().query(contactData, null, null, null,
                    null);
            //返回来的是一个游标，通过游标去查数据
            if (cursor != null) {

                // The cursor is handed to PayManager.manageCursor with this activity before being
                // read, and it is closed explicitly after the loop.
                PayManager.getInstance().manageCursor(cursor, this);
                while (cursor.moveToNext()) {

                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract
                            .Contacts.DISPLAY_NAME));//获取联系人的名字
                    int flag = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));//有无电话号码的标识
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract
                            .Contacts._ID));
                    List<HashMap<String, String>> phoneNumberList = new ArrayList<HashMap<String, String>>();//保留所有的电话号码
                    // Phone numbers are queried only when HAS_PHONE_NUMBER is above 0. Each number
                    // goes into a map under the 'phone' key, the shape SimpleAdapter uses in
                    // showPhoneChooser.
                    if (flag > 0) {

                        //如果存在电话号码
                        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds
                                        .Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null,
                                null);

                        //开始取电话号码
                        if (phones != null) {
                            while (phones.moveToNext()) {

                                String p = phones.getString(phones.getColumnIndex(ContactsContract
                                        .CommonDataKinds.Phone.NUMBER));
                                HashMap<String, String> node = new HashMap<>();
                                node.put("phone", p);
                                phoneNumberList.add(node);
                            }
                            phones.close();//数据拿到后可以把游标关闭了
                        }
                    }

                    //获取联系人的邮箱
                    String email = "";
                    Cursor emails = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=" + contactId, null, null);

                    //开始去处理邮箱
                    if (emails != null) {
                        // Each email row overwrites the previous one, so the last email wins.
                        // Email and Phone both inherit the common DATA column, so reading it
                        // through Phone.DATA gives the address.
                        email = "";
                        while (emails.moveToNext()) {

                            // 多个邮箱时取最后一个
                            email = emails.getString(emails.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.DATA));
                        }
                        emails.close();
                    }

                    //遍历填写联系人信息
                    for (View v : contactViews) {
                        EditText et = (EditText) v;
                        switch (et.getId()) {
                            case 0: // 英文姓名
                                et.setText(name);
                                break;

                            case 1: // 中文姓名
                                et.setText(name);
                                break;

                            case 2: // 手机
                                // A single number fills the field directly, with spaces removed.
                                // Several numbers open the chooser; with none, the chooser does
                                // nothing and the field is unchanged.
                                if (phoneNumberList.size() == 1) {
                                    et.setText(phoneNumberList.get(0).get("phone").replace(" ", ""));
                                } else {
                                    showPhoneChooser(phoneNumberList, et);
                                }
                                break;

                            case 3: // 邮箱
                                et.setText(email);
                                break;

                            default:
                                break;
                        }
                    }
                }
                cursor.close();
            }
        }
    }

    /**
     * Lists the numbers in a dialog, bound through the 'phone' key. Tapping one writes it into et
     * without spaces and closes the dialog. A null or empty list shows nothing.
     */
    private void showPhoneChooser(final List<HashMap<String, String>> phoneNumberList, final EditText et) {
        if (phoneNumberList != null && phoneNumberList.size() > 0) {
            final AlertDialog dialog = new AlertDialog.Builder(activityContext)
                    .create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.create_order_contacts_phone_list);

            ListView listview = (ListView) window.findViewById(R.id.create_order_contacts_phone_list_listview);
            SimpleAdapter adapter = new SimpleAdapter(activityContext,
                    phoneNumberList, R.layout.create_order_contacts_phone_list_item,
                    new String[]{"phone"}, new int[]{R.id.contact_phone_list_item_phone});
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    et.setText(phoneNumberList.get(position).get("phone").replace(" ", ""));
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            });
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches every registered tap by view id. The shared intent is filled and used only by
        // the three calendar branches.
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.left_btn:

                this.finish();
                break;

            //重新加载
            case R.id.img_reload_data:

                // 防止快速重复点击
                if (ClickUtil.isFastClick()) {
                    // ClickUtil.isFastClick adds a second guard against rapid taps for reload, the
                    // calendars, contacts and submit, on top of the 500 ms throttle.
                    break;
                }
                //无数据再次加载规则
                getPresenter().loadProductReserveRule();
                break;

            // Sends the call event to both analytics calls before showing the call dialog.
            case R.id.iv_tel_btn:

                ScreenUtil.getInstance().trackEvent("home", "call", "call");
                com.ptmind.sdk.PtAgent.trackEvent(activityContext, "填写订单页面/home/call/call", null);
                ToastUtil.showCallPhoneDialog(this, "home", "0003", "0002");
                break;

            // Decrements only while the count is above minPersons. With min 1, max 3 and count 3:
            // the count goes to 2, plus is re-enabled because 2 < 3, the total becomes 2 ×
            // unitPrice, and one copy's traveler blocks are removed. Reaching the minimum disables
            // minus.
            case R.id.create_order_pre_minus://参与人减少

                // 判断数据合法性
                if (getPresenter().productReserveRule != null) {

                    // 判断减少最小份数的逻辑处理
                    if (minPersons < personCount) {
                        personCount--;
                        pre_num_tv.setText("" + personCount);

                        // 如果+号被禁用,恢复
                        if (maxPersons != 0 && personCount < maxPersons && !pre_num_add_btn.isEnabled()) {
                            pre_num_add_btn.setEnabled(true);
                            pre_num_add_btn.setBackgroundResource(R.drawable.rili_add_selector);
                        }

                        // 如果减到最小份数值，就不再允许点击
                        if (minPersons == personCount) {
                            pre_num_minus_btn.setEnabled(false);
                            pre_num_minus_btn.setBackgroundResource(R.drawable.left_jian_gray);
                        }

                        //更新总价
                        updateTotalPrice(personCount * unitPrice);

                        // 如果之前有出行人,此时应该删除出行人项
                        removeTravelerViews();
                    } else {
                        pre_num_minus_btn.setEnabled(false);
                        pre_num_minus_btn.setBackgroundResource(R.drawable.left_jian_gray);
                        ToastUtil.showToast(activityContext,
                                "入住份数不能小于" + minPersons + "份");
                    }
                } else {
                    ToastUtil.showToast(activityContext,
                            "订单规则为空");
                }
                break;

            case R.id.create_order_pre_add://参与人数的添加逻辑

                // 判断数据合法性
                if (getPresenter().productReserveRule != null) {

                    // 判断最大份数的逻辑处理
                    if (maxPersons == 0) { // 无上限时，一直加
                        personCount++;
                        pre_num_tv.setText("" + personCount);
                        if (personCount > minPersons && !pre_num_minus_btn.isEnabled()) {
                            pre_num_minus_btn.setEnabled(true);
                            pre_num_minus_btn.setBackgroundResource(R.drawable.rili_jian_selector);
                        }

                        // 动态更新价格
                        updateTotalPrice(personCount * unitPrice);

                        // 增加出行人项
                        addTravelerViews();
                    } else {
                        if (maxPersons > personCount) {
                            personCount++;
                            pre_num_tv.setText("" + personCount);

                            // 如果之前是最小，此时无法减1,恢复
                            if (personCount > minPersons && !pre_num_minus_btn.isEnabled()) {
                                pre_num_minus_btn.setEnabled(true);
                                pre_num_minus_btn.setBackgroundResource(R.drawable.rili_jian_selector);
                            }

                            // 此时是最大订购份数，后面不再允许增加
                            if (maxPersons == personCount) {
                                pre_num_add_btn.setEnabled(false);
                                pre_num_add_btn.setBackgroundResource(R.drawable.right_jia_gray);
                            }

                            //修改总价
                            updateTotalPrice(personCount * unitPrice);

                            // 增加出行人项
                            addTravelerViews();
                        } else {
                            pre_num_add_btn.setEnabled(false);
                            pre_num_add_btn.setBackgroundResource(R.drawable.right_jia_gray);
                            ToastUtil.showToast(activityContext, "已达最大份数" + maxPersons + "份");
                        }
                    }
                } else {
                    ToastUtil.showToast(activityContext,
                            "订单规则为空");
                }
                break;

            // Meal dates can be picked only when exactly foodChoiceNum meals are selected
            // (foodChoiceNum must be above 0) and, if the product has rooms, a stay already
            // exists. The stay goes out as StartTime and EndTime, and the selected meal ids as
            // SubProductID.
            case R.id.create_order_dinner_time_change://改变用餐日期

                // 防止快速重复点击
                if (ClickUtil.isFastClick()) {
                    break;
                }

                // 对象不为空，取得餐饮选择项
                if (foodItems != null && foodItems.size() > 0) {
                    int choiseNum = 0;
                    // 选择餐饮日期
                    intent.putExtra("from", this.gaPageFrom);
                    intent.putExtra("ga_to_flag", "选择票餐日期");
                    intent.setClass(activityContext,
                            CalendarActivity.class);

                    // 单选
                    intent.putExtra("setmIsSingleSelect", true);
                    intent.putExtra("ProductID", productId);// 商品id
                    intent.putExtra("SubProductType", 3);// 商品类型

                    List<Long> ids = new ArrayList<Long>();
                    if (roomItems != null && roomItems.size() > 0) {
                        if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkOutDate)) {
                            intent.putExtra("StartTime", checkInDate);
                            intent.putExtra("EndTime", checkOutDate);
                        } else {
                            ToastUtil.showToast(activityContext,
                                    "请先添加房型入住时间");
                            // This break leaves the switch, so the calendar is not opened.
                            break;
                        }
                    }

                    // 将选中的餐饮ID集添加到calendarActivity中
                    for (FoodDetailYCFDTO child : foodItems) {
                        if (child.getSelected()) {
                            ids.add(child.getFoodId());
                            choiseNum++;
                        }
                    }
                    if (foodChoiceNum > 0 && choiseNum == foodChoiceNum) {
                        intent.putExtra("SubProductID", (Serializable) ids);
                        this.startActivityForResult(intent, 2);
                    } else {
                        ToastUtil.showToast(activityContext,
                                "餐饮必须选择" + foodChoiceNum + "个");
                        break;
                    }
                } else {
                    ToastUtil.showToast(activityContext,
                            "数据异常");
                }
                break;

            // Ticket version of the same launch: request code 3, SubProductType 2, and exactly
            // ticketChoiceNum tickets must be selected.
            case R.id.create_order_places_tiem_change://改变景点日期

                // 防止快速重复点击
                if (ClickUtil.isFastClick()) {
                    break;
                }

                // 对象不为空，取得景点选择项
                if (ticketItems != null && ticketItems.size() > 0) {
                    int choiseNum = 0;
                    // 选择景点日期
                    intent.setClass(activityContext,
                            CalendarActivity.class);
                    intent.putExtra("from", this.gaPageFrom);
                    intent.putExtra("ga_to_flag", "选择票餐日期");

                    // 单选
                    intent.putExtra("setmIsSingleSelect", true);
                    intent.putExtra("ProductID", productId);// 商品id
                    intent.putExtra("SubProductType", 2);// 商品类型

                    List<Long> ids = new ArrayList<Long>();
                    if (roomItems != null && roomItems.size() > 0) {
                        if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkOutDate)) {
                            intent.putExtra("StartTime", checkInDate);
                            intent.putExtra("EndTime", checkOutDate);
                        } else {
                            ToastUtil.showToast(activityContext,
                                    "请先添加房型入住时间");
                            break;
                        }
                    }

                    // 将选中的景点ID集添加到calendarActivity中
                    for (TicketDetailYCFDTO child : ticketItems) {
                        if (child.getSelected()) {
                            ids.add(child.getTicketId());
                            choiseNum++;
                        }
                    }
                    if (ticketChoiceNum > 0 && choiseNum == ticketChoiceNum) {
                        intent.putExtra("SubProductID", (Serializable) ids);

                        this.startActivityForResult(intent, 3);
                    } else {
                        ToastUtil.showToast(activityContext,
                                "门票必须选择" + ticketChoiceNum + "个");
                        break;
                    }
                } else {
                    ToastUtil.showToast(activityContext,
                            "数据异常");
                }
                break;

            // The room calendar runs with setmIsSingleSelect false and receives the night rules.
            // It opens only when the number of selected rooms equals roomChoiceNum, and
            // roomChoiceNum is above 0.
            case R.id.create_order_ruzhu_days_change://改变入住时间

                // 防止快速重复点击
                if (ClickUtil.isFastClick()) {
                    break;
                }

                // 对象不为空，点击房型选择项目
                if (roomItems != null && roomItems.size() > 0) {
                    int choiseNum = 0;
                    intent.setClass(activityContext,
                            CalendarActivity.class);
                    intent.putExtra("from", this.gaPageFrom);
                    intent.putExtra("ga_to_flag", "选择入住日期");

                    List<Long> ids = new ArrayList<Long>();

                    for (RoomDetailYCFDTO child : roomItems) {
                        if (child.getSelected()) {
                            ids.add(child.getRoomId());
                            choiseNum++;
                        }
                    }

                    // 选中的房型数量必须等于推荐数量
                    if (roomChoiceNum > 0 && choiseNum == roomChoiceNum) {
                        intent.putExtra("setmIsSingleSelect", false);
                        intent.putExtra("ProductID", productId);
                        intent.putExtra("BenchmarkNight", baseNights);
                        intent.putExtra("MaxNight", maxNights);
                        intent.putExtra("MinNight", minNights);// 最小住宿
                        intent.putExtra("type", "hotel");// 商品类型

                        intent.putExtra("SubProductID", (Serializable) ids);
                        intent.putExtra("SubProductType", 1);
                        this.startActivityForResult(intent, 1);
                    } else {
                        ToastUtil.showToast(activityContext,
                                "房型必须选择" + roomChoiceNum + "个");
                        break;
                    }
                } else {
                    ToastUtil.showToast(activityContext,
                            "数据异常");
                }
                break;

            case R.id.create_order_add_contacts://联系人

                // 防止快速重复点击
                if (ClickUtil.isFastClick()) {
                    break;
                }

                requestContactsPermission();
                break;

            // Toggles the detail popup. If the keyboard is up, it is hidden first and the popup is
            // shown 200 ms later through the handler, since the background thread cannot touch
            // views. If hiding reports no change, the popup is toggled directly.
            case R.id.create_order_order_detail://订单详情
                //显示订单详情
                if (orderDetailPopup != null && orderDetailPopup.isShowing()) {
                    orderDetailPopup.dismiss();
                    orderDetailPopup = null;
                } else {
                    if (inputMethodManager != null) {
                        if (getCurrentFocus() == null || !inputMethodManager.isActive(getCurrentFocus())) {
                            showOrderDetailPopup();
                        } else {
                            if (inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0)) {
                                inputMethodManager.restartInput(this.getCurrentFocus());
                                this.getCurrentFocus().clearFocus();
                                // 等软键盘收起后再显示订单详情
                                new Thread(new Runnable() {

                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(200);
                                            handler.sendEmptyMessage(0x100);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            } else {
                                if (orderDetailPopup != null) {
                                    orderDetailPopup.dismiss();
                                    orderDetailPopup = null;
                                } else {
                                    showOrderDetailPopup();
                                }
                            }
                        }
                    } else {
                        showOrderDetailPopup();
                    }
                }
                break;

            // Any open detail popup is closed first; validation then runs only while canSubmit is
            // true.
            case R.id.create_order_submit_order://立即预订

                // 防止快速重复点击
                if (ClickUtil.isFastClick()) {
                    break;
                }

                //隐藏订单详情
                if (orderDetailPopup != null && orderDetailPopup.isShowing()) {
                    orderDetailPopup.dismiss();
                    orderDetailPopup = null;
                }

                if (canSubmit) {
                    validateAndSubmit();// 校验
                }
                break;

            default:
                break;
        }
    }

    // 请求联系人权限
    private void requestContactsPermission() {
        // RxPermissions emits one Boolean, which is true only when both contact permissions are
        // granted. permissionCallResult receives it.
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        rxPermissions.request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                .subscribe(this::permissionCallResult);
    }

    private void permissionCallResult(Boolean status) {
        // On grant, the system contact picker opens with request code 4, which onActivityResult
        // routes to onContactPicked.
        if (status) {
            // 打开通讯录
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_PICK);
            intent.setData(ContactsContract.Contacts.CONTENT_URI);
            this.startActivityForResult(intent, 4);
        } else {
            ToastUtil.showToast(mActivity, "请同意我们的权限，才能提供服务");
        }
    }

    /**
     * 用户点击订单详情时，弹出订单详情
     */
    private void showOrderDetailPopup() {

        //显示订单详情界面，显示套餐名称、列表、或者总价格，以及入住晚数等
        RelativeLayout rootLayout = new RelativeLayout(activityContext);

        //先加载一个外层的rl
        View createOrderDetailView = LayoutInflater.from(activityContext).inflate(R.layout.order_detail_pop, null);
        // Builds a fresh popup on each call: the title, a price-times-count line, one row per
        // selected meal, ticket and room, and a stay row when a stay exists. All of it sits on a
        // dimmed full-screen layer anchored under foot_bar_ll.
        TextView nameTv = (TextView) createOrderDetailView.findViewById(R.id.order_detail_pop_title);
        nameTv.setText(productName);
        TextView moneyTv = (TextView) createOrderDetailView.findViewById(R.id.order_detail_pop_price);
        DecimalFormat df = new DecimalFormat("0.00");
        // For unitPrice 250 and 2 copies the text is '￥250.00x2': all pink, with the ￥ at 13sp and
        // the rest at 18sp.
        SpannableString ss = new SpannableString("￥" + df.format(unitPrice) + "x" + personCount);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.all_pink)), 0,
                ("￥" + df.format(unitPrice) + "x" + personCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, "￥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(18, true), "￥".length(), ("￥" + df.format(unitPrice) + "x" + personCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyTv.setText(ss);
        LinearLayout contentLayout = (LinearLayout) createOrderDetailView.findViewById(R.id.order_detail_pop_content_ll);
        if (contentLayout.getChildCount() > 0) {
            contentLayout.removeAllViews();
        }

        //根据选中的餐饮，景点，房型信息，动态添加view
        int summary = 0;//展示总共订购的份数
        int nights = 0;//展示入住晚数
        View view = null;

        //动态加入餐饮的布局
        for (FoodDetailYCFDTO child : foodItems) {
            if (child.getSelected()) {
                // Meal and ticket counts scale the same way as the order quantities. Quantity 1
                // with 4 nights on a 2-night base gives 1 × (4 / 2) = 2 per copy, so 3 copies show
                // 6张. With no stay picked, the base quantity is used.
                summary = child.getQunatity();
                nights = nightCount;
                if (nights != 0) {
                    summary = summary * (nights / baseNights);
                }
                view = this.buildDetailRow(child.getFoodName(), summary * personCount + "张", R.color
                        .classify_gray, R.color.classify_gray);
                contentLayout.addView(view);
            }
        }
        //动态加入门票的ll
        for (TicketDetailYCFDTO child : ticketItems) {
            if (child.getSelected()) {
                summary = child.getQunatity();
                nights = nightCount;
                if (nights != 0) {
                    summary = summary * (nights / baseNights);
                }
                view = this.buildDetailRow(child.getTicketName(), summary * personCount + "张", R.color
                        .classify_gray, R.color.classify_gray);
                contentLayout.addView(view);
            }
        }
        //动态加入房型的ll
        for (RoomDetailYCFDTO child : roomItems) {
            if (child.getSelected()) {
                // Rooms scale only by copies, not by nights, matching the quantity
                // validateAndSubmit sends.
                summary = child.getQunatity();//数量 * 份数
                view = this.buildDetailRow(child.getRoomName(), summary * personCount + "间", R.color
                        .classify_gray, R.color.classify_gray);
                contentLayout.addView(view);
            }
        }
        // The stay row appears only when both a check-in date and a positive night count exist.
        if (!TextUtils.isEmpty(checkInDate) && nightCount > 0) {
            view = this.buildDetailRow("入住日期:" + checkInDate, nightCount + "晚", R.color.all_text_color, R.color.classify_gray);
            contentLayout.addView(view);
        }

        //最后添加到外层
        RelativeLayout hideLayout = new RelativeLayout(activityContext);
        RelativeLayout.LayoutParams hideRelativeLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        hideRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hideLayout.setLayoutParams(hideRelativeLayoutParams);
        // The detail panel has a fixed size_280dp height and is pinned to the bottom of the dim
        // layer.
        int tenDP = (int) activityContext.getResources().getDimension(R.dimen.size_280dp);
        RelativeLayout.LayoutParams inforItemParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, tenDP);
        inforItemParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        inforItemParams.leftMargin = 0;
        inforItemParams.rightMargin = 0;
        hideLayout.addView(createOrderDetailView, inforItemParams);
        //点击这里时隐藏订单详情
        hideLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim layer closes the popup and clears the field.
                if (orderDetailPopup != null && orderDetailPopup.isShowing()) {
                    orderDetailPopup.dismiss();
                    orderDetailPopup = null;
                }
            }
        });

        //加上背景色
        hideLayout.setBackgroundColor(activityContext.getResources().getColor(
                R.color.result_view));

        //建立关联
        rootLayout.addView(hideLayout);

        //最后建立一个popupwindow来显示订单详情
        orderDetailPopup = new PopupWindow(rootLayout, ScreenUtil.getInstance()
                .getScreenWidth(activityContext), ScreenUtil.getInstance()
                .getScreenHeight(activityContext));
        // The popup spans the full screen size and drops from the foot bar. While it is open the
        // detail arrow points down; the dismiss listener restores the up arrow however the popup
        // closes.
        orderDetailPopup.showAsDropDown(foot_bar_ll, 0, 0);

        orderDetailPopup.setOutsideTouchable(true);
        orderDetailPopup.setTouchable(false);
        orderDetailPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable d = getResources().getDrawable(R.drawable.arrow_simale_up);
                if (d != null) {
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                }
                order_detail_tv.setCompoundDrawables(null, null, d, null);
            }
        });
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_simale_down);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        order_detail_tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 创建订单详情中的一行，左边名称，右边数量
     */
    private RelativeLayout buildDetailRow(String name, String summary, int nameColor, int valueColor) {
        // Builds one row with the value pinned to the right and the name laid out to its left, so
        // a long name cannot overlap the value. The value's fixed id only needs to be unique
        // inside its own RelativeLayout, and each row is its own layout.
        RelativeLayout rootLayout = new RelativeLayout(activityContext);

        //宽是填充父控件，高是包含内容
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        layoutParams.topMargin = (int) activityContext.getResources().getDimension(R.dimen
                .size_15dp);

        //添加布局的属性到创建的RL中
        rootLayout.setLayoutParams(layoutParams);
        //创建两个text，一个靠左，一个靠右
        TextView summaryTv = new TextView(activityContext);
        summaryTv.setText(summary);
        summaryTv.setTextSize(14);
        summaryTv.setTextColor(ContextCompat.getColor(activityContext, valueColor));

        //靠右并垂直居中
        RelativeLayout.LayoutParams alienationInforParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        alienationInforParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        alienationInforParams.addRule(RelativeLayout.CENTER_VERTICAL);
        summaryTv.setLayoutParams(alienationInforParams);
        summaryTv.setId(1001 + 20);//不同场景下，得到的id是相同的
        rootLayout.addView(summaryTv);

        //创建名称的TV
        TextView nameTv = new TextView(activityContext);
        nameTv.setText(name);
        nameTv.setTextSize(14);
        nameTv.setTextColor(ContextCompat.getColor(activityContext, nameColor));
        RelativeLayout.LayoutParams nameInforParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameInforParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        nameInforParams.addRule(RelativeLayout.LEFT_OF, summaryTv.getId());
        nameInforParams.rightMargin = (int) activityContext.getResources().getDimension(R.dimen
                .size_15dp);
        nameTv.setLayoutParams(nameInforParams);
        rootLayout.addView(nameTv);
        return rootLayout;
    }

    /**
     * 校验各种信息的填写是否正确，出行人的校验、联系人的校验
     */
    private void validateAndSubmit() {
        // Validates in a fixed order and stops at the first problem with a toast: rooms, tickets,
        // meals, contact, travelers, then login, and finally asks the presenter to create the
        // order. nightsMultipl is nightCount / baseNights with integer division and stays 1 until
        // a stay is picked.
        int nightsMultipl = 1;
        if (nightCount > 0) {
            nightsMultipl = nightCount / baseNights;
        }

        //判断房型是否全部选中，如果为0，不参加
        if (roomItems != null && roomItems.size() > 0) {
            // selectedRooms is cleared and refilled with copies, so repeated submits never
            // duplicate items. Each selected room needs both dates, and its quantity is multiplied
            // by personCount only: quantity 1 with 3 copies sends 3.
            selectedRooms.clear();
            int selectNum = 0;
            for (RoomDetailYCFDTO child : roomItems) {
                if (child.getSelected()) {

                    selectNum++;
                    if (TextUtils.isEmpty(child.getCheckInDate()) || TextUtils.isEmpty(child.getCheckOutDate())) {
                        ToastUtil.showToast(activityContext, "请添加入住时间后再提交");
                        return;
                    }
                    RoomDetailYCFDTO temp = new RoomDetailYCFDTO();
                    temp.setRoomId(child.getRoomId());
                    temp.setSelected(child.getSelected());
                    temp.setYCFType(child.getYCFType());
                    temp.setBaseNight(child.getBaseNight());
                    temp.setCheckInDate(child.getCheckInDate());
                    temp.setCheckOutDate(child.getCheckOutDate());
                    temp.setRoomName(child.getRoomName());
                    temp.setQunatity(child.getQunatity() * personCount);
                    selectedRooms.add(temp);
                }
            }
            // Too few selections fail here; too many are blocked at tap time by the click
            // handlers.
            if (selectNum < roomChoiceNum) {

                //说明房型没选够
                ToastUtil.showToast(activityContext, "房型必须选择" + roomChoiceNum + "个");
                return;
            }
        }

        //景点
        if (ticketItems != null && ticketItems.size() > 0) {
            selectedTickets.clear();
            int selectNum = 0;
            for (TicketDetailYCFDTO child : ticketItems) {
                if (child.getSelected()) {
                    selectNum++;
                    if (TextUtils.isEmpty(child.getCheckInDate())) {
                        ToastUtil.showToast(activityContext, "请添加景点时间后再提交");
                        return;
                    }
                    // Tickets and meals also scale by nights: quantity 1, 2 copies and 4 nights on
                    // a 2-night base gives 1 × 2 × 2 = 4.
                    int quantity = child.getQunatity() * personCount * nightsMultipl;//获取数量
                    TicketDetailYCFDTO temp = new TicketDetailYCFDTO();
                    temp.setTicketId(child.getTicketId());
                    temp.setSelected(child.getSelected());
                    temp.setYCFType(child.getYCFType());
                    temp.setCheckInDate(child.getCheckInDate());
                    temp.setTicketName(child.getTicketName());
                    temp.setQunatity(quantity);
                    selectedTickets.add(temp);
                }
            }
            if (selectNum < ticketChoiceNum) {
                ToastUtil.showToast(activityContext, "门票必须选择" + ticketChoiceNum + "个");
                return;
            }
        }

        //餐饮
        if (foodItems != null && foodItems.size() > 0) {
            selectedFoods.clear();
            int selectNum = 0;
            for (FoodDetailYCFDTO child : foodItems) {
                if (child.getSelected()) {
                    selectNum++;
                    if (TextUtils.isEmpty(child.getCheckInDate())) {
                        ToastUtil.showToast(activityContext, "请添加餐饮时间后再提交");
                        return;
                    }
                    int quantity = child.getQunatity() * personCount * nightsMultipl;//获取数量
                    FoodDetailYCFDTO temp = new FoodDetailYCFDTO();
                    temp.setFoodId(child.getFoodId());
                    temp.setSelected(child.getSelected());
                    temp.setFoodName(child.getFoodName());
                    temp.setYCFType(child.getYCFType());
                    temp.setCheckInDate(child.getCheckInDate());
                    temp.setQunatity(quantity);
                    selectedFoods.add(temp);
                }
            }
            if (selectNum < foodChoiceNum) {
                ToastUtil.showToast(activityContext, "餐饮必须选择" + foodChoiceNum + "个");
                return;
            }
        }

        //去获取联系人,校验联系人
        contactGuest = collectGuest(contactViews, "联系人");

        //说明输入错误，在这个方法就被处理
        if (contactGuest == null) {
            return;
        }

        //是否需要收集出行人
        if (travler_ll != null && travler_ll.isShown()) {

            //说明出行人ll显示，需要设置，先判断所有的出行人数据
            if (travelerViews != null && travelerViews.size() > 0) {
                // Travelers are collected only while their section is on screen. travelerGuests is
                // rebuilt on each submit, and any invalid block aborts it.
                travelerGuests = new ArrayList<GuestDetailYCFDTO>();
                for (Vector<View> v : travelerViews) {
                    if (collectGuest(v, "出行人") != null) {
                        travelerGuests.add(collectGuest(v, "出行人"));
                    } else {
                        return;
                    }
                }
            }
        }

        // 校验结束，进行登录判断
        if (UserInfoCheckUtil.checkLogin((Activity) this, (CommonResponseField) null, 0, (Dialog) null,
                gaPageFrom + "->登录页")) {

            // 创建订单
            getPresenter().loadCreateOrder();
        }
    }

    /**
     * 判断表单的合法性，并返回信息
     *
     * @return
     */
    private GuestDetailYCFDTO collectGuest(Vector<View> views, String personType) {
        // Walks the input list in order and fills a guest from each field by id, trimming the
        // text. The first empty or malformed field gets a toast, takes focus and makes the method
        // return null; a null or empty list also returns null. Ids without a case are skipped.
        GuestDetailYCFDTO traveler = null;
        if (views != null && views.size() > 0) {

            //存在相关信息，因此我们可以创建联系人
            traveler = new GuestDetailYCFDTO();

            //逐一校验views中的输入项
            for (int i = 0; i < views.size(); i++) {
                EditText v = (EditText) views.get(i);
                String content = v.getText().toString().trim();
                // The cases 0, 1, 2, 3 and 5 match the field ids given in buildTextField and
                // buildCredentialField.
                switch (v.getId()) {

                    //英文名
                    case 0:

                        //判断是否为空
                        if (TextUtils.isEmpty(content)) {

                            ToastUtil.showToast(activityContext, personType + "英文名不能为空");
                            v.requestFocus();
                            return null;
                        }

                        //处理合法性判断
                        if (LoginUtil.isEnglishName(content)) {
                            traveler.setEName(v.getText().toString().trim());
                        } else {
                            v.requestFocus();
                            ToastUtil.showToast(activityContext, personType + "英文名格式不正确");
                            return null;
                        }

                        break;

                    //中文名
                    case 1:

                        //判断是否为空
                        if (TextUtils.isEmpty(content)) {
                            // Travelers see 证件姓名 messages because their field is labelled as the
                            // name on the ID.
                            if ("出行人".equals(personType)) {
                                ToastUtil.showToast(activityContext, "证件姓名不能为空");
                            } else {
                                ToastUtil.showToast(activityContext, "中文姓名不能为空");
                            }
                            v.requestFocus();
                            return null;
                        }

                        //处理合法性判断
                        if (LoginUtil.isChineseName(content)) {
                            traveler.setCName(v.getText().toString().trim());
                        } else {
                            if ("出行人".equals(personType)) {
                                ToastUtil.showToast(activityContext, "证件姓名格式不正确");
                            } else {
                                ToastUtil.showToast(activityContext, "中文名格式不正确");
                            }
                            v.requestFocus();
                            return null;
                        }
                        break;

                    //手机号
                    case 2:
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showToast(activityContext, "手机号不能为空");
                            v.requestFocus();
                            return null;
                        }
                        if (LoginUtil.isMobileNumber(v.getText().toString().trim())) {
                            traveler.setMobile(v.getText().toString().trim());
                        } else {
                            ToastUtil.showToast(activityContext, "手机号格式不正确");
                            v.requestFocus();
                            return null;
                        }

                        break;

                    //邮箱
                    case 3:

                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showToast(activityContext, "邮箱不能为空");
                            v.requestFocus();
                            return null;
                        }
                        if (UserInfoCheckUtil.checkEmail(content)) {
                            traveler.setEmail(v.getText().toString().trim());
                        } else {
                            ToastUtil.showToast(activityContext, "邮箱格式不正确");
                            v.requestFocus();
                            return null;
                        }
                        break;

                    //证件
                    case 5:

                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showToast(activityContext, personType + LoginUtil.getCredentialName
                                    ((String) v.getTag()) + "不能为空");
                            v.requestFocus();
                            return null;
                        }

                        //对证件号进行校验,传递过去的是证件类型的id，这是一个字符串
                        if (LoginUtil.isCredentialValid(content, ((String) v.getTag()))) {

                            // The tag is the credential type code as a string. It is stored as an
                            // integer, or as 0 when the tag is empty.
                            traveler.setCredential(v.getText().toString().trim());
                            traveler.setCredentialType(!TextUtils.isEmpty((String) v.getTag()) ?
                                    Integer.valueOf(((String) v.getTag())) : 0);
                        } else {
                            ToastUtil.showToast(activityContext, LoginUtil.getCredentialName((String) v.getTag
                                    ()) + "格式不正确");
                            v.requestFocus();
                            return null;
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        return traveler;
    }

    /**
     * 解析获取到的规则，初始化房型、门票、餐饮以及联系人和出行人
     */
    public void onRuleLoaded() {

        // Turns the presenter's loaded rule into the page: person limits, choice counts and
        // section visibility, item lists from the constraints, the selection rows, the contact and
        // traveler forms, and the refund note. Does nothing when no rule is loaded.
        if (getPresenter().productReserveRule != null) {

            //增减份数
            maxPersons = getPresenter().productReserveRule.getMaxNum();// 最大可定份数
            minPersons = getPresenter().productReserveRule.getMinNum();// 最小可定份数

            // A minimum of 0 is stored as 1, and personCount starts there with minus disabled at
            // the floor. The total is recomputed for that count.
            minPersons = minPersons == 0 ? 1 : minPersons;// 当传0的时候，需要默认设置1
            personCount = minPersons;// 设置起始值
            pre_num_tv.setText("" + personCount);

            // 最小预订份数，不能再进行递减
            pre_num_minus_btn.setEnabled(false);
            pre_num_minus_btn.setBackgroundResource(R.drawable.left_jian_gray);
            updateTotalPrice(personCount * unitPrice);//价格发生变化，需要计算一次

            maxNights = getPresenter().productReserveRule.getMaxNight();// 最多入住几晚
            minNights = getPresenter().productReserveRule.getMinNight();// 最少入住几晚

            //选择规则
            choiceRule = getPresenter().productReserveRule.getChoiceRule();
            // Without a choice rule, all counts stay 0 and section visibility is left as laid out.
            if (choiceRule != null) {
                roomChoiceNum = choiceRule.getRoomChoiceNum();
                ticketChoiceNum = choiceRule.getTicketChoiceNum();//门票
                foodChoiceNum = choiceRule.getFoodChoiceNum();//餐饮
                roomOptionNum = choiceRule.getRoomOptionNum();//可选房型
                ticketOptionNum = choiceRule.getTicketOptionNum();//景点
                foodOptionNum = choiceRule.getFoodOptionNum();//餐饮

                // 如果可选择数量为0，取消对应ll的显示
                updateChoiceHint(rooms_ll, rooms_choice_rule_tv, roomChoiceNum, roomOptionNum);
                updateChoiceHint(dinners_ll, dinner_choice_rule_tv, foodChoiceNum, foodOptionNum);
                updateChoiceHint(places_ll, places_choice_rule_tv, ticketChoiceNum, ticketOptionNum);
            }

            // 产品约束条件  传递过来的是ProductConstraintYCFDTO集合
            for (ProductConstraintYCFDTO selectedRule : getPresenter().productReserveRule.getConstraint()) {

                //按类型封装成房型、门票、餐饮对象
                switch (selectedRule.getYCFType()) {

                    // Constraint type 1 becomes a room, 2 a ticket and 3 a meal; other types are
                    // ignored. Every item starts unselected until a render method applies the
                    // initial selection.
                    case 1:

                        //酒店
                        RoomDetailYCFDTO newRule = new RoomDetailYCFDTO();
                        newRule.setRoomId(selectedRule.getiD());
                        newRule.setRoomName(selectedRule.getName());//设置名字
                        newRule.setQunatity(selectedRule.getBaseNum());//商品数量

                        // baseNights is shared by the whole page, so with several room constraints
                        // the last one's base night is used in every scaling calculation.
                        baseNights = selectedRule.getBaseNight();
                        baseNights = baseNights == 0 ? 1 : baseNights;// 当传0的时候，需要就默认设置为1

                        newRule.setBaseNight(baseNights);//商品基准夜
                        newRule.setRoomName(selectedRule.getName());//商品规则名字

                        newRule.setSelected(false);//强制设置初始未选中状态
                        newRule.setYCFType(selectedRule.getYCFType());
                        roomItems.add(newRule);
                        break;

                    case 2:

                        //景点类型
                        TicketDetailYCFDTO childRule = new TicketDetailYCFDTO();
                        childRule.setQunatity(selectedRule.getBaseNum());//设置景点数量
                        childRule.setTicketName(selectedRule.getName());//设置景点名字
                        childRule.setTicketId(selectedRule.getiD());//设置景点Id

                        childRule.setSelected(false);
                        childRule.setYCFType(selectedRule.getYCFType());
                        ticketItems.add(childRule);
                        break;

                    case 3:

                        //餐饮
                        FoodDetailYCFDTO lunchRule = new FoodDetailYCFDTO();
                        lunchRule.setQunatity(selectedRule.getBaseNum());//设置餐饮数量
                        lunchRule.setFoodId(selectedRule.getiD());//设置餐饮Id
                        lunchRule.setSelected(false);
                        lunchRule.setFoodName(selectedRule.getName());//设置餐饮名字
                        lunchRule.setYCFType(selectedRule.getYCFType());//设置类型
                        foodItems.add(lunchRule);
                        break;

                    default:
                        break;
                }// end switch
            }

            // 加载到activity中
            if (roomItems != null && roomItems.size() > 0) {

                if (roomRadios == null) {
                    roomRadios = new Vector<RadioButton>();
                }

                // Only sections with items are rendered. Each call clears its list layout and
                // builds rows together with that section's radio vector.
                renderRoomRules(rooms_list_ll, roomItems, roomChoiceNum, roomOptionNum, roomRadios, 0);
            }
            if (ticketItems != null && ticketItems.size() > 0) {

                if (ticketRadios == null) {
                    ticketRadios = new Vector<RadioButton>();
                }

                renderTicketRules(places_list_ll, ticketItems, ticketChoiceNum, ticketOptionNum, ticketRadios, 1);
            }
            if (foodItems != null && foodItems.size() > 0) {

                if (foodRadios == null) {
                    foodRadios = new Vector<RadioButton>();
                }

                renderFoodRules(dinners_list_ll, foodItems, foodChoiceNum, foodOptionNum, foodRadios, 2);
            }

            //联系人 为contactViews赋值
            reserveRules = getPresenter()
                    .productReserveRule.getReserveRule();

            // 设置联系人和出行人
            for (ProductReserveRuleYCFDTO rules : reserveRules) {
                // Person type 0 is the contact rule and 1 the traveler rule; when several share a
                // type, the last one is kept.
                if (rules.getPersonType() == 0) {// 联系人
                    contactReserveRule = rules;
                } else if (rules.getPersonType() == 1) {// 出行人
                    travelerReserveRule = rules;
                }
            }

            // 添加联系人Views
            LinearLayout ll;
            // The contact form is built here into contactViews. renderTravelers then builds
            // traveler blocks for the starting personCount.
            ll = buildContactBlock(contactReserveRule, 0, "联系人", contactViews);
            add_contacts_infor_ll.addView(ll);

            // 按份数初始化出行人
            renderTravelers(personCount);

            //退订说明赋值
            ruleSupplement = getPresenter().productReserveRule.getRuleSupplement();
            if (ruleSupplement != null && (!TextUtils.isEmpty(ruleSupplement.getRefundNote()))) {
                tuiding_ll.setVisibility(View.VISIBLE);
                // A note with line breaks and no '<div' is shown as plain text so the breaks
                // survive; anything else is parsed as HTML.
                if (ruleSupplement.getRefundNote().contains("\n") && !ruleSupplement.getRefundNote
                        ().contains("<div")) {
                    tuiding_tv.setText(ruleSupplement.getRefundNote());
                } else {
                    tuiding_tv.setText(Html.fromHtml(ruleSupplement.getRefundNote()));
                }
            } else {
                tuiding_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置选择规则的提示，可选数量为0时隐藏
     *
     * @param rootLl        被设置的View
     * @param tv            显示选择规则的TV
     * @param recommendNums 推荐选择的数量
     * @param canableNum    可以选择的数量
     */
    private void updateChoiceHint
    (ViewGroup rootLl, TextView
            tv, int recommendNums, int canableNum) {

        // Hides the section when the option count is 0. Otherwise it shows the option count, 选 and
        // the choice count, so 3 options with 2 required reads 3选2.
        if (canableNum != 0) {
            rootLl.setVisibility(View.VISIBLE);
            tv.setText(canableNum + "选" + recommendNums);
        } else {
            rootLl.setVisibility(View.GONE);
        }
    }

    // 创建订单返回后的处理
    public void onOrderCreated() {

        // 创建订单成功
        if (getPresenter().createWeekendOrder != null && getPresenter().createWeekendOrder.getSuccess()) {
            // 当前产品的基本信息
            OrderInfoYCFEntity orderPayDetail = new OrderInfoYCFEntity();
            // On success with a non-empty order id, packs an OrderInfoYCFEntity for the pay
            // screen: ids, names, price, copy count, refund note and one line per selected meal,
            // ticket and room. A success without an order id only shows a toast; a failure shows
            // the response message in a dialog.
            if (getPresenter().createWeekendOrder.getData() != null && !TextUtils.isEmpty(getPresenter().createWeekendOrder.getData().getOrderID())) {
                orderPayDetail.setOrderId(Long.valueOf(getPresenter().createWeekendOrder.getData().getOrderID()));
                orderPayDetail.setProductId(productId);
                orderPayDetail.setProductName(productName);
                orderPayDetail.setSceneName(hotelName);
                DecimalFormat df = new DecimalFormat("0.00");
                // Price is unitPrice × personCount in 0.00 format, so 199.5 with 2 copies gives
                // 399.00.
                orderPayDetail.setPrice(df.format(unitPrice * personCount));
                orderPayDetail.setPerson(personCount);

                // 订单必要信息的数组
                List<OrderInfoYCF> items = new ArrayList<OrderInfoYCF>();

                //将已选的餐饮项加入
                for (FoodDetailYCFDTO cf : selectedFoods) {
                    // Lines use the page-level dates, not the item dates: meals and tickets use
                    // their one day as both check-in and check-out, and rooms use the stay. Item
                    // counts already include copies and nights from validateAndSubmit.
                    if (cf.getSelected()) {
                        OrderInfoYCF child = new OrderInfoYCF();
                        child.setItemID(cf.getFoodId() + "");
                        child.setItemName(cf.getFoodName());//展示的只是名字
                        child.setItemType(cf.getYCFType());
                        child.setCheckInDate(dinnerDate);
                        child.setCheckOutDate(dinnerDate);
                        child.setItemCount(cf.getQunatity());
                        items.add(child);
                    }
                }

                //将已选的门票加入
                for (TicketDetailYCFDTO tf : selectedTickets) {
                    if (tf.getSelected()) {
                        OrderInfoYCF child = new OrderInfoYCF();
                        child.setItemID(tf.getTicketId() + "");
                        child.setItemName(tf.getTicketName());//展示的只是名字
                        child.setItemType(tf.getYCFType());
                        child.setCheckInDate(placesDate);
                        child.setCheckOutDate(placesDate);
                        child.setItemCount(tf.getQunatity());
                        items.add(child);
                    }
                }

                //将已选的房型加入
                for (RoomDetailYCFDTO rf : selectedRooms) {
                    if (rf.getSelected()) {
                        OrderInfoYCF child = new OrderInfoYCF();
                        child.setItemID(rf.getRoomId() + "");
                        child.setItemName(rf.getRoomName());//展示的只是名字
                        child.setItemType(rf.getYCFType());
                        child.setCheckInDate(checkInDate);
                        child.setCheckOutDate(checkOutDate);
                        child.setItemCount(rf.getQunatity());
                        items.add(child);
                    }
                }
                orderPayDetail.setOrderInfoList(items);
                orderPayDetail.setRuleSupplement(ruleSupplement);// 退订说明
                Intent intent = new Intent(activityContext,
                        OrderPayYaochufaActivity.class);
                intent.putExtra("from", this.gaPageFrom);
                intent.putExtra("ga_to_flag", "订单第二步");
                intent.putExtra("OrderPayDetail", orderPayDetail);
                this.startActivity(intent);
            } else {
                ToastUtil.showToast(activityContext,
                        "创建订单失败");
            }
        } else { // 弹出对话框来显示错误信息
            if (getPresenter().createWeekendOrder != null) {
                ToastUtil.showDialog("提示", getPresenter().createWeekendOrder.getMessage(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, activityContext);
            }
        }
    }

    /**
     * 创建订单出错时的处理
     *
     * @param e
     */
    public void onCreateOrderError(Exception e) {
        // Passes the exception and the loading dialog to ExceptionUtil.handleException and keeps
        // the dialog it returns in errorDialog. A null exception is ignored.
        if (e != null) {
            errorDialog = ExceptionUtil.handleException(e, this, loadingDialog);
        }
    }

    /**
     * 无规则数据时的状态
     */
    public void showNoRuleState() {
        // No rule: content and footer are hidden, and the empty state with its reload button is
        // shown.
        has_rule_data_ll.setVisibility(View.GONE);
        foot_bar_ll.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.VISIBLE);
    }

    /**
     * Rule loaded: content and footer are shown and the empty state is hidden.
     */
    public void showRuleState() {
        has_rule_data_ll.setVisibility(View.VISIBLE);//打开真正显示的ll
        foot_bar_ll.setVisibility(View.VISIBLE);
        layout_no_data.setVisibility(View.GONE);
    }

    /**
     * While loading, all three areas are hidden.
     */
    public void showLoadingState() {
        has_rule_data_ll.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        foot_bar_ll.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orderDetailPopup != null && orderDetailPopup.isShowing()) {
                orderDetailPopup.dismiss();
                orderDetailPopup = null;
            } else {
                this.finish();
            }
        }
        // Back is consumed: it closes the popup first, then the page. Other keys get default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // After this, the radio and view vectors are null, so no render, reset or submit method
        // may run once the activity is destroyed.
        super.onDestroy();

        orderDetailPopup = null;
        contactViews.clear();
        contactViews = null;
        travelerViews.clear();
        travelerViews = null;
        roomRadios.clear();
        roomRadios = null;
        ticketRadios.clear();
        ticketRadios = null;
        foodRadios.clear();
        foodRadios = null;
    }

}
