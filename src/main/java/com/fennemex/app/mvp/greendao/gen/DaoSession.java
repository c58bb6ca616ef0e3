/*
 * Gives callers one DAO per entity table, all working on one database. The constructor copies each
 * DaoConfig from the master's map and gives the copy an identity scope of the requested type. It
 * then builds each DAO on its own copy with this session as owner, and maps each entity class to
 * its DAO in the base session. Each getter returns the single DAO built here. The DAOs and configs
 * are final, so a session never swaps them; a fresh session is how to get new caches.
 */
package com.fennemex.app.mvp.greendao.gen;

import com.fennemex.app.mvp.model.greendaobean.CityRecord;
import com.fennemex.app.mvp.model.greendaobean.DestiCache;
import com.fennemex.app.mvp.model.greendaobean.HybridCache;
import com.fennemex.app.mvp.model.greendaobean.MainAdvPicture;
import com.fennemex.app.mvp.model.greendaobean.MainContentCache;
import com.fennemex.app.mvp.model.greendaobean.MyUzaiContentCache;
import com.fennemex.app.mvp.model.greendaobean.ProductDestination;
import com.fennemex.app.mvp.model.greendaobean.ProductDestinationChild;
import com.fennemex.app.mvp.model.greendaobean.PushVisaCountry;
import com.fennemex.app.mvp.model.greendaobean.SearchHistory;
import com.fennemex.app.mvp.model.greendaobean.SearchHistoryForWeekend;
import com.fennemex.app.mvp.model.greendaobean.SearchRecord;
import com.fennemex.app.mvp.model.greendaobean.StartCity;
import com.fennemex.app.mvp.model.greendaobean.StartPicture;
import com.fennemex.app.mvp.model.greendaobean.TinkerLog;
import com.fennemex.app.mvp.model.greendaobean.TouristInfoJson;
import com.fennemex.app.mvp.model.greendaobean.UpdateInfo;
import com.fennemex.app.mvp.model.greendaobean.VisaCountry;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    /**
     * Per-session copies of the master's configs, each holding its own identity scope, so entities
     * cached in one session never show up in another.
     */
    private final DaoConfig cityRecordDaoConfig;
    private final DaoConfig destiCacheDaoConfig;
    private final DaoConfig hybridCacheDaoConfig;
    private final DaoConfig mainAdvPictureDaoConfig;
    private final DaoConfig mainContentCacheDaoConfig;
    private final DaoConfig myUzaiContentCacheDaoConfig;
    private final DaoConfig productDestinationDaoConfig;
    private final DaoConfig productDestinationChildDaoConfig;
    private final DaoConfig pushVisaCountryDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig searchHistoryForWeekendDaoConfig;
    private final DaoConfig searchRecordDaoConfig;
    private final DaoConfig startCityDaoConfig;
    private final DaoConfig startPictureDaoConfig;
    private final DaoConfig tinkerLogDaoConfig;
    private final DaoConfig touristInfoJsonDaoConfig;
    private final DaoConfig updateInfoDaoConfig;
    private final DaoConfig visaCountryDaoConfig;

    /**
     * DAOs are created once in the constructor and reused for every operation on their table
     * through this session.
     */
    private final CityRecordDao cityRecordDao;
    private final DestiCacheDao destiCacheDao;
    private final HybridCacheDao hybridCacheDao;
    private final MainAdvPictureDao mainAdvPictureDao;
    private final MainContentCacheDao mainContentCacheDao;
    private final MyUzaiContentCacheDao myUzaiContentCacheDao;
    private final ProductDestinationDao productDestinationDao;
    private final ProductDestinationChildDao productDestinationChildDao;
    private final PushVisaCountryDao pushVisaCountryDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SearchHistoryForWeekendDao searchHistoryForWeekendDao;
    private final SearchRecordDao searchRecordDao;
    private final StartCityDao startCityDao;
    private final StartPictureDao startPictureDao;
    private final TinkerLogDao tinkerLogDao;
    private final TouristInfoJsonDao touristInfoJsonDao;
    private final UpdateInfoDao updateInfoDao;
    private final VisaCountryDao visaCountryDao;

    /**
     * The map must hold an entry for every DAO class read below, which DaoMaster's constructor
     * provides; a missing entry makes get return null and the clone call throw
     * NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?,?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config instead of altering the master's shared one.
        // Without it, initIdentityScope would set the scope on the object every session shares,
        // and two sessions would read and write the same entity cache.
        cityRecordDaoConfig = daoConfigMap.get(CityRecordDao.class).clone();
        // Builds the cache that matches the given type. With IdentityScopeType.Session repeated
        // loads by key return one object; with None every load builds a new entity.
        cityRecordDaoConfig.initIdentityScope(type);

        destiCacheDaoConfig = daoConfigMap.get(DestiCacheDao.class).clone();
        destiCacheDaoConfig.initIdentityScope(type);

        hybridCacheDaoConfig = daoConfigMap.get(HybridCacheDao.class).clone();
        hybridCacheDaoConfig.initIdentityScope(type);

        mainAdvPictureDaoConfig = daoConfigMap.get(MainAdvPictureDao.class).clone();
        mainAdvPictureDaoConfig.initIdentityScope(type);

        mainContentCacheDaoConfig = daoConfigMap.get(MainContentCacheDao.class).clone();
        mainContentCacheDaoConfig.initIdentityScope(type);

        myUzaiContentCacheDaoConfig = daoConfigMap.get(MyUzaiContentCacheDao.class).clone();
        myUzaiContentCacheDaoConfig.initIdentityScope(type);

        productDestinationDaoConfig = daoConfigMap.get(ProductDestinationDao.class).clone();
        productDestinationDaoConfig.initIdentityScope(type);

        productDestinationChildDaoConfig = daoConfigMap.get(ProductDestinationChildDao.class).clone();
        productDestinationChildDaoConfig.initIdentityScope(type);

        pushVisaCountryDaoConfig = daoConfigMap.get(PushVisaCountryDao.class).clone();
        pushVisaCountryDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        searchHistoryForWeekendDaoConfig = daoConfigMap.get(SearchHistoryForWeekendDao.class).clone();
        searchHistoryForWeekendDaoConfig.initIdentityScope(type);

        searchRecordDaoConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordDaoConfig.initIdentityScope(type);

        startCityDaoConfig = daoConfigMap.get(StartCityDao.class).clone();
        startCityDaoConfig.initIdentityScope(type);

        startPictureDaoConfig = daoConfigMap.get(StartPictureDao.class).clone();
        startPictureDaoConfig.initIdentityScope(type);

        tinkerLogDaoConfig = daoConfigMap.get(TinkerLogDao.class).clone();
        tinkerLogDaoConfig.initIdentityScope(type);

        touristInfoJsonDaoConfig = daoConfigMap.get(TouristInfoJsonDao.class).clone();
        touristInfoJsonDaoConfig.initIdentityScope(type);

        updateInfoDaoConfig = daoConfigMap.get(UpdateInfoDao.class).clone();
        updateInfoDaoConfig.initIdentityScope(type);

        // Same clone-then-scope pair as above, the last of the 18; a new table needs a matching
        // pair added here plus a DAO field and a registerDao line.
        visaCountryDaoConfig = daoConfigMap.get(VisaCountryDao.class).clone();
        visaCountryDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is cloned and scoped, because each DAO keeps the
        // config it receives and uses its identity scope from then on.
        cityRecordDao = new CityRecordDao(cityRecordDaoConfig, this);
        destiCacheDao = new DestiCacheDao(destiCacheDaoConfig, this);
        hybridCacheDao = new HybridCacheDao(hybridCacheDaoConfig, this);
        mainAdvPictureDao = new MainAdvPictureDao(mainAdvPictureDaoConfig, this);
        mainContentCacheDao = new MainContentCacheDao(mainContentCacheDaoConfig, this);
        myUzaiContentCacheDao = new MyUzaiContentCacheDao(myUzaiContentCacheDaoConfig, this);
        productDestinationDao = new ProductDestinationDao(productDestinationDaoConfig, this);
        productDestinationChildDao = new ProductDestinationChildDao(productDestinationChildDaoConfig, this);
        pushVisaCountryDao = new PushVisaCountryDao(pushVisaCountryDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        searchHistoryForWeekendDao = new SearchHistoryForWeekendDao(searchHistoryForWeekendDaoConfig, this);
        searchRecordDao = new SearchRecordDao(searchRecordDaoConfig, this);
        startCityDao = new StartCityDao(startCityDaoConfig, this);
        startPictureDao = new StartPictureDao(startPictureDaoConfig, this);
        tinkerLogDao = new TinkerLogDao(tinkerLogDaoConfig, this);
        touristInfoJsonDao = new TouristInfoJsonDao(touristInfoJsonDaoConfig, this);
        updateInfoDao = new UpdateInfoDao(updateInfoDaoConfig, this);
        visaCountryDao = new VisaCountryDao(visaCountryDaoConfig, this);

        // Maps each entity class to its DAO so the base session's generic calls, such as insert or
        // load by entity class, reach the right DAO. An entity class left out here cannot be used
        // through those generic calls.
        registerDao(CityRecord.class, cityRecordDao);
        registerDao(DestiCache.class, destiCacheDao);
        registerDao(HybridCache.class, hybridCacheDao);
        registerDao(MainAdvPicture.class, mainAdvPictureDao);
        registerDao(MainContentCache.class, mainContentCacheDao);
        registerDao(MyUzaiContentCache.class, myUzaiContentCacheDao);
        registerDao(ProductDestination.class, productDestinationDao);
        registerDao(ProductDestinationChild.class, productDestinationChildDao);
        registerDao(PushVisaCountry.class, pushVisaCountryDao);
        registerDao(SearchHistory.class, searchHistoryDao);
        registerDao(SearchHistoryForWeekend.class, searchHistoryForWeekendDao);
        registerDao(SearchRecord.class, searchRecordDao);
        registerDao(StartCity.class, startCityDao);
        registerDao(StartPicture.class, startPictureDao);
        registerDao(TinkerLog.class, tinkerLogDao);
        registerDao(TouristInfoJson.class, touristInfoJsonDao);
        registerDao(UpdateInfo.class, updateInfoDao);
        registerDao(VisaCountry.class, visaCountryDao);
    }

    /**
     * Getters return the same DAO instance on every call, so its identity scope and statements are
     * shared by all callers of this session.
     */
    public CityRecordDao getCityRecordDao() {
        return cityRecordDao;
    }

    public DestiCacheDao getDestiCacheDao() {
        return destiCacheDao;
    }

    public HybridCacheDao getHybridCacheDao() {
        return hybridCacheDao;
    }

    public MainAdvPictureDao getMainAdvPictureDao() {
        return mainAdvPictureDao;
    }

    public MainContentCacheDao getMainContentCacheDao() {
        return mainContentCacheDao;
    }

    public MyUzaiContentCacheDao getMyUzaiContentCacheDao() {
        return myUzaiContentCacheDao;
    }

    public ProductDestinationDao getProductDestinationDao() {
        return productDestinationDao;
    }

    public ProductDestinationChildDao getProductDestinationChildDao() {
        return productDestinationChildDao;
    }

    public PushVisaCountryDao getPushVisaCountryDao() {
        return pushVisaCountryDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

    public SearchHistoryForWeekendDao getSearchHistoryForWeekendDao() {
        return searchHistoryForWeekendDao;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

    public StartCityDao getStartCityDao() {
        return startCityDao;
    }

    public StartPictureDao getStartPictureDao() {
        return startPictureDao;
    }

    public TinkerLogDao getTinkerLogDao() {
        return tinkerLogDao;
    }

    public TouristInfoJsonDao getTouristInfoJsonDao() {
        return touristInfoJsonDao;
    }

    public UpdateInfoDao getUpdateInfoDao() {
        return updateInfoDao;
    }

    /**
     * Last getter; each DAO built in the constructor has one, and a new table needs one added in
     * the same way.
     */
    public VisaCountryDao getVisaCountryDao() {
        return visaCountryDao;
    }

}
