/*
 * Lets the user enter an OTP, passes it to the view model for verification and reacts to the view
 * model's state flow. The click listener in setupViews starts a request, and observeAPIState turns
 * each emitted state into UI changes. Loading shows an overlay and errors show a toast. Success
 * stores a subscription flag in shared preferences, sets an analytics user property and returns to
 * the previous screen.
 */
package com.lanrivel.privacydefender.newUI.ui.optVerification

import analytics.FirebaseAnalyticsProvider
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.response.ApiResultState
import com.lanrivel.privacydefender.viewModules.OTPVerificationViewModel
import firebase.AppHost
import app.binding.SearchBarBinding
import app.utils.hide
import app.utils.show
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OTPVerificationFragment : Fragment() {

   private val viewModel by viewModel<OTPVerificationViewModel>()
    private val sharedPrefs by inject<SharedPreferences>()

    lateinit var binding: SearchBarBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated without a parent container; the binding's root becomes the fragment's view and
        // is used by every later step.
        binding = SearchBarBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeAPIState()
    }
    private fun setupViews(){
        binding.includeSearch.titleText.text = getString(R.string.enter_the_otp)
        binding.includeSearch.icon.setOnClickListener {
            findNavController().popBackStack()
        }


        binding.button.setOnClickListener {
            val otpText = binding.input.text.toString()
            // Only inputs of four or more characters reach the view model: "123" shows the toast,
            // while "1234" calls verifyOTP.
            if (otpText.length > 3) {
                viewModel.verifyOTP(otpText)
            }else{
                Toast.makeText(context,"Please enter Valid OTP",Toast.LENGTH_SHORT).show()
            }
        }

    }
    private fun observeAPIState() {
        // Collection runs in the fragment's lifecycleScope, so it keeps receiving states until the
        // fragment itself is destroyed.
        lifecycleScope.launch {
            viewModel.state.collect{
                when(it){
                    is ApiResultState.Error -> { Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        binding.loadingLayout.hide()
                    }
                    is ApiResultState.Loading -> {
                        binding.loadingLayout.show()

                    }
                    is ApiResultState.Success ->{
                        Toast.makeText(requireContext(), it.data, Toast.LENGTH_SHORT).show()

                        // The editor's apply writes the flag asynchronously, so navigation does
                        // not wait for the disk write.
                        sharedPrefs.edit().apply { putBoolean("IS_SUBSCRIBED_USING_OTP",true)}.apply()
                        logUserId()
                        findNavController().popBackStack()
                    }
                    else -> {
                        binding.loadingLayout.hide()

                    }
                }
            }

        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    private fun logUserId() {
        // Defaults to -1 when USER_ID was never stored, so the analytics property is then the
        // string "-1".
        val userId = sharedPrefs.getInt("USER_ID",-1)
        FirebaseAnalyticsProvider.getAnalytics(AppHost).setUserProperty("userId", userId.toString())
    }
}
