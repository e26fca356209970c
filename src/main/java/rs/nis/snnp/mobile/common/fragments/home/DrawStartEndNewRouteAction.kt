/*
 * Callable with no arguments that moves the fragment's map camera to the route's bounds when
 * bounds are set, and otherwise does nothing.
 */
package rs.nis.snnp.mobile.common.fragments.home

import rs.nis.snnp.mobile.common.data.RouteDirectionData

internal class DrawStartEndNewRouteAction(private val routeDirectionData: RouteDirectionData, private val fragment: MapsFragment) : () -> Unit {
    override fun invoke() {
        if (routeDirectionData.bounds != null) {
            fragment.mapView?.animateCamera(fragment.homePageActivity, routeDirectionData.bounds!!, 0)
        }
    }

}
