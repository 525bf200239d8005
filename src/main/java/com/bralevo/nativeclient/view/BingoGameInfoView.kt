/*
 * Compound row that inflates bingo_game_info_view into itself and forwards style and text to the
 * inflated image and text children.
 */
package com.bralevo.nativeclient.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.unified.R
import com.bralevo.unified.utils.extentions.applyStyle

public class BingoGameInfoView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs){

    val imageView: ImageView
    val textView: TextView

    public fun applyStyle(imageStyle: Style?, textStyle: Style?){
        imageView?.applyStyle(imageStyle)
        textView.applyStyle(textStyle)
    }

    public fun setTextInfo(text: String){
        textView.setText(text)
    }

    /**
     * Assigns both vals from the inflated layout, so bingo_game_info_view must provide views with
     * the ids image and text.
     */
    init {
        inflate(context, R.layout.bingo_game_info_view, this)
        imageView = findViewById(R.id.image)
        textView = findViewById(R.id.text)
    }

}
