/*
 * Gives any Activity or Fragment typed access to the views of the personal info screen, with one
 * read-only extension property per view ID. Each public property casts its receiver to
 * AndroidExtensionsBase and reads a private inline property on that type. That property hands the
 * receiver and an R.id constant to findViewByIdCached. Nothing is stored in this file, so every
 * read repeats that call. The views come in rows, each an AutoRelativeLayout container, an
 * ImageView and a value view (a TextView, or the CircleImageView in the avatar row). The package
 * path matches the synthetic-view import form, so callers import these names the way they would
 * import layout synthetics.
 */
package kotlinx.android.synthetic.main.activity_personal_info

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import com.pelnefen.android.bloodsugar.R
import com.pelnefen.android.bloodsugar.view.CircleImageView
import com.zhy.autolayout.AutoRelativeLayout

/**
 * Private and inline, so its body is copied into the two public getters below and never exists as
 * a separate accessor. The receiver is passed to findViewByIdCached explicitly along with the ID,
 * and the declared AutoRelativeLayout type is the type that call is expected to produce.
 */
private inline val AndroidExtensionsBase.ar_personal_avatar: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_avatar)

/**
 * The `as` cast is checked only at run time. An Activity that does not implement
 * AndroidExtensionsBase throws ClassCastException on the first read of this property, before any
 * lookup happens. The same holds for every Activity getter in this file.
 */
val Activity.ar_personal_avatar: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_avatar

/**
 * Fragment twin of the getter above. It forwards to the same private property and the same ID, so
 * a Fragment must also implement AndroidExtensionsBase or the cast fails when the property is
 * read.
 */
val Fragment.ar_personal_avatar: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_avatar


/**
 * Same three-property shape as the avatar container, typed here as ImageView. Only the ID and the
 * declared type change from one group to the next, so adding a view means copying one group and
 * changing both in all three properties.
 */
private inline val AndroidExtensionsBase.iv_personal_you: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you)

val Activity.iv_personal_you: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you

val Fragment.iv_personal_you: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you


/**
 * The avatar view is typed as the app's own CircleImageView rather than a platform widget, so
 * callers can use its members directly without casting.
 */
private inline val AndroidExtensionsBase.ci_personal: CircleImageView
    get() = findViewByIdCached(this, R.id.ci_personal)

/**
 * After inlining, the Activity and Fragment getters for one ID compile to the same cast and
 * lookup. They differ only in which static receiver type they accept.
 */
val Activity.ci_personal: CircleImageView
    get() = (this as AndroidExtensionsBase).ci_personal

val Fragment.ci_personal: CircleImageView
    get() = (this as AndroidExtensionsBase).ci_personal


/**
 * The full-name row starts here, and the later rows keep its order: the AutoRelativeLayout
 * container, then an iv_personal_you ImageView with a number suffix, then the TextView for the
 * value.
 */
private inline val AndroidExtensionsBase.ar_personal_fullName: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_fullName)

val Activity.ar_personal_fullName: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_fullName

val Fragment.ar_personal_fullName: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_fullName


private inline val AndroidExtensionsBase.iv_personal_you2: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you2)

val Activity.iv_personal_you2: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you2

val Fragment.iv_personal_you2: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you2


/**
 * Extension properties cannot have a backing field, so this getter keeps no reference to the view.
 * Whether repeated reads reuse a view found earlier depends only on findViewByIdCached.
 */
private inline val AndroidExtensionsBase.tv_personal_name: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_name)

/**
 * Inside an Activity, once this file's properties are imported, callers write plain
 * tv_personal_name with no receiver, because the Activity is the implicit this.
 */
val Activity.tv_personal_name: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_name

val Fragment.tv_personal_name: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_name


private inline val AndroidExtensionsBase.ar_personal_gender: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_gender)

val Activity.ar_personal_gender: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_gender

val Fragment.ar_personal_gender: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_gender


private inline val AndroidExtensionsBase.iv_personal_you3: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you3)

val Activity.iv_personal_you3: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you3

val Fragment.iv_personal_you3: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you3


private inline val AndroidExtensionsBase.tv_personal_gender: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_gender)

val Activity.tv_personal_gender: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_gender

val Fragment.tv_personal_gender: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_gender


/**
 * Like every getter here, this one declares a non-null type, so callers use the result directly
 * without null checks.
 */
private inline val AndroidExtensionsBase.ar_personal_birth: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_birth)

val Activity.ar_personal_birth: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_birth

val Fragment.ar_personal_birth: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_birth


private inline val AndroidExtensionsBase.iv_personal_you4: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you4)

val Activity.iv_personal_you4: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you4

val Fragment.iv_personal_you4: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you4


private inline val AndroidExtensionsBase.tv_personal_dateOfBirth: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_dateOfBirth)

