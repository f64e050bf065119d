/*
 * Checks resolveH5PayUrl on orders that Gson parses from JSON. url wraps each fragment into a
 * complete object with a fixed order_no.
 */
package com.example.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BuyVipBeanTest {
    private fun url(json: String) = Gson().fromJson("""{"order_no":"1",$json}""", BuyVipBean::class.java).resolveH5PayUrl()

    @Test
    fun resolvesEachShapeOfTheH5PayUrl() {
        // An H5 URL under any of its names wins over pay_url.
        assertEquals("h", url(""""mweb_url":"h","pay_url":"p""""))
        // A blank one falls through to a string pay_url, then to the keys of an object pay_url.
        assertEquals("p", url(""""h5_url":" ","pay_url":"p""""))
        assertEquals("m", url(""""pay_url":{"h5_url":"","mweb_url":"m"}"""))
        // A pay_url that is neither a string nor an object, or an object with no H5 key, resolves
        // to null.
        assertNull(url(""""pay_url":42"""))
        assertNull(url(""""pay_url":{"qr":"x"}"""))
        // An empty h5_url with no pay_url at all also gives null.
        assertNull(url(""""h5_url":"""""))
    }
}
