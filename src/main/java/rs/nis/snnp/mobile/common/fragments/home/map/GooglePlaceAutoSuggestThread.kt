/*
 * Shows place autocomplete suggestions for one typed query. run waits 500 ms, then starts a
 * background task that reads predictions from a shared cache or fetches them from the places API
 * and stores them. It then refills the adapter on the UI thread. A working flag, cleared by
 * stopWorking, is checked at each stage, so a stopped thread does no further work or UI updates.
 */
package rs.nis.snnp.mobile.common.fragments.home.map

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import java.util.Locale

import org.jetbrains.anko.doAsync

import rs.nis.snnp.mobile.common.api.GoogleMapsApi
import rs.nis.snnp.mobile.common.data.map.direction.Predictions
import rs.nis.snnp.mobile.common.fragments.home.MapsFragment

class GooglePlaceAutoSuggestThread(
        val mapsFragment: MapsFragment,
        private val mapApiKey: String,
        private val googleLocationsByInputQueryCache: HashMap<String, MutableList<Predictions>>,
        private val autoCompleteTextView: AutoCompleteTextView,
        private val arrayAdapter: ArrayAdapter<Predictions>,
        private val inputQuery: String
) : Thread() {
    private var working: Boolean = true
    private var inputQueryCallAgainCache: HashMap<String, Boolean> = HashMap()

    override fun run() {
        // The pause gives a newer keystroke time to call stopWorking, so no request is made for a
        // query that is replaced quickly.
        Thread.sleep(500)
        if (!working) return
        doAsync {
            val api = GoogleMapsApi.create(mapsFragment.homePageActivity)
            // A query with fewer than two characters after trimming clears the list without a
            // request; for example, " a " trims to "a".
            if (inputQuery.trim().length < 2) {
                mapsFragment.homePageActivity.runOnUiThread { arrayAdapter.clear() }
                return@doAsync
            }

            // The key is trimmed and lowercased, so "Novi " and "novi" share one entry; an empty
            // response is cached as an empty list and is not requested again.
            val hashMapKey = inputQuery.trim().toLowerCase(Locale.ROOT)
            if (googleLocationsByInputQueryCache[hashMapKey] == null) {
                val googlePlaceAutocomplete = api.getPlacesByInputQueryJson(inputQuery, "geometry", mapApiKey).execute().body()
                val googleLocationSearchHints = arrayListOf<Predictions>()
                if (googlePlaceAutocomplete != null && googlePlaceAutocomplete.predictions != null) {
                    for (prediction in googlePlaceAutocomplete.predictions!!) {
                        googleLocationSearchHints.add(prediction)
                    }
                }

                googleLocationsByInputQueryCache[hashMapKey] = googleLocationSearchHints
            }

            if (!working) return@doAsync
            mapsFragment.homePageActivity.runOnUiThread {
                arrayAdapter.clear()
                val cachedPredictions = googleLocationsByInputQueryCache[hashMapKey]
                if (cachedPredictions != null) {
                    for (predictions in cachedPredictions) {
                        arrayAdapter.add(predictions)
                    }
                }
                if (!working) return@runOnUiThread

                val currentVal = autoCompleteTextView.text.toString()
                var exists = false
                if (googleLocationsByInputQueryCache[hashMapKey] != null) {
                    exists = googleLocationsByInputQueryCache[hashMapKey]!!.any { currentVal == it.description }
                }

                // The text is set again, between window-focus changes, so the view filters over
                // the refilled adapter. This is skipped when the text already matches a prediction
                // description.
                if (!exists && working) {
                    autoCompleteTextView.onWindowFocusChanged(false)
                    autoCompleteTextView.setText(currentVal)
                    autoCompleteTextView.onWindowFocusChanged(true)
                    autoCompleteTextView.setSelection(autoCompleteTextView.text.length)
                }
            }
        }
    }

    fun stopWorking() {
        working = false
    }
}
