/*
 * Builds a CardDeleteDialog whose activity property is the given CardEditActivity.
 */
package app.nfc

import com.velraro.watch.ui.device.nfc.CardEditActivity
import dialog.CardDeleteDialog

class CardEditHelper(override val activity: CardEditActivity) : CardDeleteDialog(activity)
