/*
 * Drives a six-dot PIN entry screen from PinViewModel and offers biometric unlock where the device
 * supports it. onCreateView passes the navigation argument intentSource to the view model and
 * installs the navigateToNext callback. onViewCreated then wires the observers. Each
 * cursorPosition change re-renders the subtitle and visibility from viewModel.pinStatus and
 * repaints the dots. A successful biometric check runs the same navigateToNext callback and then
 * vaultInitialization. Fingerprint availability is checked in a coroutine and decides whether
 * deleteButton, the biometric trigger, is shown.
 */
package com.lanrivel.privacydefender.ui.pin

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.data.PinStatus
import com.lanrivel.privacydefender.viewModules.PinViewModel
import app.binding.ActivityPinBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.Executor

class CreatePinFragment : Fragment() {

    lateinit var binding: ActivityPinBinding

    private val viewModel by viewModel<PinViewModel>()

    lateinit var executor: Executor

    lateinit var biometricPrompt: BiometricPrompt

    lateinit var promptInfo: BiometricPrompt.PromptInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityPinBinding.inflate(layoutInflater)

        // Get and pass the intent source to the ViewModel
        arguments?.let {
            val args = CreatePinFragmentArgs.fromBundle(it)
            // The navigateToNext closure below reads intentSource when it is called, not when it
            // is created, so a later change to the view model's value still picks the route.
            viewModel.intentSource = args.intentSource
        }

        binding.viewModel = viewModel

        // Navigation to the next screen, chosen by the intent source
        viewModel.navigateToNext = {
            // Check if we're still on the CreatePinFragment before navigating
            if (findNavController().currentDestination?.id == R.id.CreatePinFragment) {
                // "VAULT" leads to setupAction and "APP_LOCK" leads to resetAction. Any other
                // value, including null when no arguments were passed, pops back.
                if (viewModel.intentSource == "VAULT") {
                    findNavController().navigate(CreatePinFragmentDirections.actions.setupAction())
                } else if (viewModel.intentSource == "APP_LOCK") {
                    findNavController().navigate(CreatePinFragmentDirections.actions.resetAction())
                } else {
                    // Otherwise go back
                    findNavController().popBackStack()
                }
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    /**
     * Builds a fresh prompt on every tap. The main executor makes the callbacks run on the UI
     * thread, so they can show toasts and navigate. A negative button text is required when device
     * credentials are not allowed.
     */
    private fun authenticateWithBiometrics() {
        executor = ContextCompat.getMainExecutor(requireContext())
        biometricPrompt = BiometricPrompt(this, executor, object :
            BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                Toast.makeText(context, "Authentication error: $errString", Toast.LENGTH_SHORT).show()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // Navigation is requested before vaultInitialization starts, so the screen can
                // change while initialization is still running.
                viewModel.navigateToNext()
                viewModel.vaultInitialization()
            }

            // Called for each rejected finger while the prompt stays open. Only
            // onAuthenticationError ends the prompt.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Toast.makeText(context, "Authentication failed", Toast.LENGTH_SHORT).show()
            }
        })

        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_prompt_title))
            .setSubtitle(getString(R.string.biometric_prompt_subtitle))
            .setNegativeButtonText(getString(R.string.cancel))
            .build()

        biometricPrompt.authenticate(promptInfo)
    }

    private fun setupObservers() {
        observePinState()
        bindClickListeners()
        observeFingerprintStatus()
    }

    private fun bindClickListeners() {
        binding.labelText.setOnClickListener {
            findNavController().navigate(CreatePinFragmentDirections.actions.homeAction())
        }
        binding.deleteButton.setOnClickListener { authenticateWithBiometrics() }
    }

    /**
     * Maps pinStatus to the subtitle and the visibility of the label and biometric button.
     * PIN_NOT_MATCHED and WRONG_PIN rewrite pinStatus after showing their message. That message
     * therefore lasts only until the next cursor change, which renders CONFIRM_PIN or NORMAL
     * instead.
     */
    private fun updateUiForStatus() {
        when (viewModel.pinStatus) {
            PinStatus.SET_PIN -> {
                binding.subtitleText.text = getString(R.string.set_pin)
                binding.labelText.visibility = View.GONE
                binding.deleteButton.visibility = View.GONE
            }
            PinStatus.CONFIRM_PIN -> {
                binding.subtitleText.text = getString(R.string.confirm_pin)
                binding.labelText.visibility = View.GONE
                binding.deleteButton.visibility = View.GONE
            }
            PinStatus.PIN_NOT_MATCHED -> {
                binding.subtitleText.text = getString(R.string.pin_do_not_match)
                viewModel.pinStatus = PinStatus.CONFIRM_PIN
                binding.labelText.visibility = View.GONE
                binding.deleteButton.visibility = View.GONE
            }
            PinStatus.NORMAL -> {
                // Each of these branches launches a new availability check, so the button's
                // visibility is set asynchronously after this render returns.
                observeFingerprintStatus()
                binding.subtitleText.text = getString(R.string.enter_pin)
                binding.labelText.visibility = View.VISIBLE
            }
            PinStatus.SETUP_COMPLETED -> {
                observeFingerprintStatus()
                binding.labelText.visibility = View.VISIBLE
            }
            PinStatus.WRONG_PIN -> {
                observeFingerprintStatus()
                binding.subtitleText.text = getString(R.string.pin_do_not_match)
                binding.subtitleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.coral))
                binding.subtitleText.typeface = Typeface.DEFAULT_BOLD
                binding.labelText.visibility = View.VISIBLE
                viewModel.pinStatus = PinStatus.NORMAL
            }
            PinStatus.ALL_CLEAR -> {
                observeFingerprintStatus()
                binding.labelText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Renders once right away so the first status shows before any cursor value arrives, then
     * renders again on every change.
     */
    private fun observePinState() {
        updateUiForStatus()
        viewModel.cursorPosition.observe(viewLifecycleOwner) {
            updateUiForStatus()
            // The cursor value is the index of the last filled dot. For example, 2 fills dots 0 to
            // 2 and blanks dots 3 to 5, and -1 blanks all six. Values of 6 or more leave the dots
            // unchanged. buttonIds must hold at least six ids.
            if (it < 6) {
                for (i in 0..it) {
                    val buttonView = binding.root.findViewById<ImageView>(viewModel.buttonIds[i])
                    buttonView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.actual_circle_white))
                }

                for (i in it + 1 until 6) {
                    val buttonView = binding.root.findViewById<ImageView>(viewModel.buttonIds[i])
                    buttonView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.blank_cisrle))
                }
            }
        }
    }

    private fun observeFingerprintStatus() {
        // Uses the fragment's lifecycleScope, not the view's, and launches one coroutine per call.
        // If several checks overlap, the one that finishes last sets the visibility.
        lifecycleScope.launch {
            val fingerPrintStatus = viewModel.fingerPrintStatus()
            if (fingerPrintStatus) {
                binding.deleteButton.visibility = View.VISIBLE
            } else {
                binding.deleteButton.visibility = View.GONE
            }
        }
    }
}
