/*
 * Keeps the answer as two pieces of state: the picked option ids and the typed text per option id.
 * Every row is rebuilt from that state. bind replaces the state with a saved response, render
 * draws it, a tap changes it through changed, and every change is pushed to onResponseUpdated as
 * copies. bind may run before the view exists; render then returns early and onViewCreated draws
 * later.
 */
package com.application.continuex.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import com.application.continuex.databinding.FragmentQuestionBinding
import com.application.continuex.databinding.OnboardingOptionMultipleBinding
import com.application.continuex.databinding.OnboardingOptionOtherBinding
import com.application.continuex.databinding.OnboardingOptionRadioBinding

/**
 * Shows the first question of a page as radio rows (single choice) or check rows (multiple
 * choice), plus a text field under an "other" option, and reports every change of the answer.
 */
class QuestionFragment : Fragment() {

    /**
     * Receives the question id, the picked ids and the typed text after every tap and every
     * keystroke.
     */
    var onResponseUpdated: ((String, Set<String>, Map<String, String>) -> Unit)? = null
    private var binding: FragmentQuestionBinding? = null
    private var page: Page? = null
    /**
     * Insertion-ordered, so the reported set lists options in the order they were picked.
     */
    private val selected = linkedSetOf<String>()
    private val textInputs = mutableMapOf<String, String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentQuestionBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        render()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun bind(page: Page, response: QuestionResponse?) {
        this.page = page
        selected.clear()
        response?.let { selected.addAll(it.selectedOptions) }
        textInputs.clear()
        response?.let { textInputs.putAll(it.textInputs) }
        render()
    }

    private fun render() {
        val binding = binding ?: return
        // Only the first question of the page is drawn, and a page with no questions draws
        // nothing.
        val question = page?.questions?.firstOrNull() ?: return
        binding.tvQuestion.text = question.title
        binding.tvQuestionSubtitle.text = question.subtitle
        binding.tvQuestionSubtitle.isVisible = !question.subtitle.isNullOrEmpty()
        // Rows are rebuilt from scratch each time, so checked states always come from selected.
        binding.questionContainer.removeAllViews()
        val inflater = layoutInflater
        val single = question.type == BioscopeOnboardingActivity.SINGLE_CHOICE
        // Options without an id are skipped, since the id keys both selected and textInputs.
        question.options.orEmpty().forEach { option ->
            val id = option.id ?: return@forEach
            if (single) {
                val row = OnboardingOptionRadioBinding.inflate(inflater, binding.questionContainer, true)
                row.tvOptionText.text = option.text
                row.btnRadio.isChecked = id in selected
                // The radio ignores taps itself, so only the row listener changes the selection.
                row.btnRadio.isClickable = false
                row.root.setOnClickListener {
                    selected.clear()
                    selected.add(id)
                    changed(question)
                }
            } else {
                val row = OnboardingOptionMultipleBinding.inflate(inflater, binding.questionContainer, true)
                row.tvOptionText.text = option.text
                row.btnCheckbox.isChecked = id in selected
                row.btnCheckbox.isClickable = false
                row.root.setOnClickListener {
                    val max = question.maxSelections
                    // A tap on a picked option removes it; otherwise the option is added only
                    // while below maxSelections. For example, with a max of 2 and two options
                    // picked, a third tap adds nothing, though the answer is still reported and
                    // redrawn.
                    if (!selected.remove(id) && (max == null || selected.size < max)) selected.add(id)
                    changed(question)
                }
                val withOther = question.type == BioscopeOnboardingActivity.MULTIPLE_CHOICE_WITH_OTHER
                // The text field appears just under the other option, only for the with-other type
                // and only while that option is picked.
                if (withOther && option.isOther == true && id in selected) {
                    val other = OnboardingOptionOtherBinding.inflate(inflater, binding.questionContainer, true)
                    // The saved text is set before the listener is attached, so restoring it does
                    // not report a change.
                    other.tvOptionText.setText(textInputs[id])
                    other.tvOptionText.doOnTextChanged { text, _, _, _ ->
                        textInputs[id] = text?.toString().orEmpty()
                        // Typing reports without calling render, so the field is not rebuilt under
                        // the user's cursor.
                        report(question)
                    }
                }
            }
        }
    }

    private fun changed(question: Question) {
        // Text typed under an option that is no longer picked is dropped with it.
        textInputs.keys.retainAll(selected)
        report(question)
        // The redraw comes after the report so that the checks and the other field follow the new
        // selection.
        render()
    }

    private fun report(question: Question) {
        // New set and map copies are passed, so later taps do not alter what the receiver holds.
        onResponseUpdated?.invoke(question.id.orEmpty(), selected.toSet(), textInputs.toMap())
    }
}
