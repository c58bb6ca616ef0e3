/*
 * Starts Tinker with all patch types enabled, TinkerLoader as loader and BaseApplication as the
 * delegated application.
 */
package com.fennemex.app.mvp.app;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class SampleApplication extends TinkerApplication {


    public SampleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.fennemex.app.BaseApplication", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
