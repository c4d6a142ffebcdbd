/*
 * Mutable result shared by collectors: signals maps keys to signal strings, and error stays null
 * unless a collector sets it.
 */
package app.signal;

import java.util.HashMap;

public final class SignalState {
    public HashMap signals = new HashMap();
    public String error = null;
}
