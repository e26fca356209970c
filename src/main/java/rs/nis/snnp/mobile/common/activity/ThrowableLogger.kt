/*
 * Prints a throwable's stack trace, then rethrows the same throwable.
 */
package rs.nis.snnp.mobile.common.activity

internal object ThrowableLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        throw e
    }
}
