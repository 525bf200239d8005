package com.bralevo.unified.ui

/** The view side of a screen's contract (MVP). */
interface IView
