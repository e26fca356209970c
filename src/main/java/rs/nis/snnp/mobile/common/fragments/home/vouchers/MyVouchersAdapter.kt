/*
 * Adapter that creates a MyVoucherViewHolder for each row and binds the VoucherData at that
 * position, passing the same heightCouponImage to every bind.
 */
package rs.nis.snnp.mobile.common.fragments.home.vouchers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import rs.nis.snnp.mobile.common.data.VoucherData

class MyVouchersAdapter(
        private val dataSource : ArrayList<VoucherData>,
        private var heightCouponImage: Int
) : RecyclerView.Adapter<MyVoucherViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyVoucherViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MyVoucherViewHolder(inflater, parent)
    }

    /**
     * Exceptions of the two caught types are ignored, so that row keeps whatever the holder last
     * showed.
     */
    override fun onBindViewHolder(holder: MyVoucherViewHolder, position: Int) {
        try {
            val voucherData = dataSource[position]
            holder.bind(voucherData, heightCouponImage)
        } catch (e : ArrayIndexOutOfBoundsException) {
            // Ignored
        } catch (e : IllegalStateException) {

        }
    }

    /**
     * The row count always equals the current size of dataSource.
     */
    override fun getItemCount(): Int {
        return this.dataSource.size
    }
}
