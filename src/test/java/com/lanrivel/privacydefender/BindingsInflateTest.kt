/*
 * Inflates each generated binding class of app.binding under Robolectric and asserts that every
 * view field it exposes is set, recursing into the bindings of included layouts. Plain bindings
 * are found by listing class files on the test class path and are built through their static
 * inflate, or through bind on their layout found by name. Five data-binding layouts go through
 * DataBindingUtil instead, which checks that the mapper picks the expected class and that no
 * binding stays pending.
 */
package com.lanrivel.privacydefender

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.ActivityPinBindingImpl
import app.binding.ImportMenuBindingImpl
import app.binding.ListScreenBinding2
import app.binding.LockScreenBindingImpl
import app.binding.VaultListBindingImpl
import java.io.File
import java.lang.reflect.Modifier
import app.binding.MainDrawerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Every binding of app.binding inflates its layout and finds each view it holds, down its includes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {
    /**
     * The app theme wraps the context so that theme attributes in the layouts resolve during
     * inflation.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_PrivacyDefender))

    @Test fun everyBindingInflatesWithAllItsViews() {
        val dir = File(javaClass.classLoader!!.getResource("app/binding")!!.toURI())
        // Inner classes, whose file names contain '$', are skipped.
        val classes = dir.list()!!.filter { it.endsWith(".class") && '$' !in it }
            .map { Class.forName("app.binding." + it.removeSuffix(".class")) }
        // Keeps an empty or wrong directory from passing the loop with nothing checked.
        assertTrue(classes.size > 50)
        // main_drawer holds the nav host fragment, which inflates only in its activity (MainActivityV4's tests)
        for (c in classes.filter { !ViewDataBinding::class.java.isAssignableFrom(it) && it != MainDrawerBinding::class.java }) {
            val inflate = c.methods.firstOrNull {
                it.name == "inflate" && Modifier.isStatic(it.modifiers) &&
                    it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java))
            }
            val binding = if (inflate != null) inflate.invoke(null, inflater, null, false) else {
                // a layout reached through <include>: its name is the class name in snake case, less "Binding"
                val name = c.simpleName.replace("Binding", "").replace(Regex("(?<=.)([A-Z])"), "_$1").lowercase()
                val layout = inflater.context.resources.getIdentifier(name, "layout", inflater.context.packageName)
                // getIdentifier returns 0 when no layout has that name.
                assertTrue("no layout $name", layout != 0)
                c.getMethod("bind", View::class.java).invoke(null, inflater.inflate(layout, null))
            }
            checkViews(binding!!, c.simpleName)
        }
        // the data-binding layouts, inflated as their bindings' inflate does, through the app's mapper
        for ((layout, impl) in listOf(R.layout.vault_detail_fragment to VaultListBindingImpl::class.java,
                R.layout.security_vault_fragment to ListScreenBinding2::class.java,
                R.layout.activity_lock_screen to LockScreenBindingImpl::class.java,
                R.layout.fragment_create_pin to ActivityPinBindingImpl::class.java,
                R.layout.dialog_import_menu to ImportMenuBindingImpl::class.java)) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false)
            // Confirms that the app's data-binding mapper maps this layout to exactly this
            // implementation class.
            assertEquals(impl, binding.javaClass)
            // Running the main looper lets the scheduled bindings execute, after which none may
            // remain pending.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(binding.hasPendingBindings())
            checkViews(binding, impl.simpleName)
        }
    }

    private fun checkViews(binding: Any, path: String) {
        for (f in binding.javaClass.fields) {
            // Skips static fields and fields whose type is neither an android class nor an
            // app.binding class; && binds before ||, so the type test applies only to instance
            // fields.
            if (Modifier.isStatic(f.modifiers) || !f.type.name.startsWith("android") && f.type.`package`?.name != "app.binding") continue
            val value = f.get(binding)
            assertNotNull("$path.${f.name}", value)
            // A field that is itself a binding, from an include, is checked recursively, and the
            // dotted path names the field chain in any failure message.
            if (value!!.javaClass.`package`?.name == "app.binding") checkViews(value, "$path.${f.name}")
        }
    }
}
