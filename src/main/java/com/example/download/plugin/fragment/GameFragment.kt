/*
 * newInstance stores the category id in the arguments under "id", and initView reads it back and
 * sends it as the type to getCateHot. The request runs through launchFlow in the view lifecycle's
 * scope. On success a new GameAdapter is set on the vertical list, with an empty list when the
 * reply has no data.
 */
package com.example.download.plugin.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.basemodel.BaseFragment
import com.example.basemodel.BaseViewModel
import com.example.download.plugin.activity.LinkDetailActivity
import com.example.download.plugin.adapter.GameAdapter
import com.example.download.plugin.databinding.FragmentGameBinding
import com.example.provider.ApiFactory
import com.example.provider.flow.launchFlow

/** One home category's page: the category's hot resources; a click opens the resource's detail page. */
class GameFragment : BaseFragment<BaseViewModel, FragmentGameBinding>() {

    companion object {
        /**
         * The id is kept in the arguments, so it survives the fragment being recreated. A fragment
         * built without newInstance has no arguments, and requireArguments throws for it.
         */
        fun newInstance(cateId: Int) = GameFragment().apply { arguments = bundleOf("id" to cateId) }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): FragmentGameBinding {
        return FragmentGameBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.rvGame.layoutManager = LinearLayoutManager(requireContext())
        // The scope belongs to the view's lifecycle and is cancelled when the view is destroyed,
        // so the request does not outlive the binding.
        viewLifecycleOwner.lifecycleScope.launchFlow(
            block = { ApiFactory.getApi().getCateHot(requireArguments().getInt("id")) },
            onSuccess = {
                binding.rvGame.adapter = GameAdapter(it.orEmpty()) { bean ->
                    LinkDetailActivity.start(requireContext(), bean, 0)
                }
            })
    }

    override fun doListener() {}
}
