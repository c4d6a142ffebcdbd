/*
 * Empty final subclass of AdCallbackBase that adds no behaviour of its own.
 */
package app.ads.scar;

import adcallback.AdCallbackBase;

public final class ScarAdCallbacks extends AdCallbackBase {

}
