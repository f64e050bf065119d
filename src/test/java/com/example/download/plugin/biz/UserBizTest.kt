/*
 * Checks how UserBiz reads saved user JSON: which token and user id it returns, when the stored
 * user counts as absent, and how vip_level maps to the VIP and SVIP flags. Each save replaces the
 * previous user, so each test sets its states in order.
 */
package com.example.download.plugin.biz

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserBizTest {
    private val biz = UserBiz.instance!!

    /**
     * Builds the user JSON by hand, deriving the token from the id, so id 7 gives token t7.
     */
    private fun save(id: Int, level: Int) = biz.saveUserInfo("""{"id":$id,"token":"t$id","vip_level":$level}""")

    @Test
    fun tokenAndIdRules() {
        assertEquals("", biz.getToken())
        assertEquals("", biz.userId)
        save(0, 2)
        // Id 0: no token and no user, yet the id and the VIP state still answer.
        assertEquals("", biz.getToken())
        assertNull(biz.userInfoFromMMKV)
        assertEquals("0", biz.userId)
        assertTrue(biz.userVipState)
        save(7, 0)
        assertEquals("t7", biz.getToken())
        assertEquals(7, biz.userInfoFromMMKV?.id)
    }

    @Test
    fun vipLevelRules() {
        save(7, 0)
        assertFalse(biz.userVipState || biz.userSVIP)
        save(7, 4)
        assertTrue(biz.userVipState && biz.userSVIP)
        // Level 5 counts as VIP but not SVIP, while level 4 is both.
        save(7, 5)
        assertTrue(biz.userVipState)
        assertFalse(biz.userSVIP)
    }
}
