// Stand-in for Doodle's (cn.hzw.doodle) DoodleActivity: the app declares it and names it in an Intent, but
// nothing in the app starts it, so it only has to exist.
package cn.hzw.doodle;

import android.app.Activity;

/**
 * The library's own doodle screen. This app draws in MarkingFragment instead.
 */
public class DoodleActivity extends Activity {
}
