/*
 * Wraps the Google Maps view so that callers can queue drawing, camera, marker and listener
 * actions before the map object exists. Each public method turns its request into a one-shot
 * listener and hands it to addMapObjectIsReadyListener; executeMapObjectIsReady runs every queued
 * listener once onMapReady has stored the GoogleMap, and after that new listeners run at once.
 * Most actions are posted to the UI thread and skipped when the view is not VISIBLE at that
 * moment. Two hash maps link each native Marker to the MarkerDorveDex handed out by addMarkers in
 * both directions, so clicks, visibility changes and removals can be resolved either way.
 * initialize must be called to start the asynchronous map load.
 */
package rs.nis.snnp.mobile.common.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import org.jetbrains.anko.runOnUiThread
import rs.nis.snnp.common.data.LatLngBoundsData
import rs.nis.snnp.common.data.LatLngData
import rs.nis.snnp.mobile.common.maps.listeners.MapObjectIsReadyListener
import rs.nis.snnp.mobile.common.maps.listeners.RemoveMarkerListener
import rs.nis.snnp.mobile.common.Constants

/**
 * The platform MapView is named by its full name because this class reuses the simple name
 * MapView.
 */
class MapView : com.google.android.gms.maps.MapView, OnMapReadyCallback {
    protected val TAG = javaClass.name
    /**
     * Stays null until onMapReady, and executeMapObjectIsReady runs no queued listener while it is
     * null.
     */
    private var mapObject: GoogleMap? = null
    /**
     * Holds the route lines drawn by drawPolyline so that removePolylines can take them off the
     * map.
     */
    internal val polylineList = ArrayList<Polyline>()

