/*
 * Shows a PIN lock screen and, when the view model's fingerprint setting is on, a biometric
 * prompt. Both unlock paths run the same steps: the biometric success callback and the view
 * model's navigateToNext hook each update the shared static flags on ControlService and close the
 * whole task. onCreate inflates the binding, hands it the view model, calls init() to start
 * observing PIN progress and possibly open the prompt, and then installs navigateToNext. The
 * header label comes from viewModel.pinStatus, and some of its states are reset here after being
 * shown once.
 */
package com.lanrivel.privacydefender.ui.appLock.lockScreen

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.binding.LockScreenBinding
import app.service.ControlService
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.data.PinStatus
import com.lanrivel.privacydefender.viewModules.LockScreenViewModel
import java.util.concurrent.Executor
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LockScreenActivity : AppCompatActivity() {

    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo
    private lateinit var binding : LockScreenBinding

    private val viewModel: LockScreenViewModel by viewModel()

    /**
     * The main executor makes every callback below run on the UI thread, so the toasts and finish
     * calls need no thread switching.
     */
    private fun biometricAuth() {

        executor = ContextCompat.getMainExecutor(this)

        val biometricCallBack: BiometricPrompt.AuthenticationCallback = object :
            BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)

                Toast.makeText(
                    applicationContext, "Authentication error: $errString", Toast.LENGTH_SHORT
                ).show()
            }

            // This fires when a biometric is read but not recognised; the prompt stays open for
            // another try, whereas onAuthenticationError ends the session.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()

                Toast.makeText(
                    applicationContext, "Authentication failed", Toast.LENGTH_SHORT
                ).show()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                // If the ask-once status is true, ControlService is disabled before running is
                // set; finish followed by finishAffinity closes this activity and every activity
                // below it in the same task.
                lifecycleScope.launch {
                    if (viewModel.getAskOnceStatus()){
                        ControlService.enabled = false
                    }
                    ControlService.running = true
                    finish()
                    finishAffinity()
                }
            }
        }
        biometricPrompt = BiometricPrompt(this, executor, biometricCallBack)
        promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle("Biometric login for my app")
            .setSubtitle("Log in using your biometric credential")
            .setNegativeButtonText("Use account password").build()

        biometricPrompt.authenticate(promptInfo)

    }

    /**
     * Both WRONG_PIN and PIN_NOT_MATCHED are one-shot. The wrong-PIN text is shown and the status
     * is moved back to NORMAL or CONFIRM_PIN, so the next redraw shows the regular prompt again.
     */
    private fun updatePinDisplay() {

        when(viewModel.pinStatus) {

            PinStatus.SET_PIN -> {
                binding.labelTen.text = getString(R.string.set_new_pin)
                binding.labelTwo.visibility = View.GONE
            }
            PinStatus.NORMAL -> {
                binding.labelTen.text = getString(R.string.pin_lock)
                binding.labelTwo.visibility = View.GONE
            }
            PinStatus.WRONG_PIN -> {
                binding.labelTen.setText(R.string.wrong_pin)
                binding.labelTwo.visibility = View.GONE
                viewModel.pinStatus = PinStatus.NORMAL
            }
            PinStatus.CONFIRM_PIN -> {
                binding.labelTen.text = getString(R.string.confirm)
                binding.labelTwo.visibility = View.GONE
            }
            PinStatus.PIN_NOT_MATCHED -> {
                binding.labelTen.setText(R.string.wrong_pin)
                viewModel.pinStatus = PinStatus.CONFIRM_PIN
                binding.labelTwo.visibility = View.GONE
            }
            // SETUP_COMPLETED and ALL_CLEAR leave the header text as it was and only hide
            // labelTwo.
            PinStatus.SETUP_COMPLETED -> {
                binding.labelTwo.visibility = View.GONE

            }
            PinStatus.ALL_CLEAR -> {
                binding.labelTwo.visibility = View.GONE

            }
            else -> {}
        }

    }

    /**
     * count is the index of the last entered digit. For count 2, dots 0..2 are filled and 3..5 are
     * outlined. For -1 the first loop is skipped and all six are outlined. For 6 or more nothing
     * is redrawn. pinButtonIds must hold at least six ids.
     */
    private fun updatePinImages() {

        updatePinDisplay()

        // The display is refreshed on each emission so that one-shot statuses are shown and then
        // reset in step with the dots.
        viewModel.pinMessage.observe(this) { count ->
            updatePinDisplay()
            if (count < 6) {
                if (count >= 0) {

                        for (i in 0..count) {
                            val cl = binding.root.findViewById<ImageView>(viewModel.pinButtonIds[i])

                            cl.setImageDrawable(
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.circle_filled
                                )
                            )
                        }

                }

                for (j in count + 1..5) {
                    val cl = binding.root.findViewById<ImageView>(viewModel.pinButtonIds[j])
                    cl.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.circle_outline_bg
                        )
                    )
                }
            }
        }

    }

    private fun init() {

        updatePinImages()

        // The fingerprint setting is read inside lifecycleScope, so the prompt opens only after
        // that lookup returns and not synchronously in onCreate.
        lifecycleScope.launch {
            if (viewModel.getFingerprintStatus()) {
                biometricAuth()
            }
        }

    }

    // Back navigation is disabled while the lock screen is shown.
    override fun onBackPressed() {
        return
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         binding = LockScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewModel = viewModel
        init()

        // This repeats the biometric success path, so both unlock routes leave ControlService in
        // the same state; a change to one needs the same change in the other.
        viewModel.navigateToNext = {
            lifecycleScope.launch {
                if (viewModel.getAskOnceStatus()){
                    ControlService.enabled = false
                }
                ControlService.running = true
                finish()
                finishAffinity()
            }
        }

    }

    override fun onStart() {
        // Passing zero for both animations makes the lock screen appear with no transition.
        overridePendingTransition(0, 0)
        super.onStart()
    }
}
