/*
 * Checks, through values put into SPUtils under is_admin, userInfo and permissions, how
 * LoginHelper decides whether the session acts for a project, which dept id calls use, and whether
 * a permission is held. Each test stores its preferences first and then reads LoginHelper, so the
 * puts must come before the asserted calls.
 */
package com.fenriro.zgw_v4.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The session rules the jobs rest on: which dept a call is for, and the permission checks.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    @Test
    public void anAdministratorIsAProjectUserOfTheEnteredProjectUntilLeavingIt() {
        SPUtils.put("is_admin", true);
        SPUtils.put("userInfo", "{\"userId\":1,\"deptId\":100,\"dept\":{\"deptId\":100,\"deptName\":\"总公司\"}}");
        assertFalse(LoginHelper.isProject());
        assertEquals(Long.valueOf(100), LoginHelper.getDeptId());

        // Entering project 201 overrides the userInfo deptId of 100 for getDeptId until
        // exitProject, which brings back 100.
        LoginHelper.enterProject(201L);
        assertTrue(LoginHelper.isProject());
        assertEquals(Long.valueOf(201), LoginHelper.getDeptId());

        LoginHelper.exitProject();
        assertFalse(LoginHelper.isProject());
        assertEquals(Long.valueOf(100), LoginHelper.getDeptId());
    }

    @Test
    public void aProjectUserIsAlwaysAProjectUserOfItsOwnDept() {
        SPUtils.put("is_admin", false);
        // Without admin, no enterProject call is needed: the deptId stored in userInfo (201 here)
        // is itself the project.
        SPUtils.put("userInfo", "{\"userId\":2,\"deptId\":201}");
        assertTrue(LoginHelper.isProject());
        assertEquals(Long.valueOf(201), LoginHelper.getDeptId());
    }

    @Test
    public void permissionsNeedAStoredListAndTheWildcardGrantsEveryOne() {
        // Nothing has been stored under permissions yet, so even an exact name is refused.
        assertFalse(LoginHelper.hasPermissions("labor:blacklist:check"));

        SPUtils.put("permissions", "[\"labor:blacklist:check\"]");
        assertTrue(LoginHelper.hasPermissions("labor:blacklist:check"));
        assertFalse(LoginHelper.hasPermissions("labor:blacklist:remove"));

        // The wildcard entry grants a permission that was never listed itself, such as the remove
        // one refused just above.
        SPUtils.put("permissions", "[\"***\"]");
        assertTrue(LoginHelper.hasPermissions("labor:blacklist:remove"));
    }
}
