/*
 * Shows one notification that arrives as JSON, then records it on the server side in the
 * background. setsOneNotificationFromGson must set notificationData before _refreshData calls
 * drawAndSaveNotification. That method fills the views found in onCreateView on the UI thread. At
 * the same time, a doAsync block saves the notification, sends its read flag, refreshes the badge
 * count, and clears the system notification and the ids stored in PreferencesHelper. Both blocks
 * share notificationData, and the background block changes its notificationId and read fields.
 */
package rs.nis.snnp.mobile.common.fragments.home.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.data.FragmentShowDataBase
import rs.nis.snnp.mobile.common.data.NotificationData
import rs.nis.snnp.mobile.common.fragments.BaseFragment
import rs.nis.snnp.mobile.common.general.PreferencesHelper
import rs.nis.snnp.mobile.common.managament.push.NotificationSaveManager
import rs.nis.snnp.mobile.common.push.NotificationSimpleMassageManager

class OneNotificationFragment : BaseFragment<FragmentShowDataBase> {
    var oneNotificationsFragment: OneNotificationFragment? = null
    /**
     * Stays null until setsOneNotificationFromGson gets non-empty JSON. While it is null,
     * drawAndSaveNotification returns at once and nothing is drawn or saved.
     */
    var notificationData: NotificationData? = null

    var backButton: LinearLayout? = null
    var roundedImageView: RoundedImageView? = null
    var notificationItemTitle: TextView? = null
    var notificationContent: TextView? = null
    var notificationOpenTabButton: FrameLayout? = null
    var notificationOpenTabButtonText: TextView? = null

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("TEST", "onCreate " + tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootLayout = inflater
            .inflate(
                rs.nis.snnp.mobile.common.R.layout.fragment_one_notification
                , container, false
            )
        Log.i("TEST", "onCreateView " + tag)
        // The view with the title id is used as the back control, so tapping the title hands off
        // to the activity's back handling.
        this.backButton = rootLayout.findViewById(rs.nis.snnp.mobile.common.R.id.one_notification_title)
        this.roundedImageView = rootLayout.findViewById(rs.nis.snnp.mobile.common.R.id.notification_item_image)
        this.notificationItemTitle = rootLayout.findViewById(rs.nis.snnp.mobile.common.R.id.notification_item_title)
        this.notificationContent = rootLayout.findViewById(rs.nis.snnp.mobile.common.R.id.notification_content)
        this.notificationOpenTabButton = rootLayout.findViewById(rs.nis.snnp.mobile.common.R.id.notification_open_tab_button)
        this.notificationOpenTabButtonText = rootLayout.findViewById(rs.nis.snnp.mobile.common.R.id.notification_open_tab_button_text)
        // The clickable flag and LinkMovementMethod let the anchor tags in the HTML built by
        // drawAndSaveNotification respond to taps.
        notificationContent?.isClickable = true
        notificationContent?.movementMethod = LinkMovementMethod.getInstance()
        // Starts hidden and is shown only when drawAndSaveNotification finds both navigation tab
        // fields non-blank.
        notificationOpenTabButton?.visibility = View.GONE
        backButton?.setOnClickListener {
            homePageActivity.onBackPressed()
        }

        return rootLayout
    }

    /**
     * A null or empty string clears notificationData. Any other string is parsed by Gson, which
     * throws on malformed JSON.
     */
    fun setsOneNotificationFromGson(oneNotificationGson: String?) {
        this.notificationData = if (oneNotificationGson!=null && ""!=oneNotificationGson)  Gson().fromJson(
            oneNotificationGson,
            NotificationData::class.java
        ) else null
    }

    /**
     * Each refresh redraws the views and runs the whole save, read-flag and cleanup path again.
     */
    override fun _refreshData() {
        drawAndSaveNotification()
    }

    private fun drawAndSaveNotification() {
        if (notificationData == null) { return }

        homePageActivity.runOnUiThread {
            // The listener reads notificationData when it is clicked, so it uses whatever tab
            // value is current at that moment.
            notificationOpenTabButton?.setOnClickListener {
                homePageActivity.runOnUiThread {
                    LoadFragmentHelper(
                        homePageActivity
                    ).loadFragmentByNotificationNavigationTab(notificationData?.navigationTabButton)
                }
            }
            notificationItemTitle?.text = notificationData?.title
            var content: String? = notificationData?.text
            // For text "Hi", url "u" and urlText "Go", content becomes Hi<br/> <a href="u">Go</a>.
            // Without urlText, the raw URL is added as plain text after a line break.
            if (notificationData?.url != null) {
                content = if (notificationData?.urlText != null) {
                    content + "<br/> <a href=\"" + notificationData?.url + "\">" + notificationData?.urlText + "</a>"
                } else {
                    content + "<br/>" + notificationData?.url
                }
                // The image opens the URL through an ACTION_VIEW intent. This listener is only set
                // when a URL exists.
                roundedImageView?.setOnClickListener {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(notificationData?.url)
                        )
                    )
                }
            }
            // Html.fromHtml turns the markup into styled text, so the anchor added above becomes a
            // tappable link.
            notificationContent?.text = Html.fromHtml(content)

