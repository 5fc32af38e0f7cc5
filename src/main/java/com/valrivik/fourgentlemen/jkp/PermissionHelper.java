package com.valrivik.fourgentlemen.jkp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions a page lists in its PermissionInterface and reports the
 * outcome back to it.
 */
public class PermissionHelper {

    private Activity mActivity;
    private PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * 请求权限。Only the permissions not yet granted are asked for; when all are granted already
     * the success callback runs straight away.
     */
    public void requestPermissions() {
        String[] deniedPermissions = getDeniedPermissions(mPermissionInterface.getPermissions());
        if (deniedPermissions.length > 0) {
            ActivityCompat.requestPermissions(mActivity, deniedPermissions,
                    mPermissionInterface.getPermissionsRequestCode());
        } else {
            mPermissionInterface.requestPermissionsSuccess();
        }
    }

    /**
     * 处理权限申请结果。Returns true when the request code is this helper's and the result was
     * handled, false otherwise.
     */
    public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
            return false;
        }
        boolean isAllGranted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
        }
        if (isAllGranted) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            mPermissionInterface.requestPermissionsFail();
        }
        return true;
    }

    private String[] getDeniedPermissions(String[] permissions) {
        List<String> deniedList = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedList.add(permission);
                }
            }
        }
        return deniedList.toArray(new String[deniedList.size()]);
    }
}
