package callback

/**
 * Receives one result from the BLE link (a reading, a list of records, a notice string).
 * Contravariant, so a callback taking Any can be registered for any result type.
 */
fun interface BleCallback<in T> {
    fun onResult(result: T)
}
