// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads a plain placeholder instead of an ad and reports through the app's listeners; only the members this app calls.
package com.anythink.splashad.api;

/** How a splash ad was dismissed; the stand-in's placeholder carries nothing. */
public class ATSplashAdExtraInfo {
}
