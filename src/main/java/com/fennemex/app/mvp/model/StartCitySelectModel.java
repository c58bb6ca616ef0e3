/*
 * Fetches the departure city list from the server and keeps city data in the local greenDAO
 * tables. loadStartCityListData builds a JSON object with routing and device fields, DES-encrypts
 * it and sends it through NetWorks, relaying results to an OnLoadStartCityPageListener.
 * saveStartCityData replaces every StartCity row whose FristName is not "历史" with the server
 * lists. saveCityData rebuilds the CityRecord table. insertHistory maintains the "历史" rows by
 * IdSite 1 to 3, and these rows are left alone when saveStartCityData refreshes the table.
 */
package com.fennemex.app.mvp.model;

import android.content.Context;

import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.mvp.greendao.DaoManager;
import com.fennemex.app.mvp.greendao.gen.StartCityDao;
import com.fennemex.app.mvp.model.bean.ReceiveDTO;
import com.fennemex.app.mvp.model.bean.RequestDTO;
import com.fennemex.app.mvp.model.bean.StartCityOrderDTO;
import com.fennemex.app.mvp.model.greendaobean.CityRecord;
import com.fennemex.app.mvp.model.greendaobean.StartCity;
import com.fennemex.app.mvp.model.network.NetWorks;
import com.fennemex.app.mvp.model.network.NetWorksSubscriber;
import com.fennemex.app.util.CommonRequestUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.DesCipher;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.VersionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StartCitySelectModel {

    public interface OnLoadStartCityPageListener {
        void onNext(ReceiveDTO data);

        void onError(Throwable error);

        void onCompleted();
    }

    /**
     * Unlike the other models, this does not check connectivity first. Any exception while
     * building, encrypting or sending goes to listener.onError and null is returned; otherwise the
     * subscriber handed to NetWorks is returned.
     */
    public NetWorksSubscriber loadStartCityListData(Context context,
                                                    final OnLoadStartCityPageListener listener) {
        JSONObject json = new JSONObject();
        CommonRequestField commonRequestField = CommonRequestUtil.buildCommonRequestField(context);
        try {
            // The routing fields Path, ControllerName and ActionName travel inside the encrypted
            // body together with the device fields.
            json.put("Path", "http://msitelogic.travelapp.example/api/");
            json.put("ControllerName", "Index");
            json.put("ActionName", "GetStartCity");
            json.put("clientSource", commonRequestField.getClientSource());
            json.put("phoneID", commonRequestField.getPhoneID());
            json.put("phoneType", commonRequestField.getPhoneType());
            json.put("phoneVersion", commonRequestField.getPhoneVersion());
            json.put("startCity", commonRequestField.getStartCity());

            LogUtil.i(context, "REQUEST JSONSting =>>" + json.toString());
            String content = DesCipher.desEncrypt(json.toString().getBytes("UTF-8"), "CHANGEME");
            RequestDTO dto = new RequestDTO();
            dto.setContent(content);
            NetWorksSubscriber getStartCitySubscriber = getSubscriber(listener);
            NetWorks.getStartCityList(dto, getStartCitySubscriber);
            return getStartCitySubscriber;
        } catch (Exception e) {
            listener.onError(e);
        }
        return null;
    }

    /**
     * Uses the same forwarding as the other models: the base handler runs through super before the
     * listener receives each event.
     */
    private NetWorksSubscriber getSubscriber(final OnLoadStartCityPageListener listener) {
        return new NetWorksSubscriber<ReceiveDTO>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onCompleted();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                listener.onError(throwable);
            }

            @Override
            public void onNext(ReceiveDTO data) {
                super.onNext(data);
                listener.onNext(data);
            }
        };
    }

    /**
     * 保存StartCity到数据库
     */
    public void saveStartCityData(List<StartCityOrderDTO> cityDTOData,
                                  List<StartCityOrderDTO> data) {
        // cityDTOData rows keep their own formatted FristName, while every row of data is inserted
        // again with FristName "热门". A city present in both lists therefore gets two rows. All of
        // these rows get IdSite -1, which the IdSite 1 to 3 queries in insertHistory never match.
        StartCityDao cityDao = DaoManager.getInstance().getDaoSession().getStartCityDao();
        try {
            // Rows other than "历史" are deleted first so that repeated saves replace the server
            // lists instead of piling up, while history rows written by insertHistory survive the
            // refresh.
            List<StartCity> startCitySelectedList = cityDao.queryBuilder().where(StartCityDao.Properties
                    .FristName
                    .notEq("历史")).list();
            for (StartCity selectedCity : startCitySelectedList) {
                cityDao.deleteByKey(selectedCity.getId());
            }
            for (int i = 0; i < cityDTOData.size(); i++) {
                StartCity startCity = getStartCity(cityDTOData.get(i));
                startCity.setIdSite(-1);
                cityDao.insert(startCity);
            }
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    StartCity startCity = getStartCity(data.get(i));
                    startCity.setIdSite(-1);
                    startCity.setFristName("热门");
                    cityDao.insert(startCity);
                }
            }
        } catch (Exception e) {
            // A failure part way through leaves whatever was already deleted or inserted. The
            // exception is only printed and is not reported to the caller.
            e.printStackTrace();
        }
    }

    /**
     * 保存城市数据到数据库
     */
    public void saveCityData(List<StartCityOrderDTO> cityDTOData) {
        List<String> datas = new ArrayList<String>();
        int size = cityDTOData.size();
        // The CityRecord table is cleared and then refilled with one row per entry. Each row gets
        // the city ID as num, the formatted name, selected 0, and create and modify times from
        // DateUtil.getCurrentTime.
        DaoManager.getInstance().getDaoSession().getCityRecordDao().deleteAll();
        for (int i = 0; i < size; i++) {
            StartCityOrderDTO bean = cityDTOData.get(i);
            datas.add(VersionUtil.formatText(bean.getCityName()));
            CityRecord source_dt = new CityRecord();
            source_dt.setNum(bean.getCityID());
            source_dt.setName(VersionUtil.formatText(bean.getCityName()));
            source_dt.setModify_time(DateUtil.getCurrentTime());
            source_dt.setSelected(0);
            source_dt.setCreate_time(DateUtil.getCurrentTime());
            DaoManager.getInstance().getDaoSession().getCityRecordDao().insert(source_dt);
        }
    }

    /**
     * Copies the server city ID into _ids, formats the name and FristName, and copies isHot.
     * IdSite is left unset, and both callers set it to -1.
     */
    private StartCity getStartCity(StartCityOrderDTO bean) {
        StartCity startCity = new StartCity();
        startCity.set_ids(bean.getCityID());
        startCity.setCityName(VersionUtil.formatText(bean.getCityName()));
        startCity.setFristName(VersionUtil.formatText(bean.getFristName()));
        startCity.setIsHot(bean.getIsHot());
        return startCity;
    }

    /**
     * Adds a selected city to the "历史" rows, which are read in IdSite order from 1 (oldest) to 3
     * (newest). Matching is by city name only: if any history row already has info's name, nothing
     * changes, so choosing a city again does not move it to the newest slot.
     */
    public void insertHistory(StartCity info) {
        StartCityDao dao = DaoManager.getInstance().getDaoSession().getStartCityDao();
        List<StartCity> startCitySelectedList = dao.queryBuilder().where(StartCityDao.Properties
                .FristName
                .eq((Object) "历史")).orderAsc(StartCityDao.Properties.IdSite)
                .list();
        // The flag is set when a history row with the same city name exists, and in that case the
        // insert below is skipped.
        boolean isNew = false;
        for (StartCity city : startCitySelectedList) {
            if (info.getCityName().equals(city.getCityName())) {
                isNew = true;
            }
        }
        if (!isNew) {
            // With fewer than three history rows, the new entry takes the next slot. For example,
            // two rows at IdSite 1 and 2 give the new row IdSite 3.
            if (startCitySelectedList.size() < 3) {
                StartCity city = new StartCity();
                city.set_ids(info.get_ids());
                city.setCityName(info.getCityName());
                city.setFristName("历史");
                city.setIsHot(info.getIsHot());
                city.setIdSite(startCitySelectedList.size() + 1);
                dao.insert(city);
            } else {
                // With a full list, the row at IdSite 1 is deleted, 2 is moved to 1, 3 is moved to
                // 2, and the new city is inserted at 3, so A(1), B(2), C(3) plus D becomes B(1),
                // C(2), D(3). These IdSite queries do not filter by FristName and rely on every
                // other row holding IdSite -1. Rows must exist at IdSite 2 and 3, or get(0)
                // throws.
                List<StartCity> startCity1List = dao.queryBuilder().where(StartCityDao.Properties.IdSite.eq((Object) "1")).list();
                for (StartCity startCity1 : startCity1List) {
                    dao.deleteByKey(startCity1.getId());
                }
                //1、2、3交换位置
                StartCity startCity2 = dao.queryBuilder().where(StartCityDao.Properties.IdSite.eq((Object) "2")).list().get(0);
                startCity2.setIdSite(1);
                dao.update(startCity2);
                StartCity startCity3 = dao.queryBuilder().where(StartCityDao.Properties.IdSite.eq((Object) "3")).list().get(0);
                startCity3.setIdSite(2);
                dao.update(startCity3);
                StartCity startCity4 = new StartCity();
                startCity4.set_ids(info.get_ids());
                startCity4.setCityName(info.getCityName());
                startCity4.setFristName("历史");
                startCity4.setIsHot(info.getIsHot());
                startCity4.setIdSite(3);
                dao.insert(startCity4);
            }
        }
    }
}
