/*
 * Connects MainTabActivity's six annotated view fields to the views with matching ids, then clears
 * them again. The one-argument constructor searches the activity's whole decor view. Each lookup
 * throws if the id is missing or the view has another type. unbind sets every field to null and
 * may run only once per binding.
 */
package com.caltatia.englishtourdudictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.customkeyboard.inApp_keyboard.InAppKeyboard;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.caltatia.helper.CustomViewPager;

public class MainTabActivity_ViewBinding implements Unbinder {
    public MainTabActivity target;

    @UiThread
    public MainTabActivity_ViewBinding(MainTabActivity target) {
        // The window's decor view is the search root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.mainviewpager, "field 'viewPager'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.switchLang = Utils.findRequiredViewAsType(source, R.id.switch_lang, "field 'switchLang'", SwitchButton.class);
        target.mInAppKeyboard = Utils.findRequiredViewAsType(source, R.id.inapp_keyboard, "field 'mInAppKeyboard'", InAppKeyboard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTabActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binding cannot be used again.
        this.target = null;

        target.mToolBar = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.mAdView = null;
        target.switchLang = null;
        target.mInAppKeyboard = null;
    }
}
