/*
 * Lets the user write and submit a support ticket, either an issue or feedback, with optional file
 * attachments and, for issues, a start and end time window. onCreateView reads the fragment
 * arguments: a preset type, an image to attach, the origin and a metric id. onViewCreated wires
 * listeners, observers and the time picker, then applies those arguments. TicketViewModel holds
 * the shared state. The fragment forwards picked files, date and time choices and the finished
 * Ticket to it, and redraws attachment slots, date and time fields, errors and the success screen
 * from its LiveData. Submission runs checkFields first, then builds metadata according to the
 * ticket type.
 */
package com.application.continuex.features.supportticket.fragment

import android.Manifest
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.MenuRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.application.continuex.R
import com.application.continuex.databinding.FragmentRaiseTicketBinding
import com.application.continuex.databinding.LayoutAttachmentBinding
import com.application.continuex.extensions.fromContentUriToFile
import com.application.continuex.extensions.getFileSizeInMB
import com.application.continuex.extensions.getMimeType
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.loadThumbnail
import com.application.continuex.extensions.show
import com.application.continuex.features.activity_logging.SuccessFragment
import com.application.continuex.features.activity_logging.exerciseLogging.DateTimePickerHelper
import com.application.continuex.features.activity_logging.exerciseLogging.DateTimePickerListener
import com.application.continuex.features.supportticket.AttachmentData
import com.application.continuex.features.supportticket.SupportTicketOrigin
import com.application.continuex.features.supportticket.TicketViewModel
import com.application.continuex.features.supportticket.model.IssueType
import com.application.continuex.features.supportticket.model.Ticket
import org.koin.androidx.viewmodel.ext.android.viewModel

class RaiseTicketFragment : Fragment(), DateTimePickerListener {

    /**
     * Holds the binding only between onCreateView and onDestroyView. Reading binding outside that
     * span throws through the !! on the next line.
     */
    private var _binding: FragmentRaiseTicketBinding? = null
    private val binding get() = _binding!!
    private val viewModel: TicketViewModel by viewModel()
    /**
     * Set only when setupDateTimePicker finds a context. The picker click handlers assume it was
     * set.
     */
    private lateinit var dateTimePickerHelper: DateTimePickerHelper
    private var ticketType: String? = null
    /**
     * An image handed in through the arguments. It is attached once and then removed from the
     * arguments.
     */
    private var imageUri: Uri? = null
    /**
     * Falls back to the support-page origin when the caller passes none.
     */
    private var origin: String? = null
    private var metricId: String? = null

