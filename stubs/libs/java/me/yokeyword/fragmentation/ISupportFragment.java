// Stand-in for Fragmentation's ISupportFragment (no registry serves that library): only what this app calls.
package me.yokeyword.fragmentation;

/**
 * Marks a fragment that takes part in SupportActivity's back handling.
 */
public interface ISupportFragment {

    /**
     * Called on back before the activity handles it.
     *
     * @return true if the fragment consumed the back press
     */
    boolean onBackPressedSupport();
}
