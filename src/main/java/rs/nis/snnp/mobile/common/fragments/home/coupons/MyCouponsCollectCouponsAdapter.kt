/*
 * Feeds a RecyclerView one row per bitmap in the given list, each inflated through
 * MyCouponCollectCouponsViewHolder and bound with the same couponsToCollect count shared across
 * all rows.
 */
package rs.nis.snnp.mobile.common.fragments.home.coupons

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class MyCouponsCollectCouponsAdapter(private val couponsToCollect: Long, private val dataSource: ArrayList<Bitmap>) :
        RecyclerView.Adapter<MyCouponCollectCouponsViewHolder>()  {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCouponCollectCouponsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyCouponCollectCouponsViewHolder(inflater, parent)
    }

    /**
     * An ArrayIndexOutOfBoundsException or IllegalStateException from the lookup or the bind is
     * caught and ignored, leaving that row as it was.
     */
    override fun onBindViewHolder(holder: MyCouponCollectCouponsViewHolder, position: Int) {
       try {
           val myCoupon: Bitmap = dataSource.get(position)
           holder.bind(myCoupon, couponsToCollect)

       }catch (arrayIndexOutOfBoundsException: ArrayIndexOutOfBoundsException){

       }catch (illegalStateException: IllegalStateException){

       }
    }

    override fun getItemCount(): Int = dataSource.size



}
