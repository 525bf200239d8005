/*
 * Mutable string-keyed map whose values pair a path with an env string.
 */
package com.zennetix.sportsdk.repository.data

import java.util.HashMap

class LoadPHP : HashMap<String, LoadPHP.Env>() {
    data class Env(
        val path: String = "",
        val env: String = ""
    )
}
