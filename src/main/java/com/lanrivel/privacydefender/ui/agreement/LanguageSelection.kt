/*
 * Lets the user pick an app language from a radio group and apply it. On creation, a coroutine
 * loads the saved choice from the view model, checks the matching button and shows the name in the
 * subtitle. Each check change rewrites selectedLanguage and the subtitle. Confirm reads the
 * subtitle, stores the choice, sends a request, applies the language and closes the screen; back
 * just closes it.
 */
package com.lanrivel.privacydefender.ui.agreement

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.lanrivel.privacydefender.R
import com.lanrivel.privacydefender.network.response.LanguageRequest
import com.lanrivel.privacydefender.utils.Language
import com.lanrivel.privacydefender.viewModules.IntroAndInitializationViewModule
import app.binding.RadioGroupBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils.setAppLanguage

class LanguageSelection : androidx.appcompat.app.AppCompatActivity() {
    private lateinit var binding: RadioGroupBinding
    private val viewModel by viewModel<IntroAndInitializationViewModule>()
    /**
     * Holds the language name shown in the subtitle. It keeps this default until init replaces it
     * with the stored value.
     */
    var selectedLanguage: String = "English"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RadioGroupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    private fun setupViews() {
        with(binding) {
            // Matches against localized string resources. If the stored text matches none of them,
            // no button is checked, but the subtitle still shows the text.
            when (selectedLanguage) {
                getString(R.string.english) -> option2.isChecked = true
                getString(R.string.french) -> option3.isChecked = true
                getString(R.string.german) -> option4.isChecked = true
                getString(R.string.italian) -> option6.isChecked = true
                getString(R.string.portuguese) -> option9.isChecked = true
                getString(R.string.spanish) -> option10.isChecked = true
                getString(R.string.chinese) -> option1.isChecked = true
                getString(R.string.thai) -> option11.isChecked = true
                getString(R.string.korean) -> option8.isChecked = true
                getString(R.string.japanese) -> option7.isChecked = true
                getString(R.string.indonesian) -> option5.isChecked = true
                getString(R.string.turkish) -> option12.isChecked = true
            }
        }
        binding.subtitle.text = selectedLanguage

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onLanguageChecked(group, checkedId)
        }

        binding.button.setOnClickListener {
            onConfirmClicked(it)
        }

        binding.header.backButton.setOnClickListener {
            onCancelClicked(it)
        }

    }


    private fun init() {
        lifecycleScope.launch {
            binding.header.headerText.text = getString(R.string.CHNAGE_LANGUAGE)
            // The stored value is turned into a string. setupViews runs only after this line, so
            // the pre-checked button reflects the saved choice rather than the default.
            selectedLanguage = viewModel.getLanguageSelection().toString()
            setupViews()
        }
    }

    private fun onLanguageChecked(group: RadioGroup, checkedId: Int) {
        //Check which radio button is checked
        val selectedId = binding.radioGroup.checkedRadioButtonId

        // option2 is not in this list. When option2, or no button, is checked, the lookup gets
        // null and the name falls back to R.string.English.
        val radioButtons = listOf(
            binding.option3, binding.option4, binding.option7,
            binding.option10, binding.option9, binding.option8,
            binding.option1, binding.option11, binding.option6,
            binding.option5, binding.option12
        )

        val checkedRadioButton = radioButtons.firstOrNull {
            it.id == selectedId
        }

        selectedLanguage = checkedRadioButton?.let { it.text.toString() } ?: getString(R.string.English)
        binding.subtitle.text = selectedLanguage
    }

    private fun onConfirmClicked(v: View) {
        // Uses the subtitle rather than selectedLanguage. The two stay equal because every place
        // that sets one also sets the other.
        val language = binding.subtitle.text.toString()
        changeLanguage(language)
        finish()
    }

    private fun onCancelClicked(v: View) {
        finish()
    }

    private fun changeLanguage(language: String) {
        lifecycleScope.launch {
            val reqModelClass = LanguageRequest(
                event_key = 23,
                lang = Language.valueOf(language).code,
                timestamp = System.currentTimeMillis()
            )

            // Inside one coroutine, these calls run in order: the selection is saved, then the
            // request is sent, then the locale is applied.
            viewModel.updateLanguageSelection(language)
            viewModel.changeLanguage(reqModelClass)

            setAppLanguage(this@LanguageSelection, applicationContext, language)
        }
    }
}
