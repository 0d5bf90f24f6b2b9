/*
 * Opens the app's greenDAO database lazily, on the first getInstance call. A DevOpenHelper bound
 * to the application context opens a writable database, a DaoMaster wraps it, and a DaoSession is
 * created from that master. Later calls return the same instance without opening the database
 * again.
 */
package com.qualavik.teacher.utils.manager;

import com.qualavik.teacher.common.App;
import com.qualavik.teacher.utils.greendao.DaoMaster;
import com.qualavik.teacher.utils.greendao.DaoSession;

public class GreenDaoManager {

    private static String DB_NAME = "greendao.db";//数据库名
    private static DaoMaster daoMaster;
    private static DaoMaster.DevOpenHelper helper;
    private static DaoSession daoSession;
    private static GreenDaoManager sGreenDaoManager;

    private GreenDaoManager() {

    }

    public static GreenDaoManager getInstance() {
        if (sGreenDaoManager == null) {
            helper = new DaoMaster.DevOpenHelper(App.getInstance(), DB_NAME, null);
            // getWritableDatabase creates the database file on first use.
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
            sGreenDaoManager = new GreenDaoManager();
        }
        return sGreenDaoManager;
    }
}
