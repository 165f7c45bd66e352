/*
 * Maps each language the app offers to its locale code; values() returns them in the declared
 * order, English first.
 */
package com.lanrivel.privacydefender.utils

/**
 * The languages the app offers, named as the language list shows them; [code] is the locale code
 * that AppUtils.setAppLanguage applies and the server is sent.
 */
enum class Language(val code: String) {
    English("en"),
    French("fr"),
    German("de"),
    Japanese("ja"),
    Spanish("es"),
    Portuguese("pt"),
    Korean("ko"),
    Chinese("zh"),
    Thai("th"),
    Italian("it"),
    Indonesian("in"),
    Turkish("tr")
}
