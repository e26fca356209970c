/*
 * Adds an optional petrol station id to the shared FragmentShowDataBase data.
 */
package rs.nis.snnp.mobile.common.data

import rs.nis.snnp.common.data.FragmentShowDataBase

class FragmentBonusCardShowData(
    var petrolStationIdForShowRoute: String? = null
): FragmentShowDataBase()
