/*
 * Shows a list of moods loaded through the injected view model and switches the screen between a
 * shimmer placeholder, an error view with a reload button, and the list itself. Each network state
 * arrives through an observer, and each handler first hides all three views so only one is visible
 * at a time. Tapping a mood navigates to a details screen and passes the tapped view as a shared
 * element. The binding exists only between onCreateView and onDestroyView.
 */
package com.application.continuex.features.mood_logs.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.FragmentGeneralMoodCheckinLandingBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.features.mood_logs.data.repo.MoodCatalogue
import com.application.continuex.features.mood_logs.presentation.adapter.MoodLogAdapter
import com.application.continuex.features.mood_logs.presentation.viewmodel.MoodLogViewmodel
import org.koin.android.ext.android.inject

class GeneralMoodCheckinLandingFragment: Fragment() {

    private var _binding: FragmentGeneralMoodCheckinLandingBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding: FragmentGeneralMoodCheckinLandingBinding
        get() = _binding!!

    private val viewModel: MoodLogViewmodel by inject()
    /**
     * Lazy creation on the fragment means one adapter per fragment instance, reused if the view is
     * recreated. The callback receives the tapped view and its transition name, so navigation can
     * animate that view into the details screen.
     */
    private val adapter by lazy {
        MoodLogAdapter { mood, transitionName, view ->
            val extra = FragmentNavigatorExtras(view to transitionName)
            val action = GeneralMoodCheckinLandingFragmentDirections.moveToDetails(transitionName, mood)
            findNavController().navigate(action, extra)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGeneralMoodCheckinLandingBinding.inflate(inflater, container, false)
        // Pad the root so content stays clear of the status and navigation bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBar = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBar = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val statusHeight = statusBar.top
            val navigationHeight = navigationBar.bottom
            // Only the top and bottom are padded; side insets are ignored. Returning the same
            // insets passes them on to child views.
            binding.root.setPadding(0, statusHeight, 0, navigationHeight)
            windowInsets
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initUI runs first so the adapter is attached before any data reaches showContent.
        initUI()
        initListeners()
        initSubscribers()
    }

    private fun initUI() = with(binding) {
        rvMoods.adapter = adapter
        // A null animator turns off item change animations when the list is updated.
        rvMoods.itemAnimator = null
    }
    private fun initListeners() = with(binding) {
        toolbar.ivBack.setOnClickListener {
            // Finishes the whole host activity rather than popping the navigation back stack.
            activity?.finish()
        }
    }

    private fun initSubscribers() = with(binding) {
        // Using viewLifecycleOwner stops delivery once the view is destroyed, so the handlers
        // never touch a null binding.
        viewModel.moodCatalogueResponse.observe(viewLifecycleOwner) { res ->
            when(res) {
                is NetworkResult.Success -> showContent(res.data)
                is NetworkResult.Error -> showError(res.message)
                is NetworkResult.Loading -> showLoading()
            }
        }
        // The request is made after the observer is attached, and again each time the view is
        // created.
        viewModel.getMoodCatalogue()
    }

    private fun hideAllView() = with(binding) {
        shimmerFrameLayout.hide()
        errorView.hide()
        groupContent.hide()
    }

    private fun showLoading() = with(binding) {
        hideAllView()
        shimmerFrameLayout.show()
    }

    private fun showError(message: String) = with(binding) {
        hideAllView()
        errorView.show()
        errorView.setLoaderVisibility(false)
        errorView.setHeadline(message)
        errorView.setReloadVisibility(true)
        errorView.setReload {
            // Reload runs the same request as the first load.
            viewModel.getMoodCatalogue()
        }
    }

    private fun showContent(moodCatalogue: MoodCatalogue) = with(binding) {
        hideAllView()
        groupContent.show()
        // If mood is null, null is passed to submitList.
        adapter.submitList(moodCatalogue.mood?.itemDetails)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy while the fragment itself may stay
        // alive.
        _binding = null
    }


}
