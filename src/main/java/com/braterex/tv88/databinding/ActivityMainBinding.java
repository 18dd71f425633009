/*
 * Data-binding base for the activity_main layout. It holds final references to the drawer, the
 * navigation view, its header and footer views and the menu ListView. No binding variables are
 * declared here. The static inflate and bind factories go through ViewDataBinding and
 * DataBindingUtil for R.layout.activity_main, and those return the generated concrete subclass.
 */
package com.braterex.tv88.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.braterex.tv88.R;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final View navBottom;
    @NonNull
    public final LinearLayout navHeader;
    @NonNull
    public final View navHeaderLogined;
    @NonNull
    public final View navHeaderMain;
    @NonNull
    public final ListView navMenuList;
    @NonNull
    public final NavigationView navView;

    /**
     * The subclass must pass views in exactly this order. Four of the parameters are plain Views,
     * so a swap would still compile.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DrawerLayout drawerLayout, View navBottom, LinearLayout navHeader,
        View navHeaderLogined, View navHeaderMain, ListView navMenuList,
        NavigationView navView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navBottom = navBottom;
        this.navHeader = navHeader;
        this.navHeaderLogined = navHeaderLogined;
        this.navHeaderMain = navHeaderMain;
        this.navMenuList = navMenuList;
        this.navView = navView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, and attaches to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * Wraps an already inflated view, which must be the root of an activity_main inflation, or the
     * cast below fails.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
