/*
 * Exposes widgets inside a View as nullable extension properties, each of which calls findViewById
 * with one R.id value and casts the match to the expected widget class. Nothing is cached, so
 * every read searches the receiver's subtree again; code that uses a widget often can keep the
 * result in a local.
 */
package kotlinx.android.synthetic.main.activity_permission.view

import android.view.View
import android.widget.Button
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.AppTitle
import com.pelnefen.android.bloodsugar.view.PermissionItem

/**
 * Yields null when neither the receiver nor any descendant has this id. A view with the id but of
 * another class makes the `as AppTitle?` cast throw ClassCastException instead of returning null.
 */
public val View.appTitle: AppTitle?
    get() = findViewById(R.id.appTitle) as AppTitle?

public val View.permission_network: PermissionItem?
    get() = findViewById(R.id.permission_network) as PermissionItem?

public val View.permission_location: PermissionItem?
    get() = findViewById(R.id.permission_location) as PermissionItem?

public val View.permission_bluetooth: PermissionItem?
    get() = findViewById(R.id.permission_bluetooth) as PermissionItem?

public val View.permission_notification: PermissionItem?
    get() = findViewById(R.id.permission_notification) as PermissionItem?

public val View.permission_ignore_battery_optimization: PermissionItem?
    get() = findViewById(R.id.permission_ignore_battery_optimization) as PermissionItem?

public val View.permission_startup: PermissionItem?
    get() = findViewById(R.id.permission_startup) as PermissionItem?

public val View.permission_storage: PermissionItem?
    get() = findViewById(R.id.permission_storage) as PermissionItem?

public val View.permission_camera: PermissionItem?
    get() = findViewById(R.id.permission_camera) as PermissionItem?

public val View.btn_check_permission: Button?
    get() = findViewById(R.id.btn_check_permission) as Button?