    /**
     * Receives the URIs the user picked. A cancelled picker gives an empty list, so handleUris
     * uploads nothing.
     */
    private val pickFiles =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            handleUris(uris)
        }

    /**
     * The callback ignores which permissions were granted, so the picker opens after the dialog
     * either way.
     */
    private val requestPerm =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Open the picker regardless of the grant result
            openFilePicker()
        }

    companion object {
        /**
         * Use-case tag sent with every upload made from handleUris.
         */
        private const val USE_CASE_DEFAULT_VALUE = "support-ticket-attachment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRaiseTicketBinding.inflate(inflater, container, false)
        // The arguments are read each time the view is created, so a recreated view gets the same
        // preset values.
        ticketType = arguments?.getString("ticket_type")
        imageUri = arguments?.getParcelable("image_uri")
        origin = arguments?.getString("origin") ?: SupportTicketOrigin.SUPPORT_PAGE.value
        metricId = arguments?.getString("metric_id")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initListeners()
        initSubscribers()
        setupDateTimePicker()
        // Runs only when a type was passed in. Otherwise the subject field keeps its layout
        // defaults until the user picks a type through tvTicketType.
        if (!ticketType.isNullOrEmpty()) {
            binding.tvTicketType.text = ticketType
            // The argument is uppercased before the match, so "issue" and "ISSUE" take the same
            // branch.
            when (ticketType?.uppercase()) {
                IssueType.ISSUE.type -> {
                    // For issues the subject becomes a read-only dropdown: typing is disabled, and
                    // a tap opens the issue menu, whose chosen title becomes the subject text.
                    binding.subjectInput.apply {
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_chevron_down,
                            0
                        )
                        isCursorVisible = false
                        isFocusable = false
                        hint = "Please select your issue"
                        isFocusableInTouchMode = false
                        inputType = InputType.TYPE_NULL
                        setOnClickListener {
                            showMenuIssues(it, R.menu.menu_issue_type)
                        }
                    }
                    // Only issues need a time window, so both pickers appear here and are hidden
                    // in the other branch.
                    binding.apply {
                        startDateTimePicker.visibility = View.VISIBLE
                        endDateTimePicker.visibility = View.VISIBLE
                    }
                }

                else -> {
                    // Restores a typeable subject and clears the click listener, so taps no longer
                    // open the issue menu.
                    binding.subjectInput.apply {
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                        isCursorVisible = true
                        hint = "Feedback subject"
                        isFocusable = true
                        isFocusableInTouchMode = true
                        isLongClickable = true
                        inputType = InputType.TYPE_CLASS_TEXT
                        setOnClickListener(null)
                    }
                    binding.apply {
                        startDateTimePicker.visibility = View.GONE
                        endDateTimePicker.visibility = View.GONE
                    }
                }
            }
        }
        binding.startDateTimePicker.title = "Start Time"
        binding.endDateTimePicker.title = "End Time"
        // The argument is removed before the upload starts, so a later view recreation from the
        // same arguments does not upload the image a second time.
        imageUri?.let {
            arguments?.remove("image_uri")
            handleUris(listOf(it))
        }
        initUI()
    }

    private fun initUI() {
        binding.toolbar.tvTitle.text = getString(R.string.lbl_new_ticket)
    }

    /**
     * Popup for switching the ticket type. It applies the same two layouts as onViewCreated, and
     * it also clears the subject, because a subject chosen for one type does not carry over to the
     * other.
     */
    private fun showMenu(v: View, @MenuRes menuRes: Int) {
        val context = context ?: return
        val popup = PopupMenu(context, v)
        popup.menuInflater.inflate(menuRes, popup.menu)
        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            binding.tvTicketType.text = menuItem.title
            when (menuItem.title.toString().uppercase()) {
                IssueType.ISSUE.type -> {
                    binding.subjectInput.apply {
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_chevron_down,
                            0
                        )
                        isCursorVisible = false
                        hint = "Please select your issue"
                        isFocusable = false
                        isFocusableInTouchMode = false
                        inputType = InputType.TYPE_NULL
                        setOnClickListener {
                            showMenuIssues(it, R.menu.menu_issue_type)
                        }
                    }
                    binding.subjectInput.setText("")
                    binding.apply {
                        startDateTimePicker.visibility = View.VISIBLE
                        endDateTimePicker.visibility = View.VISIBLE
                    }
                }

                else -> {
                    binding.subjectInput.setText("")
                    binding.subjectInput.apply {
                        setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                        isCursorVisible = true
                        hint = "Feedback title"
                        isFocusable = true
                        isFocusableInTouchMode = true
                        isLongClickable = true
                        inputType = InputType.TYPE_CLASS_TEXT
                        setOnClickListener(null)
                    }
                    binding.apply {
                        startDateTimePicker.visibility = View.GONE
                        endDateTimePicker.visibility = View.GONE
                    }
                }
            }
            // Returning true marks the menu click as handled.
            true
        }
        popup.show()
    }

    /**
     * Popup for the issue dropdown. The chosen item's title is written into the subject field as
     * its text.
     */
    private fun showMenuIssues(v: View, @MenuRes menuRes: Int) {
        val context = context ?: return
        val popup = PopupMenu(context, v)
        popup.menuInflater.inflate(menuRes, popup.menu)
        popup.setOnMenuItemClickListener { menuItem: MenuItem ->
            binding.subjectInput.setText(menuItem.title)
            true
        }
        popup.show()
    }

    /**
     * The default window is the last hour: start = now − 3,600,000 ms, end = now. Each
     * currentTimeMillis call reads the clock separately, so the helper and the view model can
     * differ by a few milliseconds.
     */
    private fun setupDateTimePicker() {
        context?.let {
            dateTimePickerHelper = DateTimePickerHelper(
                it, System.currentTimeMillis() - 3600000L, System.currentTimeMillis(), this
            )
        }
        // Seeds the view model with the same range. The submit handler later reads
        // startDateTimeInMillis and endDateTimeInMillis from it.
        viewModel.setTime(
            System.currentTimeMillis() - 3600000L,
            System.currentTimeMillis()
        )
    }

    private fun initListeners() {
        binding.apply {
            tvTicketType.setOnClickListener {
                showMenu(it, R.menu.menu_ticket_type)
            }
            btnAttachFile.setOnClickListener {
                askStoragePermissionAndPick()
            }
            toolbar.ivBack.setOnClickListener {
                // Closes the activity when this fragment is the only entry; otherwise it pops back
                // to the previous fragment.
                if (parentFragmentManager.backStackEntryCount == 0) activity?.finish()
                else parentFragmentManager.popBackStack()
            }
            submitButton.setOnClickListener {
                // Nothing is built or sent unless every check in checkFields passes.
                if (checkFields()) {
                    val ticketType = tvTicketType.text.toString()
                    // Only successfully uploaded attachments are sent. A success with no key
                    // becomes "", and a list with no value yet gives null.
                    val keys = viewModel.attachmentList.value?.filter {
                        it.status == AttachmentData.Status.SUCCESS
                    }?.map { it.preSignedUrl?.key ?: "" }
                    val ticketSubject = subjectInput.text.toString()
                    val ticketBody = bodyInput.text.toString()
                    // Any type other than ISSUE is sent as FEEDBACK. In practice checkFields has
                    // already rejected anything that is neither.
                    val type = if (ticketType.uppercase() == IssueType.ISSUE.type) {
                        IssueType.ISSUE.type
                    } else {
                        IssueType.FEEDBACK.type
                    }
                    // Example: an issue with metricId "m1" gives start_time, end_time and
                    // metric_id. Feedback with a blank metricId gives an empty map. An unset time
                    // value is written as the text "null".
                    val metadata: Map<String, String> = when (ticketType.uppercase()) {
                        IssueType.ISSUE.type -> {
                            buildMap {
                                this["start_time"] = viewModel.startDateTimeInMillis.value.toString()
                                this["end_time"] = viewModel.endDateTimeInMillis.value.toString()
                                if (metricId?.isNotBlank() == true)
                                    this["metric_id"] = metricId.toString()
                            }
                        }
                        else -> {
                            if (metricId?.isNotBlank() == true)
                                mapOf("metric_id" to metricId.toString())
                            else emptyMap()
                        }
                    }
                    val ticket = Ticket(
                        subject = ticketSubject,
                        body = ticketBody,
                        metadata = metadata,
                        attachmentPaths = keys,
                        type = type,
                        origin = origin
                    )
                    viewModel.raiseTicket(ticket)
                }
            }
            // Each picker takes a date callback and a time callback. The boolean tells the helper
            // whether it is editing the start (true) or the end (false).
            startDateTimePicker.setOnClick(
                {
                    dateTimePickerHelper.showDatePicker(true)
                },
                {
                    dateTimePickerHelper.showTimePicker(true)
                }
            )
            endDateTimePicker.setOnClick(
                {
                    dateTimePickerHelper.showDatePicker(false)
                },
                {
                    dateTimePickerHelper.showTimePicker(false)
                }
            )
        }
    }

    private fun initSubscribers() {
        viewModel.apply {
            // Every change to the list redraws all attachment slots. An empty list hides the whole
            // strip.
            attachmentList.observe(viewLifecycleOwner) { attachmentList ->
                if (attachmentList.isNotEmpty()) {
                    binding.llAttachmentFiles.show()
                    handleAttachmentList(attachmentList)
                } else binding.llAttachmentFiles.hide()
            }
            error.observe(viewLifecycleOwner) { error ->
                showError(error)
            }
            // The flag is reset to false before navigating, so a later re-observation of the same
            // value does not open the success screen again.
            ticketSubmitted.observe(viewLifecycleOwner) { shouldShowSuccess ->
                if (shouldShowSuccess == true) {
                    val ticketType = binding.tvTicketType.text.toString()
                    viewModel.ticketSubmitted.value = false
                    if (ticketType.uppercase() == IssueType.ISSUE.type) {
                        showSuccessScreen("Issue reported successfully")
                    } else {
                        showSuccessScreen("Feedback submitted successfully")
                    }
                }
            }
            startDate.observe(viewLifecycleOwner) { binding.startDateTimePicker.date = it }
            startTime.observe(viewLifecycleOwner) { binding.startDateTimePicker.time = it }
            endDate.observe(viewLifecycleOwner) { binding.endDateTimePicker.date = it }
            endTime.observe(viewLifecycleOwner) { binding.endDateTimePicker.time = it }
            // The toast appears whenever the value becomes false. checkFields repeats the same
            // check at submit time.
            isSubmitEnabled.observe(viewLifecycleOwner) {
                if (it == false) Toast.makeText(
                    context, "End time can't be before start time", Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The number of slots is fixed by the children of llAttachmentFiles. Example with 3 slots and
     * 5 attachments: slots 0 and 1 show items 0 and 1, and slot 2 summarises items 2–4. With 2
     * attachments, slot 2 stays hidden after the reset.
     */
    private fun handleAttachmentList(attachmentList: List<AttachmentData>) {
        val views = binding.llAttachmentFiles.children.map { LayoutAttachmentBinding.bind(it) }.toList()
        // All slots are reset first, so a slot with no matching attachment stays hidden and shows
        // none of its old state.
        views.forEach { existingImageBinding -> resetAttachmentView(existingImageBinding) }
        views.forEachIndexed { index, existingImageBinding ->
            existingImageBinding.ivCross.setOnClickListener {
                // The slot index is used as the list index, which matches for every slot except
                // the last, summary one.
                viewModel.removeAttachmentFromIndex(index)
            }
            // Slots beyond the end of the list are skipped and keep their reset state.
            val imageData = attachmentList.getOrNull(index) ?: return@forEachIndexed
            // The last slot summarises all remaining attachments
            if (index == views.lastIndex) setLastAttachmentData(existingImageBinding, attachmentList.subList(index, attachmentList.size))
            else setAttachmentData(existingImageBinding, imageData)
        }
    }

    /**
     * Draws a single attachment. SUCCESS adds nothing here, so the normal foreground set by
     * resetAttachmentView stays.
     */
    private fun setAttachmentData(binding: LayoutAttachmentBinding, data: AttachmentData) {
        val context = context ?: return
        binding.root.show()
        binding.sivImages.loadThumbnail(context, data.localUri)
        if (data.status == AttachmentData.Status.LOADING) {
            binding.sivImages.foreground = AppCompatResources.getDrawable(
                context,
                R.drawable.foreground_attachment_loading
            )
            binding.pbLoader.show()
        } else if (data.status == AttachmentData.Status.ERROR) {
            binding.sivImages.foreground = AppCompatResources.getDrawable(
                context, R.drawable.foreground_attachment_error
            )
            binding.tvErrorMessage.show()
            binding.tvErrorMessage.text = data.errorMessage
        }
    }

    /**
     * The success screen is added on top of this fragment, not put in its place, and it is not put
     * on the back stack.
     */
    private fun showSuccessScreen(message: String) {
        val fragment = SuccessFragment.newInstance(message)
        // The screen is removed synchronously with commitNow before the back logic runs, so that
        // logic sees the same stack as the toolbar back button.
        fragment.setDismissCallback {
            // Remove the success screen
            parentFragmentManager.beginTransaction().remove(fragment).commitNow()

            // Navigate back (pop stack or finish activity based on stack count)
            if (parentFragmentManager.backStackEntryCount == 0) activity?.finish()
            else parentFragmentManager.popBackStack()
        }
        parentFragmentManager.beginTransaction().setCustomAnimations(
            androidx.navigation.ui.R.anim.nav_default_enter_anim, // enter
            androidx.navigation.ui.R.anim.nav_default_pop_exit_anim, // exit
            androidx.navigation.ui.R.anim.nav_default_pop_enter_anim, // popEnter
            androidx.navigation.ui.R.anim.nav_default_pop_exit_anim  // popExit
        ).add(R.id.fragmentContainer, fragment).commit()
    }

    /**
     * Summary slot for the attachments from its index to the end. Priority is loading, then
     * errors, then a count. Example: three items with one error and none loading shows the failed
     * text with a count of 1.
     */
    private fun setLastAttachmentData(
        binding: LayoutAttachmentBinding, attachmentList: List<AttachmentData>
    ) {
        val context = context ?: return
        binding.root.show()
        // The cross is hidden because this slot stands for several attachments, so there is no
        // single index to remove.
        binding.ivCross.hide()
        val hasLoading = attachmentList.any { it.status == AttachmentData.Status.LOADING }
        // Lazy, so the errors are counted only when no attachment is loading.
        val errorCount by lazy { attachmentList.count { it.status == AttachmentData.Status.ERROR } }
        // last() never throws here, because the caller passes a subList that starts at an index
        // within the list.
        binding.sivImages.loadThumbnail(context, attachmentList.last().localUri)
        if (hasLoading) {
            binding.sivImages.foreground = AppCompatResources.getDrawable(
                context, R.drawable.foreground_attachment_loading
            )
            binding.pbLoader.show()
        } else if (errorCount > 0) {
            binding.sivImages.foreground = AppCompatResources.getDrawable(
                context, R.drawable.foreground_attachment_error
            )
            binding.tvErrorMessage.show()
            binding.tvErrorMessage.text = getString(R.string.lbl_more_failed_placeholder, errorCount)
        } else {
            binding.sivImages.foreground = AppCompatResources.getDrawable(
                context, R.drawable.foreground_attachment_loading
            )
            binding.tvImageCounter.show()
            binding.tvImageCounter.text =
                getString(R.string.lbl_image_counter_placeholder, attachmentList.size)
        }
    }

    /**
     * Returns a slot to its idle look and hides it. The set functions make it visible again.
     */
    private fun resetAttachmentView(binding: LayoutAttachmentBinding) {
        val context = context ?: return
        binding.sivImages.foreground = AppCompatResources.getDrawable(
            context, R.drawable.foreground_attachment_normal
        )
        binding.pbLoader.hide()
        binding.tvImageCounter.hide()
        binding.tvErrorMessage.hide()
        binding.root.hide()
    }

    /**
     * Checks run in order: empty subject or body, unknown type, uploads still loading, end before
     * start. The first failing check shows its toast and returns false.
     */
    private fun checkFields(): Boolean {
        val type = binding.tvTicketType.text.toString()
        return if (binding.subjectInput.text.isNullOrEmpty() || binding.bodyInput.text.isNullOrEmpty()) {
            Toast.makeText(
                context, "Please fill all the fields", Toast.LENGTH_SHORT
            ).show()
            false
        } else if (type.uppercase() != IssueType.ISSUE.type && type.uppercase() != IssueType.FEEDBACK.type) {
            Toast.makeText(
                context, "Please select ticket type", Toast.LENGTH_SHORT
            ).show()
            false
        } else if (viewModel.attachmentList.value?.any { it.status == AttachmentData.Status.LOADING } == true) {
            Toast.makeText(
                context, "Please wait while attach asset is uploading", Toast.LENGTH_SHORT
            ).show()
            false
        } else if (viewModel.isSubmitEnabled.value == false) {
            Toast.makeText(
                context, "End time can't be before start time", Toast.LENGTH_SHORT
            ).show()
            false
        } else true
    }

    /**
     * Only errors whose first flag is true are shown. The isAdded check skips the toast once the
     * fragment is detached.
     */
    private fun showError(error: Pair<Boolean, String>) {
        if (!error.first || !isAdded) return
        Toast.makeText(context, error.second, Toast.LENGTH_SHORT).show()
    }

    private fun askStoragePermissionAndPick() {
        val context = context ?: return
        // Android 13 and later use separate image and video permissions. Older versions ask for
        // READ_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val missing = buildList {
                if (ContextCompat
                        .checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                ) add(
                    Manifest.permission.READ_MEDIA_IMAGES
                )
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) add(
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            }
            // Requests only the permissions still missing. When none are missing, the picker opens
            // straight away.
            if (missing.isNotEmpty()) requestPerm.launch(missing.toTypedArray())
            else openFilePicker()
        } else {
            if (ContextCompat
                    .checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) requestPerm.launch(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
            else openFilePicker()
        }
    }

    private fun openFilePicker() {
        // Limits the picker to images, videos and PDFs.
        val mimeTypes = arrayOf("image/*", "video/*", "application/pdf")
        pickFiles.launch(mimeTypes)
    }

    /**
     * Each URI is uploaded on its own with its file, MIME type and size. file: URIs convert
     * directly; other schemes go through fromContentUriToFile.
     */
    private fun handleUris(localUri: List<Uri>) {
        val context = context ?: return
        localUri.forEach { uri ->
            val file = if (uri.scheme == ContentResolver.SCHEME_FILE) uri.toFile() else uri.fromContentUriToFile(requireContext())
            // An unknown MIME type is passed on as "default" rather than stopping the upload.
            val mimeType = getMimeType(context.contentResolver, uri)
            viewModel.uploadFile(
                file, uri, USE_CASE_DEFAULT_VALUE, mimeType, getFileSizeInMB(context.contentResolver, uri)
            )
        }
    }

    /**
     * The binding is cleared because the view is gone, while the fragment itself can outlive it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * DateTimePickerHelper callbacks are forwarded to the view model, which owns the chosen
     * window. The observers then update the picker fields.
     */
    override fun onDateSelected(isStartDate: Boolean, year: Int, month: Int, dayOfMonth: Int) {
        viewModel.onDateSelected(isStartDate, year, month, dayOfMonth)
    }

    override fun onTimeSelected(isStartDate: Boolean, hourOfDay: Int, minute: Int) {
        viewModel.onTimeSelected(isStartDate, hourOfDay, minute)
    }

}
