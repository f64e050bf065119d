/*
 * Declares the typed view fields of the home fragment layout and the static entry points that
 * either inflate that layout or attach to a view that is already inflated. Each non-deprecated
 * overload fetches the default binding component and passes it to a deprecated overload. That
 * overload asks ViewDataBinding for R.layout.fragment_home and casts the result, so the data
 * binding library chooses the concrete subclass, not this class. The fields are final and are set
 * once by the constructor, which subclasses call with the views they have found.
 */
package com.example.download.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.example.download.plugin.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    public final CollapsingToolbarLayout appBarCollaps;
    public final AppBarLayout appBarLayout;
    public final Banner banner;
    public final AppCompatTextView edtSearch;
    public final ViewPager idTabVp;
    public final AppCompatImageView ivSearch;
    public final LinearLayoutCompat llSearch;
    public final LinearLayoutCompat llType;
    public final SlidingTabLayout tabs;
    public final AppCompatTextView tvGame;
    public final AppCompatTextView tvMlq;
    public final AppCompatTextView tvVideo;
    public final AppCompatTextView tvWechatGame;

    /**
     * Views arrive already cast by the subclass and are assigned by position without checks. Two
     * arguments of the same type swapped in the caller, such as tvGame and tvMlq, would compile
     * but bind the wrong views. localFieldCount passes straight to the base class.
     */
    public FragmentHomeBinding(Object bindingComponent, View root_, int localFieldCount
        , CollapsingToolbarLayout appBarCollaps
        , AppBarLayout appBarLayout
        , Banner banner
        , AppCompatTextView edtSearch
        , ViewPager idTabVp
        , AppCompatImageView ivSearch
        , LinearLayoutCompat llSearch
        , LinearLayoutCompat llType
        , SlidingTabLayout tabs
        , AppCompatTextView tvGame
        , AppCompatTextView tvMlq
        , AppCompatTextView tvVideo
        , AppCompatTextView tvWechatGame
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.appBarCollaps = appBarCollaps;
        this.appBarLayout = appBarLayout;
        this.banner = banner;
        this.edtSearch = edtSearch;
        this.idTabVp = idTabVp;
        this.ivSearch = ivSearch;
        this.llSearch = llSearch;
        this.llType = llType;
        this.tabs = tabs;
        this.tvGame = tvGame;
        this.tvMlq = tvMlq;
        this.tvVideo = tvVideo;
        this.tvWechatGame = tvWechatGame;
    }

    /**
     * Uses the component from DataBindingUtil.getDefaultComponent(), as the other non-deprecated overloads also do.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        // With no parent supplied, the deprecated overload inflates the layout detached, passing
        // null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root gives the inflated layout its parent. The view is attached to root only when
        // attachToRoot is true, and the cast relies on the library returning this layout's binding
        // type.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentHomeBinding inflate(LayoutInflater inflater, Object component) {
        // Produces an unattached tree, so the caller must add the root view to a parent itself.
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }

    public static FragmentHomeBinding bind(View view) {
        // Creates no views: it binds to a view tree that was already inflated from fragment_home,
        // such as a fragment's root view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBinding bind(View view, Object component) {
        // The layout id tells the library which binding class to build for the given view.
        return (FragmentHomeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_home);
    }
}
