/*
 * Inflates the rental-provider layout with the app theme and builds the binding classes directly
 * over the inflated root. It checks that the binding registers itself as the root's dataBinding
 * tag and exposes four distinct text views that start empty. It also checks that the navigation
 * view and toolbar are found. The night test uses the night qualifier so that the layout-night
 * resource is the one inflated.
 */
package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.quarebex.elbevex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class RentalPropertyBindingTest {
    private fun inflate() = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_ElbeVex)
    ).inflate(R.layout.fragment_claims_rental_provider, null)

    @Test
    fun bindsTheRentalLayoutsViews() {
        val root = inflate()
        // The binding is constructed over an already inflated root, with null as its first
        // argument, instead of going through DataBindingUtil.
        val binding = RentalPropertyBinding(null, root)
        binding.executePendingBindings()

        assertSame(binding, root.getTag(R.id.dataBinding))
        assertSame(root, binding.root)
        // the slots the binding reads are the layout's tagged views, in the layout's order
        val texts = listOf(binding.firstText, binding.secondText, binding.thirdText, binding.fourthText)
        // A set of size 4 proves that no two text slots point at the same view.
        assertEquals(4, texts.toSet().size)
        texts.forEach { assertEquals("", it.text.toString()) }
        assertNotNull(binding.navigationView)
        assertEquals("Rental provider", root.findViewById<TextView>(R.id.rp_title)!!.text.toString())
        assertNotNull(root.findViewById<Toolbar>(R.id.rentalToolbar))
    }

    @Test
    @Config(qualifiers = "night")
    fun nightLayoutCarriesItsOwnTag() {
        val root = inflate()
        // The root's tag names the night layout file, which shows that Robolectric picked the
        // night resource.
        assertEquals("layout-night/fragment_claims_rental_provider_0", root.tag)
        assertNotNull(RentalPropertyVariantBinding(null, root).navigationView)
    }
}
