/*
 * Gives screens' view models one way to run suspend work and turn failures into short toasts.
 * launch runs the block in viewModelScope and sorts any Exception it throws. It shows a toast for
 * API errors and messaged generic errors when isHintError is true, then passes non-cancellation
 * failures to the error callback. The overloads and top-level functions all funnel into that
 * four-argument launch. Toasts go through a separate Main-dispatched scope that onCleared cancels.
 */
package base

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import app.helpers.DebugLog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.velraro.watch.App
import com.velraro.watch.network.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import utils.JsonUtils

open class BaseViewModel(application: Application) : AndroidViewModel(application), CoroutineScope{


    /**
     * SupervisorJob keeps one failed toast coroutine from cancelling the others; this scope also
     * backs coroutineContext, so it is not the one launch uses.
     */
    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)


    /**
     * 获取 App实例
     */
    protected val app: App by lazy { getApplication<App>() }

    val appContext: Context
        get() = app

    open fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (Exception) -> Unit)? = null,
        cancel: (suspend (Exception) -> Unit)? = null,
        isHintError:Boolean = true // 是否给出错误提示,有些地方不需要错误提示，自己处理,
    ) {
        // Work starts in viewModelScope, which the lifecycle library cancels when the view model
        // is cleared; exceptions are caught here rather than reaching that scope.
        viewModelScope.launch{
            try {
                block()
            }catch (e:Exception){
                DebugLog.f("launch-->e=$e")
                // Connection failures, timeouts, unknown hosts and HttpException never show a
                // toast. Other exceptions toast a non-null message when isHintError is true.
                when (e) {
                    //捕获协程被取消的异常,只交给取消回调处理
                    is CancellationException -> cancel?.invoke(e)
                     //捕获接口数据返回非成功异常
                    is ApiException ->{
                        DebugLog.f("code=${e.code}")
                        // With isHintError true, code -1 and any other code except -1001 toast
                        // e.message; -1001 shows nothing. The error callback still runs for every
                        // code.
                        when (e.code) {
                            -1001 -> {
                            }
                            -1 -> {
                                if(isHintError) showToast(e.message)
                            }
                            else -> {
                                if(isHintError) showToast(e.message)

                            }
                        }
                    }
                    //捕获连接服务器超时异常
                    is ConnectException, is SocketTimeoutException,is UnknownHostException -> {
                    }
                    is HttpException -> {
                    }
                    //其他异常
                    else -> {

                        // A null message shows no toast here, unlike the ApiException branch,
                        // where showToast would fall back to toString().
                        if(isHintError) e.message?.let { showToast(it) }
                    }
                }

                // Cancellation only reaches the cancel callback; every other exception reaches
                // error, whether or not a toast was shown.
                if (e !is CancellationException) error?.invoke(e)
            }
        }

    }

    /**
     * launch { ... }: the block alone, with the default error handling (a trailing lambda would
     * otherwise bind to isHintError).
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        launch(block, null, null, true)
    }

    /**
     * The compiled default-argument form: mask bit 2 leaves error out, bit 4 cancel, bit 8
     * isHintError (true).
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: (suspend (Exception) -> Unit)?,
        mask: Int
    ) {
        // For example mask 2 drops error, so the call becomes launch(block, null, null, true);
        // mask 0 keeps it. Cancel is always null and hints are always on.
        launch(
            block,
            if (mask and 2 != 0) null else error,
            null,
            true
        )
    }

    companion object {
        /** For Java callers: viewModel.launch(block, error, mask). */
        @JvmStatic
        fun launch(
            viewModel: BaseViewModel,
            block: suspend CoroutineScope.() -> Unit,
            error: (suspend (Exception) -> Unit)?,
            mask: Int
        ) {
            viewModel.launch(block, error, mask)
        }
    }

    fun showToastRes(@StringRes resId:Int){
        scope.launch {
            Toast.makeText(appContext, resId, Toast.LENGTH_SHORT).show()
        }
    }
    fun showToast(str:String?){
        scope.launch {
            // A null str shows this view model's toString() instead.
            Toast.makeText(appContext, str ?:toString(), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Cancelling scope here stops any pending toast launched by showToast or showToastRes.
     */
    override fun onCleared() {
        super.onCleared()
        JsonUtils.unregister(this)
        scope.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}

/** viewModel.launch(block) for callers that pass the view model first. */
fun launch(viewModel: BaseViewModel, block: suspend CoroutineScope.() -> Unit) {
    viewModel.launch(block)
}

/** viewModel.launch(block, error, mask) for callers that pass the view model first. */
fun launch(
    viewModel: BaseViewModel,
    block: suspend CoroutineScope.() -> Unit,
    error: (suspend (Exception) -> Unit)?,
    mask: Int
) {
    viewModel.launch(block, error, mask)
}

/** Same as launch(viewModel, block). */
fun launchRequest(viewModel: BaseViewModel, block: suspend CoroutineScope.() -> Unit) {
    viewModel.launch(block)
}