val Activity.tv_personal_dateOfBirth: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_dateOfBirth

val Fragment.tv_personal_dateOfBirth: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_dateOfBirth


private inline val AndroidExtensionsBase.ar_personal_height: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_height)

val Activity.ar_personal_height: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_height

val Fragment.ar_personal_height: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_height


private inline val AndroidExtensionsBase.iv_personal_you5: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you5)

val Activity.iv_personal_you5: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you5

val Fragment.iv_personal_you5: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you5


private inline val AndroidExtensionsBase.tv_personal_height: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_height)

val Activity.tv_personal_height: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_height

val Fragment.tv_personal_height: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_height


private inline val AndroidExtensionsBase.ar_personal_weight: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_weight)

val Activity.ar_personal_weight: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_weight

val Fragment.ar_personal_weight: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_weight


private inline val AndroidExtensionsBase.iv_personal_you6: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you6)

val Activity.iv_personal_you6: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you6

val Fragment.iv_personal_you6: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you6


/**
 * Nothing in this file reads, formats or converts the text a TextView shows. Any value displayed
 * here is set by whoever calls the getter.
 */
private inline val AndroidExtensionsBase.tv_personal_weight: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_weight)

val Activity.tv_personal_weight: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_weight

val Fragment.tv_personal_weight: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_weight


private inline val AndroidExtensionsBase.ar_personal_lifestyle: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_lifestyle)

val Activity.ar_personal_lifestyle: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_lifestyle

val Fragment.ar_personal_lifestyle: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_lifestyle


private inline val AndroidExtensionsBase.iv_personal_you7: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you7)

val Activity.iv_personal_you7: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you7

val Fragment.iv_personal_you7: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you7


private inline val AndroidExtensionsBase.tv_personal_lifestyle: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_lifestyle)

val Activity.tv_personal_lifestyle: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_lifestyle

val Fragment.tv_personal_lifestyle: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_lifestyle


private inline val AndroidExtensionsBase.ar_personal_diseasetype: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_diseasetype)

/**
 * R.id.ar_personal_diseasetype is a constant from the app's generated R class. If that ID is
 * renamed or removed from the layout, this file stops compiling instead of failing at run time.
 */
val Activity.ar_personal_diseasetype: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_diseasetype

val Fragment.ar_personal_diseasetype: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_diseasetype


private inline val AndroidExtensionsBase.iv_personal_you8: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you8)

val Activity.iv_personal_you8: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you8

val Fragment.iv_personal_you8: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you8


private inline val AndroidExtensionsBase.tv_personal_diseasetype: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_diseasetype)

val Activity.tv_personal_diseasetype: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_diseasetype

val Fragment.tv_personal_diseasetype: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_diseasetype


private inline val AndroidExtensionsBase.ar_personal_pregnant: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_pregnant)

val Activity.ar_personal_pregnant: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_pregnant

val Fragment.ar_personal_pregnant: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_pregnant


private inline val AndroidExtensionsBase.iv_personal_you9: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you9)

val Activity.iv_personal_you9: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you9

val Fragment.iv_personal_you9: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you9


private inline val AndroidExtensionsBase.tv_personal_pregnant: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_pregnant)

val Activity.tv_personal_pregnant: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_pregnant

val Fragment.tv_personal_pregnant: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_pregnant


private inline val AndroidExtensionsBase.ar_personal_familyhistory: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_familyhistory)

val Activity.ar_personal_familyhistory: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_familyhistory

val Fragment.ar_personal_familyhistory: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_familyhistory


private inline val AndroidExtensionsBase.iv_personal_you10: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you10)

val Activity.iv_personal_you10: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you10

val Fragment.iv_personal_you10: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you10


private inline val AndroidExtensionsBase.tv_personal_familyhistory: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_familyhistory)

val Activity.tv_personal_familyhistory: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_familyhistory

val Fragment.tv_personal_familyhistory: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_familyhistory


private inline val AndroidExtensionsBase.ar_personal_treatmentmethod: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_treatmentmethod)

val Activity.ar_personal_treatmentmethod: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_treatmentmethod

val Fragment.ar_personal_treatmentmethod: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_treatmentmethod


/**
 * This row's icon is iv_personal_you12 even though the row above uses you10. The you11 icon sits
 * in the isGiganticDelivery row further down, so the suffix numbers do not follow row order. Match
 * an icon to its row by its full ID, not by its number.
 */
private inline val AndroidExtensionsBase.iv_personal_you12: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you12)

val Activity.iv_personal_you12: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you12

val Fragment.iv_personal_you12: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you12


private inline val AndroidExtensionsBase.tv_personal_treatmentmethod: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_treatmentmethod)

val Activity.tv_personal_treatmentmethod: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_treatmentmethod

val Fragment.tv_personal_treatmentmethod: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_treatmentmethod


