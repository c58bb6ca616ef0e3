/*
 * Builds the grouped, indexed start-city list behind a city picker. On view creation it reads
 * cached cities from the local database. When no non-history row is cached, it shows a loading
 * dialog and requests the list from the network; the reply comes back through the listener
 * callbacks, is decrypted, parsed, saved through the model and appended to allCities.
 * organizeCities then adds the current-city entry, splits cities into sections with header rows,
 * sorts the section titles and computes each section's starting offset before the view builds its
 * adapter. All list fields are shared state that clearData empties on create and on destroy.
 */
package com.fennemex.app.mvp.module.home.main.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jude.beam.bijection.Presenter;
import com.fennemex.app.domain.receive.CommonReceiver;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.StartCityDao;
import com.fennemex.app.mvp.model.StartCitySelectModel;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.StartCityDemand;
import com.fennemex.app.mvp.model.bean.StartCityOrderDTO;
import com.fennemex.app.mvp.model.greendaobean.StartCity;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.mvp.module.home.main.activity.StartCitySelectActivity;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.ExceptionUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.SharedPreferencesUtils;
import com.fennemex.app.util.VersionUtil;
import com.fennemex.app.view.ViewUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartCitySelectPresenter extends Presenter<StartCitySelectActivity> implements
		StartCitySelectModel.OnLoadStartCityPageListener {

	/**
	 * Kept so onDestroyView can cancel a request still in flight.
	 */
	private NetWorksSubscriber subscriber;
	/**
	 * Created only in loadStartCities, so saveHistory and the network path need that call first.
	 */
	private StartCitySelectModel model;

	/**
	 * Every city in input order: cached rows, or hot cities then the other network cities,
	 * followed by the current-city entry and cityOrders.
	 */
	public List<StartCity> allCities = new ArrayList<>();
	/**
	 * Header rows and cities in the order they were grouped, before the section titles are sorted.
	 */
	public List<StartCity> flatCityList = new ArrayList<>();
	public Map<String, List<StartCity>> cityGroups = new HashMap<String, List<StartCity>>();
	/**
	 * Section title to starting offset, where an offset is the summed group sizes of all sections
	 * sorted ahead of it.
	 */
	public Map<String, Integer> sectionIndex = new HashMap<String, Integer>();

	public List<String> sectionTitles = new ArrayList<String>();
	/**
	 * Same offsets as sectionIndex, parallel to sectionTitles after sorting.
	 */
	public List<Integer> sectionOffsets = new ArrayList<Integer>();

	/**
	 * Extra orders appended to allCities after the current-city entry in organizeCities.
	 */
	public List<StartCityOrderDTO> cityOrders = new ArrayList<StartCityOrderDTO>();
	public List<StartCityOrderDTO> hotCityOrders = new ArrayList<>();
	public List<StartCityOrderDTO> startCityOrders = new ArrayList<>();

	/**
	 * Handed to the view's search adapter at the start of organizeCities.
	 */
	public List<StartCity> pendingCities = new ArrayList<StartCity>();

	@Override
	protected void onCreateView(StartCitySelectActivity activity) {
		super.onCreateView(activity);
		// Clearing first stops a re-created view from appending a second copy of every city and
		// section.
		clearData();
		loadStartCities();
	}

	public void clearData() {
		allCities.clear();
		flatCityList.clear();
		cityGroups.clear();
		sectionTitles.clear();
		sectionOffsets.clear();
		sectionIndex.clear();
	}

	public void loadStartCities() {
		model = new StartCitySelectModel();
		// Checks whether any cached row outside the 历史 section exists; history rows alone do not
		// count as a cached list.
		List<StartCity> starts = DaoManager.getInstance().getDaoSession().getStartCityDao().queryBuilder()
				.where(StartCityDao.Properties.FristName.notEq("历史"))
				.orderAsc(StartCityDao.Properties.IdSite).distinct().list();
		if (starts != null && starts.size() != 0) {
			// The full reload keeps history rows too, ordered by IdSite, so they form their own
			// section.
			allCities = DaoManager.getInstance().getDaoSession().getStartCityDao().queryBuilder().orderAsc(StartCityDao.Properties.IdSite).list();
			organizeCities();
		} else {
			// Nothing usable is cached, so the list comes from the network and arrives in onNext.
			fetchStartCityList();
		}
	}

	private void fetchStartCityList() {
		ViewUtil.showLoadingDialog(getView());
		// Results come back through this presenter's onNext, onError and onCompleted.
		subscriber = model.loadStartCityListData(getView(), this);
	}

	private void handleReceive(ReceiveDTO receiveDTO) {
		if (receiveDTO != null) {
			LogUtil.i(getView().TAG, receiveDTO.toString());
			try {
				// Only code 1000 is handled as success; any other code shows the empty state.
				switch (receiveDTO.getMC()) {
					case 1000:
						if (receiveDTO.getContent().length() > 0) {
							// The content is decrypted first, then parsed twice: the outer
							// CommonReceiver carries the city demand as a JSON string in its
							// jsonResult.
							String json = DesCipher.desDecrypt(receiveDTO.getContent());
							CommonReceiver commonReceive = JSON.parseObject(json, CommonReceiver.class);
							StartCityDemand startCityDemand = JSON.parseObject(commonReceive.getJsonResult(),
									StartCityDemand.class);
							if (startCityDemand != null) {
								hotCityOrders = startCityDemand.getHotCityList();
								startCityOrders = startCityDemand.getStartCityList();
								model.saveStartCityData(startCityOrders, hotCityOrders);
								model.saveCityData(startCityOrders);
								// Relabelled after the save calls so grouping puts every hot city
								// under 热门, whatever first name it arrived with.
								for (StartCityOrderDTO hotCity : hotCityOrders) {
									hotCity.setFristName("热门");
								}
								buildCityList();
							} else {
								getView().showNullData();
							}
						} else {
							getView().showNoData();
						}
						break;
					default:
						getView().showNoData();
						break;
				}
			} catch (Exception e) {
				// Any exception thrown while decrypting, parsing or saving ends here in the view's
				// error state.
				getView().showError(e);
			}

		} else {
			getView().showNoData();
			LogUtil.i(getView().TAG, "receiveDTO is null");
		}
	}

	private void buildCityList() {
		// Hot cities are appended before the others, so their section is opened first; the sort
		// later decides the final section order.
		if (hotCityOrders != null && hotCityOrders.size() > 0) {
			for (int i = 0; i < hotCityOrders.size(); i++) {
				allCities.add(toStartCity(hotCityOrders.get(i)));
			}
		}

		if (startCityOrders != null && startCityOrders.size() > 0) {
			for (int j = 0; j < startCityOrders.size(); j++) {
				allCities.add(toStartCity(startCityOrders.get(j)));
			}
		}
		organizeCities();
	}

	private void organizeCities() {
		getView().setSearchAdapter(pendingCities);
		StartCity startCc = new StartCity();
		// _ids 0 marks the current-city entry; section headers below use 1.
		startCc.set_ids(0);
		SharedPreferencesUtils prefsHelper = new SharedPreferencesUtils(getView(), "StartCity");
		// The last chosen name under key name in the StartCity preferences, falling back to 北京
		// when absent or empty.
		String savedName = prefsHelper.getString("name", "北京");
		if (!TextUtils.isEmpty(savedName)) {
			startCc.setCityName(savedName);
		} else {
			startCc.setCityName("北京");
		}
		// 当前 is the current-city section, which gets no header row.
		startCc.setFristName("当前");
		if (startCc != null) {
			allCities.add(startCc);
		}
		if (this.cityOrders != null && this.cityOrders.size() > 0) {
			for (int k = 0; k < cityOrders.size(); k++) {
				allCities.add(toStartCity(cityOrders.get(k)));
			}
		}

		if (allCities.size() > 0) {
			for (int u = 0; u < allCities.size(); u++) {
				// A title seen for the first time opens a new group; later cities with the same
				// first name join that group.
				if (sectionTitles.contains(allCities.get(u).getFristName())) {
					cityGroups.get(allCities.get(u).getFristName()).add(allCities.get(u));
					flatCityList.add(allCities.get(u));
				} else {
					sectionTitles.add(allCities.get(u).getFristName());
					List<StartCity> group = new ArrayList<>();
					// Every section except 当前 starts with a header row named 热门出发城市 for 热门, 历史选择
					// for 历史, or the title itself.
					if (!allCities.get(u).getFristName().equals("当前")) {
						StartCity header = new StartCity();
						header.set_ids(1);
						if (allCities.get(u).getFristName().equals("热门")) {
							header.setCityName("热门出发城市");
						} else if (allCities.get(u).getFristName().equals("历史")) {
							header.setCityName("历史选择");
						} else {
							header.setCityName(allCities.get(u).getFristName());
						}
						header.setFristName(allCities.get(u).getFristName());
						group.add(header);

						flatCityList.add(header);
					}
					group.add(allCities.get(u));
					flatCityList.add(allCities.get(u));
					cityGroups.put(allCities.get(u).getFristName(), group);
				}
			}
		}

		// Two-character sections come first (current, history, hot), then single letters in collation order
		Comparator<String> sectionsComparator = new Comparator<String>() {
			// Titles of different length sort longest first, so two-character sections precede
			// single letters; unnamed two-character pairs and other equal lengths compare equal.
			// Example: 热门 against A gives lengths 2 and 1 and returns -1, putting 热门 first.
			@Override
			public int compare(String leftSection, String rightSection) {
				int leftIndex = leftSection.length();
				int rightIndex = rightSection.length();
				if (leftIndex == rightIndex && leftIndex == 2) {
					if (leftSection.equals("当前")
							&& (rightSection.equals("历史")
							|| rightSection.equals("热门"))) {
						return -1;
					} else if (leftSection.equals("历史")
							&& rightSection.equals("当前")) {
						return 1;
					} else if (leftSection.equals("历史")
							&& rightSection.equals("热门")) {
						return -1;
					} else if (leftSection.equals("热门")
							&& (rightSection.equals("历史")
							|| rightSection.equals("当前"))) {
						return 1;
					} else
						return 0;
				} else if (leftIndex == rightIndex && leftIndex == 1) {
					// Single letters compare by collation keys from the default-locale Collator.
					Collator c = Collator.getInstance();
					return c.getCollationKey(leftSection.toString()).compareTo(
							c.getCollationKey(rightSection.toString()));
				} else if (leftIndex == rightIndex)
					return 0;
				else
					return leftIndex < rightIndex ? 1 : -1;
			}

		};

		Collections.sort(sectionTitles, sectionsComparator);
		getView().setLetterList(sectionTitles);
		// Example: 当前 with 1 entry, 热门 with a header and 3 cities, and A with a header and 2
		// cities give offsets 0, 1 and 5.
		int offset = 0;
		for (int i = 0; i < sectionTitles.size(); i++) {
			sectionIndex.put(sectionTitles.get(i), offset);
			sectionOffsets.add(offset);
			offset = offset + cityGroups.get(sectionTitles.get(i)).size();
		}
		// initAdapter runs last, after titles, groups and offsets are all filled.
		getView().initAdapter();
	}

	public void saveHistory(StartCity startCity) {
		// Records a picked city as history through the model.
		model.insertHistory(startCity);
	}

	/**
	 * 转换简单StartCity
	 */
	private StartCity toStartCity(StartCityOrderDTO city) {
		// Copies the ID and hot flag, and passes both names through VersionUtil.formatText.
		StartCity startCity = new StartCity();
		startCity.set_ids(city.getCityID());
		startCity.setCityName(VersionUtil.formatText(city.getCityName()));
		startCity.setFristName(VersionUtil.formatText(city.getFristName()));
		startCity.setIsHot(city.getIsHot());
		return startCity;
	}

	@Override
	public void onCompleted() {
		LogUtil.i(getView().TAG, "onCompleted");
		// Only dismisses the loading dialog; replies are handled in onNext.
		ViewUtil.cancelDialog(getView());
	}

	@Override
	public void onError(Throwable e) {
		ViewUtil.cancelDialog(getView());
		// The dialog that ExceptionUtil builds from the failure is stored on the view.
		getView().alertDialog = ExceptionUtil.handleException((Exception) e, getView(), getView().dialog);

	}

	@Override
	public void onNext(ReceiveDTO receiveDTO) {
		// Dismisses the loading dialog before handing the reply to handleReceive.
		ViewUtil.cancelDialog(getView());
		handleReceive(receiveDTO);
	}

	@Override
	protected void onDestroyView() {
		super.onDestroyView();
		clearData();
		// Unsubscribes only a request that is still active.
		if (subscriber != null && !subscriber.isUnsubscribed()) {
			subscriber.unSubscribe();
		}
	}

}
