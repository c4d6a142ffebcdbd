// Stand-in for LitePal's Kotlin extension (not served): saves a collection of models in one transaction; only the member this app calls.
package org.litepal.extension

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

fun <T : LitePalSupport> Collection<T>.saveAll(): Boolean = LitePal.saveAll(this)
