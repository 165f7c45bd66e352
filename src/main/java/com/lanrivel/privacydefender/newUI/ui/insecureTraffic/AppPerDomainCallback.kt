/*
 * Wraps a no-argument callback in a lambda that forwards every call to it.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

fun AppPerDomainCallback(callback: () -> Unit): () -> Unit = { callback.invoke() }
