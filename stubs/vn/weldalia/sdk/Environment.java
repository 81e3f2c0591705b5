// Stand-in for the ZaloPay SDK (not published): the environment the SDK is initialised for.
package vn.weldalia.sdk;

public enum Environment {
    PRODUCTION
}
