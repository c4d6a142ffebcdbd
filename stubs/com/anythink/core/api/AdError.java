// Stand-in for the AnyThink (TopOn) ad SDK (not served): loads a plain placeholder instead of an ad and reports through the app's listeners; only the members this app calls.
package com.anythink.core.api;

/** Why no ad was loaded. */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() { return code; }
    public String getDesc() { return desc; }
    public String getFullErrorInfo() { return "code:[ " + code + " ]desc:[ " + desc + " ]"; }

    @Override
    public String toString() { return getFullErrorInfo(); }
}
