/*
 * Shows the user's support tickets in a list, opens a ticket's detail or the raise-ticket screen,
 * and switches between the content, a shimmer loader and an error panel. It injects
 * TicketViewModel, starts a fetch when its view is created, and observes three streams. Tickets
 * either fill the adapter or show the empty image. Loading and error each recompute content
 * visibility from the current values of both streams. Navigation replaces R.id.fragmentContainer
 * in the parent fragment manager and adds the change to the back stack.
 */
package com.application.continuex.features.supportticket.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.R
import com.application.continuex.databinding.FragmentAllTicketsBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.features.supportticket.TicketAdapter
import com.application.continuex.features.supportticket.TicketViewModel
import com.application.continuex.features.supportticket.model.Ticket
import org.koin.android.ext.android.inject

class AllTicketsFragment : Fragment() {
    private var _binding: FragmentAllTicketsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel: TicketViewModel by inject()
    private lateinit var adapter: TicketAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentAllTicketsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The fetch starts before the observers are attached; LiveData hands an observer its
        // latest value on subscription, so an early result still reaches the UI.
        viewModel.fetchAllTickets()

        adapter =
            TicketAdapter { ticket ->
                navigateToDetail(ticket)
            }

        binding.recyclerView.adapter = adapter

        viewModel.tickets.observe(viewLifecycleOwner) {
            // Reads the view model's current value, not the lambda argument; a null list is not
            // treated as empty and falls to the else branch.
            if (viewModel.tickets.value?.isEmpty() == true) {
                show(binding.ivEmpty)
                hide(binding.newTicketButton)
            } else {
                hide(binding.ivEmpty)
                show(binding.newTicketButton)
                adapter.submitList(viewModel.tickets.value)
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.newTicketButton.setOnClickListener {
            navigateToRaiseTicket()
        }

        binding.btnRaiseTicket.setOnClickListener {
            navigateToRaiseTicket()
        }

        binding.toolbar.tvTitle.text = getString(R.string.lbl_all_tickets)
        binding.toolbar.ivBack.setOnClickListener {
            activity?.finish()
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            updateContentVisibility()
            updateLoaderVisibility(isLoading)
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            updateContentVisibility()
            updateErrorVisibility(error)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while this fragment sits
        // on the back stack.
        _binding = null
    }

    private fun navigateToDetail(ticket: Ticket) {
        val transaction = parentFragmentManager.beginTransaction()
        // The replace is added only when both the ticket id and the created fragment are non-null.
        ticket.ticketId?.let { ticketId ->
            TicketDetailFragment.newInstance(ticketId)?.let {
                transaction.replace(R.id.fragmentContainer, it)
            }
        }

        // Pressing back pops this transaction and returns to the ticket list.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun navigateToRaiseTicket() {
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(R.id.fragmentContainer, RaiseTicketFragment())
        transaction.addToBackStack(null)
        transaction.commit()
    }

    private fun updateLoaderVisibility(showLoader: Boolean) {
        with(binding) {
            if (showLoader) {
                shimmerContainer.visibility = View.VISIBLE
                shimmerContainer.startShimmer()
            } else {
                shimmerContainer.visibility = View.GONE
                // Stops the animation while the container is hidden, matching startShimmer above.
                shimmerContainer.stopShimmer()
            }
        }
    }

    private fun updateErrorVisibility(error: Pair<Boolean, String>) {
        if (error.first) {
            binding.loader.apply {
                setSubHeadline("An error occurred")
                setHeadline(error.second)
                setIcon(R.drawable.ic_error)
                setLoaderVisibility(false)
                setReloadVisibility(true)
                // Retry refetches, which drives the loading and error observers again.
                setReload {
                    viewModel.fetchAllTickets()
                }
                visibility = View.VISIBLE
            }
        } else {
            binding.loader.visibility = View.GONE
        }
    }

    private fun updateContentVisibility() {
        // Missing values count as false, so content stays visible until either stream reports
        // loading or an error.
        val isLoading = viewModel.loading.value ?: false
        val hasError = viewModel.error.value?.first ?: false
        binding.contentContainer.visibility =
            if (isLoading || hasError) View.GONE else View.VISIBLE
    }
}
