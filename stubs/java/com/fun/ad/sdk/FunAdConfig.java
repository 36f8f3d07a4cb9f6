/* Stand-in for the ad service SDK's configuration: the modules that hear of each impression. */
package com.fun.ad.sdk;

public class FunAdConfig {
    final FunAdModule[] modules;

    public FunAdConfig(FunAdModule... modules) {
        this.modules = modules;
    }
}
