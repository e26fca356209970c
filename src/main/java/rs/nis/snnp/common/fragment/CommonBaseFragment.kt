/*
 * Abstract base for fragments that carry a typed show-data object T and expose overridable hooks
 * for back press, saved state, backgrounding and location updates. Data arrives through the
 * setters, either typed or as the base type. refreshData runs the subclass's __refreshData on a
 * new thread while holding the fragment's monitor. Most hooks are empty or return defaults, so
 * subclasses override only what they need.
 */
package rs.nis.snnp.common.fragment

import android.util.Log

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.common.data.LatLngData

abstract class CommonBaseFragment<T : FragmentShowDataBase> : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Taken from the runtime class, so each subclass logs under its own name rather than this base
     * class's.
     */
    @JvmField protected val TAG = this.javaClass.name

    @JvmField protected var fragmentShowData: T? = null

    protected fun getTAG(): String {
        return TAG
    }

    protected fun getFragmentShowData(): T? {
        return fragmentShowData
    }

    protected fun setFragmentShowData(fragmentShowData: T?) {
        this.fragmentShowData = fragmentShowData
    }

    /**
     * The cast to T is unchecked under erasure, so a mismatched subtype shows up only where the
     * value is later used as T.
     */
    fun setFragmentShowData1(fragmentShowData: FragmentShowDataBase) {
        this.fragmentShowData = fragmentShowData as T?
    }

    open val fragmentShowDataFun: T? get() {
        return fragmentShowData
    }

    open fun getJsonForOnSaveInstanceState(): String? {
        return null
    }

    open fun setSavedJsonInstanceState(json: String) {

    }

    open fun onBackPressedFragmentProcess(): Boolean {
        return true
    }

    open fun refreshData() {
        Log.i(TAG, "refreshData ")
        Thread {
            // Locking on the fragment makes overlapping refresh calls run one after another. This
            // body runs off the main thread, so it must not touch views directly.
            synchronized(this@CommonBaseFragment) { __refreshData() }
        }.start()
    }

    /**
     * Should be run into Thread
     */
    protected abstract fun __refreshData()

    open fun goToBackground() {

    }

    open fun goFromBackground() {

    }

    open fun closeFragment() {

    }

    open fun detectedMoveUserWithCar() {

    }

    open fun updateCurrentLocationByDevice(location: LatLngData) {

    }

    open fun setMapCenterByLocation(location: LatLngData, withInitialZoom: Boolean) {

    }

    open fun changeToOtherFragment() {

    }

    companion object {

    }

}
