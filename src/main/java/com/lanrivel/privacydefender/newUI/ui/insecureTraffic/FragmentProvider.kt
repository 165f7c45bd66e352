/*
 * Returns a lambda that always yields the fragment captured at creation.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import androidx.fragment.app.Fragment

fun FragmentProvider(fragment: Fragment): () -> Fragment = { fragment }
