/*
 * Adapts a Kotlin function to a LiveData Observer and passes each changed value straight to it.
 */
package com.lanrivel.privacydefender.newUI.ui.insecureTraffic

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate() = function
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Equality compares function delegates, so two wrappers around the same function match, and
     * hashCode uses that function to stay consistent.
     */
    override fun equals(other: Any?) =
        other is Observer<*> &&
                other is FunctionAdapter &&
                function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
