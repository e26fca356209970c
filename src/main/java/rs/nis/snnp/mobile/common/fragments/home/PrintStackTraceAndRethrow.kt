/*
 * Error callback that prints the throwable's stack trace, then rethrows the same throwable
 * unchanged.
 */
package rs.nis.snnp.mobile.common.fragments.home

internal object PrintStackTraceAndRethrow: Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        throw throwable
    }
}
