/*
 * Declares an empty class that has no properties or behavior.
 */
package com.pelnefen.android.bloodsugar.jsInterface.bean

class Patientbloodofflinedatedata
