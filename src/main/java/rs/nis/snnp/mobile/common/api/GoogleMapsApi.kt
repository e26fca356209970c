/*
 * Retrofit interface for Google Maps web services. Directions, place details and autocomplete use
 * absolute maps URLs, while snap-to-roads uses a path relative to the base URL. create() wires in
 * a Gson converter, an RxJava2 call adapter and an OkHttp client. That client's first interceptor
 * may redirect maps requests before GoogleInterceptor runs. Both base URLs come from JVM system
 * properties, which are read when the client is created.
 */
package rs.nis.snnp.mobile.common.api

import android.content.Context

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

import rs.nis.snnp.mobile.common.api.response.map.SnapToRoadsResponse
import rs.nis.snnp.mobile.common.data.map.direction.GoogleDirection
import rs.nis.snnp.mobile.common.data.map.direction.GooglePlaceAutocomplete
import rs.nis.snnp.mobile.common.data.map.direction.GooglePlaceDetails
import rs.nis.snnp.mobile.common.security.GoogleInterceptor

interface GoogleMapsApi {
    @GET("https://maps.googleapis.com/maps/api/directions/json")
    fun getDirectionsJson(@Query("origin") origin: String, @Query("destination") destination: String, @Query("travelMode") travelMode: String, @Query("key") key: String): Call<GoogleDirection>

    @GET("https://maps.googleapis.com/maps/api/place/details/json")
    fun getPlaceDetailsByPlaceIdJson(@Query("placeid") placeId: String, @Query("key") key: String): Call<GooglePlaceDetails>

    @GET("https://maps.googleapis.com/maps/api/place/autocomplete/json")
    fun getPlacesByInputQueryJson(@Query("input") input: String, @Query("fields") fields: String, @Query("key") key: String): Call<GooglePlaceAutocomplete>

    /**
     * The path is relative, so it resolves against the base URL from snnp.google.roads.url, which
     * is the roads host by default.
     */
    @GET("v1/snapToRoads")
    fun getSnapToRoads(@Query("path") path: String, @Query("interpolate") interpolate: Boolean, @Query("key") key: String): Call<SnapToRoadsResponse>

    companion object {
        fun create(context: Context): GoogleMapsApi {
            return Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(GsonBuilder().create())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(createClient(context)).baseUrl(System.getProperty("snnp.google.roads.url", "https://roads.googleapis.com/")).build().create(GoogleMapsApi::class.java)
        }

        private fun createClient(context: Context): OkHttpClient {
            // Connections time out after 60 seconds, and reads, writes and whole calls after 120
            // seconds. Up to 100 idle connections are kept for 1000 minutes, and failed
            // connections are retried.
            return OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS).readTimeout(120L, TimeUnit.SECONDS).writeTimeout(120L, TimeUnit.SECONDS).callTimeout(120L, TimeUnit.SECONDS).addInterceptor(mapsBaseUrlInterceptor()).addInterceptor(GoogleInterceptor()).connectionPool(ConnectionPool(100, 1000L, TimeUnit.MINUTES)).retryOnConnectionFailure(true).build()
        }

        // The maps endpoints name their host in full; the "snnp.google.maps.url" setting (read here,
        // default that same host) sends them to another base URL.
        private fun mapsBaseUrlInterceptor(): Interceptor {
            // The property is read once per client. toHttpUrl throws IllegalArgumentException if
            // the property does not hold a valid HTTP or HTTPS URL.
            val mapsBaseUrl = System.getProperty("snnp.google.maps.url", "https://maps.googleapis.com/").toHttpUrl()
            return Interceptor { chain ->
                val url = chain.request().url
                // Only requests to the maps host are rewritten, so snap-to-roads requests pass
                // through unchanged.
                if (url.host == "maps.googleapis.com") {
                    // The path "/maps/api/directions/json" loses its leading slash and resolves
                    // under the base, so a base ending in "/proxy/" gives
                    // "/proxy/maps/api/directions/json". A base without a trailing slash would
                    // replace its last segment instead. resolve drops the query, so the original
                    // encoded query is copied back.
                    chain.proceed(chain.request().newBuilder().url(mapsBaseUrl.resolve(url.encodedPath.substring(1))!!.newBuilder().encodedQuery(url.encodedQuery).build()).build())
                } else {
                    chain.proceed(chain.request())
                }
            }
        }
    }
}
