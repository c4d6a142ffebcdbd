/*
 * Lists QR card entries in a RecyclerView and picks the set to show from the KEY_TYPE intent
 * extra. initViews wires the adapter and the click listeners and sets the title from the card
 * type. It then fills items from parallel icon, name and type arrays and hands the list to the
 * adapter. Type 0 (TYPE_MY_ID_CARD) yields eight entries with type codes 4 to 11, and type 1
 * yields four entries with codes 0 to 3. Any other value leaves the title unchanged and the list
 * empty. Item clicks go to QrCardItemClickListener, which receives this activity.
 */
package com.velraro.watch.ui.device.qrcard

import androidx.viewbinding.ViewBinding

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device2.StatusBarUtils
import app.qrcard.QRCodeItemAdapter
import app.qrcard.QrCardItemClickListener
import app.ui.listeners.ActivityClickListener3
import base.BaseActivity
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.QRCardEntity
import databinding.ActivityQrCardBinding

class QRCardActivity : BaseActivity<ViewBinding>() {

    companion object {
        const val TYPE_MY_ID_CARD = 0
    }

    /**
     * Backing list for the adapter, rebuilt each time initViews runs.
     */
    val items: ArrayList<QRCardEntity> = ArrayList()
    /**
     * -1 means no type has been read yet; it is also the value used when the extra is absent.
     */
    var cardType: Int = -1
    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: QRCodeItemAdapter

    // Binds the layout's views and fails on the first required one that is missing
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_qr_card, null, false)
        // id tracks the view checked last so the exception names the missing one; title_view is
        // only checked for presence and is not kept in the binding.
        var id = R.id.fl_back
        val flBack = views.ViewFinder.b(R.id.fl_back, view) as FrameLayout?
        if (flBack != null) {
            id = R.id.recycler_view
            val recyclerView = views.ViewFinder.b(R.id.recycler_view, view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.title_view
                if ((views.ViewFinder.b(R.id.title_view, view) as RelativeLayout?) != null) {
                    id = R.id.tv_title
                    val tvTitle = views.ViewFinder.b(R.id.tv_title, view) as TextView?
                    if (tvTitle != null) {
                        // The root is cast to LinearLayout, so the layout must use one as its
                        // root.
                        return ActivityQrCardBinding(flBack, view as LinearLayout, tvTitle, recyclerView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val binding = getBinding() as ActivityQrCardBinding
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        mAdapter = QRCodeItemAdapter()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener(QrCardItemClickListener(this))
        // 设置返回操作
        binding.flBack.setOnClickListener(
            ActivityClickListener3(this, 3)
        )
        // A missing extra gives -1, which matches neither the title branches nor the when below.
        cardType = intent.getIntExtra("KEY_TYPE", -1)
        if (cardType == TYPE_MY_ID_CARD) {
            binding.tvTitle.text = getString(R.string.str_my_id_card)
        } else if (cardType == 1) {
            binding.tvTitle.text = getString(R.string.str_my_collection)
        }
        // Cleared before refilling so that running initViews again does not append duplicate
        // entries.
        items.clear()
        when (cardType) {
            TYPE_MY_ID_CARD -> {
                val iconArray = intArrayOf(
                    R.drawable.ic_qr_code_wx,
                    R.drawable.ic_qr_code_qq,
                    R.drawable.ic_qr_card_facebook,
                    R.drawable.ic_qr_card_twitter,
                    R.drawable.ic_qr_card_ins,
                    R.drawable.ic_qr_card_skype,
                    R.drawable.ic_qr_card_line,
                    R.drawable.ic_qr_card_whatsapp
                )
                val nameArray = intArrayOf(
                    R.string.str_my_id_card_wx,
                    R.string.str_my_id_card_qq,
                    R.string.str_my_id_card_face,
                    R.string.str_my_id_card_twitter,
                    R.string.str_my_id_card_ins,
                    R.string.str_my_id_card_skype,
                    R.string.str_my_id_card_linked,
                    R.string.str_my_id_card_whatsapp
                )
                // The three arrays are read at the same index, so they must stay in the same order
                // and length. The loop walks iconArray's indices, so a shorter name or type array
                // would throw ArrayIndexOutOfBoundsException. For example, index 0 pairs
                // ic_qr_code_wx with str_my_id_card_wx and type 4.
                val typeArray =
                    intArrayOf(4, 5, 6, 7, 8, 9, 10, 11)
                for (i in iconArray.indices) {
                    items.add(QRCardEntity(iconArray[i], nameArray[i], typeArray[i]))
                }
            }

            1 -> {
                val iconArray =
                    intArrayOf(R.drawable.ic_qr_code_wx, R.drawable.ic_qr_code_qq, R.drawable.ic_qr_code_ali, R.drawable.ic_qr_code_paypal)
                val nameArray = intArrayOf(R.string.str_my_id_card_wx, R.string.str_my_id_card_qq, R.string.str_my_id_card_ali, R.string.str_my_id_card_paypal)
                // The same wx and qq icons and names as in the ID card list appear here, but with
                // type codes 0 and 1 instead of 4 and 5. Only the type code tells the two sets
                // apart.
                val typeArray = intArrayOf(0, 1, 2, 3)
                for (i in iconArray.indices) {
                    items.add(QRCardEntity(iconArray[i], nameArray[i], typeArray[i]))
                }
            }
        }
        // The adapter receives the list only after it is complete.
        mAdapter.setList(items)
    }
}
