/*
 * A greenDAO session that registers no DAOs: the constructor hands only the database to
 * AbstractDaoSession and leaves the scope type and config map unused.
 */
package com.qualavik.teacher.utils.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 由 DaoMaster 创建的会话。本应用没有实体，所以没有注册任何 DAO。
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
    }
}
