/*
 * Holds one row of the notifications list. The row shows a title, a date label, shortened text and
 * a read or unread style, and tapping it opens that notification on its own screen. Notification
 * dates arrive as epoch-millisecond strings, and formatDate turns them into dd.MM.yyyy. At
 * construction the holder computes today's and yesterday's dates in that same form, so bind can
 * label those days by plain string comparison. The click listener copies the response fields into
 * a NotificationData and serialises it with Gson. It then asks the current activity, cast to
 * HomePageActivity, to load the single-notification fragment with that JSON.
 */
package rs.nis.snnp.mobile.common.fragments.home.notifications

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.mobile.common.R
import rs.nis.snnp.mobile.common.activity.HomePageActivity
import rs.nis.snnp.mobile.common.api.response.NotificationResponse
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.fragments.BaseFragment

class NotificationsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.notifications_list_row,
            parent,
            false
        )
    ) {

    /**
     * Set once when the holder is created and not recomputed at bind time.
     */
    var todayDate = ""
    var yesterdayDate = ""
    /**
     * Longer texts are cut to this many characters plus "...", e.g. a 100-character text shows 85
     * characters and the ellipsis.
     */
    private val maxCharInText = 85;

    private var notificationRow: LinearLayout? = null
    private var notificationRowTitle: TextView? = null
    private var notificationRowDate: TextView? = null
    private var notificationRowText: TextView? = null

    init {
        notificationRow = itemView.findViewById(R.id.notification_row)
        notificationRowTitle = itemView.findViewById(R.id.notification_row_title)
        notificationRowDate = itemView.findViewById(R.id.notification_row_date)
        notificationRowText = itemView.findViewById(R.id.notification_row_text)

        val calendar = Calendar.getInstance();
        // The current time in milliseconds is turned into a string so it goes through the same
        // formatDate path as notification dates.
        todayDate = formatDate(calendar.getTime().time.toString());
        // Calendar.add handles month and year boundaries, so the first day of a month yields the
        // last day of the previous month.
        calendar.add(Calendar.DATE, -1)
        yesterdayDate = formatDate(calendar.getTime().time.toString());
    }

    fun bind(notificationResponse: NotificationResponse) {
        // Used for the today/yesterday strings and the text styles. If it is null, the date label
        // for those two days is set to null.
        val currentActivity = CommonGlobalContext.getInstance().currentActivity

        notificationRowTitle?.text = notificationResponse.title ?: "";
        // Whole day strings are compared, not timestamps, so any time on the same calendar day
        // counts as today.
        if (formatDate(notificationResponse.date) == todayDate) {
            notificationRowDate?.text = currentActivity?.getString(R.string.today)
        } else if (formatDate(notificationResponse.date) == yesterdayDate) {
            notificationRowDate?.text = currentActivity?.getString(R.string.yesterday)
        } else {
            notificationRowDate?.text = formatDate(notificationResponse.date)
        }

        var text = ""
        if (notificationResponse.text != null) {
            text = notificationResponse.text!!
            if (text.length > maxCharInText) text = text.substring(0, maxCharInText) + "..."
        }
        notificationRowText?.text = text

        // A null read value counts as unread. A read row gets the read style back, so a recycled
        // holder does not keep the unread style.
        val rowStyle = if (notificationResponse.read != true) R.style.notifications_row_unread else R.style.notifications_row_read
        notificationRowTitle?.setTextAppearance(currentActivity, rowStyle)
        notificationRowText?.setTextAppearance(currentActivity, rowStyle)

        notificationRow?.let {
            // The listener is replaced on every bind, so a recycled holder opens the item it
            // currently shows.
            it.setOnClickListener { _ ->
                var notificationData = NotificationData();
                notificationData.notificationId = notificationResponse.id
                notificationData.braroTroMessageId = notificationResponse.braroTroMessageId
                notificationData.title = notificationResponse.title
                notificationData.text = notificationResponse.text
                notificationData.imageUrl = notificationResponse.imageUrl
                notificationData.url = notificationResponse.url
                notificationData.urlText = notificationResponse.urlText
                notificationData.read = notificationResponse.read
                notificationData.navigationTabButton = notificationResponse.navigationTabButton
                notificationData.navigationTabButtonText = notificationResponse.navigationTabButtonText

                // The JSON string is the argument handed to the single-notification fragment.
                val notificationToJson: String = Gson().toJson(notificationData)

                CommonGlobalContext.getInstance().currentActivity?.runOnUiThread {
                    // Requires the current activity to be a HomePageActivity; the cast throws
                    // otherwise.
                    val currentActivity = CommonGlobalContext.getInstance().currentActivity as HomePageActivity;
                    currentActivity.loadFragment(
                        R.id.action_action_notifications_my_offers,
                        BaseFragment.HomePageFragmentType.ONE_NOTIFICATION,
                        false,
                        notificationToJson
                    );
                }
            }
        }
    }

    /**
     * Expects a decimal count of epoch milliseconds. Null or non-numeric input such as "abc" makes
     * toLong throw or the null check return, and the result is then an empty string. The day is
     * taken in the default time zone, and Locale.US only fixes the digit style.
     */
    private fun formatDate(date: String?): String {
        if (date == null) return ""
        val netDate = Date()
        try {
            netDate.setTime(date.toLong())
        } catch (e: Throwable) {
            return ""
        }

        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        return try {
            sdf.format(netDate)
        } catch (ex: ParseException) {
            ""
        }
    }

}
