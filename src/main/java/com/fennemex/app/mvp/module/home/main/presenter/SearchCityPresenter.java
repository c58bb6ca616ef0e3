/*
 * Drives the city search screen's data. On view creation it reads the start city from preferences
 * and resolves a city type, then loads hot words either from a SharedPreferences cache saved for
 * the same city within the DateUtil start/end window, or from the network through
 * SearchCityPageModel. Network results come back through the listener callbacks, which each
 * dismiss the loading dialog; onNext decrypts and parses the payload, rewrites the cache and tells
 * the view what to show. Search history is read on demand from the SearchHistory table, and
 * onDestroyView closes the keyword database and drops any pending request.
 */
package com.fennemex.app.mvp.module.home.main.presenter;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.R;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.SearchHistoryDao;
import com.fennemex.app.mvp.model.SearchCityPageModel;
import com.fennemex.app.mvp.model.bean.HotSearchContentListReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.greendaobean.SearchHistory;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.main.activity.SearchCityActivity;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCityPresenter extends Presenter<SearchCityActivity> implements SearchCityPageModel.OnLoadHotSearchContentListener{

	/** 城市名称*/
	public String city="";
	/** 城市类别*/
	public String cityType="2";
	
	/** 搜索历史记录数组*/
	public List<SearchHistory> searchHistories;
	public List<String> historyList = new ArrayList<String>();
	/** 热门搜索实体类*/
	public HotSearchContentListReceive hotSearchContent;
	/** 历史搜索词*/
	public List<String> historyWords = new ArrayList<String>();
	/** 历史搜索记录的时间*/
	public List<Long> historyTimes=new ArrayList<Long>();
	/** 热搜关键词*/
	public List<String> hotWords;

	/**
	 * Created in onCreateView and used for the hot-word request and keyword lookup;
	 * closeKeyWordsDB is called on it in onDestroyView.
	 */
	private SearchCityPageModel pageModel;
	@Override
	protected void onCreateView(SearchCityActivity actvitiy) {
		super.onCreateView(actvitiy);
		// The model must exist before loadHotWords may call requestHotWords, and loadCity must run
		// before loadHotWords because the cache check compares the stored city with this.city.
		pageModel = new SearchCityPageModel();
		//加载初始城市
		loadCity();
		//加载热门词
	    loadHotWords();
	}
	/**
	 * Holds the request returned by loadHotSearchContentListData so that onDestroyView can
	 * unsubscribe it.
	 */
	private NetWorksSubscriber subscriber;
	/**
	 * 初始化城市
	 */
	public void loadCity(){
		// Falls back to 北京 when no start city was saved, and the name is normalised by VersionUtil
		// before it is compared or looked up.
		city = getView().getSharedPreferences("StartCity", 0).getString("name", "北京");
		city=VersionUtil.formatCityName(city);
		// For 北京, cityType keeps its initial value "2"; any other city replaces it with the id
		// that DaoManager finds for the name.
		if(!"北京".equals(city)){
			DaoManager mgr = DaoManager.getInstance();
			cityType = mgr.getCityIdByName(city);
		}
	}
	
	public void loadHotWords(){
		// Each call starts from an empty list, so the addAll in handleHotWordsResponse never
		// stacks words from an earlier load.
		hotWords = new ArrayList<String>();
		SharedPreferences sp = getView().getSharedPreferences("hotword", 0);
		long time = sp.getLong("time", 0);		
		String tmpCity = sp.getString("city", "");
		//判断缓存是否过期,地区是否一致
		if(DateUtil.isBetween(time, DateUtil.getStartTime(), DateUtil.getEndTime())&&city.equals(tmpCity)){
			// The cached value was written with List.toString, for example "[a, b]"; the next line
			// takes the text between the first "[" and "]", splits it on commas and trims each
			// part, giving a and b. The cache is written only with a non-empty list.
			String jsonString = sp.getString("hot_words", null);
			String[] array= jsonString.substring(jsonString.indexOf("[")+1, jsonString.indexOf("]")).split(",");
			hotWords=new ArrayList<String>();
			for (String str:array){
				hotWords.add(str.trim());
			}
			getView().showCachedHotWords();
		}else{
			requestHotWords();
		}
		
	}

	/**
	 * With neither Wi-Fi nor mobile data connected, no request is made and the view shows the
	 * failure state with a toast. Otherwise a loading dialog opens, and this presenter receives
	 * the result as the listener.
	 */
	private void requestHotWords() {
		//判断网络
		if (!NetworkUtil.isWifiConnected(getView()) && !NetworkUtil.isMobileConnected(getView())) {
			getView().showLoadFailed();
			DialogUtil.toastForShort(getView(), getView().getResources().getString(R.string.check_net));
		}else{
			ViewUtil.showLoadingDialog(getView());
			subscriber = pageModel.loadHotSearchContentListData(getView(),this);
		}
	}
	
	/**
	 * Delegates keyword matching to the page model, passing the view as its context.
	 */
	public List<String> searchKeyWords(CharSequence searchChars){
		return pageModel.getKeyWords(searchChars,getView());
	}

	@Override
	public void onCompleted() {
		LogUtil.i(getView().TAG,"onCompleted");
		ViewUtil.cancelDialog(getView());
	}

	@Override
	public void onError(Throwable e) {
		ViewUtil.cancelDialog(getView());
		// Stores the dialog returned by ExceptionUtil on the view's errorDialog field.
		getView().errorDialog = ExceptionUtil.handleException((Exception) e, getView(), getView().dialog);
	}

	@Override
	public void onNext(ReceiveDTO receiveDTO) {
		ViewUtil.cancelDialog(getView());
		handleHotWordsResponse(receiveDTO);
	}
	@Override
	protected void onDestroyView() {
		super.onDestroyView();
		if(historyList != null){
			historyList.clear();
			historyList = null;
		}
		historyList = null;
		if(pageModel != null){
			// Done only when onCreateView created the model, so a view destroyed before creation
			// skips it.
			pageModel.closeKeyWordsDB();
		}
		if(subscriber != null){
			subscriber.unSubscribe();
			subscriber = null;
		}
	}
	
	//处理热词返回消息
	private void handleHotWordsResponse(ReceiveDTO rd){
		// A response counts as success only when MC is 1000 and the content is non-empty. The
		// content is decrypted with CryptoUtil, then parsed with fastjson into
		// HotSearchContentListReceive.
		if(rd != null) {
			LogUtil.d(getView().TAG, rd.toString());
			try {
				if(rd.getMC() == 1000 && rd.getContent().length()>0) {
					String jsonString = CryptoUtil.decrypt(rd.getContent());
					LogUtil.d(this, "RECEIVE JSONSting =>>"+ jsonString);
					hotSearchContent = JSON.parseObject(jsonString,
					HotSearchContentListReceive.class);
					if(hotSearchContent==null){
						getView().showNoHotWords();
					}else{
						hotWords.addAll(hotSearchContent.getHotWords());
						if (hotWords != null
								&& hotWords.size() > 0) {
							SharedPreferences sp = getView().getSharedPreferences(
									"hotword", 0);
							SharedPreferences.Editor ed = sp.edit();
							// Clearing removes every key in the "hotword" file before the three
							// new values are written. The saved time and city are what
							// loadHotWords checks on its next run.
							ed.clear();
							ed.putString("hot_words", hotWords.toString());
							ed.putLong("time", DateUtil.getCurrentTime());
							ed.putString("city", city);
							ed.commit();
							getView().showHotWords();
						} else {
							getView().showNoHotWords();
						}
					}
				}else{
					// For any other MC or empty content, the server's message text from getMS is
					// shown as the toast.
					getView().showLoadFailed();
					DialogUtil.toastForShort(getView(), rd.getMS());
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.d(getView(), e.toString());
				getView().showLoadFailed();
			}
		}else {
			getView().showLoadFailed();
			LogUtil.i(getView().TAG, "receiveDTO is null");
		}
	}
	
	//加载历史搜索记录
	public void loadSearchHistory(){
			// Reads every stored search, newest first by SearchTime. Words and times are appended
			// as parallel lists, so index i in historyWords and historyTimes describes the same
			// record. The lists are not cleared first, so a second call adds the records again.
			searchHistories = DaoManager.getInstance().getDaoSession().getSearchHistoryDao().queryBuilder()
					.orderDesc(SearchHistoryDao.Properties.SearchTime).list();
			for (int i = 0; i < searchHistories.size(); i++) {
				SearchHistory sh = searchHistories.get(i);
				historyWords.add(sh.getSearchData());
				historyTimes.add(sh.getSearchTime());
				
			}
			// The history section is shown only when at least one word exists.
			if (historyWords != null&&historyWords.size()>0) {
				getView().showSearchHistory();
			}
	}
	
}
