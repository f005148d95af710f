/*
 * Assigns SettingsActivity's four annotated view fields from the views with matching ids, and sets
 * them back to null in unbind. When no root is given, the search starts at the activity's decor
 * view. A missing id or a view of the wrong type makes the lookup throw during construction.
 */
package com.caltatia.englishtourdudictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.switchHistory = Utils.findRequiredViewAsType(source, R.id.switch_k_history, "field 'switchHistory'", SwitchButton.class);
        target.switchWordNotif = Utils.findRequiredViewAsType(source, R.id.switch_w_day, "field 'switchWordNotif'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsActivity target = this.target;
        // Calling unbind twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAdView = null;
        target.switchHistory = null;
        target.switchWordNotif = null;
    }
}
