/*
 * Names of the SharedPreferences files for user, setting and common data, plus the keys for the
 * token and the device SN.
 */
package com.qualavik.teacher.constants;

/**
 * SharedPreferences SP存储的常量字段
 */
public interface SPConstants {

    String SP_USER = "sp_user";

    String SP_SETTING = "sp_setting";

    String SP_COMMON = "sp_common";

    String Token = "token";

    /**
     * SN码
     */
    String SP_DEVICE_SN = "SP_DEVICE_SN";
}
