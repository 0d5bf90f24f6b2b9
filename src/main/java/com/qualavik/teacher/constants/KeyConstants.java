/*
 * Key strings for passing the type, position, data and doodle brush parameters between components.
 */
package com.qualavik.teacher.constants;

public interface KeyConstants {

    String TYPE = "type";

    String POSITION = "position";

    String DATA = "data";

    /**
     * 涂鸦画笔的参数,DoodleParams
     */
    String Doodle_Params = "key_doodle_params";
}
