package com.fennemex.app.mvp.module.home.search.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.SearchRecordDao;
import com.fennemex.app.mvp.model.Search553Model;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.greendaobean.SearchRecord;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.search.activity.Search553Activity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地搜索：搜索记录（本地库，最多保留12条）、热门目的地、输入联想
 */
public class Search553Presenter extends Presenter<Search553Activity> {
    private static final int MAX_RECORDS = 12;
    public List<SearchRecord> searchRecordList = new ArrayList<>();
    private Search553Model model;
    private NetWorksSubscriber hotSubscriber;
    private NetWorksSubscriber searchSubscriber;

    @Override
    protected void onCreateView(Search553Activity view) {
        super.onCreateView(view);
        model = new Search553Model();
        loadSearchRecords();
        loadHotDesti();
    }

    private SearchRecordDao dao() {
        return DaoManager.getInstance().getDaoSession().getSearchRecordDao();
    }

    private void loadSearchRecords() {
        searchRecordList = dao().queryBuilder().orderDesc(SearchRecordDao.Properties.SearchTime).limit(MAX_RECORDS).list();
        getView().showSearchRecord();
    }

    public void saveSearchRecord(String searchKey, int tag, String searchCategory, int searchCategoryID) {
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        SearchRecordDao dao = dao();
        List<SearchRecord> same = dao.queryBuilder().where(SearchRecordDao.Properties.SearchKey.eq(searchKey),
                SearchRecordDao.Properties.Tag.eq(tag)).list();
        dao.deleteInTx(same);
        dao.insert(new SearchRecord(null, searchKey, tag, searchCategory, searchCategoryID, System.currentTimeMillis()));
        List<SearchRecord> all = dao.queryBuilder().orderDesc(SearchRecordDao.Properties.SearchTime).list();
        if (all.size() > MAX_RECORDS) {
            dao.deleteInTx(all.subList(MAX_RECORDS, all.size()));
        }
        loadSearchRecords();
    }

    public void clearSearchRecords() {
        dao().deleteAll();
        searchRecordList.clear();
    }

    private void loadHotDesti() {
        hotSubscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                CommonReceiver receiver = parse(result);
                if (receiver != null) {
                    getView().commonReceiver = receiver;
                    getView().showHotDesti();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showNetError();
            }
        };
        model.getHotDesti(getView(), hotSubscriber);
    }

    public void requestSearchResult(String searchKey) {
        if (!NetworkUtil.isNetworkAvailable(getView())) {
            getView().showNetError();
            return;
        }
        if (searchSubscriber != null) {
            searchSubscriber.unSubscribe();
        }
        searchSubscriber = new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onNext(ReceiveDTO result) {
                CommonReceiver receiver = parse(result);
                if (receiver != null) {
                    getView().commonReceiver = receiver;
                    getView().showSearchResult();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showError(e instanceof Exception ? (Exception) e : new Exception(e));
            }
        };
        model.getSearchResult(getView(), searchKey, searchSubscriber);
    }

    private CommonReceiver parse(ReceiveDTO result) {
        try {
            if (result != null && result.getMC() == 1000 && !TextUtils.isEmpty(result.getContent())) {
                String json = DesCipher.desDecrypt(result.getContent());
                LogUtil.i(this, "RECEIVE JSONSting =>>" + json);
                return JSON.parseObject(json, CommonReceiver.class);
            }
        } catch (Exception e) {
            getView().showError(e);
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hotSubscriber != null) {
            hotSubscriber.unSubscribe();
        }
        if (searchSubscriber != null) {
            searchSubscriber.unSubscribe();
        }
    }
}
