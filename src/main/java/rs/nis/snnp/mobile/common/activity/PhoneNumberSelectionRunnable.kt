package rs.nis.snnp.mobile.common.activity

// Moves the cursor to the end of the phone number field.
internal class PhoneNumberSelectionRunnable(private val activity: VirtualCardRegisterActivity) : Runnable {
    override fun run() {
        val textInputEditText = activity.phoneNumber
        if (textInputEditText != null) {
            // A null text gives the string "null", so the cursor lands at 4; otherwise it is the
            // text length, leaving an empty selection at the end.
            val length = activity.phoneNumber?.text.toString().length
            textInputEditText.setSelection(length, activity.phoneNumber?.text.toString().length)
        }
    }
}
