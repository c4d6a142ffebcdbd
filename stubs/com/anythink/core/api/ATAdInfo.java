// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads no ad and reports the no-ad/failed path so the app goes on; only the members this app calls.
package com.anythink.core.api;

/** Facts about a shown ad; no ad is ever shown by this stand-in. */
public class ATAdInfo {
}
