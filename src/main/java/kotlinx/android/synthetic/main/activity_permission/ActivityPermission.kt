/*
 * Binds the permission screen's title bar, eight PermissionItem rows and check button to Activity
 * and Fragment extension properties. Every view follows the same chain. A public Activity getter
 * and a public Fragment getter both cast the receiver to AndroidExtensionsBase and read a private
 * inline getter. That getter passes the receiver and the view's R.id to findViewByIdCached, with
 * the expected widget class as the type argument. Adding a view means adding all three pieces with
 * a matching id.
 */
package kotlinx.android.synthetic.main.activity_permission

import android.app.Activity
import android.widget.Button
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.PermissionItem

/**
 * The nullable type leaves every caller to handle the case where no view is returned.
 */
public val Activity.appTitle: AppTitle?
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * A Fragment that does not implement AndroidExtensionsBase makes this cast throw
 * ClassCastException, so these getters work only on fragments that do.
 */
public val Fragment.appTitle: AppTitle?
    get() = (this as AndroidExtensionsBase).appTitle

/**
 * The type argument must match the widget the layout declares for this id, since the getter's
 * return type is taken from it.
 */
private val 
        AndroidExtensionsBase.appTitle: AppTitle?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<AppTitle>(this, R.id.appTitle)

/**
 * Each PermissionItem row below repeats this pattern, changing only the property name and id. In
 * every case the property name is the same as the id name.
 */
public val Activity.permission_network: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_network

public val Fragment.permission_network: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_network

private val 
        AndroidExtensionsBase.permission_network: PermissionItem?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<PermissionItem>(this, R.id.permission_network)

public val Activity.permission_location: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_location

public val Fragment.permission_location: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_location

private val 
        AndroidExtensionsBase.permission_location: PermissionItem?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<PermissionItem>(this, R.id.permission_location)

public val Activity.permission_bluetooth: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_bluetooth

public val Fragment.permission_bluetooth: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_bluetooth

private val 
        AndroidExtensionsBase.permission_bluetooth: PermissionItem?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<PermissionItem>(this, R.id.permission_bluetooth)

public val Activity.permission_notification: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_notification

public val Fragment.permission_notification: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_notification

private val 
        AndroidExtensionsBase.permission_notification: PermissionItem?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<PermissionItem>(this, R.id.permission_notification)

/**
 * Both the property and the R.id use permission_ignore_battery_optimization, so renaming the id in
 * the layout stops this reference from compiling until it is updated.
 */
public val Activity.permission_ignore_battery_optimization: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_ignore_battery_optimization

public val Fragment.permission_ignore_battery_optimization: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_ignore_battery_optimization

private val 
        AndroidExtensionsBase.permission_ignore_battery_optimization: PermissionItem?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<PermissionItem>(this, R.id.permission_ignore_battery_optimization)

public val Activity.permission_startup: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_startup

public val Fragment.permission_startup: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_startup

private val 
        AndroidExtensionsBase.permission_startup: PermissionItem?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<PermissionItem>(this, R.id.permission_startup)

public val Activity.permission_storage: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_storage

public val Fragment.permission_storage: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_storage

private val 
        AndroidExtensionsBase.permission_storage: PermissionItem?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<PermissionItem>(this, R.id.permission_storage)

public val Activity.permission_camera: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_camera

public val Fragment.permission_camera: PermissionItem?
    get() = (this as AndroidExtensionsBase).permission_camera

private val 
        AndroidExtensionsBase.permission_camera: PermissionItem?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<PermissionItem>(this, R.id.permission_camera)

/**
 * This is the only Button accessor in the file, and its getters follow the same cast-and-delegate
 * chain as the PermissionItem rows.
 */
public val Activity.btn_check_permission: Button?
    get() = (this as AndroidExtensionsBase).btn_check_permission

public val Fragment.btn_check_permission: Button?
    get() = (this as AndroidExtensionsBase).btn_check_permission

/**
 * Inline getters are expanded at each use, so the Activity and Fragment getters above each end up
 * with a direct findViewByIdCached call on R.id.btn_check_permission.
 */
private val 
        AndroidExtensionsBase.btn_check_permission: Button?
    @Suppress("NOTHING_TO_INLINE")
    inline get() = findViewByIdCached<Button>(this, R.id.btn_check_permission)
