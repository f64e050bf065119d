/*
 * Screens extend BaseActivity, which builds their view model and view binding in onCreate and then
 * calls the subclass hooks. createViewModel finds the view model class by reflection on the
 * screen's superclass and asks ViewModelProvider for the owner's instance.
 */
package com.example.basemodel

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Screen base: onCreate makes [vm] (the type named by the first type argument), sets
 * [getViewBinding]'s root as the content, then runs [doInit] and [doListener].
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    var vm: VM? = null
        private set

    abstract fun getViewBinding(): VB

    abstract fun doInit()

    abstract fun doListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is made before the binding, so both are ready when doInit runs.
        vm = createViewModel(this)
        binding = getViewBinding()
        setContentView(binding.root)
        doInit()
        doListener()
    }
}

/**
 * The view model of the class named by the first type argument of this screen's superclass,
 * kept by [owner]; an activity and its fragments that pass the activity share one instance.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : ViewModel> Any.createViewModel(owner: ViewModelStoreOwner): VM? {
    // For DeviceActivity : BaseActivity<BaseViewModel, ActivityDeviceBinding>, type is
    // BaseViewModel. If the direct superclass has no type arguments, or the first argument is not
    // a plain class, the result is null and vm stays null.
    val type = (javaClass.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull()
    return (type as? Class<VM>)?.let { ViewModelProvider(owner).get(it) }
}
