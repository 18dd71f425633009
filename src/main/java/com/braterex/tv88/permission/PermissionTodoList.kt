/*
 * Supplies the permission arrays: required ones decide GRANTED, optional ones are only requested
 * along with them.
 */
package com.braterex.tv88.permission

interface PermissionTodoList {
    val requirePermissions:Array<String>
    val optionalPermissions:Array<String>
}
