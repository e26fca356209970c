/*
 * Pairs two LatLngData corners, southwest and northeast, to describe a rectangular area.
 */
package rs.nis.snnp.common.data

class LatLngBoundsData(var southwest: LatLngData, var northeast: LatLngData)
