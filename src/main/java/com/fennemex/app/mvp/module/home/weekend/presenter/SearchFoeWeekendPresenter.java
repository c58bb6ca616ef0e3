/*
 * Keeps the weekend search history in a greenDAO table and exposes it to the search activity as a
 * list of keywords. onCreate runs loadSearchHistory, which fills searchKeywords from rows ordered
 * by search time, oldest first. startSearch saves the word and then opens the product list with
 * it, closing this screen. Saving refreshes the time of a matching entry, or inserts a new one,
 * first evicting the oldest once four or more exist. clearSearchHistory wipes the table and
 * empties the shown list.
 */
package com.fennemex.app.mvp.module.home.weekend.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.jude.beam.bijection.Presenter;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.SearchHistoryForWeekendDao;
import com.fennemex.app.mvp.model.greendaobean.SearchHistoryForWeekend;
import com.fennemex.app.mvp.module.home.weekend.activity.SearchForWeekendActivity;
import com.fennemex.app.mvp.module.home.weekend.activity.WeekProuductListActivity;
import com.fennemex.app.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 度周末搜索页面控制器
 */
public class SearchFoeWeekendPresenter extends Presenter<SearchForWeekendActivity> {
    private List<SearchHistoryForWeekend> searchHistory;
    public List<String> searchKeywords = new ArrayList<>();
    @Override
    protected void onCreate(SearchForWeekendActivity view, Bundle savedState) {
        super.onCreate(view, savedState);
        loadSearchHistory();
    }

    /**保存数据之搜索历史*/
    public void saveSearchHistory(String data){
        // Whitespace-only words are skipped, but the check trims only for the test: "beach " is
        // stored and matched untrimmed, apart from "beach".
        if(data.trim().length()>0) {
            SearchHistoryForWeekendDao historyDao = DaoManager.getInstance().getDaoSession().getSearchHistoryForWeekendDao();
            List<SearchHistoryForWeekend> historyList = historyDao.queryBuilder().orderAsc(SearchHistoryForWeekendDao.Properties.SearchTime).list();
            boolean isSave = false;

            // The loop does not stop at the first match, so every row with the same text gets the
            // new time.
            for (int i = 0; i < historyList.size(); i++) {
                if (historyList.get(i).getSearchData().equals(data)) {
                    isSave = true;
                    //重复
                    SearchHistoryForWeekend h = historyList.get(i);
                    h.setSearchTime(DateUtil.getCurrentTime());
                    historyDao.update(h);
                }
            }

            if (!isSave) {
                //历史记录已有四条及以上时，先删除最早的一条再保存
                if (historyList.size() >= 4) {
                    historyDao.deleteByKey(historyList.get(0).getId());
                }
                SearchHistoryForWeekend history = new SearchHistoryForWeekend();
                history.setSearchData(data);
                history.setSearchTime(DateUtil.getCurrentTime());
                historyDao.insert(history);
            }
        }
    }

    /**清除历史搜索记录*/
    public void clearSearchHistory() {
        DaoManager.getInstance().getDaoSession().getSearchHistoryForWeekendDao().deleteAll();
        // When the in-memory list is already empty the table is still wiped, but the view is left
        // unchanged.
        if(searchKeywords!=null&&searchKeywords.size()>0) {
            searchKeywords.clear();
            if (getView().adapter != null) {
                getView().adapter.setData(searchKeywords);
                getView().adapter.notifyDataSetChanged();
            }
            getView().showEmptyView();
        }
    }

    /**加载历史记录--查数据库*/
    public void loadSearchHistory() {
        searchHistory = DaoManager.getInstance().getDaoSession().getSearchHistoryForWeekendDao().queryBuilder().orderAsc(SearchHistoryForWeekendDao.Properties.SearchTime).list();
        // Cleared before refilling so repeated loads do not duplicate keywords.
        searchKeywords.clear();
        for (int i = 0; i < searchHistory.size(); i++) {
            SearchHistoryForWeekend h = searchHistory.get(i);
            searchKeywords.add(h.getSearchData());
        }
    }

    /**开始搜索跳转产品列表*/
    public void startSearch(String searchWord,int searchNumType) {
        // searchKeywords is not reloaded after saving, because this screen finishes right after.
        saveSearchHistory(searchWord); //搜索词存入历史
        Intent intent = new Intent(getView(), WeekProuductListActivity.class);//跳转到搜索列表
        intent.putExtra("travelClassID", 0);
        intent.putExtra("searchContent", searchWord);
        intent.putExtra("startCityAddress", "");
        intent.putExtra("from", getView().gaPage);
        intent.putExtra("ga_to_flag", "搜索结果列表页");
        getView().startActivity(intent);
        // Finishing here means going back from the list does not return to this search screen, and
        // the zero transitions skip both animations.
        getView().finish();
        getView().overridePendingTransition(0, 0);
    }
}
