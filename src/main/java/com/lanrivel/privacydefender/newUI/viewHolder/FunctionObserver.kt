/*
 * Adapts a (Long?) -> Unit lambda to a LiveData Observer and passes each value straight through.
 * Equality and hash come from the wrapped function, so two wrappers of the same lambda count as
 * the same observer.
 */
package com.lanrivel.privacydefender.newUI.viewHolder

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val function: (Long?) -> Unit,
) : Observer<Long?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Long?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
