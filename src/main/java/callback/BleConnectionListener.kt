package callback

/**
 * Follows the state of the BLE link. The link reports connected (onStart), services discovered,
 * a failed connect and a lost link (onFinish).
 */
interface BleConnectionListener {
    fun onConnectionSuccess()

    fun onConnectionFail()

    fun onServicesDiscovered()

    fun onDisconnected()

    /** The link is connected. */
    fun onStart() = onConnectionSuccess()

    /** The link is gone. */
    fun onFinish() = onDisconnected()
}