/**
 * The health report row has a container and an icon but no TextView property, unlike the rows
 * around it.
 */
private inline val AndroidExtensionsBase.ar_personal_healthReport: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_healthReport)

val Activity.ar_personal_healthReport: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_healthReport

val Fragment.ar_personal_healthReport: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_healthReport


/**
 * you13 belongs to the health report row. It is the last group before the rows whose names start
 * with is.
 */
private inline val AndroidExtensionsBase.iv_personal_you13: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you13)

val Activity.iv_personal_you13: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you13

val Fragment.iv_personal_you13: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you13


private inline val AndroidExtensionsBase.ar_personal_isGiganticDelivery: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_isGiganticDelivery)

val Activity.ar_personal_isGiganticDelivery: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_isGiganticDelivery

val Fragment.ar_personal_isGiganticDelivery: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_isGiganticDelivery


/**
 * The isGiganticDelivery row takes the you11 icon, which puts it out of numeric order with its
 * neighbours you13 and you14.
 */
private inline val AndroidExtensionsBase.iv_personal_you11: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you11)

val Activity.iv_personal_you11: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you11

val Fragment.iv_personal_you11: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you11


private inline val AndroidExtensionsBase.tv_personal_isGiganticDelivery: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_isGiganticDelivery)

val Activity.tv_personal_isGiganticDelivery: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_isGiganticDelivery

val Fragment.tv_personal_isGiganticDelivery: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_isGiganticDelivery


/**
 * R.id field names match resource names exactly, case included. The mixed-case ID here must be
 * spelled the same in the layout and in this lookup.
 */
private inline val AndroidExtensionsBase.ar_personal_isPolycysticOvarySyndrome: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_isPolycysticOvarySyndrome)

val Activity.ar_personal_isPolycysticOvarySyndrome: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_isPolycysticOvarySyndrome

val Fragment.ar_personal_isPolycysticOvarySyndrome: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_isPolycysticOvarySyndrome


private inline val AndroidExtensionsBase.iv_personal_you14: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you14)

val Activity.iv_personal_you14: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you14

val Fragment.iv_personal_you14: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you14


private inline val AndroidExtensionsBase.tv_personal_isPolycysticOvarySyndrome: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_isPolycysticOvarySyndrome)

val Activity.tv_personal_isPolycysticOvarySyndrome: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_isPolycysticOvarySyndrome

val Fragment.tv_personal_isPolycysticOvarySyndrome: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_isPolycysticOvarySyndrome


/**
 * GDM is used as it stands in the resource name. The same cast and lookup path applies as for
 * every other row.
 */
private inline val AndroidExtensionsBase.ar_personal_isGDMMedicalHistory: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_isGDMMedicalHistory)

val Activity.ar_personal_isGDMMedicalHistory: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_isGDMMedicalHistory

val Fragment.ar_personal_isGDMMedicalHistory: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_isGDMMedicalHistory


private inline val AndroidExtensionsBase.iv_personal_you15: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you15)

val Activity.iv_personal_you15: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you15

val Fragment.iv_personal_you15: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you15


private inline val AndroidExtensionsBase.tv_personal_isGDMMedicalHistory: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_isGDMMedicalHistory)

val Activity.tv_personal_isGDMMedicalHistory: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_isGDMMedicalHistory

val Fragment.tv_personal_isGDMMedicalHistory: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_isGDMMedicalHistory


/**
 * The hbA1C row is the last in the file and uses the you16 icon. Its lowercase h and capital C
 * must match the layout ID exactly.
 */
private inline val AndroidExtensionsBase.ar_personal_hbA1C: AutoRelativeLayout
    get() = findViewByIdCached(this, R.id.ar_personal_hbA1C)

val Activity.ar_personal_hbA1C: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_hbA1C

val Fragment.ar_personal_hbA1C: AutoRelativeLayout
    get() = (this as AndroidExtensionsBase).ar_personal_hbA1C


private inline val AndroidExtensionsBase.iv_personal_you16: ImageView
    get() = findViewByIdCached(this, R.id.iv_personal_you16)

val Activity.iv_personal_you16: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you16

val Fragment.iv_personal_you16: ImageView
    get() = (this as AndroidExtensionsBase).iv_personal_you16


/**
 * This is the last lookup in the file. As with the others, its Activity and Fragment getters below
 * share this one inlined body, so a change to how the lookup is called has to be repeated in every
 * private property.
 */
private inline val AndroidExtensionsBase.tv_personal_hbA1C: TextView
    get() = findViewByIdCached(this, R.id.tv_personal_hbA1C)

val Activity.tv_personal_hbA1C: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_hbA1C

val Fragment.tv_personal_hbA1C: TextView
    get() = (this as AndroidExtensionsBase).tv_personal_hbA1C
