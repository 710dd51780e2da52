/*
 * Shows a success page with a message and an animated tick, then calls a dismiss callback.
 * newInstance stores the message in the fragment arguments, and onCreate reads it back.
 * onViewCreated sets the text, posts the tick animation on the main looper for 200 ms later, and
 * posts the callback for 2000 ms later.
 */
package com.application.continuex.features.activity_logging

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import com.application.continuex.R

class SuccessFragment : Fragment() {

    private var dismissCallback: (() -> Unit)? = null
    private var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, the message is empty and the text view shows
        // nothing.
        message = arguments?.getString(ARG_MESSAGE) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.saved_successfully_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val successMessageTextView = view.findViewById<TextView>(R.id.successMessage)!!
        successMessageTextView.text = message

        val checkmarkView = view.findViewById<ImageView>(R.id.check)!!
        // mutate() gives this view its own drawable state, so starting the animation does not
        // change other users of the same resource.
        val avd =
            AppCompatResources.getDrawable(requireContext(), R.drawable.tick_animation)
                ?.mutate()
        checkmarkView.setImageDrawable(avd)

        val delay = 200L
        // Start animation after the animation delay
        Handler(Looper.getMainLooper()).postDelayed({
            // The is-check also covers a null drawable; in that case nothing animates.
            if (avd is Animatable) {
                avd.start()
            }
        }, delay)

        // Invoke the dismiss callback after 2 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // The callback is read when the timer fires, so one set after the view exists still
            // runs; if none is set, nothing happens.
            dismissCallback?.invoke()
        }, 2000)
    }

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    companion object {
        private const val ARG_MESSAGE = "arg_message"

        fun newInstance(message: String): SuccessFragment {
            val fragment = SuccessFragment()
            val args = Bundle().apply {
                putString(ARG_MESSAGE, message)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
