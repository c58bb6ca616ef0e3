/*
 * On each start command the service packs the common request fields into JSON, triple-DES encrypts
 * them and requests the start-city list over HTTP, with eventData as the callback. The callback
 * decrypts and parses the reply into a full city list and a hot city list. The full list rebuilds
 * CityDataDeal's table and start_city_table, where hot cities are also added under their own
 * heading. The collected names are published on the application object. The service stops itself
 * once any non-empty reply has been handled.
 */
package com.fennemex.app;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mobile.core.http.event.IDataEvent;
import com.fennemex.app.db.CityDataDeal;
import com.fennemex.app.domain.CityRecord;
import com.fennemex.app.domain.CommonReceiveDTO;
import com.fennemex.app.domain.CommonRequestField;
import com.fennemex.app.domain.StartCityOrderDTO;
import com.fennemex.app.domain.demand.StartCityDemand;
import com.fennemex.app.domain.receive.StartCityDao;
import com.fennemex.app.http.Plugin;
import com.fennemex.app.json.JSONException;
import com.fennemex.app.json.JSONHelper;
import com.fennemex.app.util.CommReqFieldValuePackag;
import com.fennemex.app.util.DESUtil;
import com.fennemex.app.util.DateUtil;
import com.fennemex.app.util.LogUtil;
import com.fennemex.app.util.StringDealUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description : 加载用户站点信息
 * </p>
 */
public class CityObtainService extends Service {

    // 上下文
    public BaseApplication mApplication;

    /**
     * Returning null means the service cannot be bound and only runs when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The cast must succeed and happen before loadCityData, because the asynchronous callback
        // later writes the name list through mApplication.
        mApplication = (BaseApplication) this.getApplication();

        loadCityData();

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 查询站点信息
     */
    private void loadCityData() {

        // Request pipeline: the common fields are serialised to JSON, encoded as UTF-8 bytes, then
        // encrypted with 3DES in CBC mode, and the resulting string is the request payload.
        CommonRequestField commonRequestField = CommReqFieldValuePackag.getCommReqField(this);

        String paramData = JSONHelper.toJSON(commonRequestField);

        try {
            String des3 = DESUtil.des3EncodeCBC(paramData.getBytes("UTF-8"),
                    "DES3_KEY_PLACEHOLDER");
            LogUtil.e("UzaiPro_", des3);
            // The HTTP helper returns nothing here; the reply arrives later through eventData.
            Plugin.getHttp(this).getStartCityList(eventData, des3);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Receives the raw reply text; the mc argument is not read, and only jsonData drives the
     * outcome.
     */
    IDataEvent<String> eventData = new IDataEvent<String>() {
        @Override
        public void onProcessFinish(int mc, String jsonData) {

            // A null or empty reply skips parsing and also skips the stopSelf in the finally
            // block.
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    CommonReceiveDTO startCityEncrypt = JSON.parseObject(jsonData, CommonReceiveDTO.class);
                    // Only a reply whose MC equals 1000 and whose content is non-empty is
                    // decrypted; any other reply logs a failure.
                    if (startCityEncrypt.getMC() == 1000 && startCityEncrypt.getContent().length() > 0) {

                        String jsonString = DESUtil.des3DecodeCBC(startCityEncrypt.getContent());

                        LogUtil.i("CityObtainService", "RECEIVE JSONSting =>>" + jsonString);

                        StartCityDemand startCityDemand = JSON.parseObject(jsonString, StartCityDemand.class);

                        if (startCityDemand != null) {
                            List<StartCityOrderDTO> cityList = startCityDemand.getGetAllCity();//全部城市列表
                            List<StartCityOrderDTO> cityHotList = startCityDemand.getGetHotCity();//热门城市列表

                            // A null or empty full list leaves both local stores untouched,
                            // because the deletes happen inside the save methods.
                            if (cityList != null && cityList.size() > 0) {
                                // saveCityData runs first, so the application's name list is
                                // replaced before start_city_table is rewritten.
                                saveCityData(cityList);
                                saveStartCityData(cityList, cityHotList);
                                LogUtil.i(this, "城市数据加载成功!");
                            } else {
                                LogUtil.i(this, "城市数据加载失败!");
                            }
                            stopSelf();
                        } else {
                            LogUtil.i(this, "城市数据加载失败!");
                        }
                    } else {
                        LogUtil.i(this, "城市数据加载失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether parsing succeeded or threw, so every non-empty reply ends the
                    // service.
                    stopSelf();
                }
            }

        }
    };

    /**
     * 保存站点信息
     */
    private void saveCityData(List<StartCityOrderDTO> cityList) {

        // Names are collected in the same order as cityList and also go into the records below.
        List<String> cityDataList = new ArrayList<String>();
        int size = cityList.size();

        CityDataDeal cityDataDeal = new CityDataDeal(this);
        // 1.清空所有数据
        cityDataDeal.deleteAllData();
        // 2.逐条插入数据
        for (int i = 0; i < size; i++) {

            StartCityOrderDTO city = cityList.get(i);

            cityDataList.add(StringDealUtil.convertStrForUTF8(city.getCityName()));

            CityRecord cityRecord = new CityRecord();
            cityRecord.setNum(city.getID());
            cityRecord.setName(StringDealUtil.convertStrForUTF8(city.getCityName()));
            // Both timestamps come from the current date, and every new record starts with
            // selected set to 0.
            cityRecord.setModify_time(DateUtil.getCurrentDate());
            cityRecord.setSelected(0);
            cityRecord.setCreate_time(DateUtil.getCurrentDate());

            cityDataDeal.insertData(cityRecord);
        }
        cityDataDeal.close();

        // The application's list is replaced only after the database helper is closed.
        mApplication.cityDataList = cityDataList;
    }

    protected void saveStartCityData(List<StartCityOrderDTO> cityList, List<StartCityOrderDTO> cityHotList) {

        StartCityDao startCityDao = new StartCityDao(this);

        try {

            //先删除历史以外所有城市的信息
            startCityDao.delete("start_city_table", "fristName <> ?", new String[]{"历史"});

            // Each city is stored under its own fristName heading, with idSite fixed at -1.
            for (int i = 0; i < cityList.size(); i++) {

                StartCityOrderDTO cityInfo = cityList.get(i);
                ContentValues values = new ContentValues();
                values.put("id", cityInfo.getID());
                values.put("cityName", cityInfo.getCityName());
                values.put("fristName", cityInfo.getFristName());
                values.put("isHot", cityInfo.getIsHot());
                values.put("idSite", -1);
                startCityDao.insert("start_city_table", values);
                values.clear();

            }

            //添加热门城市到列表
            if (cityHotList.size() > 0) {
                // Hot cities are inserted a second time under the heading 热门. For example, 3
                // cities of which 1 is hot produce 4 new rows, in addition to the surviving
                // history rows.
                for (int i = 0; i < cityHotList.size(); i++) {

                    StartCityOrderDTO cityInfo = cityHotList.get(i);
                    ContentValues values = new ContentValues();
                    values.put("id", cityInfo.getID());
                    values.put("cityName", cityInfo.getCityName());
                    values.put("fristName", "热门");
                    values.put("isHot", cityInfo.getIsHot());
                    values.put("idSite", -1);
                    startCityDao.insert("start_city_table", values);
                    values.clear();

                }
            }
        } catch (Exception e) {
            // An exception stops the remaining inserts, but the finally block still closes the
            // DAO.
            e.printStackTrace();
        } finally {
            startCityDao.close();
        }

    }

}
