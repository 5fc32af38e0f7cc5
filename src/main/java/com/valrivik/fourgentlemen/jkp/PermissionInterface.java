/*
 * Callbacks a screen implements so permission-requesting code can ask which permissions to request
 * and under which request code, and can report the outcome.
 */
package com.valrivik.fourgentlemen.jkp;

public interface PermissionInterface {
    /** 返回当前页面 需要申请与设置的权限 */
    String[] getPermissions();

    /** 返回当前页面权限申请与设置的请求码 */
    int getPermissionsRequestCode();

    /** 获取权限成功 */
    void requestPermissionsSuccess();

    /** 获取权限失败 */
    void requestPermissionsFail();
}