    /**
     * Maps each marker placed on the map to the handle returned by addMarkers;
     * setOnMarkerClickListener uses it to turn a clicked Marker into that handle.
     */
    internal val markerOriginMarkerDorveDexHashMap = HashMap<Marker, MarkerDorveDex>()
    /**
     * Reverse of the map above; removeAllMarkers, setsMarkersShowHidden and the per-marker remove
     * listener look up the native Marker through it, and both maps are filled and emptied
     * together.
     */
    val markerDorveDexMarkerOriginHashMap = HashMap<MarkerDorveDex, Marker>()
    /**
     * Pending one-shot actions in the order they were added, guarded by synchronizing on the list
     * itself.
     */
    private val mapObjectIsReadyListenerList = ArrayList<MapObjectIsReadyListener>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, options: GoogleMapOptions) : super(context, options)

    /**
     * Registers this view as its own ready callback through the superclass, which skips the
     * overridden getMapAsync below, so onMapReady later stores the map and drains the queue; a
     * failure in MapsInitializer is only logged.
     */
    fun initialize(context: Context) {
        super.getMapAsync(this)
        try {
            MapsInitializer.initialize(context)
        } catch (ex: Exception) {
            Log.e(TAG, "Invalid map initialize.", ex)
        }
    }

    /**
     * Always throws after handing the callback to the superclass, so outside code has to use the
     * helper methods of this class and not the raw map callback.
     */
    override fun getMapAsync(callback: OnMapReadyCallback) {
        super.getMapAsync(callback)
        throw Exception("Instead usage this method, create in this helpMapView class corresponding method that can be usage for google (GSM) and for HUAWEI (HMS) services")
    }

    /**
     * Converts every point before queuing, so a null latitude or longitude fails here at call time
     * and not later on the UI thread.
     */
    fun drawPolyline(context: Context, allRoutePoints: ArrayList<LatLngData>) {
        val pointList = ArrayList<LatLng>()
        allRoutePoints.forEach {
            pointList.add(LatLng(it.latitude!!, it.longitude!!))
        }
        val polylineOptions = PolylineOptions().addAll(pointList).width(Constants.ROUTE_LINE_WIDTH).color(Color.parseColor(Constants.ROUTE_LINE_COLOR))

        this.addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                context.runOnUiThread {
                    if (this@MapView.visibility == View.VISIBLE) {
                        // Earlier routes are removed before the new line is added, so only the
                        // most recent route stays drawn; if the view is hidden at that moment the
                        // route is dropped, not kept for later.
                        this@MapView.removePolylines(context)
                        val polyline = mapObject.addPolyline(polylineOptions)
                        this@MapView.polylineList.add(polyline)
                    }
                }
            }
        })
    }

    fun animateCamera(context: Context, latLngData: LatLngData) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                context.runOnUiThread() {
                    if (this@MapView.visibility == View.VISIBLE) {
                        // A latitude or longitude of exactly zero is rejected with an exception
                        // thrown on the UI thread, so 0.0 cannot be used as a real coordinate
                        // here.
                        if (latLngData.latitude == 0.toDouble() || latLngData.longitude == 0.toDouble()) {
                            throw Exception("The latLngData.latitude or latLngData.longitude is 0")
                        }
                        mapObject.animateCamera(CameraUpdateFactory.newLatLng(LatLng(latLngData.latitude!!,latLngData.longitude!!)))
                    }
                }
            }
        })
    }

    /**
     * Moves the camera so the box from southwest to northeast fits inside the view, with padding
     * pixels kept free on each side.
     */
    fun animateCamera(context: Context, latLngBoundsData: LatLngBoundsData, padding: Int) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                val southwest =
                    LatLng(latLngBoundsData.southwest!!.latitude!!, latLngBoundsData.southwest!!.longitude!!)
                val northease =
                    LatLng(latLngBoundsData.northeast!!.latitude!!, latLngBoundsData.northeast!!.longitude!!)
                context.runOnUiThread {
                    if (this@MapView.visibility == View.VISIBLE) {
                        // Tries the animation at most four times; the first call that does not
                        // throw ends the loop, and each failure is logged before the next try.
                        for (i in 1..4) {
                            try {
                                mapObject.animateCamera(
                                    CameraUpdateFactory.newLatLngBounds(
                                        LatLngBounds(southwest, northease),
                                        padding
                                    )
                                )
                                break
                            } catch (ex: Throwable) {
                                Log.e(TAG, "Invalid animate camera.", ex)
                                continue
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * A null bounds value returns at once and queues nothing.
     */
    fun changeMapBounds(context: Context, bounds: LatLngBoundsData?) {
        if (bounds == null) {
            return
        }
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                if (this@MapView.visibility == View.VISIBLE) {
                    // Bounds with zero padding are only applied once the view has a width and
                    // height; before layout the request is logged and dropped, and it is not
                    // queued again.
                    if (this@MapView.width == 0 || this@MapView.height == 0) {
                        Log.i("MAAAP", "TEEEEEEEEST: mapView is null: ${this@MapView.width}")
                        return
                    }
                    try {
                        val localBounds = LatLngBounds(
                            LatLng(bounds.southwest!!.latitude!!,bounds.southwest!!.longitude!!),
                            LatLng(bounds.northeast!!.latitude!!,bounds.northeast!!.longitude!!)
                        )
                        // The LatLngBounds is built on the calling thread, so missing coordinates
                        // are caught and logged by the handler below, while the animation itself
                        // runs on the UI thread.
                        context.runOnUiThread() {
                            mapObject.animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    localBounds,
                                    0
                                )
                            ) //sets new LatLngBounds
                        }
                    } catch (ex: Throwable) {
                        Log.e(TAG, "Invalid animateCamera and sets new LatLngBounds", ex)
                    }
                }
            }
        })
    }

    /**
     * Removes each tracked polyline from the map and then empties the list, so a second call finds
     * nothing to remove.
     */
    fun removePolylines(context: Context) {
        context.runOnUiThread() {
            polylineList.forEach {
                it.remove()
            }
            polylineList.clear()
        }
    }

    /**
     * One flag drives both the my-location button and the zoom controls; they cannot be set apart
     * through this method.
     */
    fun setMyLocationAndZoomControlButtonsEnabled(context: Context, myLocationButtonEnabled: Boolean) {
        try {
            addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
                override fun mapObjectIsReady(mapObject: GoogleMap) {
                    context.runOnUiThread() {
                        mapObject?.uiSettings?.isMyLocationButtonEnabled = myLocationButtonEnabled

                        mapObject?.uiSettings?.isZoomControlsEnabled = myLocationButtonEnabled
                    }
                }
            })
        } catch (ex: Throwable) {
            throw Exception("Invalid add setMyLocationAndZoomControlButtonsEnabled", ex)
        }
    }

    /**
     * zoomBy is relative to the current zoom: for example 1f moves in one level and -2f moves out
     * two; the change is applied without animation.
     */
    fun moveCamera(context: Context, zoom: Float) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                context.runOnUiThread() {
                    mapObject.moveCamera(CameraUpdateFactory.zoomBy(zoom))
                }
            }
        })
    }

    /**
     * Centres the map on the point at an absolute zoom level, with no animation.
     */
    fun moveCamera(context: Context, newLatLng: LatLngData, zoom: Float) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                context.runOnUiThread() {
                    mapObject.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(newLatLng.latitude!!,newLatLng.longitude!!), zoom))
                }
            }
        })
    }

    /**
     * After every camera move the callback receives the zoom level read at the time the posted
     * block runs, on the UI thread; any error from the callback is replaced by a new exception
     * that does not carry the original cause.
     */
    fun setOnCameraMoveListener(context: Context, callback: (Float) -> Unit) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                mapObject.setOnCameraMoveListener {
                    context.runOnUiThread() {
                        try {
                            callback(mapObject.cameraPosition.zoom)
                        } catch (ex: Throwable) {
                            throw Exception("Invalid call callback function when detect camerMoveListener")
                        }
                    }
                }
            }
        })
    }

    /**
     * Replaces any earlier click listener on the map; each tap is reported as a LatLngData built
     * from the tapped coordinates, with no post to the UI thread.
     */
    fun setOnMapClickListener(callback: (LatLngData) -> Unit) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                mapObject.setOnMapClickListener {
                    callback(LatLngData(it.latitude, it.longitude))
                }
            }
        })
    }

    fun setMyLocationEnabled(context: Context, myLocationEnabled: Boolean) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                context.runOnUiThread() {
                    mapObject.isMyLocationEnabled = myLocationEnabled
                }
            }
        })
    }


    /**
     * Wraps the single option in a one-item list and returns the only handle that addMarkers
     * creates for it.
     */
    fun addMarker(context: Context, markerOptionsDorveDex: MarkerOptionsDorveDex): MarkerDorveDex {
        val markerOptionsDorveDexList = ArrayList<MarkerOptionsDorveDex>()
        markerOptionsDorveDexList.add(markerOptionsDorveDex)
        return this.addMarkers(context, markerOptionsDorveDexList)[0]
    }

    /**
     * Prepares the markers right away and adds them to the map once the map object is ready.
     *
     * @return ArrayList<MarkerDorveDex> whose items keep pointing at the same markers until their remove() is executed
     */
    fun addMarkers(context: Context, markerOptionsDorveDexList: ArrayList<MarkerOptionsDorveDex>): ArrayList<MarkerDorveDex> {
        // Options and handles are built right away, so the caller gets handles at once even while
        // the map is still loading; the returned list keeps the input order.
        val markerOptionMarkerDorveDexHashMap = HashMap<MarkerOptions, MarkerDorveDex>()
        val returnArrayMarkerDorveDex = ArrayList<MarkerDorveDex>()
        for (markerOptionsDorveDex in markerOptionsDorveDexList) {
            lateinit var markerOptions: MarkerOptions

            markerOptions = MarkerOptions()
            markerOptions.position(
                LatLng(
                    markerOptionsDorveDex.position!!.latitude!!,
                    markerOptionsDorveDex.position!!.longitude!!
                )
            )
            markerOptions.title(markerOptionsDorveDex.title)
            // When both a resource id and a bitmap are set, the bitmap icon is applied last and so
            // is the one used.
            if (markerOptionsDorveDex.iconResourceId != null) {
                markerOptions.icon(
                    BitmapDescriptorFactory.fromResource(
                        markerOptionsDorveDex.iconResourceId!!
                    )
                )
            }
            if (markerOptionsDorveDex.iconBitmap != null) {
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        markerOptionsDorveDex.iconBitmap!!
                    )
                )
            }
            val markerDorveDex = MarkerDorveDex()
            markerDorveDex.tag = markerOptionsDorveDex.markerTag
            // Each prepared option is paired with its handle so the deferred block can link the
            // real Marker to it once it exists.
            markerOptionMarkerDorveDexHashMap.put(markerOptions, markerDorveDex)
            returnArrayMarkerDorveDex.add(markerDorveDex)
        }

        this.addMapObjectIsReadyListener (object : MapObjectIsReadyListener {

            override fun mapObjectIsReady(mapObject: GoogleMap) {
                context.runOnUiThread() {
                    // If the view is not visible when the map becomes ready, none of these markers
                    // are added, and their handles stay unlinked.
                    if (this@MapView.visibility == View.VISIBLE) {
                        markerOptionMarkerDorveDexHashMap.entries.forEach {
                            val markerOptions = it.key
                            val markerDorveDex = it.value

                            val markerOriginal = mapObject.addMarker(markerOptions)
                            markerOriginMarkerDorveDexHashMap.put(markerOriginal!!, markerDorveDex)
                            markerDorveDexMarkerOriginHashMap.put(markerDorveDex, markerOriginal)

                            // The handle's remove listener removes the native marker on the UI
                            // thread and deletes both map entries; a handle that has no entry in
                            // the reverse map, for example one already removed, returns without
                            // doing anything.
                            markerDorveDex.addRemoveMarkerListener(object : RemoveMarkerListener {
                                override fun removeMarker(context: Context, markerDorveDex: MarkerDorveDex?) {
                                    if (markerDorveDexMarkerOriginHashMap[markerDorveDex] == null) {
                                        return
                                    }
                                    context.runOnUiThread {
                                        val markerOriginal = markerDorveDexMarkerOriginHashMap[markerDorveDex]
                                        markerOriginal!!.remove()
                                        markerDorveDexMarkerOriginHashMap.remove(markerDorveDex)
                                        markerOriginMarkerDorveDexHashMap.remove(markerOriginal)
                                    }
                                }
                            })
                        }
                    }
                }
            }
        })
        return returnArrayMarkerDorveDex
    }

    /**
     * Calls remove on every native marker tracked in the reverse map, and only when the view is
     * visible at the time the block runs.
     */
    fun removeAllMarkers(context: Context) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                context.runOnUiThread() {
                    if (this@MapView.visibility == View.VISIBLE) {
                        markerDorveDexMarkerOriginHashMap.values.forEach {
                            it.remove()
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets each listed marker shown or hidden according to its Boolean; handles with no live
     * marker are skipped.
     */
    fun setsMarkersShowHidden(context: Context, markerDorveDexBooleanHashMap: HashMap<MarkerDorveDex,Boolean>) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                context.runOnUiThread() {
                    if (this@MapView.visibility == View.VISIBLE) {
                        markerDorveDexBooleanHashMap.forEach { (markerDorveDex, markerShow) ->
                            if (markerDorveDexMarkerOriginHashMap[markerDorveDex] == null) {
                                return@forEach//instead using continue
                            }
                            markerDorveDexMarkerOriginHashMap[markerDorveDex]?.isVisible = markerShow
                        }
                    }
                }
            }
        })
    }

    /**
     * Every clicked marker has to come from addMarkers, because the lookup of its handle is forced
     * non-null and fails for any other marker.
     */
    fun setOnMarkerClickListener(context: Context, callback: (MarkerDorveDex) -> Unit) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                context.runOnUiThread {
                    if (this@MapView.visibility == View.VISIBLE) {
                        mapObject.setOnMarkerClickListener {
                            val markerDorveDex = markerOriginMarkerDorveDexHashMap[it]!!
                            callback(markerDorveDex)
                            true // the click is consumed, so the default marker behaviour is skipped
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets the map padding on the UI thread and then runs the callback on a new background thread,
     * so the callback must switch back to the UI thread before it touches views.
     */
    fun setPaddingMapObject(
        context: Context,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        callback: () -> Unit
    ) {
        addMapObjectIsReadyListener (object : MapObjectIsReadyListener {
            override fun mapObjectIsReady(mapObject: GoogleMap) {
                context.runOnUiThread(){
                    if (this@MapView.visibility == View.VISIBLE) {
                        mapObject.setPadding(left, top, right, bottom)
                        Thread() {
                            callback()
                        }.start()
                    }
                }
            }
        })
    }

    /**
     * Storing the map first is what lets executeMapObjectIsReady run the listeners queued before
     * the map was ready.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapObject = googleMap
        executeMapObjectIsReady()
    }


    /** for add listener to mapObject **/
    private fun addMapObjectIsReadyListener(mapObjectIsReadyListener: MapObjectIsReadyListener) {
        // Adding and draining use the same lock, so a listener added while the queue is being
        // drained waits until the drain and clear are done.
        synchronized(mapObjectIsReadyListenerList) {
            mapObjectIsReadyListenerList.add(mapObjectIsReadyListener)
        }
        // Runs the queue at once when the map already exists; before that the listener only waits
        // until onMapReady.
        executeMapObjectIsReady()
    }

    private fun executeMapObjectIsReady() {
        // The empty check runs outside the lock; listeners run in the order they were added and
        // each one runs only once.
        if (this.mapObject != null && !this.mapObjectIsReadyListenerList.isEmpty()) {
            synchronized(mapObjectIsReadyListenerList) {
                mapObjectIsReadyListenerList.forEach {
                    try {
                        it.mapObjectIsReady(this.mapObject!!)
                    } catch (ex: Throwable) {
                        // A failing listener stops the loop with a wrapped exception, so the clear
                        // below is skipped and the rest of the queue stays pending.
                        throw Exception("Invalid call listener.", ex)
                    }
                }
                // Clearing after the run makes every queued action one-shot; long-lived behaviour
                // such as click handling lives in map listeners that the actions install.
                mapObjectIsReadyListenerList.clear()
            }
        }
    }
    /** e.o. for add listener to mapObject **/





    fun getBitmapByResource(context:Context, resourceId: Int): Bitmap {
        // Decodes the drawable resource into a full Bitmap, for example to pass as a marker's
        // iconBitmap.
        val bitmap =
            BitmapFactory.decodeResource(
                context.resources,
                resourceId
            )
        return bitmap
    }
}
