/*
 * Assigns SplashActivity's loader view from the view with id avi, using the decor view as the
 * default root, and clears it in unbind. The lookup throws if the view is absent or has another
 * type, and a second unbind call throws as well.
 */
package com.caltatia.englishtourdudictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.mAviView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAviView'", AVLoadingIndicatorView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAviView = null;
    }
}
