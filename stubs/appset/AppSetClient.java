// Stand-in for the obfuscated play-services-appset client type (not served) that one constructor of app/util/CommonUtils takes and ignores.
package appset;

public class AppSetClient {
}
