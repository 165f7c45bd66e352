/*
 * Asserts that resource ids the code writes as literal numbers still equal the values in the
 * generated R, and that one literal id still resolves to its expected entry name.
 */
package com.lanrivel.privacydefender

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ids the code names by number (R$id.java, layout literals) keep their values in the generated R. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {
    @Test fun pinnedIdsKeepTheirValues() {
        val res = RuntimeEnvironment.getApplication().resources
        assertEquals(0x7f0a0102, R.id.btn_resolve)
        // Looked up in reverse, from number to entry name.
        assertEquals("usageRecycler", res.getResourceEntryName(0x7f0a04a3))
        assertEquals(0x7f0d005b, R.layout.fragment_create_pin)
    }
}
