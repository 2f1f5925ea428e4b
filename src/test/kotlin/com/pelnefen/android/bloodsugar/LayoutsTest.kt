/*
 * Inflates each layout under src/main/res/layout with the app theme and checks it against the R.id
 * references found in that layout's accessor sources. accessorViews turns those sources into an
 * id-to-class map by regex. The test then finds each id in the inflated tree and checks the view's
 * type. Problems are gathered in a list instead of failing at once, so one run reports every
 * missing view, wrong class or failed inflation in a single assertion at the end.
 */
package com.pelnefen.android.bloodsugar

import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Inflates every layout of src/main/res in the app theme and checks that each view named by the
 * layout's accessors (kotlinx/android/synthetic/main/<layout>) is there with the declared class.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    /**
     * A relative path, resolved against the working directory, so the test must run from the
     * directory that holds src/.
     */
    private val accessorRoot = File("src/main/java/kotlinx/android/synthetic/main")

    /** (id, class name) pairs of one layout's accessor files. */
    private fun accessorViews(layout: String): Map<String, String> {
        // If several files of one layout name the same id, the file walked last sets its class.
        val pairs = mutableMapOf<String, String>()
        // Each file has its block and line comments removed before any regex runs, so a
        // commented-out R.id reference is not counted.
        File(accessorRoot, layout).walk().filter { it.isFile }.forEach { file ->
            val text = file.readText().replace(Regex("(?s)/\\*.*?\\*/"), "").replace(Regex("//[^\n]*"), "")
            // Maps a simple name to the full import, e.g. "import android.widget.TextView" gives
            // TextView to android.widget.TextView; for a repeated simple name, the last import
            // wins.
            val imports = Regex("(?m)^import\\s+([\\w.]+)").findAll(text)
                .associate { it.groupValues[1].substringAfterLast('.') to it.groupValues[1] }
            // one top-level declaration per chunk
            for (chunk in text.split(Regex("\n(?=[^\\s}])"))) {
                for (m in Regex("R\\.id\\.(\\w+)").findAll(chunk)) {
                    // Tries three sources in turn: a cast right after the reference, as in
                    // "R.id.title) as TextView"; then any findViewById type argument in the chunk;
                    // then the declared type of the chunk's first val or fun. If none matches, it
                    // uses "View".
                    val cls = Regex("^\\)\\s*as\\s+([\\w.]+)").find(chunk.substring(m.range.last + 1))?.groupValues?.get(1)
                        ?: Regex("findViewById\\w*\\s*<([\\w.]+)>").find(chunk)?.groupValues?.get(1)
                        ?: Regex("(?:val|fun)\\s+[\\w.]+(?:\\(\\))?\\s*:\\s*([\\w.]+)").find(chunk)?.groupValues?.get(1)
                        ?: "View"
                    // A name with a dot is kept as written; a simple name that was not imported,
                    // including the "View" default, becomes android.view.View, so the check only
                    // asks for some View.
                    pairs[m.groupValues[1]] = imports[cls] ?: if ('.' in cls) cls else "android.view.View"
                }
            }
        }
        // A layout with no accessor files gives an empty map, and then only its inflation is
        // checked.
        return pairs
    }

    @Test
    fun everyLayoutHoldsItsAccessorViews() {
        val app = RuntimeEnvironment.getApplication()
        // Applies AppTheme so that theme attributes used in the layouts resolve during inflation.
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val appLayouts = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.toSet()
        val failures = mutableListOf<String>()
        var checked = 0
        // R.layout also holds library layouts; only the app's own names are kept, and sorting
        // keeps the failure order stable.
        for (field in R.layout::class.java.fields.filter { it.name in appLayouts }.sortedBy { it.name }) {
            val root: View = try {
                // Passing a parent with attach false lets the root's layout attributes take effect
                // without adding the view anywhere.
                inflater.inflate(field.getInt(null), FrameLayout(context), false)
            } catch (e: Throwable) {
                // Reports the innermost cause of the inflation error.
                failures += "${field.name}: inflate failed: ${generateSequence(e) { it.cause }.last()}"
                continue
            }
            for ((id, className) in accessorViews(field.name)) {
                // Ids are looked up by name at run time because they come from source text, not
                // from R.id.
                val view = root.findViewById<View>(app.resources.getIdentifier(id, "id", app.packageName))
                val cls = try { Class.forName(className) } catch (e: Throwable) { null }
                when {
                    view == null -> failures += "${field.name}: no view $id"
                    // The order matters: a missing view is reported before a class that cannot be
                    // loaded, and only a present view of a loaded class is type-checked.
                    cls == null -> failures += "${field.name}: $id: no class $className"
                    !cls.isInstance(view) -> failures += "${field.name}: $id is ${view.javaClass.name}, not $className"
                    else -> checked++
                }
            }
        }
        println("LayoutsTest: $checked views checked in ${appLayouts.size} layouts")
        // The message starts with the problem count and then gives one line per problem.
        assertTrue(failures.joinToString("\n", "${failures.size} problems:\n"), failures.isEmpty())
    }
}
