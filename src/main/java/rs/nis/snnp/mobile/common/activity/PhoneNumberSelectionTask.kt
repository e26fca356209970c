/*
 * Moves the phone number field's cursor to its end on the UI thread, ignoring index errors.
 */
package rs.nis.snnp.mobile.common.activity

internal class PhoneNumberSelectionTask(private val activity: VirtualCardRegisterActivity) : Runnable {
    override fun run() {
        try {
            activity.runOnUiThread(PhoneNumberSelectionRunnable(activity))
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
