/*
 * Template base for the app's activities. onCreate inflates the subclass layout, binds ButterKnife
 * fields, then calls initData and initViews in that order, both with the saved state. Subclasses
 * that assign googleAds have its ad calls stopped on pause and started again on resume.
 */
package com.caltatia.englishtourdudictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.caltatia.helper.GoogleAds;

public abstract class BaseActivity extends AppCompatActivity {

    public Context context;
    public GoogleAds googleAds;

    public abstract int getLayoutId();

    public abstract void initData(Bundle bundle);

    public abstract void initViews(Bundle bundle);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // Binding must come after setContentView so the views exist, and before initData and
        // initViews so subclasses can use their @BindView fields there.
        ButterKnife.bind(this);
        initData(savedInstanceState);
        initViews(savedInstanceState);
    }

    public void navigateTo(Class clazz) {
        navigateTo(clazz, null);
    }

    /**
     * A null bundle adds no extras; any exception from starting the activity is printed and not
     * rethrown, so callers get no signal that navigation failed.
     */
    public void navigateTo(Class clazz, Bundle bundle) {
        try {
            Intent newIntent = new Intent(BaseActivity.this, clazz);
            if (bundle != null) {
                newIntent.putExtras(bundle);
            }
            startActivity(newIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // googleAds stays null unless a subclass assigns it, so activities without ads skip both
        // calls.
        if (googleAds != null) {
            googleAds.stopAdsCall();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (googleAds != null) {
            googleAds.startAdsCall();
        }
    }
}
