/*
 * Holds the last active fragment's tag, kept across configuration changes.
 */
package rs.nis.snnp.mobile.common.activity

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {
    internal var lastActiveFragmentTag: String? = null

}
