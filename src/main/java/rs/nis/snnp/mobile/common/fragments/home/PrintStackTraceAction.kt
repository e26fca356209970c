/*
 * Prints the throwable's stack trace, then rethrows it unchanged.
 */
package rs.nis.snnp.mobile.common.fragments.home

object PrintStackTraceAction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        throw e
    }
}
