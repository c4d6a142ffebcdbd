package com.velraro.watch.network.bean

/**
 * orderList payload: one page of the user's dial orders.
 */
class OrderListResp : ArrayList<OrderListRespItem>()
