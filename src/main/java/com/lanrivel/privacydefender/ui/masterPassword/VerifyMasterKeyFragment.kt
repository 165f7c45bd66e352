/*
 * Asks for the existing master key and, when the view model accepts it, resets the PIN status and
 * opens PIN creation in reset mode. The binding is inflated in onCreateView and the submit
 * listener is attached in onViewCreated. On any rejected input, the fragment shows a toast and
 * stays on screen.
 */
package com.lanrivel.privacydefender.ui.masterPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.viewModules.MasterPasswordViewModel
import app.binding.InputDialogBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyMasterKeyFragment : Fragment() {
    lateinit var binding: InputDialogBinding
    private val viewModel: MasterPasswordViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InputDialogBinding.inflate(layoutInflater)

        return binding.root
    }

    private fun setupListeners(){
        setupSubmitClick()
    }
    private fun setupSubmitClick() {
        binding.submitButton.setOnClickListener {
            val input = binding.inputField.text.toString()
            // Empty input stops here with a toast, so checkMasterKey is never called with an empty
            // string.
            if (input.isEmpty()) {
                Toast.makeText(requireActivity(), requireActivity().getString(R.string.err_pin_empty), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // checkMasterKey is called directly in the click handler, and its Boolean result alone
            // picks the branch.
            val isVerified = viewModel.checkMasterKey(input)
            if (isVerified) {
                // setPinStatus runs only after a successful check, before navigation.
                viewModel.setPinStatus()
                // A fixed "RESET" source is passed here, unlike the create flow, which forwards
                // viewModel.intentSource.
                findNavController().navigate(VerifyMasterKeyDirections.Companion.toCreatePin("RESET"))
            } else {
                Toast.makeText(requireActivity(),requireActivity().getString(R.string.pin_verification_failed), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because the binding already exists once onCreateView has
        // returned.
        setupListeners()
    }
}
