/*
 * Shows one action item inside a fragment: a title, an HTML description with auto-linked text, an
 * optional note, an optional clickable URL, and an image taken from a drawable resource or loaded
 * from a remote URL. The item arrives through the one-argument constructor or, after recreation,
 * is rebuilt from the four values that onSaveInstanceState writes to the bundle. onCreateView
 * inflates the binding and calls drawAction, and onViewStateRestored may call drawAction again
 * once data exists. drawAction queues all view updates on the current activity's UI thread and
 * fetches the remote image on a background thread.
 */
package rs.nis.snnp.mobile.common.fragments.home.actions.item

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.makeramen.roundedimageview.RoundedImageView

import java.net.URL

import org.jetbrains.anko.doAsync

import rs.nis.snnp.common.general.CommonGlobalContext
import rs.nis.snnp.common.utils.FormatUtil
import rs.nis.snnp.mobile.common.data.ActionItemData
import rs.nis.snnp.mobile.common.databinding.FragmentActionItemBinding

class ActionOneItemFragment: Fragment {
    /**
     * Set only by the one-argument constructor; a fragment recreated through the no-argument
     * constructor starts with null here until the saved bundle is read.
     */
    var actionItemData: ActionItemData? = null

    /**
     * Set in onCreateView; drawAction reaches every view through this binding, not through its
     * view parameter.
     */
    private var fragmentActionItemBinding: FragmentActionItemBinding? = null

    constructor(actionItemData: ActionItemData): super() {
        this.actionItemData = actionItemData
    }
    constructor(): super()
    constructor(contentLayoutId: Int): super(contentLayoutId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.i("TEST", "onCreate " + tag)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Recreated without data: rebuild it from the saved state
        if (actionItemData == null) {
            // The !! throws if savedInstanceState is null, so this branch needs a bundle whenever
            // actionItemData is missing; absent keys give "" or 0.
            val title: String = savedInstanceState?.getString("ActionOneItemFragment_title", "")!!
            val description: String = savedInstanceState?.getString("ActionOneItemFragment_description", "")!!
            val note: String = savedInstanceState?.getString("ActionOneItemFragment_note", "")!!
            val imageDrawableRes: Int = savedInstanceState?.getInt("ActionOneItemFragment_imageDrawableRes", 0)!!
            // Only title, description, note and drawable id are passed here, so url, urlText and
            // imageUrl are not restored from the bundle.
            actionItemData = ActionItemData(title, description, note, imageDrawableRes)
        }

        fragmentActionItemBinding = FragmentActionItemBinding.inflate(inflater, container, false)

        val actionsItemLayout: LinearLayout = fragmentActionItemBinding!!.root

        Log.i("TEST", "onCreateView " + tag)

        drawAction(actionsItemLayout)

        return actionsItemLayout
    }

    fun drawAction(view: View) {

        // The block runs later on the UI thread, and not at all if there is no current activity;
        // the remote image load below is started without waiting for it.
        CommonGlobalContext.instance.currentActivity?.runOnUiThread {
            fragmentActionItemBinding?.actionItemTitle?.text = actionItemData?.title
            Linkify.addLinks(fragmentActionItemBinding?.actionItemDesc!!, Linkify.ALL)
            FormatUtil.addHtmlToTextView(CommonGlobalContext.instance.currentActivity, fragmentActionItemBinding?.actionItemDesc!!, actionItemData?.description)
            FormatUtil.addHtmlToTextView(CommonGlobalContext.instance.currentActivity, fragmentActionItemBinding?.actionItemNote, actionItemData?.note)

            // A null or blank note hides both the note view and its separator line.
            if (actionItemData?.note.isNullOrBlank()) {
                fragmentActionItemBinding?.actionItemSeparateLine?.visibility = View.GONE
                fragmentActionItemBinding?.actionItemNote?.visibility = View.GONE
            }
            if (!actionItemData?.url.isNullOrBlank()) {
                // The link label falls back to the URL itself when urlText is null or blank.
                val actionUrlText: String = if (!actionItemData?.urlText.isNullOrBlank()) {
                    actionItemData?.urlText.toString()
                } else {
                    actionItemData?.url.toString()
                }
                fragmentActionItemBinding?.actionUrlLink?.text = actionUrlText
                fragmentActionItemBinding?.actionUrlLink?.setOnClickListener {
                    val openURL = Intent(Intent.ACTION_VIEW)
                    openURL.data = Uri.parse(actionItemData?.url)
                    startActivity(openURL)
                }
            }
            // let runs even on a null receiver, so a null id and an id of 0 both skip the resource
            // image.
            if (!actionItemData?.imageDrawableRes.let{it == null || it == 0}) {
                val drawable: Drawable? = resources.getDrawable(actionItemData?.imageDrawableRes!!)
                if (drawable != null) {
                    (fragmentActionItemBinding?.actionItemImage as RoundedImageView).setImageDrawable(drawable)
                }
            }
        }

        // This check runs on the calling thread, outside the UI-thread block above.
        if (!actionItemData?.imageUrl.isNullOrBlank()) {
            // Load the remote image in the background, then show it on the UI thread
            doAsync {
                // decodeStream returns null for data it cannot decode, and setImageBitmap(null)
                // then clears the image.
                val image = BitmapFactory.decodeStream(URL(actionItemData?.imageUrl).openConnection().getInputStream())
                CommonGlobalContext.instance.currentActivity?.runOnUiThread {
                    (fragmentActionItemBinding?.actionItemImage as RoundedImageView).setImageBitmap(image)
                }
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (actionItemData == null) {
            // If the saved title is empty, actionItemData stays null and the method returns below
            // without drawing.
            if (savedInstanceState?.getString("ActionOneItemFragment_title", "") != "") {
                val title: String = savedInstanceState?.getString("ActionOneItemFragment_title", "")!!
                val description: String = savedInstanceState?.getString("ActionOneItemFragment_description", "")!!
                val note: String = savedInstanceState?.getString("ActionOneItemFragment_note", "")!!
                val imageDrawableRes: Int = savedInstanceState?.getInt("ActionOneItemFragment_imageDrawableRes", 0)!!
                actionItemData = ActionItemData(title, description, note, imageDrawableRes)
            }
        }
        if (actionItemData == null) {
            return
        }
        // Draws only when the fragment already has a view.
        view?.let {
            drawAction(requireView())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState?.putString("ActionOneItemFragment_title", actionItemData?.title)
        outState?.putString("ActionOneItemFragment_description", actionItemData?.description)
        outState?.putString("ActionOneItemFragment_note", actionItemData?.note)
        // A null drawable id is stored as 0, which the restore code reads as having no resource
        // image; the !! below still requires actionItemData to be non-null.
        if (actionItemData?.imageDrawableRes.let { it == null }) {
            actionItemData?.imageDrawableRes = 0
        }
        outState?.putInt("ActionOneItemFragment_imageDrawableRes", actionItemData?.imageDrawableRes!!)

        super.onSaveInstanceState(outState)
    }
}
