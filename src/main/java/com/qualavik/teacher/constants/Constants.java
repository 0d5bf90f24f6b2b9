/*
 * App-wide constants: a success result code, a string key, the FileProvider authority and the name
 * of the initialization intent action.
 */
package com.qualavik.teacher.constants;

public interface Constants {

    int RESULT_OK = 200;

    String QUALAVIK_T = "qualavikT";

    String FILE_PROVIDER = "com.qualavik.teacher.fileProvider";

    /**
     * 初始化的Action
     */
    String ACTION_INIT = "com.qualavik.teacher.InitializeService.init";
}
