// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads a plain placeholder instead of an ad and reports through the app's listeners; only the members this app calls.
package com.anythink.core.api;

/** Facts about a shown ad; the stand-in's placeholder carries none. */
public class ATAdInfo {
}
