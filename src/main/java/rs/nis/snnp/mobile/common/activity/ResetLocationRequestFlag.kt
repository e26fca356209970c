/*
 * Sets a shared boolean holder to false when invoked; every holder of the same BooleanRef sees the
 * change.
 */
package rs.nis.snnp.mobile.common.activity

import kotlin.jvm.internal.Ref

internal class ResetLocationRequestFlag(private val alreadySendGetCurrentLocation: Ref.BooleanRef) : Function0<Unit> {
    override fun invoke() {
        alreadySendGetCurrentLocation.element = false
    }
}
