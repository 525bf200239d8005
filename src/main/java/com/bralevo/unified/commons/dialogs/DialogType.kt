package com.bralevo.unified.commons.dialogs

/**
 * How the session time-limit dialog is displayed. The dialog passes the type through its
 * arguments by [name] and reads it back with [valueOf]; no code of the app names a type, so no
 * constant is declared.
 */
enum class DialogType
