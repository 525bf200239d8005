/*
 * Holds one language's ISO code, the key the language managers look up.
 */
package com.bralevo.middle.language

class Language(val isoCode: String)
