/*
 * A function object that reads an ApiResult's code and returns nothing.
 */
package brilenia

import com.velraro.watch.network.ApiResult

object ApiResultIgnorer : (ApiResult<*>) -> Unit {
  override fun invoke(it: ApiResult<*>) {
    it.code
  }
}
