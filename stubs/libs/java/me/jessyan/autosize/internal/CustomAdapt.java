// Stand-in for AndroidAutoSize's CustomAdapt (no registry serves that library): only what this app calls.
package me.jessyan.autosize.internal;

/**
 * An activity's own design size for AutoSize. The stand-in scales nothing; the interface only
 * carries the two values.
 */
public interface CustomAdapt {

    /**
     * @return true if getSizeInDp is the design width, false if it is the design height
     */
    boolean isBaseOnWidth();

    /**
     * @return the design size in dp along the axis isBaseOnWidth chooses
     */
    float getSizeInDp();
}
