/*
 * Adapts a lambda to a LiveData Observer whose equality and hash follow the wrapped function. Two
 * wrappers around one lambda therefore match, for example when an observer is removed.
 */
package com.lanrivel.privacydefender.newUI.ui.usageDetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class UsageAccessFragmentObserverWrapper(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    
    override fun onChanged(value: Any?) {
        function(value)
    }
    
    override fun equals(other: Any?): Boolean {
        // Equality accepts any Observer that is also a FunctionAdapter with an equal delegate, not
        // only this class.
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }
    
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
    
    override fun getFunctionDelegate(): kotlin.Function<*> = function
}
