package rs.nis.snnp.mobile.common.fragments.home.actions

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import rs.nis.snnp.mobile.common.data.ActionItemData
import rs.nis.snnp.mobile.common.databinding.FragmentActionItemBinding

/**
 * Shows the title and description of the item passed to its constructor. The default item gives
 * the no-argument constructor that the system calls to recreate the fragment.
 */
class ActionItemFragment(var actionItemData: ActionItemData = ActionItemData()) :
Fragment() {
    private var fragmentActionItemBinding: FragmentActionItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("TEST", "onCreate $tag")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        fragmentActionItemBinding = FragmentActionItemBinding.inflate(inflater, container, false)
        val view = fragmentActionItemBinding!!.root
        Log.i("TEST", "onCreateView $tag")
        fragmentActionItemBinding?.actionItemTitle?.text = actionItemData.title
        fragmentActionItemBinding?.actionItemDesc?.text = actionItemData.description
        return view
    }
}
