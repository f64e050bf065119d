// Stand-in for the payment SDK's Alipay order info (see s3/c_2.kt): b(orderInfo) sets the
// server-signed order string.
package t3

class d_2 {
    var orderInfo: String = ""
        private set

    fun b(orderInfo: String) {
        this.orderInfo = orderInfo
    }
}
