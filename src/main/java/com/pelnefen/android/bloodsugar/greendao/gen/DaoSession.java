/*
 * Builds one DAO for each of seven entity types over a shared Database and registers each under
 * its entity class, so the AbstractDaoSession base can route entity-level calls to the right DAO.
 * Each DAO gets its own clone of the config from the supplied map, set up with the requested
 * identity scope type, and clear() empties all seven of those scopes.
 */
package com.pelnefen.android.bloodsugar.greendao.gen;

import com.pelnefen.android.bloodsugar.db.bean.CbEvent;
import com.pelnefen.android.bloodsugar.db.bean.DLEvent;
import com.pelnefen.android.bloodsugar.db.bean.QOEvent;
import com.pelnefen.android.bloodsugar.db.bean.Sg;
import com.pelnefen.android.bloodsugar.db.bean.User;
import com.pelnefen.android.bloodsugar.db.bean.Wear;
import com.pelnefen.android.bloodsugar.db.bean.YSRLEvent;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAOs of all entities.
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned per session, so identity scopes created here are not shared with other sessions built
     * from the same map.
     */
    private final DaoConfig cbEventDaoConfig;
    private final DaoConfig dLEventDaoConfig;
    private final DaoConfig qOEventDaoConfig;
    private final DaoConfig sgDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig wearDaoConfig;
    private final DaoConfig ySRLEventDaoConfig;

    /**
     * Created once in the constructor; each getter returns the same instance every time.
     */
    private final CbEventDao cbEventDao;
    private final DLEventDao dLEventDao;
    private final QOEventDao qOEventDao;
    private final SgDao sgDao;
    private final UserDao userDao;
    private final WearDao wearDao;
    private final YSRLEventDao ySRLEventDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Every DAO class needs an entry in the map; a missing one makes get return null and clone
        // throw NullPointerException.
        cbEventDaoConfig = daoConfigMap.get(CbEventDao.class).clone();
        // Sets up the entity cache of the chosen kind on the cloned config, which has to happen
        // before the DAO is built from it.
        cbEventDaoConfig.initIdentityScope(type);

        dLEventDaoConfig = daoConfigMap.get(DLEventDao.class).clone();
        dLEventDaoConfig.initIdentityScope(type);

        qOEventDaoConfig = daoConfigMap.get(QOEventDao.class).clone();
        qOEventDaoConfig.initIdentityScope(type);

        sgDaoConfig = daoConfigMap.get(SgDao.class).clone();
        sgDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        wearDaoConfig = daoConfigMap.get(WearDao.class).clone();
        wearDaoConfig.initIdentityScope(type);

        ySRLEventDaoConfig = daoConfigMap.get(YSRLEventDao.class).clone();
        ySRLEventDaoConfig.initIdentityScope(type);

        // DAOs are built only after all seven configs are ready, each with its prepared config and
        // this session.
        cbEventDao = new CbEventDao(cbEventDaoConfig, this);
        dLEventDao = new DLEventDao(dLEventDaoConfig, this);
        qOEventDao = new QOEventDao(qOEventDaoConfig, this);
        sgDao = new SgDao(sgDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        wearDao = new WearDao(wearDaoConfig, this);
        ySRLEventDao = new YSRLEventDao(ySRLEventDaoConfig, this);

        // Registration maps each entity class to its DAO, letting the session's generic insert,
        // load and delete methods pick the DAO from the entity's class.
        registerDao(CbEvent.class, cbEventDao);
        registerDao(DLEvent.class, dLEventDao);
        registerDao(QOEvent.class, qOEventDao);
        registerDao(Sg.class, sgDao);
        registerDao(User.class, userDao);
        registerDao(Wear.class, wearDao);
        registerDao(YSRLEvent.class, ySRLEventDao);
    }
    
    /**
     * Drops every cached entity in the seven identity scopes, so later queries build fresh objects
     * from the database; stored rows are not touched.
     */
    public void clear() {
        cbEventDaoConfig.clearIdentityScope();
        dLEventDaoConfig.clearIdentityScope();
        qOEventDaoConfig.clearIdentityScope();
        sgDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        wearDaoConfig.clearIdentityScope();
        ySRLEventDaoConfig.clearIdentityScope();
    }

    public CbEventDao getCbEventDao() {
        return cbEventDao;
    }

    public DLEventDao getDLEventDao() {
        return dLEventDao;
    }

    public QOEventDao getQOEventDao() {
        return qOEventDao;
    }

    public SgDao getSgDao() {
        return sgDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public WearDao getWearDao() {
        return wearDao;
    }

    public YSRLEventDao getYSRLEventDao() {
        return ySRLEventDao;
    }

}
