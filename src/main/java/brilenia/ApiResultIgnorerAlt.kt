/*
 * A function object that takes any ApiResult, reads its code and discards it.
 */
package brilenia

import com.velraro.watch.network.ApiResult

object ApiResultIgnorerAlt : (ApiResult<*>) -> Unit {
  override fun invoke(it: ApiResult<*>) {
    it.code
  }
}
