/*
 * Reads the ticket id from its arguments and asks TicketViewModel for the ticket in onViewCreated,
 * then draws whatever the view model posts. Loading, error and comment results each arrive through
 * their own LiveData. Loading and error together decide, in updateContentVisibility, whether the
 * content is shown. A sent comment clears and hides the input and fetches the ticket again, so the
 * timeline is redrawn from the fetched copy.
 */
package com.application.continuex.features.supportticket.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.R
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.databinding.FragmentTicketDetailBinding
import com.application.continuex.features.supportticket.TicketTimelineAdapter
import com.application.continuex.features.supportticket.TicketViewModel
import com.application.continuex.features.supportticket.model.Ticket
import com.application.continuex.features.supportticket.model.TicketCommentRvItem
import com.application.continuex.features.supportticket.model.TicketEventRvItem
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * One ticket with its events and comments on a timeline, oldest first; a comment can be added.
 */
class TicketDetailFragment : Fragment() {
    private var _binding: FragmentTicketDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private val viewModel: TicketViewModel by viewModel()
    private val timelineAdapter = TicketTimelineAdapter()
    /**
     * Null when the fragment was made without newInstance; nothing is then fetched or sent.
     */
    private val ticketId: String? get() = arguments?.getString(ARG_TICKET_ID)

    companion object {
        private const val ARG_TICKET_ID = "ticket_id"

        fun newInstance(ticketId: String): TicketDetailFragment = TicketDetailFragment().apply {
            arguments = Bundle().apply { putString(ARG_TICKET_ID, ticketId) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTicketDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.tvTitle.text = "Ticket details"
        binding.toolbar.ivBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.rvTicketEvent.layoutManager = LinearLayoutManager(context)
        binding.rvTicketEvent.adapter = timelineAdapter
        // The comment box starts hidden and opens only through the add comment button.
        binding.llComment.isVisible = false
        binding.btnAddComment.setOnClickListener {
            binding.llComment.isVisible = true
            binding.etComment.requestFocus()
        }
        binding.btnSend.setOnClickListener {
            val comment = binding.etComment.text.toString().trim()
            val id = ticketId
            // Blank or whitespace-only comments are not sent.
            if (comment.isNotEmpty() && id != null) viewModel.addComment(id, comment)
        }

        // A null ticket leaves the screen unchanged.
        viewModel.ticketDetail.observe(viewLifecycleOwner) { ticket -> ticket?.let { showTicket(it) } }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.shimmerContainer.isVisible = isLoading
            // The shimmer animates only while it is visible.
            if (isLoading) binding.shimmerContainer.startShimmer() else binding.shimmerContainer.stopShimmer()
            // Reads both LiveData values, so the content stays hidden while either loading or an
            // error is set.
            updateContentVisibility()
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            updateContentVisibility()
            // In error, first is the shown flag and second the headline text. When the flag is
            // set, the loader view turns into the error panel.
            binding.loader.isVisible = error.first
            if (error.first) binding.loader.apply {
                setSubHeadline("An error occurred")
                setHeadline(error.second)
                setIcon(R.drawable.ic_error)
                setLoaderVisibility(false)
                setReloadVisibility(true)
                // Reload fetches the ticket again with the same id.
                setReload { ticketId?.let { viewModel.fetchTicketDetail(it) } }
            }
        }
        // The send button is disabled while a send is loading, and enabled again on success or
        // error.
        viewModel.addCommentResponse.observe(viewLifecycleOwner) { result ->
            binding.btnSend.isEnabled = result !is NetworkResult.Loading
            when (result) {
                is NetworkResult.Success -> {
                    binding.etComment.text = null
                    binding.llComment.isVisible = false
                    // Fetching again redraws the timeline from the server's ticket rather than
                    // adding the comment locally.
                    ticketId?.let { viewModel.fetchTicketDetail(it) }
                }
                is NetworkResult.Error -> Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                NetworkResult.Loading -> Unit
            }
        }
        // Runs on every view creation, including a return from the back stack.
        ticketId?.let { viewModel.fetchTicketDetail(it) }
    }

    private fun showTicket(ticket: Ticket) = with(binding) {
        tvSubject.text = ticket.subject
        tvBody.text = ticket.body
        tvType.text = ticket.type
        tvId.text = "ID: ${ticket.ticketId.orEmpty()}"
        // Known status codes become labels, and any other status is shown as it arrives.
        tvStatus.text = when (ticket.status) {
            "STATUS_OPEN" -> "Open"
            "STATUS_CLOSED" -> "Closed"
            "STATUS_RESOLVED" -> "Resolved"
            else -> ticket.status
        }
        // createdAt is epoch milliseconds, shown in the device zone as month, day and year.
        tvDate.text = ticket.createdAt?.let {
            Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
        }
        // Events and comments are merged into one list and sorted by timestamp. Items without a
        // timestamp count as 0 and so come first.
        val items = ticket.events.orEmpty().map { TicketEventRvItem(it) } +
            ticket.comments.orEmpty().map { TicketCommentRvItem(it, it.createdBy.orEmpty()) }
        timelineAdapter.submitList(items.sortedBy { it.timeStamp ?: 0L })
    }

    private fun updateContentVisibility() {
        val isLoading = viewModel.loading.value ?: false
        val hasError = viewModel.error.value?.first ?: false
        // A LiveData that has no value yet counts as false.
        binding.contentContainer.isVisible = !(isLoading || hasError)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
