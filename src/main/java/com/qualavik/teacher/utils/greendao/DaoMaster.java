/*
 * Opens the app's greenDAO database at schema version 1 and hands out sessions over it. OpenHelper
 * builds tables when the database file is first created. DevOpenHelper drops every table and
 * rebuilds them on a version change, which would discard any stored rows. Both table methods are
 * empty, so neither step touches a table now.
 */
package com.qualavik.teacher.utils.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO 的入口，模式版本 1。本应用没有实体，所以没有表要建或删。
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** 按各个 DAO 建表（没有实体） */
    public static void createAllTables(Database db, boolean ifNotExists) {
    }

    /** 按各个 DAO 删表（没有实体） */
    public static void dropAllTables(Database db, boolean ifExists) {
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
    }

    @Override
    public DaoSession newSession() {
        // With the Session identity scope, one row maps to one object within the session; the
        // overload below lets callers pick another scope such as None.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 打开数据库，首次创建时建表
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** 开发用：版本升级时删掉所有表再重建 */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Calling onCreate after the drop rebuilds the schema at the new version within the
            // same upgrade.
            onCreate(db);
        }
    }
}
