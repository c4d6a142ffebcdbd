/*
 * Lists the NFC cards stored in LitePal for the signed-in user and opens CardEditActivity for the
 * card that is tapped. On every onResume it reads the user from AppPreferences and queries
 * NfcCardData by user_id. It then either finishes the activity when the result is empty or
 * installs a new CardAdapter over the result. The cards field is shared with the click path:
 * CardAdapter forwards row clicks to itemClick, which maps the tapped row back to its index in
 * cards. createBinding resolves the required views and throws an exception naming the first one it
 * cannot find.
 */
package com.velraro.watch.ui.device.nfc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import clicks.PrimaryClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.NfcCardData
import com.velraro.watch.network.bean.User
import databinding.ActivityCardBagBinding
import app.helpers.ExifHelper
import app.ui.listeners.ActivityClickListener
import org.litepal.LitePal
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import views.ViewFinder

class CardBagActivity : BaseActivity<ActivityCardBagBinding>() {
   /**
    * Assigned only in onResume, and stays null until a stored user has been found.
    */
   var cards:List<NfcCardData>? = null
   fun itemClick(view: View?) {
      // Clicks are ignored while no list has been loaded or the list is empty.
      if (this.cards != null && cards!!.size > 0) {
         val cardList  = cards!!
         // The view must be a row of rvCardBag; its adapter position indexes cards, which is the
         // same list the current adapter was built from in onResume.
         val card: NfcCardData = cardList.get(binding.rvCardBag.getChildAdapterPosition(view!!))
         val intent: Intent = Intent(this, CardEditActivity::class.java)
         val extras: Bundle = Bundle()
         // The whole card is passed as a Serializable extra under the key cardInfo.
         extras.putSerializable("cardInfo", card)
         intent.putExtras(extras)
         this.startActivity(intent)
      }

   }

   override fun initViews(savedInstanceState: Bundle?) {
      StatusBarUtils.setStatusBarColor(this, this.getResources().getColor(R.color.cl_bg))
      // Vertical and not reversed, so cards appear top to bottom in query order.
      val manager: LinearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
      binding.rvCardBag.setLayoutManager(manager)
	  binding.flBack.setOnClickListener(ActivityClickListener(this, 2));
      binding.flCardAdd.setOnClickListener(PrimaryClickListener(this, 3))
   }

   override fun onResume() {
      super.onResume()
      // The data is reloaded on every resume, so the list reflects the database each time the
      // screen returns to the foreground.
      var user: User? = null
      val userInfo: String? = AppPreferences.instance.getUserInfo()
      // A null or empty stored string leaves user null, and nothing below runs: cards and the
      // adapter keep whatever they held before.
      if (userInfo != null && userInfo.length != 0) {
         user = ExifHelper.fromJson(User::class.java, userInfo) as User?
      }

      if (user != null) {
         // LitePal binds the user's id, converted to a string, to the ? placeholder.
         val where = LitePal.where("user_id == ?", user.id.toString())
         cards = where.find<NfcCardData>(NfcCardData::class.java)
         // no cards left for this user: leave the card bag
         if (this.cards != null && cards!!.isEmpty()) {
            this.finish()
         } else {
            // A new adapter is set on each resume rather than updating the existing one.
            binding.rvCardBag.setAdapter(CardAdapter(this.cards))
         }
      }

   }

   override fun createBinding(): ActivityCardBagBinding {
      val view = this.getLayoutInflater().inflate(R.layout.activity_card_bag, null, false)
      // i follows the view being checked so that the exception can report it; category_tv and
      // title_view are verified but not kept.
      var i = R.id.category_tv
      if ((ViewFinder.find(R.id.category_tv, view) as TextView?) != null) {
         i = R.id.fl_back
         val flBack = ViewFinder.find(R.id.fl_back, view) as FrameLayout?
         if (flBack != null) {
            i = R.id.fl_card_add
            val flCardAdd = ViewFinder.find(R.id.fl_card_add, view) as FrameLayout?
            if (flCardAdd != null) {
               i = R.id.rv_card_bag
               val rvCardBag = ViewFinder.find(R.id.rv_card_bag, view) as RecyclerView?
               if (rvCardBag != null) {
                  i = R.id.title_view
                  if ((ViewFinder.find(R.id.title_view, view) as RelativeLayout?) != null) {
                     // The root must be a LinearLayout for this cast to succeed.
                     return ActivityCardBagBinding(view as LinearLayout, flBack, flCardAdd, rvCardBag)
                  }
               }
            }
         }
      }
      val resourceName = view.resources.getResourceName(i)
      throw NullPointerException("Missing required view with ID: " + resourceName)
   }



   class CardAdapter(val cards: List<NfcCardData>?) :
      RecyclerView.Adapter<CardViewHolder>() {
      override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): CardViewHolder {
         // Each row's click goes to itemClick on the host, which requires the parent's context to
         // be a CardBagActivity; any other context makes the cast throw.
         return CardViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
               R.layout.item_cardbag, viewGroup, false
            )
         ).also { holder -> holder.itemView.setOnClickListener { (viewGroup.context as CardBagActivity).itemClick(it) } }
      }

      override fun onBindViewHolder(cardBagViewHolder: CardViewHolder, i: Int) {
         if (this.cards != null) {
            cardBagViewHolder.nameView.setText(this.cards[i].card_name)
            // A bg_id from 1 to 12 picks a colour drawable, for example bg_id 3 gives
            // ic_card_color3; any other value leaves the row's background as it already was.
            when (this.cards[i].bg_id) {
               1 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color1)
               2 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color2)
               3 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color3)
               4 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color4)
               5 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color5)
               6 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color6)
               7 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color7)
               8 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color8)
               9 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color9)
               10 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color10)
               11 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color11)
               12 -> cardBagViewHolder.backgroundView.setBackgroundResource(R.drawable.ic_card_color12)
               else -> {
               }
            }
         }
      }

      override fun getItemCount(): Int {
         // Uses !!, so the adapter must be given a non-null list.
         return this.cards!!.size
      }
   }

   class CardViewHolder(view: View) :
      RecyclerView.ViewHolder(view) {
      val backgroundView: ImageView
      val nameView: TextView

      /**
       * Row views are looked up once, when the holder is created, rather than on each bind.
       */
      init {
         nameView = view.findViewById<View>(R.id.tv_card_name) as TextView
         backgroundView = view.findViewById<View>(R.id.iv_card_bg) as ImageView
         val clItem = view.findViewById<View>(R.id.cl_item) as ConstraintLayout
      }
   }

   companion object {
      const val DEFAULT_INDEX = 0
   }
}
