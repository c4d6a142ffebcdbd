// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads no ad and reports the no-ad/failed path so the app goes on; only the members this app calls.
package com.anythink.splashad.api;

/** How a splash ad was dismissed; never produced by this stand-in. */
public class ATSplashAdExtraInfo {
}
