/*
 * Drives the product list screen. readIntentExtras takes city, search keyword and departure city
 * from the launching intent, falling back to the saved "StartCity" preference, and derives
 * sortMode. loadList asks SpendWeekendModel for a page using these values plus the activity's sort
 * and page fields, with this presenter as listener. onNext decrypts and parses a successful
 * response into the activity's searchResult; bad responses and exceptions end in a toast or error
 * dialog plus showReloadView. The presenter keeps the loading and error dialogs and the last
 * subscriber, and dismisses or unsubscribes them on pause and destroy.
 */
package com.fennemex.app.mvp.module.home.weekend.presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.jude.beam.bijection.Presenter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.R;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.model.SpendWeekendModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.SearchProductListReceiveDTO;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.weekend.activity.WeekProuductListActivity;
import com.fennemex.app.util.AppManager;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.ToastUtil;
import com.fennemex.app.util.VersionUtil;

@NBSInstrumented
public class WeekProuductListPresenter extends Presenter<WeekProuductListActivity> implements SpendWeekendModel.OnLoadLaunchPageImgListener {

    //region 变量
    public String sortMode = "2";
    /**
     * 搜索关键词（由上个页面通过"searchContent"传递过来）
     */
    public String searchKeyword = "";
    //加载框Dialog
    private Dialog loadingDialog;
    //错误提示Dialog
    private AlertDialog errorDialog;
    /**
     * Departure city; readIntentExtras fills it from the intent or, when absent, from preferences
     * with "北京" as default.
     */
    public String startCityAddress;
    public String city;
    public SpendWeekendModel model;
    /**
     * Kept from the latest loadList call so onDestroy can unsubscribe it.
     */
    public NetWorksSubscriber subscriber;
    //endregion

    //region 重写方法
    public WeekProuductListPresenter() {
        model = new SpendWeekendModel();
    }

    @Override protected void onCreate(WeekProuductListActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
    }
    //endregion

    //region 功能方法
    /**
     * loadList
     * @Param isLoading 是否显示加载Dialog
     */
    public void loadList(boolean isLoading) {
        showLoading(isLoading);
        // Reads sortType, sortParam and pageNo straight from the activity, so callers set those
        // before calling; results arrive through onNext or onError.
        subscriber=model.loadSpendWeekendListData(getView(), sortMode, this.searchKeyword, getView().sortType,getView().sortParam,this.city, getView().pageNo, this);
    }

    /**
     * 显示异常提示
     */
    public void showError(Exception e) {
        // The dialog ExceptionUtil returns is kept so onPause and onDestroy can dismiss it.
        errorDialog = ExceptionUtil.handleException(e, getView(), loadingDialog);
        getView().stopRefresh();
    }

    /**
     * getData for intent
     */
    public void readIntentExtras() {
        //A.由上个页面获取数据
        city = getView().getIntent().getStringExtra("city");
        startCityAddress = getView().getIntent().getStringExtra("startCityAddress");
        searchKeyword = getView().getIntent().getStringExtra("searchContent");
        //城市和搜索关键词为空时置为空字符串
        if (city == null || city.length() == 0) {
            city = "";
        }
        if (searchKeyword == null || searchKeyword.length() == 0) {
            searchKeyword = "";
        }
        //B.数据处理和得到(其他A页-->B页)
        if (city != null && !"".equals(city)) {
            // Both branches set the same title; when city and keyword are both non-empty the
            // keyword wins because it is applied second.
            getView().setCityName(city);
        }
        if (searchKeyword != null && !"".equals(searchKeyword)) {
            getView().setCityName(searchKeyword);
        }
        //没有传入出发城市时读取保存的出发城市
        if (startCityAddress == null || startCityAddress.length() == 0) {
            SharedPreferences shared=getView().getSharedPreferences("StartCity",
                    Context.MODE_PRIVATE);
            startCityAddress = shared.getString("name", "北京");
            // The formatted name is the one compared and looked up below.
            startCityAddress=VersionUtil.formatCityName(startCityAddress);
        }
        // sortMode keeps its initial "2" only for the default "北京"; any other departure city
        // replaces it with the id DaoManager returns for that name.
        if (!"北京".equals(startCityAddress)) {
            sortMode = DaoManager.getInstance().getCityIdByName(startCityAddress);
        }

    }
    /**
     * 显示加载框
     */
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            // Storing the dialog lets hideLoading, onPause and onDestroy close it later.
            loadingDialog = ToastUtil.showLoadingDialog(getView());
        }
    }

    /**
     * Unlike onPause and onDestroy, dismisses only when the dialog is showing.
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
    //endregion

    //region 生命周期
    @Override protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if(subscriber != null){
            // Releases the subscription from the last loadList before the screen goes away.
            subscriber.unSubscribe();
        }
        AppManager.getInstance().release();
    }

    @Override protected void onDestroyView() {
        super.onDestroyView();
    }

    @Override protected void onResume() {
        super.onResume();
        // Each resume re-allows item taps in the activity.
        getView().canClickItem = true;
    }

    @Override protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
    }
    //endregion

    //region 成功失败数据加载回调
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A null throwable skips the error dialog but still shows the reload view.
        if (e != null) {
            showError((Exception) e);
        }
        getView().showReloadView();
    }

    @Override
    public void onNext(ReceiveDTO dto) {
        getView().stopRefresh();
        try {
            // Success needs a non-null dto, MC equal to 1000 and non-empty content; anything else
            // takes the else branch.
            if (dto != null && dto.getMC() == 1000 && dto.getContent().length() > 0) {  // 数据返回成功
                // 处理数据
                String JSONString = DesCipher.desDecrypt(dto.getContent());
                LogUtil.i(getView(),("RECEIVE JSONSting =>>" + JSONString));
                // Cleared first so that if parsing throws, searchResult stays null instead of
                // holding the previous page.
                getView().searchResult = null;
                getView().searchResult = NBSGsonInstrumentation.fromJson(model.getGson(), JSONString, SearchProductListReceiveDTO.class);
                LogUtil.i(getView(), "RECEIVE JSONSting =>>" + getView().searchResult.toString());
                getView().showProductList();
            } else { // dto数据异常情况
                // Only the failure branch hides the loading dialog in this method.
                hideLoading();
                // Shows the server's MS message when present, otherwise the net_time_out string.
                if(dto!=null&&!TextUtils.isEmpty(dto.getMS())){
                    ToastUtil.showToast((Context) getView(),  dto.getMS());
                }else{
                    ToastUtil.showToast((Context) getView(), getView().getString(R.string.net_time_out));
                }
                getView().showReloadView();
            }
        } catch (Exception e) { //内部执行异常处理
            // Decrypt, parse or display failures are reported through the same error dialog as
            // network errors.
            showError(e);
            getView().showReloadView();
        }
    }
    //endregion
}
