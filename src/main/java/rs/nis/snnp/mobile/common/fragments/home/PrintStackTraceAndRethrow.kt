package rs.nis.snnp.mobile.common.fragments.home

/**
 * Prints the throwable's stack trace and then rethrows it, so the caller still fails.
 */
internal object PrintStackTraceAndRethrow: Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
        throw p1
    }
}
