/*
 * Declares no members of its own, so it behaves exactly like its superclass d_2.
 */
package ads2;

import t5.d_2;

public final class AdListenerAdapter extends d_2 {
}
