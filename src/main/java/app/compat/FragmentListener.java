/*
 * Declares a callback that receives an android.app.Fragment to handle.
 */
package app.compat;

import android.app.Fragment;

public interface FragmentListener {

    void handleFragment(Fragment fragment);

}
