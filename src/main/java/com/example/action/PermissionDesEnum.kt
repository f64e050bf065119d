/*
 * Each constant pairs the title and reason NotificationMsgPopup prints as title：des. ITEM1 and
 * ITEM2 share one title.
 */
package com.example.action

/** Why the app asks for a permission, shown by NotificationMsgPopup while the system asks. */
enum class PermissionDesEnum(val title: String, val des: String) {
    ITEM1("存储权限", "用于读取已下载的文件"),
    ITEM2("存储权限", "用于保存下载的文件"),
    ITEM4("安装应用权限", "用于安装下载完成的应用"),
    ITEM20("安装外部应用权限", "用于安装下载完成的应用"),
    ITEM21("应用列表权限", "用于识别已安装的应用，避免重复下载")
}
