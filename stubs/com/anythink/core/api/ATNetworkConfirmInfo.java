// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads no ad and reports the no-ad/failed path so the app goes on; only the members this app calls.
package com.anythink.core.api;

/** Download confirmation details of an ad network; never produced by this stand-in. */
public class ATNetworkConfirmInfo {
}
