package com.bralevo.unified.language
