/*
 * Shows the activity's presenter for state 1, hides it for 2 or 3, and ignores null or other
 * values.
 */
package register

import kotlin.jvm.internal.Lambda
import com.velraro.watch.ui.login.register.RegisterActivity

internal class LoadingStateHandler(private val activity: RegisterActivity) : Lambda<Unit>(1), Function1<Int?, Unit> {

	override fun invoke(value: Int?) {
		when (value ?: return) {
			1 -> activity.presenter?.show()
			2, 3 -> activity.presenter?.dismiss()
		}
	}
}
