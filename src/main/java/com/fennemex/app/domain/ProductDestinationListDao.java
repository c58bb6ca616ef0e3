/*
 * Stores destination home-page data for one start city and search type across two tables.
 * dest_main holds the top-level entries and dest_sub their children, with parentNavLinkID holding
 * the parent's iD. saveRecords writes both levels and deleteRecords removes both for one city and
 * type. getDataRecords reads the main rows, then attaches each one's children through
 * DestinationSubDao.
 */
package com.fennemex.app.domain;

import android.content.ContentValues;
import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.fennemex.app.db.BaseDao;
import com.fennemex.app.domain.receive.DestinationReceive;
import com.fennemex.app.domain.receive.DestinationSubDTO;

import java.util.List;

/**
 * 目的地首页-目的地主题、国家城市
 */
@NBSInstrumented
public class ProductDestinationListDao extends BaseDao<DestinationReceive> {

    public ProductDestinationListDao(Context context) {
        super(context);
    }

    /**
     * 保存目的地首页-目的地主题、国家城市
     *
     * @param data
     */
    public void saveRecords(Context context, List<DestinationReceive> data, String startCity, int searchType, String lastEditTime) {

        // data must be non-null; an empty list writes nothing.
        for (int i = 0; i < data.size(); i++) {
            ContentValues cv = new ContentValues();
            cv.put("startCity", startCity);//出发地
            cv.put("type", searchType);//城市或主题
            cv.put("iD", data.get(i).getID());//大类的导航实体id
            cv.put("navLinkName", data.get(i).getNavLinkName());//大类名称
            // Main rows store only city, type, iD and name; lastEditTime is written on child rows
            // alone.
            insert("dest_main", cv);

            List<DestinationSubDTO> subData = data.get(i).getDestinationDTO();
            // A null or empty child list skips the child inserts, but the main row above is still
            // saved.
            if (subData != null && subData.size() > 0)
                for (int j = 0; j < subData.size(); j++) {
                    ContentValues cv2 = new ContentValues();
                    cv2.put("startCity", startCity);//出发地
                    cv2.put("type", searchType);//城市或主题
                    cv2.put("iD", subData.get(j).getID());//细分涞源的id
                    cv2.put("navLinkName", subData.get(j).getNavLinkName());
                    cv2.put("mobileSearchKeyWord", subData.get(j).getMobileSearchKeyWord());
                    cv2.put("navTypeName", subData.get(j).getNavTypeName());
                    cv2.put("mobileNavIconURL", subData.get(j).getMobileNavIconURL());
                    // getDataRecords passes main.getID() to selectRecords to load these children
                    // back.
                    cv2.put("parentNavLinkID", data.get(i).getID());//父类id
                    cv2.put("lastEditTime", lastEditTime);//数据库更新时间标记
                    insert("dest_sub", cv2);
                }
        }
    }

    /**
     * 删除对应出发地和查询类型的已保存数据
     *
     * @param context
     * @param startCity 出发地
     * @param searchType    查询类型
     */
    public void deleteRecords(Context context, String startCity, int searchType) {

        String selection = "startCity=? and type=?";
        // Selection args must be strings, so searchType is joined into text, for example 2 becomes
        // "2". The same city and type filter is applied to both tables.
        String[] selectionArg = {startCity, "" + searchType};
        delete("dest_main", selection, selectionArg);
        String[] subSelectionArg = {startCity, "" + searchType};
        delete("dest_sub", selection, subSelectionArg);
    }

    /**
     * 读取对应出发地和查询类型的已保存数据: 大类及其细分
     */
    public List<DestinationReceive> getDataRecords(Context context, String startCity, int searchType) {
        // Only iD and navLinkName are read, ordered by _id ascending.
        List<DestinationReceive> data = queryList(DestinationReceive.class, "dest_main", new String[]{"iD", "navLinkName"},
                "startCity=? and type=?", new String[]{startCity, "" + searchType}, "_id asc", null, null);
        // A null or empty result is returned as is, and no DestinationSubDao is opened.
        if (data != null && data.size() > 0) {
            DestinationSubDao subDao = new DestinationSubDao(context);
            for (DestinationReceive main : data) {
                main.setDestinationDTO(subDao.selectRecords(context, main.getID(), startCity, searchType));
            }
            // Closed once, after every main entry has its children attached.
            subDao.close();
        }
        return data;
    }
}
