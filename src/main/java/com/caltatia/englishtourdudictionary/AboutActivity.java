/*
 * Shows the about screen: BaseActivity inflates activity_about and binds the toolbar, then
 * initViews sets up the toolbar with a title and a back arrow and logs a view-item analytics event
 * for the screen.
 */
package com.caltatia.englishtourdudictionary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import butterknife.BindView;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initViews(Bundle bundle) {
        // The action-bar title is cleared so that only the about_us text set on the toolbar itself
        // is shown.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.about_us);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Reads the analytics instance that Global creates in its onCreate; the cast holds only
        // while the application class is Global.
        FirebaseAnalytics mFirebaseAnalytics = ((Global) getApplication()).mFirebaseAnalytics;
        Bundle bundle1 = new Bundle();
        bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, "About Screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle1);
    }
}
