package com.fennemex.app.mvp.greendao;

import android.content.Context;

import com.fennemex.app.BaseApplication;
import com.fennemex.app.db.CityDataDeal;
import com.fennemex.app.mvp.greendao.gen.DaoMaster;
import com.fennemex.app.mvp.greendao.gen.DaoSession;
import com.fennemex.app.mvp.greendao.gen.ProductDestinationChildDao;
import com.fennemex.app.mvp.greendao.gen.ProductDestinationDao;
import com.fennemex.app.mvp.greendao.gen.StartCityDao;
import com.fennemex.app.mvp.model.bean.CommonNavLinkReceive;
import com.fennemex.app.mvp.model.bean.MainAdvInforReceive;
import com.fennemex.app.mvp.model.bean.NavLinkOverWriteReceive;
import com.fennemex.app.mvp.model.greendaobean.MainAdvPicture;
import com.fennemex.app.mvp.model.greendaobean.ProductDestination;
import com.fennemex.app.mvp.model.greendaobean.ProductDestinationChild;
import com.fennemex.app.mvp.model.greendaobean.StartCity;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * greenDAO 数据库的单例入口：打开 mvp 的库，提供会话和几个常用查询。
 */
public class DaoManager {
    private static final String DB_NAME = "fennemex-mvp.db";
    private static DaoManager instance;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            Context context = BaseApplication.getContext();
            Database db = new OpenHelper(context, DB_NAME).getWritableDb();
            daoSession = new DaoMaster(db).newSession();
        }
        return daoSession;
    }

    /**
     * 按城市名查出发城市的id：先查 mvp 的出发城市表，再查老版选城市存的 city 表，都查不到时返回"0"
     */
    public String getCityIdByName(String cityName) {
        List<StartCity> cities = getDaoSession().getStartCityDao().queryBuilder()
                .where(StartCityDao.Properties.CityName.eq(cityName)).limit(1).list();
        if (cities.isEmpty()) {
            CityDataDeal cityDb = new CityDataDeal(BaseApplication.getContext());
            String id = cityDb.getCityID(cityName);
            cityDb.close();
            return id.isEmpty() ? "0" : id;
        }
        return String.valueOf(cities.get(0).get_ids());
    }

    /**
     * 删除某出发城市、某分类下缓存的目的地导航
     */
    public void deleteNavLinks(Context context, String cityId, int travelClassId) {
        getDaoSession().getProductDestinationDao().queryBuilder()
                .where(ProductDestinationDao.Properties.StartCity.eq(cityId),
                        ProductDestinationDao.Properties.Type.eq(travelClassId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        getDaoSession().getProductDestinationChildDao().queryBuilder()
                .where(ProductDestinationChildDao.Properties.StartCity.eq(cityId),
                        ProductDestinationChildDao.Properties.Type.eq(travelClassId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 缓存目的地导航：一级存ProductDestination，二级存ProductDestinationChild
     */
    public void saveNavLinks(Context context, List<NavLinkOverWriteReceive> navLinks, String cityId,
                             int travelClassId, String lastEditTime) {
        if (navLinks == null) {
            return;
        }
        ProductDestinationDao parentDao = getDaoSession().getProductDestinationDao();
        ProductDestinationChildDao childDao = getDaoSession().getProductDestinationChildDao();
        for (NavLinkOverWriteReceive navLink : navLinks) {
            CommonNavLinkReceive parent = navLink.getParentsNavLink();
            if (parent == null) {
                continue;
            }
            parentDao.insert(new ProductDestination(null, cityId, parent.getID(), travelClassId,
                    parent.getNavLinkName()));
            if (navLink.getNavLink() == null) {
                continue;
            }
            for (CommonNavLinkReceive child : navLink.getNavLink()) {
                childDao.insert(new ProductDestinationChild(null, cityId, child.getID(), travelClassId,
                        child.getNavLinkName(), child.getMobileSearchKeyWord(), child.getNavTypeName(),
                        child.getMobileNavIconURL(), lastEditTime, parent.getID()));
            }
        }
    }

    public MainAdvPicture convertToAdvPicture(MainAdvInforReceive receive) {
        MainAdvPicture picture = new MainAdvPicture();
        picture.setUrl(receive.getURL());
        picture.setHtmlURL(receive.getHtmlURL());
        picture.setUrldescribe(receive.getURLDescribe());
        picture.setStartTime(receive.getStartTime());
        picture.setEndTime(receive.getEndTime());
        picture.setDisplayTime(receive.getDisplayTime());
        return picture;
    }

    private static class OpenHelper extends DaoMaster.OpenHelper {
        OpenHelper(Context context, String name) {
            super(context, name, null);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            DaoMaster.createAllTables(db, true);
        }
    }
}
