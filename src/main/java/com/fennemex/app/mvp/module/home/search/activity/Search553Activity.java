package com.fennemex.app.mvp.module.home.search.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.RequiresPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fennemex.app.R;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.app.MvpBaseActivity;
import com.fennemex.app.mvp.model.bean.PlaySubjectListReceive;
import com.fennemex.app.mvp.model.bean.SearchHotDestiReceive;
import com.fennemex.app.mvp.model.bean.SearchProductTypeReceive;
import com.fennemex.app.mvp.model.greendaobean.SearchRecord;
import com.fennemex.app.mvp.module.home.search.adapter.PlaySubjectAdapter;
import com.fennemex.app.mvp.module.home.search.adapter.SearchHotDestiAdapter;
import com.fennemex.app.mvp.module.home.search.adapter.SearchProductTypeAdapter;
import com.fennemex.app.mvp.module.home.search.adapter.SearchRecordAdapter;
import com.fennemex.app.mvp.module.home.search.presenter.Search553Presenter;
import com.fennemex.app.mvp.module.product.activity.ProductShowList553Activity;
import com.fennemex.app.util.AppConfig;
import com.fennemex.app.util.ClickUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ScreenUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.view.ClearableEditText;
import com.fennemex.app.view.MyToast553;
import com.fennemex.app.view.recyclerview.GridLayoutManagerWrapper;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresPresenter(Search553Presenter.class)
@NBSInstrumented
public class Search553Activity extends MvpBaseActivity<Search553Presenter> implements View.OnClickListener {
    @BindView(R.id.recycler_search_record)
    RecyclerView recycler_search_record;
    @BindView(R.id.recycler_hot_desti)
    RecyclerView recycler_hot_desti;
    @BindView(R.id.recycler_recommend)
    RecyclerView recycler_recommend;
    @BindView(R.id.recycler_hot_play)
    RecyclerView recycler_hot_play;
    @BindView(R.id.et_search_key)
    ClearableEditText et_search_key;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_clear_history)
    TextView tv_clear_history;
    @BindView(R.id.layout_before)
    LinearLayout layout_before;
    @BindView(R.id.layout_search_record)
    RelativeLayout layout_search_record ;
    @BindView(R.id.layout_hot_desti)
    RelativeLayout layout_hot_desti ;
    @BindView(R.id.layout_search_data)
    LinearLayout layout_search_data;
    @BindView(R.id.tv_search_text)
    TextView tv_search_text;
    @BindView(R.id.layout_no_result)
    LinearLayout layout_no_result;
    @BindView(R.id.tv_title_key_recommend)
    TextView tv_title_key_recommend;
    @BindView(R.id.tv_title_hot_play)
    TextView tv_title_hot_play;
    public SearchRecordAdapter searchRecordAdapter;
    public Context context;
    private SearchHotDestiAdapter hotDestiAdapter;
    private SearchProductTypeAdapter recommendAdapter;
    private PlaySubjectAdapter playSubjectAdapter;
    private InputMethodManager inputMethodManager;

    private String searchKey;//搜索关键词
    private String submittedKey;//输入框当前文字，用于控制无结果视图的显隐
    private AlertDialog errorDialog;
    public CommonReceiver commonReceiver;

    private List<SearchHotDestiReceive> hotDestiList ;
    private List<SearchProductTypeReceive> productTypeList ;
    private List<PlaySubjectListReceive> playSubjectList ;

    private String pageName ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, getIntent().getStringExtra("from"), "目的地搜索页");
        pageName = gaPtahString;
        context = this;
        setContentView(R.layout.activity_search_553);
        initRecyclerViews();
        setListeners();
    }

    private void initRecyclerViews() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        et_search_key.requestFocus();
        GridLayoutManagerWrapper gridLayoutManagerWrapper = new GridLayoutManagerWrapper(this,4,LinearLayoutManager.VERTICAL,false);
        recycler_search_record.setLayoutManager(gridLayoutManagerWrapper);
        recycler_search_record.setNestedScrollingEnabled(false);
        if(searchRecordAdapter == null){
            searchRecordAdapter = new SearchRecordAdapter(context,null);
        }
        recycler_search_record.setAdapter(searchRecordAdapter);

        GridLayoutManagerWrapper gridLayoutManagerHot = new GridLayoutManagerWrapper(this,4,LinearLayoutManager.VERTICAL,false);
        recycler_hot_desti.setLayoutManager(gridLayoutManagerHot);
        recycler_hot_desti.setNestedScrollingEnabled(false);
        if(hotDestiAdapter == null){
            hotDestiAdapter = new SearchHotDestiAdapter(context,null);
        }
        recycler_hot_desti.setAdapter(hotDestiAdapter);

        GridLayoutManagerWrapper gridLayoutManagerKeyRecommend = new GridLayoutManagerWrapper(this,4,LinearLayoutManager.VERTICAL,false);
        recycler_recommend.setLayoutManager(gridLayoutManagerKeyRecommend);
        recycler_recommend.setNestedScrollingEnabled(false);
        if(recommendAdapter == null){
            recommendAdapter = new SearchProductTypeAdapter(context,null);
        }
        recycler_recommend.setAdapter(recommendAdapter);

        GridLayoutManagerWrapper gridLayoutManagerHotPlay = new GridLayoutManagerWrapper(this,4,LinearLayoutManager.VERTICAL,false);
        recycler_hot_play.setLayoutManager(gridLayoutManagerHotPlay);
        recycler_hot_play.setNestedScrollingEnabled(false);
        if(playSubjectAdapter == null){
            playSubjectAdapter = new PlaySubjectAdapter(context,null,0);
        }
        recycler_hot_play.setAdapter(playSubjectAdapter);

        InputFilter textFilter = new InputFilter(){
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(dest.length() <= 0 && source.equals(" ")){
                    return "";
                }
                return null;
            }
        };
        et_search_key.setFilters(new InputFilter[]{textFilter});
    }

    private void setListeners() {
        setOnClickListener(iv_back,this);
        setOnClickListener(tv_clear_history,this);
        setOnClickListener(tv_search_text,this);
        setOnClickListener(layout_no_result,this);
        //搜索输入框监听
        et_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    LogUtil.i("","lmq---beforeTextChanged----");
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.i("","lmq---onTextChanged请求数据----");
                if(s.length() > 0 && !TextUtils.isEmpty(s.toString().trim())){
                    submittedKey = s.toString().trim();
                    tv_search_text.setText(submittedKey);
                    updateViewVisibility(false,false,true);
                    searchKey = s.toString().trim();
                    getPresenter().requestSearchResult(searchKey);
                }else{
                    submittedKey = "";
                    searchKey = s.toString().trim();
                    updateViewVisibility(true,false,false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("","lmq---afterTextChanged----");
            }
        });
        et_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {//注意这个事件不能同时设置多个
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(!ClickUtil.isFastClick()){
                        et_search_key.requestFocus();
                        //从输入框获取数值
                        if(et_search_key.getText().toString().trim().length()>0){
                            if(searchKey.contains(AppConfig.DEBUG_INFO_KEYWORD)){//测试代码(关注版本信息)
                                ScreenUtil util = new ScreenUtil();
                                ToastUtil.showDialog("", ScreenUtil.getScreenInfo(Search553Activity.this) + "\n" +
                                        "version code"+ "：" + util.getVersionCode(Search553Activity.this)+"\n"
                                        +"version name"+ "：" + util.getVersionName(Search553Activity.this)+""
                                        +Build.VERSION.RELEASE+""+ Build.MODEL+""+
                                        ScreenUtil.getInstance().getDeviceInfo(Search553Activity.this),null,Search553Activity.this);
                            }else{
                                openProductList(searchKey,0,null,0);
                                getPresenter().saveSearchRecord(searchKey,0,null,0);
                            }
                        }
                    }
                    return false;
                }
                return false;
            }
        });
        //点击搜索历史搜索关键词
        searchRecordAdapter.setOnItemClickListener(new SearchRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hideKeyboard();
                SearchRecord record = getPresenter().searchRecordList.get(position);
                openProductList(record.getSearchKey(),record.getTag(),record.getSearchCategory(),record.getSearchCategoryID());
                getPresenter().saveSearchRecord(record.getSearchKey(),record.getTag(),record.getSearchCategory(),record.getSearchCategoryID());
            }
        });
        //点击热门目的地
        hotDestiAdapter.setOnItemClickListener(new SearchHotDestiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hideKeyboard();
                searchKey = hotDestiList.get(position).getSearchKey();
                openProductList(searchKey,0,null,0);
            }
        });
        //点击搜索结果的类型
        recommendAdapter.setOnItemClickListener(new SearchProductTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hideKeyboard();
                SearchProductTypeReceive receive = productTypeList.get(position);
                openProductList(searchKey,AppConfig.SEARCH_TAG_PRODUCT_TYPE,receive.getName(),receive.getID());
                if(position == 0)
                    getPresenter().saveSearchRecord(searchKey,0,null,0);
                else
                    getPresenter().saveSearchRecord(searchKey,AppConfig.SEARCH_TAG_PRODUCT_TYPE,receive.getName(),receive.getID());

            }
        });
        //点击玩乐主题
        playSubjectAdapter.setOnItemClickListener(new PlaySubjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hideKeyboard();
                PlaySubjectListReceive receive = playSubjectList.get(position);
                openProductList(searchKey,AppConfig.SEARCH_TAG_PLAY_SUBJECT,receive.getName(),receive.getID());
                getPresenter().saveSearchRecord(searchKey,AppConfig.SEARCH_TAG_PLAY_SUBJECT,playSubjectList.get(position).getName(),receive.getID());

            }
        });
    }


    //显示搜索记录云
    public void showSearchRecord(){
        if(getPresenter().searchRecordList != null && getPresenter().searchRecordList.size() > 0){
            layout_search_record.setVisibility(View.VISIBLE);
            if(searchRecordAdapter != null){
                searchRecordAdapter.setData(getPresenter().searchRecordList);
            }else{
                searchRecordAdapter = new SearchRecordAdapter(context, getPresenter().searchRecordList);
                recycler_search_record.setAdapter(searchRecordAdapter);
            }
        }else{
            layout_search_record.setVisibility(View.GONE);
        }
    }
    //显示热门目的地
    public void showHotDesti(){
        if(commonReceiver.getErrorCode() == 200 && !TextUtils.isEmpty(commonReceiver.getJsonResult())){
            hotDestiList = JSON.parseArray(VersionUtil.processJsonResult(commonReceiver.getJsonResult()),SearchHotDestiReceive.class);
            if(hotDestiList != null && hotDestiList.size() > 0){
                layout_hot_desti.setVisibility(View.VISIBLE);
                if(hotDestiAdapter != null){
                    hotDestiAdapter.setData(hotDestiList);
                }else{
                    hotDestiAdapter = new SearchHotDestiAdapter(context, hotDestiList);
                    recycler_hot_desti.setAdapter(hotDestiAdapter);
                }
            }else {
                layout_hot_desti.setVisibility(View.GONE);
            }
        }else {
            layout_hot_desti.setVisibility(View.GONE);
        }
    }
    //显示搜索结果
    public void showSearchResult(){
        if(commonReceiver.getErrorCode() == 200 && !TextUtils.isEmpty(commonReceiver.getJsonResult()) && !commonReceiver.getJsonResult().equals("null") && !TextUtils.isEmpty(submittedKey)){
            updateViewVisibility(false,true,false);

                JSONObject jsonObject = null;
            try {
                jsonObject = NBSJSONObjectInstrumentation.init(VersionUtil.processJsonResult(commonReceiver.getJsonResult()));
                String PlaySubjectList = jsonObject.getString("PlaySubjectList");//玩乐主题
                String ProductTypeList = jsonObject.getString("ProductTypeList");//产品类型
                //预定搜索结果
                playSubjectList = JSON.parseArray(PlaySubjectList, PlaySubjectListReceive.class);
                productTypeList = JSON.parseArray( ProductTypeList, SearchProductTypeReceive.class);
                if(recommendAdapter != null){//更换关键词
                    recommendAdapter.setData(productTypeList);
                }else{//第一次进入匹配关键词
                    recommendAdapter = new SearchProductTypeAdapter(context,productTypeList);
                    recycler_recommend.setAdapter(recommendAdapter);
                }
                if(playSubjectAdapter != null){//更换搜索结果
                    playSubjectAdapter.setData(playSubjectList);
                }else{//第一次进入匹配搜索结果
                    playSubjectAdapter = new PlaySubjectAdapter(context, playSubjectList, 0);
                    recycler_hot_play.setAdapter(playSubjectAdapter);
                }
                //动态标题
                tv_title_key_recommend.setText(searchKey);
                tv_title_hot_play.setText(searchKey);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else{
            if(!TextUtils.isEmpty(searchKey) && searchKey.equals(submittedKey))
                updateViewVisibility(false,false,true);
            else
                updateViewVisibility(true,false,false);
        }
    }
    private void openProductList(String keyword,int tag,String searchCategory,int searchCategoryID){
        Intent intent = new Intent(context, ProductShowList553Activity.class);
        intent.putExtra("searchContent",keyword);//0,无分类
        if(tag == AppConfig.SEARCH_TAG_PRODUCT_TYPE){
            intent.putExtra("searchCategory",searchCategory);
            intent.putExtra("searchCategoryID",searchCategoryID);
            paraMap = new HashMap<>();
            paraMap.put("searchKey",keyword);
            com.ptmind.sdk.PtAgent.trackEvent(Search553Activity.this, "",paraMap );
        }else if(tag == AppConfig.SEARCH_TAG_PLAY_SUBJECT){
            intent.putExtra("play",searchCategoryID+"");
        }
        paraMap = new HashMap<>();
        paraMap.put("searchKey",keyword);
        com.ptmind.sdk.PtAgent.trackEvent(Search553Activity.this, "",paraMap );
        intent.putExtra("from",pageName);
        finish();
        ScreenUtil.getInstance().trackEvent("search", "android_search_目的地搜索页",keyword);
        startActivity(intent);
    }
    //设置视图的显隐
    public void updateViewVisibility(boolean instant1,boolean instant2,boolean instant3){
        LogUtil.i("","lmq:instant："+"1="+instant1+"2="+instant2+"3="+instant3);
        if(instant1)
            layout_before.setVisibility(View.VISIBLE);
        else
            layout_before.setVisibility(View.GONE);
        if(instant2)
            layout_search_data.setVisibility(View.VISIBLE);// 显示搜索结果
        else
            layout_search_data.setVisibility(View.GONE);// 隐藏搜索结果
        LogUtil.i("","lmq:instantText="+submittedKey);
        if(!instant3 || TextUtils.isEmpty(submittedKey)){
            layout_no_result.setVisibility(View.GONE);
        }else{
            layout_no_result.setVisibility(View.VISIBLE);
        }
    }
    public void hideKeyboard(){
        if(inputMethodManager.isActive(et_search_key) )
            inputMethodManager.hideSoftInputFromWindow(et_search_key.getWindowToken(), 0);
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        switch (view.getId()){
            case R.id.iv_back:
                hideKeyboard();
                finish();
                break;
            case R.id.tv_clear_history:
                MyToast553.makeText(context,"",Toast.LENGTH_SHORT).setGravity(Gravity.CENTER,0,0).show();
                layout_search_record.setVisibility(View.GONE);
                getPresenter().clearSearchRecords();

                break;
            case R.id.tv_search_text:
            case R.id.layout_no_result:
                if(searchKey.contains(AppConfig.DEBUG_INFO_KEYWORD)){
                NBSEventTraceEngine.onClickEventExit();
                    return;}
                hideKeyboard();
                getPresenter().saveSearchRecord(searchKey,0,null,0);
                openProductList(searchKey,0,null,0);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideKeyboard();
        inputMethodManager=null;
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        super.onDestroy();
    }

    public void showNetError() {
        ToastUtil.showToast(this, getResources().getString(R.string.check_net));
    }

    public void showError(Exception e) {
        errorDialog = ExceptionUtil.handleException(e, context, null);
    }

}
