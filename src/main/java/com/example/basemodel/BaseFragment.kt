/*
 * Tab pages extend BaseFragment. onCreateView builds the view model from the host activity's store
 * and makes the binding, and onViewCreated then calls the subclass hooks.
 */
package com.example.basemodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Tab page base. [vm] is the host activity's view model of the same type, so a page sees what
 * the activity and the other pages load. [initView] and [doListener] run once the view exists.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
        private set

    var vm: VM? = null
        private set

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): VB

    abstract fun initView()

    abstract fun doListener()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keyed on the activity rather than the fragment, so this returns the activity's own view
        // model instance when the types match.
        vm = createViewModel(requireActivity())
        // With no container, a new FrameLayout is passed, so getViewBinding always receives a
        // non-null parent.
        binding = getViewBinding(inflater, container ?: FrameLayout(inflater.context))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        doListener()
    }
}
