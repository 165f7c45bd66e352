package com.google.firebase

/**
 * Stand-in for Firebase's entry object (the Firebase libraries are not served): the product
 * extensions hang on it, such as `Firebase.analytics`.
 */
object Firebase
