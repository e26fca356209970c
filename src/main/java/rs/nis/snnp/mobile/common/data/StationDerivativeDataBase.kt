/*
 * Base for types exposing their data as a map from String keys to FilterProductItemInfo.
 */
package rs.nis.snnp.mobile.common.data

abstract class StationDerivativeDataBase {
    abstract fun getStationDerivativeHashMap(): HashMap<String, FilterProductItemInfo>
}
