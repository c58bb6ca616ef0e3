package com.fennemex.app.mvp.module.home.main.presenter;

import android.content.SharedPreferences;

import com.alibaba.fastjson.a_2;
import com.jude.beam.bijection.d;
import com.fennemex.app.R;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.SearchHistoryDao;
import com.fennemex.app.mvp.model.SearchCityPageModel;
import com.fennemex.app.mvp.model.bean.HotSearchContentListReceive;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.greendaobean.SearchHistory;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.main.activity.SearchCityActivity;
import com.fennemex.app.util.CityUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DialogUtil;
import com.fennemex.app.util.CryptoUtil;
import com.fennemex.app.util.ErrorDialogUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.NetworkUtil;
import com.fennemex.app.view.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCityPresenter extends d<SearchCityActivity> implements SearchCityPageModel.OnLoadHotSearchContentListener{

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

	private SearchCityPageModel pageModel;
	@Override
	protected void a(SearchCityActivity actvitiy) {
		super.a(actvitiy);
		pageModel = new SearchCityPageModel();
		//加载初始城市
		loadCity();
		//加载热门词
	    loadHotWords();
	}
	private NetWorksSubscriber subscriber;
	/**
	 * 初始化城市
	 */
	public void loadCity(){
		city = f().getSharedPreferences("StartCity", 0).getString("name", "北京");
		city=CityUtil.formatCityName(city);
		if(!"北京".equals(city)){
			DaoManager mgr = DaoManager.getInstance();
			cityType = mgr.getCityType(city);
		}
	}
	
	public void loadHotWords(){
		hotWords = new ArrayList<String>();
		SharedPreferences sp = f().getSharedPreferences("hotword", 0);
		long time = sp.getLong("time", 0);		
		String tmpCity = sp.getString("city", "");
		//判断缓存是否过期,地区是否一致
		if(DateUtil.isBetween(time, DateUtil.getStartTime(), DateUtil.getEndTime())&&city.equals(tmpCity)){
			String jsonString = sp.getString("hot_words", null);
			String[] array= jsonString.substring(jsonString.indexOf("[")+1, jsonString.indexOf("]")).split(",");
			hotWords=new ArrayList<String>();
			for (String str:array){
				hotWords.add(str.trim());
			}
			f().showCachedHotWords();
		}else{
			requestHotWords();
		}
		
	}

	private void requestHotWords() {
		//判断网络
		if (!NetworkUtil.isWifiConnected(f()) && !NetworkUtil.isMobileConnected(f())) {
			f().showLoadFailed();
			DialogUtil.showMessage(f(), f().getResources().getString(R.string.check_net));
		}else{
			ViewUtil.showLoadingDialog(f());
			subscriber = pageModel.loadHotSearchContentListData(f(),this);
		}
	}
	
	public List<String> searchKeyWords(CharSequence searchChars){
		return pageModel.getKeyWords(searchChars,f());
	}

	@Override
	public void onCompleted() {
		LogUtil.info(f().TAG,"onCompleted");
		ViewUtil.cancelDialog(f());
	}

	@Override
	public void onError(Throwable e) {
		ViewUtil.cancelDialog(f());
		f().errorDialog = ErrorDialogUtil.showError((Exception) e, f(), f().dialog);
	}

	@Override
	public void onNext(ReceiveDTO receiveDTO) {
		ViewUtil.cancelDialog(f());
		handleHotWordsResponse(receiveDTO);
	}
	@Override
	protected void c() {
		super.c();
		if(historyList != null){
			historyList.clear();
			historyList = null;
		}
		historyList = null;
		if(pageModel != null){
			pageModel.closeKeyWordsDB();
		}
		if(subscriber != null){
			subscriber.unSubscribe();
			subscriber = null;
		}
	}
	
	//处理热词返回消息
	private void handleHotWordsResponse(ReceiveDTO rd){
		if(rd != null) {
			LogUtil.debug(f().TAG, rd.toString());
			try {
				if(rd.getMC() == 1000 && rd.getContent().length()>0) {
					String jsonString = CryptoUtil.decrypt(rd.getContent());
					LogUtil.debug(this, "RECEIVE JSONSting =>>"+ jsonString);
					hotSearchContent = a_2.parseObject(jsonString,
					HotSearchContentListReceive.class);
					if(hotSearchContent==null){
						f().showNoHotWords();
					}else{
						hotWords.addAll(hotSearchContent.getHotWords());
						if (hotWords != null
								&& hotWords.size() > 0) {
							SharedPreferences sp = f().getSharedPreferences(
									"hotword", 0);
							SharedPreferences.Editor ed = sp.edit();
							ed.clear();
							ed.putString("hot_words", hotWords.toString());
							ed.putLong("time", DateUtil.currentTimeMillis());
							ed.putString("city", city);
							ed.commit();
							f().showHotWords();
						} else {
							f().showNoHotWords();
						}
					}
				}else{
					f().showLoadFailed();
					DialogUtil.showMessage(f(), rd.getMS());
				}
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.debug(f(), e.toString());
			}
		}else {
			f().showLoadFailed();
			LogUtil.info(f().TAG, "receiveDTO is null");
		}
	}
	
	//加载历史搜索记录
	public void loadSearchHistory(){
			searchHistories = DaoManager.getInstance().getDaoSession().getSearchHistoryDao().f()
					.b(SearchHistoryDao.Properties.SearchTime).b();
			for (int i = 0; i < searchHistories.size(); i++) {
				SearchHistory sh = searchHistories.get(i);
				historyWords.add(sh.getSearchData());
				historyTimes.add(sh.getSearchTime());
				
			}
			if (historyWords != null&&historyWords.size()>0) {
				f().showSearchHistory();
			}
	}
	
}
