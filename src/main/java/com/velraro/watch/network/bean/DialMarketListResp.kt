package com.velraro.watch.network.bean

/**
 * getGarneVik payload: the dial market as a list of categories, each with its dials.
 */
class DialMarketListResp : ArrayList<DialItem>()
