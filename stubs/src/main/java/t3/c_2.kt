// Stand-in for the payment SDK's Alipay strategy (see s3/c_2.kt).
package t3

class c_2
