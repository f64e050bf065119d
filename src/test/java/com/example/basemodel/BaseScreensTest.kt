/*
 * Robolectric checks of the contracts the base screen classes keep. They cover the order in which
 * BaseActivity calls a subclass's hooks, a fragment sharing the activity's vm, an XPopup popup
 * showing and dismissing, and PermissionManager turning a result into one callback. They also
 * check that every layout inflates through its generated binding with no null field. HostActivity
 * records its hook calls and HostFragment does nothing, so each test sees only what the base
 * classes do. JUnit makes a new test instance for each test, so every test starts from its own
 * freshly set-up HostActivity.
 */
package com.example.basemodel

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.example.download.databinding.ActivityFiringBinding
import com.example.download.plugin.R
import com.example.download.plugin.databinding.PopWifiBinding
import com.example.download.plugin.dialog.WelcomePop
import com.example.util.PrivacyUtils
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class HostActivity : BaseActivity<BaseViewModel, ActivityFiringBinding>() {
    val calls = mutableListOf<String>()
    /**
     * Records "binding" when the base class asks for the binding, so the order of the hook calls
     * can be asserted.
     */
    override fun getViewBinding() = ActivityFiringBinding.inflate(layoutInflater).also { calls += "binding" }
    override fun doInit() {
        // root.parent is non-null only once the binding's view has been added to a view tree, so
        // "init shown=true" shows that doInit runs after the content is set.
        calls += "init shown=" + (binding.root.parent != null)
    }
    override fun doListener() {
        calls += "listener"
    }
}

class HostFragment : BaseFragment<BaseViewModel, PopWifiBinding>() {
    /**
     * The binding is inflated without attaching it to container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup) = PopWifiBinding.inflate(inflater)
    override fun initView() {}
    override fun doListener() {}
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseScreensTest {
    private val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @Test
    fun activityBindsThenInitsThenListens_andItsPagesShareItsViewModel() {
        // setup() takes the activity through create, start and resume, so all three hooks have
        // run, and in exactly this order.
        assertEquals(listOf("binding", "init shown=true", "listener"), activity.calls)
        val page = HostFragment()
        // commitNow runs the transaction at once, so the fragment has been created and attached
        // before the assertions.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // assertSame needs the very same instance, not an equal one; vm!! fails the test if the
        // activity has none.
        assertSame(activity.vm!!, page.vm)
        assertNotNull(page.binding.tvConfirm)
    }

    @Test
    fun popupShowsOverTheScreenAndLeavesOnDismiss() {
        var agreed = false
        // Outside dismissal is turned off, so the later click on the popup's own view must leave
        // it showing.
        val pop = XPopup.Builder(activity).dismissOnTouchOutside(false)
            .asCustom(WelcomePop(activity) { agreed = true }).show()
        // isShow is XPopup's own state, and isShown is the View's visibility within an attached
        // window; both must hold.
        assertTrue(pop.isShow && pop.isShown)
        pop.performClick()
        assertTrue(pop.isShow)
        // The agree button is found through the activity, which proves the popup's content sits in
        // the activity's view tree. The click must run the lambda, store consent and dismiss the
        // popup.
        activity.findViewById<android.view.View>(R.id.tv_agree)!!.performClick()
        assertTrue(agreed && PrivacyUtils.isAgree())
        assertFalse(pop.isShow)
        // Showing the popup again and dismissing it at once must also leave it hidden, so the
        // popup can be reused after it has been dismissed.
        pop.show().dismiss()
        assertFalse(pop.isShow)
    }

    @Test
    fun permissionRequestAnswersFromTheResult() {
        val answers = mutableListOf<String>()
        val callback = object : PermissionCallback {
            override fun onGranted() { answers += "granted" }
            override fun onDenied() { answers += "denied" }
            override fun onNeverAskAgain(permissions: List<String>) { answers += "never $permissions" }
        }
        val camera = Manifest.permission.CAMERA
        // The system takes one request per activity at a time, so each answer gets its own screen.
        fun answer(result: Int, rationale: Boolean) {
            val screen = Robolectric.buildActivity(HostActivity::class.java).setup().get()
            // The rationale flag decides what a denial means: with a rationale it is an ordinary
            // denial, without one it is a denial with never ask again.
            shadowOf(screen.packageManager).setShouldShowRequestPermissionRationale(camera, rationale)
            PermissionManager.request(screen, listOf(camera), callback)
            // The request went to the system through the activity, and lastRequestedPermission
            // exposes its request code and permission list.
            val asked = shadowOf(screen).lastRequestedPermission
            assertEquals(listOf(camera), asked.requestedPermissions.toList())
            // Feeds the answer back under the same request code, as the system does after its
            // dialog.
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(result))
        }
        // A denial with a rationale gives onDenied. A denial without one gives onNeverAskAgain
        // with the list. A grant gives onGranted whatever the flag says.
        answer(PackageManager.PERMISSION_DENIED, true)
        answer(PackageManager.PERMISSION_DENIED, false)
        answer(PackageManager.PERMISSION_GRANTED, false)
        assertEquals(listOf("denied", "never [$camera]", "granted"), answers)
    }

    @Test
    fun everyLayoutInflatesThroughItsBindingWithEveryView() {
        // Covers every layout in the plugin's R.layout plus activity_firing from the app module.
        val bindings = (R.layout::class.java.fields.map { "com.example.download.plugin" to it.name } +
            ("com.example.download" to "activity_firing")).mapNotNull { (pkg, layout) ->
            val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) }
            // The name is built the way data binding builds it; pop_wifi becomes PopWifi and then
            // PopWifiBinding. A layout with no such class is dropped by mapNotNull.
            runCatching { Class.forName("$pkg.databinding.${name}Binding") }.getOrNull()
        }
        // The count is pinned at 32, so any layout gaining or losing a binding class changes it
        // and fails the test.
        assertEquals(32, bindings.size)
        for (type in bindings) {
            // Calls the static inflate(LayoutInflater) of each binding class, with no parent view.
            val binding = type.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, activity.layoutInflater) as ViewDataBinding
            // Every declared field must be non-null after inflation, and the failure message names
            // it as Type.field.
            for (field in type.declaredFields) assertNotNull(type.simpleName + "." + field.name, field.get(binding))
        }
    }
}
