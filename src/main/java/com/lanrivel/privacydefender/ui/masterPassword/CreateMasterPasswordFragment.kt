/*
 * Collects a new master password, submits it through the shared view model and then moves on to
 * PIN creation. onCreateView inflates the binding, copies the navigation argument into
 * viewModel.intentSource and, if a key is already set, navigates onward straight away.
 * onViewCreated then wires the text watchers and click listeners. Those listeners mirror typed
 * text into the view model's backupKey and pinInput fields. They also gate the confirmation field
 * and submit button on the password's checks.
 */
package com.lanrivel.privacydefender.ui.masterPassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.viewModules.MasterPasswordViewModel
import app.binding.FormScrollBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateMasterPasswordFragment : Fragment() {
    lateinit var binding: FormScrollBinding
   private val viewModel: MasterPasswordViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here, before onViewCreated, because every listener set up
        // later reads it.
        binding= FormScrollBinding.inflate(layoutInflater)
        arguments?.let {
            val args = CreateMasterPasswordFragmentArgs.fromBundle(it)
            // Stored on the view model so navigateNext can forward it; with no arguments the view
            // model keeps whatever value it already holds.
            viewModel.intentSource = args.intentSource
        }

        // Skip creation when a master key already exists
        runBlocking {
            // runBlocking holds the calling thread until isKeySet returns, so the skip decision is
            // made before the view is returned.
            if(viewModel.isKeySet()){
                navigateNext()
            }
        }
        return binding.root
    }

    fun setupSubmitListener(){
        binding.submitButton.setOnClickListener {
            // Needs a non-empty password equal to its confirmation; for example "Abcdefg1" against
            // "Abcdefg2" sets the mismatch error instead of saving.
            if(binding.password.text.toString().isNotEmpty() && binding.password.text.toString()==binding.confirmPassword.text.toString()){
                // Inside the coroutine the steps run in order, so navigateNext happens only after
                // saveMasterKey returns.
                lifecycleScope.launch {
                    val masterKey = binding.password.text.toString()
                    viewModel.saveMasterKey(masterKey)
                    navigateNext()
                }
            }else{
                binding.confirmLayout.error = getString(R.string.Password_do_not_match)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startInit()
    }

    fun setupTextWatchers(){
        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.backupKey = s.toString()
                // Four checks each drive one checkbox: more than 7 characters, a digit, a
                // lowercase letter and an uppercase letter. "Passw0rd" (8 chars) passes all four,
                // while "password" fails the digit and uppercase checks.
                binding.rememberCheck.isChecked = s.toString().length>7
                binding.showCheck.isChecked =  s.toString().matches(".*\\d.*".toRegex())
                binding.agreeCheck.isChecked = s.toString().matches(".*[a-z].*".toRegex())
                binding.termsCheck.isChecked = s.toString().matches(".*[A-Z].*".toRegex())
                // Runs on every password edit, so a password that stops meeting all four checks
                // disables the confirmation field again.
                if(binding.rememberCheck.isChecked && binding.showCheck.isChecked && binding.agreeCheck.isChecked && binding.termsCheck.isChecked){
                    binding.confirmLayout.isEnabled = true
                    binding.confirmPassword.isEnabled = true
                }else{
                    binding.confirmLayout.isEnabled = false
                    binding.confirmPassword.isEnabled = false
                }
            }

        })
        binding.confirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.pinInput = s.toString()
                // This watcher fires only on confirmation edits, so a later password change does
                // not hide the button; the submit click repeats the equality check for that case.
                if (binding.password.text.toString() == binding.confirmPassword.text.toString()) {
                    binding.submitButton.visibility = View.VISIBLE
                    binding.confirmLayout.isErrorEnabled = false

                } else {
                    binding.submitButton.visibility = View.GONE
                    binding.confirmLayout.error = getString(R.string.Password_do_not_match)
                }

            }

        })
    }

    private fun startInit(){
        lifecycleScope.launch {
            setupTextWatchers()
            setupSubmitListener()
            binding.avatar.setOnClickListener {
                findNavController().navigateUp()
            }
        }
    }



    private fun navigateNext(){
        // The destination receives intentSource read from the view model at the moment of
        // navigation.
        findNavController().navigate(CreateMasterPasswordDirections.Companion.toCreatePin(viewModel.intentSource))
    }
}
