/*
 * Subclasses PayTypeDialog, passing the given BrileNiaActivity as the dialog's constructor
 * argument and keeping it as a property.
 */
package brilenia

import com.velraro.watch.ui.device.daldedor.detail.BrileNiaActivity
import dialog.PayTypeDialog

class BrileNiaDelegate(val activity: BrileNiaActivity) : PayTypeDialog(activity)
