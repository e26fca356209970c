/*
 * Wraps a store version check as a one-argument function for an Anko async block; the context
 * argument is ignored and the check runs against the activity given at construction.
 */
package rs.nis.snnp.mobile.common.activity

import org.jetbrains.anko.AnkoAsyncContext
import rs.nis.snnp.mobile.common.helper.CheckNewVersionFromStore

internal class CheckNewVersionTask constructor(private val activity: HomePageActivity) : Function1<AnkoAsyncContext<HomePageActivity>, Unit> {
    override operator fun invoke(ctx: AnkoAsyncContext<HomePageActivity>) {
        CheckNewVersionFromStore().isAvailableNewVersion(activity)
    }
}
