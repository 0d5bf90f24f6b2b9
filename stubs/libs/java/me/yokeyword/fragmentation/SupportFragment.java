// Stand-in for Fragmentation's SupportFragment (no registry serves that library): only what this app calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * A support-library fragment that SupportActivity asks first when back is pressed.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    /**
     * Back reaches the visible fragment (its visible children first) before the activity.
     *
     * @return false here, so the press goes on to the parent or the activity
     */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Pops the back stack of the fragment manager this fragment belongs to.
     */
    public void pop() {
        getFragmentManager().popBackStack();
    }
}
