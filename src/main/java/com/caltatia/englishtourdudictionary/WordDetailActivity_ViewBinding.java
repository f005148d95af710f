/*
 * Butter Knife binding for WordDetailActivity: the one-argument constructor binds against the
 * window's decor view, and the other finds each of the five annotated views by id and sets the
 * matching field. unbind nulls every field and clears target first, so a second call throws
 * IllegalStateException.
 */
package com.caltatia.englishtourdudictionary;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WordDetailActivity_ViewBinding implements Unbinder {
    public WordDetailActivity target;

    @UiThread
    public WordDetailActivity_ViewBinding(WordDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordDetailActivity_ViewBinding(WordDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or of another type, naming in its message the
        // field given in the string.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
        target.tvMeaning = Utils.findRequiredViewAsType(source, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
        target.cbFavorite = Utils.findRequiredViewAsType(source, R.id.cb_favorite, "field 'cbFavorite'", CheckBox.class);
        target.btnSpeak = Utils.findRequiredViewAsType(source, R.id.btn_speak, "field 'btnSpeak'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WordDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.tvWord = null;
        target.tvMeaning = null;
        target.cbFavorite = null;
        target.btnSpeak = null;
    }
}
