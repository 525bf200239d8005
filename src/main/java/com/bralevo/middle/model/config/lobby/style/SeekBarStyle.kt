package com.bralevo.middle.model.config.lobby.style

/**
 * Map from an integer key to a string label; the whole map may be null.
 */
interface SeekBarStyle {
    var seekValuesMap: Map<Int, String>?

    var seekBarThumbColor: String?

    var seekBarThumbDisabledColor: String?

    /**
     * Colours for the minimum and maximum ends of the progress track.
     */
    var progressColorMin: String?

    var progressColorMax: String?
}
