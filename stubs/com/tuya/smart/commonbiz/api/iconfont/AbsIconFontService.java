// Stand-in for the framework's icon font service: the typeface of the function icons.
package com.tuya.smart.commonbiz.api.iconfont;

import android.graphics.Typeface;

import unnamed.BaseMicroService;

public abstract class AbsIconFontService extends BaseMicroService {
    public abstract Typeface getTypeface();
}
