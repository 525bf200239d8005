package com.bralevo.unified.html.game
