/*
 * Shows a list of notification responses in a RecyclerView. Each row's holder is created from the
 * parent's inflater and bound to the entry at its position.
 */
package rs.nis.snnp.mobile.common.fragments.home.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rs.nis.snnp.mobile.common.api.response.NotificationResponse

class NotificationsAdapter(private val context: Context, private val dataSource: ArrayList<NotificationResponse>) : RecyclerView.Adapter<NotificationsViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return NotificationsViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: NotificationsViewHolder, position: Int) {
        // The position indexes the list directly, so the item count always matches the list's
        // current size.
        val notification: NotificationResponse = dataSource[position]
        holder.bind(notification)
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }
}