            if (notificationData?.imageUrl != null && "" != notificationData?.imageUrl) {
                // The catch covers exceptions thrown while building the Picasso request. A failed
                // download happens later and is not caught here.
                try {
                    Picasso.get().load(notificationData?.imageUrl).into(roundedImageView)
                } catch (t: Throwable) {
                    Log.e(TAG, "Invalid create image from URL.", t)
                }
            }
            // Both fields are needed: the tab value drives the navigation and the text labels the
            // button.
            if (
                notificationData?.navigationTabButton.isNullOrBlank()
                || notificationData?.navigationTabButtonText.isNullOrBlank()
            ) {
                notificationOpenTabButton?.visibility = View.GONE
            } else {
                notificationOpenTabButtonText?.text = notificationData?.navigationTabButtonText
                notificationOpenTabButton?.visibility = View.VISIBLE
            }
        }

        // Save the notification, mark it as read and clear the matching system notification in the background
        doAsync {
            // The request is built before notificationId may be replaced below. The id is passed
            // separately to the save call.
            val notificationSaveManager =
                NotificationSaveManager()
            val notificationSimpleMassageManager =
                NotificationSimpleMassageManager()
            val notificationRequest = notificationSimpleMassageManager
                .convertNotificationDataToNotificationRequest(
                    notificationData
                )
            // Without a server id, the one stored for this external message id is reused, so the
            // save below targets the existing record instead of creating a duplicate. The !!
            // throws when braroTroMessageId is null, ending this background block before anything
            // is saved.
            if (notificationData?.notificationId == null) {
                val opcNotificationId: String? =
                    PreferencesHelper.getInstance()
                        .getOpcNotificationIdByExternalSystemNotificationId(
                            notificationData?.braroTroMessageId!!
                        )
                if (opcNotificationId != null) {
                    notificationData?.notificationId=opcNotificationId
                }
            }

            // The id returned by the save identifies the record that the read flag is sent for.
            val resultValueId = notificationSaveManager
                .saveNotificationToOPC(
                    homePageActivity,
                    notificationData?.notificationId, notificationRequest
                )

            // Only unread notifications send the read flag. The result becomes the new read value,
            // the badge count is refreshed, and the updated data is stored as JSON in
            // lastCustomGsonOptions.
            if (notificationData?.read != true) {
                notificationData?.read =
                    (notificationSaveManager
                        .sendReadFlagToOpcAndUpdateNumberOfNotifications(homePageActivity,resultValueId,notificationRequest))
                homePageActivity.updateNotificationsNumber()
                homePageActivity.lastCustomGsonOptions = Gson().toJson(notificationData)
            }
            val notificationManager =
                homePageActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This looks up the system notification id stored for this external message id. It is
            // kept as a string and converted to Int for cancel.
            val androidNotificationId: String? = PreferencesHelper.getInstance()
                .getAndroidNotificationIdByExternalSystemNotificationId(
                    notificationData?.braroTroMessageId!!
                )
            if (androidNotificationId != null) {
                // Cancelling removes the matching system notification. The mapping is then
                // deleted, so a later refresh does not cancel it again.
                notificationManager.cancel(androidNotificationId.toInt())
                PreferencesHelper.getInstance()
                    .removeAndroidNotificationIdByExternalSystemNotificationId(
                        notificationData?.braroTroMessageId!!
                    )
            }
            // After the save, the stored server id mapping is dropped once it exists. A later open
            // without a notificationId will then no longer find it.
            if (PreferencesHelper.getInstance()
                    .getOpcNotificationIdByExternalSystemNotificationId(
                        notificationData?.braroTroMessageId!!
                    ) != null) {
                PreferencesHelper.getInstance()
                    .removeOpcNotificationIdByExternalSystemNotificationId(
                        notificationData?.braroTroMessageId!!
                    )
            }
        }
    }
}
