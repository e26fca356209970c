/*
 * Inflates every ViewBinding class of this package under Robolectric with the app theme and
 * gathers each failure's cause chain, so one assertion names every layout that does not fit its
 * binding.
 */
package rs.nis.snnp.mobile.common.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rs.nis.snnp.mobile.common.R
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Every layout inflated through its binding class: bind() looks up each view the binding names and
 * casts it, so a missing view, a wrong view type or a broken <include> fails here.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {

    private val pkg = LayoutBindingsTest::class.java.`package`!!.name

    /** The binding classes compiled into this package. */
    private fun bindingClasses(): List<Class<*>> {
        // Each classpath root holding this package's folder is scanned; File(toURI) needs a file
        // URL, so classes inside a jar would throw here.
        val dirs = LayoutBindingsTest::class.java.classLoader!!.getResources(pkg.replace('.', '/')).toList()
        return dirs.flatMap { File(it.toURI()).list()!!.toList() }.filter { it.endsWith("Binding.class") }.distinct().sorted()
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
    }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val classes = bindingClasses()
        // Guards against a scan that finds nothing and passes with no failures.
        assertTrue("binding classes not found", classes.size > 70)

        val failures = classes.mapNotNull { cls ->
            try {
                // The static inflate(LayoutInflater) is called with no receiver; only errors it
                // throws come wrapped in InvocationTargetException, and a missing method fails the
                // test at once.
                cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                null
            } catch (e: InvocationTargetException) {
                "${cls.simpleName}: ${generateSequence(e.targetException) { it.cause }.joinToString(" <- ")}"
            }
        }
        assertEquals("layouts that do not fit their binding:\n" + failures.joinToString("\n"), emptyList<String>(), failures)
    }
}
